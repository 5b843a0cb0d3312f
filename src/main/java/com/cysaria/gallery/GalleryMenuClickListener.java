/*
 * Handles clicks on the gallery's close and menu buttons by switching on the clicked view's id:
 * close finishes the activity, menu opens a popup.
 */
package com.cysaria.gallery;

import com.cysaria.R;
import android.view.View;
import android.widget.PopupMenu;

public final class GalleryMenuClickListener implements View.OnClickListener {
    public final GalleryActivity activity;

    public GalleryMenuClickListener(GalleryActivity galleryActivity) {
        this.activity = galleryActivity;
    }

    @Override
    public final void onClick(View view) {
        GalleryActivity galleryActivity = this.activity;
        int id = view.getId();
        if (id == R.id.closeButton) {
            galleryActivity.finish();
        } else {
            // Views with any other id are ignored.
            if (id != R.id.menuButton) {
                return;
            }
            // The popup is anchored to the clicked view, and its item clicks go to a
            // GalleryMenuItemListener bound to the same activity.
            PopupMenu popupMenu = new PopupMenu(galleryActivity, view);
            popupMenu.inflate(R.menu.gallery_menu);
            popupMenu.setOnMenuItemClickListener(new GalleryMenuItemListener(galleryActivity));
            popupMenu.show();
        }
    }
}
