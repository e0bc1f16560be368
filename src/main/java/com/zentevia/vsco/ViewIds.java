/*
 * Gives layout ids Java constants, so code can use these names while the layouts keep their own
 * snake_case ids. Each constant is a plain copy of an R.id value, so two names built from one id
 * hold the same int.
 */
package com.zentevia.vsco;

/**
 * Names the files use for view ids: camelCase names stand for the snake_case ids in the layouts.
 */
public final class ViewIds {
    /**
     * ad_container keeps the layout's own spelling, unlike bannerContainer below. Both naming
     * styles appear in this class, so check the layout id and not the style of the constant.
     */
    public static final int ad_container = R.id.ad_container;
    public static final int bannerContainer = R.id.banner_container;
    public static final int btnBack = R.id.btn_back;
    public static final int btnCancel = R.id.btn_cancel;
    public static final int btnDone = R.id.btn_done;
    public static final int btnSave = R.id.btn_save;
    /**
     * cameraContainer and camera_container both copy R.id.camera_container, so either name finds
     * the same view.
     */
    public static final int cameraContainer = R.id.camera_container;
    public static final int camera_container = R.id.camera_container;
    public static final int cbMirror1 = R.id.cb_mirror1;
    public static final int cbMirror2 = R.id.cb_mirror2;
    public static final int cbMirror3 = R.id.cb_mirror3;
    public static final int cbMirror4 = R.id.cb_mirror4;
    public static final int cbMirror5 = R.id.cb_mirror5;
    public static final int flMirror = R.id.fl_mirror;
    public static final int fl_ad = R.id.fl_ad;
    public static final int fl_camera = R.id.fl_camera;
    public static final int ivPhoto = R.id.iv_photo;
    public static final int iv_back = R.id.iv_back;
    public static final int iv_capture = R.id.iv_capture;
    public static final int iv_magnifier2 = R.id.iv_magnifier2;
    public static final int iv_top = R.id.iv_top;
    public static final int ll_filter = R.id.ll_filter;
    public static final int ll_sticker = R.id.ll_sticker;
    /**
     * photoView maps to photo_view, while ivPhoto maps to iv_photo, which is a separate id.
     */
    public static final int photoView = R.id.photo_view;
    public static final int qib_countdown = R.id.qib_countdown;
    public static final int qib_filter = R.id.qib_filter;
    public static final int qib_flash = R.id.qib_flash;
    public static final int qib_photograph = R.id.qib_photograph;
    public static final int qib_ratio = R.id.qib_ratio;
    public static final int qib_sticker = R.id.qib_sticker;
    public static final int qib_switch = R.id.qib_switch;
    public static final int recycler_filter = R.id.recycler_filter;
    public static final int recycler_sticker = R.id.recycler_sticker;
    /**
     * Holds the same value as the R.id.seek_bar that both mirror fragments look up directly.
     */
    public static final int seek_bar = R.id.seek_bar;
    public static final int sticker_view = R.id.sticker_view;
    public static final int topBar = R.id.top_bar;
    public static final int tv_countdown = R.id.tv_countdown;
    public static final int tv_zoom = R.id.tv_zoom;
    public static final int v_main_bottom = R.id.v_main_bottom;
    public static final int v_main_top = R.id.v_main_top;
}
