// Stand-in for the host's LuxHostConnection: a client's connection that mirrors backend windows.
package com.jetbrains.rdserver.lux.services

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.jetbrains.rdserver.lux.adapter.LuxGraphicsAdapter

interface LuxHostConnection {
  val lifetime: Lifetime
  val session: ClientAppSession?
  fun bindAdapter(lifetime: Lifetime, adapter: LuxComponentAdapter, model: LxPanel): LuxGraphicsAdapter
}
