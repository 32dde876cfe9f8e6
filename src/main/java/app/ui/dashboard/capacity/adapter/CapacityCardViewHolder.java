/*
 * Converts one CapacityCard into the SystemCapacity model that NavigationHelper.bind draws on the
 * card view. The model holds a summary header, a two-slice donut of used and free space, one
 * provisioned-size property, and a usable-capacity center label. A missing model, identifier,
 * logical size or configured-size text shows as a dash, and a missing raw used or free size counts
 * as 0.
 */
package app.ui.dashboard.capacity.adapter;

import android.content.res.Resources;

import androidx.recyclerview.widget.RecyclerView;

import com.emc.cloudiq.R;
import com.emc.cloudiq.models.common.components.SystemSummaryModel;
import com.emc.cloudiq.models.common.components.TextProperty;
import com.emc.cloudiq.models.systemsList.capacity.CapacityCard;
import com.emc.cloudiq.models.systemsList.capacity.SystemCapacity;
import com.emc.cloudiq.models.systemsList.capacity.SystemCapacityChartValueItemModel;
import com.emc.cloudiq.models.systemsList.capacity.SystemCapacityDonutChartCenterModel;
import com.emc.cloudiq.models.systemsList.capacity.SystemCapacityDonutChartModel;

import app.observers.NavigationHelper;
import app.ui.widgets.SystemCardView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CapacityCardViewHolder extends RecyclerView.ViewHolder {

    public final SystemCardView cardView;
    public final Resources resources;

    public CapacityCardViewHolder(SystemCardView view) {
        super(view);

        this.cardView = view;
        resources = view.getResources();
    }

    void bindTo(CapacityCard card, CapacityCardAdapter adapter) {
        // The header subtitle is built as "model | identifier". For example, model "X" with no
        // identifier gives "X | —".
        String systemModel = card.getModel() != null ? card.getModel() : "—";
        String systemId = card.getDisplayIdentifier() != null ? card.getDisplayIdentifier() : "—";

        SystemSummaryModel summaryModel = new SystemSummaryModel(
                1, card.getHealthScore(), (String) card.getHealthState().getRaw(), card.getName(),
                String.format("%s | %s", systemModel, systemId),
                card.isHealthUncertain());
        // This turns on the header's show-more option in the summary model.
        summaryModel.setShowMore(true);

        // The used slice gets its raw byte count for the slice size, the formatted size text, and
        // a label combining the used caption with the used percent text.
        SystemCapacityChartValueItemModel usedModel =
                new SystemCapacityChartValueItemModel(
                        card.getUsedSize().getRaw() != null ? ((Long) card.getUsedSize().getRaw()).longValue() : 0L,
                        card.getUsedSize().getText(),
                        String.format(resources.getString(R.string.markup_value_and_percent),
                                resources.getString(R.string.capacity_used_label), card.getUsedPercent().getText()),
                        resources.getString(R.color.blue));
        // The free slice is built the same way as the used slice, with its own caption, percent
        // and color.
        SystemCapacityChartValueItemModel freeModel =
                new SystemCapacityChartValueItemModel(
                        card.getFreeSize().getRaw() != null ? ((Long) card.getFreeSize().getRaw()).longValue() : 0L,
                        card.getFreeSize().getText(),
                        String.format(resources.getString(R.string.markup_value_and_percent),
                                resources.getString(R.string.capacity_free_label), card.getFreePercent().getText()),
                        resources.getString(R.color.green));
        // The slices are listed with used first, then free.
        List<SystemCapacityChartValueItemModel> chartItems = Arrays.asList(usedModel, freeModel);

        // A null logical size and a null text both fall back to a dash.
        String logicalSize = card.getLogicalSize() != null && card.getLogicalSize().getText() != null ? card.getLogicalSize().getText() : "—";
        TextProperty property = new TextProperty(
                resources.getString(R.string.capacity_provisioned_label), logicalSize);
        List<TextProperty> properties = Collections.singletonList(property);

        // Only the text is checked here, so getConfiguredSize() itself must not be null.
        String configuredSize = card.getConfiguredSize().getText() != null ? card.getConfiguredSize().getText() : "—";
        SystemCapacityDonutChartCenterModel centerModel =
                new SystemCapacityDonutChartCenterModel(configuredSize,
                        resources.getString(R.string.capacity_usable_label));
        SystemCapacityDonutChartModel model =
                new SystemCapacityDonutChartModel(2, chartItems, centerModel, properties);

        // The card view is redrawn from the built model on every bind, so nothing from a recycled
        // row's previous card remains.
        NavigationHelper.bind(new SystemCapacity(summaryModel, model), cardView);
        // The click listener holds this card, so a tap opens the card currently shown even after
        // recycling.
        cardView.setOnClickListener(new CapacityClickListener(adapter, card));
    }
}
