/*
 * Mirrors IntelliJ command and undo events for one project into the patch engine of every remote
 * client session, so clients see backend commands as descriptors. commandStarted opens an
 * accumulating engine session per remote client and pushes a start descriptor. undoableActionAdded
 * and commandFinished push updates only into clients that have a current session open.
 * commandFinished then pushes a finish and closes that session, so the start/update/finish order
 * follows the platform's callback order. Labels and names come from a string table in the
 * companion that is decoded lazily and cached.
 */
package com.jetbrains.rdserver.undo

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.EDT
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.command.CommandProcessor
import com.intellij.openapi.command.UndoConfirmationPolicy
import com.intellij.openapi.command.impl.UndoSpy
import com.intellij.openapi.command.impl.UndoableActionType
import com.intellij.openapi.command.undo.DocumentReference
import com.intellij.openapi.command.undo.UndoManager
import com.intellij.openapi.command.undo.UndoableAction
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.actionSystem.DocCommandGroupId
import com.intellij.openapi.editor.actions.EditorActionUtil
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.fileEditor.TextEditor
import com.intellij.openapi.project.Project
import com.intellij.util.application
import com.jetbrains.rd.ide.model.RdCmdGroupId
import com.jetbrains.rd.ide.model.RdCmdItem
import com.jetbrains.rd.ide.model.RdDelGroupId
import com.jetbrains.rd.ide.model.RdDocGroupId
import com.jetbrains.rd.ide.model.RdEdtGroupId
import com.jetbrains.rd.ide.model.RdIntGroupId
import com.jetbrains.rd.ide.model.RdPatchCmdDescriptorFinish
import com.jetbrains.rd.ide.model.RdPatchCmdDescriptorStart
import com.jetbrains.rd.ide.model.RdPatchCmdDescriptorUpdate
import com.jetbrains.rd.ide.model.RdPatchItem
import com.jetbrains.rd.ide.model.RdPatchUndoableActionUpdate
import com.jetbrains.rd.ide.model.RdStringGroupId
import com.jetbrains.rd.ide.model.RdTrnspGroupId
import com.jetbrains.rd.ide.model.RdUndoGroupId
import com.jetbrains.rd.ide.requests.RdPatchEngine
import com.jetbrains.rd.platform.getOrCreateRdProjectId
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.using
import com.jetbrains.rdserver.daemon.BackendMarkupSuppressors
import com.jetbrains.rdserver.editors.getTextControlId
import com.jetbrains.rdserver.requests.BackendPatchEngineHost
import com.jetbrains.rdserver.requests.getEngine
import com.jetbrains.rdserver.vfs.bind
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.annotations.ApiStatus

/**
 * Every callback first compares its project argument with the constructor's project by equals, so
 * events for other projects are ignored.
 */
@ApiStatus.Experimental
class BackendUndoSpy(private val project: Project) : UndoSpy {

    /**
     * Pushes a start descriptor with an undo group id (text control id plus direction) and then a
     * finish with no update between them, and closes each client's current session. The guards run
     * in order: project, backend-first support, then whether a frontend request is being handled.
     */
    override fun undoRedoPerformed(project: Project?, editor: FileEditor?, isUndo: Boolean) {
        if (this.project != project) return
        if (!isBackendFirstUndoSupported()) return

        // Nothing to do while a frontend request is being processed
        if (undoManager().isFrontendRequestProcessing()) return

        // A FileEditor that is not a TextEditor gives a null edt and so a null id, and the check
        // below returns. A null editor passes and yields an undo group id with no text control.
        val edt = editor as? TextEditor
        val textControlId = edt?.editor?.let { getTextControlId(it) }

        // if editor specified, but textControlId not found - terminate processing
        if (editor != null && textControlId == null) return

        val rdProjectId = project.getOrCreateRdProjectId()
        withStartSession(decryptString(-449963310 - 2848, -449963310 - 1460, 17664750527516L.toInt())) { session ->
            pushChange(session, RdCmdItem(RdPatchCmdDescriptorStart("", RdUndoGroupId(textControlId, isUndo), rdProjectId)))
            pushChange(session, RdCmdItem(RdPatchCmdDescriptorFinish(rdProjectId)))
        }

        // The block is empty, so this only closes the engine session on clients that currently
        // have one open.
        withCloseSession(decryptString(-449963310 - 2847, -449963310 + 2464, 17664750527516L.toInt())) { }
    }

