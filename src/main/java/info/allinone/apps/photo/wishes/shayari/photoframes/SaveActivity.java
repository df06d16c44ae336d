package info.allinone.apps.photo.wishes.shayari.photoframes;

import android.os.Bundle;

import info.allinone.apps.photo.wishes.shayari.quotes.ShareActivityNew;

/**
 * Shows and shares the image that ImageDisply has just saved.
 */
public class SaveActivity extends ShareActivityNew {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("filePath", ImageDisply._url);
        super.onCreate(savedInstanceState);
    }
}
