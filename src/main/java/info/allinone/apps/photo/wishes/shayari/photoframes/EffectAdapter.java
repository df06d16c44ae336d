package info.allinone.apps.photo.wishes.shayari.photoframes;

import android.content.Context;

import java.util.ArrayList;

/**
 * Shows the thumbnail of each effect, as Frameadapter does for frames.
 */
public class EffectAdapter extends Frameadapter {
    public EffectAdapter(Context context, ArrayList<FrameItem> items) {
        super(context, items);
    }
}
