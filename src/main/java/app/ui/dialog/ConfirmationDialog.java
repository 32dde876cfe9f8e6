/*
 * Shows a themed modal dialog with a title, a message and two labelled buttons. The constructor
 * only stores the four strings. onCreate inflates the layout, copies the strings into its text
 * views and sends clicks on the deny and close views to onClick.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.emc.cloudiq.R;

public class ConfirmationDialog extends Dialog implements View.OnClickListener {

    /**
     * Read once in onCreate, so changing the strings after the dialog is created does not update
     * what is shown.
     */
    public final String title, message, confirmLabel, denyLabel;

    public ConfirmationDialog(Context context, String title, String message, String confirmLabel, String denyLabel) {
        super(context, R.style.DialogTheme);
        this.title = title;
        this.message = message;
        this.confirmLabel = confirmLabel;
        this.denyLabel = denyLabel;
    }

    @Override
    public void onClick(View view) {
        // Close and deny share one path: either click dismisses the dialog.
        switch (view.getId()) {
            case R.id.confirmation_dialog_close:
            case R.id.confirmation_dialog_deny:
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirmation);

        ((TextView) findViewById(R.id.confirmation_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.confirmation_dialog_message)).setText(message);
        ((TextView) findViewById(R.id.confirmation_dialog_confirm)).setText(confirmLabel);

        TextView deny = findViewById(R.id.confirmation_dialog_deny);
        deny.setText(denyLabel);
        deny.setOnClickListener(this);

        findViewById(R.id.confirmation_dialog_close).setOnClickListener(this);
    }
}
