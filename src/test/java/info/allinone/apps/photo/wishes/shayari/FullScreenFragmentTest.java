/*
 * Robolectric tests of the full-screen image opened from Home2. Each test opens the second
 * wallpaper, then drives the speed-dial actions Save, Share and Set wallpaper. It checks the file
 * written to Downloads/Images, the chooser intents, the toasts and the permission dialog. Every
 * test must call openSecondImage first, because it resets storage and sets the home and fragment
 * fields that tap and the assertions rely on.
 */
package info.allinone.apps.photo.wishes.shayari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FullScreenFragmentTest {

    private Home2 home;
    private FullScreenFragment fragment;

    /** Opens the second image of Home2 full screen and waits for Glide's bitmap. */
    private void openSecondImage(boolean permitted) throws Exception {
        // Granting before the activity starts means no permission dialog appears; with false the
        // permission stays ungranted, so every action shows the dialog.
        if (permitted) {
            shadowOf(RuntimeEnvironment.getApplication())
                    .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // Runs before the activity exists, so files and cached provider paths from an earlier test
        // cannot change this test's counts.
        TestStorage.reset();
        home = Robolectric.buildActivity(Home2.class).setup().visible().get();
        home.findViewById(R.id.imgWall2).performClick();
        // Runs the queued fragment transaction so that findFragmentById can see the fragment.
        ShadowLooper.idleMainLooper();
        fragment = (FullScreenFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The bitmap arrives asynchronously, so this polls up to 100 times at 20 ms each, about
        // two seconds, idling the looper each round to deliver any posted result.
        for (int i = 0; i < 100 && fragment.mBitmap == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(fragment.mBitmap);
    }

    private void tap(String action) {
        ViewGroup dial = fragment.getView().findViewById(R.id.fab_speed_dial);
        // Child 1 of the dial opens the menu, and child 0 holds the item buttons, which are
        // matched by their label text.
        dial.getChildAt(1).performClick();
        ViewGroup items = (ViewGroup) dial.getChildAt(0);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (((Button) items.getChildAt(i)).getText().toString().equals(action)) {
                items.getChildAt(i).performClick();
                return;
            }
        }
        // An unknown label fails the test, with the label as the message.
        throw new AssertionError(action);
    }

    private static Intent chooserTarget(Intent chooser, String title) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
        // Returns the intent wrapped by the chooser, so the tests assert on the real target and
        // not on the chooser.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void secondImageOpensFullScreenAndBackReturns() throws Exception {
        openSecondImage(true);
        // The fragment receives the drawable id of wall2 under the key "url".
        assertEquals(R.drawable.wall2, fragment.getArguments().getInt("url"));
        home.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(null, home.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
    }

    @Test
    public void saveWritesTheImageToDownloads() throws Exception {
        openSecondImage(true);
        tap("Save");
        // Exactly one file proves that one tap wrote one image under the reset storage root.
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/Images").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("share_image_\\d+\\.jpg"));
        // Comparing widths checks that the file decodes to the shown bitmap, not just that some
        // file exists.
        assertEquals(fragment.mBitmap.getWidth(), BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
        assertEquals("Image Saved to gallery", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOffersAContentUri() throws Exception {
        openSecondImage(true);
        tap("Share");
        Intent send = chooserTarget(shadowOf(home).getNextStartedActivity(), "Share via");
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // A content scheme, not file, means the image is shared through a provider URI.
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    @Test
    public void setWallpaperOffersTheImageWithReadPermission() throws Exception {
        openSecondImage(true);
        tap("Set wallpaper");
        Intent attach = chooserTarget(shadowOf(home).getNextStartedActivity(), "Set as:");
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("content", attach.getData().getScheme());
        // The flag lets the receiving app read the content URI.
        assertTrue((attach.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void actionsBeforeTheImageLoadsSayNotSavedAndOfferNothing() throws Exception {
        openSecondImage(true);
        // Clearing the bitmap makes each action behave as if tapped before the image had loaded.
        fragment.mBitmap = null;
        for (String action : new String[]{"Set wallpaper", "Save", "Share"}) {
            // Reset so that each action's toast is checked on its own, not left over from the
            // previous action.
            ShadowToast.reset();
            tap(action);
            assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(0, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/Images").listFiles().length);
    }

    @Test
    public void withoutPermissionEachActionAsksForIt() throws Exception {
        openSecondImage(false);
        for (String action : new String[]{"Set wallpaper", "Save", "Share"}) {
            tap(action);
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertEquals("Permission Required", shadowOf(dialog).getTitle().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            // Each of the three actions requests the permission with request code 1.
            assertEquals(1, shadowOf(home).getLastRequestedPermission().requestCode);
        }
        // The request is never answered with a grant, so nothing is written.
        assertEquals(0, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/Images").listFiles().length);
        tap("Save");
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Permission is required to share/save Image.", ShadowToast.getTextOfLatestToast());
        // Refusing leaves the fragment on screen and only shows the explaining toast.
        assertEquals(View.VISIBLE, fragment.getView().getVisibility());
    }
}
