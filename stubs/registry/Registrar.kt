package registry

import util.ActionRunner

// Stand-in for a shrunk registrar of runners.
fun interface Registrar {
    fun register(runner: ActionRunner)
}
