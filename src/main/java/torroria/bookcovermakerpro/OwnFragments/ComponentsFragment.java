/*
 * Each set...RecycleView method hands fill an array and a tap action. fill installs a horizontal
 * list of square cells whose adapter holds those arrays, so a later call replaces both the items
 * and what a tap does. The constructor decides which target exists: the effect-image one leaves
 * stickerLayout null, and the sticker one leaves effectLayout null. setTextEffectRecycleView also
 * needs the listener to be set first.
 */
package torroria.bookcovermakerpro.OwnFragments;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerLayout;
import com.xiaopo.flying.sticker.TextSticker;

import java.util.function.IntConsumer;

import torroria.bookcovermakerpro.AppInterface.OnItemChangeListener;

// Fills a panel's list with one category's pictures or fonts; a tap on one does the panel's work.
public class ComponentsFragment {
    Context context;
    RecyclerView recyclerView;
    ImageView effectLayout;
    StickerLayout stickerLayout;
    OnItemChangeListener listener;

    public ComponentsFragment(Context context, RecyclerView recyclerView, ImageView effectLayout, SeekBar effectBar) {
        // Chains with a null StickerLayout, so of the list methods only setBacksRecycleView works
        // on an instance built this way.
        this(context, recyclerView, null);
        this.effectLayout = effectLayout;
    }

    public ComponentsFragment(Context context, RecyclerView recyclerView, StickerLayout stickerLayout) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.stickerLayout = stickerLayout;
    }

    public void setOnItemChangeListener(OnItemChangeListener listener) {
        this.listener = listener;
    }

    public void setBacksRecycleView(int[] backs, int category) {
        // A tap puts the tapped drawable into the effect image view that the first constructor
        // received.
        fill(backs, null, i -> effectLayout.setImageResource(backs[i]));
    }

    public void setFontsRecycleView(String[] fonts, int category) {
        // The font applies only when the current sticker is a TextSticker; otherwise the tap does
        // nothing. Each tap loads the typeface from assets anew.
        fill(null, fonts, i -> {
            Sticker sticker = stickerLayout.getCurrentSticker();
            if (sticker instanceof TextSticker) {
                ((TextSticker) sticker).setTypeface(Typeface.createFromAsset(context.getAssets(), fonts[i]));
                stickerLayout.replace(sticker);
            }
        });
    }

    public void setStickerRecycleView(int[] items, int category) {
        // Every tap decodes the resource and adds a new image sticker; repeated taps add copies.
        fill(items, null, i -> stickerLayout.addImageSticker(BitmapFactory.decodeResource(context.getResources(), items[i])));
    }

    public void setTextEffectRecycleView(int[] patterns) {
        // The pattern is not applied here; it is decoded and passed to the listener, which decides
        // what to do with it.
        fill(patterns, null, i -> listener.onTextEffectChanged(BitmapFactory.decodeResource(context.getResources(), patterns[i])));
    }

    /**
     * fonts == null selects picture mode, so exactly one array is expected; when both are given,
     * fonts wins.
     */
    void fill(int[] pictures, String[] fonts, IntConsumer tap) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView view = new TextView(context);
                // Cells are square, with each side equal to the list's height, so a list 200 px
                // tall gives 200×200 cells.
                view.setLayoutParams(new RecyclerView.LayoutParams(parent.getHeight(), parent.getHeight()));
                view.setGravity(Gravity.CENTER);
                view.setTextSize(24);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                TextView view = (TextView) holder.itemView;
                if (fonts == null) {
                    view.setBackgroundResource(pictures[position]);
                } else {
                    view.setText("Aa");
                    view.setTypeface(Typeface.createFromAsset(context.getAssets(), fonts[position]));
                }
                // The position is read when the tap happens, not captured at bind, so a recycled
                // holder reports the item it shows now.
                view.setOnClickListener(v -> tap.accept(holder.getAdapterPosition()));
            }

            @Override
            public int getItemCount() {
                return fonts == null ? pictures.length : fonts.length;
            }
        });
    }
}
