/*
 * Robolectric tests of Home2's start-up. The category list holds three items. Without storage
 * permission, a dialog explains the need: its positive button requests WRITE_EXTERNAL_STORAGE with
 * code 1, and its negative button shows a toast. With the permission already granted, no dialog
 * appears.
 */
package info.allinone.apps.photo.wishes.shayari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Home2Test {

    @Test
    public void startsWithTheCategoriesAndAsksForStorage() {
        Home2 home = Robolectric.buildActivity(Home2.class).setup().get();
        RecyclerView categories = home.findViewById(R.id.rvCategories);
        // Fixes the number of categories shown; changing the bundled list means updating this
        // count.
        assertEquals(3, categories.getAdapter().getItemCount());

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(home.getString(R.string.permission_message2), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the work posted by the click run before the permission request is read.
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
    }

    @Test
    public void cancellingTheStorageDialogExplains() {
        Robolectric.buildActivity(Home2.class).setup();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Permission is required to share/save Image.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withStoragePermissionNoDialogShows() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before setup, so the activity's permission check at start passes.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Home2 home = Robolectric.buildActivity(Home2.class).setup().get();
        // No dialog was built during this test, so the latest dialog is null.
        assertNull(ShadowAlertDialog.getLatestDialog());
        assertFalse(home.isFinishing());
    }
}
