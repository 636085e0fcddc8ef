/*
 * Registers the event-log group "symfony.new.project.wizard" at version 1 with a single "opened"
 * event, which the top-level function logs.
 */
package com.intellij.symfony.new_.php.project.wizard

import com.intellij.internal.statistic.eventLog.events.EventLogGroup

internal object SymfonyNewProjectWizardCollector {
  val GROUP: EventLogGroup = EventLogGroup("symfony.new.project.wizard", 1)
  val OPENED = GROUP.registerEvent("opened")
}

/**
 * Counts an opening of the Symfony wizard.
 */
internal fun logOpenEvent() = SymfonyNewProjectWizardCollector.OPENED.log()
