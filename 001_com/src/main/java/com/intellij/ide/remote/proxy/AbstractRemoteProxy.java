/*
 * Provides a base proxy that wraps a ContentCallback target and answers each overridden
 * ContentCallback call by reading a handle object from one of its own fields and invoking a method
 * on it, both found through ReflectionLookup using a long constant together with the caller's
 * seed. Each forwarding method builds its argument array with ReflectionLookup.args and rethrows
 * the real cause of an InvocationTargetException unchecked through sneakyThrow. A static int
 * state, set to 0 by the static initializer, gates several branches: getStateCode maps it to 99 or
 * 0, and resolveValueFor only walks its type checks while it is 0. The static initializer fills a
 * four-slot string table that decodeString unmasks on first use and caches, and
 * throwFormattedError uses that table to build the message of the IllegalStateException it throws.
 */
package com.intellij.ide.remote.proxy;

import com.intellij.ide.binding.ClientSession2;
import com.intellij.ide.binding.Invoker;
import com.intellij.ide.binding.AccessModel;
import com.intellij.ide.binding.ComponentHandle;
import com.intellij.ide.binding.ActionHandle;
import com.intellij.ide.binding.ResultHandle;
import com.intellij.ide.binding.EditorHandle;
import com.intellij.ide.binding.ActionHandler;
import com.intellij.ide.binding.ContentCallback;
import com.intellij.ide.binding.ProxyContext;
import com.intellij.ide.binding.SharingSettings;
import com.intellij.ide.binding.SessionModel;
import com.intellij.ide.binding.RemoteFuture;
import com.intellij.ide.binding.PopupHandle;
import com.intellij.ide.remote.session.binding.StateHandle;
import com.intellij.ide.dialog.CardContext;
import com.intellij.ide.statistics.EventGroupInfo;
import com.intellij.ide.statistics.EventSource;
import com.jetbrains.codeWithMe.model.ReflectionLookup;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Generic over the wrapped callback type M so that a subclass keeps the concrete type of target
 * while the class itself still implements ContentCallback for its callers.
 */
public abstract class AbstractRemoteProxy<M extends ContentCallback> implements ContentCallback {
  /**
   * Assigned once by the constructor and final afterwards; the constructor stores whatever
   * reference it is given, including null.
   */
  protected final M target;

  protected AbstractRemoteProxy(M target) {
    this.target = target;
  }

  /**
   * Reads an instance field of this proxy, chosen by the constant and the seed, and casts it to
   * ContentCallback. A field holding another type raises ClassCastException, and any reflective
   * failure such as IllegalAccessException leaves unchecked through sneakyThrow, so callers need
   * no throws clause.
   */
  public ContentCallback resolveDelegate(long seed) {
    ContentCallback h;
    try {
      h = (ContentCallback)ReflectionLookup.findField(4123295359951984447L, seed).get(this);
    }
    catch (Throwable t) {
      // sneakyThrow never returns; writing throw in front of it lets the compiler treat this as
      // the end of the path, so h counts as definitely assigned at the return.
      throw sneakyThrow(t);
    }
    return h;
  }

  @Nullable
  protected ActionEvent getCurrentActionEvent(long seed) {
    // getStateCode returns 0 only when state is non-zero, so b is true only in that case; with the
    // default state 0, b is false and the filtering below applies.
    boolean b = getStateCode() == 0;
    AWTEvent e;

    try {
      // EventQueue.getCurrentEvent gives the event being dispatched on the calling thread, or null
      // when the caller is not on the event-dispatch thread or nothing is being dispatched.
      e = EventQueue.getCurrentEvent();

      // When b is false, a current event that is not an ActionEvent becomes null, so a key or
      // mouse event never reaches the cast. When b is true the event passes through unfiltered and
      // goes straight to the ActionEvent cast.
      e = b ? e : !(e instanceof ActionEvent) ? null : e;
    }
    catch (IllegalStateException ise) {
      // unwrap returns the same exception object, so the IllegalStateException is rethrown
      // unchanged.
      throw unwrap(ise);
    }

    return (ActionEvent)e;
  }

