/*
 * Starts a follower kernel in the given scope and publishes its kernel and rete through two
 * deferreds, which the getters block on. The init block launches undispatched, so if withKernel
 * does not suspend before completing the deferreds, both are ready when the constructor returns. A
 * child coroutine keeps the remote kernel connection running while read tracking subscribes for
 * changes.
 */
package com.intellij.platform.kernel.frontend.split

import com.intellij.platform.kernel.KernelService
import com.intellij.platform.kernel.rpc.RemoteApiProviderService
import com.intellij.platform.kernel.util.ReadTracker
import com.intellij.platform.kernel.util.commonInstructionSet
import com.intellij.platform.kernel.util.kernelRpcSerialization
import com.intellij.platform.kernel.util.withKernel
import fleet.kernel.Kernel
import fleet.kernel.rebase.FollowerKernelMiddleware
import fleet.kernel.rebase.RemoteKernel
import fleet.kernel.rebase.encoder
import fleet.kernel.rebase.remoteKernelConnection
import fleet.kernel.rete.Rete
import fleet.rpc.client.durable
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

internal class FrontendKernelService(val coroutineScope: CoroutineScope) : KernelService {

  private val kernelDeferred = CompletableDeferred<Kernel>()

  private val reteDeferred = CompletableDeferred<Rete>()

  /**
   * runBlocking blocks the calling thread until init completes the deferred.
   */
  override val kernel: Kernel
    get() = runBlocking { kernelDeferred.await() }

  override val rete: Rete
    get() = runBlocking { reteDeferred.await() }

  init {
    val serialization = kernelRpcSerialization
    // UNDISPATCHED runs the block on the constructing thread up to its first suspension.
    coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
      val middleware = FollowerKernelMiddleware(
        serialization,
        commonInstructionSet.encoder(),
      )
      withKernel(middleware) {
        // The kernel and rete come from the context that withKernel installs; !! throws if either
        // is missing.
        kernelDeferred.complete(coroutineContext[Kernel]!!)
        reteDeferred.complete(coroutineContext[Rete]!!)
        // coroutineScope keeps withKernel open until both children finish.
        coroutineScope {
          launch {
            durable {
              val kernelInitialized = CompletableDeferred<Unit>()
              remoteKernelConnection(
                kernelInitialized,
                RemoteApiProviderService.resolve(RemoteKernel::class),
                serialization,
                commonInstructionSet
              )
              kernelInitialized.await()
            }
          }
          ReadTracker.subscribeForChanges()
        }
      }
    }
  }
}
