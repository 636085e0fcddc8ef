// Stand-in for the host's SaveAndSyncHandler: counts the refreshes it is asked to schedule (there are no files to refresh).
package com.intellij.ide

import java.util.concurrent.atomic.AtomicInteger

class SaveAndSyncHandler {
  val scheduledRefreshes = AtomicInteger()

  fun scheduleRefresh() {
    scheduledRefreshes.incrementAndGet()
  }

  class SaveTask(@JvmField val forceSavingAllSettings: Boolean)

  companion object {
    private val instance = SaveAndSyncHandler()

    @JvmStatic
    fun getInstance(): SaveAndSyncHandler = instance
  }
}
