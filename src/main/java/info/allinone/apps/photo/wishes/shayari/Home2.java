/*
 * Builds the start screen and sends each tap to another screen. Picking a photo goes through the
 * system content picker. On a successful result the chosen Uri is stored in the static imageUri
 * before ImageDisply starts, so the field is set before that screen opens. The two wall images
 * open FullScreenFragment over the fragment container, and the categories fill a vertical
 * RecyclerView. A dialog is shown at creation whenever storage write permission is not held.
 */
package info.allinone.apps.photo.wishes.shayari;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import info.allinone.apps.photo.wishes.shayari.photoframes.ImageDisply;
import info.allinone.apps.photo.wishes.shayari.quotes.SavedQuotesActivity;
import info.allinone.apps.photo.wishes.shayari.quotes.adapters.CategoryListAdapter;
import info.allinone.apps.photo.wishes.shayari.quotes.utils.Functions;

/**
 * The app's start: photo frames, saved quote designs, images to open full screen and the quote
 * categories.
 */
public class Home2 extends AppCompatActivity {
    /**
     * Ties the picker's result back to this screen in onActivityResult; results carrying any other
     * request code are ignored there.
     */
    private static final int REQUEST_PICK_PHOTO = 10;
    /**
     * The photo that ImageDisply decorates.
     */
    public static Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home2);

        // The picker is limited to image MIME types; what comes back is a content Uri, not a file
        // path.
        findViewById(R.id.btnPhotoFrames).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PICK_PHOTO);
            }
        });
        findViewById(R.id.btnMyCreations).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Home2.this, SavedQuotesActivity.class));
            }
        });
        showFullScreenOnClick(R.id.imgWall1, R.drawable.wall1);
        showFullScreenOnClick(R.id.imgWall2, R.drawable.wall2);

        RecyclerView rvCategories = findViewById(R.id.rvCategories);
        rvCategories.setLayoutManager(new LinearLayoutManager(this));
        rvCategories.setAdapter(new CategoryListAdapter(this, Functions.getCategories(this)));

        // Checked once per creation, after the layout is built, so the screen works the same
        // whether or not the dialog appears.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            new AlertDialogHelper().ShowDialog2(this);
        }
    }

    private void showFullScreenOnClick(int viewId, final int drawableId) {
        findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap adds a new fragment on top of the container instead of replacing what
                // is there; the back-stack entry lets Back undo the add.
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fragment_container, FullScreenFragment.newInstance(drawableId))
                        .addToBackStack(null)
                        .commit();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a null Intent leaves imageUri as it was and
        // opens nothing.
        if (requestCode == REQUEST_PICK_PHOTO && resultCode == RESULT_OK && data != null) {
            // The Uri travels to ImageDisply through this static field, not through an Intent
            // extra, so it must be written before startActivity.
            imageUri = data.getData();
            startActivity(new Intent(this, ImageDisply.class));
        }
    }
}
