// Stand-in for the debugger's quick evaluation: the expression under the mouse while debugging; no debugger runs here.
package com.intellij.xdebugger.impl.evaluate.quick.common

import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.TextRange
import org.jetbrains.concurrency.Promise
import java.awt.Point

enum class ValueHintType { MOUSE_OVER_HINT, MOUSE_ALT_OVER_HINT, MOUSE_CLICK_HINT }

class ExpressionInfo(val textRange: TextRange)

class AbstractValueHint(private val info: Promise<ExpressionInfo?>?) {
  fun infoPromise(): Promise<ExpressionInfo?>? = info
}

interface QuickEvaluateHandler {
  fun isEnabled(project: Project, event: AnActionEvent): Boolean

  fun createValueHintAsync(project: Project, editor: Editor, point: Point, type: ValueHintType): AbstractValueHint
}
