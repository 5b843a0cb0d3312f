package childtabs

/** A web page opened inside the Feed tab. */
class FeedChildFragment : ChildWebFragment()
