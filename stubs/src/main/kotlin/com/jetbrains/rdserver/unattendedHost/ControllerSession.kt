// Stand-in for the host's controller session of the application: none is connected here.
package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.Application
import com.intellij.openapi.client.ClientAppSession

val Application.controllerSessionOrNull: ClientAppSession?
  get() = null

val Application.controllerSession: ClientAppSession
  get() = checkNotNull(controllerSessionOrNull) { "No controller session is connected" }
