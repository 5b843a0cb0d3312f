package com.cysaria.v3.content.adapter

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.cysaria.R

/** A choice of the "+" sheet: its caption and icon. */
data class AddContentItem(@StringRes val title: Int, @DrawableRes val icon: Int)

/** The sheet's choices: a blog post, a snap, and a car offer on the site. */
object AddContentItems {
    val first = AddContentItem(R.string.add_content_post, R.drawable.ic_add_post)
    val second = AddContentItem(R.string.add_content_snap, R.drawable.ic_add_snap)
    val third = AddContentItem(R.string.add_content_offer, R.drawable.ic_add_offer)
}
