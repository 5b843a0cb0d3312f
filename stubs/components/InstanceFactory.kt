package components

// Stand-in for Firebase's ComponentFactory (shrunk): builds one component from the container.
interface InstanceFactory {
    fun create(container: DependencyContainer): Any?
}
