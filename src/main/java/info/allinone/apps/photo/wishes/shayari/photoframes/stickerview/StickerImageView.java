/*
 * An image sticker added by CreateQuotes2; it takes all its drag, pinch and border behaviour
 * unchanged from DemoStickerView.
 */
package info.allinone.apps.photo.wishes.shayari.photoframes.stickerview;

import android.content.Context;

import info.allinone.apps.photo.wishes.shayari.photoframes.TextDemo.DemoStickerView;

/**
 * An image sticker, shown as a DemoStickerView.
 */
public class StickerImageView extends DemoStickerView {
    public StickerImageView(Context context, OnTouchSticker onTouchSticker) {
        super(context, onTouchSticker);
    }
}
