// Stand-in for the host's RemoteApiProviderService: the stand-in has no remote side, so a remote API is never resolved.
package com.intellij.platform.kernel.rpc

import kotlinx.coroutines.awaitCancellation
import kotlin.reflect.KClass

object RemoteApiProviderService {
  suspend fun <T : Any> resolve(klass: KClass<T>): T = awaitCancellation()
}
