/*
 * Builds an RdPatch holding the current text and caret state of a list of text controls for one
 * client session, then schedules markup recovery for the affected documents and editors on the
 * application's event queue. getEditorStates opens an accumulating session on the session's patch
 * engine. Inside it, each document synchronizer sends its initial text and each editor
 * synchronizer sends its caret state, and the accumulated changes become the returned patch. If
 * the engine still has sessions open that it did not have before the call, they are closed in a
 * loop. Log and assertion messages come from a masked string table that is unpacked once at load
 * and decoded lazily per slot.
 */
package com.jetbrains.rdserver.editors

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.Editor
import com.intellij.util.getApplication
import com.jetbrains.rd.ide.document.PatchEngineDocumentSynchronizer
import com.jetbrains.rd.ide.model.RdPatch
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.requests.PatchEngine
import com.jetbrains.rd.ide.requests.RdPatchEngine
import com.jetbrains.rdserver.daemon.BackendMarkupHost
import com.jetbrains.rdserver.document.toSynchronizerOrNull
import com.jetbrains.rdserver.requests.getEngine
import java.lang.invoke.MethodHandles

// Per-position mask applied while unpacking the packed string table.
private val PACKED_STRING_MASK = intArrayOf(116, 25, 77, 81, 77, 16, 98)

// Substitution table selecting the start key from the first character of an entry.
private val STRING_KEY_TABLE = intArrayOf(
    142, 157, 100, 137, 106, 154, 130, 126, 49, 132,
    146, 21, 43, 62, 155, 65, 46, 136, 219, 71,
    16, 1, 129, 50, 221, 227, 208, 147, 235, 232,
    135, 112, 201, 212, 59, 74, 241, 173, 167, 119,
    47, 66, 39, 84, 104, 45, 151, 99, 223, 165,
    116, 243, 200, 131, 36, 207, 94, 229, 32, 125,
    55, 186, 203, 214, 164, 253, 213, 111, 122, 102,
    183, 180, 118, 255, 25, 72, 83, 64, 28, 196,
    108, 35, 159, 168, 239, 78, 163, 67, 206, 248,
    228, 171, 220, 85, 249, 225, 128, 80, 153, 19,
    158, 174, 82, 244, 6, 134, 42, 194, 23, 236,
    162, 73, 93, 231, 209, 5, 56, 233, 92, 195,
    120, 14, 9, 139, 148, 138, 60, 105, 191, 89,
    75, 98, 133, 123, 29, 141, 63, 202, 179, 38,
    166, 175, 61, 169, 114, 10, 52, 234, 31, 12,
    222, 97, 101, 245, 172, 150, 121, 218, 247, 77,
    145, 54, 251, 15, 26, 34, 198, 192, 224, 250,
    199, 41, 107, 252, 140, 177, 215, 190, 205, 161,
    210, 24, 53, 124, 48, 254, 4, 242, 226, 86,
    127, 170, 7, 95, 178, 117, 22, 230, 176, 13,
    246, 44, 76, 185, 70, 91, 20, 90, 0, 17,
    216, 237, 188, 193, 204, 211, 69, 160, 40, 33,
    115, 57, 30, 58, 110, 181, 217, 109, 87, 8,
    79, 11, 68, 187, 37, 18, 3, 149, 27, 197,
    96, 182, 152, 156, 103, 51, 143, 240, 113, 238,
    88, 184, 2, 189, 81, 144
)

/**
 * Splits [packed] into entries (the first of [firstLength] chars, each following one prefixed by its length),
 * unmasks them with [xorKey] and stores them into [target] starting at [start]. Returns the next free index.
 */
private fun unpackStrings(packed: String, firstLength: Int, xorKey: Int, target: Array<String?>, start: Int): Int {
    var index = start
    var length = firstLength
    var position = 0
    while (true) {
        val chars = packed.substring(position, position + length).toCharArray()
        for (j in chars.indices) {
            // Each char is XORed with xorKey and with a mask entry that cycles every 7 positions,
            // so j = 8 uses mask index 1.
            chars[j] = (chars[j].code xor (xorKey xor PACKED_STRING_MASK[j % 7])).toChar()
        }
        target[index++] = String(chars).intern()
        position += length
        // The loop ends only when position reaches the end of packed, and the returned index lets
        // a second call continue filling the same array.
        if (position >= packed.length) return index
        // After each entry, the next char's code gives the length of the following entry. That
        // length char is skipped and is not stored.
        length = packed[position].code
        position++
    }
}

/**
 * The 17 slots are filled by two runs, and the second run starts at the index returned by the
 * first.
 */
private val encryptedStrings: Array<String?> = arrayOfNulls<String>(17).also { strings ->
    val next = unpackStrings("", 27, 17, strings, 0)
    unpackStrings("", 13, 66, strings, next)
}

private val decryptedStrings = arrayOfNulls<String>(17)

private val LOG = Logger.getInstance(BackendEditorHost::class.java)

