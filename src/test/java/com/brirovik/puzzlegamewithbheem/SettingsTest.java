/*
 * Robolectric tests that reach the Settings screen through the Instruction home screen's button,
 * as a user would. They then check three things: the values Settings writes to the app's
 * SharedPreferences, what a fresh Settings shows from them, and which activity home or back
 * starts. The music toggle is checked by how it starts and stops MyService and its looping
 * MediaPlayer. Each open() builds a new home screen and a new Settings, so stored values are read
 * anew each time.
 */
package com.brirovik.puzzlegamewithbheem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Settings as the app opens it from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Opens a screen as the home screen's button does. */
    static <T extends Activity> T fromHome(int button, Class<T> screen) {
        // The click records the intent the home button starts, and the target screen is built from
        // that same intent so any extras it carries arrive too.
        Instruction home = Robolectric.buildActivity(Instruction.class).setup().get();
        home.findViewById(button).performClick();
        return Robolectric.buildActivity(screen, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    static Settings open() {
        return fromHome(R.id.btnSettings, Settings.class);
    }

    static SharedPreferences stored() {
        // Mode 0 is Context.MODE_PRIVATE.
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.brirovik.puzzlegamewithbheem", 0);
    }

    /**
     * Back raises a confirmation dialog. The given button is pressed and the main looper idled so
     * posted work runs. The result is the class name of the started activity, or null when none
     * was started.
     */
    static String answer(Activity activity, int button) {
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void choicesAreStoredAndShownAgainAndHomeOrBackYesGoHome() {
        Settings settings = open();
        settings.spinnerMode.setSelection(1);
        settings.spinnerLevel.setSelection(2);
        // Idling lets the spinners' posted selection callbacks run before storage is read.
        shadowOf(Looper.getMainLooper()).idle();
        settings.toggleNumbers.performClick();
        assertEquals(1, stored().getInt("userChoiceMode", -1));
        assertEquals(2, stored().getInt("userChoiceSpinner", -1));
        assertFalse(stored().getBoolean("NumberSave", true));

        Settings again = open();
        assertEquals(1, again.spinnerMode.getSelectedItemPosition());
        assertEquals(2, again.spinnerLevel.getSelectedItemPosition());
        assertFalse(again.toggleNumbers.isChecked());
        // Music was never toggled in this test, so it stays off.
        assertFalse(again.toggleMusic.isChecked());
        again.btnHome.performClick();
        assertEquals(Instruction.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());

        Settings third = open();
        assertNull(answer(third, AlertDialog.BUTTON_NEGATIVE));
        assertFalse(third.isFinishing());
        assertEquals(Instruction.class.getName(), answer(third, AlertDialog.BUTTON_POSITIVE));
        assertTrue(third.isFinishing());
    }

    @Test
    public void musicToggleStartsLoopingMusicAndStopsIt() {
        // Every data source reports a 500 ms duration with no preparation delay, so the player can
        // prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        Settings settings = open();
        settings.toggleMusic.performClick();
        assertTrue(stored().getBoolean("NameOfThingToSave", false));
        // The toggle only requests the service, so the test builds MyService from that intent and
        // runs onStartCommand with start id 1.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        ServiceController<MyService> service =
                Robolectric.buildService(MyService.class, start).create().startCommand(0, 1);
        MediaPlayer player = service.get().player;
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        assertTrue(open().toggleMusic.isChecked());

        settings.toggleMusic.performClick();
        assertFalse(stored().getBoolean("NameOfThingToSave", true));
        assertEquals(MyService.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStoppedService().getComponent().getClassName());
        // The test expects onDestroy to release the player, which leaves it in the END state.
        service.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
