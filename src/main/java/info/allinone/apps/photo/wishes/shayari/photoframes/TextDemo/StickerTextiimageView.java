package info.allinone.apps.photo.wishes.shayari.photoframes.TextDemo;

import android.content.Context;

/**
 * A text sticker: the bitmap drawn by TextDemoActivity, shown as a DemoStickerView.
 */
public class StickerTextiimageView extends DemoStickerView {
    public StickerTextiimageView(Context context, OnTouchSticker onTouchSticker) {
        super(context, onTouchSticker);
    }
}
