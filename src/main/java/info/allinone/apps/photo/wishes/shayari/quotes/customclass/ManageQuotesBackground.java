/*
 * Provides a background-editing panel that inflates manage_quotes_background into itself and sends
 * each user action to an abstract callback that a subclass implements. The constructor first scans
 * external storage with getSdcardFolders, because setTemplatesList needs alBgFolder to build the
 * thumbnail strip of bundled asset templates. The overlay seek bar reports its raw 0–100 progress
 * to onChangeOverlayOpacity, the blur switch reports to onBlur, and taps on the colour, gradient,
 * gallery and overlay-colour controls pass through onClick. setFolderTemplatesList fills a second
 * strip with images from one scanned folder, and setDetails pushes a saved Backgrounds state back
 * into the controls.
 */
package info.allinone.apps.photo.wishes.shayari.quotes.customclass;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import info.allinone.apps.photo.wishes.shayari.R;
import info.allinone.apps.photo.wishes.shayari.quotes.classes.Backgrounds;
import info.allinone.apps.photo.wishes.shayari.quotes.classes.FolderDetails;
import info.allinone.apps.photo.wishes.shayari.quotes.classes.FolderImageDetails;
import info.allinone.apps.photo.wishes.shayari.quotes.utils.Constants;

import java.io.File;
import java.util.ArrayList;

/**
 * Subclasses supply all the callbacks; the view itself only collects input and keeps no background
 * state apart from the scanned folder list.
 */
public abstract class ManageQuotesBackground extends RelativeLayout implements View.OnClickListener {

    Context mContext;
    RelativeLayout layQuotesBGColor, layGradientQuotesBG, layAddBgGallery, layBack;
    LinearLayout layBackgroundImageList;
    TextView tvBGOverlayColor;
    SeekBar seekBgOverlay;
    Switch switchBlurBG;
    /**
     * Field initializers run after the super constructor returns and before the constructor body,
     * so root is already set when getSdcardFolders reads it.
     */
    String root = Environment.getExternalStorageDirectory().toString();
    /**
     * Holds only folders that have at least one entry; its size is the index offset that
     * setTemplatesList and the template click handlers add and remove.
     */
    ArrayList<FolderDetails> alBgFolder;
    LinearLayout layDownloadQuotsBG, layFolderBG;

    public abstract void onSelectBgColor();

    public abstract void onSelectGradientColor();

    public abstract void onSelectSdcardTemplate(String path);

    public abstract void onSelectTemplate(int pos);

    public abstract void onChangeOverlayOpacity(int alpha);

    public abstract void onSelectBgImage();

    public abstract void onBlur(boolean blur);

    public abstract void onOverlayColorChange();

    public abstract void onClose();

    public abstract void onTemplateStore();

    public ManageQuotesBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Must run before setTemplatesList, whose loop bound and index arithmetic read
        // alBgFolder.size(); with the order reversed alBgFolder would still be null.
        getSdcardFolders();
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View l = mInflater.inflate(R.layout.manage_quotes_background, null);
        layQuotesBGColor = (RelativeLayout) l.findViewById(R.id.layQuotesBGColor);
        layGradientQuotesBG = (RelativeLayout) l.findViewById(R.id.layGradientQuotesBG);
        layAddBgGallery = (RelativeLayout) l.findViewById(R.id.layAddBgGallery);
        layBack = (RelativeLayout) l.findViewById(R.id.layBack);
        layBackgroundImageList = (LinearLayout) l.findViewById(R.id.layBackgroundImageList);
        layDownloadQuotsBG = (LinearLayout) l.findViewById(R.id.layDownloadQuotsBG);
        layFolderBG = (LinearLayout) l.findViewById(R.id.layFolderBG);
        tvBGOverlayColor = (TextView) l.findViewById(R.id.tvBGOverlayColor);
        seekBgOverlay = (SeekBar) l.findViewById(R.id.seekBgOverlay);
        switchBlurBG = (Switch) l.findViewById(R.id.switchBlurBG);

        // Progress is passed on unscaled, so subclasses receive opacity as a percentage from 0 to
        // 100, not a 0–255 alpha.
        seekBgOverlay.setMax(100);

