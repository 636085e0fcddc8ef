/*
 * Builds a one-line text description of any object from its JavaBeans properties. Z(long, Object)
 * asks j(Class, long) for the property list of the object's class. That list is built once per
 * class by Z(long, Class) through Introspector, minus the names held in the set U, and is then
 * kept in the map j. For each property, the name and getter are fetched from the BeanProperty
 * through ReflectionLookup, and the getter is called on the object. Its value becomes a
 * placeholder when the getter carries annotation m; otherwise it is passed to a per-class method
 * found by Z_3 (cached in Z), or to String.valueOf. Fixed text pieces come from a string table
 * filled in the static initializer and resolved lazily, slot by slot, by a(int, int, int), and
 * each method XORs the caller's long key with a fixed constant before passing it on.
 */
package com.jetbrains.j.j;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.annotation.Annotation;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.Nullable;

import com.jetbrains.codeWithMe.model.ReflectionLookup;
import com.jetbrains.codec.BeanProperty;

// Builds text descriptions of beans from their properties.
@SuppressWarnings({"unchecked", "rawtypes", "DuplicatedCode"})
public class _5 {

  // Bean properties per class
  private static final ConcurrentHashMap<Class, List<BeanProperty>> j = new ConcurrentHashMap<>();
  // Formatting method handles per class
  private static final ConcurrentHashMap<Class, MethodHandle> Z = new ConcurrentHashMap<>();

  // Property names that are left out of descriptions
  private static Set<String> U;

  // Encoded string table and its decoded cache
  private static final String[] a;
  // Second-stage cache parallel to a: a null slot has not been resolved by a() yet, and a filled
  // slot is returned as is on every later call.
  private static final String[] b;

  static {
    // Only the low 32 bits of this value are used, through the (int) casts in the U initializer
    // below.
    long key = 59376379400544L;
    String[] decoded = new String[10];
    int count = 0;
    String data = "";
    int dataLength = data.length();
    // The first segment has a fixed length. Every later segment's length is read from the single
    // char stored just before it in data.
    int segmentLength = 22;
    // pos starts at -1 so that the pos++ at the top of the loop lands on 0 for the first segment.
    // Later, the same increment steps over the length char.
    int pos = -1;
    int xorKey = 106;
    boolean secondBlock = false;
    // Two passes over two data strings. Each segment is cut out, XORed char by char, and appended
    // to decoded. When the first string runs out, the state is reset once for the second string
    // with its own start length and XOR key, and the loop ends when that one runs out too.
    while (true) {
      pos++;
      char[] chars = data.substring(pos, pos + segmentLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask repeats with period 7 over the position inside the segment, so positions 0, 7
        // and 14 share one mask. The value actually XORed into a char is xorKey ^ mask.
        switch (index % 7) {
          case 0:
            mask = 123;
            break;
          case 1:
            mask = 119;
            break;
          case 2:
            mask = 81;
            break;
          case 3:
            mask = 115;
            break;
          case 4:
            mask = 124;
            break;
          case 5:
            mask = 102;
            break;
          default:
            mask = 20;
            break;
        }
        // Because XOR is its own inverse, applying the same per-position value again would restore
        // the input chars.
        chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
        index++;
      } while (index < chars.length);
      // Interning makes equal results share one String instance; count also fixes the slot each
      // segment occupies in a.
      decoded[count++] = new String(chars).intern();
      // each following segment is preceded by its length
      if ((pos += segmentLength) < dataLength) {
        segmentLength = data.charAt(pos);
        continue;
      }
      // secondBlock is false during the first pass only, so the switch below happens at most once
      // and the loop cannot run a third pass.
      if (secondBlock) {
        break;
      }
      secondBlock = true;
      data = "";
      dataLength = data.length();
      segmentLength = 7;
      pos = -1;
      xorKey = 27;
    }
    // Results of the first stage are kept in a; a() applies a second, key-dependent step on demand
    // and stores that in b.
    a = decoded;
    b = new String[10];
    // Six names resolved through a() at class load, each with its own slot id and mix value and
    // with (int) key as the key. A HashSet gives constant-time lookups in Z(String, long) and
    // merges equal names.
    U = new HashSet<>(Arrays.asList(new String[]{
      a(-1543480320 - -21988, -1543480320 - -(char) -25332, (int) key),
      a(-1543480320 - -21989, 1543480320 - (char) -31384, (int) key),
      a(-1543480320 - -21990, 1543480320 - (char) -28758, (int) key),
      a(-1543480320 - -21991, 1543480320 - 9833, (int) key),
      a(-1543480320 - -21992, -1543480320 - -26797, (int) key),
      a(-1543480320 - -21993, 1543480320 - (char) -32732, (int) key)
    }));
  }

