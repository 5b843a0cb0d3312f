/*
 * Writes a switch's checked state into the publish-details view model's saved state, with the
 * index given at construction choosing the key. Index 0 writes isPublic and any other value writes
 * isCommentsEnabled. The view model is fetched from the fragment's delegate on every change rather
 * than held here.
 */
package com.cysaria.v3.ui.post.publish;

import android.widget.CompoundButton;


public final class PostPublishSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int index;
    public final PostPublishDetailsFragment fragment;

    public PostPublishSwitchListener(PostPublishDetailsFragment postPublishDetailsFragment, int i) {
        this.index = i;
        this.fragment = postPublishDetailsFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (index) {
            case 0: {
                PostPublishDetailsFragment.Companion logger = PostPublishDetailsFragment.Companion;
                PostPublishDetailsViewModel viewModel = (PostPublishDetailsViewModel) fragment.postViewModelDelegate.getValue();
                Boolean checked = Boolean.valueOf(isChecked);
                viewModel.savedState.set("savedState_isPublic", checked);
                break;
            }
            // Any index other than 0, not only 1, lands here.
            default: {
                PostPublishDetailsFragment.Companion logger2 = PostPublishDetailsFragment.Companion;
                PostPublishDetailsViewModel viewModel2 = (PostPublishDetailsViewModel) fragment.postViewModelDelegate.getValue();
                Boolean checked2 = Boolean.valueOf(isChecked);
                viewModel2.savedState.set("savedState_isCommentsEnabled", checked2);
                break;
            }
        }
    }
}
