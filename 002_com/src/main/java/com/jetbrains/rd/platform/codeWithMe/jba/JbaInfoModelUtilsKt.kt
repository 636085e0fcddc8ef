/*
 * Converts account-service values between the JBAccountInfoService types and the generated rd
 * model classes, with one extension function per direction for users, service configuration, login
 * mode and result, licenses, license kind, licensee type and license list results. Nested values
 * are converted by calling the matching function on each field, so a license carries its user,
 * kind and licensee type through their own converters. Enum conversions use a when with no else
 * branch, so a new constant on either side stops compilation until it is mapped. The two
 * model-to-service result conversions throw IllegalStateException on an unrecognised subtype, with
 * the message text coming from the private EncodedStrings pool.
 */
package com.jetbrains.rd.platform.codeWithMe.jba

import com.intellij.ui.JBAccountInfoService
import com.jetbrains.rd.ide.model.JbaLicenseModel
import com.jetbrains.rd.ide.model.JbaServiceConfigurationModel
import com.jetbrains.rd.ide.model.JbaUserModel
import com.jetbrains.rd.ide.model.LicenseKindModel
import com.jetbrains.rd.ide.model.LicenseListResultModel
import com.jetbrains.rd.ide.model.LicenseListResult_LicenseListModel
import com.jetbrains.rd.ide.model.LicenseListResult_LoginRequiredModel
import com.jetbrains.rd.ide.model.LicenseListResult_RequestDeclinedModel
import com.jetbrains.rd.ide.model.LicenseListResult_RequestFailedModel
import com.jetbrains.rd.ide.model.LicenseeTypeModel
import com.jetbrains.rd.ide.model.LoginModeModel
import com.jetbrains.rd.ide.model.LoginResultModel
import com.jetbrains.rd.ide.model.LoginResult_FailedModel
import com.jetbrains.rd.ide.model.LoginResult_SuccessfulModel
import java.util.Date

/**
 * Arguments are passed by position, so the field order must match the JbaUserModel constructor.
 */
fun JBAccountInfoService.JBAData.toModel(): JbaUserModel = JbaUserModel(id, loginName, email, presentableName)

fun JbaUserModel.fromModel(): JBAccountInfoService.JBAData = JBAccountInfoService.JBAData(id, loginName, email, presentableName)

fun JbaServiceConfigurationModel.fromModel(): JBAccountInfoService.JbaServiceConfiguration = JBAccountInfoService.JbaServiceConfiguration(accountUrl, signupUrl, paymentMethodsUrl)

/**
 * The service side exposes accessor methods while the model side exposes properties, which is why
 * only this direction has call parentheses.
 */
fun JBAccountInfoService.JbaServiceConfiguration.toModel(): JbaServiceConfigurationModel = JbaServiceConfigurationModel(accountUrl(), signupUrl(), paymentMethodsUrl())

fun JBAccountInfoService.LoginMode.toModel(): LoginModeModel = when (this) {
  JBAccountInfoService.LoginMode.AUTO -> LoginModeModel.AUTO
  JBAccountInfoService.LoginMode.MANUAL -> LoginModeModel.MANUAL
}

fun LoginModeModel.fromModel(): JBAccountInfoService.LoginMode = when (this) {
  LoginModeModel.AUTO -> JBAccountInfoService.LoginMode.AUTO
  LoginModeModel.MANUAL -> JBAccountInfoService.LoginMode.MANUAL
}

fun JBAccountInfoService.LoginResult.toModel(): LoginResultModel = when (this) {
  is JBAccountInfoService.LoginResult.LoginSuccessful -> LoginResult_SuccessfulModel(jbaUser().toModel())
  is JBAccountInfoService.LoginResult.LoginFailed -> LoginResult_FailedModel(errorMessage())
}

/**
 * The else branch throws IllegalStateException for any subtype other than the two handled,
 * appending the value's string form to the decoded message.
 */
fun LoginResultModel.fromModel(): JBAccountInfoService.LoginResult = when (this) {
  is LoginResult_SuccessfulModel -> JBAccountInfoService.LoginResult.LoginSuccessful(jbaUser.fromModel())
  is LoginResult_FailedModel -> JBAccountInfoService.LoginResult.LoginFailed(errorMessage)
  else -> throw IllegalStateException(EncodedStrings.decode(164015192, -164019929, 66069645945074L.toInt()) + this)
}

/**
 * Converts the expiry Date to an Instant; the user, kind and licensee type go through their own
 * fromModel functions.
 */
fun JbaLicenseModel.fromModel(): JBAccountInfoService.JbaLicense = JBAccountInfoService.JbaLicense(
  licenseId,
  jbaUser.fromModel(),
  licenseKind.fromModel(),
  licenseeType.fromModel(),
  licensedTo,
  expiresOn.toInstant()
)

