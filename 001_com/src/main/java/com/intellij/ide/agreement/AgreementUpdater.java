/*
 * Refreshes the locally stored text of an accepted end-user agreement. The constructor captures
 * the product and agreement codes, plus a numeric build date and an EAP flag taken from the
 * application info. refresh reads the accepted agreement version and resolves two chains of
 * methods through ReflectionLookup to collect a callback result and user data. It then passes the
 * version and any user and account ids to obtainAgreement, which invokes a looked-up request; an
 * OK response with non-empty content is handed to EndUserAgreement.updateContent. Log and error
 * texts come from decodeString, which decodes entries built in the static initializer and caches
 * them.
 */
package com.intellij.ide.agreement;

import com.intellij.account.callback.CallbackResult;
import com.intellij.ide.gdpr.EndUserAgreement;
import com.intellij.ide.gdpr.Version;
import com.intellij.ide.licensing.ActionContext;
import com.intellij.ide.licensing.Endpoint;
import com.intellij.ide.licensing.LicensedAsset;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.jetbrains.codeWithMe.model.ReflectionLookup;
import com.jetbrains.codec.Guard;
import com.jetbrains.ls.responses.ObtainAgreementResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * All instance fields are final, so an instance never changes after construction. refresh can be
 * called repeatedly, and each call re-reads the accepted version and repeats the whole lookup and
 * request.
 */
public class AgreementUpdater {
  /**
   * Assigned last in the static initializer, because its category name is itself produced by
   * decodeString.
   */
  private static final Logger log;
  /**
   * The major release build date, formatted with a decoded date pattern and parsed as a number. It
   * is sent with every agreement request.
   */
  private final long buildDate;
  /**
   * Whether the running application reports itself as EAP; forwarded unchanged in the request.
   */
  private final boolean eap;
  @NotNull
  private final String productCode;
  @NotNull
  private final String agreementCode;

  /**
   * Null codes fail fast with IllegalArgumentException from throwInvalidArgument (index 0 for the
   * product code, 1 for the agreement code), before any field is set. Because the application info
   * is read here, the build date and EAP flag stay fixed for the life of the instance.
   */
  public AgreementUpdater(@NotNull String productCode, @NotNull String agreementCode) {
    long seed = 133337087558488L;
    if (productCode == null)
      throwInvalidArgument(0);
    if (agreementCode == null)
      throwInvalidArgument(1);

    this.productCode = productCode;
    this.agreementCode = agreementCode;
    ApplicationInfoEx info = ApplicationInfoImpl.getShadowInstance();

    // Long.parseLong requires the formatted date to contain only digits, so the decoded pattern
    // must produce a purely numeric string; otherwise construction fails with
    // NumberFormatException. Locale.US keeps the output independent of the default locale.
    this.buildDate = Long.parseLong((new SimpleDateFormat(decodeString(172094910 + (char) -4877,
        -172094910 + -(char) -74, (int) seed), Locale.US)).format(info.getMajorReleaseBuildDate().getTime()));
    this.eap = info.isEAP();
  }

  @NotNull
  private Version getAcceptedVersion() {
    Version version = EndUserAgreement.getAcceptedVersion(this.agreementCode);
    if (version == null)
      throwInvalidArgument(2);

    return version;
  }

