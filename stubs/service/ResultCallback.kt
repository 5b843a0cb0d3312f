package service

import android.os.Binder
import tasks.TaskSource

// Stand-in for a Play services result callback binder (shrunk) that completes a task source.
class ResultCallback(val taskSource: TaskSource) : Binder()
