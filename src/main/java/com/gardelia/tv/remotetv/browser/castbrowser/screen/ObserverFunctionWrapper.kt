/*
 * Adapts a Kotlin function to a LiveData Observer, passing each changed value, possibly null,
 * straight to it.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionWrapper<T : Any>(private val function: Function1<T?, Unit>) :
    Observer<T?>, FunctionAdapter {
    override fun onChanged(t: T?) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Equality and hashCode both follow the wrapped function, so two wrappers around the same
     * function count as the same observer.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*>) {
            return false
        }
        return if (other !is FunctionAdapter) {
            false
        } else functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
