/*
 * Colour-picker helpers. pick wraps the picker dialog, and ColorDialog uses it to colour either
 * the whole sticker canvas or the text sticker it was built with. That sticker is fixed at
 * construction, so a ColorDialog has to be rebuilt whenever another sticker is selected. Cancel
 * applies nothing.
 */
package torroria.bookcovermakerpro.Dialogs;

import android.content.Context;
import android.graphics.Color;

import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerLayout;
import com.xiaopo.flying.sticker.TextSticker;

import java.util.function.IntConsumer;

public class AppColorDialog {

    // Shows the colour picker and hands the colour chosen with "ok" to onPicked.
    static void pick(Context context, String title, int initial, IntConsumer onPicked) {
        // The dialog is shown at once, but onPicked runs later and only on "ok", so callers cannot
        // count on a colour having been applied when pick returns.
        ColorPickerDialogBuilder
                .with(context)
                .setTitle(title)
                .initialColor(initial)
                .setPositiveButton("ok", (dialog, selectedColor, allColors) -> onPicked.accept(selectedColor))
                .setNegativeButton("cancel", null)
                .build()
                .show();
    }

    public static class ColorDialog {
        Context context;
        Sticker sticker;
        StickerLayout stickerLayout;

        public ColorDialog(Context context, StickerLayout stickerLayout) {
            // Leaves sticker null, so showColorDialog discards the colour and only
            // showBackColorDialog has an effect.
            this(context, null, stickerLayout);
        }

        public ColorDialog(Context context, Sticker sticker, StickerLayout stickerLayout) {
            this.context = context;
            this.sticker = sticker;
            this.stickerLayout = stickerLayout;
        }

        public void showBackColorDialog() {
            // The picker always starts at white, whatever the canvas colour is now.
            pick(context, "Choose Background color", Color.WHITE, stickerLayout::setBackgroundColor);
        }

        // Colours the selected text sticker; with none selected the chosen colour is discarded.
        public void showColorDialog() {
            pick(context, "Choose Text color", Color.BLACK, color -> {
                if (sticker instanceof TextSticker) {
                    ((TextSticker) sticker).setTextColor(color);
                    stickerLayout.replace(sticker);
                }
            });
        }
    }
}