  // Exact, case-sensitive membership test against U, since HashSet<String> compares with
  // String.equals. It returns true for names that must be left out of descriptions.
  public static boolean Z(String name, long key) {
    return U.contains(name);
  }

  // Returns the shared cached list itself, not a copy, so callers see the same instance for the
  // same class. The get-then-put pair is not one atomic step. Two threads that miss at the same
  // moment may each build a list, and the later put replaces the earlier one with an equal list.
  public static List j(Class type, long key) {
    List cached = j.get(type);
    if (cached != null) {
      return cached;
    }
    // Only a cache miss pays for introspection; every later call for the same class is a single
    // map lookup.
    List properties = _5.Z(key ^ 0x14f527c01a35L, type);
    j.put(type, properties);
    return properties;
  }

  // Introspects the class, including members inherited from superclasses, as
  // Introspector.getBeanInfo(Class) does. It keeps each property whose name is not in U and wraps
  // it as a BeanProperty.
  private static List Z(long key, Class type) {
    try {
      List properties = new ArrayList();
      BeanInfo beanInfo = Introspector.getBeanInfo(type);
      PropertyDescriptor[] descriptors = beanInfo.getPropertyDescriptors();

      for (PropertyDescriptor pd : descriptors) {
        String propertyName = pd.getName();
        // The filter runs on the plain property name, so a name in U drops that property whatever
        // its type or accessors.
        if (!Z(propertyName, key ^ 0x12e062a97942L)) {
          // The getter or setter from the descriptor is passed along even when absent, since a
          // property may have only one of the two.
          properties.add(new BeanProperty(key ^ 0x32fcd764047bL, propertyName, pd.getPropertyType(), pd.getReadMethod(), pd.getWriteMethod()));
        }
      }
      return properties;
    }
    catch (Exception e) {
      // Checked introspection failures are rethrown unchecked, so j(Class, long) and its callers
      // need no throws clause.
      throw new RuntimeException(e);
    }
  }

  // Looks up the class's own formatting method, or null when it has none.
  @Nullable
  private static MethodHandle Z_3(long key, Class type) throws NoSuchMethodException, IllegalAccessException {
    // The lookup result is cached per class only when the method is found. A class without it
    // repeats the lookup on every call.
    MethodHandle mh;
    // containsKey followed by get is two separate reads, which is fine here since entries are only
    // added, never removed.
    if (Z.containsKey(type))
    {
      return Z.get(type);
    }
    else
    {
      MethodHandles.Lookup lookup;
      try
      {
        // MethodHandles.lookup() has this class's access rights, so findVirtual succeeds only for
        // a method _5 itself could call.
        lookup = MethodHandles.lookup();
        String methodName = a(-1866830010 - 22598, -1866830010 - 5283, (int)key);
        Class<?> returnType = String.class;
        // Signature String(String, Object): the property name and its raw value go in, and the
        // text to print comes out.
        MethodType methodType = MethodType.methodType(returnType, String.class, new Class[]{Object.class});
        // findVirtual also finds the method when it is inherited, and the handle expects the
        // receiver as its first argument, which bindTo supplies later.
        mh = lookup.findVirtual(type, methodName, methodType);
        Z.put(type, mh);
        return mh;
      }
      catch (ReflectiveOperationException e)
      {
        // NoSuchMethodException and IllegalAccessException are both ReflectiveOperationException,
        // so a missing or inaccessible method yields null and the caller falls back to
        // String.valueOf.
        return null;
      }
    }
  }

