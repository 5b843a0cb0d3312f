package publish

/**
 * The end of one background publication: status 0 is success; type and carId name the post (type
 * 2 and carId -1 for a snap).
 */
data class PublishResult(
    val status: Int,
    val type: Int,
    val carId: Long,
)
