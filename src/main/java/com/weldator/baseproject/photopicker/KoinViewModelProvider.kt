/*
 * Supplies a PickImageViewModel on demand, resolving it from the Koin scope of the given component
 * on every invoke.
 */
package com.weldator.baseproject.photopicker

import android.content.ComponentCallbacks
import extensions.getKoinScope
import kotlin.jvm.internal.Lambda
import qualifier.InstanceContext

class KoinViewModelProvider(
    private val callback: ComponentCallbacks,
    private val qualifier: InstanceContext?,
    private val parameters: (() -> Any?)?,
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        // qualifier and parameters are passed through unchanged, and either may be null.
        return callback.getKoinScope().get(
            parameters,
            PickImageViewModel::class,
            qualifier
        )
    }
}
