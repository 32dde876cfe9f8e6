package app.ui;

import android.content.Context;
import android.content.res.Resources;

@Deprecated
public class ResourceHelper {
    public final int margin;
    public final int doubleMargin;

    public final Resources resources;

    public ResourceHelper(Context context) {
        this.resources = context.getResources();
        this.margin = DensityUtils.dpToPx(context, 8);
        // Shifting left by one doubles the pixel value, e.g. 16 px becomes 32 px.
        this.doubleMargin = (margin << 1);
    }

    /**
     * Null or any value other than GOOD, FAIR or POOR counts as unknown. The match is
     * case-sensitive.
     */
    public final boolean isUnknown(String condition) {
        return condition == null
                || (!condition.equals("GOOD")
                && !condition.equals("FAIR")
                && !condition.equals("POOR"));
    }
}
