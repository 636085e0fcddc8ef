// Stand-in for the host's kernel helpers: a kernel and rule engine put into the coroutine context of a body.
package com.intellij.platform.kernel.util

import fleet.kernel.Kernel
import fleet.kernel.rebase.InstructionSet
import fleet.kernel.rebase.KernelMiddleware
import fleet.kernel.rebase.KernelRpcSerialization
import fleet.kernel.rete.Rete
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

val kernelRpcSerialization: KernelRpcSerialization = KernelRpcSerialization()

val commonInstructionSet: InstructionSet = InstructionSet()

suspend fun withKernel(middleware: KernelMiddleware, body: suspend CoroutineScope.() -> Unit) {
  withContext(Kernel(middleware) + Rete()) { body() }
}

object ReadTracker {
  /** Nothing is read through the stand-in's kernel, so there are no reads to track. */
  fun subscribeForChanges() {
  }
}
