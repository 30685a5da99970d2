/*
 * Shows photos as square grid cells sized from the screen width, and reports a tapped photo to the
 * listener. getView inflates a cell once, sizes the photo and its frame overlay to the same
 * square, and caches both in a ViewHolder tag. Each call then loads the item's image through Glide
 * with a placeholder and sets a click handler bound to that item.
 */
package app.photopicker;

import app.photopicker.model.PickImageItem;
import app.photopicker.listener.PhotoSelectionCallback;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

import minebex.photomaker.piccollage6.R;

public final class ImageGridAdapter extends ArrayAdapter<PickImageItem> {
    public final Context context;
    public final ArrayList<PickImageItem> items;
    public final int itemLayoutId = R.layout.puzzle_image_item;
    public PhotoSelectionCallback listener;
    public int itemSize = 0;

    /**
     * The context must be an Activity, because the constructor and getView both cast it.
     */
    public ImageGridAdapter(Context context, ArrayList<PickImageItem> items) {
        super(context, R.layout.puzzle_image_item, items);
        this.context = context;
        this.items = items;

        //Resize Image
        Activity act = (Activity) context;
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = act.getWindow().getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);
        int width = metrics.widthPixels;
        // Each cell is a third of the screen width: 1080 pixels gives 360 pixel squares.
        this.itemSize = (width / 3);
    }

    public static final class ViewHolder {
        public ImageView imageView;
        public ImageView iconView;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holders;
        if(null == convertView) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            view = inflater.inflate(this.itemLayoutId, parent, false);
            holders = new ViewHolder();
            holders.imageView = view.findViewById(R.id.grid_photo);
            holders.iconView = view.findViewById(R.id.grid_frame);

            RelativeLayout rLayout = view.findViewById(R.id.relativeLayout);
            rLayout.getLayoutParams().height = this.itemSize;
            holders.imageView.getLayoutParams().width = this.itemSize;
            holders.imageView.getLayoutParams().height = this.itemSize;
            // The frame overlay is given the same square as the photo, so the two line up exactly.
            holders.iconView.getLayoutParams().width = this.itemSize;
            holders.iconView.getLayoutParams().height = this.itemSize;

            view.setTag(holders);
        } else {
            view = convertView;
            holders = (ViewHolder)view.getTag();
        }

        // An empty list or an out-of-range position returns the view without binding, so a
        // recycled cell keeps its earlier image and click handler.
        if(items.isEmpty())return view;
        if (position >= items.size()) return view;

        PickImageItem item = this.items.get(position);
        RequestManager requestManager = Glide.with(context);
        String image = item.imagePath;
        requestManager.load(image != null ? image : "").placeholder(R.drawable.puzzle_placeholder).into(holders.imageView);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The handler holds the item from bind time and reads listener when the click
                // happens; with no listener the click does nothing.
                if (null!=listener) listener.onPhotoClick(item);
            }
        });
        return view;
    }
}
