// Stand-in for the host's LuxBackendLocalBindingManager: no local component binders run without a client.
package com.jetbrains.rdserver.lux.local

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter

object LuxBackendLocalBindingManager {
  fun bindLocalComponentsIfNeeded(lifetime: Lifetime, adapter: LuxComponentAdapter) {
  }
}
