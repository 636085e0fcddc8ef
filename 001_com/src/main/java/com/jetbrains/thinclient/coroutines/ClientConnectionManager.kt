/*
 * Takes a client connection from its settings to a ready protocol session. connect resolves the
 * connection info, then openConnection gets a transport description and checks it against the wire
 * registry. connectTransport waits for the transport's first settled state and registers the wire.
 * createSession then builds the rd Protocol, the app and project sessions and the resulting
 * ClientConnection. All stages share the one lifetime given to the constructor, and stateFlow
 * records restart requests and the end of the connection lifetime. Log, span and message texts
 * come from a companion string table that decode rebuilds on first use and caches by index.
 */
package com.jetbrains.thinclient.coroutines

import com.intellij.codeWithMe.ClientId
import com.intellij.frontend.FrontendApplicationInfo
import com.intellij.frontend.FrontendType
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.impl.ApplicationImpl
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.SystemInfoRt
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.platform.split.connection.Z.I
import com.intellij.platform.split.connection.j.F
import com.intellij.platform.split.connection.j.J
import com.intellij.platform.split.connection.j.M
import com.intellij.platform.split.connection.j.P
import com.intellij.platform.split.connection.j.Q
import com.intellij.platform.split.connection.j.i
import com.intellij.platform.split.connection.j.x
import com.intellij.platform.split.connection.j.U.H
import com.intellij.platform.split.connection.j.U.R
import com.intellij.platform.split.connection.j.U.T
import com.intellij.platform.split.connection.j.U.u
import com.intellij.platform.split.connection.j.j.j.Z
import com.intellij.platform.split.connection.widget.WireStatsRegistryService
import com.intellij.remoteDev.tracing.RDCT
import com.intellij.remoteDev.util.onTerminationOrNow
import com.intellij.ui.mac.foundation.MacUtil
import com.jetbrains.codeWithMe.model.codeWithMeDiagnosticsModel
import com.jetbrains.rd.framework.IdKind
import com.jetbrains.rd.framework.Identities
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.framework.Serializers
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.rd.protocol.IdeRootMarshallersProvider
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.adviseWithPrev
import com.jetbrains.rdclient.client.createAppSession
import com.jetbrains.rdclient.client.createDefaultProjectSession
import com.jetbrains.rdclient.connection.ClientSessionListener
import com.jetbrains.rdclient.protocol.FrontendProtocolInitializer
import com.jetbrains.rdclient.protocol.RdDispatcher
import com.jetbrains.rdclient.protocol.RdStartUpSerializerRegistrar
import com.jetbrains.thinclient.ThinClientId
import com.jetbrains.thinclient.comms.ConnectionProgressWindow
import com.jetbrains.thinclient.comms.SecureWirePinHandler
import com.jetbrains.thinclient.coroutines.errors.ConnectionFailedException
import com.jetbrains.thinclient.coroutines.errors.ConnectionStatusException
import com.jetbrains.thinclient.coroutines.security.HandshakeReader
import com.jetbrains.thinclient.diagnostics.ProtocolPingTracker
import com.jetbrains.thinclient.unattendedHost.ThinClientPasswordAuthHandler
import io.opentelemetry.api.trace.StatusCode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import java.net.URI
import java.util.concurrent.CancellationException

/**
 * Establishes the client connection (connection info, transport, protocol session) and tracks its state
 */
