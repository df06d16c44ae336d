/*
 * Adapts a list of FrameItem objects for an AdapterView. Each row is an ImageView showing the
 * item's thumbnail drawable, no larger than 64 dp on either side.
 */
package info.allinone.apps.photo.wishes.shayari.photoframes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows the thumbnail of each frame as an image.
 */
public class Frameadapter extends BaseAdapter {
    Context context;
    ArrayList<FrameItem> items;

    public Frameadapter(Context context, ArrayList<FrameItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * getView takes every drawable id from here, so a subclass can change what is shown by
     * overriding only this and the count.
     */
    int getImageId(int position) {
        return items.get(position).getThumbId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is an ImageView; any other view is replaced by a
        // new one.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // 64 dp in pixels: at density 2.0 the box is 128 px; adjustViewBounds keeps the image's
        // aspect ratio inside it.
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        imageView.setAdjustViewBounds(true);
        imageView.setMaxWidth(size);
        imageView.setMaxHeight(size);
        imageView.setImageResource(getImageId(position));
        return imageView;
    }
}
