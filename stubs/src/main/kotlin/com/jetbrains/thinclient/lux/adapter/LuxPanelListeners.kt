// Stand-in for the host's Lux panel listeners that report a panel's moves and parents to the host; no host listens here.
package com.jetbrains.thinclient.lux.adapter

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import java.awt.event.ComponentAdapter
import java.awt.event.HierarchyEvent
import java.awt.event.HierarchyListener

class LuxPanelResizeListener(val panel: LuxFrontendPanel) : ComponentAdapter()

class LuxPanelParentListener(val lifetime: Lifetime, val panel: LuxFrontendPanel) : HierarchyListener {
  override fun hierarchyChanged(e: HierarchyEvent) {}
}
