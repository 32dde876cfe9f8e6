/*
 * Creates a new AlertDataSource with the same api and filters on each create call and posts it to
 * sourceLiveData, which is how other code reaches the current source. The post arrives
 * asynchronously.
 */
package app.alerts.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.api.MobileApi
import com.emc.cloudiq.models.alerts.Alert
import com.emc.cloudiq.models.common.Filter

class AlertDataSourceFactory(
    private val api: MobileApi
    , private val filters: Map<String, java.util.ArrayList<Filter>>?
) : DataSource.Factory<Int, Alert>(){
    val sourceLiveData = MutableLiveData<AlertDataSource>()
    override fun create(): AlertDataSource {
        AlertDataSource(api, filters).also {
            sourceLiveData.postValue(it)
            return it
        }
    }

}
