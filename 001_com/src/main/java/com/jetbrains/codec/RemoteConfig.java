/*
 * Builds an immutable connection description from a DOM NodeList. parse scans the child elements,
 * matches each tag name case-insensitively against strings returned by decryptString, and stores
 * the trimmed text of matching elements or, for one tag, a list of ConfigProperty built by
 * parseEntries. decryptString reads from a table filled once by the static initializer and caches
 * each decoded string per slot, so a later lookup for the same slot returns the stored instance.
 * The seed given to parse is mixed with constants and narrowed to int before reaching
 * decryptString, and that value decides which table slot each lookup reads. Once all four text
 * values are present, the private constructor freezes them together with the entries.
 */
package com.jetbrains.codec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Instances come only from parse, since the sole constructor is private; all fields are final and
 * the entries list is wrapped read-only, so an instance does not change after construction.
 */
public class RemoteConfig {
  private final String address;
  private final String protocol;
  private final String username;
  private final String password;

  /**
   * Holds the elements read by parseEntries in document order.
   */
  private final List<ConfigProperty> entries;

  private RemoteConfig(String address,
                       String protocol,
                       String username,
                       String password,
                       List<ConfigProperty> entries) {
    this.address = address;
    this.protocol = protocol;
    this.username = username;
    this.password = password;
    // The wrapper blocks add and remove through getEntries; the list passed in comes fresh from
    // parseEntries or Collections.emptyList and is not kept anywhere else in this class.
    this.entries = Collections.unmodifiableList(entries);
  }

  /**
   * Each of the four text fields must end up non-null or parse throws, while the entries list is
   * optional. nodeList is read in order and only Element nodes are considered, so text, comment
   * and other nodes between them are skipped.
   */
  public static RemoteConfig parse(final NodeList nodeList, long seed) throws Exception {
    String address = null;
    String protocol = null;
    String username = null;
    String password = null;
    // Stays empty when no element matches the entries tag; the constructor wraps it like any other
    // list.
    List<ConfigProperty> entries = Collections.emptyList();

    // A tag that appears twice overwrites the earlier value, so the last matching element wins;
    // tags matching none of the five decoded names are ignored.
    for (int i = 0; i < nodeList.getLength(); i++) {
      Node childNode = nodeList.item(i);
      if (childNode instanceof Element) {
        Element e = (Element)childNode;
        String name = e.getTagName();
        // All five comparisons decode with the low 32 bits of seed; getElementText ignores the
        // seed it receives.
        if (decryptString(-671864820 - -(char)-7122, 671864820 - (char)-4969, (int)seed).equalsIgnoreCase(name)) {
          address = getElementText(seed ^ 0x2ff96df0718bL, e);
        }
        else if (decryptString(-671864820 - -(char)-7121, -671733750 + -(char)-16643, (int)seed).equalsIgnoreCase(name)) {
          protocol = getElementText(seed ^ 0x2ff96df0718bL, e);
        }
        else if (decryptString(-671864820 - -(char)-7128, 671864820 - (char)-2547, (int)seed).equalsIgnoreCase(name)) {
          username = getElementText(seed ^ 0x2ff96df0718bL, e);
        }
        else if (decryptString(-671864820 - -(char)-7127, 671864820 - (char)-5486, (int)seed).equalsIgnoreCase(name)) {
          password = getElementText(seed ^ 0x2ff96df0718bL, e);
        }
        else if (decryptString(-671864820 - -(char)-7126, -671733750 + -(char)-20374, (int)seed).equalsIgnoreCase(name)) {
          // parseEntries gets a different mix of seed than the text fields and narrows it to int
          // for its own decryptString calls.
          entries = parseEntries(seed ^ 0x49672b79e7e2L, e.getChildNodes());
        }
      }
    }

    // The checks run in the fixed order address, protocol, username, password; unwrap returns its
    // argument, so the first null value throws an Exception whose message comes from
    // decryptString, and the later checks do not run.
    try {
      if (address == null) {
        throw new Exception(decryptString(-671864820 - -(char)-7125, -671733750 + -(char)-14485, (int)seed));
      }
    }
    catch (Exception e) {
      throw unwrap(e);
    }
    try {
      if (protocol == null) {
        throw new Exception(decryptString(-671864820 - -(char)-7132, -671733750 + -(char)-6920, (int)seed));
      }
    }
    catch (Exception e) {
      throw unwrap(e);
    }
    try {
      if (username == null) {
        throw new Exception(decryptString(-671864820 - -(char)-7131, -671733750 + -(char)-18453, (int)seed));
      }
    }
    catch (Exception e) {
      throw unwrap(e);
    }
    try {
      if (password == null) {
        throw new Exception(decryptString(-671864820 - -(char)-7130, -671733750 + -(char)-736, (int)seed));
      }
    }
    catch (Exception e) {
      throw unwrap(e);
    }
    return new RemoteConfig(address, protocol, username, password, entries);
  }

