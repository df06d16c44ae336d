/*
 * Checks SavedQuotesActivity, opened from Home2's My Creations button, against design folders
 * written straight into Photo Wishes/Quotes on external storage, and checks ShareActivityNew
 * against a saved icon. Each fake design is a folder holding an "icon" PNG. The tests cover the
 * two-column grid, opening a design in CreateQuotes2 by folder name, deleting after a confirmation
 * dialog, the empty-state view, and the share chooser. Folders must exist before openMyCreations
 * builds the activity, because the list is checked as soon as it starts.
 */
package info.allinone.apps.photo.wishes.shayari.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import info.allinone.apps.photo.wishes.shayari.Home2;
import info.allinone.apps.photo.wishes.shayari.R;
import info.allinone.apps.photo.wishes.shayari.TestStorage;
import info.allinone.apps.photo.wishes.shayari.quotes.adapters.SavedQuotesListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SavedQuotesActivityTest {

    /**
     * The same folder that CreateQuotes2 saves designs into.
     */
    private File quotesDir;

    @Before
    public void setUp() throws Exception {
        // Storage is reset first so each test counts only the folders it creates.
        TestStorage.reset();
        quotesDir = new File(Environment.getExternalStorageDirectory(), "Photo Wishes/Quotes");
    }

    /**
     * assertTrue on mkdirs fails if the folder already exists, so each name is used once per test;
     * the icon is a blank 40x40 PNG.
     */
    private void saveDesign(String name) throws Exception {
        File dir = new File(quotesDir, name);
        assertTrue(dir.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(dir, "icon"))) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Home2's My Creations opens SavedQuotesActivity. */
    private SavedQuotesActivity openMyCreations() {
        Home2 home = Robolectric.buildActivity(Home2.class).setup().get();
        home.findViewById(R.id.btnMyCreations).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SavedQuotesActivity.class.getName(), next.getComponent().getClassName());
        // The saved list is built from the intent that Home2 started, then made visible so its
        // rows are laid out.
        SavedQuotesActivity saved = Robolectric.buildActivity(SavedQuotesActivity.class, next).setup().visible().get();
        // Idling lets posted list work finish before tests read rows.
        ShadowLooper.idleMainLooper();
        return saved;
    }

    private static View item(SavedQuotesActivity saved, int position) {
        // The position indexes the attached child views of the grid.
        return ((RecyclerView) saved.findViewById(R.id.rViewSaveList)).getChildAt(position);
    }

    /**
     * Passing null for the folder asserts a new design, because getStringExtra returns null when
     * the extra is absent.
     */
    private static void assertOpensEditor(SavedQuotesActivity saved, String folder) {
        Intent next = shadowOf(saved).getNextStartedActivity();
        assertEquals(CreateQuotes2.class.getName(), next.getComponent().getClassName());
        assertEquals(folder, next.getStringExtra("folder"));
    }

    @Test
    public void savedDesignsShowInTwoColumnsAndOpenInTheEditor() throws Exception {
        saveDesign("1001");
        saveDesign("1002");
        SavedQuotesActivity saved = openMyCreations();
        RecyclerView list = saved.findViewById(R.id.rViewSaveList);
        // The grid has a span count of 2, and there is one item per design folder.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(2, list.getAdapter().getItemCount());
        assertNotNull(((ImageView) item(saved, 1).findViewById(R.id.iv_quote)).getDrawable());
        assertEquals(View.GONE, saved.findViewById(R.id.layNoSaveDesign).getVisibility());

        // The folder name is read from the adapter's data, not assumed, because listing order of
        // the two folders is not fixed.
        String folder = ((SavedQuotesListAdapter) list.getAdapter()).data.get(1);
        item(saved, 1).findViewById(R.id.iv_quote).performClick();
        assertOpensEditor(saved, folder);
        // The thumbnail and the edit button open the same folder.
        item(saved, 1).findViewById(R.id.ll_edit).performClick();
        assertOpensEditor(saved, folder);
    }

    /**
     * Presses a button on the latest delete dialog and idles so the deletion and list update have
     * run.
     */
    private static void answerDelete(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void deleteAsksThenRemovesTheFolderAndShowsTheEmptyState() throws Exception {
        saveDesign("2001");
        saveDesign("2002");
        SavedQuotesActivity saved = openMyCreations();
        RecyclerView list = saved.findViewById(R.id.rViewSaveList);

        item(saved, 0).findViewById(R.id.ll_delete).performClick();
        answerDelete(DialogInterface.BUTTON_NEGATIVE);
        // Cancelling leaves both folders on disk.
        assertEquals(2, quotesDir.list().length);

        // The name is read before deleting, because the row it comes from goes away.
        String first = ((SavedQuotesListAdapter) list.getAdapter()).data.get(0);
        item(saved, 0).findViewById(R.id.ll_delete).performClick();
        answerDelete(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(quotesDir, first).exists());
        assertEquals(1, list.getAdapter().getItemCount());
        // With one design left, the empty-state view stays hidden.
        assertEquals(View.GONE, saved.findViewById(R.id.layNoSaveDesign).getVisibility());

        item(saved, 0).findViewById(R.id.ll_delete).performClick();
        answerDelete(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, quotesDir.list().length);
        // Deleting the last folder empties the directory and shows the empty-state view.
        assertEquals(View.VISIBLE, saved.findViewById(R.id.layNoSaveDesign).getVisibility());
    }

    @Test
    public void emptyStateAndAddButtonStartANewDesign() {
        SavedQuotesActivity saved = openMyCreations();
        assertEquals(View.VISIBLE, saved.findViewById(R.id.layNoSaveDesign).getVisibility());
        // Both the empty-state view and layDone start the editor with no folder extra, meaning a
        // new design.
        for (int id : new int[]{R.id.layNoSaveDesign, R.id.layDone}) {
            saved.findViewById(id).performClick();
            assertOpensEditor(saved, null);
        }
    }

    @Test
    public void shareActivityShowsAndSharesASavedImage() throws Exception {
        saveDesign("3001");
        String icon = new File(quotesDir, "3001/icon").getPath();
        // ShareActivityNew is built directly with a "filePath" extra pointing at the icon.
        ShareActivityNew share = Robolectric.buildActivity(ShareActivityNew.class,
                new Intent().putExtra("filePath", icon)).setup().get();
        assertNotNull(((ImageView) share.findViewById(R.id.image)).getDrawable());
        assertNull(share.getSupportActionBar());

        share.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals("Choose one", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The share stream is a content Uri whose path ends with the icon's location under
        // external storage.
        assertTrue(uri.getPath().endsWith("/Photo Wishes/Quotes/3001/icon"));

        share.findViewById(R.id.back_arrow).performClick();
        assertTrue(share.isFinishing());
        // The back arrow finishes the activity without starting another one.
        assertNull(shadowOf(share).getNextStartedActivity());
    }
}
