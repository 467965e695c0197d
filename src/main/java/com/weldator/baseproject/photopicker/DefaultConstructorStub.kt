/*
 * Declares an empty class whose constructor accepts and discards a DefaultConstructorMarker.
 */
package com.weldator.baseproject.photopicker

import kotlin.jvm.internal.DefaultConstructorMarker

class DefaultConstructorStub(marker: DefaultConstructorMarker?)
