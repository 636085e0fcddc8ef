package com.intellij.ide.licensing;

import com.intellij.account.callback.CallbackResult;
import com.intellij.ide.licensing.BuildInfoProvider;
import com.intellij.ide.licensing.ConfigElement;
import com.intellij.ide.licensing.EditableHandler;
import com.intellij.ide.licensing.HandlerResult;
import com.intellij.openapi.diagnostic.Logger;
import com.jetbrains.codeWithMe.model.ReflectionLookup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Members and fields are resolved reflectively by id; every call derives its own keys from the caller's key.
public class ClientProxy {
  @NotNull
  private final BuildInfoProvider target;
  @NotNull
  private final Collection<ConfigElement<?>> handlers;
  @Nullable
  private volatile ConfigElement<?> current;
  final AssetFlags owner;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  static {
    String[] values = new String[15];
    int count = 0;
    String data = "";
    int dataLength = ""
      .length();
    char partLength = '\u0003';
    int position = -1;
    outer:
    while (true) {
      int shift = 3;
      position++;
      String part = data.substring(position, position + partLength);
      int stage = -1;
      while (true) {
        char[] chars = part.toCharArray();
        int index = 0;
        do {
          int salt;
          switch (index % 7) {
            case 0:
              salt = 91;
              break;
            case 1:
              salt = 36;
              break;
            case 2:
              salt = 116;
              break;
            case 3:
              salt = 31;
              break;
            case 4:
              salt = 75;
              break;
            case 5:
              salt = 100;
              break;
            default:
              salt = 83;
              break;
          }
          chars[index] = (char) (chars[index] ^ (shift ^ salt));
          index++;
        } while (index < chars.length);
        String value = new String(chars).intern();
        if (stage == 0) {
          values[count++] = value;
          if ((position += partLength) < dataLength) {
            partLength = data.charAt(position);
          } else {
            encodedStrings = values;
            decodedStrings = new String[15];
            break outer;
          }
        } else {
          values[count++] = value;
          if ((position += partLength) < dataLength) {
            partLength = data.charAt(position);
            continue outer;
          }
          data = "";
          dataLength = ""
            .length();
          partLength = '\n';
          position = -1;
        }
        shift = 34;
        position++;
        part = data.substring(position, position + partLength);
        stage = 0;
      }
    }
  }

  ClientProxy(@NotNull long key, @NotNull AssetFlags owner, BuildInfoProvider target) {
    this(owner, key ^ 0x5bc3d51e7f1bL, target, List.of(new ActionHandler(target, key ^ 0x32c80651187eL, owner),
                                                       new ProjectHandler(key ^ 0x24a0d29c3b66L, owner, target),
                                                       new BrowsableItem(key ^ 0x455641b017ceL, target, owner),
                                                       new QueryEntry(key ^ 0x69ab47bb1e69L, target)));
  }

