/*
 * Finds the launcher activity through the package manager and checks that it is Instruction. It
 * then clicks the Play, Settings and Scores buttons in turn. For each click it checks that the
 * started Intent names the matching screen, then builds that screen from the same Intent.
 */
package com.brirovik.puzzlegamewithbheem;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app from the manifest's launcher entry, as the host does. */
@RunWith(RobolectricTestRunner.class)
public class InstructionTest {

    @Test
    public void launcherOpensHomeWhoseButtonsLeadToPlaySettingsAndScores() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first activity the query resolves; if none matches, get(0) throws and the test
        // fails.
        ResolveInfo entry = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0);
        // Loading the class by the name the manifest gives makes the next assertion check the real
        // launcher entry.
        Class<? extends Activity> home =
                Class.forName(entry.activityInfo.name).asSubclass(Activity.class);
        assertEquals(Instruction.class, home);

        Activity activity = Robolectric.buildActivity(home, launch).setup().get();
        // buttons and screens run in parallel: index i pairs a button id with the screen its click
        // must start.
        int[] buttons = {R.id.btnPlay, R.id.btnSettings, R.id.btnScores};
        List<Class<? extends Activity>> screens = Arrays.asList(DisplayCharecters.class, Settings.class, ReadValues.class);
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the Intent it returns, so each loop pass reads only
            // the Intent from its own click.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens.get(i).getName(), started.getComponent().getClassName());
            // Each screen opens as the app would open it.
            Robolectric.buildActivity(screens.get(i), started).setup();
        }
    }
}
