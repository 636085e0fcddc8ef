package com.intellij.platform.split.connection.j.U

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.j.j.j.Z

/** The host's answer to a transport offered for a client: refused ([H]) or taken ([u]). */
sealed class S

/**
 * S is sealed, so H and u are the only answers and a when over them can be exhaustive.
 */
class H : S()

class u : S()

/** Offers a transport to the host for a client over a join link; null when no answer came. */
object R {
  /**
   * Callers must handle null, the case where no answer came.
   */
  @JvmStatic
  fun Z(clientId: ClientId, link: String, transport: Z): S? = null
}
