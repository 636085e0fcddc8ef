/*
 * Parses JSON bytes with Jackson and walks the token stream, letting a JsonSink accept or decline
 * each object, array and scalar it reaches. Each step is reached indirectly: ReflectionLookup
 * resolves a Method from a constant and the caller's key, and builds the argument array from keys
 * derived by XOR, so the key given to parseJson is handed, transformed, to each nested step. Each
 * reflective call unwraps InvocationTargetException so the target's own exception surfaces. A
 * StopParsing raised at any depth ends the walk quietly and parseJson returns the sink. Message
 * prefixes come from a string table unpacked when the class loads and decoded on first use.
 */
package com.intellij.ide.licensing;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.jetbrains.codeWithMe.model.ReflectionLookup;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.Internal
public final class JsonEventDispatcher {
  
  /**
   * Resolves a static method from a fixed constant and the raw key, calls it with arguments built
   * from key ^ 0x40ee2b93f710L, the signature bytes and invoc, and returns its result. The key is
   * used twice, raw for the lookup and XORed for the arguments, so changing it changes both.
   */
  public static Object invokeHandler(final long key, byte[] signature, Invocation invoc) throws Throwable {
    Object[] args = ReflectionLookup.args(key ^ 0x40ee2b93f710L, signature, invoc, null);
    Method method = ReflectionLookup.method(7217160484894386447L, key);
    try {
      return (Object) method.invoke(null, args);
    } catch (final InvocationTargetException invtgte) {
      // Unwrapping means callers catch the handler's own exception type rather than the reflection
      // wrapper; the same pattern follows every reflective call below.
      throw invtgte.getTargetException();
    }
  }
  
  /**
   * Packs stringObjs and invoc into a KeyedCall that carries its own derived key, passes it to the
   * resolved static method, and expects a KeyedCall back. The String result is read from a
   * reflectively resolved field of that returned object. If the target returns anything else, the
   * cast fails with ClassCastException.
   */
  public static Object invokeForString(final long key, byte[] signature, Invocation invoc, String stringObjs) throws Throwable {
    Object[] args = ReflectionLookup.args(signature, key ^ 0x59690c3ba70dL, 
      new KeyedCall(
        stringObjs, 
        invoc, 
        key ^ 0x489bd5f8f28aL));
    Method method = ReflectionLookup.method(-7776326165189804427L, key);
    Object result;
    try {
      result = method.invoke(null, args);
    } catch (final InvocationTargetException invtgte) {
      throw invtgte.getTargetException();
    }
    KeyedCall call = (KeyedCall) result;
    // The field is resolved with the same raw key as the method and read from the object the
    // target returned, which is the one built above only if the target handed back the same
    // instance.
    return (String) ReflectionLookup.field(-7776294155379327764L, key).get(call);
  }
  
  /**
   * Runs in two phases. A static method receives a VarargsCall that wraps invocs and invoc, and it
   * must return a VarargsCall. An instance method resolved with the same key is then invoked on
   * that returned object, and its result becomes this method's result.
   */
  public static Object invokeVarargs(final long key, byte[] signature, Invocation invoc, Invocation... invocs) throws Throwable {
    // The three keys come from one key XORed with distinct constants; for any k, (k ^ A) ^ (k ^ B)
    // == A ^ B, so they always differ from each other by fixed amounts.
    final long callKey = key ^ 0x5bdd314756d4L;
    final long argsKey = key ^ 0x22675f7e7068L;
    final long resultKey = key ^ 0x3b275c2f070dL;

    Object[] args = ReflectionLookup.args(
      signature, 
      argsKey, 
      new VarargsCall(
        invocs, 
        invoc, 
        callKey));
    Method method = ReflectionLookup.method(4859818871442172176L, key);
    Object result;
    try {
      result = method.invoke(null, args);
    } catch (final InvocationTargetException invtgte) {
      throw invtgte.getTargetException();
    }
    // The first call's result must be a VarargsCall or this cast throws ClassCastException.
    final VarargsCall vc0 = (VarargsCall) result;

    // The second call builds its arguments from resultKey alone; vc0 is the receiver, so it must
    // be an instance of the class that declares the resolved method.
    Object[] resultArgs = ReflectionLookup.args(resultKey);
    Method resultMethod = ReflectionLookup.method(4859404373477836644L, key);
    try {
      return (Object) resultMethod.invoke(vc0, resultArgs);
    } catch (final InvocationTargetException invtgte) {
      throw invtgte.getTargetException();
    }
  }
  
