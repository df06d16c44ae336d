/*
 * Holds the editor's shared static configuration: preference key strings, numeric mode codes,
 * folder paths, and arrays of asset file names, hex colours, font names and menu entries that
 * other classes index into. Every field except the four request codes is public, static and
 * non-final, so any class can reassign it and all readers then see the new value. The one method
 * builds and shows a warning dialog whose two buttons do nothing beyond closing it.
 */
package info.allinone.apps.photo.wishes.shayari.quotes.utils;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import info.allinone.apps.photo.wishes.shayari.R;

public class Constants {

    /**
     * Plain string constants whose spelling is the identity of whatever is filed under them.
     * Renaming one, even to fix spelling, means code using the new string no longer finds values
     * stored under the old one.
     */
    public static String
            KEY_FONT_DOWNLOADS_COUNT="fontdownlodscount",
            KEY_BACKGROUND_DOWNLOADS_COUNT="bgdownlodscount",
            KEY_FONT_AD_WATCHED="fontadwatched",
            KEY_BACKGROUND_AD_WATCHED="backgroundadwatched",
            PREF_APP_COUNT = "appcount",
            PREF_CARD_COLOR = "cardcolor",
            PREF_FAVORITE_QUOTES="favoritequotes",
            PREF_FAVORITE_AUTHORS="favoriteauthors";

    /**
     * Pixel size used when saving images. Being non-final, it can be changed at runtime, and later
     * reads see the change.
     */
    public static int saveImageSize=1080;

    /**
     * Two separate code sets share this class. The UPDATE_ codes run 0 to 2 and the DISPLAY_ codes
     * run -1 to 6, so equal numbers such as 0 mean different things in each set and must only be
     * compared within one set.
     */
    public static class KEY {

        /**
         * DISPLAY_NONE is -1, outside the 0 to 6 range of the DISPLAY_MANAGE_ codes, so it can
         * mark a state where no panel is chosen.
         */
        public static int UPDATE_TEXT = 0,
                UPDATE_IMAGE = 1,
                UPDATE_TEMPLATE = 2,
                DISPLAY_MANAGE_TEXT = 0,
                DISPLAY_MANAGE_IMAGE = 1,
                DISPLAY_MANAGE_EMOJI = 2,
                DISPLAY_MANAGE_TEMPLATE = 3,
                DISPLAY_MANAGE_SHAPE = 4,
                DISPLAY_MANAGE_MASK = 5,
                DISPLAY_MANAGE_BORDER=6,
                DISPLAY_NONE = -1;
    }

    /**
     * The three paths begin and end with a slash, so a base folder without a trailing slash can go
     * in front and a file name can be added directly after.
     */
    public static String directory_saved_backgrounds = "/DP Frames/Backgrounds/";
    public static String directory_saved_fonts = "/DP Frames/Fonts/";
    public static String directory_saved_quotes = "/DP Frames/SavedQuotes/";

    /**
     * Holds 28 PNG names. The numbers in the names skip 8, so a name's number differs from its
     * array index: index 7 holds img_template9.png.
     */
    public static String[] alBackgrounds = new String[]{
            "img_template1.png",
            "img_template2.png",
            "img_template3.png",
            "img_template4.png",
            "img_template5.png",
            "img_template6.png",
            "img_template7.png",
            "img_template9.png",
            "img_template10.png",
            "img_template11.png",
            "img_template12.png",
            "img_template13.png",
            "img_template14.png",
            "img_template15.png",
            "img_template16.png",
            "img_template17.png",
            "img_template18.png",
            "img_template19.png",
            "img_template20.png",
            "img_template21.png",
            "img_template22.png",
            "img_template23.png",
            "img_template24.png",
            "img_template25.png",
            "img_template26.png",
            "img_template27.png",
            "img_template28.png",
            "img_template29.png"
    };

    /**
     * Holds 32 "#rrggbb" strings in the form Android's Color.parseColor accepts. The trailing
     * comma after the last entry adds no element.
     */
    public static String[] alBackgroundsColors = new String[]{
            "#e7d2c1",
            "#0077b5",
            "#bd081c",
            "#131418",
            "#e7d2c1",
            "#232323",
            "#fffc00",
            "#fffc00",
            "#fffc00",
            "#3f729b",
            "#ffffff",
            "#131418",
            "#ff5700",
            "#ffffff",
            "#ffffff",
            "#131418",
            "#ffffff",
            "#ffffff",
            "#ffffff",
            "#e86365",
            "#ffffff",
            "#ffffff",
            "#bd081c",
            "#ffffff",
            "#ffffff",
            "#131418",
            "#ffffff",
            "#131418",
            "#ffffff",
            "#ffffff",
            "#ffffff",
            "#131418",

    };