/**
 * Date.from throws IllegalArgumentException when the Instant is outside the range Date can
 * represent, and drops any precision finer than a millisecond, so a round trip through the model
 * can lose sub-millisecond detail.
 */
fun JBAccountInfoService.JbaLicense.toModel(): JbaLicenseModel = JbaLicenseModel(
  licenseId(),
  jbaUser().toModel(),
  licenseKind().toModel(),
  licenseeType().toModel(),
  licensedTo(),
  Date.from(expiresOn())
)

fun JBAccountInfoService.LicenseKind.toModel(): LicenseKindModel = when (this) {
  JBAccountInfoService.LicenseKind.STANDARD -> LicenseKindModel.STANDARD
  JBAccountInfoService.LicenseKind.TRIAL -> LicenseKindModel.TRIAL
  JBAccountInfoService.LicenseKind.FREE -> LicenseKindModel.FREE
}

fun LicenseKindModel.fromModel(): JBAccountInfoService.LicenseKind = when (this) {
  LicenseKindModel.STANDARD -> JBAccountInfoService.LicenseKind.STANDARD
  LicenseKindModel.TRIAL -> JBAccountInfoService.LicenseKind.TRIAL
  LicenseKindModel.FREE -> JBAccountInfoService.LicenseKind.FREE
}

fun JBAccountInfoService.LicenseeType.toModel(): LicenseeTypeModel = when (this) {
  JBAccountInfoService.LicenseeType.UNKNOWN -> LicenseeTypeModel.UNKNOWN
  JBAccountInfoService.LicenseeType.COMPANY -> LicenseeTypeModel.COMPANY
  JBAccountInfoService.LicenseeType.INDIVIDUAL -> LicenseeTypeModel.INDIVIDUAL
  JBAccountInfoService.LicenseeType.STUDENT -> LicenseeTypeModel.STUDENT
  JBAccountInfoService.LicenseeType.OPENSOURCE -> LicenseeTypeModel.OPENSOURCE
  JBAccountInfoService.LicenseeType.CLASSROOM -> LicenseeTypeModel.CLASSROOM
}

fun LicenseeTypeModel.fromModel(): JBAccountInfoService.LicenseeType = when (this) {
  LicenseeTypeModel.UNKNOWN -> JBAccountInfoService.LicenseeType.UNKNOWN
  LicenseeTypeModel.COMPANY -> JBAccountInfoService.LicenseeType.COMPANY
  LicenseeTypeModel.INDIVIDUAL -> JBAccountInfoService.LicenseeType.INDIVIDUAL
  LicenseeTypeModel.STUDENT -> JBAccountInfoService.LicenseeType.STUDENT
  LicenseeTypeModel.OPENSOURCE -> JBAccountInfoService.LicenseeType.OPENSOURCE
  LicenseeTypeModel.CLASSROOM -> JBAccountInfoService.LicenseeType.CLASSROOM
}

/**
 * Each license in the list is converted one by one; an empty list yields an empty model list.
 */
fun JBAccountInfoService.LicenseListResult.toModel(): LicenseListResultModel = when (this) {
  is JBAccountInfoService.LicenseListResult.LicenseList -> LicenseListResult_LicenseListModel(licenses().map { it.toModel() })
  is JBAccountInfoService.LicenseListResult.LoginRequired -> LicenseListResult_LoginRequiredModel()
  is JBAccountInfoService.LicenseListResult.RequestDeclined -> LicenseListResult_RequestDeclinedModel(errorCode(), message())
  is JBAccountInfoService.LicenseListResult.RequestFailed -> LicenseListResult_RequestFailedModel(errorMessage())
}

/**
 * LoginRequired maps back to the shared INSTANCE rather than a new object, while any unrecognised
 * model subtype throws IllegalStateException.
 */
fun LicenseListResultModel.fromModel(): JBAccountInfoService.LicenseListResult = when (this) {
  is LicenseListResult_LicenseListModel -> JBAccountInfoService.LicenseListResult.LicenseList(licenses.map { it.fromModel() })
  is LicenseListResult_LoginRequiredModel -> JBAccountInfoService.LicenseListResult.LoginRequired.INSTANCE
  is LicenseListResult_RequestDeclinedModel -> JBAccountInfoService.LicenseListResult.RequestDeclined(errorCode, message)
  is LicenseListResult_RequestFailedModel -> JBAccountInfoService.LicenseListResult.RequestFailed(errorMessage)
  else -> throw IllegalStateException(EncodedStrings.decode(1366513350, 1366506535, 112654063702649L.toInt()) + this)
}

// Encoded string pool; entries are decoded on first lookup and cached.
private object EncodedStrings {
  /**
   * Seven per-position keys used by unpack; character position 7 reuses chunkKeys[0], position 8
   * reuses chunkKeys[1], and so on.
   */
  private val chunkKeys = intArrayOf(106, 32, 30, 80, 27, 47, 99)

