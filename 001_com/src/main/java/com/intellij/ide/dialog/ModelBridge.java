/*
 * Answers a set of checks and lookups about the running IDE (visible frames, startup state,
 * application readiness, plugin descriptors, a title string) by calling methods and fields that
 * ReflectionLookup resolves from pairs of long identifiers, always going through the private call
 * helper. A static initializer builds a masked string table once, and decodeString turns an entry
 * of it into text on first use and caches it in a second table. Most methods read Gate.getCache()
 * into a local and choose a branch by whether that array is null and by the sign of the long key
 * passed in. The same key is XORed with per-method constants to form the extra key arguments
 * handed to the invoked methods. Null arguments and null results are passed with a small integer
 * index (0 to 23) to a reflectively found method, and fail's switches group the indexes from 1 to
 * 23 into argument and state messages.
 */
package com.intellij.ide.dialog;

import com.intellij.account.callback.CallbackResult;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManager;
import com.intellij.ide.licensing.CallArgs;
import com.intellij.ide.licensing.Endpoint;
import com.intellij.ide.remote.Token;
import com.intellij.ide.statistics.EventDescriptor;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.platform.ide.bootstrap.StartupUtil;
import com.intellij.util.containers.ContainerUtil;

import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import kotlinx.coroutines.CompletableDeferred;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.Unmodifiable;

import static com.jetbrains.codeWithMe.model.ReflectionLookup.emptyArgs;
import static com.jetbrains.codeWithMe.model.ReflectionLookup.findField;
import static com.jetbrains.codeWithMe.model.ReflectionLookup.findMethod;
import static com.jetbrains.codeWithMe.model.ReflectionLookup.pack;

/**
 * Every member is static, so the class only groups behaviour. model is assigned once in the static
 * initializer and then shared by all callers.
 */
public final class ModelBridge {
  /**
   * Set from the result of a reflectively found static method. If that call or the cast fails,
   * class initialization fails and no member of the class can be used.
   */
  @NotNull
  public static final CallArgs model;
  /**
   * Masked strings built by the static initializer. decodeString reads entries from this table by
   * index and never writes to it.
   */
  private static final String[] codeCover;
  /**
   * Lazy cache that matches codeCover slot for slot. A null slot means that entry has not been
   * decoded yet, and a filled slot is returned as is.
   */
  private static final String[] codeCache;

  // Unmasks the string table, then resolves the shared instance reflectively.
  static {
    try {
      // Every derived value in the initializer comes from this base key: key1 through XOR, and
      // each decodeString key through a cast to int.
      long key = 137295257361606L;
      long key1 = key ^ 0x11c423321de0L;
      // Sized to hold every chunk of both blobs. decodeString indexes this table, so any index it
      // computes must fall below 26.
      String[] decoded = new String[26];
      int count = 0;
      String blob = "";
      int blobLength = ""
          .length();
      // The first chunk's length is fixed here. Each later length is read as a char from the blob,
      // at the position just before that chunk.
      int chunkLength = 4;
      int position = -1;
      // The first blob is unmasked with 84 and the second with 99. unmask combines this value with
      // its own per-position salt.
      int mask = 84;
      boolean firstBlob = true;
      // Walks the first blob and then the second. It leaves only through the break once the second
      // blob is used up.
      while (true) {
        // The pre-increment skips the length char, or lands on 0 for the very first chunk, because
        // position starts at -1.
        position++;
        decoded[count++] = unmask(blob.substring(position, position + chunkLength), mask);
        // Moves past the chunk just read. If data remains, the char there is the next chunk's
        // length and the loop goes on.
        if ((position += chunkLength) < blobLength) {
          chunkLength = blob.charAt(position);
          continue;
        }
        // When the current blob is exhausted, the loop stops if the second blob is done, or
        // otherwise resets its state for the second blob.
        if (!firstBlob) {
          break;
        }
        firstBlob = false;
        blob = "";
        blobLength = ""
            .length();
        // The second blob has its own first-chunk length, start position and mask. These must be
        // reset together, or its chunks would be cut or unmasked wrongly.
        chunkLength = 24;
        position = -1;
        mask = 99;
      }
      // The static final table is assigned only after both blobs are fully read, so the class
      // never holds a partly filled table.
      codeCover = decoded;
      codeCache = new String[26];
      Object[] args = pack(key1,
          decodeString(1962248970 - (char) -23418, 1962248970 - (char) -23529, (int) key),
          decodeString(1962248970 - (char) -23425, 1962248970 - (char) -28435, (int) key));
      // Invoked on a null target, so the resolved method must be static. Its result must be a
      // CallArgs, or the cast throws and initialization fails.
      model = (CallArgs) call(null, args, findMethod(6782405243871869955L, key));
    } catch (Throwable t) {
      // Rethrows the original throwable unwrapped. The throw keyword only satisfies the compiler,
      // because sneakyThrow never returns normally.
      throw sneakyThrow(t);
    }
  }

  /**
   * XORs each char with mask ^ salt, where the salt cycles through seven fixed values by position.
   * For example, index 8 gives 8 % 7 = 1, so salt 89, and with mask 84 the char is XORed with 84 ^
   * 89 = 13.
   */
  private static String unmask(String chunk, int mask) {
    char[] chars = chunk.toCharArray();
    int index = 0;
    // The body runs before the length test, so the chunk must hold at least one char, or chars[0]
    // is out of bounds.
    do {
      int salt;
      switch (index % 7) {
        case 0:
          salt = 49;
          break;
        case 1:
          salt = 89;
          break;
        case 2:
          salt = 113;
          break;
        case 3:
          salt = 82;
          break;
        case 4:
          salt = 31;
          break;
        case 5:
          salt = 29;
          break;
        default:
          salt = 100;
          break;
      }
      chars[index] = (char) (chars[index] ^ (mask ^ salt));
      index++;
    } while (index < chars.length);
    // Interning makes equal unmasked chunks share one String instance.
    return new String(chars).intern();
  }

