package com.cysaria.v3.ui.image;

import com.cysaria.v3.ui.post.PostFlowMapper;
import com.cysaria.v3.ui.post.feedback.FeedbackFlowMapper;
import com.cysaria.v3.ui.post.feedback.FeedbackStateMapper;
import com.cysaria.v3.ui.post.targeting.TargetingFlowMapper;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Routes one source flow through a mapper chosen by type. 0 is selected images, 1 post, 2
 * feedback, 3 feedback state, and any other value targeting.
 */
public final class PostFlowRouter implements Flow {
    public final int type;
    public final Flow source;

    public PostFlowRouter(Flow source, int type) {
        this.type = type;
        this.source = source;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Unknown types fall to the targeting mapper, so a new mapper needs its own case before
        // the default.
        switch (this.type) {
            case 0:
                SelectedImagesFlowMapper selectedImagesFlowMapper = new SelectedImagesFlowMapper(flowCollector);
                this.source.collect(selectedImagesFlowMapper, continuation);
                // Every branch ignores the source call's return value and reports suspension.
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 1:
                PostFlowMapper postFlowMapper = new PostFlowMapper(flowCollector);
                this.source.collect(postFlowMapper, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 2:
                FeedbackFlowMapper feedbackFlowMapper = new FeedbackFlowMapper(flowCollector);
                this.source.collect(feedbackFlowMapper, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 3:
                FeedbackStateMapper feedbackStateMapper = new FeedbackStateMapper(flowCollector);
                this.source.collect(feedbackStateMapper, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            default:
                TargetingFlowMapper targetingFlowMapper = new TargetingFlowMapper(flowCollector);
                this.source.collect(targetingFlowMapper, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
    }
}
