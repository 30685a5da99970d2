/*
 * Shows one sticker picture per row and passes the tapped sticker's asset path to the listener
 * given at construction. Each bind decodes the picture from that path with StickerAssets.load.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import assets.StickerAssets;

/**
 * A grid of sticker pictures (asset paths); tapping one hands its path to the listener.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.Holder> {
    private final Context context;
    private final List<String> paths;
    private final OnStickerClickListener listener;

    public StickerAdapter(Context context, List<String> paths, OnStickerClickListener listener) {
        this.context = context;
        this.paths = paths;
        this.listener = listener;
    }

    public interface OnStickerClickListener {
        void onStickerClick(String path);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(context);
        view.setPadding(8, 8, 8, 8);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Rows are recycled, so the picture is decoded again from the asset on every bind; nothing
        // here keeps a decoded bitmap.
        String path = paths.get(position);
        ((ImageView) holder.itemView).setImageBitmap(StickerAssets.load(context, path));
        // The path is captured per bind and the listener is called directly on each tap, so a
        // listener must be given.
        holder.itemView.setOnClickListener(v -> listener.onStickerClick(path));
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }
}