  /**
   * Has 256 entries, one for every value of a low byte, so indexing with a code masked by 0xff
   * always stays in range.
   */
  private val seedTable = intArrayOf(
    20, 97, 166, 170, 221, 36, 102, 125, 110, 230,
    232, 134, 39, 45, 66, 216, 145, 146, 239, 116,
    226, 115, 244, 223, 71, 171, 184, 187, 247, 129,
    238, 64, 42, 122, 72, 69, 88, 99, 65, 198,
    85, 140, 252, 114, 44, 163, 1, 164, 201, 224,
    17, 78, 176, 117, 83, 207, 133, 150, 214, 193,
    186, 29, 124, 22, 169, 250, 181, 204, 185, 43,
    62, 14, 194, 255, 109, 144, 74, 91, 137, 241,
    180, 209, 48, 92, 215, 27, 191, 251, 162, 148,
    161, 18, 52, 84, 107, 177, 51, 165, 70, 178,
    141, 147, 249, 157, 32, 128, 189, 227, 118, 28,
    80, 75, 105, 21, 63, 222, 182, 111, 7, 10,
    246, 37, 130, 58, 205, 123, 236, 82, 47, 152,
    135, 96, 179, 253, 119, 113, 30, 106, 59, 211,
    188, 210, 190, 218, 248, 40, 200, 208, 90, 159,
    95, 60, 132, 139, 81, 46, 16, 33, 174, 183,
    8, 217, 237, 242, 142, 240, 234, 196, 225, 231,
    31, 89, 49, 155, 100, 41, 24, 38, 254, 98,
    220, 13, 93, 228, 34, 168, 54, 73, 138, 12,
    158, 151, 167, 235, 55, 61, 153, 67, 172, 101,
    206, 120, 50, 197, 86, 68, 25, 108, 53, 202,
    219, 0, 143, 156, 56, 175, 35, 19, 76, 79,
    77, 4, 104, 199, 243, 203, 112, 11, 5, 3,
    6, 192, 131, 173, 213, 149, 2, 94, 26, 195,
    136, 160, 57, 233, 121, 126, 15, 23, 127, 154,
    212, 245, 87, 9, 103, 229
  )

  /**
   * Cache of decoded results, indexed the same way as encoded; a null slot means that entry has
   * not been decoded yet.
   */
  private val decoded = arrayOfNulls<String>(19)

  private val encoded: Array<String>

  init {
    val pool = ArrayList<String>(19)
    // Both pools append to the same list in call order, so entry indices run through the first
    // pool and continue into the second.
    unpack("", 6, 30, pool)
    unpack("", 17, 120, pool)
    encoded = pool.toTypedArray()
  }

  // Splits a packed pool into chunks, each prefixed by its length except the first.
  private fun unpack(packed: String, firstLength: Int, mask: Int, into: MutableList<String>) {
    // Only the first chunk's length is given by the caller; every later length is read from the
    // character just before that chunk.
    var length = firstLength
    var start = 0
    while (true) {
      val chars = packed.substring(start, start + length).toCharArray()
      for (index in chars.indices) {
        // Each character is XORed with the call's mask combined with the key for its position, so
        // one mask produces a different key at each of the seven positions.
        chars[index] = (chars[index].code xor (mask xor chunkKeys[index % 7])).toChar()
      }
      into.add(String(chars).intern())
      start += length
      // Stops once the read position reaches the end, so a chunk that ends exactly at the string's
      // end produces no further length read.
      if (start >= packed.length) break
      length = packed[start].code
      start++
    }
  }

  fun decode(selector: Int, keySeed: Int, salt: Int): String {
    // Combines selector, salt and a fixed constant into the pool index; the result must fall
    // inside encoded, or the array access throws.
    val index = (selector xor salt xor 0x44ad) and 0xffff
    decoded[index]?.let { return it }
    val chars = encoded[index].toCharArray()
    // The first encoded character picks the seed, and that character is itself decoded in the loop
    // below.
    val seed = seedTable[chars[0].code and 0xff]
    val key = keySeed xor salt
    // Subtracts modulo 256: a low key byte of 16 with seed 40 gives -24, which becomes 232.
    var evenKey = (key and 0xff) - seed
    if (evenKey < 0) evenKey += 256
    // The odd-position key comes from bits 8 to 15 of the combined key, reduced by the same seed.
    var oddKey = ((key and 0xffff) ushr 8) - seed
    if (oddKey < 0) oddKey += 256
    for (i in chars.indices) {
      if (i % 2 == 0) {
        chars[i] = (chars[i].code xor evenKey).toChar()
        // The key is rotated right by 3 within eight bits (1 becomes 32) and XORed with the
        // just-decoded character, so each later even position depends on every earlier one.
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
      } else {
        chars[i] = (chars[i].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
      }
    }
    // Interning and caching mean repeated lookups return the same String instance without decoding
    // again.
    val result = String(chars).intern()
    decoded[index] = result
    return result
  }
}
