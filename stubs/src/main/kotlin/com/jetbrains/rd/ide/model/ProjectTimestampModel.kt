// Stand-in for the protocol model's ProjectTimestampModel.
package com.jetbrains.rd.ide.model

data class ProjectTimestampModel(val projectId: RdProjectId)
