package l6

// Stand-in for WorkManager's generational-id helper (shrunk): i(spec) is the spec's id and generation.
object d_2 {
    @JvmStatic
    fun i(workSpec: l1.a_2.WorkSpec): Pair<String, Int> = workSpec.id to workSpec.generation
}
