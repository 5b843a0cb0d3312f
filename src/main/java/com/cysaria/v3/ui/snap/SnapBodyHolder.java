/*
 * Wraps a PublishLogicFactory in a single immutable public field named state.
 */
package com.cysaria.v3.ui.snap;

import com.cysaria.v3.ui.post.body.PublishLogicFactory;

public final class SnapBodyHolder {
    public final PublishLogicFactory state;

    public SnapBodyHolder(PublishLogicFactory publishLogicFactory) {
        this.state = publishLogicFactory;
    }
}
