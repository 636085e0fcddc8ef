/*
 * Checks when the exit confirmation may show. By default it shows only off a remote dev host, and
 * the reverse holds once a monolith-running marker is set. The host property and the marker are
 * reset after each test.
 */
package com.jetbrains.rdserver.ide

import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class BackendSplitIdeLifecycleUiCustomizationTest {
  @AfterEach
  fun reset() {
    System.clearProperty("idea.remote.dev.host")
    BackendSplitIdeLifecycleUiCustomization.setMonolithRunning(null)
  }

  private fun canShow(remoteDevHost: Boolean): Boolean {
    System.setProperty("idea.remote.dev.host", remoteDevHost.toString())
    return BackendSplitIdeLifecycleUiCustomization().canShowExitConfirmation
  }

  @Test
  fun exitConfirmationOnlyOutsideTheRemoteHostUnlessTheMonolithRuns() {
    assertEquals(listOf(true, false), listOf(canShow(false), canShow(true)))
    // Setting a marker array, here of two zeros, flips both results.
    BackendSplitIdeLifecycleUiCustomization.setMonolithRunning(IntArray(2))
    assertEquals(listOf(false, true), listOf(canShow(false), canShow(true)))
  }
}
