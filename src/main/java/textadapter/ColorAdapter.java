/*
 * Shows each colour in items as a swatch in a RecyclerView, framing the one at selectedIndex. A
 * tap stores the new index, rebinds every row so the old frame clears, then tells the listener the
 * tapped position. The inflater, items and listener fields are public and never set by the class,
 * so the owner must fill them before the list is bound.
 */
package textadapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import minebex.photomaker.piccollage6.R;

/**
 * The colour list: a swatch per colour; the selected one is framed.
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorHolder> {
    public int selectedIndex;
    public LayoutInflater inflater;
    public Context context;
    public ArrayList items;
    public ItemClickListener listener;

    @Override
    public ColorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorHolder(inflater.inflate(R.layout.pe_item_color, parent, false));
    }

    @Override
    public void onBindViewHolder(ColorHolder holder, int position) {
        ImageView swatch = (ImageView) holder.itemView;
        // items is a raw list; each element is cast to Integer and used as an ARGB colour, so any
        // other element type throws here.
        swatch.setImageDrawable(new ColorDrawable((Integer) items.get(position)));
        // Resource 0 removes any frame a recycled view still carries from the position it showed
        // before.
        swatch.setBackgroundResource(position == selectedIndex ? R.drawable.pe_text_tab_selected : 0);
        swatch.setOnClickListener(v -> {
            selectedIndex = position;
            notifyDataSetChanged();
            listener.onColorClick(position);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ColorHolder extends RecyclerView.ViewHolder {
        public ColorHolder(View itemView) {
            super(itemView);
        }
    }

    /** Told which colour was picked. */
    public interface ItemClickListener {
        void onColorClick(int position);
    }
}
