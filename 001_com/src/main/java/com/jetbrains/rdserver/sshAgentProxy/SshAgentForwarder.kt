/*
 * Runs a local SSH agent endpoint (a Unix domain socket or a Windows named pipe, picked by OS) on
 * a background daemon thread and answers each client by relaying to the remote SshAgentConnection.
 * start() launches the thread and suspends on agentStarted until the endpoint has opened or failed
 * to open. The thread accepts one connection at a time and reads length-prefixed agent frames from
 * it. Identity and sign requests go to the remote proxy; every other request type gets a failure
 * reply. Ending the lifetime or calling close() closes the endpoint, and the loop treats a
 * ClosedChannelException from it as the signal to stop and clean up.
 */
package com.jetbrains.rdserver.sshAgentProxy

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.util.SystemInfoRt
import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.RequestIdentitiesArg
import com.jetbrains.codeWithMe.model.SignRequestArg
import com.jetbrains.codeWithMe.model.SuccessSignRequestResult
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SSH_AGENT_COMMAND.*
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import kotlinx.coroutines.CompletableDeferred
import org.jetbrains.annotations.TestOnly
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.EOFException
import java.io.IOException
import java.nio.channels.ClosedChannelException
import kotlin.concurrent.thread
import kotlin.io.use

/**
 * lifetime bounds the whole forwarder, and its termination closes the endpoint. ipcKeyToReuse is
 * an optional endpoint key that is kept only when nothing already exists under it.
 */
