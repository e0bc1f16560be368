// Replacement for the MagicShow sticker helper (not served): turns a drawable into a bitmap and
// adds it centred on the sticker view.
package com.zero.magicshow.stickers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class StickerHelper {

    public static void addSticker(StickerView view, int drawableResId) {
        Drawable drawable = view.getContext().getDrawable(drawableResId);
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        view.addSticker(bitmap, (view.getWidth() - width) / 2f, (view.getHeight() - height) / 2f);
    }
}
