// Stand-in for the host's plain-call spelling of a session's protocol model.
package com.jetbrains.rdserver.core

import com.intellij.openapi.client.ClientSession
import com.jetbrains.rd.framework.IProtocol

fun getProtocolModel(session: ClientSession): IProtocol = session.protocolModel
