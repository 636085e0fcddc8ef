package com.jetbrains.php.config

import com.intellij.internal.statistic.eventLog.events.EventLogGroup

/**
 * Counts the edits made to the list of composer.json files in the PHP settings.
 */
internal object PhpComposerFilesViewCollector {
  /**
   * The events are registered on this group, whose id and version identify them in the usage log.
   */
  private val GROUP = EventLogGroup("php.composer.files.view", 1)
  private val ADDED = GROUP.registerEvent("added")
  private val EDITED = GROUP.registerEvent("edited")
  private val REMOVED = GROUP.registerEvent("removed")

  fun logAddEvent() = ADDED.log()

  fun logEditEvent() = EDITED.log()

  fun logRemoveEvent() = REMOVED.log()
}
