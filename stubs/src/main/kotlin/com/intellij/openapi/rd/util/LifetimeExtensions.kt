// Stand-in for the host's lifetime of an application or project: here they live as long as the process.
package com.intellij.openapi.rd.util

import com.intellij.openapi.components.ComponentManager
import com.jetbrains.rd.util.lifetime.Lifetime

@Suppress("UnusedReceiverParameter")
val ComponentManager.lifetime: Lifetime
  get() = Lifetime.Eternal
