// Stand-in for the sticker library, written from this project's calls: a view that draws its
// stickers over its background; a tap selects one, a drag moves it.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends View {
    public interface OnStickerOperationListener {
        void onStickerAdded(Sticker sticker);
        void onStickerClicked(Sticker sticker);
        void onStickerDeleted(Sticker sticker);
        void onStickerDragFinished(Sticker sticker);
        void onStickerZoomFinished(Sticker sticker);
        void onStickerFlipped(Sticker sticker);
        void onStickerDoubleTapped(Sticker sticker);
    }

    List<Sticker> stickers = new ArrayList<>();
    Sticker current, tapped;
    OnStickerOperationListener listener;
    boolean locked, moved;
    float lastX, lastY;
    long lastTap;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public Sticker getCurrentSticker() {
        return current;
    }

    void addSticker(Sticker sticker) {
        sticker.matrix.setTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        stickers.add(sticker);
        current = sticker;
        invalidate();
        // Unlike the library, which skips the callback when no listener is set, this stub has no
        // null check here.
        listener.onStickerAdded(sticker);
    }

    // Every caller passes a sticker already on the canvas that it has just changed: redraw it.
    public void replace(Sticker sticker) {
        // The argument is ignored and only a redraw happens, unlike the library, whose replace
        // swaps the current sticker for the one given.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Sticker sticker : stickers) sticker.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) return false;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Sticker hit = null;
                for (Sticker sticker : stickers) if (sticker.contains(x, y)) hit = sticker;
                current = hit;
                moved = false;
                lastX = x;
                lastY = y;
                return hit != null;
            case MotionEvent.ACTION_MOVE:
                if (current == null || !moved && Math.hypot(x - lastX, y - lastY) < 10) return true;
                current.matrix.postTranslate(x - lastX, y - lastY);
                moved = true;
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (current == null) return false;
                if (moved) {
                    listener.onStickerDragFinished(current);
                    tapped = null;
                } else if (tapped == current && event.getEventTime() - lastTap < 300) {
                    listener.onStickerDoubleTapped(current);
                    tapped = null;
                } else {
                    listener.onStickerClicked(current);
                    tapped = current;
                    lastTap = event.getEventTime();
                }
                return true;
        }
        return true;
    }
}
