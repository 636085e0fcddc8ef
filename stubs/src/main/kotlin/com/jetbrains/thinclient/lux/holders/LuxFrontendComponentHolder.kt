// Stand-in for the host's holder of a remote Lux component and the panel showing it.
package com.jetbrains.thinclient.lux.holders

import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel

class LuxFrontendComponentHolder(val panel: LuxFrontendPanel)
