/*
 * Runs the launch screen: it fetches remote config, decides from it whether ads are shown, and
 * then either shows a splash ad or goes straight to MainActivity. initViews picks one of two
 * config requests. Each request writes static AdConfig fields: the ad switch, a vacation type and
 * two numeric values. After a response, or after three failed attempts, it calls scheduleAdInit,
 * which waits one second and runs initAdAndLaunch. That method initialises analytics and the ad
 * SDK, and then loadSplashAd requests a splash ad with a three-second timeout; SDK failure, load
 * error, timeout, skip, countdown end and the ads-disabled case each end in jumpToMain.
 */
package com.zentevia.vsco.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.zentevia.vsco.MainActivity;
import com.zentevia.vsco.R;
import com.zentevia.vsco.ad.AdConfig;
import com.zentevia.vsco.ad.AdManager;
import com.zentevia.vsco.ad.AdSizeUtils;
import com.zentevia.vsco.base.BaseActivity;
import com.zentevia.vsco.entity.AdConfigModel;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.Map;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpNoBodyParam;

/**
 * 带广告的启动页
 */
public class LauncherActivity extends BaseActivity {

    /**
     * Ad loader, created afresh by AdManager on each loadSplashAd call.
     */
    private TTAdNative adNative;

    /**
     * Attempt counter shared by both config requests; it starts at 1 and is never reset.
     */
    private int retryCount = 1;

