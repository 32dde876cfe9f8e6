/*
 * Holds the systems list state: three paged card lists, the product summary, the filter groups, a
 * combined network status and the filtered total. Each card type is wired from its repository
 * stream with switchMap into a paged list, a network status and a total entry count. The statuses
 * feed the status mediator and the totals feed pageCount. The summary stream also feeds the status
 * mediator and is mapped into the filter groups. updateStatus merges statuses per request, so the
 * list shows loading while any request is still loading.
 */
package app.systems.details;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.PagedList;

import app.systems.SystemsRepository;

import com.emc.cloudiq.R;
import com.emc.cloudiq.models.common.FilterGroup;
import com.emc.cloudiq.models.common.FilterOption;
import com.emc.cloudiq.models.common.NetworkResponse;
import com.emc.cloudiq.models.common.NetworkStatus;
import com.emc.cloudiq.models.common.PagedResponse;
import com.emc.cloudiq.models.systemsList.ProductSummary;
import com.emc.cloudiq.models.systemsList.capacity.CapacityCard;
import com.emc.cloudiq.models.systemsList.health.SystemHealthCard;
import com.emc.cloudiq.models.systemsList.performance.SystemPerformanceCard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SystemsListViewModel extends ViewModel {

	/**
	 * Supplies the summary stream and the three card streams, which the constructor reads once.
	 */
	public final SystemsRepository repository;

	/**
	 * The raw paged lists of cards.
	 */
	public final LiveData<PagedList<SystemHealthCard>> healthCards;
	public final LiveData<PagedList<CapacityCard>> capacityCards;
	public final LiveData<PagedList<SystemPerformanceCard>> performanceCards;

	/**
	 * The product summary response.
	 */
	public final LiveData<NetworkResponse<ProductSummary>> summaryResponse;

	/**
	 * The available filter groups for the
	 * system list
	 */
	public LiveData<List<FilterGroup>> filterGroups = new MutableLiveData<>();

	/**
	 * The server's total of the filtered card list shown.
	 */
	public final MediatorLiveData<Integer> pageCount = new MediatorLiveData<>();

	/**
	 * Takes the summary stream and the three card status streams as sources, and updateStatus
	 * posts its merged value here.
	 */
	public final MediatorLiveData<NetworkStatus> status = new MediatorLiveData<>();

	public String currentFilter;

	/**
	 * Latest status for each request id. A new status for the same id replaces the old one, and
	 * entries are never removed in this class.
	 */
	public final HashMap<Integer, NetworkStatus> statusByRequest = new HashMap<Integer, NetworkStatus>();

	public SystemsListViewModel(@NonNull SystemsRepository repository) {
		this.repository = repository;

		/*
		 * Create the summary couple:
		 */
		summaryResponse = repository.networkLiveData;
		status.addSource(summaryResponse, new SummaryStatusObserver(this));

		/*
		 * Create the filter panel couple:
		 */
		List<String> healthStates = Arrays.asList("POOR", "FAIR", "GOOD");
		ArrayList<FilterOption> healthOptions = new ArrayList<FilterOption>();
		for (String code : healthStates) {
			// Maps each code to its label resource; any code other than POOR or FAIR gets the GOOD
			// label.
			int value = "POOR".equals(code) ? R.string.filter_value_poor : "FAIR".equals(code) ? R.string.filter_value_fair : R.string.filter_value_good;
			// Every option starts inactive; SystemsListFilterObserver turns on the selected ones
			// later.
			healthOptions.add(new FilterOption(code, value, false));
		}
		FilterGroup healthFilters = new FilterGroup(R.string.filter_title_healthstate, "healthState", healthOptions, FilterGroup.FilterType.CHECKBOX);
		// Replaces the initial empty MutableLiveData, so filter groups are produced from the fixed
		// health group each time a summary response arrives.
		filterGroups = Transformations.map(summaryResponse, new FilterGroupMapper(healthFilters));

		/*
		 * Create the health couple:
		 */
		healthCards = Transformations.switchMap(repository.healthLiveData, PagedResponse::getPagedList);
		// switchMap follows the inner LiveData of the latest PagedResponse, so a new response from
		// the repository drops the previous one's status and total.
		LiveData<NetworkStatus> healthStatus = Transformations.switchMap(repository.healthLiveData, PagedResponse::getNetworkStatus);
		status.addSource(healthStatus, new SystemStatusObserver(this));
		pageCount.addSource(Transformations.switchMap(repository.healthLiveData, PagedResponse::getTotalEntries), new ItemCountObserver(this));

		/*
		 * Create the capacity couple:
		 */
		capacityCards = Transformations.switchMap(repository.capacityLiveData, PagedResponse::getPagedList);
		LiveData<NetworkStatus> capacityNetStatus = Transformations.switchMap(repository.capacityLiveData, PagedResponse::getNetworkStatus);
		status.addSource(capacityNetStatus, new CapacityStatusObserver(this));
		pageCount.addSource(Transformations.switchMap(repository.capacityLiveData, PagedResponse::getTotalEntries), new ItemCountObserver(this));

		/*
		 * Create the performance couple:
		 */
		performanceCards = Transformations.switchMap(repository.performanceLiveData, PagedResponse::getPagedList);
		LiveData<NetworkStatus> performanceNetStatus = Transformations.switchMap(repository.performanceLiveData, PagedResponse::getNetworkStatus);
		status.addSource(performanceNetStatus, new PerformanceStatusObserver(this));
		pageCount.addSource(Transformations.switchMap(repository.performanceLiveData, PagedResponse::getTotalEntries), new ItemCountObserver(this));
	}

	/**
	 * A null status records nothing but still recomputes and posts the merged value.
	 */
	public final void updateStatus(int requestId, NetworkStatus status) {
		if (status != null) {
			statusByRequest.put(requestId, status);
		}
		// Loading while any request is still loading
		NetworkStatus result = NetworkStatus.SUCCESS;
		// For example, {1: SUCCESS, 2: LOADING} posts LOADING. Once request 2 reports SUCCESS, it
		// posts SUCCESS. An empty map also posts SUCCESS.
		for (NetworkStatus individual : statusByRequest.values()) {
			if (individual == NetworkStatus.LOADING) {
				result = individual;
				break;
			}
		}
		// postValue allows calls off the main thread, and observers receive the value later on the
		// main thread.
		this.status.postValue(result);
	}
}
