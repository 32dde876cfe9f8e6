package app.repository;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import app.api.MobileApi;

import com.emc.cloudiq.models.common.EntryCollectionResponse;

/**
 * Paging calls create() for every new source, for example after invalidation. sourceLiveData always
 * holds the latest one, so its totalCount and networkStatus stay observable across reloads.
 */
public abstract class PagedDataSourceFactory<S, T extends EntryCollectionResponse<S>> extends
                                                                                             DataSource.Factory<Integer, S> {

    public final MobileApi api;
    public final String[] fields;
    public final MutableLiveData<PagedDataSource<S, T>> sourceLiveData;

    public PagedDataSourceFactory(MobileApi api, String... fields) {
        this.api = api;
        this.fields = fields;
        this.sourceLiveData = new MutableLiveData<>();
    }

    public abstract PagedDataSource<S, T> createSource(MobileApi api, String[] fields);

    @Override
    public DataSource<Integer, S> create() {
        PagedDataSource<S, T> dataSource = createSource(api, fields);
        sourceLiveData.postValue(dataSource);
        return dataSource;
    }
}