    private boolean useSmallSplash = false;

    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    /**
     * Finishing after startActivity removes the launcher from the back stack, so Back from
     * MainActivity does not return to the splash.
     */
    private void jumpToMain() {
        Intent intent = new Intent(context, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Requests the config whose key is AdConfig.getSwitchValue() and, on the main thread and bound
     * to this activity's lifecycle through RxLife, turns the reply into AdConfig settings.
     */
    private void fetchAdConfig() {
        RxHttpNoBodyParam httpParams = RxHttp.get("api/queryConfigByKey");
        httpParams.add("key", AdConfig.getSwitchValue());
        httpParams.asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel adConfigModel) {
                        // Only a 200 reply with a non-null obj map is read in detail; other
                        // replies fall back to getCloseAd() alone.
                        if (adConfigModel.getCode() == 200) {
                            Map<String, String> obj = adConfigModel.getObj();
                            if (obj != null) {
                                String status = obj.get("status");
                                // Shortcut: status "0" together with the channel's entry being
                                // "1.1" (case-insensitive) disables ads outright and skips the
                                // closeAd logic.
                                if ("0".equals(status) &&
                                        "1.1".equalsIgnoreCase(obj.get(getString(R.string.channel)))) {
                                    AdConfig.adDisabled = true;
                                } else {
                                    String channel = getString(R.string.channel);
                                    // getCloseAd() decides only when it is not -1 and the build
                                    // channel is one of the two named ones. Otherwise the
                                    // channel's own map entry decides: for example, an unnamed
                                    // channel with closeAd 1 and entry "1.0" still ends with ads
                                    // enabled.
                                    if (adConfigModel.getCloseAd() == -1 || (!"huawei".equals(channel) && !"vivo".equals(channel))) {
                                        AdConfig.adDisabled = "1.1".equalsIgnoreCase(obj.get(getString(R.string.channel)));
                                    } else {
                                        AdConfig.adDisabled = adConfigModel.getCloseAd() == 1;
                                    }
                                }

                                AdConfig.vacationType = adConfigModel.getVacation();
                                // Status "0" forces vacation type 0 and the values 10 and 8,
                                // whatever getVacation() returned.
                                if ("0".equals(status)) {
                                    AdConfig.vacationType = 0;
                                    AdConfig.meizuValue = 10;
                                    AdConfig.baiduValue = 8;
                                } else {
                                    // Types 0, 1 and 2 map to the value pairs (10, 8), (3, 3) and
                                    // (1, 1); any other type leaves both values as they were
                                    // before this reply.
                                    switch (AdConfig.vacationType) {
                                        case 0:
                                            AdConfig.meizuValue = 10;
                                            AdConfig.baiduValue = 8;
                                            break;
                                        case 1:
                                            AdConfig.meizuValue = 3;
                                            AdConfig.baiduValue = 3;
                                            break;
                                        case 2:
                                            AdConfig.meizuValue = 1;
                                            AdConfig.baiduValue = 1;
                                            break;
                                    }
                                }
                                // Explicit numeric entries override the pair picked above; an
                                // empty or non-numeric entry keeps the earlier value, because the
                                // parse error is only printed.
                                String meizu = obj.get("meizu");
                                if (!TextUtils.isEmpty(meizu)) {
                                    try {
                                        AdConfig.meizuValue = Integer.parseInt(meizu);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                String baidu = obj.get("baidu");
                                if (!TextUtils.isEmpty(baidu)) {
                                    try {
                                        AdConfig.baiduValue = Integer.parseInt(baidu);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Applied last, so "1" or "2" here overrides the vacation type and
                                // both numeric entries; for example, numeric entries of 7 and 9
                                // with this key at "2" end as type 2 with values 1 and 1.
                                String wandoujia = obj.get("wandoujia");
                                if ("1".equals(wandoujia)) {
                                    AdConfig.vacationType = 1;
                                    AdConfig.meizuValue = 3;
                                    AdConfig.baiduValue = 3;
                                } else if ("2".equals(wandoujia)) {
                                    AdConfig.vacationType = 2;
                                    AdConfig.meizuValue = 1;
                                    AdConfig.baiduValue = 1;
                                }
                            } else {
                                AdConfig.adDisabled = adConfigModel.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adDisabled = adConfigModel.getCloseAd() == 1;
                        }
                        // Runs on every successful reply, whatever branch set adDisabled.
                        scheduleAdInit();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // retryCount goes 1→2→3 across two failures, so the third failure is the
                        // one that gives up. That makes three attempts in all, after which launch
                        // continues with whatever AdConfig already holds.
                        if (retryCount > 2) {
                            scheduleAdInit();
                        } else {
                            retryCount++;
                            fetchAdConfig();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Starts analytics with AdConfig.umengKey and the build channel, and switches page tracking to
     * automatic mode.
     */
    private void initUmeng() {
        UMConfigure.init(this
                , AdConfig.umengKey
                , getString(R.string.channel)
                , UMConfigure.DEVICE_TYPE_PHONE
                , "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }


    /**
     * Analytics start only on the ads-enabled path; when ads are disabled this goes straight to
     * MainActivity.
     */
    private void initAdAndLaunch() {
        if (!AdConfig.adDisabled) {
            initUmeng();
            Log.i("广告TAG", "开始初始化");
            // If the SDK is already initialised, for example after an earlier launch in the same
            // process, the splash ad loads without initialising again.
            if (TTAdSdk.isInitSuccess()) {
                Log.i("广告TAG", "初始化成功1");
                loadSplashAd();
            } else {
                AdManager.init(new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {
                        Log.i("广告TAG", "初始化成功");
                        loadSplashAd();
                    }

                    @Override
                    public void fail(int code, String msg) {
                        Log.i("广告TAG", "初始化失败");
                        // Marks ads disabled for the rest of the process before leaving, so later
                        // ad code sees the failure.
                        AdConfig.adDisabled = true;
                        jumpToMain();
                    }
                });
            }
        } else {
            jumpToMain();
        }
    }

    /**
     * Builds an AdSlot from AdSizeUtils sizes and the code id, then loads a splash ad. Each
     * listener outcome either shows the ad in mSplashContainer or moves on to MainActivity.
     */
    private void loadSplashAd() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);

        float expressViewWidth = AdSizeUtils.getExpressWidth(this);
        int imageWidth = AdSizeUtils.getImageWidth(this);

        int screenHeight = AdSizeUtils.getScreenHeight(this);
        float expressViewHeight = AdSizeUtils.getExpressHeight(this, screenHeight);

        if (useSmallSplash) {

            expressViewHeight = expressViewHeight * 4.0f / 5;

            screenHeight = (int) (screenHeight * 4 / 5.0f);
        }

        adNative = AdManager.getInstance().createAdNative(this);
        // The express size is used for template ads and the image size, which has the full screen
        // height, for image ads.
        AdSlot mAdSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getCodeId())
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(imageWidth, screenHeight)
                .setDownloadType(AdConfig.vacationType == 0 ? 1 : 0)
                .build();

        // Milliseconds the SDK may take before onTimeout fires and the launcher moves on.
        int AD_TIME_OUT = 3000;
        adNative.loadSplashAd(mAdSlot, new TTAdNative.SplashAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", String.valueOf(message));
                jumpToMain();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("广告TAG", "开屏广告请求成功");
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();

                // The ad view is attached only while the container is bound and the activity is
                // not finishing; otherwise the launcher moves on at once.
                if (view != null && mSplashContainer != null && !isFinishing()) {
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);
                    mSplashContainer.setVisibility(View.VISIBLE);
                    // With ads flagged as disabled the splash still shows, but clicks are switched
                    // off on both the container and the ad view.
                    if (AdConfig.adDisabled) {
                        mSplashContainer.setClickable(false);
                        mSplashContainer.setEnabled(false);
                        view.setClickable(false);
                        view.setEnabled(false);
                    }
                } else {
                    jumpToMain();
                }

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("广告TAG", "onAdClicked");

                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d("广告TAG", "onAdSkip");
                        // Skip and countdown end both lead to the same exit, so the user reaches
                        // MainActivity either way.
                        jumpToMain();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("广告TAG", "onAdTimeOver");
                        jumpToMain();
                    }
                });
                // The download listener is attached only for ads whose interaction type is a
                // download.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {

                        // Set on the first active-download progress event and not read anywhere in
                        // the shown code.
                        boolean started = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!started) {
                                started = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                }

            }


            @Override
            public void onTimeout() {
                // A load that exceeds AD_TIME_OUT leaves the splash without an ad.
                jumpToMain();
            }
        }, AD_TIME_OUT);
    }

