/*
 * Builds a FrontendKernelService on its own coroutine scope and checks two things: its kernel uses
 * a FollowerKernelMiddleware, and it exposes a rete. The scope is cancelled at the end so nothing
 * launched on it outlives the test.
 */
package com.intellij.platform.kernel.frontend.split

import fleet.kernel.rebase.FollowerKernelMiddleware
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class FrontendKernelServiceTest {
  @Test
  fun kernelFollowsTheRemoteOneThroughAFollowerMiddleware() {
    // SupervisorJob keeps one failing child from cancelling the rest of the scope.
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    val service = FrontendKernelService(scope)
    assertTrue(service.kernel.middleware is FollowerKernelMiddleware)
    assertNotNull(service.rete)
    scope.cancel()
  }
}
