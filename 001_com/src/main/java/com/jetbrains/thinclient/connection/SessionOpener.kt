/*
 * Opens one session through SessionManager. open looks up the table for its index and hands it to
 * SessionManager.openSession with the key. It also passes a callback that gives that index back
 * through release. It throws when flags already exist and label is nonzero, and it stores a
 * two-element flag array when a.Z() returns null.
 */
package com.jetbrains.thinclient.connection

import com.intellij.ide.Z.a

internal class SessionOpener(private val outer: SessionManager, private val index: Int, private val key: String) {
  private var label = 0

  suspend fun open() {
    if (FlagHolder.getFlags() != null && label != 0) {
      throw IllegalStateException(illegalStateMessage)
    }
    val tableSlot = outer.tableFor(index)
    // The callback releases the same index used for the table lookup, so the slot looked up is the
    // one returned.
    SessionManager.openSession(outer, tableSlot, key) { releaseSlot(outer, index) }
    if (a.Z() == null) {
      FlagHolder.setFlags(arrayOfNulls<String>(2))
    }
  }
  companion object {
    // Decodes the message character by character with a position-dependent key.
    private val illegalStateMessage: String = run {
      val cs = "".toCharArray()
      var i = 0
      do {
        val c = cs[i]
        val k = when (i % 7) {
          0 -> 123
          1 -> 10
          2 -> 114
          3 -> 46
          4 -> 113
          5 -> 72
          else -> 50
        }
        cs[i] = (c.code xor (9 xor k)).toChar()
        i++
      } while (cs.size > i)
      String(cs).intern()
    }

    private fun releaseSlot(r: SessionManager, i: Int) {
      r.release(i)
    }
  }
}
