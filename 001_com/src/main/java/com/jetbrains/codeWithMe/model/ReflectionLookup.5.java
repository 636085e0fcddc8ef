package com.jetbrains.codeWithMe.model;

public class ReflectionLookup {

  private static final Object[] encodedStrings;
  private static final String[] names;
  private static final String[] encodedStrings2;
  private static final String[] decodedStrings;

  /**
   * Each packArgs overload boxes its arguments into a new array in parameter order. Overloads are
   * chosen by static types, so the order and primitive kinds of the arguments decide which
   * overload runs and what wrapper types, such as Long, Integer, Character, Byte or Boolean,
   * appear in the array.
   */
  public static Object[] packArgs(long id, Object obj, char ch) {
    return new Object[]{id, obj, ch};
  }

  public static Object[] packArgs(Object obj1, int num2, long id, int num) {
    return new Object[]{obj1, num2, id, num};
  }

  public static Object[] packArgs(Object obj1, int num2, int num3, long id) {
    return new Object[]{obj1, num2, num3, id};
  }

  public static Object[] packArgs(long id, char ch) {
    return new Object[]{id, ch};
  }

  public static Object[] packArgs(Object obj1, Object obj2, int num1, int num2, int num3, int num4) {
    return new Object[]{obj1, obj2, num1, num2, num3, num4};
  }

  public static Object[] packArgs(Object obj1, int num, Object obj2, int num2, int num3) {
    return new Object[]{obj1, num, obj2, num2, num3};
  }

  public static Object[] packArgs(Object obj1, byte b) {
    return new Object[]{obj1, b};
  }

  public static Object[] packArgs(Object obj1, int num2, int num3, byte b) {
    return new Object[]{obj1, num2, num3, b};
  }

  public static Object[] packArgs(Object obj1, long id, int num, int num2) {
    return new Object[]{obj1, id, num, num2};
  }

  public static Object[] packArgs(int num, long id, Object obj) {
    return new Object[]{num, id, obj};
  }

  public static Object[] packArgs(int num, Object obj, long id) {
    return new Object[]{num, obj, id};
  }

  public static Object[] packArgs(long id, int num, Object obj) {
    return new Object[]{id, num, obj};
  }
  public static Object[] packArgs(int num, Object obj1, Object obj2) {
    return new Object[]{num, obj1, obj2};
  }
  public static Object[] packArgs(long id, Object obj1, Object obj2, boolean z) {
    return new Object[]{id, obj1, obj2, z};
  }

  public static Object[] packArgs(long id, Object obj, int num1, int num2) {
    return new Object[]{id, obj, num1, num2};
  }

  public static Object[] packArgs(int num1, long id) {
    return new Object[]{num1, id};
  }

  public static Object[] packArgs(boolean z1, long id, boolean z2) {
    return new Object[]{z1, id, z2};
  }

  public static Object[] packArgs(int num1, Object obj1, long id, Object obj2) {
    return new Object[]{num1, obj1, id, obj2};
  }

  public static Object[] packArgs(int num, int num1, int num2, Object obj1, long id) {
    return new Object[]{num, num1, num2, obj1, id};
  }

  public static Object[] packArgs(int num, Object obj1, Object obj2, long id, Object obj3, int num2, Object obj4) {
    return new Object[]{num, obj1, obj2, id, obj3, num2, obj4};
  }

  public static Object[] packArgs(int num, long id, Object obj1, Object obj2, Object obj3) {
    return new Object[]{num, id, obj1, obj2, obj3};
  }
  public static Object[] packArgs(int num1, long id, int num2, Object obj) {
    return new Object[]{num1, id, num2, obj};
  }
  public static Object[] packArgs(int num, int num1, Object obj1, long id, Object obj2) {
    return new Object[]{num, num1, obj1, id, obj2};
  }

  public static Object[] packArgs(long id, int num, Object obj1, Object obj2) {
    return new Object[]{id, num, obj1, obj2};
  }

  public static Object[] packArgs(int num1, long id, Object obj, int num2) {
    return new Object[]{num1, id, obj, num2};
  }

