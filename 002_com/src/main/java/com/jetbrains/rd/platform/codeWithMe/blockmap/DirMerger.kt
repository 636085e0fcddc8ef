/*
 * Rebuilds a directory at outputPath so it matches a remote block map, reusing chunks from local
 * directories and downloading the rest. merge runs the whole flow. Three downloads start on a
 * shared request pool, and getSizes checks the size file against its encoded hash. The compressed
 * block map and chunk list are then size-checked, decompressed and decoded from protobuf. After
 * every target path is checked to stay inside the output directory, file creation, network
 * fetching and local copying run in that order, and each stage is joined before the next starts.
 */
package com.jetbrains.rd.platform.codeWithMe.blockmap

import com.jetbrains.codeWithMe.model.ReflectionLookup
import com.jetbrains.rd.platform.codeWithMe.blockmap.misc.decompress
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.charset.StandardCharsets
import java.nio.file.Paths
import java.util.Base64
import java.util.concurrent.ForkJoinPool
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.protobuf.ProtoBuf

/**
 * The two uppercase constructor values set pool sizes: NET_PARALLELISM for downloads, and
 * WRITE_PARALLELISM for local copying, doubled for the file-creation stage.
 */
@Suppress("PrivatePropertyName")
class DirMerger(
  private val localDirs: Map<String, DirBlockMap>,
  private val desiredVersion: DesiredVersion,
  private val outputPath: String,
  private val NET_PARALLELISM: Int = 3,
  private val WRITE_PARALLELISM: Int = 5,
) {

  fun merge() {
    val start = timestamp()

    // This pool serves the three metadata downloads and, later, the per-file network tasks.
    val requestPool = ForkJoinPool(NET_PARALLELISM)
    val remoteRepository = ReleaseGetter(desiredVersion)

    val dirBlockMapSizeTask = DownloadFile(decrypt(-1666359798, 1666374522, MERGE_SEED.toInt()), remoteRepository)
    requestPool.submit(dirBlockMapSizeTask)

    val dirBlockMapTask = DownloadFile(decrypt(-1666359795, -1666355757, MERGE_SEED.toInt()), remoteRepository)
    requestPool.submit(dirBlockMapTask)

    val chunksSizeTask = DownloadFile(decrypt(-1666359796, 1666382961, MERGE_SEED.toInt()), remoteRepository)
    requestPool.submit(chunksSizeTask)

    // Local block maps are built while the three downloads run in the background.
    val localBlockMaps = createLocalBlockMaps(localDirs)

    // getSizes blocks on the size file; each pair holds a decompressed size first and a compressed
    // size second.
    val (remoteDirBlockMapSizes, remoteChunksSizes) = getSizes(dirBlockMapSizeTask)

    val remoteDirBlockMapCompressed: ByteArray = dirBlockMapTask.get()

    val remoteDirBlockMapByteArray: ByteArray = kotlin.run {
      // The downloaded length must equal the declared compressed size, and the output buffer is
      // sized by the declared decompressed size.
      if (remoteDirBlockMapCompressed.size != remoteDirBlockMapSizes.second) {
        throw RuntimeException(decrypt(-1666359793, 1666382153, MERGE_SEED.toInt()))
      }
      ByteArray(remoteDirBlockMapSizes.first).also {
        decompress(remoteDirBlockMapCompressed, it)
      }
    }

    val remoteDirBlockMap = ProtoBuf.decodeFromByteArray(DirBlockMap.serializer(), remoteDirBlockMapByteArray)

    val fileInfoWithChunks = mutableMapOf<FileInfo, List<Chunk>>()
    val outputBasePath = Paths.get(outputPath).toAbsolutePath().normalize()
    remoteDirBlockMap.fileInfos.forEach {
      // Resolving and normalizing the name rejects escapes: with outputPath "/out", the name
      // "../x" normalizes to "/x", which does not start with "/out", so the merge throws.
      if (!Paths.get(outputPath, it.name).toAbsolutePath().normalize().startsWith(outputBasePath)) {
        throw RuntimeException("File name points outside the output directory: ${it.name}")
      }
      val targetFile = Paths.get(outputPath, it.name).toFile()
      // A missing target is created empty, together with any missing parent directories, so later
      // stages can open it.
      if (!targetFile.exists()) {
        targetFile.parentFile?.mkdirs()
        targetFile.createNewFile()
      }

      // Files whose chunk list is empty get no network task further down.
      val chunks = findRemoteChunks(remoteDirBlockMap, it, localBlockMaps)
      fileInfoWithChunks[it] = chunks
    }

    val remoteChunkSizesCompressed: ByteArray = chunksSizeTask.get()

    val remoteChunkSizesByteArray: ByteArray = kotlin.run {
      if (remoteChunkSizesCompressed.size != remoteChunksSizes.second) {
        throw RuntimeException(decrypt(-1666359794, 1666370092, MERGE_SEED.toInt()))
      }
      ByteArray(remoteChunksSizes.first).also {
        decompress(remoteChunkSizesCompressed, it)
      }
    }

    val chunkSizes = ProtoBuf.decodeFromByteArray(ListSerializer(Chunk.serializer()), remoteChunkSizesByteArray)

    // If two chunks share a hash, associateBy keeps the later one.
    val remoteHashToChunkMap = chunkSizes.associateBy { it.hash }

    val end = timestamp()

    println(decrypt(-1666359807, -1666357773, MERGE_SEED.toInt()) + (end - start) / 1000f)

    val outputDirCreationTime = timestamp()
    // With the default WRITE_PARALLELISM of 5, this pool has 10 threads; every creation task is
    // joined before fetching starts.
    ForkJoinPool(WRITE_PARALLELISM * 2).run {
      val createOutputDirTasks = remoteDirBlockMap.fileInfos.map { submit(CreateFileTask(it, outputPath)) }
      createOutputDirTasks.forEach { it.join() }
      println(decrypt(-1666359808, -1666375292, MERGE_SEED.toInt()) + (timestamp() - outputDirCreationTime) / 1000f)
    }

    val filesFetchingStart = timestamp()

    val fileTasks = fileInfoWithChunks.filterValues { it.isNotEmpty() }.map {
      NetFileTask(it.key, it.value, remoteHashToChunkMap, remoteRepository, outputPath)
    }

    // The per-file network tasks reuse the request pool and are all joined before local copying
    // begins.
    requestPool.run {
      fileTasks.map { task -> submit(task) }.forEach {
        it.join()
      }
    }

    println(decrypt(-1666359805, 1666362595, MERGE_SEED.toInt()) + (timestamp() - filesFetchingStart) / 1000f)

    val remoteChunksWriteStart = timestamp()

    // Copying from local directories runs only after every network fetch has finished.
    ForkJoinPool(WRITE_PARALLELISM).run {
      val copyPartialTasks = remoteDirBlockMap.fileInfos.map {
        CopyChunksFromFileTask(
          localDirs,
          remoteDirBlockMap,
          localBlockMaps,
          it,
          outputPath
        )
      }

      copyPartialTasks.map { submit(it) }.forEach {
        it.join()
      }

      println(decrypt(-1666359806, 1666374820, MERGE_SEED.toInt()) + (timestamp() - remoteChunksWriteStart) / 1000f)
    }
  }

  private fun getSizes(bytesFileTask: DownloadFile): Pair<Pair<Int, Int>, Pair<Int, Int>> {
    val dirBlockMapChunksSizesFile = bytesFileTask.get()

    // The expected content is five semicolon-separated fields: four integers and a Base64 string.
    // For example, "100;40;200;80;h" yields a verification input of "1004020080", because the
    // fields are joined with no separator.
    val sizesFromFirstStep = String(dirBlockMapChunksSizesFile, StandardCharsets.UTF_8).split(";")
    if (sizesFromFirstStep.size != 5) {
      throw RuntimeException(decrypt(-622912040, -622893793, SIZES_SEED.toInt()))
    }

    val dataToVerify = sizesFromFirstStep[0] + "" + sizesFromFirstStep[1] + "" + sizesFromFirstStep[2] + "" + sizesFromFirstStep[3]
    // The Base64 encoder, an object built from a decoded name, and a call on that object that
    // returns bytes are all resolved reflectively; the Base64 text of those bytes must equal the
    // fifth field.
    val encoder = invokeResolved(
      ReflectionLookup.packArgsNone(),
      ReflectionLookup.resolveMethod(-2934403080952479666L, SIZES_SEED),
      null
    ) as Base64.Encoder
    val digestAlgorithm = invokeResolved(
      ReflectionLookup.packArgsO(decrypt(-622912039, 622893988, SIZES_SEED.toInt())),
      ReflectionLookup.resolveMethod(-2934880818979568145L, SIZES_SEED),
      null
    )
    val bys = invokeResolved(
      ReflectionLookup.packArgsO(dataToVerify.toByteArray(Charsets.UTF_8)),
      ReflectionLookup.resolveMethod(-2934827530955878351L, SIZES_SEED),
      digestAlgorithm
    ) as ByteArray
    val base64CurrentDigest = encoder.encodeToString(bys)

    if (base64CurrentDigest != sizesFromFirstStep[4]) {
      throw RuntimeException(decrypt(-622912057, -622909215, SIZES_SEED.toInt()))
    }

    // The integers are parsed only after the hash matches; a non-numeric field makes toInt throw
    // NumberFormatException.
    val remoteDirBlockMapSize = sizesFromFirstStep[0].toInt()
    val remoteDirBlockMapCompressedSize = sizesFromFirstStep[1].toInt()
    val remoteChunkSizesSize = sizesFromFirstStep[2].toInt()
    val remoteChunkSizesCompressedSize = sizesFromFirstStep[3].toInt()

    return Pair(Pair(remoteDirBlockMapSize, remoteDirBlockMapCompressedSize), Pair(remoteChunkSizesSize, remoteChunkSizesCompressedSize))
  }

  /**
   * Returns the Long from a reflectively resolved static call; merge divides differences between
   * two such values by 1000f before printing them.
   */
  private fun timestamp(): Long =
    invokeResolved(ReflectionLookup.packArgsNone(), ReflectionLookup.resolveMethod(-7547513163485294657L, MERGE_SEED), null) as Long

  companion object {
    private const val MERGE_SEED = 132432687961844L
    private const val SIZES_SEED = 32620899521835L

    private val SEGMENT_MASKS = intArrayOf(105, 20, 19, 123, 49, 13, 47)

    /**
     * Indexed by the low byte of an entry's first char to get the shift that decrypt subtracts
     * from both keys.
     */
    private val BYTE_KEYS = intArrayOf(
      5, 83, 212, 113, 145, 239, 55, 125, 48, 82,
      211, 200, 176, 247, 21, 25, 117, 35, 142, 204,
      240, 128, 136, 106, 73, 50, 90, 15, 95, 190,
      196, 10, 64, 46, 138, 31, 189, 112, 62, 213,
      241, 27, 216, 43, 92, 135, 141, 152, 188, 209,
      202, 137, 242, 11, 33, 139, 78, 171, 255, 224,
      3, 147, 13, 238, 174, 183, 79, 12, 132, 99,
      89, 49, 71, 74, 18, 109, 118, 215, 208, 57,
      133, 248, 111, 124, 52, 149, 194, 178, 6, 24,
      61, 81, 134, 235, 186, 229, 16, 107, 76, 51,
      120, 203, 72, 253, 40, 233, 65, 58, 14, 116,
      206, 245, 165, 160, 87, 105, 34, 180, 199, 28,
      210, 104, 20, 9, 126, 151, 91, 101, 96, 2,
      129, 173, 153, 94, 36, 93, 164, 143, 157, 54,
      75, 222, 169, 244, 0, 60, 158, 68, 177, 38,
      98, 53, 144, 150, 251, 219, 115, 121, 243, 166,
      30, 228, 249, 1, 19, 108, 236, 102, 131, 175,
      8, 70, 162, 155, 163, 220, 45, 69, 168, 185,
      156, 197, 103, 77, 123, 7, 146, 205, 41, 167,
      86, 154, 198, 182, 66, 172, 32, 179, 227, 59,
      232, 230, 97, 187, 37, 29, 254, 84, 80, 226,
      85, 237, 250, 231, 159, 192, 100, 234, 193, 88,
      67, 221, 184, 47, 217, 22, 42, 140, 181, 39,
      130, 114, 170, 23, 246, 56, 223, 201, 110, 44,
      148, 127, 218, 122, 63, 191, 195, 225, 214, 161,
      4, 26, 119, 252, 207, 17
    )

    /**
     * SEGMENT_MASKS is declared above this line because unpackStrings reads it during
     * initialization.
     */
    private val encryptedStrings: Array<String?> = unpackStrings()
    /**
     * Cache of decoded entries, with the same 18 slots as the unpacked array.
     */
    private val decryptedStrings = arrayOfNulls<String>(18)

    // Two packed blocks of length-prefixed entries, each unmasked with its own key.
    private fun unpackStrings(): Array<String?> {
      val result = arrayOfNulls<String>(18)
      var count = 0
      // Each triple gives a packed block, the length of its first entry, and the mask for that
      // block.
      for ((packed, firstLength, mask) in listOf(Triple("", 9, 71), Triple("", 13, 111))) {
        var length = firstLength
        var pos = 0
        while (true) {
          val chars = packed.substring(pos, pos + length).toCharArray()
          for (j in chars.indices) {
            // The block mask is combined with SEGMENT_MASKS[j % 7], so the per-position mask
            // repeats every seven chars.
            chars[j] = (chars[j].code xor (mask xor SEGMENT_MASKS[j % 7])).toChar()
          }
          result[count++] = String(chars).intern()
          pos += length
          if (pos >= packed.length) break
          // After the first entry, one char holds the length of the next entry and is skipped
          // before that entry is read.
          length = packed[pos].code
          pos++
        }
      }
      return result
    }

    // Decodes the entry selected by id and key once and caches it.
    private fun decrypt(id: Int, seed: Int, key: Int): String {
      // Only the low 16 bits are kept, and the result must be below 18 to index the arrays.
      val index = (id xor key xor 0xffffc8fd.toInt()) and 0xffff
      decryptedStrings[index]?.let { return it }
      val chars = encryptedStrings[index]!!.toCharArray()
      val shift = BYTE_KEYS[chars[0].code and 0xff]
      val mixed = seed xor key
      // Both keys come from seed xor key: the low byte and the second byte, each reduced by the
      // shift and wrapped into 0..255. For example, a low byte of 10 with a shift of 30 gives -20,
      // which becomes 236.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // The key is rotated right by 3 within one byte and then xored with the decoded char.
          // For example, a key of 1 becomes 32 before the xor, so each key depends on the earlier
          // decoded chars at the same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        } else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      // Interning and caching mean later calls with the same index return the same String without
      // decoding again.
      val result = String(chars).intern()
      decryptedStrings[index] = result
      return result
    }

    // Calls a reflectively resolved method, rethrowing what the target itself threw.
    private fun invokeResolved(args: Array<Any?>, method: Method, receiver: Any?): Any? {
      try {
        // The arguments are spread into varargs, and an InvocationTargetException is unwrapped so
        // callers see the exception the target threw.
        return method.invoke(receiver, *args)
      } catch (e: InvocationTargetException) {
        throw e.targetException
      }
    }
  }
}
