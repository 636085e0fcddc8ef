// Stand-in for the host's index exporter: no indexer is loaded in the stand-in, so a chunk holds its file list.
package com.intellij.indexing.shared.generator

import com.intellij.indexing.shared.metadata.SharedIndexMetadataInfo
import com.intellij.openapi.progress.ProgressIndicator
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.impl.ProjectImpl
import com.intellij.platform.util.ArgsParser
import com.intellij.warmup.util.ConsoleLog
import java.nio.file.Files
import java.nio.file.Path

class IndexesExportRequest(val chunk: IndexChunk, val outputDir: Path, val metadata: SharedIndexMetadataInfo)

object IndexesExporter {
  /**
   * The indicator and the request's metadata are ignored in this stub, unlike the host's exporter,
   * which reports progress and writes index data for the chunk.
   */
  fun exportIndexesChunk(project: Project, request: IndexesExportRequest, indicator: ProgressIndicator) {
    val files = mutableListOf<String>()
    for (iterator in request.chunk.getRootIterators()) {
      iterator.iterateFiles(project, { file -> if (!file.isDirectory) files += file.path; true }, { true })
    }
    val output = Files.createDirectories(request.outputDir).resolve("${request.chunk.getKind()}-${request.chunk.getName()}.files")
    Files.write(output, files)
    ConsoleLog.info("Exported ${files.size} files to $output")
  }
}

open class MainGenerateArgs(parser: ArgsParser) {
  private val output by parser.arg("output", "folder the chunk is written to").stringOrNull()
  private val temp by parser.arg("temp", "folder for temporary files").stringOrNull()
  val outputDir: Path get() = Path.of(output ?: "shared-indexes")
  val tempDir: Path get() = temp?.let { Path.of(it) } ?: outputDir.resolve("temp")

  fun createIndexesExporterRequest(chunk: IndexChunk, metadata: SharedIndexMetadataInfo): IndexesExportRequest =
    IndexesExportRequest(chunk, outputDir, metadata)
}

fun createEmptyProject(projectDir: Path, name: String, cleanupRequired: Boolean): Project = ProjectImpl(name, projectDir.toString())
