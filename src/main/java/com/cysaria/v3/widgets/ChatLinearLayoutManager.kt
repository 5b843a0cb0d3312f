package com.cysaria.v3.widgets

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The chat's list layout. The messages change under the list as a whole (notifyDataSetChanged), so
 * no predictive item animations are run on them.
 */
class ChatLinearLayoutManager(context: Context, orientation: Int) : LinearLayoutManager(context, orientation, false) {
    override fun supportsPredictiveItemAnimations(): Boolean = false
}
