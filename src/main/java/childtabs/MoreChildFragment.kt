package childtabs

/** A web page opened inside the More tab. */
class MoreChildFragment : ChildWebFragment()
