// Stand-in for the host's CommandListener and CommandEvent.
package com.intellij.openapi.command

import com.intellij.openapi.project.Project

class CommandEvent(val project: Project?, val commandName: String?)

interface CommandListener {
  fun commandStarted(event: CommandEvent) {
  }

  fun commandFinished(event: CommandEvent) {
  }
}
