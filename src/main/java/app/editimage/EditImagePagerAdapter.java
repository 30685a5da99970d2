/*
 * Builds each sticker page of a view pager on demand. A page layout is inflated, its list is set
 * to a four-column grid, and an adapter is attached with the sticker list for that position. Pages
 * are added to the container when created and removed when destroyed. The page view itself is the
 * key object the pager matches against views.
 */
package app.editimage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import adapters.StickerAdapter;
import assets.StickerAssets;
import minebex.photomaker.piccollage6.R;
import minebex.photomaker.piccollage6.activities.EditImageActivity;

/**
 *
 * Provides the sticker pages, each a {@link RecyclerView} showing one sticker list.
 *
 */
public final class EditImagePagerAdapter extends PagerAdapter {

    /**
     * The activity supplies the contexts for inflating and for each sticker list, and is also
     * handed to every StickerAdapter.
     */
    public final EditImageActivity activity;

    public EditImagePagerAdapter(final EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count must stay in step with the switch in instantiateItem, where positions 0 to 12
        // each have their own case.
        return 13;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // The page is inflated with no parent and attach set to false, so it is added to the
        // container explicitly further down.
        final View layout =
                LayoutInflater.from(activity.getBaseContext())
                        .inflate(R.layout.editor_sticker_page, null,
                                false);
        final RecyclerView recyclerViewSticker =
                layout.findViewById(R.id.sticker_list);
        // A fixed size tells the list that its own size does not depend on the adapter's contents,
        // so content changes need not re-measure it.
        recyclerViewSticker.setHasFixedSize(true);
        // There are four columns per row, so a list of 10 stickers fills two full rows and two
        // cells of a third.
        recyclerViewSticker.setLayoutManager(new GridLayoutManager(activity.getApplicationContext(), 4));
        // Each position gets its own sticker list from StickerAssets, paired with the application
        // context and the activity. A position outside 0 to 12 would leave the list without an
        // adapter.
        switch (position) {
            case 0:
                recyclerViewSticker.setAdapter(
                        new StickerAdapter(
                                activity.getApplicationContext(),
                                StickerAssets.firstPageStickers(), activity));
                break;
            case 1:
                recyclerViewSticker.setAdapter(
                        new StickerAdapter(
                                activity.getApplicationContext(),
                                StickerAssets.secondPageStickers(), activity));
                break;
            case 2:
                recyclerViewSticker.setAdapter(
                        new StickerAdapter(
                        activity.getApplicationContext(),
                        StickerAssets.thirdPageStickers(), activity));
                break;
            case 3:
                recyclerViewSticker.setAdapter(
                        new StickerAdapter(
                                activity.getApplicationContext(),
                                StickerAssets.fourthPageStickers(), activity));
                break;
            case 4:
                recyclerViewSticker.setAdapter(
                        new StickerAdapter(
                                activity.getApplicationContext(),
                                StickerAssets.fifthPageStickers(), activity));
                break;
            case 5:
                recyclerViewSticker.setAdapter(
                        new StickerAdapter(
                                activity.getApplicationContext(),
                                StickerAssets.sixthPageStickers(), activity));
                break;
            case 6:
                recyclerViewSticker.setAdapter(
                        new StickerAdapter(
                                activity.getApplicationContext(),
                                StickerAssets.seventhPageStickers(), activity));
                break;
            case 7:
                recyclerViewSticker.setAdapter(
                        new StickerAdapter(
                                activity.getApplicationContext(),
                                StickerAssets.eighthPageStickers(), activity));
                break;
            case 8:
                recyclerViewSticker.setAdapter(
                        new StickerAdapter(
                                activity.getApplicationContext(),
                                StickerAssets.ninthPageStickers(), activity));
                break;
            case 9:
                recyclerViewSticker.setAdapter(
                        new StickerAdapter(
                                activity.getApplicationContext(),
                                StickerAssets.tenthPageStickers(), activity));
                break;
            case 10:
                recyclerViewSticker.setAdapter(
                        new StickerAdapter(
                                activity.getApplicationContext(),
                                StickerAssets.eleventhPageStickers(), activity));
                break;
            case 11:
                recyclerViewSticker.setAdapter(new StickerAdapter(
                        activity.getApplicationContext(),
                        StickerAssets.twelfthPageStickers(), activity));
                break;
            case 12:
                recyclerViewSticker.setAdapter(new StickerAdapter(
                        activity.getApplicationContext(),
                        StickerAssets.thirteenthPageStickers(), activity));
                break;
        }
        // The same view is added here and returned as the key, so destroyItem can cast the key
        // back to a view and isViewFromObject can compare it directly.
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        // The key is the page view returned by instantiateItem, so the cast holds and the removal
        // undoes the addView.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        // A page matches a key only when they are the same view object, because instantiateItem
        // returns the layout itself.
        return view.equals(object);
    }
}
