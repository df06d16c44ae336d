/*
 * Quote-design editor. The Design object holds the settings; panels, dialogs and the menu change
 * it, and the apply methods copy it onto layDesign's stacked views: background, overlay, shape,
 * mask, border and text. The menu puts one panel at a time into layPanel. Save draws layDesign
 * into a square bitmap and writes it, with the Gson form of the Design, into the folder from the
 * "folder" extra or into a new folder named after the current time. Stickers and the shape strip
 * act on views directly, and stickers are stored only as part of the saved image.
 */
package info.allinone.apps.photo.wishes.shayari.quotes;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import info.allinone.apps.photo.wishes.shayari.R;
import info.allinone.apps.photo.wishes.shayari.photoframes.TextDemo.DemoStickerView;
import info.allinone.apps.photo.wishes.shayari.photoframes.stickerview.StickerImageView;
import info.allinone.apps.photo.wishes.shayari.quotes.adapters.MenuListListAdapter;
import info.allinone.apps.photo.wishes.shayari.quotes.classes.Backgrounds;
import info.allinone.apps.photo.wishes.shayari.quotes.classes.Category;
import info.allinone.apps.photo.wishes.shayari.quotes.classes.Frame;
import info.allinone.apps.photo.wishes.shayari.quotes.classes.Quotes;
import info.allinone.apps.photo.wishes.shayari.quotes.customclass.ManageQuotesBackground;
import info.allinone.apps.photo.wishes.shayari.quotes.customclass.ManageQuotesBorder;
import info.allinone.apps.photo.wishes.shayari.quotes.customclass.ManageQuotesFrame;
import info.allinone.apps.photo.wishes.shayari.quotes.interfaces.AdapterItemOnClick;
import info.allinone.apps.photo.wishes.shayari.quotes.utils.Constants;
import info.allinone.apps.photo.wishes.shayari.quotes.utils.Functions;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The quote-design editor. It opens with a default quote, with the sticky Quotes that
 * QuotesListAdapter posted, or with the saved design named by the "folder" extra. Save writes
 * the design's image as "icon" and its settings as settings.json into
 * <external storage>/<app_name>/Quotes/<folder>, then shows the image in ShareActivityNew.
 */
public class CreateQuotes2 extends AppCompatActivity implements AdapterItemOnClick {

    /**
     * What a saved design keeps beside its image.
     */
    static class Design {
        /**
         * Gson builds Design through its no-argument constructor, so these defaults stay for any
         * field missing from settings.json.
         */
        Quotes quote = new Quotes();
        Backgrounds background = new Backgrounds();
        Frame border = new Frame();
        Frame mask = new Frame();
        /**
         * Asset file name under frames/shapes/; null means no shape image has been chosen.
         */
        String shape;
    }

    /**
     * Receives the index the user picked, always an index into the array that the dialog or strip
     * was built from.
     */
    interface OnChoice {
        void onChoice(int which);
    }

