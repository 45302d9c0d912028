/*
 * Chooses index 1 on both Settings spinners, then picks the sixth character. The stored indices
 * reach the puzzle as a 4x4 grid (1 + 3) and mode 2 (1 + 1). So the board is 4 by 4, shows the k1
 * image and runs a clock whose text starts with "Time ".
 */
package com.brirovik.puzzlegamewithbheem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class DisplayCharectersTest {

    @Test
    public void pickAfterChoosing4x4AndTimeOpensThatCharactersTimedBoard() {
        Settings settings = SettingsTest.open();
        settings.spinnerMode.setSelection(1);
        settings.spinnerLevel.setSelection(1);
        // Idles the main looper so the selection callbacks posted by the spinners run and store
        // both choices before the pick.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        PuzzleActivity activity = PuzzleActivityTest.pick(5);
        assertEquals(4, activity.puzzle.getWidth());
        assertEquals(4, activity.puzzle.getHeight());
        assertEquals(activity.getResourceBaseUri() + R.drawable.k1, activity.imageUri.toString());
        assertTrue(activity.statusText.getText().toString().startsWith("Time "));
    }
}
