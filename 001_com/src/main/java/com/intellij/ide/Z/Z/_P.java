/*
 * Holds a set of ZP items keyed by com.intellij.ide.Z.m ids and answers per-id queries and updates
 * against them. The constructor builds the set from a collection on the owning _d and also fetches
 * a root id through the owner. Methods that take an id compare it first with the root returned by
 * a reflective call; for the root they read the entry from an owner field, and for any other id
 * they look it up in a map field. Almost every member call and field read goes through
 * ReflectionLookup, which resolves a Method or Field from a constant and the caller's long key,
 * and each InvocationTargetException is unwrapped so the callee's own throwable is what
 * propagates. Z(boolean, long) may complete StartupUtil.isInitialStart with false and then queues
 * completeStartup on the application executor, which either calls a fallback on the owner or tries
 * a connection and then a finishing call.
 */
package com.intellij.ide.Z.Z;

import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.platform.ide.bootstrap.StartupUtil;
import com.intellij.util.concurrency.AppExecutorUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.function.Predicate;

import kotlinx.coroutines.CompletableDeferred;

import org.jetbrains.annotations.NotNull;

import com.jetbrains.codeWithMe.model.ReflectionLookup;

/**
 * Implements the com.intellij.ide.Z.p._8 contract on top of _V, whose constructor receives the
 * owner and the label.
 */
public class _P extends _V implements com.intellij.ide.Z.p._8 {
  @NlsSafe private final String name;
  /**
   * Kept as given by the constructor; it is separate from rootSession, which the constructor
   * derives through the owner.
   */
  private final com.intellij.ide.Z.m callArgs;
  @NotNull private final com.intellij.ide.Z.p._N settings;
  /**
   * The constructor guards this like settings, but with reportNull(1).
   */
  @NotNull private final com.intellij.ide.Z.p.v connection;
  private final com.intellij.ide.Z.i context;
  /**
   * Set once in the constructor from the second of two chained reflective calls that start at the
   * owner; lookups compare ids against a root obtained the same way.
   */
  private final com.intellij.ide.Z.m rootSession;
  /**
   * A HashMap from id to item. With it, a put under an equal id replaces the earlier item, and a
   * lookup of an unknown id yields null, which the lookup methods treat as "not found".
   */
  private final Map<com.intellij.ide.Z.m, ZP> entries = new HashMap<>();
  /**
   * The owning _d, also handed to the superclass constructor; most reflective field reads in this
   * class start from an owner object.
   */
  final _d this$0;
  /**
   * Filled by the static initializer with ten entries, in the order they are decoded;
   * decryptString reads it by slot.
   */
  private static final String[] stringTable;
  /**
   * Same size as stringTable; a slot stays null until decryptString first decodes it, and from
   * then on it holds the interned result.
   */
  private static final String[] decodedCache;

  // Decodes the packed string table used by decryptString.
  static {
    // Room for ten strings: the first packed part fills the front slots and the second part
    // continues from where count stopped.
    String[] strings = new String[10];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    // The char '>' is used as a number here (62), so the first segment is 62 chars long; each
    // later segment length is read from the packed text itself.
    char segmentLength = '>';
    // Starts at -1 because each round increments index before taking the substring, which skips
    // the length char that precedes every segment after the first.
    int index = -1;
    // The first part uses salt 105 and the second part uses 67; each char is XORed with salt ^
    // mask.
    int salt = 105;
    boolean secondPart = false;
    while (true) {
      index++;
      char[] chars = packed.substring(index, index + segmentLength).toCharArray();
      int position = 0;
      do {
        int mask;
        // The mask depends only on position % 7, so it repeats every seven chars. For example,
        // positions 1 and 8 both use 94, and with salt 105 that gives an XOR value of 105 ^ 94 =
        // 55.
        switch (position % 7) {
          case 0:
            mask = 116;
            break;
          case 1:
            mask = 94;
            break;
          case 2:
            mask = 59;
            break;
          case 3:
            mask = 106;
            break;
          case 4:
            mask = 73;
            break;
          case 5:
            mask = 110;
            break;
          default:
            mask = 84;
            break;
        }
        // XOR is its own inverse, so applying the same salt and mask sequence to the result gives
        // back the packed chars.
        chars[position] = (char) (chars[position] ^ (salt ^ mask));
        position++;
      } while (position < chars.length);
      // Interning makes equal decoded strings share one instance.
      strings[count++] = new String(chars).intern();
      // Moves index to the char right after this segment, which holds the length of the next
      // segment if there is one.
      index += segmentLength;
      if (index < packedLength) {
        segmentLength = packed.charAt(index);
        continue;
      }
      // Reached when the current part runs out; the loop ends only after the second part has been
      // consumed.
      if (secondPart) {
        stringTable = strings;
        // The cache matches the table's ten slots so decryptString can use one slot index for both
        // arrays.
        decodedCache = new String[10];
        break;
      }
      packed = "";
      packedLength = packed.length();
      // The second part's first segment length is 26, and index restarts at -1 for the same reason
      // as in the first part.
      segmentLength = '\u001a';
      index = -1;
      salt = 67;
      secondPart = true;
    }
  }