  /**
   * Failures inside the try never escape: the lookup chain and obtainAgreement both sit in
   * catch-all blocks, so a failing step just ends the refresh silently. Nothing is logged or
   * requested when the accepted version is unknown.
   */
  public void refresh() {
    // Each key below is this seed XORed with a fixed constant, and the same seed is also passed to
    // every findMethod and decodeString call in this method, so changing it changes all of them
    // together.
    long seed = 26525799381141L;
    // keys handed to the looked-up methods
    long contextKey = seed ^ 0x76505b8870e7L;
    long endpointKey = seed ^ 0x13b2490da7dbL;
    long resultKey = seed ^ 0x25e6e227ac8bL;
    long providerKey = seed ^ 0x498b548e1db8L;
    long providerDataKey = seed ^ 0x2123805ab105L;
    long userIdKey = seed ^ 0x6338e60383beL;
    long accountIdKey = seed ^ 0x74da52fe3b94L;

    // This runs before the try, so the IllegalStateException for a missing version propagates out
    // of refresh, unlike every later failure.
    Version current = this.getAcceptedVersion();
    if (current.isUnknown()) {
      return;
    }
    // Logged only after the unknown-version check, so it marks an actual refresh attempt; the
    // agreement code is placed between two decoded fragments.
    log.info(decodeString(-81394470 - -(char) -11101, -81394470 - -(char) -3904, (int) seed) + this.agreementCode
        + decodeString(-81394470 - -(char) -11100, -81394470 - -(char) -4801, (int) seed));

    try {
      // Stays null unless the callback result turns out to be a LicensedAsset.
      String accountId = null;

      Object[] contextArgs = ReflectionLookup.arguments(contextKey);
      Method contextMethod = ReflectionLookup.findMethod(8782542427061376440L, seed);
      ActionContext context;
      try {
        // The chain starts with a static call (null receiver), and each result is the receiver of
        // the next lookup. The order is therefore fixed: context, then endpoint, then callback
        // result.
        context = (ActionContext) contextMethod.invoke(null, contextArgs);
      } catch (InvocationTargetException e) {
        // Unwrapping rethrows the exception that the target itself threw rather than the
        // reflection wrapper; here it still ends in the outer catch-all.
        throw e.getTargetException();
      }

      Object[] endpointArgs = ReflectionLookup.arguments(endpointKey);
      Method endpointMethod = ReflectionLookup.findMethod(8742175835409353912L, seed);
      Endpoint endpoint;
      try {
        endpoint = (Endpoint) endpointMethod.invoke(context, endpointArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] resultArgs = ReflectionLookup.arguments(resultKey);
      Method resultMethod = ReflectionLookup.findMethod(8727680027806414910L, seed);
      CallbackResult callbackResult;
      try {
        callbackResult = (CallbackResult) resultMethod.invoke(endpoint, resultArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] providerArgs = ReflectionLookup.arguments(providerKey);
      Method providerMethod = ReflectionLookup.findMethod(8829063620656683390L, seed);
      Object provider;
      try {
        // A second, independent chain starts with another static call: provider, then its data,
        // then a user id read with no arguments.
        provider = providerMethod.invoke(null, providerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] providerDataArgs = ReflectionLookup.arguments(providerDataKey);
      Method providerDataMethod = ReflectionLookup.findMethod(8774043158083323953L, seed);
      Object providerData;
      try {
        providerData = providerDataMethod.invoke(provider, providerDataArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] userIdArgs = ReflectionLookup.noArguments();
      Method userIdMethod = ReflectionLookup.findMethod(8773586618811204585L, seed);
      String userId;
      try {
        userId = (String) userIdMethod.invoke(providerData, userIdArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Only a LicensedAsset result contributes ids. It fills userId when the provider chain
      // returned null, and it always supplies accountId. For any other result, accountId stays
      // null and userId keeps the provider's value, which may be null.
      if (callbackResult instanceof LicensedAsset) {
        LicensedAsset asset = (LicensedAsset) callbackResult;
        if (userId == null) {
          Object[] assetUserIdArgs = ReflectionLookup.arguments(userIdKey);
          Method assetUserIdMethod = ReflectionLookup.findMethod(8828712318202872587L, seed);
          try {
            userId = (String) assetUserIdMethod.invoke(asset, assetUserIdArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }

        Object[] accountIdArgs = ReflectionLookup.arguments(accountIdKey);
        Method accountIdMethod = ReflectionLookup.findMethod(8720025641914790074L, seed);
        try {
          accountId = (String) accountIdMethod.invoke(asset, accountIdArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // This catch-all drops failures from the request, including those obtainAgreement rethrows
      // after logging; either way refresh returns normally.
      try {
        this.obtainAgreement(current, accountId, userId);
      } catch (Throwable ignored) {
      }
    } catch (Throwable ignored) {
    }
  }

  /**
   * Sends one request and reacts to its response code. OK with content updates the stored
   * agreement. OK with null or empty content only logs. Any other code logs the response's
   * message. IOException or Guard is logged with its message and rethrown. Every throwable leaves
   * through rethrow, which keeps checked types unwrapped.
   */
  private void obtainAgreement(@NotNull Version current, @Nullable String accountId, @Nullable String userId) throws IOException, Guard {
    try {
      long seed = 64431012026704L;
      long requestKey = seed ^ 0x359ff71901cL;
      // A null version raises IllegalArgumentException through index 3, which uses a three-element
      // message argument array.
      if (current == null)
        throwInvalidArgument(3);

      // Set either by a non-OK response or by a caught IOException or Guard, and it decides which
      // of the two log statements below fires.
      String errorMessage = null;

      try {
        try {
          // The looked-up method receives, in order: product code, agreement code, version text,
          // account id, user id, request key, a null slot, build date and EAP flag. The account
          // and user ids may be null here.
          Object[] requestArgs = ReflectionLookup.arguments(this.productCode, this.agreementCode, current.toString(),
              accountId, userId, requestKey, null, this.buildDate, this.eap);
          Method requestMethod = ReflectionLookup.findMethod(-7446394528647727082L, seed);
          ObtainAgreementResponse response;
          try {
            response = (ObtainAgreementResponse) requestMethod.invoke(null, requestArgs);
          } catch (InvocationTargetException e) {
            // Unwrapping lets an IOException or Guard raised inside the request reach the
            // dedicated catch below instead of arriving as InvocationTargetException.
            throw e.getTargetException();
          }

          Object[] codeArgs = ReflectionLookup.noArguments();
          Method codeMethod = ReflectionLookup.findMethod(-7098889204537550942L, seed);
          ResponseCode code;
          try {
            code = (ResponseCode) codeMethod.invoke(response, codeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          // Any code other than OK, including null, takes the else branch and reads the response's
          // message.
          if (code == ResponseCode.OK) {
            Object[] contentArgs = ReflectionLookup.noArguments();
            Method contentMethod = ReflectionLookup.findMethod(-7098728846740480117L, seed);
            String info;
            try {
              info = (String) contentMethod.invoke(response, contentArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            // Null and empty content are treated alike: the stored text is left unchanged and only
            // the agreement code is logged.
            if (info != null && !info.isEmpty()) {
              log.info(decodeString(2087289750 + (char) -19164, -2087289750 + -(char) -11849, (int) seed)
                  + this.agreementCode
                  + decodeString(2087289750 + (char) -19161, 2087289750 + (char) -27594, (int) seed));
              EndUserAgreement.updateContent(this.agreementCode, info);
            } else {
              log.info(decodeString(2087289750 + (char) -19162, -2087289750 + -(char) -28598, (int) seed)
                  + this.agreementCode
                  + decodeString(2087289750 + (char) -19159, -2087289750 + -(char) -20203, (int) seed));
            }
          } else {
            Object[] messageArgs = ReflectionLookup.noArguments();
            Method messageMethod = ReflectionLookup.findMethod(-7098856687856760263L, seed);
            try {
              errorMessage = (String) messageMethod.invoke(response, messageArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        } catch (IOException | Guard e) {
          // getMessage may return null, in which case the handler below logs nothing before
          // rethrowing.
          errorMessage = e.getMessage();
          throw e;
        }
      } catch (Throwable e) {
        // Only the IOException or Guard branch can set errorMessage before a throwable arrives
        // here, since a non-OK response does not throw. Other throwables pass through unlogged.
        if (errorMessage != null) {
          log.info(decodeString(2087289750 + (char) -19174, 2087289750 + (char) -5576, (int) seed) + this.agreementCode
              + decodeString(2087289750 + (char) -19171, -2087289750 + -(char) -21901, (int) seed) + errorMessage);
        }
        throw e;
      }

      // Reached only without an exception, so this logs the message from a non-OK response; an OK
      // response leaves errorMessage null.
      if (errorMessage != null) {
        log.info(decodeString(2087289750 + (char) -19160, -2087289750 + -(char) -9462, (int) seed) + this.agreementCode
            + decodeString(2087289750 + (char) -19173, 2087289750 + (char) -28699, (int) seed) + errorMessage);
      }
    } catch (Throwable t) {
      // rethrow is declared to return RuntimeException so this throw statement compiles, but it
      // never returns. The original throwable, checked or not, propagates unchanged.
      throw rethrow(t);
    }
  }

  /**
   * Always throws and never returns normally. Every switch keys on index. Index 2 gets its own
   * format, a two-element argument array and IllegalStateException. Indices 0, 1 and 3 share a
   * format and a three-element array and end in IllegalArgumentException. Indices 0 and 1 differ
   * only in args[0]; index 3 also differs in args[2].
   */
  private static void throwInvalidArgument(int index) {
    long seed = 96999057862381L;

    String fmt;
    switch (index) {
      case 2:
        fmt = decodeString(-1516479900 - -13477, 1516479900 - (char) -28990, (int) seed);
        break;
      default:
        fmt = decodeString(-1516479900 - -13476, -1516479900 - -10923, (int) seed);
        break;
    }

    int size;
    switch (index) {
      case 2:
        size = 2;
        break;
      default:
        size = 3;
        break;
    }

    // For index 2 the array has only two elements, so the third switch must skip args[2] for that
    // case or it would throw ArrayIndexOutOfBoundsException.
    Object[] args = new Object[size];
    switch (index) {
      case 1:
        args[0] = decodeString(-1516479900 - -13479, -1516479900 - -28208, (int) seed);
        break;
      case 2:
        args[0] = decodeString(-1516479900 - -13488, 1516479900 - 16696, (int) seed);
        break;
      case 3:
        args[0] = decodeString(-1516479900 - -13489, 1516479900 - (char) -24252, (int) seed);
        break;
      default:
        args[0] = decodeString(-1516479900 - -13478, 1516479900 - (char) -24446, (int) seed);
        break;
    }

    switch (index) {
      case 2:
        args[1] = decodeString(-1516479900 - -13491, 1516479900 - 13157, (int) seed);
        break;
      default:
        args[1] = decodeString(-1516479900 - -13490, -1516479900 - -18204, (int) seed);
        break;
    }

    switch (index) {
      case 2:
        break;
      case 3:
        args[2] = decodeString(-1516479900 - -13485, -1516479900 - -27677, (int) seed);
        break;
      default:
        args[2] = decodeString(-1516479900 - -13484, -1516479900 - -17279, (int) seed);
        break;
    }

    // The decoded format's specifiers are filled from args in order.
    String message = String.format(fmt, args);
    RuntimeException ex;
    switch (index) {
      case 2:
        ex = new IllegalStateException(message);
        break;
      default:
        ex = new IllegalArgumentException(message);
        break;
    }
    throw ex;
  }

  /**
   * Maps slotKey to one of the 23 encoded entries and decodes it once. Later calls with the same
   * slot return the cached result, so only the first call per slot depends on charKey. A slot
   * outside 0 to 22 raises ArrayIndexOutOfBoundsException.
   */
  private static String decodeString(int slotKey, int charKey, int seed) {
    // The slot depends on slotKey, seed and a fixed mask together, and only the low 16 bits of the
    // result are used.
    int slot = (slotKey ^ seed ^ 0xffffa1e9) & 0xffff;
    if (stringCache[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int shift;
      // The shift is chosen from the low byte of the first character, before that character is
      // decoded, through a fixed table. Cases 0 to 254 are listed and the default covers 255.
      switch (chars[0] & 255) {
        case 0: shift = 221; break;
        case 1: shift = 217; break;
        case 2: shift = 186; break;
        case 3: shift = 1; break;
        case 4: shift = 25; break;
        case 5: shift = 197; break;
        case 6: shift = 79; break;
        case 7: shift = 101; break;
        case 8: shift = 120; break;
        case 9: shift = 60; break;
        case 10: shift = 19; break;
        case 11: shift = 128; break;
        case 12: shift = 85; break;
        case 13: shift = 27; break;
        case 14: shift = 253; break;
        case 15: shift = 166; break;
        case 16: shift = 78; break;
        case 17: shift = 51; break;
        case 18: shift = 158; break;
        case 19: shift = 48; break;
        case 20: shift = 146; break;
        case 21: shift = 161; break;
        case 22: shift = 98; break;
        case 23: shift = 219; break;
        case 24: shift = 223; break;
        case 25: shift = 13; break;
        case 26: shift = 9; break;
        case 27: shift = 38; break;
        case 28: shift = 5; break;
        case 29: shift = 116; break;
        case 30: shift = 97; break;
        case 31: shift = 58; break;
        case 32: shift = 167; break;
        case 33: shift = 4; break;
        case 34: shift = 72; break;
        case 35: shift = 200; break;
        case 36: shift = 123; break;
        case 37: shift = 139; break;
        case 38: shift = 99; break;
        case 39: shift = 132; break;
        case 40: shift = 70; break;
        case 41: shift = 43; break;
        case 42: shift = 180; break;
        case 43: shift = 82; break;
        case 44: shift = 18; break;
        case 45: shift = 92; break;
        case 46: shift = 149; break;
        case 47: shift = 210; break;
        case 48: shift = 148; break;
        case 49: shift = 254; break;
        case 50: shift = 142; break;
        case 51: shift = 244; break;
        case 52: shift = 159; break;
        case 53: shift = 28; break;
        case 54: shift = 222; break;
        case 55: shift = 137; break;
        case 56: shift = 232; break;
        case 57: shift = 16; break;
        case 58: shift = 220; break;
        case 59: shift = 218; break;
        case 60: shift = 187; break;
        case 61: shift = 47; break;
        case 62: shift = 35; break;
        case 63: shift = 8; break;
        case 64: shift = 155; break;
        case 65: shift = 21; break;
        case 66: shift = 144; break;
        case 67: shift = 6; break;
        case 68: shift = 113; break;
        case 69: shift = 67; break;
        case 70: shift = 44; break;
        case 71: shift = 80; break;
        case 72: shift = 45; break;
        case 73: shift = 107; break;
        case 74: shift = 30; break;
        case 75: shift = 20; break;
        case 76: shift = 115; break;
        case 77: shift = 76; break;
        case 78: shift = 66; break;
        case 79: shift = 122; break;
        case 80: shift = 227; break;
        case 81: shift = 201; break;
        case 82: shift = 203; break;
        case 83: shift = 171; break;
        case 84: shift = 65; break;
        case 85: shift = 143; break;
        case 86: shift = 56; break;
        case 87: shift = 243; break;
        case 88: shift = 188; break;
        case 89: shift = 62; break;
        case 90: shift = 183; break;
        case 91: shift = 131; break;
        case 92: shift = 150; break;
        case 93: shift = 2; break;
        case 94: shift = 57; break;
        case 95: shift = 239; break;
        case 96: shift = 77; break;
        case 97: shift = 24; break;
        case 98: shift = 52; break;
        case 99: shift = 86; break;
        case 100: shift = 54; break;
        case 101: shift = 81; break;
        case 102: shift = 207; break;
        case 103: shift = 156; break;
        case 104: shift = 193; break;
        case 105: shift = 145; break;
        case 106: shift = 33; break;
        case 107: shift = 214; break;
        case 108: shift = 112; break;
        case 109: shift = 242; break;
        case 110: shift = 135; break;
        case 111: shift = 39; break;
        case 112: shift = 23; break;
        case 113: shift = 91; break;
        case 114: shift = 170; break;
        case 115: shift = 248; break;
        case 116: shift = 194; break;
        case 117: shift = 237; break;
        case 118: shift = 31; break;
        case 119: shift = 230; break;
        case 120: shift = 189; break;
        case 121: shift = 63; break;
        case 122: shift = 245; break;
        case 123: shift = 68; break;
        case 124: shift = 231; break;
        case 125: shift = 195; break;
        case 126: shift = 216; break;
        case 127: shift = 100; break;
        case 128: shift = 252; break;
        case 129: shift = 111; break;
        case 130: shift = 75; break;
        case 131: shift = 206; break;
        case 132: shift = 34; break;
        case 133: shift = 103; break;
        case 134: shift = 109; break;
        case 135: shift = 212; break;
        case 136: shift = 84; break;
        case 137: shift = 224; break;
        case 138: shift = 119; break;
        case 139: shift = 55; break;
        case 140: shift = 40; break;
        case 141: shift = 229; break;
        case 142: shift = 102; break;
        case 143: shift = 157; break;
        case 144: shift = 108; break;
        case 145: shift = 64; break;
        case 146: shift = 208; break;
        case 147: shift = 87; break;
        case 148: shift = 152; break;
        case 149: shift = 134; break;
        case 150: shift = 234; break;
        case 151: shift = 251; break;
        case 152: shift = 184; break;
        case 153: shift = 10; break;
        case 154: shift = 240; break;
        case 155: shift = 11; break;
        case 156: shift = 205; break;
        case 157: shift = 69; break;
        case 158: shift = 247; break;
        case 159: shift = 235; break;
        case 160: shift = 110; break;
        case 161: shift = 117; break;
        case 162: shift = 181; break;
        case 163: shift = 126; break;
        case 164: shift = 177; break;
        case 165: shift = 154; break;
        case 166: shift = 95; break;
        case 167: shift = 185; break;
        case 168: shift = 172; break;
        case 169: shift = 191; break;
        case 170: shift = 29; break;
        case 171: shift = 90; break;
        case 172: shift = 236; break;
        case 173: shift = 246; break;
        case 174: shift = 241; break;
        case 175: shift = 88; break;
        case 176: shift = 96; break;
        case 177: shift = 211; break;
        case 178: shift = 124; break;
        case 179: shift = 17; break;
        case 180: shift = 89; break;
        case 181: shift = 179; break;
        case 182: shift = 46; break;
        case 183: shift = 238; break;
        case 184: shift = 225; break;
        case 185: shift = 41; break;
        case 186: shift = 106; break;
        case 187: shift = 61; break;
        case 188: shift = 36; break;
        case 189: shift = 199; break;
        case 190: shift = 196; break;
        case 191: shift = 165; break;
        case 192: shift = 59; break;
        case 193: shift = 7; break;
        case 194: shift = 32; break;
        case 195: shift = 202; break;
        case 196: shift = 153; break;
        case 197: shift = 147; break;
        case 198: shift = 94; break;
        case 199: shift = 250; break;
        case 200: shift = 198; break;
        case 201: shift = 105; break;
        case 202: shift = 175; break;
        case 203: shift = 118; break;
        case 204: shift = 114; break;
        case 205: shift = 178; break;
        case 206: shift = 71; break;
        case 207: shift = 138; break;
        case 208: shift = 164; break;
        case 209: shift = 140; break;
        case 210: shift = 127; break;
        case 211: shift = 176; break;
        case 212: shift = 233; break;
        case 213: shift = 12; break;
        case 214: shift = 141; break;
        case 215: shift = 42; break;
        case 216: shift = 22; break;
        case 217: shift = 0; break;
        case 218: shift = 163; break;
        case 219: shift = 133; break;
        case 220: shift = 83; break;
        case 221: shift = 125; break;
        case 222: shift = 209; break;
        case 223: shift = 190; break;
        case 224: shift = 50; break;
        case 225: shift = 169; break;
        case 226: shift = 53; break;
        case 227: shift = 14; break;
        case 228: shift = 228; break;
        case 229: shift = 37; break;
        case 230: shift = 255; break;
        case 231: shift = 104; break;
        case 232: shift = 15; break;
        case 233: shift = 174; break;
        case 234: shift = 168; break;
        case 235: shift = 74; break;
        case 236: shift = 151; break;
        case 237: shift = 215; break;
        case 238: shift = 162; break;
        case 239: shift = 121; break;
        case 240: shift = 192; break;
        case 241: shift = 204; break;
        case 242: shift = 3; break;
        case 243: shift = 226; break;
        case 244: shift = 182; break;
        case 245: shift = 93; break;
        case 246: shift = 129; break;
        case 247: shift = 213; break;
        case 248: shift = 136; break;
        case 249: shift = 173; break;
        case 250: shift = 26; break;
        case 251: shift = 73; break;
        case 252: shift = 160; break;
        case 253: shift = 49; break;
        case 254: shift = 249; break;
        default: shift = 130;
      }

      // Both starting keys come from charKey XOR seed: the low byte feeds the even key and the
      // next byte the odd key, each reduced by shift and wrapped into 0 to 255. For example, mixed
      // 0x1234 with shift 0x40 gives evenKey 0x34 - 0x40 = -12, wrapped to 244, and oddKey 0x12 -
      // 0x40 = -46, wrapped to 210.
      int mixed = charKey ^ seed;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }

      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }

      // even and odd positions each use their own rolling key
      for (int i = 0; i < chars.length; ++i) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          // The expression rotates the 8-bit key right by three, so 244 becomes 158 before the
          // XOR. XORing in the just-decoded character makes each key depend on the text decoded so
          // far, so characters must be processed in order. Only the low byte of each char changes,
          // because the key never exceeds 0xff.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }

      // Interning makes every later lookup of this slot return one shared instance.
      stringCache[slot] = (new String(chars)).intern();
    }

    return stringCache[slot];
  }

  /**
   * Filled once by the static initializer and indexed by the slot computed in decodeString.
   */
  private static final String[] encodedStrings;
  /**
   * Filled lazily, one slot at a time, by decodeString. It has the same length as encodedStrings,
   * so every valid slot has a cache entry.
   */
  private static final String[] stringCache;
  private static final String reservedValue;

  static {
    long seed = 121682020682056L;
    String[] decoded = new String[23];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    int chunkLength = 8;
    int offset = -1;
    int chunkKey = 19;
    boolean secondBlock = false;

    // each packed block holds length-prefixed chunks; the first chunk length is fixed
    while (true) {
      // Incrementing first skips the length character that precedes every chunk after the first;
      // the first chunk starts at 0 because offset begins at -1. With the first length 8,
      // characters 0 to 7 form the first chunk, character 8 holds the next length L, and the next
      // chunk spans characters 9 to 8 + L.
      offset++;
      char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0: mask = 50; break;
          case 1: mask = 89; break;
          case 2: mask = 50; break;
          case 3: mask = 63; break;
          case 4: mask = 116; break;
          case 5: mask = 126; break;
          default: mask = 24; break;
        }
        // Each character is XORed with the block key combined with a mask that cycles every 7
        // positions, restarting at position 0 for each chunk.
        chars[index] = (char) (chars[index] ^ (chunkKey ^ mask));
        index++;
      } while (index < chars.length);
      // decoded holds 23 entries, so the two blocks together must not produce more chunks than
      // that.
      decoded[count++] = new String(chars).intern();

      offset += chunkLength;
      if (offset < packedLength) {
        chunkLength = packed.charAt(offset);
        continue;
      }
      // The second block runs through the same loop with its own first length (15) and key (110);
      // finishing it ends the loop.
      if (secondBlock) {
        break;
      }

      secondBlock = true;
      packed = "";
      packedLength = packed.length();
      chunkLength = 15;
      offset = -1;
      chunkKey = 110;
    }

    // Order matters here: encodedStrings and stringCache must be assigned before the first
    // decodeString call below, and log comes last because its category name is decoded.
    encodedStrings = decoded;
    stringCache = new String[23];
    reservedValue = decodeString(-1302206281, -1302220294, (int) seed);
    log = Logger.getInstance(decodeString(-1302180450 - 25844, 1302180450 + (char) -16549, (int) seed));
  }

  // throws a checked throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
