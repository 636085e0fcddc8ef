// Stand-in for the host's gateway recent project entry.
package com.jetbrains.gateway.ssh.panels

open class RecentProject(val projectPath: String)
