/*
 * ViewPager page-change listener holding a container and a position, whose callbacks all end in
 * empty bodies, so scrolls, selections and state changes produce no effect.
 */
package com.cysaria.gallery.widget;

import android.view.ViewGroup;

public final class GalleryPageSlot implements androidx.viewpager.widget.ViewPager.OnPageChangeListener {
    public final ViewGroup container;
    public final int position;

    public GalleryPageSlot(ViewGroup viewGroup, int position) {
        this.position = position;
        this.container = viewGroup;
    }

    // Intentionally does nothing.
    public final void onPageScrolled(int yCoordinate) {
    }

    // Intentionally does nothing.
    public final void onPageSelected(int yCoordinate) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The three-argument scroll callback forwards only the page index to the single-argument
        // overload.
        onPageScrolled(position);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
