// Stand-in for FlutterBoost's BoostFlutterActivity (the FlutterBoost library is not available here,
// and the Dart pages it would show are not here either): a plain activity that shows its url and
// params in a TextView.
package com.idlefish.flutterboost.containers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The builder packs the url and a HashMap copy of the params as extras, and onCreate shows them as
 * text, unlike FlutterBoost, which hosts a Flutter page.
 */
public class BoostFlutterActivity extends AppCompatActivity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_PARAMS = "params";

    public enum BackgroundMode {
        opaque
    }

    public static NewEngineIntentBuilder withNewEngine() {
        return new NewEngineIntentBuilder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText(getIntent().getStringExtra(EXTRA_URL) + "\n" + getIntent().getSerializableExtra(EXTRA_PARAMS));
        setContentView(textView);
    }

    public static class NewEngineIntentBuilder {
        private String url;
        private HashMap<String, Object> params;

        public NewEngineIntentBuilder url(String url) {
            this.url = url;
            return this;
        }

        public NewEngineIntentBuilder params(Map<String, Object> params) {
            this.params = params == null ? null : new HashMap<>(params);
            return this;
        }

        /**
         * Ignores the mode, which FlutterBoost's builder stores in the intent.
         */
        public NewEngineIntentBuilder backgroundMode(BackgroundMode backgroundMode) {
            return this;
        }

        public Intent build(Context context) {
            return new Intent(context, BoostFlutterActivity.class)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_PARAMS, params);
        }
    }
}
