/*
 * Runnable that changes the visibility of the gallery binding's overlay, with the mode fixed at
 * construction selecting which branch runs.
 */
package com.cysaria.gallery;

import android.view.View;

public final class GalleryVisibilityRunnable implements Runnable {
    // 0 shows the header view, any other value hides it.
    public final int mode;
    public final GalleryActivity activity;
    public final viewbinding.GalleryBinding binding;

    public GalleryVisibilityRunnable(GalleryActivity galleryActivity, viewbinding.GalleryBinding binding, int mode) {
        this.mode = mode;
        this.activity = galleryActivity;
        this.binding = binding;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Mode 0 makes the overlay visible only once the activity reports initialized;
                // before that it leaves visibility untouched.
                if (activity.initialized) {
                    binding.getOverlay().setVisibility(View.VISIBLE);
                    return;
                }
                return;
            default:
                // Other modes hide the overlay only while the activity is still uninitialized;
                // after initialization they do nothing.
                if (activity.initialized) {
                    return;
                }
                binding.getOverlay().setVisibility(View.GONE);
                return;
        }
    }
}
