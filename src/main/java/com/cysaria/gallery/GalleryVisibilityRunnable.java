package com.cysaria.gallery;

import android.view.View;

/**
 * Changes the header only when the activity state agrees with the request; otherwise it does
 * nothing.
 */
public final class GalleryVisibilityRunnable implements Runnable {
    // 0 shows the header view, any other value hides it.
    public final int mode;
    public final GalleryActivity activity;
    public final viewbinding.GalleryBinding headerListener;

    public GalleryVisibilityRunnable(GalleryActivity galleryActivity, viewbinding.GalleryBinding dayHeaderListener, int mode) {
        this.mode = mode;
        this.activity = galleryActivity;
        this.headerListener = dayHeaderListener;
    }

    @Override
    public final void run() {
        viewbinding.GalleryBinding dayHeaderListener = this.headerListener;
        GalleryActivity galleryActivity = this.activity;
        switch (this.mode) {
            // Shows the header only if the activity is already initialized.
            case 0:
                if (galleryActivity.initialized) {
                    dayHeaderListener.getOverlay().setVisibility(View.VISIBLE);
                    return;
                }
                return;
            default:
                // Hides the header (GONE) only while the activity is not yet initialized.
                if (galleryActivity.initialized) {
                    return;
                }
                dayHeaderListener.getOverlay().setVisibility(View.GONE);
                return;
        }
    }
}
