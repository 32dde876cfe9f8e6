/*
 * Builds a white vertical list with one horizontal row per TextProperty, in list order. Each row
 * shows the name at 16 sp on the left and the value at 24 sp pushed to the right edge. An empty
 * list yields an empty white view. A null list throws in the for-each.
 */
package app.ui.widgets;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.emc.cloudiq.models.common.components.TextProperty;

import app.ui.ResourceHelper;

import java.util.List;

public class PropertyListView extends LinearLayout {
    public final ResourceHelper dimens;

    public PropertyListView(Context context, List<TextProperty> properties) {
        super(context);
        dimens = new ResourceHelper(context);

        setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundColor(getResources().getColor(android.R.color.white));

        //Generate a view for each property
        for (TextProperty property : properties) {
            setupView(property);
        }
    }


    private void setupView(TextProperty property) {

        LinearLayout layout = new LinearLayout(getContext());
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Rows get doubleMargin padding at left and right and the single margin at top and bottom.
        layout.setPadding(dimens.doubleMargin, dimens.margin, dimens.doubleMargin, dimens.margin);
        layout.setLayoutParams(lp);
        layout.setOrientation(LinearLayout.HORIZONTAL);

        TextView name = new TextView(getContext());
        name.setText(property.getName());
        name.setTextSize(16);
        // Added without params, the name gets the horizontal layout's default wrap-content size.
        layout.addView(name);

        TextView value = new TextView(getContext());
        // Matching the parent, the value fills the width left after the name, so END gravity puts
        // its text at the row's right edge.
        value.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        value.setText(property.getValue());
        value.setGravity(Gravity.END);
        value.setTextSize(24);
        layout.addView(value);

        addView(layout);
    }
}
