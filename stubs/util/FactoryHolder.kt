package util

// Stand-in for a shrunk holder of a fragment factory.
interface FactoryHolder {
    val factory: Any?
}
