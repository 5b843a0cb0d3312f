package dimens

import android.content.Context
import com.cysaria.R

/** The spacing between the image attachments of a post, in pixels. */
fun Context.getDimensionOrZero(): Int = resources.getDimensionPixelSize(R.dimen.post_attachment_spacing)
