/*
 * Checks the score screen against rows written straight into the database the puzzle saves to. The
 * relax lists per grid size show first. The toggle switches to the timed tables and shows their
 * time column. Both the exit dialog and the home button lead back to Instruction.
 */
package com.brirovik.puzzlegamewithbheem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReadValuesTest {

    static ReadValues open() {
        // Opens the scores screen the way the app does, through the home screen's Scores button.
        return SettingsTest.fromHome(R.id.btnScores, ReadValues.class);
    }

    /** The database where the puzzle saves its results and this screen reads them. */
    static SQLiteDatabase scoreDb() {
        // Opens the file under the app's database directory by name, creating it if it is missing.
        return SQLiteDatabase.openOrCreateDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("myScoreDb_2"), null);
    }

    static void save(SQLiteDatabase db, String table, String name, int score, String time) {
        ContentValues row = new ContentValues();
        row.put("p_Name", name);
        row.put("score", score);
        // The time column is filled only when a time is given; the relax rows here pass null.
        if (time != null) row.put("time", time);
        db.insert(table, null, row);
    }

    /** The visible columns of each row: name, score and, where shown, the time. */
    static String rows(ListView list) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a new row each time.
            ViewGroup row = (ViewGroup) list.getAdapter().getView(i, null, list);
            for (int column = 0; column < 3; column++) {
                TextView cell = (TextView) row.getChildAt(column);
                // Only visible cells count, and trim removes the padding around the shown score.
                if (cell.getVisibility() == View.VISIBLE) text.append(cell.getText().toString().trim()).append('|');
            }
            text.append('\n');
        }
        return text.toString();
    }

    @Test
    public void listsRelaxScoresPerSizeAndTheToggleShowsTheTimedOnes() {
        ReadValues fresh = open();
        // With nothing saved, the list gets no adapter at all.
        assertNull(fresh.listView3x3.getAdapter());

        SQLiteDatabase db = scoreDb();
        save(db, "puzzle_3x3", "Asha", 12, null);
        save(db, "puzzle_3x3", "Bina", 7, null);
        save(db, "puzzle_4x4", "Chet", 30, null);
        save(db, "time_puzzle_5x5", "Dev", 40, "02:10");

        ReadValues scores = open();
        // The toggle starts checked, which is relax mode, with the time headers hidden.
        assertTrue(scores.toggleMode.isChecked());
        assertEquals(View.INVISIBLE, scores.timeHeader3x3.getVisibility());
        // Bina's 7 comes before Asha's 12, so rows are listed by ascending score, not by insertion
        // order.
        assertEquals("Bina|7|\nAsha|12|\n", rows(scores.listView3x3));
        assertEquals("Chet|30|\n", rows(scores.listview4x4));
        // The 5x5 relax table has no rows, so that list also gets no adapter.
        assertNull(scores.listview5x5.getAdapter());

        scores.toggleMode.performClick();
        assertEquals(View.VISIBLE, scores.timeHeader5x5.getVisibility());
        // The timed 3x3 table is empty, yet this list now has an adapter with no rows; rows()
        // would fail on a null adapter.
        assertEquals("", rows(scores.listView3x3));
        assertEquals("Dev|40|02:10|\n", rows(scores.listview5x5));
        scores.toggleMode.performClick();
        assertEquals(View.INVISIBLE, scores.timeHeader5x5.getVisibility());
        // Toggling back restores the relax rows and hides the time column.
        assertEquals("Bina|7|\nAsha|12|\n", rows(scores.listView3x3));

        assertEquals(Instruction.class.getName(), SettingsTest.answer(scores, AlertDialog.BUTTON_POSITIVE));
        ReadValues again = open();
        // The home button starts Instruction directly, without a dialog.
        again.btnHomes.performClick();
        assertEquals(Instruction.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
