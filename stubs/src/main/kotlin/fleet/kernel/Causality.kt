// Stand-in for the host's kernel clock: no database is bound in the stand-in (see DbContext), so there is no clock to read or wait for.
package fleet.kernel

import com.jetbrains.rhizomedb.DbContext
import fleet.util.CompressedVectorClock
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class TimedOutWaitingForClockException(message: String) : Exception(message)

class Transactor : AbstractCoroutineContextElement(Transactor) {
  companion object : CoroutineContext.Key<Transactor>
}

class ClientClock(private val clock: CompressedVectorClock) {
  fun compressed(): CompressedVectorClock = clock
}

fun db(): DbContext = throw IllegalStateException("No database is bound")

/** Waits until the local database has seen [this] clock; the stand-in's has nothing to wait for. */
suspend fun CompressedVectorClock.await() {}
