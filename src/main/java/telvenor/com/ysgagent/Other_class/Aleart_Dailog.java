/*
 * Holds the app's shared dialogs. Progressbar_Show and Progressbar_Dismiss work through one static
 * progressDialog, so a new spinner first closes the one already open. The warning and message
 * dialogs are created fresh each time and are not tracked.
 */
package telvenor.com.ysgagent.Other_class;

import android.content.Context;

import cn.pedant.SweetAlert.SweetAlertDialog;
import telvenor.com.ysgagent.R;

/**
 * The app's common dialogs: a progress spinner while a request runs, a warning, a message.
 */
public class Aleart_Dailog {
    public static SweetAlertDialog progressDialog;

    public static void Progressbar_Show(Context context) {
        Progressbar_Dismiss(context);
        // The spinner cannot be cancelled by the user, so each caller must call
        // Progressbar_Dismiss when its request ends or fails.
        progressDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.setTitleText("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /** Safe to call when nothing is showing. */
    public static void Progressbar_Dismiss(Context context) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The field is cleared even when the dialog was already hidden, so a later show always
        // starts from null.
        progressDialog = null;
    }

    /**
     * These dialogs are not kept in progressDialog, so Progressbar_Dismiss never closes them.
     */
    public static void sweetAlertWarning(Context context, String message) {
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(context.getString(R.string.warning))
                .setContentText(message)
                .setConfirmText("OK")
                .show();
    }

    public static void AlertDialog_Message(String message, Context context) {
        new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE)
                .setContentText(message)
                .setConfirmText("OK")
                .show();
    }
}
