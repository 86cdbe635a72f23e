package com.lorralio.scaffold4android.ui.activity;

import android.os.Bundle;

/**
 * Shows the agreement page named by the "url" extra (an asset page such as
 * file:////android_asset/userRule.html) as WebActivity does. The "privateRule" extra picks the title.
 */
public class RuleActivity extends WebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title bar takes the activity's title when the layout is inflated in super.onCreate.
        setTitle(getIntent().getBooleanExtra("privateRule", false) ? "隐私政策" : "用户协议");
        super.onCreate(savedInstanceState);
    }
}