  /**
   * Reads a handle from a field of this proxy, calls the looked-up method on it with arguments
   * built from the seed, and casts the result to CardContext. Checked exceptions from the
   * reflection calls, or from the invoked method, reach the outer catch and leave unchecked.
   */
  @Override
  @NotNull
  public CardContext invokeForResult(long seed) {
    try {
      CardContext r;
      Object h = ReflectionLookup.findField(-6918206597758520838L, seed).get(this);

      try {
        // XOR with zero leaves the seed unchanged, so the argument array is built from the
        // caller's seed as given.
        Object[] args = ReflectionLookup.args(seed ^ 0x0);
        Method m = ReflectionLookup.findMethod(-7450797307839934849L, seed);

        try {
          r = (CardContext)m.invoke(h, args);
        }
        catch (InvocationTargetException ite) {
          // Throwing the target exception makes callers see the exception the invoked method
          // raised, not the reflective wrapper around it.
          throw ite.getTargetException();
        }

        // The follow-up call on a null result runs only for a strictly positive seed. For a seed
        // of 0 or below, a null r is returned without this call.
        if (seed > 0L) {
          if (r == null) {
            args = ReflectionLookup.args(0);
            m = ReflectionLookup.findMethod(-6946754542017553444L, seed);

            try {
              // The looked-up method is invoked as static (null receiver) with an argument array
              // built from 0, and its return value is ignored.
              m.invoke(null, args);
            }
            catch (InvocationTargetException ite) {
              throw ite.getTargetException();
            }
          }
        }
      }
      catch (IllegalStateException e) {
        // This catch covers only the inner block; the rethrown exception then passes through the
        // outer Throwable catch and sneakyThrow unchanged.
        throw unwrap(e);
      }

      return r;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Gets a CardContext by invoking a looked-up method on this proxy, then picks one of two static
   * EventGroupInfo fields. It uses a static int table indexed by the context's ordinal, so the
   * choice depends on the table's entries and not on the order of the enum constants.
   */
  @NotNull
  protected EventGroupInfo resolveSharedState(long seed) {
    try {
      EventGroupInfo r;
      // The constant fits in 48 bits, so the XOR changes only the low 48 bits of seed and keeps
      // its top 16 bits, including the sign bit.
      long key = seed ^ 0x72f2c1d4a2cbL;

      int[] mapping = (int[])ReflectionLookup.findField(4419086568510768457L, seed).get(null);
      Object[] args = ReflectionLookup.args(key);
      Method m = ReflectionLookup.findMethod(4419107522987815003L, seed);
      CardContext context = (CardContext)m.invoke(this, args);

      // A null context throws NullPointerException here, and an ordinal beyond the table's length
      // throws ArrayIndexOutOfBoundsException. A table entry other than 1 or 2 reaches the default
      // case.
      switch (mapping[context.ordinal()]) {
        case 1:
          r = (EventGroupInfo)ReflectionLookup.findField(4195618647563987215L, seed).get(null);
          break;
        case 2:
          r = (EventGroupInfo)ReflectionLookup.findField(4049296866860970806L, seed).get(null);
          break;
        default:
          // IncompatibleClassChangeError marks an enum constant for which the table has no case,
          // which happens when the table entry is still 0.
          throw new IncompatibleClassChangeError();
      }

      // Here a seed of exactly 0 also triggers the null check, unlike invokeForResult, which
      // requires seed > 0.
      if (seed >= 0L) {
        if (r == null) {
          args = ReflectionLookup.args(1);
          ReflectionLookup.findMethod(4418974058908154135L, seed)
            .invoke(null, args);
        }
      }

      return r;
    }
    catch (InvocationTargetException ite) {
      throw sneakyThrow(ite.getTargetException());
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }


  @Nullable
  public EventSource resolveSharedValue(long seed) {
    try {
      Object[] args = ReflectionLookup.args(seed ^ 0x77e7bb0c36c3L,
                                            ReflectionLookup.findField(-6949360103320915575L, seed).get(this));

      return (EventSource)ReflectionLookup.findMethod(-6952603134137679824L, seed).invoke(null, args);
    }
    catch (InvocationTargetException ite) {
      throw sneakyThrow(ite.getTargetException());
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Maps the handle's type to its event source; wrapping handles are unwrapped first and resolved again.
  @Nullable
  protected static EventSource resolveValueFor(@Nullable long seed, @Nullable ContentCallback h) {
    try {
      // top is passed down to the method that unwraps a wrapping handle; low equals seed, because
      // XOR with zero changes nothing.
      long top = seed ^ 0x3fe1a62cca4aL;
      long low = seed ^ 0x0;
      // Each later block tests b only when state is 0 and the seed has the required sign. When a
      // block is skipped, b keeps the result of the last instanceof check, which is then applied
      // in a later block.
      int st = getState();

      // With a positive seed and state 0, the checks run in this order and the first match wins:
      // ClientSession2, ProxyContext, ComponentHandle, AccessModel, SharingSettings, StateHandle,
      // PopupHandle, EditorHandle, ActionHandle, SessionModel, Invoker, ResultHandle. A null h
      // matches none of them and yields null.
      boolean b = h instanceof ClientSession2;
      if (st == 0) {
        if (b) {
          return (EventSource)ReflectionLookup.findField(-6254008457659535440L, seed).get(null);
        }
        b = h instanceof ProxyContext;
      }

      if (seed >= 0L && st == 0) {
        if (b) {
          return (EventSource)ReflectionLookup.findField(-6003479597545090564L, seed).get(null);
        }
        // Trace with seed 0 and state 0: the seed > 0 blocks are skipped, so a ComponentHandle is
        // tested in the seed >= 0 block below and receives the SharingSettings field; later, a
        // PopupHandle receives the EditorHandle field.
        b = h instanceof ComponentHandle;
      }

      if (seed > 0L && st == 0) {
        if (b) {
          return (EventSource)ReflectionLookup.findField(-6003353880300504184L, seed).get(null);
        }
        b = h instanceof AccessModel;
      }

      if (seed > 0L && st == 0) {
        if (b) {
          // AccessModel maps to the same static field as ComponentHandle above, so both kinds of
          // handle resolve to one event source.
          return (EventSource)ReflectionLookup.findField(-6003353880300504184L, seed).get(null);
        }
        b = h instanceof SharingSettings;
      }

      if (seed >= 0L && st == 0) {
        if (b) {
          return (EventSource)ReflectionLookup.findField(-6254788914671025598L, seed).get(null);
        }
        b = h instanceof StateHandle;
      }

      if (seed >= 0L && st == 0) {
        if (b) {
          return (EventSource)ReflectionLookup.findField(-6003524999641097882L, seed).get(null);
        }
        b = h instanceof PopupHandle;
      }

      if (seed > 0L && st == 0) {
        if (b) {
          return (EventSource)ReflectionLookup.findField(-6254075311071774413L, seed).get(null);
        }
        b = h instanceof EditorHandle;
      }

      if (seed >= 0L && st == 0) {
        if (b) {
          return (EventSource)ReflectionLookup.findField(-5889928041497675314L, seed).get(null);
        }
        b = h instanceof ActionHandle;
      }

      if (seed > 0L && st == 0) {
        if (b) {
          // ActionHandle shares the static field used for EditorHandle.
          return (EventSource)ReflectionLookup.findField(-5889928041497675314L, seed).get(null);
        }
        b = h instanceof SessionModel;
      }

      if (seed > 0L && st == 0) {
        if (b) {
          // A SessionModel is asked for an inner callback by passing a static field value and top,
          // and that inner callback is then handed on with low to a static lookup whose result is
          // returned.
          Object[] args = ReflectionLookup.args(ReflectionLookup.findField(-5811211096651823228L, seed).get(null), top);
          Method m = ReflectionLookup.findMethod(-5783513157990404146L, seed);
          Object inner = m.invoke(h, args);
          args = ReflectionLookup.args(low, (ContentCallback)inner);
          m = ReflectionLookup.findMethod(-6250974642354718989L, seed);
          return (EventSource)m.invoke(null, args);
        }
        b = h instanceof Invoker;
      }

      if (st == 0) {
        if (b) {
          // Invoker follows the same two-step path as SessionModel but passes a different static
          // field value, so the inner callback it returns can differ.
          Object[] args = ReflectionLookup.args(ReflectionLookup.findField(-5842836619856208257L, seed).get(null), top);
          Method m = ReflectionLookup.findMethod(-5783513157990404146L, seed);
          Object inner = m.invoke(h, args);
          args = ReflectionLookup.args(low, (ContentCallback)inner);
          m = ReflectionLookup.findMethod(-6250974642354718989L, seed);
          return (EventSource)m.invoke(null, args);
        }
        // For a seed of 0 or below, a handle that matched nothing is returned as the event source
        // itself. The cast throws ClassCastException if h is not an EventSource, and a null h
        // returns null.
        if (seed <= 0L) {
          return (EventSource)(Object)h;
        }
        b = h instanceof ResultHandle;
      }

      // Reached directly when state is non-zero: every block is skipped, so b still holds the
      // ClientSession2 test. A ClientSession2 then takes the ResultHandle unwrap path below, and
      // any other handle returns null.
      if (!b) {
        return null;
      }

      Object[] args = ReflectionLookup.args(ReflectionLookup.findField(-5814382567399202928L, seed).get(null), top);
      Method m = ReflectionLookup.findMethod(-5783513157990404146L, seed);
      Object inner = (ContentCallback)m.invoke(h, args);
      args = ReflectionLookup.args(low, inner);
      m = ReflectionLookup.findMethod(-6250974642354718989L, seed);
      return (EventSource)m.invoke(null, args);
    }
    catch (InvocationTargetException ite) {
      throw sneakyThrow(ite.getTargetException());
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Forwards the handler, the value and the seed to the handle read from this proxy's field. The
   * invoked method's own exceptions surface unwrapped and unchecked.
   */
  @Override
  public void setProperty(ActionHandler handler, Object value, long seed) {
    try {
      Object h = ReflectionLookup.findField(-7453517947804518776L, seed).get(this);
      // XOR with zero leaves seed unchanged; the same step appears in each forwarding method
      // below.
      seed = seed ^ 0x0;

      ReflectionLookup.findMethod(-7029368081249498811L, seed).invoke(h, ReflectionLookup.args(handler, value,
                                                                                               seed));
    }
    catch (InvocationTargetException ite) {
      throw sneakyThrow(ite.getTargetException());
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Returns whatever the handle's looked-up method returns for the handler and seed, with no cast,
   * so the type of the value is decided by that method.
   */
  @Override
  public Object getProperty(ActionHandler handler, long seed) {
    try {
      Object h = ReflectionLookup.findField(7135850015836605696L, seed).get(this);
      seed = seed ^ 0x0;

      return ReflectionLookup.findMethod(7347317735527015812L, seed).invoke(h, ReflectionLookup.args(
        handler, seed));
    }
    catch (InvocationTargetException ite) {
      throw sneakyThrow(ite.getTargetException());
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Passes the source key, seed, result key and mapper, in the order of this method's own
   * parameters, to the handle's method and casts its result to RemoteFuture.
   */
  @Override
  public RemoteFuture bindFunction(ActionHandler sourceKey, long seed, ActionHandler resultKey, Function mapper) {
    try {
      Object h = ReflectionLookup.findField(-748192784593806438L, seed).get(this);
      seed = seed ^ 0x0;

      return (RemoteFuture)ReflectionLookup.findMethod(-721922426818364672L, seed).invoke(h, ReflectionLookup.args(
        sourceKey, seed, resultKey, mapper));
    }
    catch (InvocationTargetException ite) {
      throw sneakyThrow(ite.getTargetException());
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Same forwarding as bindFunction, with two source keys and a BiFunction. The argument order
   * follows the parameter list, with the seed third.
   */
  @Override
  public RemoteFuture bindBiFunction(ActionHandler firstKey, ActionHandler secondKey, long seed, ActionHandler resultKey,
                                     BiFunction combiner) {
    try {
      Object h = ReflectionLookup.findField(5336648997396227080L, seed).get(this);
      seed = seed ^ 0x0;

      return (RemoteFuture)ReflectionLookup.findMethod(5361839235060046541L, seed).invoke(h, ReflectionLookup.args(
        firstKey, secondKey, seed, resultKey, combiner));
    }
    catch (InvocationTargetException ite) {
      throw sneakyThrow(ite.getTargetException());
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Forwards the key, the seed and the consumer, and casts the handle method's result to
   * RemoteFuture.
   */
  @Override
  public RemoteFuture bindConsumer(ActionHandler key, long seed, Consumer consumer) {
    try {
      Object h = ReflectionLookup.findField(-3155996312054941132L, seed).get(this);
      seed = seed ^ 0x0;

      return (RemoteFuture)ReflectionLookup.findMethod(-3256310763978261284L, seed).invoke(h, ReflectionLookup.args(
        key, seed, consumer));
    }
    catch (InvocationTargetException ite) {
      throw sneakyThrow(ite.getTargetException());
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * The seed is passed last here, matching this method's parameter order rather than the order
   * used in bindConsumer.
   */
  @Override
  public RemoteFuture bindConsumerWithKey(ActionHandler key, ActionHandler otherKey, Consumer consumer, long seed) {
    try {
      Object h = ReflectionLookup.findField(3707568902081371508L, seed).get(this);
      seed = seed ^ 0x0;

      return (RemoteFuture)ReflectionLookup.findMethod(3854460286012087807L, seed).invoke(h, ReflectionLookup.args(
        key, otherKey, consumer, seed));
    }
    catch (InvocationTargetException ite) {
      throw sneakyThrow(ite.getTargetException());
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Always ends by throwing IllegalStateException. The format string and its first argument come
   * from the string table, and the second argument is filled only when getStateCode is non-zero,
   * that is, when state is 0.
   */
  private static void throwFormattedError(int transformId) {
    long seed = 10248295137190L;
    int code = getStateCode();

    // The (int) cast keeps only the low 32 bits of the long seed; decodeString receives that value
    // as its third argument in every call here.
    String format = decodeString(-503177730 - -18144, -503177730 - 57, (int)seed);
    Object[] args = new Object[2];
    args[0] = decodeString(-503177730 - -18145, 503177730 + 1444, (int)seed);

    if (code != 0) {
      // A transformId of 1 selects one table entry, and any other value selects the other.
      switch (transformId) {
        case 1:
          args[1] = decodeString(-503177730 - -18143, -503177730 - -13695, (int)seed);
          break;
        default:
          args[1] = decodeString(-503177730 - -18142, -503177730 - -16641, (int)seed);
          break;
      }
    }

    // When code is 0, args[1] stays null, and String.format renders a null argument as the text
    // null.
    String message = String.format(format, args);
    throw new IllegalStateException(message);
  }

  /**
   * Shared by every instance and by the static methods. The static initializer sets it to 0, and
   * setState can change it at any time, altering the branches taken in getCurrentActionEvent,
   * getStateCode, throwFormattedError and resolveValueFor.
   */
  private static int state;

  public static void setState(int state) {
    AbstractRemoteProxy.state = state;
  }

  public static int getState() {
    return state;
  }

  /**
   * Inverts the state into a code: state 0 gives 99, and any other state gives 0.
   */
  public static int getStateCode() {
    try {
      return getState() == 0 ? 99 : 0;
    }
    catch (IllegalStateException ise) {
      throw unwrap(ise);
    }
  }

  /**
   * Identity function: it returns its argument so that callers can write throw unwrap(e).
   */
  private static IllegalStateException unwrap(IllegalStateException ise) {
    return ise;
  }

  /**
   * The unchecked cast to T lets a checked exception leave a method that does not declare it.
   * Because of erasure, the cast does nothing at run time, so the original exception object
   * propagates as it is.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    throw (T)t;
  }

  /**
   * Holds the masked chunks produced by the static initializer, one per slot, in the order they
   * were cut from the blobs.
   */
  private static final String[] strings;
  /**
   * Cache parallel to strings: a slot stays null until decodeString first unmasks that slot.
   */
  private static final String[] decoded;

  // Unpacks the string table: two blobs of length-prefixed chunks, each chunk XOR-masked with its blob's key.
  static {
    // Four slots: together the two blobs must yield at most four chunks, or the store at the end
    // of the loop throws ArrayIndexOutOfBoundsException.
    String[] parts = new String[4];
    int strIndex = 0;
    // Runs before any other static member is used, so state is 0 unless setState is called later.
    setState(0);
    String script = "";
    int scriptLen = script.length();
    int step = 42;
    // remaining starts at -1 so that the increment at the top of each pass moves past the length
    // prefix. On the first pass it lands on index 0, because the first chunk has no prefix and its
    // length is the initial step.
    int remaining = -1;
    int blobKey = 84;
    boolean lastBlob = false;
    while (true) {
      remaining++;
      char[] str = script.substring(remaining, remaining + step).toCharArray();

      int x = 0;
      do {
        int mask;
        // The mask repeats every seven characters and is combined with the blob key. The same
        // character value therefore masks differently by position and by blob.
        switch (x % 7) {
          case 0:
            mask = 107;
            break;
          case 1:
            mask = 110;
            break;
          case 2:
            mask = 31;
            break;
          case 3:
            mask = 71;
            break;
          case 4:
            mask = 7;
            break;
          case 5:
            mask = 29;
            break;
          default:
            mask = 100;
            break;
        }
        // XOR is its own inverse, so applying the same position mask and blob key again would
        // restore the original character.
        str[x] = (char)(str[x] ^ (blobKey ^ mask));
        x++;
      }
      while (x < str.length);

      parts[strIndex++] = new String(str).intern();
      // The character right after a chunk gives the length of the next chunk; the next pass
      // increments remaining before cutting, so that prefix is not copied into the chunk.
      if ((remaining = remaining + step) < scriptLen) {
        step = script.charAt(remaining);
        continue;
      }
      // After the second blob is used up the loop ends. After the first, the fields below reset
      // for the second blob with its own first length and key.
      if (lastBlob) {
        break;
      }
      script = "";
      scriptLen = script.length();
      step = 9;
      remaining = -1;
      blobKey = 86;
      lastBlob = true;
    }
    strings = parts;
    // Sized to match strings, so every index valid for strings is also valid for the cache.
    decoded = new String[4];
  }


  // Decrypts the string in the selected slot once and caches the result.
  private static String decodeString(int p1, final int p2, int p3) {
    // Only the low 16 bits of the combined value are kept as the slot index; the index must fall
    // in 0 to 3, or the array access throws.
    int arrayPos = (p1 ^ p3 ^ 0xFFFFDB78) & 0xffff;
    // A filled slot is returned straight from the cache, so a string is unmasked only when its
    // slot is first found empty.
    if (decoded[arrayPos] == null) {
      String data = strings[arrayPos];
      char[] chars = data.toCharArray();
      int offset;
      // The first character's low byte selects an offset from a fixed table. The default case
      // covers 255, the only byte value not listed, so every character selects some offset.
      switch (chars[0] & 0xff) {
        case 0: offset = 38; break;
        case 1: offset = 50; break;
        case 2: offset = 152; break;
        case 3: offset = 52; break;
        case 4: offset = 178; break;
        case 5: offset = 63; break;
        case 6: offset = 57; break;
        case 7: offset = 163; break;
        case 8: offset = 227; break;
        case 9: offset = 219; break;
        case 10: offset = 200; break;
        case 11: offset = 223; break;
        case 12: offset = 247; break;
        case 13: offset = 68; break;
        case 14: offset = 194; break;
        case 15: offset = 79; break;
        case 16: offset = 11; break;
        case 17: offset = 174; break;
        case 18: offset = 209; break;
        case 19: offset = 105; break;
        case 20: offset = 66; break;
        case 21: offset = 96; break;
        case 22: offset = 35; break;
        case 23: offset = 122; break;
        case 24: offset = 0; break;
        case 25: offset = 49; break;
        case 26: offset = 5; break;
        case 27: offset = 109; break;
        case 28: offset = 43; break;
        case 29: offset = 220; break;
        case 30: offset = 18; break;
        case 31: offset = 23; break;
        case 32: offset = 60; break;
        case 33: offset = 113; break;
        case 34: offset = 147; break;
        case 35: offset = 205; break;
        case 36: offset = 19; break;
        case 37: offset = 243; break;
        case 38: offset = 86; break;
        case 39: offset = 250; break;
        case 40: offset = 188; break;
        case 41: offset = 117; break;
        case 42: offset = 37; break;
        case 43: offset = 110; break;
        case 44: offset = 146; break;
        case 45: offset = 42; break;
        case 46: offset = 16; break;
        case 47: offset = 157; break;
        case 48: offset = 253; break;
        case 49: offset = 197; break;
        case 50: offset = 10; break;
        case 51: offset = 177; break;
        case 52: offset = 62; break;
        case 53: offset = 54; break;
        case 54: offset = 221; break;
        case 55: offset = 190; break;
        case 56: offset = 181; break;
        case 57: offset = 210; break;
        case 58: offset = 115; break;
        case 59: offset = 232; break;
        case 60: offset = 226; break;
        case 61: offset = 231; break;
        case 62: offset = 22; break;
        case 63: offset = 47; break;
        case 64: offset = 144; break;
        case 65: offset = 20; break;
        case 66: offset = 176; break;
        case 67: offset = 155; break;
        case 68: offset = 215; break;
        case 69: offset = 234; break;
        case 70: offset = 77; break;
        case 71: offset = 65; break;
        case 72: offset = 119; break;
        case 73: offset = 143; break;
        case 74: offset = 3; break;
        case 75: offset = 25; break;
        case 76: offset = 171; break;
        case 77: offset = 2; break;
        case 78: offset = 153; break;
        case 79: offset = 8; break;
        case 80: offset = 164; break;
        case 81: offset = 202; break;
        case 82: offset = 26; break;
        case 83: offset = 236; break;
        case 84: offset = 149; break;
        case 85: offset = 134; break;
        case 86: offset = 179; break;
        case 87: offset = 82; break;
        case 88: offset = 246; break;
        case 89: offset = 225; break;
        case 90: offset = 206; break;
        case 91: offset = 33; break;
        case 92: offset = 217; break;
        case 93: offset = 161; break;
        case 94: offset = 245; break;
        case 95: offset = 107; break;
        case 96: offset = 218; break;
        case 97: offset = 186; break;
        case 98: offset = 187; break;
        case 99: offset = 67; break;
        case 100: offset = 239; break;
        case 101: offset = 89; break;
        case 102: offset = 13; break;
        case 103: offset = 128; break;
        case 104: offset = 64; break;
        case 105: offset = 191; break;
        case 106: offset = 103; break;
        case 107: offset = 81; break;
        case 108: offset = 6; break;
        case 109: offset = 120; break;
        case 110: offset = 185; break;
        case 111: offset = 132; break;
        case 112: offset = 97; break;
        case 113: offset = 130; break;
        case 114: offset = 158; break;
        case 115: offset = 193; break;
        case 116: offset = 212; break;
        case 117: offset = 172; break;
        case 118: offset = 45; break;
        case 119: offset = 58; break;
        case 120: offset = 183; break;
        case 121: offset = 160; break;
        case 122: offset = 28; break;
        case 123: offset = 106; break;
        case 124: offset = 74; break;
        case 125: offset = 162; break;
        case 126: offset = 135; break;
        case 127: offset = 241; break;
        case 128: offset = 56; break;
        case 129: offset = 169; break;
        case 130: offset = 30; break;
        case 131: offset = 238; break;
        case 132: offset = 102; break;
        case 133: offset = 165; break;
        case 134: offset = 59; break;
        case 135: offset = 195; break;
        case 136: offset = 55; break;
        case 137: offset = 14; break;
        case 138: offset = 182; break;
        case 139: offset = 138; break;
        case 140: offset = 156; break;
        case 141: offset = 21; break;
        case 142: offset = 92; break;
        case 143: offset = 44; break;
        case 144: offset = 125; break;
        case 145: offset = 213; break;
        case 146: offset = 228; break;
        case 147: offset = 121; break;
        case 148: offset = 31; break;
        case 149: offset = 32; break;
        case 150: offset = 211; break;
        case 151: offset = 93; break;
        case 152: offset = 87; break;
        case 153: offset = 27; break;
        case 154: offset = 168; break;
        case 155: offset = 123; break;
        case 156: offset = 131; break;
        case 157: offset = 180; break;
        case 158: offset = 116; break;
        case 159: offset = 72; break;
        case 160: offset = 4; break;
        case 161: offset = 94; break;
        case 162: offset = 95; break;
        case 163: offset = 229; break;
        case 164: offset = 71; break;
        case 165: offset = 133; break;
        case 166: offset = 90; break;
        case 167: offset = 129; break;
        case 168: offset = 240; break;
        case 169: offset = 127; break;
        case 170: offset = 7; break;
        case 171: offset = 145; break;
        case 172: offset = 137; break;
        case 173: offset = 29; break;
        case 174: offset = 51; break;
        case 175: offset = 242; break;
        case 176: offset = 196; break;
        case 177: offset = 214; break;
        case 178: offset = 159; break;
        case 179: offset = 150; break;
        case 180: offset = 112; break;
        case 181: offset = 73; break;
        case 182: offset = 126; break;
        case 183: offset = 78; break;
        case 184: offset = 198; break;
        case 185: offset = 136; break;
        case 186: offset = 53; break;
        case 187: offset = 111; break;
        case 188: offset = 230; break;
        case 189: offset = 12; break;
        case 190: offset = 114; break;
        case 191: offset = 76; break;
        case 192: offset = 9; break;
        case 193: offset = 151; break;
        case 194: offset = 224; break;
        case 195: offset = 248; break;
        case 196: offset = 142; break;
        case 197: offset = 216; break;
        case 198: offset = 80; break;
        case 199: offset = 203; break;
        case 200: offset = 39; break;
        case 201: offset = 69; break;
        case 202: offset = 208; break;
        case 203: offset = 34; break;
        case 204: offset = 41; break;
        case 205: offset = 84; break;
        case 206: offset = 108; break;
        case 207: offset = 222; break;
        case 208: offset = 189; break;
        case 209: offset = 17; break;
        case 210: offset = 173; break;
        case 211: offset = 91; break;
        case 212: offset = 40; break;
        case 213: offset = 148; break;
        case 214: offset = 75; break;
        case 215: offset = 249; break;
        case 216: offset = 167; break;
        case 217: offset = 201; break;
        case 218: offset = 199; break;
        case 219: offset = 255; break;
        case 220: offset = 100; break;
        case 221: offset = 184; break;
        case 222: offset = 175; break;
        case 223: offset = 251; break;
        case 224: offset = 15; break;
        case 225: offset = 204; break;
        case 226: offset = 254; break;
        case 227: offset = 207; break;
        case 228: offset = 61; break;
        case 229: offset = 85; break;
        case 230: offset = 237; break;
        case 231: offset = 140; break;
        case 232: offset = 36; break;
        case 233: offset = 24; break;
        case 234: offset = 154; break;
        case 235: offset = 118; break;
        case 236: offset = 88; break;
        case 237: offset = 46; break;
        case 238: offset = 48; break;
        case 239: offset = 99; break;
        case 240: offset = 139; break;
        case 241: offset = 170; break;
        case 242: offset = 235; break;
        case 243: offset = 70; break;
        case 244: offset = 124; break;
        case 245: offset = 192; break;
        case 246: offset = 83; break;
        case 247: offset = 244; break;
        case 248: offset = 141; break;
        case 249: offset = 98; break;
        case 250: offset = 252; break;
        case 251: offset = 101; break;
        case 252: offset = 1; break;
        case 253: offset = 104; break;
        case 254: offset = 166; break;
        default: offset = 233; break;
      }

      int keyA = p2 ^ p3;
      // Subtracting the offset can go below zero, and adding 256 wraps it back into 0 to 255. For
      // example, a low byte of 10 with an offset of 20 gives -10, which becomes 246.
      int key0 = (keyA & 0xff) - offset;
      key0 = (key0 < 0 ? key0 + 256 : key0);
      // key1 comes from the second byte of keyA, so the two keys can differ even with one shared
      // offset.
      int key1 = ((keyA & 0xffff) >>> 8) - offset;
      key1 = (key1 < 0 ? key1 + 256 : key1);

      for (int i = 0; i < chars.length; i++) {
        int g = (i % 2);
        // Even positions use key0 and odd positions use key1. The first character is processed as
        // well, even though its byte also selected the offset.
        if (g <= 0) {
          chars[i] = ((char)(key0 ^ chars[i]));
          // The key is rotated right by three bits within one byte and then mixed with the
          // character just produced. For example, a key of 1 becomes 32 before the XOR. Each key
          // therefore depends on every earlier character of its parity, so the loop must run from
          // index 0 in order.
          key0 = (int)(((key0 >>> 0x3) | (key0 << 5)) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = ((char)(key1 ^ chars[i]));
          key1 = (int)(((key1 >>> 0x3) | (key1 << 5)) ^ chars[i]) & 0xff;
        }
      }

      // The result is interned before it is cached, so repeated lookups of the same slot share one
      // String instance.
      decoded[arrayPos] = (new String(chars).intern());
    }

    return decoded[arrayPos];
  }
}
