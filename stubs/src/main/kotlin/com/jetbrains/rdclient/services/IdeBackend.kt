// Stand-in for the host's per-project backend connection of the thin client.
package com.jetbrains.rdclient.services

import com.intellij.openapi.project.Project
import com.jetbrains.rd.framework.IProtocol

class IdeBackend(val protocol: IProtocol) {
  companion object {
    fun getInstance(project: Project): IdeBackend =
      project.getService(IdeBackend::class.java) ?: throw IllegalStateException("No backend for ${project.name}")
  }
}
