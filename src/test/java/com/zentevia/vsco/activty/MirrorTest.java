/*
 * Checks MirrorActivity's toggle buttons against the MagicEngine they drive: the beauty and
 * brightness seek bars, split mode, mirroring and the filter list. It also checks that only one
 * panel is open at a time. The engine is a private field read by reflection after setup, and the
 * tests assert on its public fields. AdConfig.adDisabled is static, so it is set before each
 * activity is built and put back after each test.
 */
package com.zentevia.vsco.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvevel.three.mirror.fragment.BeautyLevelFragment;
import com.cyvevel.three.mirror.fragment.FilterMirrorFragment;
import com.zentevia.vsco.R;
import com.zentevia.vsco.ad.AdConfig;
import com.zero.magicshow.core.MagicEngine;
import com.zero.magicshow.core.filter.utils.MagicFilterType;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MirrorTest {

    private MirrorActivity activity;
    private MagicEngine engine;

    private void start(boolean adDisabled) throws Exception {
        // Set before building, so the new activity sees the value from its creation on.
        AdConfig.adDisabled = adDisabled;
        activity = Robolectric.buildActivity(MirrorActivity.class).setup().get();
        // getDeclaredField throws NoSuchFieldException if magicEngine is renamed, which fails the
        // test in start.
        Field field = MirrorActivity.class.getDeclaredField("magicEngine");
        field.setAccessible(true);
        engine = (MagicEngine) field.get(activity);
    }

    @After
    public void adsBackOn() {
        AdConfig.adDisabled = false;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * Returns the button's selected state after the click's posted work has run. This is how the
     * tests read a toggle.
     */
    private boolean tap(int id) {
        View button = activity.findViewById(id);
        button.performClick();
        idle();
        return button.isSelected();
    }

    private View panel() {
        return activity.findViewById(R.id.fl_mirror);
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_mirror);
    }

    private SeekBar seekBar() {
        // Reads the seek bar from whichever fragment fl_mirror holds, so a panel button must have
        // shown one first; with no fragment this throws.
        return shown().requireView().findViewById(R.id.seek_bar);
    }

    @Test
    public void buttonsReachEngineAndCamera() throws Exception {
        start(false);
        assertTrue(tap(R.id.cb_mirror1));
        assertTrue(shown() instanceof BeautyLevelFragment);
        assertEquals(View.VISIBLE, panel().getVisibility());
        // The beauty panel passes progress straight through: 40 becomes beautyLevel 40.
        seekBar().setProgress(40);
        assertEquals(40, engine.beautyLevel);

        // cb_mirror3 and cb_mirror4 toggle. A second tap deselects the button and turns split mode
        // or mirroring back off.
        assertTrue(tap(R.id.cb_mirror3));
        assertTrue(engine.splitMode);
        assertFalse(tap(R.id.cb_mirror3));
        assertFalse(engine.splitMode);
        assertTrue(tap(R.id.cb_mirror4));
        assertTrue(engine.cameraView.mirrored);
        assertFalse(tap(R.id.cb_mirror4));
        assertFalse(engine.cameraView.mirrored);

        assertTrue(tap(R.id.cb_mirror5));
        assertTrue(shown() instanceof FilterMirrorFragment);
        RecyclerView list = panel().findViewById(R.id.recycler_filter);
        MagicFilterType[] types = MagicFilterType.values();
        // Adapter positions follow MagicFilterType.values() order. Position 3 gives types[3] at
        // once, without idling.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(types[3], engine.cameraView.filterType);
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        // A second filter click right after the first does not apply until the looper runs. Only
        // after idle() does types[4] take effect.
        assertEquals(types[3], engine.cameraView.filterType);
        idle();
        assertEquals(types[4], engine.cameraView.filterType);
    }

    @Test
    public void onePanelAtATimeAndBrightness() throws Exception {
        start(true);
        tap(R.id.cb_mirror1);
        // Opening the brightness panel deselects the beauty button.
        assertTrue(tap(R.id.cb_mirror2));
        assertFalse(activity.findViewById(R.id.cb_mirror1).isSelected());
        seekBar().setProgress(50);
        // Brightness progress 50 becomes window brightness 0.5.
        assertEquals(0.5f, activity.getWindow().getAttributes().screenBrightness, 0f);

        // Split mode closes any open panel and deselects its button. Choosing the filter panel
        // afterwards turns split mode off.
        tap(R.id.cb_mirror3);
        assertFalse(activity.findViewById(R.id.cb_mirror2).isSelected());
        assertEquals(View.GONE, panel().getVisibility());
        assertTrue(tap(R.id.cb_mirror5));
        assertFalse(activity.findViewById(R.id.cb_mirror3).isSelected());
        assertFalse(engine.splitMode);
        assertEquals(View.VISIBLE, panel().getVisibility());
        // Tapping the selected filter button again closes the panel.
        assertFalse(tap(R.id.cb_mirror5));
        assertEquals(View.GONE, panel().getVisibility());
    }
}
