/*
 * Represents one flat file whose name, path, length, writability, type and content come from an
 * RdFileProperties snapshot rather than from disk. Most getters wait until a snapshot is present,
 * spinning up to a timeout, and then throw or fall back if it never arrives. updateProperties
 * swaps the snapshot; when the name or writability changed, it sends before and after VFS events
 * around the swap, inside a write action on the UI thread. The file has no parent and no children,
 * and write attempts only log a warning or throw. Log and error texts come from a packed string
 * table in the companion and are cached after first use.
 */
package com.jetbrains.thinclient.fs

import com.intellij.ide.actions.SplitAction
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.fileEditor.impl.EditorHistoryManager
import com.intellij.openapi.fileTypes.FileType
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.openapi.vfs.VirtualFileManager
import com.intellij.openapi.vfs.VirtualFileWithAssignedFileType
import com.intellij.openapi.vfs.newvfs.events.VFilePropertyChangeEvent
import com.intellij.util.application
import com.intellij.util.ui.UIUtil
import com.jetbrains.codeWithMe.model.RdFileProperties
import com.jetbrains.codeWithMe.model.ReflectionLookup
import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rd.ide.vfs.IProtocolVirtualFile
import com.jetbrains.rd.lang.fromModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.InvocationTargetException
import java.time.Duration
import java.util.Collections
import java.util.concurrent.atomic.AtomicReference

/**
 * The identity of the file is fileId; everything else is read from fileProperties, which may still
 * be null right after construction. It is volatile so a waiting reader sees it once another thread
 * sets it.
 */
