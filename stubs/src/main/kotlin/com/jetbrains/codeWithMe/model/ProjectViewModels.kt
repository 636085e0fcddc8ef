// Stand-in for the host's project view protocol models: selection and drag-and-drop requests from the client.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.ide.model.RdFileId

abstract class AbstractRdProjectViewDndAction

abstract class AbstractRdProjectViewDndResult

/** The drop was run. */
class RdProjectViewDndDone : AbstractRdProjectViewDndResult()

/** The drop was not run, and why. */
class RdProjectViewDndRefused(val reason: String) : AbstractRdProjectViewDndResult()

abstract class RdProjectViewSelectFromFrontend(val requestFocus: Boolean)

class RdProjectViewSelectByFileId(val fileId: RdFileId, requestFocus: Boolean) : RdProjectViewSelectFromFrontend(requestFocus)

class RdProjectViewSelectByPath(val path: String, requestFocus: Boolean) : RdProjectViewSelectFromFrontend(requestFocus)

/** Items of the pane moved or copied onto one of its items. */
class DndItemsInsideSelf(
  val ids: List<Int>,
  val targetId: Int,
  val actionType: com.jetbrains.rd.ide.model.RdDndActionType,
  val orderType: com.jetbrains.rd.ide.model.RdDndOrderType,
) : AbstractRdProjectViewDndAction()

/** Files of the client's file system dropped onto an item of the pane. */
class DndFileFromClientFsToBackend(
  val addresses: List<com.jetbrains.rd.ide.model.RdRemoteFileAddress>,
  val targetId: Int,
  val actionType: com.jetbrains.rd.ide.model.RdDndActionType,
  val orderType: com.jetbrains.rd.ide.model.RdDndOrderType,
) : AbstractRdProjectViewDndAction()
