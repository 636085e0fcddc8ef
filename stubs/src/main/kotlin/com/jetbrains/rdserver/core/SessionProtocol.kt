// Stand-in for the host's protocol of a client session: a fresh protocol that no client is connected to.
package com.jetbrains.rdserver.core

import com.intellij.openapi.client.ClientSession
import com.jetbrains.rd.framework.IProtocol

val ClientSession.protocol: IProtocol
  get() = object : IProtocol {
    override val name: String = "Protocol of ${clientId.value}"
  }
