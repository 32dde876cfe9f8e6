package app.systems;

import androidx.lifecycle.LiveData;

import com.emc.cloudiq.models.common.NetworkResponse;
import com.emc.cloudiq.models.common.PagedResponse;
import com.emc.cloudiq.models.systemsList.ProductSummary;
import com.emc.cloudiq.models.systemsList.capacity.CapacityCard;
import com.emc.cloudiq.models.systemsList.health.SystemHealthCard;
import com.emc.cloudiq.models.systemsList.performance.SystemPerformanceCard;

import h.o.y;

import app.api.MobileApi;
import app.repository.PagedDataSourceFactory;
import app.systems.performance.SystemPerformanceLoaderFactory;

import java.util.concurrent.Executor;

public class SystemsRepository {

  public final MobileApi repository;
  public final h.t.i_2.b pagingConfig;

  /**
   * SystemsSummaryCallback posts here on both success and failure.
   */
  public final y<NetworkResponse<ProductSummary>> networkLiveData = new y<>();

  public final y<PagedResponse<SystemHealthCard>> healthLiveData = new y<>();
  public final y<PagedResponse<CapacityCard>> capacityLiveData = new y<>();
  public final y<PagedResponse<SystemPerformanceCard>> performanceLiveData = new y<>();


  public SystemsRepository(
      MobileApi repository) {
    // Prefetch distance must be positive while placeholders are disabled
    if (15 == 0) {
      throw new IllegalArgumentException("Placeholders and prefetch are the only ways to trigger loading of more data in the PagedList, so either placeholders must be enabled, or prefetch distance must be > 0.");
    }
    // The 15 tested by the guard above is this second argument. Change both together so the guard
    // stays meaningful.
    pagingConfig =
        new h.t.i_2.b(25, 15, false, 25, Integer.MAX_VALUE);
    this.repository = repository;
  }

  public void loadSummary(String... queryParts) {
    // The same executor is passed twice to h.t.f_2 below.
    Executor executor = h.c.a.a.a.e;
    // Each call builds a fresh factory and paged list, so a repeated call replaces the previous
    // result instead of extending it.
    PagedDataSourceFactory dataSource = new SystemPerformanceLoaderFactory(
        repository, queryParts);
    if (pagingConfig == null) {
      throw new IllegalArgumentException("PagedList.Config must be provided");
    }
    // Only field b of the h.t.f_2 instance is kept.
    LiveData pagedListLiveData =
        new h.t.f_2(executor, null, dataSource, pagingConfig,
            h.c.a.a.a.d, executor).b;
    // Transform observed data to simpler data
    PagedResponse<SystemPerformanceCard> performanceData = new PagedResponse(
        pagedListLiveData, h.h.b.f_2.Y(dataSource.sourceLiveData, SystemsStateMapper.INSTANCE),
        h.h.b.f_2.Y(dataSource.sourceLiveData, SystemsItemsMapper.INSTANCE));
    // Replaces whatever PagedResponse performanceLiveData held. healthLiveData and
    // capacityLiveData are not touched here.
    performanceLiveData.i(performanceData);
  }
}
