// Stand-in for the host's LuxBackendLocalBinder extension point: binds Swing components of a Lux window to client-side controls.
package com.jetbrains.rdserver.lux.local

import com.jetbrains.rd.ide.model.LxLocalComponent
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import javax.swing.JComponent

enum class AcceptBehavior { DO_NOT_ACCEPT, ACCEPT, ACCEPT_SKIP_SUBTREE }

class BindingInfo(val localComponent: LxLocalComponent, val hostComponent: JComponent)

interface LuxBackendLocalBinder {
  fun accept(component: JComponent, adapter: LuxComponentAdapter): AcceptBehavior

  fun bind(lifetime: Lifetime, component: JComponent, adapter: LuxComponentAdapter): BindingInfo?
}