  public static Object[] packArgs(int num1, int num2, long id, int num3, Object obj) {
    return new Object[]{num1, num2, id, num3, obj};
  }

  public static Object[] packArgs(int num, long id, Object obj1, Object obj2) {
    return new Object[]{num, id, obj1, obj2};
  }

  public static Object[] packArgs(int num1, long id, int num2, int num3) {
    return new Object[]{num1, id, num2, num3};
  }

  public static Object[] packArgs(int num, int num1, int num2, Object obj) {
    return new Object[]{num, num1, num2, obj};
  }

  /**
   * The char parameter is boxed as Character, not Byte, even though it is named b.
   */
  public static Object[] packArgs(char b, long id) {
    return new Object[]{b, id};
  }

  public static Object[] packArgs(Object obj, long id1, long id2) {
    return new Object[]{obj, id1, id2};
  }

  public static Object[] packArgs(boolean z1, long id, int num) {
    return new Object[]{z1, id, num};
  }

  public static Object[] packArgs(long id1, boolean z1, int num, Object obj) {
    return new Object[]{id1, z1, num, obj};
  }

  public static Object[] packArgs(boolean z1, Object obj, long id) {
    return new Object[]{z1, obj, id};
  }

  public static Object[] packArgs(long id1, int num1, int num2) {
    return new Object[]{id1, num1, num2};
  }

  public static Object[] packArgs(int num1, Object obj, int num2) {
    return new Object[]{num1, obj, num2};
  }

  public static Object[] packArgs(Object obj1, Object obj2, int num, long id) {
    return new Object[]{obj1, obj2, num, id};
  }

  public static Object[] packArgs(Object obj1, long id, byte b) {
    return new Object[]{obj1, id, b};
  }

  public static Object[] packArgs(boolean z1, int num1, long id, Object obj1, int num2, int num3, byte b) {
    return new Object[]{z1, num1, id, obj1, num2, num3, b};
  }

  public static Object[] packArgs(byte b, long id) {
    return new Object[]{b, id};
  }

  public static Object[] packArgs(int num, int num1, int num2) {
    return new Object[]{num, num1, num2};
  }

  public static Object[] packArgs(long id1, Object obj1, int num1, Object obj2) {
    return new Object[]{id1, obj1, num1, obj2};
  }

  public static Object[] packArgs(long id1, Object obj1, long id2, int num1) {
    return new Object[]{id1, obj1, id2, num1};
  }

  public static Object[] packArgs(Object obj1, int num1, long id, int num2, Object obj2) {
    return new Object[]{obj1, num1, id, num2, obj2};
  }

  public static Object[] packArgs(Object obj1, long id, int num1, int num2, Object obj2, int num3) {
    return new Object[]{obj1, id, num1, num2, obj2, num3};
  }

  public static Object[] packArgs(int num, Object obj1, Object obj2, Object obj3) {
    return new Object[]{num, obj1, obj2, obj3};
  }

