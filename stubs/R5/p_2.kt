// Stand-in for Kotlin's two-argument function type under its shrunk name.
package R5

typealias p_2<P1, P2, R> = (P1, P2) -> R
