// Stand-in for the host's ProjectId: a project is named by its name and base path.
package com.intellij.platform.project

import com.intellij.openapi.project.Project

data class ProjectId(val value: String)

fun Project.projectId(): ProjectId = ProjectId(name + (basePath ?: ""))
