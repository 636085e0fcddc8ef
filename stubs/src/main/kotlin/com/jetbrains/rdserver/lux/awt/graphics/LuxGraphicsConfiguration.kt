// Stand-in for the host's LuxGraphicsConfiguration: the graphics configuration of a client's screen.
package com.jetbrains.rdserver.lux.awt.graphics

import java.awt.GraphicsConfiguration

abstract class LuxGraphicsConfiguration : GraphicsConfiguration()
