/*
 * Renders a Puzzle that it shares with PuzzleActivity and passes taps on to it. Each onDraw reads
 * the tile array afresh, so changes the activity makes through the Puzzle, such as a scramble or
 * new tiles, appear once the view redraws. A tap becomes a cell index and goes to Puzzle.move.
 * Only a move that succeeds leads to a redraw and the solved check. setBitmap forces a new measure
 * because the board's height follows the image's shape.
 */
package com.brirovik.puzzlegamewithbheem;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws the puzzle: each tile shows its own part of the bitmap in the cell it now stands in, and
 * the gap stays empty. A tap on a tile beside the gap slides it; the move that solves the puzzle
 * calls the activity's onFinish().
 */
public class PuzzleView extends View {

    /** NONE shows no numbers, SOME only on tiles not yet in their own cell, ALL on every tile. */
    public enum ShowNumbers { NONE, SOME, ALL }

    private final PuzzleActivity activity;
    private final Puzzle puzzle;
    /**
     * One paint serves both borders and numbers: onDraw switches it to STROKE for each cell
     * outline and to FILL for the number, and sets its text size from the current tile height.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Both rectangles are refilled for every tile in onDraw: source selects the bitmap part and
     * cellRect its place on screen.
     */
    private final Rect source = new Rect();
    private final RectF cellRect = new RectF();
    private Bitmap bitmap;
    private ShowNumbers showNumbers = ShowNumbers.ALL;

    public PuzzleView(PuzzleActivity activity, Puzzle puzzle) {
        super(activity);
        this.activity = activity;
        this.puzzle = puzzle;
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        // The white shadow puts a light halo around the black outlines and numbers, which keeps
        // them readable on dark parts of the picture.
        paint.setShadowLayer(3, 0, 0, Color.WHITE);
    }

    public ShowNumbers getShowNumbers() {
        return showNumbers;
    }

    public void setShowNumbers(ShowNumbers showNumbers) {
        this.showNumbers = showNumbers;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * requestLayout is needed because onMeasure takes the height from the bitmap's proportions;
     * invalidate then draws the new image.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        requestLayout();
        invalidate();
    }

    /**
     * The display's full width in pixels, which onMeasure uses when the parent sets no width
     * limit.
     */
    public int getTargetWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public int getTargetHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The board takes the width it is given (the screen's when unbounded) and the image's shape.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? getTargetWidth() : MeasureSpec.getSize(widthMeasureSpec);
        // Example: a width of 1080 and a 400x200 bitmap give 1080 * 200 / 400 = 540. With no
        // bitmap the board is square. resolveSize then holds the result to the parent's height
        // limit.
        int height = bitmap == null ? width : width * bitmap.getHeight() / bitmap.getWidth();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int columns = puzzle.getWidth();
        int rows = puzzle.getHeight();
        // Float sizes let the cells meet without rounding gaps: 1080 px over 4 columns gives 270
        // per tile.
        float tileWidth = getWidth() / (float) columns;
        float tileHeight = getHeight() / (float) rows;
        int[] tiles = puzzle.getTiles();
        paint.setTextSize(tileHeight / 3);
        for (int cell = 0; cell < tiles.length; cell++) {
            int tile = tiles[cell];
            if (tile == tiles.length - 1) continue;
            // Cell 5 on 3 columns sits in column 5 % 3 = 2 and row 5 / 3 = 1.
            cellRect.set(cell % columns * tileWidth, cell / columns * tileHeight,
                    (cell % columns + 1) * tileWidth, (cell / columns + 1) * tileHeight);
            if (bitmap != null) {
                // The parts use integer division: a 400 px wide bitmap over 3 columns gives 133 px
                // parts, so its last pixel column is never drawn.
                int partWidth = bitmap.getWidth() / columns;
                int partHeight = bitmap.getHeight() / rows;
                // The part is chosen by the tile number, not the cell, so each piece of the
                // picture moves with its tile. Example: tile 7 in cell 0 of a 3x3 board draws the
                // part at column 1, row 2 into the top-left cell.
                source.set(tile % columns * partWidth, tile / columns * partHeight,
                        (tile % columns + 1) * partWidth, (tile / columns + 1) * partHeight);
                canvas.drawBitmap(bitmap, source, cellRect, null);
            }
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(cellRect, paint);
            // SOME hides the numbers of tiles that are already in their own cell.
            if (showNumbers == ShowNumbers.ALL || (showNumbers == ShowNumbers.SOME && tile != cell)) {
                paint.setStyle(Paint.Style.FILL);
                // Numbers start at 1. Adding a third of the text size to the centre lowers the
                // baseline, so the digits sit about mid-cell.
                canvas.drawText(String.valueOf(tile + 1), cellRect.centerX(),
                        cellRect.centerY() + paint.getTextSize() / 3, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Scales the touch point to grid units: x = 1079 on a 1080 px board with 3 columns
            // gives 3237 / 1080, which truncates to 2.
            int column = (int) (event.getX() * puzzle.getWidth() / getWidth());
            int row = (int) (event.getY() * puzzle.getHeight() / getHeight());
            // A touch exactly on the right edge gives column == width. Without this check, row *
            // width + column would land on the first cell of the next row.
            if (column < puzzle.getWidth() && row < puzzle.getHeight()
                    && puzzle.move(row * puzzle.getWidth() + column)) {
                invalidate();
                // move refuses the gap itself and any cell not beside it, so onFinish follows only
                // the move that completes the order.
                if (puzzle.isSolved()) {
                    activity.onFinish();
                }
            }
        }
        // Consuming every event, ACTION_DOWN included, keeps the rest of the gesture coming to
        // this view; only ACTION_DOWN moves a tile.
        return true;
    }
}
