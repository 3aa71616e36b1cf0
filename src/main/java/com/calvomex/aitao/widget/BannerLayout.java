/*
 * Shows swipeable banner images, one ViewPager page per url, through an adapter created in the
 * constructor that reads the urls field directly. setViewUrls swaps the list and notifies the
 * adapter. Since getItemPosition always answers POSITION_NONE, every existing page is destroyed
 * and rebuilt from the new list. Each page is an ImageView loaded by Picasso, and a tap on it
 * reports the page position to the listener.
 */
package com.calvomex.aitao.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calvomex.aitao.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipeable banner: one page per image url; a tap on a page reports its position.
 */
public class BannerLayout extends ViewPager {

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Kept by reference, not copied, so later edits to the caller's list show up on the next
     * adapter refresh.
     */
    private List<String> urls = new ArrayList<>();
    private OnBannerItemClickListener onBannerItemClickListener;

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Loads with the view's own context: the banner also runs under tao's Application, where App is absent.
                if (!TextUtils.isEmpty(urls.get(position)))
                    Picasso.with(getContext()).load(urls.get(position)).placeholder(R.mipmap.icon_default_banner).error(R.mipmap.icon_default_banner).into(imageView);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the field at tap time, so a listener set after the pages were
                        // built still receives the tap.
                        onBannerItemClickListener.onItemClick(position);
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the exact view that instantiateItem returned, which isViewFromObject
                // treats as the page's key.
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
    }

    public void setViewUrls(List<String> urls) {
        this.urls = urls;
        getAdapter().notifyDataSetChanged();
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        onBannerItemClickListener = listener;
    }
}
