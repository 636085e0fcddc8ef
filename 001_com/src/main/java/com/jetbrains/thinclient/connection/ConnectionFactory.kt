package com.jetbrains.thinclient.connection

import com.intellij.platform.split.connection.Z.U.I
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.annotations.ApiStatus
import java.net.URI

@ApiStatus.Internal
@ApiStatus.Experimental
interface ConnectionFactory {
  fun isSupported(uri: URI): Boolean

  fun connect(scope: CoroutineScope): I

  companion object
}
