// Stand-in for the host's Kernel: a coroutine context element holding its middleware.
package fleet.kernel

import fleet.kernel.rebase.KernelMiddleware
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class Kernel(val middleware: KernelMiddleware) : AbstractCoroutineContextElement(Kernel) {
  companion object : CoroutineContext.Key<Kernel>
}
