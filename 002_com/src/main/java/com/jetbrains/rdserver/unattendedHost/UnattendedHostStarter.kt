/*
 * Starts the IDE as an unattended host. premain and start first hand off to UnattendedStarterUtil
 * and then to the normal IdeStarter flow. processExternalCommandLine parses the arguments and
 * initialises unattended mode on a port and optional address. It then prints the direct TCP link,
 * plus HTTP and gateway links built from SSH details when a project path is given, and finally
 * opens that project or postpones the welcome frame. openProjectIfNeeded runs the same processing
 * after publishing appFrameCreated and exits the application on a nonzero exit code. Most message
 * and option texts come from decryptString, which decodes entries filled once by the companion
 * init and caches them by slot.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.featureStatistics.fusCollectors.LifecycleUsageTriggerCollector
import com.intellij.ide.AppLifecycleListener
import com.intellij.ide.CliResult
import com.intellij.idea.IdeStarter
import com.intellij.openapi.application.Application
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.diagnostic.ControlFlowException
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.progress.ProcessCanceledException
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.util.lifetime
import com.intellij.openapi.ui.messages.MessagesService
import com.intellij.platform.diagnostic.telemetry.impl.span
import com.intellij.platform.ide.bootstrap.getCommandNameFromExtension
import com.intellij.remoteDev.util.RemoteDevProtocolUtil
import com.intellij.remoteDev.util.SshLinkConnectionDetails
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.ReflectionLookup
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.links.KeyHolder
import com.jetbrains.rdserver.ports.FixedPortConfig
import com.jetbrains.rdserver.ports.PortConfig
import com.jetbrains.rdserver.ports.PortDefaults
import com.jetbrains.rdserver.lux.services.LuxHostService
import com.jetbrains.rdserver.unattendedHost.status.UnattendedHostRecentTrackingHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.apache.commons.cli.CommandLine
import org.apache.commons.cli.DefaultParser
import org.apache.commons.cli.Options
import org.apache.commons.cli.ParseException
import org.jetbrains.annotations.Nls
import java.lang.reflect.InvocationTargetException
import java.net.InetAddress
import java.nio.file.Paths

/**
 * The class is open so subclasses can override isLegacy, defaultPort, openProjectIfNeeded and
 * onConnectionInitialized.
 */
open class UnattendedHostStarter : IdeStarter() {

