// Stand-in for the host's application accessors in com.intellij.util.
package com.intellij.util

import com.intellij.openapi.application.Application
import com.intellij.openapi.application.ApplicationManager

val application: Application @JvmName("application") get() = ApplicationManager.getApplication()

fun getApplication(): Application = ApplicationManager.getApplication()
