// Stand-in for the host's ForwardedPort.
package com.jetbrains.rd.platform.codeWithMe.portForwarding

interface ForwardedPort {
  val targetPortNumber: Int
  val counterpartPortNumber: Int?
  val labels: Set<String>
  val configuration: PortConfiguration
  val presentation: PortPresentation
}
