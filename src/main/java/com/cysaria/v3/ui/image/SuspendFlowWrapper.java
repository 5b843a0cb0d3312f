/*
 * Wraps a source flow so that collecting it places a collector chosen by type in front of the
 * caller's collector. Type 0 maps through CameraItemFlowMapper, and any other type uses
 * ForwardingFlowCollector.
 */
package com.cysaria.v3.ui.image;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SuspendFlowWrapper implements Flow {
    public final int type;
    public final Flow source;

    public SuspendFlowWrapper(Flow source, int type) {
        this.type = type;
        this.source = source;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Any nonzero type takes the forwarding branch, not only 1.
        switch (this.type) {
            case 0:
                CameraItemFlowMapper cameraItemFlowMapper = new CameraItemFlowMapper(flowCollector);
                // The source call's result, suspended or not, is passed on.
                return this.source.collect(cameraItemFlowMapper, continuation);
            default:
                ForwardingFlowCollector forwardingFlowCollector = new ForwardingFlowCollector(flowCollector);
                return this.source.collect(forwardingFlowCollector, continuation);
        }
    }
}
