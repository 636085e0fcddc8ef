// Stand-in for the host's panel showing a remote Lux window.
package com.jetbrains.thinclient.lux.swing

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.lux.rendering.LuxRendererListener
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.JPanel

open class LuxFrontendPanel : JPanel() {
  /** The id of the remote component this panel shows; none is bound to the stand-in panel. */
  val luxId: Long? = null

  /** Told of each signal the panel's adapter receives from or sends to the backend. */
  interface LuxComponentSignalListener {
    fun signalReceived(name: String, value: Any?)

    fun signalSent(name: String, value: Any?)
  }

  val rendererListeners: MutableList<LuxRendererListener> = CopyOnWriteArrayList()

  fun addRendererListener(lifetime: Lifetime, listener: LuxRendererListener) {
    rendererListeners.add(listener)
    lifetime.onTermination { rendererListeners.remove(listener) }
  }

  /** Asks the host to repaint the window; no host is connected to the stand-in, so no repaint comes and [onRepainted] is not called. */
  fun forceHostToRepaint(onRepainted: () -> Unit) {}
}