  /**
   * Reads only the first child node: for <x> abc </x> it returns "abc", and for <x/> it returns
   * null. If the first child is an element, whose node value is null in DOM, the result is also
   * null. parse then treats the value as missing.
   */
  private static String getElementText(long seed, final Element e) {
    Node child = e.getFirstChild();
    String txt = child == null ? null : child.getNodeValue();
    return txt != null ? txt.trim() : null;
  }

  /**
   * Returns a new mutable ArrayList. It keeps only child elements whose tag matches one decoded
   * name, in document order, and each kept element yields one ConfigProperty.
   */
  private static List parseEntries(long seed, final NodeList nodeList) {
    List<ConfigProperty> entries = new ArrayList<ConfigProperty>();

    for (int i = 0; i < nodeList.getLength(); i++) {
      Node childNode = nodeList.item(i);
      if (childNode instanceof Element) {
        Element e = (Element)childNode;
        if (decryptString(-57932940 - -(char)-6038, -57932940 - -(char)-23067, (int)seed)
          .equalsIgnoreCase(e.getTagName())) {
          // a missing or empty flag counts as enabled; any other value that is not "true" skips the element
          String enabled = e.getAttribute(decryptString(-57932940 - -(char)-6037, 57932940 - (char)-19944, (int)seed));
          if (enabled == null || enabled.isEmpty() || Boolean.parseBoolean(enabled)) {
            // In DOM, getAttribute returns an empty string rather than null for an absent
            // attribute, so an element lacking the id or value attribute produces an entry holding
            // empty strings.
            String id = e.getAttribute(decryptString(-57932940 - -(char)-6040, 57932940 - (char)-19054, (int)seed));
            String value = e.getAttribute(decryptString(-57932940 - -(char)-6039, 57932940 - (char)-28477, (int)seed));
            if (id != null && value != null) {
              // The constructor receives id first and value last, with two more attributes in
              // between that are read the same way.
              entries.add(new ConfigProperty(id,
                                             e.getAttribute(decryptString(-57932940 - -(char)-6042, 57932940 - (char)-6026, (int)seed)),
                                             e.getAttribute(decryptString(-57932940 - -(char)-6041, -57932940 - -(char)-15316, (int)seed)),
                                             value));
            }
          }
        }
      }
    }

    return entries;
  }

  /**
   * Returns the exception it is given, unchanged.
   */
  private static Exception unwrap(Exception e) {
    return e;
  }

  /**
   * Filled once by the static initializer with the unpacked strings; decryptString indexes it with
   * a slot derived from id and seed.
   */
  private static final String[] encodedStrings;
  /**
   * Same length as encodedStrings; slot i stays null until decryptString first decodes entry i,
   * then holds the interned result.
   */
  private static final String[] decodedCache;