  // target must be non-null because getClass is called on it directly. The result starts with the
  // class's simple name and then lists, in the order j returned them, one name-and-value pair per
  // property that was read without error.
  public static String Z(long key, Object target) {
    StringBuilder sb = new StringBuilder();
    Class<?> type = target.getClass();
    sb.append(type.getSimpleName()).append("");

    // The list comes from the cache keyed by the runtime class, so a subclass gets its own list,
    // separate from its parent's.
    List<BeanProperty> propList = _5.j(type, key ^ 0x7cbd5f422618L);

    boolean first = true;
    for (BeanProperty bp : propList) {
      try
      {
        // Both the name and the getter are read from the BeanProperty through methods resolved by
        // ReflectionLookup with fixed ids and the caller's key, not through direct calls.
        Object[] nameArgs = ReflectionLookup.args(key ^ 0x756df43e7fb5L);
        Method nameAccessor = ReflectionLookup.method(-1107863337612670646L, key);
        String propName;
        try {
          propName = (String) nameAccessor.invoke(bp, nameArgs);
        } catch (InvocationTargetException ite) {
          // Unwrapping hands the accessor's own exception to the outer catches. A
          // ReflectiveOperationException is logged and the property is skipped, and anything else
          // is wrapped in a RuntimeException.
          throw ite.getTargetException();
        }
        Object[] readMethodArgs = ReflectionLookup.args(key ^ 0x7cc00e34809eL);
        Method readMethodAccessor = ReflectionLookup.method(-1107785199859783893L, key);
        Method readMethod;
        try {
          readMethod = (Method) readMethodAccessor.invoke(bp, readMethodArgs);
        } catch (InvocationTargetException ite) {
          throw ite.getTargetException();
        }
        // An exception thrown by the getter arrives wrapped in InvocationTargetException, a
        // ReflectiveOperationException. The outer catch logs it and moves on, so one failing
        // getter drops just that pair.
        Object value = readMethod.invoke(target);

        // The annotation is looked up on the getter, not on a field, so only getters carrying m
        // take the placeholder branch.
        Annotation marker = readMethod.getAnnotation(m.class);
        String valueStr;
        if (marker != null)
        {
          // marked properties show a placeholder instead of a non-empty value
          if (value == null || value.toString().isEmpty())
            valueStr = "";
          else
            valueStr = a(-1948486620 + -(char) -24220, -1948486620 + -(char) -15330, (int)key);
        }
        else
        {
          // The lookup key is the runtime class of target, the same one used for the property
          // list. After the first success, each property costs one map lookup.
          MethodHandle nestedMethod = Z_3(key ^ 0x6bfe1b61c5c1L, type);
          if (nestedMethod != null)
            valueStr = (String) nestedMethod.bindTo(target).invokeWithArguments(Arrays.asList(propName, value));
          else
            valueStr = String.valueOf(value);
        }

        // A separator is written before every pair except the first successfully written one.
        // Since first is cleared only after a pair is appended, a skipped property never leaves
        // two separators in a row.
        if (!first) {
          sb.append(a(-1948486620 + -(char) -24223, 1948486620 + (char) -30363, (int)key));
        }

        // Each pair is the property name, a fixed joining piece from the table, and the value text
        // chosen above.
        sb.append(propName + a(-1948486620 + -(char) -24222, -1948486620 - 32271, (int)key) + valueStr + "");

        first = false;
      }
      catch (ReflectiveOperationException e)
      {
        // Reflection failures for one property are printed and the loop continues with the next
        // property.
        e.printStackTrace();
      }
      catch (Throwable e)
      {
        // Any other Throwable, including errors raised by the formatting handle, stops the whole
        // description and is rethrown unchecked.
        throw new RuntimeException(e);
      }
    }

    sb.append("");

    return sb.toString();
  }

