// Stand-in for the host's PortPresentation: how a forwarded port is shown.
package com.jetbrains.rd.platform.codeWithMe.portForwarding

import javax.swing.Icon

interface PortPresentation {
  var name: String?
  var description: String?
  var icon: Icon?
  var tooltip: String?
}
