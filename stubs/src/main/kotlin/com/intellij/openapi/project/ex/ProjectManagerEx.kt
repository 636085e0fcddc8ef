// Stand-in for the host's ProjectManagerEx: the application's project manager, holding the open projects.
package com.intellij.openapi.project.ex

import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import java.util.concurrent.CopyOnWriteArrayList

class ProjectManagerEx : ProjectManager() {
  private val openProjects = CopyOnWriteArrayList<Project>()

  override fun getOpenProjects(): Array<Project> = openProjects.toTypedArray()

  fun openProject(project: Project): Boolean = openProjects.addIfAbsent(project)

  companion object {
    @JvmStatic fun getInstanceEx(): ProjectManagerEx = getInstance() as ProjectManagerEx
  }
}
