/*
 * Hosts the main screen: a non-swipeable pager holding a home fragment and a settings fragment,
 * two tab buttons that switch pages and swap their icons, a button that opens the sidebar, and a
 * banner slot filled unless ads are disabled. initViews sets up the pages before the ads.
 * openCamera first asks for storage and camera permissions and then starts CameraActivity.
 */
package com.zentevia.vsco;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevia.vsco.activty.CameraActivity;
import com.zentevia.vsco.ad.AdBaseActivity;
import com.zentevia.vsco.ad.AdConfig;
import com.zentevia.vsco.ad.AdManager;
import com.zentevia.vsco.base.BaseFragment;
import com.zentevia.vsco.util.PermissionHelper;
import com.zentevia.vsco.fragment.HomeFrament;
import com.zentevia.vsco.fragment.SettingFragment;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AdBaseActivity {

    @BindView(R.id.pager)
    QMUIViewPager viewPager;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.qib1)
    QMUIAlphaImageButton qib1;
    @BindView(R.id.qib2)
    QMUIAlphaImageButton qib2;
    @BindView(R.id.qib3)
    QMUIAlphaImageButton qib3;
    @BindView(R.id.ivbg)
    ImageView ivbg;
    private ArrayList<BaseFragment> fragments;

    /**
     * Page order matters: index 0 is HomeFrament and index 1 is SettingFragment, matching the
     * setCurrentItem calls in onClick.
     */
    private void initPages() {
        fragments = new ArrayList<>();
        fragments.add(new HomeFrament());
        fragments.add(new SettingFragment());
        viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments));
        // With swiping off, pages change only through the tab buttons, so the tab icons always
        // match the visible page.
        viewPager.setSwipeable(false);
    }

    private void initAd() {
        // When ads are disabled, AdManager is never initialised and the banner container stays
        // empty.
        if (AdConfig.adDisabled) return;
        AdManager adManager = AdManager.getInstance();
        adManager.init(this);
        adManager.setBannerVisible(false);
        loadBanner(bannerView);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        // Applies the fade transition as this screen opens.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        initPages();
        initAd();
    }

    /**
     * MainActivity_ViewBinding routes clicks on qib1, qib2 and qib3 here; any other id matches no
     * case and does nothing.
     */
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qib1:
                openSidebar();
                break;
            case R.id.qib2:
                // Passing false switches pages without animation; the selected icon goes to the
                // chosen tab and the normal icon to the other one.
                viewPager.setCurrentItem(0,false);
                qib2.setImageResource(R.mipmap.tab1_sel);
                qib3.setImageResource(R.mipmap.tab2_nor);
                break;
            case R.id.qib3:
                viewPager.setCurrentItem(1,false);
                qib2.setImageResource(R.mipmap.tab1_nor);
                qib3.setImageResource(R.mipmap.tab2_sel);
                break;
        }

    }


    /**
     * Serves the fragments built in initPages by position, so the page count is the size of that
     * list, currently two.
     */
    private class FragmentListAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> pages;

        public FragmentListAdapter(FragmentManager fm, List<BaseFragment> pages) {
            super(fm);
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

    }

    @Override
    protected void openCamera() {
        super.openCamera();
        // Posting to the button's queue runs the permission request on the UI thread, after the
        // base openCamera call has returned.
        qib1.post(new Runnable() {
            private void launchCamera() {
                startActivity(new Intent(context, CameraActivity.class));
            }
            @Override
            public void run() {
                // CameraActivity is started from the callback handed to PermissionHelper, not
                // directly in this method.
                PermissionHelper.request(context, () -> launchCamera()
                        , "android.permission.MANAGE_EXTERNAL_STORAGE"
                        , "android.permission.CAMERA");
            }
        });
    }
}
