/*
 * One-shot layout listener that gives a gallery image viewer its swipe handler, built from the
 * root view plus a dismiss action and a fade action.
 */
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
        // Removing itself first keeps later layout passes from creating another handler.
        root.removeOnLayoutChangeListener(this);
        GalleryImageViewer galleryImageViewer = this.viewer;
        // If the viewer has no host, dismissing does nothing.
        kotlin.jvm.functions.Function0<kotlin.Unit> dismissAction = () -> { com.cysaria.gallery.GalleryActivityHolder host = galleryImageViewer.getHost(); if (host != null) host.activity.finish(); return kotlin.Unit.INSTANCE; };
        // With height 1000, a translation of 500 gives 1 - 500/2000 = 0.75; beyond 1000 the value
        // drops under 0.5 and is clamped there.
        kotlin.jvm.functions.Function2<Float, Integer, kotlin.Unit> moveAction = (translation, height) -> { root.setAlpha(Math.max(1 - Math.abs(translation) / (height * 2), 0.5f)); return kotlin.Unit.INSTANCE; };
        galleryImageViewer.swipeToDismissHandler = new swipe.SwipeToDismissHandler(root, dismissAction, moveAction);
    }
}
