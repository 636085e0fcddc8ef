// Stand-in for the host's UserManager: the guests and followers of a shared project; nobody joins here.
package com.intellij.cwm.plugin.common.users

import com.intellij.openapi.project.Project
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableSet

class UserManager {
  val hasGuests: Property<Boolean> = Property(false)
  val followers: ViewableSet<String> = ViewableSet()

  companion object {
    private val managers = java.util.WeakHashMap<Project, UserManager>()

    @JvmStatic
    fun getInstance(project: Project): UserManager = synchronized(managers) { managers.getOrPut(project) { UserManager() } }
  }
}
