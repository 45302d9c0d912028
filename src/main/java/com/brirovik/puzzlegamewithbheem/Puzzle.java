package com.brirovik.puzzlegamewithbheem;

import java.util.Random;

/**
 * The sliding puzzle's board. tiles[cell] is the tile in that cell, cells counted row by row. It
 * is solved when every tile is in its own cell, and the tile with the last index is the gap.
 */
public class Puzzle {

    private final Random random = new Random();
    private int width;
    private int height;
    private int[] tiles;
    private int moveCount;

    public void init(int width, int height) {
        this.width = width;
        this.height = height;
        tiles = new int[width * height];
        for (int i = 0; i < tiles.length; i++) {
            tiles[i] = i;
        }
        moveCount = 0;
    }

    /**
     * Mixes the tiles by random legal moves, so the board stays solvable. A board of one tile
     * cannot move and stays as it is.
     */
    public void scramble() {
        if (tiles.length < 2) return;
        do {
            for (int i = 0; i < tiles.length * 50; i++) {
                int gap = getGapCell();
                int cell;
                do {
                    cell = random.nextInt(tiles.length);
                } while (!isBesideGap(cell, gap));
                swap(cell, gap);
            }
        } while (isSolved());
    }

    /**
     * Slides the tile in the given cell into the gap and counts the move, if the two are side by
     * side; returns whether it moved.
     */
    public boolean move(int cell) {
        int gap = getGapCell();
        if (!isBesideGap(cell, gap)) return false;
        swap(cell, gap);
        moveCount++;
        return true;
    }

    public boolean isSolved() {
        for (int i = 0; i < tiles.length; i++) {
            if (tiles[i] != i) return false;
        }
        return true;
    }

    private int getGapCell() {
        int cell = 0;
        while (tiles[cell] != tiles.length - 1) cell++;
        return cell;
    }

    private boolean isBesideGap(int cell, int gap) {
        return Math.abs(cell % width - gap % width) + Math.abs(cell / width - gap / width) == 1;
    }

    private void swap(int cell, int gap) {
        tiles[gap] = tiles[cell];
        tiles[cell] = tiles.length - 1;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int[] getTiles() {
        return tiles;
    }

    public void setTiles(int[] tiles) {
        this.tiles = tiles;
    }

    public int getMoveCount() {
        return moveCount;
    }

    public void setMoveCount(int moveCount) {
        this.moveCount = moveCount;
    }
}
