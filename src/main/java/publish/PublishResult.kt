package publish

/**
 * The end of one background publication: result 0 is success, 2 failure; typeId and carId name
 * the post (typeId 2 and carId -1 for a snap).
 */
data class PublishResult(
    val result: Int,
    val typeId: Int,
    val carId: Long,
)
