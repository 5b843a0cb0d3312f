package app.ui

/** An adapter whose rows a list decoration reads, such as the chat's day header. */
interface ItemAdapterDelegate
