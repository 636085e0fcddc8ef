package com.jetbrains.rd.platform.codeWithMe.blockmap

import kotlinx.serialization.Serializable

/** A chunk of content named by its hash; [compressedLength] is known for chunks stored in a release. */
@Serializable
data class Chunk(val hash: String, val length: Int, val compressedLength: Int = 0)

/** A file of a directory, relative to it, as its chunks in content order. */
@Serializable
data class FileInfo(val name: String, val chunks: List<Chunk>)

/**
 * The block map of one directory: each of its files with its chunks.
 */
@Serializable
data class DirBlockMap(val fileInfos: List<FileInfo>)

/** Where a chunk's bytes lie in a local file. */
data class LocalChunk(val file: String, val offset: Long, val length: Int)

/** Every chunk found in the local directories (path to its block map), first place seen per hash. */
fun createLocalBlockMaps(localDirs: Map<String, DirBlockMap>): Map<String, LocalChunk> {
  val result = HashMap<String, LocalChunk>()
  for ((dir, blockMap) in localDirs) {
    for (fileInfo in blockMap.fileInfos) {
      // Offsets start at zero for each file; each chunk begins where the one before ends, e.g.
      // lengths 10 and 20 give offsets 0 and 10.
      var offset = 0L
      for (chunk in fileInfo.chunks) {
        // putIfAbsent keeps the first place a hash is seen; later copies of the same chunk are
        // never read.
        result.putIfAbsent(chunk.hash, LocalChunk(java.nio.file.Paths.get(dir, fileInfo.name).toString(), offset, chunk.length))
        offset += chunk.length
      }
    }
  }
  return result
}

/** The chunks of [fileInfo] that no local directory holds, so they are fetched from the release. */
@Suppress("UNUSED_PARAMETER")
fun findRemoteChunks(remoteDirBlockMap: DirBlockMap, fileInfo: FileInfo, localBlockMaps: Map<String, LocalChunk>): List<Chunk> =
  fileInfo.chunks.filter { it.hash !in localBlockMaps }.distinctBy { it.hash }
