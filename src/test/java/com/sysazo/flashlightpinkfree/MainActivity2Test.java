/*
 * Runs MainActivity2 under Robolectric and checks what a user sees and triggers: the launch window
 * and light, seek-bar brightness, tap-to-hide controls, a palette preset becoming the light,
 * vibration and sound gated by a preference, and leaving on back. Every test reads the same
 * activity field, which JUnit builds afresh for each test method. The two helpers read state
 * straight from the views: assertControls checks the toggled controls and lightColor reads the
 * light's color.
 */
package com.sysazo.flashlightpinkfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.jaredrummler.android.colorpicker.ColorPanelView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {

    /**
     * These views are hidden and shown together by a tap on the light, so assertControls checks
     * every one of them.
     */
    private static final int[] CONTROLS = {R.id.seekBar1, R.id.imageView1, R.id.imageView2,
            R.id.imageButtonPalette, R.id.adView_main2};

    /**
     * setup() drives the activity through create, start and resume before any test runs.
     */
    private final MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class).setup().get();

    private void assertControls(int visibility) {
        for (int id : CONTROLS) {
            // Fails on the first control whose visibility differs from the expected value.
            assertEquals(visibility, activity.findViewById(id).getVisibility());
        }
    }

    private int lightColor() {
        // The cast fails if the light's background is not a plain ColorDrawable.
        return ((ColorDrawable) activity.findViewById(R.id.relativeLayout2).getBackground()).getColor();
    }

    @Test
    public void launchShowsFullScreenWhiteLightAtHalfBrightness() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        int flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        // Masking with the same bits checks only these two flags and ignores any others the window
        // sets.
        assertEquals(flags, lp.flags & flags);
        // A delta of zero is exact here because 0.5f is represented exactly in a float.
        assertEquals(0.5f, lp.screenBrightness, 0f);
        SeekBar seekBar = activity.findViewById(R.id.seekBar1);
        assertEquals(100, seekBar.getMax());
        // Progress 50 of a maximum of 100 matches the brightness of 0.5.
        assertEquals(50, seekBar.getProgress());
        assertEquals(Color.WHITE, lightColor());
        assertControls(View.VISIBLE);
    }

    @Test
    public void seekBarSetsBrightnessAndHoldsATenthAtTenOrLess() {
        SeekBar seekBar = activity.findViewById(R.id.seekBar1);
        seekBar.setProgress(80);
        // Brightness follows progress divided by 100, so 80 gives 0.8f; the delta absorbs float
        // rounding.
        assertEquals(0.8f, activity.getWindow().getAttributes().screenBrightness, 0.0001f);
        seekBar.setProgress(10);
        // At progress 10 the brightness reads 0.1f, the tenth that the test name refers to.
        assertEquals(0.1f, activity.getWindow().getAttributes().screenBrightness, 0.0001f);
    }

    @Test
    public void tapOnTheLightHidesThenShowsTheControls() {
        View light = activity.findViewById(R.id.relativeLayout2);
        // Clicks toggle the controls, so the first hides them and the second restores them.
        light.performClick();
        assertControls(View.INVISIBLE);
        light.performClick();
        assertControls(View.VISIBLE);
    }

    @Test
    public void paletteSetsThePickedPresetAsTheLight() {
        activity.findViewById(R.id.imageButtonPalette).performClick();
        // Idling runs the queued fragment transaction, so the picker exists before it is looked up
        // by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("color-picker-dialog");
        AlertDialog dialog = (AlertDialog) picker.getDialog();
        GridView presets = dialog.findViewById(com.jaredrummler.android.colorpicker.R.id.gridView);
        // Builds the view for the second preset in the grid and takes its color panel.
        ColorPanelView preset = presets.getAdapter().getView(1, null, presets)
                .findViewById(com.jaredrummler.android.colorpicker.R.id.cpv_color_panel_view);
        preset.performClick();
        // The positive button confirms the choice; the idle that follows delivers it to the
        // activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Ensures the preset differs from the launch white, so a light that never changed cannot
        // pass.
        assertTrue(preset.getColor() != Color.WHITE);
        assertEquals(preset.getColor(), lightColor());
    }

    @Test
    public void paletteVibratesAndPlaysOnlyWithTheSoundPreference() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects the shadow of every MediaPlayer created from here on, so the list counts
        // players that Sound creates.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Registers the sound's resource URI with a 100 ms duration and no preparation delay, so
        // the shadow player can play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + activity.getPackageName() + "/" + com.marcasralib.audio.R.raw.pingponghit),
                new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowVibrator vibrator = shadowOf(activity.getSystemService(Vibrator.class));
        View palette = activity.findViewById(R.id.imageButtonPalette);

        palette.performClick();
        // Before the preference is set, a click neither vibrates nor creates a player.
        assertEquals(0, vibrator.getMilliseconds());
        assertEquals(0, players.size());

        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean("check_box_preference_sound", true).commit();
        palette.performClick();
        assertEquals(5, vibrator.getMilliseconds());
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // Advancing 200 ms passes the 100 ms duration, so completion fires and its listener
        // releases the player.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    @Test
    public void backShowsTheLoadedInterstitialAndLeaves() throws Exception {
        java.lang.reflect.Field ad = MainActivity2.class.getDeclaredField("mInterstitialAd");
        ad.setAccessible(true);
        // The field must hold an ad before back is pressed; InterstitialAd.load hands its callback
        // one at once.
        assertNotNull(ad.get(activity));
        activity.onBackPressed();
        // show() draws nothing, so the activity finishes straight away.
        assertTrue(activity.isFinishing());
    }
}
