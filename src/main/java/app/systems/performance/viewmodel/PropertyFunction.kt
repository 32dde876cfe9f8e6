/*
 * Adapts a Kotlin function or property reference to the Function interface that Transformations
 * uses.
 */
package app.systems.performance.viewmodel

import androidx.arch.core.util.Function

class PropertyFunction<T, R>(val property: (T) -> R) : Function<T, R> {

    override fun apply(input: T): R {

        return property.invoke(input)
    }
}
