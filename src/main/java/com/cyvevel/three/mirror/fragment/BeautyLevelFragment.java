/*
 * Hosts a seek bar that feeds the beauty level of the MirrorActivity passed to the constructor.
 * The fragment keeps that activity reference for its whole life, and every progress change goes
 * straight to activity.setBeautyLevel.
 */
package com.cyvevel.three.mirror.fragment;

import android.widget.SeekBar;

import com.zentevia.vsco.R;
import com.zentevia.vsco.activty.MirrorActivity;
import com.zentevia.vsco.base.BaseFragment;

// 镜像效果 - 美颜
public class BeautyLevelFragment extends BaseFragment {

    private final MirrorActivity activity;

    public BeautyLevelFragment(MirrorActivity activity) {
        this.activity = activity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_beauty_level;
    }

    @Override
    protected void setupRecyclerView() {
        SeekBar seekBar = requireView().findViewById(R.id.seek_bar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is not checked, so a setProgress call from code forwards its value the
                // same way a drag does.
                activity.setBeautyLevel(progress);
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
