// Stand-in for the host's thin client session service.
package com.jetbrains.thinclient.connection.session

class SessionService {
  fun interface Starter {
    fun start(): Boolean
  }

  /** The stand-in starts no session. */
  fun getStarter(): Starter = Starter { false }
}
