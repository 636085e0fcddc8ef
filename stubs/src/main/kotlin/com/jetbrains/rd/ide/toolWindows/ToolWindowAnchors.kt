// Stand-in for the host's conversion of protocol tool-window positions.
package com.jetbrains.rd.ide.toolWindows

import com.intellij.openapi.wm.ToolWindowAnchor
import com.jetbrains.ide.model.uiautomation.BePosition

fun toIdeaAnchor(position: BePosition): ToolWindowAnchor = ToolWindowAnchor.valueOf(position.name)
