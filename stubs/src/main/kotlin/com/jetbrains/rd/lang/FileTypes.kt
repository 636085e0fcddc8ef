// Stand-in for the host's file type model conversion: the stand-in knows no file type by name.
package com.jetbrains.rd.lang

import com.intellij.openapi.fileTypes.FileType
import com.jetbrains.rd.ide.model.RdFileType

fun RdFileType.fromModel(): FileType? = null
