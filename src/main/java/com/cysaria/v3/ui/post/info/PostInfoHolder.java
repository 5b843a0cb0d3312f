/*
 * Wraps an InfoState in a single immutable public field named state.
 */
package com.cysaria.v3.ui.post.info;

import infostate.InfoState;

public final class PostInfoHolder {
    public final InfoState state;

    public PostInfoHolder(InfoState infoState) {
        this.state = infoState;
    }
}
