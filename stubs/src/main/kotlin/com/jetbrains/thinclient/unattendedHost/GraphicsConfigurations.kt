// Stand-in for the host's mapping of a display configuration to its protocol model.
package com.jetbrains.thinclient.unattendedHost

import com.jetbrains.rd.ide.model.LxGraphicsConfiguration
import java.awt.GraphicsConfiguration

fun GraphicsConfiguration.toModel(): LxGraphicsConfiguration = LxGraphicsConfiguration(defaultTransform.scaleX)
