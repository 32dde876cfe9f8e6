package com.emc.cloudiq.ui.notifications;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.emc.cloudiq.R;
import com.emc.cloudiq.models.common.UserPreference;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import h.h.b.f_2;
import h.o.j0;
import h.u.b.p_2;
import h.u.b.s;

import app.ui.DensityUtils;
import app.repository.UserRepository;
import app.systems2.SanNotSupportedSnackbarCallback;
import app.systems2.SessionViewModel;
import app.systems2.SnackbarHolder;
import app.notifications.ui.ClearAllClickListener;
import app.notifications.ui.NotificationCountObserver;
import app.notifications.ui.NotificationListObserver;
import app.notifications.ui.NotificationsAdapter;
import app.notifications.ui.NotificationsViewModel;
import app.notifications.ui.RefreshListener;
import app.notifications.ui.SwipeToDismissCallback;
import i.d.a.c.z.SnackbarManager;

import java.util.ArrayList;

/**
 * Fragment that lists the user's notifications.
 */
public class NotificationsFragment extends j.a.c.a implements NotificationsAdapter.AdapterListener {

    public j0.b viewModelFactory;

    public NotificationsViewModel notificationsViewModel;
    public SessionViewModel userViewModel;

    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;

    public Group headerGroup;
    public TextView countText;

    public final NotificationsAdapter adapter = new NotificationsAdapter();

    @Override
    public View U(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // K dereferences swipeRefresh, so U must run before K. These lookups are the only place
        // the views are assigned.
        View view = inflater.inflate(R.layout.fragment_notifications, container, false);

        headerGroup = view.findViewById(R.id.notifications_header);
        countText = view.findViewById(R.id.notifications_count);

        view.findViewById(R.id.notifications_delete_all)
                .setOnClickListener(new ClearAllClickListener(this));

        recyclerView = view.findViewById(R.id.notifications_rv);
        p_2 separator = new p_2(v0(), 1);
        recyclerView.g(separator);
        swipeRefresh = view.findViewById(R.id.notifications_swipe_holder);
        swipeRefresh.setColorSchemeResources(R.color.blue);
        return view;
    }

