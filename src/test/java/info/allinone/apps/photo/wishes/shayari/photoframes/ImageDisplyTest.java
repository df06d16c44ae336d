/*
 * Robolectric tests of the ImageDisply photo editor reached from Home2. Setup picks a generated
 * photo through the Photo Frames button. The tests then drive frames, stickers, effects and
 * brightness, text stickers from TextDemoActivity, and saving to a JPEG that SaveActivity shows
 * and shares. The editor and mainFrame fields come from the @Before method. The main frame's first
 * three children are its base layers, so each added sticker appears from index 3 on.
 */
package info.allinone.apps.photo.wishes.shayari.photoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import info.allinone.apps.photo.wishes.shayari.Home2;
import info.allinone.apps.photo.wishes.shayari.R;
import info.allinone.apps.photo.wishes.shayari.TestStorage;
import info.allinone.apps.photo.wishes.shayari.photoframes.TextDemo.StickerTextiimageView;
import info.allinone.apps.photo.wishes.shayari.photoframes.TextDemo.TextDemoActivity;
import info.allinone.apps.photo.wishes.shayari.photoframes.stickerview.StickerImageView;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageDisplyTest {

    private ImageDisply editor;
    private FrameLayout mainFrame;

    /** Home2's Photo Frames asks for an image; the picked photo opens ImageDisply. */
    @Before
    public void pickPhotoFromHome2() throws Exception {
        // Resets storage first so that the save-folder checks see only this test's files.
        TestStorage.reset();
        // A blank 200x150 PNG in the app's cache dir is the picked photo; its file URI is returned
        // as the pick result.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Home2 home = Robolectric.buildActivity(Home2.class).setup().get();
        home.findViewById(R.id.btnPhotoFrames).performClick();
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // Feeding the result back makes Home2 store the URI in Home2.imageUri and start
        // ImageDisply, which the next asserts check.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(ImageDisply.class.getName(), started.getComponent().getClassName());
        assertEquals(Uri.fromFile(photo), Home2.imageUri);
        // Built from the intent Home2 started, so the editor receives the same extras.
        editor = Robolectric.buildActivity(ImageDisply.class, started).setup().visible().get();
        mainFrame = editor.findViewById(R.id.fm_mainfr);
        assertNotNull(((ImageView) editor.findViewById(R.id.iv_ImgeView)).getDrawable());
    }

    private static void tapItem(AdapterView<?> list, int position) {
        // No item view is passed, and the position doubles as the item id.
        list.performItemClick(null, position, position);
    }

    private static int resourceOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static float offsetOf(ImageView view) {
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) view.getColorFilter()).getColorMatrix(matrix);
        // Index 4 of the 4x5 colour matrix is the red row's constant offset, where a brightness
        // shift appears; the brightness test reads it back.
        return matrix.getArray()[4];
    }

    @Test
    public void tappedFrameShowsOverThePhotoAndClosesTheGrid() {
        AdapterView<?> grid = editor.findViewById(R.id.HLframe);
        assertEquals(View.GONE, grid.getVisibility());
        editor.findViewById(R.id.iv_frame_list).performClick();
        assertEquals(View.VISIBLE, grid.getVisibility());
        // The grid offers 22 frames, and tapping item 2 shows pf3 and closes the grid again.
        assertEquals(22, grid.getAdapter().getCount());
        tapItem(grid, 2);
        assertEquals(R.drawable.pf3, resourceOf(editor.findViewById(R.id.iv_Frame)));
        assertEquals(View.GONE, grid.getVisibility());
    }

    @Test
    public void tappedStickerShowsItsBorderAndHidesTheOthers() {
        editor.findViewById(R.id.iv_stkr).performClick();
        AdapterView<?> strip = editor.findViewById(R.id.grid_Sticker);
        assertEquals(View.VISIBLE, strip.getVisibility());
        tapItem(strip, 0);
        tapItem(strip, 12);
        // Stickers are added after the three base children, at index 3 and 4 in tap order; strip
        // item 12 shows s_2.
        StickerImageView first = (StickerImageView) mainFrame.getChildAt(3);
        StickerImageView second = (StickerImageView) mainFrame.getChildAt(4);
        assertEquals(R.drawable.s_2, shadowOf(second.getDrawable()).getCreatedFromResId());
        // Right after being added, both stickers still show a border background.
        assertNotNull(first.getBackground());
        assertNotNull(second.getBackground());

        long now = SystemClock.uptimeMillis();
        // A one-finger drag from (10,10) to (40,30) moves the sticker 30 px in x, and the touch
        // clears the other sticker's border.
        second.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        second.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 40, 30, 0));
        assertNull(first.getBackground());
        assertEquals(30f, second.getTranslationX(), 0.01f);

        MotionEvent.PointerCoords[] fingers = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        fingers[1].x = 20;
        // The first pointer sits at (0,0), and the second lands 20 px away and then moves to 50
        // px. The finger gap grows from 20 to 50, so the scale is 50 / 20 = 2.5.
        second.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, ids, fingers, 0, 0, 1, 1, 0, 0, 0, 0));
        fingers[1].x = 50;
        second.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 2, ids, fingers, 0, 0, 1, 1, 0, 0, 0, 0));
        assertEquals(2.5f, second.getScaleX(), 0.01f);

        first.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        first.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        // A down then up on the first sticker selects it; idling runs work the tap posts before
        // the borders are checked.
        ShadowLooper.idleMainLooper();
        assertNotNull(first.getBackground());
        assertNull(second.getBackground());
    }

    @Test
    public void tappedEffectShowsAndEachBrightnessBarFiltersItsImage() {
        editor.findViewById(R.id.Iv_effct).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.li_efct).getVisibility());
        // Item 1 of the effect grid shows e1.
        tapItem(editor.findViewById(R.id.grid_effect), 1);
        ImageView effect = editor.findViewById(R.id.iv_effact_frame);
        assertEquals(R.drawable.e1, resourceOf(effect));

        ((SeekBar) editor.findViewById(R.id.sb_efctbrtnes)).setProgress(77);
        // The effect bar filters only the effect layer, and the other bar only the photo; progress
        // 77 and 40 come through unchanged as the offset.
        assertEquals(77f, offsetOf(effect), 0.01f);
        ((SeekBar) editor.findViewById(R.id.sb_Brtness)).setProgress(40);
        assertEquals(40f, offsetOf(editor.findViewById(R.id.iv_ImgeView)), 0.01f);
    }

    /**
     * Opens TextDemoActivity for a result, types the text, taps Done and passes its result code
     * back to the editor with no data intent. It returns the text screen so that callers can read
     * that code.
     */
    private Activity typeText(String text) {
        editor.findViewById(R.id.iv_text).performClick();
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        Activity textEditor = Robolectric.buildActivity(TextDemoActivity.class, request).setup().get();
        ((EditText) textEditor.findViewById(R.id.etText)).setText(text);
        textEditor.findViewById(R.id.btnDone).performClick();
        assertTrue(textEditor.isFinishing());
        shadowOf(editor).receiveResult(request, shadowOf(textEditor).getResultCode(), null);
        return textEditor;
    }

    @Test
    public void typedTextBecomesATextSticker() {
        typeText("Happy Birthday");
        StickerTextiimageView text = (StickerTextiimageView) mainFrame.getChildAt(3);
        // The sticker image is wider than tall, as one line of text renders.
        assertTrue(text.getDrawable().getIntrinsicWidth() > text.getDrawable().getIntrinsicHeight());
    }

    @Test
    public void emptyTextAddsNoSticker() {
        // Blank text cancels, and the frame keeps only its three base children.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(typeText("  ")).getResultCode());
        assertEquals(3, mainFrame.getChildCount());
    }

    @Test
    public void saveWithoutPermissionAsksAndWritesNothing() {
        editor.findViewById(R.id.ibsave).performClick();
        // Save asks for the permission with request code 3, and the folder is never created, so
        // list() returns null.
        assertEquals(3, shadowOf(editor).getLastRequestedPermission().requestCode);
        assertEquals(null, new File(Environment.getExternalStorageDirectory(), "Photo Wishes").list());
    }

    @Test
    public void saveWritesAJpegAndSaveActivitySharesIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A frame is chosen before saving, so the save runs with a frame layer shown.
        tapItem(editor.findViewById(R.id.HLframe), 0);
        editor.findViewById(R.id.ibsave).performClick();
        File[] saved = new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name)).listFiles();
        assertEquals(1, saved.length);
        // The static _url records the path of the file just written.
        assertEquals(saved[0].getPath(), ImageDisply._url);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoding bounds only reads the type and size without loading pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved[0].getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        // The width equals the main frame's, so the whole frame layout is drawn into the JPEG.
        assertEquals(mainFrame.getWidth(), options.outWidth);

        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), next.getComponent().getClassName());
        SaveActivity shown = Robolectric.buildActivity(SaveActivity.class, next).setup().get();
        assertNotNull(((ImageView) shown.findViewById(R.id.image)).getDrawable());
        // SaveActivity shows without an action bar.
        assertNull(shown.getSupportActionBar());
        shown.findViewById(R.id.share).performClick();
        // Share starts a chooser whose wrapped send intent carries a content URI.
        Intent send = shadowOf(shown).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void saveStillOpensTheSaveScreenWhenTheAdFailsToShow() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The ad reports adNotDisplayed at once; it is put into the private startAppAd field by
        // reflection to check that the editor still opens SaveActivity from that callback.
        StartAppAd unshown = new StartAppAd(editor) {
            @Override
            public boolean showAd(AdDisplayListener listener) {
                listener.adNotDisplayed(new Ad());
                return false;
            }
        };
        unshown.loadAd();
        Field ad = ImageDisply.class.getDeclaredField("startAppAd");
        ad.setAccessible(true);
        ad.set(editor, unshown);
        // Clears activities started earlier, so the next assert sees only what save starts.
        shadowOf(editor).clearNextStartedActivities();
        editor.findViewById(R.id.ibsave).performClick();
        assertEquals(SaveActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedWriteSaysNotSavedAndOpensNoSaveScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A plain file where the save folder belongs makes writing into it fail.
        assertTrue(new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name)).createNewFile());
        shadowOf(editor).clearNextStartedActivities();
        editor.findViewById(R.id.ibsave).performClick();
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        // A failed write shows "Image not saved" and starts no activity.
        assertNull(shadowOf(editor).getNextStartedActivity());
    }
}
