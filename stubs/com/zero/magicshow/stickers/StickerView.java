// Replacement for the MagicShow sticker view (not served): holds sticker bitmaps, draws them and
// lets a finger drag the touched one unless locked.
package com.zero.magicshow.stickers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends View {

    public interface MyOnTouchListener {
        void onTouch();
    }

    private final List<Bitmap> bitmaps = new ArrayList<>();
    private final List<PointF> positions = new ArrayList<>();
    private MyOnTouchListener listener;
    private boolean locked;
    private int dragged = -1;
    private float lastX;
    private float lastY;

    public StickerView(Context context) {
        super(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMyOnTouchListener(MyOnTouchListener listener) {
        this.listener = listener;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void addSticker(Bitmap bitmap, float left, float top) {
        bitmaps.add(bitmap);
        positions.add(new PointF(left, top));
        invalidate();
    }

    /** The view's size with the stickers drawn. */
    public Bitmap createBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    public void refresh() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < bitmaps.size(); i++) {
            canvas.drawBitmap(bitmaps.get(i), positions.get(i).x, positions.get(i).y, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onTouch();
                }
                dragged = locked ? -1 : stickerAt(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragged >= 0) {
                    positions.get(dragged).offset(x - lastX, y - lastY);
                    invalidate();
                }
                break;
            default:
                dragged = -1;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    /** The topmost sticker under the point, or -1. */
    private int stickerAt(float x, float y) {
        for (int i = bitmaps.size() - 1; i >= 0; i--) {
            PointF p = positions.get(i);
            if (x >= p.x && y >= p.y && x < p.x + bitmaps.get(i).getWidth() && y < p.y + bitmaps.get(i).getHeight()) {
                return i;
            }
        }
        return -1;
    }
}