    /**
     * Holds 32 JPG names, numbered 1 to 32. Index i holds template number i + 1.
     */
    public static String[] alBusinessBackgrounds = new String[]{
            "img_business_template1.jpg",
            "img_business_template2.jpg",
            "img_business_template3.jpg",
            "img_business_template4.jpg",
            "img_business_template5.jpg",
            "img_business_template6.jpg",
            "img_business_template7.jpg",
            "img_business_template8.jpg",
            "img_business_template9.jpg",
            "img_business_template10.jpg",
            "img_business_template11.jpg",
            "img_business_template12.jpg",
            "img_business_template13.jpg",
            "img_business_template14.jpg",
            "img_business_template15.jpg",
            "img_business_template16.jpg",
            "img_business_template17.jpg",
            "img_business_template18.jpg",
            "img_business_template19.jpg",
            "img_business_template20.jpg",
            "img_business_template21.jpg",
            "img_business_template22.jpg",
            "img_business_template23.jpg",
            "img_business_template24.jpg",
            "img_business_template25.jpg",
            "img_business_template26.jpg",
            "img_business_template27.jpg",
            "img_business_template28.jpg",
            "img_business_template29.jpg",
            "img_business_template30.jpg",
            "img_business_template31.jpg",
            "img_business_template32.jpg",
    };


    /**
     * Holds eleven border PNG names, where index i holds number i + 1.
     */
    public static String[] alBorders = new String[]{
            "img_borders_1.png",
            "img_borders_2.png",
            "img_borders_3.png",
            "img_borders_4.png",
            "img_borders_5.png",
            "img_borders_6.png",
            "img_borders_7.png",
            "img_borders_8.png",
            "img_borders_9.png",
            "img_borders_10.png",
            "img_borders_11.png"
    };

    /**
     * Holds 48 "#rrggbb" colour strings, and "#0077b5" appears twice, so a lookup by value finds
     * the first copy at index 19.
     */
    public static String[] alColors = new String[]{
            "#e7d2c1",
            "#5e828e",
            "#bc8b7d",
            "#6e8e83",
            "#f5c95e",
            "#caaa5d",
            "#17a7a7",
            "#e86365",
            "#4294ef",
            "#f5c858",
            "#4a4a4a",
            "#414141",
            "#232323",
            "#000000",
            "#ffffff",
            "#93c6c1",
            "#025e61",
            "#3b5999",
            "#55acee",
            "#0077b5",
            "#34465d",
            "#410093",
            "#3f729b",
            "#00aff0",
            "#21759b",
            "#1ab7ea",
            "#4c75a3",
            "#0077b5",
            "#dd4b39",
            "#bd081c",
            "#cd201f",
            "#eb4924",
            "#ff5700",
            "#b92b27",
            "#df2029",
            "#da552f",
            "#ff6600",
            "#25d366",
            "#09b83e",
            "#02b875",
            "#00b489",
            "#3aaf85",
            "#ea4c89",
            "#ff0084",
            "#f94877",
            "#fffc00",
            "#737373",
            "#131418"
    };

    /**
     * Holds 16 smiley names followed by 23 sticker names, 39 entries in total. Sticker numbers
     * skip 15, so img_sticker16.png sits at index 30.
     */
    public static String[] alEmoji = new String[]{
            "img_smily1.png",
            "img_smily2.png",
            "img_smily3.png",
            "img_smily4.png",
            "img_smily5.png",
            "img_smily6.png",
            "img_smily7.png",
            "img_smily8.png",
            "img_smily9.png",
            "img_smily10.png",
            "img_smily11.png",
            "img_smily12.png",
            "img_smily13.png",
            "img_smily14.png",
            "img_smily15.png",
            "img_smily16.png",
            "img_sticker1.png",
            "img_sticker2.png",
            "img_sticker3.png",
            "img_sticker4.png",
            "img_sticker5.png",
            "img_sticker6.png",
            "img_sticker7.png",
            "img_sticker8.png",
            "img_sticker9.png",
            "img_sticker10.png",
            "img_sticker11.png",
            "img_sticker12.png",
            "img_sticker13.png",
            "img_sticker14.png",
            "img_sticker16.png",
            "img_sticker17.png",
            "img_sticker18.png",
            "img_sticker19.png",
            "img_sticker20.png",
            "img_sticker21.png",
            "img_sticker22.png",
            "img_sticker23.png",
            "img_sticker24.png"

    };

    /**
     * Holds 40 entries. The first two, "default" and "defaultbold", have no file extension and are
     * not file names, while every later entry ends in .otf or .ttf. Code that loads these as files
     * has to treat the first two apart, and some names contain spaces.
     */
    public static String[] alFonts = new String[]{
            "default",
            "defaultbold",
            "ManilaSansReg.otf",
            "ManilaSansBld.otf",
            "Aaargh.ttf",
            "Aaargh_Cyrillic_Bold.ttf",
            "exo.extra-light.otf",
            "exo.demi-bold.otf",
            "quicksand.book-regular.otf",
            "quicksand.bold-regular.otf",
            "Martell-Light.otf",
            "Martell-Bold.otf",
            "KellySlab-Regular.ttf",
            "LeagueGothic-Regular.otf",
            "OstrichSansInline-Regular.otf",
            "OstrichSans-Bold.otf",
            "Raleway Thin.otf",
            "Orbitron Light.otf",
            "Orbitron Bold.ttf",
            "Junction-regular.otf",
            "Junction-bold.otf",
            "Fanwood Italic.otf",
            "Linden Hill.otf",
            "Linden Hill Italic.otf",
            "Prociono.ttf",
            "GoudyBookletter1911.otf",
            "PoiretOne-Regular.ttf",
            "Aileron-SemiBold.otf",
            "Arvin Regular.ttf",
            "DelicateSansBold.ttf",
            "Economica-Bold.ttf",
            "Geomaniac-Demo.otf",
            "HIVNotRetro-Regular.otf",
            "Homenaje-Regular.ttf",
            "Limelight-Regular.ttf",
            "lmsansquot8-bold.otf",
            "Play-Bold.ttf",
            "SNB.ttf",
            "Ubuntu-R.ttf",
            "Vegur-Bold.otf"

    };


