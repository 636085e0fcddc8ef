// Stand-in for the host's usage statistics consent: no consent is given.
package com.intellij.internal.statistic.persistence

class UsageStatisticsPersistenceComponent {
  /**
   * Always false here; the platform returns the user's choice about sending usage statistics.
   */
  fun isAllowed(): Boolean = false

  companion object {
    private val instance = UsageStatisticsPersistenceComponent()
    @JvmStatic fun getInstance(): UsageStatisticsPersistenceComponent = instance
  }
}
