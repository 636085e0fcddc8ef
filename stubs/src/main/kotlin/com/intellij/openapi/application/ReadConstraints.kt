// Stand-in for the host's constrained read actions: no document waits to be committed here, so the read runs at once.
package com.intellij.openapi.application

import com.intellij.openapi.project.Project

interface ReadConstraint {
  companion object {
    fun withDocumentsCommitted(project: Project): ReadConstraint = object : ReadConstraint {}
  }
}

suspend fun <T> constrainedReadAction(vararg constraints: ReadConstraint, action: () -> T): T = action()
