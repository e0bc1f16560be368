/*
 * Runs a live camera preview with a filter strip, a sticker overlay, flash, camera switching,
 * aspect-ratio and countdown controls, then merges the captured frame and the stickers into one
 * bitmap. initViews reads an optional starting filter from the intent and requests permissions.
 * Only once permission is granted does setupCamera build the preview and wire every control, so
 * the buttons do nothing before that. The chosen ratio and countdown are kept in ratioMode and
 * countdownSeconds; ratioMode sets both the heights of the top and bottom bars on screen and how
 * capturePhoto crops the result. The finished bitmap is stored in PhotoHolder.bitmap, and then
 * PhotoActivity is started.
 */
package com.zentevia.vsco.activty

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.zentevia.vsco.R
import com.zentevia.vsco.ViewIds
import com.zentevia.vsco.ad.AdBaseActivity
import com.zentevia.vsco.adapter.FilterAdapter
import com.zentevia.vsco.adapter.StickerAdapter
import com.zentevia.vsco.util.PhotoHolder
import com.zentevia.vsco.util.PermissionHelper
import com.zentevia.vsco.util.ThisUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.util.QMUIDirection
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import com.qmuiteam.qmui.widget.popup.QMUIQuickAction
import com.quexin.pickmedialib.MediaSaver
import com.zero.magicshow.common.utils.Constants
import com.zero.magicshow.core.camera.MagicEngineHelper
import com.zero.magicshow.core.filter.utils.MagicFilterType
import com.zero.magicshow.core.widget.MagicCameraView
import com.zero.magicshow.stickers.StickerHelper
import com.zero.magicshow.stickers.StickerView
import com.zero.magicshow.widget.CountdownView

import org.jetbrains.anko.startActivity

class CameraActivity : AdBaseActivity() {

    //屏幕比例：1、9：16 2、4：3 3、1:1
    private var ratioMode = 1

    //默认滤镜是无
    private var filterType = MagicFilterType.NONE

    //默认延时时间是0
    private var countdownSeconds = 0

    /**
     * Null until setupCamera runs after permission is granted. Every use goes through ?., so
     * selecting a filter or capturing before then does nothing.
     */
    private var cameraView: MagicCameraView? = null

    override fun getLayoutId(): Int = R.layout.activity_camera

    override fun initViews() {
        //获取传递进来的相机滤镜数据
        if (intent.hasExtra("filterType")) {
            // If the extra is absent, filterType stays NONE and no filter is preselected. If the
            // extra is present but not a MagicFilterType, this cast throws.
            filterType = intent.getSerializableExtra("filterType") as MagicFilterType
        }

        findViewById<ImageView>(ViewIds.iv_back).setOnClickListener { finish() }


        // 设置相机activity页面切换动画
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)

        initView()


