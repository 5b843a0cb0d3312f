package handlers

import android.view.View
import com.cysaria.v3.ui.post.info.widget.PostInfoHeaderView

/** Clicks in the post info header; kind 15, the only one built, is the publish date button. */
class HeaderClickListener(private val kind: Int, private val header: PostInfoHeaderView) : View.OnClickListener {
    override fun onClick(v: View?) {
        header.fragment.requestPickDate()
    }
}
