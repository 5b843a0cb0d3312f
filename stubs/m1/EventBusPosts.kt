package m1

import org.greenrobot.eventbus.EventBus

// Stand-in under the shrunk name for EventBus.invokeSubscriber(PendingPost), package-private in the
// served EventBus: delivers a pending post through it by reflection.
fun EventBus.c(pendingPost: Any) {
    val method = EventBus::class.java.declaredMethods.first { it.name == "invokeSubscriber" && it.parameterTypes.size == 1 }
    method.isAccessible = true
    method.invoke(this, pendingPost)
}
