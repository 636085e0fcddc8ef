// Stand-in for the host's ProjectManagerEx: no project is open.
package com.intellij.openapi.project.ex

import com.intellij.openapi.project.Project

class ProjectManagerEx {
  fun getOpenProjects(): Array<Project> = emptyArray()

  companion object {
    private val instance = ProjectManagerEx()
    @JvmStatic fun getInstanceEx(): ProjectManagerEx = instance
  }
}
