/*
 * A sticker that reacts to touch in three steps. On the first finger down it calls its
 * OnTouchSticker. Every event then goes to a MultiTouchListener, which drags or pinch-scales the
 * view, and then to ImageView's own handling, so click listeners still fire. A dashed white
 * GradientDrawable forms the border, which setControlItemsHidden removes and restores.
 */
package info.allinone.apps.photo.wishes.shayari.photoframes.TextDemo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import info.allinone.apps.photo.wishes.shayari.photoframes.MyTouch.MultiTouchListener;

/**
 * A sticker laid over the photo: its image inside a border that can be hidden. Touching it tells
 * the OnTouchSticker first, then drags or pinches it.
 */
public class DemoStickerView extends ImageView {

    public interface OnTouchSticker {
        void onTouchedSticker();
    }

    private final OnTouchSticker onTouchSticker;
    private final MultiTouchListener multiTouchListener = new MultiTouchListener();
    private final GradientDrawable border = new GradientDrawable();

    public DemoStickerView(Context context, OnTouchSticker onTouchSticker) {
        super(context);
        this.onTouchSticker = onTouchSticker;
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        // Stroke width is half the padding, dashes are twice it and gaps equal it: at density 2.0
        // the padding is 8 px, giving a 4 px line with 16 px dashes and 8 px gaps.
        border.setStroke(padding / 2, Color.WHITE, padding * 2, padding);
        setPadding(padding, padding, padding, padding);
        setBackground(border);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setControlItemsHidden(boolean hidden) {
        setBackground(hidden ? null : border);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs before the touch moves the sticker, so a listener that hides all borders acts
        // first.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            onTouchSticker.onTouchedSticker();
        }
        multiTouchListener.onTouch(this, event);
        super.onTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this view whatever the super call
        // returned.
        return true;
    }
}
