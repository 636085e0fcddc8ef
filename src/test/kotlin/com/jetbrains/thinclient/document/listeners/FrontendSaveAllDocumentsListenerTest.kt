/*
 * Clears the static initialized flag and calls beforeRefresh while the listener is uninitialized.
 * It then expects that creating a listener ends the uninitialized state.
 */
package com.jetbrains.thinclient.document.listeners

import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class FrontendSaveAllDocumentsListenerTest {
  @Test
  fun requestsWaitUntilTheListenerIsCreated() {
    FrontendSaveAllDocumentsListener.initialized = false
    assertTrue(FrontendSaveAllDocumentsListener.isUninitialized)
    beforeRefresh()
    FrontendSaveAllDocumentsListener()
    assertFalse(FrontendSaveAllDocumentsListener.isUninitialized)
  }
}
