/*
 * Wraps a Kotlin lambda as a lifecycle Observer that passes each changed value to the lambda.
 * Equality and hashing come from the wrapped function, not from the wrapper instance.
 */
package com.dorvaria.yitu.ui.diary

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: (T) -> Unit) :
    Observer<T>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    /**
     * Two wrappers around the same function compare equal, which is consistent with hashCode
     * below.
     */
    override fun equals(other: Any?): Boolean {
        return (other is Observer<*>
                && (other is FunctionAdapter))
                && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
