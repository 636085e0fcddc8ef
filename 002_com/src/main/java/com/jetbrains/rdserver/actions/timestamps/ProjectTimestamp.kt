/*
 * Turns a project identifier into the IDE Project of the current client session, acting as an
 * action timestamp whose model is built from that same identifier.
 */
package com.jetbrains.rdserver.actions.timestamps

import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.project.Project
import com.intellij.util.application
import com.jetbrains.rd.ide.model.ProjectTimestampModel
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.platform.client.getProjectSession
import com.jetbrains.rdserver.actions.ActionTimestamp
import com.jetbrains.rdserver.actions.ActionTimestampKey

class ProjectTimestamp(val projectId: RdProjectId) : ActionTimestamp<ProjectTimestampModel>(
  NAME,
  ProjectTimestampModel(projectId)
) {
  override fun getData(): Project? {
    val session = ClientSessionsUtil.getCurrentSession(application)
    // Yields null when the current session has no project session for this identifier, so no
    // Project is supplied.
    val projectSession = session.getProjectSession(projectId) ?: return null
    return projectSession.project
  }

  companion object {
    /**
     * The key takes the name of the standard PROJECT data key, which ties this timestamp to that
     * key.
     */
    val NAME = ActionTimestampKey<ProjectTimestamp, ProjectTimestampModel>(CommonDataKeys.PROJECT.name)
  }
}
