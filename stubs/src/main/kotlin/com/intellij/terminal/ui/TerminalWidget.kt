// Stand-in for the host's TerminalWidget and its access to the tty connector, given once it is set.
package com.intellij.terminal.ui

import com.jediterm.terminal.TtyConnector
import java.util.function.Consumer

class TtyConnectorAccessor {
  var ttyConnector: TtyConnector? = null
    set(value) {
      field = value
      if (value != null) pending.toList().also { pending.clear() }.forEach { it.accept(value) }
    }
  private val pending = ArrayList<Consumer<TtyConnector>>()

  fun executeWithTtyConnector(consumer: Consumer<TtyConnector>) {
    ttyConnector?.let { consumer.accept(it) } ?: pending.add(consumer)
  }
}

interface TerminalWidget {
  val ttyConnectorAccessor: TtyConnectorAccessor

  val ttyConnector: TtyConnector?
    get() = ttyConnectorAccessor.ttyConnector
}
