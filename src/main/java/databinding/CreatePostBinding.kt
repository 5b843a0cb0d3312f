package databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.cysaria.R

/** Binding of layout/create_post: the container the editor's stages are shown in. */
class CreatePostBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CreatePostBinding =
            CreatePostBinding(inflater.inflate(R.layout.create_post, null, false) as FrameLayout)
    }
}
