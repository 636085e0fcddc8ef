// Stand-in for the host's telemetry span: runs the action, records nothing.
package com.intellij.platform.diagnostic.telemetry.impl

suspend fun <T> span(name: String, action: suspend () -> T): T = action()
