/*
 * Copies the text of a feedback form field into the view model's saved state whenever an edit
 * finishes, with the index given at construction choosing the saved-state key. Index 0 writes the
 * feedback input and any other index writes the company field. Only afterTextChanged does
 * anything; the before and during callbacks and the private report helpers are empty.
 */
package com.cysaria.v3.ui.post.feedback;

import android.text.Editable;
import android.text.TextWatcher;


public final class PostFeedbackTextWatcher implements TextWatcher {
    /**
     * Chooses the saved-state key this watcher writes: 0 means feedback input, any other value
     * means company.
     */
    public final int index;
    public final PostFeedbackFragment fragment;

    public PostFeedbackTextWatcher(PostFeedbackFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    private final void reportBeforeChange(int start, int count, int newCount, CharSequence s) {
    }

    private final void reportChange(int start, int count, int newCount, CharSequence s) {
    }

    private final void reportAfterChange(int start, int count, int newCount, CharSequence s) {
    }

    private final void reportEditEvent(int start, int count, int newCount, CharSequence s) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        switch (index) {
            case 0: {
                PostFeedbackFragment.Companion placeholderOwner = PostFeedbackFragment.Companion;
                PostFeedbackViewModel viewModel = fragment.getViewModel();
                // String.valueOf turns a null Editable into the text "null" rather than throwing.
                String valueOf = String.valueOf(editable);
                viewModel.savedState.set("savedState_feedbackInput", valueOf);
                break;
            }
            // Any index other than 0, not only 1, lands here.
            default: {
                PostFeedbackFragment.Companion placeholderOwner2 = PostFeedbackFragment.Companion;
                PostFeedbackViewModel viewModel2 = fragment.getViewModel();
                String valueOf2 = String.valueOf(editable);
                viewModel2.savedState.set("savedState_company", valueOf2);
                break;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int newCount) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int newCount) {
    }
}
