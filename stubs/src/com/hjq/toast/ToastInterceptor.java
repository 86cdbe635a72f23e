// Stand-in for the ToastUtils toast library (com.hjq.toast): the interceptor asked before each toast
// is shown; by default it intercepts (drops) toasts with empty text.
package com.hjq.toast;

import android.text.TextUtils;
import android.widget.Toast;

public class ToastInterceptor {

    /** @return true to drop this toast */
    public boolean intercept(Toast toast, CharSequence text) {
        return TextUtils.isEmpty(text);
    }
}
