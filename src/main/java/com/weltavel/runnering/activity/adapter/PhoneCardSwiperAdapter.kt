/*
 * Supplies carousel pages, one full-size image view per item. Each view is created in
 * instantiateItem, loaded from imageUrl with Glide and added to the pager. It is returned as the
 * page's key object and removed again in destroyItem. A tap passes that page's item to the
 * caller's callback.
 */
package com.weltavel.runnering.activity.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide

class PhoneCardSwiperAdapter(
    private val items: List<PhoneCardSwiperItem>,
    private val onItemClick: (PhoneCardSwiperItem) -> Unit
) : PagerAdapter() {

    override fun getCount(): Int = items.size

    /**
     * The key object is the page view itself, so identity comparison is enough.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = items[position]
        val iv = AppCompatImageView(container.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            adjustViewBounds = true
            // FIT_XY stretches the image to fill the page and ignores its aspect ratio.
            scaleType = ImageView.ScaleType.FIT_XY
            setOnClickListener { onItemClick(item) }
        }
        Glide.with(container.context)
            .load(item.imageUrl)
            .into(iv)
        container.addView(iv)
        return iv
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
