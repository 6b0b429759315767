/*
 * Pages through a list of image URLs for a highlight's details screen, one image per page. Each
 * page inflates a layout and hands its image view to the shared image loader, which fetches the
 * image asynchronously with memory and disk caching. The page is then added to the pager's
 * container. The inflated view is the page's key: destroyItem removes it and isViewFromObject
 * matches it. Saved pager state is discarded and nothing is restored.
 */
package app.highlights.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brilatec.android.elaraby.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import android.support.v4.view.PagerAdapter;

public class HighlightImagePagerAdapter extends PagerAdapter {

    public final ImageLoader imageLoader;
    public final DisplayImageOptions displayOptions;

    public ArrayList<String> imageUrls;
    public LayoutInflater inflater;

    public HighlightImagePagerAdapter(Context context, ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
        inflater = LayoutInflater.from(context);

        // One loader and one set of options are built per adapter and reused for every page.
        imageLoader = ImageLoader.getInstance();
        DisplayImageOptions.Builder displayOptionsBuilder = new DisplayImageOptions.Builder();
        displayOptionsBuilder.cacheInMemory(true);
        displayOptionsBuilder.cacheOnDisk(true);
        displayOptionsBuilder.considerExifParams(true);
        // RGB_565 uses two bytes per pixel instead of four, halving bitmap memory at the cost of
        // alpha and some colour depth.
        displayOptionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
        displayOptions = displayOptionsBuilder.build();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The list is read live, so after imageUrls changes the pager only sees it once
        // notifyDataSetChanged is called.
        return imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.highlight_details_image_item_list, view, false);
        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.highlight_details_image);

        imageLoader.displayImage(imageUrls.get(position), imageView, displayOptions);

        view.addView(imageLayout, 0);

        // The returned view is the key the pager later passes to destroyItem and isViewFromObject.
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
