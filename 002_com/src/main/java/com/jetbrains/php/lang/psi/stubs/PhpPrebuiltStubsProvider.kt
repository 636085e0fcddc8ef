/*
 * Supplies prebuilt PHP stubs from the same root as PhpIdIndexer. It uses the PHP file type name
 * as the directory and the PHP file stub version for matching.
 */
package com.jetbrains.php.lang.psi.stubs

import com.intellij.psi.stubs.PrebuiltStubsProviderBase
import com.jetbrains.php.lang.PhpFileType
import com.jetbrains.php.lang.findUsages.PhpIdIndexer
import com.jetbrains.php.lang.parser.PhpStubElementTypes
import java.io.File

class PhpPrebuiltStubsProvider : PrebuiltStubsProviderBase() {
  override fun getStubVersion() = PhpStubElementTypes.FILE.phpStubVersion
  override fun getDirName(): String = PhpFileType.INSTANCE.name
  override fun indexRoot(): File = PhpIdIndexer.indexRoot
}
