/*
 * Mutable presentation of a forwarded port, with name, description, icon and tooltip all unset
 * until assigned.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortPresentation
import javax.swing.Icon

internal class PortPresentationImpl : PortPresentation {
  override var name: String? = null
  override var description: String? = null
  override var icon: Icon? = null
  override var tooltip: String? = null
}
