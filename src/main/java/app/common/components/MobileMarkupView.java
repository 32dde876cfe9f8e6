package app.common.components;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The root of a system details section: the views of the section's markup models, one under the
 * other.
 */
public class MobileMarkupView extends LinearLayout {

    public MobileMarkupView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }
}
