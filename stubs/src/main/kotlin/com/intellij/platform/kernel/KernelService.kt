// Stand-in for the host's KernelService: the application's kernel and its rule engine.
package com.intellij.platform.kernel

import fleet.kernel.Kernel
import fleet.kernel.rete.Rete

interface KernelService {
  val kernel: Kernel
  val rete: Rete
}
