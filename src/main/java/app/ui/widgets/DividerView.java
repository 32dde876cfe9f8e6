/*
 * A white strip holding a one-dp-high separator view, inset by doubleMargin on both sides.
 * removeMargins lets the separator span the full width.
 */
package app.ui.widgets;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.emc.cloudiq.R;

import app.ui.DensityUtils;
import app.ui.ResourceHelper;

public class DividerView extends LinearLayout {

    public View divider;

    public final ResourceHelper dimens;

    public DividerView(Context context) {
        super(context);

        dimens = new ResourceHelper(context);

        this.setBackgroundColor(getResources().getColor(android.R.color.white));
        divider = new View(getContext());
        divider.setBackgroundColor(getResources().getColor(R.color.separator_bar));

        // The height is converted from 1 dp to pixels so the line keeps the same thickness across
        // screen densities.
        LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(getContext(), 1));
        lp.setMargins(dimens.doubleMargin, 0, dimens.doubleMargin, 0);
        divider.setLayoutParams(lp);
        addView(divider);
    }

    public void removeMargins() {
        // The cast holds because the constructor gave the divider LinearLayout params. Setting
        // them again makes the new margins take effect.
        LinearLayout.LayoutParams lp = (LayoutParams) divider.getLayoutParams();
        lp.setMargins(0, 0, 0, 0);
        divider.setLayoutParams(lp);
    }
}
