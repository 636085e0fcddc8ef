// Stand-in for the host's protocol models of client undo requests and of the command items a patch carries.
package com.jetbrains.rd.ide.model

open class RdPatchItem

class RdPatch(val items: List<Any>)

data class RdStackSizeItem(val fileId: RdFileId?, val undoStackSize: Int, val redoStackSize: Int) : RdPatchItem()

data class RdCmdItem(val descriptor: RdPatchCmdDescriptor) : RdPatchItem()

abstract class RdPatchCmdDescriptor

data class RdPatchCmdDescriptorStart(val name: String, val groupId: RdCmdGroupId?, val projectId: RdProjectId) : RdPatchCmdDescriptor()

data class RdPatchCmdDescriptorUpdate(val name: String, val groupId: RdCmdGroupId?, val projectId: RdProjectId) : RdPatchCmdDescriptor()

data class RdPatchCmdDescriptorFinish(val projectId: RdProjectId) : RdPatchCmdDescriptor()

data class RdPatchUndoableActionUpdate(val action: String, val affectedDocuments: List<RdFileId>?, val isGlobal: Boolean, val projectId: RdProjectId) : RdPatchCmdDescriptor()

abstract class RdCmdGroupId

class RdTrnspGroupId : RdCmdGroupId()

class RdEdtGroupId : RdCmdGroupId()

class RdDelGroupId : RdCmdGroupId()

data class RdStringGroupId(val id: String) : RdCmdGroupId()

data class RdIntGroupId(val id: Int) : RdCmdGroupId()

data class RdDocGroupId(val fileId: RdFileId) : RdCmdGroupId()

data class RdUndoGroupId(val textControlId: TextControlId?, val isUndo: Boolean) : RdCmdGroupId()

abstract class RdAbstractUndoRequest

class RdUndoFlushRequest : RdAbstractUndoRequest()

class RdUndoRedoRequest(
  val isUndo: Boolean,
  val fileEditorId: String?,
  val fileIds: List<RdFileId>,
  val undoStackSizes: List<Int>,
  val redoStackSizes: List<Int>,
) : RdAbstractUndoRequest()
