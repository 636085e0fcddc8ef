// Stand-in for the host's BackendOptionsManipulator: the remote-dev host's own VM options; the heap size set is kept.
package com.jetbrains.rdserver.diagnostics

object BackendOptionsManipulator {
  @Volatile
  var xmxValue: Int? = null
    private set

  fun shouldEditBundledVmOptions(): Boolean = false

  fun setXmxValue(value: Int) {
    xmxValue = value
  }
}
