/*
 * Shows the images of one folder in a grid and adds tapped images to the host activity's selection
 * strip. The caller sets host, folderUri and title before the fragment is shown. onCreateView sets
 * the title and click listener, and onViewCreated starts PhotoLoadTask. That task keeps the
 * non-GIF MediaStore image paths whose parent path equals folderUri's parent, then stores a
 * PhotoGridAdapter in the static sharedAdapter and binds it. A tap first checks that the file's
 * bounds decode. It then appends the image to host.selectedPaths and host.selectedContainer, or,
 * when the selection is full, overwrites the last slot.
 */
package app.photopicker2;

import android.app.Activity;
import android.app.Fragment;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import minebex.photomaker.piccollage6.frames.R;
import minebex.photomaker.piccollage6.frames.SelectImagesActivity;

public final class PhotoGridFragment extends Fragment {

    public Uri folderUri;
    public GridView gridView;
    public SelectImagesActivity host;
    public String title;
    /**
     * Static, so each completed load replaces it for every instance; the click listener resolves
     * grid positions through it.
     */
    public static PhotoGridAdapter sharedAdapter;

    /**
     * Fields are assigned by the caller after construction; Android needs a public no-argument
     * constructor to recreate fragments.
     */
    public PhotoGridFragment(){
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view= inflater.inflate(R.layout.fragment_photograd, container, false);

        gridView=view.findViewById(R.id.photo_grid);
        TextView title=this.getActivity().findViewById(R.id.frgToolbarTitle);
        // The local TextView shadows the field, so this.title is needed to get the folder name.
        title.setText(this.title);
        GridItemClickListener listener=new GridItemClickListener();
        gridView.setOnItemClickListener(listener);

        return view;
    }



    public final class GridItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public final void onItemClick(AdapterView<?> parent, View mediaItemGridItem, int position, long id) {

            Uri uri = sharedAdapter.getItem(position);

            String path = uri.toString();


            // Only read the image size to check that the file can be decoded.
            BitmapFactory.Options bfo = new BitmapFactory.Options();
            // Decodes only the header, so no bitmap is allocated; just outWidth and outHeight are
            // filled.
            bfo.inJustDecodeBounds=true;
            // The URI string is a plain file path because the URIs come from the DATA column.
            try (FileInputStream in = new FileInputStream(path)) {
                BitmapFactory.decodeStream(in, null, bfo);

            } catch (IOException e) {
                e.printStackTrace();
            }

