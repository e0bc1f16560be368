/*
 * Runs a live camera preview with five toggle buttons that open settings panels or switch preview
 * effects. initViews builds the camera view and engine, wires the buttons and a back button, and
 * loads a banner. A click on a mirror button only records the view and requests an interstitial
 * ad; the toggle logic itself runs in updateSelection, which reads that recorded view. The panel
 * fragments are built with this activity, and setBeautyLevel and setFilterType forward to the
 * engine, so both need initCamera to have set magicEngine first. The camera is released through
 * CameraEngine when the activity is destroyed.
 */
package com.zentevia.vsco.activty;

import android.annotation.SuppressLint;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentTransaction;

import com.zentevia.vsco.R;
import com.zentevia.vsco.ViewIds;
import com.zentevia.vsco.ad.AdBaseActivity;
import com.zentevia.vsco.base.BaseFragment;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.cyvevel.three.mirror.fragment.BeautyLevelFragment;
import com.cyvevel.three.mirror.fragment.BrightnessFragment;
import com.cyvevel.three.mirror.fragment.FilterMirrorFragment;
import com.zero.magicshow.core.filter.utils.MagicFilterType;
import com.zero.magicshow.core.widget.MagicCameraView;
import com.zero.magicshow.core.MagicEngine;
import com.zero.magicshow.core.camera.CameraEngine;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

/**
 * Holds the engine and camera view created in initCamera. The three panel fragments are created on
 * first use and then reused, and currentFragment tracks which one fl_mirror is showing.
 */
public final class MirrorActivity extends AdBaseActivity implements View.OnClickListener {

    /**
     * Maps Integer view ids to views for findViewCached; created on the first lookup.
     */
    private HashMap viewCache;

    /**
     * Set once by initCamera; every method here that reads it throws an uninitialized-property
     * exception if it is still null.
     */
    private MagicEngine magicEngine;
    /**
     * The preview view built in initCamera, added to cameraContainer and given to the engine
     * builder; updateSelection calls l() on it for cbMirror4.
     */
    private MagicCameraView cameraView;

    /**
     * Created the first time cbMirror1 is turned on and reused afterwards, so showFragment only
     * has to show it again.
     */
    private BeautyLevelFragment beautyLevelFragment;
    /**
     * Created the first time cbMirror2 is turned on and reused afterwards.
     */
    private BrightnessFragment brightnessFragment;
    /**
     * Created the first time cbMirror5 is turned on and reused afterwards.
     */
    private FilterMirrorFragment filterFragment;
    /**
     * The fragment most recently passed to showFragment; null until the first panel opens, and it
     * is the one hidden when another panel is shown.
     */
    private BaseFragment currentFragment;

