/*
 * Runs a sliding-tile picture puzzle screen. Intent extras choose the image set, the starting grid
 * size, whether numbers show and whether the game is timed; onCreate then builds the layout in
 * code, scrambles a grid and loads a picture through newImage and loadBitmap. A loaded picture
 * goes through setBitmap into setPuzzleSize, which derives the grid from the image's aspect ratio
 * and rescrambles the single Puzzle that PuzzleView draws. Game state and per-size move statistics
 * live in SharedPreferences, while named leaderboards of the three lowest move counts live in one
 * SQLite database with timed and untimed tables per size. The save methods rely on fields set
 * beforehand: showStats and its dialog fill _movecount, _best, type and value, and each readScores
 * method sets num_rows and highscore before its save method chooses to insert or replace.
 */
package com.brirovik.puzzlegamewithbheem;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.text.MessageFormat;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class PuzzleActivity extends Activity {
    private static final String KEY_BEST = "best";
    private static final String KEY_NAME = "pname";
    /**
     * Used by the readScores methods as the column to order by and read, so it must match the
     * score column each CREATE TABLE declares.
     */
    private static final String KEY_SCORE = "score";
    private static final String TIME_KEY_BEST = "best";
    private static final String TIME_KEY_NAME = "pname";
    private static final String TIME_KEY_SCORE = "score";
    private static final String TIME_KEY_TIME = "time";
    private static final int PICK_FROM_CAMERA = 1;//camera
    private static final int PICK_FROM_GALLERY = 2;//gallery
    /**
     * Folder under external storage that findExternalImages scans for pictures; onCreate also
     * creates it and places file_preview inside it.
     */
    public static final String FILENAME_DIR = "com.brirovik.puzzlegamewithbheem";
    /**
     * Marker file inside FILENAME_DIR. If it exists, isUseInternalImages returns false and the
     * bundled drawables are added only when no external image is found.
     */
    public static final String FILENAME_DISABLE_INTERNAL_IMAGES = "disable_internal_images";
    public static final String FILENAME_PHOTO = "photo.jpg";
    /**
     * Subfolder that getSaveDirectory creates for camera output; takePicture and onActivityResult
     * both use it, so they resolve the same photo path.
     */
    public static final String FILENAME_PHOTO_DIR = FILENAME_DIR + "/photo";
    /**
     * Static, so a value set by getValuesFromIntent stays for later instances in the same process
     * until the next intent overwrites it.
     */
    public static int DEFAULT_SIZE = 3;
    public static final String KEY_IMAGE_URI = "imageUri";
    /**
     * These prefixes are joined with the size/expert key built in updateStats and showStats,
     * giving one plays, best and average entry per grid shape.
     */
    public static final String KEY_MOVE_AVERAGE_PREFIX = "moveAvg_";
    public static final String KEY_MOVE_BEST_PREFIX = "moveBest_";
    public static final String KEY_MOVE_COUNT = "moveCount";
    public static final String KEY_PLAYS_PREFIX = "plays_";
    public static final String KEY_PUZZLE = "puzzle";
    public static final String KEY_PUZZLE_SIZE = "puzzleSize";

    public static String KEY_SHOW_NUMBERS = "showNumbers";
    /**
     * Item ids for the options and context menus. onCreateOptionsMenu adds four of them, and
     * onOptionsItemSelected dispatches all nine.
     */
    public static final int MENU_CHALLENGE = 8;
    public static final int MENU_LEVEL_CHANGE = 5;
    public static final int MENU_NEW_IMAGE = 1;
    public static final int MENU_PREVIEW = 7;
    public static final int MENU_SCRAMBLE = 0;
    public static final int MENU_SELECT_IMAGE = 2;
    public static final int MENU_SHOW_NUMBERS = 4;
    public static final int MENU_STATS = 6;
    public static final int MENU_TAKE_PHOTO = 3;
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    public static final int RESULT_SELECT_IMAGE = 0;
    public static final int RESULT_TAKE_PHOTO = 1;

    /**
     * findExternalImages compares these against lower-cased file names, so "Photo.JPG" is
     * accepted.
     */
    public static final String SUFFIX_JPEG = ".jpeg";
    public static final String SUFFIX_JPG = ".jpg";
    public static final String SUFFIX_PNG = ".png";
    /**
     * Bounds of the size choices that changeTiling offers: 5 - 2 + 1 gives four entries, sizes 2
     * to 5.
     */
    public int MIN_WIDTH = 2;
    public int MAX_WIDTH = 5;
    /**
     * Current grid dimensions. setPuzzleSize writes them and scramble reads them. Until then the
     * grid is 1 x 1.
     */
    public int puzzleWidth = 1;
    public int puzzleHeight = 1;
    public int coins;
    /**
     * Shared across methods: the readScores methods set num_rows and highscore for the save method
     * that called them; showStats sets _movecount, _best, _avg and _plays for its dialog
     * callbacks; position indexes both availableImages and mImagesList.
     */
    int hscore, highscore, _movecount, _best, num_rows, levelposition, img_position, position,
            _plays, modePosition, selected;
    /**
     * showNumbers is the intent's "NumberSave" flag and decides in scramble whether numbers are
     * forced off. boolvalues is the intent's "boolean" flag.
     */
    boolean showNumbers, boolvalues;
    /**
     * True when the current game started with no numbers shown. scramble sets it, showing numbers
     * again clears it, and it adds 10000 to the stats key.
     */
    public boolean expert;
    /**
     * Set by setBitmap from the bitmap's shape; setPuzzleSize uses it to decide which grid side
     * gets the longer count.
     */
    public boolean portrait;
    float _avg;
    public Puzzle puzzle;
    public PuzzleView view;

    private InterstitialAd interstitial;
    TextView statusText;
    /**
     * value is the player name typed into the results dialog, type the "w x h" label from
     * sizeToString, timevalue the most recent countdown text, and FILENAME_IMAGE_PREFIX the
     * drawable-name prefix that findInternalImages matches.
     */
    String value, type, msg, timevalue, FILENAME_IMAGE_PREFIX;
    /**
     * Image shown by showPreview when no gallery image was picked and boolvalues is false.
     */
    File file_preview;
    /**
     * Stays null until onCreateOptionsMenu runs; updateMenuShowNumbers writes through it.
     */
    public MenuItem menuShowNumbers;

    LinearLayout layout;
    FirebaseAnalytics firebaseAnalytics;
    SharedPreferences.Editor editor;
    ButtonView buttonView;
    /**
     * Last URI that loadBitmap decoded successfully. savePreferences stores it, and onCreate calls
     * newImage while it is still null.
     */
    public Uri imageUri;
    Uri selectedImage, camerauri;
    /**
     * Drawable ids for the chosen image set. showPreview indexes it with position when boolvalues
     * is true.
     */
    int[] mImagesList;

    /**
     * Used only by saveScore2x2, which closes it in its finally block; the other save methods use
     * local cursors.
     */
    Cursor cursor;
    /**
     * Set up in onCreate with density scaling off. loadBitmap builds its own options object for
     * each decode.
     */
    public BitmapFactory.Options bitmapOptions;

    /**
     * gallery is set on every gallery result, including a cancelled one, and then makes
     * showPreview prefer selectedImage. cameraPicture is set the same way for camera results.
     */
    boolean gallery = false;
    boolean cameraPicture = false;

    @Override
    @SuppressLint({"ShowToast", "InlinedApi"})
    protected void onCreate(
            Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view tree is built in code: layout holds layout2 with the status text, then layout3
        // with the ButtonView.
        layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundResource(R.drawable.slide_bg);

        // Logs one select_content analytics event each time the activity is created.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "SlidingPuzzleWithBheem");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "PuzzleActivity");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        final String gameId = "YOUR_UNITY_GAME_ID";

        // Shows an ad at once if one is ready. Otherwise it initializes Unity Ads with
        // unityAdsListener, which shows a toast when an ad is ready and calls rewardPlayer when
        // one finishes.
        if (UnityAds.isReady()) {
            UnityAds.show(this);
        } else {
            Toast.makeText(getApplicationContext(), "Initializing", Toast.LENGTH_SHORT).show();
            UnityAds.initialize(this, gameId, unityAdsListener);
        }


        LinearLayout layout2 = new LinearLayout(this);
        layout2.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout layout3 = new LinearLayout(this);
        layout3.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));

        // Index i is the label for intToShowNumbers(i); labels exist for NONE and ALL. This must
        // be filled before onCreateOptionsMenu, because updateMenuShowNumbers indexes into it.
        LABELS_SHOW_NUMBERS_ITEMS = new String[]
                {
                        getString(R.string.label_show_numbers_none),
                        getString(R.string.label_show_numbers_all)
                };


        // Android requires window features to be requested before content is set, so this must
        // stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Makes the volume keys adjust the music stream, which is the stream MediaPlayer in
        // playSound uses by default.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inScaled = false;

        // PuzzleView is handed this Puzzle instance, and every later init, scramble and setTiles
        // call acts on it, so the view draws whatever this activity changes.
        puzzle = new Puzzle();
        view = new PuzzleView(this, puzzle);
        String root = Environment.getExternalStorageDirectory()
                .toString();
        File myDir = new File(root + "/" + FILENAME_DIR);
        // mkdirs returns false when the folder already exists, so the result is not checked.
        myDir.mkdirs();

        file_preview = new File(myDir, "slide_sample" + ".jpg");

        // Must run before scramble and setPuzzleSize below, because it sets DEFAULT_SIZE,
        // showNumbers, mImagesList and the drawable prefix they depend on.
        getValuesFromIntent();
        statusText = new TextView(this);
        statusText.setTextColor(Color.BLACK);
        statusText.setVisibility(View.VISIBLE);

        // The size bits hold 1 for small, 2 for normal, 3 for large and 4 for xlarge. Masking with
        // 3 matches only large, masking with 4 matches only xlarge, and small and normal fall to
        // the fixed 18.
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_LARGE) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            // on a large screen device ...
            statusText.setTextSize(getResources().getDimension(R.dimen.large));

        } else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_XLARGE) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            // on an extra-large screen device ...
            statusText.setTextSize(getResources().getDimension(R.dimen.large));
        } else {
            statusText.setTextSize(18);
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);


        // Margins are in pixels: 10 above and 50 below the status text.
        params.setMargins(0, 10, 0, 50);

        params.addRule(RelativeLayout.CENTER_VERTICAL);
        statusText.setLayoutParams(params);
        layout2.addView(statusText);

        layout.addView(layout2);
        // The puzzle view is given to ButtonView rather than added to a layout here.
        buttonView = new ButtonView(this, view);

        buttonView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layout3.addView(buttonView);
        layout.addView(layout3);
        setContentView(layout);
        // The first scramble uses the 1 x 1 starting size. The forced setPuzzleSize then builds a
        // square DEFAULT_SIZE grid, because no bitmap exists yet and the aspect ratio is 1.
        // Loading an image then resizes the grid again through setBitmap.
        scramble();
        setPuzzleSize(DEFAULT_SIZE, true);
        // Nothing has called loadBitmap by this point in onCreate, so imageUri is still null and
        // newImage runs.
        if (imageUri == null) {
            newImage();
        }
    }

    @SuppressLint("ShowToast")
    private void getValuesFromIntent() {
        // Requires intent extras. "boolean" also controls whether newImage scans external images
        // and which source showPreview uses. Both branches read the same extras.
        boolvalues = this.getIntent().getExtras().getBoolean("boolean");
        if (boolvalues == false) {
            Intent intent = getIntent();
            position = intent.getExtras().getInt("image_id");
            img_position = intent.getExtras().getInt("charecter_position");
            // Maps the set index to its id array and its drawable-name prefix. An index outside 0
            // to 9 leaves both unset, so findInternalImages would then match names beginning with
            // "null".
            if (img_position == 0) {
                mImagesList = bheemIds;
                FILENAME_IMAGE_PREFIX = "b_";
            } else if (img_position == 1) {
                mImagesList = chutkiIds;
                FILENAME_IMAGE_PREFIX = "c";
            } else if (img_position == 2) {
                mImagesList = bholuIds;
                FILENAME_IMAGE_PREFIX = "d";
            } else if (img_position == 3) {
                mImagesList = cbfriendsIds;
                FILENAME_IMAGE_PREFIX = "fb";
            } else if (img_position == 4) {
                mImagesList = jagguIds;
                FILENAME_IMAGE_PREFIX = "j";
            } else if (img_position == 5) {
                mImagesList = kingIds;
                FILENAME_IMAGE_PREFIX = "k";
            } else if (img_position == 6) {
                mImagesList = rajuIds;
                FILENAME_IMAGE_PREFIX = "r";
            } else if (img_position == 7) {
                mImagesList = indumatiIds;
                FILENAME_IMAGE_PREFIX = "i";
            } else if (img_position == 8) {
                mImagesList = kaliaIds;
                FILENAME_IMAGE_PREFIX = "kl";
            } else if (img_position == 9) {
                mImagesList = kaliaIds;
                FILENAME_IMAGE_PREFIX = "kl";
            }

            // A missing extra reads as 0, so anything below 1 gives a 3-based grid. Otherwise the
            // level is the grid size itself: a level of 4 gives a 4 x 4 grid for a square image.
            levelposition = intent.getExtras().getInt("levelposition");
            if (levelposition < 1) {
                DEFAULT_SIZE = 3;
            } else {
                DEFAULT_SIZE = levelposition;
            }

            showNumbers = intent.getExtras().getBoolean("NumberSave");
            // Mode 2 is the timed mode. It sets time and starts the five-minute countdown.
            modePosition = intent.getExtras().getInt("Mode_position");
            if (modePosition == 2) {
                time = true;
                // Ticks are posted through the main-thread Handler, so the first one runs after
                // onCreate has created statusText, even though the timer starts before it exists.
                showTimeView();
            }
        } else //if boolean value is true
        {
            Intent intent = getIntent();
            position = intent.getExtras().getInt("image_id");
            img_position = intent.getExtras().getInt("charecter_position");
            if (img_position == 0) {
                mImagesList = bheemIds;
                FILENAME_IMAGE_PREFIX = "b_";
            } else if (img_position == 1) {
                mImagesList = chutkiIds;
                FILENAME_IMAGE_PREFIX = "c";
            } else if (img_position == 2) {
                mImagesList = bholuIds;
                FILENAME_IMAGE_PREFIX = "d";
            } else if (img_position == 3) {
                mImagesList = cbfriendsIds;
                FILENAME_IMAGE_PREFIX = "fb";
            } else if (img_position == 4) {
                mImagesList = jagguIds;
                FILENAME_IMAGE_PREFIX = "j";
            } else if (img_position == 5) {
                mImagesList = kingIds;
                FILENAME_IMAGE_PREFIX = "k";
            } else if (img_position == 6) {
                mImagesList = rajuIds;
                FILENAME_IMAGE_PREFIX = "r";
            } else if (img_position == 7) {
                mImagesList = indumatiIds;
                FILENAME_IMAGE_PREFIX = "i";
            } else if (img_position == 8) {
                mImagesList = kaliaIds;
                FILENAME_IMAGE_PREFIX = "kl";
            } else if (img_position == 9) {
                mImagesList = kaliaIds;
                FILENAME_IMAGE_PREFIX = "kl";
            }
            levelposition = intent.getExtras().getInt("levelposition");
            if (levelposition < 1) {
                DEFAULT_SIZE = 3;
            } else {
                DEFAULT_SIZE = levelposition;
            }
            showNumbers = intent.getExtras().getBoolean("NumberSave");
            modePosition = intent.getExtras().getInt("Mode_position");
            if (modePosition == 2) {
                time = true;
                showTimeView();
            }
        }
    }

    /**
     * Re-inits the grid to the current dimensions and shuffles it, which also resets it.
     * Afterwards the numbers setting is checked again: a false intent flag forces NONE through
     * disableShowNumbers, otherwise expert becomes true only when the view currently shows no
     * numbers.
     */
    public void scramble() {
        puzzle.init(puzzleWidth, puzzleHeight);
        puzzle.scramble();
        view.invalidate();
        if (showNumbers == false) {
            disableShowNumbers();
        } else {
            expert = view.getShowNumbers() == PuzzleView.ShowNumbers.NONE;
        }
    }

    /**
     * Rebuilt from scratch by every newImage call, so images added to or removed from the folder
     * show up on the next image change.
     */
    LinkedList<Uri> availableImages;

    /**
     * Gathers candidate image URIs and loads the one at position, which must be below the list
     * size. External files come first and are considered only when boolvalues is false. Drawables
     * are appended when no external file was found or when isUseInternalImages allows them.
     */
    protected void newImage() {
        availableImages = new LinkedList<Uri>();
        if (boolvalues == false) {
            findExternalImages(availableImages);
        }
        if (availableImages.isEmpty() || isUseInternalImages()) {
            findInternalImages(availableImages);
        }

        // No image found.
        if (availableImages.isEmpty()) {
            // With an empty list no bitmap is loaded, so the view and imageUri keep what they had.
            isUseInternalImages();
        } else {
            loadBitmap(availableImages.get(position));
        }
    }

    /**
     * Scans the generated drawable class by reflection and turns each matching name into an
     * android.resource URI that ContentResolver can open. Java does not promise any order for
     * getFields, so which picture sits at a given position follows the runtime's field order.
     */
    protected void findInternalImages(List<Uri> outList) {

        String path = getResourceBaseUri();
        for (Field f : R.drawable.class.getFields()) {
            String fname = f.getName();
            // The prefix must be followed by digits alone, so "k" does not also take the "kl" images.
            if (fname.matches(FILENAME_IMAGE_PREFIX + "\\d+")) {
                // Turns the field name back into its resource id, which the URI needs.
                int id = getResources().getIdentifier(fname, "drawable", getPackageName());
                Uri uri = Uri.parse(path + id);
                outList.add(uri);
            }
        }
    }

    //check if use internal images or not

    protected boolean isUseInternalImages() {
        // Returns true only when the app folder exists and the disable marker is absent. With no
        // folder, newImage still falls back to drawables because the external list is then empty.
        File sd = new File(Environment.getExternalStorageDirectory().getPath());
        File dir = new File(sd, FILENAME_DIR);
        if (!dir.exists()) return false;
        File f = new File(dir, FILENAME_DISABLE_INTERNAL_IMAGES);
        return !f.exists();
    }

    //filter image file in folder /sd/com.brirovik.puzzlegamewithbheem
    //and put them in list
    protected void findExternalImages(List<Uri> outList) {
        // Lists .jpg, .jpeg and .png files directly in the app folder, with no subfolders, as file
        // URIs. A missing folder adds nothing.
        File sd = new File(Environment.getExternalStorageDirectory().getPath());
        final File dir = new File(sd, FILENAME_DIR);
        if (!dir.exists()) return;
        FilenameFilter imageFilter = new FilenameFilter() {
            public boolean accept(File dir, String name) {
                String lc = name.toLowerCase(Locale.getDefault());
                return (lc.endsWith(SUFFIX_JPG) ||
                        lc.endsWith(SUFFIX_JPEG) ||
                        lc.endsWith(SUFFIX_PNG));
            }
        };
        for (File f : dir.listFiles(imageFilter)) { outList.add(Uri.fromFile(f)); }
    }

    //load image and declare width of image
    protected void loadBitmap(Uri imageUri) {
        // Decodes twice. The first pass reads only the dimensions so a sample size can be chosen;
        // the second decodes pixels at that reduced size, which keeps large photos from being
        // decoded in full.
        BitmapFactory.Options bfo;
        Bitmap bm;
        try {
            bfo = new BitmapFactory.Options();
            bfo.inJustDecodeBounds = true;
            InputStream bounds = getContentResolver().openInputStream(imageUri);
            BitmapFactory.decodeStream(bounds, null, bfo);
            bounds.close();
            int maxWidth = view.getTargetWidth();
            int maxHeight = view.getTargetHeight();
            // Swaps the two target bounds when the image is wider than tall or the target is
            // taller than wide, before comparing them with the image's sides.
            if (bfo.outWidth > bfo.outHeight || maxWidth < maxHeight) {
                int temp = maxWidth;
                maxWidth = maxHeight;
                maxHeight = temp;
            }
            if (maxWidth < bfo.outWidth || maxHeight < bfo.outHeight) {
                // Rounds the shrink factor to the nearest power of two. Example: bounds 1080 x 720
                // and a 4000 x 3000 image give ratios 0.27 and 0.24. The larger, 0.27, gives
                // log(0.27)/log(0.5) ≈ 1.89, rounded to 2, so inSampleSize is 4 and the decode is
                // 1000 x 750.
                bfo.inSampleSize = (int) Math.pow(2, Math.round(Math.log(
                        Math.max(maxWidth / (double) bfo.outWidth, maxHeight / (double) bfo.outHeight)) / Math.log(0.5)));
            } else {
                bfo.inSampleSize = 1;
            }
            bfo.inScaled = false;
            bfo.inJustDecodeBounds = false;
            InputStream pixels = getContentResolver().openInputStream(imageUri);
            bm = BitmapFactory.decodeStream(pixels, null, bfo);
            pixels.close();
            if (bm == null) {
                Toast.makeText(this, "Could not load image.", Toast.LENGTH_LONG).show();
                return;
            } else {
                // Rotate the image by the orientation stored in the media database, if any.
                int orientation = 0;
                // A null cursor, an empty result or a stored -1 leaves orientation at 0, so the
                // image is used as decoded.
                Cursor cur = getContentResolver().query(imageUri, new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);
                try {
                    if (cur != null && cur.moveToFirst()) {
                        int storedOrientation = cur.getInt(0);
                        if (storedOrientation != -1)
                            orientation = storedOrientation;
                    }
                } finally {
                    if (cur != null)
                        cur.close();
                }
                if (orientation != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(orientation);
                    // Rotating by 90 or 270 swaps width and height, so setBitmap's portrait check
                    // sees the rotated shape.
                    bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
                }
                // imageUri is updated only after a successful decode, so savePreferences keeps the
                // last picture that actually loaded.
                setBitmap(bm);
                this.imageUri = imageUri;
            }
        } catch (final IOException ex) {
        }
    }

    /**
     * Uses the smaller side of the current grid as the size, so the difficulty carries over to the
     * new picture: a 3 x 4 grid becomes size 3 again and is reshaped for the new aspect ratio. The
     * call is forced, so the grid is rescrambled even when its dimensions stay the same.
     */
    public void setBitmap(Bitmap bitmap) {
        portrait = bitmap.getWidth() < bitmap.getHeight();
        view.setBitmap(bitmap);
        setPuzzleSize(Math.min(puzzleWidth, puzzleHeight), true);
        // Locks the activity to portrait orientation after any image load.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void selectImage() {
        // The crop extras are not part of the standard ACTION_GET_CONTENT contract. A picker that
        // ignores them returns the chosen image unchanged, and onActivityResult reads its URI from
        // the result data.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 0);
        intent.putExtra("aspectY", 0);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        try {
            intent.putExtra("return-data", true);
            startActivityForResult(Intent.createChooser(intent,
                    "Complete action using"), RESULT_SELECT_IMAGE);
        } catch (ActivityNotFoundException e) {
            // Do nothing for now
        }
    }

    public void takePicture() {
        // takePicture() launches the camera app to take an image of the puzzle.
        // onActivityResult() later reloads the image into PuzzleView immediately.
        File saveDir = getSaveDirectory();
        // Without a usable save folder, because storage is missing or the folder cannot be
        // created, the camera is not launched.
        if (saveDir == null) return;
        File file = new File(saveDir, FILENAME_PHOTO);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Asks the camera to write the full-size photo to this file. onActivityResult then looks
        // for the file at the same path.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, RESULT_TAKE_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code sets its flag before checking the result code, so a cancelled pick or
        // photo still marks its source.
        switch (requestCode) {
            case RESULT_SELECT_IMAGE:
                gallery = true;
                if (resultCode == RESULT_OK) {
                    // The picker returns the chosen image's Uri as the result's data.
                    selectedImage = data.getData();
                    if (selectedImage != null) {
                        Log.e("selected image", selectedImage.toString());
                    }
                    // Goes through the same decode, rotation and resize path as the built-in
                    // pictures, which also starts a new scramble.
                    loadBitmap(selectedImage);
                }
                break;
            case RESULT_TAKE_PHOTO:
                cameraPicture = true;
                if (resultCode == RESULT_OK) {
                    File photo = new File(getSaveDirectory(), FILENAME_PHOTO);
                    if (!photo.exists()) {
                        // camera closed without taking photo
                        break;
                    }
                    camerauri = Uri.fromFile(photo);
                    if (camerauri != null) {
                        loadBitmap(camerauri);
                    }
                }
                break;

        }
    }

    /**
     * Returns the existing folder, or tries to create it. It returns null when the storage root is
     * missing or creation fails.
     */
    public File getSaveDirectory() {
        File sd = new File(Environment.getExternalStorageDirectory().getPath());
        File dir = new File(sd, FILENAME_PHOTO_DIR);
        if (dir.exists()) return dir;
        if (!sd.exists() || !dir.mkdirs()) return null;
        return dir;
    }

    /**
     * Offers sizes 2 to 5 as labels. The second number in each label is the first multiplied by
     * the aspect factor and truncated: with a factor of 1.5 the labels read 2 x 3, 3 x 4, 4 x 6
     * and 5 x 7. The highlighted entry is the one whose size equals the smaller side of the
     * current grid.
     */
    public void changeTiling() {
        float aspectRatio = getImageAspectRatio();
        float ratio;
        if (aspectRatio <= 1) {
            ratio = 1 / aspectRatio;
        } else {
            ratio = aspectRatio;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.title_select_tiling);
        String[] items = new String[MAX_WIDTH - MIN_WIDTH + 1];
        int selected = 0;
        for (int i = 0; i < items.length; i++) {
            int width = MIN_WIDTH + i;
            int height = (int) (width * ratio);
            if (portrait) {
                width = MIN_WIDTH + i;
                height = (int) (width * ratio);
            }
            items[i] = sizeToString(width, height);
            if (MIN_WIDTH + i == Math.min(puzzleWidth, puzzleHeight)) {
                selected = i;
            }
        }
        builder.setSingleChoiceItems(items, selected, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Not forced, so picking the size already in use keeps the current game instead of
                // rescrambling it.
                setPuzzleSize(which + MIN_WIDTH, false);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    public Puzzle getPuzzle() {
        return puzzle;
    }

    /**
     * Halves each side with integer division before dividing, so a 601 x 900 bitmap gives 300 /
     * 450 ≈ 0.667. With no bitmap it returns 1, which yields square grids.
     */
    public float getImageAspectRatio() {
        Bitmap bm = view.getBitmap();
        if (bm == null) return 1;
        return (bm.getWidth() / 2) / (float) (bm.getHeight() / 2);
    }

    protected void setPuzzleSize(int puzzleSize, boolean force) {
        float aspectRatio = getImageAspectRatio();
        float ratio;
        if (aspectRatio <= 1) {
            ratio = 1 / aspectRatio;
        } else {
            ratio = aspectRatio;
        }
        // The size fills width for portrait images and height otherwise, and ratio gives the other
        // side. Example: a 600x900 image has aspect 0.667 and ratio 1.5, so size 3 gives 3 wide by
        // 4 tall (4.5 truncated). A 900x600 image has aspect 1.5 and ratio 1.5, so size 3 gives
        // 4 wide by 3 tall. A square image or no bitmap gives 3x3.
        int width = puzzleSize;
        int height = (int) (width * ratio);
        if (!portrait) {
            height = width;
            width = (int) (height * ratio);
        }
        // A forced call always rebuilds. Otherwise the grid is rebuilt and rescrambled only when
        // one of the dimensions changes, so the game in progress survives.
        if (force || width != puzzleWidth || height != puzzleHeight) {
            puzzleWidth = width;
            puzzleHeight = height;
            scramble();
        }
    }

    /**
     * showStats compares this text with "2 x 2" to "5 x 5" to choose a leaderboard table, so the
     * puzzle_size_x_y resource must produce exactly that form or no score is saved.
     */
    public String sizeToString(int width, int height) {
        return MessageFormat.format(getString(R.string.puzzle_size_x_y), width, height);
    }

    /**
     * Lets the player change number display during a game. Leaving NONE while in expert mode
     * clears expert for this game. Switching to NONE mid-game shows toast_not_enabled_expert_mode,
     * because expert is set only when a scramble starts.
     */
    public void toggleShowNumbers() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.title_show_numbers);
        selected = showNumbersToInt(view.getShowNumbers());
        builder.setSingleChoiceItems(LABELS_SHOW_NUMBERS_ITEMS,
                selected, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        PuzzleView.ShowNumbers oldShowNumbers = view.getShowNumbers();
                        PuzzleView.ShowNumbers newShowNumbers = intToShowNumbers(which);
                        if (newShowNumbers != oldShowNumbers) {
                            view.setShowNumbers(newShowNumbers);
                            view.invalidate();
                            if (oldShowNumbers == PuzzleView.ShowNumbers.NONE && expert) {
                                expert = false;
                            } else if (newShowNumbers == PuzzleView.ShowNumbers.NONE) {
                                Toast.makeText(PuzzleActivity.this, R.string.toast_not_enabled_expert_mode,
                                        Toast.LENGTH_LONG).show();
                            }
                        }
                        dialog.dismiss();
                    }
                }
        );
        builder.create().show();
    }

    protected String[] LABELS_SHOW_NUMBERS_ITEMS;

    /**
     * Must run after onCreateOptionsMenu has set menuShowNumbers. The menu_show_numbers pattern
     * receives the label for the current setting as its argument.
     */
    public void updateMenuShowNumbers() {
        menuShowNumbers.setTitle(MessageFormat.format(getString(R.string.menu_show_numbers),
                LABELS_SHOW_NUMBERS_ITEMS[showNumbersToInt(view.getShowNumbers())]));
    }

    /**
     * Forces NONE. When numbers were showing, it redraws and shows toast_not_enabled_expert_mode;
     * when they were already off it changes nothing. It also records the previous setting's index
     * in selected.
     */
    public void disableShowNumbers() {
        selected = showNumbersToInt(view.getShowNumbers());
        PuzzleView.ShowNumbers oldShowNumbers = view.getShowNumbers();
        PuzzleView.ShowNumbers newShowNumbers = intToShowNumbers(0);
        if (newShowNumbers != oldShowNumbers) {
            view.setShowNumbers(newShowNumbers);
            view.invalidate();
            if (oldShowNumbers == PuzzleView.ShowNumbers.NONE && expert) {
                Toast.makeText(this, R.string.toast_disabled_expert_mode, Toast.LENGTH_LONG).show();
                expert = false;
            } else if (newShowNumbers == PuzzleView.ShowNumbers.NONE) {
                Toast.makeText(this, R.string.toast_not_enabled_expert_mode, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The context menu gets the same items as the options menu. Because onCreateOptionsMenu
        // runs again, menuShowNumbers then points at the context menu's item.
        onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, MENU_NEW_IMAGE, 0, R.string.menu_new_image);
        menu.add(0, MENU_SCRAMBLE, 0, R.string.menu_scramble);
        // Created with an empty title; updateMenuShowNumbers fills it in from the current setting.
        menuShowNumbers = menu.add(0, MENU_SHOW_NUMBERS, 0, "");
        menu.add(0, MENU_PREVIEW, 0, R.string.menu_about);
        updateMenuShowNumbers();
        return true;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        return onOptionsItemSelected(item);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu and context-menu selections both arrive here through onContextItemSelected.
        switch (item.getItemId()) {
            case MENU_SELECT_IMAGE:
                selectImage();
                return true;
            case MENU_TAKE_PHOTO:
                takePicture();
                return true;
            case MENU_NEW_IMAGE:

                // The cap of 5 matches the six entries in each id array, which showPreview indexes
                // by position. At 5 the toast appears and the same picture is reloaded.
                if (this.position == 5) {
                    Toast.makeText(PuzzleActivity.this, "No more inmages", Toast.LENGTH_SHORT).show();
                } else {
                    this.position += 1;
                }
                // In timed mode the old countdown is cancelled and a fresh five-minute one starts
                // with the new picture. Otherwise any countdown is stopped.
                if (time == true) {
                    if (timer != null) {
                        timer.cancel();
                    }
                    showTimeView();
                    newImage();
                } else {
                    if (timer != null) {
                        timer.cancel();
                    }
                    newImage();
                }
                return true;
            case MENU_SCRAMBLE:
                // Only the timed mode restarts the countdown along with the new scramble.
                if (time == true) {
                    if (timer != null) {
                        timer.cancel();
                    }
                    showTimeView();
                    scramble();
                } else {
                    scramble();
                }
                return true;
            case MENU_LEVEL_CHANGE:
                changeTiling();
                return true;
            case MENU_SHOW_NUMBERS:
                toggleShowNumbers();
                return true;
            case MENU_STATS:
                showStats();
                return true;
            case MENU_CHALLENGE:
                // Starts a new countdown without setting time.
                showTimeView();
                return true;
            case MENU_PREVIEW:
                showPreview();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Appends the given text view to the given layout with a fixed greeting, red colour and 40 sp
     * text.
     */
    public void addContentView(LinearLayout layout, TextView txtView) {
        layout.addView(txtView);
        txtView.setText("WELCOME TO BRIGHTLEAF");
        txtView.setTextColor(Color.RED);
        txtView.setTextSize(40);
    }

    /**
     * A private preferences file named after this class, separate from the package-named file that
     * showStats writes.
     */
    public SharedPreferences getPreferences() {
        return getSharedPreferences(PuzzleActivity.class.getName(), MODE_PRIVATE);
    }
    @Override
    public void onStop() {
        super.onStop();
        // Saves on every stop, so the grid, image and move count are stored whenever the activity
        // leaves the screen.
        savePreferences();
    }

    /**
     * Records a finished game for this grid shape. The key puts the smaller side in the hundreds
     * and the larger in the units, plus 10000 for expert: an expert 3 x 4 game gives 10304, while
     * a non-expert 4 x 3 game shares 304 with 3 x 4. A best of 0 means no game yet, and commit
     * writes synchronously before the stats are returned.
     */
    public PuzzleStats updateStats() {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        String key = String.valueOf(
                (expert ? 10000 : 0)
                        + (100 * Math.min(puzzle.getWidth(), puzzle.getHeight()))
                        + Math.max(puzzle.getWidth(), puzzle.getHeight())
        );
        int plays = preferences.getInt(KEY_PLAYS_PREFIX + key, 0);
        int best = preferences.getInt(KEY_MOVE_BEST_PREFIX + key, 0);
        float avg = preferences.getFloat(KEY_MOVE_AVERAGE_PREFIX + key, 0.0f);
        plays++;
        boolean isNewBest = (best == 0 || best > puzzle.getMoveCount());
        if (isNewBest) best = puzzle.getMoveCount();
        // Running mean over all plays. After 2 plays averaging 20, a 14-move game gives (20 × 2 +
        // 14) / 3 = 18.
        avg = (avg * (plays - 1) + puzzle.getMoveCount()) / plays;
        editor.putInt(KEY_PLAYS_PREFIX + key, plays);
        editor.putInt(KEY_MOVE_BEST_PREFIX + key, best);
        editor.putFloat(KEY_MOVE_AVERAGE_PREFIX + key, avg);
        editor.commit();
        return new PuzzleStats(plays, best, avg, isNewBest);
    }

    /**
     * Maps 0 to NONE, 1 to ALL and 2 to SOME; any other value falls to NONE. This is the stored
     * form of KEY_SHOW_NUMBERS and also the index into LABELS_SHOW_NUMBERS_ITEMS, so reordering it
     * changes both.
     */
    public PuzzleView.ShowNumbers intToShowNumbers(int value) {
        switch (value) {
            case 1:
                return PuzzleView.ShowNumbers.ALL;
            case 2:
                return PuzzleView.ShowNumbers.SOME;
            default:
                return PuzzleView.ShowNumbers.NONE;
        }
    }

    /**
     * Inverse of intToShowNumbers. NONE, and anything unlisted, maps to 0.
     */
    public int showNumbersToInt(PuzzleView.ShowNumbers showNumbers) {
        switch (showNumbers) {
            case ALL:
                return 1;
            case SOME:
                return 2;
            default:
                return 0;
        }
    }


    /**
     * Restores a saved session. The stored image is reloaded first, which resizes and scrambles
     * through setBitmap. The stored tiles then replace that scramble, and the move count is
     * restored last. It returns true only when a KEY_SHOW_NUMBERS entry exists, meaning
     * savePreferences ran at some point; a stored value of the wrong type gives false.
     */
    public boolean loadPreferences() {
        SharedPreferences pref = getPreferences();
        boolean ok;
        try {
            if (showNumbers == true) {
                // Used only when nothing is saved: the default is 1 (ALL) when the intent enabled
                // numbers, and 0 (NONE) otherwise.
                view.setShowNumbers(intToShowNumbers(pref.getInt(KEY_SHOW_NUMBERS, 1)));
            } else {
                view.setShowNumbers(intToShowNumbers(pref.getInt(KEY_SHOW_NUMBERS, 0)));
            }
            String imageUriString = pref.getString(KEY_IMAGE_URI, null);
            if (imageUriString == null) {
                imageUri = null;
            } else {
                // loadBitmap ends in setBitmap, which rescrambles, so this must come before the
                // tiles are restored or they would be overwritten.
                loadBitmap(Uri.parse(imageUriString));
            }
            int size = pref.getInt(KEY_PUZZLE_SIZE, 0);
            String tilesString = pref.getString(KEY_PUZZLE, null);
            if (size > 0 && tilesString != null) {
                String[] tilesArray = tilesString.split("\\;");
                // Needs at least twice as many tiles as the saved size: a size of 3 with 12 tiles
                // gives 4 and passes, while 3 with 5 tiles gives 1 and is skipped.
                if (tilesArray.length / size > 1) {
                    // The saved value is only the smaller side. The other side is recomputed from
                    // the aspect ratio of the bitmap just loaded.
                    setPuzzleSize(size, false);
                    puzzle.init(puzzleWidth, puzzleHeight);
                    int[] tiles = new int[tilesArray.length];
                    for (int i = 0; i < tiles.length; i++) {
                        try {
                            // An entry that does not parse keeps the array's default of 0.
                            tiles[i] = Integer.parseInt(tilesArray[i]);
                        } catch (NumberFormatException ex) {
                            // Do nothing
                        }
                    }
                    puzzle.setTiles(tiles);
                }
            }
            // Runs whether or not tiles were restored, so a skipped tile restore still brings back
            // the old move count.
            puzzle.setMoveCount(pref.getInt(KEY_MOVE_COUNT, 0));
            ok = pref.contains(KEY_SHOW_NUMBERS); }
        catch (ClassCastException ex) {
            ok = false;
        }
        return ok;
    }

    public String getResourceBaseUri() {
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + PuzzleActivity.class.getPackage().getName() + "/";
    }

    public void savePreferences() {
        // Save current puzzle and state
        SharedPreferences.Editor editor = getPreferences().edit();
        // Stored as 0, 1 or 2 through showNumbersToInt, the form loadPreferences reads back.
        editor.putInt(KEY_SHOW_NUMBERS, showNumbersToInt(view.getShowNumbers()));
        // Removing the key makes loadPreferences set imageUri to null instead of loading a stale
        // picture.
        if (imageUri == null) {
            editor.remove(KEY_IMAGE_URI);
        } else {
            editor.putString(KEY_IMAGE_URI, imageUri.toString());
        }
        // Joins the tiles with ';', so tiles 3, 1, 0, 2 are stored as "3;1;0;2", the form
        // loadPreferences splits.
        StringBuilder sb = null;
        for (int tileIndex : puzzle.getTiles()) {
            if (sb == null) {
                sb = new StringBuilder();
            } else {
                sb.append(';');
            }
            sb.append(tileIndex);
        }
        // The smaller side is what setPuzzleSize takes as its size argument, so the grid shape can
        // be rebuilt from it together with the image.
        editor.putInt(KEY_PUZZLE_SIZE, Math.min(puzzleWidth, puzzleHeight));
        editor.putString(KEY_PUZZLE, sb.toString());
        editor.putInt(KEY_MOVE_COUNT, puzzle.getMoveCount());
        editor.commit();
    }

    /**
     * Uses the same key scheme as updateStats but only reads. It passes false as the new-best flag
     * and does not count a play, which suits viewing stats from the menu or when time runs out.
     */
    public void showStats() {
        SharedPreferences preferences = getPreferences();
        String key = String.valueOf(
                (expert ? 10000 : 0)
                        + (100 * Math.min(puzzle.getWidth(), puzzle.getHeight()))
                        + Math.max(puzzle.getWidth(), puzzle.getHeight())
        );
        int plays = preferences.getInt(KEY_PLAYS_PREFIX + key, 0);
        int best = preferences.getInt(KEY_MOVE_BEST_PREFIX + key, 0);
        float avg = preferences.getFloat(KEY_MOVE_AVERAGE_PREFIX + key, 0.0f);
        showStats(new PuzzleStats(plays, best, avg, false));
    }

    public void showStats(PuzzleStats stat) {
        // A count left from the last table read, maybe of another size, must not hide the name
        // field or skip the save: each save method reads its own table's count.
        num_rows = 0;
        // The label built from the grid dimensions decides below which leaderboard table the score
        // goes into.
        type = sizeToString(puzzleWidth, puzzleHeight);
        if (puzzle.isSolved()) {
            msg = MessageFormat.format(getString(R.string.finished_type_expert_puzzle_in_n_moves),
                    type, (expert ? 1 : 0), puzzle.getMoveCount());
            if (timer != null) {
                timer.cancel();
            }
            statusText.setVisibility(View.VISIBLE);
        } else {
            msg = MessageFormat.format(getString(R.string.type_expert_puzzle_n_moves_so_far),
                    type, (expert ? 1 : 0), puzzle.getMoveCount());
            statusText.setVisibility(View.VISIBLE);
            statusText.setText("Best: " + puzzle.getMoveCount() + "Moves");
        }
        // Copied into fields because the save methods run later from the dialog's OK callback and
        // read these fields, not the stats object.
        _movecount = puzzle.getMoveCount();
        _best = stat.getBest();
        _avg = stat.getAvg();
        _plays = stat.getPlays();
        // A second preferences file named after the package, separate from getPreferences, holding
        // the last level label, move count and best.
        editor = this.getSharedPreferences("com.brirovik.puzzlegamewithbheem", Context.MODE_PRIVATE).edit();
        editor.putString("showlevel", type);
        editor.putInt("showMoves", _movecount);
        editor.putInt("show_Best", _best);
        editor.commit();

        // The timed branch: a name entered here goes to the time_ tables, and OK always starts a
        // new timed game.
        if (time == true) {
            msg = MessageFormat.format(msg, stat.getBest());
            statusText.setVisibility(View.INVISIBLE);
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setCancelable(false);
            final EditText input = new EditText(this);
            input.setMaxLines(1);
            if (num_rows < 3) {
                input.setVisibility(View.VISIBLE);
            }
            // This is the text a tick produces with between one and two seconds left (299 elapsed
            // seconds: 4 minutes and 59), so a game that ran out the clock gets no name field.
            if ("04:59".equals(timevalue)) {
                input.setVisibility(View.INVISIBLE);
            }
            dialog.setTitle(puzzle.isSolved() ? (stat.isNewBest() ? R.string.title_new_record : R.string.title_solved) : R.string.title_stats);
            dialog.setTitle("Solved in " + timevalue + " Sec");
            dialog.setView(input);
            dialog.setMessage(msg);
            // A game with no moves gets no name field.
            if (puzzle.getMoveCount() < 1) {
                input.setVisibility(View.INVISIBLE);
            }
            dialog.setPositiveButton(R.string.label_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // A blank name skips the save, but the code after it still runs: an ad if one
                    // is ready, a fresh countdown and a new scramble.
                    if (input.getText().length() == 0) {
                        input.setError("Field cannot be left blank.");
                    } else {
                        if (num_rows < 3) {
                            value = input.getText().toString().trim();
                            // Timed 2 x 2 results are not stored; the other sizes go to their own
                            // time_ table.
                            if (type.equals("2 x 2")) {
                            } else if (type.equals("3 x 3")) {
                                saveTimeScore3x3();
                            } else if (type.equals("4 x 4")) {
                                saveTimeScore4x4();
                            } else if (type.equals("5 x 5")) {
                                saveTimeScore5x5();
                            }
                        }
                    }
                    if (UnityAds.isReady()) {
                        UnityAds.show(PuzzleActivity.this);
                    }
                    // Sets timed mode again and restarts the countdown, so closing the results
                    // dialog starts a new five-minute game.
                    time = true;
                    if (time == true) {
                        showTimeView();
                    }
                    statusText.setVisibility(View.VISIBLE);
                    scramble();
                }
            });
            dialog.create().show();
        } else if (time == false) {
            // The untimed branch: OK saves the entered name to the move-count table for this size.
            msg = MessageFormat.format(msg, stat.getBest());
            AlertDialog.Builder dialog2 = new AlertDialog.Builder(this);
            dialog2.setCancelable(false);
            final EditText input = new EditText(this);
            if (num_rows < 3) {
                input.setVisibility(View.VISIBLE);
            } else {
                input.setVisibility(View.INVISIBLE);
            }
            dialog2.setView(input);
            dialog2.setTitle(puzzle.isSolved() ? (stat.isNewBest() ? R.string.title_new_record : R.string.title_solved) : R.string.title_stats);
            dialog2.setMessage(msg);

            dialog2.setPositiveButton(R.string.label_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    String s1 = input.getText().toString().trim();
                    input.setError(null);

                    if (s1.length() == 0) {
                        input.setError("Field cannot be left blank.");
                        Toast.makeText(getApplicationContext(), "Can't be Saved Your Data ", Toast.LENGTH_SHORT).show();
                    } else {
                        // num_rows was reset to 0 at the start of showStats, so this passes here.
                        // The save method reads the table's real row count before choosing to
                        // insert or replace.
                        if (num_rows < 3) {
                            value = input.getText().toString().trim();
                            if (type.equals("2 x 2")) {
                                saveScore2x2();
                            } else if (type.equals("3 x 3")) {
                                saveScore3x3();
                            } else if (type.equals("4 x 4")) {
                                saveScore4x4();
                            } else if (type.equals("5 x 5")) {
                                saveScore5x5();
                            }
                        }
                    }
                    // Every OK starts a fresh scramble, whether or not a name was saved.
                    scramble();
                }
            });
            dialog2.create().show();
        }


    }

    /**
     * One database file holds up to eight tables: an untimed and a time_ table for each size from
     * 2 x 2 to 5 x 5, each created on first save.
     */
    SQLiteDatabase sampleDB = null;
    private final String SAMPLE_DB_NAME = "myScoreDb_2";
    private final String SAMPLE_TABLE_NAME = "puzzle_2x2"; // table name
    private final String SAMPLE_TABLE_NAME2 = "puzzle_3x3"; // table name
    private final String SAMPLE_TABLE_NAME3 = "puzzle_4x4"; // table name
    private final String SAMPLE_TABLE_NAME4 = "puzzle_5x5"; // table name
    private final String Time_TABLE_NAME = "time_puzzle_2x2";
    private final String Time_TABLE_NAME2 = "time_puzzle_3x3";
    private final String Time_TABLE_NAME3 = "time_puzzle_4x4";
    private final String Time_TABLE_NAME4 = "time_puzzle_5x5";

    /**
     * Each id array has six entries, indexes 0 to 5, which is the range the new-image menu keeps
     * position within.
     */
    public int[] bheemIds = {
            R.drawable.b_1,
            R.drawable.b_10,
            R.drawable.b_11,
            R.drawable.b_12,
            R.drawable.b_13,
            R.drawable.b_14,
    };
    public int[] chutkiIds = {
            R.drawable.c1,
            R.drawable.c10,
            R.drawable.c11,
            R.drawable.c12,
            R.drawable.c13,
            R.drawable.c14
    };
    public int[] bholuIds = {
            R.drawable.d1,
            R.drawable.d10,
            R.drawable.d11,
            R.drawable.d12,
            R.drawable.d13,
            R.drawable.d14
    };
    public int[] cbfriendsIds = {
            R.drawable.fb1,
            R.drawable.fb10,
            R.drawable.fb11,
            R.drawable.fb12,
            R.drawable.fb13,
            R.drawable.fb14,
    };
    public int[] jagguIds = {
            R.drawable.j1,
            R.drawable.j10,
            R.drawable.j11,
            R.drawable.j12,
            R.drawable.j13,
            R.drawable.j14
    };
    public int[] kingIds = {
            R.drawable.k1,
            R.drawable.k10,
            R.drawable.k11,
            R.drawable.k12,
            R.drawable.k13,
            R.drawable.k14
    };
    public int[] rajuIds = {
            R.drawable.r1,
            R.drawable.r10,
            R.drawable.r11,
            R.drawable.r12,
            R.drawable.r13,
            R.drawable.r14
    };
    public int[] indumatiIds = {
            R.drawable.i1,
            R.drawable.i10,
            R.drawable.i11,
            R.drawable.i12,
            R.drawable.i13,
            R.drawable.i14,
    };
    public int[] kaliaIds = {
            R.drawable.kl1,
            R.drawable.kl10,
            R.drawable.kl11,
            R.drawable.kl12,
            R.drawable.kl13,
            R.drawable.kl14,
    };

    /**
     * Keeps a leaderboard of the three lowest move counts. Below three rows the result is simply
     * inserted. With three or more, it replaces the current worst only when it has fewer moves.
     * Example: stored 12, 18 and 25 with a new 20 gives 20 < 25, so the 25 row is deleted and 20
     * inserted, leaving 12, 18 and 20.
     */
    @SuppressLint("NewApi")
    public void saveScore2x2() {
        try {
            sampleDB = openOrCreateDatabase(SAMPLE_DB_NAME, MODE_PRIVATE, null);
            sampleDB.execSQL(
                    "CREATE TABLE IF NOT EXISTS puzzle_2x2(id INTEGER PRIMARY KEY AUTOINCREMENT,p_Name VARCHAR, best VARCHAR, score INTEGER)");
            readScores2x2();
            if (num_rows < 3) {
                ContentValues cv = new ContentValues();
                cv.put("p_Name", value);
                cv.put("best", _best);
                cv.put("score", _movecount);
                // With an autoincrement id and no other unique column, REPLACE finds nothing to
                // conflict with, so this acts as a plain insert.
                sampleDB.insertWithOnConflict(SAMPLE_TABLE_NAME, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
            } else {
                // highscore here is the largest stored score that readScores2x2 just found. It was
                // refreshed because this branch needs at least three rows.
                if (_movecount < highscore) {
                    String query = "SELECT  MAX(score) FROM " + SAMPLE_TABLE_NAME;
                    cursor = sampleDB.rawQuery(query, null);
                    cursor.moveToFirst();
                    int score = cursor.getInt(0);
                    // Deletes every row with the maximum score, so ties go together: stored 12, 25
                    // and 25 with a new 20 leaves 12 and 20.
                    sampleDB.delete(SAMPLE_TABLE_NAME, "score=?", new String[]{Integer.toString(score)});
                    ContentValues cv = new ContentValues();
                    cv.put("p_Name", value);
                    cv.put("best", _best);
                    cv.put("score", _movecount);
                    sampleDB.insert(SAMPLE_TABLE_NAME, null, cv);
                } else {
                    Log.d("Try Again ???", "Try Again");
                }
            }
        } catch (SQLiteException se) {
            Log.e(getClass().getSimpleName(), "Could not create or Open the database");
        }finally {
            // The catch-all swallows anything thrown while closing, including when the database
            // never opened.
            try {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                if (sampleDB.isOpen()) {
                    sampleDB.close();
                }
            } catch (Exception ex) {
                // Do nothing since we're done with it.
            }
        }
    }

    /**
     * Same leaderboard rule as saveScore2x2, on the 3 x 3 table. The cursor is closed right after
     * reading the maximum, and the database at the end of the try block.
     */
    @SuppressLint("NewApi")
    public void saveScore3x3() {
        try {
            sampleDB = openOrCreateDatabase(SAMPLE_DB_NAME, MODE_PRIVATE, null);
            sampleDB.execSQL(
                    "CREATE TABLE IF NOT EXISTS puzzle_3x3(id INTEGER PRIMARY KEY AUTOINCREMENT,p_Name VARCHAR, best VARCHAR, score INTEGER)");
            readScores3x3();
            if (num_rows < 3) {
                ContentValues cv = new ContentValues();
                cv.put("p_Name", value);
                cv.put("best", _best);
                cv.put("score", _movecount);

                sampleDB.insertWithOnConflict(SAMPLE_TABLE_NAME2, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
            } else {
                if (_movecount < highscore) {
                    String query = "SELECT  MAX(score) FROM " + SAMPLE_TABLE_NAME2;
                    Cursor cursor = sampleDB.rawQuery(query, null);
                    cursor.moveToFirst();
                    int score = cursor.getInt(0);
                    cursor.close();
                    sampleDB.delete(SAMPLE_TABLE_NAME2, "score=?", new String[]{Integer.toString(score)});
                    ContentValues cv = new ContentValues();
                    cv.put("p_Name", value);
                    cv.put("best", _best);
                    cv.put("score", _movecount);
                    sampleDB.insert(SAMPLE_TABLE_NAME2, null, cv);
                } else {
                    Log.d("Try Again ???", "Try Again");
                }
            }
            sampleDB.close();
        } catch (SQLiteException se) {
            Log.e(getClass().getSimpleName(), "Could not create or Open the database");
        }
    }

    /**
     * Same leaderboard rule as saveScore2x2, on the 4 x 4 table.
     */
    @SuppressLint("NewApi")
    public void saveScore4x4() {
        try {
            sampleDB = openOrCreateDatabase(SAMPLE_DB_NAME, MODE_PRIVATE, null);
            sampleDB.execSQL(
                    "CREATE TABLE IF NOT EXISTS puzzle_4x4(id INTEGER PRIMARY KEY AUTOINCREMENT,p_Name VARCHAR, best VARCHAR, score INTEGER)");
            readScores4x4();
            if (num_rows < 3) {
                ContentValues cv = new ContentValues();
                cv.put("p_Name", value);
                cv.put("best", _best);
                cv.put("score", _movecount);
                sampleDB.insertWithOnConflict(SAMPLE_TABLE_NAME3, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
            } else {
                if (_movecount < highscore) {
                    String query = "SELECT  MAX(score) FROM " + SAMPLE_TABLE_NAME3;
                    Cursor cursor = sampleDB.rawQuery(query, null);
                    cursor.moveToFirst();
                    int score = cursor.getInt(0);
                    cursor.close();
                    sampleDB.delete(SAMPLE_TABLE_NAME3, "score=?", new String[]{Integer.toString(score)});
                    ContentValues cv = new ContentValues();
                    cv.put("p_Name", value);
                    cv.put("best", _best);
                    cv.put("score", _movecount);
                    sampleDB.insert(SAMPLE_TABLE_NAME3, null, cv);
                } else {
                    Log.d("Try Again ???", "Try Again");
                }
            }

            sampleDB.close();
        } catch (SQLiteException se) {
            Log.e(getClass().getSimpleName(), "Could not create or Open the database");
        }
    }

    /**
     * Same leaderboard rule as saveScore2x2, on the 5 x 5 table.
     */
    @SuppressLint("NewApi")
    public void saveScore5x5() {
        try {
            sampleDB = openOrCreateDatabase(SAMPLE_DB_NAME, MODE_PRIVATE, null);
            sampleDB.execSQL(
                    "CREATE TABLE IF NOT EXISTS puzzle_5x5(id INTEGER PRIMARY KEY AUTOINCREMENT,p_Name VARCHAR, best VARCHAR, score INTEGER)");
            readScores5x5();
            if (num_rows < 3) {
                ContentValues cv = new ContentValues();
                cv.put("p_Name", value);
                cv.put("best", _best);
                cv.put("score", _movecount);

                sampleDB.insertWithOnConflict(SAMPLE_TABLE_NAME4, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
            } else {
                if (_movecount < highscore) {
                    String query = "SELECT  MAX(score) FROM " + SAMPLE_TABLE_NAME4;
                    Cursor cursor = sampleDB.rawQuery(query, null);
                    cursor.moveToFirst();
                    int score = cursor.getInt(0);
                    cursor.close();
                    sampleDB.delete(SAMPLE_TABLE_NAME4, "score=?", new String[]{Integer.toString(score)});
                    ContentValues cv = new ContentValues();
                    cv.put("p_Name", value);
                    cv.put("best", _best);
                    cv.put("score", _movecount);
                    sampleDB.insert(SAMPLE_TABLE_NAME4, null, cv);
                } else {
                    Log.d("Try Again ???", "Try Again");
                }
            }

            sampleDB.close();
        } catch (SQLiteException se) {
            Log.e(getClass().getSimpleName(), "Could not create or Open the database");
        }
    }

    /**
     * Needs sampleDB open and the table created, which the caller does first. It always sets
     * num_rows. Only with three or more rows does it set highscore to the largest score, found by
     * scanning every row; the rows are sorted ascending, so the first row read is the lowest. With
     * fewer rows highscore keeps an older value, which callers do not read in that case.
     */
    private void readScores2x2() {
        String selectQuery = "SELECT * FROM " + SAMPLE_TABLE_NAME + " ORDER BY " + KEY_SCORE + " ";
        Cursor cursor = sampleDB.rawQuery(selectQuery, null);
        num_rows = cursor.getCount();
        if (num_rows > 2) {
            cursor.moveToFirst();
            // Read columns data
            highscore = cursor.getInt(cursor
                    .getColumnIndex(KEY_SCORE));
            if (cursor.moveToFirst()) {
                do {
                    int id1 = cursor.getInt(cursor.getColumnIndex(KEY_SCORE));

                    if (highscore < id1) {
                        highscore = id1;
                    }
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
    }

    /**
     * Same count and maximum scan as readScores2x2, on the 3 x 3 table.
     */
    private void readScores3x3() {
        String selectQuery = "SELECT * FROM " + SAMPLE_TABLE_NAME2 + " ORDER BY " + KEY_SCORE + " ";
        Cursor cursor = sampleDB.rawQuery(selectQuery, null);
        num_rows = cursor.getCount();
        if (num_rows > 2) {
            cursor.moveToFirst();
            // Read columns data
            highscore = cursor.getInt(cursor
                    .getColumnIndex(KEY_SCORE));
            if (cursor.moveToFirst()) {
                do {
                    int id1 = cursor.getInt(cursor.getColumnIndex(KEY_SCORE));
                    if (highscore < id1) {
                        highscore = id1;
                    }
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
    }

    /**
     * Same count and maximum scan as readScores2x2, on the 4 x 4 table.
     */
    private void readScores4x4() {
        String selectQuery = "SELECT * FROM " + SAMPLE_TABLE_NAME3 + " ORDER BY " + KEY_SCORE + " ";
        Cursor cursor = sampleDB.rawQuery(selectQuery, null);
        num_rows = cursor.getCount();
        if (num_rows > 2) {
            cursor.moveToFirst();
            // Read columns data
            highscore = cursor.getInt(cursor
                    .getColumnIndex(KEY_SCORE));
            if (cursor.moveToFirst()) {
                do {
                    int id1 = cursor.getInt(cursor.getColumnIndex(KEY_SCORE));

                    if (highscore < id1) {
                        highscore = id1;
                    }
                } while (cursor.moveToNext());
            }

        }
        cursor.close();
    }

    /**
     * Same count and maximum scan as readScores2x2, on the 5 x 5 table.
     */
    private void readScores5x5() {
        String selectQuery = "SELECT * FROM " + SAMPLE_TABLE_NAME4 + " ORDER BY " + KEY_SCORE + " ";
        Cursor cursor = sampleDB.rawQuery(selectQuery, null);
        num_rows = cursor.getCount();
        if (num_rows > 2) {
            cursor.moveToFirst();
            // Read columns data
            highscore = cursor.getInt(cursor
                    .getColumnIndex(KEY_SCORE));
            if (cursor.moveToFirst()) {
                do {
                    int id1 = cursor.getInt(cursor.getColumnIndex(KEY_SCORE));
                    if (highscore < id1) {
                        highscore = id1;
                    }
                } while (cursor.moveToNext());
            }


        }
        cursor.close();
    }

    /**
     * Same three-entry rule as the untimed tables, also ranked by move count, with the timer text
     * such as "02:30" stored alongside. SQLite keeps text that is not a number as text even in a
     * column declared INTEGER.
     */
    @SuppressLint("NewApi")
    public void saveTimeScore3x3() {
        try {
            sampleDB = openOrCreateDatabase(SAMPLE_DB_NAME, MODE_PRIVATE, null);
            sampleDB.execSQL(
                    "CREATE TABLE IF NOT EXISTS time_puzzle_3x3(id INTEGER PRIMARY KEY AUTOINCREMENT,p_Name VARCHAR, best VARCHAR, score INTEGER, time INTEGER)");
            readTimeScores3x3();
            if (num_rows < 3) {
                ContentValues cv = new ContentValues();
                cv.put("p_Name", value);
                cv.put("best", _best);
                cv.put("score", _movecount);
                cv.put("time", timevalue);

                sampleDB.insertWithOnConflict(Time_TABLE_NAME2, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
            } else {
                if (_movecount < highscore) {
                    String query = "SELECT  MAX(score) FROM " + Time_TABLE_NAME2;
                    Cursor cursor = sampleDB.rawQuery(query, null);
                    cursor.moveToFirst();
                    int score = cursor.getInt(0);
                    cursor.close();
                    sampleDB.delete(Time_TABLE_NAME2, "score=?", new String[]{Integer.toString(score)});
                    ContentValues cv = new ContentValues();
                    cv.put("p_Name", value);
                    cv.put("best", _best);
                    cv.put("score", _movecount);
                    cv.put("time", timevalue);
                    sampleDB.insert(Time_TABLE_NAME2, null, cv);
                } else {
                    Log.d("Try Again ???", "Try Again");
                }
            }
            sampleDB.close();
        } catch (SQLiteException se) {
            Log.e(getClass().getSimpleName(), "Could not create or Open the database");
        }
    }

    /**
     * Timed counterpart of saveScore4x4, adding the timer text in the time column.
     */
    @SuppressLint("NewApi")
    public void saveTimeScore4x4() {
        try {
            sampleDB = openOrCreateDatabase(SAMPLE_DB_NAME, MODE_PRIVATE, null);
            sampleDB.execSQL(
                    "CREATE TABLE IF NOT EXISTS time_puzzle_4x4(id INTEGER PRIMARY KEY AUTOINCREMENT,p_Name VARCHAR, best VARCHAR, score INTEGER, time INTEGER)");
            readTimeScores4x4();
            if (num_rows < 3) {
                ContentValues cv = new ContentValues();
                cv.put("p_Name", value);
                cv.put("best", _best);
                cv.put("score", _movecount);
                cv.put("time", timevalue);
                sampleDB.insertWithOnConflict(Time_TABLE_NAME3, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
            } else {
                if (_movecount < highscore) {
                    String query = "SELECT  MAX(score) FROM " + Time_TABLE_NAME3;
                    Cursor cursor = sampleDB.rawQuery(query, null);
                    cursor.moveToFirst();
                    int score = cursor.getInt(0);
                    cursor.close();
                    sampleDB.delete(Time_TABLE_NAME3, "score=?", new String[]{Integer.toString(score)});
                    ContentValues cv = new ContentValues();
                    cv.put("p_Name", value);
                    cv.put("best", _best);
                    cv.put("score", _movecount);
                    cv.put("time", timevalue);
                    sampleDB.insert(Time_TABLE_NAME3, null, cv);
                } else {
                    Log.d("Try Again ???", "Try Again");
                }
            }

            sampleDB.close();
        } catch (SQLiteException se) {
            Log.e(getClass().getSimpleName(), "Could not create or Open the database");
        }
    }

    /**
     * Timed counterpart of saveScore5x5, adding the timer text in the time column.
     */
    @SuppressLint("NewApi")
    public void saveTimeScore5x5() {
        try {
            sampleDB = openOrCreateDatabase(SAMPLE_DB_NAME, MODE_PRIVATE, null);
            sampleDB.execSQL(
                    "CREATE TABLE IF NOT EXISTS time_puzzle_5x5(id INTEGER PRIMARY KEY AUTOINCREMENT,p_Name VARCHAR, best VARCHAR, score INTEGER, time INTEGER)");
            readTimeScores5x5();
            if (num_rows < 3) {
                ContentValues cv = new ContentValues();
                cv.put("p_Name", value);
                cv.put("best", _best);
                cv.put("score", _movecount);
                cv.put("time", timevalue);

                sampleDB.insertWithOnConflict(Time_TABLE_NAME4, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
            } else {
                if (_movecount < highscore) {
                    String query = "SELECT  MAX(score) FROM " + Time_TABLE_NAME4;
                    Cursor cursor = sampleDB.rawQuery(query, null);
                    cursor.moveToFirst();
                    int score = cursor.getInt(0);
                    cursor.close();
                    sampleDB.delete(Time_TABLE_NAME4, "score=?", new String[]{Integer.toString(score)});
                    ContentValues cv = new ContentValues();
                    cv.put("p_Name", value);
                    cv.put("best", _best);
                    cv.put("score", _movecount);
                    cv.put("time", timevalue);
                    sampleDB.insert(Time_TABLE_NAME4, null, cv);
                } else {
                    Log.d("Try Again ???", "Try Again");
                }
            }

            sampleDB.close();
        } catch (SQLiteException se) {
            Log.e(getClass().getSimpleName(), "Could not create or Open the database");
        }
    }


    /**
     * Same count and maximum scan as readScores2x2, on the timed 3 x 3 table. Ranking uses the
     * move count, not the time.
     */
    private void readTimeScores3x3() {
        String selectQuery = "SELECT * FROM " + Time_TABLE_NAME2 + " ORDER BY " + KEY_SCORE + " ";
        Cursor cursor = sampleDB.rawQuery(selectQuery, null);
        num_rows = cursor.getCount();
        if (num_rows > 2) {
            cursor.moveToFirst();
            // Read columns data
            highscore = cursor.getInt(cursor
                    .getColumnIndex(KEY_SCORE));
            if (cursor.moveToFirst()) {
                do {
                    int id1 = cursor.getInt(cursor.getColumnIndex(KEY_SCORE));

                    if (highscore < id1) {
                        highscore = id1;
                    }
                } while (cursor.moveToNext());
            }

        }
        cursor.close();
    }

    /**
     * Same count and maximum scan as readScores2x2, on the timed 4 x 4 table.
     */
    private void readTimeScores4x4() {
        String selectQuery = "SELECT * FROM " + Time_TABLE_NAME3 + " ORDER BY " + KEY_SCORE + " ";
        Cursor cursor = sampleDB.rawQuery(selectQuery, null);
        num_rows = cursor.getCount();
        if (num_rows > 2) {
            cursor.moveToFirst();
            // Read columns data
            highscore = cursor.getInt(cursor
                    .getColumnIndex(KEY_SCORE));
            if (cursor.moveToFirst()) {
                do {
                    int id1 = cursor.getInt(cursor.getColumnIndex(KEY_SCORE));

                    if (highscore < id1) {
                        highscore = id1;
                    }
                } while (cursor.moveToNext());
            }

        }
        cursor.close();
    }

    /**
     * Same count and maximum scan as readScores2x2, on the timed 5 x 5 table.
     */
    private void readTimeScores5x5() {
        String selectQuery = "SELECT * FROM " + Time_TABLE_NAME4 + " ORDER BY " + KEY_SCORE + " ";
        Cursor cursor = sampleDB.rawQuery(selectQuery, null);
        num_rows = cursor.getCount();
        if (num_rows > 2) {
            cursor.moveToFirst();
            // Read columns data
            highscore = cursor.getInt(cursor
                    .getColumnIndex(KEY_SCORE));
            if (cursor.moveToFirst()) {
                do {
                    int id1 = cursor.getInt(cursor.getColumnIndex(KEY_SCORE));

                    if (highscore < id1) {
                        highscore = id1;
                    }
                } while (cursor.moveToNext());
            }


        }
        cursor.close();
    }

    /**
     * timer holds the running countdown so it can be cancelled. time is true in timed mode and
     * picks the timed branches in the menu handler and showStats.
     */
    CountDownTimer timer;
    boolean time = false;

    public void showTimeView() {
        // A five-minute countdown that ticks each second. The text shows elapsed time, not
        // remaining time. With 150000 ms left, sec = (300 - 150) % 60 = 30 and min = 150 / 60 = 2,
        // which gives "02:30". Single-digit seconds render as ": 0" plus the digit, as in "00:
        // 05".
        timer = new CountDownTimer(5 * 60000, 1000) {
            public void onTick(long millisUntilFinished) {
                long sec = (5 * 60 - millisUntilFinished / 1000) % 60;
                long min = (5 * 60 - millisUntilFinished / 1000) / 60;
                timevalue = (((min < 10) ? "0" + min : " " + min) + ((sec < 10) ? ": 0" + sec : ":" + sec));
                statusText.setVisibility(View.VISIBLE);
                statusText.setText("Time " + timevalue);
            }

            public void onFinish() {
                statusText.setText("Time Up");
                if (timer != null) {
                    timer.cancel();
                }
                // Time-up is no finished game: the stored stats are shown, not updated, a sound
                // plays and the results dialog opens.
                playSound(R.raw.solved);
                showStats();
            }
        }.start();
    }

    /**
     * Chooses the preview source in this order: a gallery pick, if any; then the id-array drawable
     * at position when boolvalues is true; otherwise the preview file in the app folder. The
     * picture goes into an OK-only dialog.
     */
    public void showPreview() {
        ImageView iv = new ImageView(this);
        if (gallery == true) {
            iv.setImageURI(selectedImage);
        } else if (boolvalues == true) {
            iv.setImageResource(mImagesList[position]);
        } else if (boolvalues == false) {
            iv.setImageURI(Uri.fromFile(file_preview));

        }
        Dialog builder = new Dialog(getBaseContext());
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.setContentView(R.layout.view_dialog_box);

        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setMessage("PreView")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();

                    }
                })
                .setView(iv);

        builder1.create().show();
    }

    /**
     * Each call creates its own player and releases it when playback completes, so sounds can
     * overlap without leaking players.
     */
    public void playSound(int recordId) {
        MediaPlayer mp = MediaPlayer.create(this, recordId);
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer player) {
                player.release();
            }
        });
        mp.start();
    }

    /**
     * Records a solved game. updateStats runs first so the results dialog gets the new play count,
     * average and new-best flag. The record sound plays for a new best and the solved sound
     * otherwise.
     */
    public void onFinish() {
        final PuzzleStats stats = updateStats();
        playSound(stats.isNewBest() ? R.raw.record : R.raw.solved);
        showStats(stats);
    }

    public PuzzleView getView() {
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling prevents ticks and onFinish after destruction, which would otherwise update
        // statusText and open dialogs for a finished activity.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        // Asks for an interstitial ad, which shows itself once loaded, whatever answer the dialog
        // gets. super is not called, so back never closes the screen directly.
        interstitialAd();
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(false);
        alertDialog.setMessage("Do you want to exit ?");
        alertDialog.setPositiveButton("Yes ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(getApplicationContext(), DisplayCharecters.class);
                // CLEAR_TOP brings an existing character screen forward and removes activities
                // above it, and finish then closes this one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.create().show();
    }

    private void interstitialAd() {
        // A new ad object and request are made on each back press.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                displayInterstitial();
            }
        });
    }

    public void displayInterstitial() {
        // Shows the ad only if loading has completed; otherwise nothing happens.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }

    }

    private void rewardPlayer() {
        // Adds 10 coins per finished Unity ad. The count is kept only in this field.
        coins += 10;
    }

    /**
     * Field initializers run at construction, before onCreate, so the listener already exists when
     * initialize receives it.
     */
    private final UnityAdsListener unityAdsListener = new UnityAdsListener();

    /**
     * Ready events show a toast. A finish in any state other than SKIPPED, such as COMPLETED,
     * calls rewardPlayer. Start and error events are ignored.
     */
    private class UnityAdsListener implements IUnityAdsListener {
        public void onUnityAdsReady(String placement) {
            Toast.makeText(getApplicationContext(), "Showing unity ads", Toast.LENGTH_SHORT).show();
        }

        public void onUnityAdsStart(String placement) {

        }

        public void onUnityAdsFinish(String placement, UnityAds.FinishState finishState) {
            if (finishState != UnityAds.FinishState.SKIPPED) {
                rewardPlayer();
            }
        }

        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        }
    }
}
