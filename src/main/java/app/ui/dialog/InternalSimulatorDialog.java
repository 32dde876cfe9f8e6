/*
 * Shows a themed dialog with a title, a message, an OK button, a close control and a checkbox that
 * is shown on request. The constructor stores the values, and onCreate applies them to the
 * inflated layout.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.emc.cloudiq.R;

public class InternalSimulatorDialog extends Dialog implements View.OnClickListener {

    public final String title, message;
    public final boolean showCheckbox;

    public InternalSimulatorDialog(Context context, String title, String message, boolean showCheckbox) {
        super(context, R.style.DialogTheme);
        this.title = title;
        this.message = message;
        this.showCheckbox = showCheckbox;
    }

    @Override
    public void onClick(View view) {
        // OK and close both dismiss the dialog. Any other view id falls through and does nothing.
        switch (view.getId()) {
            case R.id.dialog_ok_button:
            case R.id.dialog_close:
                dismiss();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_internal_simulator);

        ((TextView) findViewById(R.id.dialog_title)).setText(title);
        ((TextView) findViewById(R.id.dialog_message)).setText(message);
        findViewById(R.id.dialog_ok_button).setOnClickListener(this);
        findViewById(R.id.dialog_close).setOnClickListener(this);

        // When the flag is false, the checkbox keeps whatever visibility the layout gives it.
        if (showCheckbox)
            findViewById(R.id.dialog_checkbox).setVisibility(View.VISIBLE);
    }
}
