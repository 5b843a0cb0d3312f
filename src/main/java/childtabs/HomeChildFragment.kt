package childtabs

/** A web page opened inside the Home tab (and the Chats tab). */
class HomeChildFragment : ChildWebFragment()
