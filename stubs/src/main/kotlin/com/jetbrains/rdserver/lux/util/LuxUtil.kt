// Stand-in for the host's Lux settings and model conversions.
package com.jetbrains.rdserver.lux.util

import com.jetbrains.rd.ide.model.LxGraphicsConfiguration
import java.awt.GraphicsConfiguration
import java.awt.GraphicsEnvironment

/** The flush check is an opt-in setting of the host, off when nothing sets it. */
fun isFlushCheckEnabled(): Boolean = false

/** Alarms that watch painting have nothing to watch without a display. */
fun isAlarmDisabled(): Boolean = GraphicsEnvironment.isHeadless()

/** The backend configuration of a client's screen: none without a client connection. */
fun fromModel(config: LxGraphicsConfiguration): GraphicsConfiguration? = null
