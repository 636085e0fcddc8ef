// Stand-in for the host's direct (Lux) transfer check: no component is sent to a client as pixels here.
package com.jetbrains.rdserver.lux.util

import java.awt.Component

@Suppress("UnusedReceiverParameter")
fun Component.isUnderDirectTransfer(): Boolean = false
