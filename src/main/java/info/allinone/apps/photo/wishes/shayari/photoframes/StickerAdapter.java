/*
 * Reuses Frameadapter's image rows for a plain list of drawable ids, overriding the count, the
 * item and the image id.
 */
package info.allinone.apps.photo.wishes.shayari.photoframes;

import android.content.Context;

import java.util.ArrayList;

/**
 * Shows each sticker drawable as an image.
 */
public class StickerAdapter extends Frameadapter {
    ArrayList<Integer> stickers;

    public StickerAdapter(Context context, ArrayList<Integer> stickers) {
        // The parent gets an empty list because every parent method that would read it is
        // overridden here.
        super(context, new ArrayList<FrameItem>());
        this.stickers = stickers;
    }

    @Override
    public int getCount() {
        return stickers.size();
    }

    @Override
    public Object getItem(int position) {
        return stickers.get(position);
    }

    @Override
    int getImageId(int position) {
        return stickers.get(position);
    }
}
