// Stand-in for the host's readAction: the stand-in has no read/write lock, so the action just runs.
package com.intellij.openapi.application

suspend fun <T> readAction(action: () -> T): T = action()
