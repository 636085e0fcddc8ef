package com.intellij.account;

import com.intellij.ide.auth.ActionContext;
import com.intellij.ide.dialog.FeedbackService;
import com.intellij.ide.licensing.AssetLink;
import com.intellij.ide.licensing.LicenseListSource;
import com.intellij.ide.licensing.LicensedAsset;
import com.intellij.ide.licensing.RequestContext;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.ui.JBAccountInfoService;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.codeWithMe.model.ReflectionLookup;
import com.jetbrains.codec.ConfigProperty;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Instant;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JbaAccountHelper {
  private static int[] state;
  
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;
  
  // Unpacks the string table that decode reads from.
  static {
    String[] strings = new String[23];
    int index = 0;
    
    String encoded = "";
    int encodedLength = encoded.length();
    char chunkLength = '\u0006';
    setState(null);
    int currentIndex = -1;
    
    outer:
    while (true) {
      int seed = 13;
      currentIndex++;
      String chunk = encoded.substring(currentIndex, currentIndex + chunkLength);
      int mode = -1;
      while (true) {
        char[] chars = chunk.toCharArray();
        int i = 0;
        do {
          int mask;
          switch (i % 7) {
            case 0:
              mask = 51;
              break;
            case 1:
              mask = 5;
              break;
            case 2:
              mask = 46;
              break;
            case 3:
              mask = 86;
              break;
            case 4:
              mask = 95;
              break;
            case 5:
              mask = 40;
              break;
            default:
              mask = 10;
              break;
          }
          chars[i] = (char) (chars[i] ^ (seed ^ mask));
          i++;
        } while (i < chars.length);
        String string = new String(chars).intern();
        switch (mode) {
          case 0:
            strings[index++] = string;
            if ((currentIndex += chunkLength) < encodedLength) {
              chunkLength = encoded.charAt(currentIndex);
              break;
            }
            encodedStrings = strings;
            decodedStrings = new String[23];
            break outer;
          default:
            strings[index++] = string;
            if ((currentIndex += chunkLength) < encodedLength) {
              chunkLength = encoded.charAt(currentIndex);
              continue outer;
            }
            encoded = "";
            encodedLength = encoded.length();
            chunkLength = '\u001e';
            currentIndex = -1;
            break;
        }
        seed = 25;
        currentIndex++;
        chunk = encoded.substring(currentIndex, currentIndex + chunkLength);
        mode = 0;
      }
    }
  }

  // Member calls go through ReflectionLookup, which resolves each target method from a key.
  public static @Nullable JBAccountInfoService.JBAData fetchJbaData(@Nullable FeedbackService feedback, long time) {
    try {
      long loginSeed = time ^ 0xaa6dfe13433L;
      long licensesSeed = time ^ 0x3e2a053b41b8L;
      long emailSeed = time ^ 0x59dca0a405c8L;
      int[] guard = getState();
      if (guard == null && feedback == null) {
        return null;
      }
      Object[] objArgs = ReflectionLookup.noArgs();
      Method objMethod = ReflectionLookup.resolveMethod(5177747558362971632L, time);
      String obj;
      try {
        obj = (String) objMethod.invoke(feedback, objArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (obj == null) return null;
      Object[] loginArgs = ReflectionLookup.args(loginSeed);
      Method loginMethod = ReflectionLookup.resolveMethod(5181861555457919636L, time);
      String login;
      try {
        login = (String) loginMethod.invoke(feedback, loginArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] licensesArgs = ReflectionLookup.args(licensesSeed);
      Method licensesMethod = ReflectionLookup.resolveMethod(4955706938298830099L, time);
      String licenses;
      try {
        licenses = (String) licensesMethod.invoke(feedback, licensesArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] emailArgs = ReflectionLookup.args(emailSeed);
      Method emailMethod = ReflectionLookup.resolveMethod(5144659472212514012L, time);
      String email;
      try {
        email = (String) emailMethod.invoke(feedback, emailArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return new JBAccountInfoService.JBAData(obj, login, licenses, email);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static @NotNull JBAccountInfoService.LicenseListResult.LicenseList fetchLicenseList(@NotNull long idx1, @NotNull LicenseListSource source) {
    try {
      int[] guard = getState();
      Object result = source;
      if (idx1 > 0L) {
        if (guard == null && source == null) {
          Object[] failArgs = ReflectionLookup.args(0);
          Method failMethod = ReflectionLookup.resolveMethod(1234206136092240228L, idx1);
          try {
            failMethod.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] requestArgs = ReflectionLookup.noArgs();
        Method requestMethod = ReflectionLookup.resolveMethod(1708938711886004352L, idx1);
        try {
          result = requestMethod.invoke(source, requestArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      List<LicensedAsset> assets = (List<LicensedAsset>) result;
      List<JBAccountInfoService.JbaLicense> licenses =
        ContainerUtil.map(assets, asset -> convertLicense(asset));
      
      return new JBAccountInfoService.LicenseListResult.LicenseList(licenses);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static @NotNull JBAccountInfoService.JbaLicense toJbaLicense(@NotNull LicensedAsset asset, long idx1) {
    try {
      long licenseCodeSeed = idx1 ^ 0x527173271dc4L;
      long licenseKeySeed = idx1 ^ 0x4593c7daa5eeL;
      long levelSeed = idx1 ^ 0xcd944a4315dL;
      long licenseeTypeSeed = idx1 ^ 0x70c15e0f47a6L;
      long productSeed = idx1 ^ 0x7f844e60251cL;
      long subscriptionSeed = idx1 ^ 0x61ff0bb35a64L;
      long dateSeed = idx1 ^ 0x40fce06ce202L;
      int[] guard = getState();
      if (guard == null && asset == null) {
        Object[] failArgs = ReflectionLookup.args(1);
        Method failMethod = ReflectionLookup.resolveMethod(6551476180137403055L, idx1);
        try {
          failMethod.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] licenseCodeArgs = ReflectionLookup.args(licenseCodeSeed);
      Method licenseCodeMethod = ReflectionLookup.resolveMethod(6869088624524777194L, idx1);
      String licenseCode;
      try {
        licenseCode = (String) licenseCodeMethod.invoke(asset, licenseCodeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] licenseKeyArgs = ReflectionLookup.args(licenseKeySeed);
      Method licenseKeyMethod = ReflectionLookup.resolveMethod(6689470217996739931L, idx1);
      String licenseKey;
      try {
        licenseKey = (String) licenseKeyMethod.invoke(asset, licenseKeyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] levelArgs = ReflectionLookup.args(levelSeed, asset);
      Method levelMethod = ReflectionLookup.resolveMethod(6551546337069351954L, idx1);
      JBAccountInfoService.LicenseKind level;
      try {
        level = (JBAccountInfoService.LicenseKind) levelMethod.invoke(null, levelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] licenseeTypeArgs = ReflectionLookup.args(asset, licenseeTypeSeed);
      Method licenseeTypeMethod = ReflectionLookup.resolveMethod(6551052320610182872L, idx1);
      JBAccountInfoService.LicenseeType licenseeType;
      try {
        licenseeType = (JBAccountInfoService.LicenseeType) licenseeTypeMethod.invoke(null, licenseeTypeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] productArgs = ReflectionLookup.args(asset, productSeed);
      Method productMethod = ReflectionLookup.resolveMethod(6551188626714590593L, idx1);
      JBAccountInfoService.LicensePack product;
      try {
        product = (JBAccountInfoService.LicensePack) productMethod.invoke(null, productArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] subscriptionArgs = ReflectionLookup.args(subscriptionSeed);
      Method subscriptionMethod = ReflectionLookup.resolveMethod(6894911491354607119L, idx1);
      String subscriptionLevelCode;
      try {
        subscriptionLevelCode = (String) subscriptionMethod.invoke(asset, subscriptionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] dateArgs = ReflectionLookup.args(dateSeed);
      Method dateMethod = ReflectionLookup.resolveMethod(6894765497973269987L, idx1);
      Date licenseDate;
      try {
        licenseDate = (Date) dateMethod.invoke(asset, dateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Instant expirationDate = guard != null || licenseDate != null ? licenseDate.toInstant() : Instant.MAX;
      JBAccountInfoService.JbaLicense license =
        new JBAccountInfoService.JbaLicense(licenseCode,  licenseKey, level, licenseeType, product, subscriptionLevelCode, expirationDate);

      if (idx1 >= 0L && guard != null) {
        ActionContext.verify("");
      }

      return license;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }
  
  private static @NotNull JBAccountInfoService.LicensePack resolveLicensePack(@NotNull LicensedAsset asset, long idx1) {
    try {
      long firstSeed = idx1 ^ 0x2b650c9c886fL;
      long secondSeed = idx1 ^ 0x4b013692d583L;
      long thirdSeed = idx1 ^ 0x1efeb0745edaL;
      int[] guard = getState();
      if (guard == null && asset == null) {
        Object[] failArgs = ReflectionLookup.args(2);
        Method failMethod = ReflectionLookup.resolveMethod(9221115133175383987L, idx1);
        try {
          failMethod.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      JBAccountInfoService.LicensePack result;
      resolved:
      {
        boolean matches;
        Object[] firstArgs = ReflectionLookup.args(firstSeed);
        Method firstMethod = ReflectionLookup.resolveMethod(9220765158504011455L, idx1);
        try {
          matches = (Boolean) firstMethod.invoke(asset, firstArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (idx1 >= 0L && guard == null) {
          if (matches) {
            result = JBAccountInfoService.LicensePack.ALL_PRODUCTS_PACK;
            break resolved;
          }
          Object[] secondArgs = ReflectionLookup.args(secondSeed);
          Method secondMethod = ReflectionLookup.resolveMethod(9216981319983417839L, idx1);
          try {
            matches = (Boolean) secondMethod.invoke(asset, secondArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        if (guard == null) {
          if (matches) {
            result = JBAccountInfoService.LicensePack.DOTULTIMATE;
            break resolved;
          }
          Object[] thirdArgs = ReflectionLookup.args(thirdSeed);
          Method thirdMethod = ReflectionLookup.resolveMethod(9216913573348412335L, idx1);
          try {
            matches = (Boolean) thirdMethod.invoke(asset, thirdArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        if (matches) {
          result = JBAccountInfoService.LicensePack.STUDENT;
          if (idx1 <= 0L || guard == null) {
            break resolved;
          }
        }
        result = JBAccountInfoService.LicensePack.NONE;
      }
      
      if (idx1 > 0L && result == null) {
        Object[] failArgs = ReflectionLookup.args(3);
        Method failMethod = ReflectionLookup.resolveMethod(9221115133175383987L, idx1);
        try {
          failMethod.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      
      return result;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static @NotNull JBAccountInfoService.LicenseeType resolveLicenseeType(@NotNull LicensedAsset asset, long idx1) {
    try {
      long companySeed = idx1 ^ 0x33720bfd19b7L;
      long secondSeed = idx1 ^ 0x2d46d77149e4L;
      long individualSeed = idx1 ^ 0x36d20fa207e8L;
      long fourthSeed = idx1 ^ 0x24a4153384cL;
      long classroomSeed = idx1 ^ 0x5a579ccbdfb0L;
      int[] guard = getState();
      if (guard == null && asset == null) {
        Object[] failArgs = ReflectionLookup.args(4);
        Method failMethod = ReflectionLookup.resolveMethod(2111612213105698057L, idx1);
        try {
          failMethod.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      JBAccountInfoService.LicenseeType result;
      resolved:
      {
        boolean currentCondition;
        Object[] companyArgs = ReflectionLookup.args(companySeed);
        Method companyMethod = ReflectionLookup.resolveMethod(2113278501182127744L, idx1);
        try {
          currentCondition = (Boolean) companyMethod.invoke(asset, companyArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (idx1 >= 0L && guard == null) {
          if (currentCondition) {
            result = JBAccountInfoService.LicenseeType.COMPANY;
            break resolved;
          }
          Object[] secondArgs = ReflectionLookup.args(secondSeed);
          Method secondMethod = ReflectionLookup.resolveMethod(2113221596686623684L, idx1);
          try {
            currentCondition = (Boolean) secondMethod.invoke(asset, secondArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        if (idx1 >= 0L && guard == null) {
          if (currentCondition) {
            result = JBAccountInfoService.LicenseeType.INDIVIDUAL;
            break resolved;
          }
          Object[] individualArgs = ReflectionLookup.args(individualSeed);
          Method individualMethod = ReflectionLookup.resolveMethod(2112865906835371142L, idx1);
          try {
            currentCondition = (Boolean) individualMethod.invoke(asset, individualArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (idx1 > 0L) {
            if (currentCondition) {
              result = JBAccountInfoService.LicenseeType.INDIVIDUAL;
              break resolved;
            }
            Object[] fourthArgs = ReflectionLookup.args(fourthSeed);
            Method fourthMethod = ReflectionLookup.resolveMethod(2112788535545107982L, idx1);
            try {
              currentCondition = (Boolean) fourthMethod.invoke(asset, fourthArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
        if (guard == null) {
          if (currentCondition) {
            result = JBAccountInfoService.LicenseeType.STUDENT;
            break resolved;
          }
          Object[] classroomArgs = ReflectionLookup.args(classroomSeed);
          Method classroomMethod = ReflectionLookup.resolveMethod(2113002220327189165L, idx1);
          try {
            currentCondition = (Boolean) classroomMethod.invoke(asset, classroomArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        if (currentCondition) {
          result = JBAccountInfoService.LicenseeType.CLASSROOM;
          if (idx1 < 0L || guard == null) {
            break resolved;
          }
        }
        result = JBAccountInfoService.LicenseeType.UNKNOWN;
      }
      
      if (idx1 >= 0L && result == null) {
        Object[] failArgs = ReflectionLookup.args(5);
        Method failMethod = ReflectionLookup.resolveMethod(2111612213105698057L, idx1);
        try {
          failMethod.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      
      return result;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static @NotNull JBAccountInfoService.LicenseKind resolveLicenseKind(@NotNull long idx1, @NotNull LicensedAsset asset) {
    try {
      long infoSeed = idx1 ^ 0x7ed880b87a33L;
      long textSeed = idx1 ^ 0x653a877d7802L;
      int[] guard = getState();
      if (guard == null && asset == null) {
        Object[] failArgs = ReflectionLookup.args(6);
        Method failMethod = ReflectionLookup.resolveMethod(7761540569907713010L, idx1);
        try {
          failMethod.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      JBAccountInfoService.LicenseKind licenseKind;

      String assetInfo;
      if (guard == null && !(asset instanceof AssetLink)) {
        assetInfo = "";
      } else {
        AssetLink link = (AssetLink) asset;
        Object[] infoArgs = ReflectionLookup.args(infoSeed);
        Method infoMethod = ReflectionLookup.resolveMethod(7994352893921461423L, idx1);
        Object info;
        try {
          info = infoMethod.invoke(link, infoArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] textArgs = ReflectionLookup.args(textSeed, new RequestContext());
        Method textMethod = ReflectionLookup.resolveMethod(7994407800059226058L, idx1);
        Object text;
        try {
          text = textMethod.invoke(info, textArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        assetInfo = String.valueOf(text);
      }
      boolean prefixMatches = assetInfo.startsWith(decode(1638112860 + 28335, 1638112860 + (char) -29488, (int) idx1));
      if (idx1 > 0L && guard == null) {
        if (prefixMatches) {
          licenseKind = JBAccountInfoService.LicenseKind.TRIAL;
          if (licenseKind != null) return licenseKind;
          Object[] failArgs = ReflectionLookup.args(7);
          Method failMethod = ReflectionLookup.resolveMethod(7761540569907713010L, idx1);
          try {
            failMethod.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return licenseKind;
        }
        prefixMatches = assetInfo.startsWith(decode(1638112860 + 28334, 1638112860 + (char) -29925, (int) idx1));
      }
      
      if (prefixMatches) {
        licenseKind = JBAccountInfoService.LicenseKind.FREE;
        if (licenseKind != null) return licenseKind;
        Object[] failArgs = ReflectionLookup.args(8);
        Method failMethod = ReflectionLookup.resolveMethod(7761540569907713010L, idx1);
        try {
          failMethod.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return licenseKind;
      }
      
      licenseKind = JBAccountInfoService.LicenseKind.STANDARD;
      if (idx1 > 0L && licenseKind == null) {
        Object[] failArgs = ReflectionLookup.args(9);
        Method failMethod = ReflectionLookup.resolveMethod(7761540569907713010L, idx1);
        try {
          failMethod.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return licenseKind;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static @NotNull JBAccountInfoService.JbaServiceConfiguration fetchServiceConfiguration(long idx1) throws IOException {
    try {
      long clientIdSeed = idx1 ^ 0x469982e83013L;
      long clientSecretSeed = idx1 ^ 0x438221804193L;
      long grantTypeSeed = idx1 ^ 0x2b8778b27c30L;
      long configSeed = idx1 ^ 0x595c79ad6e64L;
      long propertiesSeed = idx1 ^ 0x26bbf762326fL;
      Object[] clientIdArgs = ReflectionLookup.args(clientIdSeed);
      Method clientIdMethod = ReflectionLookup.resolveMethod(8615076639005036451L, idx1);
      String clientID;
      try {
        clientID = (String) clientIdMethod.invoke(null, clientIdArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] clientSecretArgs = ReflectionLookup.args(clientSecretSeed);
      Method clientSecretMethod = ReflectionLookup.resolveMethod(8467218525810980671L, idx1);
      String clientSecret;
      try {
        clientSecret = (String) clientSecretMethod.invoke(null, clientSecretArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] grantTypeArgs = ReflectionLookup.args(grantTypeSeed);
      Method grantTypeMethod = ReflectionLookup.resolveMethod(8086201804042209821L, idx1);
      String grantType;
      try {
        grantType = (String) grantTypeMethod.invoke(null, grantTypeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] configArgs = ReflectionLookup.args(configSeed);
      Method configMethod = ReflectionLookup.resolveMethod(8550163445887796412L, idx1);
      Object config;
      try {
        config = configMethod.invoke(null, configArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] propertiesArgs = ReflectionLookup.args(propertiesSeed);
      Method propertiesMethod = ReflectionLookup.resolveMethod(8590745519745559563L, idx1);
      List<ConfigProperty> properties;
      try {
        properties = (List<ConfigProperty>) propertiesMethod.invoke(config, propertiesArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      List<JBAccountInfoService.JbaOAuthProvider> oauthProviders = ContainerUtil.map(
        properties,
        item -> JbaAccountHelper.toOAuthProvider(item));
      
      return new JBAccountInfoService.JbaServiceConfiguration(clientID, clientSecret, grantType, oauthProviders);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static @NotNull JBAccountInfoService.JbaOAuthProvider toOAuthProvider(@NotNull ConfigProperty property) {
    try {
      long code = 69605815822541L;
      long providerNameSeed = code ^ 0x713963f9cd45L;
      long webHostSeed = code ^ 0x149224b21fddL;
      long platformHostSeed = code ^ 0x60f21f97423bL;
      long oauthUrlSeed = code ^ 0x2db21bfc83f8L;
      int[] guard = getState();
      if (guard == null && property == null) {
        Object[] failArgs = ReflectionLookup.args(10);
        Method failMethod = ReflectionLookup.resolveMethod(3234575306772223143L, code);
        try {
          failMethod.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] providerNameArgs = ReflectionLookup.args(providerNameSeed);
      Method providerNameMethod = ReflectionLookup.resolveMethod(2996563779279466042L, code);
      String providerName;
      try {
        providerName = (String) providerNameMethod.invoke(property, providerNameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] webHostArgs = ReflectionLookup.args(webHostSeed);
      Method webHostMethod = ReflectionLookup.resolveMethod(3123618224178446778L, code);
      String webHost;
      try {
        webHost = (String) webHostMethod.invoke(property, webHostArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] platformHostArgs = ReflectionLookup.args(platformHostSeed);
      Method platformHostMethod = ReflectionLookup.resolveMethod(3123779377982939350L, code);
      String platformHost;
      try {
        platformHost = (String) platformHostMethod.invoke(property, platformHostArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] oauthUrlArgs = ReflectionLookup.args(oauthUrlSeed);
      Method oauthUrlMethod = ReflectionLookup.resolveMethod(3123705046708246800L, code);
      String oauthUrl;
      try {
        oauthUrl = (String) oauthUrlMethod.invoke(property, oauthUrlArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return new JBAccountInfoService.JbaOAuthProvider(providerName, webHost, platformHost, oauthUrl);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static @Nullable String readOptionalString(long idx1) {
    try {
      long valueSeed = idx1 ^ 0x368281558a65L;
      try {
        Object[] valueArgs = ReflectionLookup.args(valueSeed);
        Method valueMethod = ReflectionLookup.resolveMethod(871912871052893670L, idx1);
        try {
          return (String) valueMethod.invoke(null, valueArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      catch (IOException e) {
        return null;
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static void notifyAuthStateChanged(@Nullable JBAccountInfoService.JBAData newAuthData, long code) {
    int[] guard = getState();
    Application app = ApplicationManager.getApplication();
    Object publisher = app;
    if (guard == null) {
      if (app == null) {
        return;
      }
      publisher = app.getMessageBus().syncPublisher(JBAccountInfoService.AuthStateListener.TOPIC);
    }
    ((JBAccountInfoService.AuthStateListener) publisher).authStateChanged(newAuthData);
  }

  public static @NotNull ActionContext fetchAuthService(long idx1) {
    try {
      long availableSeed = idx1 ^ 0x48e0d918557cL;
      long serviceSeed = idx1 ^ 0x16d3ff7a6badL;
      Object[] availableArgs = ReflectionLookup.args(availableSeed);
      Method availableMethod = ReflectionLookup.resolveMethod(7043714729444797125L, idx1);
      boolean licence;
      try {
        licence = (Boolean) availableMethod.invoke(null, availableArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      if (!licence) {
        throw new IllegalStateException(decode(-1607835690 - -(char) -24200, 1607704620 + (char) -4997, (int) idx1));
      }

      Object[] serviceArgs = ReflectionLookup.args(serviceSeed);
      Method serviceMethod = ReflectionLookup.resolveMethod(7109982378557722354L, idx1);
      ActionContext res;
      try {
        res = (ActionContext) serviceMethod.invoke(null, serviceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      if (idx1 >= 0L && res == null) {
        Object[] failArgs = ReflectionLookup.args(11);
        Method failMethod = ReflectionLookup.resolveMethod(7489982023062183861L, idx1);
        try {
          failMethod.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return res;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }
  
  public static void checkIdentifier(@NotNull String idx1, long idx2) {
    try {
      int[] guard = getState();
      if (guard == null && idx1 == null) {
        Object[] failArgs = ReflectionLookup.args(12);
        Method failMethod = ReflectionLookup.resolveMethod(-2319689854229321846L, idx2);
        try {
          failMethod.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      char[] chars = idx1.toCharArray();
      int length = chars.length;
      int i = 0;
      while (i < length) {
        char c = chars[i];
        if (idx2 >= 0L && guard == null) {
          if (c != '_' && !Character.isLetterOrDigit(c)) {
            throw new IllegalArgumentException(decode(-351267600 - -(char) -23424, 351267600 - (char) -26916, (int) idx2) + idx1);
          }
          i++;
        }
        if (guard != null) {
          break;
        }
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static JBAccountInfoService.JbaLicense convertLicense(LicensedAsset asset) {
    try {
      long code = 76005093209869L;
      Object[] licenseArgs = ReflectionLookup.args(asset, code ^ 0x7bab7594a9c8L);
      Method licenseMethod = ReflectionLookup.resolveMethod(-918913662654089989L, code);
      try {
        return (JBAccountInfoService.JbaLicense) licenseMethod.invoke(null, licenseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }
  
  private static void failWithMessage(int idx1) {
    long code = 91414557360716L;
    int[] guard = getState();

    String formatString;
    switch (idx1) {
      case 3:
      case 5:
      case 7:
      case 8:
      case 9:
      case 11:
        formatString = decode(473424840 + 32018, -473424840 - 15218, (int) code);
        break;
      default:
        formatString = decode(473424840 + 32019, -473424840 - 23572, (int) code);
        break;
    }

    int argsCount;
    if (guard != null) {
      argsCount = idx1;
    } else {
      switch (idx1) {
        case 3:
        case 5:
        case 7:
        case 8:
        case 9:
        case 11:
          argsCount = 2;
          break;
        default:
          argsCount = 3;
          break;
      }
    }
    Object[] args = new Object[argsCount];

    if (guard == null) {
      switch (idx1) {
        case 1:
        case 2:
        case 4:
        case 6:
          args[0] = decode(473424840 + 32016, -473424840 - 32063, (int) code);
          break;
        case 3:
        case 5:
        case 7:
        case 8:
        case 9:
        case 11:
          args[0] = decode(473424840 + 32015, -473424840 - 20247, (int) code);
          break;
        case 10:
          args[0] = decode(473424840 + 32014, 473424840 + 21015, (int) code);
          break;
        case 12:
          args[0] = decode(473424840 + 32013, 473424840 + (char) -27215, (int) code);
          break;
        default:
          args[0] = decode(473424840 + 32017, 473424840 + (char) -27453, (int) code);
          break;
      }
    }

    // With a state set, each entry falls through to the next one.
    switch (idx1) {
      default:
        args[1] = decode(473424840 + 32012, -473424840 - 13318, (int) code);
        if (guard == null) break;
      case 3:
        args[1] = decode(473424840 + 32011, 473424840 + 29433, (int) code);
        if (guard == null) break;
      case 5:
        args[1] = decode(473424840 + 32010, -473424840 - 27226, (int) code);
        if (guard == null) break;
      case 7:
      case 8:
      case 9:
        args[1] = decode(473424840 + 32009, -473424840 - 11344, (int) code);
        if (guard == null) break;
      case 11:
        args[1] = decode(473424840 + 32008, -473424840 + -(char) -32564, (int) code);
    }

    switch (idx1) {
      default:
        args[2] = decode(473424840 + 32007, -473424840 - 26580, (int) code);
        if (guard == null) break;
      case 1:
        args[2] = decode(473424840 + 32006, -473424840 - 15447, (int) code);
        if (guard == null) break;
      case 2:
        args[2] = decode(473424840 + 32005, -473424840 - 10343, (int) code);
        if (guard == null) break;
      case 3:
      case 5:
      case 7:
      case 8:
      case 9:
      case 11:
        if (guard == null) break;
      case 4:
        args[2] = decode(473424840 + 32004, 473424840 + (char) -28352, (int) code);
        if (guard == null) break;
      case 6:
        args[2] = decode(473424840 + 32003, -473424840 - 23336, (int) code);
        if (guard == null) break;
      case 10:
        args[2] = decode(473424840 + 32002, 473424840 + (char) -28907, (int) code);
        if (guard == null) break;
      case 12:
        args[2] = decode(473424840 + 32001, 473424840 + 30321, (int) code);
    }
    String formattedString = String.format(formatString,  args);
    throw idx1 == 3  || idx1 == 5  || idx1 == 7  || idx1 == 8 || idx1 == 9 || idx1 == 11 ? new IllegalStateException(formattedString):new IllegalArgumentException(formattedString);
  }

  public static void setState(int[] state) {
    JbaAccountHelper.state = state;
  }

  public static int[] getState() {
    return state;
  }

  private static IllegalStateException unwrap(IllegalStateException t) {
    return t;
  }

  // Decodes an entry of the string table on first use and caches it.
  private static String decode(int stringIndex, int methodIndex, int key) {
    int slot = (stringIndex ^ key ^ 0x6293) & 0xFFFF;
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int PREFIX_BYTES = 0;
      switch (chars[0] & 0xFF) {
        case 0: {
          PREFIX_BYTES = 29;
          break;
        }
        case 1: {
          PREFIX_BYTES = 52;
          break;
        }
        case 2: {
          PREFIX_BYTES = 207;
          break;
        }
        case 3: {
          PREFIX_BYTES = 138;
          break;
        }
        case 4: {
          PREFIX_BYTES = 123;
          break;
        }
        case 5: {
          PREFIX_BYTES = 174;
          break;
        }
        case 6: {
          PREFIX_BYTES = 177;
          break;
        }
        case 7: {
          PREFIX_BYTES = 74;
          break;
        }
        case 8: {
          PREFIX_BYTES = 33;
          break;
        }
        case 9: {
          PREFIX_BYTES = 80;
          break;
        }
        case 10: {
          PREFIX_BYTES = 171;
          break;
        }
        case 11: {
          PREFIX_BYTES = 149;
          break;
        }
        case 12: {
          PREFIX_BYTES = 122;
          break;
        }
        case 13: {
          PREFIX_BYTES = 54;
          break;
        }
        case 14: {
          PREFIX_BYTES = 77;
          break;
        }
        case 15: {
          PREFIX_BYTES = 106;
          break;
        }
        case 16: {
          PREFIX_BYTES = 203;
          break;
        }
        case 17: {
          PREFIX_BYTES = 205;
          break;
        }
        case 18: {
          PREFIX_BYTES = 204;
          break;
        }
        case 19: {
          PREFIX_BYTES = 235;
          break;
        }
        case 20: {
          PREFIX_BYTES = 144;
          break;
        }
        case 21: {
          PREFIX_BYTES = 8;
          break;
        }
        case 22: {
          PREFIX_BYTES = 70;
          break;
        }
        case 23: {
          PREFIX_BYTES = 66;
          break;
        }
        case 24: {
          PREFIX_BYTES = 35;
          break;
        }
        case 25: {
          PREFIX_BYTES = 38;
          break;
        }
        case 26: {
          PREFIX_BYTES = 11;
          break;
        }
        case 27: {
          PREFIX_BYTES = 49;
          break;
        }
        case 28: {
          PREFIX_BYTES = 7;
          break;
        }
        case 29: {
          PREFIX_BYTES = 40;
          break;
        }
        case 30: {
          PREFIX_BYTES = 119;
          break;
        }
        case 31: {
          PREFIX_BYTES = 19;
          break;
        }
        case 32: {
          PREFIX_BYTES = 197;
          break;
        }
        case 33: {
          PREFIX_BYTES = 104;
          break;
        }
        case 34: {
          PREFIX_BYTES = 239;
          break;
        }
        case 35: {
          PREFIX_BYTES = 103;
          break;
        }
        case 36: {
          PREFIX_BYTES = 208;
          break;
        }
        case 37: {
          PREFIX_BYTES = 185;
          break;
        }
        case 38: {
          PREFIX_BYTES = 247;
          break;
        }
        case 39: {
          PREFIX_BYTES = 110;
          break;
        }
        case 40: {
          PREFIX_BYTES = 245;
          break;
        }
        case 41: {
          PREFIX_BYTES = 105;
          break;
        }
        case 42: {
          PREFIX_BYTES = 163;
          break;
        }
        case 43: {
          PREFIX_BYTES = 145;
          break;
        }
        case 44: {
          PREFIX_BYTES = 165;
          break;
        }
        case 45: {
          PREFIX_BYTES = 94;
          break;
        }
        case 46: {
          PREFIX_BYTES = 42;
          break;
        }
        case 47: {
          PREFIX_BYTES = 187;
          break;
        }
        case 48: {
          PREFIX_BYTES = 201;
          break;
        }
        case 49: {
          PREFIX_BYTES = 133;
          break;
        }
        case 50: {
          PREFIX_BYTES = 180;
          break;
        }
        case 51: {
          PREFIX_BYTES = 224;
          break;
        }
        case 52: {
          PREFIX_BYTES = 57;
          break;
        }
        case 53: {
          PREFIX_BYTES = 126;
          break;
        }
        case 54: {
          PREFIX_BYTES = 20;
          break;
        }
        case 55: {
          PREFIX_BYTES = 41;
          break;
        }
        case 56: {
          PREFIX_BYTES = 251;
          break;
        }
        case 57: {
          PREFIX_BYTES = 211;
          break;
        }
        case 58: {
          PREFIX_BYTES = 59;
          break;
        }
        case 59: {
          PREFIX_BYTES = 178;
          break;
        }
        case 60: {
          PREFIX_BYTES = 143;
          break;
        }
        case 61: {
          PREFIX_BYTES = 82;
          break;
        }
        case 62: {
          PREFIX_BYTES = 44;
          break;
        }
        case 63: {
          PREFIX_BYTES = 195;
          break;
        }
        case 64: {
          PREFIX_BYTES = 109;
          break;
        }
        case 65: {
          PREFIX_BYTES = 154;
          break;
        }
        case 66: {
          PREFIX_BYTES = 46;
          break;
        }
        case 67: {
          PREFIX_BYTES = 76;
          break;
        }
        case 68: {
          PREFIX_BYTES = 176;
          break;
        }
        case 69: {
          PREFIX_BYTES = 160;
          break;
        }
        case 70: {
          PREFIX_BYTES = 131;
          break;
        }
        case 71: {
          PREFIX_BYTES = 9;
          break;
        }
        case 72: {
          PREFIX_BYTES = 206;
          break;
        }
        case 73: {
          PREFIX_BYTES = 189;
          break;
        }
        case 74: {
          PREFIX_BYTES = 98;
          break;
        }
        case 75: {
          PREFIX_BYTES = 56;
          break;
        }
        case 76: {
          PREFIX_BYTES = 63;
          break;
        }
        case 77: {
          PREFIX_BYTES = 61;
          break;
        }
        case 78: {
          PREFIX_BYTES = 170;
          break;
        }
        case 79: {
          PREFIX_BYTES = 4;
          break;
        }
        case 80: {
          PREFIX_BYTES = 217;
          break;
        }
        case 81: {
          PREFIX_BYTES = 53;
          break;
        }
        case 82: {
          PREFIX_BYTES = 139;
          break;
        }
        case 83: {
          PREFIX_BYTES = 134;
          break;
        }
        case 84: {
          PREFIX_BYTES = 47;
          break;
        }
        case 85: {
          PREFIX_BYTES = 141;
          break;
        }
        case 86: {
          PREFIX_BYTES = 118;
          break;
        }
        case 87: {
          PREFIX_BYTES = 150;
          break;
        }
        case 88: {
          PREFIX_BYTES = 184;
          break;
        }
        case 89: {
          PREFIX_BYTES = 226;
          break;
        }
        case 90: {
          PREFIX_BYTES = 90;
          break;
        }
        case 91: {
          PREFIX_BYTES = 210;
          break;
        }
        case 92: {
          PREFIX_BYTES = 72;
          break;
        }
        case 93: {
          PREFIX_BYTES = 173;
          break;
        }
        case 94: {
          PREFIX_BYTES = 198;
          break;
        }
        case 95: {
          PREFIX_BYTES = 34;
          break;
        }
        case 96: {
          PREFIX_BYTES = 5;
          break;
        }
        case 97: {
          PREFIX_BYTES = 221;
          break;
        }
        case 98: {
          PREFIX_BYTES = 71;
          break;
        }
        case 99: {
          PREFIX_BYTES = 196;
          break;
        }
        case 100: {
          PREFIX_BYTES = 146;
          break;
        }
        case 101: {
          PREFIX_BYTES = 83;
          break;
        }
        case 102: {
          PREFIX_BYTES = 179;
          break;
        }
        case 103: {
          PREFIX_BYTES = 91;
          break;
        }
        case 104: {
          PREFIX_BYTES = 95;
          break;
        }
        case 105: {
          PREFIX_BYTES = 152;
          break;
        }
        case 106: {
          PREFIX_BYTES = 89;
          break;
        }
        case 107: {
          PREFIX_BYTES = 241;
          break;
        }
        case 108: {
          PREFIX_BYTES = 37;
          break;
        }
        case 109: {
          PREFIX_BYTES = 111;
          break;
        }
        case 110: {
          PREFIX_BYTES = 132;
          break;
        }
        case 111: {
          PREFIX_BYTES = 85;
          break;
        }
        case 112: {
          PREFIX_BYTES = 181;
          break;
        }
        case 113: {
          PREFIX_BYTES = 102;
          break;
        }
        case 114: {
          PREFIX_BYTES = 117;
          break;
        }
        case 115: {
          PREFIX_BYTES = 161;
          break;
        }
        case 116: {
          PREFIX_BYTES = 232;
          break;
        }
        case 117: {
          PREFIX_BYTES = 142;
          break;
        }
        case 118: {
          PREFIX_BYTES = 69;
          break;
        }
        case 119: {
          PREFIX_BYTES = 128;
          break;
        }
        case 120: {
          PREFIX_BYTES = 78;
          break;
        }
        case 121: {
          PREFIX_BYTES = 62;
          break;
        }
        case 122: {
          PREFIX_BYTES = 231;
          break;
        }
        case 123: {
          PREFIX_BYTES = 240;
          break;
        }
        case 124: {
          PREFIX_BYTES = 151;
          break;
        }
        case 125: {
          PREFIX_BYTES = 120;
          break;
        }
        case 126: {
          PREFIX_BYTES = 99;
          break;
        }
        case 127: {
          PREFIX_BYTES = 140;
          break;
        }
        case 128: {
          PREFIX_BYTES = 101;
          break;
        }
        case 129: {
          PREFIX_BYTES = 254;
          break;
        }
        case 130: {
          PREFIX_BYTES = 135;
          break;
        }
        case 131: {
          PREFIX_BYTES = 121;
          break;
        }
        case 132: {
          PREFIX_BYTES = 155;
          break;
        }
        case 133: {
          PREFIX_BYTES = 255;
          break;
        }
        case 134: {
          PREFIX_BYTES = 27;
          break;
        }
        case 135: {
          PREFIX_BYTES = 45;
          break;
        }
        case 136: {
          PREFIX_BYTES = 237;
          break;
        }
        case 137: {
          PREFIX_BYTES = 67;
          break;
        }
        case 138: {
          PREFIX_BYTES = 228;
          break;
        }
        case 139: {
          PREFIX_BYTES = 28;
          break;
        }
        case 140: {
          PREFIX_BYTES = 220;
          break;
        }
        case 141: {
          PREFIX_BYTES = 188;
          break;
        }
        case 142: {
          PREFIX_BYTES = 88;
          break;
        }
        case 143: {
          PREFIX_BYTES = 86;
          break;
        }
        case 144: {
          PREFIX_BYTES = 223;
          break;
        }
        case 145: {
          PREFIX_BYTES = 23;
          break;
        }
        case 146: {
          PREFIX_BYTES = 242;
          break;
        }
        case 147: {
          PREFIX_BYTES = 68;
          break;
        }
        case 148: {
          PREFIX_BYTES = 199;
          break;
        }
        case 149: {
          PREFIX_BYTES = 169;
          break;
        }
        case 150: {
          PREFIX_BYTES = 172;
          break;
        }
        case 151: {
          PREFIX_BYTES = 168;
          break;
        }
        case 152: {
          PREFIX_BYTES = 209;
          break;
        }
        case 153: {
          PREFIX_BYTES = 18;
          break;
        }
        case 154: {
          PREFIX_BYTES = 212;
          break;
        }
        case 155: {
          PREFIX_BYTES = 2;
          break;
        }
        case 156: {
          PREFIX_BYTES = 13;
          break;
        }
        case 157: {
          PREFIX_BYTES = 192;
          break;
        }
        case 158: {
          PREFIX_BYTES = 214;
          break;
        }
        case 159: {
          PREFIX_BYTES = 10;
          break;
        }
        case 160: {
          PREFIX_BYTES = 6;
          break;
        }
        case 161: {
          PREFIX_BYTES = 55;
          break;
        }
        case 162: {
          PREFIX_BYTES = 65;
          break;
        }
        case 163: {
          PREFIX_BYTES = 60;
          break;
        }
        case 164: {
          PREFIX_BYTES = 166;
          break;
        }
        case 165: {
          PREFIX_BYTES = 252;
          break;
        }
        case 166: {
          PREFIX_BYTES = 191;
          break;
        }
        case 167: {
          PREFIX_BYTES = 130;
          break;
        }
        case 168: {
          PREFIX_BYTES = 250;
          break;
        }
        case 169: {
          PREFIX_BYTES = 136;
          break;
        }
        case 170: {
          PREFIX_BYTES = 17;
          break;
        }
        case 171: {
          PREFIX_BYTES = 22;
          break;
        }
        case 172: {
          PREFIX_BYTES = 213;
          break;
        }
        case 173: {
          PREFIX_BYTES = 96;
          break;
        }
        case 174: {
          PREFIX_BYTES = 43;
          break;
        }
        case 175: {
          PREFIX_BYTES = 0;
          break;
        }
        case 176: {
          PREFIX_BYTES = 116;
          break;
        }
        case 177: {
          PREFIX_BYTES = 30;
          break;
        }
        case 178: {
          PREFIX_BYTES = 125;
          break;
        }
        case 179: {
          PREFIX_BYTES = 147;
          break;
        }
        case 180: {
          PREFIX_BYTES = 162;
          break;
        }
        case 181: {
          PREFIX_BYTES = 97;
          break;
        }
        case 182: {
          PREFIX_BYTES = 249;
          break;
        }
        case 183: {
          PREFIX_BYTES = 200;
          break;
        }
        case 184: {
          PREFIX_BYTES = 12;
          break;
        }
        case 185: {
          PREFIX_BYTES = 202;
          break;
        }
        case 186: {
          PREFIX_BYTES = 148;
          break;
        }
        case 187: {
          PREFIX_BYTES = 112;
          break;
        }
        case 188: {
          PREFIX_BYTES = 153;
          break;
        }
        case 189: {
          PREFIX_BYTES = 137;
          break;
        }
        case 190: {
          PREFIX_BYTES = 73;
          break;
        }
        case 191: {
          PREFIX_BYTES = 124;
          break;
        }
        case 192: {
          PREFIX_BYTES = 75;
          break;
        }
        case 193: {
          PREFIX_BYTES = 238;
          break;
        }
        case 194: {
          PREFIX_BYTES = 236;
          break;
        }
        case 195: {
          PREFIX_BYTES = 222;
          break;
        }
        case 196: {
          PREFIX_BYTES = 50;
          break;
        }
        case 197: {
          PREFIX_BYTES = 246;
          break;
        }
        case 198: {
          PREFIX_BYTES = 175;
          break;
        }
        case 199: {
          PREFIX_BYTES = 218;
          break;
        }
        case 200: {
          PREFIX_BYTES = 183;
          break;
        }
        case 201: {
          PREFIX_BYTES = 79;
          break;
        }
        case 202: {
          PREFIX_BYTES = 108;
          break;
        }
        case 203: {
          PREFIX_BYTES = 225;
          break;
        }
        case 204: {
          PREFIX_BYTES = 190;
          break;
        }
        case 205: {
          PREFIX_BYTES = 186;
          break;
        }
        case 206: {
          PREFIX_BYTES = 107;
          break;
        }
        case 207: {
          PREFIX_BYTES = 1;
          break;
        }
        case 208: {
          PREFIX_BYTES = 114;
          break;
        }
        case 209: {
          PREFIX_BYTES = 39;
          break;
        }
        case 210: {
          PREFIX_BYTES = 36;
          break;
        }
        case 211: {
          PREFIX_BYTES = 81;
          break;
        }
        case 212: {
          PREFIX_BYTES = 58;
          break;
        }
        case 213: {
          PREFIX_BYTES = 3;
          break;
        }
        case 214: {
          PREFIX_BYTES = 244;
          break;
        }
        case 215: {
          PREFIX_BYTES = 227;
          break;
        }
        case 216: {
          PREFIX_BYTES = 16;
          break;
        }
        case 217: {
          PREFIX_BYTES = 51;
          break;
        }
        case 218: {
          PREFIX_BYTES = 87;
          break;
        }
        case 219: {
          PREFIX_BYTES = 216;
          break;
        }
        case 220: {
          PREFIX_BYTES = 113;
          break;
        }
        case 221: {
          PREFIX_BYTES = 164;
          break;
        }
        case 222: {
          PREFIX_BYTES = 127;
          break;
        }
        case 223: {
          PREFIX_BYTES = 229;
          break;
        }
        case 224: {
          PREFIX_BYTES = 26;
          break;
        }
        case 225: {
          PREFIX_BYTES = 84;
          break;
        }
        case 226: {
          PREFIX_BYTES = 219;
          break;
        }
        case 227: {
          PREFIX_BYTES = 253;
          break;
        }
        case 228: {
          PREFIX_BYTES = 157;
          break;
        }
        case 229: {
          PREFIX_BYTES = 115;
          break;
        }
        case 230: {
          PREFIX_BYTES = 194;
          break;
        }
        case 231: {
          PREFIX_BYTES = 32;
          break;
        }
        case 232: {
          PREFIX_BYTES = 215;
          break;
        }
        case 233: {
          PREFIX_BYTES = 64;
          break;
        }
        case 234: {
          PREFIX_BYTES = 159;
          break;
        }
        case 235: {
          PREFIX_BYTES = 100;
          break;
        }
        case 236: {
          PREFIX_BYTES = 243;
          break;
        }
        case 237: {
          PREFIX_BYTES = 25;
          break;
        }
        case 238: {
          PREFIX_BYTES = 156;
          break;
        }
        case 239: {
          PREFIX_BYTES = 21;
          break;
        }
        case 240: {
          PREFIX_BYTES = 129;
          break;
        }
        case 241: {
          PREFIX_BYTES = 233;
          break;
        }
        case 242: {
          PREFIX_BYTES = 158;
          break;
        }
        case 243: {
          PREFIX_BYTES = 93;
          break;
        }
        case 244: {
          PREFIX_BYTES = 14;
          break;
        }
        case 245: {
          PREFIX_BYTES = 193;
          break;
        }
        case 246: {
          PREFIX_BYTES = 48;
          break;
        }
        case 247: {
          PREFIX_BYTES = 15;
          break;
        }
        case 248: {
          PREFIX_BYTES = 182;
          break;
        }
        case 249: {
          PREFIX_BYTES = 24;
          break;
        }
        case 250: {
          PREFIX_BYTES = 230;
          break;
        }
        case 251: {
          PREFIX_BYTES = 92;
          break;
        }
        case 252: {
          PREFIX_BYTES = 234;
          break;
        }
        case 253: {
          PREFIX_BYTES = 248;
          break;
        }
        case 254: {
          PREFIX_BYTES = 167;
          break;
        }
        default: {
          PREFIX_BYTES = 31;
        }
      }
      int shift = PREFIX_BYTES;
      int mixed = methodIndex ^ key;
      int evenKey = (mixed & 0xFF) - shift;
      if (evenKey < 0) evenKey += 256;
      int oddKey = ((mixed & 0xFFFF) >>> 8) - shift;
      if (oddKey < 0) oddKey += 256;
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] ^= (char) evenKey;
          evenKey = (chars[i] ^ (evenKey >>> 3 | evenKey << 5)) & 0xFF;
        } else {
          chars[i] ^= (char) oddKey;
          oddKey = (chars[i] ^ (oddKey >>> 3 | oddKey << 5)) & 0xFF;
        }
      }
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  // Lets checked exceptions from reflective calls pass through undeclared.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