    /**
     * Fetches the config stored under the app's package key and fills both the app-level AdConfig
     * fields and the ad settings.
     */
    private void fetchAppConfig() {
        RxHttpNoBodyParam httpParams = RxHttp.get("api/queryConfigByKey");
        httpParams.add("key", "com.zentevia.vsco");
        httpParams.asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel adConfigModel) {
                        if (adConfigModel.getCode() == 200) {
                            Map<String, String> obj = adConfigModel.getObj();
                            if (obj != null) {

                                // Each setter receives the raw map value, which is null when a key
                                // is absent.
                                AdConfig.setAppName(obj.get("appName"));

                                AdConfig.setHuawei(obj.get("huawei"));
                                AdConfig.setVivo(obj.get("vivo"));
                                AdConfig.setXiaomi(obj.get("xiaomi"));
                                AdConfig.setOppo(obj.get("oppo"));

                                AdConfig.setThree(obj.get("three"));

                                String channel = getString(R.string.channel);
                                // Same channel rule as in fetchAdConfig, but without the
                                // status-"0" shortcut that disables ads first.
                                if (adConfigModel.getCloseAd() == -1 || (!"huawei".equals(channel) && !"vivo".equals(channel))) {
                                    AdConfig.adDisabled = "1.1".equalsIgnoreCase(obj.get(getString(R.string.channel)));
                                } else {
                                    AdConfig.adDisabled = adConfigModel.getCloseAd() == 1;
                                }

                                // From here on the steps match fetchAdConfig: the status override,
                                // the type-to-values switch, the numeric overrides and then the
                                // final key override, in the same order of precedence.
                                AdConfig.vacationType = adConfigModel.getVacation();
                                if ("0".equals(obj.get("status"))) {
                                    AdConfig.vacationType = 0;
                                    AdConfig.meizuValue = 10;
                                    AdConfig.baiduValue = 8;
                                } else {
                                    switch (AdConfig.vacationType) {
                                        case 0:
                                            AdConfig.meizuValue = 10;
                                            AdConfig.baiduValue = 8;
                                            break;
                                        case 1:
                                            AdConfig.meizuValue = 3;
                                            AdConfig.baiduValue = 3;
                                            break;
                                        case 2:
                                            AdConfig.meizuValue = 1;
                                            AdConfig.baiduValue = 1;
                                            break;
                                    }
                                }
                                String meizu = obj.get("meizu");
                                if (!TextUtils.isEmpty(meizu)) {
                                    try {
                                        AdConfig.meizuValue = Integer.parseInt(meizu);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                String baidu = obj.get("baidu");
                                if (!TextUtils.isEmpty(baidu)) {
                                    try {
                                        AdConfig.baiduValue = Integer.parseInt(baidu);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                String wandoujia = obj.get("wandoujia");
                                if ("1".equals(wandoujia)) {
                                    AdConfig.vacationType = 1;
                                    AdConfig.meizuValue = 3;
                                    AdConfig.baiduValue = 3;
                                } else if ("2".equals(wandoujia)) {
                                    AdConfig.vacationType = 2;
                                    AdConfig.meizuValue = 1;
                                    AdConfig.baiduValue = 1;
                                }
                            } else {
                                AdConfig.adDisabled = adConfigModel.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adDisabled = adConfigModel.getCloseAd() == 1;
                        }
                        // Every successful reply continues the launch, whether or not obj was
                        // present.
                        scheduleAdInit();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shares retryCount with fetchAdConfig, so failures counted by one request
                        // reduce the retries left for the other.
                        if (retryCount > 2) {
                            scheduleAdInit();
                        } else {
                            retryCount++;
                            fetchAppConfig();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Final gate before ads: an empty code id disables them, so initAdAndLaunch goes straight to
     * MainActivity.
     */
    private void scheduleAdInit() {
        if (TextUtils.isEmpty(AdConfig.getCodeId())){
            AdConfig.adDisabled = true;
        }
        // The one-second delay runs on the calling thread's looper, which is the main thread
        // because the config observers receive results there.
        new Handler().postDelayed(this::initAdAndLaunch, 1000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initViews() {
        // This flag means an existing task was brought to the front, for example by tapping the
        // icon again, so the launcher finishes instead of replaying the splash.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Both ad style fields start at 0 on every fresh launch.
        AdConfig.adStyleA = 0;
        AdConfig.adStyleB = 0;

        // The app-level config is used when the switch value is "1" or no code id is known yet;
        // otherwise the ad config is requested, keyed by the switch value.
        if ("1".equals(AdConfig.getSwitchValue()) || TextUtils.isEmpty(AdConfig.getCodeId())) {
            fetchAppConfig();
        } else {
            fetchAdConfig();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so that this activity closes with no transition animation.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /* 隐藏标题栏 */
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        /* 隐藏状态栏 */
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Both window calls come before super.onCreate because requestWindowFeature must run
        // before any content view is set.
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        // Detaches the splash ad view before the activity is torn down.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        super.onDestroy();
    }
}