private fun decryptString(id: Int, salt: Int, key: Int): String {
    // The slot is id XOR key XOR 0x32d, masked to 16 bits. It indexes both the packed table and
    // the cache.
    val slot = (id xor key xor 0x32d) and 0xffff
    var value = decryptedStrings[slot]
    // A slot is decoded only on first use. Later calls return the cached string.
    if (value == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The low byte of the first char picks a start offset from STRING_KEY_TABLE.
        val offset = STRING_KEY_TABLE[chars[0].code and 0xff]
        val mixed = salt xor key
        // Even positions use the low byte of salt XOR key and odd positions use the second byte,
        // each minus offset and wrapped into 0..255. For example, a byte of 10 with an offset of
        // 30 gives -20, which becomes 236.
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) oddKey += 256
        for (j in chars.indices) {
            if (j % 2 == 0) {
                chars[j] = (chars[j].code xor evenKey).toChar()
                // The key is rotated right by 3 within a byte and XORed with the char just
                // decoded, so each char depends on the earlier decoded chars of the same parity.
                evenKey = ((evenKey ushr 3) or (evenKey shl 5) xor chars[j].code) and 0xff
            } else {
                chars[j] = (chars[j].code xor oddKey).toChar()
                oddKey = ((oddKey ushr 3) or (oddKey shl 5) xor chars[j].code) and 0xff
            }
        }
        value = String(chars).intern()
        decryptedStrings[slot] = value
    }
    return value
}

private suspend fun getEditorStates(session: ClientAppSession, ids: List<TextControlId>): RdPatch {
    // Only the low 32 bits of this value are passed as key, through toInt.
    val stringKey = 138169608436799L
    // The message lambda runs only when assertions are enabled and ids is empty.
    assert(ids.isNotEmpty()) {
        decryptString(510517650 + 7552, -510517650 - -7004, stringKey.toInt())
    }
    LOG.warn(
        decryptString(510517650 + 7553, -510517650 - -14416, stringKey.toInt()) + session.clientId +
            decryptString(510517650 + 7550, -510517650 - 2078, stringKey.toInt()) + ids
    )
    return try {
        val editorHost = BackendEditorHost.getInstance(session)
        val engine = getEngine(session)
        val sessionName = decryptString(510517650 + 7551, 510517650 + 4862, stringKey.toInt())
        engine.softAssertThereIsNoActivePatch(decryptString(510517650 + 7556, -510517650 - -15110, stringKey.toInt()))
        // This flag limits cleanup to sessions this call left open. Sessions active before the
        // call are not closed.
        val hadActivePatch = engine.hasActivePatch

        // use closes the accumulating session once the patch is built, including when the block
        // throws.
        val statePatch = try {
            (engine.openAccumulatingSession(false, sessionName) as AutoCloseable).use { closeable ->
                val token = closeable as RdPatchEngine.ChangeAccumulatingSessionToken
                val logger = Logger.getInstance(MethodHandles.lookup().lookupClass())
                // Failures while sending initial state are logged and swallowed, so a patch is
                // still built from whatever was accumulated.
                runCatching {
                    token.session.changeScope
                    ids.forEach { productTextControlId ->
                        val synchronizer = productTextControlId.documentId.toSynchronizerOrNull(session) ?: return@forEach
                        (synchronizer as? PatchEngineDocumentSynchronizer)?.sendInitialTextChange()
                        editorHost.tryGetSynchronizer(productTextControlId)?.let {
                            it.sendInitialCaretState()
                        }
                    }
                }.getOrLogException(logger)
                // The built patch is the result of the use block and becomes statePatch.
                token.session.buildPatchAndClear()
            }
        } catch (throwable: Throwable) {
            // a session left open by the failed block is closed here
            if (!hadActivePatch && engine.hasActivePatch) {
                // This is the failure path. It logs an error, then drains the open sessions before
                // rethrowing.
                Logger.getInstance(PatchEngine::class.java).error(decryptString(510517650 + 7561, 510517650 - 8153, stringKey.toInt()))
                // The sessions are closed one at a time until the engine reports no active patch.
                while (engine.hasActivePatch) {
                    engine.closeCurrentSession(decryptString(510517650 + 7558, 510517650 - 24201, stringKey.toInt()) + sessionName)
                }
            }
            throw throwable
        }
        // On the success path the same check runs, because the block may return normally and still
        // leave a session open.
        if (!hadActivePatch && engine.hasActivePatch) {
            Logger.getInstance(PatchEngine::class.java).error(decryptString(510517650 + 7555, -510517650 - 3810, stringKey.toInt()))
            while (engine.hasActivePatch) {
                engine.closeCurrentSession(decryptString(510517650 + 7560, -510517650 - -24007, stringKey.toInt()) + sessionName)
            }
        }

        // Markup recovery is deferred and runs after the patch is returned. The session may be
        // disposed by then, so it is rechecked.
        getApplication().invokeLater {
            if (session.isDisposed) return@invokeLater

            // Sets deduplicate the documents and editors, so a document shared by several ids is
            // recovered only once per project.
            val documents = HashSet<Document>()
            val editors = HashSet<Editor>()
            ids.forEach { productTextControlId ->
                val syncronizer = productTextControlId.documentId.toSynchronizerOrNull(session) ?: return@forEach
                documents += syncronizer.document
                editorHost.tryGetSynchronizer(productTextControlId)?.let { editorSyncronizer ->
                    editors += editorSyncronizer.editor
                }
            }

            val markupHost = BackendMarkupHost.getInstance(session)
            // Document markup is recovered for each project session of the client, because a
            // contributor is looked up per document and project.
            documents.forEach { document ->
                session.projectSessions.forEach { projectSession ->
                    markupHost.getContributor(document, projectSession.project)?.recoverMarkupState()
                }
            }
            editors.forEach {
                markupHost.getContributor(it)?.recoverMarkupState()
            }
        }
        statePatch
    } catch (throwable: Throwable) {
        // Any failure from the steps above is logged and rethrown unchanged.
        LOG.warn(decryptString(510517650 + 7564, -510517650 - 750, stringKey.toInt()))
        throw throwable
    }.apply {
        // apply runs only when a patch was produced, so this message marks a successful return.
        LOG.warn(
            decryptString(510517650 + 7559, 510517650 - 19691, stringKey.toInt())
        )
    }
}
