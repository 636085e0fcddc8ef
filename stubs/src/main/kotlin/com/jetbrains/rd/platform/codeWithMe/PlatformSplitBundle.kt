// Stand-in for the host's PlatformSplitBundle: the host's messages are not here, so a message is shown by its key.
package com.jetbrains.rd.platform.codeWithMe

object PlatformSplitBundle {
  /**
   * The params are ignored too, so no placeholder in the key is filled in, unlike a message
   * bundle, which formats them into the text it looks up.
   */
  fun message(key: String, vararg params: Any?): String = key
}
