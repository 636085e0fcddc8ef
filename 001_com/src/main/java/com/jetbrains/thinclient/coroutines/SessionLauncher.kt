/*
 * Starts a thin-client session on top of an established ClientConnection and keeps it running
 * until its coroutine is cancelled. startSession picks between a plain run of the caller's block
 * and runSession. runSession resolves a platform product descriptor and the plugin descriptors,
 * obtains a session base and registers a session with it, and unregisters that session when it
 * ends. The session's factory builds product sessions that read an address from the client
 * certificate. The licensing JSON in the protocol's unattended host control model is shared state:
 * the licensing handler writes it, and the plugin checks and the close callback read it.
 */
package com.jetbrains.thinclient.coroutines

import com.intellij.ide.Z.S.j
import com.intellij.ide.Z.Z._7
import com.intellij.ide.Z.Z._H
import com.intellij.ide.Z.Z._m
import com.intellij.ide.Z.Z._s
import com.intellij.ide.Z.m
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.extensions.PluginId
import com.intellij.openapi.progress.runBlockingCancellable
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.removeUserData
import com.intellij.platform.split.connection.Z.F
import com.intellij.platform.split.connection.Z.b
import com.intellij.platform.split.connection.Z.x
import com.intellij.ui.LicensingFacade
import com.intellij.util.Producer
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.ReflectionLookup
import com.jetbrains.codeWithMe.model.codeWithMeUnattendedHostControlModel
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.valueOrNull
import com.jetbrains.thinclient.coroutines.certificates.CertificateExtensions
import com.jetbrains.thinclient.coroutines.errors.ProductDescriptorMissingException
import com.jetbrains.thinclient.ui.DisconnectHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.CompletableFuture
import java.util.function.Function

/**
 * Most platform calls below are made by invoking methods and fields that ReflectionLookup resolves
 * from numeric keys, and log text comes from the decryptString table.
 */
object SessionLauncher {
    /**
     * Seven per-position keys, reused cyclically through index % 7 while the chunks are decoded.
     */
    private val STRING_CHUNK_KEYS = intArrayOf(121, 121, 41, 94, 24, 83, 63)

    /**
     * A 256-entry table indexed by the low 8 bits of an encoded string's first char; the value it
     * returns offsets both starting keys in decryptString.
     */
    private val STRING_KEY_TABLE = intArrayOf(
        131, 163, 238, 243, 36, 178, 57, 190, 154, 129,
        141, 96, 149, 156, 1, 187, 132, 152, 123, 218,
        221, 88, 8, 69, 0, 43, 94, 180, 25, 67,
        114, 97, 16, 186, 158, 78, 108, 200, 125, 234,
        127, 136, 128, 134, 32, 242, 106, 197, 50, 188,
        29, 206, 135, 231, 10, 255, 77, 83, 65, 143,
        51, 177, 92, 3, 202, 155, 138, 82, 31, 45,
        165, 151, 100, 195, 19, 244, 119, 249, 40, 63,
        90, 74, 42, 103, 181, 168, 18, 76, 104, 246,
        159, 115, 58, 5, 68, 196, 207, 146, 120, 220,
        150, 101, 117, 105, 23, 232, 236, 13, 86, 24,
        109, 205, 60, 212, 193, 91, 6, 126, 198, 93,
        235, 89, 22, 172, 237, 41, 233, 14, 183, 27,
        54, 228, 61, 95, 39, 184, 102, 222, 38, 173,
        71, 81, 239, 219, 250, 161, 204, 80, 174, 217,
        46, 30, 252, 35, 227, 169, 64, 203, 157, 189,
        66, 164, 211, 140, 7, 229, 2, 192, 160, 62,
        33, 122, 55, 87, 20, 112, 230, 253, 170, 185,
        210, 167, 47, 191, 175, 28, 147, 4, 15, 73,
        226, 9, 194, 111, 118, 182, 208, 176, 199, 166,
        17, 49, 84, 162, 56, 171, 254, 11, 216, 133,
        240, 137, 26, 214, 144, 44, 251, 52, 209, 245,
        153, 34, 21, 79, 113, 241, 213, 59, 70, 48,
        215, 179, 130, 110, 75, 247, 201, 142, 224, 139,
        99, 53, 85, 145, 121, 124, 148, 98, 225, 223,
        37, 12, 248, 116, 107, 72
    )

