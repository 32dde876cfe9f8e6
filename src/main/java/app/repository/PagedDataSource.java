/*
 * Base for lists that the Paging library loads page by page from the server; subclasses supply
 * fetchPage. loadInitial and loadAfter both go through load. load fetches synchronously, publishes
 * LOADING then SUCCESS or ERROR on networkStatus and the server's total on totalCount, and returns
 * the body or null. nextPage turns that total into the next page key, so paging stops once all
 * entries are covered.
 */
package app.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;

import app.api.MobileApi;
import app.log.Logger;

import com.emc.cloudiq.models.common.EntryCollectionResponse;
import com.emc.cloudiq.models.common.NetworkStatus;

import java.io.IOException;

import retrofit2.Response;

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
     * Returns one page synchronously, given the field list, the page key (from 1) and the page size.
     */
    public abstract Response<T> fetchPage(String[] fields, int page, int pageSize) throws IOException;
    /**
     * Hook run after each successful page and before SUCCESS is posted; the default does nothing.
     */
    public void onPageLoaded(T response) {}

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params,
                            @NonNull LoadInitialCallback<Integer, S> callback) {
        // Pages are keyed from 1. The first page gets no previous key because loadBefore never
        // loads.
        T body = load(1, params.requestedLoadSize);
        // On failure onResult is not called for this load; the ERROR status on networkStatus is
        // the only signal.
        if (body != null) {
            callback.onResult(body.getEntries(), null, nextPage(body, 1, params.requestedLoadSize));
        }
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params,
                           @NonNull LoadCallback<Integer, S> callback) {
    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params,
                          @NonNull LoadCallback<Integer, S> callback) {
        T body = load(params.key, params.requestedLoadSize);
        if (body != null) {
            callback.onResult(body.getEntries(), nextPage(body, params.key, params.requestedLoadSize));
        }
    }

    /**
     * Fetches one page and publishes its status and the server's total; null when it failed.
     */
    private T load(int page, int pageSize) {
        // Uses postValue rather than setValue, because paging runs these loads off the main
        // thread.
        networkStatus.postValue(NetworkStatus.LOADING);
        try {
            Response<T> response = fetchPage(fields, page, pageSize);
            if (response.isSuccessful() && response.body() != null) {
                T body = response.body();
                totalCount.postValue(body.getEntryCount());
                onPageLoaded(body);
                networkStatus.postValue(NetworkStatus.SUCCESS);
                return body;
            }
        } catch (Exception e) {
            // Any exception from fetchPage, including IOException, is logged and then falls
            // through to ERROR, just like an unsuccessful or bodiless reply.
            Logger.logWarning(e, "Failed to load page " + page);
        }
        networkStatus.postValue(NetworkStatus.ERROR);
        return null;
    }

    /**
     * The page after this one while the server holds more entries, else null (the list ends).
     */
    private Integer nextPage(T body, int page, int pageSize) {
        // Example: page 2 of size 20 with 45 entries gives 40 < 45, so the next key is 3. Page 3
        // gives 60, which is not below 45, so the result is null. An empty page also ends the
        // list.
        return !body.getEntries().isEmpty() && page * pageSize < body.getEntryCount() ? page + 1 : null;
    }
}
