/*
 * Generates a shared index chunk for PHP predefined stubs from the command line. It creates an
 * empty project in a freshly recreated temp subdirectory and turns the given roots into virtual
 * files. It wraps them in a named chunk and passes that to the index exporter, together with the
 * request built from the arguments.
 */
package com.jetbrains.php.index

import com.intellij.indexing.shared.generator.DumpSharedIndexCommand
import com.intellij.indexing.shared.generator.IndexesExporter
import com.intellij.indexing.shared.generator.createEmptyProject
import com.intellij.indexing.shared.metadata.SharedIndexMetadataInfo
import com.intellij.indexing.shared.util.recreateDir
import com.intellij.openapi.progress.ProgressIndicator
import com.intellij.platform.util.ArgsParser
import com.intellij.warmup.util.ConsoleLog

internal class PhpDumpPrebuiltIndexCommand : DumpSharedIndexCommand<PhpDumpRootsIndexArgs> {
  override val commandName: String = "php-predefined"
  override val commandDescription: String = "Generates shared index for PhpStorm predefined stub files"
  override fun parseArgs(parser: ArgsParser): PhpDumpRootsIndexArgs = PhpDumpRootsIndexArgs(parser)

  override suspend fun executeCommand(args: PhpDumpRootsIndexArgs, indicator: ProgressIndicator) {
    val projectDir = recreateDir(args.tempDir.resolve("project"))

    val project = createEmptyProject(projectDir, commandName, cleanupRequired = true)
    // Stubs mode ignores any passed roots and gives the chunk an empty root list.
    val roots = if (args.stubsMode) emptyList() else toFiles(args.roots)

    // Without a name argument, the fixed default chunk name is used.
    val chunk = PhpPredefinedIndexChunk(args.name ?: "php-predefined-stubs", roots, args.stubsMode)
    ConsoleLog.info("Indexing $chunk...")
    IndexesExporter.exportIndexesChunk(project, args.createIndexesExporterRequest(chunk, SharedIndexMetadataInfo()), indicator)
  }
}
