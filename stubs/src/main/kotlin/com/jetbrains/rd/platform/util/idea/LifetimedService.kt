// Stand-in for the host's LifetimedService: a service with a lifetime of its own.
package com.jetbrains.rd.platform.util.idea

import com.jetbrains.rd.util.lifetime.LifetimeDefinition

abstract class LifetimedService {
  protected val serviceLifetime: LifetimeDefinition = LifetimeDefinition()
}
