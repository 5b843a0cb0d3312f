package o0

import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

// Stand-in for androidx.webkit's WebViewProviderFactory as the shrunk build kept it: the features
// d, the statics and the converter.
interface a_2 {
    fun d(): Array<String>

    fun getStatics(): StaticsBoundaryInterface

    fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface
}
