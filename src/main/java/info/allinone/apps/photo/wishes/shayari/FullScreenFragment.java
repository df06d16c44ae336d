/*
 * Shows one drawable resource full screen and offers, through a speed-dial menu, to set it as
 * wallpaper, save it or share it. newInstance stores the resource ID in the arguments, and
 * onCreateView starts two Glide loads: one fills the ImageView and one keeps a Bitmap copy in
 * mBitmap. Each menu action first checks WRITE_EXTERNAL_STORAGE and shows AlertDialogHelper's
 * prompt if it is missing. Otherwise setWallPaper, save1 or share1 compresses mBitmap to a
 * timestamped JPEG under Downloads/Images, and the wallpaper and share paths hand a FileProvider
 * URI to a chooser.
 */
package info.allinone.apps.photo.wishes.shayari;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import io.github.yavski.fabspeeddial.FabSpeedDial;
import io.github.yavski.fabspeeddial.SimpleMenuListenerAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FullScreenFragment extends Fragment {

    ImageView image;
    private Integer pos;
    /**
     * The Bundle key under which newInstance stores the resource ID and onCreateView reads it
     * back.
     */
    private static final String URLm = "url";
    private static final int MAX_WIDTH = 1024;
    private static final int MAX_HEIGHT = 768;
    /**
     * Set asynchronously by the first Glide load in onCreateView and null until that load
     * finishes; every file writer compresses this bitmap.
     */
    Bitmap mBitmap;
    File dir;
    File file;
    String fileName;
    String name;
    int wallpaperSet;
    int shareSet;
    int saveSet;

    private ProgressBar progressBar;

    public FullScreenFragment() {
    }

    /**
     * Use this rather than the empty constructor, because onCreateView reads the ID from
     * getArguments(), which would otherwise be null.
     */
    public static FullScreenFragment newInstance(Integer drawableId) {
        FullScreenFragment custom_frag = new FullScreenFragment();
        Bundle bdl = new Bundle();
        bdl.putInt(URLm, drawableId);
        custom_frag.setArguments(bdl);
        return custom_frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_full_screen, container, false);

        image = (ImageView) view.findViewById(R.id.fullimage_View);

        // Bundle.getInt returns 0 when the key is absent.
        pos = getArguments().getInt(URLm);

        progressBar = view.findViewById(R.id.progress);

        // Glide treats an Integer as a drawable resource ID. This load only captures the decoded
        // Bitmap for writing to disk; the separate load below fills the ImageView.
        Glide.with(getContext())
                .asBitmap()
                .load(pos)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        mBitmap = bitmap;
                    }
                });

        Glide.with(getContext())
                .load(pos)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(image);

        FabSpeedDial fabSpeedDial = (FabSpeedDial)view.findViewById(R.id.fab_speed_dial);
        fabSpeedDial.setMenuListener(new SimpleMenuListenerAdapter() {

            @Override
            public boolean onMenuItemSelected(MenuItem menuItem) {

                if (menuItem.getItemId() == R.id.action_wall) {

                    // When permission is missing, only the dialog is shown and the action is not
                    // run afterwards; the user has to pick the item again once permission is
                    // granted.
                    if(checkWriteExternalPermission()) {
                        setWallPaper();
                        wallpaperSet = 1;

                    }else{
                        new AlertDialogHelper().ShowDialog(getActivity(), getActivity());
                    }
                } else if (menuItem.getItemId() == R.id.action_down) {

                    if(checkWriteExternalPermission()){
                        saveSet = 1;
                        save1();
                    }else{
                        new AlertDialogHelper().ShowDialog(getActivity(), getActivity());
                    }

                } else if (menuItem.getItemId() == R.id.action_share) {

                    if(checkWriteExternalPermission()) {
                        shareSet = 1;
                        share1();
                    }else{
                        new AlertDialogHelper().ShowDialog(getActivity(), getActivity());
                    }
                }

                // Returns true for every item, including IDs matched by no branch, so the
                // selection always counts as handled.
                return true;
            }
        });

        return view;
    }

    public void share1() {

        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("image/jpeg");
        // The target is Downloads/Images on shared external storage. Each call writes a new file
        // named by the current millisecond, so a time of 12345 gives share_image_12345.jpg, and
        // repeated shares leave separate files.
        File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/Images");
        long date = System.currentTimeMillis();

        File file = new File(directory, "share_image_" + date + ".jpg");
        file.getParentFile().mkdirs();
        // The URI comes from the path alone, so it can be built before the file exists. The
        // authority has to match a FileProvider declared by the app.
        Uri fileUri = FileProvider.getUriForFile(getContext(), "photoeditor.quotes.shayari.wishes.photostatusmaker.fileprovider", file);

        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            // JPEG quality is 60 out of 100. A false return becomes an IOException so it shares
            // the catch with stream errors and with a NullPointerException from a bitmap that has
            // not arrived yet.
            if (!mBitmap.compress(Bitmap.CompressFormat.JPEG, 60, fileOutputStream)) {
                throw new IOException();
            }
            fileOutputStream.close();
        } catch (Exception e) {
            notSaved(file);
            return;
        }
        // This point is reached only after a successful write.
        sharingIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));

    }

    public void setWallPaper() {

        File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/Images");
        long date = System.currentTimeMillis();
        File file = new File(directory, "share_image_" + date + ".jpg");
        file.getParentFile().mkdirs();

        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            if (!mBitmap.compress(Bitmap.CompressFormat.JPEG, 60, fileOutputStream)) {
                throw new IOException();
            }
            fileOutputStream.close();
        } catch (Exception e) {
            notSaved(file);
            return;
        }
        // Unlike share1, the URI is built only after the write succeeds.
        // FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read the content URI set as the
        // intent's data.
        Uri fileUri = FileProvider.getUriForFile(getContext(), "photoeditor.quotes.shayari.wishes.photostatusmaker.fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setDataAndType(fileUri, "image/*");
        intent.putExtra("mimeType", "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Set as:"));


    }
    public void save1(){

        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("image/jpeg");
        File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS+"/Images");
        long date = System.currentTimeMillis();

        File file = new File(directory, "share_image_" + date + ".jpg");
        file.getParentFile().mkdirs();

        // Created with the same File before the JPEG is written to it.
        SingleMediaScanner singleMediaScanner = new SingleMediaScanner(getContext(),file);
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            if (!mBitmap.compress(Bitmap.CompressFormat.JPEG, 60, fileOutputStream)) {
                throw new IOException();
            }
            fileOutputStream.close();
        } catch (Exception e) {
            notSaved(file);
            return;
        }


        // The success path of save1 starts no intent; the image just stays in Downloads/Images.
        Toast.makeText(getContext(),"Image Saved to gallery",Toast.LENGTH_LONG).show();



    }

    /** A write that failed, for example before Glide delivered mBitmap, leaves no file behind. */
    private void notSaved(File file) {
        file.delete();
        Toast.makeText(getContext(), "Image not saved", Toast.LENGTH_LONG).show();
    }

    public boolean checkWriteExternalPermission()
    {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // getActivity() is null when the fragment is detached, so this needs an attached fragment.
        // The code here calls it only from the menu listener set up in onCreateView.
        int res =  getActivity().checkCallingOrSelfPermission(permission);
        return (res == PackageManager.PERMISSION_GRANTED);
    }

}
