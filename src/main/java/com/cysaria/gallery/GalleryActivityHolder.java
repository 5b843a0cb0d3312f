/*
 * Wraps a GalleryActivity reference in a holder whose field is set once at construction.
 */
package com.cysaria.gallery;

public final class GalleryActivityHolder {
    public final GalleryActivity activity;

    public GalleryActivityHolder(GalleryActivity galleryActivity) {
        this.activity = galleryActivity;
    }
}
