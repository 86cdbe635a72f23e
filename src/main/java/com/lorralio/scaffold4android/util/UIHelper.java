package com.lorralio.scaffold4android.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lorralio.scaffold4android.ui.activity.SimpleBackActivity;
import com.lorralio.scaffold4android.ui.activity.SimpleBackPage;

/**
 * Opens the app's fragment pages.
 */
public class UIHelper {

    /**
     * Shows the page's fragment in SimpleBackActivity.
     */
    public static void showSimpleBack(Context context, SimpleBackPage page) {
        Intent intent = new Intent(context, SimpleBackActivity.class);
        intent.putExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, page);
        // a context that is not an activity has no task to start the page in
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The study hours page (学时查询).
     */
    public static void showTestTab(Context context) {
        showSimpleBack(context, SimpleBackPage.EDU_RECORD);
    }
}
