package app.alerts.paging

import androidx.arch.core.util.Function
import androidx.lifecycle.MutableLiveData

object TotalCountFunction: Function<AlertDataSource, MutableLiveData<Int>>{
    /**
     * Switches observers to the current source's count. A null source throws.
     */
    override fun apply(input: AlertDataSource?) = input!!.totalCount
}
