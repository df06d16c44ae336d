/*
 * Shows a saved image whose path arrives in the "filePath" intent extra, and shares it through the
 * system chooser. onCreate decodes that path into finalBitmap, parses it into phototUri and
 * displays it. shareImage later turns phototUri back into a File and then into a FileProvider
 * content URI for the send intent. phototUri is set only in onCreate, so sharing depends on that
 * extra being present.
 */
package info.allinone.apps.photo.wishes.shayari.quotes;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.startapp.sdk.ads.banner.bannerstandard.BannerStandard;

import info.allinone.apps.photo.wishes.shayari.R;

import java.io.File;

public class ShareActivityNew extends AppCompatActivity {
    private static final String MyPREFERENCES = "quotescreattorPref";
    private Uri phototUri = null;
    RelativeLayout allrel;
    TextView headertext;
    ImageView image, back_arrow, card_setwall;
    LinearLayout share;
    Bitmap finalBitmap;
    private boolean hasRated = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this call and the
        // fullscreen flag come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sharenew);
        String path = getIntent().getStringExtra("filePath");
        finalBitmap = BitmapFactory.decodeFile(path);

        BannerStandard adView = findViewById(R.id.adView);
        adView.loadAd();
        adView.showBanner();

        allrel = (RelativeLayout) findViewById(R.id.allrel);
        image = (ImageView) findViewById(R.id.image);
        share = (LinearLayout) findViewById(R.id.share);
        headertext = findViewById(R.id.heading);
        back_arrow = (ImageView) findViewById(R.id.back_arrow);


        back_arrow.setColorFilter(ContextCompat.getColor(this, R.color.white));


        // The extra is a bare file path, so the parsed Uri has no scheme and getPath returns the
        // path unchanged: "/sdcard/x.png" stays "/sdcard/x.png", which shareImage turns back into
        // a File.
        phototUri = Uri.parse(getIntent().getStringExtra("filePath"));
        Log.d("filepath", "" + phototUri);
        image.setImageURI(phototUri);
        back_arrow.setOnClickListener(new BackClickListener());
        share.setOnClickListener(new ShareClickListener());
    }

    private void shareImage(String pkgName) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // The authority must match a FileProvider declared in the app manifest, and the file must
        // lie under one of that provider's configured paths; otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri imageUri= FileProvider.getUriForFile(this, "info.allinone.apps.photo.wishes.shayari.fileprovider", new File(phototUri.getPath()));
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Created with DP Frames !!! Try it Now,\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        // An empty package name leaves the intent open to every app that accepts images. Any other
        // value limits it to that one package.
        if (!"".equals(pkgName)) {
            shareIntent.setPackage(pkgName);
        }
        startActivity(Intent.createChooser(shareIntent, "Choose one"));
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, so both checks are
        // needed before reporting true.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }




    /**
     * Runs the back action and then finishes, so the activity closes even if the back handling
     * does not close it.
     */
    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onBackPressed();
            finish();
        }
    }

    class ShareClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            shareImage("");

        }
    }

    /**
     * Takes clicks without acting on them, so a view given this listener swallows taps.
     */
    class EmptyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // do nothing
        }
    }

    class RateDialogListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Opens this app's own store listing, built from the runtime package name, then
            // cancels the dialog that triggered it.
            String url = "https://play.google.com/store/apps/details?id=" + ShareActivityNew.this.getPackageName();
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);

            dialog.cancel();


        }
    }
}
