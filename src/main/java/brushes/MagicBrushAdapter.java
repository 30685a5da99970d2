/*
 * Builds one MagicBrush per first-page sticker picture when constructed, shows each pattern bitmap
 * in an ImageView and, on a tap, records the position, hands that brush to the shared
 * BrushDrawingView and rebinds every item so the grey highlight moves. The view uses the pattern
 * only in draw mode 3, and only for strokes begun after the tap.
 */
package brushes;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import assets.StickerAssets;
import drawing.BrushDrawingView;
import drawing.MagicBrush;

/**
 * The magic brushes, each a pattern picture; the selected one is highlighted. Tapping one sets the
 * brush.
 */
public class MagicBrushAdapter extends RecyclerView.Adapter<MagicBrushAdapter.Holder> {
    /**
     * Starts at 0, so the first picture is highlighted although the view holds no magic brush
     * until a tap; until then a magic-mode stroke falls back to the brush colour.
     */
    public int selectedPosition;
    private final Context context;
    private final BrushDrawingView brushDrawingView;
    private final List<MagicBrush> brushes;

    public MagicBrushAdapter(Context context, BrushDrawingView brushDrawingView) {
        this.context = context;
        this.brushDrawingView = brushDrawingView;
        this.brushes = getMagicBrushes(context);
    }

    /** The magic brushes: one for each sticker picture of the first page. */
    public static List<MagicBrush> getMagicBrushes(Context context) {
        List<MagicBrush> brushes = new ArrayList<>();
        // subList throws IndexOutOfBoundsException when the first page holds fewer than PICTURES
        // entries.
        for (String path : StickerAssets.firstPageStickers().subList(0, StickerAssets.PICTURES)) {
            brushes.add(new MagicBrush(StickerAssets.load(context, path)));
        }
        return brushes;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(context);
        // Padding is 12 raw pixels on each side of the pattern.
        view.setPadding(12, 12, 12, 12);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ImageView view = (ImageView) holder.itemView;
        view.setImageBitmap(brushes.get(position).pattern);
        view.setBackgroundColor(position == selectedPosition ? Color.LTGRAY : Color.TRANSPARENT);
        view.setOnClickListener(v -> {
            selectedPosition = position;
            brushDrawingView.setCurrentMagicBrush(brushes.get(position));
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return brushes.size();
    }
}
