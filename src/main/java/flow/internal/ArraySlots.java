/*
 * Ring-buffer access that masks the long index with length minus one; with length 8, index 10 maps
 * to slot 2.
 */
package flow.internal;

import kotlinx.coroutines.internal.Symbol;

public abstract class ArraySlots {

    public static final Symbol noValue = new Symbol("NO_VALUE");

    public static final Object getSlot(Object[] objArr, long j) {
        return objArr[(objArr.length - 1) & ((int) j)];
    }

    public static final void setSlot(Object[] objArr, long j, Object obj) {
        objArr[((int) j) & (objArr.length - 1)] = obj;
    }
}
