// Stand-in for the host's client application session: a holder of per-client services.
package com.intellij.openapi.client

import com.intellij.openapi.components.ComponentManager

interface ClientAppSession : ComponentManager
