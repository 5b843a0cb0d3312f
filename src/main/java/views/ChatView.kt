package views

import android.content.Intent
import com.cysaria.domain.model.Partner
import com.cysaria.v3.mvp.core.MvpView

interface ChatView : MvpView {
    /** The intent that opened the chat; its "id" is the partner's. */
    fun getIntent(): Intent

    /** Shows who the partner is. */
    fun showPartner(data: Partner)

    /** Shows the messages again, and the input only while writing is allowed. */
    fun updateInputVisibility()
}
