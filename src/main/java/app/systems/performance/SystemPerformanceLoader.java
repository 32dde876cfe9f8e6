/*
 * Supplies pages of system performance cards to the paged data source by calling the mobile API
 * synchronously for each offset and count.
 */
package app.systems.performance;

import com.emc.cloudiq.models.common.EntryCollectionResponse;
import com.emc.cloudiq.models.systemsList.performance.SystemPerformanceCard;

import app.api.MobileApi;
import app.repository.PagedDataSource;

import java.io.IOException;

import retrofit2.Response;

public class SystemPerformanceLoader extends PagedDataSource<SystemPerformanceCard, EntryCollectionResponse<SystemPerformanceCard>> {
    public SystemPerformanceLoader(MobileApi api, String[] predicate) {
        super(api, predicate);
    }
    @Override
    public Response<EntryCollectionResponse<SystemPerformanceCard>> fetchPage(String[] predicate, int offset, int count) throws IOException {
        String sortBy;
        // predicate[0] is always the first API argument, and predicate[1] is the sort only when
        // exactly two entries are given. For example, {"x"} sorts by healthScore+asc, and an empty
        // array fails at predicate[0].
        if(predicate.length == 2) {
            sortBy = predicate[1];
        } else {
            sortBy = "healthScore+asc";
        }
        return api.getSystemPerformanceCards(predicate[0], sortBy, offset, count).execute();
    }
}
