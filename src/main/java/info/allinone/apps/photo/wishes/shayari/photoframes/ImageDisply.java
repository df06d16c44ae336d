/*
 * Photo-frame editor screen: the picture from Home2.imageUri sits in a touch-enabled ImageView
 * inside fm_mainfr, with a chosen frame drawable, an effect overlay, stickers and text images
 * stacked on top. Each picker panel is toggled by its toolbar button, and every button first calls
 * removeBorder so sticker and text controls are hidden. Two seek bars shift the colour of the
 * photo or the effect overlay through the shared mainMatrix. Saving flattens fm_mainfr into a
 * bitmap, writes it as a JPEG on external storage and leaves the bitmap and path in static fields
 * before opening SaveActivity. A StartApp interstitial is shown on several actions, and save and
 * back wait for that ad to close or fail before they continue.
 */
package info.allinone.apps.photo.wishes.shayari.photoframes;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import info.allinone.apps.photo.wishes.shayari.Home2;
import info.allinone.apps.photo.wishes.shayari.R;
import info.allinone.apps.photo.wishes.shayari.dpmaker.Other.PreferenceHelper;
import info.allinone.apps.photo.wishes.shayari.photoframes.MyTouch.MultiTouchListener;
import info.allinone.apps.photo.wishes.shayari.photoframes.TextDemo.DemoStickerView;
import info.allinone.apps.photo.wishes.shayari.photoframes.TextDemo.StickerTextiimageView;
import info.allinone.apps.photo.wishes.shayari.photoframes.TextDemo.TextDemoActivity;
import info.allinone.apps.photo.wishes.shayari.photoframes.stickerview.StickerImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

public class ImageDisply extends AppCompatActivity {
    private static final String TAG = "EditActivity";
    /**
     * Request code sent with the storage permission request from SaveClickListener.
     */
    private static final int MY_REQUEST_CODE = 3;
    private StartAppAd startAppAd;
    /**
     * Holds the last flattened picture, set by create_Save_Image just before saveImage runs.
     */
    public static Bitmap finalEditedBitmapImage;
    /**
     * Overwritten with a fresh capture on every getMainFrameBitmap call.
     */
    public static Bitmap bm;
    /**
     * Request code for TextDemoActivity; onActivityResult adds a text view only when this code
     * comes back with RESULT_OK.
     */
    public static int REQ_TEXT = 100;
    private ImageView iv_ImgeView, iv_Frame;
    /**
     * The 255 default is replaced in onCreate by the system screen brightness, which reads as 0
     * when the setting is absent.
     */
    private int brightness = 255;
    private int currentBackgroundColor = Color.WHITE;
    private Boolean flagForTheme = true;
    private Context context;
    private ContentResolver cr;
    private SeekBar sb_Brtness, sb_efctbrtnes;
    private FrameLayout fm_mainfr;
    private ImageView iv_frame_list, imgdis, Iv_effct, iv_stkr, ibsave, iv_Camera, iv_glry, iv_effact_frame;
    private GridView HLframe;
    private HorizontalListView Hleffct, Hlstiker;
    private ArrayList<FrameItem> items;
    private ArrayList<FrameItem> effct;
    ArrayList<Integer> stikerlist;
    private boolean isAlreadySave;
    private Frameadapter frameAdaptor;
    private StickerAdapter stikerAdaptor;
    private EffectAdapter effctlist;
    /**
     * Absolute path of the latest save target, assigned before the file is written, so it holds
     * the new path even when writing fails.
     */
    public static String _url;
    private Boolean isImgSelected = false;
    private int stickerId, efcid, view_id;
    private LinearLayout li_efct;
    private ImageView iv_text;
    String imgDecodableString;
    private ImageView Iv_brtnes;
    private HorizontalListView stkrAdapter, grid_effect;
    PreferenceHelper preferenceHelper;
    /**
     * Drawable id of the frame last picked in the frame grid.
     */
    public static int frmid;
    /**
     * A 4x5 colour matrix that starts as identity; setBlackAndWhite writes only indices 4, 9 and
     * 14, so both seek bars share and overwrite the same offsets.
     */
    public float[] mainMatrix = new float[]{
            1, 0, 0, 0, 0,
            0, 1, 0, 0, 0,
            0, 0, 1, 0, 0,
            0, 0, 0, 1, 0
    };

