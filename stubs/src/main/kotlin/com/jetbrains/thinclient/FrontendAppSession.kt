// Stand-in for the host's frontend application session: the first connected session, if any.
package com.jetbrains.thinclient

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rdclient.client.getFrontendSessions

val frontendAppSessionOrNull: ClientAppSession?
  get() = getFrontendSessions(ApplicationManager.getApplication()).firstOrNull()

val frontendAppSession: ClientAppSession
  get() = frontendAppSessionOrNull ?: throw IllegalStateException("No frontend session")
