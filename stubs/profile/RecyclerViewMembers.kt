package profile

import android.view.ViewConfiguration
import androidx.core.view.ViewConfigurationCompat
import androidx.recyclerview.widget.RecyclerView

// Stand-ins for RecyclerView's private scroll factors that its merged fling target reads under
// their shrunk names X0 and W0.

val RecyclerView.X0: Float
    get() = ViewConfigurationCompat.getScaledVerticalScrollFactor(ViewConfiguration.get(context), context)

val RecyclerView.W0: Float
    get() = ViewConfigurationCompat.getScaledHorizontalScrollFactor(ViewConfiguration.get(context), context)