    //============================================Sticker=================================
    private DemoStickerView.OnTouchSticker onTouchSticker = new DemoStickerView.OnTouchSticker() {
        // Given to every StickerImageView; touching any sticker hides the controls of all sticker
        // and text views, and a click on a sticker shows its own controls again through its click
        // listener.
        @Override
        public void onTouchedSticker() {
            removeBorder();
        }
    };
    //==============================================Text===========================================
    private DemoStickerView.OnTouchSticker onTouchSticker1 = new DemoStickerView.OnTouchSticker() {
        // Same as onTouchSticker but given to the text views built in addtext.
        @Override
        public void onTouchedSticker() {
            removeBorder();
        }
    };
    ArrayList<Integer> stickerTextId = new ArrayList<>();
    /**
     * Ids of every sticker and text view added to fm_mainfr, in order of adding; removeBorder
     * walks this list.
     */
    ArrayList<Integer> stickerviewId = new ArrayList<>();
    /**
     * Records which action last showed an ad: 1 after a save, 5 after back.
     */
    int flg = 0;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_image_disply);
        // Hides the status bar for the editor.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The ad is created and loaded here so isReady can already be true when the first button
        // is pressed.
        startAppAd = new StartAppAd(getApplicationContext());
        startAppAd.loadAd();
        li_efct = (LinearLayout) findViewById(R.id.li_efct);
        sb_Brtness = (SeekBar) findViewById(R.id.sb_Brtness);
        context = getApplicationContext();
        sb_efctbrtnes = (SeekBar) findViewById(R.id.sb_efctbrtnes);
        grid_effect = (HorizontalListView) findViewById(R.id.grid_effect);
        iv_Frame = (ImageView) findViewById(R.id.iv_Frame);
        iv_ImgeView = (ImageView) findViewById(R.id.iv_ImgeView);
        // Uses the static Home2.imageUri, which must be set before this activity starts.
        iv_ImgeView.setImageURI(Home2.imageUri);
        iv_ImgeView.setOnTouchListener(new MultiTouchListener());
        HLframe = (GridView) findViewById(R.id.HLframe);
        // Must run before the adapter is built, since items is null until this fills it.
        setArraylistForTheme();
        frameAdaptor = new Frameadapter(ImageDisply.this, items);
        HLframe.setAdapter(frameAdaptor);
        HLframe.setOnItemClickListener(new FrameItemClickListener());
        iv_frame_list = (ImageView) findViewById(R.id.iv_frame_list);
        iv_frame_list.setOnClickListener(new FrameListClickListener());
        ibsave = (ImageView) findViewById(R.id.ibsave);
        ibsave.setOnClickListener(new SaveClickListener());
        Iv_brtnes = (ImageView) findViewById(R.id.Iv_brtnes);
        Iv_brtnes.setOnClickListener(new BrightnessClickListener());

        //=================================for frame===================================================
        fm_mainfr = (FrameLayout) findViewById(R.id.fm_mainfr);
        iv_stkr = (ImageView) findViewById(R.id.iv_stkr);
        iv_stkr.setOnClickListener(new StickerClickListener());
        // Builds the sticker list, its adapter and its click handler in one step.
        setStickerList();
        //==================================for effect===================================================
        iv_effact_frame = (ImageView) findViewById(R.id.iv_effact_frame);
        Iv_effct = (ImageView) findViewById(R.id.Iv_effct);
        Iv_effct.setOnClickListener(new EffectClickListener());
        // Fills effct before EffectAdapter is created from it.
        setArraylistForEffect();
        //======================================for Text=============================
        iv_text = (ImageView) findViewById(R.id.iv_text);
        iv_text.setOnClickListener(new TextClickListener());
        // Looks up the same view id as grid_effect, so Hleffct and grid_effect refer to one view.
        Hleffct = (HorizontalListView) findViewById(R.id.grid_effect);
        effctlist = new EffectAdapter(ImageDisply.this, effct);
        Hleffct.setAdapter(effctlist);
        Hleffct.setOnItemClickListener(new EffectItemClickListener());
        // Brightness is 0 when the setting is missing; the value only sets the starting slider
        // position.
        brightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
        // Both setProgress calls happen before their listeners are attached, so the start value
        // applies no colour filter.
        sb_efctbrtnes.setProgress(brightness);
        sb_efctbrtnes.setOnSeekBarChangeListener(new EffectSeekBarListener());
        sb_Brtness.setProgress(brightness);
        sb_Brtness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Adding 100 here and subtracting 100 in setBlackAndWhite cancel out, so progress
                // 40 gives an offset of 40 on each colour channel.
                setBlackAndWhite(iv_ImgeView, progress + 100);
            }
        });
    }

    //======for check internet connection========
    public boolean isOnline() {
        // True only when an active network exists and is connected or connecting; with no active
        // network it returns false.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * When an ad is ready, the capture, save and SaveActivity launch happen only after the ad is
     * closed in adHidden, or fails to show. Otherwise they run at once. Either path leaves the
     * result in finalEditedBitmapImage and the path in _url. SaveActivity opens only if the file
     * was written.
     */
    private void create_Save_Image() {
        if (startAppAd.isReady()) {
            startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad ad) {
                    // Capture runs only after the ad closes, so the ad is not part of the picture.
                    Log.v("TAG", "saveImageInCache is called");
                    finalEditedBitmapImage = getMainFrameBitmap();
                    if (saveImage(finalEditedBitmapImage)) {
                        startActivity(new Intent(getApplicationContext(), SaveActivity.class));
                    }
                }

                @Override
                public void adDisplayed(Ad ad) {
                }

                @Override
                public void adClicked(Ad ad) {
                }

                @Override
                public void adNotDisplayed(Ad ad) {
                    // A failed ad still goes through the save path, so the user's save is not
                    // lost.
                    adHidden(ad);
                }
            });
            // A new ad is requested right after showing one, so later actions can show another.
            startAppAd.loadAd();
            flg = 1;
        } else {
            Log.v("TAG", "saveImageInCache is called");
            finalEditedBitmapImage = getMainFrameBitmap();
            if (saveImage(finalEditedBitmapImage)) {
                startActivity(new Intent(ImageDisply.this, SaveActivity.class));
            }
        }
    }

    /**
     * Renders fm_mainfr with every child (photo, frame, effect overlay, stickers, text) through
     * the view's drawing cache into a new Bitmap. createBitmap runs before destroyDrawingCache, so
     * the result is taken while the cache still exists.
     */
    private Bitmap getMainFrameBitmap() {
        bm = null;
        fm_mainfr.setDrawingCacheEnabled(true);
        fm_mainfr.buildDrawingCache();
        bm = Bitmap.createBitmap(fm_mainfr.getDrawingCache());
        fm_mainfr.destroyDrawingCache();
        return bm;
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 to the app-name folder under external storage,
     * named by the pattern yyyyMMdd_HHmmss plus .jpeg. Two saves within the same second get the
     * same name, and the second one replaces the first. Returns true only when compress succeeds
     * and the stream is flushed.
     */
    private boolean saveImage(Bitmap finalBitmap) {
        isAlreadySave = true;
        Log.v("TAG", "saveImageInCache is called");
        File sdCard = Environment.getExternalStorageDirectory();
        File dir = new File(sdCard.getAbsolutePath() + "/" + getString(R.string.app_name));
        // Creates the folder if needed; when it already exists, mkdirs returns false and the code
        // goes on.
        dir.mkdirs();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String fileName = sdf.format(new Date()) + ".jpeg";
        File file = new File(dir, fileName);
        File to = new File(dir, fileName);
        file.renameTo(to);
        // This file URI is used only in the log line below.
        String uri = "file://" + sdCard.getAbsolutePath() + "/" + getString(R.string.app_name) + "/" + fileName;
        _url = sdCard.getAbsolutePath() + "/" + getString(R.string.app_name) + "/" + fileName;
        Log.d("cache uri=", uri);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A false result from compress is turned into an exception so the catch block runs its
            // cleanup.
            if (!finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                throw new IOException();
            }
            out.flush();
            out.close();
            // Asks the media scanner to index the new file so gallery apps can list it.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            Toast.makeText(getApplicationContext(), "Image Saved", Toast.LENGTH_LONG).show();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Removes a partly written file so a failed save leaves nothing behind.
            file.delete();
            Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
            return false;
        }
    }

    private void setBlackAndWhite(ImageView img, int contrastValue) {
        // Shift the red, green and blue channels by the same offset
        float offsetA = (float) contrastValue - 100;
        // Index 4, 9 and 14 are the last column of the red, green and blue rows, the constant
        // added to each channel; contrastValue 100 gives offset 0 and leaves the image unchanged,
        // 150 adds 50.
        mainMatrix[4] = offsetA;
        mainMatrix[9] = offsetA;
        mainMatrix[14] = offsetA;

        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(mainMatrix);

        img.setColorFilter(colorFilter);
    }

    /**
     * Wraps TextDemoActivity.finalBitmapText, which must be set before that activity returns
     * RESULT_OK, in a movable text view and puts it on top of fm_mainfr.
     */
    private void addtext() {
        final StickerTextiimageView stv = new StickerTextiimageView(ImageDisply.this, onTouchSticker1);
        stv.setImageBitmap(TextDemoActivity.finalBitmapText);
        int viewId = new Random().nextInt();
        // Negative ids are flipped to positive: -7 - (-7 * 2) = 7. Integer.MIN_VALUE overflows
        // back to itself and stays negative.
        if (viewId < 0) {
            viewId = viewId - viewId * 2;
        }
        stv.setId(viewId);
        // Registering the id lets removeBorder find this view later.
        stickerviewId.add(viewId);
        stv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click shows this view's controls again after removeBorder hid them.
                stv.setControlItemsHidden(false);
            }
        });
        // Added last, so it draws above the photo, frame and any earlier stickers.
        fm_mainfr.addView(stv);
    }
    //===========================================end of text=================================================

    //===========================================set sticker========================================

    private void setStickerList() {
        // Must fill stikerlist before the adapter below is built from it.
        setArraylistForSticker();
        Hlstiker = (HorizontalListView) findViewById(R.id.grid_Sticker);
        stikerAdaptor = new StickerAdapter(ImageDisply.this, stikerlist);
        Hlstiker.setAdapter(stikerAdaptor);
        Hlstiker.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // Holds the sticker created by the latest pick; each pick replaces it with a new view.
            public StickerImageView sticker;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sticker = new StickerImageView(ImageDisply.this, onTouchSticker);
                // The list holds drawable resource ids, so the position maps directly to an image.
                stickerId = stikerlist.get(position);
                sticker.setImageResource(stickerId);
                // Same sign flip as in addtext, giving a positive id except for Integer.MIN_VALUE.
                view_id = new Random().nextInt();
                if (view_id < 0) {
                    view_id = view_id - view_id * 2;
                }
                sticker.setId(view_id);
                stickerviewId.add(view_id);
                sticker.setOnClickListener(new StickerViewClickListener());
                fm_mainfr.addView(sticker);
                // The picker closes after each pick, so adding another sticker needs another tap
                // on the sticker button.
                Hlstiker.setVisibility(View.GONE);
            }

            // The cast assumes the listener is set only on StickerImageView instances, as done
            // above.
            class StickerViewClickListener implements View.OnClickListener {
                @Override
                public void onClick(View view) {
                    ((StickerImageView) view).setControlItemsHidden(false);
                }
            }

        });

    }

    //===========================set arraylist=========================
    private void setArraylistForTheme() {
        // Builds 22 frames; each entry passes the same drawable twice, and FrameItemClickListener
        // reads getFrmId.
        items = new ArrayList<>();
        items.add(new FrameItem(R.drawable.pf1, R.drawable.pf1));
        items.add(new FrameItem(R.drawable.pf2, R.drawable.pf2));
        items.add(new FrameItem(R.drawable.pf3, R.drawable.pf3));
        items.add(new FrameItem(R.drawable.pf4, R.drawable.pf4));
        items.add(new FrameItem(R.drawable.pf5, R.drawable.pf5));
        items.add(new FrameItem(R.drawable.pf6, R.drawable.pf6));
        items.add(new FrameItem(R.drawable.pf7, R.drawable.pf7));
        items.add(new FrameItem(R.drawable.pf8, R.drawable.pf8));
        items.add(new FrameItem(R.drawable.pf9, R.drawable.pf9));
        items.add(new FrameItem(R.drawable.pf10, R.drawable.pf10));
        items.add(new FrameItem(R.drawable.pf11, R.drawable.pf11));
        items.add(new FrameItem(R.drawable.pf12, R.drawable.pf12));
        items.add(new FrameItem(R.drawable.pf13, R.drawable.pf13));
        items.add(new FrameItem(R.drawable.pf14, R.drawable.pf14));
        items.add(new FrameItem(R.drawable.pf15, R.drawable.pf15));
        items.add(new FrameItem(R.drawable.pf16, R.drawable.pf16));
        items.add(new FrameItem(R.drawable.pf17, R.drawable.pf17));
        items.add(new FrameItem(R.drawable.pf18, R.drawable.pf18));
        items.add(new FrameItem(R.drawable.pf19, R.drawable.pf19));
        items.add(new FrameItem(R.drawable.pf20, R.drawable.pf20));
        items.add(new FrameItem(R.drawable.pf21, R.drawable.pf21));
        items.add(new FrameItem(R.drawable.pf22, R.drawable.pf22));

    }

    private void setArraylistForSticker() {
        // Builds 28 sticker drawables: 11 emoji images followed by 17 others.
        stikerlist = new ArrayList<>();
        stikerlist.add(R.drawable.emoji01);
        stikerlist.add(R.drawable.emoji02);
        stikerlist.add(R.drawable.emoji03);
        stikerlist.add(R.drawable.emoji04);
        stikerlist.add(R.drawable.emoji05);
        stikerlist.add(R.drawable.emoji06);
        stikerlist.add(R.drawable.emoji07);
        stikerlist.add(R.drawable.emoji08);
        stikerlist.add(R.drawable.emoji09);
        stikerlist.add(R.drawable.emoji10);
        stikerlist.add(R.drawable.emoji11);
        stikerlist.add(R.drawable.s_1);
        stikerlist.add(R.drawable.s_2);
        stikerlist.add(R.drawable.s_3);
        stikerlist.add(R.drawable.s_4);
        stikerlist.add(R.drawable.s_5);
        stikerlist.add(R.drawable.s_6);
        stikerlist.add(R.drawable.s_7);
        stikerlist.add(R.drawable.s_8);
        stikerlist.add(R.drawable.s_9);
        stikerlist.add(R.drawable.s_10);
        stikerlist.add(R.drawable.s_11);
        stikerlist.add(R.drawable.s_12);
        stikerlist.add(R.drawable.s_13);
        stikerlist.add(R.drawable.s_14);
        stikerlist.add(R.drawable.s_15);
        stikerlist.add(R.drawable.s_16);
        stikerlist.add(R.drawable.s_17);

    }

    private void setArraylistForEffect() {
        // Builds 12 effects; only the first entry pairs two different drawables, so it is the only
        // one where the getter used on click changes the result.
        effct = new ArrayList<>();
        effct.add(new FrameItem(R.drawable.trans, R.drawable.e0));
        effct.add(new FrameItem(R.drawable.e1, R.drawable.e1));
        effct.add(new FrameItem(R.drawable.e2, R.drawable.e2));
        effct.add(new FrameItem(R.drawable.e5, R.drawable.e5));
        effct.add(new FrameItem(R.drawable.e6, R.drawable.e6));
        effct.add(new FrameItem(R.drawable.e10, R.drawable.e10));
        effct.add(new FrameItem(R.drawable.e11, R.drawable.e11));
        effct.add(new FrameItem(R.drawable.e13, R.drawable.e13));
        effct.add(new FrameItem(R.drawable.e14, R.drawable.e14));
        effct.add(new FrameItem(R.drawable.e15, R.drawable.e15));
        effct.add(new FrameItem(R.drawable.e16, R.drawable.e16));
        effct.add(new FrameItem(R.drawable.e18, R.drawable.e18));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or unrelated results add nothing.
        if (resultCode == RESULT_OK && requestCode == REQ_TEXT) {
            addtext();
        }
    }

    /**
     * Hides the controls of every sticker and text view still found in fm_mainfr. An id that is no
     * longer found gives null, both instanceof checks fail, and the entry is skipped.
     */
    private void removeBorder() {
        for (int i = 0; i < stickerviewId.size(); i++) {
            View view = fm_mainfr.findViewById(stickerviewId.get(i));
            if (view instanceof StickerImageView) {
                ((StickerImageView) view).setControlItemsHidden(true);
            }
            if (view instanceof StickerTextiimageView) {
                ((StickerTextiimageView) view).setControlItemsHidden(true);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * With an ad ready, the activity finishes once the ad is hidden or fails to show. Otherwise the
     * default back behaviour runs immediately.
     */
    @Override
    public void onBackPressed() {
        // With no ad ready, back acts as normal right away.
        if (startAppAd.isReady()) {
            startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad ad) {
                    // Finishes after the ad closes; failure to show also finishes, so back always
                    // ends the screen when an ad was ready.
                    finish();
                }

                @Override
                public void adDisplayed(Ad ad) {
                }

                @Override
                public void adClicked(Ad ad) {
                }

                @Override
                public void adNotDisplayed(Ad ad) {
                    finish();
                }
            });
            // Loads a new ad right after showing this one.
            startAppAd.loadAd();
            flg = 5;
        } else {
            super.onBackPressed();
        }
    }

    private void removeBorder1() {

    }

    /**
     * Applies the same offset logic as the photo's slider but to the effect overlay
     * iv_effact_frame, leaving the photo unchanged.
     */
    class EffectSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            setBlackAndWhite(iv_effact_frame, progress + 100);
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    class EffectItemClickListener implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Refreshes the effect list, then shows the picked effect's thumb drawable as the
            // overlay.
            effctlist.notifyDataSetChanged();
            efcid = effct.get(position).getThumbId();
            iv_effact_frame.setImageResource(efcid);
        }
    }

    class TextClickListener implements View.OnClickListener {
        /**
         * Hides all panels, then opens TextDemoActivity; its result arrives in onActivityResult
         * under REQ_TEXT.
         */
        public void onClick(View view) {
            removeBorder();
            removeBorder1();
            li_efct.setVisibility(View.GONE);
            Hlstiker.setVisibility(View.GONE);
            sb_Brtness.setVisibility(View.GONE);
            flagForTheme = false;
            startActivityForResult(new Intent(ImageDisply.this, TextDemoActivity.class), REQ_TEXT);
            // The ad is shown after the text screen is launched; its listener does nothing, so no
            // step waits on it.
            if (startAppAd.isReady()) {
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(Ad ad) {
                    }

                    @Override
                    public void adDisplayed(Ad ad) {
                    }

                    @Override
                    public void adClicked(Ad ad) {
                    }

                    @Override
                    public void adNotDisplayed(Ad ad) {
                    }
                });
                startAppAd.loadAd();
            }
        }
    }

    class EffectClickListener implements View.OnClickListener {
        /**
         * Toggles only between VISIBLE and GONE; if the panel is INVISIBLE, neither branch changes
         * it.
         */
        public void onClick(View view) {
            removeBorder();
            removeBorder1();
            if (li_efct.getVisibility() == View.VISIBLE) {
                li_efct.setVisibility(View.GONE);
            } else if (li_efct.getVisibility() == View.GONE) {
                li_efct.setVisibility(View.VISIBLE);
            }
            Hlstiker.setVisibility(View.GONE);
            sb_Brtness.setVisibility(View.GONE);
            flagForTheme = false;
        }
    }

    class StickerClickListener implements View.OnClickListener {
        /**
         * Toggles the sticker list, always shows the effect slider and hides the other panels.
         */
        public void onClick(View view) {
            removeBorder();
            removeBorder1();
            if (Hlstiker.getVisibility() == View.GONE) {
                Hlstiker.setVisibility(View.VISIBLE);
            } else if (Hlstiker.getVisibility() == View.VISIBLE) {
                Hlstiker.setVisibility(View.GONE);
            }
            sb_efctbrtnes.setVisibility(View.VISIBLE);
            li_efct.setVisibility(View.GONE);
            sb_Brtness.setVisibility(View.GONE);
            flagForTheme = false;
        }
    }


    class BrightnessClickListener implements View.OnClickListener {
        /**
         * Toggles the photo slider; an ad is shown only when the slider is opened, not when it is
         * closed.
         */
        public void onClick(View view) {
            removeBorder();
            removeBorder1();
            if (sb_Brtness.getVisibility() == View.VISIBLE) {
                sb_Brtness.setVisibility(View.GONE);
            } else if (sb_Brtness.getVisibility() == View.GONE) {
                sb_Brtness.setVisibility(View.VISIBLE);
                if (startAppAd.isReady()) {
                    startAppAd.showAd(new AdDisplayListener() {
                        @Override
                        public void adHidden(Ad ad) {
                        }

                        @Override
                        public void adDisplayed(Ad ad) {
                        }

                        @Override
                        public void adClicked(Ad ad) {
                        }

                        @Override
                        public void adNotDisplayed(Ad ad) {
                        }
                    });
                    startAppAd.loadAd();
                }
            }
            Hlstiker.setVisibility(View.GONE);
            li_efct.setVisibility(View.GONE);
            flagForTheme = false;
        }
    }

    class SaveClickListener implements View.OnClickListener {
        /**
         * Hides controls and panels before saving so they are not captured in the picture.
         */
        public void onClick(View view) {
            removeBorder();
            removeBorder1();
            sb_Brtness.setVisibility(View.GONE);
            Hlstiker.setVisibility(View.GONE);
            li_efct.setVisibility(View.GONE);
            flagForTheme = false;
            // Below API 23 storage permission is granted at install, so saving starts at once.
            if (Build.VERSION.SDK_INT < 23) {
                create_Save_Image();
            } else if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                create_Save_Image();
            } else if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // After asking for permission, this click saves nothing; the user has to press
                // save again once it is granted.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_REQUEST_CODE);
            }
        }
    }

    class FrameListClickListener implements View.OnClickListener {
        /**
         * Opens the frame grid; a pick in FrameItemClickListener hides it again.
         */
        public void onClick(View view) {
            HLframe.setVisibility(View.VISIBLE);
        }
    }

    class FrameItemClickListener implements AdapterView.OnItemClickListener {
        /**
         * Puts the picked frame over the photo and closes the grid.
         */
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            frmid = items.get(position).getFrmId();
            iv_Frame.setImageResource(frmid);
            HLframe.setVisibility(View.GONE);
            // An ad is offered only for positions divisible by 4: 0, 4, 8, 12, 16 and 20 of the 22
            // frames.
            if (position % 4 == 0) {
                if (startAppAd.isReady()) {
                    startAppAd.showAd(new AdDisplayListener() {
                        @Override
                        public void adHidden(Ad ad) {
                        }

                        @Override
                        public void adDisplayed(Ad ad) {
                        }

                        @Override
                        public void adClicked(Ad ad) {
                        }

                        @Override
                        public void adNotDisplayed(Ad ad) {
                        }
                    });
                    startAppAd.loadAd();
                }
            }
        }
    }


}
