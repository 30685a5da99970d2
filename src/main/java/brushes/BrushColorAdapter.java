/*
 * Shows one round swatch for each entry of COLORS and, on a tap, stores the tapped position, hands
 * its colour to the shared BrushDrawingView and rebinds every item so the thick ring moves there.
 * The view only keeps the colour and each stroke takes its Paint when the finger goes down, so the
 * change shows on strokes begun afterwards.
 */
package brushes;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import dimens.DimenUtils;
import drawing.BrushDrawingView;

/**
 * The brush colour swatches; the selected one is ringed. Tapping one sets the brush colour.
 */
public class BrushColorAdapter extends RecyclerView.Adapter<BrushColorAdapter.Holder> {
    /**
     * The index here is the adapter position; entry 0, black, is also the view's starting brush
     * colour, so the ring on position 0 matches it before any tap.
     */
    public static final int[] COLORS = {Color.BLACK, Color.WHITE, Color.RED, Color.YELLOW, Color.GREEN,
            Color.CYAN, Color.BLUE, Color.MAGENTA};
    public int selectedPosition;
    private final Context context;
    private final BrushDrawingView brushDrawingView;

    public BrushColorAdapter(Context context, BrushDrawingView brushDrawingView) {
        this.context = context;
        this.brushDrawingView = brushDrawingView;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int size = DimenUtils.dpToPx(context, 36), margin = DimenUtils.dpToPx(context, 4);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(size, size);
        params.setMargins(margin, margin, margin, margin);
        View view = new View(context);
        view.setLayoutParams(params);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        GradientDrawable swatch = new GradientDrawable();
        swatch.setShape(GradientDrawable.OVAL);
        swatch.setColor(COLORS[position]);
        // Stroke widths are raw pixels, not dp: 8 for the selected swatch, 2 for the rest.
        swatch.setStroke(position == selectedPosition ? 8 : 2, Color.GRAY);
        holder.itemView.setBackground(swatch);
        holder.itemView.setOnClickListener(v -> {
            selectedPosition = position;
            brushDrawingView.setBrushColor(COLORS[position]);
            // A full rebind is needed because two items change: the old selection loses its ring
            // and the new one gains it.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return COLORS.length;
    }
}
