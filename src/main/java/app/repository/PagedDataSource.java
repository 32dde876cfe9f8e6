package app.repository;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;

import app.api.MobileApi;

import com.emc.cloudiq.models.common.EntryCollectionResponse;
import com.emc.cloudiq.models.common.NetworkStatus;

import retrofit2.Response;

/**
 * Base for page-keyed lists whose pages arrive as EntryCollectionResponse, keyed by Integer page.
 * totalCount and networkStatus are exposed for observers.
 */
public abstract class PagedDataSource<S, T extends EntryCollectionResponse<S>> extends
                                                                                       PageKeyedDataSource<Integer, S> {

    public final MobileApi api;
    public final String[] fields;

    public final MutableLiveData<Integer> totalCount;
    public final MutableLiveData<NetworkStatus> networkStatus;

    public PagedDataSource(MobileApi api, String[] fields) {
        this.api = api;
        this.fields = fields;
        totalCount = new MutableLiveData<>();
        networkStatus = new MutableLiveData<>();
    }

    /**
     * Returns one page synchronously, given the field list, page size and page key.
     */
    public abstract Response<T> fetchPage(String[] fields, int limit, int nextPage);
    public void onPageLoaded(T response) {}
}
