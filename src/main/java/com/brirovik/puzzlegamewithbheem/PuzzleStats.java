package com.brirovik.puzzlegamewithbheem;

/**
 * Play statistics of one grid size: games played, best and average move count, and whether the
 * last game set a new best.
 */
public class PuzzleStats {

    private final int plays;
    private final int best;
    private final float avg;
    private final boolean newBest;

    public PuzzleStats(int plays, int best, float avg, boolean newBest) {
        this.plays = plays;
        this.best = best;
        this.avg = avg;
        this.newBest = newBest;
    }

    public int getPlays() {
        return plays;
    }

    public int getBest() {
        return best;
    }

    public float getAvg() {
        return avg;
    }

    public boolean isNewBest() {
        return newBest;
    }
}
