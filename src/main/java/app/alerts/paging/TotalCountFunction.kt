/*
 * Maps a data source to its totalCount stream in the same way. A null input throws.
 */
package app.alerts.paging

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData

object TotalCountFunction: Function<AlertDataSource, LiveData<Int>>{
    override fun apply(input: AlertDataSource?): LiveData<Int> = input!!.totalCount
}
