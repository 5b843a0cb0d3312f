package com.cysaria.gallery.widget;

import android.view.View;

public final class SwipeDismissLayoutListener implements View.OnLayoutChangeListener {
    public final GalleryImageViewer viewer;

    public SwipeDismissLayoutListener(GalleryImageViewer galleryImageViewer) {
        this.viewer = galleryImageViewer;
    }

    // Installs the swipe-to-dismiss handler once the view has been laid out.
    @Override
    public final void onLayoutChange(View root, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removing the listener first means the handler is created only for the first layout, not
        // on every later one.
        root.removeOnLayoutChangeListener(this);
        GalleryImageViewer galleryImageViewer = this.viewer;
        GalleryImageViewer$setUpSwipeToDismiss$2$1 dismissAction = new GalleryImageViewer$setUpSwipeToDismiss$2$1(galleryImageViewer);
        GalleryImageViewer$setUpSwipeToDismiss$2$2 moveAction = new GalleryImageViewer$setUpSwipeToDismiss$2$2(root);
        // The dismiss callback targets the viewer, while the move callback acts on the laid-out
        // root view.
        galleryImageViewer.swipeDismissHandler = new swipe.SwipeDismissHandler(root, dismissAction, moveAction);
    }
}