        // setupCamera is called only from onGranted. Without that callback, the preview and every
        // control listener set up there are never created.
        PermissionHelper.request(this, object : PermissionHelper.Callback {
            override fun onGranted() {
                setupCamera()
            }
        }, "android.permission.MANAGE_EXTERNAL_STORAGE", "android.permission.CAMERA")
        loadBanner(findViewById(ViewIds.fl_ad))

    }


    private fun initView() {


    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupCamera() {
        // Clearing fl_camera first means a repeated grant callback replaces the preview instead of
        // stacking a second MagicCameraView.
        findViewById<FrameLayout>(ViewIds.fl_camera).removeAllViews()
        cameraView = MagicCameraView(this)
        // With false, the preview surface is not placed above the window, so views drawn over
        // fl_camera can still be seen.
        cameraView?.setZOrderOnTop(false)

        // Touches on the preview are passed on, never consumed
        cameraView?.setOnTouchListener { _, _ ->
            MagicEngineHelper.focus()
            false
        }
        // Requests one focus two seconds after the preview is created, without waiting for a
        // touch.
        cameraView?.postDelayed({ MagicEngineHelper.focus() }, 2000)

        findViewById<FrameLayout>(ViewIds.fl_camera).addView(cameraView)


        println(findViewById<StickerView>(ViewIds.sticker_view))
        // Touches that land on the sticker layer arrive here rather than at the preview. This
        // handler therefore refocuses and closes both panels itself.
        findViewById<StickerView>(ViewIds.sticker_view).setMyOnTouchListener(object : StickerView.MyOnTouchListener {
            override fun onTouch() {
                MagicEngineHelper.focus()
                hideFilterPanel()
                hideStickerPanel()
            }
        })

        findViewById<QMUIAlphaImageButton>(ViewIds.qib_flash).setOnClickListener {
            hideFilterPanel()
            hideStickerPanel()
            // cameraId 1 is treated as the front camera: the flash is left alone and only a
            // message is shown.
            if (MagicEngineHelper.cameraId == 1) {
                showMessage(findViewById<FrameLayout>(ViewIds.fl_camera), "前置摄像头无法操作闪光灯！")
            } else {
                // The button's selected state is the only record of whether the flash is on. The
                // icon and the engine call both follow it after it is flipped.
                findViewById<QMUIAlphaImageButton>(ViewIds.qib_flash).isSelected =
                    !findViewById<QMUIAlphaImageButton>(ViewIds.qib_flash).isSelected
                if (findViewById<QMUIAlphaImageButton>(ViewIds.qib_flash).isSelected) {
                    findViewById<QMUIAlphaImageButton>(ViewIds.qib_flash).setImageResource(R.mipmap.ic_main_flash_f)
                    MagicEngineHelper.openFlash()
                } else {
                    findViewById<QMUIAlphaImageButton>(ViewIds.qib_flash).setImageResource(R.mipmap.ic_main_flash)
                    MagicEngineHelper.closeFlash()
                }
            }
        }



        findViewById<QMUIAlphaImageButton>(ViewIds.qib_ratio).setOnClickListener {
            // 显示popMenu
            showRatioMenu()
        }

        findViewById<QMUIAlphaImageButton>(ViewIds.qib_countdown).setOnClickListener {
            // 显示popMenu
            showCountdownMenu()
        }
        // When the countdown ends, the capture takes the same path as an immediate shot.
        findViewById<CountdownView>(ViewIds.tv_countdown).setListener(object : CountdownView.CountdownListener {
            override fun onEnd() {
                capturePhoto()
            }
        })
        // Switching cameras first closes any open panel, as the flash, ratio and countdown buttons
        // do.
        findViewById<QMUIAlphaImageButton>(ViewIds.qib_switch).setOnClickListener {
            hideFilterPanel()
            hideStickerPanel()
            MagicEngineHelper.switchCamera()
        }

        setupStickerList()
        setupFilterList()

        findViewById<QMUIAlphaImageButton>(ViewIds.qib_photograph).setOnClickListener { view ->
            val fab = view as QMUIAlphaImageButton
            // The shutter is disabled here and re-enabled only inside capturePhoto's callback
            // after the bitmap is built. Taps during a countdown or a capture in progress are
            // therefore ignored.
            fab.isClickable = false
            // A countdownSeconds of 0 shoots at once. A value of 3, 5 or 10 is handed to the
            // CountdownView, whose onEnd then calls capturePhoto.
            if (countdownSeconds != 0) {
                findViewById<CountdownView>(ViewIds.tv_countdown).start(countdownSeconds)
            } else {
                capturePhoto()
            }

        }
    }

    /**
     * The sticker button opens the sticker panel and closes the filter panel. Choosing a sticker
     * closes its panel again and adds that sticker to the overlay.
     */
    private fun setupStickerList() {
        findViewById<QMUIAlphaImageButton>(ViewIds.qib_sticker).setOnClickListener { v ->
            slideInView(findViewById(ViewIds.ll_sticker))
            hideFilterPanel()
        }

        val adapter = StickerAdapter()
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter1: BaseQuickAdapter<*, *>, view: View, position: Int) {
                slideOutView(findViewById(ViewIds.ll_sticker))

                // The clicked position indexes ThisUtils.getSticker() directly, so that list must
                // stay in the same order as the adapter's items.
                findViewById<StickerView>(ViewIds.sticker_view)
                    .let { stickerDraw ->
                        StickerHelper.addSticker(
                            stickerDraw,
                            ThisUtils.getSticker()[position]
                        )
                    }
            }
        })

        findViewById<RecyclerView>(ViewIds.recycler_sticker).layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(ViewIds.recycler_sticker).adapter = adapter
    }


    private fun setupFilterList() {
        // The adapter's items are Constants.FILTER_TYPES in order. A clicked item is cast back to
        // MagicFilterType before it reaches the camera view.
        val adapter = FilterAdapter(Constants.FILTER_TYPES.toMutableList())
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter1: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The filter is sent to the camera view only when select returns true for the
                // clicked position.
                if (adapter.select(position)) {
                    cameraView?.setFilter(adapter.getItem(position) as MagicFilterType)
                }
            }
        })

        findViewById<RecyclerView>(ViewIds.recycler_filter).layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // After the adapter is attached, change animations are turned off. Items updated after a
        // selection then redraw in place without RecyclerView's default cross-fade.
        findViewById<RecyclerView>(ViewIds.recycler_filter).adapter = adapter
        (findViewById<RecyclerView>(ViewIds.recycler_filter).itemAnimator as SimpleItemAnimator)
            .setSupportsChangeAnimations(false)

        // show the filter panel
        findViewById<QMUIAlphaImageButton>(ViewIds.qib_filter)?.setOnClickListener {
            slideInView(findViewById(ViewIds.ll_filter))
        }

        // show the panel, apply the filter passed in and scroll to it
        findViewById<QMUIAlphaImageButton>(ViewIds.qib_filter).postDelayed({
            // Runs once, 300 ms after setup. With the default NONE nothing happens. Otherwise the
            // filter passed through the intent is looked up by value in the adapter's list.
            if (filterType != MagicFilterType.NONE) {
                slideInView(findViewById(ViewIds.ll_filter))
                val position = adapter.getItemPosition(filterType)
                // The select result guards both applying the filter and scrolling, as in the click
                // handler.
                if (adapter.select(position)) {
                    cameraView?.setFilter(filterType)
                    findViewById<RecyclerView>(ViewIds.recycler_filter)?.smoothScrollToPosition(position)
                }
            }
        }, 300)
    }

    /**
     * Offers 9:16, 4:3 and 1:1. Each action dismisses the popup and returns early if that ratio is
     * already active. Otherwise it swaps the ratio icon, changes the bar layout and records the
     * new ratioMode.
     */
    private fun showRatioMenu() {
        // 切换比例时去掉拍照相机dialog
        hideFilterPanel()
        hideStickerPanel()
        // Builds a QMUI quick-action popup. Its buttons are 50 dp by 80 dp.
        val qmuiPopup = QMUIPopups.quickAction(
            this,
            QMUIDisplayHelper.dp2px(this, 50),
            QMUIDisplayHelper.dp2px(this, 80)
        )
        // Background and border are both half-transparent black.
        qmuiPopup.bgColor(Color.parseColor("#80000000"))
        qmuiPopup.borderColor(Color.parseColor("#80000000"))
        qmuiPopup.radius(QMUIDisplayHelper.dp2px(this, 5))
        qmuiPopup.skinManager(QMUISkinManager.defaultInstance(this))
        qmuiPopup.edgeProtection(QMUIDisplayHelper.dp2px(this, 10))
        qmuiPopup.shadow(false)
        qmuiPopup.arrow(false)

        var item = QMUIQuickAction.Action()
        item.icon(R.mipmap.ic_main_size1)
        item.text("9:16")
        item.onClick(object : QMUIQuickAction.OnClickListener {
            override fun onClick(
                quickAction: QMUIQuickAction?,
                action: QMUIQuickAction.Action?,
                position: Int
            ) {
                quickAction?.dismiss()
                if (ratioMode == 1) {
                    return
                }
                findViewById<QMUIAlphaImageButton>(ViewIds.qib_ratio).setImageResource(R.mipmap.ic_main_size1)
                // For full-screen 9:16 both bars just slide out; their heights are left as they
                // were.
                hideBars()
                ratioMode = 1
            }
        })
        qmuiPopup.addAction(item)

        item = QMUIQuickAction.Action()
        item.icon(R.mipmap.ic_main_size2)
        item.text("4:3")
        item.onClick(object : QMUIQuickAction.OnClickListener {
            override fun onClick(
                quickAction: QMUIQuickAction?,
                action: QMUIQuickAction.Action?,
                position: Int
            ) {
                quickAction?.dismiss()
                if (ratioMode == 2) {
                    return
                }
                findViewById<QMUIAlphaImageButton>(ViewIds.qib_ratio).setImageResource(R.mipmap.ic_main_size2)
                // From 9:16 the new layout is applied straight away. From 1:1 the bars slide out
                // first, and the 200 ms delay matches that slide, so they are resized and slid
                // back in only after it ends.
                if (ratioMode == 1) {
                    applyFourThreeLayout()
                } else {
                    hideBars()
                    findViewById<QMUIAlphaImageButton>(ViewIds.qib_ratio).postDelayed({
                        applyFourThreeLayout()
                    }, 200)
                }
                // capturePhoto reads ratioMode later to choose its crop, so it must match the
                // layout just chosen.
                ratioMode = 2
            }
        })
        qmuiPopup.addAction(item)
        item = QMUIQuickAction.Action()
        item.icon(R.mipmap.ic_main_size3)
        item.text("1:1")
        item.onClick(object : QMUIQuickAction.OnClickListener {
            override fun onClick(
                quickAction: QMUIQuickAction?,
                action: QMUIQuickAction.Action?,
                position: Int
            ) {
                quickAction?.dismiss()
                if (ratioMode == 3) {
                    return
                }
                findViewById<QMUIAlphaImageButton>(ViewIds.qib_ratio).setImageResource(R.mipmap.ic_main_size3)
                // Same two-way switch as for 4:3, using the square layout.
                if (ratioMode == 1) {
                    applySquareLayout()
                } else {
                    hideBars()
                    findViewById<QMUIAlphaImageButton>(ViewIds.qib_ratio).postDelayed({
                        applySquareLayout()
                    }, 200)
                }
                ratioMode = 3
            }
        })
        qmuiPopup.addAction(item)
        qmuiPopup.show(findViewById<QMUIAlphaImageButton>(ViewIds.qib_ratio))
    }

    /**
     * Sizes the bars so the gap between them is a square as wide as the screen. For example, on a
     * 1080×2340 px screen at density 3 the top bar is 270 px and the bottom bar 2340 − 1080 − 270
     * = 990 px, leaving a 1080 px square.
     */
    private fun applySquareLayout() {
        var layoutParams = findViewById<View>(ViewIds.v_main_top).layoutParams
        layoutParams.height = QMUIDisplayHelper.dp2px(this, 90)
        findViewById<View>(ViewIds.v_main_top).layoutParams = layoutParams

        layoutParams = findViewById<View>(ViewIds.v_main_bottom).layoutParams
        // The top height comes from the layout params just assigned, not the view's measured
        // height, because no layout pass has run since the change.
        layoutParams.height = QMUIDisplayHelper.getScreenHeight(this) - QMUIDisplayHelper.getScreenWidth(this) - findViewById<View>(ViewIds.v_main_top).layoutParams.height
        findViewById<View>(ViewIds.v_main_bottom).layoutParams = layoutParams

        // showBars slides the resized bars back into view.
        showBars()
    }

    /**
     * 补齐上方区域
     */
    private fun applyFourThreeLayout() {
        // For 4:3 the top bar collapses to 0, and the bottom bar covers everything below a width ×
        // 4/3 area. The division comes first in integer math: width 1080 gives 360 × 4 = 1440, so
        // the bar is 2340 − 1440 = 900 px. Width 1081 also gives 1440.
        var layoutParams = findViewById<View>(ViewIds.v_main_top).layoutParams
        layoutParams.height = 0
        findViewById<View>(ViewIds.v_main_top).layoutParams = layoutParams
        layoutParams = findViewById<View>(ViewIds.v_main_bottom).layoutParams

        layoutParams.height = QMUIDisplayHelper.getScreenHeight(this) -
                QMUIDisplayHelper.getScreenWidth(this) / 3 * 4
        findViewById<View>(ViewIds.v_main_bottom).layoutParams = layoutParams
        showBars()
    }

    /**
     * Offers delays of 0, 3, 5 and 10 seconds. Each action dismisses the popup and returns early
     * if that delay is already set. Otherwise it stores the delay and shows it in tv_countdown
     * before any countdown starts.
     */
    private fun showCountdownMenu() {
        hideFilterPanel()
        hideStickerPanel()
        val menu = QMUIPopups.quickAction(
            this,
            QMUIDisplayHelper.dp2px(this, 50),
            QMUIDisplayHelper.dp2px(this, 100)
        )
        menu.bgColor(Color.parseColor("#80000000"))
        menu.borderColor(Color.parseColor("#80000000"))
        menu.radius(QMUIDisplayHelper.dp2px(this, 5))
        menu.skinManager(QMUISkinManager.defaultInstance(this))
        menu.shadow(false)
        menu.arrow(false)
        var item = QMUIQuickAction.Action()
        item.icon(R.mipmap.ic_main_countdown_sel)
        item.text("0s")
        item.onClick(object : QMUIQuickAction.OnClickListener {
            override fun onClick(
                quickAction: QMUIQuickAction?,
                action: QMUIQuickAction.Action?,
                position: Int
            ) {
                quickAction?.dismiss()
                if (countdownSeconds == 0) {
                    return
                }
                countdownSeconds = 0
                // An empty label shows nothing on screen for the no-delay setting.
                findViewById<CountdownView>(ViewIds.tv_countdown).text = ""
            }
        })

        menu.addAction(item)
        item = QMUIQuickAction.Action()
        item.icon(R.mipmap.ic_main_countdown_sel)
        item.text("3s")
        item.onClick(object : QMUIQuickAction.OnClickListener {
            override fun onClick(
                quickAction: QMUIQuickAction?,
                action: QMUIQuickAction.Action?,
                position: Int
            ) {
                quickAction?.dismiss()
                if (countdownSeconds == 3) {
                    return
                }
                countdownSeconds = 3
                // The label holds the plain number, for example "3" for the 3 s option.
                findViewById<CountdownView>(ViewIds.tv_countdown).text = countdownSeconds.toString()
            }
        })
        menu.addAction(item)
        item = QMUIQuickAction.Action()
        item.icon(R.mipmap.ic_main_countdown_sel)
        item.text("5s")
        item.onClick(object : QMUIQuickAction.OnClickListener {
            override fun onClick(
                quickAction: QMUIQuickAction?,
                action: QMUIQuickAction.Action?,
                position: Int
            ) {
                quickAction?.dismiss()
                if (countdownSeconds == 5) {
                    return
                }
                countdownSeconds = 5
                findViewById<CountdownView>(ViewIds.tv_countdown).text = countdownSeconds.toString()
            }
        })
        menu.addAction(item)

        item = QMUIQuickAction.Action()
        item.icon(R.mipmap.ic_main_countdown_sel)
        item.text("10s")
        item.onClick(object : QMUIQuickAction.OnClickListener {
            override fun onClick(
                quickAction: QMUIQuickAction?,
                action: QMUIQuickAction.Action?,
                position: Int
            ) {
                quickAction?.dismiss()
                if (countdownSeconds == 10) {
                    return
                }
                countdownSeconds = 10
                findViewById<CountdownView>(ViewIds.tv_countdown).text = countdownSeconds.toString()
            }
        })
        menu.addAction(item)
        menu.show(findViewById<QMUIAlphaImageButton>(ViewIds.qib_countdown))
    }

    /**
     * The sticker view is rendered to its own bitmap, and the camera frame is scaled to that
     * bitmap's size. The two are merged, and the result is cropped according to ratioMode.
     */
    private fun capturePhoto() {
        cameraView?.takePicture(object : MagicCameraView.TakePictureCallback {
            override fun onPictureTaken(bitmap: Bitmap?, width: Int, height: Int) {
                // The sticker view stays locked while its bitmap is made. It is unlocked again in
                // the delayed task further down.
                findViewById<StickerView>(ViewIds.sticker_view).setLocked(true)
                val stickerBitmap = findViewById<StickerView>(ViewIds.sticker_view).createBitmap()
                val matrix = Matrix()
                // The scale factors map the frame onto the sticker bitmap's dimensions, so both
                // bitmaps are the same size when merged. For example, a 1440×2560 frame and a
                // 1080×1920 sticker bitmap give 0.75 on each axis, which yields a 1080×1920 photo.
                matrix.postScale(
                    stickerBitmap.width.toFloat() / bitmap!!.width,
                    stickerBitmap.height.toFloat() / bitmap.height
                )
                val photo: Bitmap =
                    Bitmap.createBitmap(
                        bitmap,
                        0,
                        0,
                        bitmap.width,
                        bitmap.height,
                        matrix,
                        true
                    )
                PhotoHolder.bitmap = MediaSaver.mergeBitmap(photo, stickerBitmap)
                // ratioMode 1 keeps the whole merged image. ratioMode 2 keeps the top photo.height
                // minus v_main_bottom's measured height: for a 1080×2340 photo and a 900 px bar,
                // that is 1080×1440.
                if (ratioMode == 2) {
                    PhotoHolder.bitmap = Bitmap.createBitmap(
                        PhotoHolder.bitmap!!, 0, 0, photo.width,
                        photo.height - findViewById<View>(ViewIds.v_main_bottom).height
                    )
                } else if (ratioMode == 3) {
                    // ratioMode 3 cuts a square photo.width on a side, starting at v_main_top's
                    // height. With a 270 px top bar and a 1080-wide photo, it keeps rows 270 to
                    // 1349.
                    PhotoHolder.bitmap =
                        Bitmap.createBitmap(
                            PhotoHolder.bitmap!!,
                            0,
                            findViewById<View>(ViewIds.v_main_top).height,
                            photo.width,
                            photo.width
                        )
                }

                // Re-enables the shutter that the click handler disabled.
                findViewById<QMUIAlphaImageButton>(ViewIds.qib_photograph).isClickable = true

                // The unlock and refresh come 1000 ms later. The activity start below does not
                // wait for them.
                findViewById<StickerView>(ViewIds.sticker_view).postDelayed({
                    findViewById<StickerView>(ViewIds.sticker_view).setLocked(false)
                    findViewById<StickerView>(ViewIds.sticker_view).refresh()
                }, 1000)
                // PhotoHolder.bitmap has already been assigned above when PhotoActivity is
                // launched.
                startActivity<PhotoActivity>()
            }
        })
    }

    /**
     * Over 200 ms, the top bar slides in downward from the top edge and the bottom bar slides in
     * upward from the bottom edge. This duration matches the 200 ms delay used in showRatioMenu.
     */
    private fun showBars() {
        QMUIViewHelper.slideIn(findViewById(ViewIds.v_main_top),
            200, null, true, QMUIDirection.TOP_TO_BOTTOM)
        QMUIViewHelper.slideIn(findViewById(ViewIds.v_main_bottom),
            200, null, true, QMUIDirection.BOTTOM_TO_TOP)
    }

    /**
     * The reverse of showBars: each bar slides back out toward its own edge over 200 ms.
     */
    private fun hideBars() {
        QMUIViewHelper.slideOut(findViewById(ViewIds.v_main_top),
            200, null, true, QMUIDirection.BOTTOM_TO_TOP)
        QMUIViewHelper.slideOut(findViewById(ViewIds.v_main_bottom),
            200, null, true, QMUIDirection.TOP_TO_BOTTOM)
    }

    /**
     * The filter and sticker panels enter and leave horizontally over 200 ms.
     */
    private fun slideInView(view: View) {
        QMUIViewHelper.slideIn(view, 200, null, true, QMUIDirection.LEFT_TO_RIGHT)
    }

    private fun slideOutView(view: View) {
        QMUIViewHelper.slideOut(view, 200, null, true, QMUIDirection.LEFT_TO_RIGHT)
    }

    /**
     * Returns false when it had to hide the panel and true when the panel was not visible.
     * handleBackPress depends on this.
     */
    private fun hideFilterPanel(): Boolean {
        if (findViewById<LinearLayout>(ViewIds.ll_filter).visibility == View.VISIBLE) {
            slideOutView(findViewById(ViewIds.ll_filter))
            return false
        }
        return true
    }

    /**
     * Same contract as hideFilterPanel, for the sticker panel.
     */
    private fun hideStickerPanel(): Boolean {
        if (findViewById<LinearLayout>(ViewIds.ll_sticker).visibility == View.VISIBLE) {
            slideOutView(findViewById(ViewIds.ll_sticker))

            return false
        }
        return true
    }


    override fun handleBackPress() {
        // && short-circuits here. If the sticker panel was open, only that panel is hidden on this
        // press. A filter panel that is also open closes on the next press. Only a press with both
        // panels closed reaches super.
        if (hideStickerPanel() && hideFilterPanel()) super.handleBackPress()
    }


}