    /**
     * A missing command name becomes empty, so the descriptor name is then just the table prefix.
     */
    override fun commandStarted(project: Project?, undoConfirmationPolicy: UndoConfirmationPolicy) {
        if (this.project != project) return
        if (isUndoRedoBackendFirstInProgress) return

        val commandProcessor = CommandProcessor.getInstance()

        val commandName = commandProcessor.currentCommandName ?: ""

        withStartSession(decryptString(633723450 - 30884, -633723450 + 46103, 26633725889084L.toInt()) + commandName) { session ->
            val projectId = project.getOrCreateRdProjectId()
            val change = RdCmdItem(
                RdPatchCmdDescriptorStart(
                    name = decryptString(904251930 - 41468, 904251930 - 39786, 134493510108092L.toInt()) + commandName,
                    groupId = if (CommandProcessor.getInstance().isUndoTransparentActionInProgress) RdTrnspGroupId() else null,
                    projectId = projectId
                )
            )

            pushChange(session, change)
        }
    }

    /**
     * The engine session is labelled with the processor's current command name, but the descriptor
     * uses the callback's commandName. Only clients with an open current session receive the
     * update and finish.
     */
    override fun commandFinished(project: Project?, commandName: String?, commandGroupId: Any?, isTransparent: Boolean) {
        if (this.project != project) return

        if (isUndoRedoBackendFirstInProgress) return

        val commandProcessor = CommandProcessor.getInstance()
        val currentCommand = commandProcessor.currentCommandName
        // If currentCommandName is null, Kotlin string concatenation appends the text "null" to
        // the label.
        withCloseSession(decryptString(1749260220 - 45832, 1749260220 - 56077, 115008088493849L.toInt()) + currentCommand) {
            val changeUpdate = RdCmdItem(
                RdPatchCmdDescriptorUpdate(
                    name = decryptString(-14417700 + 40472, 14417700 - 61410, 116565398041936L.toInt()) + commandName,
                    groupId = getGroupId(it, commandGroupId, isTransparent),
                    projectId = project.getOrCreateRdProjectId()
                )
            )

            pushChange(it, changeUpdate)

            // The finish must follow the update, and withCloseSession closes the engine session
            // only after this block returns, so both items land in the session being closed.
            val finish = RdPatchCmdDescriptorFinish(projectId = project.getOrCreateRdProjectId())
            val change = RdCmdItem(finish)
            pushChange(it, change)
        }
    }

    /**
     * Flushes of the command merger are not sent to clients.
     */
    override fun commandMergerFlushed(project: Project?) {
    }

    /**
     * A null document list flows through as null and is still sent. A non-empty list whose
     * documents all fail to map to a file id for this session ends processing for that session
     * only.
     */
    override fun undoableActionAdded(project: Project?, action: UndoableAction, type: UndoableActionType) {
        if (this.project != project) return
        if (isUndoRedoBackendFirstInProgress) return

        withSession { session ->
            val affectedDocuments = action.affectedDocuments
                ?.mapNotNull { getFileId(session, it) }
                ?.toList()
                ?.ifEmpty { return@withSession }
            // The action type is sent as its toString text.
            val changeUpdate = RdPatchUndoableActionUpdate(
                action = type.toString(),
                affectedDocuments = affectedDocuments,
                isGlobal = action.isGlobal,
                projectId = project.getOrCreateRdProjectId()
            )

            val change = RdCmdItem(changeUpdate)
            pushChange(session, change)
        }
    }

    /**
     * File ids are resolved per session because each client has its own file bindings.
     */
    private fun getFileId(session: ClientAppSession, docRef: DocumentReference) =
        undoManager().getFileId(session, docRef)

    /**
     * Transparency takes priority over any group id. The edit and delete groups are matched by
     * identity against the shared constants. For example, "foo" becomes RdStringGroupId("foo"), 42
     * becomes RdIntGroupId(42), and an unknown type gives null.
     */
    private fun getGroupId(
        session: ClientAppSession,
        commandGroupId: Any?,
        isTransparent: Boolean
    ): RdCmdGroupId? {
        if (isTransparent) return RdTrnspGroupId()
        return when {
            commandGroupId === EditorActionUtil.EDIT_COMMAND_GROUP -> RdEdtGroupId()
            commandGroupId === EditorActionUtil.DELETE_COMMAND_GROUP -> RdDelGroupId()
            // DocCommandGroupId values send no group to the client.
            commandGroupId is DocCommandGroupId -> null
            commandGroupId is String -> RdStringGroupId(commandGroupId)
            commandGroupId is Int -> RdIntGroupId(commandGroupId)
            commandGroupId is Document -> getDocumentGroupId(session, commandGroupId)
            else -> null
        }
    }

