package app.observers;

import com.emc.cloudiq.R;

public final class AttributeIds {
    /**
     * The attributes each custom view reads, in index order.
     */
    public static final int[] healthScoreCountAttrs = R.styleable.HealthScoreCountView;
    public static final int[] overviewWrapUpAttrs = R.styleable.OverviewWrapUpView;
    public static final int[] valueAndLabelAttrs = R.styleable.ValueAndLabelView;
}
