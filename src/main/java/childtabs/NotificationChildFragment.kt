package childtabs

/** A web page opened inside the Notifications tab. */
class NotificationChildFragment : ChildWebFragment()
