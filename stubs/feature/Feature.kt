// Stand-in for a shrunk library's feature flag (an API feature known by name), as app/ui/util reads it.
package feature

interface Feature {
    val name: String
}
