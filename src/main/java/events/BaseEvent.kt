package events

/** The event type every screen base subscribes to, so that each can register with the event bus. */
open class BaseEvent