  /**
   * Creates a Jackson parser over the bytes. Only when AssetFlags.primaryFlag() is 0 and the input
   * yields a first token does it hand the parser, positioned on that token, to the resolved static
   * method along with a null name, the sink and dispatchKey. On empty input nextToken() returns
   * null, so nothing is dispatched and the sink comes back as passed.
   */
  public static JsonSink parseJson(byte[] signature, long key, JsonSink dis) throws Throwable {
    final long dispatchKey = key ^ 0x3115045a0f7fL;
    // The flag is read once and decides both whether dispatch runs and part of the close
    // conditions below.
    int flag = AssetFlags.primaryFlag();
    
    try {
      JsonParser parser = new JsonFactory().createParser(signature);
      try {
        if (flag == 0 && parser.nextToken() != null) {
          Object[] args = ReflectionLookup.args(null, parser, dis, dispatchKey);
          Method method = ReflectionLookup.method(3681953349608919945L, key);
          try {
            method.invoke(null, args);
          } catch (final InvocationTargetException invtgte) {
            throw invtgte.getTargetException();
          }
        }
      } catch (final Throwable ex) {
        // On failure the parser is closed only when key >= 0 and either the flag is non-zero or
        // the parser is non-null. A close failure is attached as suppressed, so the original
        // exception stays the one thrown.
        if (key >= 0L && (flag != 0 || parser != null)) {
          try {
            parser.close();
          } catch (final Throwable closeFailure) {
            ex.addSuppressed(closeFailure);
          }
        }
        // passThrough returns its argument, so this rethrows the same Throwable, including
        // StopParsing, which the outer catch then absorbs.
        throw passThrough(ex);
      }
      // On the success path the close does not depend on the key's sign, unlike the failure path
      // above.
      if (flag != 0 || parser != null) {
        parser.close();
      }
    } catch (final StopParsing ex) {
      // ignore
    }
    // Returns the same sink instance that was passed in, whether the walk completed, stopped early
    // or never started.
    return 
      dis;
  }
  
  /**
   * Handles an object when START_OBJECT is current and secondaryFlag() is non-zero. A Boolean sink
   * method, called with startKey and name, decides whether to enter. If it does, the parser moves
   * to the first field and a static method walks the fields; otherwise skipChildren() jumps to the
   * matching END_OBJECT. A key of zero or less then returns at once. For a positive key at
   * END_OBJECT, a second Boolean sink method decides between moving past the object and throwing
   * StopParsing. Any other token, or a zero flag, goes to the report method.
   */
  private static void dispatchObject(String name, JsonParser parser, JsonSink dis, final long key) throws IOException {
    try {
      final long startKey = key ^ 0x79100679e0ddL;
      final long fieldsKey = key ^ 0x65a9bee4b307L;
      final long endKey = key ^ 0x13ecea83ac09L;
      final long reportKey = key ^ 0x2152a4225647L;
      int flag = AssetFlags.secondaryFlag();
      
      JsonToken current = parser.currentToken();
      if (flag != 0 && current == JsonToken.START_OBJECT) {
        Object[] args = ReflectionLookup.args(startKey, name);
        Method method = ReflectionLookup.method(4366516433738706166L, key);
        boolean accepted;
        try {
          accepted = (Boolean) method.invoke(dis, args);
        } catch (final InvocationTargetException invtgte) {
          throw invtgte.getTargetException();
        }
        if (accepted) {
          parser.nextToken();
          Object[] fieldArgs = ReflectionLookup.args(fieldsKey, parser, dis);
          Method fieldsMethod = ReflectionLookup.method(4366444935482386609L, key);
          try {
            fieldsMethod.invoke(null, fieldArgs);
          } catch (final InvocationTargetException invtgte) {
            throw invtgte.getTargetException();
          }
        } else {
          // On START_OBJECT, skipChildren moves to the matching END_OBJECT, so the end check below
          // also sees END_OBJECT for a declined object.
          parser.skipChildren();
        }
        
        current = parser.currentToken();
        // A key of zero or less returns here with no end event and no advance, which leaves the
        // parser on the closing token.
        if (key <= 0L)
          return;
        if (current == JsonToken.END_OBJECT) {
          Object[] endArgs = ReflectionLookup.args(name, endKey);
          Method endMethod = ReflectionLookup.method(4366609357478456760L, key);
          boolean ended;
          try {
            ended = (Boolean) endMethod.invoke(dis, endArgs);
          } catch (final InvocationTargetException invtgte) {
            throw invtgte.getTargetException();
          }
          if (ended) {
            parser.nextToken();
            return;
          }
          // The sink refused the end event; StopParsing unwinds through every level to parseJson,
          // which treats it as a normal stop.
          throw new StopParsing();
        }
      }
      
      // Reached when the token is not a usable START_OBJECT, the flag is zero, or the walk did not
      // end on END_OBJECT; current is the token found at that point.
      Object[] reportArgs = ReflectionLookup.args(reportKey, current);
      Method reportMethod = ReflectionLookup.method(4366588098339500192L, key);
      try {
        reportMethod.invoke(null, reportArgs);
      } catch (final InvocationTargetException invtgte) {
        throw invtgte.getTargetException();
      }
    } catch (final Throwable undeclared) {
      // sneakyThrow rethrows any Throwable, checked or not, without wrapping, even though this
      // method declares only IOException; the throw keyword only tells the compiler this path
      // ends.
      throw sneakyThrow(undeclared);
    }
  }
  
