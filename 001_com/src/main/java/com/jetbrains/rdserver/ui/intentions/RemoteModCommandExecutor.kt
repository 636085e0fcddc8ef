/*
 * Checks mod commands before they run when the caller belongs to a guest client session. A command
 * that is not allowed is swapped for an error command, and everything else goes to the base
 * executor unchanged. Interactive and batch execution each use their own allow list, and both
 * recurse into composite commands, so one disallowed child rejects the whole composite. Guest
 * status comes from the editor's client id when an editor is given, and from the current client id
 * otherwise. Message and registry keys come from a companion-object string table that is decoded
 * lazily and cached by slot.
 */
package com.jetbrains.rdserver.ui.intentions

import com.intellij.codeWithMe.ClientId
import com.intellij.lang.impl.modcommand.ModCommandExecutorImpl
import com.intellij.modcommand.ActionContext
import com.intellij.modcommand.ModChooseAction
import com.intellij.modcommand.ModCommand
import com.intellij.modcommand.ModCommandExecutor
import com.intellij.modcommand.ModCompositeCommand
import com.intellij.modcommand.ModCopyToClipboard
import com.intellij.modcommand.ModCreateFile
import com.intellij.modcommand.ModDeleteFile
import com.intellij.modcommand.ModDisplayMessage
import com.intellij.modcommand.ModEditOptions
import com.intellij.modcommand.ModHighlight
import com.intellij.modcommand.ModMoveFile
import com.intellij.modcommand.ModNavigate
import com.intellij.modcommand.ModNothing
import com.intellij.modcommand.ModOpenUrl
import com.intellij.modcommand.ModShowConflicts
import com.intellij.modcommand.ModStartRename
import com.intellij.modcommand.ModStartTemplate
import com.intellij.modcommand.ModUpdateFileText
import com.intellij.modcommand.ModUpdateReferences
import com.intellij.modcommand.ModUpdateSystemOptions
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.editor.ClientEditorManager
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.registry.Registry
import com.jetbrains.rdserver.CodeWithMePluginBundle

/**
 * For non-guest sessions it behaves exactly like ModCommandExecutorImpl; for guests, the only
 * change is which command reaches the base implementation.
 */
class RemoteModCommandExecutor : ModCommandExecutorImpl() {

    /**
     * Built once per executor instance and passed to the base executor in place of any rejected
     * command, so the guest sees an error instead of the command's effect.
     */
    private val commandIsNotAvailable = ModCommand.error(CodeWithMePluginBundle.message(decodeString(-2026604340 + 15627, -2026604340 + 18645, 43175279643471L.toInt())))

    /**
     * A getter rather than a stored value, so the registry flag is read on every check and a
     * change applies without rebuilding the executor; only the interactive path consults it.
     */
    private val canShowDialog get() = Registry.`is`(decodeString(-1651482000 - 59109, 1651482000 + 59402, 121210915456273L.toInt()))

    override fun executeInteractively(context: ActionContext, command: ModCommand, editor: Editor?) {
        // The editor is passed so that the client owning that editor decides, which may differ
        // from ClientId.current.
        if (isGuest(editor) && !isAvailableForInteractive(command)) {
            super.executeInteractively(context, commandIsNotAvailable, editor)
        } else super.executeInteractively(context, command, editor)
    }

    /**
     * The when has no else branch, so it must stay exhaustive over ModCommand; a new subtype will
     * not compile until it gets a case here. ModUpdateSystemOptions is never allowed, and
     * dialog-based commands depend on canShowDialog. A composite with no children passes, because
     * all on an empty list is true.
     */
    private fun isAvailableForInteractive(command: ModCommand): Boolean = when (command) {
        is ModCompositeCommand -> command.commands().all { isAvailableForInteractive(it) }
        is ModCopyToClipboard -> true
        is ModOpenUrl -> true
        is ModChooseAction -> true
        is ModCreateFile -> true
        is ModDeleteFile -> true
        is ModMoveFile -> true
        is ModDisplayMessage -> true
        is ModHighlight -> true
        is ModNavigate -> true
        is ModNothing -> true
        is ModStartRename -> true
        is ModStartTemplate -> true
        is ModUpdateFileText -> true
        is ModUpdateReferences -> true
        is ModUpdateSystemOptions -> false
        is ModShowConflicts -> canShowDialog
        is ModEditOptions<*> -> canShowDialog
    }

    override fun executeInBatch(context: ActionContext, command: ModCommand): ModCommandExecutor.BatchExecutionResult {
        // No editor is available in batch mode, so guest status comes from ClientId.current alone.
        if (isGuest()) {
            if (!isAvailableForBatch(command)) {
                return super.executeInBatch(context, commandIsNotAvailable)
            }
        }
        return super.executeInBatch(context, command)
    }

    /**
     * Unlike the interactive list, ModShowConflicts and ModEditOptions are accepted here without
     * the registry flag; ModUpdateSystemOptions is still rejected.
     */
    private fun isAvailableForBatch(command: ModCommand): Boolean = when (command) {
        is ModCompositeCommand -> command.commands().all { isAvailableForBatch(it) }
        is ModShowConflicts -> true
        is ModChooseAction -> true
        is ModCopyToClipboard -> true
        is ModOpenUrl -> true
        is ModCreateFile -> true
        is ModDeleteFile -> true
        is ModMoveFile -> true
        is ModDisplayMessage -> true
        is ModHighlight -> true
        is ModNavigate -> true
        is ModNothing -> true
        is ModStartRename -> true
        is ModStartTemplate -> true
        is ModUpdateFileText -> true
        is ModUpdateSystemOptions -> false
        is ModEditOptions<*> -> true
        is ModUpdateReferences -> true
    }

