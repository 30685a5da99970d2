/*
 * Lists three picture adjustments as text tabs and keeps one of them selected. Each adjustment
 * remembers its own bar position as an intensity from 0 to 1. Tapping a tab highlights it and
 * redraws every row so the old highlight clears. It then moves the shared SeekBar to that tab's
 * stored intensity. Nothing here writes intensity; it is only read when a tab is tapped.
 */
package adjust;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import minebex.photomaker.piccollage6.R;

/**
 * The list of adjustments (brightness, contrast, ...). Tapping one selects it and puts the value
 * bar where that adjustment was left.
 */
public class AdjustOptions extends RecyclerView.Adapter<AdjustOptions.Holder> {
    public final List<AdjustOption> items = new ArrayList<>();
    /**
     * Not set in the constructor, so it starts at 0, the Brightness tab.
     */
    public int selectedIndex;
    private final Context context;
    private final SeekBar valueBar;

    public AdjustOptions(Context context, SeekBar valueBar) {
        this.context = context;
        this.valueBar = valueBar;
        items.add(new AdjustOption(0, "Brightness", -1.0f, 0.0f, 1.0f));
        items.add(new AdjustOption(1, "Contrast", 0.1f, 1.0f, 3.0f));
        items.add(new AdjustOption(2, "Saturation", 0.0f, 1.0f, 3.0f));
    }

    /** One adjustment: its slot, name, range and where its bar stands (0..1). */
    public static class AdjustOption {
        public final int index;
        public final String name;
        public final float minValue, originValue, maxValue;
        /**
         * Every adjustment starts at the middle of its bar; for Brightness the middle of -1..1 is
         * its origin 0.
         */
        public float intensity = 0.5f;

        public AdjustOption(int index, String name, float minValue, float originValue, float maxValue) {
            this.index = index;
            this.name = name;
            this.minValue = minValue;
            this.originValue = originValue;
            this.maxValue = maxValue;
        }
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(TextView itemView) {
            super(itemView);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 24, 24, 24);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(items.get(position).name);
        boolean selected = position == selectedIndex;
        // Resource 0 clears the background, so a recycled row that was selected before loses its
        // highlight.
        view.setBackgroundResource(selected ? R.drawable.editor_tab_selected : 0);
        view.setTextColor(context.getColor(selected ? R.color.editor_tab_text_selected : R.color.editor_tab_text));
        view.setOnClickListener(v -> {
            selectedIndex = position;
            notifyDataSetChanged();
            // Intensity is scaled by the bar's maximum and rounded; with a max of 100 and
            // intensity 0.5 the bar goes to 50.
            valueBar.setProgress(Math.round(items.get(position).intensity * valueBar.getMax()));
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
