package views

import android.content.Intent
import com.cysaria.domain.model.Partner
import com.cysaria.v3.mvp.core.MvpView

interface ChatView : MvpView {
    /** The screen's intent; it names the partner ("id"). */
    fun getIntent(): Intent?

    fun showPartner(partner: Partner)

    fun updateInputVisibility()
}
