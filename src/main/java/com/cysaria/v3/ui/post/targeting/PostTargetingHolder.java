/*
 * Wraps a GeneralAdapter in a single immutable public field named state.
 */
package com.cysaria.v3.ui.post.targeting;

import profile.GeneralAdapter;

public final class PostTargetingHolder {
    public final GeneralAdapter state;

    public PostTargetingHolder(GeneralAdapter generalAdapter) {
        this.state = generalAdapter;
    }
}
