// Stand-in for the host's project view protocol models: selection and drag-and-drop requests from the client.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.ide.model.RdFileId

abstract class AbstractRdProjectViewDndAction

abstract class AbstractRdProjectViewDndResult

abstract class RdProjectViewSelectFromFrontend(val requestFocus: Boolean)

class RdProjectViewSelectByFileId(val fileId: RdFileId, requestFocus: Boolean) : RdProjectViewSelectFromFrontend(requestFocus)

class RdProjectViewSelectByPath(val path: String, requestFocus: Boolean) : RdProjectViewSelectFromFrontend(requestFocus)