    @Override
    public void n0(View view, Bundle savedInstanceState) {
        // The adapter is a final field, so a recreated view is given the same instance.
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(p()));
        s swipeHelper = new s(
                new SwipeToDismissCallback(this));
        swipeHelper.i(recyclerView);
    }

    @Override
    public void K(Bundle savedInstanceState) {
        super.K(savedInstanceState);

        notificationsViewModel = f_2.J(t0(), viewModelFactory)
                .a(NotificationsViewModel.class);
        userViewModel = f_2.J(t0(), viewModelFactory)
                .a(SessionViewModel.class);
        swipeRefresh.setOnRefreshListener(new RefreshListener(this));

        // store the time at which the notification count was cleared
        String userId = userViewModel.userId;
        // The key is per user: userId "42" gives "LastNotificationCountClearTime_42", and a null
        // userId gives the suffix "null".
        long now = System.currentTimeMillis();
        String key = "LastNotificationCountClearTime_" + userId;
        userViewModel.savePreference(key, now);

        // reflect the update immediately in the app UI
        notificationsViewModel.unreadCount.i(0);
        // The millisecond time is stored as a double. Values near 1.7e12 are far below 2^53, so no
        // precision is lost.
        notificationsViewModel.updatedPreference.i(new UserPreference(key, new UserPreference.Value((double) now)));

        notificationsViewModel.entries.f(F(), new NotificationListObserver(this));
        notificationsViewModel.notificationList.f(F(), new NotificationCountObserver(this));
        // The observers are registered before the fetch, so they are in place when results arrive.
        notificationsViewModel.fetchNotifications();

        // The flag is only read here, and nothing below resets it.
        if (UserRepository.sanBannerPending) {
            SnackbarHolder snackbarHolder = new SnackbarHolder();
            Context context = v0();
            Activity activity = t0();
            SessionViewModel sessionViewModel = userViewModel;
            p.a.a.a("SHOWING SNACKBAR");
            View view = activity.findViewById(R.id.coordinator);
            CharSequence text = view.getResources().getText(R.string.san_support);
            ViewGroup parentGroup = null;
            // The loop exists only so the walk can restart through continue. Every path through
            // the queuing block ends in break.
            while (true) {
                // walk up from the anchor view to a CoordinatorLayout or the content frame
                search: {
                    // The first CoordinatorLayout wins. A FrameLayout is kept as a fallback while
                    // the walk goes on, and the content frame ends the walk.
                    if (view instanceof CoordinatorLayout) {
                        parentGroup = (ViewGroup) view;
                    } else {
                        if (view instanceof FrameLayout) {
                            if (view.getId() == android.R.id.content) {
                                parentGroup = (ViewGroup) view;
                                break search;
                            }
                            parentGroup = (ViewGroup) view;
                        }
                        ViewParent parent = view.getParent();
                        view = parent instanceof View ? (View) parent : null;
                        if (view != null) {
                            continue;
                        }
                    }
                }
                // This is reached holding the last FrameLayout seen, or null when the chain had
                // neither kind of layout.
                if (parentGroup == null) {
                    throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
                }
                LayoutInflater inflater = LayoutInflater.from(parentGroup.getContext());
                TypedArray styleAttributes = parentGroup.getContext().obtainStyledAttributes(Snackbar.s);
                // -1 marks a missing attribute, and the mtrl layout is used only when both style
                // attributes are set.
                int buttonStyle = styleAttributes.getResourceId(0, -1);
                int textStyle = styleAttributes.getResourceId(1, -1);
                // The array is recycled once both values are read and must not be used afterwards.
                styleAttributes.recycle();
                SnackbarContentLayout contentLayout = (SnackbarContentLayout) inflater.inflate(
                        buttonStyle != -1 && textStyle != -1
                                ? R.layout.mtrl_layout_snackbar_include
                                : R.layout.design_layout_snackbar_include,
                        parentGroup, false);
                Snackbar snackbar = new Snackbar(parentGroup, contentLayout, contentLayout);
                ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getMessageView().setText(text);
                // The display time is 5000 ms, which is five seconds.
                snackbar.e = 5000;
                SanNotSupportedSnackbarCallback callback = new SanNotSupportedSnackbarCallback(snackbarHolder, sessionViewModel);
                // The callback list is created on first use.
                if (snackbar.l == null) {
                    snackbar.l = new ArrayList<>();
                }
                snackbar.l.add(callback);
                ViewGroup.MarginLayoutParams layoutParams = (CoordinatorLayout.f_2) snackbar.c.getLayoutParams();
                int horizontalMargin = DensityUtils.dpToPx(context, 24);
                // The margins are 24 dp left and right, 8 dp at the bottom, and none at the top.
                layoutParams.setMargins(horizontalMargin, 0, horizontalMargin, DensityUtils.dpToPx(context, 8));
                snackbar.c.setLayoutParams(layoutParams);
                View snackbarView = snackbar.c;
                ((TextView) snackbarView.findViewById(R.id.snackbar_text))
                        .setTextColor(context.getResources().getColor(android.R.color.white));
                snackbarView.setBackgroundColor(context.getResources().getColor(R.color.snackbar_background));
                // An alpha of 0.87 leaves the snackbar 87% opaque.
                snackbarView.setAlpha(0.87F);

                // queue the snackbar for display
                SnackbarManager snackbarManager = SnackbarManager.b();
                // The duration is read before locking and written into whichever record the block
                // updates.
                int duration = snackbar.i();
                SnackbarManager.b managerCallback = snackbar.n;
                synchronized (snackbarManager.a) {
                    if (snackbarManager.c(managerCallback)) {
                        SnackbarManager.c record = snackbarManager.c;
                        record.b = duration;
                        snackbarManager.b.removeCallbacksAndMessages(record);
                        snackbarManager.g(snackbarManager.c);
                        break;
                    }
                    if (snackbarManager.d(managerCallback)) {
                        snackbarManager.d.b = duration;
                    } else {
                        snackbarManager.d = new SnackbarManager.c(duration, managerCallback);
                    }
                    SnackbarManager.c current = snackbarManager.c;
                    if (current != null && snackbarManager.a(current, 4)) {
                        break;
                    }
                    snackbarManager.c = null;
                    snackbarManager.h();
                    break;
                }
            }
        }

        // This sits outside the banner branch, so the refresh indicator starts whether or not a
        // snackbar was queued.
        swipeRefresh.setRefreshing(true);
    }
}
