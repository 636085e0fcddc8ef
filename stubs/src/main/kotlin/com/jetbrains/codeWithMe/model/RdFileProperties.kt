// Stand-in for the host's RdFileProperties protocol model.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.ide.model.RdFileType

class RdFileProperties(
  val name: String,
  val path: String,
  val length: Long,
  val isWritable: Boolean,
  val isValid: Boolean,
  val isSplitForbidden: Boolean,
  val fileType: RdFileType?,
  val content: ByteArray?,
)