  /**
   * Walks an object's fields starting from the current token. For FIELD_NAME it reads the name,
   * moves to the value and passes name, parser and sink to the value step. Looping depends on the
   * key's sign and secondaryFlag(): with flag 0 the body runs once, and with a non-zero flag and a
   * positive key it keeps reading fields, returns at END_OBJECT or END_ARRAY, and reports any
   * other token. Example, flag non-zero and key 5 on {"a":1}: field a is dispatched, and if the
   * value step advanced, the next pass sees END_OBJECT and returns.
   */
  private static void dispatchFields(long key, JsonParser parser, JsonSink dis)
      throws IOException {
    try {
      final long valueKey = key ^ 0x65dbe65cda4dL;
      final long reportKey = key ^ 0x44fb1ac6e540L;
      int flag = AssetFlags.secondaryFlag();
      
      do {
        // current is read once per pass, before the field is handled, so later checks in the same
        // pass see the token the pass began on.
        final JsonToken current = parser.currentToken();
        if (current == JsonToken.FIELD_NAME) {
          final String fieldName = parser.getCurrentName();
          parser.nextToken();
          Object[] args = ReflectionLookup.args(fieldName, parser, dis, valueKey);
          Method method = ReflectionLookup.method(-8097874999178011772L, key);
          try {
            method.invoke(null, args);
          } catch (final InvocationTargetException invtgte) {
            throw invtgte.getTargetException();
          }
          // A positive key with flag 0 returns after one field. A negative key or a non-zero flag
          // goes to the loop test, which exits when the flag is 0. Only key 0 with flag 0 falls
          // through to the checks below, still holding FIELD_NAME.
          if (key > 0L && flag == 0)
            return;
          if (key < 0L || flag != 0)
            continue;
        }
        // With a non-negative key and a non-zero flag, END_OBJECT ends the walk. A zero key then
        // jumps to the loop test, so only positive keys also treat END_ARRAY as an end. A negative
        // key ends only on END_OBJECT under a non-zero flag.
        if (key >= 0L && flag != 0) {
          if (current == JsonToken.END_OBJECT)
            return;
          if (key <= 0L)
            continue;
          if (current == JsonToken.END_ARRAY)
            return;
        } else if (current == JsonToken.END_OBJECT && flag != 0) {
          return;
        }
        // Any token not handled above, including FIELD_NAME on the single pass for key 0 and flag
        // 0, goes to the report method.
        Object[] args = ReflectionLookup.args(reportKey, current);
        Method method = ReflectionLookup.method(-8097937136472439897L, key);
        try {
          method.invoke(null, args);
        } catch (final InvocationTargetException invtgte) {
          throw invtgte.getTargetException();
        }
      } while (flag != 0);
    } catch (final Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }
  
  /**
   * Handles the value under the current token. With a non-zero secondaryFlag(), a scalar's text is
   * offered to the sink with its field name: acceptance moves past it, and refusal throws
   * StopParsing. A positive key with a non-zero flag sends START_OBJECT to the object step and
   * START_ARRAY to the array step. Any other token falls through to a message built from a decoded
   * prefix and the token name, and so does an array match when the flag is 0, after the array step
   * has run.
   */
  private static void dispatchValue(String name, JsonParser parser, JsonSink dis, final long key)
      throws IOException {
    try {
      final long scalarKey = key ^ 0x2d9fe66ed05cL;
      final long objectKey = key ^ 0x7258b8694aL;
      // arrayKey uses the same constant as valueKey in dispatchArray, and XOR by one constant
      // twice restores the start value: k ^ C ^ C == k.
      final long arrayKey = key ^ 0xf14da3ad212L;
      int flag = AssetFlags.secondaryFlag();
      
      final JsonToken current = parser.currentToken();
      if (flag != 0 && current.isScalarValue()) {
        Object[] args = ReflectionLookup.args(scalarKey, name, parser.getText());
        Method method = ReflectionLookup.method(6137734540455105293L, key);
        boolean accepted;
        try {
          accepted = (Boolean) method.invoke(dis, args);
        } catch (final InvocationTargetException invtgte) {
          throw invtgte.getTargetException();
        }
        if (accepted) {
          parser.nextToken();
          return;
        }
        throw new StopParsing();
      }
      
      // token that is handed to the array dispatcher
      JsonToken arrayToken;
      // For key <= 0 or flag 0, a START_OBJECT value goes to the array step rather than the object
      // step.
      if (key > 0L && flag != 0) {
        if (current == JsonToken.START_OBJECT) {
          Object[] args = ReflectionLookup.args(name, parser, dis, objectKey);
          Method method = ReflectionLookup.method(6137804271206118844L, key);
          try {
            method.invoke(null, args);
          } catch (final InvocationTargetException invtgte) {
            throw invtgte.getTargetException();
          }
          return;
        }
        arrayToken = JsonToken.START_ARRAY;
      } else {
        arrayToken = JsonToken.START_OBJECT;
      }
      if (current == arrayToken) {
        Object[] args = ReflectionLookup.args(name, arrayKey, parser, dis);
        Method method = ReflectionLookup.method(6184134833929998795L, key);
        try {
          method.invoke(null, args);
        } catch (final InvocationTargetException invtgte) {
          throw invtgte.getTargetException();
        }
        if (flag != 0)
          return;
      }
      
      final String tokenName = current.name();
      // decodeString uses only the low 16 bits of (int) key, both to pick the table slot and to
      // derive its two starting keys, so the prefix depends on the key passed down.
      Object[] args = ReflectionLookup.args(decodeString(-1745459190 - 29694, 1745459190 + (char) -31144, (int) key)
        + tokenName);
      Method method = ReflectionLookup.method(6184057901769879922L, key);
      try {
        method.invoke(null, args);
        return;
      } catch (final InvocationTargetException invtgte) {
        throw invtgte.getTargetException();
      }
    } catch (final Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }
  
  /**
   * Mirrors the object step for arrays. On START_ARRAY with a non-zero flag it asks the sink
   * through a Boolean method. On acceptance it advances and, for each element until END_ARRAY is
   * current, calls a resolved static method with a null name, the parser, the sink and valueKey;
   * otherwise skipChildren() jumps to the matching END_ARRAY. A positive key then gets the end
   * event, which advances on true and throws StopParsing on false; a key of zero or less returns
   * at once. Other tokens or a zero flag go to the report method.
   */
  private static void dispatchArray(String fieldName, final long key, JsonParser parser, JsonSink dis)
      throws IOException {
    try {
      final long startKey = key ^ 0x31a90e16f3f6L;
      final long valueKey = key ^ 0xf14da3ad212L;
      final long endKey = key ^ 0x5febfcd16c8L;
      final long reportKey = key ^ 0x2e3426a0ed1fL;
      int flag = AssetFlags.secondaryFlag();
      
      JsonToken current = parser.currentToken();
      if (flag != 0 && current == JsonToken.START_ARRAY) {
        Object[] args = ReflectionLookup.args(fieldName, startKey);
        Method method = ReflectionLookup.method(-8664476612716180951L, key);
        boolean accepted;
        try {
          accepted = (Boolean) method.invoke(dis, args);
        } catch (final InvocationTargetException invtgte) {
          throw invtgte.getTargetException();
        }
        if (accepted) {
          parser.nextToken();
          // The loop exits only once END_ARRAY becomes current, so each element call must move the
          // parser forward or the same token is dispatched again.
          while (parser.currentToken() != JsonToken.END_ARRAY) {
            // Elements get a null name because array items have no field name.
            Object[] valueArgs = ReflectionLookup.args(null, parser, dis, valueKey);
            Method valueMethod = ReflectionLookup.method(-8664367850391317541L, key);
            try {
              valueMethod.invoke(null, valueArgs);
            } catch (final InvocationTargetException invtgte) {
              throw invtgte.getTargetException();
            }
          }
        } else
          parser.skipChildren();
        
        current = parser.currentToken();
        // As in the object step, a key of zero or less leaves the parser on the closing token with
        // no end event.
        if (key <= 0L)
          return;
        if (current == JsonToken.END_ARRAY) {
          Object[] endArgs = ReflectionLookup.args(fieldName, endKey);
          Method endMethod = ReflectionLookup.method(-8664277997561042218L, key);
          boolean ended;
          try {
            ended = (Boolean) endMethod.invoke(dis, endArgs);
          } catch (final InvocationTargetException invtgte) {
            throw invtgte.getTargetException();
          }
          if (ended) {
            parser.nextToken();
            return;
          }
          throw new StopParsing();
        }
      }
      
      // Reached on a non-array token, a zero flag, or a walk that did not end on END_ARRAY, with
      // the token found at that point.
      Object[] reportArgs = ReflectionLookup.args(reportKey, current);
      Method reportMethod = ReflectionLookup.method(-8664587192334824456L, key);
      try {
        reportMethod.invoke(null, reportArgs);
      } catch (final InvocationTargetException invtgte) {
        throw invtgte.getTargetException();
      }
    } catch (final Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }
  
  /**
   * Builds a message from a decoded prefix and the token's name and passes it to a resolved static
   * method; this returns unless that method throws.
   */
  private static void reportToken(final long key, JsonToken token) throws IOException {
    try {
      final String tokenName = token.name();
      Object[] args = ReflectionLookup.args(decodeString(1802474640 + 13936, 1802474640 + 16702, (int) key) + tokenName);
      Method method = ReflectionLookup.method(7700890128539635327L, key);
      try {
        method.invoke(null, args);
        return;
      } catch (final InvocationTargetException invtgte) {
        throw invtgte.getTargetException();
      }
    } catch (final Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }
  
  /**
   * Declared void, but it always throws ParseFailure carrying msg and never returns.
   */
  private static void raise(String msg) throws IOException {
    throw new ParseFailure(msg);
  }
  
  /**
   * Identity function, so throw passThrough(ex) rethrows ex unchanged.
   */
  private static Throwable passThrough(Throwable a) {
    return a;
  }

  /**
   * Holds the entries unpacked by the static initializer, each still encoded; decodedCache has the
   * same length and holds each entry once it has been decoded.
   */
  private static final String[] encodedStrings;
  private static final String[] decodedCache;

  // Unpacks the encoded string table
  static {
    // Splits the packed text into chunks. Each chunk's length is the character just before it,
    // except the first, whose length of 17 comes from chunkLength's initial value. Each character
    // is XORed with 9 ^ salt, where salt cycles through seven values by position, and the result
    // is interned into the next slot. The array has two slots, so the packed text must yield at
    // most two chunks.
    String[] strings = new String[2];
    int count = 0;
    String packed = "";
    int packedLength = ""
      .length();
    char chunkLength = '\u0011';
    int offset = -1;
    while (true) {
      // Steps over the length character read at the end of the previous pass; on the first pass it
      // moves from -1 to 0.
      offset++;
      char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
      int pos = 0;
      do {
        int salt;
        switch (pos % 7) {
          case 0 : salt = 55; break;
          case 1 : salt = 86; break;
          case 2 : salt = 16; break;
          case 3 : salt = 39; break;
          case 4 : salt = 51; break;
          case 5 : salt = 92; break;
          default: salt = 115;
        }
        chars[pos] = (char) (chars[pos] ^ (9 ^ salt));
        pos++;
      } while (pos < chars.length);
      strings[count++] = new String(chars).intern();
      // After a chunk, offset points at the next length character. If that lies inside the packed
      // text, its value becomes the next chunk length; otherwise both tables are published and the
      // loop ends.
      if ((offset += chunkLength) < packedLength) {
        chunkLength = packed.charAt(offset);
        continue;
      }
      encodedStrings = strings;
      decodedCache = new String[2];
      break;
    }
  }

  /**
   * Returns the string in slot (id ^ keyBits ^ 0xffffa55e) & 0xffff, decoding it on first request
   * and caching it, so later calls for that slot get the cached text whatever seed they pass.
   * Decoding picks cKey by mapping the low byte of the entry's first character through the fixed
   * table. It then starts two running keys from the low and high bytes of (seed ^ keyBits) &
   * 0xffff, each reduced by cKey modulo 256.
   */
  private static String decodeString(int id, int seed, int keyBits) {
    int index = (id ^ keyBits ^ 0xffffa55e) & 0xffff;
    
    if (decodedCache[index] != null) return decodedCache[index];

    char[] chars = encodedStrings[index].toCharArray();
    
    // Generate a key
    final char cArticle = chars[0];

    int key = 0;
    // Each low-byte value 0 to 254 has its own case, and 255 falls to the default.
    switch(cArticle & 255) {
      case 0 : key = 151; break;
      case 1 : key = 207; break;
      case 2 : key = 160; break;
      case 3 : key = 199; break;
      case 4 : key = 105; break;
      case 5 : key = 132; break;
      case 6 : key = 36; break;
      case 7 : key = 249; break;
      case 8 : key = 233; break;
      case 9 : key = 213; break;
      case 10 : key = 163; break;
      case 11 : key = 95; break;
      case 12 : key = 62; break;
      case 13 : key = 42; break;
      case 14 : key = 172; break;
      case 15 : key = 246; break;
      case 16 : key = 73; break;
      case 17 : key = 255; break;
      case 18 : key = 20; break;
      case 19 : key = 125; break;
      case 20 : key = 25; break;
      case 21 : key = 219; break;
      case 22 : key = 161; break;
      case 23 : key = 88; break;
      case 24 : key = 175; break;
      case 25 : key = 237; break;
      case 26 : key = 245; break;
      case 27 : key = 195; break;
      case 28 : key = 168; break;
      case 29 : key = 133; break;
      case 30 : key = 17; break;
      case 31 : key = 231; break;
      case 32 : key = 116; break;
      case 33 : key = 22; break;
      case 34 : key = 103; break;
      case 35 : key = 108; break;
      case 36 : key = 14; break;
      case 37 : key = 196; break;
      case 38 : key = 189; break;
      case 39 : key = 239; break;
      case 40 : key = 98; break;
      case 41 : key = 190; break;
      case 42 : key = 153; break;
      case 43 : key = 226; break;
      case 44 : key = 13; break;
      case 45 : key = 173; break;
      case 46 : key = 177; break;
      case 47 : key = 18; break;
      case 48 : key = 171; break;
      case 49 : key = 96; break;
      case 50 : key = 152; break;
      case 51 : key = 251; break;
      case 52 : key = 158; break;
      case 53 : key = 235; break;
      case 54 : key = 11; break;
      case 55 : key = 19; break;
      case 56 : key = 165; break;
      case 57 : key = 1; break;
      case 58 : key = 6; break;
      case 59 : key = 200; break;
      case 60 : key = 2; break;
      case 61 : key = 8; break;
      case 62 : key = 201; break;
      case 63 : key = 93; break;
      case 64 : key = 47; break;
      case 65 : key = 124; break;
      case 66 : key = 74; break;
      case 67 : key = 52; break;
      case 68 : key = 209; break;
      case 69 : key = 134; break;
      case 70 : key = 46; break;
      case 71 : key = 135; break;
      case 72 : key = 27; break;
      case 73 : key = 58; break;
      case 74 : key = 104; break;
      case 75 : key = 28; break;
      case 76 : key = 102; break;
      case 77 : key = 114; break;
      case 78 : key = 131; break;
      case 79 : key = 211; break;
      case 80 : key = 87; break;
      case 81 : key = 210; break;
      case 82 : key = 92; break;
      case 83 : key = 5; break;
      case 84 : key = 234; break;
      case 85 : key = 155; break;
      case 86 : key = 110; break;
      case 87 : key = 183; break;
      case 88 : key = 149; break;
      case 89 : key = 94; break;
      case 90 : key = 57; break;
      case 91 : key = 21; break;
      case 92 : key = 156; break;
      case 93 : key = 26; break;
      case 94 : key = 48; break;
      case 95 : key = 243; break;
      case 96 : key = 128; break;
      case 97 : key = 49; break;
      case 98 : key = 254; break;
      case 99 : key = 238; break;
      case 100 : key = 146; break;
      case 101 : key = 198; break;
      case 102 : key = 56; break;
      case 103 : key = 216; break;
      case 104 : key = 225; break;
      case 105 : key = 184; break;
      case 106 : key = 136; break;
      case 107 : key = 186; break;
      case 108 : key = 86; break;
      case 109 : key = 44; break;
      case 110 : key = 181; break;
      case 111 : key = 223; break;
      case 112 : key = 106; break;
      case 113 : key = 34; break;
      case 114 : key = 228; break;
      case 115 : key = 79; break;
      case 116 : key = 89; break;
      case 117 : key = 59; break;
      case 118 : key = 180; break;
      case 119 : key = 61; break;
      case 120 : key = 80; break;
      case 121 : key = 0; break;
      case 122 : key = 78; break;
      case 123 : key = 63; break;
      case 124 : key = 242; break;
      case 125 : key = 32; break;
      case 126 : key = 113; break;
      case 127 : key = 10; break;
      case 128 : key = 167; break;
      case 129 : key = 162; break;
      case 130 : key = 54; break;
      case 131 : key = 111; break;
      case 132 : key = 81; break;
      case 133 : key = 130; break;
      case 134 : key = 35; break;
      case 135 : key = 252; break;
      case 136 : key = 82; break;
      case 137 : key = 69; break;
      case 138 : key = 140; break;
      case 139 : key = 33; break;
      case 140 : key = 97; break;
      case 141 : key = 65; break;
      case 142 : key = 212; break;
      case 143 : key = 30; break;
      case 144 : key = 141; break;
      case 145 : key = 205; break;
      case 146 : key = 31; break;
      case 147 : key = 91; break;
      case 148 : key = 60; break;
      case 149 : key = 139; break;
      case 150 : key = 204; break;
      case 151 : key = 43; break;
      case 152 : key = 112; break;
      case 153 : key = 45; break;
      case 154 : key = 208; break;
      case 155 : key = 220; break;
      case 156 : key = 221; break;
      case 157 : key = 197; break;
      case 158 : key = 145; break;
      case 159 : key = 3; break;
      case 160 : key = 84; break;
      case 161 : key = 169; break;
      case 162 : key = 4; break;
      case 163 : key = 83; break;
      case 164 : key = 41; break;
      case 165 : key = 76; break;
      case 166 : key = 218; break;
      case 167 : key = 85; break;
      case 168 : key = 147; break;
      case 169 : key = 227; break;
      case 170 : key = 202; break;
      case 171 : key = 137; break;
      case 172 : key = 100; break;
      case 173 : key = 176; break;
      case 174 : key = 129; break;
      case 175 : key = 12; break;
      case 176 : key = 247; break;
      case 177 : key = 39; break;
      case 178 : key = 126; break;
      case 179 : key = 7; break;
      case 180 : key = 122; break;
      case 181 : key = 70; break;
      case 182 : key = 182; break;
      case 183 : key = 224; break;
      case 184 : key = 222; break;
      case 185 : key = 109; break;
      case 186 : key = 206; break;
      case 187 : key = 38; break;
      case 188 : key = 101; break;
      case 189 : key = 23; break;
      case 190 : key = 75; break;
      case 191 : key = 157; break;
      case 192 : key = 64; break;
      case 193 : key = 72; break;
      case 194 : key = 164; break;
      case 195 : key = 119; break;
      case 196 : key = 120; break;
      case 197 : key = 77; break;
      case 198 : key = 179; break;
      case 199 : key = 250; break;
      case 200 : key = 16; break;
      case 201 : key = 230; break;
      case 202 : key = 253; break;
      case 203 : key = 244; break;
      case 204 : key = 217; break;
      case 205 : key = 9; break;
      case 206 : key = 248; break;
      case 207 : key = 229; break;
      case 208 : key = 142; break;
      case 209 : key = 55; break;
      case 210 : key = 178; break;
      case 211 : key = 53; break;
      case 212 : key = 138; break;
      case 213 : key = 150; break;
      case 214 : key = 193; break;
      case 215 : key = 185; break;
      case 216 : key = 232; break;
      case 217 : key = 40; break;
      case 218 : key = 143; break;
      case 219 : key = 115; break;
      case 220 : key = 148; break;
      case 221 : key = 24; break;
      case 222 : key = 29; break;
      case 223 : key = 121; break;
      case 224 : key = 170; break;
      case 225 : key = 187; break;
      case 226 : key = 127; break;
      case 227 : key = 194; break;
      case 228 : key = 203; break;
      case 229 : key = 166; break;
      case 230 : key = 50; break;
      case 231 : key = 117; break;
      case 232 : key = 214; break;
      case 233 : key = 191; break;
      case 234 : key = 99; break;
      case 235 : key = 67; break;
      case 236 : key = 90; break;
      case 237 : key = 51; break;
      case 238 : key = 66; break;
      case 239 : key = 215; break;
      case 240 : key = 68; break;
      case 241 : key = 192; break;
      case 242 : key = 174; break;
      case 243 : key = 159; break;
      case 244 : key = 15; break;
      case 245 : key = 118; break;
      case 246 : key = 188; break;
      case 247 : key = 154; break;
      case 248 : key = 107; break;
      case 249 : key = 144; break;
      case 250 : key = 123; break;
      case 251 : key = 37; break;
      case 252 : key = 241; break;
      case 253 : key = 71; break;
      case 254 : key = 236; break;
      default: key = 240;
      
    }

    final int cKey = key;
    int aKey;
    int bKey;

    // The subtraction can go negative, so 256 is added back: a low byte of 0x34 with cKey 0x40
    // gives -12, then 244.
    aKey = ((seed ^ keyBits) & 255) - cKey;
    if(aKey < 0) aKey += 256;

    // The mask keeps 16 bits and the shift keeps the high byte of those: 0x1234 gives 0x12, and
    // with cKey 0x40 that is -46, then 210.
    bKey = (((seed ^ keyBits) & 65535 ) >>> 8) - cKey;
    if(bKey < 0) bKey += 256;

   // Even indices use aKey and odd indices use bKey. After each XOR the key is rotated right by 3
   // within 8 bits, so 1 becomes 32, and is then XORed with the character just decoded. Each later
   // character of the same parity therefore depends on all earlier ones.
   for(int i=0;i<chars.length; i++) {
      if (i % 2 == 0) {
        chars[i] ^= aKey;
        aKey = ((aKey >>> 3) | (aKey << 5)) & 255;
        aKey = (aKey ^ ((int)chars[i])) & 255;
      } else {
        chars[i] ^= bKey;
        bKey = ((bKey >>> 3) | (bKey << 5)) & 255;
        bKey = (bKey ^ ((int)chars[i])) & 255;
      }
   }

   // Only the first decode of a slot is stored; interning makes equal text share one String
   // instance.
   decodedCache[index] = new String(chars).intern();
   return decodedCache[index];
  }

  /**
   * The unchecked cast to T is erased at runtime, so the original Throwable is thrown as it is.
   * The RuntimeException return type only lets callers write throw sneakyThrow(e); the method
   * never returns.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable exception) throws T {
    throw (T) exception;
  }
}