  // Unpacks the two length-prefixed string blocks; each block has its own xor key
  static {
    // Fifteen slots: the loop writes one string per chunk, and the two blocks together must hold
    // no more than fifteen chunks or strings[count++] throws.
    String[] strings = new String[15];
    int count = 0;
    int partKey = 5;
    String packed = "";
    int packedLength = packed.length();
    // The first chunk of a block starts at index 0 with this length; after it, the char at the
    // next position gives the next chunk's length, and that chunk starts one past the length char.
    // With a first length of 8, chars 0–7 form one string, char 8 holds length n, and chars 9 to
    // 8+n form the next.
    char chunkLength = '\b';
    int pos = -1;
    boolean lastPart = false;
    while (true) {
      pos++;
      char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
      int j = 0;
      // the first char is always masked, even for a one-char chunk
      do {
        // The mask repeats every seven characters and is combined with the block key. In the first
        // block, whose key is 5, position 3 is xored with 5 ^ 115 = 118, and position 10 uses that
        // same value again.
        int mask = switch (j % 7) {
          case 0 -> 7;
          case 1 -> 56;
          case 2 -> 21;
          case 3 -> 115;
          case 4 -> 76;
          case 5 -> 6;
          default -> 98;
        };
        chars[j] = (char)(chars[j] ^ (partKey ^ mask));
        j++;
      }
      while (j < chars.length);
      strings[count++] = new String(chars).intern();
      // pos now points at the length char of the next chunk; continue skips the block switch, and
      // the pos++ at the top of the loop steps past that length char.
      if ((pos += chunkLength) < packedLength) {
        chunkLength = packed.charAt(pos);
        continue;
      }
      // The first time a block runs out, the second block is loaded with its own first-chunk
      // length and key 106; the second time, the loop ends.
      if (lastPart) {
        break;
      }
      lastPart = true;
      packed = "";
      packedLength = packed.length();
      chunkLength = '%';
      pos = -1;
      partKey = 106;
    }
    encodedStrings = strings;
    decodedCache = new String[15];
  }

