/*
 * Checks the validationFailure code that PostTemplateModel gives for drafts of type 0 and type 1;
 * null means the draft passes.
 */
package com.cysaria.v3.mvp.model

import com.cysaria.v3.mvp.model.PostTemplateModel.Companion.INVALID_BODY
import com.cysaria.v3.mvp.model.PostTemplateModel.Companion.INVALID_CAR_DETAILS
import com.cysaria.v3.mvp.model.PostTemplateModel.Companion.INVALID_FEEDBACK
import com.cysaria.v3.mvp.model.PostTemplateModel.Companion.INVALID_RECORD_TYPE
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PostTemplateModelTest {
    private val carPost = PostTemplateModel(1, 7L, body = "Oil changed", recordTypeId = 2)

    @Test
    fun validationCodes() {
        assertNull(PostTemplateModel(0, -1L, photoUrls = listOf("/a.jpg")).validationFailure)
        assertEquals(INVALID_BODY, PostTemplateModel(0, -1L).validationFailure)
        // An empty type-0 draft gets INVALID_BODY, but an empty type-1 draft with car id -1 gets
        // INVALID_CAR_DETAILS instead.
        assertEquals(INVALID_CAR_DETAILS, PostTemplateModel(1, -1L).validationFailure)
        // Text without photos is a body; what is missing is the record type.
        assertEquals(INVALID_RECORD_TYPE, carPost.copy(recordTypeId = null).validationFailure)
        // With feedback enabled, provided and satisfied, a feedback body alone still fails; adding
        // a company on the next line makes the draft pass.
        assertEquals(INVALID_FEEDBACK, carPost.copy(feedbackEnabled = true, feedbackProvided = true, feedbackSatisfied = true, feedbackBody = "Fine").validationFailure)
        assertNull(carPost.copy(feedbackEnabled = true, feedbackProvided = true, feedbackSatisfied = true, feedbackBody = "Fine", feedbackCompany = "Garage").validationFailure)
    }
}
