// Stand-in for kotlinx.coroutines' CompletedExceptionally (internal there): a job's failed outcome.
package jobs

class ExceptionalCompletion(@JvmField val cause: Throwable, val handled: Boolean)
