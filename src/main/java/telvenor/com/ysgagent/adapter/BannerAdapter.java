/*
 * Feeds banner pages to an EnchantedViewPager. Each page inflates activity_main into the
 * container, is tagged with ENCHANTED_VIEWPAGER_POSITION plus its index, and is removed again in
 * destroyItem. instantiateItem returns the page view itself as the key object, and
 * isViewFromObject matches it by identity. When the list is non-empty, the context must be an
 * Activity, because instantiateItem casts it to post work to the UI thread.
 */
package telvenor.com.ysgagent.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.tiagosantos.enchantedviewpager.EnchantedViewPagerAdapter;

import java.util.List;

import telvenor.com.ysgagent.R;
import telvenor.com.ysgagent.model.Model_Banner;

public class BannerAdapter extends EnchantedViewPagerAdapter {
    public LayoutInflater inflater;
    public Context mContext;
    public List<Model_Banner> images;

    public BannerAdapter(Context context,
                         List<Model_Banner> images) {
        super(images);
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        this.images = images;
    }


    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes the pager treat every page as gone after
        // notifyDataSetChanged, so all pages are destroyed and rebuilt.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the same View it added to the
        // container.
        return view == object;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        View enchantedView = inflater.inflate(R.layout.activity_main, container, false);

        // Guards the get call; with an empty list nothing is logged or requested.
        if (images.size() > 0) {
            Log.e("imageSlider: ", images.get(position).getBannerFileName());

            ((Activity)mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The request is built but never attached to a target view
                    Glide.with(mContext)
                            .load(images.get(position).getBannerFileName())
                            .centerCrop()
                            .placeholder(R.drawable.header);
                }
            });
        }

        enchantedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The tag has no separator; for example, position 2 gives "ENCHANTED_VIEWPAGER_POSITION2".
        enchantedView.setTag("ENCHANTED_VIEWPAGER_POSITION" + position);
        // The page must be added to the container here, and destroyItem later removes this same
        // view.
        container.addView(enchantedView);

        return enchantedView;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the View returned by instantiateItem, which makes this cast valid.
        container.removeView((View) object);
    }
}
