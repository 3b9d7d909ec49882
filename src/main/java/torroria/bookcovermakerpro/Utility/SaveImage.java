/*
 * SaveNow draws the canvas view at its current size into an ARGB bitmap and compresses it to PNG.
 * folder() is static so that other screens resolve the same directory.
 */
package torroria.bookcovermakerpro.Utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.xiaopo.flying.sticker.StickerLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

// Writes the canvas as a new PNG into the folder that the Saved screen lists.
public class SaveImage {
    RelativeLayout canvas;

    public SaveImage(Context context, RelativeLayout canvas, StickerLayout stickerLayout) {
        this.canvas = canvas;
    }

    public static File folder() {
        return new File(Environment.getExternalStorageDirectory(), "BCM PRO SAVED TORRORIA");
    }

    public void SaveNow() {
        // The canvas has to be laid out first: at zero width or height createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(bitmap));
        // The result is not checked; if the folder still does not exist, createTempFile throws an
        // IOException, which the toast below reports.
        folder().mkdirs();
        try {
            // createTempFile chooses a unique name such as cover_<digits>.png, so every save adds
            // a new file and never overwrites an old one.
            File file = File.createTempFile("cover_", ".png", folder());
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value of 100 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Toast.makeText(canvas.getContext(), "Saved " + file.getName(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(canvas.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
