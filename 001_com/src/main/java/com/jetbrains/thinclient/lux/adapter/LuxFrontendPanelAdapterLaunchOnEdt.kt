/*
 * Wraps a callback so it can be invoked as a suspend call.
 */
package com.jetbrains.thinclient.lux.adapter

import kotlinx.coroutines.CoroutineScope

internal class LuxFrontendPanelAdapterLaunchOnEdt(private val runnable: () -> Unit) {
  suspend operator fun invoke(scope: CoroutineScope) {
    // Runs inline in the caller's coroutine without using the scope.
    runnable()
  }
}
