// Stand-in for the host's module context lookups: the stand-in project has no modules.
package com.intellij.ide.projectView.impl

import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project

fun moduleContext(project: Project, element: Any?): Module? = null

fun moduleContexts(project: Project, elements: Array<Any>): List<Module> = emptyList()
