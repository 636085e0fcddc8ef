// Stand-in for the host's CommonBundle: its texts are not here, so a message is its key.
package com.intellij

object CommonBundle {
  @JvmStatic
  fun message(key: String, vararg params: Any?): String = key
}