    /**
     * Returns null when the document has no backing file or that file has no id bound for this
     * session.
     */
    private fun getDocumentGroupId(session: ClientAppSession, document: Document): RdDocGroupId? {
        val file = FileDocumentManager.getInstance().getFile(document) ?: return null
        val id = file.bind(session) ?: return null
        return RdDocGroupId(id)
    }

    /**
     * Runs for every remote session with no current-session check. The coroutine starts
     * UNDISPATCHED, so its body runs in the calling thread up to its first suspension point rather
     * than being queued.
     */
    private fun withStartSession(name: String, block: (ClientAppSession) -> Unit) {
        withSession(isStart = true) { session ->
            val clientId = session.clientId
            // The same details string labels the engine session and the markup suppression,
            // combining table text, name and the client id.
            val operationDetails = decryptString(1075560420 + 49959, 1075560420 + 54323, 50565725595821L.toInt()) + name +
                decryptString(1075560420 + 49958, -1075560420 - 59565, 50565725595821L.toInt()) + clientId

            BackendPatchEngineHost.getInstance(session).scope.launch(Dispatchers.EDT + ClientId.coroutineContext(), start = CoroutineStart.UNDISPATCHED) {
                val token = getEngine(session).openAccumulatingSession(true, operationDetails, session)

                block(session)

                // Markup stays suppressed until the accumulating session completes
                Lifetime.using { lifetime ->
                    BackendMarkupSuppressors.getInstance(session).globalSuppressor.suppress(lifetime, operationDetails)
                    // Suspends until the accumulating session completes. When Lifetime.using
                    // returns, the lifetime ends and the global markup suppression is lifted.
                    token.session.awaitCompleted()
                }
            }
        }
    }

    /**
     * The block runs before closeCurrentSession so that its pushes reach the session being closed.
     */
    private fun withCloseSession(name: String, block: (ClientAppSession) -> Unit) {
        withSession { session ->
            block(session)
            getEngine(session).closeCurrentSession(
                decryptString(-296218200 - 40399, 296218200 + 61110, 114907258771553L.toInt()) + name +
                    decryptString(-296218200 - 40400, -296218200 - 63100, 114907258771553L.toInt()) + session.clientId
            )
        }
    }

    /**
     * Iterates all remote client sessions of the application. Without isStart, only sessions whose
     * engine has a current session run the block.
     */
    private fun withSession(isStart: Boolean = false, block: (ClientAppSession) -> Unit) {
        ClientSessionsUtil.forEachSession(application, ClientKind.REMOTE) { session ->
            if (isStart) {
                block(session)
            } else {
                // The cast throws if a session's engine is not an RdPatchEngine.
                val rdPatchEngine = getEngine(session) as RdPatchEngine
                val currentSession = rdPatchEngine.currentSession

                if (currentSession != null) {
                    block(session)
                }
            }
        }
    }

    /**
     * Both undoRedoPerformed and isUndoRedoBackendFirstInProgress depend on this, and it always
     * returns false.
     */
    private fun isBackendFirstUndoSupported() = false

    /**
     * While backend-first undo is unsupported this is false, so command callbacks are never
     * skipped for undo or redo in progress.
     */
    private val isUndoRedoBackendFirstInProgress
        get() = run {
            if (!isBackendFirstUndoSupported()) return@run false
            undoManager().isUndoInProgress || undoManager().isRedoInProgress
        }

    /**
     * The cast throws if the project's UndoManager is not a BackendUndoManager.
     */
    private fun undoManager() = (UndoManager.getInstance(project) as BackendUndoManager)

    /**
     * Items go into the engine's current change scope in call order, which is the order the client
     * receives them.
     */
    private fun pushChange(session: ClientAppSession, change: RdPatchItem) {
        getEngine(session).currentChangeScope.pushChange(change)
    }