    /**
     * Callbacks read this field each time they run, so after settings.json replaces it they act on
     * the loaded Design.
     */
    Design design = new Design();
    /**
     * Null until a design is opened or first saved; once set it stays, so later saves overwrite
     * the same folder.
     */
    String folder;
    FrameLayout layDesign, layPanel;
    ImageView imgBackground, imgShape, imgMask, imgBorder;
    View viewOverlay, shapePanel, stickerPanel;
    TextView tvQuote, tvAuthor;
    /**
     * Decoded image or template for the current background source, kept so blur and overlay
     * changes need no new decode; null for colour and gradient backgrounds.
     */
    Bitmap bgBitmap;
    ManageQuotesBackground backgroundPanel;
    ManageQuotesFrame framePanel;
    ManageQuotesBorder borderPanel;
    /**
     * Quotes of every category joined in order; index 0 is the default quote, and the Quotes
     * dialog uses the same indices.
     */
    ArrayList<Quotes> alAllQuotes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_quotes);
        layDesign = findViewById(R.id.layDesign);
        layPanel = findViewById(R.id.layPanel);
        imgBackground = findViewById(R.id.imgBackground);
        viewOverlay = findViewById(R.id.viewOverlay);
        imgShape = findViewById(R.id.imgShape);
        imgMask = findViewById(R.id.imgMask);
        imgBorder = findViewById(R.id.imgBorder);
        tvQuote = findViewById(R.id.tvQuote);
        tvAuthor = findViewById(R.id.tvAuthor);
        // The design is square and leaves at least half the screen to the menu and its panels.
        int side = Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels / 2);
        // Example: a 1080×2160 screen gives side = min(1080, 1080) = 1080, while a 1080×1920
        // screen gives min(1080, 960) = 960.
        layDesign.getLayoutParams().width = side;
        layDesign.getLayoutParams().height = side;

        for (Category category : Functions.getCategories(this)) {
            alAllQuotes.addAll(category.getAlQuotes());
        }
        ArrayList<Integer> alMenuIcon = new ArrayList<>();
        for (int icon : Constants.alMenuIcon) {
            alMenuIcon.add(icon);
        }
        RecyclerView rvMenu = findViewById(R.id.rvMenu);
        rvMenu.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Titles and icons are matched by index, and OnClick's pos uses the same index.
        MenuListListAdapter menuAdapter = new MenuListListAdapter(this, new ArrayList<>(Arrays.asList(Constants.alMenuTitle)), alMenuIcon);
        menuAdapter.setClickListener(this);
        rvMenu.setAdapter(menuAdapter);
        createPanels();
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        // Removing the sticky event keeps the same quote from reaching the next opening of the
        // editor; with none posted, the first quote of all categories is used.
        Quotes quote = EventBus.getDefault().removeStickyEvent(Quotes.class);
        setQuote(quote != null ? quote : alAllQuotes.get(0));
        folder = getIntent().getStringExtra("folder");
        // When a saved design opens, the loaded Design replaces the quote set just above, since
        // settings.json holds its own quote.
        if (folder != null) {
            try (Reader reader = new InputStreamReader(new FileInputStream(new File(designFolder(), "settings.json")), "UTF-8")) {
                design = new Gson().fromJson(reader, Design.class);
            } catch (IOException e) {
                // On a read failure the design keeps its defaults plus the quote chosen above.
                Functions.showToast(this, "The design cannot be read", Toast.LENGTH_SHORT);
            }
        }
        // The apply calls come after loading so the views show the final Design; passing true
        // makes applyBackground decode the design's image or template.
        applyQuote();
        applyBackground(true);
        applyLayers();
        if (design.shape != null) {
            imgShape.setImageBitmap(asset("frames/shapes/" + design.shape));
        }
        // The panels get the Design's parts last, after any load has replaced them.
        backgroundPanel.setDetails(design.background);
        borderPanel.setDetails(design.border);
        framePanel.setDetails(design.mask);
    }

    private void createPanels() {
        // Each callback changes design.background and reapplies it: true means the source changed
        // and the bitmap must be reloaded, false reuses bgBitmap.
        backgroundPanel = new ManageQuotesBackground(this, null) {
            @Override
            public void onSelectBgColor() {
                chooseColor(new OnChoice() {
                    @Override
                    public void onChoice(int which) {
                        // Clearing gradient, template and image path leaves a plain colour
                        // background.
                        setBackgroundSource(null, -1, null).setColor(Color.parseColor(Constants.alColors[which]));
                        applyBackground(true);
                    }
                });
            }

            @Override
            public void onSelectGradientColor() {
                // Two dialogs in turn: the colour index is kept as color, then the direction is
                // chosen. Each alGradientTypes entry must be a GradientDrawable.Orientation
                // constant name, because applyBackground passes it to valueOf.
                chooseColor(new OnChoice() {
                    @Override
                    public void onChoice(final int color) {
                        choose("Gradient", Constants.alGradientTypes, new OnChoice() {
                            @Override
                            public void onChoice(int which) {
                                setBackgroundSource(Constants.alGradientTypes[which], -1, null).setColor(Color.parseColor(Constants.alColors[color]));
                                applyBackground(true);
                            }
                        });
                    }
                });
            }

            @Override
            public void onSelectSdcardTemplate(String path) {
                setBackgroundSource(null, -1, path);
                applyBackground(true);
            }

            @Override
            public void onSelectTemplate(int pos) {
                // The template's text colour comes from alBackgroundsColors at the same index, so
                // that array must line up with alBackgrounds.
                setBackgroundSource(null, pos, null).setTextColor(Color.parseColor(Constants.alBackgroundsColors[pos]));
                applyBackground(true);
            }

            @Override
            public void onChangeOverlayOpacity(int alpha) {
                // The value is treated as a percentage: 50 becomes a view alpha of 0.5 in
                // applyBackground.
                design.background.setOverlayOpacity(alpha);
                applyBackground(false);
            }

            @Override
            public void onSelectBgImage() {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // The activity's, not the panel view's own startActivityForResult.
                CreateQuotes2.this.startActivityForResult(intent, Constants.REQUEST_CODE_BACKGROUND_IMAGE);
            }

            @Override
            public void onBlur(boolean blur) {
                design.background.setBlur(blur);
                applyBackground(false);
            }

            @Override
            public void onOverlayColorChange() {
                chooseColor(new OnChoice() {
                    @Override
                    public void onChoice(int which) {
                        design.background.setOverlayColor(Color.parseColor(Constants.alColors[which]));
                        setDetails(design.background);
                        applyBackground(false);
                    }
                });
            }

            @Override
            public void onClose() {
            }

            @Override
            public void onTemplateStore() {
            }
        };
        // Background images that the user keeps in folders under Constants.directory_saved_backgrounds
        // show in the panel's folder row.
        File[] bgFolders = new File(Environment.getExternalStorageDirectory() + Constants.directory_saved_backgrounds).listFiles();
        // The loop stops at the first folder that holds any entry; listFiles returns null when the
        // directory is absent or unreadable, and the loop condition covers that.
        for (int i = 0; bgFolders != null && i < bgFolders.length; i++) {
            if (bgFolders[i].list() != null && bgFolders[i].list().length > 0) {
                backgroundPanel.setFolderTemplatesList(0);
                backgroundPanel.findViewById(R.id.layFolderBG).setVisibility(View.VISIBLE);
                break;
            }
        }
        framePanel = new ManageQuotesFrame(this, null) {
            @Override
            public void onColorChange() {
                chooseLayerColor(design.mask);
            }

            @Override
            public void onOpacityChange(int opacity) {
                design.mask.setOpacity(opacity);
                applyLayers();
            }

            @Override
            public void isShape(boolean isShape) {
                design.mask.setEnable(isShape);
                applyLayers();
            }

            @Override
            public void onShapeChange(String shape) {
                design.mask.setName(shape);
                applyLayers();
            }

            @Override
            public void onCloseImageView() {
                showPanel(null);
            }
        };
        // The colour, opacity, on/off, padding and border name are all stored in design.border,
        // and applyLayers redraws the border from them.
        borderPanel = new ManageQuotesBorder(this, null, 120) {
            @Override
            public void onColorChange() {
                chooseLayerColor(design.border);
            }

            @Override
            public void onOpacityChange(int opacity) {
                design.border.setOpacity(opacity);
                applyLayers();
            }

            @Override
            public void isBorder(boolean isBorder) {
                design.border.setEnable(isBorder);
                applyLayers();
            }

            @Override
            public void onPaddingChange(int padding) {
                design.border.setPadding(padding);
                applyLayers();
            }

            @Override
            public void onBorderChange(String border) {
                design.border.setName(border);
                applyLayers();
            }

            @Override
            public void onCloseImageView() {
                showPanel(null);
            }
        };
        // Shapes and stickers use plain strips built from asset name arrays rather than panel
        // classes; a chosen shape is drawn at once and stored by name.
        shapePanel = buildList("frames/shapes/", Constants.alShapes, R.layout.item_shape_border_frame_list, new OnChoice() {
            @Override
            public void onChoice(int which) {
                design.shape = Constants.alShapes[which];
                imgShape.setImageBitmap(asset("frames/shapes/" + design.shape));
            }
        });
        stickerPanel = buildList("stickers/", Constants.alEmoji, R.layout.item_imoji_list, new OnChoice() {
            @Override
            public void onChoice(int which) {
                // Each tap adds a new sticker. Stickers are children of layDesign, so they sit on
                // the design and are drawn into the saved image.
                addSticker(asset("stickers/" + Constants.alEmoji[which]));
            }
        });
    }

    /**
     * The menu of Constants.alMenuTitle: Text, Quotes, Background, Shape, Frame, Border, Sticker.
     */
    @Override
    public void OnClick(int count, int pos) {
        // pos indexes alMenuTitle; any position above 5 opens the sticker strip.
        switch (pos) {
            case 0:
                final EditText etQuote = new EditText(this);
                etQuote.setText(design.quote.getQuotes());
                new AlertDialog.Builder(this).setTitle(Constants.alMenuTitle[pos]).setView(etQuote)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the text changes; the author stays from the last chosen
                                // quote.
                                design.quote.setQuotes(etQuote.getText().toString());
                                applyQuote();
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
                break;
            case 1:
                // Dialog item i is quote i of alAllQuotes, so which indexes the list directly.
                String[] texts = new String[alAllQuotes.size()];
                for (int i = 0; i < texts.length; i++) {
                    texts[i] = alAllQuotes.get(i).getQuotes();
                }
                choose(Constants.alMenuTitle[pos], texts, new OnChoice() {
                    @Override
                    public void onChoice(int which) {
                        // setQuote copies text and author into design.quote instead of keeping the
                        // shared Quotes object, so later edits leave the list unchanged.
                        setQuote(alAllQuotes.get(which));
                        applyQuote();
                    }
                });
                break;
            case 2:
                showPanel(backgroundPanel);
                break;
            case 3:
                showPanel(shapePanel);
                break;
            case 4:
                showPanel(framePanel);
                break;
            case 5:
                showPanel(borderPanel);
                break;
            default:
                showPanel(stickerPanel);
                break;
        }
    }

    private void showPanel(View panel) {
        // Only one panel shows at a time; passing null just clears the area, which is what the
        // panels' close callbacks do.
        layPanel.removeAllViews();
        if (panel != null) {
            layPanel.addView(panel);
        }
    }

    private void choose(String title, String[] items, final OnChoice onChoice) {
        new AlertDialog.Builder(this).setTitle(title).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onChoice.onChoice(which);
            }
        }).show();
    }

    private void chooseColor(OnChoice onChoice) {
        // The indices passed back refer to Constants.alColors, whose entries callers turn into
        // colours with Color.parseColor.
        choose("Colour", Constants.alColors, onChoice);
    }

    /**
     * A strip of the asset images dir + names; a tap reports the image's index.
     */
    private View buildList(String dir, String[] names, int layout, final OnChoice onChoice) {
        HorizontalScrollView scroll = new HorizontalScrollView(this);
        LinearLayout list = new LinearLayout(this);
        scroll.addView(list);
        for (int i = 0; i < names.length; i++) {
            View item = getLayoutInflater().inflate(layout, list, false);
            // Glide loads each thumbnail from its asset URI. The item layout must contain an
            // ImageView with the id imgStciker.
            Glide.with(this).load(Uri.parse("file:///android_asset/" + dir + names[i])).into((ImageView) item.findViewById(R.id.imgStciker));
            // The index is kept as the view's tag so the same kind of listener serves every item.
            item.setTag(i);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onChoice.onChoice((Integer) v.getTag());
                }
            });
            list.addView(item);
        }
        return scroll;
    }

    private void addSticker(Bitmap bitmap) {
        // Touching any sticker first hides every sticker's border; a tap then shows the border of
        // the touched one again through the click listener.
        final StickerImageView sticker = new StickerImageView(this, new DemoStickerView.OnTouchSticker() {
            @Override
            public void onTouchedSticker() {
                hideStickerBorders();
            }
        });
        sticker.setImageBitmap(bitmap);
        sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sticker.setControlItemsHidden(false);
            }
        });
        layDesign.addView(sticker);
    }

    private void hideStickerBorders() {
        // Only StickerImageView children change; the fixed background, shape, mask and border
        // layers are other view types.
        for (int i = 0; i < layDesign.getChildCount(); i++) {
            if (layDesign.getChildAt(i) instanceof StickerImageView) {
                ((StickerImageView) layDesign.getChildAt(i)).setControlItemsHidden(true);
            }
        }
    }

    private void setQuote(Quotes quote) {
        design.quote.setQuotes(quote.getQuotes());
        design.quote.setAuthor(quote.getAuthor());
    }

    private void applyQuote() {
        tvQuote.setText(design.quote.getQuotes());
        tvAuthor.setText("- " + design.quote.getAuthor());
    }

    /**
     * A new background replaces the one before: a gradient, a template or an image path, or
     * none of them for a plain colour.
     */
    private Backgrounds setBackgroundSource(String gradientType, int template, String imagePath) {
        // All three sources are set together, so choosing one clears the others. Example: a
        // template pick gives (null, pos, null), so the image and gradient branches in
        // applyBackground are skipped.
        design.background.setGradientType(gradientType);
        design.background.setTemplate(template);
        design.background.setImagePath(imagePath);
        return design.background;
    }

    /**
     * sourceChanged decides whether to decode again: true reloads bgBitmap from the image path or
     * the template, false only reapplies blur, overlay and text colour.
     */
    private void applyBackground(boolean sourceChanged) {
        Backgrounds bg = design.background;
        if (sourceChanged) {
            // Cleared first so that a colour or gradient source, or a failed decode, falls through
            // to the drawable branches below.
            bgBitmap = null;
            if (bg.getImagePath() != null) {
                // Absolute file paths from the folder row become file URIs; anything else, such as
                // the picker's content URI, is parsed as it is.
                Uri uri = bg.getImagePath().startsWith("/") ? Uri.fromFile(new File(bg.getImagePath())) : Uri.parse(bg.getImagePath());
                try (InputStream in = getContentResolver().openInputStream(uri)) {
                    bgBitmap = BitmapFactory.decodeStream(in);
                } catch (IOException | SecurityException e) {
                    Functions.showToast(this, "The image cannot be opened", Toast.LENGTH_SHORT);
                }
            } else if (bg.getTemplate() >= 0) {
                bgBitmap = asset("templates/" + Constants.alBackgrounds[bg.getTemplate()]);
            }
        }
        if (bgBitmap != null) {
            // Blur is always computed from the kept original, so turning blur off brings back the
            // sharp image without decoding it again.
            imgBackground.setImageBitmap(bg.isBlur() ? blur(bgBitmap) : bgBitmap);
        } else if (bg.getGradientType() != null) {
            // A two-stop gradient from the chosen colour to white, in the stored direction.
            imgBackground.setImageDrawable(new GradientDrawable(GradientDrawable.Orientation.valueOf(bg.getGradientType()),
                    new int[]{bg.getColor(), Color.WHITE}));
        } else {
            imgBackground.setImageDrawable(new ColorDrawable(bg.getColor()));
        }
        viewOverlay.setBackgroundColor(bg.getOverlayColor());
        // Percentage to view alpha: 40 becomes 0.4.
        viewOverlay.setAlpha(bg.getOverlayOpacity() / 100f);
        tvQuote.setTextColor(bg.getTextColor());
        tvAuthor.setTextColor(bg.getTextColor());
    }

    /**
     * Shrinking the image to a sixteenth and stretching it back smooths away its detail.
     */
    private static Bitmap blur(Bitmap bitmap) {
        // Example: 800×600 shrinks to 50×37 and is stretched back; Math.max keeps each side at
        // least 1 px for images under 16 px.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 16), Math.max(1, bitmap.getHeight() / 16), true);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }

    /**
     * layer is the Frame passed when the menu opened; applyLayers redraws both border and mask,
     * whichever one changed.
     */
    private void chooseLayerColor(final Frame layer) {
        chooseColor(new OnChoice() {
            @Override
            public void onChoice(int which) {
                layer.setColor(Color.parseColor(Constants.alColors[which]));
                applyLayers();
            }
        });
    }

    private void applyLayers() {
        // The border is applied before the mask, and each call depends only on its own Frame.
        applyLayer(imgBorder, design.border, "frames/borders/");
        applyLayer(imgMask, design.mask, "frames/masks/");
    }

    /**
     * Shows the border or mask image dir + name, tinted with its colour, at its opacity and
     * padding, while it is on.
     */
    private void applyLayer(ImageView layer, Frame frame, String dir) {
        // A layer shows only while it is enabled and has a name; otherwise it takes no space.
        layer.setVisibility(frame.isEnable() && frame.getName() != null ? View.VISIBLE : View.GONE);
        // The tag holds the name last decoded, so changes of opacity, colour or padding do not
        // load the asset again.
        if (frame.getName() != null && !frame.getName().equals(layer.getTag())) {
            layer.setImageBitmap(asset(dir + frame.getName()));
            layer.setTag(frame.getName());
        }
        // Colour 0 stands for no colour chosen. A set colour is drawn with SRC_IN, which keeps
        // each pixel's alpha and replaces its colour, so the image becomes a single-colour shape.
        if (frame.getColor() != 0) {
            layer.setColorFilter(frame.getColor(), PorterDuff.Mode.SRC_IN);
        }
        // Percentage to the 0–255 range with integer division: 50 gives 12750 / 100 = 127.
        layer.setImageAlpha(255 * frame.getOpacity() / 100);
        layer.setPadding(frame.getPadding(), frame.getPadding(), frame.getPadding(), frame.getPadding());
    }

    private Bitmap asset(String path) {
        // Returns null when the asset cannot be opened, so callers get no image instead of an
        // exception.
        try (InputStream in = getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    private File designFolder() {
        // folder must be set before this runs; save sets it when it is still null.
        return new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name) + "/Quotes/" + folder);
    }

    private void save() {
        // Without the permission this asks for it and stops, and nothing here retries after the
        // grant, so the user has to tap Save again.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return;
        }
        // Borders are hidden before drawing so they do not appear in the saved image.
        hideStickerBorders();
        if (folder == null) {
            // The current time in milliseconds names a new folder; keeping it in folder makes
            // later saves overwrite the same design.
            folder = String.valueOf(System.currentTimeMillis());
        }
        File dir = designFolder();
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(Constants.saveImageSize, Constants.saveImageSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Draws the design scaled to the fixed output size. Example: if layDesign is 1080 px wide
        // and the output is 540 px, the scale is 0.5.
        float scale = (float) Constants.saveImageSize / layDesign.getWidth();
        canvas.scale(scale, scale);
        layDesign.draw(canvas);
        File icon = new File(dir, "icon");
        // Both files are written in one try, so a failure in either shows the toast and the share
        // screen does not open.
        try (FileOutputStream out = new FileOutputStream(icon);
             Writer writer = new OutputStreamWriter(new FileOutputStream(new File(dir, "settings.json")), "UTF-8")) {
            // PNG is lossless and ignores the quality value.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            new Gson().toJson(design, writer);
        } catch (IOException e) {
            Functions.showToast(this, "The design cannot be saved", Toast.LENGTH_SHORT);
            return;
        }
        // The image path goes to ShareActivityNew as the filePath extra, the same extra that
        // SaveActivity fills.
        startActivity(new Intent(this, ShareActivityNew.class).putExtra("filePath", icon.getAbsolutePath()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.REQUEST_CODE_BACKGROUND_IMAGE && resultCode == RESULT_OK && data != null) {
            // The picker's content URI is stored as a string; applyBackground parses it back
            // because it does not start with "/".
            setBackgroundSource(null, -1, data.getData().toString());
            applyBackground(true);
        }
    }
}
