// Stand-in for the host's mapping of a display configuration to its protocol model.
package com.jetbrains.thinclient.unattendedHost

import com.jetbrains.rd.ide.model.LxRect
import com.jetbrains.rd.ide.model.RemoteGraphicsConfigurationModel
import java.awt.GraphicsConfiguration

fun GraphicsConfiguration.toModel(): RemoteGraphicsConfigurationModel {
  val transform = defaultTransform
  return RemoteGraphicsConfigurationModel(LxRect(bounds.x, bounds.y, bounds.width, bounds.height), transform.scaleX, transform.scaleY)
}
