/*
 * Wraps a lambda as a LiveData Observer and passes each value to it, null included.
 */
package app.overview.connectivity

import androidx.lifecycle.Observer

class FunctionObserver<T>(private val function: (T?) -> Unit) : Observer<T> {

    override fun onChanged(t: T?) {

        function.invoke(t)
    }
}
