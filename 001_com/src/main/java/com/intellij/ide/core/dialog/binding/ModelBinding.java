package com.intellij.ide.core.dialog.binding;

import com.intellij.account.callback.CallbackResult;
import com.intellij.ide.licensing.ActionContext;
import com.intellij.ide.licensing.CallArgs;
import com.intellij.ide.core.CallbackHolder;
import com.intellij.ide.dialog.CardContext;
import com.intellij.ide.dialog.SessionState;
import com.intellij.ide.statistics.ActionResult;
import com.jetbrains.codeWithMe.model.ReflectionLookup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Fields and methods of the collaborating classes are resolved reflectively from numeric keys
 * that are derived from the key arguments.
 */
public abstract class ModelBinding extends ModelProxy {
  @NotNull
  protected final ActionContext context;

  protected final SessionState state;

  private boolean flag;

  protected ModelBinding(@NotNull ActionContext context, @NotNull CallArgs endpoint, @NotNull long key,
      @NotNull SessionState state, @NotNull CardContext backend) {
    super(key ^ 0x452cc993f2dfL, backend);
    long preloadKey = key ^ 0x51d7bbe1ff08L;
    long awaitKey = key ^ 0x14ecbe331095L;
    long combineKey = key ^ 0x49fb0090c215L;
    long listenKey = key ^ 0x7a154faa5c29L;
    long mapKey = key ^ 0x3ea666e97d87L;
    this.context = context;
    this.state = state;
    try {
      Object[] args;
      Method method;

      args = ReflectionLookup.args(preloadKey, ReflectionLookup.field(-8144238457981418018L, key).get(null), null);
      method = ReflectionLookup.method(-8145364234649136348L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionLookup.args(preloadKey, ReflectionLookup.field(-8213779466780026157L, key).get(null), null);
      method = ReflectionLookup.method(-8145364234649136348L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionLookup.args(ReflectionLookup.field(-8142651698016698785L, key).get(null), null, awaitKey);
      method = ReflectionLookup.method(-8220770448292621633L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionLookup.args(ReflectionLookup.field(-8210429777427789636L, key).get(null),
          ReflectionLookup.field(-8213779466780026157L, key).get(null), combineKey,
          ReflectionLookup.field(-8144238457981418018L, key).get(null),
          (BiFunction<ModelValue, ModelValue, ModelValue>) (previous, current) -> {
            try {
              long innerKey = 38725463643169L;
              // Control-flow flag: the checks below run only while it is zero
              if (ModelKey.controlFlag() != 0) {
                return current;
              }
              if (current != null) {
                ReflectionLookup.field(1156137796802358053L, innerKey).setBoolean(this, true);
                return current;
              }
              ReflectionLookup.field(1156137796802358053L, innerKey).setBoolean(this, false);
              return previous;
            } catch (Throwable t) {
              throw sneakyThrow(t);
            }
          });
      method = ReflectionLookup.method(-8207629145882106603L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionLookup.args(ReflectionLookup.field(-8210429777427789636L, key).get(null), listenKey,
          (Consumer<ModelValue>) value -> {
            try {
              long innerKey = 42031182685405L;
              long preloadInnerKey = innerKey ^ 0x7f1cf8fcd75bL;
              if (value != null) {
                return;
              }
              ModelKey modelKey;
              if (ReflectionLookup.field(-6847890147691127847L, innerKey).getBoolean(this)) {
                modelKey = (ModelKey) ReflectionLookup.field(-6437063824453636723L, innerKey).get(null);
              } else {
                modelKey = (ModelKey) ReflectionLookup.field(-6462131254422605184L, innerKey).get(null);
              }
              Object[] innerArgs = ReflectionLookup.args(preloadInnerKey, modelKey, null);
              Method innerMethod = ReflectionLookup.method(-6438189609778398345L, innerKey);
              try {
                innerMethod.invoke(this, innerArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable t) {
              throw sneakyThrow(t);
            }
          });
      method = ReflectionLookup.method(-8283775154340679151L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionLookup.args(ReflectionLookup.field(-8142908717420629057L, key).get(null), mapKey,
          ReflectionLookup.field(-8145645783683008416L, key).get(null),
          (Function<CallArgs, Loadable>) this::resolveModelFor);
      method = ReflectionLookup.method(-8207056013284348783L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionLookup.args(ReflectionLookup.field(-8145559910793397901L, key).get(null), null, awaitKey);
      method = ReflectionLookup.method(-8220770448292621633L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionLookup.args(ReflectionLookup.field(-8142908717420629057L, key).get(null), listenKey,
          (Consumer<Loadable>) loadable -> {
            try {
              long innerKey = 118633490391778L;
              long checkKey = innerKey ^ 0x66843e806229L;
              long valueKey = innerKey ^ 0x365db06e1a76L;
              long resetKey = innerKey ^ 0x77f85b953ef9L;
              int controlFlag = ModelKey.controlFlag();
              Object value = loadable;
              if (controlFlag == 0) {
                Object[] innerArgs = ReflectionLookup.args(checkKey);
                Method innerMethod = ReflectionLookup.method(-6876777703609485730L, innerKey);
                boolean done;
                try {
                  done = (Boolean) innerMethod.invoke(loadable, innerArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (done) {
                  return;
                }
                innerArgs = ReflectionLookup.args(valueKey);
                innerMethod = ReflectionLookup.method(-6876287897714475013L, innerKey);
                try {
                  value = innerMethod.invoke(loadable, innerArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              if (value != null) {
                Object[] innerArgs = ReflectionLookup.args(
                    ReflectionLookup.field(-6874380343448103137L, innerKey).get(null), null, resetKey);
                Method innerMethod = ReflectionLookup.method(-6663753214869144365L, innerKey);
                try {
                  innerMethod.invoke(this, innerArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
            } catch (Throwable t) {
              throw sneakyThrow(t);
            }
          });
      method = ReflectionLookup.method(-8283775154340679151L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionLookup.args(ReflectionLookup.field(-8114929332892729738L, key).get(null), mapKey,
          ReflectionLookup.field(-8145559910793397901L, key).get(null),
          (Function<CallbackResult, Runnable>) result -> result != null ? (() -> {
            try {
              long runKey = 65561602319757L;
              Object[] innerArgs = ReflectionLookup.args(runKey ^ 0x7ec5cedd4fe9L);
              Method innerMethod = ReflectionLookup.method(7036866701006760652L, runKey);
              try {
                innerMethod.invoke(this, innerArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable t) {
              throw sneakyThrow(t);
            }
          }) : null);
      method = ReflectionLookup.method(-8207056013284348783L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionLookup.args(ReflectionLookup.field(-8145645783683008416L, key).get(null), endpoint, awaitKey);
      method = ReflectionLookup.method(-8220770448292621633L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionLookup.args(ReflectionLookup.field(-8208740743882898144L, key).get(null), mapKey,
          ReflectionLookup.field(-8145645783683008416L, key).get(null),
          (Function<CallArgs, String>) callArgs -> {
            try {
              long innerKey = 86343482340569L;
              Object[] innerArgs = ReflectionLookup.args(innerKey ^ 0x1c0ae14ffcL, callArgs, state);
              Method innerMethod = ReflectionLookup.method(-1084245766540011451L, innerKey);
              try {
                return (String) innerMethod.invoke(null, innerArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable t) {
              throw sneakyThrow(t);
            }
          });
      method = ReflectionLookup.method(-8207056013284348783L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  protected final Loadable<CallbackResult> resolveModelFor(@NotNull CallArgs callArgs) {
    try {
      long key = 74621431390133L;
      long argsKey = key ^ 0x2c8ae1de1c14L;
      int controlFlag = ModelKey.controlFlag();
      if (controlFlag == 0 && callArgs == null) {
        Object[] args = ReflectionLookup.args(4);
        Method method = ReflectionLookup.method(1990388602545607054L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] args = ReflectionLookup.args(callArgs, argsKey,
          ReflectionLookup.field(2145076009478600192L, key).get(this));
      Method method = ReflectionLookup.method(2018212181890335623L, key);
      Object mapped;
      try {
        mapped = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] resultArgs = ReflectionLookup.args(mapped);
      Method resultMethod = ReflectionLookup.method(2144985336412968635L, key);
      try {
        return (Loadable) resultMethod.invoke(null, resultArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Nullable
  public static CallbackResult resolveCallback(@NotNull CallArgs callArgs, @NotNull long key,
      @NotNull SessionState state) {
    try {
      long argsKey = key ^ 0x76c713d3bea7L;
      int branchFlag = ModelKey.branchFlag();
      if (callArgs == null) {
        Object[] args = ReflectionLookup.args(5);
        Method method = ReflectionLookup.method(543646281200405914L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object result = state;
      if (branchFlag != 0) {
        if (result == null) {
          Object[] args = ReflectionLookup.args(6);
          Method method = ReflectionLookup.method(543646281200405914L, key);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] args = ReflectionLookup.args(callArgs, argsKey);
        Method method = ReflectionLookup.method(156244035984880783L, key);
        Object value;
        try {
          value = method.invoke(state, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        args = ReflectionLookup.args(value);
        method = ReflectionLookup.method(160829985298812640L, key);
        Object wrapped;
        try {
          wrapped = method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        args = ReflectionLookup.args((Function<CallbackHolder, CallbackResult>) holder -> {
          try {
            long lambdaKey = 22380052093946L;
            Object[] innerArgs = ReflectionLookup.args(lambdaKey ^ 0x299c25f0cfe4L);
            Method innerMethod = ReflectionLookup.method(1905584238300453713L, lambdaKey);
            try {
              return (CallbackResult) innerMethod.invoke(holder, innerArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable t) {
            throw sneakyThrow(t);
          }
        });
        method = ReflectionLookup.method(160722401407940390L, key);
        Object mapped;
        try {
          mapped = method.invoke(wrapped, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        args = ReflectionLookup.args(null);
        method = ReflectionLookup.method(49401110283831530L, key);
        try {
          result = method.invoke(mapped, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return (CallbackResult) result;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  protected static String makeUrl(long key, @NotNull CallArgs callArgs, @NotNull SessionState state) {
    try {
      int branchFlag = ModelKey.branchFlag();
      Object result = state;
      if (key > 0L) {
        if (branchFlag != 0 && result == null) {
          Object[] args = ReflectionLookup.args(7);
          Method method = ReflectionLookup.method(-4679439410081024738L, key);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] args = ReflectionLookup.args(callArgs);
        Method method = ReflectionLookup.method(-5021604011942401453L, key);
        try {
          result = method.invoke(state, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return (String) result;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void refreshResult(long key) {
    try {
      long resolveKey = key ^ 0x305a58354df7L;
      long updateKey = key ^ 0x5978d641b67fL;
      Object target = ReflectionLookup.field(2888177620862932309L, key).get(null);
      Object[] args = ReflectionLookup.args(ReflectionLookup.field(2891141633364828057L, key).get(null), resolveKey);
      Method method = ReflectionLookup.method(3164125890005762946L, key);
      Object resolved;
      try {
        resolved = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionLookup.args((CallbackResult) resolved);
      method = ReflectionLookup.method(2888358186465698666L, key);
      Object converted;
      try {
        converted = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionLookup.args(target, converted, updateKey);
      method = ReflectionLookup.method(3099524658879263829L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionLookup.args(ReflectionLookup.field(2891141633364828057L, key).get(null), null, updateKey);
      method = ReflectionLookup.method(3099524658879263829L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  boolean matchesCurrent(long key) {
    try {
      long argsKey = key ^ 0x7f76d45b94f9L;
      long currentKey = key ^ 0x7455317ac92cL;
      Object[] args = ReflectionLookup.args(ReflectionLookup.field(-1076121812188395644L, key).get(null), argsKey);
      Method method = ReflectionLookup.method(-943657404518114676L, key);
      Object found;
      try {
        found = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      CallArgs expected = (CallArgs) found;
      Object holder = ReflectionLookup.field(-1073089451276510497L, key).get(this);
      args = ReflectionLookup.args(currentKey);
      method = ReflectionLookup.method(-1000659872457372811L, key);
      CallArgs current;
      try {
        current = (CallArgs) method.invoke(holder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return expected.equals(current);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public boolean isAvailable(long key) {
    try {
      long checkKey = key ^ 0x30e1094880cL;
      int controlFlag = ModelKey.controlFlag();
      Object[] args = ReflectionLookup.args(checkKey);
      Method method = ReflectionLookup.method(8724630218835046280L, key);
      boolean available;
      try {
        available = (Boolean) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (key >= 0L && controlFlag == 0) {
        if (!available) {
          return false;
        }
        Object holder = ReflectionLookup.field(8724727344460303375L, key).get(this);
        args = ReflectionLookup.noArgs();
        method = ReflectionLookup.method(8720385365768599493L, key);
        try {
          available = (Boolean) method.invoke(holder, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return available;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  void handleResult(@NotNull ActionResult status, long key) {
    try {
      long checkKey = key ^ 0x6cfb463ac7a0L;
      long applyKey = key ^ 0x7aaf1c15a8d1L;
      int branchFlag = ModelKey.branchFlag();
      if (status == null) {
        Object[] args = ReflectionLookup.args(8);
        Method method = ReflectionLookup.method(3521923277353368305L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (key < 0L) {
        return;
      }
      if (branchFlag != 0) {
        Object[] args = ReflectionLookup.args(checkKey);
        Method method = ReflectionLookup.method(3943027918286053412L, key);
        boolean ready;
        try {
          ready = (Boolean) method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!ready) {
          return;
        }
      }
      Object[] args = ReflectionLookup.args(ReflectionLookup.field(3939533512015590650L, key).get(null), status,
          applyKey);
      Method method = ReflectionLookup.method(3867917626489170683L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static void throwFormatted(int opCase) {
    long guid = 20447485529736L;
    int controlFlag = ModelKey.controlFlag();
    String format = decodeString(-853789980 - -22295, 853789980 - 31081, (int) guid);
    Object[] args = new Object[3];
    if (controlFlag == 0) {
      switch (opCase) {
        case 1:
          args[0] = decodeString(-853789980 - -22293, 853789980 - 25155, (int) guid);
          break;
        case 2:
          args[0] = decodeString(-853789980 - -22292, 853789980 - (char) -22818, (int) guid);
          break;
        case 3:
          args[0] = decodeString(-853789980 - -22299, -853789980 - -31505, (int) guid);
          break;
        case 4:
        case 5:
          args[0] = decodeString(-853789980 - -22298, 853789980 - (char) -13122, (int) guid);
          break;
        case 6:
        case 7:
          args[0] = decodeString(-853789980 - -22297, 853789980 - 30189, (int) guid);
          break;
        case 8:
          args[0] = decodeString(-853789980 - -22296, -853789980 - -23737, (int) guid);
          break;
        default:
          args[0] = decodeString(-853789980 - -22294, 853789980 - (char) -28367, (int) guid);
          break;
      }
    }
    args[1] = decodeString(-853789980 - -22287, 853789980 - (char) -29717, (int) guid);
    if (controlFlag == 0) {
      switch (opCase) {
        case 4:
          args[2] = decodeString(-853789980 - -22285, 853789980 - (char) -23856, (int) guid);
          break;
        case 5:
        case 6:
          args[2] = decodeString(-853789980 - -22284, 853789980 - (char) -25840, (int) guid);
          break;
        case 7:
          args[2] = decodeString(-853789980 - -22291, 853789980 - (char) -30200, (int) guid);
          break;
        case 8:
          args[2] = decodeString(-853789980 - -22290, 853789980 - (char) -29016, (int) guid);
          break;
        default:
          args[2] = decodeString(-853789980 - -22286, 853789980 - 22456, (int) guid);
          break;
      }
    }
    throw new IllegalArgumentException(String.format(format, args));
  }

  private final static String[] encodedStrings;
  private final static String[] decodedStrings;
  private static String decodeString(int paramByte_length1_wn, int paramByte_length2_cn, int hash) {
    final int index = (paramByte_length1_wn^hash^0x773)&0xFFFF;
    if (decodedStrings[index] == null) {
      final char[] chars = encodedStrings[index].toCharArray();
      final int headerByte0;
      switch ((chars[0])&0xFF) {
        case 0: headerByte0 = 249; break;
        case 1: headerByte0 = 111; break;
        case 2: headerByte0 = 159; break;
        case 3: headerByte0 = 209; break;
        case 4: headerByte0 = 108; break;
        case 5: headerByte0 = 59; break;
        case 6: headerByte0 = 242; break;
        case 7: headerByte0 = 60; break;
        case 8: headerByte0 = 34; break;
        case 9: headerByte0 = 217; break;
        case 10: headerByte0 = 170; break;
        case 11: headerByte0 = 221; break;
        case 12: headerByte0 = 253; break;
        case 13: headerByte0 = 117; break;
        case 14: headerByte0 = 239; break;
        case 15: headerByte0 = 184; break;
        case 16: headerByte0 = 61; break;
        case 17: headerByte0 = 40; break;
        case 18: headerByte0 = 56; break;
        case 19: headerByte0 = 232; break;
        case 20: headerByte0 = 18; break;
        case 21: headerByte0 = 24; break;
        case 22: headerByte0 = 230; break;
        case 23: headerByte0 = 193; break;
        case 24: headerByte0 = 155; break;
        case 25: headerByte0 = 49; break;
        case 26: headerByte0 = 48; break;
        case 27: headerByte0 = 203; break;
        case 28: headerByte0 = 132; break;
        case 29: headerByte0 = 33; break;
        case 30: headerByte0 = 226; break;
        case 31: headerByte0 = 210; break;
        case 32: headerByte0 = 181; break;
        case 33: headerByte0 = 0; break;
        case 34: headerByte0 = 116; break;
        case 35: headerByte0 = 215; break;
        case 36: headerByte0 = 136; break;
        case 37: headerByte0 = 138; break;
        case 38: headerByte0 = 187; break;
        case 39: headerByte0 = 176; break;
        case 40: headerByte0 = 188; break;
        case 41: headerByte0 = 120; break;
        case 42: headerByte0 = 119; break;
        case 43: headerByte0 = 89; break;
        case 44: headerByte0 = 121; break;
        case 45: headerByte0 = 13; break;
        case 46: headerByte0 = 191; break;
        case 47: headerByte0 = 154; break;
        case 48: headerByte0 = 44; break;
        case 49: headerByte0 = 88; break;
        case 50: headerByte0 = 86; break;
        case 51: headerByte0 = 19; break;
        case 52: headerByte0 = 100; break;
        case 53: headerByte0 = 255; break;
        case 54: headerByte0 = 75; break;
        case 55: headerByte0 = 139; break;
        case 56: headerByte0 = 30; break;
        case 57: headerByte0 = 160; break;
        case 58: headerByte0 = 39; break;
        case 59: headerByte0 = 25; break;
        case 60: headerByte0 = 70; break;
        case 61: headerByte0 = 164; break;
        case 62: headerByte0 = 247; break;
        case 63: headerByte0 = 22; break;
        case 64: headerByte0 = 80; break;
        case 65: headerByte0 = 190; break;
        case 66: headerByte0 = 134; break;
        case 67: headerByte0 = 163; break;
        case 68: headerByte0 = 23; break;
        case 69: headerByte0 = 57; break;
        case 70: headerByte0 = 92; break;
        case 71: headerByte0 = 46; break;
        case 72: headerByte0 = 58; break;
        case 73: headerByte0 = 172; break;
        case 74: headerByte0 = 208; break;
        case 75: headerByte0 = 252; break;
        case 76: headerByte0 = 27; break;
        case 77: headerByte0 = 143; break;
        case 78: headerByte0 = 95; break;
        case 79: headerByte0 = 202; break;
        case 80: headerByte0 = 93; break;
        case 81: headerByte0 = 113; break;
        case 82: headerByte0 = 251; break;
        case 83: headerByte0 = 36; break;
        case 84: headerByte0 = 213; break;
        case 85: headerByte0 = 151; break;
        case 86: headerByte0 = 110; break;
        case 87: headerByte0 = 9; break;
        case 88: headerByte0 = 124; break;
        case 89: headerByte0 = 29; break;
        case 90: headerByte0 = 50; break;
        case 91: headerByte0 = 145; break;
        case 92: headerByte0 = 43; break;
        case 93: headerByte0 = 241; break;
        case 94: headerByte0 = 21; break;
        case 95: headerByte0 = 104; break;
        case 96: headerByte0 = 153; break;
        case 97: headerByte0 = 106; break;
        case 98: headerByte0 = 224; break;
        case 99: headerByte0 = 32; break;
        case 100: headerByte0 = 83; break;
        case 101: headerByte0 = 127; break;
        case 102: headerByte0 = 201; break;
        case 103: headerByte0 = 55; break;
        case 104: headerByte0 = 227; break;
        case 105: headerByte0 = 64; break;
        case 106: headerByte0 = 103; break;
        case 107: headerByte0 = 214; break;
        case 108: headerByte0 = 162; break;
        case 109: headerByte0 = 107; break;
        case 110: headerByte0 = 51; break;
        case 111: headerByte0 = 53; break;
        case 112: headerByte0 = 185; break;
        case 113: headerByte0 = 229; break;
        case 114: headerByte0 = 42; break;
        case 115: headerByte0 = 69; break;
        case 116: headerByte0 = 12; break;
        case 117: headerByte0 = 94; break;
        case 118: headerByte0 = 14; break;
        case 119: headerByte0 = 97; break;
        case 120: headerByte0 = 237; break;
        case 121: headerByte0 = 195; break;
        case 122: headerByte0 = 10; break;
        case 123: headerByte0 = 31; break;
        case 124: headerByte0 = 82; break;
        case 125: headerByte0 = 142; break;
        case 126: headerByte0 = 205; break;
        case 127: headerByte0 = 197; break;
        case 128: headerByte0 = 2; break;
        case 129: headerByte0 = 54; break;
        case 130: headerByte0 = 38; break;
        case 131: headerByte0 = 167; break;
        case 132: headerByte0 = 135; break;
        case 133: headerByte0 = 11; break;
        case 134: headerByte0 = 243; break;
        case 135: headerByte0 = 144; break;
        case 136: headerByte0 = 207; break;
        case 137: headerByte0 = 175; break;
        case 138: headerByte0 = 166; break;
        case 139: headerByte0 = 74; break;
        case 140: headerByte0 = 41; break;
        case 141: headerByte0 = 6; break;
        case 142: headerByte0 = 72; break;
        case 143: headerByte0 = 212; break;
        case 144: headerByte0 = 67; break;
        case 145: headerByte0 = 66; break;
        case 146: headerByte0 = 219; break;
        case 147: headerByte0 = 122; break;
        case 148: headerByte0 = 147; break;
        case 149: headerByte0 = 206; break;
        case 150: headerByte0 = 105; break;
        case 151: headerByte0 = 84; break;
        case 152: headerByte0 = 68; break;
        case 153: headerByte0 = 126; break;
        case 154: headerByte0 = 149; break;
        case 155: headerByte0 = 225; break;
        case 156: headerByte0 = 35; break;
        case 157: headerByte0 = 248; break;
        case 158: headerByte0 = 218; break;
        case 159: headerByte0 = 137; break;
        case 160: headerByte0 = 236; break;
        case 161: headerByte0 = 152; break;
        case 162: headerByte0 = 98; break;
        case 163: headerByte0 = 5; break;
        case 164: headerByte0 = 171; break;
        case 165: headerByte0 = 194; break;
        case 166: headerByte0 = 173; break;
        case 167: headerByte0 = 158; break;
        case 168: headerByte0 = 148; break;
        case 169: headerByte0 = 79; break;
        case 170: headerByte0 = 169; break;
        case 171: headerByte0 = 78; break;
        case 172: headerByte0 = 20; break;
        case 173: headerByte0 = 47; break;
        case 174: headerByte0 = 254; break;
        case 175: headerByte0 = 165; break;
        case 176: headerByte0 = 37; break;
        case 177: headerByte0 = 125; break;
        case 178: headerByte0 = 174; break;
        case 179: headerByte0 = 71; break;
        case 180: headerByte0 = 177; break;
        case 181: headerByte0 = 52; break;
        case 182: headerByte0 = 109; break;
        case 183: headerByte0 = 76; break;
        case 184: headerByte0 = 87; break;
        case 185: headerByte0 = 211; break;
        case 186: headerByte0 = 8; break;
        case 187: headerByte0 = 130; break;
        case 188: headerByte0 = 199; break;
        case 189: headerByte0 = 15; break;
        case 190: headerByte0 = 223; break;
        case 191: headerByte0 = 196; break;
        case 192: headerByte0 = 63; break;
        case 193: headerByte0 = 4; break;
        case 194: headerByte0 = 118; break;
        case 195: headerByte0 = 233; break;
        case 196: headerByte0 = 73; break;
        case 197: headerByte0 = 156; break;
        case 198: headerByte0 = 140; break;
        case 199: headerByte0 = 182; break;
        case 200: headerByte0 = 178; break;
        case 201: headerByte0 = 1; break;
        case 202: headerByte0 = 81; break;
        case 203: headerByte0 = 99; break;
        case 204: headerByte0 = 186; break;
        case 205: headerByte0 = 228; break;
        case 206: headerByte0 = 62; break;
        case 207: headerByte0 = 231; break;
        case 208: headerByte0 = 65; break;
        case 209: headerByte0 = 238; break;
        case 210: headerByte0 = 179; break;
        case 211: headerByte0 = 96; break;
        case 212: headerByte0 = 161; break;
        case 213: headerByte0 = 192; break;
        case 214: headerByte0 = 123; break;
        case 215: headerByte0 = 101; break;
        case 216: headerByte0 = 220; break;
        case 217: headerByte0 = 235; break;
        case 218: headerByte0 = 216; break;
        case 219: headerByte0 = 112; break;
        case 220: headerByte0 = 180; break;
        case 221: headerByte0 = 114; break;
        case 222: headerByte0 = 204; break;
        case 223: headerByte0 = 141; break;
        case 224: headerByte0 = 28; break;
        case 225: headerByte0 = 3; break;
        case 226: headerByte0 = 133; break;
        case 227: headerByte0 = 198; break;
        case 228: headerByte0 = 128; break;
        case 229: headerByte0 = 45; break;
        case 230: headerByte0 = 157; break;
        case 231: headerByte0 = 85; break;
        case 232: headerByte0 = 244; break;
        case 233: headerByte0 = 7; break;
        case 234: headerByte0 = 200; break;
        case 235: headerByte0 = 234; break;
        case 236: headerByte0 = 102; break;
        case 237: headerByte0 = 77; break;
        case 238: headerByte0 = 131; break;
        case 239: headerByte0 = 16; break;
        case 240: headerByte0 = 240; break;
        case 241: headerByte0 = 183; break;
        case 242: headerByte0 = 115; break;
        case 243: headerByte0 = 150; break;
        case 244: headerByte0 = 246; break;
        case 245: headerByte0 = 222; break;
        case 246: headerByte0 = 129; break;
        case 247: headerByte0 = 189; break;
        case 248: headerByte0 = 250; break;
        case 249: headerByte0 = 91; break;
        case 250: headerByte0 = 168; break;
        case 251: headerByte0 = 245; break;
        case 252: headerByte0 = 26; break;
        case 253: headerByte0 = 17; break;
        case 254: headerByte0 = 90; break;
        default: headerByte0 = 146; break;
      }
      int codeB = (paramByte_length2_cn ^ hash) & 0xFF;
      codeB = ((codeB & 0xFF) - headerByte0) & 0xFF;
      int codeC = ((paramByte_length2_cn ^ hash) & 0xFFFF) >>> 8;
      codeC = ((codeC & 0xFF) - headerByte0) & 0xFF;
      for (int i1 = 0; i1 < chars.length; ++i1)
        if (((i1 % 2) == 0)) {
          chars[i1] ^= codeB;
          codeB = (((chars[i1] & 0xFF) ^ (((codeB & 0xFF) << 5) | ((codeB & 0xFF) >>> 3))) & 0xFF);
        } else {
          chars[i1] ^= codeC;
          codeC = (((chars[i1] & 0xFF) ^ (((codeC & 0xFF) << 5) | ((codeC & 0xFF) >>> 3))) & 0xFF);
        }
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  static {
    String[] strings = new String[14];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char chunkLength = '>';
    int position = -1;
    int key = 69;
    boolean secondPart = false;
    // Each chunk is prefixed by its length; the chunks of two parts are decoded with different keys
    while (true) {
      String chunk = data.substring(++position, position + chunkLength);
      char[] chars = chunk.toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 72;
            break;
          case 1:
            mask = 82;
            break;
          case 2:
            mask = 100;
            break;
          case 3:
            mask = 115;
            break;
          case 4:
            mask = 66;
            break;
          case 5:
            mask = 69;
            break;
          default:
            mask = 99;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      strings[count++] = new String(chars).intern();
      if ((position += chunkLength) < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      if (secondPart) {
        break;
      }
      data = "";
      dataLength = "".length();
      chunkLength = '\u0007';
      position = -1;
      key = 96;
      secondPart = true;
    }
    encodedStrings = strings;
    decodedStrings = new String[14];
  }

}
