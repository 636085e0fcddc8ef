// Stand-in for the host's SharedIndexDownloadService: the stand-in downloads no shared index.
package com.intellij.indexing.shared.download

import com.intellij.openapi.project.Project

class SharedIndexDownloadService {
  fun rescanNow(project: Project) {
  }
}
