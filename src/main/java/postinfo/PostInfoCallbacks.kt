package postinfo

import com.cysaria.domain.api.dto.response.RecordType

/** A record-type row of the post's info stage: what a tap on it (ClickDispatcher's kind 13) selects. */
interface PostInfoCallbacks {
    val onRecordTypeSelected: (RecordType) -> Unit
}
