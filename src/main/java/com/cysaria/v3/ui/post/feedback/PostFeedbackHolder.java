/*
 * Wraps a FeedbackState in a single immutable public field named state.
 */
package com.cysaria.v3.ui.post.feedback;

import feedbackstate.FeedbackState;

public final class PostFeedbackHolder {
    public final FeedbackState state;

    public PostFeedbackHolder(FeedbackState feedbackState) {
        this.state = feedbackState;
    }
}