            // outWidth and outHeight start at 0 and are set to -1 when decoding fails, so 0 or -1
            // means an open error or an unreadable image.
            if(bfo.outWidth!=0 && bfo.outWidth!=-1 && bfo.outHeight!=0 && bfo.outHeight!=-1)
            {

            }
            else
            {
                Toast.makeText(getActivity(),getString(R.string.error),Toast.LENGTH_SHORT).show();
                return;
            }
            // At exactly maxCount the last slot is replaced; the else branch adds only below
            // maxCount.
            if(host.selectedPaths.size() == host.maxCount){
                // Selection is full: replace the last selected image.
                View removeView = host.selectedContainer.getChildAt(host.maxCount -1);
                ImageView removeImageItem = removeView.findViewById(R.id.image);
                try
                {
                    Glide.with(host.getApplicationContext()).load("" + uri).into(removeImageItem);
                }
                catch(Exception ex)
                {

                }
                // Removing the last path and appending the new one keeps selectedPaths in the same
                // order as the strip.
                host.selectedPaths.remove(host.selectedPaths.size()-1);
                host.selectedPaths.add(uri.toString());
                removeView.setTag(uri);

                // The old close listener held the replaced URI, so a new one is bound to the new
                // URI.
                removeView.findViewById(R.id.img_close).setOnClickListener(new RemoveImageClickListener(3, host, uri));
            }else{
                if(host.selectedPaths.size() < host.maxCount){
                    // The strip view is built only when add returns true.
                    if(host.selectedPaths.add(uri.toString())){
                        View view = host.getLayoutInflater().inflate(R.layout.select_image_item,null,false);
                        host.selectedContainer.addView(view);
                        ViewGroup.LayoutParams params = view.getLayoutParams();
                        // Width comes from select_image_margin and height from height_20.
                        params.width = (int)host.getResources().getDimension(R.dimen.select_image_margin);
                        params.height = (int)host.getResources().getDimension(R.dimen.height_20);
                        view.setLayoutParams(params);
                        ImageView imageItem = view.findViewById(R.id.image);
                        ImageView closeBtn = view.findViewById(R.id.img_close);
                        // The tag links the strip view to the URI it shows.
                        view.setTag(uri);

                        Glide.with(host).load("" + uri).into(imageItem);


                        closeBtn.setOnClickListener(new RemoveImageClickListener(3, host, uri));

                        host.updateCounter();
                        // The strip is made visible once the first image has been selected.
                        if(host.selectedPaths.size() >= 1){
                            host.selectedContainer.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    public final class PhotoGridAdapter extends ArrayAdapter<Uri>{

        public final Context context;

        public PhotoGridAdapter(Activity context, List<Uri> uris) {
            super(context, 0, uris);
            this.context=context;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {

            GridViewHolder viewHolder;
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                convertView = inflater.inflate(R.layout.grid_adapter, null);
                viewHolder = new GridViewHolder();
                viewHolder.frame = convertView.findViewById(R.id.rlContainer);
                viewHolder.image = convertView.findViewById(R.id.img);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (GridViewHolder) convertView.getTag();
            }

            Uri uri = getItem(position);
            // A recycled holder that already shows this URI skips a new Glide load.
            if(viewHolder.uri==null || ! viewHolder.uri.equals(uri))
            {
                Glide.with(PhotoGridAdapter.this.context).
                        load("" + uri).into(viewHolder.image);
                viewHolder.uri=uri;
            }

            return convertView;
        }
    }

    public final class GridViewHolder{
        /**
         * Last URI loaded into image; getView compares against it.
         */
        public Uri uri;
        public ImageView image;
        public FrameLayout frame;
    }

    public final class PhotoLoadTask extends AsyncTask<Void, Integer, List> {

        @Override
        public final List doInBackground(Void... voids) {

            Cursor c = null;
            List uris = new ArrayList();
            try {
                // getActivity returns null once the fragment is detached; the outer catch then
                // handles the exception and an empty list is returned.
                Context context = PhotoGridFragment.this.getActivity().getApplicationContext();
                Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver crThumb = context.getContentResolver();
                String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.Images.Media.ORIENTATION};
                c = crThumb.query(queryUri, projection, null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");

                while (c.moveToNext()) {
                    try {
                        String thumbUri = c.getString(c.getColumnIndex(MediaStore.MediaColumns.DATA));

                        Uri photoUri = Uri.parse(thumbUri);

                        // Keep only images from the same folder as folderUri.
                        String record=photoUri.toString().substring(0, photoUri.toString().lastIndexOf("/"));
                        if(record.contentEquals(folderUri.toString().substring(0, folderUri.toString().lastIndexOf("/"))))
                        {
                            String pathString = "" + photoUri.toString();
                            if(pathString.endsWith(".GIF") || pathString.endsWith(".gif"))
                            {}
                            else
                            {

                                uris.add(photoUri);

                            }

                        }

                    } catch (Exception e) {

                    }
                }

                if (c != null && !c.isClosed()) {
                    c.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return uris;
        }

        @Override
        public final void onPostExecute(List list) {
            super.onPostExecute(list);

            if(list==null) return;
            if(list.isEmpty()) return;
            // The fragment may be detached by the time loading finishes; then nothing is bound.
            if(PhotoGridFragment.this.getActivity()==null) return;

            sharedAdapter = new PhotoGridAdapter(PhotoGridFragment.this.getActivity(), list);
            gridView.setAdapter(sharedAdapter);
        }
    }

    @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Started here because gridView is assigned in onCreateView, which runs first, and
        // onPostExecute binds to it.
        new PhotoLoadTask().execute();
    }
}
