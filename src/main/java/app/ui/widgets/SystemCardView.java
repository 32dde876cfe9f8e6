package app.ui.widgets;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A card of the systems list: a white, full-width vertical container that the card's views are
 * added to.
 */
public class SystemCardView extends LinearLayout {

    public SystemCardView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(getResources().getColor(android.R.color.white));
        setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