class ClientConnectionManager private constructor(
  private val lifetime: Lifetime,
  private val progressWindow: ConnectionProgressWindow,
  private val pinHandler: SecureWirePinHandler
) {
  /**
   * The same client id is passed into the transport, the wire registry lookups and the connection
   * statistics, so all of them refer to one client.
   */
  private val clientId: ClientId = ThinClientId.instance
  /**
   * Property initializers run top to bottom, so clientTag must stay above clientLabel, which reads
   * it; swapping them would make clientLabel read an unset value.
   */
  private val clientTag: String = decode(-1594335480 - 1176, -1594335480 - 3996, 108599842412629L.toInt()) + clientId.value
  private val clientLabel: String = decode(-1594335480 - 1175, -1594335480 + 5466, 108599842412629L.toInt()) + clientTag
  /**
   * Starts as NOT_TERMINATED. Only restart (RESTARTING) and the connection lifetime's termination
   * callback (TERMINATED) write it in this class.
   */
  private val stateFlow = MutableStateFlow(ConnectionState.NOT_TERMINATED)
  
  /**
   * Only logs and flips the state flow to RESTARTING; it does not touch the lifetime, transport or
   * sessions itself.
   */
  fun restart() {
    logger.info(decode(-566877750 - 16347, 566877750 + 20931, 34862816437192L.toInt()))
    stateFlow.value = ConnectionState.RESTARTING
  }

  /**
   * Create a nested lifetime which marks the connection as terminated once it ends
   */
  private fun createConnectionLifetime(): LifetimeDefinition =
    lifetime.createNested().apply {
      // The nested lifetime also ends when the outer lifetime ends, so either path sets
      // TERMINATED. This lifetime is created only in connectTransport's success branch, for the
      // wire it builds.
      onTerminationOrNow {
        logger.warn(decode(-680122230 - 6736, 680122230 - 15080, 110200951000125L.toInt()))
        stateFlow.value = ConnectionState.TERMINATED
      }
    }

  /**
   * The stages run in a fixed order because each one feeds the next: resolved info goes to
   * openConnection, its result to connectTransport, and the transport to wire statistics and
   * createSession. A span event is added after each stage, so the last event on a failed span
   * shows how far the attempt got.
   */
  private suspend fun connect(initialConnectionSettings: ConnectionSettings): ClientConnection {
    val stringKey = 132455658653786L.toInt()
    val span = TelemetryManager.getTracer(RDCT)
      .spanBuilder(decode(1132706940 + 36352, -1132706940 - 35955, stringKey))
      .startSpan()
    try {
      return span.makeCurrent().use {
        val connectionInfo = ConnectionInfoResolver.resolve(lifetime, initialConnectionSettings, progressWindow)
        span.addEvent(decode(1132706940 + 36349, 1132706940 + 39684, stringKey))
        // The same outer lifetime is passed as both the connection lifetime and the transport
        // lifetime.
        val transportInfo = openConnection(lifetime, lifetime, clientTag, connectionInfo)
        span.addEvent(decode(1132706940 + 36348, 1132706940 + 40104, stringKey))
        val transport = connectTransport(initialConnectionSettings.url, connectionInfo, transportInfo)
        span.addEvent(decode(1132706940 + 36347, -1132706940 - 46869, stringKey))
        WireStatsRegistryService.getInstance().registerWire(lifetime, transport)
        createSession(transport, connectionInfo)
      }
    }
    catch (e: CancellationException) {
      // Cancellation is rethrown without marking the span as an error, so a cancelled attempt is
      // not reported as a failure. On the JVM this exception type also covers coroutine
      // cancellation.
      throw e
    }
    catch (e: Throwable) {
      span.setStatus(StatusCode.ERROR)
      throw e
    }
    finally {
      // Runs on success, failure and cancellation alike, so every started span is ended exactly
      // once.
      span.end()
    }
  }

  /**
   * Builds a connection object bound to transportLifetime, configures it from connectionInfo, and
   * obtains the transport description for connectionLifetime. The description is then checked
   * against the wire registry for this client, and the result of R.Z decides the outcome.
   */
  private suspend fun openConnection(connectionLifetime: Lifetime, transportLifetime: Lifetime, id: String, connectionInfo: I): Z {
    val stringKey = 83919878533116L.toInt()
    val connection = com.intellij.platform.split.connection.j.j.j.x(transportLifetime)
    connection.Z(connectionInfo.Z())
    val transportInfo = connection.Z(connectionLifetime)
    logger.info(decode(-512483700 - 45241, 512483700 + 50581, stringKey) + transportInfo.name)
    // Only the u result returns normally; both the H result and a null result call
    // transportInfo.Z().p() and then throw ConnectionFailedException, and the H message includes
    // the id argument.
    when (val status = R.Z(clientId, ConnectionWireService.getInstance().wireRegistry, transportInfo)) {
      is u -> {
        logger.info(transportInfo.name + decode(-512483700 - 45242, -512483700 - 49720, stringKey))
        return transportInfo
      }
      is H -> {
        transportInfo.Z().p()
        throw ConnectionFailedException(decode(-512483700 - 45239, 512483700 + 58324, stringKey) + id
                                        + decode(-512483700 - 45240, -512483700 - 48075, stringKey))
      }
      null -> {
        transportInfo.Z().p()
        throw ConnectionFailedException(transportInfo.name + decode(-512483700 - 45237, -512614770 + 60717, stringKey))
      }
    }
  }

  /**
   * The returned value is the T instance built here, which the return type allows only because T
   * is a subtype of i. The call suspends until the transport leaves the x state.
   */
  private suspend fun connectTransport(initialUrl: URI, connectionInfo: I, transportInfo: Z): i {
    val stringKey = 80175230920061L.toInt()
    logger.info(decode(-1076346840 - 55520, 1076477910 - 53887, stringKey) + clientTag)
    val f = connectionInfo.Z()
    // The hint given to the password auth handler falls back to the initial URL's text when the
    // nested value is null.
    val hint = f.Z()?.Z() ?: initialUrl.toString()
    // Pin requests from the transport go to pinHandler, and pongCreator is fixed to false here.
    val t = T(
      lifetime = lifetime,
      dispatcher = RdDispatcher(lifetime),
      id = clientTag,
      clientId = clientId,
      transportInfo = transportInfo,
      pongCreator = false,
      onPinRequested = { _, _, pin -> pinHandler.handlePin(pin) },
      authMethodHandler = ThinClientPasswordAuthHandler(hint),
      shouldReturnACK = f.Z()
    )

    // Logs every state transition with its previous value, which is nullable, so the first change
    // logs an empty previous state.
    t.Z().adviseWithPrev(lifetime) { prev, new ->
      val lambdaKey = 80989112505392L.toInt()
      logger.info(decode(1085783880 + 5877, -1085783880 + 15849, lambdaKey) + prev.asNullable
                  + decode(1085783880 + 5876, -1085783880 + 8142, lambdaKey) + new)
    }

    logger.info(decode(-1076346840 - 55518, 1076477910 - 50182, stringKey))
    // Suspends until the state flow emits a value other than x, so the branch below acts on the
    // first settled state only.
    val transportResult = t.Z().asFlow().filter { it != x }.first()
    logger.info(clientLabel + decode(-1076346840 - 55517, 1076477910 - 55334, stringKey) + transportResult)
    // The wire view is bound and the result is reported before branching, so failures are counted
    // too before their exceptions are thrown.
    t.bindWireView()
    reportConnectionResult(transportResult, f.Z(), clientId)
    when (transportResult) {
      is P -> {
        logger.info(clientLabel + decode(-1076346840 - 55516, 1076477910 - 54012, stringKey))
        // The wire is tied to a new connection lifetime, whose end sets stateFlow to TERMINATED.
        val wire = com.intellij.platform.split.connection.j.U.Z.I(
          com.intellij.platform.split.connection.j.U.i(t, createConnectionLifetime())
        )
        // Later state changes move the wire in the registry: S when the state is P again, U for
        // any other state.
        t.Z().advise(lifetime) { status ->
          // Keep the wire registry in sync with the transport state
          if (status == P) {
            ConnectionWireService.getInstance().wireRegistry.S(wire)
          }
          else {
            ConnectionWireService.getInstance().wireRegistry.U(wire)
          }
        }
        // Adds the wire under this client id once, after the listener above has been attached.
        ConnectionWireService.getInstance().wireRegistry.Z(clientId, wire)
        return t
      }
      is J -> throw ConnectionFailedException(decode(-1076346840 - 55515, 1076346840 + 60057, stringKey))
      is M -> throw ConnectionStatusException(transportResult.Z())
      is F -> throw transportResult.Z()
      // Unreachable from the flow above, because the filter drops x, but it keeps the when
      // covering every case; error throws IllegalStateException.
      x -> error(decode(-1076346840 - 55514, 1076477910 - 62087, stringKey))
    }
  }

  /**
   * Does nothing except on macOS. On macOS it follows the transport state, and for each period in
   * state P it calls MacUtil.wakeUpNeo and runs the returned value when that period's lifetime
   * ends.
   */
  private fun T.bindWireView() {
    if (!SystemInfoRt.isMac) return
    Z().view(this@ClientConnectionManager.lifetime) { wireLifetime, q ->
      if (q is P) {
        // The bracket runs only if the per-value lifetime is still alive, so a state that has
        // already changed does not start a call that would never be closed.
        wireLifetime.bracketIfAliveEx(
          { MacUtil.wakeUpNeo(decode(-535683090 + 6848, 535683090 + 3320, 87377350359200L.toInt())) },
          { it.run() }
        )
      }
    }
  }

  /**
   * Order matters here. Serializers are registered before the handshake is read over the
   * transport, and sessions, listeners and initializers are all set up before transport.j() is
   * called. The ClientConnection is built only after every step succeeds, and errors are handled
   * on the span in the same way as in connect.
   */
  private fun createSession(transport: i, connectionInfo: I): ClientConnection {
    val stringKey = 56727250805923L.toInt()

    val span = TelemetryManager.getTracer(RDCT)
      .spanBuilder(decode(677238690 + 3823, 677238690 - 5740, stringKey))
      .startSpan()

    try {
      return span.makeCurrent().use {
        // The protocol uses the transport both as its wire and, through transport.Z(), as its
        // scheduler, and it lives as long as the manager's lifetime.
        val protocol = Protocol(
          name = decode(677238690 + 3834, 677238690 + 8288, stringKey),
          serializers = Serializers(IdeRootMarshallersProvider),
          identity = Identities(IdKind.Client),
          scheduler = transport.Z(),
          wire = transport,
          lifetime = lifetime
        )

        RdStartUpSerializerRegistrar.EP_NAME.forEachExtensionSafe { it.register(protocol.serializers) }

        val (handshakeInfo, certificate) = HandshakeReader.read(transport)
        // When this handshake flag is set, the connection info is copied with openProjectIfny
        // forced to true. The copy, not the resolved original, is then stored in user data and
        // returned in ClientConnection.
        val isUnattended = handshakeInfo.Z(1)
        val f = if (isUnattended) {
          connectionInfo.Z().copy(openProjectIfny = true)
        }
        else {
          connectionInfo.Z()
        }
        val application = ApplicationManager.getApplication()
        // The connection info, handshake data and frontend type go into application user data
        // before any session exists, so code that runs during session creation can read them.
        application.putUserData(UserDataKeys.connectionInfoKey, f)
        application.putUserData(UserDataKeys.handshakeDataKey, handshakeInfo.p())
        application.putUserData<FrontendType>(
          FrontendApplicationInfo.getFrontendTypeDataKey(),
          FrontendType.RemoteDev(isUnattended)
        )

        // Both the app session and the project session are registered against this one disposable,
        // which is nested in the manager's lifetime, so they are tied to that lifetime.
        val disposable = lifetime.createNestedDisposable()
        // Components are registered on the app session before it is handed to
        // ClientSessionsManager.
        val appSession = createAppSession(ThinClientId.fakeProtocolId, application as ApplicationImpl, protocol)
          .also {
            it.registerComponents()
          }

        application.service<ClientSessionsManager>().registerSession(disposable, appSession)

        span.addEvent(decode(677238690 + 3832, 677238690 - 16973, stringKey))

        // The project session is built from the app session and registered with its own project's
        // ClientSessionsManager.
        val projectSession = createDefaultProjectSession(appSession)

        projectSession.project.service<ClientSessionsManager>().registerSession(disposable, projectSession)
        span.addEvent(decode(677238690 + 3833, -677238690 + 18370, stringKey))

        val clientSession = ProtocolSession(
          lifetime = protocol.lifetime,
          frontendSession = appSession,
          protocol = protocol,
          sessionId = decode(677238690 + 3830, 677238690 - 2880, stringKey)
        )

        // Service preloading is started in the lifetime's coroutine scope and is not awaited here.
        appSession.preloadServices(lifetime.coroutineScope)

        span.addEvent(decode(677238690 + 3831, 677238690 - 4855, stringKey))
        FrontendProtocolInitializer.EP_NAME.forEachExtensionSafe { it.initialize(protocol) }

        (application.messageBus.syncPublisher(ClientSessionListener.TOPIC))
          .appSessionInitialized(lifetime, appSession)

        span.addEvent(decode(677238690 + 3844, -677238690 + 14378, stringKey))
        // Called only after extensions have initialized the protocol and appSessionInitialized
        // listeners have run.
        transport.j()

        span.addEvent(decode(677238690 + 3845, 677238690 - 9491, stringKey))
        // The ping tracker reads the diagnostics model of the new protocol and the transport's
        // connected state.
        val pingTracker = ProtocolPingTracker(
          lifetime,
          protocol.codeWithMeDiagnosticsModel,
          transport.connected
        )
        ClientConnection(
          lifetime = lifetime,
          protocol = protocol,
          clientSession = clientSession,
          connectionInfo = f,
          certificate = certificate,
          joinInfo = handshakeInfo,
          transport = transport,
          pingTracker = pingTracker
        )
      }
    }
    catch (e: CancellationException) {
      throw e
    }
    catch (e: Throwable) {
      span.setStatus(StatusCode.ERROR)
      throw e
    }
    finally {
      span.end()
    }
  }

  /**
   * Report the result of the initial connection attempt
   */
  private fun reportConnectionResult(state: Q, isUnattended: Boolean, id: ClientId) {
    // Nothing is reported unless the M.Z().j() check returns true.
    if (!com.intellij.platform.split.connection.Z.M.Z().j()) return
    // P counts as an initial success, and F and J count as initial failures; any other state, such
    // as M, is not reported.
    when (state) {
      is P -> CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onInitialConnectionSucceeded(isUnattended, id)
      is F, is J -> CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onInitialConnectionFailed(isUnattended, id)
      else -> {}
    }
  }

  companion object {
    /**
     * Both arrays have 49 slots and are indexed by the same index that decode computes;
     * encodedStrings is filled once in init, and decodedStrings starts empty and fills on demand.
     */
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    // Builds the encoded string table from the embedded length-prefixed chunks
    init {
      val strings = arrayOfNulls<String>(49)
      var count = 0
      var blob = ""
      var blobLength = blob.length
      var chunkLength = 5
      var position = -1
      var key = 60
      var lastBlob = false
      while (true) {
        position++
        val chars = blob.substring(position, position + chunkLength).toCharArray()
        var index = 0
        do {
          val mask = when (index % 7) {
            0 -> 48; 1 -> 36; 2 -> 39; 3 -> 40; 4 -> 37; 5 -> 95; else -> 89
          }
          chars[index] = (chars[index].code xor (key xor mask)).toChar()
          index++
        } while (index < chars.size)
        strings[count++] = String(chars).intern()
        position += chunkLength
        if (position < blobLength) {
          chunkLength = blob[position].code
          continue
        }
        if (lastBlob) break
        blob = ""
        blobLength = blob.length
        chunkLength = 2
        position = -1
        key = 70
        lastBlob = true
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(49)
    }

    /**
     * The logger is keyed on the companion class and is shared by every instance.
     */
    val logger = Logger.getInstance(Companion::class.java)

    /**
     * Decodes an entry of the string table, caching the result
     */
    private fun decode(first: Int, second: Int, seed: Int): String {
      // Only the low 16 bits of first xor seed xor the constant are kept, so the index is always
      // in 0 to 65535; values of 49 or more fall outside the table.
      val index = (first xor seed xor 0xffffc225.toInt()) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        // The low byte of the first encoded character picks a shift from this table, and 255 falls
        // through to 86.
        val shift = when (chars[0].code and 0xff) {
          0 -> 120; 1 -> 216; 2 -> 53; 3 -> 208; 4 -> 158; 5 -> 179; 6 -> 94; 7 -> 113
          8 -> 172; 9 -> 55; 10 -> 159; 11 -> 148; 12 -> 27; 13 -> 138; 14 -> 232; 15 -> 46
          16 -> 63; 17 -> 83; 18 -> 110; 19 -> 117; 20 -> 41; 21 -> 240; 22 -> 237; 23 -> 195
          24 -> 69; 25 -> 212; 26 -> 236; 27 -> 103; 28 -> 215; 29 -> 211; 30 -> 204; 31 -> 129
          32 -> 32; 33 -> 250; 34 -> 168; 35 -> 23; 36 -> 197; 37 -> 149; 38 -> 167; 39 -> 144
          40 -> 109; 41 -> 196; 42 -> 170; 43 -> 207; 44 -> 12; 45 -> 81; 46 -> 252; 47 -> 73
          48 -> 0; 49 -> 206; 50 -> 146; 51 -> 75; 52 -> 139; 53 -> 50; 54 -> 122; 55 -> 19
          56 -> 22; 57 -> 230; 58 -> 78; 59 -> 155; 60 -> 14; 61 -> 34; 62 -> 137; 63 -> 125
          64 -> 231; 65 -> 255; 66 -> 35; 67 -> 115; 68 -> 239; 69 -> 111; 70 -> 181; 71 -> 62
          72 -> 37; 73 -> 42; 74 -> 219; 75 -> 163; 76 -> 228; 77 -> 48; 78 -> 126; 79 -> 145
          80 -> 18; 81 -> 177; 82 -> 223; 83 -> 154; 84 -> 114; 85 -> 91; 86 -> 198; 87 -> 180
          88 -> 1; 89 -> 43; 90 -> 183; 91 -> 17; 92 -> 65; 93 -> 234; 94 -> 192; 95 -> 49
          96 -> 66; 97 -> 77; 98 -> 104; 99 -> 202; 100 -> 30; 101 -> 79; 102 -> 193; 103 -> 119
          104 -> 194; 105 -> 147; 106 -> 124; 107 -> 254; 108 -> 201; 109 -> 39; 110 -> 123; 111 -> 238
          112 -> 92; 113 -> 96; 114 -> 8; 115 -> 191; 116 -> 20; 117 -> 249; 118 -> 101; 119 -> 70
          120 -> 210; 121 -> 141; 122 -> 31; 123 -> 11; 124 -> 233; 125 -> 189; 126 -> 10; 127 -> 4
          128 -> 7; 129 -> 174; 130 -> 244; 131 -> 56; 132 -> 54; 133 -> 218; 134 -> 121; 135 -> 160
          136 -> 157; 137 -> 60; 138 -> 25; 139 -> 45; 140 -> 116; 141 -> 156; 142 -> 242; 143 -> 24
          144 -> 182; 145 -> 253; 146 -> 97; 147 -> 128; 148 -> 33; 149 -> 222; 150 -> 72; 151 -> 29
          152 -> 214; 153 -> 173; 154 -> 136; 155 -> 175; 156 -> 89; 157 -> 199; 158 -> 84; 159 -> 229
          160 -> 44; 161 -> 21; 162 -> 47; 163 -> 88; 164 -> 217; 165 -> 15; 166 -> 76; 167 -> 190
          168 -> 118; 169 -> 87; 170 -> 246; 171 -> 224; 172 -> 68; 173 -> 150; 174 -> 61; 175 -> 131
          176 -> 36; 177 -> 40; 178 -> 64; 179 -> 82; 180 -> 209; 181 -> 71; 182 -> 57; 183 -> 226
          184 -> 127; 185 -> 67; 186 -> 80; 187 -> 133; 188 -> 166; 189 -> 85; 190 -> 187; 191 -> 164
          192 -> 203; 193 -> 188; 194 -> 59; 195 -> 6; 196 -> 105; 197 -> 99; 198 -> 162; 199 -> 100
          200 -> 151; 201 -> 93; 202 -> 171; 203 -> 251; 204 -> 227; 205 -> 28; 206 -> 26; 207 -> 142
          208 -> 248; 209 -> 221; 210 -> 95; 211 -> 98; 212 -> 132; 213 -> 243; 214 -> 112; 215 -> 134
          216 -> 213; 217 -> 90; 218 -> 235; 219 -> 58; 220 -> 107; 221 -> 5; 222 -> 184; 223 -> 169
          224 -> 178; 225 -> 205; 226 -> 220; 227 -> 108; 228 -> 135; 229 -> 38; 230 -> 16; 231 -> 102
          232 -> 106; 233 -> 2; 234 -> 241; 235 -> 52; 236 -> 74; 237 -> 143; 238 -> 185; 239 -> 200
          240 -> 225; 241 -> 51; 242 -> 161; 243 -> 186; 244 -> 245; 245 -> 247; 246 -> 165; 247 -> 9
          248 -> 152; 249 -> 3; 250 -> 130; 251 -> 140; 252 -> 176; 253 -> 153; 254 -> 13
          else -> 86
        }
        // The two key bytes come from the low and the second byte of second xor seed, each reduced
        // by the shift and wrapped into 0 to 255. For example, a low byte of 10 and a shift of 20
        // give 10 - 20 + 256 = 246.
        val mixed = second xor seed
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate rolling keys. After each character, that position's
        // key is rotated right by 3 within 8 bits and xored with the decoded character, so every
        // output character depends on all earlier ones in its lane.
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
          }
          else {
            chars[position] = (chars[position].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
          }
        }
        // The decoded text is interned and cached, so later calls with the same index return the
        // same instance without decoding again.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }
}
