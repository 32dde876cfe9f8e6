/*
 * Dialog button handler that logs the session out through SessionViewModel, whichever button it is
 * attached to.
 */
package app.ui;

import android.content.DialogInterface;

import app.systems.SessionViewModel;

public final class ReloadClickListener implements DialogInterface.OnClickListener {
    public final SessionViewModel viewModel;

    public ReloadClickListener(SessionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        viewModel.logout();
    }
}
