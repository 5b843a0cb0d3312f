/*
 * Wraps a source flow so that collecting it routes each value through a mapping collector chosen
 * by type, placed in front of the caller's collector. Type 0 uses the selected-images mapper, 1
 * the post mapper, 2 and 3 the two feedback mappers, and any other type the targeting mapper. Each
 * collect call collects the source again through a new mapper.
 */
package com.cysaria.v3.ui.image;

import com.cysaria.v3.ui.post.PostFlowMapper;
import com.cysaria.v3.ui.post.feedback.FeedbackFlowMapper;
import com.cysaria.v3.ui.post.feedback.FeedbackStateMapper;
import com.cysaria.v3.ui.post.targeting.TargetingFlowMapper;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class PostFlowRouter implements Flow {
    public final int type;
    public final Flow source;

    public PostFlowRouter(Flow source, int type) {
        this.type = type;
        this.source = source;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // The type is fixed at construction. An unknown value such as 7 goes to the targeting
        // mapper rather than failing.
        switch (this.type) {
            case 0:
                SelectedImagesFlowMapper selectedImagesFlowMapper = new SelectedImagesFlowMapper(flowCollector);
                // Every branch returns the source call's result, whether suspended or complete.
                return this.source.collect(selectedImagesFlowMapper, continuation);
            case 1:
                PostFlowMapper postFlowMapper = new PostFlowMapper(flowCollector);
                return this.source.collect(postFlowMapper, continuation);
            case 2:
                FeedbackFlowMapper feedbackFlowMapper = new FeedbackFlowMapper(flowCollector);
                return this.source.collect(feedbackFlowMapper, continuation);
            case 3:
                FeedbackStateMapper feedbackStateMapper = new FeedbackStateMapper(flowCollector);
                return this.source.collect(feedbackStateMapper, continuation);
            default:
                TargetingFlowMapper targetingFlowMapper = new TargetingFlowMapper(flowCollector);
                return this.source.collect(targetingFlowMapper, continuation);
        }
    }
}
