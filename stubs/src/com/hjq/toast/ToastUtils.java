// Stand-in for the ToastUtils toast library (com.hjq.toast): shows a real android.widget.Toast
// on the main thread unless the ToastInterceptor intercepts it.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Application sApplication;
    private static ToastInterceptor sInterceptor = new ToastInterceptor();

    private ToastUtils() {}

    public static void init(Application application) {
        sApplication = application;
    }

    public static void setToastInterceptor(ToastInterceptor interceptor) {
        sInterceptor = interceptor;
    }

    public static void show(Object object) {
        show(object != null ? object.toString() : "null");
    }

    public static void show(int id) {
        show(sApplication.getText(id));
    }

    public static void show(final CharSequence text) {
        Runnable showToast = new Runnable() {
            @Override
            public void run() {
                // The toast is a plain system toast that is always short. ToastUtils instead lays
                // out its own styled toast view and shows long text for the long duration.
                Toast toast = Toast.makeText(sApplication, text, Toast.LENGTH_SHORT);
                if (!sInterceptor.intercept(toast, text)) {
                    toast.show();
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToast.run();
        } else {
            HANDLER.post(showToast);
        }
    }
}
