// Stand-in for the host's LifetimedService: a service with a lifetime as long as the process.
package com.jetbrains.rd.platform.util.idea

import com.jetbrains.rd.util.lifetime.Lifetime

abstract class LifetimedService {
  protected val serviceLifetime: Lifetime = Lifetime.Eternal
}