    // Each part is a run of length-prefixed chunks, xor-ed with the part's seed
    private val encryptedStrings: Array<String?> = arrayOfNulls<String>(12).also { strings ->
        var count = 0
        // The decoded chunks from every part go into one shared array in order, so count keeps
        // running from one part into the next.
        for ((data, firstLength, seed) in listOf(Triple("", 47, 94), Triple("", 11, 14))) {
            var length = firstLength
            var position = 0
            while (true) {
                val chars = data.substring(position, position + length).toCharArray()
                for (index in chars.indices) {
                    // Each char is xored with seed xor STRING_CHUNK_KEYS[index % 7], so the
                    // effective key repeats every seven chars within a chunk and restarts at each
                    // chunk.
                    chars[index] = (chars[index].code xor (seed xor STRING_CHUNK_KEYS[index % 7])).toChar()
                }
                strings[count++] = String(chars).intern()
                position += length
                if (position >= data.length) break
                // After the first chunk, each chunk's length is taken from the code of the single
                // char just before it, and that char is skipped.
                length = data[position].code
                position++
            }
        }
    }

    /**
     * A lazily filled cache parallel to encryptedStrings, so each entry is decoded at most once.
     */
    private val decryptedStrings = arrayOfNulls<String>(12)

    private val LOG = logger<SessionLauncher>()

