/*
 * Shows the notification list and marks the unread count as cleared for the current tenant when
 * the screen opens. onCreateView looks up the views and wires the clear-all button and the
 * divider. onViewCreated attaches the adapter, layout manager and swipe-to-dismiss.
 * onActivityCreated gets the activity-scoped view models, records the clear time, subscribes the
 * observers and starts a fetch. The later two callbacks use views looked up in onCreateView, so
 * that order is required, and a pending SAN banner flag also shows a styled snackbar.
 */
package com.emc.cloudiq.ui.notifications;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.emc.cloudiq.R;
import com.emc.cloudiq.models.common.UserPreference;
import com.google.android.material.snackbar.Snackbar;

import dagger.android.support.DaggerFragment;

import app.ui.DensityUtils;
import app.repository.UserRepository;
import app.systems.SanNotSupportedSnackbarCallback;
import app.systems.SessionViewModel;
import app.systems.SnackbarHolder;
import app.notifications.ui.ClearAllClickListener;
import app.notifications.ui.NotificationCountObserver;
import app.notifications.ui.NotificationListObserver;
import app.notifications.ui.NotificationsAdapter;
import app.notifications.ui.NotificationsViewModel;
import app.notifications.ui.RefreshListener;
import app.notifications.ui.SwipeToDismissCallback;
import timber.log.Timber;

/**
 * Fragment that lists the user's notifications.
 */
public class NotificationsFragment extends DaggerFragment implements NotificationsAdapter.AdapterListener {

    /**
     * Not assigned in this class; it must be set before onActivityCreated, where both
     * ViewModelProvider lookups use it.
     */
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Both view models come from the activity's ViewModelProvider, so they are shared with
     * anything in the same activity that asks for the same class.
     */
    public NotificationsViewModel notificationsViewModel;
    public SessionViewModel userViewModel;

    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;

    public Group headerGroup;
    public TextView countText;

    /**
     * Created once per fragment instance rather than per view, so onViewCreated attaches this same
     * adapter to each newly inflated RecyclerView.
     */
    public final NotificationsAdapter adapter = new NotificationsAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onActivityCreated dereferences swipeRefresh, so onCreateView must run before it. These
        // lookups are the only place the views are assigned.
        View view = inflater.inflate(R.layout.fragment_notifications, container, false);

        headerGroup = view.findViewById(R.id.notifications_header);
        countText = view.findViewById(R.id.notifications_count);

        view.findViewById(R.id.notifications_delete_all)
                .setOnClickListener(new ClearAllClickListener(this));

        recyclerView = view.findViewById(R.id.notifications_rv);
        DividerItemDecoration separator =
                new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(separator);
        swipeRefresh = view.findViewById(R.id.notifications_swipe_holder);
        swipeRefresh.setColorSchemeResources(R.color.blue);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ItemTouchHelper swipeHelper = new ItemTouchHelper(
                new SwipeToDismissCallback(this));
        swipeHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        notificationsViewModel = new ViewModelProvider(requireActivity(), viewModelFactory)
                .get(NotificationsViewModel.class);
        userViewModel = new ViewModelProvider(requireActivity(), viewModelFactory)
                .get(SessionViewModel.class);
        swipeRefresh.setOnRefreshListener(new RefreshListener(this));

        // store the time at which the notification count was cleared
        String currentTenantId = userViewModel.currentTenantId;
        // The key is per tenant: the tenant id "42" gives "LastNotificationCountClearTime_42", and a null
        // currentTenantId gives the suffix "null".
        long now = System.currentTimeMillis();
        String key = "LastNotificationCountClearTime_" + currentTenantId;
        userViewModel.savePreference(key, now);

        // reflect the update immediately in the app UI
        notificationsViewModel.unreadCount.setValue(0);
        // UserPreference takes the time as a double, and epoch milliseconds such as
        // 1,700,000,000,000 stay below 2^53, so the cast keeps the exact value that savePreference
        // stored.
        notificationsViewModel.updatedPreference.setValue(new UserPreference(key, new UserPreference.Value((double) now)));

        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and do not pile up when onActivityCreated runs again. They are in place before
        // fetchNotifications starts.
        notificationsViewModel.entries.observe(getViewLifecycleOwner(), new NotificationListObserver(this));
        notificationsViewModel.notificationList.observe(getViewLifecycleOwner(), new NotificationCountObserver(this));
        notificationsViewModel.fetchNotifications();

        // The flag is a static field on UserRepository and this method only reads it, so the
        // snackbar appears on every onActivityCreated while the flag stays true.
        if (UserRepository.sanBannerPending) {
            SnackbarHolder snackbarHolder = new SnackbarHolder();
            Context context = requireContext();
            Activity activity = requireActivity();
            SessionViewModel sessionViewModel = userViewModel;
            Timber.d("SHOWING SNACKBAR");
            View view = activity.findViewById(R.id.coordinator);
            // 5000 is a custom duration in milliseconds, five seconds, rather than one of the
            // LENGTH constants.
            Snackbar snackbar = Snackbar.make(view, R.string.san_support, 5000);
            SanNotSupportedSnackbarCallback callback = new SanNotSupportedSnackbarCallback(snackbarHolder, sessionViewModel);
            snackbar.addCallback(callback);
            // The cast assumes the snackbar view's parent supplies MarginLayoutParams. The params
            // are set back afterwards so the 24 dp side and 8 dp bottom margins take effect.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) snackbar.getView().getLayoutParams();
            int horizontalMargin = DensityUtils.dpToPx(context, 24);
            layoutParams.setMargins(horizontalMargin, 0, horizontalMargin, DensityUtils.dpToPx(context, 8));
            snackbar.getView().setLayoutParams(layoutParams);
            View snackbarView = snackbar.getView();
            ((TextView) snackbarView.findViewById(R.id.snackbar_text))
                    .setTextColor(context.getResources().getColor(android.R.color.white));
            snackbarView.setBackgroundColor(context.getResources().getColor(R.color.snackbar_background));
            // Alpha 0.87 makes the whole snackbar view, text included, slightly see-through over
            // the custom background.
            snackbarView.setAlpha(0.87F);

            // queue the snackbar for display
            snackbar.show();
        }

        // Turns the pull-to-refresh spinner on for the fetch started above; nothing in this class
        // turns it off again.
        swipeRefresh.setRefreshing(true);
    }
}
