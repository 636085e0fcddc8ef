// Stand-in for the debugger's supports: none are registered here.
package com.intellij.xdebugger.impl

import com.intellij.xdebugger.impl.evaluate.quick.common.QuickEvaluateHandler

abstract class DebuggerSupport {
  abstract val quickEvaluateHandler: QuickEvaluateHandler

  companion object {
    @JvmStatic
    fun getDebuggerSupports(): List<DebuggerSupport> = emptyList()
  }
}
