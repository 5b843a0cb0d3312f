package app.util2

// Stand-in for Play services' dynamite loader thread, which only holds a context class loader.
class DynamiteThread(name: String, group: ThreadGroup) : Thread(group, name)