  // Decodes the string selected by the first argument with the key in the second, caching the result.
  private static String decodeString(int encoded, int num) {
    int index = (encoded ^ 0xFFFFE9C3) & 0xFFFF;
    // Each slot is decoded only once. Later calls return the cached string, whatever key is
    // passed, so the first successful call fixes the result for that index.
    if (decodedStrings[index] == null) {
      // The encoded entry must not be empty, because the next step reads chars[0]. An empty entry
      // throws ArrayIndexOutOfBoundsException. Decoding works on a copy from toCharArray, so the
      // stored encoded string is never changed.
      char[] chars = encodedStrings2[index].toCharArray();
      int num2;
      // Only the low byte of the first stored character picks the table value. Characters whose
      // low byte is 255 fall to the default branch, so the table covers all 256 byte values.
      switch (chars[0] & 0xFF) {
        case 0: {
          num2 = 173;
          break;
        }
        case 1: {
          num2 = 68;
          break;
        }
        case 2: {
          num2 = 198;
          break;
        }
        case 3: {
          num2 = 113;
          break;
        }
        case 4: {
          num2 = 25;
          break;
        }
        case 5: {
          num2 = 231;
          break;
        }
        case 6: {
          num2 = 234;
          break;
        }
        case 7: {
          num2 = 162;
          break;
        }
        case 8: {
          num2 = 178;
          break;
        }
        case 9: {
          num2 = 196;
          break;
        }
        case 10: {
          num2 = 65;
          break;
        }
        case 11: {
          num2 = 75;
          break;
        }
        case 12: {
          num2 = 180;
          break;
        }
        case 13: {
          num2 = 229;
          break;
        }
        case 14: {
          num2 = 95;
          break;
        }
        case 15: {
          num2 = 124;
          break;
        }
        case 16: {
          num2 = 251;
          break;
        }
        case 17: {
          num2 = 159;
          break;
        }
        case 18: {
          num2 = 213;
          break;
        }
        case 19: {
          num2 = 78;
          break;
        }
        case 20: {
          num2 = 205;
          break;
        }
        case 21: {
          num2 = 97;
          break;
        }
        case 22: {
          num2 = 172;
          break;
        }
        case 23: {
          num2 = 37;
          break;
        }
        case 24: {
          num2 = 67;
          break;
        }
        case 25: {
          num2 = 30;
          break;
        }
        case 26: {
          num2 = 18;
          break;
        }
        case 27: {
          num2 = 235;
          break;
        }
        case 28: {
          num2 = 240;
          break;
        }
        case 29: {
          num2 = 230;
          break;
        }
        case 30: {
          num2 = 24;
          break;
        }
        case 31: {
          num2 = 98;
          break;
        }
        case 32: {
          num2 = 255;
          break;
        }
        case 33: {
          num2 = 23;
          break;
        }
        case 34: {
          num2 = 62;
          break;
        }
        case 35: {
          num2 = 163;
          break;
        }
        case 36: {
          num2 = 219;
          break;
        }
        case 37: {
          num2 = 223;
          break;
        }
        case 38: {
          num2 = 94;
          break;
        }
        case 39: {
          num2 = 31;
          break;
        }
        case 40: {
          num2 = 252;
          break;
        }
        case 41: {
          num2 = 236;
          break;
        }
        case 42: {
          num2 = 188;
          break;
        }
        case 43: {
          num2 = 114;
          break;
        }
        case 44: {
          num2 = 15;
          break;
        }
        case 45: {
          num2 = 79;
          break;
        }
        case 46: {
          num2 = 47;
          break;
        }
        case 47: {
          num2 = 168;
          break;
        }
        case 48: {
          num2 = 209;
          break;
        }
        case 49: {
          num2 = 93;
          break;
        }
        case 50: {
          num2 = 215;
          break;
        }
        case 51: {
          num2 = 208;
          break;
        }
        case 52: {
          num2 = 194;
          break;
        }
        case 53: {
          num2 = 83;
          break;
        }
        case 54: {
          num2 = 201;
          break;
        }
        case 55: {
          num2 = 239;
          break;
        }
        case 56: {
          num2 = 250;
          break;
        }
        case 57: {
          num2 = 122;
          break;
        }
        case 58: {
          num2 = 157;
          break;
        }
        case 59: {
          num2 = 35;
          break;
        }
        case 60: {
          num2 = 227;
          break;
        }
        case 61: {
          num2 = 17;
          break;
        }
        case 62: {
          num2 = 130;
          break;
        }
        case 63: {
          num2 = 46;
          break;
        }
        case 64: {
          num2 = 26;
          break;
        }
        case 65: {
          num2 = 192;
          break;
        }
        case 66: {
          num2 = 185;
          break;
        }
        case 67: {
          num2 = 210;
          break;
        }
        case 68: {
          num2 = 1;
          break;
        }
        case 69: {
          num2 = 140;
          break;
        }
        case 70: {
          num2 = 72;
          break;
        }
        case 71: {
          num2 = 243;
          break;
        }
        case 72: {
          num2 = 154;
          break;
        }
        case 73: {
          num2 = 184;
          break;
        }
        case 74: {
          num2 = 242;
          break;
        }
        case 75: {
          num2 = 116;
          break;
        }
        case 76: {
          num2 = 135;
          break;
        }
        case 77: {
          num2 = 186;
          break;
        }
        case 78: {
          num2 = 13;
          break;
        }
        case 79: {
          num2 = 7;
          break;
        }
        case 80: {
          num2 = 149;
          break;
        }
        case 81: {
          num2 = 28;
          break;
        }
        case 82: {
          num2 = 161;
          break;
        }
        case 83: {
          num2 = 101;
          break;
        }
        case 84: {
          num2 = 129;
          break;
        }
        case 85: {
          num2 = 49;
          break;
        }
        case 86: {
          num2 = 38;
          break;
        }
        case 87: {
          num2 = 169;
          break;
        }
        case 88: {
          num2 = 132;
          break;
        }
        case 89: {
          num2 = 245;
          break;
        }
        case 90: {
          num2 = 131;
          break;
        }
        case 91: {
          num2 = 59;
          break;
        }
        case 92: {
          num2 = 61;
          break;
        }
        case 93: {
          num2 = 34;
          break;
        }
        case 94: {
          num2 = 96;
          break;
        }
        case 95: {
          num2 = 112;
          break;
        }
        case 96: {
          num2 = 77;
          break;
        }
        case 97: {
          num2 = 150;
          break;
        }
        case 98: {
          num2 = 249;
          break;
        }
        case 99: {
          num2 = 111;
          break;
        }
        case 100: {
          num2 = 55;
          break;
        }
        case 101: {
          num2 = 48;
          break;
        }
        case 102: {
          num2 = 33;
          break;
        }
        case 103: {
          num2 = 141;
          break;
        }
        case 104: {
          num2 = 214;
          break;
        }
        case 105: {
          num2 = 109;
          break;
        }
        case 106: {
          num2 = 179;
          break;
        }
        case 107: {
          num2 = 19;
          break;
        }
        case 108: {
          num2 = 254;
          break;
        }
        case 109: {
          num2 = 145;
          break;
        }
        case 110: {
          num2 = 0;
          break;
        }
        case 111: {
          num2 = 40;
          break;
        }
        case 112: {
          num2 = 3;
          break;
        }
        case 113: {
          num2 = 70;
          break;
        }
        case 114: {
          num2 = 12;
          break;
        }
        case 115: {
          num2 = 138;
          break;
        }
        case 116: {
          num2 = 232;
          break;
        }
        case 117: {
          num2 = 177;
          break;
        }
        case 118: {
          num2 = 16;
          break;
        }
        case 119: {
          num2 = 63;
          break;
        }
        case 120: {
          num2 = 81;
          break;
        }
        case 121: {
          num2 = 84;
          break;
        }
        case 122: {
          num2 = 217;
          break;
        }
        case 123: {
          num2 = 57;
          break;
        }
        case 124: {
          num2 = 5;
          break;
        }
        case 125: {
          num2 = 158;
          break;
        }
        case 126: {
          num2 = 195;
          break;
        }
        case 127: {
          num2 = 99;
          break;
        }
        case 128: {
          num2 = 102;
          break;
        }
        case 129: {
          num2 = 207;
          break;
        }
        case 130: {
          num2 = 221;
          break;
        }
        case 131: {
          num2 = 126;
          break;
        }
        case 132: {
          num2 = 66;
          break;
        }
        case 133: {
          num2 = 2;
          break;
        }
        case 134: {
          num2 = 9;
          break;
        }
        case 135: {
          num2 = 212;
          break;
        }
        case 136: {
          num2 = 199;
          break;
        }
        case 137: {
          num2 = 133;
          break;
        }
        case 138: {
          num2 = 118;
          break;
        }
        case 139: {
          num2 = 71;
          break;
        }
        case 140: {
          num2 = 92;
          break;
        }
        case 141: {
          num2 = 228;
          break;
        }
        case 142: {
          num2 = 156;
          break;
        }
        case 143: {
          num2 = 108;
          break;
        }
        case 144: {
          num2 = 203;
          break;
        }
        case 145: {
          num2 = 224;
          break;
        }
        case 146: {
          num2 = 104;
          break;
        }
        case 147: {
          num2 = 183;
          break;
        }
        case 148: {
          num2 = 193;
          break;
        }
        case 149: {
          num2 = 181;
          break;
        }
        case 150: {
          num2 = 115;
          break;
        }
        case 151: {
          num2 = 45;
          break;
        }
        case 152: {
          num2 = 137;
          break;
        }
        case 153: {
          num2 = 202;
          break;
        }
        case 154: {
          num2 = 238;
          break;
        }
        case 155: {
          num2 = 121;
          break;
        }
        case 156: {
          num2 = 146;
          break;
        }
        case 157: {
          num2 = 204;
          break;
        }
        case 158: {
          num2 = 248;
          break;
        }
        case 159: {
          num2 = 167;
          break;
        }
        case 160: {
          num2 = 82;
          break;
        }
        case 161: {
          num2 = 123;
          break;
        }
        case 162: {
          num2 = 50;
          break;
        }
        case 163: {
          num2 = 73;
          break;
        }
        case 164: {
          num2 = 103;
          break;
        }
        case 165: {
          num2 = 89;
          break;
        }
        case 166: {
          num2 = 60;
          break;
        }
        case 167: {
          num2 = 160;
          break;
        }
        case 168: {
          num2 = 171;
          break;
        }
        case 169: {
          num2 = 90;
          break;
        }
        case 170: {
          num2 = 21;
          break;
        }
        case 171: {
          num2 = 176;
          break;
        }
        case 172: {
          num2 = 152;
          break;
        }
        case 173: {
          num2 = 20;
          break;
        }
        case 174: {
          num2 = 125;
          break;
        }
        case 175: {
          num2 = 127;
          break;
        }
        case 176: {
          num2 = 14;
          break;
        }
        case 177: {
          num2 = 80;
          break;
        }
        case 178: {
          num2 = 58;
          break;
        }
        case 179: {
          num2 = 105;
          break;
        }
        case 180: {
          num2 = 136;
          break;
        }
        case 181: {
          num2 = 11;
          break;
        }
        case 182: {
          num2 = 244;
          break;
        }
        case 183: {
          num2 = 153;
          break;
        }
        case 184: {
          num2 = 211;
          break;
        }
        case 185: {
          num2 = 120;
          break;
        }
        case 186: {
          num2 = 74;
          break;
        }
        case 187: {
          num2 = 107;
          break;
        }
        case 188: {
          num2 = 44;
          break;
        }
        case 189: {
          num2 = 128;
          break;
        }
        case 190: {
          num2 = 155;
          break;
        }
        case 191: {
          num2 = 88;
          break;
        }
        case 192: {
          num2 = 144;
          break;
        }
        case 193: {
          num2 = 43;
          break;
        }
        case 194: {
          num2 = 197;
          break;
        }
        case 195: {
          num2 = 69;
          break;
        }
        case 196: {
          num2 = 182;
          break;
        }
        case 197: {
          num2 = 220;
          break;
        }
        case 198: {
          num2 = 143;
          break;
        }
        case 199: {
          num2 = 42;
          break;
        }
        case 200: {
          num2 = 56;
          break;
        }
        case 201: {
          num2 = 139;
          break;
        }
        case 202: {
          num2 = 218;
          break;
        }
        case 203: {
          num2 = 225;
          break;
        }
        case 204: {
          num2 = 32;
          break;
        }
        case 205: {
          num2 = 36;
          break;
        }
        case 206: {
          num2 = 8;
          break;
        }
        case 207: {
          num2 = 190;
          break;
        }
        case 208: {
          num2 = 117;
          break;
        }
        case 209: {
          num2 = 87;
          break;
        }
        case 210: {
          num2 = 76;
          break;
        }
        case 211: {
          num2 = 226;
          break;
        }
        case 212: {
          num2 = 148;
          break;
        }
        case 213: {
          num2 = 86;
          break;
        }
        case 214: {
          num2 = 91;
          break;
        }
        case 215: {
          num2 = 175;
          break;
        }
        case 216: {
          num2 = 142;
          break;
        }
        case 217: {
          num2 = 41;
          break;
        }
        case 218: {
          num2 = 39;
          break;
        }
        case 219: {
          num2 = 187;
          break;
        }
        case 220: {
          num2 = 106;
          break;
        }
        case 221: {
          num2 = 170;
          break;
        }
        case 222: {
          num2 = 64;
          break;
        }
        case 223: {
          num2 = 151;
          break;
        }
        case 224: {
          num2 = 241;
          break;
        }
        case 225: {
          num2 = 166;
          break;
        }
        case 226: {
          num2 = 174;
          break;
        }
        case 227: {
          num2 = 54;
          break;
        }
        case 228: {
          num2 = 189;
          break;
        }
        case 229: {
          num2 = 246;
          break;
        }
        case 230: {
          num2 = 85;
          break;
        }
        case 231: {
          num2 = 4;
          break;
        }
        case 232: {
          num2 = 200;
          break;
        }
        case 233: {
          num2 = 10;
          break;
        }
        case 234: {
          num2 = 147;
          break;
        }
        case 235: {
          num2 = 134;
          break;
        }
        case 236: {
          num2 = 191;
          break;
        }
        case 237: {
          num2 = 27;
          break;
        }
        case 238: {
          num2 = 22;
          break;
        }
        case 239: {
          num2 = 165;
          break;
        }
        case 240: {
          num2 = 222;
          break;
        }
        case 241: {
          num2 = 216;
          break;
        }
        case 242: {
          num2 = 233;
          break;
        }
        case 243: {
          num2 = 6;
          break;
        }
        case 244: {
          num2 = 164;
          break;
        }
        case 245: {
          num2 = 110;
          break;
        }
        case 246: {
          num2 = 100;
          break;
        }
        case 247: {
          num2 = 52;
          break;
        }
        case 248: {
          num2 = 247;
          break;
        }
        case 249: {
          num2 = 51;
          break;
        }
        case 250: {
          num2 = 29;
          break;
        }
        case 251: {
          num2 = 237;
          break;
        }
        case 252: {
          num2 = 206;
          break;
        }
        case 253: {
          num2 = 253;
          break;
        }
        case 254: {
          num2 = 119;
          break;
        }
        default: {
          num2 = 53;
        }
      }
      int i = num2;
      // The low byte of the key, minus the table value, wrapped into the 0 to 255 range, seeds the
      // even positions. For example, a key low byte of 10 with a table value of 53 gives -43,
      // which becomes 213.
      int low = (num & 255) - i;
      if (low < 0) {
        low = 256 + low;
      }
      // Bits 8 to 15 of the key seed the odd positions in the same way. Key bits above 16 have no
      // effect.
      int high = ((num & 65535) >>> 8) - i;
      if (high < 0) {
        high = 256 + high;
      }
      // Even and odd positions each run their own rolling byte. Every character depends on the
      // already decoded character two places before it, so decoding must go strictly left to
      // right.
      for (int i2 = 0; i2 < chars.length; i2++) {
        if ((i2 % 2) == 0) {
          // The XOR value never exceeds 255, so only the low byte of each character changes and
          // the high byte passes through as stored.
          chars[i2] = (char) (chars[i2] ^ low);
          // Rotates the 8-bit state right by 3 and mixes in the decoded character. For example,
          // 0x01 rotates to 0x20. The mask keeps the state within 0 to 255, which the XOR above
          // relies on.
          low = ((low >>> 3 | low << 5) ^ chars[i2]) & 0xFF;
        } else {
          chars[i2] = (char) (chars[i2] ^ high);
          high = ((high >>> 3 | high << 5) ^ chars[i2]) & 0xFF;
        }
      }
      // Interning makes equal decoded strings share one instance across the program. The store is
      // not synchronized, so concurrent first calls may each decode the same slot before either
      // stores its result.
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }
}