@Suppress("OVERRIDE_DEPRECATION")
class ThinClientVirtualFile(
  private val vfs: ThinClientVirtualFileSystem,
  override val fileId: RdFileId,
  @Volatile
  private var fileProperties: RdFileProperties? = null
) : VirtualFile(), IProtocolVirtualFile, EditorHistoryManager.IncludeInEditorHistoryFile, VirtualFileWithAssignedFileType {
  /**
   * The shared string table and its lazily filled cache are built once, when the class is first
   * loaded.
   */
  companion object {
    private val encryptedStrings: Array<String?> = unpackStrings()
    /**
     * Holds one slot per table entry; a non-null slot means that entry was already decoded by
     * decryptString.
     */
    private val decryptedStrings = arrayOfNulls<String>(41)

    private val LOG: Logger = Logger.getInstance(ThinClientVirtualFile::class.java)

    /**
     * Both timeouts are in milliseconds. TIMEOUT is used by getters that cannot work without
     * properties, and FAST_TIMEOUT is used for the file type, which has a fallback.
     */
    private const val TIMEOUT = 3000L
    private const val FAST_TIMEOUT = 500L

    // Splits the two packed chunks into length-prefixed entries and unmasks each of them
    private fun unpackStrings(): Array<String?> {
      val table = arrayOfNulls<String>(41)
      var count = 0

      // Only the first entry's length is passed in. Each later length is the code of the single
      // character that follows the previous entry, and that character is skipped before the next
      // entry is read.
      fun unpack(data: String, firstLength: Int, chunkKey: Int) {
        var length = firstLength
        var offset = 0
        while (true) {
          val chars = data.substring(offset, offset + length).toCharArray()
          for (position in chars.indices) {
            // The mask repeats every seven positions, and each mask value is combined with the
            // chunk's own key before the character is XORed.
            val mask = when (position % 7) { 0 -> 88; 1 -> 43; 2 -> 33; 3 -> 30; 4 -> 37; 5 -> 25; else -> 89 }
            chars[position] = (chars[position].code xor (chunkKey xor mask)).toChar()
          }
          // Entries go into the table in order of appearance, so the second chunk's entries follow
          // straight after the first chunk's.
          table[count++] = String(chars).intern()
          offset += length
          // The loop ends as soon as the offset reaches the end of the chunk data, so the last
          // entry has no length character after it.
          if (offset >= data.length) break
          length = data[offset].code
          offset++
        }
      }

      unpack("", 3, 63)
      unpack("", 18, 26)
      return table
    }

    // Decodes a table entry on first use and caches the result
    private fun decryptString(indexKey: Int, valueKey: Int, seed: Int): String {
      // The table index is recovered from indexKey by XOR with the seed and a fixed constant, then
      // cut to 16 bits; a caller must pass the matching pair to hit a filled slot.
      val index = (indexKey xor seed xor 0x5be4) and 0xffff
      decryptedStrings[index]?.let { return it }

      // The entry's first character picks the shift value from a fixed table indexed by its low
      // byte; any low byte the table does not list takes the default branch.
      val chars = encryptedStrings[index]!!.toCharArray()
      val shift = when (chars[0].code and 0xff) {
        0 -> 213; 1 -> 157; 2 -> 35; 3 -> 140; 4 -> 66; 5 -> 143; 6 -> 147; 7 -> 238
        8 -> 205; 9 -> 79; 10 -> 218; 11 -> 14; 12 -> 215; 13 -> 47; 14 -> 149; 15 -> 90
        16 -> 8; 17 -> 27; 18 -> 239; 19 -> 129; 20 -> 125; 21 -> 226; 22 -> 134; 23 -> 136
        24 -> 180; 25 -> 223; 26 -> 20; 27 -> 88; 28 -> 183; 29 -> 10; 30 -> 111; 31 -> 127
        32 -> 146; 33 -> 33; 34 -> 5; 35 -> 63; 36 -> 109; 37 -> 32; 38 -> 158; 39 -> 203
        40 -> 228; 41 -> 11; 42 -> 222; 43 -> 130; 44 -> 23; 45 -> 117; 46 -> 227; 47 -> 135
        48 -> 69; 49 -> 139; 50 -> 236; 51 -> 188; 52 -> 177; 53 -> 52; 54 -> 119; 55 -> 132
        56 -> 243; 57 -> 110; 58 -> 247; 59 -> 211; 60 -> 156; 61 -> 208; 62 -> 160; 63 -> 17
        64 -> 40; 65 -> 68; 66 -> 112; 67 -> 124; 68 -> 207; 69 -> 141; 70 -> 45; 71 -> 196
        72 -> 96; 73 -> 137; 74 -> 202; 75 -> 148; 76 -> 3; 77 -> 53; 78 -> 38; 79 -> 100
        80 -> 254; 81 -> 76; 82 -> 182; 83 -> 249; 84 -> 81; 85 -> 77; 86 -> 87; 87 -> 86
        88 -> 80; 89 -> 34; 90 -> 232; 91 -> 122; 92 -> 105; 93 -> 206; 94 -> 48; 95 -> 187
        96 -> 18; 97 -> 195; 98 -> 200; 99 -> 107; 100 -> 99; 101 -> 240; 102 -> 251; 103 -> 194
        104 -> 98; 105 -> 62; 106 -> 168; 107 -> 114; 108 -> 170; 109 -> 220; 110 -> 193; 111 -> 198
        112 -> 230; 113 -> 142; 114 -> 55; 115 -> 39; 116 -> 248; 117 -> 43; 118 -> 73; 119 -> 56
        120 -> 78; 121 -> 121; 122 -> 72; 123 -> 224; 124 -> 229; 125 -> 21; 126 -> 159; 127 -> 29
        128 -> 44; 129 -> 191; 130 -> 83; 131 -> 241; 132 -> 217; 133 -> 145; 134 -> 179; 135 -> 201
        136 -> 163; 137 -> 221; 138 -> 60; 139 -> 167; 140 -> 13; 141 -> 165; 142 -> 199; 143 -> 74
        144 -> 237; 145 -> 94; 146 -> 92; 147 -> 95; 148 -> 51; 149 -> 171; 150 -> 252; 151 -> 209
        152 -> 42; 153 -> 176; 154 -> 2; 155 -> 184; 156 -> 225; 157 -> 70; 158 -> 210; 159 -> 36
        160 -> 235; 161 -> 85; 162 -> 12; 163 -> 4; 164 -> 71; 165 -> 25; 166 -> 91; 167 -> 58
        168 -> 84; 169 -> 30; 170 -> 234; 171 -> 255; 172 -> 9; 173 -> 93; 174 -> 106; 175 -> 162
        176 -> 102; 177 -> 41; 178 -> 22; 179 -> 28; 180 -> 144; 181 -> 1; 182 -> 216; 183 -> 103
        184 -> 101; 185 -> 116; 186 -> 246; 187 -> 19; 188 -> 131; 189 -> 67; 190 -> 242; 191 -> 212
        192 -> 113; 193 -> 151; 194 -> 231; 195 -> 169; 196 -> 204; 197 -> 245; 198 -> 219; 199 -> 82
        200 -> 189; 201 -> 174; 202 -> 6; 203 -> 178; 204 -> 185; 205 -> 192; 206 -> 166; 207 -> 104
        208 -> 50; 209 -> 31; 210 -> 115; 211 -> 175; 212 -> 152; 213 -> 89; 214 -> 37; 215 -> 150
        216 -> 250; 217 -> 54; 218 -> 49; 219 -> 155; 220 -> 65; 221 -> 128; 222 -> 197; 223 -> 24
        224 -> 16; 225 -> 244; 226 -> 214; 227 -> 154; 228 -> 126; 229 -> 97; 230 -> 164; 231 -> 61
        232 -> 15; 233 -> 161; 234 -> 133; 235 -> 118; 236 -> 186; 237 -> 123; 238 -> 181; 239 -> 57
        240 -> 7; 241 -> 75; 242 -> 108; 243 -> 153; 244 -> 190; 245 -> 253; 246 -> 233; 247 -> 173
        248 -> 0; 249 -> 120; 250 -> 138; 251 -> 59; 252 -> 26; 253 -> 172; 254 -> 46
        else -> 64
      }

      // Two 8-bit starting keys come from the low byte and the second byte of valueKey XOR seed,
      // each minus the shift. Adding 256 wraps a negative result, for example 10 − 20 = −10
      // becomes 246.
      val combined = valueKey xor seed
      var evenKey = (combined and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      var oddKey = ((combined and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256

      // Characters at even and odd positions use separate running keys, so each output character
      // depends on the earlier characters of the same parity.
      for (position in chars.indices) {
        if (position % 2 == 0) {
          chars[position] = (chars[position].code xor evenKey).toChar()
          // The key is rotated right by three bits within a byte, then mixed with the character
          // just decoded, and masked back to 0..255.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
        }
        else {
          chars[position] = (chars[position].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
        }
      }

      // The result is interned and stored, so repeated calls with the same index return the same
      // String instance without decoding again.
      val result = String(chars).intern()
      decryptedStrings[index] = result
      return result
    }
  }

  /**
   * Stays true only until the first properties update, so a new file counts as valid before any
   * snapshot state exists.
   */
  @Volatile
  private var initialIsValid = true

  /**
   * Holds the content from the constructor's properties; contentsToByteArray takes it once and
   * clears it.
   */
  @Volatile
  private var initialContent = AtomicReference(fileProperties?.content)

  /**
   * Polls fileProperties until it is set or the timeout passes, then returns it or null. On a
   * timeout it logs an error that includes the timeout and the file id.
   */
  private fun tryGetProperties(timeout: Long = TIMEOUT): RdFileProperties? {
    val key = 131076156193169L

    // Nanosecond timestamp obtained through a reflectively resolved method
    fun timestamp(): Long {
      val arguments = ReflectionLookup.packArgsNone()
      val method = ReflectionLookup.resolveMethod(8670750090229491368L, key)
      try {
        return method.invoke(null, *arguments) as Long
      }
      catch (e: InvocationTargetException) {
        throw e.targetException
      }
    }

    // The eternal lifetime never terminates, so only a snapshot arriving or the elapsed time ends
    // the loop.
    val lifetime = Lifetime.eternal
    // The limit is compared in nanoseconds; for example, TIMEOUT of 3000 ms becomes 3,000,000,000
    // ns.
    val timeoutDuration = Duration.ofMillis(timeout)

    val start = timestamp()
    var count = 0L
    while (fileProperties == null && lifetime.isAlive && timestamp() - start <= timeoutDuration.toNanos()) {
      // The first 100 passes only yield. After that, the sleep grows in milliseconds with the
      // count: pass 101 sleeps 101/100 = 1 ms, and pass 200 sleeps 2 ms.
      if (count++ >= 100) Thread.sleep(count / 100) else Thread.yield()
    }

    // The volatile field is read once more into a local, so the null check and the return see the
    // same value.
    val properties = fileProperties
    if (properties == null) {
      LOG.error(decryptString(-1950714810 - 20944, 1950714810 + 24996, key.toInt()) + timeout + decryptString(-1950714810 - 20949, 1950714810 + 24363, key.toInt()) + fileId)
    }
    return properties
  }

  /**
   * Used by getters that have no fallback; it waits up to TIMEOUT and turns a missing snapshot
   * into a RuntimeException that names the file id.
   */
  private fun getProperties(): RdFileProperties {
    val key = 73763229254635L
    return tryGetProperties(TIMEOUT) ?: throw RuntimeException(decryptString(1460906220 - 4322, 1460906220 + 10756, key.toInt()) + fileId)
  }

  private fun internalUpdateProperties(properties: RdFileProperties?) {
    val key = 30022286959154L
    LOG.trace { decryptString(465560640 - 10864, 465560640 - 7366, key.toInt()) + fileId + decryptString(465560640 - 10863, 465560640 - 15156, key.toInt()) + properties + decryptString(465560640 - 10850, 465560640 - 25161, key.toInt()) + fileProperties }
    // The snapshot is replaced before the user data and the validity flag are changed, so later
    // readers see the new values.
    fileProperties = properties
    // Setting the value to null when splitting is not forbidden clears any earlier true value,
    // instead of storing false.
    putUserData(SplitAction.FORBID_TAB_SPLIT, properties?.isSplitForbidden?.takeIf { it })
    // From now on, isValid depends only on the snapshot's own isValid flag.
    initialIsValid = false
  }

  /**
   * Synchronized so two concurrent updates cannot interleave computing the change list with
   * applying the snapshot.
   */
  @Synchronized
  internal fun updateProperties(properties: RdFileProperties?) {
    val key = 115090940066601L
    val events = application.messageBus.syncPublisher(VirtualFileManager.VFS_CHANGES)

    val propertyChanges = collectPropertyChangeEvents(properties)
    // When there is no earlier or no new snapshot, or nothing relevant changed, the swap happens
    // directly on the caller's thread without events or a write action.
    if (propertyChanges.isEmpty()) {
      internalUpdateProperties(properties)
      return
    }

    LOG.trace { decryptString(-1298641560 + 54111, 1298641560 - 59860, key.toInt()) + fileId + decryptString(-1298641560 + 54110, 1298641560 - 61052, key.toInt()) + properties }

    // Blocks until the UI thread has run the block, so the swap is finished when updateProperties
    // returns.
    UIUtil.invokeAndWaitIfNeeded(Runnable {
      val innerKey = 97368688413818L
      LOG.trace { decryptString(1779799530 + 462, -1779799530 - 21547, innerKey.toInt()) + fileId + decryptString(1779799530 + 463, 1779799530 + 13041, innerKey.toInt()) + properties }
      application.runWriteAction(Runnable {
        // Listeners first get before while the old values are still visible, then after once the
        // new snapshot is in place; reordering would give listeners the wrong state.
        events.before(propertyChanges)
        internalUpdateProperties(properties)
        events.after(propertyChanges)
      })
    })
  }

  /**
   * Compares only name and isWritable between the current and the incoming snapshot and returns
   * one property-change event for each that differs.
   */
  private fun collectPropertyChangeEvents(properties: RdFileProperties?): List<VFilePropertyChangeEvent> {
    val key = 113258393219048L
    // If either snapshot is null there is nothing to compare, so the very first assignment
    // produces no events.
    val oldProperties = fileProperties ?: return emptyList()
    val newProperties = properties ?: return emptyList()

    val result: MutableList<VFilePropertyChangeEvent> = mutableListOf()

    if (oldProperties.name != newProperties.name) {
      LOG.debug { decryptString(105642420 - 1460, -105642420 + 23396, key.toInt()) + this.url + decryptString(105642420 - 1459, 105642420 - 22938, key.toInt()) + oldProperties.name + decryptString(105642420 - 1458, -105642420 + 21247, key.toInt()) + newProperties.name }
      result += VFilePropertyChangeEvent(null, this, decryptString(105642420 - 1457, -105642420 + 30609, key.toInt()), oldProperties.name, newProperties.name)
    }

    if (oldProperties.isWritable != newProperties.isWritable) {
      LOG.debug { decryptString(105642420 - 1432, 105642420 - 4142, key.toInt()) + this.url + decryptString(105642420 - 1431, 105642420 - 11722, key.toInt()) + oldProperties.isWritable + decryptString(105642420 - 1430, 105642420 - 11317, key.toInt()) + newProperties.isWritable }
      result += VFilePropertyChangeEvent(null, this, decryptString(105642420 - 1429, -105642420 + 10985, key.toInt()), oldProperties.isWritable, newProperties.isWritable)
    }

    // The list is returned read-only, so the before and after calls receive the same unchanged
    // contents.
    return Collections.unmodifiableList(result)
  }

  override fun getName(): String {
    return getProperties().name
  }

  override fun getFileSystem(): ThinClientVirtualFileSystem {
    return vfs
  }

  override fun getPath(): String {
    return getProperties().path
  }

  /**
   * Builds the URL from the file system's protocol and the snapshot path, so it waits for
   * properties just like getPath.
   */
  override fun getUrl(): String {
    return VirtualFileManager.constructUrl(vfs.protocol, getProperties().path)
  }

  /**
   * Waits only FAST_TIMEOUT and falls back to ThinClientFileType when there is no snapshot or it
   * has no file type; the error log from tryGetProperties still fires on a timeout.
   */
  override fun getAssignedFileType(): FileType {
    return tryGetProperties(FAST_TIMEOUT)?.fileType?.let { fileType ->
      fileType.fromModel()
    } ?: ThinClientFileType
  }

  override fun contentsToByteArray(): ByteArray {
    val key = 91682926628726L
    // Current snapshot content wins. Otherwise the constructor content is handed out once, so a
    // second call without snapshot content goes to the stream path.
    val content = fileProperties?.content ?: initialContent.getAndSet(null)
    if (content != null) return content

    // The warning carries a fresh Throwable so the log shows which caller needed the slower stream
    // read.
    LOG.warn(decryptString(-1740216390 - 4918, -1740216390 - 18469, key.toInt()), Throwable())
    return inputStream.readAllBytes()
  }

  override fun getLength(): Long {
    return getProperties().length
  }

  override fun isWritable(): Boolean {
    return getProperties().isWritable
  }

  /**
   * isDirectory, getParent and getChildren describe a standalone file with no place in a directory
   * tree.
   */
  override fun isDirectory(): Boolean {
    return false
  }

  /**
   * After the first update, a null snapshot counts as invalid.
   */
  override fun isValid(): Boolean {
    return initialIsValid || fileProperties?.isValid ?: false
  }

  override fun getParent(): Nothing? {
    return null
  }

  override fun getChildren(): Array<VirtualFile> {
    return emptyArray()
  }

  /**
   * Follows the cached document's stamp, or returns 0 when no document is loaded for this file.
   */
  override fun getModificationStamp(): Long {
    val document = FileDocumentManager.getInstance().getCachedDocument(this) ?: return 0
    return document.modificationStamp
  }

  override fun getTimeStamp(): Long {
    return 0
  }

  override fun refresh(asynchronous: Boolean, recursive: Boolean, postRunnable: Runnable?) {}

  /**
   * rename and both setBinaryContent overloads only log through invalidOperation and leave the
   * file unchanged; getOutputStream throws instead.
   */
  override fun rename(requestor: Any, newName: String) = invalidOperation(decryptString(-1472964660 + 61898, 1472964660 - 46508, 51417875550824L.toInt()))

  override fun getInputStream(): InputStream {
    return vfs.getInputStream(fileId)
  }

  override fun getOutputStream(requestor: Any?, newModificationStamp: Long, newTimeStamp: Long): OutputStream {
    throw UnsupportedOperationException()
  }

  override fun setBinaryContent(content: ByteArray, newModificationStamp: Long, newTimeStamp: Long) {
    invalidOperation(decryptString(481420110 - 34050, 481420110 - 34256, 76029992437172L.toInt()))
  }

  override fun setBinaryContent(content: ByteArray, newModificationStamp: Long, newTimeStamp: Long, requestor: Any?) {
    invalidOperation(decryptString(1563402960 + 7313, 1563402960 + 21064, 74411871823003L.toInt()))
  }

  private fun invalidOperation(action: String) {
    val key = 101805410251131L
    // getPath can block up to TIMEOUT and throw if no snapshot exists, so even a rejected write
    // may wait for properties.
    val path = getPath()
    LOG.warn(decryptString(1800377520 + 38352, -1800377520 - 28212, key.toInt()) + action + decryptString(1800377520 + 38415, 1800377520 + 36270, key.toInt()) + path)
  }

  /**
   * Made from a prefix plus presentableUrl, which in turn needs the snapshot path.
   */
  override fun toString(): String {
    return decryptString(-1493018370 + 36263, -1493018370 + 29003, 18904953044320L.toInt()) + presentableUrl
  }
}
