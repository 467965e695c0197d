/*
 * Unboxes a nullable Integer, giving 0 for null: orZero(null) is 0.
 */
package com.weldator.baseproject.extensions;

import androidx.annotation.Nullable;

public final class IntKt {
    public static final int orZero(@Nullable Integer num) {
        return num != null ? num.intValue() : 0;
    }
}
