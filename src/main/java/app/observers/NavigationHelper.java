package app.observers;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.emc.cloudiq.R;
import com.emc.cloudiq.models.common.components.MobileMarkupModel;
import com.emc.cloudiq.models.overview.CapacityPredictionEntry;
import com.emc.cloudiq.models.overview.ConnectivityEntry;
import com.emc.cloudiq.models.systemsList.capacity.SystemCapacity;
import com.emc.cloudiq.models.systemsList.health.SystemHealthCard;
import com.emc.cloudiq.models.systemsList.health.SystemHealthDetails;
import com.emc.cloudiq.models.systemsList.performance.SystemPerformanceCard;
import com.emc.cloudiq.models.systemsList.performance.SystemPerformanceDetails;

import app.ui.widgets.MarkupOrderComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Helpers shared by the overview, alerts and systems screens: guarded navigation, pager margins,
 * health colours, sizes, and the rendering of markup models into a container.
 */
public final class NavigationHelper {

    private NavigationHelper() {
    }

    /**
     * Navigates only while currentDestinationId is the current destination, so a second tap during
     * the transition does not navigate twice.
     */
    public static void navigate(Fragment fragment, int currentDestinationId, NavDirections directions) {
        navigate(NavHostFragment.findNavController(fragment), currentDestinationId, directions);
    }

    public static void navigate(View view, int currentDestinationId, NavDirections directions) {
        navigate(Navigation.findNavController(view), currentDestinationId, directions);
    }

    private static void navigate(NavController controller, int currentDestinationId, NavDirections directions) {
        NavDestination current = controller.getCurrentDestination();
        if (current != null && current.getId() == currentDestinationId) {
            controller.navigate(directions);
        }
    }

    /**
     * Lets the neighbouring pages show at the sides: offset pads the pager's list on both sides,
     * pageMargin separates the pages.
     */
    public static void setPageMargins(ViewPager2 pager, int offset, int pageMargin) {
        RecyclerView list = (RecyclerView) pager.getChildAt(0);
        list.setPadding(offset, 0, offset, 0);
        list.setClipToPadding(false);
        pager.setPageTransformer(new MarginPageTransformer(pageMargin));
    }

    /**
     * Uncertain applies only to a known state (GOOD, FAIR or POOR); unknown comes next, then GOOD
     * is green, FAIR yellow and POOR red.
     */
    public static int getHealthColor(String healthState, Context context, boolean uncertain) {
        boolean unknown = healthState == null
                || (!healthState.equals("GOOD") && !healthState.equals("FAIR") && !healthState.equals("POOR"));
        int color;
        if (!unknown && uncertain) {
            color = R.color.score_uncertain;
        } else if (unknown) {
            color = R.color.score_unknown;
        } else if (healthState.equalsIgnoreCase("GOOD")) {
            color = R.color.green;
        } else if (healthState.equalsIgnoreCase("FAIR")) {
            color = R.color.yellow;
        } else {
            color = R.color.red;
        }
        return ContextCompat.getColor(context, color);
    }

    /**
     * A dip text size scaled by the user's font scale, e.g. 16 at scale 1.15 gives 18.
     */
    public static int scaledTextSize(int size) {
        return Math.round(size * Resources.getSystem().getConfiguration().fontScale);
    }

    /**
     * Pixels for dp on this screen, without a context.
     */
    public static float dpToPx(int dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Renders a list row (connectivity, capacity prediction, performance or health card) into the
     * container.
     */
    public static void renderInto(Object item, ViewGroup container) {
        if (item instanceof ConnectivityEntry) {
            ConnectivityEntry entry = (ConnectivityEntry) item;
            render(container, entry.getSystemSummary(), entry.getConnectivityProperties());
        } else if (item instanceof CapacityPredictionEntry) {
            CapacityPredictionEntry entry = (CapacityPredictionEntry) item;
            render(container, entry.getSystemSummary(), entry.getCapacityPrediction());
        } else if (item instanceof SystemPerformanceCard) {
            SystemPerformanceCard card = (SystemPerformanceCard) item;
            render(container, card.getSystemSummary(), card.getPerfCardData());
        } else if (item instanceof SystemHealthCard) {
            SystemHealthCard card = (SystemHealthCard) item;
            render(container, card.getSystemSummary(), card.getSystemHealth());
        }
    }

    public static void bind(SystemCapacity capacity, ViewGroup container) {
        render(container, capacity.getSystemSummary(), capacity.getCapacityDonutChart(),
                capacity.getSystemProperties(), capacity.getSnapshot(), capacity.getPools());
    }

    public static void populate(SystemHealthDetails details, ViewGroup container) {
        render(container, details.getSystemSummary(), details.getHealthIssues());
    }

    public static void bindPerformanceDetails(SystemPerformanceDetails details, ViewGroup container) {
        render(container, details.getSystemSummary(), details.getSystemPerfCharts());
    }

    /**
     * Replaces the container's views with one view per non-null model, in ascending order.
     */
    @SuppressWarnings("unchecked")
    private static void render(ViewGroup container, MobileMarkupModel... models) {
        List<MobileMarkupModel> parts = new ArrayList<>();
        for (MobileMarkupModel model : models) {
            if (model != null) {
                parts.add(model);
            }
        }
        Collections.sort(parts, MarkupOrderComparator.INSTANCE);
        container.removeAllViews();
        for (MobileMarkupModel part : parts) {
            part.addView(container);
        }
    }
}