    /**
     * Kotlin runs companion initialisers in textual order, so substitutionTable, flowFlag and the
     * init block are ready before cliPrefix and canonicalCommandName call decryptString.
     */
    companion object {
        // Substitution table used by decryptString
        private val substitutionTable = intArrayOf(
            154, 98, 237, 217, 148, 121, 44, 60, 138, 10,
            199, 243, 97, 70, 88, 173, 123, 139, 221, 240,
            30, 28, 80, 7, 49, 3, 196, 131, 225, 156,
            66, 26, 15, 147, 81, 45, 208, 241, 16, 153,
            218, 227, 247, 68, 106, 142, 213, 114, 140, 0,
            229, 164, 228, 224, 17, 108, 178, 5, 172, 245,
            206, 33, 132, 85, 63, 110, 151, 212, 24, 204,
            160, 236, 169, 183, 91, 111, 211, 187, 113, 238,
            165, 112, 75, 127, 38, 177, 37, 190, 35, 198,
            58, 122, 145, 32, 61, 246, 46, 94, 161, 191,
            232, 162, 174, 137, 220, 115, 126, 77, 130, 54,
            134, 34, 170, 42, 163, 62, 69, 239, 155, 11,
            201, 181, 9, 242, 74, 226, 192, 219, 175, 105,
            176, 22, 166, 6, 141, 20, 76, 43, 47, 144,
            19, 230, 157, 57, 90, 188, 100, 99, 18, 249,
            29, 135, 50, 207, 146, 65, 254, 202, 209, 79,
            2, 86, 48, 167, 87, 41, 200, 82, 143, 193,
            197, 152, 71, 55, 189, 118, 182, 64, 72, 133,
            102, 223, 244, 40, 93, 67, 25, 125, 158, 53,
            159, 56, 235, 251, 116, 117, 120, 179, 250, 59,
            215, 89, 234, 52, 84, 14, 171, 195, 13, 186,
            103, 92, 107, 180, 185, 184, 150, 255, 23, 8,
            83, 205, 124, 253, 104, 136, 101, 194, 203, 27,
            96, 210, 231, 21, 4, 109, 36, 119, 214, 78,
            128, 222, 216, 51, 31, 129, 252, 12, 168, 149,
            39, 95, 73, 1, 248, 233
        )

        /**
         * Read only through isFlowFlagSet and isFlowFlagClear; the init block resets it to false.
         */
        private var flowFlag: Boolean = false

        /**
         * The two arrays run in parallel: 59 encoded entries by slot, and a cache of decoded
         * strings for the same slots.
         */
        private val encryptedStrings: Array<String?>
        private val decryptedStrings: Array<String?>

        // Splits the packed data blocks into length-prefixed segments and unmasks each of them
        init {
            // The loop writes strings[count++] once per segment, so more than 59 segments across
            // both blocks would overflow this array.
            val strings = arrayOfNulls<String>(59)
            var count = 0
            var data = ""
            var dataLength = data.length
            // Only the first segment of each block has a fixed length; every later length is the
            // char code found just after the previous segment.
            var segmentLength = 4
            // position starts at -1 because each pass pre-increments it, which steps over the
            // length char that position points at after the previous segment.
            var position = -1
            setFlowFlag(false)
            var key = 117
            var lastBlock = false
            while (true) {
                position++
                val segment = data.substring(position, position + segmentLength).toCharArray()
                for (j in segment.indices) {
                    // The mask repeats every 7 chars and is combined with the block key; for
                    // example, key 117 and j = 0 xor the char with 117 xor 89 = 44.
                    val mask = when (j % 7) {
                        0 -> 89
                        1 -> 22
                        2 -> 13
                        3 -> 60
                        4 -> 50
                        5 -> 111
                        else -> 32
                    }
                    segment[j] = (segment[j].code xor (key xor mask)).toChar()
                }
                strings[count++] = String(segment).intern()
                position += segmentLength
                // While data remains, the char at position gives the next segment's length and the
                // same block continues.
                if (position < dataLength) {
                    segmentLength = data[position].code
                    continue
                }
                // After the first block ends, the loop switches once to a second block with its
                // own start length 43 and key 92; the end of that second block stops the loop.
                if (lastBlock) break
                data = ""
                dataLength = data.length
                segmentLength = 43
                position = -1
                key = 92
                lastBlock = true
            }
            encryptedStrings = strings
            // The cache starts empty and is filled lazily, one slot at a time, by decryptString.
            decryptedStrings = arrayOfNulls(59)
        }

        @JvmField
        val cliPrefix: String = decryptString(-1398137551, -1398118611, 15819762677218L.toInt())

        @JvmField
        val canonicalCommandName: String = decryptString(-1398137550, 1398116262, 15819762677218L.toInt())

        @JvmStatic
        protected val logger : Logger = Logger.getInstance(UnattendedHostStarter::class.java)

        /**
         * Built once and shared by start and processExternalCommandLine, so both see the same
         * option set.
         */
        val cliOptions: Options = buildNoLobbyStarterCliOptions()

        /**
         * 5 * 60 * 1000 = 300000 milliseconds, five minutes.
         */
        private const val RENEW_TIMEOUT : Long = 5 * 60 * 1000

        /**
         * Null passes through unchanged; a relative path is resolved against the process working
         * directory, not against any currentDirectory argument.
         */
        private fun String?.ensureAbsolutePath(): String? {
            if (this == null) return null
            return Paths.get(this).toAbsolutePath().toString()
        }

        @JvmStatic
        fun setFlowFlag(value: Boolean) {
            flowFlag = value
        }

        @JvmStatic
        fun isFlowFlagSet(): Boolean = flowFlag

        @JvmStatic
        fun isFlowFlagClear(): Boolean = !isFlowFlagSet()

        // Decodes the obfuscated string constant selected by index and caches the result
        private fun decryptString(index: Int, key: Int, seed: Int): String {
            // Only the low 16 bits of the three-way xor are kept, and the result must fall in
            // 0..58 or the array access throws.
            val slot = (index xor seed xor 0xffffa8ea.toInt()) and 0xffff
            if (decryptedStrings[slot] == null) {
                val chars = encryptedStrings[slot]!!.toCharArray()
                // The low byte of the first stored char (0..255) always indexes within the
                // 256-entry table; the value found there offsets both running keys.
                val shift = substitutionTable[chars[0].code and 0xff]
                val mixed = key xor seed
                // Subtracting shift can go negative, so 256 is added to wrap into 0..255; for
                // example, a low byte of 10 with shift 20 gives -10 + 256 = 246.
                var evenKey = (mixed and 0xff) - shift
                if (evenKey < 0) {
                    evenKey += 256
                }
                // The odd-position key comes from the second byte of key xor seed and is wrapped
                // into 0..255 the same way.
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                // Even and odd positions keep separate running keys. After each char, its key is
                // rotated right by 3 within 8 bits and xored with the decoded char, so chars must
                // be processed in order. For example, key 1 becomes (0 or 32) xor char.
                for (j in chars.indices) {
                    if (j % 2 == 0) {
                        chars[j] = (chars[j].code xor evenKey).toChar()
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
                    } else {
                        chars[j] = (chars[j].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
                    }
                }
                // Once a slot is cached, later calls for it return the cached string and ignore
                // their key and seed arguments.
                decryptedStrings[slot] = String(chars).intern()
            }
            return decryptedStrings[slot]!!
        }
    }

    /**
     * Subclasses returning true make start log a warning naming the command from the extension.
     */
    protected open val isLegacy : Boolean
        get() = false

    /**
     * Final, so no subclass can switch this starter to headless mode.
     */
    final override val isHeadless : Boolean
        get() = false

    /**
     * The unattended premain step runs before the base class premain.
     */
    override fun premain(args: List<String>) {
        UnattendedStarterUtil.premain()
        super.premain(args)
    }

    override suspend fun start(args: List<String>) {
        val keySeed = 33928736217016L
        if(isLegacy) {
            val commandName = getCommandNameFromExtension(this)
            logger.warn(decryptString(1505470020 - (-6415).toChar().code, -1505470020 - -(-1573).toChar().code, keySeed.toInt())
                    + commandName
                    + decryptString(1505470020 - (-6412).toChar().code, 1505338950 + (-3316).toChar().code, keySeed.toInt()))
        }

        // UnattendedStarterUtil.start gets the same defaultPort and cliOptions that command-line
        // processing uses, and runs before super.start.
        UnattendedStarterUtil.start(defaultPort, args, cliOptions)
        super.start(args)
    }

    /**
     * appFrameCreated is published inside a telemetry span. The usage trigger is launched in cs
     * without waiting, and the arguments are then processed with no current directory.
     */
    protected open suspend fun openProjectIfNeeded(args : List<String>, app: Application, cs: CoroutineScope, publisher : AppLifecycleListener) {
        val keySeed = 127840729981860L
        span(decryptString(-1028375220 - 29186, -1028375220 - 31436, keySeed.toInt())) {
            publisher.appFrameCreated(args)
        }
        cs.launch{
            LifecycleUsageTriggerCollector.onIdeStart()
        }

        val cliResult = processExternalCommandLine(args, null)

        // The direct link is read only after processExternalCommandLine, which is where
        // initUnattendedMode runs.
        val tcpLink = UnattendedHostManager.getInstance().remoteDevDirectLink()!!

        // onConnectionInitialized gets the application lifetime and runs only on exit code 0.
        if (cliResult.exitCode == 0) {
            onConnectionInitialized(application.lifetime, tcpLink)
        }

        // A result message goes both to the log and to standard output.
        cliResult.message?.let {
            logger.info(it)
            println(it)
        }

        // On any nonzero exit code the application is asked to exit on the UI thread: forced,
        // already confirmed, and not restarting.
        if (cliResult.exitCode != 0) {
            application.invokeLater {
                application.exit(true, true, false)
            }
        }

    }

    /**
     * Pairs a resolved option value with an optional warning; the warning is null when the value
     * came straight from the command line.
     */
    private class OptionWithError(
        val value: String?,
        @Nls val error: String? = null)


    override val canProcessExternalCommandLine: Boolean
        get() = true

    /**
     * Used in start and whenever the command line gives no -p value.
     */
    open val defaultPort: PortConfig
        get() = PortDefaults.DEFAULT

    override suspend fun processExternalCommandLine(args : List<String>, currentDirectory: String?): CliResult {
        val keySeed = 128914368866776L

        // Frames the message and stack trace with two lines on stderr, logs the throwable and
        // returns exit code 3 with the same text.
        fun reportStartupException(e: Throwable): CliResult {
            val reportSeed = 82753813809721L
            val startupExceptionText = decryptString(1616093100 - (-822).toChar().code, -1615962030 + -(-3577).toChar().code, reportSeed.toInt()) +
                    e.message +
                    decryptString(1616093100 - (-821).toChar().code, -1615962030 + -(-5265).toChar().code, reportSeed.toInt()) +
                    e.stackTraceToString()
            System.err.println(decryptString(1616093100 - (-820).toChar().code, 1616093100 - (-20432).toChar().code, reportSeed.toInt()))
            System.err.println(startupExceptionText)
            System.err.println(decryptString(1616093100 - (-827).toChar().code, 1615962030 + (-4928).toChar().code, reportSeed.toInt()))
            logStartupException(e)
            return CliResult(3, startupExceptionText)
        }

        val parser = DefaultParser()
        val cliResult: CommandLine
        try {
            cliResult = parser.parse(cliOptions, args.toTypedArray())
        } catch (e: ParseException) {
            // A parse failure returns the help output as an error result instead of throwing.
            return printHelpAndExitWithError(decryptString(-925485270 - 13814, 925485270 - 16575, keySeed.toInt()), cliOptions)
        }

        // When the option checked here is present, the help output is returned and nothing is
        // initialised.
        if (cliResult.hasOption(decryptString(-925485270 - 13813, 925485270 - 11359, keySeed.toInt()))) {
            return printHelpAndExitWithError(
                decryptString(-925485270 - 13808, 925485270 - 6757, keySeed.toInt()),
                cliOptions
            )
        }

        logger.info(decryptString(-925485270 - 13807, 925485270 - 2563, keySeed.toInt()))

        val unattendedHostManager = UnattendedHostManager.getInstance()
        // -p becomes a FixedPortConfig via toInt. Without it defaultPort applies, and a null
        // listenFor means no specific address is passed to initUnattendedMode.
        val port : PortConfig = cliResult.getOptionValue('p')?.toInt()?.let { FixedPortConfig(it) } ?: defaultPort
        val listenFor = cliResult.getOptionValue('l')?.let { InetAddress.getByName(it) }

        // Warnings are gathered here and handed to prettyPrintLinks in both branches below.
        val warnings = mutableListOf<String>()
        val sshHost = getSshLinkHost(cliResult)
        sshHost.error?.let { warnings.add(it) }

        val sshUser = getSshLinkUser(cliResult)
        sshUser.error?.let { warnings.add(it) }

        // Without an SSH port option the port falls back to 22, and the message is both traced and
        // added to warnings.
        val sshPort =
            if (cliResult.getOptionValue(decryptString(-925485270 - 13810, -925485270 - -10467, keySeed.toInt()))?.toInt() == null) {
                val message = decryptString(-925485270 - 13809, 925485270 - 5916, keySeed.toInt())
                logger.trace(message)
                warnings.add(message)
                22
            } else {
                cliResult.getOptionValue(decryptString(-925485270 - 13804, -925485270 - 7376, keySeed.toInt()))?.toInt()!!
            }


        // The project is not opened when the option is given or no project path argument is present
        val skipProjectOpening = cliResult.hasOption(decryptString(-925485270 - 13803, -925485270 - -2295, keySeed.toInt())) ||
                cliResult.args.size <= 1
        val projectPath : String?
        val joinLink : String?

        if(cliResult.args.size > 3) {
            throw IllegalStateException(decryptString(-925485270 - 13806, 925485270 + 9979, keySeed.toInt()))
        }
        else {
            projectPath = cliResult.args.getOrNull(1).ensureAbsolutePath()
            joinLink  = cliResult.args.getOrNull(2).ensureAbsolutePath()
        }

        // If initialisation fails, nothing is printed and the result has exit code 3.
        val address = try {
            unattendedHostManager.initUnattendedMode(listenFor, port)
        } catch (e: Throwable) {
            return reportStartupException(e)
        }
        // The process id goes to standard output as well as to the log.
        val pid = ProcessHandle.current().pid()
        println(decryptString(-925485270 - 13831, -925485270 - 2990, keySeed.toInt()) + pid)
        logger.info(decryptString(-925485270 - 13834, 925485270 + 7778, keySeed.toInt()) + pid)
        logger.info(decryptString(-925485270 - 13833, -925485270 - -5753, keySeed.toInt()) + address.address.second)
        // Only a fixed mask string is appended here, not any value.
        logger.info(decryptString(-925485270 - 13828, -925485270 - 10665, keySeed.toInt()) + "***")
        val tcpLink = unattendedHostManager.remoteDevDirectLink()!!

        logger.info(decryptString(-925485270 - 13827, 925485270 + 4685, keySeed.toInt()) + tcpLink)

        val homePath = PathManager.getHomePath()
        logger.info(decryptString(-925485270 - 13829, -925485270 - 13336, keySeed.toInt()) + homePath)

        // Without a project path, only the TCP link is printed; no HTTP or gateway link is built.
        if(projectPath == null) {
            logger.info(decryptString(-925485270 - 13825, -925485270 - -13310, keySeed.toInt()))
            prettyPrintLinks(
                tcpLink,
                null,
                null,
                warnings
            )
        }
        else {
            logger.info(decryptString(-925485270 - 13824, 925485270 + 7224, keySeed.toInt()) + projectPath)
            // One set of connection parameters feeds both the HTTP and gateway URLs, and KeyHolder
            // stores the pair.
            val connectionDetails = SshLinkConnectionDetails(
                homePath,
                projectPath,
                sshHost.value,
                sshPort,
                sshUser.value)

            val httpLink =  RemoteDevProtocolUtil.createHttpUrl(connectionDetails.toParams())
            logger.info(decryptString(-925485270 - 13823, 925485270 + 9669, keySeed.toInt()) + httpLink)
            val gatewayLink = RemoteDevProtocolUtil.createGatewayUrl(connectionDetails.toParams())
            logger.info(decryptString(-925485270 - 13826, 925485270 - 3765, keySeed.toInt()) + gatewayLink)
            KeyHolder.getInstance().setShareLinks(httpLink, gatewayLink)

            prettyPrintLinks(
                tcpLink,
                httpLink,
                gatewayLink,
                warnings
            )
        }

        // Every failure from here to the project opening is turned into exit code 3 by
        // reportStartupException.
        try {
            // The value is resolved through a reflective static call
            val confirmExitArguments = ReflectionLookup.arguments(
                decryptString(-925485270 - 13820, -925485270 - -9443, keySeed.toInt()))
            // The resolved method is invoked as static with a null receiver.
            // InvocationTargetException is unwrapped so the reported cause is the real one.
            val confirmExitMethod = ReflectionLookup.resolveMethod(-6073386929572489396L, keySeed)
            val confirmExitValue = try {
                confirmExitMethod.invoke(null, *confirmExitArguments) as String?
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
            // Comparing with true makes a null or unrecognised value count as false.
            val confirmExit = UnattendedHostManager.toBooleanWithNumerics(confirmExitValue) == true
            if(confirmExit) {
                // invokeAndWait blocks until the dialog is closed, so project opening waits for
                // the user to confirm.
                application.invokeAndWait {
                    val dialogSeed = 64473059868015L
                    MessagesService.getInstance().showMessageDialog(
                        project = null,
                        message = decryptString(-1305850410 - -(-14371).toChar().code, 1305850410 - (-787).toChar().code, dialogSeed.toInt()),
                        title = decryptString(-1305850410 - -(-14372).toChar().code, -1305850410 - -(-13072).toChar().code, dialogSeed.toInt()),
                        options = arrayOf(decryptString(-1305850410 - -(-14374).toChar().code, 1305850410 - (-14240).toChar().code, dialogSeed.toInt())),
                        icon = null,
                        doNotAskOption = null)
                }
            }

            // With no project to open, the welcome frame is postponed on the UI thread.
            if(skipProjectOpening || projectPath == null) {
                application.invokeLater({
                    LuxHostService.postponeWelcomeFrameShowing()
                })
            }
            else {
                // Status renewal starts before the project is opened.
                UnattendedHostRecentTrackingHelper.startCommonStatusRenewal()
                val project: Project = unattendedHostManager.openProject(projectPath)
                // The join link, which may be null, is kept on the project for later lookup.
                project.putUserData(UnattendedHostManager.UNATTENDED_HOST_PROJECT_LINK_KEY, joinLink)
                logger.info(decryptString(-925485270 - 13819, 925485270 + 13123, keySeed.toInt()) + projectPath +
                        decryptString(-925485270 - 13822, -925485270 - -17517, keySeed.toInt()) + project.basePath)
            }
        } catch (e: Throwable) {
            return reportStartupException(e)
        }

        return CliResult.OK
    }

    /**
     * A host given on the command line wins with no warning. Otherwise getSshHostAddress is tried,
     * and its value is returned with a warning text. If it throws, the error stays null and a
     * fixed fallback text is returned.
     */
    private fun getSshLinkHost(cliResult: CommandLine) : OptionWithError {
        val keySeed = 48990905017878L
        var value: String? = cliResult.getOptionValue(
            decryptString(1786877310 + 31072, -1786877310 + -(-20080).toChar().code, keySeed.toInt()))
        if (value != null) {
            return OptionWithError(value)
        }
        var error: String? = null
        try {
            value = getSshHostAddress()
            error = decryptString(1786877310 + 31073, -1786877310 + -(-28146).toChar().code, keySeed.toInt()) + value +
                    decryptString(1786877310 + 31066, 1786877310 + 31268, keySeed.toInt())
            logger.trace(error)
        } catch (ise: IllegalStateException) {
            logger.warn(decryptString(1786877310 + 31067, 1786877310 + (-12998).toChar().code, keySeed.toInt()) + ise.message)
        } catch (t: Throwable) {
            logger.error(decryptString(1786877310 + 31068, 1786877310 + (-19020).toChar().code, keySeed.toInt()), t)
        }
        return OptionWithError(
            value ?: decryptString(1786877310 + 31069, 1786877310 + (-32246).toChar().code, keySeed.toInt()),
            error)
    }

    /**
     * This mirrors getSshLinkHost for the SSH user: the command-line value wins, then getUserName
     * with a warning, then a fixed fallback with no warning.
     */
    private fun getSshLinkUser(cliResult: CommandLine) : OptionWithError {
        val keySeed = 96128208310299L
        var value: String? = cliResult.getOptionValue(
            decryptString(1749653430 + (-24285).toChar().code, -1749653430 + -(-9482).toChar().code, keySeed.toInt()))
        if (value != null) {
            return OptionWithError(value)
        }
        var error: String? = null
        try {
            value = getUserName()
            error = decryptString(1749653430 + (-24286).toChar().code, 1749653430 + (-19065).toChar().code, keySeed.toInt()) + value +
                    decryptString(1749653430 + (-24283).toChar().code, 1749653430 + (-31585).toChar().code, keySeed.toInt())
            logger.trace(error)
        } catch (ise: IllegalStateException) {
            logger.warn(decryptString(1749653430 + (-24284).toChar().code, 1749653430 + (-18416).toChar().code, keySeed.toInt()) + ise.message)
        } catch (t: Throwable) {
            logger.error(decryptString(1749653430 + (-24281).toChar().code, -1749653430 + -(-31275).toChar().code, keySeed.toInt()), t)
        }
        return OptionWithError(
            value ?: decryptString(1749653430 + (-24282).toChar().code, 1749653430 + 26929, keySeed.toInt()),
            error)
    }

    /**
     * An empty hook by default; it is called only after command-line processing returns exit code
     * 0.
     */
    protected open fun onConnectionInitialized(lifetime: Lifetime, tcpLink: String) {}

    /**
     * ProcessCanceledException is matched first because it is itself a ControlFlowException. Both
     * of these are logged without the throwable, and any other throwable is logged with its stack
     * trace.
     */
    private fun logStartupException(t: Throwable) {
        val keySeed = 45448948715556L
        when (t) {
            is ProcessCanceledException -> {
                logger.error(decryptString(395176050 + 20590, -395176050 + -(-26952).toChar().code, keySeed.toInt()))
            }
            is ControlFlowException -> {
                logger.error(decryptString(395176050 + 20591, 395176050 + 6821, keySeed.toInt()))
            }
            else -> logger.error(decryptString(395176050 + 20620, 395176050 + (-32712).toChar().code, keySeed.toInt()), t)
        }
    }
}