    /**
     * If the editor yields no client id, the current one is used; if no app session exists for
     * that id, the result is false and the caller is treated as a non-guest.
     */
    private fun isGuest(editor: Editor? = null): Boolean = (editor?.let { ClientEditorManager.getClientId(it) } ?: ClientId.current)
            .let { ClientSessionsManager.getAppSession(it) }?.isGuest ?: false

    companion object {
        // Per-position keys applied while unpacking the packed string blobs
        private val CHUNK_KEYS = intArrayOf(105, 116, 101, 10, 120, 41, 63)

        // Substitution table selected by the first character of a packed string
        private val KEY_TABLE = intArrayOf(
            111, 74, 211, 244, 9, 169, 101, 199, 246, 81, 218, 212, 184, 177, 28, 93,
            163, 0, 200, 159, 52, 173, 221, 62, 127, 161, 3, 82, 148, 118, 91, 160,
            80, 77, 225, 132, 131, 205, 253, 209, 226, 120, 190, 208, 175, 188, 130, 71,
            121, 224, 64, 44, 247, 57, 1, 95, 112, 117, 156, 79, 50, 166, 202, 21,
            147, 49, 109, 234, 171, 140, 35, 123, 68, 155, 11, 53, 106, 15, 164, 38,
            241, 99, 100, 10, 129, 18, 37, 63, 26, 113, 182, 195, 13, 219, 250, 58,
            75, 17, 40, 104, 116, 69, 231, 143, 5, 144, 43, 66, 158, 176, 187, 4,
            125, 60, 61, 33, 154, 210, 180, 56, 31, 98, 27, 245, 142, 90, 149, 232,
            162, 239, 133, 88, 36, 92, 48, 94, 12, 236, 150, 249, 151, 213, 254, 233,
            192, 102, 55, 59, 237, 230, 207, 16, 115, 227, 85, 194, 235, 114, 255, 76,
            65, 86, 204, 145, 251, 153, 222, 196, 39, 47, 178, 146, 167, 189, 170, 198,
            73, 248, 135, 97, 105, 46, 110, 108, 243, 183, 8, 203, 139, 136, 30, 51,
            197, 107, 14, 20, 223, 124, 191, 157, 72, 228, 29, 34, 179, 7, 152, 126,
            238, 32, 240, 19, 206, 96, 181, 215, 216, 122, 141, 252, 24, 54, 67, 41,
            138, 168, 45, 84, 137, 217, 6, 214, 165, 89, 172, 119, 87, 201, 242, 134,
            23, 128, 2, 70, 220, 22, 229, 78, 193, 185, 42, 83, 25, 103, 174, 186
        )

        /**
         * Both arrays have 11 slots indexed alike: the first holds masked text after unpacking,
         * and the second fills in as decodeString caches results.
         */
        private val encryptedStrings: Array<String?>
        private val decodedStrings: Array<String?>

        init {
            val strings = arrayOfNulls<String>(11)
            // Returns the next free slot, so the second call appends after the first and both
            // blobs share one array.
            val count = unpackStrings("", '\u001a'.code, 104, strings, 0)
            unpackStrings("", '\u0013'.code, 125, strings, count)
            encryptedStrings = strings
            decodedStrings = arrayOfNulls(11)
        }

        // Splits a length-prefixed blob into chunks, unmasking each one, and stores them from the given slot on
        private fun unpackStrings(blob: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
            var count = start
            var offset = 0
            // Only the first chunk's length is passed in; each later chunk's length is read from
            // the character just before it.
            var length = firstLength
            while (true) {
                val chars = blob.substring(offset, offset + length).toCharArray()
                var i = 0
                do {
                    // The mask is key xor CHUNK_KEYS[i % 7], so it repeats every seven positions;
                    // with key 104, position 0 uses 104 xor 105 = 1 and position 1 uses 104 xor
                    // 116 = 28.
                    chars[i] = (chars[i].code xor (key xor CHUNK_KEYS[i % 7])).toChar()
                    i++
                } while (i < chars.size)
                target[count++] = String(chars).intern()
                offset += length
                // Stops once the offset reaches the blob's end and returns the next free slot.
                if (offset >= blob.length) return count
                length = blob[offset].code
                offset++
            }
        }

        // Decodes and caches the packed string selected by the given values
        private fun decodeString(id: Int, salt: Int, seed: Int): String {
            val index = (id xor seed xor 0x7e98) and 0xffff
            // A cached slot returns at once, so each slot is decoded at most once.
            decodedStrings[index]?.let { return it }
            val chars = encryptedStrings[index]!!.toCharArray()
            // The first masked character selects a shift from KEY_TABLE. The low byte of salt xor
            // seed minus that shift gives the even-position key, and the next byte minus the shift
            // gives the odd-position key. Negative results wrap into 0..255; for example, a byte
            // of 10 with shift 20 gives -10, which becomes 246.
            val shift = KEY_TABLE[chars[0].code and 0xff]
            val mixed = salt xor seed
            var evenKey = (mixed and 0xff) - shift
            if (evenKey < 0) {
                evenKey += 256
            }
            var oddKey = ((mixed and 0xffff) ushr 8) - shift
            if (oddKey < 0) {
                oddKey += 256
            }
            for (i in chars.indices) {
                if (i % 2 == 0) {
                    chars[i] = (chars[i].code xor evenKey).toChar()
                    // The key is rotated right three bits within a byte and then mixed with the
                    // just-decoded character, so each position depends on earlier decoded
                    // characters of the same parity and decoding must run front to back; for
                    // example, a key of 1 rotates to 32.
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                } else {
                    chars[i] = (chars[i].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                }
            }
            // The result is interned and cached, so later calls for the same slot return the same
            // instance.
            val result = String(chars).intern()
            decodedStrings[index] = result
            return result
        }
    }
}
