package info.allinone.apps.photo.wishes.shayari.photoframes.MyTouch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves a view with one finger and scales it with a two-finger pinch.
 */
public class MultiTouchListener implements View.OnTouchListener {
    private float lastX, lastY;
    private float startSpacing, startScale;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startSpacing = spacing(view, event);
                startScale = view.getScaleX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    if (startSpacing > 0) {
                        float scale = startScale * spacing(view, event) / startSpacing;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                } else {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays down goes on moving the view from where it is now.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getRawX() + (event.getX(stays) - event.getX(0)) * view.getScaleX();
                lastY = event.getRawY() + (event.getY(stays) - event.getY(0)) * view.getScaleY();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * The distance between the first two fingers on screen; the event's own points are in the
     * view's unscaled units.
     */
    private float spacing(View view, MotionEvent event) {
        return view.getScaleX() * (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