  /**
   * Returns the string for one slot, decoding it on first use. The slot must fall in 0–14 because
   * both arrays have fifteen entries, so any id and seed pair that maps outside that range throws
   * ArrayIndexOutOfBoundsException.
   */
  private static String decryptString(int id, int mix, int seed) {
    // Only the low 16 bits pick the slot. Because each slot is decoded once, a later call mapping
    // to the same slot returns the cached string even if its mix differs.
    int idx = (id ^ seed ^ (0x171A & 0xFFFF)) & 0xFFFF;
    if (decodedCache[idx] == null) {
      char[] tmp = encodedStrings[idx].toCharArray();
      // The low byte of the first encoded char selects one of 256 table values k, which offsets
      // both starting keys below.
      int k = switch (tmp[0] & 0x00FF) {
        case 0 -> (char)146;
        case 1 -> (char)68;
        case 2 -> (char)31;
        case 3 -> (char)32;
        case 4 -> (char)50;
        case 5 -> (char)213;
        case 6 -> (char)155;
        case 7 -> (char)158;
        case 8 -> (char)249;
        case 9 -> (char)187;
        case 10 -> (char)194;
        case 11 -> (char)24;
        case 12 -> (char)181;
        case 13 -> (char)154;
        case 14 -> (char)218;
        case 15 -> (char)223;
        case 16 -> (char)8;
        case 17 -> (char)124;
        case 18 -> (char)250;
        case 19 -> (char)103;
        case 20 -> (char)84;
        case 21 -> (char)200;
        case 22 -> (char)113;
        case 23 -> (char)114;
        case 24 -> (char)216;
        case 25 -> (char)52;
        case 26 -> (char)34;
        case 27 -> (char)54;
        case 28 -> (char)205;
        case 29 -> (char)209;
        case 30 -> (char)180;
        case 31 -> (char)4;
        case 32 -> (char)156;
        case 33 -> (char)196;
        case 34 -> (char)42;
        case 35 -> (char)151;
        case 36 -> (char)3;
        case 37 -> (char)93;
        case 38 -> (char)243;
        case 39 -> (char)166;
        case 40 -> (char)5;
        case 41 -> (char)58;
        case 42 -> (char)53;
        case 43 -> (char)0;
        case 44 -> (char)1;
        case 45 -> (char)30;
        case 46 -> (char)148;
        case 47 -> (char)246;
        case 48 -> (char)234;
        case 49 -> (char)74;
        case 50 -> (char)109;
        case 51 -> (char)131;
        case 52 -> (char)215;
        case 53 -> (char)140;
        case 54 -> (char)47;
        case 55 -> (char)82;
        case 56 -> (char)225;
        case 57 -> (char)202;
        case 58 -> (char)201;
        case 59 -> (char)169;
        case 60 -> (char)87;
        case 61 -> (char)100;
        case 62 -> (char)222;
        case 63 -> (char)55;
        case 64 -> (char)102;
        case 65 -> (char)203;
        case 66 -> (char)132;
        case 67 -> (char)248;
        case 68 -> (char)81;
        case 69 -> (char)123;
        case 70 -> (char)67;
        case 71 -> (char)108;
        case 72 -> (char)147;
        case 73 -> (char)143;
        case 74 -> (char)252;
        case 75 -> (char)171;
        case 76 -> (char)40;
        case 77 -> (char)122;
        case 78 -> (char)6;
        case 79 -> (char)51;
        case 80 -> (char)117;
        case 81 -> (char)73;
        case 82 -> (char)118;
        case 83 -> (char)251;
        case 84 -> (char)224;
        case 85 -> (char)242;
        case 86 -> (char)57;
        case 87 -> (char)65;
        case 88 -> (char)38;
        case 89 -> (char)229;
        case 90 -> (char)184;
        case 91 -> (char)186;
        case 92 -> (char)176;
        case 93 -> (char)253;
        case 94 -> (char)135;
        case 95 -> (char)46;
        case 96 -> (char)111;
        case 97 -> (char)168;
        case 98 -> (char)149;
        case 99 -> (char)49;
        case 100 -> (char)193;
        case 101 -> (char)206;
        case 102 -> (char)43;
        case 103 -> (char)192;
        case 104 -> (char)105;
        case 105 -> (char)39;
        case 106 -> (char)237;
        case 107 -> (char)214;
        case 108 -> (char)61;
        case 109 -> (char)41;
        case 110 -> (char)210;
        case 111 -> (char)106;
        case 112 -> (char)60;
        case 113 -> (char)11;
        case 114 -> (char)98;
        case 115 -> (char)161;
        case 116 -> (char)137;
        case 117 -> (char)44;
        case 118 -> (char)45;
        case 119 -> (char)179;
        case 120 -> (char)29;
        case 121 -> (char)230;
        case 122 -> (char)162;
        case 123 -> (char)188;
        case 124 -> (char)83;
        case 125 -> (char)119;
        case 126 -> (char)173;
        case 127 -> (char)255;
        case 128 -> (char)141;
        case 129 -> (char)178;
        case 130 -> (char)94;
        case 131 -> (char)99;
        case 132 -> (char)22;
        case 133 -> (char)15;
        case 134 -> (char)14;
        case 135 -> (char)144;
        case 136 -> (char)130;
        case 137 -> (char)152;
        case 138 -> (char)129;
        case 139 -> (char)207;
        case 140 -> (char)115;
        case 141 -> (char)189;
        case 142 -> (char)92;
        case 143 -> (char)96;
        case 144 -> (char)9;
        case 145 -> (char)62;
        case 146 -> (char)212;
        case 147 -> (char)18;
        case 148 -> (char)204;
        case 149 -> (char)16;
        case 150 -> (char)10;
        case 151 -> (char)231;
        case 152 -> (char)90;
        case 153 -> (char)80;
        case 154 -> (char)134;
        case 155 -> (char)239;
        case 156 -> (char)20;
        case 157 -> (char)219;
        case 158 -> (char)2;
        case 159 -> (char)25;
        case 160 -> (char)63;
        case 161 -> (char)104;
        case 162 -> (char)107;
        case 163 -> (char)227;
        case 164 -> (char)165;
        case 165 -> (char)167;
        case 166 -> (char)236;
        case 167 -> (char)21;
        case 168 -> (char)160;
        case 169 -> (char)79;
        case 170 -> (char)101;
        case 171 -> (char)75;
        case 172 -> (char)13;
        case 173 -> (char)233;
        case 174 -> (char)228;
        case 175 -> (char)66;
        case 176 -> (char)211;
        case 177 -> (char)226;
        case 178 -> (char)70;
        case 179 -> (char)56;
        case 180 -> (char)208;
        case 181 -> (char)197;
        case 182 -> (char)77;
        case 183 -> (char)110;
        case 184 -> (char)136;
        case 185 -> (char)195;
        case 186 -> (char)128;
        case 187 -> (char)116;
        case 188 -> (char)199;
        case 189 -> (char)190;
        case 190 -> (char)26;
        case 191 -> (char)217;
        case 192 -> (char)59;
        case 193 -> (char)88;
        case 194 -> (char)95;
        case 195 -> (char)97;
        case 196 -> (char)241;
        case 197 -> (char)12;
        case 198 -> (char)17;
        case 199 -> (char)33;
        case 200 -> (char)220;
        case 201 -> (char)85;
        case 202 -> (char)235;
        case 203 -> (char)28;
        case 204 -> (char)35;
        case 205 -> (char)27;
        case 206 -> (char)7;
        case 207 -> (char)139;
        case 208 -> (char)254;
        case 209 -> (char)48;
        case 210 -> (char)125;
        case 211 -> (char)36;
        case 212 -> (char)232;
        case 213 -> (char)145;
        case 214 -> (char)245;
        case 215 -> (char)157;
        case 216 -> (char)163;
        case 217 -> (char)120;
        case 218 -> (char)174;
        case 219 -> (char)133;
        case 220 -> (char)86;
        case 221 -> (char)198;
        case 222 -> (char)247;
        case 223 -> (char)238;
        case 224 -> (char)69;
        case 225 -> (char)19;
        case 226 -> (char)112;
        case 227 -> (char)182;
        case 228 -> (char)127;
        case 229 -> (char)64;
        case 230 -> (char)175;
        case 231 -> (char)170;
        case 232 -> (char)185;
        case 233 -> (char)142;
        case 234 -> (char)240;
        case 235 -> (char)72;
        case 236 -> (char)126;
        case 237 -> (char)183;
        case 238 -> (char)76;
        case 239 -> (char)121;
        case 240 -> (char)138;
        case 241 -> (char)91;
        case 242 -> (char)164;
        case 243 -> (char)244;
        case 244 -> (char)177;
        case 245 -> (char)71;
        case 246 -> (char)221;
        case 247 -> (char)191;
        case 248 -> (char)159;
        case 249 -> (char)150;
        case 250 -> (char)89;
        case 251 -> (char)37;
        case 252 -> (char)23;
        case 253 -> (char)153;
        case 254 -> (char)172;
        default -> (char)78;
      };
      // If key's low byte is 10 and k is 40, then 10 - 40 = -30 wraps to 226 for k1; k2 is formed
      // the same way from bits 8–15 of key.
      int key = mix ^ seed;
      int k1 = ((key & 0x00FF) - k);
      if (k1 < 0) {
        k1 += 256;
      }
      int k2 = ((key & 0xFFFF) >>> 8) - k;
      if (k2 < 0) {
        k2 += 256;
      }
      // Even positions use k1 and odd positions use k2. After a char is xored, its key becomes
      // that decoded char's low byte xored with the old key rotated left by five bits within
      // eight, so each output char depends on every earlier char of the same parity.
      for (int j = 0; j < tmp.length; j++) {
        if (j % 2 == 0) {
          tmp[j] ^= k1;
          k1 = ((tmp[j] ^ ((k1 << 5) | (k1 >>> 3))) & 0x00FF);
        }
        else {
          tmp[j] ^= k2;
          k2 = ((tmp[j] ^ ((k2 << 5) | (k2 >>> 3))) & 0x00FF);
        }
      }
      // Storing the result lets later calls for this slot skip decoding and return the same
      // instance.
      decodedCache[idx] = new String(tmp).intern();
    }
    return decodedCache[idx];
  }

  /**
   * Every getter ignores its seed argument and returns the stored field; getEntries returns the
   * read-only view, so calling add on it throws UnsupportedOperationException.
   */
  public String getUsername(long seed) { return this.username; }
  public String getPassword(long seed) { return this.password; }
  public String getAddress(long seed) { return this.address; }
  public String getProtocol(long seed) { return this.protocol; }
  public List getEntries(long seed) { return this.entries; }
}
