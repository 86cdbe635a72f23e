/*
 * Application subclass that sets up app-wide services at process start and keeps a static
 * reference to itself for code that has no Context. attachBaseContext installs MultiDex before
 * onCreate runs. onCreate then sets up crash reporting, the RxBus and its subscriber, toast
 * logging, image loading, FlutterBoost routing and the shared HTTP client. getUserKey reads the
 * cached Member from disk to supply the current login token.
 */
package com.lorralio.scaffold4android;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.lorralio.image.ImageLoader;
import com.lorralio.scaffold4android.api.ApiHttpClient;
import com.lorralio.scaffold4android.model.Member;
import com.lorralio.scaffold4android.model.SystemMsg;
import com.lorralio.scaffold4android.plugin.MyFlutterMethodHandler;
import com.lorralio.scaffold4android.util.FlutterBoostUrlHelper;
import com.lorralio.scaffold4android.util.RxBus;
import com.hjq.toast.ToastInterceptor;
import com.hjq.toast.ToastUtils;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.Platform;
import com.idlefish.flutterboost.interfaces.INativeRouter;
import com.loopj.android.http.AsyncHttpClient;
import com.tencent.bugly.crashreport.CrashReport;

import io.flutter.embedding.android.FlutterView;
import io.flutter.plugin.common.MethodChannel;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class AppContext extends Application {
    private static AppContext instance;
    private RxBus _rxBus;
    private CompositeDisposable _disposables;

    @Override
    public void onCreate() {
        super.onCreate();
        // 初始化Bugly崩溃上报
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        // getInstance returns null until this assignment has run.
        instance = this;
        // The bus must exist before initRxBus, which subscribes through the _rxBus field directly
        // rather than through this getter.
        getRxBusSingleton();
        initRxBus();
	    // Logs the text of each toast at info level; when the base interceptor blocks a toast, an
	    // error entry is logged instead and the blocked result is passed back.
	    ToastUtils.setToastInterceptor(new ToastInterceptor()  {
		    @Override
		    public boolean intercept(Toast toast, CharSequence text) {
			    boolean intercept = super.intercept(toast, text);
			    if (intercept) {
				    Log.e("Toast", "空 Toast");
			    } else {
				    Log.i("Toast", text.toString());
			    }
			    return intercept;
		    }
	    });
	    ToastUtils.init(this);
		ImageLoader.init(this);
	    initFlutterLib();

	    // ApiHttpClient's request methods all use this client, so no request can be made before
	    // this call.
	    ApiHttpClient.setHttpClient(new AsyncHttpClient());
    }

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// MultiDex is installed here so that classes from secondary dex files can be loaded before
		// onCreate runs.
		MultiDex.install(this);
	}

	private void initFlutterLib() {
		// URLs starting with "flutter" open Flutter pages, everything else opens native pages
		INativeRouter router = new INativeRouter() {
			@Override
			public void openContainer(Context context, String url, Map<String, Object> urlParams, int requestCode, Map<String, Object> exts) {
				if (url.startsWith("flutter")) {
					FlutterBoostUrlHelper.openPageByUrl(context, url, urlParams, requestCode);
				} else {
					FlutterBoostUrlHelper.openNativePageByUrl(context, url, urlParams, requestCode);
				}
			}
		};

		FlutterBoost.BoostLifecycleListener lifecycleListener = new FlutterBoost.BoostLifecycleListener() {
			@Override
			public void beforeCreateEngine() {

			}

			@Override
			public void onEngineCreated() {
				// Registers the "fb" channel only once the engine exists, since its DartExecutor
				// is needed; Dart calls on that channel are handled by MyFlutterMethodHandler.
				new MethodChannel(FlutterBoost.instance().engineProvider().getDartExecutor(), "fb").setMethodCallHandler(new MyFlutterMethodHandler());
			}

			@Override
			public void onPluginsRegistered() {
			}

			@Override
			public void onEngineDestroy() {
			}
		};

		// The engine starts when the first activity is created rather than at application start,
		// and it renders Flutter views as textures.
		Platform platform = new FlutterBoost.ConfigBuilder(this, router)
				.isDebug(true)
				.whenEngineStart(FlutterBoost.ConfigBuilder.ANY_ACTIVITY_CREATED)
				.renderMode(FlutterView.RenderMode.texture)
				.lifecycleListener(lifecycleListener)
				.build();
		FlutterBoost.instance().init(platform);
	}
    public static AppContext getInstance() {
        return instance;
    }

    /**
     * Returns an empty string when nothing is cached under the key "member"; otherwise it returns
     * the cached member's login token.
     */
    public String getUserKey() {
        String loginToken = "";
        Member member = (Member) CacheDiskStaticUtils.getSerializable("member");
        if (member != null) {
            loginToken = member.getLoginToken();
        }
        return loginToken;
    }

    /**
     * Creates the bus on the first call and returns that same instance on every later call.
     */
    public RxBus getRxBusSingleton() {
        if (_rxBus == null) {
            _rxBus = new RxBus();
        }
        return _rxBus;
    }

    private void initRxBus() {
        _disposables = new CompositeDisposable();
        _disposables.add(_rxBus.asFlowable()
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object event) throws Exception {
                        // a system message forces the user back to the login page
                        if (event instanceof SystemMsg) {
                            // The login page receives relogin = 1 and request code 0.
                            Map<String,Object> params = new HashMap<>();
                            params.put("relogin", 1);
                            FlutterBoostUrlHelper.openLoginPage(getApplicationContext(),params,0);
                        }
                    }
                }));

    }
}
