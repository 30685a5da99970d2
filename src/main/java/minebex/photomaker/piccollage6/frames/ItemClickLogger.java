/*
 * Logs the id of each clicked grid item at info level under the tag Sample.
 */
package minebex.photomaker.piccollage6.frames;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

public final class ItemClickLogger implements AdapterView.OnItemClickListener {

    @Override
    public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
        Log.i("Sample", " clicked position : " + id);
    }

}
