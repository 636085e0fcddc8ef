/*
 * Routes backend setting reads and writes to the per-client storage service of the single
 * controller session. For settings whose remote info allows them in CWM and whose direction is
 * OnlyFromBackend, the same call is first made on every guest session's storage. endpointConnected
 * merges the guests' connection deferreds into one. shouldSyncKey and shouldSendInitialValue
 * always throw. The companion builds the text appended to those error messages.
 */
package com.jetbrains.rdserver.settings

import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.platform.settings.GetResult
import com.intellij.platform.settings.SettingDescriptor
import com.jetbrains.rd.platform.codeWithMe.settings.RdSettingsStorageService
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive

/**
 * The service is registered at both application and project level; the secondary constructor gives
 * the application-level instance a null project.
 */
@Service(Service.Level.APP, Service.Level.PROJECT)
class BackendBroadcastSettingsStorageService(project: Project?, coroutineScope: CoroutineScope) : RdSettingsStorageService(project, coroutineScope) {
  constructor(coroutineScope: CoroutineScope) : this(null, coroutineScope)

  /**
   * Returns null when there are zero controller sessions, and also when there is more than one,
   * because singleOrNull is used.
   */
  internal fun getControllerService(): BackendPerClientSettingsStorageService? {
    val controllerSession = componentManager.service<ClientSessionsManager<ClientSession>>()
                              .getSessions(ClientKind.CONTROLLER)
                              .singleOrNull() ?: return null
    return controllerSession.service<BackendPerClientSettingsStorageService>()
  }

  /**
   * Each read builds a new async over the guests present at that moment, so guests that join later
   * are not awaited. It completes once every guest deferred has finished, even if some were
   * cancelled.
   */
  override val endpointConnected: Deferred<*>
    get() {
      val deferredList = forEachGuestStorage { it.endpointConnected }
      return coroutineScope.async {
        deferredList.forEach { it.awaitSafely() }
      }
    }

  /**
   * A cancelled guest deferred is ignored, but ensureActive rethrows if the calling coroutine
   * itself was cancelled, so real cancellation still propagates.
   */
  private suspend fun Deferred<*>.awaitSafely() {
    try {
      await()
    }
    catch (e: CancellationException) {
      coroutineContext.ensureActive()
    }
  }

  /**
   * This is true only when remote info exists, allowedInCwm is set and the direction is
   * OnlyFromBackend; for example, a setting with allowedInCwm false is never broadcast, whatever
   * its direction.
   */
  private fun isBroadcastNeeded(key: SettingDescriptor<*>): Boolean {
    val remoteSetting = getRemoteSetting(key, key.key) ?: return false
    if (!remoteSetting.allowedInCwm) {
      return false
    }
    return remoteSetting.direction == RemoteSettingInfo.Direction.OnlyFromBackend
  }

  /**
   * The block is called once per guest session, and results come back in session order; with no
   * guests the result is an empty list.
   */
  private fun <T> forEachGuestStorage(block: (BackendPerClientSettingsStorageService) -> T): List<T> {
    val manager = componentManager
    val sessions = manager.service<ClientSessionsManager<ClientSession>>()
                     .getSessions(ClientKind.GUEST)
    return sessions.map { session ->
      session.service<BackendPerClientSettingsStorageService>().let(block)
    }
  }

  /**
   * The guests' boolean results are discarded, so the result comes only from the controller. With
   * no controller the method returns false even after broadcasting. allowedInCwm defaults to false
   * when no remote info exists.
   */
  override fun <T> setItem(key: SettingDescriptor<T>, value: T?): Boolean {
    if (isBroadcastNeeded(key)) {
      logger.traceForKey(key) {
        "Broadcast setting '${key.key}' = $value from backend to clients"
      }
      forEachGuestStorage { it.setItem(key, value) }
    }
    val allowedInCwm = getRemoteSetting(key, key.key)?.allowedInCwm ?: false
    return getControllerService()?.setItemAndReload(key, value,
                                                    allowedInCwm,
                                                    RdSettingsStorageService.ReloadReason.LOCAL_HOST_CHANGE) ?: false
  }

  /**
   * Guest reads are made only for their effect and their results are dropped. Without a controller
   * the method returns an inapplicable result.
   */
  override fun <T> getItem(key: SettingDescriptor<T>): GetResult<T> {
    if (isBroadcastNeeded(key)) {
      logger.traceForKey(key) {
        "Read setting '${key.key}' on clients"
      }
      forEachGuestStorage { it.getItem(key) }
    }
    return getControllerService()?.getItem(key)
           ?: GetResult.inapplicable()
  }

  /**
   * The return type is Nothing, so every call throws IllegalStateException, with a message made of
   * the class simple name plus a decoded suffix.
   */
  override fun shouldSyncKey(key: SettingDescriptor<*>, settingInfo: RemoteSettingInfo): Nothing {
    error(BackendBroadcastSettingsStorageService::class.java.simpleName +
          decodeString(-1999079640 + (-9983 and 0xFFFF), -1999079640 + (-29885 and 0xFFFF), 96892463183007L.toInt()))
  }

