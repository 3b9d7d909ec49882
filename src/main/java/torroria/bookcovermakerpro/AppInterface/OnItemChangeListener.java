/*
 * Callbacks through which pickers and effect lists report a chosen text colour, a text pattern
 * bitmap, or a background colour or gradient.
 */
package torroria.bookcovermakerpro.AppInterface;

import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;

public interface OnItemChangeListener {
    void onTextColorChanged(int color);

    void onTextEffectChanged(Bitmap bitmap);

    void onBackgroundColorChange(int color);

    void onBackgroundGradientChange(GradientDrawable drawable);
}