    /**
     * Property initializers run in declaration order, so both tables must be created before
     * BACKEND_COMMAND_PREFIX decodes its entry. Both tables hold 20 slots.
     */
    companion object {
        private val encryptedStrings: Array<String?> = unpackStrings()
        private val decryptedStrings = arrayOfNulls<String>(20)
        private val BACKEND_COMMAND_PREFIX: String = decryptString(175889171, -175869907, 82678296342696L.toInt())

        // Splits the packed blobs into table entries; every entry after the first of a blob is prefixed by its length
        private fun unpackStrings(): Array<String?> {
            val strings = arrayOfNulls<String>(20)
            var count = 0
            // Each triple gives a blob, the length of its first entry and a per-blob key. Entries
            // are stored consecutively across blobs.
            for ((blob, firstLength, key) in listOf(Triple("", 7, 6), Triple("", 80, 32))) {
                var length = firstLength
                var start = 0
                while (true) {
                    val chars = blob.substring(start, start + length).toCharArray()
                    for (j in chars.indices) {
                        // The mask cycles with position modulo 7 and is combined with the blob key
                        // before each char is XORed.
                        val mask = when (j % 7) { 0 -> 119; 1 -> 37; 2 -> 68; 3 -> 47; 4 -> 112; 5 -> 15; else -> 108 }
                        chars[j] = (chars[j].code xor (key xor mask)).toChar()
                    }
                    strings[count++] = String(chars).intern()
                    start += length
                    if (start >= blob.length) break
                    // The char at start holds the next entry's length. start then skips that char
                    // so the substring begins at the entry's text.
                    length = blob[start].code
                    start++
                }
            }
            return strings
        }

        // Decodes one entry of the string table and caches the result
        private fun decryptString(id: Int, key: Int, seed: Int): String {
            // The index is the XOR of id, seed and a constant, masked to 16 bits. It must fall
            // below 20, or the array access throws.
            val index = (id xor seed xor 0x2ba8) and 0xffff
            decryptedStrings[index]?.let { return it }
            val chars = encryptedStrings[index]!!.toCharArray()
            // The offset comes from the low byte of the first char. Both running keys are then the
            // bytes of key XOR seed minus that offset, wrapped into 0..255.
            val offset = keyOffset(chars[0].code and 0xff)
            val mixed = key xor seed
            var low = (mixed and 0xff) - offset
            if (low < 0) low += 256
            var high = ((mixed and 0xffff) ushr 8) - offset
            if (high < 0) high += 256
            // Even positions use low and odd positions use high. After each char the key is
            // rotated right by 3 within 8 bits and XORed with the decoded char; for example, low 1
            // rotates to 32.
            for (j in chars.indices) {
                if (j % 2 == 0) {
                    chars[j] = (chars[j].code xor low).toChar()
                    low = (((low ushr 3) or (low shl 5)) xor chars[j].code) and 0xff
                } else {
                    chars[j] = (chars[j].code xor high).toChar()
                    high = (((high ushr 3) or (high shl 5)) xor chars[j].code) and 0xff
                }
            }
            // The interned result is cached, so later calls with the same index return it without
            // decoding again.
            val result = String(chars).intern()
            decryptedStrings[index] = result
            return result
        }

        /**
         * Maps a byte to an offset in 0..255. The caller masks with 0xff, so only 255 reaches the
         * else branch and yields 14.
         */
        private fun keyOffset(first: Int): Int = when (first) {
            0 -> 244; 1 -> 212; 2 -> 76; 3 -> 38; 4 -> 47; 5 -> 125; 6 -> 64; 7 -> 118
            8 -> 57; 9 -> 28; 10 -> 172; 11 -> 31; 12 -> 247; 13 -> 239; 14 -> 17; 15 -> 156
            16 -> 144; 17 -> 117; 18 -> 158; 19 -> 44; 20 -> 98; 21 -> 142; 22 -> 123; 23 -> 189
            24 -> 193; 25 -> 208; 26 -> 70; 27 -> 220; 28 -> 195; 29 -> 0; 30 -> 21; 31 -> 145
            32 -> 176; 33 -> 204; 34 -> 227; 35 -> 152; 36 -> 224; 37 -> 151; 38 -> 186; 39 -> 34
            40 -> 120; 41 -> 6; 42 -> 143; 43 -> 59; 44 -> 69; 45 -> 127; 46 -> 235; 47 -> 191
            48 -> 100; 49 -> 153; 50 -> 35; 51 -> 201; 52 -> 87; 53 -> 214; 54 -> 20; 55 -> 10
            56 -> 237; 57 -> 190; 58 -> 53; 59 -> 229; 60 -> 102; 61 -> 141; 62 -> 131; 63 -> 8
            64 -> 106; 65 -> 9; 66 -> 32; 67 -> 130; 68 -> 218; 69 -> 73; 70 -> 72; 71 -> 179
            72 -> 233; 73 -> 115; 74 -> 78; 75 -> 27; 76 -> 15; 77 -> 56; 78 -> 119; 79 -> 5
            80 -> 95; 81 -> 129; 82 -> 18; 83 -> 41; 84 -> 173; 85 -> 178; 86 -> 85; 87 -> 71
            88 -> 223; 89 -> 250; 90 -> 182; 91 -> 63; 92 -> 40; 93 -> 207; 94 -> 67; 95 -> 97
            96 -> 46; 97 -> 107; 98 -> 103; 99 -> 92; 100 -> 33; 101 -> 111; 102 -> 90; 103 -> 135
            104 -> 157; 105 -> 169; 106 -> 185; 107 -> 30; 108 -> 209; 109 -> 159; 110 -> 170; 111 -> 163
            112 -> 49; 113 -> 225; 114 -> 200; 115 -> 217; 116 -> 197; 117 -> 101; 118 -> 114; 119 -> 43
            120 -> 79; 121 -> 55; 122 -> 86; 123 -> 124; 124 -> 4; 125 -> 177; 126 -> 165; 127 -> 211
            128 -> 122; 129 -> 254; 130 -> 226; 131 -> 58; 132 -> 249; 133 -> 168; 134 -> 192; 135 -> 93
            136 -> 138; 137 -> 246; 138 -> 252; 139 -> 242; 140 -> 81; 141 -> 2; 142 -> 222; 143 -> 230
            144 -> 171; 145 -> 19; 146 -> 248; 147 -> 219; 148 -> 234; 149 -> 61; 150 -> 175; 151 -> 83
            152 -> 194; 153 -> 238; 154 -> 243; 155 -> 75; 156 -> 126; 157 -> 105; 158 -> 51; 159 -> 205
            160 -> 181; 161 -> 22; 162 -> 116; 163 -> 149; 164 -> 13; 165 -> 184; 166 -> 199; 167 -> 112
            168 -> 128; 169 -> 215; 170 -> 68; 171 -> 134; 172 -> 196; 173 -> 121; 174 -> 210; 175 -> 99
            176 -> 180; 177 -> 7; 178 -> 236; 179 -> 133; 180 -> 148; 181 -> 253; 182 -> 66; 183 -> 228
            184 -> 3; 185 -> 108; 186 -> 241; 187 -> 183; 188 -> 251; 189 -> 140; 190 -> 45; 191 -> 84
            192 -> 206; 193 -> 202; 194 -> 162; 195 -> 80; 196 -> 16; 197 -> 245; 198 -> 54; 199 -> 136
            200 -> 167; 201 -> 65; 202 -> 39; 203 -> 23; 204 -> 26; 205 -> 213; 206 -> 109; 207 -> 74
            208 -> 164; 209 -> 24; 210 -> 77; 211 -> 42; 212 -> 25; 213 -> 188; 214 -> 37; 215 -> 94
            216 -> 89; 217 -> 88; 218 -> 221; 219 -> 216; 220 -> 232; 221 -> 60; 222 -> 160; 223 -> 36
            224 -> 137; 225 -> 187; 226 -> 161; 227 -> 96; 228 -> 147; 229 -> 166; 230 -> 255; 231 -> 91
            232 -> 150; 233 -> 155; 234 -> 1; 235 -> 48; 236 -> 50; 237 -> 113; 238 -> 110; 239 -> 174
            240 -> 203; 241 -> 29; 242 -> 104; 243 -> 139; 244 -> 198; 245 -> 12; 246 -> 11; 247 -> 154
            248 -> 52; 249 -> 132; 250 -> 62; 251 -> 231; 252 -> 240; 253 -> 146; 254 -> 82
            else -> 14
        }
    }
}