  /**
   * The session step in the finally block runs even when choosing or running the handler throws.
   * Any exception from either part reaches the caller unwrapped.
   */
  public static void start(long key, Transport transport) {
    try {
      // Each derived key goes to a different invoked method. key1 is used twice, for the first
      // call and again for the session lookup in finally.
      long key1 = key ^ 0x2579a0c0e41bL;
      long key2 = key ^ 0x1e2e5a46ffe7L;
      long key3 = key ^ 0xfed9d1273bfL;
      // The result is discarded, and the identical call is made again in finally to obtain the
      // object that receives the key3 call.
      call(null, pack(key1), findMethod(-8483216596573535218L, key));
      try {
        String expected = decodeString(-563469930 - -4093, -563469930 - 2224, (int) key);
        Object[] args = pack(decodeString(-563469930 - -4092, 563469930 - 5601, (int) key));
        String name = (String) call(null, args, findMethod(-8512570985503438551L, key));
        // equalsIgnoreCase returns false for a null name, so a null lookup result selects
        // RemoteHandler, and only a case-insensitive match selects LocalHandler.
        Object handler = expected.equalsIgnoreCase(name) ? new LocalHandler() : new RemoteHandler();
        // Both handler types must expose the method this id resolves to, since the same Method is
        // invoked on whichever instance was built.
        call(handler, pack(transport, key2), findMethod(-8574686019045143705L, key));
      } finally {
        Object session = call(null, pack(key1), findMethod(-8483216596573535218L, key));
        call(session, pack(key3), findMethod(-8485495153382686638L, key));
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Scans every AWT window the application owns and returns true at the first one that is both a
   * Frame and visible. An empty window array gives false.
   */
  public static boolean hasVisibleFrame(long key) {
    Window[] windows = Window.getWindows();
    Token[] state = Gate.getCache();
    int i = 0;
    while (i < windows.length) {
      Window window = windows[i];
      if (key > 0L && state != null) {
        if (window instanceof Frame && window.isVisible()) {
          return true;
        }
        i++;
      }
      // With a null cache the loop exits after its first pass without checking any window, so the
      // result is false.
      if (state == null) {
        break;
      }
    }
    return false;
  }

  /**
   * With a non-negative key, a non-null cache and no initialStart deferred, the method returns
   * false. Otherwise the deferred's completion flag is returned as is when the cache is null, and
   * negated when it is not.
   */
  public static boolean isStartupCompleted(long key) {
    Token[] state = Gate.getCache();
    CompletableDeferred initialStart = StartupUtil.isInitialStart;
    if (key >= 0L && state != null && initialStart == null) {
      return false;
    }
    boolean completed = initialStart.isCompleted();
    if (state == null) {
      return completed;
    }
    return !completed;
  }

  /**
   * Compares by reference, not with equals. With a positive key the candidate is compared against
   * a static field read through reflection. With any other key it is compared against the cache
   * array itself.
   */
  public static boolean isCurrentModel(@NotNull long key, @NotNull CallArgs candidate) {
    try {
      Token[] state = Gate.getCache();
      Object current = state;
      if (key > 0L) {
        if (state != null && candidate == null) {
          // A null candidate is reported with index 0 only when the key is positive and the cache
          // is non-null. Execution then continues if the reporting call returns.
          call(null, pack(0), findMethod(7544813705546963094L, key));
        }
        current = findField(7545803945517601255L, key).get(null);
      }
      return candidate == (CallArgs) current;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * A case-insensitive name match decides on its own when the cache is null, and it is enough for
   * true otherwise. Without a match, a reflective check on args, key1 and transport gives the
   * answer.
   */
  public static boolean isApplicable(@NotNull CallArgs args, @NotNull Transport transport, long key) {
    try {
      long key1 = key ^ 0x502e088bba1bL;
      Token[] state = Gate.getCache();
      if (args == null) {
        // Null args are reported with index 1 and null transport with index 2, and fail groups
        // both with the argument errors.
        call(null, pack(1), findMethod(1058058962976800396L, key));
      }
      if (key >= 0L && transport == null) {
        call(null, pack(2), findMethod(1058058962976800396L, key));
      }
      String expected = decodeString(1394584800 + 2399, 1394584800 + 5268, (int) key);
      Object[] lookup = pack(decodeString(1394584800 + 2398, 1394584800 - 265, (int) key));
      String name = (String) call(null, lookup, findMethod(1041282835332255367L, key));
      boolean matches = expected.equalsIgnoreCase(name);
      if (state == null) {
        return matches;
      }
      if (matches) {
        return true;
      }
      // The invoked method must return a non-null Boolean. A null result would throw
      // NullPointerException when unboxed.
      boolean applicable = (Boolean) call(null, pack(args, key1, transport), findMethod(1002353497128950294L, key));
      return applicable;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Fetches a second CallArgs from transport and compares it to args with equals. With a positive
   * key and a non-null cache, equal values give false, and unequal ones give the negated result of
   * a further check. With a null cache the raw equals result is returned.
   */
  public static boolean checkEquality(@NotNull CallArgs args, @NotNull long key, @NotNull Transport transport) {
    try {
      long key1 = key ^ 0x3f5217a68c25L;
      long key2 = key ^ 0x2975d3a5cd1dL;
      Token[] state = Gate.getCache();
      if (args == null) {
        // Indexes 3 and 4 report null args and a null transport, the latter only for a positive
        // key.
        call(null, pack(3), findMethod(-5425241973463333737L, key));
      }
      if (key > 0L && transport == null) {
        call(null, pack(4), findMethod(-5425241973463333737L, key));
      }
      CallArgs other = (CallArgs) call(transport, pack(key1), findMethod(-5254088730906685828L, key));
      // args is dereferenced here. If the index 3 reporting call returned instead of throwing, a
      // null args would throw NullPointerException at this point.
      boolean result = args.equals(other);
      if (key > 0L && state != null) {
        if (result) {
          return false;
        }
        result = (Boolean) call(transport, pack(key2, args), findMethod(-5424217137378656820L, key));
      }
      if (state == null) {
        return result;
      }
      return !result;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Resolves an Endpoint from transport using args and key1, then returns that endpoint's Boolean
   * check made with key2. With a positive key and a non-null cache, a null endpoint short-circuits
   * to false.
   */
  public static boolean isSupported(@NotNull CallArgs args, @NotNull long key, @NotNull Transport transport) {
    try {
      long key1 = key ^ 0x7ef116c1f84dL;
      long key2 = key ^ 0x4323c673a2b3L;
      Token[] state = Gate.getCache();
      if (args == null) {
        call(null, pack(5), findMethod(5160435810052552639L, key));
      }
      // For a negative key, the argument array passed to the lookup is the cache array itself
      // rather than a packed (args, key1) pair.
      Object[] lookupArgs = state;
      if (key >= 0L) {
        if (state != null && transport == null) {
          // Null transport is reported with index 6 only when the key is non-negative and the
          // cache is non-null. Null args use index 5 under any key.
          call(null, pack(6), findMethod(5160435810052552639L, key));
        }
        lookupArgs = pack(args, key1);
      }
      Endpoint endpoint = (Endpoint) call(transport, lookupArgs, findMethod(4954275327954432613L, key));
      Object[] checkArgs = state;
      if (key > 0L) {
        if (state != null && endpoint == null) {
          return false;
        }
        checkArgs = pack(key2);
      }
      return (Boolean) call(endpoint, checkArgs, findMethod(4936789406660291213L, key));
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  static EventDescriptor getInstance(@NotNull Transport transport, long key) {
    try {
      long key1 = key ^ 0x6cba6702339aL;
      long key2 = key ^ 0xb35012bb4daL;
      long key3 = key ^ 0x6471c021bb25L;
      long key4 = key ^ 0x2f603231ddc2L;
      long key5 = key ^ 0x5ea6ee9328f3L;
      long key6 = key ^ 0x6bb330bcf0fL;
      long key7 = key ^ 0x16531994f3daL;
      long key8 = key ^ 0x71aa78b1595bL;
      long key9 = key ^ 0x6a3ea0621757L;
      Token[] state = Gate.getCache();
      if (state != null && transport == null) {
        // Index 7 marks a null transport. It sits in fail's argument group, while every index from
        // 8 on here is a state error.
        call(null, pack(7), findMethod(795721801249946408L, key));
      }
      CallArgs args = (CallArgs) call(transport, pack(key1), findMethod(624568554406556099L, key));
      Object found = args;
      if (key > 0L) {
        if (args == null) {
          // A null CallArgs from transport ends the walk early, with the field value reported
          // under index 8 if it is null.
          return nonNullResult(findField(795860809767968817L, key).get(null), 8, key);
        }
        found = call(transport, pack(args, key2), findMethod(600785168149446386L, key));
      }
      Endpoint endpoint = (Endpoint) found;
      if (key >= 0L && state != null && endpoint == null) {
        return nonNullResult(findField(795860809767968817L, key).get(null), 9, key);
      }
      Object[] resultArgs = state;
      if (key > 0L) {
        // A true endpoint check under key3 returns a different field from the null cases, under
        // index 10.
        if (state != null && (Boolean) call(endpoint, pack(key3), findMethod(579953785336778644L, key))) {
          return nonNullResult(findField(795875978558898695L, key).get(null), 10, key);
        }
        resultArgs = pack(key4);
      }
      CallbackResult callbackResult = (CallbackResult) call(endpoint, resultArgs, findMethod(601221997543442807L, key));
      Object[] checkArgs = state;
      if (key > 0L) {
        if (state != null && callbackResult == null) {
          return nonNullResult(findField(795860809767968817L, key).get(null), 11, key);
        }
        checkArgs = pack(key5);
      }
      // With a null cache, every later flag block is skipped, so only this first flag chooses
      // between the index 16 field and the fallback.
      boolean flag = (Boolean) call(callbackResult, checkArgs, findMethod(834081170982100507L, key));
      // The conditions differ in order: the first block needs a non-negative key, the next two a
      // positive one, and the last only a non-null cache. Which checks run therefore depends on
      // both the key and the cache.
      if (key >= 0L && state != null) {
        if (flag) {
          return nonNullResult(findField(796004145562535593L, key).get(null), 12, key);
        }
        flag = (Boolean) call(callbackResult, pack(key6), findMethod(833941557991720270L, key));
      }
      if (key > 0L && state != null) {
        if (flag) {
          return nonNullResult(findField(793923692410548134L, key).get(null), 13, key);
        }
        flag = (Boolean) call(callbackResult, pack(key7), findMethod(834050073144534310L, key));
      }
      if (key > 0L && state != null) {
        if (flag) {
          return nonNullResult(findField(793875247366472454L, key).get(null), 14, key);
        }
        flag = (Boolean) call(callbackResult, pack(key8), findMethod(833472355772956604L, key));
      }
      if (state != null) {
        if (flag) {
          return nonNullResult(findField(794004136249307250L, key).get(null), 15, key);
        }
        flag = (Boolean) call(callbackResult, pack(key9), findMethod(834184188110755844L, key));
      }
      if (flag) {
        return nonNullResult(findField(794107004718062159L, key).get(null), 16, key);
      }
      // Reached only when every flag check that ran came out false. A null fallback is reported
      // with index 17 for a non-negative key.
      EventDescriptor fallback = (EventDescriptor) findField(793785902247584580L, key).get(null);
      if (key >= 0L && fallback == null) {
        call(null, pack(17), findMethod(795721801249946408L, key));
      }
      return fallback;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Reports a null result of getInstance before handing it back.
  private static EventDescriptor nonNullResult(Object value, int index, long key) throws Throwable {
    // The cast throws ClassCastException if the field holds something other than an
    // EventDescriptor. Null passes the cast and goes to the reporting call.
    EventDescriptor result = (EventDescriptor) value;
    if (result == null) {
      call(null, pack(index), findMethod(795721801249946408L, key));
    }
    return result;
  }

  /**
   * Asks the Application a reflective no-argument Boolean question. With a null cache that answer
   * is returned as is. Otherwise a not-ready answer gives true, and a ready one defers to a count
   * lookup, with any non-zero count meaning true.
   */
  public static boolean isAppRunning(long key) {
    try {
      long key1 = key ^ 0x16cd9204d2eaL;
      Token[] state = Gate.getCache();
      // getApplication is used as the target of an instance method call, so this must run after
      // the application object exists.
      Application application = ApplicationManager.getApplication();
      Object[] args = emptyArgs();
      boolean ready = ((Boolean) call(application, args, findMethod(7482742020025387020L, key))).booleanValue();
      if (state == null) {
        return ready;
      }
      if (!ready) {
        return true;
      }
      int count = (Integer) call(null, pack(key1), findMethod(7269805523161190988L, key));
      return count != 0;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Null args are reported with index 18. Then an object from one static lookup, together with
   * key2 and args, is passed to a second static method whose Boolean result is returned.
   */
  public static boolean tryRegister(@NotNull long key, @NotNull CallArgs args) {
    try {
      long key1 = key ^ 0xfc8c0fed703L;
      long key2 = key ^ 0x26c6fe4de3b7L;
      if (args == null) {
        call(null, pack(18), findMethod(-2474855687085511291L, key));
      }
      Object arg = call(null, pack(key1), findMethod(-2448372329223490980L, key));
      return (Boolean) call(null, pack(arg, key2, args), findMethod(-2450809313775510056L, key));
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * The first answer comes from args under key1. With a null cache it is returned directly.
   * Otherwise true is returned only when the token exists, for a non-negative key, and its own
   * check under key2 is false.
   */
  public static boolean canAttach(@Nullable Token token, @NotNull long key, @NotNull CallArgs args) {
    try {
      long key1 = key ^ 0x4be86ed7e446L;
      long key2 = key ^ 0x79f529aac3a3L;
      Token[] state = Gate.getCache();
      if (state != null && args == null) {
        call(null, pack(19), findMethod(4472264763914866226L, key));
      }
      boolean available = (Boolean) call(args, pack(key1), findMethod(4476450253056283572L, key));
      if (state == null) {
        return available;
      }
      if (!available) {
        return false;
      }
      Object[] checkArgs = state;
      if (key >= 0L) {
        // A missing token counts as not attachable for non-negative keys. For negative keys the
        // token is used as the call target even when null.
        if (token == null) {
          return false;
        }
        checkArgs = pack(key2);
      }
      boolean attached = (Boolean) call(token, checkArgs, findMethod(4417153034830735962L, key));
      return !attached;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Nls
  @NotNull
  static String buildTitle(@NotNull long key, @NotNull Transport transport) {
    try {
      long key1 = key ^ 0x4d60442a97adL;
      long key2 = key ^ 0x6214802536b8L;
      Token[] state = Gate.getCache();
      Object value = transport;
      if (state != null) {
        if (transport == null) {
          call(null, pack(20), findMethod(-5819256442017685729L, key));
        }
        Object source = call(transport, pack(key1), findMethod(-6008426354039548428L, key));
        Object wrapped = call(null, pack(source), findMethod(-6020962864642711382L, key));
        // The lambda uses its own fixed key instead of the caller's key, because the caller's
        // parameter is not passed into it. Checked exceptions leave the lambda through
        // sneakyThrow.
        Object mapped = call(wrapped, pack((Function<CallArgs, String>) item -> {
          try {
            long itemKey = 91349207873198L;
            return (String) call(transport, pack(item), findMethod(-593155400810076200L, itemKey));
          } catch (Throwable t) {
            throw sneakyThrow(t);
          }
        }), findMethod(-6020930054122464916L, key));
        // The Supplier yields the version name from ApplicationInfoImpl's shadow instance. It is
        // handed to the invoked method together with the mapped object.
        value = call(mapped, pack((Supplier<String>) () -> ApplicationInfoImpl.getShadowInstance()
            .getVersionName()), findMethod(-5819741599993958640L, key));
      }
      String title = (String) value;
      // size starts as a flag: 1 when the title is null or only whitespace, 0 otherwise. It
      // becomes the real length only later, under a non-null cache.
      int size = StringUtil.isEmptyOrSpaces(title) ? 1 : 0;
      if (state != null) {
        if (size != 0) {
          String fallback = decodeString(135788520 + 8130, 135788520 + 15634, (int) key);
          if (key <= 0L) {
            return fallback;
          }
          // The decoded fallback goes through the same formatting call as the main path, with an
          // empty argument array, and a null result is reported with index 21.
          fallback = (String) call(null, pack(fallback, key2, new Object[0]), findMethod(-6014362441470086721L, key));
          if (fallback != null) {
            return fallback;
          }
          call(null, pack(21), findMethod(-5819256442017685729L, key));
          return fallback;
        }
        // Negative keys return the title untouched once it is known to be non-blank, which skips
        // truncation and formatting.
        if (key < 0L) {
          if (title != null) {
            return title;
          }
          call(null, pack(22), findMethod(-5819256442017685729L, key));
          return title;
        }
        size = title.length();
      }
      // The cut happens only above 25 characters. A 26-character title becomes its first 24
      // characters plus the suffix, while a 25-character title stays whole.
      int limit = 25;
      if (key > 0L) {
        // Long names are cut to 24 characters plus a suffix.
        if (size > limit) {
          title = title.substring(0, 24) + decodeString(135788520 + 8131, -135788520 - 4086, (int) key);
        }
        // size and limit are reused as the id and salt of the template passed to decodeString, so
        // they no longer describe the title after this point.
        size = 135788520 + 8128;
        limit = 135788520 + 13756;
      }
      String result = decodeString(size, limit, (int) key);
      // Negative keys get the decoded template without the title inserted.
      if (key < 0L) {
        return result;
      }
      if (state == null) {
        call(null, pack(1), findMethod(-5819256442017685729L, key));
        return result;
      }
      // The title, possibly cut, is the single format argument of the template. A null formatted
      // result is reported with index 22.
      result = (String) call(null, pack(result, key2, new Object[]{title}), findMethod(-6014362441470086721L, key));
      if (result != null) {
        return result;
      }
      call(null, pack(22), findMethod(-5819256442017685729L, key));
      return result;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  public static @Unmodifiable List findCommercialPlugins(long key) {
    try {
      List list = ContainerUtil.filter(PluginManager.getPlugins(),
          descriptor -> isDisabledWithProductCode(descriptor));
      if (key >= 0L && list == null) {
        call(null, pack(23), findMethod(-5033099149807793660L, key));
      }
      return list;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * With a non-null cache only disabled plugins can pass. With a null cache enabled ones are also
   * considered. In both cases a plugin passes only if getProductCode() is non-null.
   */
  private static boolean isDisabledWithProductCode(IdeaPluginDescriptor descriptor) {
    Token[] state = Gate.getCache();
    if (state != null && descriptor.isEnabled()) {
      return false;
    }
    return descriptor.getProductCode() != null;
  }

  // Builds the message for a failed argument or state check and throws it.
  private static void fail(int index) {
    // A fixed key is used, so every message decoded here comes from the same slots whatever key
    // the failing caller held.
    long key = 1035743738439L;
    Token[] state = Gate.getCache();
    String template;
    // Indexes 8 to 17 and 21 to 23 describe bad state or results and share one template. Every
    // other index describes a bad argument and uses the other template.
    switch (index) {
      case 8:
      case 9:
      case 10:
      case 11:
      case 12:
      case 13:
      case 14:
      case 15:
      case 16:
      case 17:
      case 21:
      case 22:
      case 23:
        template = decodeString(-656660700 - -22756, 656660700 - (char) -32175, (int) key);
        break;
      default:
        template = decodeString(-656660700 - -22759, -656660700 - -(char) -19111, (int) key);
        break;
    }

    // With a non-null cache the argument array has two slots for state errors and three for
    // argument errors. With a null cache its length is the index itself.
    int size = index;
    if (state != null) {
      switch (index) {
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
        case 16:
        case 17:
        case 21:
        case 22:
        case 23:
          size = 2;
          break;
        default:
          size = 3;
          break;
      }
    }

    Object[] args = new Object[size];
    if (state != null) {
      // The first format argument depends on the index group. Indexes 2, 4, 6, 7 and 20 share one
      // text, and 18 and 19 share another.
      switch (index) {
        case 2:
        case 4:
        case 6:
        case 7:
        case 20:
          args[0] = decodeString(-656660700 - -22762, -656660700 - -(char) -27897, (int) key);
          break;
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
        case 16:
        case 17:
        case 21:
        case 22:
        case 23:
          args[0] = decodeString(-656660700 - -22763, 656660700 - (char) -21991, (int) key);
          break;
        case 18:
        case 19:
          args[0] = decodeString(-656660700 - -22760, -656660700 - -(char) -30880, (int) key);
          break;
        default:
          args[0] = decodeString(-656660700 - -22757, -656660700 - -31245, (int) key);
          break;
      }

      switch (index) {
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
        case 16:
        case 17:
          args[1] = decodeString(-656660700 - -22766, -656660700 - -25586, (int) key);
          break;
        case 21:
        case 22:
          args[1] = decodeString(-656660700 - -22767, 656660700 - 32699, (int) key);
          break;
        case 23:
          args[1] = decodeString(-656660700 - -22764, 656660700 - 23750, (int) key);
          break;
        default:
          args[1] = decodeString(-656660700 - -22761, 656660700 - (char) -24028, (int) key);
          break;
      }

      // State errors leave this slot untouched because their array has only two slots, and writing
      // args[2] there would throw ArrayIndexOutOfBoundsException.
      switch (index) {
        case 1:
        case 2:
          args[2] = decodeString(-656660700 - -22770, -656660700 - -(char) -26635, (int) key);
          break;
        case 3:
        case 4:
          args[2] = decodeString(-656660700 - -22771, -656660700 - -26320, (int) key);
          break;
        case 5:
        case 6:
          args[2] = decodeString(-656660700 - -22768, -656660700 - -31257, (int) key);
          break;
        case 7:
          args[2] = decodeString(-656660700 - -22769, -656660700 - -31448, (int) key);
          break;
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
        case 16:
        case 17:
        case 21:
        case 22:
        case 23:
          break;
        case 18:
        case 19:
          args[2] = decodeString(-656660700 - -22774, 656660700 - (char) -10280, (int) key);
          break;
        case 20:
          args[2] = decodeString(-656660700 - -22775, -656660700 - -26594, (int) key);
          break;
        default:
          args[2] = decodeString(-656660700 - -22765, 656660700 - 31108, (int) key);
          break;
      }
    } else {
      args[1] = decodeString(-656660700 - -22764, 656660700 - 23750, (int) key);
      args[2] = decodeString(-656660700 - -22775, -656660700 - -26594, (int) key);
    }

    // String.format ignores arguments beyond those the template uses, so unused slots do no harm.
    String message = String.format(template, args);
    // For example, index 1 (null args in isApplicable) throws IllegalArgumentException, while
    // index 8 (null CallArgs in getInstance) throws IllegalStateException.
    switch (index) {
      case 8:
      case 9:
      case 10:
      case 11:
      case 12:
      case 13:
      case 14:
      case 15:
      case 16:
      case 17:
      case 21:
      case 22:
      case 23:
        throw new IllegalStateException(message);
      default:
        throw new IllegalArgumentException(message);
    }
  }

  /**
   * A null target works only for static methods. Exceptions thrown inside the invoked method are
   * unwrapped from InvocationTargetException so callers see the original type. Reflection errors
   * such as IllegalAccessException pass through as they are.
   */
  private static Object call(Object target, Object[] args, Method method) throws Throwable {
    try {
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  /**
   * Decodes one codeCover entry on first use and caches it, so later calls with an id, salt and
   * key that map to the same slot return the cached string. The slot index is the low 16 bits of
   * id ^ key ^ 0xffffba45 and must be inside the table.
   */
  private static String decodeString(int id, int salt, int key) {
    int cachedIndex = (id ^ key ^ 0xffffba45) & 0xffff;
    if (codeCache[cachedIndex] == null) {
      char[] codedChars = codeCover[cachedIndex].toCharArray();
      int keyA;
      // The low byte of the first masked char selects keyA from a 256-entry table. The selection
      // uses the char before any decoding, even though the loop below decodes that char too.
      switch (codedChars[0] & 0xff) {
        case 0:
          keyA = 251;
          break;
        case 1:
          keyA = 121;
          break;
        case 2:
          keyA = 236;
          break;
        case 3:
          keyA = 38;
          break;
        case 4:
          keyA = 45;
          break;
        case 5:
          keyA = 53;
          break;
        case 6:
          keyA = 61;
          break;
        case 7:
          keyA = 227;
          break;
        case 8:
          keyA = 161;
          break;
        case 9:
          keyA = 239;
          break;
        case 10:
          keyA = 176;
          break;
        case 11:
          keyA = 12;
          break;
        case 12:
          keyA = 10;
          break;
        case 13:
          keyA = 138;
          break;
        case 14:
          keyA = 254;
          break;
        case 15:
          keyA = 124;
          break;
        case 16:
          keyA = 17;
          break;
        case 17:
          keyA = 220;
          break;
        case 18:
          keyA = 16;
          break;
        case 19:
          keyA = 232;
          break;
        case 20:
          keyA = 192;
          break;
        case 21:
          keyA = 184;
          break;
        case 22:
          keyA = 197;
          break;
        case 23:
          keyA = 120;
          break;
        case 24:
          keyA = 68;
          break;
        case 25:
          keyA = 73;
          break;
        case 26:
          keyA = 194;
          break;
        case 27:
          keyA = 167;
          break;
        case 28:
          keyA = 127;
          break;
        case 29:
          keyA = 78;
          break;
        case 30:
          keyA = 66;
          break;
        case 31:
          keyA = 224;
          break;
        case 32:
          keyA = 101;
          break;
        case 33:
          keyA = 252;
          break;
        case 34:
          keyA = 223;
          break;
        case 35:
          keyA = 199;
          break;
        case 36:
          keyA = 88;
          break;
        case 37:
          keyA = 244;
          break;
        case 38:
          keyA = 67;
          break;
        case 39:
          keyA = 160;
          break;
        case 40:
          keyA = 119;
          break;
        case 41:
          keyA = 3;
          break;
        case 42:
          keyA = 105;
          break;
        case 43:
          keyA = 92;
          break;
        case 44:
          keyA = 47;
          break;
        case 45:
          keyA = 4;
          break;
        case 46:
          keyA = 29;
          break;
        case 47:
          keyA = 28;
          break;
        case 48:
          keyA = 250;
          break;
        case 49:
          keyA = 104;
          break;
        case 50:
          keyA = 171;
          break;
        case 51:
          keyA = 196;
          break;
        case 52:
          keyA = 201;
          break;
        case 53:
          keyA = 59;
          break;
        case 54:
          keyA = 90;
          break;
        case 55:
          keyA = 229;
          break;
        case 56:
          keyA = 35;
          break;
        case 57:
          keyA = 30;
          break;
        case 58:
          keyA = 158;
          break;
        case 59:
          keyA = 248;
          break;
        case 60:
          keyA = 206;
          break;
        case 61:
          keyA = 149;
          break;
        case 62:
          keyA = 60;
          break;
        case 63:
          keyA = 235;
          break;
        case 64:
          keyA = 2;
          break;
        case 65:
          keyA = 163;
          break;
        case 66:
          keyA = 84;
          break;
        case 67:
          keyA = 217;
          break;
        case 68:
          keyA = 46;
          break;
        case 69:
          keyA = 219;
          break;
        case 70:
          keyA = 156;
          break;
        case 71:
          keyA = 48;
          break;
        case 72:
          keyA = 240;
          break;
        case 73:
          keyA = 83;
          break;
        case 74:
          keyA = 77;
          break;
        case 75:
          keyA = 106;
          break;
        case 76:
          keyA = 203;
          break;
        case 77:
          keyA = 31;
          break;
        case 78:
          keyA = 139;
          break;
        case 79:
          keyA = 214;
          break;
        case 80:
          keyA = 181;
          break;
        case 81:
          keyA = 79;
          break;
        case 82:
          keyA = 228;
          break;
        case 83:
          keyA = 40;
          break;
        case 84:
          keyA = 41;
          break;
        case 85:
          keyA = 108;
          break;
        case 86:
          keyA = 13;
          break;
        case 87:
          keyA = 117;
          break;
        case 88:
          keyA = 172;
          break;
        case 89:
          keyA = 115;
          break;
        case 90:
          keyA = 213;
          break;
        case 91:
          keyA = 89;
          break;
        case 92:
          keyA = 5;
          break;
        case 93:
          keyA = 42;
          break;
        case 94:
          keyA = 81;
          break;
        case 95:
          keyA = 162;
          break;
        case 96:
          keyA = 70;
          break;
        case 97:
          keyA = 155;
          break;
        case 98:
          keyA = 24;
          break;
        case 99:
          keyA = 152;
          break;
        case 100:
          keyA = 222;
          break;
        case 101:
          keyA = 134;
          break;
        case 102:
          keyA = 151;
          break;
        case 103:
          keyA = 98;
          break;
        case 104:
          keyA = 195;
          break;
        case 105:
          keyA = 245;
          break;
        case 106:
          keyA = 180;
          break;
        case 107:
          keyA = 128;
          break;
        case 108:
          keyA = 19;
          break;
        case 109:
          keyA = 132;
          break;
        case 110:
          keyA = 36;
          break;
        case 111:
          keyA = 179;
          break;
        case 112:
          keyA = 15;
          break;
        case 113:
          keyA = 253;
          break;
        case 114:
          keyA = 208;
          break;
        case 115:
          keyA = 75;
          break;
        case 116:
          keyA = 166;
          break;
        case 117:
          keyA = 122;
          break;
        case 118:
          keyA = 97;
          break;
        case 119:
          keyA = 173;
          break;
        case 120:
          keyA = 183;
          break;
        case 121:
          keyA = 116;
          break;
        case 122:
          keyA = 103;
          break;
        case 123:
          keyA = 209;
          break;
        case 124:
          keyA = 153;
          break;
        case 125:
          keyA = 39;
          break;
        case 126:
          keyA = 193;
          break;
        case 127:
          keyA = 95;
          break;
        case 128:
          keyA = 57;
          break;
        case 129:
          keyA = 113;
          break;
        case 130:
          keyA = 7;
          break;
        case 131:
          keyA = 182;
          break;
        case 132:
          keyA = 230;
          break;
        case 133:
          keyA = 110;
          break;
        case 134:
          keyA = 231;
          break;
        case 135:
          keyA = 150;
          break;
        case 136:
          keyA = 65;
          break;
        case 137:
          keyA = 6;
          break;
        case 138:
          keyA = 190;
          break;
        case 139:
          keyA = 71;
          break;
        case 140:
          keyA = 102;
          break;
        case 141:
          keyA = 175;
          break;
        case 142:
          keyA = 94;
          break;
        case 143:
          keyA = 114;
          break;
        case 144:
          keyA = 159;
          break;
        case 145:
          keyA = 125;
          break;
        case 146:
          keyA = 177;
          break;
        case 147:
          keyA = 188;
          break;
        case 148:
          keyA = 107;
          break;
        case 149:
          keyA = 49;
          break;
        case 150:
          keyA = 96;
          break;
        case 151:
          keyA = 54;
          break;
        case 152:
          keyA = 109;
          break;
        case 153:
          keyA = 246;
          break;
        case 154:
          keyA = 216;
          break;
        case 155:
          keyA = 131;
          break;
        case 156:
          keyA = 178;
          break;
        case 157:
          keyA = 170;
          break;
        case 158:
          keyA = 32;
          break;
        case 159:
          keyA = 112;
          break;
        case 160:
          keyA = 185;
          break;
        case 161:
          keyA = 62;
          break;
        case 162:
          keyA = 147;
          break;
        case 163:
          keyA = 0;
          break;
        case 164:
          keyA = 72;
          break;
        case 165:
          keyA = 146;
          break;
        case 166:
          keyA = 44;
          break;
        case 167:
          keyA = 204;
          break;
        case 168:
          keyA = 157;
          break;
        case 169:
          keyA = 18;
          break;
        case 170:
          keyA = 69;
          break;
        case 171:
          keyA = 218;
          break;
        case 172:
          keyA = 144;
          break;
        case 173:
          keyA = 27;
          break;
        case 174:
          keyA = 25;
          break;
        case 175:
          keyA = 164;
          break;
        case 176:
          keyA = 225;
          break;
        case 177:
          keyA = 1;
          break;
        case 178:
          keyA = 43;
          break;
        case 179:
          keyA = 191;
          break;
        case 180:
          keyA = 174;
          break;
        case 181:
          keyA = 143;
          break;
        case 182:
          keyA = 64;
          break;
        case 183:
          keyA = 80;
          break;
        case 184:
          keyA = 76;
          break;
        case 185:
          keyA = 21;
          break;
        case 186:
          keyA = 129;
          break;
        case 187:
          keyA = 123;
          break;
        case 188:
          keyA = 226;
          break;
        case 189:
          keyA = 187;
          break;
        case 190:
          keyA = 242;
          break;
        case 191:
          keyA = 205;
          break;
        case 192:
          keyA = 111;
          break;
        case 193:
          keyA = 137;
          break;
        case 194:
          keyA = 50;
          break;
        case 195:
          keyA = 22;
          break;
        case 196:
          keyA = 238;
          break;
        case 197:
          keyA = 52;
          break;
        case 198:
          keyA = 207;
          break;
        case 199:
          keyA = 189;
          break;
        case 200:
          keyA = 99;
          break;
        case 201:
          keyA = 63;
          break;
        case 202:
          keyA = 255;
          break;
        case 203:
          keyA = 249;
          break;
        case 204:
          keyA = 168;
          break;
        case 205:
          keyA = 200;
          break;
        case 206:
          keyA = 26;
          break;
        case 207:
          keyA = 148;
          break;
        case 208:
          keyA = 221;
          break;
        case 209:
          keyA = 87;
          break;
        case 210:
          keyA = 210;
          break;
        case 211:
          keyA = 154;
          break;
        case 212:
          keyA = 55;
          break;
        case 213:
          keyA = 215;
          break;
        case 214:
          keyA = 74;
          break;
        case 215:
          keyA = 34;
          break;
        case 216:
          keyA = 136;
          break;
        case 217:
          keyA = 202;
          break;
        case 218:
          keyA = 133;
          break;
        case 219:
          keyA = 93;
          break;
        case 220:
          keyA = 247;
          break;
        case 221:
          keyA = 51;
          break;
        case 222:
          keyA = 169;
          break;
        case 223:
          keyA = 91;
          break;
        case 224:
          keyA = 186;
          break;
        case 225:
          keyA = 9;
          break;
        case 226:
          keyA = 135;
          break;
        case 227:
          keyA = 118;
          break;
        case 228:
          keyA = 20;
          break;
        case 229:
          keyA = 56;
          break;
        case 230:
          keyA = 142;
          break;
        case 231:
          keyA = 37;
          break;
        case 232:
          keyA = 8;
          break;
        case 233:
          keyA = 241;
          break;
        case 234:
          keyA = 23;
          break;
        case 235:
          keyA = 233;
          break;
        case 236:
          keyA = 14;
          break;
        case 237:
          keyA = 140;
          break;
        case 238:
          keyA = 211;
          break;
        case 239:
          keyA = 126;
          break;
        case 240:
          keyA = 100;
          break;
        case 241:
          keyA = 11;
          break;
        case 242:
          keyA = 237;
          break;
        case 243:
          keyA = 145;
          break;
        case 244:
          keyA = 165;
          break;
        case 245:
          keyA = 85;
          break;
        case 246:
          keyA = 33;
          break;
        case 247:
          keyA = 82;
          break;
        case 248:
          keyA = 58;
          break;
        case 249:
          keyA = 243;
          break;
        case 250:
          keyA = 212;
          break;
        case 251:
          keyA = 130;
          break;
        case 252:
          keyA = 234;
          break;
        case 253:
          keyA = 86;
          break;
        case 254:
          keyA = 198;
          break;
        default:
          keyA = 141;
          break;
      }

      int keyC = keyA;
      int mixed;
      // keyB and keyD start as the low and high bytes of the low 16 bits of salt ^ key, each minus
      // keyA and wrapped into 0 to 255. For example, a low byte of 10 with keyA 30 gives 10 - 30 =
      // -20, and adding 256 gives 236.
      int keyB = ((mixed = salt ^ key) & 0xff) - keyC;
      if (keyB < 0) {
        keyB += 256;
      }
      int keyD = ((mixed & 0xffff) >>> 8) - keyC;
      if (keyD < 0) {
        keyD += 256;
      }

      // Even positions use keyB and odd positions use keyD. After each char, its key is rotated
      // right by 3 within 8 bits and XORed with the char just decoded. For example, a key of 1
      // rotates to 32 before that XOR.
      for (int keyE = 0; keyE < codedChars.length; keyE++) {
        if (keyE % 2 == 0) {
          codedChars[keyE] = (char) (codedChars[keyE] ^ keyB);
          keyB = ((keyB >>> 3 | keyB << 5) ^ codedChars[keyE]) & 0xff;
        } else {
          codedChars[keyE] = (char) (codedChars[keyE] ^ keyD);
          keyD = ((keyD >>> 3 | keyD << 5) ^ codedChars[keyE]) & 0xff;
        }
      }

      // Interning makes repeated decodes of equal text share one instance, and filling the slot
      // means this entry is decoded only once.
      codeCache[cachedIndex] = new String(codedChars).intern();
    }

    return codeCache[cachedIndex];
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
