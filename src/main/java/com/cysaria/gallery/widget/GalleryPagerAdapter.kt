/*
 * Pages a list of image urls in a ViewPager. Each page inflates a gallery image layout into the
 * pager, starts a Glide load into its photo view, and is kept as a GalleryOrientation holding that
 * binding, which isViewFromObject and destroyItem read back.
 */
package com.cysaria.gallery.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import databinding.GalleryImageBinding
import viewer.GalleryOrientation

/** One zoomable page per image url; [onPrimaryPage] is told the page shown now. */
class GalleryPagerAdapter(
    private val urls: List<String?>,
    private val onPrimaryPage: (position: Int, page: GalleryOrientation) -> Unit,
) : PagerAdapter() {
    override fun getCount() = urls.size

    override fun isViewFromObject(view: View, page: Any) = (page as GalleryOrientation).binding.root === view

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // attachToRoot is true, so the page is already in the container when instantiateItem
        // returns.
        val binding = GalleryImageBinding.inflate(LayoutInflater.from(container.context), container, true)
        Glide.with(binding.photoView).load(urls[position]).into(binding.photoView)
        return GalleryOrientation(binding)
    }

    override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
        container.removeView((page as GalleryOrientation).binding.root)
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, page: Any) {
        onPrimaryPage(position, page as GalleryOrientation)
    }
}
