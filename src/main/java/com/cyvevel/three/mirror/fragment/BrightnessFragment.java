/*
 * Hosts a seek bar that sets the brightness of the given MirrorActivity's window. The level is
 * written to that window's attributes only, not to the system brightness setting.
 */
package com.cyvevel.three.mirror.fragment;

import android.view.WindowManager;
import android.widget.SeekBar;

import com.zentevia.vsco.R;
import com.zentevia.vsco.activty.MirrorActivity;
import com.zentevia.vsco.base.BaseFragment;

// 镜像效果 - 亮度
public class BrightnessFragment extends BaseFragment {

    private final MirrorActivity activity;

    public BrightnessFragment(MirrorActivity activity) {
        this.activity = activity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_brightness;
    }

    @Override
    protected void setupRecyclerView() {
        SeekBar seekBar = requireView().findViewById(R.id.seek_bar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                // Progress is scaled into the 0 to 1 range of screenBrightness: 50 becomes 0.5f
                // and 100 becomes 1f.
                params.screenBrightness = progress / 100f;
                // The edited attributes must be set back on the window for the change to show,
                // because editing the object alone does not update the window.
                activity.getWindow().setAttributes(params);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
}
