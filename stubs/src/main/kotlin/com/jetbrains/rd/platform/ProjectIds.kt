// Stand-in for the host's project id lookup: a project gets a protocol id when one is asked for.
package com.jetbrains.rd.platform

import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.RdProjectId

private val projectIds = java.util.WeakHashMap<Project, RdProjectId>()

fun RdProjectId.toProject(): Project? = synchronized(projectIds) { projectIds.entries.firstOrNull { it.value == this }?.key }

fun Project.getRdProjectId(): RdProjectId? = synchronized(projectIds) { projectIds[this] }

fun Project.getOrCreateRdProjectId(): RdProjectId = synchronized(projectIds) { projectIds.getOrPut(this) { RdProjectId(java.util.UUID.randomUUID().toString()) } }
