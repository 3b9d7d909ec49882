// Stand-in for the sticker library, written from this project's calls: a line of styled text.
package com.xiaopo.flying.sticker;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;

public class TextSticker extends Sticker {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    String text;

    public TextSticker(String text) {
        super(null);
        this.text = text;
        paint.setTextSize(64);
    }

    public String getText() {
        return text;
    }

    public void setTextColor(int color) {
        paint.setShader(null);
        paint.setColor(color);
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
    }

    public void setShadow(float radius, float dx, float dy, int color) {
        paint.setShadowLayer(radius, dx, dy, color);
    }

    public void setTextImage(Bitmap bitmap) {
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
    }

    public void replaceTextSticker(Sticker sticker, StickerLayout layout, String text) {
        ((TextSticker) sticker).text = text;
        layout.replace(sticker);
    }

    @Override
    public int getWidth() {
        return (int) paint.measureText(text);
    }

    @Override
    public int getHeight() {
        return (int) paint.getTextSize();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        // Draws one unwrapped line with its baseline at the text size, unlike the library's
        // TextSticker, which lays its text out with a StaticLayout inside its drawable bounds.
        canvas.drawText(text, 0, paint.getTextSize(), paint);
        canvas.restore();
    }
}
