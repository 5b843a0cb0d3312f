package errors

/** Listens to a web view's load errors; the web view only holds it. */
interface ErrorListener
