/*
 * Receives a boolean activity result for the gallery: false shows a long toast with the
 * storage-permission-denied message, while true saves the activity's current item locally.
 */
package com.cysaria.gallery;

import com.cysaria.R;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.cysaria.v3.model.GalleryContent;

public final class GalleryResultCallback implements ActivityResultCallback<Object> {
    public final GalleryActivity activity;

    public GalleryResultCallback(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object completion) {
        GalleryActivity galleryActivity = this.activity;
        // The result must be a Boolean; any other type fails this cast with ClassCastException.
        boolean booleanValue = ((Boolean) completion).booleanValue();
        if (!booleanValue) {
            Toast.makeText(galleryActivity, R.string.gallery_storage_permission_denied, Toast.LENGTH_LONG).show();
        } else {
            GalleryContent.Item item = galleryActivity.currentItem;
            // With no current item, a true result does nothing.
            if (item != null) {
                galleryActivity.saveImageLocally(item);
            }
        }
    }
}
