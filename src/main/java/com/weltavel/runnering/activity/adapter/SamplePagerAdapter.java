/*
 * Pages through a list of image paths or URLs in a ViewPager. Each page is a new zoomable
 * PhotoView loaded by Glide with shared placeholder options. A tap sends the page position to the
 * callback.
 */
package com.weltavel.runnering.activity.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.screenshot.DeviceUtils;

import callback.AdapterCallback;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class SamplePagerAdapter extends PagerAdapter {

    private ArrayList<String> sDrawables;
    private Context           context;

    AdapterCallback mListener;

    /**
     * The list is kept by reference, and getCount reads its size each time.
     */
    public SamplePagerAdapter(Context context,ArrayList<String> imgUrlList) {
        this.sDrawables = imgUrlList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return sDrawables.size();
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        PhotoView photoView = new PhotoView(container.getContext());
        // substring(0, 4) needs each string to have at least four characters, or it throws. Both
        // branches load the image the same way.
        if (Build.VERSION.SDK_INT >= 29 && !sDrawables.get(position).substring(0, 4).contains("http")) {
            Uri.parse(sDrawables.get(position));
            Glide.with(context)
                    .load(sDrawables.get(position))
                    .apply(DeviceUtils.createPlaceholderOptions())
                    .into(photoView);
        } else {
            Glide.with(context)
                    .load(sDrawables.get(position))
                    .apply(DeviceUtils.createPlaceholderOptions())
                    .into(photoView);
        }
        // The callback is read when the tap happens, so setAdapterCallBack can be called after the
        // pages are built.
        photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                if (mListener != null) {
                    mListener.onItemClick(position,view);
                }
            }
        });

        // Now just add PhotoView to ViewPager and return it
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setAdapterCallBack(AdapterCallback callBack){
        mListener = callBack;
    }
}
