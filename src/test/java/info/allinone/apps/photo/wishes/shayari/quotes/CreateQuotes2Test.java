/*
 * Drives the CreateQuotes2 editor activity under Robolectric by tapping its menu entries, panel
 * controls and list dialogs, then checks the quote text, background drawable, overlay, mask,
 * border and sticker views. Each test starts from a freshly built, visible activity. The helpers
 * find the menu row, the open panel and the latest AlertDialog, and idle the main looper where the
 * UI posts work. Order matters: a menu entry must be tapped before panelView or stripItem can
 * reach its panel, and a tap must open a dialog before choose can pick from it. The last test
 * saves a design, checks the share intent, and reopens the folder to confirm the settings return.
 */
package info.allinone.apps.photo.wishes.shayari.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import info.allinone.apps.photo.wishes.shayari.R;
import info.allinone.apps.photo.wishes.shayari.TestStorage;
import info.allinone.apps.photo.wishes.shayari.photoframes.stickerview.StickerImageView;
import info.allinone.apps.photo.wishes.shayari.quotes.utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Native graphics mode gives bitmaps real pixels, which the getPixel comparisons in these tests
 * depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateQuotes2Test {

    /**
     * Reassigned in tests that must write files before the activity starts, so the helpers always
     * act on the latest instance.
     */
    private CreateQuotes2 editor;

    @Before
    public void openNewDesign() throws Exception {
        // Storage is reset before the activity is built, so the activity's setup already sees the
        // reset state.
        TestStorage.reset();
        // setup() takes the activity through create, start and resume, and visible() attaches its
        // window so views get laid out and clicks reach them.
        editor = Robolectric.buildActivity(CreateQuotes2.class).setup().visible().get();
    }

    /**
     * Taps the menu row at an adapter position. Scrolling and idling first lets the RecyclerView
     * bind that holder; without it, findViewHolderForAdapterPosition returns null for an unbound
     * row and the click throws.
     */
    private void menu(int entry) {
        RecyclerView menu = editor.findViewById(R.id.rvMenu);
        menu.scrollToPosition(entry);
        ShadowLooper.idleMainLooper();
        menu.findViewHolderForAdapterPosition(entry).itemView.performClick();
    }

    /**
     * Picks a row of the most recent AlertDialog's list, passing the index as both position and
     * id, then idles the looper so the row's handler, and any dialog it opens, has run before the
     * next step.
     */
    private static void choose(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Searches the first child of layPanel, which holds the panel opened by the last menu tap;
     * with no panel open, getChildAt returns null and the call throws.
     */
    private View panelView(int id) {
        return ((ViewGroup) editor.findViewById(R.id.layPanel)).getChildAt(0).findViewById(id);
    }

    /**
     * The position counts child views of the list's ViewGroup, not adapter items.
     */
    private void tapInPanelList(int listId, int position) {
        ((ViewGroup) panelView(listId)).getChildAt(position).performClick();
    }

    private String text(int id) {
        return ((TextView) editor.findViewById(id)).getText().toString();
    }

    /**
     * Samples pixel (5,5) of the background bitmap, so it only works while the background is a
     * BitmapDrawable, not a colour or gradient.
     */
    private int backgroundPixel() {
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.imgBackground)).getDrawable()).getBitmap().getPixel(5, 5);
    }

    @Test
    public void newDesignHasADefaultQuoteAndTheMenu() {
        assertEquals("Every small step still moves you forward.", text(R.id.tvQuote));
        // The menu shows one row for each entry of Constants.alMenuTitle.
        assertEquals(Constants.alMenuTitle.length, ((RecyclerView) editor.findViewById(R.id.rvMenu)).getAdapter().getItemCount());
    }

    @Test
    public void textAndQuotesEntriesChangeTheQuote() {
        // Entry 0 opens a dialog whose custom container holds an EditText as its first child; the
        // positive button copies that text into the quote.
        menu(0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setText("My own words");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("My own words", text(R.id.tvQuote));

        // Entry 1 lists preset quotes; picking row 4 sets both the quote and its author line.
        menu(1);
        choose(4);
        assertEquals("Friends are the family the heart chooses.", text(R.id.tvQuote));
        assertEquals("- Unknown", text(R.id.tvAuthor));
    }

    @Test
    public void backgroundPanelSetsColourGradientTemplateOverlayAndBlur() {
        // Entry 2 opens the background panel that the following panelView calls search.
        menu(2);
        panelView(R.id.layQuotesBGColor).performClick();
        choose(7);
        // A plain colour pick replaces the background with a ColorDrawable of the colour at the
        // same index in Constants.alColors.
        assertEquals(Color.parseColor(Constants.alColors[7]), ((ColorDrawable) ((ImageView) editor.findViewById(R.id.imgBackground)).getDrawable()).getColor());

        panelView(R.id.layGradientQuotesBG).performClick();
        choose(7);
        // The gradient needs two dialog picks in a row; afterwards the background is a
        // GradientDrawable, and the second pick of 2 results in LEFT_RIGHT.
        choose(2);
        GradientDrawable gradient = (GradientDrawable) ((ImageView) editor.findViewById(R.id.imgBackground)).getDrawable();
        assertEquals(GradientDrawable.Orientation.LEFT_RIGHT, gradient.getOrientation());

        tapInPanelList(R.id.layBackgroundImageList, 0);
        int first = backgroundPixel();
        // A template also sets the quote's text colour from Constants.alBackgroundsColors at the
        // same index, here index 0 and then index 1.
        assertEquals(Color.parseColor(Constants.alBackgroundsColors[0]), ((TextView) editor.findViewById(R.id.tvQuote)).getCurrentTextColor());
        tapInPanelList(R.id.layBackgroundImageList, 1);
        assertNotEquals(first, backgroundPixel());
        assertEquals(Color.parseColor(Constants.alBackgroundsColors[1]), ((TextView) editor.findViewById(R.id.tvQuote)).getCurrentTextColor());

        // The sharp bitmap is captured before the switch flips, because afterwards the drawable
        // holds the blurred bitmap instead.
        Bitmap sharp = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.imgBackground)).getDrawable()).getBitmap();
        ((Switch) panelView(R.id.switchBlurBG)).setChecked(true);
        Bitmap blurred = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.imgBackground)).getDrawable()).getBitmap();
        assertNotEquals(sharp, blurred);

        panelView(R.id.tvBGOverlayColor).performClick();
        choose(1);
        ((SeekBar) panelView(R.id.seekBgOverlay)).setProgress(40);
        View overlay = editor.findViewById(R.id.viewOverlay);
        // Overlay colour index 1 is expected both on the overlay view and on the swatch behind the
        // overlay colour button.
        int picked = Color.parseColor(Constants.alColors[1]);
        assertEquals(picked, ((ColorDrawable) overlay.getBackground()).getColor());
        assertEquals(picked, ((ColorDrawable) panelView(R.id.tvBGOverlayColor).getBackground()).getColor());
        // The seek bar maps progress to alpha as progress/100, so 40 gives 0.4.
        assertEquals(0.4f, overlay.getAlpha(), 0.001f);
    }

    /**
     * Writes a 30x30 PNG filled with one colour and returns the same file. Parent folders are made
     * first because FileOutputStream fails when they are missing. PNG is lossless, so a decoded
     * pixel equals the colour exactly.
     */
    private static File image(File file, int color) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void sdcardTemplateAndGalleryImageBecomeTheBackground() throws Exception {
        // The red image is written under the saved-backgrounds folder, in a subfolder "Mine",
        // before the editor is rebuilt, so the new activity sees it when its panel is built.
        image(new File(Environment.getExternalStorageDirectory(), Constants.directory_saved_backgrounds + "Mine/a.png"), Color.RED);
        editor = Robolectric.buildActivity(CreateQuotes2.class).setup().visible().get();
        menu(2);
        // The folder section is visible once a downloaded background exists.
        assertEquals(View.VISIBLE, panelView(R.id.layFolderBG).getVisibility());
        tapInPanelList(R.id.layDownloadQuotsBG, 0);
        assertEquals(Color.RED, backgroundPixel());

        panelView(R.id.layAddBgGallery).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals("image/*", pick.getType());
        File photo = image(new File(editor.getCacheDir(), "photo.png"), Color.BLUE);
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(Color.BLUE, backgroundPixel());
    }

    @Test
    public void shapeFrameBorderAndStickerEntriesAddTheirLayers() {
        menu(3);
        ImageView shape = editor.findViewById(R.id.imgShape);
        stripItem(0).performClick();
        Bitmap firstShape = ((BitmapDrawable) shape.getDrawable()).getBitmap();
        stripItem(5).performClick();
        // Pixel (135,135) differs between shapes 0 and 5, which shows that the shape bitmap was
        // replaced.
        assertNotEquals(firstShape.getPixel(135, 135), ((BitmapDrawable) shape.getDrawable()).getBitmap().getPixel(135, 135));

        menu(4);
        ImageView mask = editor.findViewById(R.id.imgMask);
        assertEquals(100, ((SeekBar) panelView(R.id.seekColorOpacity)).getProgress());
        // The list position maps to a file number one higher: position 2 gives img_mask_3.png, and
        // position 4 below gives img_borders_5.png.
        tapInPanelList(R.id.layFramesList, 2);
        assertEquals(View.VISIBLE, mask.getVisibility());
        assertEquals("img_mask_3.png", mask.getTag());
        panelView(R.id.layColorPicker).performClick();
        choose(7);
        assertTrue(mask.getColorFilter() != null);
        ((Switch) panelView(R.id.switchOnDesignApply)).setChecked(false);
        // Turning the apply switch off hides the mask.
        assertEquals(View.GONE, mask.getVisibility());
        panelView(R.id.layClose).performClick();
        // Close removes the panel from layPanel, leaving it with no children.
        assertEquals(0, ((ViewGroup) editor.findViewById(R.id.layPanel)).getChildCount());

        menu(5);
        ImageView border = editor.findViewById(R.id.imgBorder);
        assertEquals(100, ((SeekBar) panelView(R.id.seekColorOpacity)).getProgress());
        tapInPanelList(R.id.layFramesList, 4);
        assertEquals("img_borders_5.png", border.getTag());
        ((SeekBar) panelView(R.id.seekColorOpacity)).setProgress(50);
        // Opacity percent maps onto image alpha 0 to 255: 50 gives 50*255/100 = 127.5, kept as
        // 127, and 60 later gives exactly 153.
        assertEquals(127, border.getImageAlpha());
        assertEquals(View.VISIBLE, border.getVisibility());

        menu(6);
        stripItem(3).performClick();
        stripItem(20).performClick();
        ViewGroup design = editor.findViewById(R.id.layDesign);
        // Each sticker tap appends a StickerImageView to layDesign, so the last two children are
        // the two stickers just added.
        assertTrue(design.getChildAt(design.getChildCount() - 2) instanceof StickerImageView);
        assertTrue(design.getChildAt(design.getChildCount() - 1) instanceof StickerImageView);
    }

    /**
     * Returns a child of the first child of the panel's first view; it only works after menu() has
     * opened a panel with that nested layout, such as shapes or stickers.
     */
    private View stripItem(int position) {
        ViewGroup scroll = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.layPanel)).getChildAt(0);
        return ((ViewGroup) scroll.getChildAt(0)).getChildAt(position);
    }

    @Test
    public void savedDesignOpensInShareAndReopensAsSaved() {
        // The permission is granted first because saving writes to external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        menu(1);
        choose(5);
        menu(2);
        tapInPanelList(R.id.layBackgroundImageList, 3);
        ((Switch) panelView(R.id.switchBlurBG)).setChecked(true);
        panelView(R.id.tvBGOverlayColor).performClick();
        choose(1);
        ((SeekBar) panelView(R.id.seekBgOverlay)).setProgress(30);
        menu(5);
        tapInPanelList(R.id.layFramesList, 1);
        ((SeekBar) panelView(R.id.seekColorOpacity)).setProgress(60);
        menu(4);
        tapInPanelList(R.id.layFramesList, 6);
        // The background pixel is sampled before saving so the reopened design can be compared
        // with it.
        int savedPixel = backgroundPixel();
        editor.findViewById(R.id.btnSave).performClick();

        File[] designs = new File(Environment.getExternalStorageDirectory(), "Photo Wishes/Quotes").listFiles();
        // Saving makes exactly one design folder, holding an "icon" image at
        // Constants.saveImageSize width and a settings.json file.
        assertEquals(1, designs.length);
        File icon = new File(designs[0], "icon");
        assertEquals(Constants.saveImageSize, BitmapFactory.decodeFile(icon.getPath()).getWidth());
        assertTrue(new File(designs[0], "settings.json").isFile());
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivityNew.class.getName(), share.getComponent().getClassName());
        // Saving then opens ShareActivityNew and passes the icon's path as "filePath".
        assertEquals(icon.getPath(), share.getStringExtra("filePath"));

        // Passing the folder name in the "folder" extra reopens that saved design instead of a new
        // one.
        editor = Robolectric.buildActivity(CreateQuotes2.class, new Intent().putExtra("folder", designs[0].getName())).setup().visible().get();
        assertEquals("Shared tea, shared stories, shared smiles.", text(R.id.tvQuote));
        assertEquals(savedPixel, backgroundPixel());
        View overlay = editor.findViewById(R.id.viewOverlay);
        assertEquals(Color.parseColor(Constants.alColors[1]), ((ColorDrawable) overlay.getBackground()).getColor());
        assertEquals(0.3f, overlay.getAlpha(), 0.001f);
        ImageView border = editor.findViewById(R.id.imgBorder);
        // Border position 1 and mask position 6 return as file numbers 2 and 7, and opacity 60
        // returns as alpha 153.
        assertEquals("img_borders_2.png", border.getTag());
        assertEquals(153, border.getImageAlpha());
        assertEquals("img_mask_7.png", editor.findViewById(R.id.imgMask).getTag());
        menu(2);
        assertTrue(((Switch) panelView(R.id.switchBlurBG)).isChecked());
        menu(5);
        assertTrue(((Switch) panelView(R.id.switchOnDesignApply)).isChecked());
        assertEquals(60, ((SeekBar) panelView(R.id.seekColorOpacity)).getProgress());

        editor.findViewById(R.id.btnSave).performClick();
        // Saving a reopened design still leaves one folder, so it writes over the same design and
        // does not add a second one.
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "Photo Wishes/Quotes").listFiles().length);
    }
}
