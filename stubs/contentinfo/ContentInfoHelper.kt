package contentinfo

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo

// Stand-in for ContentInfoCompat's API 31 helper (shrunk): hands on to the platform builder.
object ContentInfoHelper {
    @JvmStatic
    fun newBuilder(clipData: ClipData, source: Int) = ContentInfo.Builder(clipData, source)

    @JvmStatic
    fun setLinkUri(builder: ContentInfo.Builder, uri: Uri?) {
        builder.setLinkUri(uri)
    }

    @JvmStatic
    fun setFlags(builder: ContentInfo.Builder, flags: Int) {
        builder.setFlags(flags)
    }

    @JvmStatic
    fun setExtras(builder: ContentInfo.Builder, extras: Bundle?) {
        builder.setExtras(extras)
    }
}
