/*
 * Creates SystemPerformanceLoader instances for the paging layer. The constructor hands the API
 * and a varargs predicate to the superclass, and each createSource call returns a new loader built
 * from the API and predicate it receives.
 */
package app.systems.performance;

import com.emc.cloudiq.models.common.EntryCollectionResponse;
import com.emc.cloudiq.models.systemsList.performance.SystemPerformanceCard;

import app.api.MobileApi;
import app.repository.PagedDataSource;
import app.repository.PagedDataSourceFactory;

public class SystemPerformanceLoaderFactory extends PagedDataSourceFactory<SystemPerformanceCard, EntryCollectionResponse<SystemPerformanceCard>> {
    public SystemPerformanceLoaderFactory(MobileApi api, String ... predicate) {
        super(api, predicate);
    }

    @Override
    public PagedDataSource createSource(MobileApi api, String[] predicate) {
        return new SystemPerformanceLoader(api, predicate);
    }
}
