package com.cysaria.v3.ui.activity

import android.view.View
import android.widget.TextView
import com.cysaria.R
import app.ui.BaseViewHolder

abstract class ChatItemViewHolder(view: View) : BaseViewHolder(view) {
    /**
     * Every chat item layout needs a date view; without one this non-null property throws during
     * construction.
     */
    @JvmField val dateText: TextView = view.findViewById(R.id.date)

    /** Shows the chat item at [position]; by default as [bind] does. */
    open fun applyData(position: Int) = bind(position)
}
