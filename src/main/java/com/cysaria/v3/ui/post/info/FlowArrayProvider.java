/*
 * On each invoke, returns a new Object array sized to the number of flows held, with every slot
 * null, for the caller to fill.
 */
package com.cysaria.v3.ui.post.info;

import callback.ErrorCallback;

public final class FlowArrayProvider implements ErrorCallback {
    public final kotlinx.coroutines.flow.Flow[] flows;

    @Override
    public Object invoke() {
        return new Object[flows.length];
    }

    public FlowArrayProvider(kotlinx.coroutines.flow.Flow[] flows) {
        this.flows = flows;
    }
}
