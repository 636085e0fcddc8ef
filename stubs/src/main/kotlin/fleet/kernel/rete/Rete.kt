// Stand-in for the host's Rete: the rule engine as a coroutine context element.
package fleet.kernel.rete

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class Rete : AbstractCoroutineContextElement(Rete) {
  companion object : CoroutineContext.Key<Rete>
}
