/*
 * Supplies the thin-client version of the zipped-log collection action. Its update runs on a
 * background thread. The icon changes to a preview icon when no connection is active or when the
 * action is shown from the unattended host menu. Logs are gathered through collectLogsFromClient,
 * and remote collection is always reported as possible.
 */
package com.jetbrains.thinclient.diagnostics

import com.intellij.icons.AllIcons
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.project.DumbAware
import com.intellij.openapi.project.Project
import com.jetbrains.rd.platform.codeWithMe.diagnostics.CollectZippedLogsWithRemoteActionBase
import com.jetbrains.thinclient.unattendedHost.controlCenter.UnattendedHostMenuLabelAction
import java.io.File

internal class ClientCollectZippedLogsWithRemoteAction : CollectZippedLogsWithRemoteActionBase(), DumbAware {
    override fun getActionUpdateThread(): ActionUpdateThread {
        return ActionUpdateThread.BGT
    }

    override fun update(e: AnActionEvent) {
        // The presentation is cloned, changed and copied back as a whole instead of having its
        // icon set in place.
        if (!ThinClientConnectionState.isActive() || e.place == UnattendedHostMenuLabelAction.ACTION_PLACE) {
            val clonedPresentation = e.presentation.clone()
            clonedPresentation.icon = AllIcons.Actions.Preview
            e.presentation.copyFrom(clonedPresentation)
        }
    }

    override suspend fun collectLogs(project: Project?, collectClientLogs: Boolean): File? {
        return collectLogsFromClient(project, collectClientLogs)
    }

    override fun canCollectRemoteLogs(project: Project?): Boolean  = true
}
