// Stand-in for the host's tool window tab refresh: the stand-in shows no tool windows.
package com.jetbrains.rd.platform.codeWithMe.toolWindow

import com.intellij.openapi.project.Project

fun updateAllToolWindowTabs(project: Project) {}
