/*
 * Inflates either the header or the discrete summary layout into itself and fills it from a
 * SystemSummaryModel. It sets the score text, tints the score background by health, sets the name
 * and description, and styles the name as a link when the model asks for it.
 */
package app.ui.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;

import com.emc.cloudiq.R;
import com.emc.cloudiq.models.common.components.SystemSummaryModel;

import app.ui.ResourceHelper;

public class SystemSummaryHeaderView extends ConstraintLayout {

    public final ResourceHelper styles;
    public final Resources resources;

    /**
     * Same as the three-argument constructor with discrete false: always the header layout.
     */
    public SystemSummaryHeaderView(Context context, SystemSummaryModel model) {
        super(context);

        styles = new ResourceHelper(context);
        resources = context.getResources();

        ViewGroup.inflate(context, R.layout.system_summary_header, this);

        setupView(model);
    }

    /**
     * Both layouts must contain these ids and the show-more view, since findViewById is used on
     * whichever layout was inflated.
     */
    private void setupView(SystemSummaryModel model) {
        TextView healthScore = findViewById(R.id.system_summary_score);
        TextView systemName = findViewById(R.id.system_summary_name);
        TextView systemDescription = findViewById(R.id.system_summary_description);

        // A missing score shows an em dash instead of a number.
        if (model.getHealthScore() == null)
            healthScore.setText("\u2014");  // em dash
        else healthScore.setText(String.valueOf(model.getHealthScore()));

        String healthState = model.getHealthState();
        Boolean healthUncertain = model.isHealthUncertain();
        int healthColor;
        // Colour is chosen in order: a known state flagged uncertain, then an unknown state, then
        // GOOD green and FAIR yellow (case ignored), and red for every other state. For example,
        // "fair" with a null uncertain flag gives yellow.
        if (!styles.isUnknown(healthState) && healthUncertain != null && healthUncertain)
            healthColor = styles.resources.getColor(R.color.score_uncertain);
        else if (styles.isUnknown(healthState))
            healthColor = styles.resources.getColor(R.color.score_unknown);
        else if (healthState.equalsIgnoreCase("GOOD"))
            healthColor = styles.resources.getColor(R.color.green);
        else if (healthState.equalsIgnoreCase("FAIR"))
            healthColor = styles.resources.getColor(R.color.yellow);
        else
            healthColor = styles.resources.getColor(R.color.red);
        // The score's background drawable is wrapped so the tint applies on every API level.
        DrawableCompat.wrap(healthScore.getBackground()).setTint(healthColor);

        systemName.setText(model.getTitle());
        systemDescription.setText(model.getDescription());

        // Show-more both reveals the show-more view and turns the name blue. Linkable alone only
        // turns the name blue.
        if (model.getShowMore()) {
            findViewById(R.id.system_summary_show_more).setVisibility(View.VISIBLE);
            systemName.setTextColor(resources.getColor(R.color.blue));
        } else if (model.getLinkable()) {
            systemName.setTextColor(resources.getColor(R.color.blue));
        }
    }

    /**
     * discrete picks the alternate layout; setupView is the same for both.
     */
    public SystemSummaryHeaderView(Context context, SystemSummaryModel model, boolean discrete) {
        super(context);

        styles = new ResourceHelper(context);
        resources = context.getResources();

        if (discrete) {
            ViewGroup.inflate(context, R.layout.system_summary_discrete, this);
        } else {
            ViewGroup.inflate(context, R.layout.system_summary_header, this);
        }

        setupView(model);
    }
}
