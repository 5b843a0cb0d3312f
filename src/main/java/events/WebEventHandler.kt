package events

import errors.ErrorListener

/** [kind] picks what [target] is: 15 is the web fragment whose web view holds this listener. */
class WebEventHandler(val kind: Int, val target: Any) : ErrorListener
