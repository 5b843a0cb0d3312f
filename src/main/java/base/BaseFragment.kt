package base

/** A fragment of the image picker: the graph injects it when it attaches, and it binds its view lazily. */
abstract class BaseFragment : D5.b_2()
