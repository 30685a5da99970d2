/*
 * Lists the font names in items as text samples, each drawn in its own font, highlighting the one
 * at selectedIndex. A tap stores the new index, rebinds all rows so only one stays highlighted,
 * then reports the position to the listener. inflater, context, items and listener are public
 * fields the class never sets, so the owner fills them before binding.
 */
package textadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import fonts.FontUtils;
import minebex.photomaker.piccollage6.R;

/**
 * The font list: each item shows a sample in its font; the selected one is highlighted.
 */
public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontHolder> {
    public int selectedIndex;
    public LayoutInflater inflater;
    public Context context;
    public ArrayList items;
    public ItemClickListener listener;

    @Override
    public FontHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FontHolder(inflater.inflate(R.layout.pe_item_font, parent, false));
    }

    @Override
    public void onBindViewHolder(FontHolder holder, int position) {
        TextView sample = (TextView) holder.itemView;
        // Each element of items is cast to String and passed with the context field to
        // FontUtils.applyFont, so context must be set too.
        FontUtils.applyFont(context, sample, (String) items.get(position));
        // Resource 0 clears the highlight left on a recycled row.
        sample.setBackgroundResource(position == selectedIndex ? R.drawable.pe_text_tab_selected : 0);
        sample.setOnClickListener(v -> {
            selectedIndex = position;
            notifyDataSetChanged();
            listener.onFontClick(position);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class FontHolder extends RecyclerView.ViewHolder {
        public FontHolder(View itemView) {
            super(itemView);
        }
    }

    /** Told which font was picked. */
    public interface ItemClickListener {
        void onFontClick(int position);
    }
}
