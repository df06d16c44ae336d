/*
 * Builds and shows a storage-permission dialog with OK and Cancel buttons: OK asks the system for
 * WRITE_EXTERNAL_STORAGE through ActivityCompat, and Cancel shows a toast. ShowDialog and
 * ShowDialog2 differ only in the message resource, in ShowDialog's extra toast after the request,
 * and in ShowDialog taking a separate Context for building the dialog and resolving the button
 * color.
 */
package info.allinone.apps.photo.wishes.shayari;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class AlertDialogHelper {

    public void ShowDialog(Context context, Activity activity){
        // The arguments are copied into final locals so the anonymous click listeners below can
        // capture them.
        final Activity mactivity = activity;
        final Context mcontext = context;

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("Permission Required")
                .setMessage(R.string.permission_message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The request is asynchronous: the grant or denial comes back to the
                        // activity's onRequestPermissionsResult with request code 1, so the toast
                        // on the next line appears before the user has answered the system prompt.
                        ActivityCompat.requestPermissions(mactivity,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                1);
                        Toast.makeText(mactivity, "You may now share the image.", Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(mactivity, "Permission is required to share/save Image.", Toast.LENGTH_SHORT).show();
                    }
                });

        // show() creates and displays the dialog in one step; getButton returns the buttons only
        // after this, which is why the lookups come after it.
        AlertDialog dialog = builder.show();

        Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);

        // Both buttons must be present, yet only the positive one gets the color_text color.
        if(positiveButton != null && negativeButton != null){

            positiveButton.setTextColor(ContextCompat.getColor(mcontext, R.color.color_text));
        }

    }
    /**
     * Builds the same dialog, using the activity as both context and permission target, with
     * permission_message2 and no toast after OK.
     */
    public void ShowDialog2(Activity activity){
        final Activity mactivity = activity;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("Permission Required")
                .setMessage(R.string.permission_message2)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(mactivity,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                1);

                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(mactivity, "Permission is required to share/save Image.", Toast.LENGTH_SHORT).show();
                    }
                });

        AlertDialog dialog = builder.show();

        Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);

        if(positiveButton != null && negativeButton != null){

            positiveButton.setTextColor(ContextCompat.getColor(activity, R.color.color_text));
        }

    }

}