        seekBgOverlay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is not checked, so progress set from code also reaches
                // onChangeOverlayOpacity.
                onChangeOverlayOpacity(progress);
            }
        });

        switchBlurBG.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onBlur(isChecked);
            }
        });

        layQuotesBGColor.setOnClickListener(this);
        layGradientQuotesBG.setOnClickListener(this);
        layAddBgGallery.setOnClickListener(this);
        tvBGOverlayColor.setOnClickListener(this);
        layBack.setOnClickListener(this);

        setTemplatesList();

        // The layout was inflated with a null parent, so the layout_ attributes on its root are
        // not applied; addView attaches it with default parameters.
        addView(l);
    }

    public void setTemplatesList() {
        // The loop covers folder slots followed by template slots. For example, with 3 folders and
        // 10 templates, i runs from 0 to 12: i 0–2 produce no view and i 3–12 show
        // alBackgrounds[0] to alBackgrounds[9].
        for (int i = 0; i < Constants.alBackgrounds.length + alBgFolder.size(); i++) {
            LayoutInflater stickerInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.override(120, 120);
            requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);

            View vv = null;
            if (alBgFolder.size() > 0) {
                // Indices below the folder count fall into the empty branch, which leaves vv null.
                if (i <= alBgFolder.size() - 1) {

                } else {
                    vv = stickerInflater.inflate(R.layout.item_imoji_list, null);
                    ImageView imgSticker = (ImageView) vv.findViewById(R.id.imgStciker);
                    // The tag stores the loop index including the folder offset; the click handler
                    // subtracts the offset again, so i = 5 with 3 folders reports template 2.
                    vv.setTag(i);
                    Glide.with(mContext).load(Uri.parse("file:///android_asset" + File.separator + "templates" + File.separator + Constants.alBackgrounds[i - alBgFolder.size()])).apply(requestOptions).into(imgSticker);
                    vv.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            onSelectTemplate(Integer.parseInt(v.getTag().toString()) - alBgFolder.size());
                        }
                    });
                }
            } else {
                // Here alBgFolder is empty, so the subtractions below remove nothing and i indexes
                // alBackgrounds directly.
                vv = stickerInflater.inflate(R.layout.item_imoji_list, null);
                ImageView imgSticker = (ImageView) vv.findViewById(R.id.imgStciker);
                vv.setTag(i);
                Glide.with(mContext).load(Uri.parse("file:///android_asset" + File.separator + "templates" + File.separator + Constants.alBackgrounds[i - alBgFolder.size()])).apply(requestOptions).into(imgSticker);
                vv.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        onSelectTemplate(Integer.parseInt(v.getTag().toString()) - alBgFolder.size());
                    }
                });
            }
            // Folder slots have no view of their own
            if (vv != null) {
                layBackgroundImageList.addView(vv);
            }
        }
    }

    /**
     * Replaces the contents of layDownloadQuotsBG with one thumbnail for each image in alBgFolder
     * at position, which must be a valid index into that list.
     */
    public void setFolderTemplatesList(final int position) {

        layDownloadQuotsBG.removeAllViews();

        for (int i = 0; i < alBgFolder.get(position).getAlFolderImageDetails().size(); i++) {
            LayoutInflater stickerInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View vvv = stickerInflater.inflate(R.layout.item_imoji_list, null);

            RequestOptions requestOptions = new RequestOptions();
            requestOptions.override(120, 120);
            requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);

            ImageView imgSticker = (ImageView) vvv.findViewById(R.id.imgStciker);
            // getName holds the absolute path stored by getSdcardFolders, which is why it can be
            // turned straight into a file Uri.
            Glide.with(mContext).load(Uri.fromFile(new File(alBgFolder.get(position).getAlFolderImageDetails().get(i).getName()))).apply(requestOptions).into(imgSticker);
            vvv.setTag(i);

            vvv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View vv) {
                    int pos = Integer.parseInt(vv.getTag().toString());
                    // The tag gives the image index inside the chosen folder, and the callback
                    // receives that image's absolute path.
                    onSelectSdcardTemplate(alBgFolder.get(position).getAlFolderImageDetails().get(pos).getName());
                }
            });

            layDownloadQuotsBG.addView(vvv);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id. Only layBack is handled inside this class: it hides the folder
        // strip and does not call any callback.
        if (v.getId() == R.id.layQuotesBGColor) {
            this.onSelectBgColor();
        } else if (v.getId() == R.id.layGradientQuotesBG) {
            this.onSelectGradientColor();
        } else if (v.getId() == R.id.layAddBgGallery) {
            this.onSelectBgImage();
        } else if (v.getId() == R.id.tvBGOverlayColor) {
            this.onOverlayColorChange();
        } else if (v.getId() == R.id.layBack) {
            layFolderBG.setVisibility(View.GONE);
        }
    }

    /**
     * A null argument leaves every control as it is. Only the overlay colour swatch and the blur
     * switch are restored; the opacity seek bar is not.
     */
    public void setDetails(Backgrounds bg) {
        if (bg != null) {
            tvBGOverlayColor.setBackgroundColor(bg.getOverlayColor());
            if (bg.isBlur()) {
                // setChecked triggers the attached listener whenever the state actually changes,
                // so restoring a different blur value also calls onBlur.
                switchBlurBG.setChecked(true);
            } else {
                switchBlurBG.setChecked(false);
            }
        }
    }

    /**
     * Rebuilds alBgFolder from scratch. If the saved-backgrounds directory is missing or cannot be
     * read, listFiles returns null and the list stays empty.
     */
    public void getSdcardFolders() {
        alBgFolder = new ArrayList<>();
        File[] listFolderFiles = new File(root + Constants.directory_saved_backgrounds).listFiles();
        if (listFolderFiles != null) {
            for (int i = 0; i < listFolderFiles.length; i++) {
                FolderDetails objFolderDetails = new FolderDetails();
                // Ids are positions in the directory listing, so dropped folders leave gaps. For
                // example, with entries A (empty) and B (two files), B is kept at list index 0
                // with id 1.
                objFolderDetails.setId(i);
                objFolderDetails.setName(listFolderFiles[i].getName());
                File[] folderImageFiles = new File(root + Constants.directory_saved_backgrounds + File.separator + listFolderFiles[i].getName() + File.separator).listFiles();
                ArrayList<FolderImageDetails> alFolderImageDetails = new ArrayList<>();
                // listFiles() returns null for plain files
                for (int j = 0; folderImageFiles != null && j < folderImageFiles.length; j++) {
                    FolderImageDetails objFolderImageDetails = new FolderImageDetails();
                    objFolderImageDetails.setId(j);
                    // Despite the setter's name, the stored value is the full absolute path, and
                    // later loading depends on that.
                    objFolderImageDetails.setName(folderImageFiles[j].getAbsolutePath());
                    alFolderImageDetails.add(objFolderImageDetails);
                }
                objFolderDetails.setAlFolderImageDetails(alFolderImageDetails);
                // Folders with no entries are dropped, and so are plain files, because the null
                // listing above leaves their image list empty.
                if (objFolderDetails.getAlFolderImageDetails().size() > 0) {
                    alBgFolder.add(objFolderDetails);
                }
            }
        }
    }
}
