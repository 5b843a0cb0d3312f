package viewer

import androidx.viewbinding.ViewBinding

/** A page of the gallery pager: the binding of its photo. */
class GalleryOrientation(val binding: ViewBinding)
