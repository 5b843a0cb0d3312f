package com.cysaria.v3.ui.post.info;

import callback.ErrorCallback;

public final class FlowArrayProvider implements ErrorCallback {
    public final kotlinx.coroutines.flow.f_2[] flows;

    @Override
    public Object invoke() {
        return new Object[flows.length];
    }

    public FlowArrayProvider(kotlinx.coroutines.flow.f_2[] flows) {
        this.flows = flows;
    }
}
