// Stand-in for the host's build protocol models: build events as a client's build tool window shows them.
package com.jetbrains.rd.ide.model

enum class MessageEventKind { Error, Warning, Info, Statistics, Simple }

enum class BuildResultKindModel { Success, Failure, Skipped, Other }

data class FilePositionModel(val path: String, val line: Int, val column: Int)

data class BuildDescriptorModel(
  val id: Long, val title: String, val workingDir: String, val startTime: Long,
  val activateToolWindowWhenAdded: Boolean?, val activateToolWindowWhenFailed: Boolean?, val autoFocusContent: Boolean?,
)

abstract class BuildEventModel(val buildId: Long, val id: Long, val parentId: Long?, val eventTime: Long, val message: String)

class StartBuildEventModel(val descriptor: BuildDescriptorModel, val consoleTextControlId: TextControlId?, buildId: Long, id: Long, parentId: Long?, eventTime: Long, message: String) :
  BuildEventModel(buildId, id, parentId, eventTime, message)

class StartEventModel(buildId: Long, id: Long, parentId: Long?, eventTime: Long, message: String) : BuildEventModel(buildId, id, parentId, eventTime, message)

class FinishBuildEventModel(val result: BuildResultKindModel, buildId: Long, id: Long, parentId: Long?, eventTime: Long, message: String) :
  BuildEventModel(buildId, id, parentId, eventTime, message)

class FinishEventModel(val result: BuildResultKindModel, buildId: Long, id: Long, parentId: Long?, eventTime: Long, message: String) :
  BuildEventModel(buildId, id, parentId, eventTime, message)

class MessageEventModel(
  val kind: MessageEventKind, val group: String, val position: FilePositionModel?, val details: String?,
  buildId: Long, id: Long, parentId: Long?, eventTime: Long, message: String,
) : BuildEventModel(buildId, id, parentId, eventTime, message)

class OutputBuildEventModel(val isStdOut: Boolean, buildId: Long, id: Long, parentId: Long?, eventTime: Long, message: String) :
  BuildEventModel(buildId, id, parentId, eventTime, message)

class ProgressBuildEventModel(val total: Long, val progress: Long, val unit: String, buildId: Long, id: Long, parentId: Long?, eventTime: Long, message: String) :
  BuildEventModel(buildId, id, parentId, eventTime, message)

class PlainBuildEventModel(buildId: Long, id: Long, parentId: Long?, eventTime: Long, message: String) : BuildEventModel(buildId, id, parentId, eventTime, message)
