// Stand-in for the host's one- and two-sided text diff viewers.
package com.intellij.diff.tools.util.side

import com.intellij.diff.FrameDiffTool
import com.intellij.diff.util.Side
import com.intellij.openapi.editor.Editor

abstract class OnesideTextDiffViewer : FrameDiffTool.DiffViewer {
  abstract val editor: Editor
}

abstract class TwosideTextDiffViewer : FrameDiffTool.DiffViewer {
  abstract val currentSide: Side
  abstract val currentEditor: Editor
}
