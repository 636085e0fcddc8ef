// Stand-in for the host's protocol of a client session: one per session, with no client connected to it.
package com.jetbrains.rdserver.core

import com.intellij.openapi.client.ClientSession
import com.intellij.openapi.util.Key
import com.jetbrains.rd.framework.IProtocol

private val PROTOCOL_KEY = Key.create<IProtocol>("session protocol")

val ClientSession.protocol: IProtocol
  get() = synchronized(this) {
    getUserData(PROTOCOL_KEY) ?: object : IProtocol {
      override val name: String = "Protocol of ${clientId.value}"
    }.also { putUserData(PROTOCOL_KEY, it) }
  }

/** The protocol a project session's models live in: its application session's. */
val ClientSession.protocolModel: IProtocol
  get() = protocol
