package com.cysaria.v3.ui.post.info

import com.cysaria.domain.logic.UpdateLogic

/** Whether a post of the record type [recordTypeId] may carry feedback; no type allows none. */
fun UpdateLogic.isFeedbackAllowed(recordTypeId: Int?): Boolean =
    recordTypeId != null && recordTypeInfo.recordTypes.find { it.id == recordTypeId }?.allowFeedback == true
