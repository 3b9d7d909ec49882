// Stand-in for the sticker library, written from this project's calls: the editor's canvas.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

public class StickerLayout extends StickerView {
    public StickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addTextSticker(String text) {
        addSticker(new TextSticker(text));
    }

    public void addImageSticker(Bitmap bitmap) {
        addSticker(new Sticker(bitmap));
    }
}
