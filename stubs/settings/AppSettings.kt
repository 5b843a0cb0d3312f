package settings

// Stand-in for a shrunk settings owner whose registrar takes a runner.
interface AppSettings {
    val registrar: Any?
}
