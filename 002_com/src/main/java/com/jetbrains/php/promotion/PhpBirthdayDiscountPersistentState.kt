/*
 * Keeps, as an application-level service, when the discount notification may next appear and how
 * often it has appeared. State goes to its own XML file with roaming disabled, so it is not
 * synced, and statistics are not reported.
 */
package com.jetbrains.php.promotion

import com.intellij.openapi.components.BaseState
import com.intellij.openapi.components.RoamingType
import com.intellij.openapi.components.SimplePersistentStateComponent
import com.intellij.openapi.components.State
import com.intellij.openapi.components.Storage
import com.intellij.openapi.components.service

@State(
  name = "PhpBirthdayDiscountPersistentState",
  storages = [
    Storage(value = "php.birthday.discount.xml", roamingType = RoamingType.DISABLED),
  ],
  reportStatistic = false
)
internal class PhpBirthdayDiscountPersistentState :
  SimplePersistentStateComponent<PhpBirthdayDiscountPersistentState.MyState>(MyState()) {
  class MyState : BaseState() {
    /**
     * The zero defaults mean the first check is already past due and nothing has been shown yet.
     */
    var nextTimeToShowNotificationEpochMillis: Long by property(0L)
    var notificationShowedCount: Int by property(0)
  }

  companion object {
    val instance: PhpBirthdayDiscountPersistentState
      get() = service()
  }
}