  // Decodes and caches an entry of the string table.
  private static String a(int id, int mix, int key) {
    // The slot is (id ^ key ^ 0x2080) masked to 16 bits, giving 0 to 65535. Callers must pick id
    // and key so the slot falls within the ten entries of a and b, or the array access throws.
    int slot = (id ^ key ^ 0x2080) & 0xffff;
    // Not synchronized. Threads that resolve the same slot together compute the same chars and
    // store equal interned strings, so the final entry is the same either way.
    if (b[slot] == null) {
      char[] cArray = a[slot].toCharArray();
      int seed;
      // The low byte of the entry's first char picks a seed from this 256-entry table, and the
      // default branch covers the value 255.
      switch (cArray[0] & 0xFF) {
        case 0: {
          seed = 127;
          break;
        }
        case 1: {
          seed = 43;
          break;
        }
        case 2: {
          seed = 56;
          break;
        }
        case 3: {
          seed = 228;
          break;
        }
        case 4: {
          seed = 97;
          break;
        }
        case 5: {
          seed = 96;
          break;
        }
        case 6: {
          seed = 16;
          break;
        }
        case 7: {
          seed = 240;
          break;
        }
        case 8: {
          seed = 218;
          break;
        }
        case 9: {
          seed = 26;
          break;
        }
        case 10: {
          seed = 93;
          break;
        }
        case 11: {
          seed = 13;
          break;
        }
        case 12: {
          seed = 8;
          break;
        }
        case 13: {
          seed = 2;
          break;
        }
        case 14: {
          seed = 221;
          break;
        }
        case 15: {
          seed = 34;
          break;
        }
        case 16: {
          seed = 227;
          break;
        }
        case 17: {
          seed = 230;
          break;
        }
        case 18: {
          seed = 120;
          break;
        }
        case 19: {
          seed = 108;
          break;
        }
        case 20: {
          seed = 27;
          break;
        }
        case 21: {
          seed = 103;
          break;
        }
        case 22: {
          seed = 168;
          break;
        }
        case 23: {
          seed = 165;
          break;
        }
        case 24: {
          seed = 154;
          break;
        }
        case 25: {
          seed = 198;
          break;
        }
        case 26: {
          seed = 84;
          break;
        }
        case 27: {
          seed = 208;
          break;
        }
        case 28: {
          seed = 241;
          break;
        }
        case 29: {
          seed = 117;
          break;
        }
        case 30: {
          seed = 41;
          break;
        }
        case 31: {
          seed = 42;
          break;
        }
        case 32: {
          seed = 85;
          break;
        }
        case 33: {
          seed = 73;
          break;
        }
        case 34: {
          seed = 12;
          break;
        }
        case 35: {
          seed = 135;
          break;
        }
        case 36: {
          seed = 225;
          break;
        }
        case 37: {
          seed = 81;
          break;
        }
        case 38: {
          seed = 178;
          break;
        }
        case 39: {
          seed = 191;
          break;
        }
        case 40: {
          seed = 243;
          break;
        }
        case 41: {
          seed = 124;
          break;
        }
        case 42: {
          seed = 170;
          break;
        }
        case 43: {
          seed = 89;
          break;
        }
        case 44: {
          seed = 197;
          break;
        }
        case 45: {
          seed = 68;
          break;
        }
        case 46: {
          seed = 101;
          break;
        }
        case 47: {
          seed = 37;
          break;
        }
        case 48: {
          seed = 121;
          break;
        }
        case 49: {
          seed = 164;
          break;
        }
        case 50: {
          seed = 159;
          break;
        }
        case 51: {
          seed = 232;
          break;
        }
        case 52: {
          seed = 57;
          break;
        }
        case 53: {
          seed = 35;
          break;
        }
        case 54: {
          seed = 179;
          break;
        }
        case 55: {
          seed = 167;
          break;
        }
        case 56: {
          seed = 63;
          break;
        }
        case 57: {
          seed = 130;
          break;
        }
        case 58: {
          seed = 38;
          break;
        }
        case 59: {
          seed = 145;
          break;
        }
        case 60: {
          seed = 55;
          break;
        }
        case 61: {
          seed = 119;
          break;
        }
        case 62: {
          seed = 106;
          break;
        }
        case 63: {
          seed = 217;
          break;
        }
        case 64: {
          seed = 86;
          break;
        }
        case 65: {
          seed = 203;
          break;
        }
        case 66: {
          seed = 51;
          break;
        }
        case 67: {
          seed = 236;
          break;
        }
        case 68: {
          seed = 88;
          break;
        }
        case 69: {
          seed = 118;
          break;
        }
        case 70: {
          seed = 21;
          break;
        }
        case 71: {
          seed = 204;
          break;
        }
        case 72: {
          seed = 220;
          break;
        }
        case 73: {
          seed = 151;
          break;
        }
        case 74: {
          seed = 3;
          break;
        }
        case 75: {
          seed = 172;
          break;
        }
        case 76: {
          seed = 82;
          break;
        }
        case 77: {
          seed = 250;
          break;
        }
        case 78: {
          seed = 254;
          break;
        }
        case 79: {
          seed = 67;
          break;
        }
        case 80: {
          seed = 116;
          break;
        }
        case 81: {
          seed = 215;
          break;
        }
        case 82: {
          seed = 77;
          break;
        }
        case 83: {
          seed = 131;
          break;
        }
        case 84: {
          seed = 128;
          break;
        }
        case 85: {
          seed = 111;
          break;
        }
        case 86: {
          seed = 181;
          break;
        }
        case 87: {
          seed = 140;
          break;
        }
        case 88: {
          seed = 158;
          break;
        }
        case 89: {
          seed = 59;
          break;
        }
        case 90: {
          seed = 162;
          break;
        }
        case 91: {
          seed = 0;
          break;
        }
        case 92: {
          seed = 242;
          break;
        }
        case 93: {
          seed = 246;
          break;
        }
        case 94: {
          seed = 19;
          break;
        }
        case 95: {
          seed = 46;
          break;
        }
        case 96: {
          seed = 20;
          break;
        }
        case 97: {
          seed = 70;
          break;
        }
        case 98: {
          seed = 104;
          break;
        }
        case 99: {
          seed = 196;
          break;
        }
        case 100: {
          seed = 115;
          break;
        }
        case 101: {
          seed = 125;
          break;
        }
        case 102: {
          seed = 182;
          break;
        }
        case 103: {
          seed = 114;
          break;
        }
        case 104: {
          seed = 4;
          break;
        }
        case 105: {
          seed = 87;
          break;
        }
        case 106: {
          seed = 199;
          break;
        }
        case 107: {
          seed = 66;
          break;
        }
        case 108: {
          seed = 78;
          break;
        }
        case 109: {
          seed = 216;
          break;
        }
        case 110: {
          seed = 14;
          break;
        }
        case 111: {
          seed = 234;
          break;
        }
        case 112: {
          seed = 229;
          break;
        }
        case 113: {
          seed = 245;
          break;
        }
        case 114: {
          seed = 187;
          break;
        }
        case 115: {
          seed = 175;
          break;
        }
        case 116: {
          seed = 129;
          break;
        }
        case 117: {
          seed = 184;
          break;
        }
        case 118: {
          seed = 174;
          break;
        }
        case 119: {
          seed = 177;
          break;
        }
        case 120: {
          seed = 136;
          break;
        }
        case 121: {
          seed = 33;
          break;
        }
        case 122: {
          seed = 69;
          break;
        }
        case 123: {
          seed = 244;
          break;
        }
        case 124: {
          seed = 255;
          break;
        }
        case 125: {
          seed = 58;
          break;
        }
        case 126: {
          seed = 209;
          break;
        }
        case 127: {
          seed = 224;
          break;
        }
        case 128: {
          seed = 18;
          break;
        }
        case 129: {
          seed = 36;
          break;
        }
        case 130: {
          seed = 28;
          break;
        }
        case 131: {
          seed = 156;
          break;
        }
        case 132: {
          seed = 185;
          break;
        }
        case 133: {
          seed = 143;
          break;
        }
        case 134: {
          seed = 40;
          break;
        }
        case 135: {
          seed = 231;
          break;
        }
        case 136: {
          seed = 30;
          break;
        }
        case 137: {
          seed = 237;
          break;
        }
        case 138: {
          seed = 53;
          break;
        }
        case 139: {
          seed = 139;
          break;
        }
        case 140: {
          seed = 32;
          break;
        }
        case 141: {
          seed = 219;
          break;
        }
        case 142: {
          seed = 126;
          break;
        }
        case 143: {
          seed = 102;
          break;
        }
        case 144: {
          seed = 157;
          break;
        }
        case 145: {
          seed = 80;
          break;
        }
        case 146: {
          seed = 205;
          break;
        }
        case 147: {
          seed = 195;
          break;
        }
        case 148: {
          seed = 200;
          break;
        }
        case 149: {
          seed = 166;
          break;
        }
        case 150: {
          seed = 1;
          break;
        }
        case 151: {
          seed = 6;
          break;
        }
        case 152: {
          seed = 190;
          break;
        }
        case 153: {
          seed = 39;
          break;
        }
        case 154: {
          seed = 45;
          break;
        }
        case 155: {
          seed = 163;
          break;
        }
        case 156: {
          seed = 23;
          break;
        }
        case 157: {
          seed = 247;
          break;
        }
        case 158: {
          seed = 109;
          break;
        }
        case 159: {
          seed = 50;
          break;
        }
        case 160: {
          seed = 54;
          break;
        }
        case 161: {
          seed = 146;
          break;
        }
        case 162: {
          seed = 226;
          break;
        }
        case 163: {
          seed = 212;
          break;
        }
        case 164: {
          seed = 95;
          break;
        }
        case 165: {
          seed = 188;
          break;
        }
        case 166: {
          seed = 110;
          break;
        }
        case 167: {
          seed = 99;
          break;
        }
        case 168: {
          seed = 251;
          break;
        }
        case 169: {
          seed = 74;
          break;
        }
        case 170: {
          seed = 153;
          break;
        }
        case 171: {
          seed = 213;
          break;
        }
        case 172: {
          seed = 223;
          break;
        }
        case 173: {
          seed = 107;
          break;
        }
        case 174: {
          seed = 222;
          break;
        }
        case 175: {
          seed = 186;
          break;
        }
        case 176: {
          seed = 9;
          break;
        }
        case 177: {
          seed = 11;
          break;
        }
        case 178: {
          seed = 22;
          break;
        }
        case 179: {
          seed = 29;
          break;
        }
        case 180: {
          seed = 76;
          break;
        }
        case 181: {
          seed = 49;
          break;
        }
        case 182: {
          seed = 169;
          break;
        }
        case 183: {
          seed = 183;
          break;
        }
        case 184: {
          seed = 201;
          break;
        }
        case 185: {
          seed = 65;
          break;
        }
        case 186: {
          seed = 83;
          break;
        }
        case 187: {
          seed = 138;
          break;
        }
        case 188: {
          seed = 173;
          break;
        }
        case 189: {
          seed = 211;
          break;
        }
        case 190: {
          seed = 112;
          break;
        }
        case 191: {
          seed = 133;
          break;
        }
        case 192: {
          seed = 248;
          break;
        }
        case 193: {
          seed = 142;
          break;
        }
        case 194: {
          seed = 192;
          break;
        }
        case 195: {
          seed = 61;
          break;
        }
        case 196: {
          seed = 94;
          break;
        }
        case 197: {
          seed = 147;
          break;
        }
        case 198: {
          seed = 193;
          break;
        }
        case 199: {
          seed = 189;
          break;
        }
        case 200: {
          seed = 150;
          break;
        }
        case 201: {
          seed = 31;
          break;
        }
        case 202: {
          seed = 113;
          break;
        }
        case 203: {
          seed = 238;
          break;
        }
        case 204: {
          seed = 252;
          break;
        }
        case 205: {
          seed = 134;
          break;
        }
        case 206: {
          seed = 44;
          break;
        }
        case 207: {
          seed = 98;
          break;
        }
        case 208: {
          seed = 132;
          break;
        }
        case 209: {
          seed = 15;
          break;
        }
        case 210: {
          seed = 253;
          break;
        }
        case 211: {
          seed = 62;
          break;
        }
        case 212: {
          seed = 233;
          break;
        }
        case 213: {
          seed = 90;
          break;
        }
        case 214: {
          seed = 122;
          break;
        }
        case 215: {
          seed = 152;
          break;
        }
        case 216: {
          seed = 75;
          break;
        }
        case 217: {
          seed = 149;
          break;
        }
        case 218: {
          seed = 48;
          break;
        }
        case 219: {
          seed = 24;
          break;
        }
        case 220: {
          seed = 10;
          break;
        }
        case 221: {
          seed = 249;
          break;
        }
        case 222: {
          seed = 144;
          break;
        }
        case 223: {
          seed = 7;
          break;
        }
        case 224: {
          seed = 214;
          break;
        }
        case 225: {
          seed = 71;
          break;
        }
        case 226: {
          seed = 17;
          break;
        }
        case 227: {
          seed = 161;
          break;
        }
        case 228: {
          seed = 155;
          break;
        }
        case 229: {
          seed = 25;
          break;
        }
        case 230: {
          seed = 123;
          break;
        }
        case 231: {
          seed = 5;
          break;
        }
        case 232: {
          seed = 180;
          break;
        }
        case 233: {
          seed = 137;
          break;
        }
        case 234: {
          seed = 64;
          break;
        }
        case 235: {
          seed = 100;
          break;
        }
        case 236: {
          seed = 91;
          break;
        }
        case 237: {
          seed = 202;
          break;
        }
        case 238: {
          seed = 92;
          break;
        }
        case 239: {
          seed = 207;
          break;
        }
        case 240: {
          seed = 47;
          break;
        }
        case 241: {
          seed = 210;
          break;
        }
        case 242: {
          seed = 52;
          break;
        }
        case 243: {
          seed = 160;
          break;
        }
        case 244: {
          seed = 72;
          break;
        }
        case 245: {
          seed = 148;
          break;
        }
        case 246: {
          seed = 239;
          break;
        }
        case 247: {
          seed = 79;
          break;
        }
        case 248: {
          seed = 176;
          break;
        }
        case 249: {
          seed = 235;
          break;
        }
        case 250: {
          seed = 105;
          break;
        }
        case 251: {
          seed = 206;
          break;
        }
        case 252: {
          seed = 194;
          break;
        }
        case 253: {
          seed = 171;
          break;
        }
        case 254: {
          seed = 60;
          break;
        }
        default: {
          seed = 141;
        }
      }
      // The low byte of mix ^ key feeds even positions and the next byte feeds odd positions. Each
      // has the seed subtracted modulo 256, so a low byte of 10 with seed 30 gives -20, corrected
      // to 236.
      int mixed = mix ^ key;
      int evenKey = (mixed & 0xFF) - seed;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xFFFF) >>> 8) - seed;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Each char is XORed with the running key for its parity. That key is then rotated right by
      // 3 within 8 bits and XORed with the char just produced, so 1 becomes 32 before the XOR.
      // Every char therefore depends on all earlier chars of the same parity, and an entry can
      // only be resolved from its start.
      for (int i = 0; i < cArray.length; i++) {
        if (i % 2 == 0) {
          cArray[i] = (char)(cArray[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ cArray[i]) & 0xFF;
        } else {
          cArray[i] = (char)(cArray[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ cArray[i]) & 0xFF;
        }
      }
      // Stored interned, so later calls return the identical instance without resolving the slot
      // again.
      b[slot] = new String(cArray).intern();
    }
    return b[slot];
  }
}
