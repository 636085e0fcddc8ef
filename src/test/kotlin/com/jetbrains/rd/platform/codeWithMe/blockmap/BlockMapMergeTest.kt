/*
 * Rebuilds one file from a release block map. Two local folders supply the chunks already known,
 * and a release folder read through its file URI holds the protobuf map and each deflated chunk,
 * stored under its hash. The tasks run in order: CreateFileTask makes the target, NetFileTask
 * downloads the chunks missing locally, and CopyChunksFromFileTask copies the rest from local
 * files. A second test checks that decompress throws when the data inflates to fewer bytes than
 * its output buffer.
 */
package com.jetbrains.rd.platform.codeWithMe.blockmap

import kotlinx.serialization.encodeToByteArray
import kotlinx.serialization.protobuf.ProtoBuf
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path
import java.security.MessageDigest
import java.util.zip.Deflater
import com.jetbrains.rd.platform.codeWithMe.blockmap.misc.decompress

class BlockMapMergeTest {
  @TempDir lateinit var tmp: Path

  /**
   * Lowercase hex SHA-256, used both as chunk hash and as release file name.
   */
  private fun hash(b: ByteArray) = MessageDigest.getInstance("SHA-256").digest(b).joinToString("") { "%02x".format(it) }
  /**
   * Deflates into a buffer of input size plus 64 bytes, then trims it to the bytes actually
   * written.
   */
  private fun deflate(b: ByteArray) = Deflater().run { setInput(b); finish(); val out = ByteArray(b.size + 64); val n = deflate(out); end(); out.copyOf(n) }
  /**
   * Cuts content into 4-byte chunks, where only the last chunk may be shorter.
   */
  private fun pieces(b: ByteArray) = b.toList().chunked(4).map { it.toByteArray() }
  private fun info(name: String, content: ByteArray) = FileInfo(name, pieces(content).map { Chunk(hash(it), it.size) })

  @Test
  fun mergesTwoLocalDirectoriesWithTheReleaseChunks() {
    val a = "aaaabbbbcccc".toByteArray(); val b = "ddddeeee".toByteArray()
    val dirA = Files.createDirectories(tmp.resolve("a")); Files.write(dirA.resolve("a.txt"), a)
    val dirB = Files.createDirectories(tmp.resolve("b")); Files.write(dirB.resolve("b.txt"), b)
    val localDirs = mapOf(dirA.toString() to DirBlockMap(listOf(info("a.txt", a))), dirB.toString() to DirBlockMap(listOf(info("b.txt", b))))

    // The wanted chunks are cccc and aaaa from a.txt, dddd from b.txt, and XXXX, which is found in
    // neither file.
    val wanted = "ccccXXXXaaaadddd".toByteArray()
    val release = Files.createDirectories(tmp.resolve("release"))
    val remote = DirBlockMap(listOf(info("sub/new.txt", wanted)))
    Files.write(release.resolve("map"), ProtoBuf.encodeToByteArray(remote))
    // The third Chunk value is the deflated size of each chunk.
    val stored = pieces(wanted).map { Chunk(hash(it), it.size, deflate(it).size) }
    pieces(wanted).forEach { Files.write(release.resolve(hash(it)), deflate(it)) }
    val getter = ReleaseGetter(DesiredVersion(release.toUri().toString()))

    val out = tmp.resolve("out").toString()
    val remoteMap = ProtoBuf.decodeFromByteArray(DirBlockMap.serializer(), DownloadFile("map", getter).invoke())
    val local = createLocalBlockMaps(localDirs)
    val fileInfo = remoteMap.fileInfos.single()
    // Only XXXX has no local copy, so it is the single chunk to download.
    val missing = findRemoteChunks(remoteMap, fileInfo, local)
    assertEquals(listOf("XXXX"), missing.map { c -> pieces(wanted).first { hash(it) == c.hash }.decodeToString() })

    CreateFileTask(fileInfo, out).invoke()
    // Downloads only the missing chunks, looking up each one's stored sizes by hash.
    NetFileTask(fileInfo, missing, stored.associateBy { it.hash }, getter, out).invoke()
    // Fills the remaining chunks by copying them from a.txt and b.txt.
    CopyChunksFromFileTask(localDirs, remoteMap, local, fileInfo, out).invoke()
    assertArrayEquals(wanted, Files.readAllBytes(tmp.resolve("out/sub/new.txt")))
  }

  @Test
  fun decompressRefusesShortData() {
    val packed = deflate("hello".toByteArray())
    // The output buffer has 10 bytes, but "hello" inflates to only 5, so the data falls short and
    // decompress throws.
    assertThrows<RuntimeException> { decompress(packed, ByteArray(10)) }
  }
}
