// Stand-in for the host's frontend sessions: the client sessions connected to a backend, those that hold a request executor
// for it; a session's protocol is its service.
package com.jetbrains.rdclient.client

import com.intellij.openapi.application.Application
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsUtil
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor

fun getFrontendSessions(application: Application): List<ClientAppSession> = ArrayList<ClientAppSession>().also { result ->
  ClientSessionsUtil.forEachSession(application, ClientKind.ALL) { if (it.getService(FrontendAsyncRequestExecutor::class.java) != null) result += it }
}

fun ClientAppSession.getProtocol(): IProtocol = protocol

val ClientAppSession.protocol: IProtocol @JvmName("protocolOf") get() = getService(IProtocol::class.java) ?: throw IllegalStateException("The session has no protocol")

fun Application.getFrontendSessionOrNull(): ClientAppSession? = getFrontendSessions(this).firstOrNull()
