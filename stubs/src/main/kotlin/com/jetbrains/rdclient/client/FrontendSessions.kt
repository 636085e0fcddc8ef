// Stand-in for the host's frontend sessions: none are connected; a session's protocol is its service.
package com.jetbrains.rdclient.client

import com.intellij.openapi.application.Application
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.framework.IProtocol

fun getFrontendSessions(application: Application): List<ClientAppSession> = emptyList()

fun ClientAppSession.getProtocol(): IProtocol = protocol

val ClientAppSession.protocol: IProtocol @JvmName("protocolOf") get() = getService(IProtocol::class.java) ?: throw IllegalStateException("The session has no protocol")

fun Application.getFrontendSessionOrNull(): ClientAppSession? = getFrontendSessions(this).firstOrNull()
