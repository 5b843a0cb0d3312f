/*
 * Wraps a TaggedDelegate in a single immutable public field named state.
 */
package com.cysaria.v3.ui.post.publish;

import app.wrap.TaggedDelegate;

public final class PostPublishHolder {
    public final TaggedDelegate state;

    public PostPublishHolder(TaggedDelegate taggedDelegate) {
        this.state = taggedDelegate;
    }
}
