// Stand-in for the host's Promise await: the value to come, awaited from a coroutine.
package org.jetbrains.concurrency

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * A rejected promise never resumes this stub; the platform's await throws its error.
 */
suspend fun <T> Promise<T>.await(): T = suspendCoroutine { continuation -> onSuccess { continuation.resume(it) } }
