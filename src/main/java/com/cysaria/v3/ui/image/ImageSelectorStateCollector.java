/*
 * Collects the image selector's UI events for one fragment. A committed selection is passed as a
 * fresh ArrayList to the fragment's listener, and a size error is shown as a snackbar. Any other
 * event is ignored. Every emit returns Unit at once and never suspends.
 */
package com.cysaria.v3.ui.image;


import com.cysaria.v3.R;

import event.UiEvent;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ImageSelectorStateCollector implements FlowCollector {
    public final ImageSelectorFragment fragment;

    public ImageSelectorStateCollector(ImageSelectorFragment imageSelectorFragment) {
        this.fragment = imageSelectorFragment;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        UiEvent event = (UiEvent) obj;
        boolean isCommit = event instanceof CommitSelection;
        ImageSelectorFragment imageSelectorFragment = this.fragment;
        if (isCommit) {
            ImageSelectionListener imageSelectionListener = imageSelectorFragment.listener;
            // Without a listener the commit is dropped. Copying the paths gives the listener a
            // list of its own.
            if (imageSelectionListener != null) {
                imageSelectionListener.onImagesSelected(new ArrayList<>((Collection) ((CommitSelection) event).imagePaths));
            }
        } else if (event instanceof ImageSizeError) {
            ImageSizeError imageSizeError = (ImageSizeError) event;
            ImageSelectorFragment.Companion companion = ImageSelectorFragment.Companion;
            imageSelectorFragment.getClass();
            int messageRes;
            if (imageSizeError instanceof ImageTooLargeError) {
                messageRes = R.string.create_post_max_image_size_inspection;
            } else {
                if (!(imageSizeError instanceof ImageTooSmallError)) {
                    // A size error that is neither too large nor too small throws
                    // NoWhenBranchMatchedException, so any new ImageSizeError subclass needs a
                    // branch here.
                    throw new NoWhenBranchMatchedException();
                }
                messageRes = R.string.create_post_min_image_size_inspection;
            }
            // The message is formatted with height first, then width. The duration 0 is
            // Snackbar.LENGTH_LONG.
            com.google.android.material.snackbar.Snackbar.make(imageSelectorFragment.getBinding().getRoot(), imageSelectorFragment.getString(messageRes, Integer.valueOf(imageSizeError.getHeight()), Integer.valueOf(imageSizeError.getWidth())), 0).show();
        }
        return kotlin.Unit.INSTANCE;
    }
}
