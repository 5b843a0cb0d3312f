package event

/** An event a view model emits for its screen to act on once. */
interface UiEvent
