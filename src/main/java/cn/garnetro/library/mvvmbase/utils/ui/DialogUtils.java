/*
 * Builds dialogs in two ways. createDialog returns a configured MaterialDialog that the caller
 * finishes and shows. showDialog builds a two-button AlertDialog and shows it at once.
 */
package cn.garnetro.library.mvvmbase.utils.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * 对话框工具
 */
public class DialogUtils {

    private DialogUtils() {
    }

    /**
     * @return a not yet shown MaterialDialog; callers add buttons and call show()
     */
    public static MaterialDialog createDialog(Context context, String title, String message, boolean canceledOnTouchOutside) {
        return new MaterialDialog(context)
                .setTitle(title)
                .setMessage(message)
                .setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    /**
     * Shows a two-button dialog; each button dismisses it and then runs its listener (may be null).
     */
    public static AlertDialog showDialog(Context context, String title, String message, String positive, String negative,
                                         OnDialogClickListener onPositive, OnDialogClickListener onNegative) {
        // show() both creates and displays the dialog, so the returned AlertDialog is already on
        // screen and the caller can keep it to dismiss later.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, (dialog, which) -> {
                    // With a null listener the button does nothing beyond the default dismiss.
                    if (onPositive != null) {
                        onPositive.onClick(dialog);
                    }
                })
                .setNegativeButton(negative, (dialog, which) -> {
                    if (onNegative != null) {
                        onNegative.onClick(dialog);
                    }
                })
                .show();
    }

    /**
     * Callback for showDialog's buttons; it receives the clicked dialog, not the button id.
     */
    public interface OnDialogClickListener {
        void onClick(DialogInterface dialogInterface);
    }
}
