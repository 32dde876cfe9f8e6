/*
 * Builds observable paged lists of system cards. loadSummary wires a performance-card factory into
 * the paging library and posts a PagedResponse that bundles the list with total-count and
 * network-status streams taken from the current source. The summary result lives in
 * networkLiveData, which SystemsSummaryCallback writes, and health and capacity results each have
 * their own slot.
 */
package app.systems;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.emc.cloudiq.models.common.NetworkResponse;
import com.emc.cloudiq.models.common.PagedResponse;
import com.emc.cloudiq.models.systemsList.ProductSummary;
import com.emc.cloudiq.models.systemsList.capacity.CapacityCard;
import com.emc.cloudiq.models.systemsList.health.SystemHealthCard;
import com.emc.cloudiq.models.systemsList.performance.SystemPerformanceCard;

import app.api.MobileApi;
import app.repository.PagedDataSourceFactory;
import app.systems.performance.SystemPerformanceLoaderFactory;

public class SystemsRepository {

  public final MobileApi api;
  public final PagedList.Config pagingConfig;

  /**
   * Written by SystemsSummaryCallback after each product summary request, on success and failure
   * alike.
   */
  public final MutableLiveData<NetworkResponse<ProductSummary>> networkLiveData = new MutableLiveData<>();

  public final MutableLiveData<PagedResponse<SystemHealthCard>> healthLiveData = new MutableLiveData<>();
  public final MutableLiveData<PagedResponse<CapacityCard>> capacityLiveData = new MutableLiveData<>();
  public final MutableLiveData<PagedResponse<SystemPerformanceCard>> performanceLiveData = new MutableLiveData<>();


  /**
   * Integer.MAX_VALUE as max size keeps every loaded page in memory instead of dropping distant
   * ones.
   */
  public SystemsRepository(
      MobileApi api) {
    // Pages of 25, the next page fetched 15 items before the end, no placeholders
    pagingConfig =
        new PagedList.Config.Builder().setPageSize(25).setPrefetchDistance(15).setEnablePlaceholders(false)
            .setInitialLoadSizeHint(25).setMaxSize(Integer.MAX_VALUE).build();
    this.api = api;
  }

  /**
   * Each call builds a new factory and a new paged LiveData, so observers must switch to the newly
   * posted PagedResponse; earlier lists keep their old query parts.
   */
  public void loadSummary(String... queryParts) {
    PagedDataSourceFactory dataSource = new SystemPerformanceLoaderFactory(
        api, queryParts);
    // The built LiveData starts loading only once it has an active observer.
    LiveData pagedListLiveData =
        new LivePagedListBuilder(dataSource, pagingConfig).build();
    // Transform observed data to simpler data
    PagedResponse<SystemPerformanceCard> performanceData = new PagedResponse(
        pagedListLiveData, Transformations.switchMap(dataSource.sourceLiveData, SystemsTotalCountMapper.INSTANCE),
        Transformations.switchMap(dataSource.sourceLiveData, SystemsNetworkStatusMapper.INSTANCE));
    // postValue lets loadSummary be called from any thread; the value reaches observers on the
    // main thread.
    performanceLiveData.postValue(performanceData);
  }
}
