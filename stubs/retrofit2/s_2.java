package retrofit2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

// Stand-in for the shrunk name of Retrofit's KotlinExtensions, which Kotlin code cannot call with
// an explicit continuation: each member hands on to the real suspend function.
final class s_2 {
  private s_2() {}

  static Object b(Call<Object> call, Continuation<Object> continuation) {
    return KotlinExtensions.await(call, continuation);
  }

  @SuppressWarnings("unchecked")
  static Object c(Call<Unit> call, Continuation<?> continuation) {
    return KotlinExtensions.awaitUnit(call, (Continuation<? super Unit>) continuation);
  }

  static Object r(Throwable error, Continuation<?> continuation) {
    return KotlinExtensions.suspendAndThrow(error, continuation);
  }
}
