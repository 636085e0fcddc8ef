// Stand-in for the host's binding of the frontend project view pane to its protocol model.
package com.jetbrains.thinclient.projectView

import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdProjectViewModel
import com.jetbrains.thinclient.toolWindow.generic.GenericTreeViewHost

class ThinClientProjectViewPaneBinding(val project: Project, val model: RdProjectViewModel) : GenericTreeViewHost
