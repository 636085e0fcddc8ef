// Stand-in for the host's ProjectProtocol: a project's protocol is its service; a project without a connection has none.
package com.jetbrains.thinclient.protocol

import com.intellij.openapi.project.Project
import com.jetbrains.rd.framework.IProtocol

object ProjectProtocol {
  fun modelRoot(project: Project): IProtocol =
    project.getService(IProtocol::class.java) ?: throw IllegalStateException("The project has no protocol")
}
