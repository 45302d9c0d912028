/*
 * Tests Puzzle on its own, without Android. It checks the solved starting order of init, that a
 * one-tile board cannot be scrambled, and that scramble leaves widths 2 to 5 as permutations that
 * are unsolved yet solvable. It also checks that only a tile beside the gap moves and that each
 * move counts.
 */
package com.brirovik.puzzlegamewithbheem;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class PuzzleTest {

    @Test
    public void initLaysTheTilesInSolvedOrderAndAOneTileBoardStaysAsItIs() {
        Puzzle puzzle = new Puzzle();
        puzzle.init(3, 3);
        assertArrayEquals(new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8}, puzzle.getTiles());
        assertTrue(puzzle.isSolved());
        assertEquals(0, puzzle.getMoveCount());

        puzzle.init(1, 1);
        puzzle.scramble();
        assertTrue(puzzle.isSolved());
    }

    @Test
    public void scrambleLeavesEverySizeUnsolvedButSolvable() {
        Puzzle puzzle = new Puzzle();
        for (int size = 2; size <= 5; size++) {
            puzzle.init(size, size);
            puzzle.scramble();
            int[] tiles = puzzle.getTiles();
            // The value of the gap tile, the last index.
            int gap = tiles.length - 1;
            int[] sorted = tiles.clone();
            Arrays.sort(sorted);
            // After sorting, position i must hold i, so the tiles are exactly 0 to n - 1, each
            // once.
            for (int i = 0; i < sorted.length; i++) assertEquals(i, sorted[i]);
            assertFalse(puzzle.isSolved());
            assertEquals(0, puzzle.getMoveCount());

            // A slide keeps the parity of the inversions, plus the gap's row when the width is even.
            int parity = 0;
            for (int i = 0; i < tiles.length; i++) {
                for (int j = i + 1; j < tiles.length; j++) {
                    if (tiles[i] != gap && tiles[j] != gap && tiles[i] > tiles[j]) parity++;
                }
                // On even widths, the gap's distance from the bottom row is added. Example: size 4
                // with the gap in cell 5 is row 1, which adds 1 - 3 = -2.
                if (tiles[i] == gap && size % 2 == 0) parity += i / size - (size - 1);
            }
            assertEquals("size " + size, 0, parity % 2);
        }
    }

    @Test
    public void onlyATileBesideTheGapMovesAndEachMoveCounts() {
        Puzzle puzzle = new Puzzle();
        puzzle.init(3, 3);
        // Tile 8, the gap, is in cell 3, the start of the middle row. Cell 3 in the list below is
        // the gap itself, at distance 0, so that move is refused too.
        puzzle.setTiles(new int[] {0, 1, 2, 8, 3, 4, 5, 6, 7});
        // Cell 2 ends the row above the gap's, cell 1 is diagonal, cell 5 two cells away.
        for (int cell : new int[] {2, 1, 5, 3}) assertFalse(puzzle.move(cell));
        assertEquals(0, puzzle.getMoveCount());

        // Tile 3 slides left from cell 4 into cell 3, and the gap moves to cell 4.
        assertTrue(puzzle.move(4));
        assertArrayEquals(new int[] {0, 1, 2, 3, 8, 4, 5, 6, 7}, puzzle.getTiles());
        // Cell 1 is straight above the gap at cell 4, so tile 1 slides down. Moving cell 4 then
        // slides it back. Each of the three successful moves counts.
        assertTrue(puzzle.move(1));
        assertTrue(puzzle.move(4));
        assertEquals(3, puzzle.getMoveCount());
        assertFalse(puzzle.isSolved());
    }
}
