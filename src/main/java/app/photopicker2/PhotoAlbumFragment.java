/*
 * Lists the device's images grouped by folder and opens a folder when it is tapped. onCreateView
 * inflates the list, sets the toolbar title and starts AlbumLoadTask. That task queries MediaStore
 * for image paths, newest first, and drops GIFs. onPostExecute groups the paths by parent folder
 * into parallel lists of folder paths and cover URIs plus a count per path, and binds them through
 * AlbumAdapter. Tapping row i passes albumCoverUris entry i to a new PhotoGridFragment, which
 * replaces the current fragment in flPhoto. Taps do nothing until the caller sets host.
 */
package app.photopicker2;

import android.app.Activity;
import android.app.Fragment;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import minebex.photomaker.piccollage6.frames.R;
import minebex.photomaker.piccollage6.frames.SelectImagesActivity;

public final class PhotoAlbumFragment extends Fragment {
    /**
     * Captured in onCreateView; the background task and the adapter use it as their context.
     */
    public Activity activity;
    public ListView listView;
    public SelectImagesActivity host;
    /**
     * Filled only when loading finishes; entry i is the cover image of list row i.
     */
    public ArrayList albumCoverUris;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view= inflater.inflate(R.layout.fragment_photoalbum, container, false);

        listView=view.findViewById(R.id.album_list);

        this.activity=this.getActivity();
        TextView title=this.getActivity().findViewById(R.id.frgToolbarTitle);
        title.setText("Album");
        // Started after listView is found, because onPostExecute binds its result to listView.
        new AlbumLoadTask().execute();

        listView.setOnItemClickListener(new AlbumItemClickListener());


        return view;
    }

    public final class AlbumItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

            // Without a host there is no fragment manager or selection to pass to the grid, so the
            // tap is ignored.
            if(host==null) return;

            PhotoGridFragment fragment=new PhotoGridFragment();
            Uri uri = (Uri) albumCoverUris.get(position);
            // For "/storage/emulated/0/DCIM/Camera/a.jpg" the last two parts are "Camera" and
            // "a.jpg", so index length-2 gives the folder name "Camera".
            String[] split = uri.toString().split("/");
            fragment.host = host;
            // Any file in the folder works here, because PhotoGridFragment compares only its
            // parent path.
            fragment.folderUri = uri;
            fragment.title = split[split.length-2];
            // Putting the transaction on the back stack lets Back return to the album list.
            host.getFragmentManager().beginTransaction().replace(R.id.flPhoto,fragment).addToBackStack("").commit();

        }
    }

    public final class AlbumLoadTask extends AsyncTask<Void, Integer, List> {

        @Override
        public final List doInBackground(Void... voids) {

            // Reads the activity captured in onCreateView from the background thread.
            Context context = PhotoAlbumFragment.this.activity.getApplicationContext();
            Cursor c = null;
            List uris = new ArrayList();
            try {
                Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver crThumb = context.getContentResolver();
                String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.Images.Media.ORIENTATION};
                // Sorting by DATE_ADDED descending makes the first row seen for each folder its
                // newest image, which becomes the cover.
                c = crThumb.query(queryUri, projection, null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");

                // If the query returns null, the outer catch handles the exception and an empty
                // list is returned. A failure in one row is swallowed, so only that image is
                // skipped.
                while (c.moveToNext()) {
                    try {
                        // DATA holds a file path; Uri.parse keeps it as is, so toString later
                        // returns the same path.
                        String thumbUri = c.getString(c.getColumnIndex(MediaStore.MediaColumns.DATA));

                        Uri photoUri = Uri.parse(thumbUri);

                        String pathString = "" + photoUri.toString();
                        // Only the exact suffixes ".gif" and ".GIF" are skipped, through the empty
                        // branch; other case mixes are kept.
                        if(pathString.endsWith(".GIF") || pathString.endsWith(".gif"))
                        {}
                        else
                        {

                            uris.add(photoUri);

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

            // An empty result leaves the list without an adapter.
            if(list.size()>0)
            {
                ArrayList names = new ArrayList();
                albumCoverUris = new ArrayList();
                Hashtable<String, Integer> albumDictionary = new Hashtable<>();

                // Group images by their parent folder and count them.
                for(Object object: list)
                {
                    Uri uri=(Uri)object;
                    String str = uri.toString();
                    // Folders are keyed by their whole path, so same-named folders under different
                    // parents keep a row and a cover each.
                    String record = str.substring(0, str.lastIndexOf("/"));
                    // Linear scan of names for each image; a folder's first image takes the else
                    // branch.
                    if(names.contains(record))
                    {
                        // Counts are keyed by folder path; names and albumCoverUris grow together,
                        // so index i matches in both.
                        Integer count=albumDictionary.get(record);

                        // Unboxes, increments and reboxes; removing and putting again stores the
                        // new count under the same key.
                        count++;

                        albumDictionary.remove(record);
                        albumDictionary.put(record, count);

                    }
                    else
                    {
                        // All three structures are updated together, so names index i, cover index
                        // i and the count for names[i] describe one folder.
                        names.add(record);
                        albumCoverUris.add(uri);
                        albumDictionary.put(record, 1);
                    }

                }

                Log.i("","");
                AlbumAdapter albumAdapter = new AlbumAdapter(names, albumCoverUris, albumDictionary);
                listView.setAdapter(albumAdapter);
            }
        }
    }

    /**
     * albumNames (folder paths) and albumCovers are parallel lists; counts is looked up by path.
     */
    public final class AlbumAdapter extends BaseAdapter {


        public final List<Uri> albumCovers;
        public final List<String> albumNames;
        public final Hashtable<String, Integer> counts;

        public AlbumAdapter(ArrayList names,List covers, Hashtable counts)
        {
            // Stores the caller's lists and table without copying them.
            this.albumNames = names;
            this.albumCovers=covers;
            this.counts=counts;

        }

        @Override
        public final int getCount() {
            return this.albumNames.size();
        }

        @Override
        public final Object getItem(int i) {
            // Returns the position itself, not a URI; the click listener reads albumCoverUris
            // directly.
            return i ;
        }

        @Override
        public final long getItemId(int i) {
            return i;
        }

        @Override
        public final View getView(int i, View curView, ViewGroup viewGroup) {

            AlbumViewHolder holder;

            // A new row caches its views in a holder stored as the tag, so recycled rows skip
            // findViewById.
            if(curView==null)
            {
                LayoutInflater inflater = LayoutInflater.from(activity);
                curView=inflater.inflate(R.layout.album_adapter, null);
                holder=new AlbumViewHolder();
                holder.thumbnail=curView.findViewById(R.id.thumb);
                holder.label=curView.findViewById(R.id.name);
                curView.setTag(holder);
            }
            else {
                holder= (AlbumViewHolder)curView.getTag();
            }
            // Shows the folder's name with its image count, e.g. "Camera(12)".
            holder.label.setText(albumNames.get(i).substring(albumNames.get(i).lastIndexOf("/")+1)+"("+String.valueOf(counts.get(albumNames.get(i)))+")");
            getResources().getDimension(R.dimen.height_20);
            // Glide loads the cover path and shows the default gallery drawable until the image
            // arrives.
            Glide.with(activity).load("" + this.albumCovers.get(i).toString()).placeholder(R.drawable.default_gallery_photo).into(holder.thumbnail);

            return curView;
        }

        public final class AlbumViewHolder{

            public TextView label;
            public ImageView thumbnail;
        }
    }
}
