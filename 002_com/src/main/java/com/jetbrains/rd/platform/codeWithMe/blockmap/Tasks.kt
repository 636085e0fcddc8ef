package com.jetbrains.rd.platform.codeWithMe.blockmap

import com.jetbrains.rd.platform.codeWithMe.blockmap.misc.decompress
import java.io.RandomAccessFile
import java.nio.file.Files
import java.nio.file.Paths
import java.util.concurrent.RecursiveAction
import java.util.concurrent.RecursiveTask

/**
 * Fetches one named file of the release as a fork-join task.
 */
class DownloadFile(private val name: String, private val remoteRepository: ReleaseGetter) : RecursiveTask<ByteArray>() {
  override fun compute(): ByteArray = remoteRepository.get(name)
}

/** Creates the output file of [fileInfo] with its final length. */
class CreateFileTask(private val fileInfo: FileInfo, private val outputPath: String) : RecursiveAction() {
  override fun compute() {
    val target = Paths.get(outputPath, fileInfo.name)
    // Missing parent directories are created before the file.
    target.parent?.let { Files.createDirectories(it) }
    // Sizing the file up front to the sum of its chunk lengths lets the writers seek to any
    // offset, in any order.
    RandomAccessFile(target.toFile(), "rw").use { it.setLength(fileInfo.chunks.sumOf { chunk -> chunk.length.toLong() }) }
  }
}

/** Fetches the given chunks of a file from the release (each stored compressed under its hash) and writes them in place. */
class NetFileTask(
  private val fileInfo: FileInfo,
  private val chunks: List<Chunk>,
  private val remoteHashToChunkMap: Map<String, Chunk>,
  private val remoteRepository: ReleaseGetter,
  private val outputPath: String,
) : RecursiveAction() {
  override fun compute() {
    // One entry per hash; a hash that repeats in the file is written at each of its offsets.
    val fetched = chunks.associate { chunk ->
      val stored = remoteHashToChunkMap[chunk.hash] ?: throw RuntimeException("Chunk is not in the release: ${chunk.hash}")
      val compressed = remoteRepository.get(chunk.hash)
      // The downloaded size is checked against the block map before inflating.
      if (compressed.size != stored.compressedLength) throw RuntimeException("Wrong size of chunk ${chunk.hash}")
      // The buffer has the chunk's uncompressed length, which decompress must fill exactly.
      chunk.hash to ByteArray(stored.length).also { decompress(compressed, it) }
    }
    writeChunks(fileInfo, outputPath) { fetched[it.hash] }
  }
}

/** Copies the chunks of a file that the local directories hold from there into the output file. */
@Suppress("UNUSED_PARAMETER")
class CopyChunksFromFileTask(
  private val localDirs: Map<String, DirBlockMap>,
  private val remoteDirBlockMap: DirBlockMap,
  private val localBlockMaps: Map<String, LocalChunk>,
  private val fileInfo: FileInfo,
  private val outputPath: String,
) : RecursiveAction() {
  override fun compute() {
    writeChunks(fileInfo, outputPath) { chunk ->
      localBlockMaps[chunk.hash]?.let { local ->
        RandomAccessFile(local.file, "r").use { ByteArray(local.length).also { bytes -> it.seek(local.offset); it.readFully(bytes) } }
      }
    }
  }
}

// Writes each chunk of the file that [bytesOf] gives at its offset.
private fun writeChunks(fileInfo: FileInfo, outputPath: String, bytesOf: (Chunk) -> ByteArray?) {
  // Mode "rw" does not truncate, so the length set at creation and the bytes other tasks wrote
  // stay.
  RandomAccessFile(Paths.get(outputPath, fileInfo.name).toFile(), "rw").use { out ->
    var offset = 0L
    for (chunk in fileInfo.chunks) {
      // A null leaves that range untouched, but the offset still moves past it.
      bytesOf(chunk)?.let { out.seek(offset); out.write(it) }
      offset += chunk.length
    }
  }
}
