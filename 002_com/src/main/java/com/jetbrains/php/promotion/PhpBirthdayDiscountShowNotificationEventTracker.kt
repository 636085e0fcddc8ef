/*
 * Shows at most two discount notifications after a pause in editor mouse activity. Every click or
 * move in an editor runs checkActivity, which proceeds only while isDiscountAvailable allows and
 * the persisted count is below two. A notification appears once the stored next-show time has
 * passed and the previous qualifying mouse event was at least five minutes earlier. It then
 * increments the count and schedules the next one a day later. The first notification offers a buy
 * action and later ones a save action. Either action opens a page and suppresses all further
 * notifications.
 */
package com.jetbrains.php.promotion

import com.intellij.icons.AllIcons
import com.intellij.ide.BrowserUtil
import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.editor.event.EditorMouseEvent
import com.intellij.openapi.editor.event.EditorMouseListener
import com.intellij.openapi.editor.event.EditorMouseMotionListener
import com.intellij.openapi.extensions.ExtensionNotApplicableException
import com.intellij.openapi.project.DumbAwareAction
import com.intellij.openapi.project.Project
import com.jetbrains.php.PhpBundle
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.datetime.Clock

internal class PhpBirthdayDiscountShowNotificationEventTracker : EditorMouseListener, EditorMouseMotionListener {
  init {
    val app = ApplicationManager.getApplication()
    if (app.isUnitTestMode || app.isHeadlessEnvironment) {
      // Throwing this exception makes the platform skip the listener in unit-test and headless
      // runs.
      throw ExtensionNotApplicableException.create()
    }
  }

  override fun mouseClicked(event: EditorMouseEvent) {
    checkActivity(event.editor.project)
  }

  override fun mouseMoved(event: EditorMouseEvent) {
    checkActivity(event.editor.project)
  }

  private fun checkActivity(project: Project?) {
    if (!isDiscountAvailable()) {
      return
    }

    val phpBirthdayState = PhpBirthdayDiscountPersistentState.instance.state
    // Two is reached either after two shows or when a notification's action sets the count to two.
    if (phpBirthdayState.notificationShowedCount >= 2) {
      return
    }

    val now = Clock.System.now()
    if (now.toEpochMilliseconds() >= phpBirthdayState.nextTimeToShowNotificationEpochMillis) {
      // Only the gap since the previous mouse event counts: events at 10:00 and then 10:06
      // qualify, while 10:00 and then 10:03 do not.
      val userHaveBeenInactiveForFiveMinutes = now - lastActivityTime >= 5.toDuration(DurationUnit.MINUTES)
      if (userHaveBeenInactiveForFiveMinutes) {
        showPhpBirthdayDiscountNotification(project)
        // The count is incremented after showing, so the notification method reads 0 on the first
        // show and picks the first texts.
        phpBirthdayState.notificationShowedCount = phpBirthdayState.notificationShowedCount + 1
        // A show at time T blocks further shows until T plus 24 hours.
        val nextTimeToShowNotification = now.plus(1.toDuration(DurationUnit.DAYS))
        phpBirthdayState.nextTimeToShowNotificationEpochMillis = nextTimeToShowNotification.toEpochMilliseconds()
      }
    }

    // This runs only for events that passed both early returns above.
    lastActivityTime = Clock.System.now()
  }

  private fun showPhpBirthdayDiscountNotification(project: Project?) {
    val timesShown = PhpBirthdayDiscountPersistentState.instance.state.notificationShowedCount
    // A count of 0 selects the first title, content and buy button; any higher count selects the
    // second set.
    val (notification, buttonName) = if (timesShown == 0) {
      Pair(
        Notification(
          "PHP Birthday Discount",
          PhpBundle.message("php.birthday.notification.1.title"),
          PhpBundle.message("php.birthday.notification.1.content"),
          NotificationType.INFORMATION
        ),
        PhpBundle.message("php.birthday.button.buy")
      )
    } else {
      Pair(
        Notification(
          "PHP Birthday Discount",
          PhpBundle.message("php.birthday.notification.2.title"),
          PhpBundle.message("php.birthday.notification.2.content"),
          NotificationType.INFORMATION
        ),
        PhpBundle.message("php.birthday.button.save")
      )
    }

    notification
      .setIcon(AllIcons.Ide.Gift)
      .setSuggestionType(true)
      .addAction(object : DumbAwareAction(buttonName) {
        override fun actionPerformed(e: AnActionEvent) {
          BrowserUtil.browse("https://landing.example/php-29/", project)

          // ignore all further notifications
          PhpBirthdayDiscountPersistentState.instance.state.notificationShowedCount = 2

          notification.expire()
        }
      })
      .notify(project)
  }
}
