package adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * A row of background choices (colours, pictures, pictures to blur); a click selects one and
 * tells the listener.
 */
public class PieceAdapter extends RecyclerView.Adapter<PieceAdapter.Holder> {
    public ArrayList<PieceItem> items = new ArrayList<>();
    public Context context;
    public OnPieceClickListener listener;
    /** The selected position, -1 for none. */
    public int selectedIndex;

    public PieceAdapter(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /** One choice: a colour, or a drawable shown as it is or blurred. */
    public static class PieceItem {
        public int color;
        public boolean isColor;
        public boolean isBlur;
        public Drawable drawable;
    }

    public interface OnPieceClickListener {
        void onPieceClick(PieceItem item);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(ImageView itemView) {
            super(itemView);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int size = Math.round(48 * context.getResources().getDisplayMetrics().density);
        ImageView view = new ImageView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setPadding(4, 4, 4, 4);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        PieceItem item = items.get(position);
        ImageView view = (ImageView) holder.itemView;
        // A copy of the drawable, so the puzzle view may use the item's own one as its background.
        view.setImageDrawable(item.isColor ? new ColorDrawable(item.color) : item.drawable.getConstantState().newDrawable());
        view.setBackgroundColor(position == selectedIndex ? Color.rgb(255, 152, 0) : Color.TRANSPARENT);
        view.setOnClickListener(v -> {
            selectedIndex = position;
            notifyDataSetChanged();
            if (listener != null) {
                listener.onPieceClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
