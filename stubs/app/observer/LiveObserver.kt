package app.observer

// Stand-in for a shrunk CameraX observer that TaskRunner's kind 0 hands to its observable.
interface LiveObserver
