/*
 * Shows one picture file per row of a vertical list, decoding each file into a bitmap every time
 * its row is bound and drawing it centre-cropped to fill the row.
 */
package torroria.bookcovermakerpro.Adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

public class LibraryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    File[] files;

    public LibraryAdapter(File[] files, Context context) {
        this.files = files;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        // Each row fills the width and is a quarter of the list's width tall, so a list 1080 px
        // wide gives rows 270 px tall.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.getWidth() / 4));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageBitmap(BitmapFactory.decodeFile(files[position].getPath()));
    }

    @Override
    public int getItemCount() {
        // A null array, which File.listFiles returns for a folder that does not exist, shows an
        // empty list instead of failing.
        return files == null ? 0 : files.length;
    }
}