class SshAgentForwarder(
    val lifetime: Lifetime,
    private val sshRemoteAgentProxy: SshAgentConnection,
    private val ipcKeyToReuse: String?
) {
    /**
     * Shared by all instances: the lookup tables behind decryptString, the log sink and the IPC
     * factory chosen once per process.
     */
    companion object {
        // Substitution table used to derive the per-string XOR seeds
        private val STRING_KEY_TABLE = intArrayOf(
            138, 173, 167, 45, 199, 162, 98, 170, 193, 202,
            185, 175, 5, 159, 134, 184, 143, 22, 47, 75,
            190, 127, 103, 58, 236, 123, 104, 130, 69, 183,
            72, 110, 120, 10, 254, 144, 1, 99, 180, 189,
            233, 39, 14, 132, 186, 191, 235, 206, 226, 21,
            66, 36, 135, 160, 11, 121, 131, 101, 187, 172,
            52, 249, 8, 181, 176, 196, 136, 109, 154, 231,
            227, 61, 119, 161, 239, 148, 220, 51, 80, 242,
            19, 27, 96, 90, 9, 31, 210, 13, 100, 205,
            48, 171, 240, 169, 60, 251, 182, 111, 188, 232,
            78, 18, 63, 107, 55, 228, 28, 4, 214, 37,
            117, 140, 67, 122, 197, 200, 245, 174, 128, 215,
            76, 168, 203, 153, 201, 102, 150, 198, 204, 195,
            146, 108, 112, 192, 152, 137, 125, 85, 73, 77,
            164, 17, 32, 16, 46, 74, 157, 59, 88, 106,
            91, 57, 217, 238, 95, 83, 20, 212, 82, 252,
            133, 145, 230, 24, 149, 25, 105, 147, 23, 26,
            224, 50, 179, 43, 0, 243, 237, 155, 219, 38,
            209, 247, 253, 71, 241, 118, 113, 216, 255, 29,
            221, 115, 6, 211, 94, 165, 64, 194, 126, 250,
            158, 93, 70, 41, 86, 116, 129, 3, 166, 30,
            42, 156, 234, 248, 34, 213, 139, 114, 15, 49,
            97, 124, 35, 218, 2, 7, 246, 142, 53, 56,
            54, 178, 12, 62, 244, 141, 65, 223, 163, 151,
            208, 222, 33, 79, 207, 177, 92, 87, 225, 44,
            68, 81, 229, 84, 40, 89
        )

        /**
         * The 34 slots are filled by two unpackStrings calls, and the second call starts at the
         * slot index that the first one returns.
         */
        private val encryptedStrings: Array<String?> = arrayOfNulls<String>(34).also { table ->
            val next = unpackStrings("", 8, 99, table, 0)
            unpackStrings("", 16, 94, table, next)
        }

        /**
         * Parallel to encryptedStrings and indexed by the same slot; a null entry means that slot
         * has not been decoded yet.
         */
        private val decryptedStrings = arrayOfNulls<String>(34)

        private val logger = Logger.getInstance(SshAgentForwarder::class.java)

        /**
         * Chosen when the companion is initialized; on an OS that is neither Unix nor Windows the
         * throw makes class initialization itself fail.
         */
        val ipcFactory : SshAgentIpcFactory = if (SystemInfoRt.isUnix) {
            UnixDomainSocketAgentIpcFactory()
        } else if (SystemInfoRt.isWindows) {
            WindowsNamedPipeSshAgentIpcFactory()
        } else {
            throw IllegalStateException(decryptString(-94209554, -94218659, -94210267))
        }

        // Splits a packed string (each chunk prefixed by its length) into the table, unmasking every chunk
        private fun unpackStrings(packed: String, firstLength: Int, key: Int, table: Array<String?>, start: Int): Int {
            var slot = start
            var length = firstLength
            var index = 0
            while (true) {
                val chars = packed.substring(index, index + length).toCharArray()
                for (i in chars.indices) {
                    // The mask cycles with period 7 over the position inside a chunk, for example
                    // position 8 uses 8 % 7 = 1, giving key xor 18.
                    val mask = when (i % 7) {
                        0 -> 99
                        1 -> 18
                        2 -> 73
                        3 -> 40
                        4 -> 25
                        5 -> 1
                        else -> 69
                    }
                    chars[i] = (chars[i].code xor (key xor mask)).toChar()
                }
                table[slot++] = String(chars).intern()
                index += length
                if (index >= packed.length) break
                // The length of each following chunk is stored as the code of the single char
                // after the previous chunk; index++ then skips that char.
                length = packed[index].code
                index++
            }
            // Returns the next free slot so that a later call can append after these entries.
            return slot
        }

        // Decodes a table entry on first use and caches the result
        private fun decryptString(index: Int, seed: Int, key: Int): String {
            // Only the low 16 bits of index xor key xor 0xeea form the slot, so distinct call
            // arguments can map to the same cached entry.
            val slot = (index xor key xor 0xeea) and 0xffff
            decryptedStrings[slot]?.let { return it }
            val chars = encryptedStrings[slot]!!.toCharArray()
            // The low byte of the first stored char picks a base from STRING_KEY_TABLE;
            // subtracting it and adding 256 when negative keeps both starting keys in 0..255.
            val base = STRING_KEY_TABLE[chars[0].code and 0xff]
            val mixed = seed xor key
            var evenKey = (mixed and 0xff) - base
            if (evenKey < 0) evenKey += 256
            var oddKey = ((mixed and 0xffff) ushr 8) - base
            if (oddKey < 0) oddKey += 256
            // Even and odd positions use separate rolling keys. After each char the key is rotated
            // right by 3 within a byte and xored with the decoded char, for example 3 becomes (0
            // or 96) = 96 before the xor.
            for (i in chars.indices) {
                if (i % 2 == 0) {
                    chars[i] = (chars[i].code xor evenKey).toChar()
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                } else {
                    chars[i] = (chars[i].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                }
            }
            val decrypted = String(chars).intern()
            decryptedStrings[slot] = decrypted
            return decrypted
        }
    }

    /**
     * Completed normally once the endpoint opens, or exceptionally if startForwarding fails first;
     * start() waits on it.
     */
    private val agentStarted: CompletableDeferred<Unit> = CompletableDeferred()

    /**
     * Created unstarted and started only by start(); as a daemon thread it does not keep the JVM
     * alive, and anything that escapes startForwarding is logged here.
     */
    private val forwardingThread: Thread = thread(start = false, isDaemon = true, name = decryptString(-45778944, -45781533, -45779224)) {
        try {
            startForwarding()
        } catch (e: Throwable) {
            logger.error(decryptString(-1898204010, -1898216751, -1898202525), e)
        }
    }

    init {
        // Closing from the lifetime is what stops a running loop; any error from close is logged
        // instead of being thrown into the lifetime's termination.
        lifetime.onTermination { runCatching { close() }.getOrLogException(logger) }
    }

    val ipcKey: String by lazy {
        // A null key, or a key that the factory reports as existing, leads to a freshly generated
        // key.
        ipcKeyToReuse?.takeIf { !ipcFactory.exists(ipcKeyToReuse) } ?: ipcFactory.generateKey()
    }
    /**
     * Created on first access, so close() or getSshAgentIpc() called before start() also creates
     * it.
     */
    private val agentIpc: SshAgentIpc by lazy { ipcFactory.create(ipcKey) }


    private fun startForwarding() {
        val stringKey = -195843181
        // the shutdown messages differ between a regular stop and a failure
        var stoppedNormally = false
        try {
            agentIpc.open()
            // Completed only after open() succeeds, so a caller returning from start() knows the
            // endpoint is listening.
            agentStarted.complete(Unit)
            logger.info(decryptString(-195844742, -195835519, stringKey))

            // Connections are served strictly one after another: the next accept happens only
            // after the previous client's session has ended.
            while (lifetime.isAlive) {
                if (!agentIpc.isOpen) break
                try {
                    agentIpc.accept().use { connection ->
                        logger.info(decryptString(-195844739, -195849974, stringKey))
                        try {
                            processAcceptedIPC(connection)
                        } catch (e: ClosedChannelException) {
                            // Rethrown so that the outer catch ends the loop; any other error only
                            // ends this client's session.
                            throw e
                        } catch (e: Throwable) {
                            logger.error(decryptString(-195844740, -195847009, stringKey), e)
                        }
                    }
                } catch (e: ClosedChannelException) {
                    logger.info(decryptString(-195844737, -195853856, stringKey) + agentIpc.key +
                                decryptString(-195844738, -195822091, stringKey) + e.message)
                    break
                }
            }
            // Reached only when the loop ends without an exception, and it selects the normal-stop
            // messages in finally.
            stoppedNormally = true
        }
        catch (e: IOException) {
            // If agentStarted already completed after a successful open, completeExceptionally has
            // no effect, and the error is only logged.
            agentStarted.completeExceptionally(e)
            logger.error(decryptString(-195844750, 195836317, stringKey), e)
        }

        catch (e: Throwable) {
            agentStarted.completeExceptionally(e)
            logger.error(decryptString(-195844746, -195850801, stringKey), e)
        }
        finally {
            // Runs on every exit path; close and cleanup errors are logged and not rethrown, so
            // the thread ends without propagating them.
            try {
                agentIpc.close()
            } catch (e: IOException) {
                logger.error(if (stoppedNormally) decryptString(-195844751, 195833921, stringKey)
                             else decryptString(-195844747, -195840652, stringKey), e)
            }
            logger.trace((if (stoppedNormally) decryptString(-195844752, 195850622, stringKey)
                          else decryptString(-195844748, 195852863, stringKey)) + agentIpc.key)

            try {
                agentIpc.cleanup()
            } catch (e: Throwable) {
                logger.warn((if (stoppedNormally) decryptString(-195844749, 195854186, stringKey)
                             else decryptString(-195844745, -195825019, stringKey)) + e.message)
            }
        }
    }

    /**
     * Each frame is a 4-byte big-endian length followed by the body. The body is read into its own
     * array and wrapped, so a handler cannot read past its frame.
     */
    private fun processAcceptedIPC(connection: SshAgentIpc.Streams) {
        val stringKey = -491777763
        DataInputStream(connection.inputStream).use { incomingStream ->
            DataOutputStream(connection.outputStream).use { outgoingStream ->
                try {
                    // Ends only through an exception: EOF means the client disconnected,
                    // ClosedChannelException is passed up to stop the server, and anything else is
                    // logged. In each case use() then closes both streams.
                    while (true) {
                        val messageLength = incomingStream.readInt()
                        if (logger.isTraceEnabled) {
                            logger.trace(decryptString(-491773977, 491772163, stringKey) + messageLength)
                        }
                        DataInputStream(incomingStream.readNBytes(messageLength).inputStream()).use {
                            processIncomingMessage(it, outgoingStream)
                        }
                    }
                } catch (e: EOFException) {
                    logger.info(decryptString(-491773978, -491763419, stringKey))
                } catch (e: ClosedChannelException) {
                    logger.info(decryptString(-491773979, 491768279, stringKey))
                    throw e
                } catch (e: Throwable) {
                    logger.error(decryptString(-491773980, -491766300, stringKey), e)
                }
            }
        }
    }

    private fun processIncomingMessage(incoming: DataInputStream, dataOutputStream: DataOutputStream) {
        val stringKey = -1979251877
        val messageType = incoming.readByte()

        // The reply is built in memory first so that its length can be written ahead of it. For
        // example, a failure reply is one byte and goes out as length 1 plus that byte, 5 bytes in
        // total.
        val resultByteOutputStream = ByteArrayOutputStream()
        val resultStream = DataOutputStream(resultByteOutputStream)
        when (messageType) {
            SSH_AGENTC_EXTENSION.value -> {
                if (logger.isTraceEnabled) {
                    logger.trace(decryptString(-1979249243, -1979244693, stringKey))
                }

                // Read from the frame but used only for trace logging; the request always gets
                // SSH_AGENT_FAILURE.
                val extRequest = incoming.readUTF()

                if (logger.isTraceEnabled) {
                    logger.trace(decryptString(-1979249244, 1979239892, stringKey) + extRequest)
                }

                resultStream.writeByte(SSH_AGENT_FAILURE.value.toInt())
            }

            SSH_AGENTC_REQUEST_IDENTITIES.value -> {
                if (logger.isTraceEnabled) {
                    logger.trace(decryptString(-1979249241, -1979237043, stringKey))
                }

                val identities = try {
                    sshRemoteAgentProxy.requestIdentities(
                        RequestIdentitiesArg(agentIpc.requesterProcessInfo)
                    )
                } catch (e: Throwable) {
                    logger.warn(decryptString(-1979249242, 1979249224, stringKey), e)
                    // A remote error becomes an empty list, so the client still gets a valid
                    // answer with zero keys: the answer byte plus an int 0.
                    emptyList()
                }

                if (logger.isTraceEnabled) {
                    logger.trace(decryptString(-1979249239, -1979227309, stringKey))
                }

                resultStream.writeByte(SSH_AGENT_IDENTITIES_ANSWER.value.toInt())
                resultStream.writeInt(identities.size)
                // Each identity is written as a length-prefixed key blob followed by a
                // length-prefixed comment.
                for ((keyBlob, comment) in identities) {
                    resultStream.writeInt(keyBlob.size)
                    resultStream.write(keyBlob)
                    resultStream.writeInt(comment.size)
                    resultStream.write(comment)
                }
            }

            SSH_AGENTC_SIGN_REQUEST.value -> {
                if (logger.isTraceEnabled) {
                    logger.trace(decryptString(-1979249240, -1979222030, stringKey))
                }

                // The request fields arrive in order: key blob, data to sign, then the flags word,
                // which is read as a signed int and reinterpreted as unsigned.
                val keyBlobLength = incoming.readInt()
                val keyBlob = incoming.readNBytes(keyBlobLength)

                val dataLength = incoming.readInt()
                val signData = incoming.readNBytes(dataLength)
                val sshFlags = incoming.readInt().toUInt()

                // An exception from sign is not caught here; it ends this client's session in
                // processAcceptedIPC and the server goes on accepting.
                val answer = sshRemoteAgentProxy.sign(
                    SignRequestArg(
                        keyBlob,
                        signData,
                        sshFlags,
                        agentIpc.requesterProcessInfo,
                        null,
                    )
                )

                if (logger.isTraceEnabled) {
                    logger.trace(decryptString(-1979249237, 1979227466, stringKey))
                }
                when (answer) {
                    is SuccessSignRequestResult -> {
                        if (logger.isTraceEnabled) {
                            logger.trace(decryptString(-1979249238, 1979240460, stringKey))
                        }

                        resultStream.writeByte(SSH_AGENT_SIGN_RESPONSE.value.toInt())
                        resultStream.writeInt(answer.signature.size)
                        resultStream.write(answer.signature)
                    }
                    is FailureSignRequestResult -> {
                        if (logger.isTraceEnabled) {
                            logger.trace(decryptString(-1979249235, -1979249330, stringKey))
                        }

                        resultStream.writeByte(SSH_AGENT_FAILURE.value.toInt())
                    }
                }
            }

            else -> {
                if (logger.isTraceEnabled) {
                    logger.trace(decryptString(-1979249236, -1979248345, stringKey) + messageType)
                }

                // Any message type not handled above is answered with a failure reply.
                resultStream.writeByte(SSH_AGENT_FAILURE.value.toInt())
            }
        }

        val resultBytes = resultByteOutputStream.toByteArray()
        // The length prefix is written first, matching the framing that processAcceptedIPC reads.
        dataOutputStream.writeInt(resultBytes.size)
        dataOutputStream.write(resultBytes)
    }


    /**
     * A Thread object can be started only once: require rejects a call while the thread is
     * running, and a call after it has finished fails in Thread.start. This method suspends until
     * the endpoint opens and rethrows the open failure.
     */
    suspend fun start() {
        require(!forwardingThread.isAlive) { decryptString(1679849090, -1679822576, 1679849590) }
        forwardingThread.start()
        agentStarted.await()
    }

    fun waitFor(timeoutMs: Long) {
        // Thread.join with 0 waits without limit; otherwise the call returns after at most
        // timeoutMs even if the thread is still running.
        forwardingThread.join(timeoutMs)
    }

    fun isAlive() = forwardingThread.isAlive

    /**
     * Closing the endpoint makes the forwarding loop exit and run its cleanup.
     */
    @Throws(IOException::class)
    fun close() {
        agentIpc.close()
    }

    /**
     * Gives tests the endpoint object; if it does not exist yet, this call creates it.
     */
    @TestOnly
    fun getSshAgentIpc() : SshAgentIpc = this.agentIpc
}
