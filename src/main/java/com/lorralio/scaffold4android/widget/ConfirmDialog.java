package com.lorralio.scaffold4android.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

/**
 * A modal 确定/取消 question whose answer the caller reads at once.
 */
public class ConfirmDialog {

    /** Ends the nested loop of showComfirmDialog. */
    private static final class AnsweredException extends RuntimeException {
    }

    /**
     * Shows the question and returns true for 确定, false for 取消. Must be called on the main
     * thread: until the dialog is closed, it runs the main looper itself, so the app stays live
     * while the caller waits.
     */
    public static boolean showComfirmDialog(Context context, String title, String message) {
        final boolean[] confirmed = new boolean[1];
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        confirmed[0] = true;
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        // A button closes the dialog after its listener ran; the dismissal ends the loop below.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                throw new AnsweredException();
            }
        });
        dialog.show();
        try {
            Looper.loop();
        } catch (AnsweredException e) {
            // answered
        }
        return confirmed[0];
    }
}
