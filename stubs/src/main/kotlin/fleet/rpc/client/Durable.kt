// Stand-in for the host's durable: runs the body in its own scope; the stand-in has no connection to renew.
package fleet.rpc.client

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

suspend fun <T> durable(body: suspend CoroutineScope.() -> T): T = coroutineScope { body() }
