// Stand-in for the host's CustomInstallPathHelper: there is no install folder to check here.
package com.jetbrains.rdserver.unattendedHost

object CustomInstallPathHelper {
  fun checkPath() {
  }
}
