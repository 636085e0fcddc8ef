/*
 * Command-line arguments for the PHP index dump. They add repeatable roots, an optional chunk name
 * and a stubs-mode flag to the common generator arguments.
 */
package com.jetbrains.php.index

import com.intellij.indexing.shared.generator.MainGenerateArgs
import com.intellij.platform.util.ArgsParser

class PhpDumpRootsIndexArgs(parser: ArgsParser) : MainGenerateArgs(parser) {
  val roots by parser.arg("root", "zip or directory, allows multiple usages").optional().notEmptyStrings()
  val name by parser.arg("name", "string to be added to chunk name").stringOrNull()
  val stubsMode by parser.arg("stubsMode", "pass true to include phpstorm-stubs").boolean()
}
