package com.jetbrains.rdserver.vfs

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal val logger: Logger = logger<BackendVirtualFileExtrasSynchronizer>()

/**
 * Collects this flow in [scope], cancelling the previous [action] when a new value arrives.
 */
internal fun <T> Flow<T>.collectLatestIn(scope: CoroutineScope, action: suspend (T) -> Unit) {
  scope.launch {
    collectLatest(action)
  }
}
