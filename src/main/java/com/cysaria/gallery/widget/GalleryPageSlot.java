package com.cysaria.gallery.widget;

import android.view.ViewGroup;

/**
 * Pairs a page container with its position. Both scroll callbacks ignore their argument.
 */
public final class GalleryPageSlot {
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
}
