/*
 * At project startup, registers deployment hooks in two read actions: the first informs the
 * remote-change notifier and subscribes config listeners, the second attaches the auto-upload
 * listener only when the component reports it should listen.
 */
package com.jetbrains.plugins.webDeployment

import com.intellij.openapi.application.readAction
import com.intellij.openapi.application.readActionBlocking
import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity
import com.intellij.util.application
import com.jetbrains.plugins.webDeployment.conflicts.RemoteChangeNotifier

class DeploymentPostStartupActivity : ProjectActivity {
  override suspend fun execute(project: Project) {
    readActionBlocking {
      RemoteChangeNotifier.getInstance(project).projectOpened(project)

      // Both connections use the auto-upload component as parent disposable, so the subscriptions
      // end when it is disposed.
      project.messageBus.connect(AutoUploadComponent.getInstance(project)).subscribe(WebDeploymentTopics.DEPLOYMENT_CONFIG, DeploymentConfigChangeListener(project))
      application.messageBus.connect(AutoUploadComponent.getInstance(project)).subscribe(WebDeploymentTopics.WEB_SERVER_CONFIGS, WebServerConfigsChangedListener { AutoUploadComponent.getInstance(project).addOrRemoveListener(project) })
    }

    var listenersAttached = false
    // readAction may restart after a write interrupts it; the flag keeps a rerun from attaching
    // listeners twice.
    readAction {
      if (!listenersAttached && AutoUploadComponent.getShouldBeListeningAndDefaultServers(project).first) {
        AutoUploadComponent.getInstance(project).addOrRemoveListener(project)
        listenersAttached = true
      }
    }
  }
}
