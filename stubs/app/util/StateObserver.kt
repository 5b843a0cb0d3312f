package app.util

// Stand-in for a shrunk CameraX state observer that TaskRunner's kind 1 hands to its observable.
interface StateObserver
