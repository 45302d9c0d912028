/*
 * Drives PuzzleActivity the way the app reaches it. pick clicks a row in DisplayCharecters and
 * builds the puzzle from the Intent that the list started. tap turns a cell into the centre point
 * of that cell on the board and dispatches a touch. finishWith fills in and confirms the name
 * dialog, and rows reads the score database. The tests cover board setup and sliding, solving and
 * saving in relax and timed modes, the menu items, a gallery image and the exit dialog.
 */
package com.brirovik.puzzlegamewithbheem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The puzzle as the app starts it: a pick in DisplayCharecters. */
@RunWith(RobolectricTestRunner.class)
public class PuzzleActivityTest {

    @Before
    public void media() {
        // Gives every data source media info (500 ms long, no preparation delay), so the shadow
        // player can load whatever sound the activity plays.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /**
     * The row's view, position and id are all given the same index, and the puzzle starts from the
     * exact extras DisplayCharecters built from the stored settings.
     */
    static PuzzleActivity pick(int character) {
        DisplayCharecters list = Robolectric.buildActivity(DisplayCharecters.class).setup().get();
        ListView characters = list.getListView();
        characters.performItemClick(characters.getChildAt(character), character, character);
        Intent started = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(PuzzleActivity.class, started).setup().get();
    }

    /**
     * Targets the centre of the cell: cell 5 on a 3-wide, 900 px board gives x = 2.5 * 300 = 750,
     * which PuzzleView maps back to column 2.
     */
    static void tap(PuzzleActivity activity, int cell) {
        PuzzleView view = activity.view;
        int width = activity.puzzle.getWidth();
        float x = (cell % width + 0.5f) * view.getWidth() / width;
        float y = (cell / width + 0.5f) * view.getHeight() / activity.puzzle.getHeight();
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    /** Leaves a 3x3 board one move from solved: the tap on cell 8 solves it. */
    static void oneMoveLeft(PuzzleActivity activity) {
        // The gap tile 8 sits in cell 7 and tile 7 in cell 8. A tap on cell 8 slides tile 7 left,
        // which solves the board. The move count is left as it was.
        activity.puzzle.setTiles(new int[] {0, 1, 2, 3, 4, 5, 6, 8, 7});
    }

    /**
     * The cell that holds the value tiles.length - 1, the gap.
     */
    static int gapCell(Puzzle puzzle) {
        return Arrays.stream(puzzle.getTiles()).boxed().toList().indexOf(puzzle.getTiles().length - 1);
    }

    static int besideGap(Puzzle puzzle) {
        int gap = gapCell(puzzle);
        // Returns the left neighbour, or the right one when the gap is in column 0. Example: on 3
        // columns, gap 3 gives 4 and gap 5 gives 4.
        return gap % puzzle.getWidth() > 0 ? gap - 1 : gap + 1;
    }

    /**
     * The latest dialog's view is the name field. Idling afterwards lets any work posted by the
     * button run before the asserts.
     */
    static void finishWith(PuzzleActivity activity, String name) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Cursor rows(String columnsAndTable) {
        // The argument completes the statement, as in "p_Name FROM puzzle_3x3".
        return ReadValuesTest.scoreDb().rawQuery("SELECT " + columnsAndTable, null);
    }

    @Test
    public void pickedImageIsCutIntoAScrambledBoardAndTapsBesideTheGapSlide() {
        PuzzleActivity activity = pick(0);
        Puzzle puzzle = activity.puzzle;
        // Row 0 gets image b_1, and with no stored settings the grid is 0 + 3 = 3 wide. In relax
        // mode the status line stays empty.
        assertEquals(activity.getResourceBaseUri() + R.drawable.b_1, activity.imageUri.toString());
        assertEquals(3, puzzle.getWidth());
        assertEquals(3, puzzle.getHeight());
        assertFalse(puzzle.isSolved());
        assertEquals(0, puzzle.getMoveCount());
        assertEquals(PuzzleView.ShowNumbers.ALL, activity.view.getShowNumbers());
        assertEquals("", activity.statusText.getText().toString());

        int gap = gapCell(puzzle);
        int[] before = puzzle.getTiles().clone();
        // A cell more than one step from the gap leaves both the tiles and the count unchanged.
        tap(activity, farFrom(gap));
        assertTrue(Arrays.equals(before, puzzle.getTiles()));
        assertEquals(0, puzzle.getMoveCount());

        int beside = besideGap(puzzle);
        tap(activity, beside);
        assertEquals(1, puzzle.getMoveCount());
        assertEquals(beside, gapCell(puzzle));
        // The tile that was beside the gap now sits in the old gap cell.
        assertEquals(before[beside], puzzle.getTiles()[gap]);
    }

    @Test
    public void solvingUpdatesStatsAndSavesTheNamedRelaxResult() {
        PuzzleActivity activity = pick(0);
        oneMoveLeft(activity);
        tap(activity, 8);
        // The play and the best of one move are recorded as soon as the board is solved, before
        // any name is asked.
        assertEquals(1, activity.getPreferences().getInt("plays_303", 0));
        assertEquals(1, activity.getPreferences().getInt("moveBest_303", 0));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New record!", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().endsWith("Best: 1 moves."));

        // A name made only of blanks is refused with a toast, yet the board is still set up anew,
        // so it is no longer solved.
        finishWith(activity, "  ");
        assertEquals("Can't be Saved Your Data ", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.puzzle.isSolved());

        oneMoveLeft(activity);
        tap(activity, 8);
        // One move again only equals the best, so the title is the plain one rather than the
        // record one.
        assertEquals("Solved!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        finishWith(activity, "Asha");
        // Only Asha's row exists, because the blank-name result was not stored.
        Cursor saved = rows("p_Name, score FROM puzzle_3x3");
        assertEquals(1, saved.getCount());
        assertTrue(saved.moveToFirst());
        assertEquals("Asha", saved.getString(0));
        assertEquals(1, saved.getInt(1));
        assertFalse(activity.puzzle.isSolved());

        // A full table keeps its three best: each better result replaces the worst, game after game.
        SQLiteDatabase db = ReadValuesTest.scoreDb();
        // With Asha at 1, Old at 30 and Older at 40 the table is full. Bo's 1 move then replaces
        // Older's 40, and Cy's 1 replaces Old's 30.
        ReadValuesTest.save(db, "puzzle_3x3", "Old", 30, null);
        ReadValuesTest.save(db, "puzzle_3x3", "Older", 40, null);
        for (String name : new String[] {"Bo", "Cy"}) {
            oneMoveLeft(activity);
            tap(activity, 8);
            finishWith(activity, name);
        }
        // Sorting by name makes the check independent of the order in which rows were stored.
        assertEquals("Asha Bo Cy ", names(rows("p_Name FROM puzzle_3x3 ORDER BY p_Name")));
    }

    private static String names(Cursor cursor) {
        StringBuilder names = new StringBuilder();
        while (cursor.moveToNext()) names.append(cursor.getString(0)).append(' ');
        return names.toString();
    }

    @Test
    public void timedModeShowsTheClockAndSavesNameAndTimeThenRestartsIt() {
        // Mode index 1 becomes Mode_position 2, the timed mode. commit writes synchronously, so
        // the pick reads it.
        SettingsTest.stored().edit().putInt("userChoiceMode", 1).commit();
        PuzzleActivity activity = pick(1);
        // The first tick comes a little after the start, so 59 s in, the clock shows one minute.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals("Time 01: 00", activity.statusText.getText().toString());

        oneMoveLeft(activity);
        tap(activity, 8);
        // The title gives the clock's reading at the moment of solving.
        assertEquals("Solved in 01: 00 Sec",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        finishWith(activity, "Ravi");
        Cursor saved = rows("p_Name, score, time FROM time_puzzle_3x3");
        assertTrue(saved.moveToFirst());
        assertEquals("Ravi", saved.getString(0));
        // The time is stored as the same text the clock shows.
        assertEquals("01: 00", saved.getString(2));

        // After the save the clock starts again from zero: two seconds later it shows 00: 02.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Time 00: 02", activity.statusText.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(300));
        AlertDialog timeUp = ShadowAlertDialog.getLatestAlertDialog();
        // Once time runs out, a dialog with this title appears and its name field is hidden.
        assertEquals("Solved in 04:59 Sec", shadowOf(timeUp).getTitle().toString());
        assertEquals(View.INVISIBLE, shadowOf(timeUp).getView().getVisibility());
        // The time-out adds no play: the count stays at the one solved game.
        assertEquals(1, activity.getPreferences().getInt("plays_303", 0));
    }

    @Test
    public void menuButtonOpensNewImageScrambleShowNumbersAndPreview() {
        PuzzleActivity activity = pick(0);
        ((ViewGroup) activity.view.getParent()).getChildAt(0).performClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        ListView items = menu.getListView();
        String[] titles = new String[items.getCount()];
        // Each list item is a MenuItem whose text is its title.
        for (int i = 0; i < titles.length; i++) titles[i] = items.getItemAtPosition(i).toString();
        assertEquals(Arrays.asList("New image", "Scramble", "Show numbers: All", "Preview"),
                Arrays.asList(titles));

        shadowOf(items).performItemClick(0);
        assertEquals(activity.getResourceBaseUri() + R.drawable.b_10, activity.imageUri.toString());
        // The same menu item goes through onOptionsItemSelected five more times. The last call
        // finds no image left, shows the toast and keeps b_14.
        for (int i = 0; i < 5; i++) activity.onOptionsItemSelected(menuItem(menu, 0));
        assertEquals("No more inmages", ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getResourceBaseUri() + R.drawable.b_14, activity.imageUri.toString());

        tap(activity, besideGap(activity.puzzle));
        // Scramble after one slide sets the count back to 0 and leaves the board unsolved.
        activity.onContextItemSelected(menuItem(menu, 1));
        assertEquals(0, activity.puzzle.getMoveCount());
        assertFalse(activity.puzzle.isSolved());

        activity.onContextItemSelected(menuItem(menu, 2));
        AlertDialog numbers = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("None", numbers.getListView().getItemAtPosition(0).toString());
        // Position 0, None, hides every number; reopening the dialog and choosing position 1
        // brings back ALL.
        shadowOf(numbers.getListView()).performItemClick(0);
        assertEquals(PuzzleView.ShowNumbers.NONE, activity.view.getShowNumbers());
        activity.onContextItemSelected(menuItem(menu, 2));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog().getListView()).performItemClick(1);
        assertEquals(PuzzleView.ShowNumbers.ALL, activity.view.getShowNumbers());

        activity.onContextItemSelected(menuItem(menu, 3));
        AlertDialog preview = ShadowAlertDialog.getLatestAlertDialog();
        // Preview shows the current image in an ImageView under the "PreView" message.
        assertEquals("PreView", shadowOf(preview).getMessage().toString());
        assertTrue(shadowOf(preview).getView() instanceof ImageView);
    }

    private static MenuItem menuItem(AlertDialog menu, int position) {
        // The menu dialog's list holds the MenuItems themselves, so a position yields the item the
        // activity expects.
        return (MenuItem) menu.getListView().getItemAtPosition(position);
    }

    @Test
    public void aPictureFromTheGalleryIsCutByItsShapeWideOnesIntoMoreColumns() throws Exception {
        PuzzleActivity activity = pick(0);
        // selectImage starts a chooser for a result. The test answers it with the Uri of a 400x200
        // PNG written to the cache directory.
        activity.selectImage();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        File wide = new File(activity.getCacheDir(), "wide.png");
        ImageIO.write(new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB), "png", wide);
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(wide)));
        assertEquals(Uri.fromFile(wide), activity.imageUri);
        // A 2:1 image gives twice as many columns as rows: 6 by 3.
        assertEquals(6, activity.puzzle.getWidth());
        assertEquals(3, activity.puzzle.getHeight());
        assertFalse(activity.puzzle.isSolved());
    }

    @Test
    public void backAsksAndYesReturnsToTheCharacterList() {
        PuzzleActivity activity = pick(0);
        // Pressing Yes on the exit dialog starts the character list and finishes the puzzle.
        assertEquals(DisplayCharecters.class.getName(),
                SettingsTest.answer(activity, AlertDialog.BUTTON_POSITIVE));
        assertEquals("Do you want to exit ?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(activity.isFinishing());
    }

    private static int farFrom(int gap) {
        // On 3x3 at most five cells, the gap and its four neighbours, are within one step, so a
        // farther cell always exists. The throw marks a gap argument outside the board.
        for (int cell = 0; cell < 9; cell++) {
            if (Math.abs(cell % 3 - gap % 3) + Math.abs(cell / 3 - gap / 3) > 1) return cell;
        }
        throw new AssertionError();
    }
}
