// Stand-in for the host's data-context helpers.
package com.jetbrains.rd.platform.util

import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.project.Project

fun DataContext.getProject(): Project? = getData(CommonDataKeys.PROJECT)