  override fun shouldSendInitialValue(key: SettingDescriptor<*>, settingInfo: RemoteSettingInfo): Nothing {
    error(BackendBroadcastSettingsStorageService::class.java.simpleName +
          decodeString(-991675620 - (-18756 and 0xFFFF), 991675620 + (-23916 and 0xFFFF), 46741137367256L.toInt()))
  }

  // Decodes the encoded message strings used by the unsupported operations above
  private companion object {
    /**
     * These seven values are cycled by position modulo 7 when unpacking.
     */
    private val UNPACK_KEYS = intArrayOf(46, 28, 18, 9, 79, 32, 97)

    private val DECODE_KEYS = intArrayOf(
      212, 249, 105, 142, 158, 114, 182, 140, 170, 206,
      137, 39, 29, 113, 22, 232, 252, 186, 58, 15,
      211, 119, 129, 145, 65, 255, 3, 107, 241, 125,
      90, 92, 236, 19, 80, 190, 162, 193, 7, 233,
      111, 194, 229, 175, 6, 21, 87, 59, 250, 208,
      124, 9, 120, 192, 174, 1, 63, 146, 85, 93,
      48, 214, 77, 117, 110, 115, 33, 61, 160, 101,
      203, 238, 57, 37, 45, 10, 166, 157, 66, 49,
      46, 184, 177, 5, 4, 245, 51, 38, 207, 128,
      149, 196, 134, 122, 8, 98, 247, 34, 151, 47,
      78, 40, 210, 204, 172, 219, 96, 56, 62, 199,
      36, 215, 55, 109, 79, 201, 118, 132, 161, 248,
      231, 44, 95, 50, 225, 83, 130, 91, 112, 244,
      139, 24, 103, 12, 31, 155, 67, 88, 171, 222,
      11, 150, 133, 167, 135, 17, 185, 253, 165, 106,
      28, 82, 173, 43, 168, 41, 23, 13, 60, 202,
      75, 191, 143, 176, 99, 234, 73, 189, 200, 178,
      221, 159, 254, 153, 84, 102, 220, 242, 136, 108,
      72, 89, 71, 144, 181, 141, 18, 30, 154, 217,
      126, 156, 32, 86, 147, 246, 127, 228, 152, 180,
      187, 2, 197, 70, 223, 97, 216, 16, 188, 148,
      230, 116, 52, 100, 121, 27, 237, 35, 25, 227,
      205, 104, 94, 164, 183, 42, 218, 20, 74, 226,
      240, 81, 239, 213, 123, 169, 209, 179, 68, 76,
      251, 14, 224, 26, 235, 64, 195, 0, 53, 243,
      198, 163, 54, 138, 131, 69
    )

    /**
     * Lazy, so unpacking runs only on the first decode.
     */
    private val encodedStrings: Array<String> by lazy { unpackStrings() }

    /**
     * This cache has nine slots, indexed like encodedStrings.
     */
    private val decodedStrings = arrayOfNulls<String>(9)

    /**
     * The order in which segments are added fixes each string's index.
     */
    private fun unpackStrings(): Array<String> {
      val strings = ArrayList<String>(9)
      unpackSegment("", 14, 106, strings)
      unpackSegment("", 11, 2, strings)
      return strings.toTypedArray()
    }

    // Each chunk after the first is prefixed by a character holding its length
    private fun unpackSegment(packed: String, firstLength: Int, key: Int, into: MutableList<String>) {
      var length = firstLength
      var start = 0
      while (true) {
        val chars = packed.substring(start, start + length).toCharArray()
        for (j in chars.indices) {
          // Each char is XORed with key xor UNPACK_KEYS[j % 7]; for example, with key 2 at j = 0
          // the mask is 2 xor 46 = 44.
          chars[j] = (chars[j].code xor (key xor UNPACK_KEYS[j % 7])).toChar()
        }
        into.add(String(chars).intern())
        val next = start + length
        if (next >= packed.length) return
        length = packed[next].code
        start = next + 1
      }
    }

    private fun decodeString(selector: Int, seed: Int, salt: Int): String {
      // The index is masked to 16 bits and must land within the nine stored strings.
      val index = (selector xor salt xor 0x24b0) and 0xffff
      decodedStrings[index]?.let { return it }
      val chars = encodedStrings[index].toCharArray()
      // The low byte of the first char picks one of the 256 entries in DECODE_KEYS.
      val shift = DECODE_KEYS[chars[0].code and 0xff]
      val mixed = seed xor salt
      // evenKey comes from the low byte of seed xor salt and oddKey from its second byte, each
      // minus shift and wrapped into 0..255; for example, 10 - 20 = -10 becomes 246.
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
          // The key is rotated right by three bits within a byte, then XORed with the just-decoded
          // char, so each key depends on the output before it.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      // The result is cached, so a repeated index returns without decoding again.
      decodedStrings[index] = decoded
      return decoded
    }
  }
}
