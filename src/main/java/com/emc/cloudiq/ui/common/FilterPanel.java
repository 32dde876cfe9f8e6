/*
 * Builds a sliding filter panel from a list of FilterGroup objects. For each group it adds a bold
 * title and a divider, plus one checkbox row and divider per option when the group is a checkbox
 * group. setFilterGroups stores the list and rebuilds the views, so it must run before
 * rebuildOptions is called directly. The apply and clear buttons get listener objects that hold
 * this panel. hide() moves the panel off the container's end edge and disables the shade.
 */
package com.emc.cloudiq.ui.common;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.emc.cloudiq.R;
import com.emc.cloudiq.models.common.FilterGroup;
import com.emc.cloudiq.models.common.FilterOption;

import app.ui.ResourceHelper;
import app.systems.FilterApplyClickListener;
import app.systems.FilterClearClickListener;
import app.systems.FilterOptionCheckListener;
import app.ui.widgets.DividerView;

import java.util.List;

public class FilterPanel extends ConstraintLayout {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Gives the pixel margins used around group titles: margin horizontally and doubleMargin
     * vertically.
     */
    public final ResourceHelper spacing;

    public interface OnApplyListener {
    }


    public final ConstraintLayout panelView;
    public final LinearLayout optionsContainer;
    public final View shadeView;
    /**
     * Within this class only hide() writes this flag, always setting it to false.
     */
    public boolean isOpen = false;
    public OnApplyListener applyListener;
    /**
     * Stays null until setFilterGroups runs; rebuildOptions iterates it, so calling it earlier
     * throws a NullPointerException.
     */
    public List<FilterGroup> filterGroups;

    public FilterPanel(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        ViewGroup.inflate(context, R.layout.filter_panel, this);
        spacing = new ResourceHelper(context);
        optionsContainer = findViewById(R.id.filter_options);
        shadeView = findViewById(R.id.filter_shade);

        panelView = findViewById(R.id.filter_panel_view);
        final View applyButton = findViewById(R.id.systems_filter_apply);
        applyButton.setOnClickListener(new FilterApplyClickListener(this));
        final View clearButton = findViewById(R.id.systems_filter_clear);
        clearButton.setOnClickListener(new FilterClearClickListener(this));
    }

    public void hide() {
        final ConstraintSet constraintSet = new ConstraintSet();
        // Starts from the container's current constraints so only the panel's horizontal anchoring
        // and the shade's visibility change.
        constraintSet.clone(panelView);
        constraintSet.clear(R.id.filter_panel, ConstraintSet.END);
        // With its end constraint cleared and its start tied to the container's end, the panel
        // sits wholly past the container's end edge.
        constraintSet.connect(R.id.filter_panel, ConstraintSet.START, R.id.filter_panel_view, ConstraintSet.END);
        constraintSet.setVisibility(R.id.filter_shade, View.INVISIBLE);
        // While hidden, the container takes no clicks or focus and the shade loses its click
        // handler.
        panelView.setClickable(false);
        panelView.setFocusable(false);
        shadeView.setOnClickListener(null);
        final Transition transition = new AutoTransition();
        // A zero duration makes the constraint change show at once with no visible animation.
        transition.setDuration(0);
        // The transition must begin before applyTo so it captures the layout as it was before the
        // change.
        TransitionManager.beginDelayedTransition(panelView, transition);
        constraintSet.applyTo(panelView);
        isOpen = false;
    }

    public final void rebuildOptions() {
        // Clearing first keeps repeated rebuilds, one per setFilterGroups call, from appending
        // duplicate rows.
        optionsContainer.removeAllViews();

        for (final FilterGroup group : filterGroups) {
            final TextView titleText = new TextView(getContext());
            titleText.setText(getResources().getString(group.getTitleResId()));
            titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            final LinearLayout.LayoutParams textLayout = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            textLayout.setMargins(
                    spacing.margin,
                    spacing.doubleMargin,
                    spacing.margin,
                    spacing.doubleMargin
            );
            titleText.setLayoutParams(textLayout);
            optionsContainer.addView(titleText);
            DividerView dView = new DividerView(getContext());
            dView.removeMargins();
            optionsContainer.addView(dView);
            // Only CHECKBOX groups get option rows; RADIO groups call setupRadioGroup, and any
            // other type shows just its title and divider.
            if (group.getType() == FilterGroup.FilterType.CHECKBOX) {
                for (FilterOption option : group.getOptions()) {
                    // With a null root the row's own root layout params are dropped, so addView
                    // gives it the container's default params.
                    View item = inflate(getContext(), R.layout.item_filter_checkbox, null);
                    CheckBox checkBox = item.findViewById(R.id.filter_item_checkbox);
                    // A string resource id, when present, wins over the option's plain text.
                    if (option.getTextResId() != null) {
                        checkBox.setText(getResources().getString(option.getTextResId()));
                    } else {
                        checkBox.setText(option.getText());
                    }
                    // The initial checked state is set before the listener is attached, so it does
                    // not fire the option's listener.
                    checkBox.setChecked(option.isActive());
                    checkBox.setOnCheckedChangeListener(new FilterOptionCheckListener(option));
                    optionsContainer.addView(item);
                    DividerView divider = new DividerView(getContext());
                    divider.removeMargins();
                    optionsContainer.addView(divider);
                }
            } else if (group.getType() == FilterGroup.FilterType.RADIO) {
                setupRadioGroup();
            }
        }
    }

    public final void setupRadioGroup() {
    // Radio filter groups get no views yet.
    }

    public void setFilterGroups(final List<FilterGroup> newGroups) {
        this.filterGroups = newGroups;
        // The old views are discarded and rebuilt immediately from the new list.
        rebuildOptions();
    }

    public void setOnApplyListener(final OnApplyListener listener) {
        this.applyListener = listener;
    }
}
