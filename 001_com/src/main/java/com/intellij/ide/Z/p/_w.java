/*
 * Runs a set of operations against a session and up to four optional services picked from a
 * registry, and each public operation returns a CompletableFuture. The constructor queries the
 * registry once and keeps the first instance of each of four service types. A public method first
 * checks that the service it needs is present. If it is absent, the method logs an error and
 * returns a future built from a new _H. Otherwise it wraps the work in a ThrowableComputable and
 * hands it to Z(long, ThrowableComputable), which schedules it and passes its result or error to
 * methods of the future it returns. Most calls go through ReflectionLookup, resolved by numeric id
 * and key.
 */
package com.intellij.ide.Z.p;

import com.intellij.ide.BrowserUtil;
import com.intellij.ide.Z.Z.ZL;
import com.intellij.ide.Z.Z.Zg;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.ThrowableComputable;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.codeWithMe.model.ReflectionLookup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class _w {
  /**
   * Assigned at the end of the static initializer, after the string table is in place. The
   * operations log through a static field read by id and cast to Logger, and U is the only static
   * Logger field here.
   */
  private static final Logger U;
  /**
   * Taken from AppExecutorUtil's application-wide pool in the constructor.
   */
  @NotNull private final ExecutorService Y;
  /**
   * Session argument, stored as given; unlike the registry and the context, the constructor does
   * not call anything on it.
   */
  @NotNull private final com.intellij.ide.Z.I.D I;
  /**
   * Registry argument; the constructor invokes one resolved method on it to get the candidate
   * services.
   */
  @NotNull private final _8 R;
  /**
   * Context argument; together with a derived key it forms the argument list of the registry
   * query.
   */
  @NotNull private final com.intellij.ide.Z.m Z;
  /**
   * First element of the registry's collection that is an instance of _b, or null when there is
   * none, because ContainerUtil.find returns null on no match. S, p and j follow the same rule for
   * their own types. That is why all four are nullable and why operations test them before doing
   * any work.
   */
  @Nullable private final com.intellij.ide.Z.Z._b q;
  @Nullable private final com.intellij.ide.Z.Z._S S;
  @Nullable private final com.intellij.ide.Z.Z._q p;
  @Nullable private final com.intellij.ide.Z.Z._R j;
  /**
   * Raw entries, 18 slots, filled by the static initializer; a(int, int, int) reads one entry and
   * stores its decoded form in b.
   */
  private static final String[] a;
  /**
   * Cache of the same length as a; a slot stays null until first requested, then holds the
   * interned result.
   */
  private static final String[] b;

  // Unpacks the string table; each entry is decoded on first use by a(int, int, int).
  static {
    // Eighteen slots, matching b. count is the next free slot and grows by one per chunk, so more
    // than eighteen chunks would overflow the array.
    String[] decoded = new String[18];
    int count = 0;
    String packed = "";
    int packedLength = ""
      .length();
    // The code of one char gives the length of the chunk that follows it. The first length comes
    // from this literal, later ones from packed.charAt(offset).
    char chunkLength = '0';
    // Starts at -1 so the increment at the top of the loop lands on the first chunk. Later, offset
    // rests on a length char and the same increment steps past it.
    int offset = -1;
    outer:
    while (true) {
      // Seed for the first source; the second source restarts with 106, so the same position in
      // each source is masked differently.
      int seed = 46;
      offset++;
      String chunk = packed.substring(offset, offset + chunkLength);
      int pass = -1;
      while (true) {
        // pass tells which source the chunk came from: -1 for the first, 0 for the second. The
        // switch below branches on it once a chunk is finished.
        int currentPass = pass;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int position = 0;
        int keySeed = seed;
        // Chunks of one char go straight to the XOR step; longer ones test for the end first. With
        // a nonzero seed, each char gets one XOR step before the end test succeeds.
        boolean checkEnd = charCount > 1;
        while (true) {
          if (checkEnd) {
            if (charCount <= position) {
              // Interned, so equal entries share one String instance.
              String value = new String(chars).intern();
              // Case 0 handles the second source: after its last chunk the three static fields are
              // assigned and the outer loop ends. The default case handles the first source: after
              // its last chunk, reading switches to the second source.
              switch (currentPass) {
                case 0:
                  decoded[count++] = value;
                  // Moves offset onto the next length char. While it is still inside packed, that
                  // char becomes the next chunk length and another chunk is read.
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    break;
                  }
                  // The only place a, b and U are assigned, after every chunk of both sources has
                  // been stored.
                  a = decoded;
                  b = new String[18];
                  U = Logger.getInstance(_w.class);
                  break outer;
                default:
                  decoded[count++] = value;
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    continue outer;
                  }
                  // Switches to the second source: new text, a first length of 16, and offset
                  // reset to -1 as at the start.
                  packed = "";
                  packedLength = ""
                    .length();
                  chunkLength = '\u0010';
                  offset = -1;
                  break;
              }
              // The second source's seed; together with pass = 0 it sends that source's finished
              // chunks to case 0.
              seed = 106;
              offset++;
              chunk = packed.substring(offset, offset + chunkLength);
              pass = 0;
              break;
            }
            checkEnd = false;
            continue;
          }
          // Holds the seed and the position for this step; the reassignment at the bottom of this
          // loop runs only when keySeed is zero.
          int xorSeed = keySeed;
          int index = position;
          while (true) {
            char ch = chars[index];
            int mask;
            // The mask cycles with period seven over the chunk position: positions 0 and 7 both
            // use 57, positions 1 and 8 both use 83, and so on.
            switch (position % 7) {
              case 0:
                mask = 57;
                break;
              case 1:
                mask = 83;
                break;
              case 2:
                mask = 103;
                break;
              case 3:
                mask = 94;
                break;
              case 4:
                mask = 93;
                break;
              case 5:
                mask = 60;
                break;
              default:
                mask = 23;
                break;
            }
            // Each char is XORed with seed ^ mask. With seed 46 at position 1 the mask is 83 and
            // 46 ^ 83 = 125, so char code 100 becomes 100 ^ 125 = 25. Applying the same step again
            // gives back 100.
            chars[index] = (char)(ch ^ (xorSeed ^ mask));
            position++;
            // Both seeds, 46 and 106, are nonzero, so control goes back to the end check after
            // each char.
            if (keySeed != 0) {
              checkEnd = true;
              break;
            }
            xorSeed = keySeed;
            index = keySeed;
          }
        }
      }
    }
  }

  /**
   * Stores its arguments and takes the application executor. It then makes one reflective call on
   * the registry, passing the context and a derived key, and picks the four optional fields by
   * type from the collection returned. Any failure, including one thrown inside the reflective
   * call, reaches the caller unchanged through sneakyThrow.
   */
  public _w(@NotNull com.intellij.ide.Z.I.D session, @NotNull _8 registry, @NotNull com.intellij.ide.Z.m context, long key) {
    try {
      // Derived key for the query's argument list; the raw key is used only to resolve the method.
      long lookupKey = key ^ 0x6d651d2351e5L;
      Y = AppExecutorUtil.getAppExecutorService();
      I = session;
      R = registry;
      Z = context;
      Object[] lookupArgs = ReflectionLookup.args(context, lookupKey);
      Method lookup = ReflectionLookup.method(4892863055663868718L, key);
      Collection<com.intellij.ide.Z.Y> services;
      try {
        // Used as a Collection of Y without a runtime check; elements of none of the four types
        // are passed over by the searches below.
        services = (Collection<com.intellij.ide.Z.Y>)lookup.invoke(registry, lookupArgs);
      }
      catch (InvocationTargetException e) {
        // Method.invoke wraps anything the target throws in InvocationTargetException, and
        // rethrowing the target exception gives callers the original one. The same unwrapping
        // follows every reflective call in this class.
        throw e.getTargetException();
      }
      // Each search keeps only the first match, so a second service of the same type is ignored
      // and a type with no match leaves its field null.
      S = (com.intellij.ide.Z.Z._S)ContainerUtil.find(services, service -> service instanceof com.intellij.ide.Z.Z._S);
      q = (com.intellij.ide.Z.Z._b)ContainerUtil.find(services, service -> service instanceof com.intellij.ide.Z.Z._b);
      p = (com.intellij.ide.Z.Z._q)ContainerUtil.find(services, service -> service instanceof com.intellij.ide.Z.Z._q);
      j = (com.intellij.ide.Z.Z._R)ContainerUtil.find(services, service -> service instanceof com.intellij.ide.Z.Z._R);
    }
    catch (Throwable thrown) {
      // sneakyThrow rethrows the caught throwable itself, so checked exceptions leave the
      // constructor even though it declares none.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Starts an operation on items after a chain of checks, and each check can end it early with a
   * future built from an exception. The flags from _t.Z() must be non-null. When key is positive,
   * the _b-typed field must be set and a resolved check on the items list must return true. The
   * session status must also be the very instance held in a static field. Once all checks pass, a
   * Zg request is built and a task that submits it and reads back a state goes to the runner.
   */
  public CompletableFuture Z(List items, long key) {
    try {
      // Key shared by both message formatting calls below.
      long formatKey = key ^ 0x3a3e200bba2eL;
      // A null result skips every check and all work, and goes straight to the _H-based future at
      // the end.
      com.intellij.ide.Z.a[] flags = _t.Z();
      fallback:
      {
        // break fallback leaves the labelled block, and the code after it only builds the _H
        // future, so every break ends there.
        if (flags == null) {
          break fallback;
        }
        // Field read by id and cast to _b, a type only q has in this class. The value is tested
        // for null and then, when key is positive, replaced by the outcome of the check on items.
        Object checked = (com.intellij.ide.Z.Z._b)ReflectionLookup.field(2578457407239483784L, key).get(this);
        if (key > 0L) {
          // A missing service is logged as an error, with a message from the string table, and is
          // then answered with the _H future rather than a thrown exception.
          if (checked == null) {
            ((Logger)ReflectionLookup.field(2579260691798697701L, key).get(null))
              .error(new IllegalStateException(a(1472833590 - (char) -28149, -1472833590 - -14243, (int)key)));
            break fallback;
          }
          // The check is invoked on the items list itself with one string-table argument, and the
          // test below needs its result to be a Boolean.
          Object[] checkArgs = ReflectionLookup.args(a(1472833590 - (char) -28148, 1472833590 - 23375, (int)key));
          Method check = ReflectionLookup.method(2538767114203410711L, key);
          try {
            checked = check.invoke(items, checkArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // A false check ends here. A static method formats the message from a string-table entry,
        // formatKey and an empty argument array; the message is wrapped in IllegalStateException
        // and passed to a static method whose CompletableFuture is returned as is.
        if (!(Boolean)checked) {
          Object[] messageArgs = ReflectionLookup.args(a(1472833590 - (char) -28147, 1472833590 - 24004, (int)key), formatKey, new Object[0]);
          Method formatter = ReflectionLookup.method(2314543527227817257L, key);
          String message;
          try {
            message = (String)formatter.invoke(null, messageArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] failArgs = ReflectionLookup.args(new IllegalStateException(message));
          Method failedFuture = ReflectionLookup.method(2589191339776366201L, key);
          try {
            return (CompletableFuture)failedFuture.invoke(null, failArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // Status is fetched from the object in this field through a getter, using a key derived
        // from the caller's key.
        Object session = ReflectionLookup.field(2578624036945946497L, key).get(this);
        Object[] statusArgs = ReflectionLookup.args(key ^ 0x5639f7dd7a40L);
        Method statusGetter = ReflectionLookup.method(2374283589988166493L, key);
        com.intellij.ide.Z.I.C status;
        try {
          status = (com.intellij.ide.Z.I.C)statusGetter.invoke(session, statusArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Compared by identity, so only the exact instance held in the static field passes; any
        // other instance produces the second failure message.
        if (status != (com.intellij.ide.Z.I.C)ReflectionLookup.field(2317825595235397566L, key).get(null)) {
          Object[] messageArgs = ReflectionLookup.args(a(1472833590 - (char) -28146, 1472833590 - 13241, (int)key), formatKey, new Object[0]);
          Method formatter = ReflectionLookup.method(2314543527227817257L, key);
          String message;
          try {
            message = (String)formatter.invoke(null, messageArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] failArgs = ReflectionLookup.args(new IllegalStateException(message));
          Method failedFuture = ReflectionLookup.method(2589191339776366201L, key);
          try {
            return (CompletableFuture)failedFuture.invoke(null, failArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // The same field is read again; its data becomes the first argument of the request.
        Object current = ReflectionLookup.field(2578624036945946497L, key).get(this);
        Object[] dataArgs = ReflectionLookup.args(key ^ 0x4f8ef87916faL);
        Method dataGetter = ReflectionLookup.method(2313298371226697452L, key);
        d data;
        try {
          data = (d)dataGetter.invoke(current, dataArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Zg gets the session data, a derived key, a value from a static field of type A, and the
        // caller's items list.
        Zg request = new Zg(data, key ^ 0x6a679f9dafd7L,
                            (com.intellij.ide.Z.Z.A)ReflectionLookup.field(2373469639362042124L, key).get(null), items);
        // The task runs later. It submits the request to the object in a field, then gets a state
        // by calling a method on this with a key and that field's value. Z(long, Y) is the only
        // method of this class that returns com.intellij.Z.j.I.
        Object[] runArgs = ReflectionLookup.args(key ^ 0x272a30257bL, (ThrowableComputable)() -> {
          // The task resolves its members with this fixed key, not the key passed to the outer
          // method.
          long innerKey = 60252531376576L;
          Object target = ReflectionLookup.field(-4362342331076570827L, innerKey).get(this);
          Object[] submitArgs = ReflectionLookup.args(request, innerKey ^ 0x2c9bd849d4aeL);
          Method submit = ReflectionLookup.method(-4587302031372663153L, innerKey);
          try {
            submit.invoke(target, submitArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Runs only after the submit call returns; the state it yields becomes the task's
          // result.
          Object[] resultArgs = ReflectionLookup.args(innerKey ^ 0x714f61b23ebcL, ReflectionLookup.field(-4362342331076570827L, innerKey).get(this));
          Method resultGetter = ReflectionLookup.method(-4362503068644025492L, innerKey);
          try {
            return (com.intellij.Z.j.I)resultGetter.invoke(this, resultArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        });
        // The only method of this class taking a key and a ThrowableComputable is Z(long,
        // ThrowableComputable). Its future goes to the caller unchanged.
        Method run = ReflectionLookup.method(2578733232124708841L, key);
        try {
          return (CompletableFuture)run.invoke(this, runArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Reached when _t.Z() returns null or when the _b-typed field is missing with a positive
      // key. The caller gets a future built by a static method from a new _H, not a thrown
      // exception.
      Object[] failArgs = ReflectionLookup.args(new _H());
      Method failedFuture = ReflectionLookup.method(2589191339776366201L, key);
      try {
        return (CompletableFuture)failedFuture.invoke(null, failArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * When _t.Z() is non-null, first checks that the _S-typed field is set. It then schedules a task
   * that reads a value from the object in a field and writes it back to that same object. The task
   * gets a state through Z(long, Y) and makes one more call on this with the field's value before
   * returning the state. A missing service gets an error log and the _H-based future.
   */
  public CompletableFuture Z(long key) {
    try {
      // Used only for the runner; the task uses its own fixed key.
      long runKey = key ^ 0x56ec8620ace3L;
      com.intellij.ide.Z.a[] flags = _t.Z();
      // With null flags the missing-service check is skipped and the task is scheduled anyway.
      if (flags != null && (com.intellij.ide.Z.Z._S)ReflectionLookup.field(-6174430707857112433L, key).get(this) == null) {
        ((Logger)ReflectionLookup.field(-6173580611121664131L, key).get(null))
          .error(new IllegalStateException(a(-69598170 - 25711, -69598170 - 19504, (int)key)));
        Object[] failArgs = ReflectionLookup.args(new _H());
        Method failedFuture = ReflectionLookup.method(-6163474034035793951L, key);
        try {
          return (CompletableFuture)failedFuture.invoke(null, failArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] runArgs = ReflectionLookup.args(runKey, (ThrowableComputable)() -> {
        long innerKey = 130710692406964L;
        Object target = ReflectionLookup.field(-6628937459364016930L, innerKey).get(this);
        // target and source come from the same field id, so the read and the write below reach one
        // object.
        Object source = ReflectionLookup.field(-6628937459364016930L, innerKey).get(this);
        Object[] readArgs = ReflectionLookup.args(innerKey ^ 0xb74633cbfebL);
        Method reader = ReflectionLookup.method(-6402097275639130979L, innerKey);
        Object value;
        try {
          value = reader.invoke(source, readArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The value from the previous call goes back unchanged, together with a derived key.
        Object[] writeArgs = ReflectionLookup.args(innerKey ^ 0x6dfe08b7386bL, value);
        Method writer = ReflectionLookup.method(-6398294457176570214L, innerKey);
        try {
          writer.invoke(target, writeArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Reached only if the read and the write both returned; an exception from either ends the
        // task before this point.
        Object[] stateArgs = ReflectionLookup.args(innerKey ^ 0x3162b76b59c8L, ReflectionLookup.field(-6628937459364016930L, innerKey).get(this));
        Method stateGetter = ReflectionLookup.method(-6629009757976740840L, innerKey);
        com.intellij.Z.j.I state;
        try {
          state = (com.intellij.Z.j.I)stateGetter.invoke(this, stateArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // This call's return value is discarded. If it throws, the state is not returned and the
        // task fails instead.
        Object[] openArgs = ReflectionLookup.args(ReflectionLookup.field(-6628937459364016930L, innerKey).get(this), innerKey ^ 0x5078dde7c147L);
        Method open = ReflectionLookup.method(-6628582770764073696L, innerKey);
        try {
          open.invoke(this, openArgs);
          return state;
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      });
      // The same runner as in the other operations, Z(long, ThrowableComputable).
      Method run = ReflectionLookup.method(-6173917229561065871L, key);
      try {
        return (CompletableFuture)run.invoke(this, runArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds a pipeline through four resolved calls. A static method makes a source from the single
   * service, and the mapping step turns each element into a state through a no-argument getter.
   * The filter keeps only confirmed ZL states, and the final step runs a browse for each state
   * that remains. The address comes from the service's data and the session's name, not from the
   * state.
   */
  private void Z(com.intellij.ide.Z.Z._S service, long key) {
    try {
      Object[] streamArgs = ReflectionLookup.args(service);
      Method streamOf = ReflectionLookup.method(7379477609148902066L, key);
      Object stream;
      try {
        stream = streamOf.invoke(null, streamArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Each element is asked for its state through a getter resolved with a fixed key and no
      // arguments. Failures are rethrown unchecked because Function cannot declare them.
      Object[] mapArgs = ReflectionLookup.args((Function<com.intellij.ide.Z.Z._S, com.intellij.Z.j.I>)item -> {
        try {
          long mapKey = 80647135816740L;
          Object[] noArgs = ReflectionLookup.noArgs();
          Method stateGetter = ReflectionLookup.method(-1321323098600389081L, mapKey);
          try {
            return (com.intellij.Z.j.I)stateGetter.invoke(item, noArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method map = ReflectionLookup.method(7379510696296141684L, key);
      Object mapped;
      try {
        mapped = map.invoke(stream, mapArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Keeps a state only if, with non-null flags, it is a ZL whose details report TRUE for a new
      // d(). Through Boolean.TRUE.equals, a null or non-Boolean flag value counts as false.
      Object[] filterArgs = ReflectionLookup.args((Predicate<com.intellij.Z.j.I>)state -> {
        try {
          long filterKey = 67121575587066L;
          com.intellij.ide.Z.a[] flags = _t.Z();
          if (flags != null && !(state instanceof ZL)) {
            return false;
          }
          ZL confirmedState = (ZL)state;
          Object[] detailsArgs = ReflectionLookup.args(filterKey ^ 0x718114b77951L);
          Method detailsGetter = ReflectionLookup.method(7895842315321804749L, filterKey);
          Object details;
          try {
            details = detailsGetter.invoke(confirmedState, detailsArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // A fresh d instance is passed on every test, so no instance is shared between elements.
          Object[] flagArgs = ReflectionLookup.args(filterKey ^ 0x6a6313727b60L, new com.intellij.ide.Z.Z.d());
          Method flagGetter = ReflectionLookup.method(7895892960316449960L, filterKey);
          Object flag;
          try {
            flag = flagGetter.invoke(details, flagArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return Boolean.TRUE.equals(flag);
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method filter = ReflectionLookup.method(7379642963537974496L, key);
      Object filtered;
      try {
        filtered = filter.invoke(mapped, filterArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Builds a URL from the service's data and opens it in the browser.
      Object[] actionArgs = ReflectionLookup.args((Consumer<com.intellij.Z.j.I>)state -> {
        try {
          // Fixed key for this consumer; every lookup inside it uses this key.
          long browseKey = 84884975637731L;
          Object[] infoArgs = ReflectionLookup.args(browseKey ^ 0x27f7f989d6feL);
          Method infoGetter = ReflectionLookup.method(-3068049417701390473L, browseKey);
          Object info;
          try {
            info = infoGetter.invoke(service, infoArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The result is unboxed from Integer, so a null would throw NullPointerException here
          // and end this step.
          Object[] numberArgs = ReflectionLookup.args(browseKey ^ 0x6b6e73ded0fcL);
          Method numberGetter = ReflectionLookup.method(-3067841822607173663L, browseKey);
          int number;
          try {
            number = (Integer)numberGetter.invoke(info, numberArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Turned into decimal text, so 42 becomes "42", before it goes to the address builder.
          String numberText = Integer.toString(number);
          // Flags are read once per element and used only in the null-address test below.
          com.intellij.ide.Z.a[] flags = _t.Z();
          Object session = ReflectionLookup.field(-3002268414218031403L, browseKey).get(this);
          Object[] nameArgs = ReflectionLookup.args(browseKey ^ 0x7f4d2266a26cL);
          Method nameGetter = ReflectionLookup.method(-3068006112844896418L, browseKey);
          String name;
          try {
            name = (String)nameGetter.invoke(session, nameArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] instanceArgs = ReflectionLookup.args(browseKey ^ 0x23438d80dc91L);
          Method instanceGetter = ReflectionLookup.method(-3055816738487469618L, browseKey);
          Object instance;
          try {
            // A static getter called with a null receiver; two more getters lead from its result
            // to the builder object.
            instance = instanceGetter.invoke(null, instanceArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] componentArgs = ReflectionLookup.args(browseKey ^ 0x1d2f73da4313L);
          Method componentGetter = ReflectionLookup.method(-3056119246136717431L, browseKey);
          Object component;
          try {
            component = componentGetter.invoke(instance, componentArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] builderArgs = ReflectionLookup.args(browseKey ^ 0x3eb8989c54a3L);
          Method builderGetter = ReflectionLookup.method(-3056019164849696599L, browseKey);
          Object builder;
          try {
            builder = builderGetter.invoke(component, builderArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Builder arguments: the session name, the number text, a null third argument and a
          // derived key. The String returned is the address given to BrowserUtil.browse.
          Object[] urlArgs = ReflectionLookup.args(name, numberText, null, browseKey ^ 0x41b6d25aa8adL);
          Method urlBuilder = ReflectionLookup.method(-3067929076985533256L, browseKey);
          String url;
          try {
            url = (String)urlBuilder.invoke(builder, urlArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // With non-null flags, a null address is skipped quietly: nothing opens and no error is
          // raised.
          if (flags != null && url == null) {
            return;
          }
          BrowserUtil.browse(url);
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      // The consumer runs once for each state the filter kept, and each run performs its own
      // browse call.
      Method forEach = ReflectionLookup.method(7379612144143994606L, key);
      try {
        forEach.invoke(filtered, actionArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Schedules the same submit-and-read task as Z(List, long), but without the item check and the
   * status check. With non-null flags and the _b-typed field set, it builds a Zg request from
   * session data and items and schedules it. Null flags or a missing service return the _H-based
   * future; the missing service is also logged.
   */
  public CompletableFuture j(long key, List items) {
    try {
      // Three keys derived once from the caller's key: for the data getter, for the request, and
      // for the runner.
      long dataKey = key ^ 0x17019a810d74L;
      long requestKey = key ^ 0x32e8fd65b459L;
      long runKey = key ^ 0x58a848c83ef5L;
      com.intellij.ide.Z.a[] flags = _t.Z();
      if (flags != null) {
        // A missing service is logged but does not return here; control falls past the else to the
        // _H future.
        if ((com.intellij.ide.Z.Z._b)ReflectionLookup.field(4055172428371061254L, key).get(this) == null) {
          ((Logger)ReflectionLookup.field(4054655150146600299L, key).get(null))
            .error(new IllegalStateException(a(892455630 - (char) -17107, 892455630 - (char) -23314,
                                               (int)key)));
        }
        else {
          Object session = ReflectionLookup.field(4055285207795399695L, key).get(this);
          Object[] dataArgs = ReflectionLookup.args(dataKey);
          Method dataGetter = ReflectionLookup.method(4293096012547679586L, key);
          d data;
          try {
            data = (d)dataGetter.invoke(session, dataArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The same four kinds of argument as in Z(List, long): session data, a derived key, a
          // static A value, and the items.
          Zg request = new Zg(data, requestKey,
                              (com.intellij.ide.Z.Z.A)ReflectionLookup.field(4286602724148901970L, key).get(null),
                              items);
          // Task body: submit the request to the object in a field, then get a state through
          // Z(long, Y) with that field's value.
          Object[] runArgs = ReflectionLookup.args(runKey, (ThrowableComputable)() -> {
            long innerKey = 96334862386255L;
            Object target = ReflectionLookup.field(-8720453691188816710L, innerKey).get(this);
            Object[] submitArgs = ReflectionLookup.args(request, innerKey ^ 0x4dcacfb39121L);
            Method submit = ReflectionLookup.method(-8801792570756660480L, innerKey);
            try {
              submit.invoke(target, submitArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] resultArgs = ReflectionLookup.args(innerKey ^ 0x101e76487b33L, ReflectionLookup.field(-8720453691188816710L, innerKey).get(this));
            Method resultGetter = ReflectionLookup.method(-8720614007795245341L, innerKey);
            try {
              return (com.intellij.Z.j.I)resultGetter.invoke(this, resultArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          });
          Method run = ReflectionLookup.method(4055448280122907751L, key);
          try {
            return (CompletableFuture)run.invoke(this, runArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      // Both failure paths end here with the same kind of exception, _H.
      Object[] failArgs = ReflectionLookup.args(new _H());
      Method failedFuture = ReflectionLookup.method(4062527519803002359L, key);
      try {
        return (CompletableFuture)failedFuture.invoke(null, failArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Applies an update to the object in a field on the runner and returns a future for the
   * resulting state, cast to S. With non-null flags and no _b-typed service, it logs an error and
   * returns the _H-based future instead.
   */
  public CompletableFuture Z(@NotNull com.intellij.ide.Z.Z.S update, long key) {
    try {
      long runKey = key ^ 0x6ff33ada7e9aL;
      com.intellij.ide.Z.a[] flags = _t.Z();
      Object[] runArgs = flags;
      // All checking and task setup happen only for a positive key.
      if (key > 0L) {
        if (runArgs != null && (com.intellij.ide.Z.Z._b)ReflectionLookup.field(8658709653432150633L, key).get(this) == null) {
          ((Logger)ReflectionLookup.field(8658786263888854276L, key).get(null))
            .error(new IllegalStateException(a(1193523420 - 27406, 1193523420 - 21325, (int)key)));
          Object[] failArgs = ReflectionLookup.args(new _H());
          Method failedFuture = ReflectionLookup.method(8651353424237497752L, key);
          try {
            return (CompletableFuture)failedFuture.invoke(null, failArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // Task: pass the update, with a derived key, to the object in a field, then read the state
        // through a call on this that takes a key and that field's value.
        runArgs = ReflectionLookup.args(runKey, (ThrowableComputable)() -> {
          long innerKey = 92337719413753L;
          Object target = ReflectionLookup.field(670119302820911884L, innerKey).get(this);
          Object[] applyArgs = ReflectionLookup.args(innerKey ^ 0x37b954df2fceL, update);
          Method apply = ReflectionLookup.method(764634591717089062L, innerKey);
          try {
            apply.invoke(target, applyArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] stateArgs = ReflectionLookup.args(innerKey ^ 0x1478cffff485L, ReflectionLookup.field(670119302820911884L, innerKey).get(this));
          Method stateGetter = ReflectionLookup.method(669949637148676437L, innerKey);
          Object state;
          try {
            state = stateGetter.invoke(this, stateArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Cast to S, so a state of another type ends the task with ClassCastException rather
          // than a result.
          return (com.intellij.ide.Z.Z.S)state;
        });
      }
      Method run = ReflectionLookup.method(8658434038360677384L, key);
      try {
        return (CompletableFuture)run.invoke(this, runArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Applies the trimmed input to the object in a field, then decides from the resulting state
   * whether the operation is confirmed. An unconfirmed state starts a second background call. If
   * that call yields an error of type K, the error is thrown as the task's error; otherwise the
   * state from Z(long, Y) is the task's result. With non-null flags and no _S-typed service, it
   * logs an error and returns the _H-based future.
   */
  public CompletableFuture Z(@NotNull long key, @NotNull String input) {
    try {
      long runKey = key ^ 0x69afe763e284L;
      com.intellij.ide.Z.a[] flags = _t.Z();
      Object[] runArgs = flags;
      // Checks and task setup happen only for a positive key, as in Z(S, long).
      if (key > 0L) {
        if (runArgs != null && (com.intellij.ide.Z.Z._S)ReflectionLookup.field(-2002064716315587352L, key).get(this) == null) {
          ((Logger)ReflectionLookup.field(-2002916114897968870L, key).get(null))
            .error(new IllegalStateException(a(-1701157530 - -27754,
                                               -1701157530 - -(char) -27605, (int)key)));
          Object[] failArgs = ReflectionLookup.args(new _H());
          Method failedFuture = ReflectionLookup.method(-2012600754594868858L, key);
          try {
            return (CompletableFuture)failedFuture.invoke(null, failArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        runArgs = ReflectionLookup.args(runKey, (ThrowableComputable)() -> {
          long innerKey = 106898871262372L;
          com.intellij.ide.Z.a[] innerFlags = _t.Z();
          Object target = ReflectionLookup.field(-7056754306446264626L, innerKey).get(this);
          // Trimmed before use, so "  abc " reaches the target as "abc".
          Object[] inputArgs = ReflectionLookup.args(innerKey ^ 0x7a2629eb027bL, input.trim());
          Method apply = ReflectionLookup.method(-7123385302084748150L, innerKey);
          try {
            apply.invoke(target, inputArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // A null failure allows the result to be returned below when flags are non-null; only an
          // error of type K from the retry sets it.
          com.intellij.ide.Z.K failure = null;
          try {
            Object current = ReflectionLookup.field(-7056754306446264626L, innerKey).get(this);
            Object[] noArgs = ReflectionLookup.noArgs();
            Method stateGetter = ReflectionLookup.method(-7121985670729845081L, innerKey);
            com.intellij.Z.j.I state;
            try {
              state = (com.intellij.Z.j.I)stateGetter.invoke(current, noArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object outcome = state;
            // Confirmed only when the state is a ZL whose details report TRUE for a new d(), the
            // same test the browse filter uses.
            boolean confirmed = false;
            if (innerFlags != null) {
              if (state instanceof ZL) {
                ZL confirmedState = (ZL)state;
                Object[] detailsArgs = ReflectionLookup.args(innerKey ^ 0x2db3b423890fL);
                Method detailsGetter = ReflectionLookup.method(-7075727916665538669L, innerKey);
                Object details;
                try {
                  details = detailsGetter.invoke(confirmedState, detailsArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] flagArgs = ReflectionLookup.args(innerKey ^ 0x3651b3e68b3eL, new com.intellij.ide.Z.Z.d());
                Method flagGetter = ReflectionLookup.method(-7075853330970340106L, innerKey);
                Object flag;
                try {
                  flag = flagGetter.invoke(details, flagArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                confirmed = Boolean.TRUE.equals(flag);
              }
              if (!confirmed) {
                // Retries in the background and waits up to five seconds for its failure, if any.
                Object[] retryArgs = ReflectionLookup.args(innerKey ^ 0xa4828c698a2L, (ThrowableComputable)() -> {
                  // The retry task yields null when the call returns normally and the K when one
                  // is thrown. Other exceptions still propagate to its runner.
                  long retryKey = 125646337941026L;
                  try {
                    Object retryTarget = ReflectionLookup.field(2060199088110400584L, retryKey).get(this);
                    Object[] callArgs = ReflectionLookup.args(retryKey ^ 0x7c23148fac5bL);
                    Method call = ReflectionLookup.method(2059725308190357012L, retryKey);
                    try {
                      call.invoke(retryTarget, callArgs);
                      return null;
                    }
                    catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                  }
                  catch (com.intellij.ide.Z.K error) {
                    return error;
                  }
                });
                // The retry goes to the same runner shape, Z(long, ThrowableComputable), so it is
                // scheduled apart from the task running this code.
                Method retry = ReflectionLookup.method(-7056988500196885968L, innerKey);
                Object pending;
                try {
                  pending = retry.invoke(this, retryArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                // Arguments for a bounded wait: 5000 with TimeUnit.MILLISECONDS. If the wait
                // throws for any reason, the catch below swallows it and failure stays null.
                Object[] waitArgs = ReflectionLookup.args(5000L, TimeUnit.MILLISECONDS);
                Method waiter = ReflectionLookup.method(-7056871886559267233L, innerKey);
                try {
                  outcome = waiter.invoke(pending, waitArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
            }
            // An unconfirmed state takes the retry's outcome as its failure. A null outcome, from
            // a retry call that returned normally, leaves failure null.
            if (!confirmed) {
              failure = (com.intellij.ide.Z.K)outcome;
            }
          }
          catch (Throwable ignored) {
            // any error here leaves the failure unset
          }
          // The only path that returns a state: flags are non-null and no failure was recorded.
          // The field is read again here, after the input was applied.
          if (innerFlags != null && failure == null) {
            Object[] resultArgs = ReflectionLookup.args(innerKey ^ 0x26ba963763d8L, ReflectionLookup.field(-7056754306446264626L, innerKey).get(this));
            Method resultGetter = ReflectionLookup.method(-7056840005382142456L, innerKey);
            try {
              return (com.intellij.Z.j.I)resultGetter.invoke(this, resultArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          // Throws the K reported by the retry, so the task ends with that error.
          throw failure;
        });
      }
      Method run = ReflectionLookup.method(-2002155978004758506L, key);
      try {
        return (CompletableFuture)run.invoke(this, runArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Applies a Zg built from session data to the object in a field for a short while, lists its
   * entries, and in a finally block restores the value saved beforehand; the entries are the
   * task's result. An E failure during the apply or the listing yields the list from a static
   * no-argument method instead. With non-null flags and no _b-typed service, it logs an error and
   * returns the _H-based future.
   */
  public CompletableFuture U(long key) {
    try {
      long runKey = key ^ 0x4fd3b808b9ceL;
      com.intellij.ide.Z.a[] flags = _t.Z();
      if (flags != null && (com.intellij.ide.Z.Z._b)ReflectionLookup.field(-4648336394643346115L, key).get(this) == null) {
        ((Logger)ReflectionLookup.field(-4648260054700344752L, key).get(null))
          .error(new IllegalStateException(a(-973981170 + -(char) -20620,
                                             -973981170 + -(char) -26829, (int)key)));
        Object[] failArgs = ReflectionLookup.args(new _H());
        Method failedFuture = ReflectionLookup.method(-4657874050610378036L, key);
        try {
          return (CompletableFuture)failedFuture.invoke(null, failArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] runArgs = ReflectionLookup.args(runKey, (ThrowableComputable)() -> {
        long innerKey = 30828961193219L;
        Object target = ReflectionLookup.field(-2326406047885619722L, innerKey).get(this);
        // The finally block restores the value saved here, so the save has to happen before
        // anything changes.
        Object[] saveArgs = ReflectionLookup.args(innerKey ^ 0x6142f4fa6074L);
        Method save = ReflectionLookup.method(-2553599871783190470L, innerKey);
        com.intellij.ide.Z.Z.S saved;
        try {
          saved = (com.intellij.ide.Z.Z.S)save.invoke(target, saveArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        List entries;
        try {
          try {
            Object current = ReflectionLookup.field(-2326406047885619722L, innerKey).get(this);
            Object session = ReflectionLookup.field(-2326272236006368257L, innerKey).get(this);
            Object[] dataArgs = ReflectionLookup.args(innerKey ^ 0x38d142f7ea84L);
            Method dataGetter = ReflectionLookup.method(-2565912955430763886L, innerKey);
            d data;
            try {
              data = (d)dataGetter.invoke(session, dataArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // This Zg has only data and a key, unlike the request form with items used elsewhere.
            Object[] applyArgs = ReflectionLookup.args(new Zg(data, innerKey ^ 0x222e3faaf679L), innerKey ^ 0x65e97b4c86dL);
            Method apply = ReflectionLookup.method(-2551979827541845428L, innerKey);
            try {
              apply.invoke(current, applyArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object updated = ReflectionLookup.field(-2326406047885619722L, innerKey).get(this);
            Object[] listArgs = ReflectionLookup.args(innerKey ^ 0x1ad6c3d18f88L);
            Method lister = ReflectionLookup.method(-2566044013818628683L, innerKey);
            try {
              entries = (List)lister.invoke(updated, listArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          catch (com.intellij.ide.Z.E failure) {
            // On E the task still succeeds, with the list from a static no-argument method in
            // place of the entries.
            Object[] noArgs = ReflectionLookup.noArgs();
            Method empty = ReflectionLookup.method(-2553788041661072497L, innerKey);
            try {
              entries = (List)empty.invoke(null, noArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
        finally {
          // Runs after success, after the E fallback, and after any other exception, so the object
          // gets its saved value back whatever happened in between. An exception thrown while
          // restoring replaces any exception already in flight.
          Object current = ReflectionLookup.field(-2326406047885619722L, innerKey).get(this);
          Object[] restoreArgs = ReflectionLookup.args(innerKey ^ 0x784bb56ff934L, saved);
          Method restore = ReflectionLookup.method(-2565142009858422308L, innerKey);
          try {
            restore.invoke(current, restoreArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // Reached only after the restore has run.
        return entries;
      });
      Method run = ReflectionLookup.method(-4648612280312702116L, key);
      try {
        return (CompletableFuture)run.invoke(this, runArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Prepares the object in a field, submits an X built from the input and a callback wrapper, and
   * returns the resulting state as Q. A b failure with non-null flags gets a cleanup call, built
   * from two ints split from a fixed key, unless its check returns false and its message is
   * non-null. Every other failure always gets the cleanup. The failure is rethrown in both cases.
   * With non-null flags and no _q-typed service, it logs an error and returns the _H-based future.
   */
  public CompletableFuture Z(@NotNull String input, @Nullable Runnable callback, long key) {
    try {
      long runKey = key ^ 0x1960016dfa87L;
      com.intellij.ide.Z.a[] flags = _t.Z();
      Object[] runArgs = flags;
      // Unlike the other methods, setup also happens for a key of zero, because the test is key >=
      // 0.
      if (key >= 0L) {
        if (runArgs != null && (com.intellij.ide.Z.Z._q)ReflectionLookup.field(-272931753528879481L, key).get(this) == null) {
          ((Logger)ReflectionLookup.field(-272671564282463975L, key).get(null))
            .error(new IllegalStateException(a(2090173290 - (char) -18025,
                                               2090173290 - (char) -24104, (int)key)));
          Object[] failArgs = ReflectionLookup.args(new _H());
          Method failedFuture = ReflectionLookup.method(-282954330854749819L, key);
          try {
            return (CompletableFuture)failedFuture.invoke(null, failArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        runArgs = ReflectionLookup.args(runKey, (ThrowableComputable)() -> {
          long innerKey = 39973873816152L;
          // Fixed by innerKey, so both ints are the same on every call.
          long cleanupKey = innerKey ^ 0x628917f5b57L;
          // High and low 32-bit halves, passed separately to the cleanup call. For example,
          // 0x0000000500000007 gives high 5 and low 7. The shift pair clears the upper half before
          // the cast, and the cast alone would keep the same low bits.
          int cleanupHigh = (int)(cleanupKey >>> 32);
          int cleanupLow = (int)(cleanupKey << 32 >>> 32);
          // Read once per task run and used only on the b failure path.
          com.intellij.ide.Z.a[] innerFlags = _t.Z();
          try {
            Object target = ReflectionLookup.field(-8003164481538164130L, innerKey).get(this);
            Object[] prepareArgs = ReflectionLookup.args(innerKey ^ 0x68b3897b73c9L);
            Method prepare = ReflectionLookup.method(-7795903481588042435L, innerKey);
            try {
              prepare.invoke(target, prepareArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object current = ReflectionLookup.field(-8003164481538164130L, innerKey).get(this);
            // The X carries the raw input, which is not trimmed here, a derived key, and a
            // consumer the target can call later with a result.
            Object[] submitArgs = ReflectionLookup.args(new com.intellij.ide.Z.Z.X(input, innerKey ^ 0x23a6ef058febL,
                                                                 (Consumer<com.intellij.ide.Z.Z.w>)result -> {
              try {
                com.intellij.ide.Z.a[] callbackFlags = _t.Z();
                // A null result never runs the callback; with non-null flags a null callback is
                // skipped as well.
                if (result == null) {
                  return;
                }
                if (callbackFlags != null && callback == null) {
                  return;
                }
                callback.run();
              }
              catch (Throwable thrown) {
                throw sneakyThrow(thrown);
              }
            }), innerKey ^ 0x4b95f093cd06L);
            Method submit = ReflectionLookup.method(-7795840925989300247L, innerKey);
            try {
              submit.invoke(current, submitArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] stateArgs = ReflectionLookup.args(innerKey ^ 0x63d8e7846d24L, ReflectionLookup.field(-8003164481538164130L, innerKey).get(this));
            Method stateGetter = ReflectionLookup.method(-8003648581982648076L, innerKey);
            Object state;
            try {
              state = stateGetter.invoke(this, stateArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // Cast to Q; the state comes from the call on this that takes a key and the field's
            // value.
            return (com.intellij.ide.Z.Z.Q)state;
          }
          catch (com.intellij.ide.Z.b failure) {
            // With null flags, a b failure is rethrown with no cleanup at all.
            if (innerFlags != null) {
              Object[] checkArgs = ReflectionLookup.args(innerKey ^ 0x1d26e6081508L);
              Method check = ReflectionLookup.method(-7795609817728103944L, innerKey);
              boolean cleanupNeeded;
              try {
                cleanupNeeded = (Boolean)check.invoke(failure, checkArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              // A false check falls back to the message, and cleanup is needed only when the
              // message is null. Check false with message "x" means no cleanup; check false with a
              // null message means cleanup.
              if (!cleanupNeeded) {
                Object[] messageArgs = ReflectionLookup.args(innerKey ^ 0x278cd43c9649L);
                Method messageGetter = ReflectionLookup.method(-7795543291494920862L, innerKey);
                String message;
                try {
                  message = (String)messageGetter.invoke(failure, messageArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                cleanupNeeded = message == null;
              }
              if (cleanupNeeded) {
                Object target = ReflectionLookup.field(-8003164481538164130L, innerKey).get(this);
                Object[] cleanupArgs = ReflectionLookup.args(cleanupHigh, cleanupLow);
                Method cleanup = ReflectionLookup.method(-7795484312378485913L, innerKey);
                try {
                  cleanup.invoke(target, cleanupArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
            }
            // Rethrown from this catch clause, so the Throwable clause below does not see it and
            // the cleanup runs at most once.
            throw failure;
          }
          catch (Throwable thrown) {
            // Any other throwable, including one from prepare or submit, leads to a cleanup call
            // and is then rethrown unchanged. If the cleanup itself throws, that exception
            // replaces the original one.
            Object target = ReflectionLookup.field(-8003164481538164130L, innerKey).get(this);
            Object[] cleanupArgs = ReflectionLookup.args(cleanupHigh, cleanupLow);
            Method cleanup = ReflectionLookup.method(-7795484312378485913L, innerKey);
            try {
              cleanup.invoke(target, cleanupArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            throw thrown;
          }
        });
      }
      Method run = ReflectionLookup.method(-273143491438831595L, key);
      try {
        return (CompletableFuture)run.invoke(this, runArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Gets a state through Z(long, Y) on the runner, using the value of one field. When flags are
   * non-null it first checks that the _R-typed service is set, and otherwise logs an error and
   * returns the _H-based future.
   */
  public CompletableFuture j(long key) {
    try {
      long runKey = key ^ 0xf44d3f66dddL;
      com.intellij.ide.Z.a[] flags = _t.Z();
      if (flags != null && (com.intellij.ide.Z.Z._R)ReflectionLookup.field(7740803890509990086L, key).get(this) == null) {
        ((Logger)ReflectionLookup.field(7740931900974067267L, key).get(null))
          .error(new IllegalStateException(a(-1374662160 + -(char) -3224,
                                             -1374793230 - -(char) -14572, (int)key)));
        Object[] failArgs = ReflectionLookup.args(new _H());
        Method failedFuture = ReflectionLookup.method(7730614224973799135L, key);
        try {
          return (CompletableFuture)failedFuture.invoke(null, failArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] runArgs = ReflectionLookup.args(runKey, (ThrowableComputable)() -> {
        long innerKey = 120867235389787L;
        // The task's result is simply the state from this one call.
        Object[] resultArgs = ReflectionLookup.args(innerKey ^ 0x2a6e5ba99e27L,
                                  ReflectionLookup.field(7200365165645217862L, innerKey).get(this));
        Method resultGetter = ReflectionLookup.method(7200725511800126455L, innerKey);
        try {
          return (com.intellij.Z.j.I)resultGetter.invoke(this, resultArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      });
      Method run = ReflectionLookup.method(7741563883039461199L, key);
      try {
        return (CompletableFuture)run.invoke(this, runArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Registers a service through a call on the object in one field, passing a derived key and
   * another field's value. It then looks up an X by that second field's value and returns the X's
   * state. With non-null flags and a non-negative key, a missing X returns null instead of a
   * state.
   */
  @Nullable
  private com.intellij.Z.j.I Z(long key, com.intellij.ide.Z.Y service) throws Exception {
    try {
      long registerKey = key ^ 0x3d0cb2ae7bf0L;
      long lookupKey = key ^ 0x5e1016ec427aL;
      long stateKey = key ^ 0x7a4525f62b62L;
      com.intellij.ide.Z.a[] flags = _t.Z();
      Object session = ReflectionLookup.field(-159252461738439423L, key).get(this);
      Object[] registerArgs = ReflectionLookup.args(registerKey, ReflectionLookup.field(-159096615369341622L, key).get(this), service);
      Method register = ReflectionLookup.method(-79442397886065683L, key);
      try {
        register.invoke(session, registerArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object current = ReflectionLookup.field(-159252461738439423L, key).get(this);
      // Runs only after registration has returned; an error there skips the lookup.
      Object[] lookupArgs = ReflectionLookup.args(ReflectionLookup.field(-159096615369341622L, key).get(this), lookupKey);
      Method lookup = ReflectionLookup.method(-74802213664782254L, key);
      com.intellij.ide.Z.X result;
      try {
        result = (com.intellij.ide.Z.X)lookup.invoke(current, lookupArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] stateArgs = flags;
      if (key >= 0L) {
        // The only place this method returns null, which is why it is @Nullable.
        if (stateArgs != null && result == null) {
          return null;
        }
        stateArgs = ReflectionLookup.args(stateKey);
      }
      Method stateGetter = ReflectionLookup.method(-74400525583532073L, key);
      try {
        return (com.intellij.Z.j.I)stateGetter.invoke(result, stateArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Creates a future and wraps the computable in a Runnable, then hands the Runnable to a method
   * resolved on the object in a field. The future is returned at once, without waiting. Inside the
   * Runnable, the computed value goes to one resolved method of the future. A u error first causes
   * a call on another field's object; after that, like any other throwable, it goes to a second
   * resolved method of the future.
   */
  private CompletableFuture Z(long key, ThrowableComputable computable) {
    try {
      // Created before scheduling, so the Runnable can capture it and the method can return it at
      // once.
      CompletableFuture future = new CompletableFuture<>();
      Object executor = ReflectionLookup.field(482945844235838499L, key).get(this);
      Object[] taskArgs = ReflectionLookup.args((Runnable)() -> {
        try {
          // The Runnable resolves its lookups with this fixed key, not the caller's key.
          long taskKey = 2586989819403L;
          long reportKey = taskKey ^ 0x3f7abbf57aecL;
          try {
            // If compute throws, the value step is skipped and a catch clause below handles the
            // error.
            Object[] completeArgs = ReflectionLookup.args(computable.compute());
            Method complete = ReflectionLookup.method(-602785487024241815L, taskKey);
            try {
              complete.invoke(future, completeArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          catch (com.intellij.ide.Z.u error) {
            // The u clause comes before the generic one, so only u errors cause this extra call;
            // afterwards the error is passed on like any other.
            Object target = ReflectionLookup.field(-810799758944718601L, taskKey).get(this);
            Object[] reportArgs = ReflectionLookup.args(reportKey);
            Method report = ReflectionLookup.method(-605732216065253230L, taskKey);
            try {
              report.invoke(target, reportArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] failArgs = ReflectionLookup.args(error);
            Method fail = ReflectionLookup.method(-812788305569082207L, taskKey);
            try {
              fail.invoke(future, failArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          catch (Throwable error) {
            // Also catches an exception from the value step, since that step sits in the same try.
            Object[] failArgs = ReflectionLookup.args(error);
            Method fail = ReflectionLookup.method(-812788305569082207L, taskKey);
            try {
              fail.invoke(future, failArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      // If scheduling throws, no future is returned and the error reaches the caller through
      // sneakyThrow.
      Method execute = ReflectionLookup.method(383521148141397938L, key);
      try {
        execute.invoke(executor, taskArgs);
        return future;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Decodes and caches one entry of the string table.
  private static String a(int id, int seed, int salt) {
    // The index is id ^ salt ^ 0x3756, kept to 16 bits; id 0x3750 with salt 0 gives 0x3750 ^
    // 0x3756 = 6. The salt is the caller's key cut to int, so the same id with a different key
    // selects a different slot. An index of 18 or more throws ArrayIndexOutOfBoundsException.
    int index = (id ^ salt ^ 0x3756) & 0xffff;
    // The decoding below runs once per slot; later calls return the cached string.
    if (b[index] == null) {
      char[] chars = a[index].toCharArray();
      int shift;
      // The low byte of the entry's first char selects the base value from this case table.
      switch (chars[0] & 0xff) {
        case 0:
          shift = 15;
          break;
        case 1:
          shift = 56;
          break;
        case 2:
          shift = 119;
          break;
        case 3:
          shift = 165;
          break;
        case 4:
          shift = 60;
          break;
        case 5:
          shift = 74;
          break;
        case 6:
          shift = 213;
          break;
        case 7:
          shift = 175;
          break;
        case 8:
          shift = 182;
          break;
        case 9:
          shift = 2;
          break;
        case 10:
          shift = 52;
          break;
        case 11:
          shift = 41;
          break;
        case 12:
          shift = 170;
          break;
        case 13:
          shift = 58;
          break;
        case 14:
          shift = 158;
          break;
        case 15:
          shift = 174;
          break;
        case 16:
          shift = 78;
          break;
        case 17:
          shift = 177;
          break;
        case 18:
          shift = 57;
          break;
        case 19:
          shift = 210;
          break;
        case 20:
          shift = 246;
          break;
        case 21:
          shift = 156;
          break;
        case 22:
          shift = 197;
          break;
        case 23:
          shift = 203;
          break;
        case 24:
          shift = 135;
          break;
        case 25:
          shift = 55;
          break;
        case 26:
          shift = 163;
          break;
        case 27:
          shift = 26;
          break;
        case 28:
          shift = 40;
          break;
        case 29:
          shift = 140;
          break;
        case 30:
          shift = 136;
          break;
        case 31:
          shift = 206;
          break;
        case 32:
          shift = 157;
          break;
        case 33:
          shift = 216;
          break;
        case 34:
          shift = 244;
          break;
        case 35:
          shift = 49;
          break;
        case 36:
          shift = 70;
          break;
        case 37:
          shift = 32;
          break;
        case 38:
          shift = 129;
          break;
        case 39:
          shift = 160;
          break;
        case 40:
          shift = 169;
          break;
        case 41:
          shift = 73;
          break;
        case 42:
          shift = 186;
          break;
        case 43:
          shift = 48;
          break;
        case 44:
          shift = 106;
          break;
        case 45:
          shift = 101;
          break;
        case 46:
          shift = 236;
          break;
        case 47:
          shift = 202;
          break;
        case 48:
          shift = 153;
          break;
        case 49:
          shift = 147;
          break;
        case 50:
          shift = 161;
          break;
        case 51:
          shift = 124;
          break;
        case 52:
          shift = 184;
          break;
        case 53:
          shift = 108;
          break;
        case 54:
          shift = 212;
          break;
        case 55:
          shift = 205;
          break;
        case 56:
          shift = 39;
          break;
        case 57:
          shift = 65;
          break;
        case 58:
          shift = 172;
          break;
        case 59:
          shift = 146;
          break;
        case 60:
          shift = 225;
          break;
        case 61:
          shift = 13;
          break;
        case 62:
          shift = 125;
          break;
        case 63:
          shift = 233;
          break;
        case 64:
          shift = 126;
          break;
        case 65:
          shift = 179;
          break;
        case 66:
          shift = 148;
          break;
        case 67:
          shift = 194;
          break;
        case 68:
          shift = 81;
          break;
        case 69:
          shift = 232;
          break;
        case 70:
          shift = 132;
          break;
        case 71:
          shift = 80;
          break;
        case 72:
          shift = 79;
          break;
        case 73:
          shift = 173;
          break;
        case 74:
          shift = 219;
          break;
        case 75:
          shift = 192;
          break;
        case 76:
          shift = 83;
          break;
        case 77:
          shift = 166;
          break;
        case 78:
          shift = 143;
          break;
        case 79:
          shift = 107;
          break;
        case 80:
          shift = 104;
          break;
        case 81:
          shift = 120;
          break;
        case 82:
          shift = 7;
          break;
        case 83:
          shift = 122;
          break;
        case 84:
          shift = 35;
          break;
        case 85:
          shift = 37;
          break;
        case 86:
          shift = 14;
          break;
        case 87:
          shift = 42;
          break;
        case 88:
          shift = 151;
          break;
        case 89:
          shift = 185;
          break;
        case 90:
          shift = 249;
          break;
        case 91:
          shift = 97;
          break;
        case 92:
          shift = 196;
          break;
        case 93:
          shift = 238;
          break;
        case 94:
          shift = 34;
          break;
        case 95:
          shift = 54;
          break;
        case 96:
          shift = 155;
          break;
        case 97:
          shift = 144;
          break;
        case 98:
          shift = 18;
          break;
        case 99:
          shift = 17;
          break;
        case 100:
          shift = 128;
          break;
        case 101:
          shift = 229;
          break;
        case 102:
          shift = 25;
          break;
        case 103:
          shift = 67;
          break;
        case 104:
          shift = 141;
          break;
        case 105:
          shift = 208;
          break;
        case 106:
          shift = 96;
          break;
        case 107:
          shift = 75;
          break;
        case 108:
          shift = 123;
          break;
        case 109:
          shift = 152;
          break;
        case 110:
          shift = 63;
          break;
        case 111:
          shift = 167;
          break;
        case 112:
          shift = 215;
          break;
        case 113:
          shift = 10;
          break;
        case 114:
          shift = 220;
          break;
        case 115:
          shift = 50;
          break;
        case 116:
          shift = 62;
          break;
        case 117:
          shift = 218;
          break;
        case 118:
          shift = 207;
          break;
        case 119:
          shift = 24;
          break;
        case 120:
          shift = 112;
          break;
        case 121:
          shift = 180;
          break;
        case 122:
          shift = 245;
          break;
        case 123:
          shift = 46;
          break;
        case 124:
          shift = 59;
          break;
        case 125:
          shift = 38;
          break;
        case 126:
          shift = 92;
          break;
        case 127:
          shift = 195;
          break;
        case 128:
          shift = 16;
          break;
        case 129:
          shift = 118;
          break;
        case 130:
          shift = 253;
          break;
        case 131:
          shift = 181;
          break;
        case 132:
          shift = 93;
          break;
        case 133:
          shift = 201;
          break;
        case 134:
          shift = 22;
          break;
        case 135:
          shift = 88;
          break;
        case 136:
          shift = 5;
          break;
        case 137:
          shift = 8;
          break;
        case 138:
          shift = 115;
          break;
        case 139:
          shift = 82;
          break;
        case 140:
          shift = 240;
          break;
        case 141:
          shift = 102;
          break;
        case 142:
          shift = 191;
          break;
        case 143:
          shift = 76;
          break;
        case 144:
          shift = 69;
          break;
        case 145:
          shift = 30;
          break;
        case 146:
          shift = 171;
          break;
        case 147:
          shift = 250;
          break;
        case 148:
          shift = 138;
          break;
        case 149:
          shift = 255;
          break;
        case 150:
          shift = 77;
          break;
        case 151:
          shift = 241;
          break;
        case 152:
          shift = 127;
          break;
        case 153:
          shift = 222;
          break;
        case 154:
          shift = 130;
          break;
        case 155:
          shift = 95;
          break;
        case 156:
          shift = 234;
          break;
        case 157:
          shift = 137;
          break;
        case 158:
          shift = 45;
          break;
        case 159:
          shift = 105;
          break;
        case 160:
          shift = 6;
          break;
        case 161:
          shift = 145;
          break;
        case 162:
          shift = 154;
          break;
        case 163:
          shift = 251;
          break;
        case 164:
          shift = 33;
          break;
        case 165:
          shift = 21;
          break;
        case 166:
          shift = 242;
          break;
        case 167:
          shift = 149;
          break;
        case 168:
          shift = 193;
          break;
        case 169:
          shift = 68;
          break;
        case 170:
          shift = 221;
          break;
        case 171:
          shift = 187;
          break;
        case 172:
          shift = 224;
          break;
        case 173:
          shift = 199;
          break;
        case 174:
          shift = 23;
          break;
        case 175:
          shift = 86;
          break;
        case 176:
          shift = 43;
          break;
        case 177:
          shift = 139;
          break;
        case 178:
          shift = 204;
          break;
        case 179:
          shift = 36;
          break;
        case 180:
          shift = 90;
          break;
        case 181:
          shift = 9;
          break;
        case 182:
          shift = 84;
          break;
        case 183:
          shift = 211;
          break;
        case 184:
          shift = 247;
          break;
        case 185:
          shift = 235;
          break;
        case 186:
          shift = 87;
          break;
        case 187:
          shift = 94;
          break;
        case 188:
          shift = 113;
          break;
        case 189:
          shift = 12;
          break;
        case 190:
          shift = 3;
          break;
        case 191:
          shift = 29;
          break;
        case 192:
          shift = 209;
          break;
        case 193:
          shift = 254;
          break;
        case 194:
          shift = 239;
          break;
        case 195:
          shift = 47;
          break;
        case 196:
          shift = 223;
          break;
        case 197:
          shift = 111;
          break;
        case 198:
          shift = 164;
          break;
        case 199:
          shift = 20;
          break;
        case 200:
          shift = 248;
          break;
        case 201:
          shift = 0;
          break;
        case 202:
          shift = 252;
          break;
        case 203:
          shift = 131;
          break;
        case 204:
          shift = 198;
          break;
        case 205:
          shift = 200;
          break;
        case 206:
          shift = 133;
          break;
        case 207:
          shift = 150;
          break;
        case 208:
          shift = 243;
          break;
        case 209:
          shift = 159;
          break;
        case 210:
          shift = 99;
          break;
        case 211:
          shift = 91;
          break;
        case 212:
          shift = 178;
          break;
        case 213:
          shift = 190;
          break;
        case 214:
          shift = 227;
          break;
        case 215:
          shift = 121;
          break;
        case 216:
          shift = 27;
          break;
        case 217:
          shift = 103;
          break;
        case 218:
          shift = 217;
          break;
        case 219:
          shift = 231;
          break;
        case 220:
          shift = 66;
          break;
        case 221:
          shift = 142;
          break;
        case 222:
          shift = 51;
          break;
        case 223:
          shift = 28;
          break;
        case 224:
          shift = 100;
          break;
        case 225:
          shift = 117;
          break;
        case 226:
          shift = 85;
          break;
        case 227:
          shift = 4;
          break;
        case 228:
          shift = 109;
          break;
        case 229:
          shift = 98;
          break;
        case 230:
          shift = 64;
          break;
        case 231:
          shift = 11;
          break;
        case 232:
          shift = 162;
          break;
        case 233:
          shift = 31;
          break;
        case 234:
          shift = 226;
          break;
        case 235:
          shift = 228;
          break;
        case 236:
          shift = 114;
          break;
        case 237:
          shift = 168;
          break;
        case 238:
          shift = 61;
          break;
        case 239:
          shift = 89;
          break;
        case 240:
          shift = 237;
          break;
        case 241:
          shift = 71;
          break;
        case 242:
          shift = 44;
          break;
        case 243:
          shift = 214;
          break;
        case 244:
          shift = 230;
          break;
        case 245:
          shift = 116;
          break;
        case 246:
          shift = 110;
          break;
        case 247:
          shift = 188;
          break;
        case 248:
          shift = 1;
          break;
        case 249:
          shift = 19;
          break;
        case 250:
          shift = 53;
          break;
        case 251:
          shift = 183;
          break;
        case 252:
          shift = 176;
          break;
        case 253:
          shift = 72;
          break;
        case 254:
          shift = 134;
          break;
        default:
          shift = 189;
          break;
      }
      int base = shift;
      int mixed;
      // Even positions start from the low byte of seed ^ salt minus the base, wrapped into 0..255.
      // A low byte of 52 with base 15 gives 37; with base 60 it gives -8 + 256 = 248.
      int evenKey = ((mixed = seed ^ salt) & 0xff) - base;
      if (evenKey < 0) {
        evenKey += 256;
      }
      // Odd positions use the second byte in the same way; seed ^ salt = 0x1234 with base 15 gives
      // 0x12 - 15 = 3.
      int oddKey = ((mixed & 0xffff) >>> 8) - base;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Positions alternate between the two running keys, so the even and odd chars form two
      // separate chains.
      for (int position = 0; position < chars.length; position++) {
        char ch = chars[position];
        if (position % 2 == 0) {
          chars[position] = (char)(ch ^ evenKey);
          // The key is rotated right by three within eight bits, then mixed with the char just
          // produced. Key 37 rotates to 164, and with a result char of 97 the next even key is 164
          // ^ 97 = 197. Each char's decoding therefore depends on the chars before it in its
          // chain.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        }
        else {
          chars[position] = (char)(ch ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      // Stored, so the next request for this slot returns it directly.
      b[index] = new String(chars).intern();
    }
    return b[index];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased and unchecked, so the throwable leaves as itself. Callers write
    // throw sneakyThrow(x) so the compiler treats that path as ending, since this method never
    // returns normally.
    throw (T)thrown;
  }
}
