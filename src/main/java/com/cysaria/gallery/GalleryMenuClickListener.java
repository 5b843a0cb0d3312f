package com.cysaria.gallery;

import android.view.View;
import android.widget.PopupMenu;

/**
 * One view id closes the gallery and another opens the overflow menu. Clicks from any other view
 * are ignored.
 */
public final class GalleryMenuClickListener implements View.OnClickListener {
    public final GalleryActivity activity;

    public GalleryMenuClickListener(GalleryActivity galleryActivity) {
        this.activity = galleryActivity;
    }

    @Override
    public final void onClick(View view) {
        GalleryActivity galleryActivity = this.activity;
        int id = view.getId();
        if (id == 2131296544) {
            galleryActivity.finish();
        } else {
            if (id != 2131296553) {
                return;
            }
            // A fresh popup is built on every click, anchored to the clicked view.
            PopupMenu popupMenu = new PopupMenu(galleryActivity, view);
            popupMenu.inflate(2131623939);
            popupMenu.setOnMenuItemClickListener(new GalleryMenuItemListener(galleryActivity));
            popupMenu.show();
        }
    }
}
