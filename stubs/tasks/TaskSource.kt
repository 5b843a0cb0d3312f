package tasks

// Stand-in for a Play services task completion source (shrunk), as handed to a remote call.
class TaskSource
