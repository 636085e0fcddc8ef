// Stand-in for the host's ToolWindowViewModelListener.
package com.intellij.ui.viewModel.extraction

import com.intellij.util.messages.Topic

interface ToolWindowViewModelListener {
  fun toolWindowsChanged()

  companion object {
    @JvmField
    val TOPIC: Topic<ToolWindowViewModelListener> = Topic(ToolWindowViewModelListener::class.java)
  }
}