    /**
     * Builds one descriptor of type j for each plugin entry in productInfo, in order, by calling a
     * static method found through ReflectionLookup.
     */
    private fun createPluginDescriptors(protocol: IProtocol, productInfo: x): List<j> {
        val reflectionKey = 648247186739L
        return productInfo.j().map { pluginInfo ->
            LOG.debug { decryptString(-292870130, 292877006, reflectionKey.toInt()) + pluginInfo.j() }
            val id: PluginId = PluginId.getId(pluginInfo.p())
            val arguments = ReflectionLookup.arguments(pluginInfo.j(), id, pluginInfo.S(), pluginInfo.j(), pluginInfo.S(), pluginInfo.Z(),
                Producer {
                    // This check blocks the calling thread each time it runs, and it is true only
                    // when the shared licensing JSON is present and contains this plugin's id
                    // string; a null value gives false.
                    runBlockingCancellable {
                        protocol.codeWithMeUnattendedHostControlModel.licensingFacadeJson.valueOrNull?.contains(id.idString) == true
                    }
                })
            val method = ReflectionLookup.method(1227276533327534071L, reflectionKey)
            try {
                // A null receiver means a static method; unwrapping InvocationTargetException
                // rethrows the method's own exception instead of the reflection wrapper.
                method.invoke(null, *arguments) as j
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
        }.also { LOG.debug { decryptString(-292870129, -292877397, reflectionKey.toInt()) + it.size } }
    }

    /**
     * Chooses and builds the product session: _H for a host session, or _m when productInfo.Z() is
     * true and one of its entries matches the expected product name. Both variants share the close
     * callback, the licensing handler and the original config directory.
     */
    private fun createProductSession(protocol: IProtocol, productInfo: x, platformProductDescriptor: m, plugins: List<j>, flsUrl: String): _7 {
        val reflectionKey = 49022892689811L
        // The three session keys are derived by xoring the method's reflection key with fixed
        // constants and are passed on unchanged.
        val productNameKey = reflectionKey xor 0x1ee8f8adbf1cL
        val sessionKey = reflectionKey xor 0x1775cac67ebfL
        val hostSessionKey = reflectionKey xor 0x328dc3469021L
        val defaultProject = ProjectManager.getInstance().defaultProject
        // An already completed future, so whatever consumes it gets the default project at once.
        val future = CompletableFuture.completedFuture(defaultProject)
        val originalConfigDir = PathManager.getOriginalConfigDir().toFile()
        // Forces a disconnect when the dialog was not accepted, or when it was accepted but no
        // licensing JSON has arrived yet.
        val closeCallback = { _: Project, accepted: Boolean ->
            if (!accepted || !runBlockingCancellable {
                    protocol.codeWithMeUnattendedHostControlModel.licensingFacadeJson.valueOrNull != null
                }) {
                DisconnectHelper.forceDisconnect()
            }
        }
        // Converts the LicensingFacade to a JSON string through a reflected no-argument method and
        // publishes it into the shared licensing value that the plugin checks and the close
        // callback read.
        val licensingFacadeHandler = { _: Project, facade: LicensingFacade ->
            val licensingFacadeJson = protocol.codeWithMeUnattendedHostControlModel.licensingFacadeJson
            val arguments = ReflectionLookup.noArguments()
            val method = ReflectionLookup.method(3512664754620768817L, 106460197631107L)
            val json = try {
                method.invoke(facade, *arguments) as String
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
            licensingFacadeJson.set(json)
        }
        // When productInfo.Z() is false, no entry search takes place and a host session is always
        // built.
        return if (!productInfo.Z()) {
            _H(
                platformProductDescriptor,
                hostSessionKey,
                productInfo.Z(),
                productInfo.Z(),
                productInfo.I(),
                productInfo.S(),
                plugins,
                flsUrl,
                future,
                closeCallback,
                licensingFacadeHandler,
                originalConfigDir
            )
        } else {
            // The expected name is looked up again for every candidate; an empty entry list gives
            // null, and that falls back to a host session.
            val entry = productInfo.j()
                .find { candidate ->
                    val name = candidate.S()
                    // The expected product name is read through a member resolved at runtime
                    val owner = ReflectionLookup.field(-3627177729093134572L, reflectionKey).get(null)
                    // The argument list carries productNameKey, and the invoked method's result
                    // may be null; a null never equals a non-null name.
                    val arguments = ReflectionLookup.arguments(productNameKey)
                    val method = ReflectionLookup.method(-4027307580451964370L, reflectionKey)
                    val expected = try {
                        method.invoke(owner, *arguments) as String?
                    } catch (e: InvocationTargetException) {
                        throw e.targetException
                    }
                    name == expected
                }
            if (entry == null) {
                _H(
                    platformProductDescriptor,
                    hostSessionKey,
                    productInfo.Z(),
                    productInfo.Z(),
                    productInfo.I(),
                    productInfo.S(),
                    plugins,
                    flsUrl,
                    future,
                    closeCallback,
                    licensingFacadeHandler,
                    originalConfigDir
                )
            } else {
                // A match builds the _m variant, which takes sessionKey in place of hostSessionKey
                // and gets one fewer productInfo.Z() flag.
                _m(
                    platformProductDescriptor,
                    productInfo.Z(),
                    productInfo.I(),
                    sessionKey,
                    plugins,
                    flsUrl,
                    future,
                    closeCallback,
                    licensingFacadeHandler,
                    originalConfigDir
                )
            }
        }
    }

    /**
     * Reads an extension from the connection's certificate, selected by an OID, and passes that
     * value as the address to createProductSession.
     */
    private fun createProductSessionForUrl(protocol: IProtocol, productInfo: x, platformProductDescriptor: m, plugins: List<j>, clientConnection: ClientConnection, url: String): _7 {
        val reflectionKey = 105677942549896L
        val certificate = clientConnection.certificate()
        val identifier: ASN1ObjectIdentifier = b.j.Z()
        val arguments = ReflectionLookup.noArguments()
        val method = ReflectionLookup.method(-1606882736210871297L, reflectionKey)
        val oid = try {
            // Converts the ASN.1 object identifier to its string form through a reflected
            // no-argument method.
            method.invoke(identifier, *arguments) as String
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
        val createProductSession = createProductSession(protocol, productInfo, platformProductDescriptor, plugins,
            CertificateExtensions.extensionValue(certificate, oid))
        return createProductSession
    }

    /**
     * Publishes the connection's session id into application user data under key, then registers a
     * session with sessionBase through a reflected call and returns the result. unregisterSession
     * reverses both steps.
     */
    private fun registerSession(
        key: Key<String>,
        clientConnection: ClientConnection,
        sessionBase: _s,
        f: F,
        protocol: IProtocol,
        productInfo: x,
        platformProductDescriptor: m,
        plugins: List<j>
    ) : _7 {
        val reflectionKey = 25809536031138L
        val sessionArgumentsKey = reflectionKey xor 0x4551c8a23393L
        LOG.debug { decryptString(1077552283, -1077545088, reflectionKey.toInt()) }
        // This entry stays set until unregisterSession removes it.
        application.putUserData(key, clientConnection.sessionHandle().U())
        val id = f.U()
        // The factory is called later with a url, and each call builds a new product session for
        // the same connection and descriptors.
        val sessionFactory = { url: String ->
            createProductSessionForUrl(protocol, productInfo, platformProductDescriptor, plugins, clientConnection, url)
        }
        // Wrapping the lambda in a java.util.function.Function gives the reflected method a Java
        // functional type.
        val arguments = ReflectionLookup.arguments(sessionArgumentsKey, id, Function<String, _7> { sessionFactory(it) })
        val method = ReflectionLookup.method(2132938490757301987L, reflectionKey)
        return try {
            method.invoke(sessionBase, *arguments) as _7
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }

    /**
     * Undoes registerSession: first the reflected call that removes the session from sessionBase,
     * then the user data entry.
     */
    private fun unregisterSession(sessionBase: _s, sessionId: String, key: Key<String>) {
        val reflectionKey = 11992943047225L
        val arguments = ReflectionLookup.arguments(sessionId, reflectionKey xor 0x29b4333c67e3L)
        val method = ReflectionLookup.method(3891894274745570792L, reflectionKey)
        try {
            method.invoke(sessionBase, *arguments)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
        application.removeUserData(key)
    }

    /**
     * Never returns normally: it suspends until cancelled or until an exception ends it.
     */
    suspend fun startSession(clientConnection: ClientConnection, block: suspend CoroutineScope.() -> Unit): Nothing {
        val clientSessionHandle = clientConnection.sessionHandle()
        // When the handle reports Z() as false, no session is registered; the block runs in the
        // current scope, which then stays alive until cancelled.
        if (clientSessionHandle.Z()) {
            runSession(clientConnection, block)
        } else {
            coroutineScope {
                block()
                awaitCancellation()
            }
        }
    }

    /**
     * Order matters: the descriptor, the plugin descriptors and the session base must all resolve
     * before registration, and a failure in any of them throws before anything is registered.
     */
    private suspend fun runSession(clientConnection: ClientConnection, block: suspend CoroutineScope.() -> Unit): Nothing {
        val reflectionKey = 27651703400812L
        val descriptorKey = reflectionKey xor 0x79c13c0869c0L
        val sessionBaseKey = reflectionKey xor 0x3f548db73b3eL
        val clientSessionHandle = clientConnection.sessionHandle()
        val productInfo = clientConnection.productInfo()
        val descriptorArguments = ReflectionLookup.arguments(productInfo.U(), descriptorKey)
        val descriptorMethod = ReflectionLookup.method(7878738475605830529L, reflectionKey)
        val descriptor = try {
            descriptorMethod.invoke(null, *descriptorArguments) as m?
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
        // A missing descriptor stops startup with an exception that carries productInfo.
        val platformProductDescriptor = descriptor ?: throw ProductDescriptorMissingException(productInfo)
        val protocol = clientConnection.protocol()
        val list = createPluginDescriptors(protocol, productInfo)
        val sessionBaseArguments = ReflectionLookup.arguments(sessionBaseKey)
        val sessionBaseMethod = ReflectionLookup.method(7879050372369423823L, reflectionKey)
        val sessionBase = try {
            sessionBaseMethod.invoke(null, *sessionBaseArguments) as _s
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }

        val id = clientConnection.sessionHandle().U()
        @Suppress("UNCHECKED_CAST")
        val key = ReflectionLookup.field(7881262108670782034L, reflectionKey).get(null) as Key<String>
        val lifetime = LifetimeDefinition()
        try {
            // Registers now and ties the unregister step to this lifetime, so it runs when the
            // lifetime terminates.
            lifetime.lifetime.bracketOrThrow(
                { registerSession(key, clientConnection, sessionBase, clientSessionHandle, protocol, productInfo, platformProductDescriptor, list) },
                { unregisterSession(sessionBase, id, key) }
            )

            // The caller's block runs on the IO dispatcher while the session stays registered.
            withContext(Dispatchers.IO) {
                block()
            }
            // Keeps the session registered until the coroutine is cancelled.
            awaitCancellation()
        } catch (t: Throwable) {
            // Any throwable, including the cancellation from awaitCancellation, terminates the
            // lifetime, which runs unregisterSession before the throwable is rethrown.
            lifetime.terminate()
            throw t
        }
    }

    // Decodes an entry of the string table, caching the result by its index
    private fun decryptString(id: Int, mask: Int, key: Int): String {
        // The index is id xor key xor 0x3d3f, kept to 16 bits; it must fall below 12, the size of
        // both arrays.
        val index = (id xor key xor 0x3d3f) and 0xffff
        decryptedStrings[index]?.let { return it }
        val chars = encryptedStrings[index]!!.toCharArray()
        // The low byte of the first encoded char selects the shift from STRING_KEY_TABLE.
        val shift = STRING_KEY_TABLE[chars[0].code and 0xff]
        val combined = mask xor key
        // Each key byte has the shift subtracted modulo 256; for example a byte of 10 with a shift
        // of 200 gives -190, and adding 256 brings it to 66.
        var evenKey = ((combined and 0xff) - shift).let { if (it < 0) it + 256 else it }
        var oddKey = (((combined and 0xffff) ushr 8) - shift).let { if (it < 0) it + 256 else it }
        for (i in chars.indices) {
            if (i % 2 == 0) {
                chars[i] = (chars[i].code xor evenKey).toChar()
                // The key is rotated right by 3 bits within 8 bits and then xored with the char
                // just decoded, so each even or odd key depends on the previous decoded char at
                // the same parity; for example a key of 0x01 rotates to 0x20.
                evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
            } else {
                chars[i] = (chars[i].code xor oddKey).toChar()
                oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
            }
        }
        // Interned and cached, so later calls with the same index return the same instance.
        val decrypted = String(chars).intern()
        decryptedStrings[index] = decrypted
        return decrypted
    }
}
