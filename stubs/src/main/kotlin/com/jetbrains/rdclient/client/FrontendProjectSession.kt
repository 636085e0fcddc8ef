// Stand-in for the host's frontend project session: the project's protocol is its service.
package com.jetbrains.rdclient.client

import com.intellij.openapi.project.Project
import com.jetbrains.rd.framework.IProtocol

class FrontendProjectSession(val project: Project)

val Project.frontendProjectSession: FrontendProjectSession get() = FrontendProjectSession(this)

val FrontendProjectSession.protocolModel: IProtocol
  get() = project.getService(IProtocol::class.java) ?: throw IllegalStateException("The project has no protocol")
