/*
 * Base activity that owns at most one blocking wait dialog with a message. showProgressDialog
 * replaces any dialog already shown. dismissProgressDialog closes the dialog and clears the field,
 * so calling it when no dialog is shown does nothing.
 */
package ru.brivinor.auto.ui.base.activities.game;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.TextView;

import ru.brivinor.auto.R;

/**
 * Базовый активити с диалогом ожидания
 */
public abstract class BaseGameDialogActivity extends FragmentActivity {

    private Dialog mProgressDialog;

    public void showProgressDialog(String message) {
        // Dismissing first keeps a single dialog; otherwise the field would be overwritten and the
        // earlier dialog could no longer be closed.
        dismissProgressDialog();
        mProgressDialog = new Dialog(this);
        mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets only the layout's own shape show.
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mProgressDialog.setContentView(R.layout.dialog_progress);
        ((TextView) mProgressDialog.findViewById(R.id.tvMessage_DP)).setText(message);
        // Not cancelable: only dismissProgressDialog closes it, not the back button or a touch
        // outside.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
}
