/*
 * Camera magnifier screen. Once camera permission is granted it places a MagicCameraView in a
 * container and builds the engine on it, and the camera and its parameters are kept only when the
 * engine's open callback fires. Until that callback fires, flash, focus and touch handling do
 * nothing. The seek bar drives the zoom, the flash button toggles torch mode on a worker thread,
 * and capture scales the picture to the top image view's size, saves it and opens
 * PreviewPhotoActivity with its path. View lookups go through findView's cache.
 */
package com.zentevia.vsco.activty;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zentevia.vsco.App;
import com.zentevia.vsco.R;
import com.zentevia.vsco.ViewIds;
import com.zentevia.vsco.ad.AdBaseActivity;
import com.zentevia.vsco.util.PermissionHelper;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.quexin.pickmedialib.MediaSaver;
import com.zero.magicshow.core.widget.MagicCameraView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.zero.magicshow.core.MagicEngine;
import com.zero.magicshow.core.camera.CameraEngine;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public final class MagnifierActivity extends AdBaseActivity implements View.OnTouchListener {
    private Camera camera;
    private Camera.Parameters cameraParameters;
    private MagicEngine magnifier;
    private int zoomLevel;
    private HashMap viewCache;

    /**
     * Static accessors that take the instance explicitly; the anonymous inner classes below use
     * them to reach private state and methods.
     */
    public static final Camera getCamera(MagnifierActivity $this) {
        return $this.camera;
    }

    public static final Camera.Parameters getCameraParameters(MagnifierActivity $this) {
        return $this.cameraParameters;
    }

    public static final void startPreviewFromPermission(MagnifierActivity $this) {
        $this.initCameraView();
    }

    public static final void setZoomLevel(MagnifierActivity $this, int level) {
        $this.zoomLevel = level;
    }

    public static final void capturePhotoStatic(MagnifierActivity $this) {
        $this.capturePhoto();
    }


    private boolean isFlashing;

    /**
     * Reads the current state from the flash button's drawable level, where 1 means on. Level 1
     * sets the flash off and shows level 2; any other level sets torch mode and shows level 1.
     * Because initViews starts at level 2, the first tap turns the torch on.
     */
    private void toggleFlash() {
        if (this.camera == null) {
        } else {
            if (!isFlashing) {
                (new Thread(new Runnable() {
                    @Override
                    public final void run() {
                        QMUIAlphaImageButton ib = (QMUIAlphaImageButton) findView(ViewIds.iv_magnifier2);
                        Drawable icon = ib.getDrawable();
                        final boolean isOn = icon.getLevel() == 1;
                        Camera.Parameters parameters = MagnifierActivity.getCameraParameters(MagnifierActivity.this);
                        Camera activeCamera;
                        if (isOn) {
                            if (parameters != null) {
                                parameters.setFlashMode("off");
                            }

                            activeCamera = MagnifierActivity.getCamera(MagnifierActivity.this);
                            if (activeCamera != null) {
                                // The cached Parameters object has to be passed back through
                                // setParameters, or the new flash mode never reaches the camera.
                                activeCamera.setParameters(MagnifierActivity.getCameraParameters(MagnifierActivity.this));
                            }
                        } else {
                            if (parameters != null) {
                                parameters.setFlashMode("torch");
                            }

                            activeCamera = MagnifierActivity.getCamera(MagnifierActivity.this);
                            if (activeCamera != null) {
                                activeCamera.setParameters(MagnifierActivity.getCameraParameters(MagnifierActivity.this));
                            }
                        }

                        activeCamera = MagnifierActivity.getCamera(MagnifierActivity.this);
                        if (activeCamera != null) {
                            // Focusing again after each flash change keeps the preview sharp under
                            // the new lighting.
                            activeCamera.autoFocus(null);
                        }

                        // The icon change is posted to the UI thread, because views must not be
                        // changed from the worker thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                QMUIAlphaImageButton button;
                                int level;
                                if (isOn) {
                                    button = (QMUIAlphaImageButton) findView(ViewIds.iv_magnifier2);
                                    level = 2;
                                } else {
                                    button = (QMUIAlphaImageButton) findView(ViewIds.iv_magnifier2);
                                    level = 1;
                                }

                                button.setImageLevel(level);
                            }
                        });
                    }
                })).start();
            }

        }
    }

    /**
     * Asks for camera permission and starts the preview only when every requested permission is
     * granted; a partial grant shows a toast instead.
     */
    private void requestCameraPermission() {
        XXPermissions permissionRequest = XXPermissions.with(context);
        permissionRequest.permission(new String[]{"android.permission.CAMERA"});
        permissionRequest.request(new OnPermissionCallback() {
            @Override
            public void onGranted(List permissions, boolean isAllGranted) {
                if (isAllGranted) {
                    MagnifierActivity.startPreviewFromPermission(MagnifierActivity.this);
                } else {
                    Toast.makeText(MagnifierActivity.this, "没有权限，无法操作放大镜！", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onDenied(List permissions, boolean never) {
                OnPermissionCallback.super.onDenied(permissions, never);
            }
        });
    }

    @SuppressLint({"ClickableViewAccessibility"})
    private void initCameraView() {
        if (!XXPermissions.isGranted(this, new String[]{"android.permission.CAMERA"})) {
        } else {
            if (this.magnifier != null) {
                return;
            }

            ((FrameLayout) this.findView(ViewIds.camera_container)).removeAllViews();
            ((FrameLayout) this.findView(ViewIds.camera_container)).removeAllViews();
            final MagicCameraView cameraView = new MagicCameraView(this);
            cameraView.setZOrderOnTop(false);
            ((FrameLayout) this.findView(ViewIds.camera_container)).addView(cameraView);
            // Each touch on the preview asks CameraEngine to focus, and a second focus is
            // scheduled 2000 ms after the view is added.
            cameraView.setOnTouchListener(PreviewTouchListener.INSTANCE);
            this.magnifier = new MagicEngine.Builder().build(cameraView);
            cameraView.postDelayed(PreviewRunnable.INSTANCE, 2000L);
            // The camera and its parameters are stored only through this callback, so they stay
            // null until the engine opens the camera.
            CameraEngine.setCameraListener(new CameraEngine.CameraListener() {
                @Override
                public void onCameraOpened(Camera openCamera) {
                    camera = openCamera;
                    cameraParameters = openCamera.getParameters();
                }
            });
        }
    }

    /**
     * Scales the captured picture to the top image's size. For example, a 1440×2560 picture with a
     * 1080×1920 top image gives factors of 0.75 and 0.75 and a 1080×1920 result. The result is
     * saved under the app picture path, and its file path is passed to PreviewPhotoActivity as
     * "path".
     */
    private void capturePhoto() {
        if (this.magnifier != null) {
            MagicEngine engine = this.magnifier;

            engine.takePicture(new MagicCameraView.TakePictureCallback() {
                @Override
                public final void onPictureTaken(Bitmap bitmap, int width, int height) {
                    Bitmap topBitmap = MediaSaver.viewToBitmap((ImageView) findView(ViewIds.iv_top));
                    Matrix matrix = new Matrix();
                    float topWidth = topBitmap.getWidth();
                    float yScale = (float) topBitmap.getHeight() / bitmap.getHeight();
                    matrix.postScale(topWidth / bitmap.getWidth(), yScale);
                    Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    String filePath = MediaSaver.saveBitmap(MagnifierActivity.this, result, App.getContext().getPicturePath());
                    AnkoInternals.internalStartActivity(MagnifierActivity.this, PreviewPhotoActivity.class, new Pair[]{TuplesKt.to("path", filePath)});
                }
            });
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_magnifier;
    }

    @Override
    protected void initViews() {
        ((QMUIAlphaImageButton) this.findView(ViewIds.iv_magnifier2)).setImageLevel(2);
        this.requestCameraPermission();
        this.loadBanner((FrameLayout) this.findView(ViewIds.ad_container));


        ((SeekBar) this.findView(ViewIds.seek_bar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setZoomLevel(MagnifierActivity.this, progress);
                // The label uses integer division, so a progress of 25 shows "2x" and any progress
                // below 10 shows "0x".
                CameraEngine.setZoom(progress);
                ((TextView) findView(ViewIds.tv_zoom)).setText(progress / 10 + "x");
            }
        });
    }

    /**
     * Caches lookups by id; a null result is stored too, but since get then returns null, the id
     * is looked up again on the next call.
     */
    public View findView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Camera activeCamera = this.camera;
        if (activeCamera != null) {
            // Releases the camera so that other apps can open it, and clears the reference so
            // later callbacks see no camera.
            activeCamera.release();
        }

        this.camera = null;
    }

    /**
     * Tells the buttons apart by comparing the clicked view with the cached views; capture runs
     * only after both storage permissions are granted.
     */
    public final void onImgBtnClick(View v) {
        if (v == this.findView(ViewIds.iv_back)) {
            this.finish();
        } else if (v == this.findView(ViewIds.iv_magnifier2)) {
            this.toggleFlash();
        } else if (v == this.findView(ViewIds.iv_capture)) {
            PermissionHelper.request(this, new PermissionHelper.Callback() {
                @Override
                public void onGranted() {
                    MagnifierActivity.capturePhotoStatic(MagnifierActivity.this);
                }
            }, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        }
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouch(View v, MotionEvent event) {
        Camera activeCamera = this.camera;
        if (activeCamera == null) {
            return true;
        } else {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.setPressed(true);
                Calendar instance = Calendar.getInstance();
                instance.getTimeInMillis();
            }

            return true;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each time the window regains focus, autofocus is triggered again.
        if (hasFocus) {
            try {
                Camera activeCamera = this.camera;
                if (activeCamera != null) {
                    activeCamera.autoFocus(null);
                }
            } catch (final Exception ex) {
                ex.printStackTrace();

                // If autofocus throws, the camera is released, its reference is cleared and
                // initCameraView is called, with any second failure only printed.
                try {
                    Camera retryCamera = this.camera;
                    if (retryCamera != null) {
                        retryCamera.release();
                    }

                    this.camera = null;
                    this.initCameraView();
                    retryCamera = this.camera;
                    if (retryCamera != null) {
                        retryCamera.autoFocus(null);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }

            }

        }
    }
}