    /**
     * Holds Android drawable resource ids. The trailing comma adds no element, so both this array
     * and alMenuTitle hold seven entries and an index valid in one is valid in the other.
     */
    public static int[] alMenuIcon = new int[]{
            R.drawable.ic_add_text2,
            R.drawable.ic_quotes,
            R.drawable.ic_overlay,
            R.drawable.ic_shape_outline,
            R.drawable.ic_frames,
            R.drawable.ic_border_style,
            R.drawable.ic_stickers,

    };
    /**
     * Holds seven labels in the same count as alMenuIcon. Adding or removing an entry in only one
     * of the two arrays makes their lengths differ.
     */
    public static String[] alMenuTitle = new String[]{
            "Text",
            "Quotes",
            "Background",
            "Shape",
            "Frame",
            "Border",
            "Sticker"

    };


    /**
     * A public mutable string that any class can overwrite and any class can read.
     */
    public static String shareText="";
    /**
     * Masks and shapes each hold 14 PNG names, numbered 1 to 14, so index i holds number i + 1.
     */
    public static String[] alMasks = new String[]{
            "img_mask_1.png",
            "img_mask_2.png",
            "img_mask_3.png",
            "img_mask_4.png",
            "img_mask_5.png",
            "img_mask_6.png",
            "img_mask_7.png",
            "img_mask_8.png",
            "img_mask_9.png",
            "img_mask_10.png",
            "img_mask_11.png",
            "img_mask_12.png",
            "img_mask_13.png",
            "img_mask_14.png",
    };

    public static String[] alShapes = new String[]{
            "img_shapes_1.png",
            "img_shapes_2.png",
            "img_shapes_3.png",
            "img_shapes_4.png",
            "img_shapes_5.png",
            "img_shapes_6.png",
            "img_shapes_7.png",
            "img_shapes_8.png",
            "img_shapes_9.png",
            "img_shapes_10.png",
            "img_shapes_11.png",
            "img_shapes_12.png",
            "img_shapes_13.png",
            "img_shapes_14.png",
    };

    /**
     * The eight strings are exactly the constant names of Android's GradientDrawable.Orientation
     * enum, so GradientDrawable.Orientation.valueOf accepts each one. A misspelt entry would make
     * valueOf throw IllegalArgumentException.
     */
    public static String[] alGradientTypes = new String[]{
            "TOP_BOTTOM",
            "BOTTOM_TOP",
            "LEFT_RIGHT",
            "RIGHT_LEFT",
            "TL_BR",
            "TR_BL",
            "BL_TR",
            "BR_TL",
    };



    /**
     * The only final fields in the class. These four distinct values 1 to 4 let a single result
     * handler tell apart which of four requests is returning.
     */
    public static final int REQUEST_CODE_IMAGE = 1;
    public static final int REQUEST_CODE_BACKGROUND_IMAGE = 2;
    public static final int REQUEST_CODE_CROP_IMAGE = 3;
    public static final int REQUEST_CODE_CROP_BACKGROUND = 4;




    //dialog box show on screen
    public static void dialogWarning(Context context, String ad_text, String no, String yes){
        // The builder needs a Context that can host a dialog, and the title is fixed as "Warning"
        // whatever message is passed.
        AlertDialog.Builder adb = new AlertDialog.Builder(context);
        adb.setTitle("Warning");
        adb.setMessage(ad_text);
        // The positive slot gets the label passed as no, and the negative slot gets the label
        // passed as yes. Callers must pass their arguments in that order to get the labels where
        // they expect them.
        adb.setPositiveButton(no, new DialogInterface.OnClickListener() {

            // The empty handler means this button only dismisses the dialog, which AlertDialog
            // does by default after a click.
            @Override
            public void onClick(DialogInterface dlg, int sumthin) {
            }
        });
        adb.setNegativeButton(yes, new DialogInterface.OnClickListener() {

            // This handler is empty as well, so neither button runs any code, and the dialog only
            // tells the user something without reporting which choice was made.
            @Override
            public void onClick(DialogInterface dlg, int sumthin) {
            }
        });
        // show() creates the dialog and displays it at once. It is not kept anywhere, so callers
        // cannot dismiss it or query it later.
        adb.show();
    }


}
