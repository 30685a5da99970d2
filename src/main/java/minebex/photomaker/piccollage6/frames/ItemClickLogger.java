package minebex.photomaker.piccollage6.frames;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

/**
 * Logs the item id, not the position, under the tag "Sample".
 */
public final class ItemClickLogger implements AdapterView.OnItemClickListener {

    @Override
    public void onItemClick(AdapterView<?> listView, View arg1, int position, long itemid) {
        Log.i("Sample", " clicked position : " + itemid);
    }

}
