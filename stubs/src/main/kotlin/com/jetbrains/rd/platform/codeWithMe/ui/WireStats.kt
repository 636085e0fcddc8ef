// Stand-in for the host's wire statistics registry and its presentation: no wires are registered.
package com.jetbrains.rd.platform.codeWithMe.ui

class WireStats(val name: String, val bytesPerSecond: Long)

class WireStatsRegistryService {
  private val wires = java.util.concurrent.CopyOnWriteArrayList<WireStats>()

  fun getRegisteredWires(): List<WireStats> = wires

  companion object {
    private val instance = WireStatsRegistryService()
    fun getInstance(): WireStatsRegistryService = instance
  }
}

object WireStatsPresentationUtil {
  fun getWireStatsPresentableText(wires: List<WireStats>): String = wires.joinToString("; ") { "${it.name}: ${it.bytesPerSecond} B/s" }
}
