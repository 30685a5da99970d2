/*
 * Shows the photo folders as rows for a picker screen, sizing each row from the screen width.
 * getView inflates a row once and caches its views in a ViewHolder tag, then on each call fills in
 * the folder's name and path and loads its image with Glide. A click on a row acts on the
 * listener, which must be a PickImageActivity. The "all photos" entry shows every photo. Any other
 * folder gets a new ImageGridAdapter and a background LoadFolderImagesTask for its path.
 */
package app.photopicker;

import app.coroutines.CoroutineLauncher;
import app.coroutines.GlobalScopes;

import app.lifecycle.LifecycleScopes;

import app.photopicker.model.PickImageItem;
import app.photopicker.listener.PickImageCallback;
import app.photopicker.tasks.LoadFolderImagesTask;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import minebex.photomaker.piccollage6.R;
import minebex.photomaker.piccollage6.features.puzzle.photopicker.activity.PickImageActivity;

public final class FolderAdapter extends ArrayAdapter<PickImageItem> {
    public final Context context;
    public final ArrayList<PickImageItem> items;
    public final int itemLayoutId = R.layout.puzzle_folder_item;
    public PickImageCallback listener;
    public int itemSize = 0;
    public int iconSize = 0;

    /**
     * The context must be an Activity, because the constructor and getView both cast it.
     */
    public FolderAdapter(Context context, ArrayList<PickImageItem> items) {
        super(context, R.layout.puzzle_folder_item, items);
        this.context = context;
        this.items = items;

        //Resize Image
        Activity act = (Activity) context;
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = act.getWindow().getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);
        int width = metrics.widthPixels;
        // Row height is a sixth of the screen width and the icon a quarter of that: a 1080 pixel
        // wide screen gives 180 and 45.
        this.itemSize = (width / 6);
        this.iconSize = itemSize/4;
    }

    public static final class ViewHolder {
        public TextView titleView;
        public TextView subtitleView;
        public ImageView imageView;
        public ImageView iconView;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holders;
        // Sizes are applied only when a row is inflated; recycled rows keep them and reuse the
        // cached holder from the tag.
        if(null == convertView) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            view = inflater.inflate(this.itemLayoutId, parent, false);
            holders = new ViewHolder();
            holders.titleView = view.findViewById(R.id.title);
            holders.subtitleView = view.findViewById(R.id.subtitle);
            holders.imageView = view.findViewById(R.id.image);
            holders.iconView = view.findViewById(R.id.icon);

            RelativeLayout rLayout = view.findViewById(R.id.relativeLayout);
            rLayout.getLayoutParams().height = this.itemSize;
            holders.imageView.getLayoutParams().width = this.itemSize;
            holders.imageView.getLayoutParams().height = this.itemSize;
            // The folder icon is a square sized by iconSize, not by itemSize.
            holders.iconView.getLayoutParams().width = this.iconSize;
            holders.iconView.getLayoutParams().height = this.iconSize;

            view.setTag(holders);
        } else {
            view = convertView;
            holders = (ViewHolder)view.getTag();
        }

        PickImageItem item = this.items.get(position);
        holders.titleView.setText(item.name);
        // A null path shows as empty text instead of failing.
        holders.subtitleView.setText(item.folderPath!=null?item.folderPath:"");

        RequestManager requestManager = Glide.with(context);
        String image = item.imagePath;
        // A null image path becomes an empty file path, and the placeholder drawable is set for
        // the request.
        File file = new File(image!=null?image:"");
        RequestBuilder<Drawable> builder = requestManager.as(Drawable.class);
        builder.model = file;
        builder.isModelSet = true;
        builder.placeholder(R.drawable.puzzle_placeholder).into(holders.imageView);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read when the click happens, not when the row is bound, so a
                // listener set later still applies.
                PickImageCallback callback = listener;
                if (null!=callback) {
                    PickImageActivity activity = (PickImageActivity) callback;
                    ArrayList<PickImageItem> folders = activity.folderItems;
                    // The clicked entry is looked up in the activity's folderItems at this row's
                    // position, and its name is compared with the localized "all photos" string.
                    if (Objects.equals(folders.get(position).name, activity.getString(R.string.all_photos))) {
                        activity.showAllPhotos();
                        ImageView arrowView = activity.arrowView;
                        if (arrowView != null) {
                            arrowView.setImageResource(R.drawable.puzzle_arrow_down);
                        }
                    } else {
                        String folderPath = folders.get(position).folderPath;
                        if (folderPath == null) {
                            folderPath = "";
                        }
                        TextView folderTitleView = activity.folderTitleView;
                        if (folderTitleView != null) {
                            // The header shows only the last part of the folder path; an empty
                            // path gives an empty name.
                            folderTitleView.setText(new File(folderPath).getName());
                        }
                        ImageView arrowView = activity.arrowView;
                        if (arrowView != null) {
                            arrowView.setImageResource(R.drawable.puzzle_arrow_down);
                        }
                        // A fresh grid adapter over the activity's imageItems replaces the old one
                        // and reports photo clicks to the activity.
                        ImageGridAdapter imageAdapter = new ImageGridAdapter(activity, activity.imageItems);
                        activity.imageAdapter = imageAdapter;
                        imageAdapter.listener = activity;
                        activity.imageGridView.setAdapter(imageAdapter);
                        activity.imageGridView.setVisibility(View.VISIBLE);
                        // The loading indicator is turned on before the task starts in the
                        // activity's lifecycle scope with the shared dispatcher.
                        activity.showLoading(true);
                        CoroutineLauncher.launch(LifecycleScopes.of(activity), GlobalScopes.dispatcher, null, new LoadFolderImagesTask(folderPath, activity, null), 2);
                    }
                }
            }
        });
        return view;
    }
}
