// Stand-in for the host's panel showing a remote Lux window.
package com.jetbrains.thinclient.lux.swing

import javax.swing.JPanel

open class LuxFrontendPanel : JPanel()