    /**
     * Set by onClick and read by updateSelection to pick which button's toggle to apply; null
     * until the first click.
     */
    private View lastClickedView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mirror;
    }

    @Override
    protected void initViews() {
        // initCamera runs before the buttons are wired; the toggle branches read magicEngine and
        // cameraView and throw if either is still null.
        initCamera();
        bindClickListeners();
        loadBanner((FrameLayout) findViewCached(ViewIds.bannerContainer));
        // The back button finishes the activity directly and does not go through onClick, so it
        // records no view and requests no ad.
        findViewCached(ViewIds.btnBack).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                MirrorActivity.this.finish();
            }
        });
    }

    @Override
    protected boolean useSwipeBack() {
        // Returns false to opt this screen out of the base class's swipe-back handling.
        return false;
    }

    /**
     * Replaces any existing camera view with a new one, hooks up touch and delayed callbacks, adds
     * it to cameraContainer, then builds the engine from it and starts its preview. The suppression covers
     * the touch listener, which never calls performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initCamera() {
        ((FrameLayout) findViewCached(ViewIds.cameraContainer)).removeAllViews();
        // cameraContainer has just been emptied, so after addView below it holds only this new
        // view.
        MagicCameraView magicCameraView = new MagicCameraView(this, 1);
        cameraView = magicCameraView;
        if (magicCameraView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("magicCameraView");
            throw null;
        }
        if (magicCameraView != null) {
            // Passing false keeps the camera surface behind the activity window rather than on top
            // of it, so views drawn over the container stay visible.
            magicCameraView.setZOrderOnTop(false);
        }
        GLSurfaceView touchView = cameraView;
        if (touchView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("magicCameraView");
            throw null;
        }
        if (touchView != null) {
            // Every touch on the preview calls CameraEngine.focus(), and the delayed task below calls it once
            // more.
            touchView.setOnTouchListener(MirrorTouchListener.INSTANCE);
        }
        GLSurfaceView delayedView = cameraView;
        if (delayedView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("magicCameraView");
            throw null;
        }
        if (delayedView != null) {
            // The delay is in milliseconds; the task runs once on the UI thread about two seconds
            // after being posted.
            delayedView.postDelayed(MirrorDelayedTask.INSTANCE, 2000L);
        }
        FrameLayout frameLayout = (FrameLayout) findViewCached(ViewIds.cameraContainer);
        MagicCameraView addedView = cameraView;
        if (addedView != null) {
            // The order is fixed: the view goes into the container, then the engine is built from
            // that view, then its preview is started.
            frameLayout.addView(addedView);
            MagicEngine.Builder builder = new MagicEngine.Builder();
            MagicCameraView engineView = cameraView;
            if (engineView != null) {
                // checkNotNullExpressionValue throws at once if the builder returns null, so
                // magicEngine is never left holding null on the normal path.
                MagicEngine builtEngine = builder.build(engineView);
                Intrinsics.checkNotNullExpressionValue(builtEngine, "MagicEngine.Builder().build(magicCameraView)");
                magicEngine = builtEngine;
                if (builtEngine != null) {
                    // This return is the only normal exit of initCamera; every other path ends in
                    // a throw.
                    builtEngine.startPreview();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("magicEngine");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("magicCameraView");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("magicCameraView");
        throw null;
    }

    /**
     * All five mirror buttons share this activity's onClick, so each press goes through the same
     * record-and-ad step; the back button is wired separately in initViews.
     */
    private void bindClickListeners() {
        findViewCached(ViewIds.cbMirror1).setOnClickListener(this);
        findViewCached(ViewIds.cbMirror2).setOnClickListener(this);
        findViewCached(ViewIds.cbMirror3).setOnClickListener(this);
        findViewCached(ViewIds.cbMirror4).setOnClickListener(this);
        findViewCached(ViewIds.cbMirror5).setOnClickListener(this);
    }

    /**
     * Applies the toggle for the button stored in lastClickedView after the base class's own
     * handling. Buttons 1, 2 and 5 flip their selected state; when turned on they show their panel
     * in fl_mirror and clear the other panel buttons, and when turned off they hide fl_mirror.
     * Button 3 switches the engine between h() (on) and g() (off), and button 4 passes its new
     * state to cameraView.l(). Every branch that clears a selected cbMirror3 calls g() first, so
     * the engine follows that button.
     */
    @Override
    protected void updateSelection() {
        super.updateSelection();
        View view = lastClickedView;
        if (Intrinsics.areEqual(view, findViewCached(ViewIds.cbMirror1))) {
            ImageButton mirror1 = (QMUIAlphaImageButton) findViewCached(ViewIds.cbMirror1);
            Intrinsics.checkNotNullExpressionValue(mirror1, "cb_mirror1");
            ImageButton mirror1Before = (QMUIAlphaImageButton) findViewCached(ViewIds.cbMirror1);
            Intrinsics.checkNotNullExpressionValue(mirror1Before, "cb_mirror1");
            // Flips cbMirror1; the fresh read just below decides whether its panel opens or
            // closes.
            mirror1.setSelected(!mirror1Before.isSelected());
            ImageButton mirror1After = (QMUIAlphaImageButton) findViewCached(ViewIds.cbMirror1);
            Intrinsics.checkNotNullExpressionValue(mirror1After, "cb_mirror1");
            // Turning the button off only hides fl_mirror; the beauty fragment stays added and
            // currentFragment is unchanged, so turning it on again just shows it.
            if (!mirror1After.isSelected()) {
                FrameLayout container = (FrameLayout) findViewCached(ViewIds.flMirror);
                Intrinsics.checkNotNullExpressionValue(container, "fl_mirror");
                container.setVisibility(View.GONE);
                return;
            }
            // Built on first use and kept, so its state survives closing and reopening the panel.
            if (beautyLevelFragment == null) {
                beautyLevelFragment = new BeautyLevelFragment(this);
            }
            BeautyLevelFragment beautyFragment = beautyLevelFragment;
            Intrinsics.checkNotNull(beautyFragment);
            showFragment(beautyFragment);
            // Only cbMirror2 is cleared here; cbMirror4 keeps its state in this branch.
            ImageButton mirror2 = (QMUIAlphaImageButton) findViewCached(ViewIds.cbMirror2);
            Intrinsics.checkNotNullExpressionValue(mirror2, "cb_mirror2");
            mirror2.setSelected(false);
            ImageButton mirror3 = (QMUIAlphaImageButton) findViewCached(ViewIds.cbMirror3);
            Intrinsics.checkNotNullExpressionValue(mirror3, "cb_mirror3");
            // Example: with cbMirror3 on, pressing cbMirror1 shows the beauty panel, clears
            // cbMirror2, calls g(), and clears cbMirror3 and cbMirror5; with cbMirror3 off, only
            // cbMirror2 and cbMirror5 are cleared.
            if (!mirror3.isSelected()) {
                ImageButton mirror5 = (QMUIAlphaImageButton) findViewCached(ViewIds.cbMirror5);
                Intrinsics.checkNotNullExpressionValue(mirror5, "cb_mirror5");
                mirror5.setSelected(false);
                return;
            }
            MagicEngine engine = magicEngine;
            if (engine != null) {
                engine.g();
                ImageButton mirror3Reset = (QMUIAlphaImageButton) findViewCached(ViewIds.cbMirror3);
                Intrinsics.checkNotNullExpressionValue(mirror3Reset, "cb_mirror3");
                mirror3Reset.setSelected(false);
                ImageButton mirror5 = (QMUIAlphaImageButton) findViewCached(ViewIds.cbMirror5);
                Intrinsics.checkNotNullExpressionValue(mirror5, "cb_mirror5");
                mirror5.setSelected(false);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("magicEngine");
            throw null;
        } else if (Intrinsics.areEqual(view, findViewCached(ViewIds.cbMirror2))) {
            ImageButton mirror2 = (QMUIAlphaImageButton) findViewCached(ViewIds.cbMirror2);
            Intrinsics.checkNotNullExpressionValue(mirror2, "cb_mirror2");
            ImageButton mirror2Before = (QMUIAlphaImageButton) findViewCached(ViewIds.cbMirror2);
            Intrinsics.checkNotNullExpressionValue(mirror2Before, "cb_mirror2");
            mirror2.setSelected(!mirror2Before.isSelected());
            ImageButton mirror2After = (QMUIAlphaImageButton) findViewCached(ViewIds.cbMirror2);
            Intrinsics.checkNotNullExpressionValue(mirror2After, "cb_mirror2");
            if (!mirror2After.isSelected()) {
                FrameLayout container = (FrameLayout) findViewCached(ViewIds.flMirror);
                Intrinsics.checkNotNullExpressionValue(container, "fl_mirror");
                container.setVisibility(View.GONE);
                return;
            }
            if (brightnessFragment == null) {
                brightnessFragment = new BrightnessFragment(this);
            }
            BrightnessFragment brightness = brightnessFragment;
            Intrinsics.checkNotNull(brightness);
            showFragment(brightness);
            ImageButton mirror1 = (QMUIAlphaImageButton) findViewCached(ViewIds.cbMirror1);
            Intrinsics.checkNotNullExpressionValue(mirror1, "cb_mirror1");
            mirror1.setSelected(false);
            ImageButton mirror3 = (QMUIAlphaImageButton) findViewCached(ViewIds.cbMirror3);
            Intrinsics.checkNotNullExpressionValue(mirror3, "cb_mirror3");
            if (!mirror3.isSelected()) {
                ImageButton mirror5 = (QMUIAlphaImageButton) findViewCached(ViewIds.cbMirror5);
                Intrinsics.checkNotNullExpressionValue(mirror5, "cb_mirror5");
                mirror5.setSelected(false);
                return;
            }
            MagicEngine engine = magicEngine;
            if (engine != null) {
                engine.g();
                ImageButton mirror3Reset = (QMUIAlphaImageButton) findViewCached(ViewIds.cbMirror3);
                Intrinsics.checkNotNullExpressionValue(mirror3Reset, "cb_mirror3");
                mirror3Reset.setSelected(false);
                ImageButton mirror5 = (QMUIAlphaImageButton) findViewCached(ViewIds.cbMirror5);
                Intrinsics.checkNotNullExpressionValue(mirror5, "cb_mirror5");
                mirror5.setSelected(false);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("magicEngine");
            throw null;
        } else if (Intrinsics.areEqual(view, findViewCached(ViewIds.cbMirror3))) {
            ImageButton mirror3 = (QMUIAlphaImageButton) findViewCached(ViewIds.cbMirror3);
            Intrinsics.checkNotNullExpressionValue(mirror3, "cb_mirror3");
            ImageButton mirror3Before = (QMUIAlphaImageButton) findViewCached(ViewIds.cbMirror3);
            Intrinsics.checkNotNullExpressionValue(mirror3Before, "cb_mirror3");
            mirror3.setSelected(!mirror3Before.isSelected());
            ImageButton mirror3After = (QMUIAlphaImageButton) findViewCached(ViewIds.cbMirror3);
            Intrinsics.checkNotNullExpressionValue(mirror3After, "cb_mirror3");
            if (mirror3After.isSelected()) {
                MagicEngine engine = magicEngine;
                if (engine != null) {
                    engine.h();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("magicEngine");
                    throw null;
                }
            } else {
                MagicEngine engine = magicEngine;
                if (engine != null) {
                    engine.g();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("magicEngine");
                    throw null;
                }
            }
            ImageButton mirror1 = (QMUIAlphaImageButton) findViewCached(ViewIds.cbMirror1);
            Intrinsics.checkNotNullExpressionValue(mirror1, "cb_mirror1");
            mirror1.setSelected(false);
            ImageButton mirror2 = (QMUIAlphaImageButton) findViewCached(ViewIds.cbMirror2);
            Intrinsics.checkNotNullExpressionValue(mirror2, "cb_mirror2");
            mirror2.setSelected(false);
            ImageButton mirror5 = (QMUIAlphaImageButton) findViewCached(ViewIds.cbMirror5);
            Intrinsics.checkNotNullExpressionValue(mirror5, "cb_mirror5");
            mirror5.setSelected(false);
            FrameLayout container = (FrameLayout) findViewCached(ViewIds.flMirror);
            Intrinsics.checkNotNullExpressionValue(container, "fl_mirror");
            container.setVisibility(View.GONE);
        } else if (Intrinsics.areEqual(view, findViewCached(ViewIds.cbMirror4))) {
            ImageButton mirror4 = (QMUIAlphaImageButton) findViewCached(ViewIds.cbMirror4);
            Intrinsics.checkNotNullExpressionValue(mirror4, "cb_mirror4");
            ImageButton mirror4Before = (QMUIAlphaImageButton) findViewCached(ViewIds.cbMirror4);
            Intrinsics.checkNotNullExpressionValue(mirror4Before, "cb_mirror4");
            mirror4.setSelected(!mirror4Before.isSelected());
            MagicCameraView magicCameraView = cameraView;
            if (magicCameraView != null) {
                ImageButton mirror4After = (QMUIAlphaImageButton) findViewCached(ViewIds.cbMirror4);
                Intrinsics.checkNotNullExpressionValue(mirror4After, "cb_mirror4");
                magicCameraView.l(mirror4After.isSelected());
                ImageButton mirror1 = (QMUIAlphaImageButton) findViewCached(ViewIds.cbMirror1);
                Intrinsics.checkNotNullExpressionValue(mirror1, "cb_mirror1");
                mirror1.setSelected(false);
                ImageButton mirror2 = (QMUIAlphaImageButton) findViewCached(ViewIds.cbMirror2);
                Intrinsics.checkNotNullExpressionValue(mirror2, "cb_mirror2");
                mirror2.setSelected(false);
                ImageButton mirror3 = (QMUIAlphaImageButton) findViewCached(ViewIds.cbMirror3);
                Intrinsics.checkNotNullExpressionValue(mirror3, "cb_mirror3");
                // Example: cbMirror3 on and cbMirror4 pressed: l() receives the new cbMirror4
                // state, g() is called, and cbMirror3 is cleared; with cbMirror3 off the engine is
                // left alone.
                if (mirror3.isSelected()) {
                    MagicEngine engine = magicEngine;
                    if (engine != null) {
                        engine.g();
                        ImageButton mirror3Reset = (QMUIAlphaImageButton) findViewCached(ViewIds.cbMirror3);
                        Intrinsics.checkNotNullExpressionValue(mirror3Reset, "cb_mirror3");
                        mirror3Reset.setSelected(false);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("magicEngine");
                        throw null;
                    }
                }
                ImageButton mirror5 = (QMUIAlphaImageButton) findViewCached(ViewIds.cbMirror5);
                Intrinsics.checkNotNullExpressionValue(mirror5, "cb_mirror5");
                mirror5.setSelected(false);
                FrameLayout container = (FrameLayout) findViewCached(ViewIds.flMirror);
                Intrinsics.checkNotNullExpressionValue(container, "fl_mirror");
                container.setVisibility(View.GONE);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("magicCameraView");
            throw null;
        } else if (Intrinsics.areEqual(view, findViewCached(ViewIds.cbMirror5))) {
            ImageButton mirror5 = (QMUIAlphaImageButton) findViewCached(ViewIds.cbMirror5);
            Intrinsics.checkNotNullExpressionValue(mirror5, "cb_mirror5");
            ImageButton mirror5Before = (QMUIAlphaImageButton) findViewCached(ViewIds.cbMirror5);
            Intrinsics.checkNotNullExpressionValue(mirror5Before, "cb_mirror5");
            mirror5.setSelected(!mirror5Before.isSelected());
            ImageButton mirror5After = (QMUIAlphaImageButton) findViewCached(ViewIds.cbMirror5);
            Intrinsics.checkNotNullExpressionValue(mirror5After, "cb_mirror5");
            if (!mirror5After.isSelected()) {
                FrameLayout container = (FrameLayout) findViewCached(ViewIds.flMirror);
                Intrinsics.checkNotNullExpressionValue(container, "fl_mirror");
                container.setVisibility(View.GONE);
                return;
            }
            if (filterFragment == null) {
                filterFragment = new FilterMirrorFragment(this);
            }
            FilterMirrorFragment filterMirrorFragment = filterFragment;
            Intrinsics.checkNotNull(filterMirrorFragment);
            showFragment(filterMirrorFragment);
            ImageButton mirror1 = (QMUIAlphaImageButton) findViewCached(ViewIds.cbMirror1);
            Intrinsics.checkNotNullExpressionValue(mirror1, "cb_mirror1");
            mirror1.setSelected(false);
            ImageButton mirror2 = (QMUIAlphaImageButton) findViewCached(ViewIds.cbMirror2);
            Intrinsics.checkNotNullExpressionValue(mirror2, "cb_mirror2");
            mirror2.setSelected(false);
            ImageButton mirror3 = (QMUIAlphaImageButton) findViewCached(ViewIds.cbMirror3);
            Intrinsics.checkNotNullExpressionValue(mirror3, "cb_mirror3");
            if (mirror3.isSelected()) {
                MagicEngine engine = magicEngine;
                if (engine != null) {
                    engine.g();
                    ImageButton mirror3Reset = (QMUIAlphaImageButton) findViewCached(ViewIds.cbMirror3);
                    Intrinsics.checkNotNullExpressionValue(mirror3Reset, "cb_mirror3");
                    mirror3Reset.setSelected(false);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("magicEngine");
                    throw null;
                }
            }
        }
    }

    /**
     * Makes one panel fragment the content of fl_mirror. A fragment is added to fl_mirror the
     * first time and only shown afterwards, and the previous current fragment is hidden in the
     * same transaction, so only the newest panel is left visible. Example: beauty then brightness
     * adds brightness and hides beauty; beauty again shows beauty and hides brightness.
     */
    private void showFragment(BaseFragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "supportFragmentManager.beginTransaction()");
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_mirror, fragment);
        }
        BaseFragment current = currentFragment;
        // Passing the fragment that is already current skips the hide, so it simply stays shown.
        if (current != null && !Intrinsics.areEqual(current, fragment)) {
            BaseFragment toHide = currentFragment;
            Intrinsics.checkNotNull(toHide);
            transaction.hide(toHide);
        }
        currentFragment = fragment;
        // commit() schedules the transaction to run later on the main thread rather than running
        // it at once.
        transaction.commit();
        ((FrameLayout) findViewCached(ViewIds.flMirror)).postDelayed(new Runnable() {
            @Override
            public final void run() {
                // updateSelection may have set fl_mirror to GONE; it is made visible again here,
                // 100 ms after the transaction was committed.
                FrameLayout frameLayout = (FrameLayout) MirrorActivity.this.findViewCached(ViewIds.flMirror);
                Intrinsics.checkNotNullExpressionValue(frameLayout, "fl_mirror");
                frameLayout.setVisibility(View.VISIBLE);
            }
        }, 100L);
    }

    /**
     * Returns the view for the given id, calling findViewById only on the first lookup and serving
     * later ones from viewCache. A lookup that finds no view stores null, which reads back as a
     * miss, so that id is searched again on each call.
     */
    public View findViewCached(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        Object obj = viewCache.get(Integer.valueOf(i));
        View view = (View) obj;
        if (obj == null) {
            View findViewById = findViewById(i);
            viewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }

    /**
     * Passes the level to the engine unchanged, with no range check here; throws if initCamera has
     * not set magicEngine.
     */
    public final void setBeautyLevel(int level) {
        MagicEngine engine = magicEngine;
        if (engine != null) {
            engine.setBeautyLevel(level);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("magicEngine");
            throw null;
        }
    }

    /**
     * Throws at once on a null type before touching the engine, then hands the type to setFilter;
     * throws if magicEngine is unset.
     */
    public final void setFilterType(MagicFilterType filterType) {
        Intrinsics.checkNotNullParameter(filterType, "type");
        MagicEngine engine = magicEngine;
        if (engine != null) {
            engine.setFilter(filterType);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("magicEngine");
            throw null;
        }
    }

    /**
     * Only records the pressed button and requests an interstitial ad; the toggle itself is
     * applied in updateSelection, which reads lastClickedView.
     */
    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        lastClickedView = v;
        showInterstitialAd();
    }

    @Override
    protected void onDestroy() {
        // The camera is released through the static CameraEngine call rather than through
        // magicEngine or cameraView.
        super.onDestroy();
        CameraEngine.releaseCamera(true);
    }
}
