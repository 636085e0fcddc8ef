// Stand-in for the host's CliResult: the exit code and message of a command line.
package com.intellij.ide

class CliResult(val exitCode: Int, val message: String?) {
  companion object {
    @JvmField
    val OK: CliResult = CliResult(0, null)
  }
}
