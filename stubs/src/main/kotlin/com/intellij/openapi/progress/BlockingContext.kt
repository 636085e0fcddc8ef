// Stand-in for the host's blockingContext: the blocking code runs at once in the caller's context.
package com.intellij.openapi.progress

suspend fun <T> blockingContext(action: () -> T): T = action()
