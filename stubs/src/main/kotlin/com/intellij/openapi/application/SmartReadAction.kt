// Stand-in for the host's smartReadAction: nothing is indexed in the stand-in, so it runs at once.
package com.intellij.openapi.application

import com.intellij.openapi.project.Project

suspend fun <T> smartReadAction(project: Project, action: () -> T): T = action()
