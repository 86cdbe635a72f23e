// Stand-in for the TitleBar library (com.hjq.bar): the listener of the title bar's three views.
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {

    void onLeftClick(View v);

    void onTitleClick(View v);

    void onRightClick(View v);
}
