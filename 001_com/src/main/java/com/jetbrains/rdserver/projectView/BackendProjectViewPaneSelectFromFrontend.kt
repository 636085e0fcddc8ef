/*
 * Adapts a frontend selection request into a single binding call made on invoke.
 */
package com.jetbrains.rdserver.projectView

import com.jetbrains.codeWithMe.model.RdProjectViewSelectByFileId
import com.jetbrains.codeWithMe.model.RdProjectViewSelectByPath
import com.jetbrains.codeWithMe.model.RdProjectViewSelectFromFrontend

class BackendProjectViewPaneSelectFromFrontend(private val binding: BackendProjectViewPaneBinding,
    private val request: RdProjectViewSelectFromFrontend) {
  suspend operator fun invoke() {
    // Each safe cast yields null when the request is not that subtype, so whichever target does
    // not match is passed as null.
    binding.selectFromFrontend((request as? RdProjectViewSelectByFileId)?.fileId, (request as? RdProjectViewSelectByPath)?.path,
        request.requestFocus)
  }
}
