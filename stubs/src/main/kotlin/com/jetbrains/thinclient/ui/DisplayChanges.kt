// Stand-in for the host's display change listener: the stand-in reports no display change.
package com.jetbrains.thinclient.ui

import com.jetbrains.rd.util.lifetime.Lifetime

@Suppress("UNUSED_PARAMETER")
fun Lifetime.addDisplayChangeListener(listener: () -> Unit) {
}
