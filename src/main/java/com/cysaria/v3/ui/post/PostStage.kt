package com.cysaria.v3.ui.post

import com.shedi.androidkit.navigation.FragmentNavigationItem

/**
 * A stage of the post editor for one post type and car; its name is the tag of its fragment.
 */
sealed class PostStage(name: String) : FragmentNavigationItem(name) {
    abstract val postType: Int
    abstract val carId: Long

    data class Body(override val postType: Int, override val carId: Long) : PostStage("Body")

    data class Info(override val postType: Int, override val carId: Long) : PostStage("Info")

    data class Feedback(override val postType: Int, override val carId: Long) : PostStage("Feedback")

    data class Targeting(override val postType: Int, override val carId: Long) : PostStage("Targeting")

    data class PublishDetails(override val postType: Int, override val carId: Long) : PostStage("PublishDetails")

    data class Progress(override val postType: Int, override val carId: Long) : PostStage("Progress")

    data class Blocked(override val postType: Int, override val carId: Long) : PostStage("Blocked")
}