  /**
   * key is the only source of the reflective keys used below; each derived key is key XOR a fixed
   * constant, so a different key selects different lookups.
   */
  _P(long key, _d owner, @NotNull String name, @NotNull com.intellij.ide.Z.m callArgs,
      @NotNull com.intellij.ide.Z.p._N settings,
      com.intellij.ide.Z.p.@NlsContexts.DetailedDescription v connection,
      @NlsContexts.DetailedDescription com.intellij.ide.Z.i context, String label) {
    super(owner, label);
    long sessionsKey = key ^ 0x523d82a82984L;
    long rootKey = key ^ 0x1343e612176aL;
    long entryKey = key ^ 0x19cb786c82e6L;
    // flag comes from _7.U() and decides below whether the item loop runs more than once.
    int flag = _7.U();
    // These null checks run before any field is assigned; reportNull throws, so a null settings or
    // connection never reaches the assignments.
    if (settings == null) {
      reportNull(0);
    }
    if (connection == null) {
      reportNull(1);
    }
    // Assigned outside the try so the final field is set on every path that leaves the constructor
    // normally.
    this$0 = owner;
    try {
      this.name = name;
      this.callArgs = callArgs;
      this.settings = settings;
      this.connection = connection;
      this.context = context;
      // The first reflective call is made on the owner with sessionsKey, and its result is the
      // target of the next call.
      Object[] sessionsArgs = ReflectionLookup.args(sessionsKey);
      Method sessionsMethod = ReflectionLookup.method(-635721602144754276L, key);
      Object sessions;
      try {
        sessions = sessionsMethod.invoke(owner, sessionsArgs);
      } catch (InvocationTargetException e) {
        // Rethrowing the target exception lets the caller see the callee's own throwable instead
        // of the reflection wrapper. Every reflective call in this class does the same.
        throw e.getTargetException();
      }
      Object[] rootArgs = ReflectionLookup.args(rootKey);
      Method rootMethod = ReflectionLookup.method(-644599292074411161L, key);
      com.intellij.ide.Z.m root;
      try {
        // The second call returns the root id, and every id lookup later compares against a root
        // obtained this way.
        root = (com.intellij.ide.Z.m) rootMethod.invoke(sessions, rootArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      rootSession = root;
      // The collection to scan is read from a field of the owner, not passed in, so the items come
      // from the owner's state at construction time.
      Object items = ReflectionLookup.field(-642470284660869309L, key).get(owner);
      Object[] iteratorArgs = ReflectionLookup.noArgs();
      Method iteratorMethod = ReflectionLookup.method(-601093909119388479L, key);
      Iterator iterator;
      try {
        iterator = (Iterator) iteratorMethod.invoke(items, iteratorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Walks the iterator with reflective hasNext and next calls; the method returns as soon as
      // there is no next item, which is the normal way this loop ends.
      do {
        Object[] hasNextArgs = ReflectionLookup.noArgs();
        Method hasNextMethod = ReflectionLookup.method(-606084851268722519L, key);
        boolean hasNext;
        try {
          hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!hasNext) {
          return;
        }
        Object[] nextArgs = ReflectionLookup.noArgs();
        Method nextMethod = ReflectionLookup.method(-606135716554192175L, key);
        Object next;
        try {
          next = nextMethod.invoke(iterator, nextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Each element is cast to ZP, so an element of another type fails here with a
        // ClassCastException, which sneakyThrow then rethrows.
        ZP item = (ZP) next;
        // The map is read through a field of this object rather than used directly; the item's own
        // reflective key method (called with entryKey) supplies the map key.
        Object map = ReflectionLookup.field(-637797829875870737L, key).get(this);
        Object[] itemKeyArgs = ReflectionLookup.args(entryKey);
        Method itemKeyMethod = ReflectionLookup.method(-643864716003696353L, key);
        Object itemKey;
        try {
          itemKey = itemKeyMethod.invoke(item, itemKeyArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The arguments are packed as (itemKey, item), so the item is stored under the key it
        // reported.
        Object[] putArgs = ReflectionLookup.args(itemKey, item);
        Method putMethod = ReflectionLookup.method(-620389603812851853L, key);
        try {
          putMethod.invoke(map, putArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } while (flag == 0);
    } catch (Throwable thrown) {
      // sneakyThrow lets checked throwables from reflection leave a constructor that declares
      // none.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns the root id read from a field when it is set or when flag is nonzero; otherwise it
   * computes the value through a reflective call on this with a key derived from the caller's.
   */
  @Override
  public com.intellij.ide.Z.m Z_3(long key) {
    try {
      long rootKey = key ^ 0x48079db34ab2L;
      int flag = _7.U();
      com.intellij.ide.Z.m root = (com.intellij.ide.Z.m) ReflectionLookup.field(8144206522835478669L, key).get(this);
      // With a nonzero flag the field value is returned even when it is null.
      if (flag != 0 || root != null) {
        return root;
      }
      Object[] args = ReflectionLookup.args(rootKey);
      Method method = ReflectionLookup.method(8149850796855261773L, key);
      try {
        return (com.intellij.ide.Z.m) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns the settings-like value read from a field; when key is positive and the value is null,
   * it first calls a static method with argument 2, the index reportNull uses for a null result.
   */
  @Override
  @NotNull
  public com.intellij.ide.Z.p._N Z_4(long key) {
    try {
      com.intellij.ide.Z.p._N value = (com.intellij.ide.Z.p._N) ReflectionLookup.field(6682851868374468305L, key).get(this);
      // The null report only happens for key > 0; for key <= 0 a null value is returned unchanged.
      if (key > 0L && value == null) {
        Object[] args = ReflectionLookup.args(2);
        Method method = ReflectionLookup.method(6675118050801352775L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return value;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Same pattern as Z_4, but it uses argument 3 for the null report, and the report also runs when
   * key is exactly zero because the test is key >= 0.
   */
  @Override
  @NotNull
  public com.intellij.ide.Z.p.v Z_5(long key) {
    try {
      com.intellij.ide.Z.p.v value = (com.intellij.ide.Z.p.v) ReflectionLookup.field(6637151417037100238L, key).get(this);
      if (key >= 0L && value == null) {
        Object[] args = ReflectionLookup.args(3);
        Method method = ReflectionLookup.method(6631465407201607906L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return value;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Reads a single field reflectively and returns it without null checks.
   */
  @Override
  public com.intellij.ide.Z.m j_3(long key) {
    try {
      return (com.intellij.ide.Z.m) ReflectionLookup.field(4302226601937890313L, key).get(this);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Reads a container field, asks it for its values with a no-argument call, and passes those
   * values to a static method whose result is returned as the collection.
   */
  @Override
  public Collection Z_6(long key) {
    try {
      Object source = ReflectionLookup.field(-47217028197065839L, key).get(this);
      Object[] valuesArgs = ReflectionLookup.noArgs();
      Method valuesMethod = ReflectionLookup.method(-52910001131054994L, key);
      Object values;
      try {
        values = valuesMethod.invoke(source, valuesArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] copyArgs = ReflectionLookup.args(values);
      Method copyMethod = ReflectionLookup.method(-52836897929317051L, key);
      try {
        // A static call is made by passing null as the receiver to Method.invoke.
        return (Collection) copyMethod.invoke(null, copyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds an X describing the entry for id, or returns null when no item is found. With a zero
   * flag, no lookup is done and id itself is treated as the item.
   */
  @Override
  public com.intellij.ide.Z.X Z_7(com.intellij.ide.Z.m id, long key) {
    try {
      long rootKey = key ^ 0x678f66298740L;
      long rootEntryKey = key ^ 0x120198306248L;
      long configKey = key ^ 0x1270e487f7ceL;
      long stateKey = key ^ 0x578d0d195e68L;
      long activeKey = key ^ 0x5b7690922fd6L;
      long entryKey = key ^ 0x5a38c8e23477L;
      int flag = _7.j();
      Object value = id;
      // With a nonzero flag the id is resolved: the root id goes to a method on an owner-side
      // source, and any other id goes through the map field.
      if (flag != 0) {
        Object[] rootArgs = ReflectionLookup.args(rootKey);
        Method rootMethod = ReflectionLookup.method(-4834550882275739713L, key);
        com.intellij.ide.Z.m root;
        try {
          root = (com.intellij.ide.Z.m) rootMethod.invoke(this, rootArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // equals is called on the given id, so a null id throws a NullPointerException here, which
        // is rethrown unchanged.
        if (value.equals(root)) {
          Object source = ReflectionLookup.field(-4833770091955940719L, key).get(this);
          Object[] args = ReflectionLookup.args(rootEntryKey);
          Method method = ReflectionLookup.method(-4836524403153506736L, key);
          try {
            // For the root the X comes entirely from the source object, and none of the item-based
            // steps below run.
            return (com.intellij.ide.Z.X) method.invoke(source, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object map = ReflectionLookup.field(-4833956156682299357L, key).get(this);
        Object[] args = ReflectionLookup.args(id);
        Method method = ReflectionLookup.method(-4849195373783455664L, key);
        try {
          value = method.invoke(map, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // A missing map entry leaves value null, which leads to the null return at the end.
      ZP item = (ZP) value;
      if (item != null) {
        Object[] configArgs = ReflectionLookup.args(configKey);
        Method configMethod = ReflectionLookup.method(-4836398670789947223L, key);
        com.intellij.ide.Z.Y config;
        try {
          config = (com.intellij.ide.Z.Y) configMethod.invoke(item, configArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // active is not read from the item directly: the item yields a state object and the state
        // yields the boolean.
        Object[] stateArgs = ReflectionLookup.args(stateKey);
        Method stateMethod = ReflectionLookup.method(-4834476915415509854L, key);
        Object state;
        try {
          state = stateMethod.invoke(item, stateArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] activeArgs = ReflectionLookup.args(activeKey);
        Method activeMethod = ReflectionLookup.method(-4833521989969499969L, key);
        boolean active;
        try {
          active = (Boolean) activeMethod.invoke(state, activeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The X gets the id, a key derived from the caller's, the item's config, a constant true
        // and the active flag read above.
        return new com.intellij.ide.Z.X(id, entryKey, config, true, active);
      }
      return null;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Reports whether the item mapped to id is active, by reading a boolean from the item through a
   * reflective call.
   */
  @Override
  public boolean Z_8(long key, com.intellij.ide.Z.m id) {
    try {
      long activeKey = key ^ 0x78bbebccb06eL;
      int flag = _7.j();
      Object map = ReflectionLookup.field(8832165610831568475L, key).get(this);
      Object[] args = ReflectionLookup.args(id);
      Method method = ReflectionLookup.method(8848521959798058536L, key);
      Object found;
      try {
        found = method.invoke(map, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ZP item = (ZP) found;
      Object result = item;
      // With a positive key and a nonzero flag, an unknown id returns false instead of calling
      // into a null item.
      if (key > 0L) {
        if (flag != 0 && result == null) {
          return false;
        }
        Object[] activeArgs = ReflectionLookup.args(activeKey);
        Method activeMethod = ReflectionLookup.method(8831786505347706425L, key);
        try {
          result = activeMethod.invoke(item, activeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // On the positive-key path, result holds the boolean returned by the active call.
      return (Boolean) result;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns the collection of items attached to the entry for id, with the root handled through an
   * owner-side field and any other id through the map field.
   */
  @Override
  @NotNull
  public Collection Z_9(com.intellij.ide.Z.m id, long key) {
    try {
      long rootKey = key ^ 0x7f0d38ab291aL;
      long itemsKey = key ^ 0x6513afa1875eL;
      int flag = _7.j();
      ZV entry;
      Object value = id;
      // With a zero flag, id is used directly as the entry.
      if (flag == 0) {
        entry = (ZV) value;
      } else {
        Object[] rootArgs = ReflectionLookup.args(rootKey);
        Method rootMethod = ReflectionLookup.method(1347175608654076389L, key);
        com.intellij.ide.Z.m root;
        try {
          root = (com.intellij.ide.Z.m) rootMethod.invoke(this, rootArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (value.equals(root)) {
          Object source = ReflectionLookup.field(1346830500878990539L, key).get(this);
          // For the root, the entry is a field of the source object rather than a map value.
          entry = (ZV) ReflectionLookup.field(1337129068482128739L, key).get(source);
        } else {
          Object map = ReflectionLookup.field(1346663145634084473L, key).get(this);
          Object[] args = ReflectionLookup.args(id);
          Method method = ReflectionLookup.method(1364075006302733834L, key);
          try {
            value = method.invoke(map, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          entry = (ZV) value;
        }
      }
      Collection items;
      Object current = entry;
      if (key < 0L) {
        items = (Collection) current;
      } else if (flag != 0 && current == null) {
        Object[] args = ReflectionLookup.noArgs();
        Method method = ReflectionLookup.method(1355586060104988112L, key);
        try {
          items = (List) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        // For a found entry, the items come from a reflective method on the entry, using itemsKey.
        Object[] args = ReflectionLookup.args(itemsKey);
        Method method = ReflectionLookup.method(1335969023006921195L, key);
        try {
          items = (Collection) method.invoke(current, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // A null collection with a non-negative key triggers a static call with argument 4, the
      // index reportNull uses for a null result.
      if (key >= 0L && items == null) {
        Object[] args = ReflectionLookup.args(4);
        Method method = ReflectionLookup.method(1347406183457836631L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return items;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Applies config to the entry for id and finally returns the X that a reflective call on this
   * builds for (id, resultKey). The entry is updated only when the chain of checks below allows
   * it.
   */
  @Override
  public com.intellij.ide.Z.X Z(long key, com.intellij.ide.Z.m id, com.intellij.ide.Z.Y config) {
    try {
      // Each step below takes its own derived key, so its key constant here must stay paired with
      // that step.
      long rootKey = key ^ 0x493c26bbecaL;
      long availableKey = key ^ 0x440439ee7be9L;
      long idKey = key ^ 0x48f18111f203L;
      long buildKey = key ^ 0x699492d24d01L;
      long refreshKey = key ^ 0x4e804d0d4aacL;
      long directKey = key ^ 0xeae49fa4b3dL;
      long sourceKey = key ^ 0x31bff2ba9d5cL;
      long connectKey = key ^ 0x1de1b07729a9L;
      long successKey = key ^ 0x40a96943ef6L;
      long recordKey = key ^ 0x2e0719434c96L;
      long attachKey = key ^ 0x5cdf7d740af4L;
      long notifyKey = key ^ 0x342ead8dd3d0L;
      long resultKey = key ^ 0x631ca442398aL;
      int flag = _7.U();
      Object[] rootArgs = ReflectionLookup.args(rootKey);
      Method rootMethod = ReflectionLookup.method(-8835399966283985355L, key);
      com.intellij.ide.Z.m root;
      try {
        root = (com.intellij.ide.Z.m) rootMethod.invoke(this, rootArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // isRoot decides both where the entry is read from and, further down, whether a record is
      // written.
      boolean isRoot = id.equals(root);
      ZV entry;
      if (isRoot) {
        Object owner = ReflectionLookup.field(-8835890212471231717L, key).get(this);
        entry = (ZV) ReflectionLookup.field(-8836603070739022669L, key).get(owner);
      } else {
        Object map = ReflectionLookup.field(-8836003782444605015L, key).get(this);
        Object[] args = ReflectionLookup.args(id);
        Method method = ReflectionLookup.method(-8845543131133160998L, key);
        Object found;
        try {
          found = method.invoke(map, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        entry = (ZV) found;
      }
      // Every early exit from the update uses break update, so the final X lookup still runs when
      // the update is skipped.
      update: {
        // With a positive key, an id that has no entry skips the whole update.
        if (key > 0L && entry == null) {
          break update;
        }
        // direct selects the path: an _R config with a positive key and a zero flag takes the
        // gated branch below, which returns after refreshing; otherwise direct is recomputed from
        // whether the entry is a ZP.
        boolean direct = config instanceof _R;
        if (key > 0L && flag == 0) {
          if (direct) {
            Object availableOwner = ReflectionLookup.field(-8835890212471231717L, key).get(this);
            Object[] availableArgs = ReflectionLookup.args(availableKey);
            // First gate: the owner must report availability, or nothing is changed.
            Method availableMethod = ReflectionLookup.method(-8861152529009126896L, key);
            boolean available;
            try {
              available = (Boolean) availableMethod.invoke(availableOwner, availableArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (!available) {
              break update;
            }
            // Second gate, for ids other than the root: the owner must accept the value that id
            // returns from its own reflective call.
            if (!isRoot) {
              Object knownOwner = ReflectionLookup.field(-8835890212471231717L, key).get(this);
              Object[] idArgs = ReflectionLookup.args(idKey);
              Method idMethod = ReflectionLookup.method(-8862108737032128719L, key);
              Object idValue;
              try {
                idValue = idMethod.invoke(id, idArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] knownArgs = ReflectionLookup.args(idValue);
              Method knownMethod = ReflectionLookup.method(-8836155507448964981L, key);
              boolean known;
              try {
                known = (Boolean) knownMethod.invoke(knownOwner, knownArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (!known) {
                break update;
              }
            }
            Object buildOwner = ReflectionLookup.field(-8835890212471231717L, key).get(this);
            // Third gate: the owner checks the entry against the IDE build time, which the code
            // turns into a Date through Calendar.toInstant and epoch milliseconds.
            Object[] buildArgs = ReflectionLookup.args(buildKey, entry,
                new Date(ApplicationInfoImpl.getShadowInstance().getBuildTime().toInstant().toEpochMilli()));
            Method buildMethod = ReflectionLookup.method(-8838963967610487647L, key);
            boolean valid;
            try {
              valid = (Boolean) buildMethod.invoke(buildOwner, buildArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (!valid) {
              break update;
            }
            // All three gates passed, so only the owner's refresh runs; no config is attached on
            // this path.
            Object refreshOwner = ReflectionLookup.field(-8835890212471231717L, key).get(this);
            Object[] refreshArgs = ReflectionLookup.args(refreshKey);
            Method refreshMethod = ReflectionLookup.method(-8835831771510921698L, key);
            try {
              refreshMethod.invoke(refreshOwner, refreshArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            break update;
          }
          // Outside the gated _R case, a ZP entry takes the direct path and any other entry goes
          // through its source.
          direct = entry instanceof ZP;
        }
        _O result;
        if (direct) {
          Object owner = ReflectionLookup.field(-8835890212471231717L, key).get(this);
          // The direct path passes the entry, the config, directKey and a null fourth argument to
          // a method on the owner.
          Object[] args = ReflectionLookup.args((ZP) entry, config, directKey, null);
          Method method = ReflectionLookup.method(-8835136760647477362L, key);
          try {
            result = (_O) method.invoke(owner, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } else {
          Object owner = ReflectionLookup.field(-8835890212471231717L, key).get(this);
          Object[] sourceArgs = ReflectionLookup.args(sourceKey);
          // The other path asks the entry for its source and gives (connectKey, source, config) to
          // an owner method, which yields the same kind of _O result.
          Method sourceMethod = ReflectionLookup.method(-8834503102246411836L, key);
          Object source;
          try {
            source = sourceMethod.invoke(entry, sourceArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] args = ReflectionLookup.args(connectKey, source, config);
          Method method = ReflectionLookup.method(-8837607559555878891L, key);
          try {
            result = (_O) method.invoke(owner, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] successArgs = ReflectionLookup.args(successKey);
        Method successMethod = ReflectionLookup.method(-8836252081092990870L, key);
        boolean success;
        try {
          // The _O result decides whether anything after this point happens; if it reports
          // failure, the method goes straight to the final X lookup.
          success = (Boolean) successMethod.invoke(result, successArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (success) {
          Object[] callbackArgs = ReflectionLookup.noArgs();
          Method callbackMethod = ReflectionLookup.method(-8804022334954611029L, key);
          com.intellij.Z.j.I callback;
          try {
            // The callback is read from the config so it can be recorded for the root id.
            callback = (com.intellij.Z.j.I) callbackMethod.invoke(config, callbackArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // With a positive key and a zero flag, check equals isRoot. The block below then runs
          // for every id, and the record step inside it runs only for the root.
          if (key < 0L || flag == 0) {
            boolean check = key >= 0L ? isRoot : flag != 0;
            if (!check || key > 0L) {
              // A record is written only when the result is identical to a static _O field and a
              // callback is present. The arguments are the id's value, the callback and the
              // current time, and they go to a registry read from the owner.
              if (check && result == (_O) ReflectionLookup.field(-8832053738695691215L, key).get(null) && callback != null) {
                Object recordOwner = ReflectionLookup.field(-8835890212471231717L, key).get(this);
                Object registry = ReflectionLookup.field(-8832649043550109933L, key).get(recordOwner);
                Object[] idArgs = ReflectionLookup.args(idKey);
                Method idMethod = ReflectionLookup.method(-8862108737032128719L, key);
                Object idValue;
                try {
                  idValue = idMethod.invoke(id, idArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] recordArgs = ReflectionLookup.args(idValue, recordKey, callback, new Date());
                Method recordMethod = ReflectionLookup.method(-8844261900917656635L, key);
                try {
                  recordMethod.invoke(registry, recordArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              // Attaches config to the entry with a true flag; this runs after any record step.
              Object[] attachArgs = ReflectionLookup.args(attachKey, config, true);
              Method attachMethod = ReflectionLookup.method(-8837331896827411161L, key);
              try {
                attachMethod.invoke(entry, attachArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            Object notifyOwner = ReflectionLookup.field(-8835890212471231717L, key).get(this);
            // Tells the owner about the change with (notifyKey, true, null).
            Object[] notifyArgs = ReflectionLookup.args(notifyKey, true, null);
            Method notifyMethod = ReflectionLookup.method(-8832576919534724871L, key);
            try {
              notifyMethod.invoke(notifyOwner, notifyArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          // Refreshes the owner after every successful result, whether or not the record and
          // attach steps ran.
          Object refreshOwner = ReflectionLookup.field(-8835890212471231717L, key).get(this);
          Object[] refreshArgs = ReflectionLookup.args(refreshKey);
          Method refreshMethod = ReflectionLookup.method(-8835831771510921698L, key);
          try {
            refreshMethod.invoke(refreshOwner, refreshArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      // The returned X is always rebuilt after the update, so it reflects whatever state the steps
      // above left.
      Object[] resultArgs = ReflectionLookup.args(id, resultKey);
      Method resultMethod = ReflectionLookup.method(-8835202437513848898L, key);
      try {
        return (com.intellij.ide.Z.X) resultMethod.invoke(this, resultArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns a display label for id: a stored field for the root, a label from the item's details
   * for any other id, and otherwise a value the id produces itself.
   */
  @Override
  public String j(com.intellij.ide.Z.m id) {
    try {
      // This method fixes its own key instead of taking one from the caller, so its derived keys
      // are constant.
      long key = 88887319110580L;
      long rootKey = key ^ 0x2ecb02d999f2L;
      long detailsKey = key ^ 0x1ec969e940daL;
      long labelKey = key ^ 0x1906a61a8dc2L;
      long fallbackKey = key ^ 0x4bf447f33df7L;
      int flag = _7.U();
      String label = null;
      resolve: {
        Object value = id;
        if (flag == 0) {
          Object[] rootArgs = ReflectionLookup.args(rootKey);
          Method rootMethod = ReflectionLookup.method(-6747957043718051571L, key);
          com.intellij.ide.Z.m root;
          try {
            root = (com.intellij.ide.Z.m) rootMethod.invoke(this, rootArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // For the root the label comes from a field of this object, and the item lookup is
          // skipped.
          if (value.equals(root)) {
            label = (String) ReflectionLookup.field(-6747651334749387401L, key).get(this);
            break resolve;
          }
          Object map = ReflectionLookup.field(-6748609712984193391L, key).get(this);
          Object[] args = ReflectionLookup.args(id);
          Method method = ReflectionLookup.method(-6771589493958150430L, key);
          try {
            value = method.invoke(map, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        ZP item = (ZP) value;
        // An unknown id with a zero flag leaves label null, which sends control to the id's own
        // fallback below.
        if (flag == 0 && item == null) {
          break resolve;
        }
        // The label is two calls away: the item yields a details object, and the details yield the
        // string.
        Object[] detailsArgs = ReflectionLookup.args(detailsKey);
        Method detailsMethod = ReflectionLookup.method(-6748022162945930736L, key);
        Object details;
        try {
          details = detailsMethod.invoke(item, detailsArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] labelArgs = ReflectionLookup.args(labelKey);
        Method labelMethod = ReflectionLookup.method(-6747569299230820338L, key);
        try {
          label = (String) labelMethod.invoke(details, labelArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // With a nonzero flag the label is returned as found, even if it is null.
      if (flag != 0 || label != null) {
        return label;
      }
      Object[] args = ReflectionLookup.args(fallbackKey);
      Method method = ReflectionLookup.method(-6759106782493599998L, key);
      try {
        return (String) method.invoke(id, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Walks the items attached to id in two passes and stops at the first one whose callback does
   * not pass a check, then always calls a finishing method on an owner field. The paths are
   * described for a nonzero flag and a positive key; other values take different branches.
   */
  @Override
  public void Z(com.intellij.ide.Z.m id, long key) {
    try {
      long itemsKey = key ^ 0x10a70b4e4221L;
      long prepareKey = key ^ 0x72be407221cL;
      long packedKey = key ^ 0x33c535db9872L;
      // Splits packedKey into its upper and lower 32 bits for the mark call. For example,
      // 0x123456789ABC gives high = 0x1234 and low = 0x56789ABC, because the left shift followed
      // by the unsigned right shift clears the upper half.
      int high = (int) (packedKey >>> 32);
      int low = (int) (packedKey << 32 >>> 32);
      long checkKey = key ^ 0x456c96892dbdL;
      long handleKey = key ^ 0x6b39f18ed5f1L;
      long finishKey = key ^ 0x25b9bc839f5dL;
      int flag = _7.j();
      try {
        // The items come from a reflective method on this that takes (id, itemsKey).
        Object[] itemsArgs = ReflectionLookup.args(id, itemsKey);
        Method itemsMethod = ReflectionLookup.method(5805147897337412817L, key);
        Collection items;
        try {
          items = (Collection) itemsMethod.invoke(this, itemsArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] iteratorArgs = ReflectionLookup.noArgs();
        Method iteratorMethod = ReflectionLookup.method(5773728785246258150L, key);
        Object iterator;
        try {
          iterator = (Iterator) iteratorMethod.invoke(items, iteratorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // First pass: each item is prepared in turn until the iterator is used up.
        scan:
        while (true) {
          Object[] hasNextArgs = ReflectionLookup.noArgs();
          Method hasNextMethod = ReflectionLookup.method(5774046902151890718L, key);
          boolean hasNext;
          try {
            hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object next = null;
          boolean exhausted;
          if (hasNext) {
            Object[] nextArgs = ReflectionLookup.noArgs();
            Method nextMethod = ReflectionLookup.method(5774136851636481382L, key);
            try {
              next = nextMethod.invoke(iterator, nextArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            exhausted = false;
          } else {
            exhausted = true;
          }
          while (true) {
            int more = 0;
            boolean checked;
            stage: {
              if (!exhausted) {
                com.intellij.ide.Z.Y config = (com.intellij.ide.Z.Y) next;
                prepare: {
                  // failures while preparing an item are ignored
                  try {
                    Object[] prepareArgs = ReflectionLookup.args(prepareKey);
                    Method prepareMethod = ReflectionLookup.method(5805267638984464646L, key);
                    prepareMethod.invoke(config, prepareArgs);
                  } catch (Throwable e) {
                    break prepare;
                  }
                  // more takes the flag value; with a positive key and a nonzero flag, the block
                  // is left and the scan continues with the next item.
                  more = flag;
                  if (key < 0L) {
                    checked = true;
                    break stage;
                  }
                  if (more == 0) {
                    checked = false;
                    break stage;
                  }
                }
                if (flag == 0) {
                  exhausted = true;
                  continue;
                }
                continue scan;
              }
              // Once the first pass is used up, a fresh iterator is taken from the same collection
              // so the second pass sees the items from the start.
              Object[] restartArgs = ReflectionLookup.noArgs();
              Method restartMethod = ReflectionLookup.method(5773728785246258150L, key);
              try {
                next = (Iterator) restartMethod.invoke(items, restartArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (key <= 0L) {
                exhausted = false;
                continue;
              }
              // With a positive key the new iterator replaces the old one and the second pass
              // begins with a hasNext check.
              iterator = next;
              checked = false;
            }
            // Second pass: checked alternates between fetching hasNext (into more) and handling
            // one item, and the pass ends when more is zero.
            while (true) {
              if (checked) {
                if (more == 0) {
                  break;
                }
                Object[] nextArgs = ReflectionLookup.noArgs();
                Method nextMethod = ReflectionLookup.method(5774136851636481382L, key);
                Object nextValue;
                try {
                  nextValue = nextMethod.invoke(iterator, nextArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                com.intellij.ide.Z.Y config = (com.intellij.ide.Z.Y) nextValue;
                // Each item is marked with the two halves of packedKey before its callback is
                // read.
                Object[] markArgs = ReflectionLookup.args(high, low);
                Method markMethod = ReflectionLookup.method(5812950023865370674L, key);
                try {
                  markMethod.invoke(config, markArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] callbackArgs = ReflectionLookup.noArgs();
                Method callbackMethod = ReflectionLookup.method(5773825196958026586L, key);
                com.intellij.Z.j.I callback;
                try {
                  callback = (com.intellij.Z.j.I) callbackMethod.invoke(config, callbackArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                // With a zero flag the method returns here, right after the first mark, and the
                // finishing call below does not run on that path.
                if (flag == 0) {
                  return;
                }
                Object value = callback;
                if (key >= 0L) {
                  // Items without a callback are skipped, and the loop goes back to the hasNext
                  // step.
                  if (value == null) {
                    checked = false;
                    continue;
                  }
                  Object[] checkArgs = ReflectionLookup.args(checkKey);
                  Method checkMethod = ReflectionLookup.method(5835538874866516260L, key);
                  try {
                    value = checkMethod.invoke(value, checkArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
                boolean accepted = (Boolean) value;
                // The first callback that fails its check is handed, with id and its config, to a
                // reflective method on this, and then both passes stop.
                if (!accepted) {
                  Object[] handleArgs = ReflectionLookup.args(handleKey, id, config);
                  Method handleMethod = ReflectionLookup.method(5805331329275064160L, key);
                  try {
                    handleMethod.invoke(this, handleArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  break;
                }
                checked = false;
                continue;
              }
              Object[] hasMoreArgs = ReflectionLookup.noArgs();
              Method hasMoreMethod = ReflectionLookup.method(5774046902151890718L, key);
              try {
                more = ((Boolean) hasMoreMethod.invoke(iterator, hasMoreArgs)).booleanValue() ? 1 : 0;
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              checked = true;
            }
            // Leaving the inner loops by any break also ends the scan, so each call makes at most
            // the two passes.
            break scan;
          }
        }
      } catch (Throwable e) {
        Object finishOwner = ReflectionLookup.field(5805693607046545130L, key).get(this);
        Object[] finishArgs = ReflectionLookup.args(finishKey);
        Method finishMethod = ReflectionLookup.method(5805626902843880431L, key);
        try {
          finishMethod.invoke(finishOwner, finishArgs);
        } catch (InvocationTargetException e1) {
          throw e1.getTargetException();
        }
        throw e;
      }
      // The normal path makes the same finishing call once the scan ends.
      Object finishOwner = ReflectionLookup.field(5805693607046545130L, key).get(this);
      Object[] finishArgs = ReflectionLookup.args(finishKey);
      Method finishMethod = ReflectionLookup.method(5805626902843880431L, key);
      try {
        finishMethod.invoke(finishOwner, finishArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * With a positive key the method returns at once when flag is nonzero; otherwise enabled decides
   * whether the initial-start deferred is touched before the work is queued.
   */
  @Override
  public void Z(boolean enabled, long key) {
    try {
      int flag = _7.U();
      CompletableDeferred isInitialStart = StartupUtil.isInitialStart;
      int check = flag;
      if (key > 0L) {
        if (check != 0) {
          return;
        }
        // For a positive key and a zero flag, check becomes 1 only when enabled is true.
        check = enabled ? 1 : 0;
      }
      if (check != 0) {
        CompletableDeferred deferred = isInitialStart;
        // With a positive key and a zero flag, the deferred is read only when it is non-null, so a
        // null deferred skips the completion.
        if (key <= 0L || flag != 0 || deferred != null) {
          boolean completed = deferred.isCompleted();
          if (flag == 0 && !completed) {
            // Completes isInitialStart with false only when it is not already complete; a deferred
            // that is already complete keeps its value.
            isInitialStart.complete(false);
          }
        }
      }
      ExecutorService appExecutorService = AppExecutorUtil.getAppExecutorService();
      // completeStartup runs later on the application executor's thread, not on the caller's
      // thread; the Runnable is handed over through a reflective call on the executor.
      Object[] args = ReflectionLookup.args((Runnable) () -> completeStartup(enabled));
      Method method = ReflectionLookup.method(-1905838477821489791L, key);
      try {
        method.invoke(appExecutorService, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Resets state obtained from the owner, then either calls the owner's fallback and returns, or
   * queries the owner, tries to connect through it and calls a finishing method with a field of
   * this object.
   */
  private void completeStartup(boolean enabled) {
    try {
      long key = 27833704100475L;
      long stateKey = key ^ 0x1e010436fdcbL;
      long resetKey = key ^ 0x49a76a4190c4L;
      long fallbackKey = key ^ 0x69253db6b222L;
      long entryKey = key ^ 0x12c2c7df6d35L;
      long callbackKey = key ^ 0x24966cf56665L;
      long validKey = key ^ 0x4d8a9caacebbL;
      long sourceKey = key ^ 0x53bca36553dbL;
      long clientKey = key ^ 0x2b2e7abcc4f4L;
      long sessionKey = key ^ 0x1e566a7a4120L;
      long queryKey = key ^ 0x57f15620e527L;
      long connectKey = key ^ 0x1a95053fc2d3L;
      long failureKey = key ^ 0x3ce5a07a9027L;
      long finishKey = key ^ 0x32796a9d0a90L;
      int flag = _7.U();
      Object owner = ReflectionLookup.field(-5505651139701367316L, key).get(this);
      Object[] stateArgs = ReflectionLookup.args(stateKey);
      Method stateMethod = ReflectionLookup.method(-5509054996679192891L, key);
      Object state;
      try {
        state = stateMethod.invoke(owner, stateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] resetArgs = ReflectionLookup.args(resetKey);
      Method resetMethod = ReflectionLookup.method(-5509571783132560179L, key);
      try {
        // The reset happens before any decision below, so even the fallback path starts from reset
        // state.
        resetMethod.invoke(state, resetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // With a zero flag and enabled true, no callback check is made: the fallback runs and the
      // method returns.
      if (flag == 0 && enabled) {
        Object fallbackOwner = ReflectionLookup.field(-5505651139701367316L, key).get(this);
        Object[] fallbackArgs = ReflectionLookup.args(fallbackKey);
        Method fallbackMethod = ReflectionLookup.method(-5497393051779412865L, key);
        try {
          fallbackMethod.invoke(fallbackOwner, fallbackArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return;
      }
      // isAccepted is the filter used both for the callback test below and for the query given to
      // the owner.
      Predicate predicate = (Predicate<com.intellij.Z.j.I>) _P::isAccepted;
      Object entryOwner = ReflectionLookup.field(-5505651139701367316L, key).get(this);
      Object[] entryArgs = ReflectionLookup.args(entryKey);
      Method entryMethod = ReflectionLookup.method(-5504464800804380371L, key);
      com.intellij.ide.Z.X entry;
      try {
        // The owner supplies an entry, and the callback to judge is read from that entry.
        entry = (com.intellij.ide.Z.X) entryMethod.invoke(entryOwner, entryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] callbackArgs = ReflectionLookup.args(callbackKey);
      Method callbackMethod = ReflectionLookup.method(-5480612676319120688L, key);
      com.intellij.Z.j.I callback;
      try {
        callback = (com.intellij.Z.j.I) callbackMethod.invoke(entry, callbackArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flag == 0) {
        // usable starts false, so a null callback, or one that isAccepted rejects, leads to the
        // fallback.
        boolean usable = false;
        if (callback != null) {
          Object[] testArgs = ReflectionLookup.args(callback);
          Method testMethod = ReflectionLookup.method(-5509168061838599520L, key);
          boolean accepted;
          try {
            accepted = (Boolean) testMethod.invoke(predicate, testArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (accepted) {
            Object[] validArgs = ReflectionLookup.args(validKey);
            Method validMethod = ReflectionLookup.method(-5476949621877693918L, key);
            boolean valid;
            try {
              // When this reflective check on the callback returns true, usable comes from a
              // sessions object on the owner, called with the client read from the entry's source
              // and the callback; when it returns false, usable is set to true directly.
              valid = (Boolean) validMethod.invoke(callback, validArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (valid) {
              Object sessionOwner = ReflectionLookup.field(-5505651139701367316L, key).get(this);
              Object sessions = ReflectionLookup.field(-5504731756497122844L, key).get(sessionOwner);
              Object[] sourceArgs = ReflectionLookup.args(sourceKey);
              Method sourceMethod = ReflectionLookup.method(-5495327622104023082L, key);
              Object source;
              try {
                source = sourceMethod.invoke(entry, sourceArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] clientArgs = ReflectionLookup.args(clientKey);
              Method clientMethod = ReflectionLookup.method(-5479731957179006522L, key);
              Object client;
              try {
                client = clientMethod.invoke(source, clientArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] sessionArgs = ReflectionLookup.args(sessionKey, client, callback);
              Method sessionMethod = ReflectionLookup.method(-5509454416599492588L, key);
              try {
                usable = (Boolean) sessionMethod.invoke(sessions, sessionArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } else {
              usable = true;
            }
          }
        }
        // An unusable callback ends the method through the owner's fallback call, and the
        // connection attempt below is skipped.
        if (!usable) {
          Object fallbackOwner = ReflectionLookup.field(-5505651139701367316L, key).get(this);
          Object[] fallbackArgs = ReflectionLookup.args(fallbackKey);
          Method fallbackMethod = ReflectionLookup.method(-5497393051779412865L, key);
          try {
            fallbackMethod.invoke(fallbackOwner, fallbackArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return;
        }
      }
      _d outer;
      try {
        outer = (_d) ReflectionLookup.field(-5505651139701367316L, key).get(this);
        if (flag == 0) {
          Object queryOwner = ReflectionLookup.field(-5505651139701367316L, key).get(this);
          // The owner builds a query from (queryKey, false, predicate); the outer _d then connects
          // with that query, and the returned object reports whether it connected.
          Object[] queryArgs = ReflectionLookup.args(queryKey, false, predicate);
          Method queryMethod = ReflectionLookup.method(-5504804155514114546L, key);
          Object query;
          try {
            query = queryMethod.invoke(queryOwner, queryArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] connectArgs = ReflectionLookup.args(connectKey, query);
          Method connectMethod = ReflectionLookup.method(-5504151419000478071L, key);
          Object link;
          try {
            link = connectMethod.invoke(outer, connectArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] connectedArgs = ReflectionLookup.noArgs();
          Method connectedMethod = ReflectionLookup.method(-5496973526187680696L, key);
          boolean connected;
          try {
            connected = (Boolean) connectedMethod.invoke(link, connectedArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // A failed connection is reported to the owner, and the finishing call after the try
          // still runs.
          if (!connected) {
            Object failureOwner = ReflectionLookup.field(-5505651139701367316L, key).get(this);
            Object[] failureArgs = ReflectionLookup.args(failureKey);
            Method failureMethod = ReflectionLookup.method(-5509443915768870185L, key);
            try {
              failureMethod.invoke(failureOwner, failureArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
      } catch (Throwable e) {
        Object finishOwner = ReflectionLookup.field(-5505651139701367316L, key).get(this);
        Object[] finishArgs = ReflectionLookup.args(finishKey, ReflectionLookup.field(-5509329566896693370L, key).get(this));
        Method finishMethod = ReflectionLookup.method(-5503368851186593877L, key);
        try {
          finishMethod.invoke(finishOwner, finishArgs);
        } catch (InvocationTargetException e1) {
          throw e1.getTargetException();
        }
        throw e;
      }
      if (flag == 0) {
        // Re-reads the owner into outer so the finishing call targets the current owner field
        // value.
        outer = (_d) ReflectionLookup.field(-5505651139701367316L, key).get(this);
      }
      // The finishing call takes finishKey and the value of a field read from this object.
      Object[] finishArgs = ReflectionLookup.args(finishKey, ReflectionLookup.field(-5509329566896693370L, key).get(this));
      Method finishMethod = ReflectionLookup.method(-5503368851186593877L, key);
      try {
        finishMethod.invoke(outer, finishArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Filters callbacks: with a zero flag it accepts only Q instances; otherwise it accepts every
   * non-Q callback and asks each Q instance through a reflective call.
   */
  private static boolean isAccepted(com.intellij.Z.j.I callback) {
    try {
      long key = 23713796394674L;
      long checkKey = key ^ 0x39d076ab34bdL;
      int flag = _7.j();
      boolean special = callback instanceof Q;
      if (flag == 0) {
        return special;
      }
      if (!special) {
        return true;
      }
      Q query = (Q) callback;
      Object[] args = ReflectionLookup.args(checkKey);
      Method method = ReflectionLookup.method(1110271605132865770L, key);
      try {
        return (Boolean) method.invoke(query, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Throws the error for a null argument (0, 1) or a null result (2, 3, 4).
  private static void reportNull(int index) {
    try {
      long key = 109065004524704L;
      int flag = _7.j();
      String format;
      // Indices 2 to 4 share one format string and indices 0 and 1 share another, matching the
      // exception chosen at the end.
      switch (index) {
        case 2:
        case 3:
        case 4:
          format = decryptString(1394978010 + 7592, -1394978010 - -4835, (int) key);
          break;
        default:
          format = decryptString(1394978010 + 7593, 1394978010 + 10041, (int) key);
          break;
      }
      int size;
      if (flag == 0) {
        size = index;
      } else {
        // With a nonzero flag the argument array has three slots for argument reports and two for
        // result reports, which covers the writes to args[0], args[1] and, for 0 and 1, args[2].
        switch (index) {
          case 2:
          case 3:
          case 4:
            size = 2;
            break;
          default:
            size = 3;
            break;
        }
      }
      Object[] args = new Object[size];
      if (flag != 0) {
        switch (index) {
          case 1:
            args[0] = decryptString(1394978010 + 7590, 1394978010 - 4000, (int) key);
            break;
          case 2:
          case 3:
          case 4:
            args[0] = decryptString(1394978010 + 7597, 1394978010 - 10920, (int) key);
            break;
          default:
            args[0] = decryptString(1394978010 + 7591, 1394978010 + 1122, (int) key);
            break;
        }
      }
      // With a nonzero flag each case sets args[1] once and breaks. Indices 0 and 1 fall into the
      // default case, and indices 2, 3 and 4 each pick their own string.
      switch (index) {
        default:
          args[1] = decryptString(1394978010 + 7596, 1394978010 + 8969, (int) key);
          if (flag != 0) {
            break;
          }
        case 2:
          args[1] = decryptString(1394978010 + 7595, -1394978010 - 7561, (int) key);
          if (flag != 0) {
            break;
          }
        case 3:
          args[1] = decryptString(1394978010 + 7594, 1394978010 - 9825, (int) key);
          if (flag != 0) {
            break;
          }
        case 4:
          args[1] = decryptString(1394978010 + 7601, 1394978010 + 13150, (int) key);
          break;
      }
      switch (index) {
        case 2:
        case 3:
        case 4:
          break;
        default:
          // Only argument reports (0 and 1) fill a third slot.
          args[2] = decryptString(1394978010 + 7600, -1394978010 - 2946, (int) key);
          break;
      }
      String message = String.format(format, args);
      RuntimeException exception;
      // A null argument gives IllegalArgumentException, and a null result gives
      // IllegalStateException.
      switch (index) {
        case 2:
        case 3:
        case 4:
          exception = new IllegalStateException(message);
          break;
        default:
          exception = new IllegalArgumentException(message);
          break;
      }
      throw exception;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Decodes an entry of the string table once and caches it.
  private static String decryptString(int id, int salt, int key) {
    // Masks to 16 bits to pick a slot; the slot indexes both stringTable and decodedCache, so it
    // must fall within their ten entries.
    int slot = (id ^ key ^ 0xffffee23) & 0xffff;
    if (decodedCache[slot] == null) {
      char[] chars = stringTable[slot].toCharArray();
      int shift;
      // The low byte of the entry's first char selects a shift value from this 256-way table, so
      // one stored entry can decode with a different shift than another.
      switch (chars[0] & 0xff) {
        case 0:
          shift = 142;
          break;
        case 1:
          shift = 69;
          break;
        case 2:
          shift = 234;
          break;
        case 3:
          shift = 12;
          break;
        case 4:
          shift = 137;
          break;
        case 5:
          shift = 60;
          break;
        case 6:
          shift = 149;
          break;
        case 7:
          shift = 56;
          break;
        case 8:
          shift = 52;
          break;
        case 9:
          shift = 112;
          break;
        case 10:
          shift = 8;
          break;
        case 11:
          shift = 94;
          break;
        case 12:
          shift = 37;
          break;
        case 13:
          shift = 49;
          break;
        case 14:
          shift = 0;
          break;
        case 15:
          shift = 32;
          break;
        case 16:
          shift = 214;
          break;
        case 17:
          shift = 245;
          break;
        case 18:
          shift = 220;
          break;
        case 19:
          shift = 201;
          break;
        case 20:
          shift = 68;
          break;
        case 21:
          shift = 124;
          break;
        case 22:
          shift = 82;
          break;
        case 23:
          shift = 77;
          break;
        case 24:
          shift = 147;
          break;
        case 25:
          shift = 5;
          break;
        case 26:
          shift = 239;
          break;
        case 27:
          shift = 27;
          break;
        case 28:
          shift = 178;
          break;
        case 29:
          shift = 165;
          break;
        case 30:
          shift = 129;
          break;
        case 31:
          shift = 241;
          break;
        case 32:
          shift = 113;
          break;
        case 33:
          shift = 9;
          break;
        case 34:
          shift = 223;
          break;
        case 35:
          shift = 215;
          break;
        case 36:
          shift = 3;
          break;
        case 37:
          shift = 158;
          break;
        case 38:
          shift = 144;
          break;
        case 39:
          shift = 157;
          break;
        case 40:
          shift = 51;
          break;
        case 41:
          shift = 63;
          break;
        case 42:
          shift = 172;
          break;
        case 43:
          shift = 136;
          break;
        case 44:
          shift = 189;
          break;
        case 45:
          shift = 243;
          break;
        case 46:
          shift = 108;
          break;
        case 47:
          shift = 35;
          break;
        case 48:
          shift = 210;
          break;
        case 49:
          shift = 104;
          break;
        case 50:
          shift = 150;
          break;
        case 51:
          shift = 231;
          break;
        case 52:
          shift = 247;
          break;
        case 53:
          shift = 183;
          break;
        case 54:
          shift = 44;
          break;
        case 55:
          shift = 106;
          break;
        case 56:
          shift = 23;
          break;
        case 57:
          shift = 89;
          break;
        case 58:
          shift = 230;
          break;
        case 59:
          shift = 206;
          break;
        case 60:
          shift = 207;
          break;
        case 61:
          shift = 24;
          break;
        case 62:
          shift = 40;
          break;
        case 63:
          shift = 79;
          break;
        case 64:
          shift = 120;
          break;
        case 65:
          shift = 221;
          break;
        case 66:
          shift = 46;
          break;
        case 67:
          shift = 55;
          break;
        case 68:
          shift = 54;
          break;
        case 69:
          shift = 216;
          break;
        case 70:
          shift = 163;
          break;
        case 71:
          shift = 36;
          break;
        case 72:
          shift = 111;
          break;
        case 73:
          shift = 130;
          break;
        case 74:
          shift = 33;
          break;
        case 75:
          shift = 86;
          break;
        case 76:
          shift = 119;
          break;
        case 77:
          shift = 110;
          break;
        case 78:
          shift = 195;
          break;
        case 79:
          shift = 38;
          break;
        case 80:
          shift = 180;
          break;
        case 81:
          shift = 101;
          break;
        case 82:
          shift = 1;
          break;
        case 83:
          shift = 78;
          break;
        case 84:
          shift = 235;
          break;
        case 85:
          shift = 11;
          break;
        case 86:
          shift = 140;
          break;
        case 87:
          shift = 205;
          break;
        case 88:
          shift = 250;
          break;
        case 89:
          shift = 7;
          break;
        case 90:
          shift = 102;
          break;
        case 91:
          shift = 127;
          break;
        case 92:
          shift = 91;
          break;
        case 93:
          shift = 246;
          break;
        case 94:
          shift = 30;
          break;
        case 95:
          shift = 42;
          break;
        case 96:
          shift = 62;
          break;
        case 97:
          shift = 146;
          break;
        case 98:
          shift = 255;
          break;
        case 99:
          shift = 39;
          break;
        case 100:
          shift = 211;
          break;
        case 101:
          shift = 21;
          break;
        case 102:
          shift = 15;
          break;
        case 103:
          shift = 100;
          break;
        case 104:
          shift = 244;
          break;
        case 105:
          shift = 43;
          break;
        case 106:
          shift = 59;
          break;
        case 107:
          shift = 202;
          break;
        case 108:
          shift = 175;
          break;
        case 109:
          shift = 53;
          break;
        case 110:
          shift = 159;
          break;
        case 111:
          shift = 28;
          break;
        case 112:
          shift = 219;
          break;
        case 113:
          shift = 18;
          break;
        case 114:
          shift = 218;
          break;
        case 115:
          shift = 253;
          break;
        case 116:
          shift = 45;
          break;
        case 117:
          shift = 179;
          break;
        case 118:
          shift = 58;
          break;
        case 119:
          shift = 57;
          break;
        case 120:
          shift = 160;
          break;
        case 121:
          shift = 131;
          break;
        case 122:
          shift = 204;
          break;
        case 123:
          shift = 212;
          break;
        case 124:
          shift = 141;
          break;
        case 125:
          shift = 242;
          break;
        case 126:
          shift = 132;
          break;
        case 127:
          shift = 134;
          break;
        case 128:
          shift = 238;
          break;
        case 129:
          shift = 121;
          break;
        case 130:
          shift = 187;
          break;
        case 131:
          shift = 85;
          break;
        case 132:
          shift = 65;
          break;
        case 133:
          shift = 116;
          break;
        case 134:
          shift = 41;
          break;
        case 135:
          shift = 191;
          break;
        case 136:
          shift = 237;
          break;
        case 137:
          shift = 249;
          break;
        case 138:
          shift = 236;
          break;
        case 139:
          shift = 34;
          break;
        case 140:
          shift = 177;
          break;
        case 141:
          shift = 164;
          break;
        case 142:
          shift = 186;
          break;
        case 143:
          shift = 192;
          break;
        case 144:
          shift = 199;
          break;
        case 145:
          shift = 122;
          break;
        case 146:
          shift = 224;
          break;
        case 147:
          shift = 151;
          break;
        case 148:
          shift = 99;
          break;
        case 149:
          shift = 103;
          break;
        case 150:
          shift = 47;
          break;
        case 151:
          shift = 161;
          break;
        case 152:
          shift = 162;
          break;
        case 153:
          shift = 148;
          break;
        case 154:
          shift = 133;
          break;
        case 155:
          shift = 114;
          break;
        case 156:
          shift = 81;
          break;
        case 157:
          shift = 83;
          break;
        case 158:
          shift = 26;
          break;
        case 159:
          shift = 252;
          break;
        case 160:
          shift = 135;
          break;
        case 161:
          shift = 80;
          break;
        case 162:
          shift = 66;
          break;
        case 163:
          shift = 166;
          break;
        case 164:
          shift = 22;
          break;
        case 165:
          shift = 2;
          break;
        case 166:
          shift = 168;
          break;
        case 167:
          shift = 213;
          break;
        case 168:
          shift = 209;
          break;
        case 169:
          shift = 31;
          break;
        case 170:
          shift = 4;
          break;
        case 171:
          shift = 173;
          break;
        case 172:
          shift = 88;
          break;
        case 173:
          shift = 126;
          break;
        case 174:
          shift = 176;
          break;
        case 175:
          shift = 174;
          break;
        case 176:
          shift = 92;
          break;
        case 177:
          shift = 208;
          break;
        case 178:
          shift = 138;
          break;
        case 179:
          shift = 123;
          break;
        case 180:
          shift = 169;
          break;
        case 181:
          shift = 188;
          break;
        case 182:
          shift = 118;
          break;
        case 183:
          shift = 196;
          break;
        case 184:
          shift = 76;
          break;
        case 185:
          shift = 90;
          break;
        case 186:
          shift = 152;
          break;
        case 187:
          shift = 167;
          break;
        case 188:
          shift = 254;
          break;
        case 189:
          shift = 190;
          break;
        case 190:
          shift = 48;
          break;
        case 191:
          shift = 73;
          break;
        case 192:
          shift = 226;
          break;
        case 193:
          shift = 14;
          break;
        case 194:
          shift = 217;
          break;
        case 195:
          shift = 227;
          break;
        case 196:
          shift = 75;
          break;
        case 197:
          shift = 117;
          break;
        case 198:
          shift = 6;
          break;
        case 199:
          shift = 19;
          break;
        case 200:
          shift = 16;
          break;
        case 201:
          shift = 97;
          break;
        case 202:
          shift = 107;
          break;
        case 203:
          shift = 155;
          break;
        case 204:
          shift = 156;
          break;
        case 205:
          shift = 20;
          break;
        case 206:
          shift = 13;
          break;
        case 207:
          shift = 98;
          break;
        case 208:
          shift = 225;
          break;
        case 209:
          shift = 17;
          break;
        case 210:
          shift = 200;
          break;
        case 211:
          shift = 228;
          break;
        case 212:
          shift = 72;
          break;
        case 213:
          shift = 84;
          break;
        case 214:
          shift = 251;
          break;
        case 215:
          shift = 64;
          break;
        case 216:
          shift = 198;
          break;
        case 217:
          shift = 185;
          break;
        case 218:
          shift = 170;
          break;
        case 219:
          shift = 232;
          break;
        case 220:
          shift = 67;
          break;
        case 221:
          shift = 181;
          break;
        case 222:
          shift = 171;
          break;
        case 223:
          shift = 145;
          break;
        case 224:
          shift = 194;
          break;
        case 225:
          shift = 115;
          break;
        case 226:
          shift = 96;
          break;
        case 227:
          shift = 50;
          break;
        case 228:
          shift = 154;
          break;
        case 229:
          shift = 182;
          break;
        case 230:
          shift = 184;
          break;
        case 231:
          shift = 193;
          break;
        case 232:
          shift = 71;
          break;
        case 233:
          shift = 203;
          break;
        case 234:
          shift = 197;
          break;
        case 235:
          shift = 109;
          break;
        case 236:
          shift = 105;
          break;
        case 237:
          shift = 61;
          break;
        case 238:
          shift = 93;
          break;
        case 239:
          shift = 233;
          break;
        case 240:
          shift = 229;
          break;
        case 241:
          shift = 248;
          break;
        case 242:
          shift = 95;
          break;
        case 243:
          shift = 153;
          break;
        case 244:
          shift = 143;
          break;
        case 245:
          shift = 70;
          break;
        case 246:
          shift = 240;
          break;
        case 247:
          shift = 139;
          break;
        case 248:
          shift = 87;
          break;
        case 249:
          shift = 29;
          break;
        case 250:
          shift = 128;
          break;
        case 251:
          shift = 222;
          break;
        case 252:
          shift = 125;
          break;
        case 253:
          shift = 25;
          break;
        case 254:
          shift = 10;
          break;
        default:
          shift = 74;
          break;
      }
      // Both running keys come from salt ^ key minus the shift, wrapped into 0..255. For example,
      // with mixed = 0x1234 and shift = 0x40: evenKey = 0x34 - 0x40 = -12, which wraps to 244, and
      // oddKey = 0x12 - 0x40 = -46, which wraps to 210.
      int mixed = salt ^ key;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Chars at even positions use evenKey and chars at odd positions use oddKey, so the two
      // streams advance independently; the first char is decoded too, after it has chosen the
      // shift.
      for (int i = 0; i < chars.length; i++) {
        char c = chars[i];
        if (i % 2 == 0) {
          chars[i] = (char) (c ^ evenKey);
          // Rotates the 8-bit key right by three and mixes in the decoded char, so every output
          // char depends on all earlier chars at that parity. For example, a key of 1 rotates to
          // 32.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (c ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // Caching the interned result means each slot is decoded at most once per successful call,
      // and later calls return the same instance.
      decodedCache[slot] = new String(chars).intern();
    }
    return decodedCache[slot];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is inferred as an unchecked type at each call site, so checked throwables pass through
    // undeclared; the RuntimeException return type lets callers write throw sneakyThrow(...) so
    // the compiler sees the path end.
    throw (T) thrown;
  }
}