  protected ClientProxy(@NotNull AssetFlags owner, @NotNull long key, @NotNull BuildInfoProvider target, Collection handlers) {
    try {
      long infoKey = key ^ 0x6c5b6b51bbb1L;
      long enabledKey = key ^ 0x618c1562c488L;
      long secondEnabledKey = key ^ 0x210bfa80e08cL;
      long overrideKey = key ^ 0x4d391a2613cfL;
      int flag = AssetFlags.controlFlag();
      this.owner = owner;
      this.target = target;
      Object[] infoArgs = ReflectionLookup.args(infoKey);
      Method infoMethod = ReflectionLookup.method(8678256792305275137L, key);
      Object info;
      try {
        info = infoMethod.invoke(target, infoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] enabledArgs = ReflectionLookup.args(enabledKey);
      Method enabledMethod = ReflectionLookup.method(8915509959393203462L, key);
      boolean enabled;
      try {
        enabled = (Boolean) enabledMethod.invoke(info, enabledArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flag != 0) {
        if (!enabled) {
          Object[] streamArgs = ReflectionLookup.noArgs();
          Method streamMethod = ReflectionLookup.method(8915619185821294800L, key);
          Object stream;
          try {
            stream = streamMethod.invoke(handlers, streamArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] filterArgs = ReflectionLookup.args((Predicate<ConfigElement>) ClientProxy::isActionHandler);
          Method filterMethod = ReflectionLookup.method(8915475075319104060L, key);
          Object filtered;
          try {
            filtered = filterMethod.invoke(stream, filterArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] collectArgs = ReflectionLookup.noArgs();
          Method collectMethod = ReflectionLookup.method(8915657008518953933L, key);
          try {
            handlers = (List) collectMethod.invoke(filtered, collectArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] secondInfoArgs = ReflectionLookup.args(infoKey);
        Method secondInfoMethod = ReflectionLookup.method(8678256792305275137L, key);
        Object secondInfo;
        try {
          secondInfo = secondInfoMethod.invoke(target, secondInfoArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] secondEnabledArgs = ReflectionLookup.args(secondEnabledKey);
        Method secondEnabledMethod = ReflectionLookup.method(8914092023843332202L, key);
        try {
          enabled = (Boolean) secondEnabledMethod.invoke(secondInfo, secondEnabledArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (!enabled) {
        Object[] streamArgs = ReflectionLookup.noArgs();
        Method streamMethod = ReflectionLookup.method(8915619185821294800L, key);
        Object stream;
        try {
          stream = streamMethod.invoke(handlers, streamArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] filterArgs = ReflectionLookup.args((Predicate<ConfigElement>) ClientProxy::isNotSessionHandler);
        Method filterMethod = ReflectionLookup.method(8915475075319104060L, key);
        Object filtered;
        try {
          filtered = filterMethod.invoke(stream, filterArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] collectArgs = ReflectionLookup.noArgs();
        Method collectMethod = ReflectionLookup.method(8915657008518953933L, key);
        try {
          handlers = (List) collectMethod.invoke(filtered, collectArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Collection result;
      Object[] thirdInfoArgs = ReflectionLookup.args(infoKey);
      Method thirdInfoMethod = ReflectionLookup.method(8678256792305275137L, key);
      Object thirdInfo;
      try {
        thirdInfo = thirdInfoMethod.invoke(target, thirdInfoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] overrideArgs = ReflectionLookup.args(overrideKey, thirdInfo);
      Method overrideMethod = ReflectionLookup.method(8914166026471459498L, key);
      boolean overridden;
      try {
        overridden = (Boolean) overrideMethod.invoke(null, overrideArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (overridden) {
        Object[] replacementArgs = ReflectionLookup.noArgs();
        Method replacementMethod = ReflectionLookup.method(8656257188326612769L, key);
        try {
          result = (List) replacementMethod.invoke(null, replacementArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        result = handlers;
      }
      this.handlers = result;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  public HandlerResult findResult(long key) {
    try {
      long resultKey = key ^ 0x1b747a81b630L;
      Object holder = ReflectionLookup.field(8518118957919178988L, key).get(this);
      Object[] resultArgs = ReflectionLookup.args(resultKey);
      Method resultMethod = ReflectionLookup.method(8497777640582290560L, key);
      HandlerResult result;
      try {
        result = (HandlerResult) resultMethod.invoke(holder, resultArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return result;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  public String getLabel(long key) {
    try {
      long resultKey = key ^ 0x4c9928e6a709L;
      long labelKey = key ^ 0x17de69114d66L;
      Object[] resultArgs = ReflectionLookup.args(resultKey);
      Method resultMethod = ReflectionLookup.method(-3242630068857797392L, key);
      Object result;
      try {
        result = resultMethod.invoke(this, resultArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] labelArgs = ReflectionLookup.args(labelKey);
      Method labelMethod = ReflectionLookup.method(-3268619253377701997L, key);
      String label;
      try {
        label = (String) labelMethod.invoke(result, labelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return label;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  public String describe() {
    try {
      long key = 108563844432498L;
      long resultKey = key ^ 0x22d84a72765eL;
      long descriptionKey = key ^ 0x50c20dd574fdL;
      Object[] resultArgs = ReflectionLookup.args(resultKey);
      Method resultMethod = ReflectionLookup.method(263657805468128679L, key);
      Object result;
      try {
        result = resultMethod.invoke(this, resultArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] descriptionArgs = ReflectionLookup.args(descriptionKey);
      Method descriptionMethod = ReflectionLookup.method(287508259753226703L, key);
      String description;
      try {
        description = (String) descriptionMethod.invoke(result, descriptionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return description;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  public Date getTimestamp(long key) {
    try {
      long resultKey = key ^ 0x7f38a577e192L;
      long timestampKey = key ^ 0x5afdec9a8e3aL;
      Object[] resultArgs = ReflectionLookup.args(resultKey);
      Method resultMethod = ReflectionLookup.method(-456054629805236982L, key);
      Object result;
      try {
        result = resultMethod.invoke(this, resultArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] timestampArgs = ReflectionLookup.args(timestampKey);
      Method timestampMethod = ReflectionLookup.method(-406849895287949683L, key);
      Date timestamp;
      try {
        timestamp = (Date) timestampMethod.invoke(result, timestampArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return timestamp;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  public BuildInfoProvider getTarget(long key) {
    try {
      return (BuildInfoProvider) ReflectionLookup.field(2002548617327901968L, key).get(this);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Nullable
  public CallbackResult findCallback(long key) {
    try {
      long currentKey = key ^ 0x42fcac0eb441L;
      int flag = AssetFlags.controlFlag();
      Object[] currentArgs = ReflectionLookup.args(currentKey);
      Method currentMethod = ReflectionLookup.method(-40820997847411930L, key);
      ConfigElement handler;
      try {
        handler = (ConfigElement) currentMethod.invoke(this, currentArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object result = handler;
      if (key > 0L) {
        if (flag != 0 && result == null) {
          return null;
        }
        Object[] callbackArgs = ReflectionLookup.noArgs();
        Method callbackMethod = ReflectionLookup.method(-12130061676731218L, key);
        try {
          result = callbackMethod.invoke(result, callbackArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return (CallbackResult) result;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Nullable
  public ConfigElement getCurrent(long key) {
    try {
      return (ConfigElement) ReflectionLookup.field(5247033120064324847L, key).get(this);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void setCurrent(@Nullable long key, @Nullable ConfigElement element, boolean edit) {
    try {
      long applyKey = key ^ 0x16373f30723aL;
      long reporterKey = key ^ 0x764cadd91988L;
      long nameKey = key ^ 0x6634bbc2fa54L;
      long reportKey = key ^ 0x710ece26a3a4L;
      long clearKey = key ^ 0x6ab8a1256fe9L;
      long browsableResetKey = key ^ 0x421254faaa4fL;
      long resetKey = key ^ 0x421254faaa4fL;
      int flag = AssetFlags.secondaryControlFlag();
      ConfigElement previous = (ConfigElement) ReflectionLookup.field(-8331349928511733665L, key).get(this);
      ReflectionLookup.field(-8331349928511733665L, key).set(this, element);
      boolean runEdit = edit;
      if (flag == 0 && edit) {
        if (key <= 0L) {
          return;
        }
        runEdit = element instanceof EditableHandler;
      }
      if (runEdit) {
        Object[] resultArgs = ReflectionLookup.noArgs();
        Method resultMethod = ReflectionLookup.method(-8131943423728364449L, key);
        CallbackResult result;
        try {
          result = (CallbackResult) resultMethod.invoke(element, resultArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        try {
          EditableHandler editable = (EditableHandler) element;
          Object[] applyArgs = ReflectionLookup.args(applyKey, result);
          Method applyMethod = ReflectionLookup.method(-8331279211776125559L, key);
          try {
            applyMethod.invoke(editable, applyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (AssetStoreException failure) {
          Logger logger = (Logger) ReflectionLookup.field(-8097158716454423106L, key).get(null);
          String message = failure.getMessage();
          if (flag == 0 && message == null) {
            message = decode(-215085870 + -(char) -1040, 215216940 - (char) -2125, (int) key);
          }
          logger.error(decode(-215085870 + -(char) -1041, -215085870 + -(char) -13561, (int) key)
                       + message, failure);
          Object holder = ReflectionLookup.field(-8331231456197857536L, key).get(this);
          Object[] reporterArgs = ReflectionLookup.args(reporterKey);
          Method reporterMethod = ReflectionLookup.method(-8138830401477405422L, key);
          Object reporter;
          try {
            reporter = reporterMethod.invoke(holder, reporterArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] nameArgs = ReflectionLookup.args(nameKey);
          Method nameMethod = ReflectionLookup.method(-8096636997300430419L, key);
          Object name;
          try {
            name = nameMethod.invoke(this, nameArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] reportArgs = ReflectionLookup.args(name, reportKey, failure);
          Method reportMethod = ReflectionLookup.method(-8331148938867067447L, key);
          try {
            reportMethod.invoke(reporter, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      if (key >= 0L && flag == 0 && previous == element) {
        return;
      }
      if (flag != 0) {
        if (previous instanceof ClearableHandler) {
          QueryEntry entry = (QueryEntry) previous;
          Object[] resetArgs = ReflectionLookup.args(resetKey, null);
          Method resetMethod = ReflectionLookup.method(-8074125941771372001L, key);
          try {
            resetMethod.invoke(entry, resetArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return;
      }
      if (key < 0L) {
        if (previous instanceof ClearableHandler) {
          ProjectHandler project = (ProjectHandler) previous;
          Object[] resetArgs = ReflectionLookup.args(resetKey, null);
          Method resetMethod = ReflectionLookup.method(-8074125941771372001L, key);
          try {
            resetMethod.invoke(project, resetArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return;
      }
      // the handler that was replaced releases its state
      if (previous instanceof ClearableHandler) {
        ClearableHandler clearable = (ClearableHandler) previous;
        Object[] clearArgs = ReflectionLookup.args(clearKey);
        Method clearMethod = ReflectionLookup.method(-8075128826769135331L, key);
        try {
          clearMethod.invoke(clearable, clearArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else if (previous instanceof BrowsableItem) {
        BrowsableItem browsable = (BrowsableItem) previous;
        Object[] resetArgs = ReflectionLookup.args(browsableResetKey, null);
        Method resetMethod = ReflectionLookup.method(-8134078483524461913L, key);
        try {
          resetMethod.invoke(browsable, resetArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else if (previous instanceof ProjectHandler) {
        ProjectHandler project = (ProjectHandler) previous;
        Object[] resetArgs = ReflectionLookup.args(resetKey, null);
        Method resetMethod = ReflectionLookup.method(-8074125941771372001L, key);
        try {
          resetMethod.invoke(project, resetArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else if (key > 0L && previous instanceof QueryEntry) {
        QueryEntry entry = (QueryEntry) previous;
        Object[] resetArgs = ReflectionLookup.args(resetKey, null);
        Method resetMethod = ReflectionLookup.method(-8074125941771372001L, key);
        try {
          resetMethod.invoke(entry, resetArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  public Collection getHandlers(long key) {
    try {
      return (Collection) ReflectionLookup.field(-7631292941887181052L, key).get(this);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public ConfigElement findHandler(Class type, long key) {
    try {
      long handlersKey = key ^ 0x3cfa569fae82L;
      int flag = AssetFlags.controlFlag();
      Object[] handlersArgs = ReflectionLookup.args(handlersKey);
      Method handlersMethod = ReflectionLookup.method(4275615163328952375L, key);
      Object allHandlers;
      try {
        allHandlers = handlersMethod.invoke(this, handlersArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] iteratorArgs = ReflectionLookup.noArgs();
      Method iteratorMethod = ReflectionLookup.method(4313655642129524763L, key);
      Iterator iterator;
      try {
        iterator = (Iterator) iteratorMethod.invoke(allHandlers, iteratorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object found;
      while (true) {
        Object[] hasNextArgs = ReflectionLookup.noArgs();
        Method hasNextMethod = ReflectionLookup.method(4313534054235712739L, key);
        boolean hasNext;
        try {
          hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!hasNext) {
          return null;
        }
        Object[] nextArgs = ReflectionLookup.noArgs();
        Method nextMethod = ReflectionLookup.method(4313484795238188699L, key);
        Object next;
        try {
          next = nextMethod.invoke(iterator, nextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        ConfigElement candidate = (ConfigElement) next;
        if (key < 0L) {
          found = type;
          break;
        }
        if (flag == 0) {
          found = type.cast(candidate);
          break;
        }
        boolean assignable = type.isAssignableFrom(candidate.getClass());
        if (key > 0L) {
          if (assignable) {
            found = type.cast(candidate);
            break;
          }
          continue;
        }
        if (!assignable) {
          return null;
        }
      }
      return (ConfigElement) found;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static boolean isNotSessionHandler(ConfigElement handler) {
    long key = 113868029759746L;
    int flag = AssetFlags.secondaryControlFlag();
    boolean matches = handler instanceof ProjectHandler;
    if (flag == 0) {
      matches = !matches;
    }
    return matches;
  }

  private static boolean isActionHandler(ConfigElement handler) {
    long key = 133597493542068L;
    int flag = AssetFlags.controlFlag();
    boolean matches = handler instanceof ActionHandler;
    if (flag != 0) {
      matches = !matches;
    }
    return matches;
  }

  private static String decode(int index, int seed, int key) {
    int slot = (index ^ key ^ 0xffff9e9a) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int offset;
      switch (chars[0] & 0xff) {
        case 0: offset = 130; break;
        case 1: offset = 4; break;
        case 2: offset = 203; break;
        case 3: offset = 174; break;
        case 4: offset = 153; break;
        case 5: offset = 126; break;
        case 6: offset = 210; break;
        case 7: offset = 245; break;
        case 8: offset = 109; break;
        case 9: offset = 127; break;
        case 10: offset = 219; break;
        case 11: offset = 21; break;
        case 12: offset = 200; break;
        case 13: offset = 39; break;
        case 14: offset = 78; break;
        case 15: offset = 180; break;
        case 16: offset = 138; break;
        case 17: offset = 99; break;
        case 18: offset = 118; break;
        case 19: offset = 243; break;
        case 20: offset = 35; break;
        case 21: offset = 128; break;
        case 22: offset = 149; break;
        case 23: offset = 248; break;
        case 24: offset = 111; break;
        case 25: offset = 91; break;
        case 26: offset = 47; break;
        case 27: offset = 241; break;
        case 28: offset = 1; break;
        case 29: offset = 70; break;
        case 30: offset = 69; break;
        case 31: offset = 226; break;
        case 32: offset = 147; break;
        case 33: offset = 165; break;
        case 34: offset = 195; break;
        case 35: offset = 36; break;
        case 36: offset = 79; break;
        case 37: offset = 129; break;
        case 38: offset = 253; break;
        case 39: offset = 116; break;
        case 40: offset = 16; break;
        case 41: offset = 82; break;
        case 42: offset = 81; break;
        case 43: offset = 244; break;
        case 44: offset = 145; break;
        case 45: offset = 125; break;
        case 46: offset = 225; break;
        case 47: offset = 189; break;
        case 48: offset = 95; break;
        case 49: offset = 104; break;
        case 50: offset = 154; break;
        case 51: offset = 176; break;
        case 52: offset = 205; break;
        case 53: offset = 141; break;
        case 54: offset = 229; break;
        case 55: offset = 103; break;
        case 56: offset = 237; break;
        case 57: offset = 55; break;
        case 58: offset = 196; break;
        case 59: offset = 247; break;
        case 60: offset = 236; break;
        case 61: offset = 202; break;
        case 62: offset = 6; break;
        case 63: offset = 90; break;
        case 64: offset = 178; break;
        case 65: offset = 41; break;
        case 66: offset = 197; break;
        case 67: offset = 50; break;
        case 68: offset = 148; break;
        case 69: offset = 163; break;
        case 70: offset = 249; break;
        case 71: offset = 17; break;
        case 72: offset = 227; break;
        case 73: offset = 120; break;
        case 74: offset = 173; break;
        case 75: offset = 242; break;
        case 76: offset = 24; break;
        case 77: offset = 187; break;
        case 78: offset = 14; break;
        case 79: offset = 194; break;
        case 80: offset = 114; break;
        case 81: offset = 133; break;
        case 82: offset = 206; break;
        case 83: offset = 135; break;
        case 84: offset = 211; break;
        case 85: offset = 124; break;
        case 86: offset = 60; break;
        case 87: offset = 121; break;
        case 88: offset = 66; break;
        case 89: offset = 209; break;
        case 90: offset = 38; break;
        case 91: offset = 228; break;
        case 92: offset = 98; break;
        case 93: offset = 240; break;
        case 94: offset = 169; break;
        case 95: offset = 207; break;
        case 96: offset = 52; break;
        case 97: offset = 140; break;
        case 98: offset = 42; break;
        case 99: offset = 10; break;
        case 100: offset = 199; break;
        case 101: offset = 108; break;
        case 102: offset = 175; break;
        case 103: offset = 250; break;
        case 104: offset = 100; break;
        case 105: offset = 94; break;
        case 106: offset = 18; break;
        case 107: offset = 134; break;
        case 108: offset = 53; break;
        case 109: offset = 221; break;
        case 110: offset = 172; break;
        case 111: offset = 198; break;
        case 112: offset = 49; break;
        case 113: offset = 185; break;
        case 114: offset = 239; break;
        case 115: offset = 112; break;
        case 116: offset = 233; break;
        case 117: offset = 151; break;
        case 118: offset = 218; break;
        case 119: offset = 152; break;
        case 120: offset = 58; break;
        case 121: offset = 57; break;
        case 122: offset = 216; break;
        case 123: offset = 93; break;
        case 124: offset = 220; break;
        case 125: offset = 74; break;
        case 126: offset = 162; break;
        case 127: offset = 255; break;
        case 128: offset = 238; break;
        case 129: offset = 132; break;
        case 130: offset = 230; break;
        case 131: offset = 44; break;
        case 132: offset = 246; break;
        case 133: offset = 179; break;
        case 134: offset = 96; break;
        case 135: offset = 155; break;
        case 136: offset = 234; break;
        case 137: offset = 142; break;
        case 138: offset = 166; break;
        case 139: offset = 37; break;
        case 140: offset = 3; break;
        case 141: offset = 171; break;
        case 142: offset = 188; break;
        case 143: offset = 158; break;
        case 144: offset = 136; break;
        case 145: offset = 137; break;
        case 146: offset = 25; break;
        case 147: offset = 12; break;
        case 148: offset = 123; break;
        case 149: offset = 45; break;
        case 150: offset = 43; break;
        case 151: offset = 213; break;
        case 152: offset = 83; break;
        case 153: offset = 22; break;
        case 154: offset = 106; break;
        case 155: offset = 33; break;
        case 156: offset = 68; break;
        case 157: offset = 192; break;
        case 158: offset = 92; break;
        case 159: offset = 86; break;
        case 160: offset = 156; break;
        case 161: offset = 184; break;
        case 162: offset = 27; break;
        case 163: offset = 167; break;
        case 164: offset = 84; break;
        case 165: offset = 150; break;
        case 166: offset = 48; break;
        case 167: offset = 101; break;
        case 168: offset = 34; break;
        case 169: offset = 139; break;
        case 170: offset = 157; break;
        case 171: offset = 201; break;
        case 172: offset = 19; break;
        case 173: offset = 131; break;
        case 174: offset = 212; break;
        case 175: offset = 56; break;
        case 176: offset = 46; break;
        case 177: offset = 71; break;
        case 178: offset = 168; break;
        case 179: offset = 64; break;
        case 180: offset = 161; break;
        case 181: offset = 107; break;
        case 182: offset = 191; break;
        case 183: offset = 186; break;
        case 184: offset = 40; break;
        case 185: offset = 231; break;
        case 186: offset = 102; break;
        case 187: offset = 5; break;
        case 188: offset = 30; break;
        case 189: offset = 0; break;
        case 190: offset = 222; break;
        case 191: offset = 75; break;
        case 192: offset = 62; break;
        case 193: offset = 61; break;
        case 194: offset = 59; break;
        case 195: offset = 8; break;
        case 196: offset = 215; break;
        case 197: offset = 67; break;
        case 198: offset = 159; break;
        case 199: offset = 65; break;
        case 200: offset = 97; break;
        case 201: offset = 51; break;
        case 202: offset = 63; break;
        case 203: offset = 119; break;
        case 204: offset = 183; break;
        case 205: offset = 73; break;
        case 206: offset = 117; break;
        case 207: offset = 88; break;
        case 208: offset = 204; break;
        case 209: offset = 32; break;
        case 210: offset = 11; break;
        case 211: offset = 122; break;
        case 212: offset = 77; break;
        case 213: offset = 235; break;
        case 214: offset = 164; break;
        case 215: offset = 31; break;
        case 216: offset = 254; break;
        case 217: offset = 252; break;
        case 218: offset = 146; break;
        case 219: offset = 28; break;
        case 220: offset = 144; break;
        case 221: offset = 85; break;
        case 222: offset = 143; break;
        case 223: offset = 105; break;
        case 224: offset = 251; break;
        case 225: offset = 13; break;
        case 226: offset = 177; break;
        case 227: offset = 110; break;
        case 228: offset = 9; break;
        case 229: offset = 214; break;
        case 230: offset = 170; break;
        case 231: offset = 217; break;
        case 232: offset = 26; break;
        case 233: offset = 182; break;
        case 234: offset = 72; break;
        case 235: offset = 181; break;
        case 236: offset = 29; break;
        case 237: offset = 2; break;
        case 238: offset = 80; break;
        case 239: offset = 232; break;
        case 240: offset = 87; break;
        case 241: offset = 7; break;
        case 242: offset = 193; break;
        case 243: offset = 76; break;
        case 244: offset = 20; break;
        case 245: offset = 190; break;
        case 246: offset = 160; break;
        case 247: offset = 113; break;
        case 248: offset = 23; break;
        case 249: offset = 89; break;
        case 250: offset = 224; break;
        case 251: offset = 115; break;
        case 252: offset = 208; break;
        case 253: offset = 223; break;
        case 254: offset = 15; break;
        default: offset = 54; break;
      }
      int mixed = seed ^ key;
      int evenMask = (mixed & 0xff) - offset;
      if (evenMask < 0) {
        evenMask += 256;
      }
      int oddMask = ((mixed & 0xffff) >>> 8) - offset;
      if (oddMask < 0) {
        oddMask += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenMask);
          evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ oddMask);
          oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[i]) & 0xff;
        }
      }
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
