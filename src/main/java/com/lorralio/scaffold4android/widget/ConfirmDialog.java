package com.lorralio.scaffold4android.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

/**
 * A modal 确定/取消 question whose answer the caller reads at once.
 */
public class ConfirmDialog {

    /**
     * Shows the question and returns true for 确定, false for 取消. Must be called on the main
     * thread: until the dialog is closed it runs the main thread's messages itself, so the app
     * stays live while the caller waits.
     */
    public static boolean showComfirmDialog(Context context, String title, String message) {
        final boolean[] confirmed = new boolean[1];
        final boolean[] closed = new boolean[1];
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
        // A button closes the dialog after its listener ran.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                closed[0] = true;
            }
        });
        dialog.show();
        // The main looper cannot be left once entered (it never quits), so the messages are
        // taken from its queue and dispatched here, the way Looper.loop does, until the dialog
        // is closed.
        try {
            MessageQueue queue = Looper.myQueue();
            Method next = MessageQueue.class.getDeclaredMethod("next");
            next.setAccessible(true);
            while (!closed[0]) {
                Message msg = (Message) next.invoke(queue);
                msg.getTarget().dispatchMessage(msg);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return confirmed[0];
    }
}
