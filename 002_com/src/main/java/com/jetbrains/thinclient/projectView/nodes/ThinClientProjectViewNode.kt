/*
 * Represents one project-view tree node on a thin client whose data comes entirely from a remote
 * model item looked up by id through the pane binding. Every override reads the descriptor
 * property, which fetches the item from binding.model.items on each call and falls back to a fixed
 * default when the id is null or the item is absent. Presentation fragments become colored text
 * and an icon, the file status id maps to a FileStatus constant, and the descriptor path feeds the
 * virtual file and the problem-file check. Fallback names and a registry key come from
 * decodeString, which reads a string table filled once when the companion is initialized.
 */
package com.jetbrains.thinclient.projectView.nodes

import com.intellij.ide.projectView.PresentationData
import com.intellij.ide.util.treeView.PresentableNodeDescriptor
import com.intellij.openapi.util.io.FileUtil
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.vcs.FileStatus
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.problems.WolfTheProblemSolver
import com.intellij.util.PathUtil
import com.jetbrains.codeWithMe.model.RdProjectViewItem
import com.jetbrains.codeWithMe.model.RdProjectViewItemDescriptor
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPaneBinding
import com.jetbrains.thinclient.toolWindow.generic.GenericTreeNode
import com.jetbrains.thinclient.toolWindow.generic.GenericTreeViewHost

class ThinClientProjectViewNode(val binding: ThinClientProjectViewPaneBinding, id: Int?) : GenericTreeNode(binding.project, binding as GenericTreeViewHost, id) {
  companion object {
    private val UNPACK_SALT = intArrayOf(54, 32, 10, 13, 22, 102, 44)

    private val DECODE_TABLE = intArrayOf(
      36, 161, 185, 189, 75, 25, 28, 90, 42, 141, 119, 103, 171, 19, 213, 216,
      246, 92, 81, 159, 143, 124, 172, 49, 146, 242, 197, 100, 236, 147, 130, 112,
      128, 153, 254, 233, 255, 237, 203, 253, 195, 5, 87, 67, 204, 51, 225, 52,
      105, 227, 63, 168, 212, 193, 132, 247, 219, 165, 33, 223, 93, 149, 129, 111,
      77, 166, 86, 73, 54, 2, 56, 91, 151, 46, 68, 123, 78, 240, 238, 230,
      209, 122, 120, 136, 116, 208, 198, 69, 101, 133, 39, 142, 121, 140, 239, 248,
      173, 7, 154, 57, 206, 85, 194, 47, 160, 14, 79, 18, 24, 126, 245, 3,
      148, 6, 241, 38, 31, 125, 178, 190, 20, 108, 174, 235, 187, 17, 50, 131,
      156, 234, 12, 135, 58, 83, 176, 182, 70, 211, 72, 104, 186, 76, 199, 192,
      62, 74, 163, 232, 179, 41, 27, 117, 89, 180, 35, 177, 158, 150, 175, 45,
      1, 84, 61, 22, 30, 200, 183, 59, 96, 48, 196, 210, 250, 169, 21, 170,
      13, 34, 99, 184, 217, 164, 4, 144, 224, 134, 26, 94, 181, 43, 11, 37,
      145, 162, 207, 228, 214, 226, 221, 9, 114, 202, 220, 215, 222, 191, 152, 64,
      80, 71, 205, 15, 244, 0, 229, 88, 106, 157, 82, 127, 102, 188, 167, 243,
      109, 60, 137, 249, 115, 65, 10, 97, 55, 251, 218, 29, 138, 107, 8, 231,
      98, 53, 155, 95, 201, 44, 40, 16, 252, 23, 66, 139, 118, 113, 32, 110
    )

    private val stringTable: Array<String?> = unpackStrings()
    private val stringCache = arrayOfNulls<String>(9)

    /**
     * Reflects over the public fields of FileStatus, keeps those holding FileStatus instances and
     * keys them by id. Being lazy, it is built once, on the first getFileStatus call; if two
     * constants share an id, associateBy keeps the last.
     */
    private val fileStatusMapping: Map<String, FileStatus> by lazy {
      val fileStatusClass = FileStatus::class.java
      fileStatusClass.fields.mapNotNull { it.get(null) }.filterIsInstance<FileStatus>().associateBy { it.id }
    }

    // Splits the packed sources into chunks and unmasks each chunk into the string table.
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(9)
      var count = 0
      var source = ""
      var length = source.length
      var chunkLength = 7
      var position = -1
      var key = 1
      var secondPass = false
      while (true) {
        position++
        val chars = source.substring(position, position + chunkLength).toCharArray()
        var index = 0
        do {
          // Each char is xored with the key combined with a salt entry that cycles every 7
          // positions.
          chars[index] = (chars[index].code xor (key xor UNPACK_SALT[index % 7])).toChar()
          index++
        } while (index < chars.size)
        strings[count++] = String(chars).intern()
        position += chunkLength
        if (position < length) {
          // The char right after a chunk gives the length of the next chunk.
          chunkLength = source[position].code
          continue
        }
        if (secondPass) break
        source = ""
        length = source.length
        chunkLength = 31
        position = -1
        key = 42
        secondPass = true
      }
      return strings
    }

