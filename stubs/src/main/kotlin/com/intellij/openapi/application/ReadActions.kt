// Stand-in for the host's read actions: the stand-in has no write actions, so a read runs at once.
package com.intellij.openapi.application

suspend fun <T> readAction(action: () -> T): T = action()

suspend fun <T> readActionBlocking(action: () -> T): T = action()

/**
 * Runs in the caller's thread without any lock here, unlike the platform, which runs it under the
 * write lock.
 */
suspend fun <T> writeAction(action: () -> T): T = action()

suspend fun <T> writeIntentReadAction(action: () -> T): T = action()