    // Decodes one entry of the string table on first use and caches the result.
    private fun decodeString(selector: Int, seed: Int, salt: Int): String {
      // Only the low 16 bits are kept, and the result must be a valid index into the 9-entry table
      // and cache.
      val index = (selector xor salt xor 0xffffe672.toInt()) and 0xffff
      if (stringCache[index] == null) {
        val chars = stringTable[index]!!.toCharArray()
        val shift = DECODE_TABLE[chars[0].code and 0xff]
        val mixed = seed xor salt
        // Keys come from the low and second bytes of seed xor salt minus the shift, wrapped into
        // 0..255; for example, a low byte of 16 with shift 20 gives -4, which becomes 252.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) oddKey += 256
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // The key is rotated right by 3 within 8 bits and mixed with the decoded char, so each
            // char depends on the earlier ones at the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Caching means each index is decoded at most once.
        stringCache[index] = String(chars).intern()
      }
      return stringCache[index]!!
    }
  }

  val descriptor: RdProjectViewItemDescriptor?
    get() {
      // There is no caching here, so each call reflects the current model contents.
      val item: RdProjectViewItem? = id?.let { binding.model.items.get(it) }
      if(item == null) return null
      return item.descriptor
    }

  fun getSortKey(): Int {
    // Nodes without a descriptor sort with key 0.
    return descriptor?.sortKey ?: return 0
  }

  override fun getVirtualFile(): VirtualFile? {
    val d = descriptor ?: return null
    val filePath = d.path ?: return null
    // Only the last path segment is kept, so "/a/b/c.kt" yields a file named "c.kt".
    return ThinClientNodeVirtualFile(PathUtil.getFileName(filePath))
  }

  override fun update(presentation: PresentationData) {
    val d = descriptor ?: return

    // Fragments are appended in model order, each keeping its own tooltip and text attributes.
    d.presentation.forEach {
      val attributes = com.jetbrains.rd.platform.codeWithMe.util.toInstance(it.attributes)
      val coloredText = PresentableNodeDescriptor.ColoredFragment(it.text, it.tooltip, attributes)
      presentation.addText(coloredText)
    }

    val icon = d.icon?.let { com.jetbrains.rd.ui.icons.fromModel(it) }

    // With no model icon this clears the icon by passing null.
    presentation.setIcon(icon)
  }

  override fun getFileStatus(): FileStatus {
    val descriptor = descriptor ?: return FileStatus.NOT_CHANGED
    val fileStatusRdId = descriptor.fileStatus ?: return FileStatus.NOT_CHANGED

    // Ids that match no FileStatus constant also fall back to NOT_CHANGED.
    return fileStatusMapping[fileStatusRdId] ?: FileStatus.NOT_CHANGED
  }

  override fun getName(): String {
    // The first presentation fragment serves as the node name.
    return descriptor?.presentation?.firstOrNull()?.text ?: return decodeString(-665724881, -665739535, 665730648)
  }

  override fun getTestPresentation(): String {
    // Fragments are joined with no separator, so "Foo" and " (test)" give "Foo (test)".
    return descriptor?.presentation?.joinToString("") { it.text } ?: return decodeString(-835643378, -835627095, 835649146)
  }

  override fun canNavigate(): Boolean {
    val d = descriptor ?: return false
    return d.canNavigate
  }

  override fun canNavigateToSource(): Boolean {
    val d = descriptor ?: return false
    return d.canNavigateToSource
  }

  override fun hasChildren(): Boolean {
    // Without a descriptor, the node reports that it has children.
    val d = descriptor ?: return true
    return d.hasChildren
  }

  override fun hasProblemFileBeneath(): Boolean {
    // The check runs only when this registry flag is on.
    val shouldAnnotateWolfFiles = Registry.`is`(decodeString(1014529678, 1014508421, -1014523653))
    if (!shouldAnnotateWolfFiles) return false
    val wolf = project?.let { WolfTheProblemSolver.getInstance(it) } ?: return false
    // A problem file counts when its path starts with this node's path under FileUtil.startsWith;
    // nodes without a path never match.
    return wolf.hasProblemFilesBeneath { file -> file.path?.let { filePath ->
      descriptor?.path?.let { FileUtil.startsWith(filePath, it) } ?: false
    } ?: false }
  }

  override fun expandOnDoubleClick(): Boolean {
    // Without a descriptor, the superclass decides.
    val d = descriptor ?: return super.expandOnDoubleClick()
    return d.expandOnDoubleClick
  }

}
