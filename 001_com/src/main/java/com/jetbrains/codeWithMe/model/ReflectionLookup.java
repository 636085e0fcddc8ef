/*
 * Holds 5839 slots that begin as scrambled strings or primitive class literals and become, on
 * first request, the Class, Field or Method they describe, so repeat requests with the same keys
 * return the stored object. initEntries and fillTable fill slots through decodeString(int, int),
 * which unscrambles text from encodedStrings2 and caches it in decodedStrings; decodeString(long,
 * long) applies a second XOR keyed by its arguments and keeps the result in names. resolveClass,
 * resolveField and resolveMethod parse that text, search the type hierarchy and write the result
 * back into the slot. The packArgs helpers box arguments into Object arrays.
 */
package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Maps a slot index to either a decoded string or a primitive class literal, so callers read one
 * shared table by index instead of decoding at each use site.
 *
 * Resolves classes, fields and methods from packed string entries and keeps each result in
 * encodedStrings, so every entry is parsed and looked up once and later calls return the cached
 * reflection object.
 */
public class ReflectionLookup {
    /**
     * Each slot holds either a String from decodeString or a primitive Class object, which is why
     * the element type is Object. Callers must check the type before casting.
     */
    // Each slot starts as a String and is replaced by the resolved Class, Field or Method.
    private static final Object[] encodedStrings = new Object[5839];
    /**
     * Keeps the text that decodeString(long, long) produces for each slot, at the same index as
     * the slot in encodedStrings. An entry is written once and never cleared, and
     * decodeString(long, long) returns early whenever it is non-null, so that decode runs at most
     * once per slot. initEntries writes the entries for the primitive-literal slots itself.
     * resolveField and resolveMethod parse their '\b'-separated layouts from these strings, and
     * resolveClass passes them to Class.forName.
     */
    private static final String[] names = new String[5839];
    /**
     * Source text for decodeString(int, int), read at the index taken from the low 16 bits of that
     * method's first argument. An entry must be non-null and hold at least one character when it
     * is first decoded: toCharArray on null throws NullPointerException, and an empty array makes
     * chars[0] throw ArrayIndexOutOfBoundsException. The array itself is never changed, because
     * decoding works on a copied character array.
     */
    private static final String[] encodedStrings2 = new String[5839];
    /**
     * Cache for decodeString(int, int), indexed like encodedStrings2. Once an entry is set, any
     * later call whose first argument maps to the same index returns it without looking at the
     * second argument, so the key matters only on the first call for that index. Values are
     * interned, so equal texts share one String instance.
     */
    private static final String[] decodedStrings = new String[5839];

    // Decodes the entry selected by the given keys into names (once) and returns its index.
    private static int decodeString(long data, long array) {
        // Folds the second key into the first: array lands unchanged in the low bits and, shifted
        // left by 48, in the top 16 bits that hold most of the slot number, so one data value can
        // reach different slots under different array values. With array = 0, as in every call
        // resolveClass receives from resolveField and resolveMethod, data passes through
        // untouched. A negative array between -65536 and -1 has every bit from 16 upward set, so
        // the XOR inverts all of those bits of data.
        data ^= (array << 48) | array;
        // Takes the top 18 bits as the slot number, giving a range of 0 to 262143 while the tables
        // hold 5839 entries; keys must produce an index below 5839, or the array reads below throw
        // ArrayIndexOutOfBoundsException. Example: data = 5L << 46 with array = 0 yields index 5.
        int index = (int)(data >>> 46);

        // A slot whose text is already in names needs no work, so its number comes back at once.
        // The source string in encodedStrings is never altered, so decoding it again would give
        // the same text; this check only saves that repeated work and the allocation of a new
        // String.
        if (names[index] != null)
            return index;

        Object string = encodedStrings[index];
        // Only a String slot can be decoded. A slot already replaced by a Class, Field or Method,
        // or a slot never filled and still null, returns its number untouched; resolveClass then
        // returns null for a null slot, and resolveField and resolveMethod return the null from
        // their final cast.
        if (!(string instanceof String))
            return index;

        // Bits 42 through 47 select one of 64 offsets from the switch below. These six bits
        // overlap the two lowest bits of the slot number, so neighbouring slots can select
        // different offsets. Continuing the example data = 5L << 46: (data >>> 42) & 0x3f is 80 &
        // 63 = 16, and case 16 yields 15.
        int key_offset = switch ((int)((data >>> 42) & 0x3f)) {
            // Every value in this switch lies between 0 and 63, so after it is subtracted from a
            // 7-bit group in 0..127 the result is at least -63, and one addition of 128 always
            // brings it back into 0..127.
            case 0 -> 3;
            case 1 -> 16;
            case 2 -> 37;
            case 3 -> 38;
            case 4 -> 10;
            case 5 -> 52;
            case 6 -> 46;
            case 7 -> 23;
            case 8 -> 13;
            case 9 -> 42;
            case 10 -> 44;
            case 11 -> 22;
            case 12 -> 35;
            case 13 -> 1;
            // An offset of 0 leaves every 7-bit group as it is, so under this selector a group of
            // 0 becomes a key value of 0 and stops the XOR loop at that character; under any other
            // offset a key value is 0 only where the group equals the offset.
            case 14 -> 0;
            case 15 -> 49;
            case 16 -> 15;
            case 17 -> 5;
            // Worked numbers for a large offset: a 7-bit group of 0 gives 0 - 62 = -62, which the
            // wrap below turns into 66, while a group of 100 gives 38 with no wrap.
            case 18 -> 62;
            case 19 -> 57;
            case 20 -> 12;
            case 21 -> 31;
            case 22 -> 2;
            case 23 -> 53;
            case 24 -> 17;
            case 25 -> 21;
            case 26 -> 7;
            case 27 -> 59;
            case 28 -> 36;
            case 29 -> 55;
            case 30 -> 30;
            // Selector 31 gives offset 14, so any 7-bit group equal to 14 turns into a zero key
            // value and ends decoding at the character it would have keyed.
            case 31 -> 14;
            case 32 -> 9;
            case 33 -> 60;
            case 34 -> 40;
            case 35 -> 33;
            case 36 -> 43;
            case 37 -> 4;
            case 38 -> 63;
            case 39 -> 47;
            case 40 -> 26;
            case 41 -> 11;
            case 42 -> 27;
            case 43 -> 28;
            case 44 -> 48;
            case 45 -> 20;
            case 46 -> 56;
            case 47 -> 41;
            case 48 -> 51;
            case 49 -> 39;
            case 50 -> 18;
            case 51 -> 32;
            case 52 -> 50;
            case 53 -> 34;
            case 54 -> 24;
            case 55 -> 8;
            case 56 -> 25;
            case 57 -> 6;
            case 58 -> 61;
            case 59 -> 45;
            case 60 -> 29;
            case 61 -> 19;
            case 62 -> 54;
            // Reached only by selector 63, because the selector is masked to six bits and cases 0
            // through 62 are listed above.
            default -> 58;
        };

        // Builds six key values from the 42 low bits, seven bits each, so the long splits into key
        // bits 0 to 41, selector bits 42 to 47 and slot bits 46 to 63.
        int[] key = new int[6];
        for (int i = 0; i < 6; i++) {
            // The first key value takes bits 35 to 41 and the last takes bits 0 to 6, so the
            // highest group keys the first character. In the running example all 42 low bits are
            // zero and the offset is 15, so each group gives 0 - 15 = -15.
            int b = (int)((data >>> (7 * (5 - i))) & 0x7f) - key_offset;
            // Adding 128 wraps a negative difference into 0..127, the same as taking it modulo
            // 128; the running example's -15 becomes 113, so all six key values there are 113.
            if (b < 0)
                b += 128;
            key[i] = b;
        }

        // Decodes a copy of the slot's characters, so the String stored in encodedStrings keeps
        // its original text and stays in the slot until a resolve method replaces it.
        char[] charArray = ((String)string).toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            // The key repeats every six characters, so the character at position 6 uses key[0]
            // again and the one at position 7 uses key[1].
            int keyByte = key[i % key.length];
            // A zero key value ends decoding: this character and all later ones keep their source
            // values. If key[0] is 0, the text comes out exactly as stored.
            if (keyByte == 0)
                break;
            // Key values are below 128, so only the low seven bits of each character change;
            // higher bits, including those of characters above 127, pass through.
            charArray[i] ^= keyByte;
        }

        // Records the decoded text for this slot; later calls stop at the names check at the top,
        // and the resolve methods read the text from here rather than from the slot.
        names[index] = new String(charArray);
        // Returns the slot number, not the text, so each caller reads names[index] for the text
        // and encodedStrings[index] to see whether the slot is still text or has already been
        // resolved.
        return index;
    }

    // Fills the lookup table with decoded strings; slots holding a primitive class literal
    // also get their decoded name in the names table.
    private static void initEntries() {
        // Both arguments are int literals, so the compiler binds this call to decodeString(int,
        // int), the more specific of the two overloads, and the slot receives the String it
        // returns rather than an index. That method picks its source entry from the low 16 bits of
        // the first argument XOR 0xFFFFE9C3: -5693 is 0xFFFFE9C3 itself, so the XOR gives 0 and
        // source entry 0 fills slot 0.
        encodedStrings[0] = decodeString(-5693, 26106);
        // -5694 is 0xFFFFE9C2, which XORs to 1, so slot 1 is filled from source entry 1; in the
        // calls traced here the first argument XORs back to the number of the slot on the left.
        encodedStrings[1] = decodeString(-5694, 16042);
        // This slot takes the class literal boolean.class instead of text, because Class.forName
        // cannot load a primitive type by name. resolveClass sees that the slot is not a String
        // and returns it through its cast, so a type id that leads here resolves to the boolean
        // type.
        encodedStrings[2] = boolean.class;
          // The name for slot 2 goes straight into names, unlike the text slots, whose names entry
          // waits for decodeString(long, long). No resolve method reads this entry, since they act
          // on names only while the slot is still a String.
          names[2] = decodeString(-5695, 5223);
        // -5696 is 0xFFFFE9C0 and XORs to 3, completing the first group of four slots.
        encodedStrings[3] = decodeString(-5696, -7412);
        // -5689 is 0xFFFFE9C7, which XORs to 4; because XOR flips bits instead of adding, the
        // first arguments count down within each group of four and jump up by 7 between groups:
        // -5693 to -5696 fill 0 to 3, then -5689 to -5692 fill 4 to 7.
        encodedStrings[4] = decodeString(-5689, 23140);
        encodedStrings[5] = decodeString(-5690, -15389);
        // void.class sits in slot 6 for the same reason as boolean.class; a method whose return
        // type id leads here is matched by findDeclaredMethod, which compares getReturnType
        // against this exact Class object.
        encodedStrings[6] = void.class;
          // Like names[2], this supplies the type's name in names while the slot keeps the
          // literal; -5691 is 0xFFFFE9C5, which XORs to 6.
          names[6] = decodeString(-5691, -8152);
        // long.class fills slot 7; -5692 on the next line is 0xFFFFE9C4, which XORs to 7, the same
        // slot number.
        encodedStrings[7] = long.class;
          names[7] = decodeString(-5692, 15233);
        encodedStrings[8] = decodeString(-5685, 11192);
        encodedStrings[9] = decodeString(-5686, 12189);
        // Worked key split for this call: the second argument 859 is 0x035B, so decodeString(int,
        // int) starts from a low byte of 91 and a high byte of 3, each then reduced by the offset
        // chosen from the source text's first character.
        encodedStrings[10] = decodeString(-5687, 859);
        encodedStrings[11] = decodeString(-5688, -28531);
        encodedStrings[12] = decodeString(-5681, 24603);
        encodedStrings[13] = decodeString(-5682, -18182);
        encodedStrings[14] = decodeString(-5683, -27775);
        // int.class takes slot 15; the next line's -5684 is 0xFFFFE9CC, and 0xCC XOR 0xC3 is 0x0F,
        // so names[15] belongs to the same slot.
        encodedStrings[15] = int.class;
          names[15] = decodeString(-5684, -24373);
        encodedStrings[16] = decodeString(-5677, 7783);
        encodedStrings[17] = decodeString(-5678, -28945);
        encodedStrings[18] = decodeString(-5679, -12600);
        encodedStrings[19] = decodeString(-5680, 28153);
        encodedStrings[20] = decodeString(-5673, 13453);
        encodedStrings[21] = decodeString(-5674, 5678);
        encodedStrings[22] = decodeString(-5675, -12998);
        encodedStrings[23] = decodeString(-5676, 10256);
        encodedStrings[24] = decodeString(-5669, 17708);
        encodedStrings[25] = decodeString(-5670, 2666);
        encodedStrings[26] = decodeString(-5671, 11163);
        encodedStrings[27] = decodeString(-5672, 29983);
        encodedStrings[28] = decodeString(-5665, 3488);
        encodedStrings[29] = decodeString(-5666, 16479);
        encodedStrings[30] = decodeString(-5667, -14329);
        // A negative second argument keys the same way after masking: -11297 & 65535 is 54239, or
        // 0xD3DF, giving a low byte of 223 and a high byte of 211.
        encodedStrings[31] = decodeString(-5668, -11297);
        encodedStrings[32] = decodeString(-5661, 5124);
        encodedStrings[33] = decodeString(-5662, 12660);
        encodedStrings[34] = decodeString(-5663, -314);
        encodedStrings[35] = decodeString(-5664, -17426);
        encodedStrings[36] = decodeString(-5657, -30965);
        encodedStrings[37] = decodeString(-5658, 510);
        encodedStrings[38] = decodeString(-5659, -16547);
        encodedStrings[39] = decodeString(-5660, -27664);
        encodedStrings[40] = decodeString(-5653, 18802);
        encodedStrings[41] = decodeString(-5654, 16443);
        encodedStrings[42] = decodeString(-5655, 26074);
        encodedStrings[43] = decodeString(-5656, 1135);
        encodedStrings[44] = decodeString(-5649, -9069);
        encodedStrings[45] = decodeString(-5650, -5707);
        encodedStrings[46] = decodeString(-5651, -1011);
        encodedStrings[47] = decodeString(-5652, 2391);
        encodedStrings[48] = decodeString(-5645, 6536);
        encodedStrings[49] = decodeString(-5646, 7274);
        encodedStrings[50] = decodeString(-5647, -29473);
        encodedStrings[51] = decodeString(-5648, 14982);
        encodedStrings[52] = decodeString(-5641, -19715);
        encodedStrings[53] = decodeString(-5642, -2727);
        encodedStrings[54] = decodeString(-5643, -21039);
        encodedStrings[55] = decodeString(-5644, -29179);
        encodedStrings[56] = decodeString(-5637, -31066);
        encodedStrings[57] = decodeString(-5638, 382);
        encodedStrings[58] = decodeString(-5639, 9740);
        encodedStrings[59] = decodeString(-5640, -13545);
        encodedStrings[60] = decodeString(-5633, -9438);
        encodedStrings[61] = decodeString(-5634, 31795);
        encodedStrings[62] = decodeString(-5635, -8595);
        encodedStrings[63] = decodeString(-5636, -27140);
        // Slot 64 starts a new block of 64: -5757 is 0xFFFFE983, and 0x83 XOR 0xC3 is 0x40, so the
        // first argument drops by 64 relative to slot 0 while the slot number rises by 64.
        encodedStrings[64] = decodeString(-5757, -1638);
        encodedStrings[65] = decodeString(-5758, 7279);
        encodedStrings[66] = decodeString(-5759, 27367);
        encodedStrings[67] = decodeString(-5760, 409);
        encodedStrings[68] = decodeString(-5753, -12582);
        encodedStrings[69] = decodeString(-5754, 1105);
        encodedStrings[70] = decodeString(-5755, 23140);
        encodedStrings[71] = decodeString(-5756, -18180);
        encodedStrings[72] = decodeString(-5749, -31041);
        encodedStrings[73] = decodeString(-5750, -17895);
        encodedStrings[74] = decodeString(-5751, 14380);
        encodedStrings[75] = decodeString(-5752, 24293);
        encodedStrings[76] = decodeString(-5745, 32601);
        encodedStrings[77] = decodeString(-5746, 18511);
        encodedStrings[78] = decodeString(-5747, -28042);
        encodedStrings[79] = decodeString(-5748, 1350);
        encodedStrings[80] = decodeString(-5741, -31116);
        encodedStrings[81] = decodeString(-5742, -18321);
        encodedStrings[82] = decodeString(-5743, 14585);
        encodedStrings[83] = decodeString(-5744, 20591);
        encodedStrings[84] = decodeString(-5737, -12255);
        encodedStrings[85] = decodeString(-5738, -4338);
        encodedStrings[86] = decodeString(-5739, 9184);
        encodedStrings[87] = decodeString(-5740, -25023);
        encodedStrings[88] = decodeString(-5733, -19090);
        encodedStrings[89] = decodeString(-5734, 21596);
        encodedStrings[90] = decodeString(-5735, -11549);
        encodedStrings[91] = decodeString(-5736, 29681);
        encodedStrings[92] = decodeString(-5729, -13373);
        encodedStrings[93] = decodeString(-5730, 13004);
        encodedStrings[94] = decodeString(-5731, 16809);
        encodedStrings[95] = decodeString(-5732, 15759);
        encodedStrings[96] = decodeString(-5725, -9619);
        encodedStrings[97] = decodeString(-5726, 23741);
        encodedStrings[98] = decodeString(-5727, -1910);
        encodedStrings[99] = decodeString(-5728, -16706);
        encodedStrings[100] = decodeString(-5721, -23734);
        encodedStrings[101] = decodeString(-5722, -3564);
        encodedStrings[102] = decodeString(-5723, 15240);
        encodedStrings[103] = decodeString(-5724, 11938);
        encodedStrings[104] = decodeString(-5717, -14975);
        encodedStrings[105] = decodeString(-5718, 6014);
        encodedStrings[106] = decodeString(-5719, 31273);
        encodedStrings[107] = decodeString(-5720, -27775);
        encodedStrings[108] = decodeString(-5713, 25663);
        encodedStrings[109] = decodeString(-5714, 26073);
        encodedStrings[110] = decodeString(-5715, -2976);
        encodedStrings[111] = decodeString(-5716, 32747);
        encodedStrings[112] = decodeString(-5709, 16399);
        encodedStrings[113] = decodeString(-5710, -10145);
        encodedStrings[114] = decodeString(-5711, 21821);
        encodedStrings[115] = decodeString(-5712, -20160);
        encodedStrings[116] = decodeString(-5705, 17176);
        encodedStrings[117] = decodeString(-5706, -24824);
        encodedStrings[118] = decodeString(-5707, 26784);
        encodedStrings[119] = decodeString(-5708, -905);
        encodedStrings[120] = decodeString(-5701, -17991);
        encodedStrings[121] = decodeString(-5702, -21958);
        encodedStrings[122] = decodeString(-5703, 15419);
        encodedStrings[123] = decodeString(-5704, -5809);
        encodedStrings[124] = decodeString(-5697, 32520);
        encodedStrings[125] = decodeString(-5698, -11656);
        encodedStrings[126] = decodeString(-5699, 19156);
        encodedStrings[127] = decodeString(-5700, 3426);
        // -5821 is 0xFFFFE943; XOR with 0xFFFFE9C3 leaves 0x80, which is 128, the slot written
        // here.
        encodedStrings[128] = decodeString(-5821, -3103);
        encodedStrings[129] = decodeString(-5822, 20964);
        encodedStrings[130] = decodeString(-5823, -3928);
        encodedStrings[131] = decodeString(-5824, -12196);
        encodedStrings[132] = decodeString(-5817, 25784);
        encodedStrings[133] = decodeString(-5818, -27453);
        encodedStrings[134] = decodeString(-5819, -9818);
        encodedStrings[135] = decodeString(-5820, -25934);
        encodedStrings[136] = decodeString(-5813, -18858);
        encodedStrings[137] = decodeString(-5814, 11125);
        encodedStrings[138] = decodeString(-5815, 6621);
        encodedStrings[139] = decodeString(-5816, 22829);
        encodedStrings[140] = decodeString(-5809, 1096);
        encodedStrings[141] = decodeString(-5810, 10961);
        encodedStrings[142] = decodeString(-5811, -7295);
        encodedStrings[143] = decodeString(-5812, 9229);
        encodedStrings[144] = decodeString(-5805, 3609);
        encodedStrings[145] = decodeString(-5806, -12115);
        encodedStrings[146] = decodeString(-5807, -12425);
        encodedStrings[147] = decodeString(-5808, 4279);
        encodedStrings[148] = decodeString(-5801, 12131);
        encodedStrings[149] = decodeString(-5802, -27323);
        encodedStrings[150] = decodeString(-5803, -28492);
        encodedStrings[151] = decodeString(-5804, 8358);
        encodedStrings[152] = decodeString(-5797, -5775);
        encodedStrings[153] = decodeString(-5798, 4240);
        encodedStrings[154] = decodeString(-5799, 20628);
        encodedStrings[155] = decodeString(-5800, 22976);
        encodedStrings[156] = decodeString(-5793, 31946);
        encodedStrings[157] = decodeString(-5794, 26502);
        encodedStrings[158] = decodeString(-5795, 27297);
        encodedStrings[159] = decodeString(-5796, 5688);
        encodedStrings[160] = decodeString(-5789, -27812);
        encodedStrings[161] = decodeString(-5790, -24825);
        encodedStrings[162] = decodeString(-5791, -27315);
        encodedStrings[163] = decodeString(-5792, -3052);
        encodedStrings[164] = decodeString(-5785, 16259);
        encodedStrings[165] = decodeString(-5786, 23491);
        encodedStrings[166] = decodeString(-5787, -22191);
        encodedStrings[167] = decodeString(-5788, 28768);
        encodedStrings[168] = decodeString(-5781, -31419);
        encodedStrings[169] = decodeString(-5782, -21126);
        encodedStrings[170] = decodeString(-5783, 18319);
        encodedStrings[171] = decodeString(-5784, -27880);
        encodedStrings[172] = decodeString(-5777, -28278);
        encodedStrings[173] = decodeString(-5778, 9286);
        encodedStrings[174] = decodeString(-5779, 15866);
        encodedStrings[175] = decodeString(-5780, 19954);
        encodedStrings[176] = decodeString(-5773, -23707);
        encodedStrings[177] = decodeString(-5774, 24812);
        encodedStrings[178] = decodeString(-5775, 1817);
        encodedStrings[179] = decodeString(-5776, -11382);
        encodedStrings[180] = decodeString(-5769, -5507);
        encodedStrings[181] = decodeString(-5770, -25750);
        encodedStrings[182] = decodeString(-5771, -4056);
        encodedStrings[183] = decodeString(-5772, 6986);
        encodedStrings[184] = decodeString(-5765, -6267);
        encodedStrings[185] = decodeString(-5766, 10745);
        encodedStrings[186] = decodeString(-5767, 22659);
        encodedStrings[187] = decodeString(-5768, 29322);
        encodedStrings[188] = decodeString(-5761, -12828);
        encodedStrings[189] = decodeString(-5762, 31083);
        encodedStrings[190] = decodeString(-5763, -16952);
        encodedStrings[191] = decodeString(-5764, -15890);
        // Same pattern one block later: -5885 is 0xFFFFE903 and XORs to 0xC0, or 192.
        encodedStrings[192] = decodeString(-5885, 19753);
        encodedStrings[193] = decodeString(-5886, 25088);
        encodedStrings[194] = decodeString(-5887, 31845);
        encodedStrings[195] = decodeString(-5888, -25016);
        encodedStrings[196] = decodeString(-5881, 11117);
        encodedStrings[197] = decodeString(-5882, -9625);
        encodedStrings[198] = decodeString(-5883, 32086);
        encodedStrings[199] = decodeString(-5884, 6476);
        encodedStrings[200] = decodeString(-5877, -13691);
        encodedStrings[201] = decodeString(-5878, 15049);
        encodedStrings[202] = decodeString(-5879, -29291);
        encodedStrings[203] = decodeString(-5880, 24653);
        encodedStrings[204] = decodeString(-5873, 32316);
        encodedStrings[205] = decodeString(-5874, -14363);
        encodedStrings[206] = decodeString(-5875, -4959);
        encodedStrings[207] = decodeString(-5876, -8863);
        encodedStrings[208] = decodeString(-5869, 19636);
        encodedStrings[209] = decodeString(-5870, 18378);
        encodedStrings[210] = decodeString(-5871, 3699);
        encodedStrings[211] = decodeString(-5872, 23150);
        encodedStrings[212] = decodeString(-5865, 9678);
        encodedStrings[213] = decodeString(-5866, 15959);
        encodedStrings[214] = decodeString(-5867, -22365);
        encodedStrings[215] = decodeString(-5868, 1593);
        encodedStrings[216] = decodeString(-5861, -24486);
        encodedStrings[217] = decodeString(-5862, -32698);
        encodedStrings[218] = decodeString(-5863, -1299);
        encodedStrings[219] = decodeString(-5864, -15329);
        encodedStrings[220] = decodeString(-5857, 4698);
        encodedStrings[221] = decodeString(-5858, -8965);
        encodedStrings[222] = decodeString(-5859, -23431);
        encodedStrings[223] = decodeString(-5860, 15251);
        encodedStrings[224] = decodeString(-5853, 14938);
        encodedStrings[225] = decodeString(-5854, 19332);
        encodedStrings[226] = decodeString(-5855, -4963);
        encodedStrings[227] = decodeString(-5856, -7619);
        encodedStrings[228] = decodeString(-5849, 25928);
        encodedStrings[229] = decodeString(-5850, -17528);
        encodedStrings[230] = decodeString(-5851, 30154);
        encodedStrings[231] = decodeString(-5852, -29946);
        encodedStrings[232] = decodeString(-5845, -32138);
        encodedStrings[233] = decodeString(-5846, 3898);
        encodedStrings[234] = decodeString(-5847, -18175);
        encodedStrings[235] = decodeString(-5848, 30100);
        encodedStrings[236] = decodeString(-5841, -3648);
        encodedStrings[237] = decodeString(-5842, -31761);
        encodedStrings[238] = decodeString(-5843, -14017);
        encodedStrings[239] = decodeString(-5844, -18098);
        encodedStrings[240] = decodeString(-5837, 9491);
        encodedStrings[241] = decodeString(-5838, 8306);
        encodedStrings[242] = decodeString(-5839, -21575);
        encodedStrings[243] = decodeString(-5840, 30815);
        encodedStrings[244] = decodeString(-5833, -7315);
        encodedStrings[245] = decodeString(-5834, 27614);
        encodedStrings[246] = decodeString(-5835, 4711);
        encodedStrings[247] = decodeString(-5836, -26988);
        encodedStrings[248] = decodeString(-5829, 27213);
        encodedStrings[249] = decodeString(-5830, 22521);
        encodedStrings[250] = decodeString(-5831, 18265);
        encodedStrings[251] = decodeString(-5832, 2659);
        encodedStrings[252] = decodeString(-5825, -15460);
        encodedStrings[253] = decodeString(-5826, 31866);
        encodedStrings[254] = decodeString(-5827, -1408);
        encodedStrings[255] = decodeString(-5828, 413);
        // Bit 8 flips here: -5949 is 0xFFFFE8C3, so the XOR is 0x100, or 256; from this point the
        // arguments run 256 below the slot-0 value.
        encodedStrings[256] = decodeString(-5949, 29178);
        encodedStrings[257] = decodeString(-5950, -25592);
        encodedStrings[258] = decodeString(-5951, -12077);
        encodedStrings[259] = decodeString(-5952, 3338);
        encodedStrings[260] = decodeString(-5945, 20026);
        encodedStrings[261] = decodeString(-5946, 19345);
        encodedStrings[262] = decodeString(-5947, 21620);
        encodedStrings[263] = decodeString(-5948, 28684);
        encodedStrings[264] = decodeString(-5941, -21730);
        encodedStrings[265] = decodeString(-5942, -13250);
        encodedStrings[266] = decodeString(-5943, -15808);
        encodedStrings[267] = decodeString(-5944, 15122);
        encodedStrings[268] = decodeString(-5937, 10387);
        encodedStrings[269] = decodeString(-5938, -31030);
        encodedStrings[270] = decodeString(-5939, 2152);
        encodedStrings[271] = decodeString(-5940, 15449);
        encodedStrings[272] = decodeString(-5933, -11839);
        encodedStrings[273] = decodeString(-5934, 7339);
        encodedStrings[274] = decodeString(-5935, 11214);
        encodedStrings[275] = decodeString(-5936, 12052);
        encodedStrings[276] = decodeString(-5929, -28152);
        encodedStrings[277] = decodeString(-5930, 26572);
        encodedStrings[278] = decodeString(-5931, 24463);
        encodedStrings[279] = decodeString(-5932, 5411);
        encodedStrings[280] = decodeString(-5925, -21303);
        encodedStrings[281] = decodeString(-5926, -23294);
        encodedStrings[282] = decodeString(-5927, -27389);
        encodedStrings[283] = decodeString(-5928, -10153);
        encodedStrings[284] = decodeString(-5921, -406);
        encodedStrings[285] = decodeString(-5922, 12748);
        encodedStrings[286] = decodeString(-5923, -25199);
        encodedStrings[287] = decodeString(-5924, 23292);
        encodedStrings[288] = decodeString(-5917, 26386);
        encodedStrings[289] = decodeString(-5918, -29668);
        encodedStrings[290] = decodeString(-5919, 23346);
        encodedStrings[291] = decodeString(-5920, 19832);
        encodedStrings[292] = decodeString(-5913, -17078);
        encodedStrings[293] = decodeString(-5914, -29376);
        encodedStrings[294] = decodeString(-5915, -19414);
        encodedStrings[295] = decodeString(-5916, 10178);
        encodedStrings[296] = decodeString(-5909, 31568);
        encodedStrings[297] = decodeString(-5910, 13793);
        encodedStrings[298] = decodeString(-5911, 18264);
        encodedStrings[299] = decodeString(-5912, -8741);
        encodedStrings[300] = decodeString(-5905, 8571);
        encodedStrings[301] = decodeString(-5906, 14937);
        encodedStrings[302] = decodeString(-5907, -29169);
        encodedStrings[303] = decodeString(-5908, 8180);
        encodedStrings[304] = decodeString(-5901, -5166);
        encodedStrings[305] = decodeString(-5902, -27155);
        encodedStrings[306] = decodeString(-5903, 1249);
        encodedStrings[307] = decodeString(-5904, -29264);
        encodedStrings[308] = decodeString(-5897, -25791);
        encodedStrings[309] = decodeString(-5898, -19478);
        encodedStrings[310] = decodeString(-5899, 29584);
        encodedStrings[311] = decodeString(-5900, 1384);
        encodedStrings[312] = decodeString(-5893, 26175);
        encodedStrings[313] = decodeString(-5894, 11643);
        encodedStrings[314] = decodeString(-5895, 13005);
        encodedStrings[315] = decodeString(-5896, -109);
        encodedStrings[316] = decodeString(-5889, -5826);
        encodedStrings[317] = decodeString(-5890, -24145);
        encodedStrings[318] = decodeString(-5891, 8172);
        encodedStrings[319] = decodeString(-5892, 30442);
        encodedStrings[320] = decodeString(-6013, -4519);
        encodedStrings[321] = decodeString(-6014, 17509);
        encodedStrings[322] = decodeString(-6015, -5222);
        encodedStrings[323] = decodeString(-6016, 2984);
        encodedStrings[324] = decodeString(-6009, -30397);
        encodedStrings[325] = decodeString(-6010, 7946);
        encodedStrings[326] = decodeString(-6011, -29076);
        encodedStrings[327] = decodeString(-6012, 17864);
        encodedStrings[328] = decodeString(-6005, -18699);
        encodedStrings[329] = decodeString(-6006, -13694);
        encodedStrings[330] = decodeString(-6007, -21833);
        encodedStrings[331] = decodeString(-6008, -464);
        encodedStrings[332] = decodeString(-6001, -31998);
        encodedStrings[333] = decodeString(-6002, -20169);
        encodedStrings[334] = decodeString(-6003, -21313);
        encodedStrings[335] = decodeString(-6004, 28270);
        encodedStrings[336] = decodeString(-5997, 9589);
        encodedStrings[337] = decodeString(-5998, 701);
        encodedStrings[338] = decodeString(-5999, -3438);
        encodedStrings[339] = decodeString(-6000, -26526);
        encodedStrings[340] = decodeString(-5993, 13901);
        encodedStrings[341] = decodeString(-5994, 32121);
        encodedStrings[342] = decodeString(-5995, 21302);
        encodedStrings[343] = decodeString(-5996, 23342);
        encodedStrings[344] = decodeString(-5989, -9409);
        encodedStrings[345] = decodeString(-5990, -16983);
        encodedStrings[346] = decodeString(-5991, 7987);
        encodedStrings[347] = decodeString(-5992, 5574);
        encodedStrings[348] = decodeString(-5985, -14477);
        encodedStrings[349] = decodeString(-5986, -14450);
        encodedStrings[350] = decodeString(-5987, -1695);
        encodedStrings[351] = decodeString(-5988, 15188);
        encodedStrings[352] = decodeString(-5981, 5309);
        encodedStrings[353] = decodeString(-5982, -8572);
        encodedStrings[354] = decodeString(-5983, 17481);
        encodedStrings[355] = decodeString(-5984, -27912);
        encodedStrings[356] = decodeString(-5977, 26843);
        encodedStrings[357] = decodeString(-5978, 18893);
        encodedStrings[358] = decodeString(-5979, 23460);
        encodedStrings[359] = decodeString(-5980, 1630);
        encodedStrings[360] = decodeString(-5973, -8164);
        encodedStrings[361] = decodeString(-5974, 1878);
        encodedStrings[362] = decodeString(-5975, 18490);
        encodedStrings[363] = decodeString(-5976, 30400);
        encodedStrings[364] = decodeString(-5969, 27090);
        encodedStrings[365] = decodeString(-5970, -25213);
        encodedStrings[366] = decodeString(-5971, 16390);
        encodedStrings[367] = decodeString(-5972, -4992);
        encodedStrings[368] = decodeString(-5965, 12814);
        encodedStrings[369] = decodeString(-5966, 24729);
        encodedStrings[370] = decodeString(-5967, 28762);
        encodedStrings[371] = decodeString(-5968, 7182);
        encodedStrings[372] = decodeString(-5961, 13458);
        encodedStrings[373] = decodeString(-5962, 27676);
        encodedStrings[374] = decodeString(-5963, -7157);
        encodedStrings[375] = decodeString(-5964, 29168);
        encodedStrings[376] = decodeString(-5957, 5993);
        encodedStrings[377] = decodeString(-5958, -16316);
        encodedStrings[378] = decodeString(-5959, 23774);
        encodedStrings[379] = decodeString(-5960, -16119);
        encodedStrings[380] = decodeString(-5953, -14564);
        encodedStrings[381] = decodeString(-5954, 29792);
        encodedStrings[382] = decodeString(-5955, -31960);
        encodedStrings[383] = decodeString(-5956, -1478);
        encodedStrings[384] = decodeString(-6077, 26970);
        encodedStrings[385] = decodeString(-6078, -29124);
        encodedStrings[386] = decodeString(-6079, -27793);
        encodedStrings[387] = decodeString(-6080, -21777);
        encodedStrings[388] = decodeString(-6073, -32370);
        encodedStrings[389] = decodeString(-6074, -17636);
        encodedStrings[390] = decodeString(-6075, -3288);
        encodedStrings[391] = decodeString(-6076, -3612);
        encodedStrings[392] = decodeString(-6069, 9186);
        encodedStrings[393] = decodeString(-6070, 13938);
        encodedStrings[394] = decodeString(-6071, -8647);
        encodedStrings[395] = decodeString(-6072, -7232);
        encodedStrings[396] = decodeString(-6065, 23343);
        encodedStrings[397] = decodeString(-6066, 18616);
        encodedStrings[398] = decodeString(-6067, -13843);
        encodedStrings[399] = decodeString(-6068, 27597);
        encodedStrings[400] = decodeString(-6061, -11666);
        encodedStrings[401] = decodeString(-6062, -981);
        encodedStrings[402] = decodeString(-6063, -8266);
        encodedStrings[403] = decodeString(-6064, 22687);
        encodedStrings[404] = decodeString(-6057, 10129);
        encodedStrings[405] = decodeString(-6058, -31031);
        encodedStrings[406] = decodeString(-6059, -29041);
        encodedStrings[407] = decodeString(-6060, -9460);
        encodedStrings[408] = decodeString(-6053, -8508);
        encodedStrings[409] = decodeString(-6054, 1516);
        encodedStrings[410] = decodeString(-6055, 28509);
        encodedStrings[411] = decodeString(-6056, 24210);
        encodedStrings[412] = decodeString(-6049, -9238);
        encodedStrings[413] = decodeString(-6050, 22267);
        encodedStrings[414] = decodeString(-6051, 26419);
        encodedStrings[415] = decodeString(-6052, -2343);
        encodedStrings[416] = decodeString(-6045, 20854);
        encodedStrings[417] = decodeString(-6046, -5198);
        encodedStrings[418] = decodeString(-6047, 26004);
        encodedStrings[419] = decodeString(-6048, -26767);
        encodedStrings[420] = decodeString(-6041, 15813);
        encodedStrings[421] = decodeString(-6042, 16524);
        encodedStrings[422] = decodeString(-6043, -15998);
        encodedStrings[423] = decodeString(-6044, -31897);
        encodedStrings[424] = decodeString(-6037, 9509);
        encodedStrings[425] = decodeString(-6038, -29685);
        encodedStrings[426] = decodeString(-6039, 7661);
        encodedStrings[427] = decodeString(-6040, -24481);
        encodedStrings[428] = decodeString(-6033, 27825);
        encodedStrings[429] = decodeString(-6034, -31645);
        encodedStrings[430] = decodeString(-6035, 28245);
        encodedStrings[431] = decodeString(-6036, -462);
        encodedStrings[432] = decodeString(-6029, -7925);
        encodedStrings[433] = decodeString(-6030, -25616);
        encodedStrings[434] = decodeString(-6031, 17382);
        encodedStrings[435] = decodeString(-6032, 20291);
        encodedStrings[436] = decodeString(-6025, -21752);
        encodedStrings[437] = decodeString(-6026, -23457);
        encodedStrings[438] = decodeString(-6027, -14487);
        encodedStrings[439] = decodeString(-6028, 27439);
        encodedStrings[440] = decodeString(-6021, 31233);
        encodedStrings[441] = decodeString(-6022, 19305);
        encodedStrings[442] = decodeString(-6023, -8734);
        encodedStrings[443] = decodeString(-6024, -16792);
        encodedStrings[444] = decodeString(-6017, 18377);
        encodedStrings[445] = decodeString(-6018, -9126);
        encodedStrings[446] = decodeString(-6019, -1182);
        encodedStrings[447] = decodeString(-6020, -25211);
        encodedStrings[448] = decodeString(-6141, -18978);
        encodedStrings[449] = decodeString(-6142, 22470);
        encodedStrings[450] = decodeString(-6143, 19905);
        encodedStrings[451] = decodeString(-6144, 14129);
        encodedStrings[452] = decodeString(-6137, -27286);
        encodedStrings[453] = decodeString(-6138, -8604);
        encodedStrings[454] = decodeString(-6139, -27290);
        encodedStrings[455] = decodeString(-6140, -19435);
        encodedStrings[456] = decodeString(-6133, 16300);
        encodedStrings[457] = decodeString(-6134, 17375);
        encodedStrings[458] = decodeString(-6135, 21445);
        encodedStrings[459] = decodeString(-6136, 914);
        encodedStrings[460] = decodeString(-6129, -23505);
        encodedStrings[461] = decodeString(-6130, 2663);
        encodedStrings[462] = decodeString(-6131, -8128);
        encodedStrings[463] = decodeString(-6132, -4374);
        encodedStrings[464] = decodeString(-6125, -32158);
        encodedStrings[465] = decodeString(-6126, 30113);
        encodedStrings[466] = decodeString(-6127, -17835);
        encodedStrings[467] = decodeString(-6128, -19203);
        encodedStrings[468] = decodeString(-6121, 330);
        encodedStrings[469] = decodeString(-6122, 31414);
        encodedStrings[470] = decodeString(-6123, -8503);
        encodedStrings[471] = decodeString(-6124, -647);
        encodedStrings[472] = decodeString(-6117, -1243);
        encodedStrings[473] = decodeString(-6118, 11860);
        encodedStrings[474] = decodeString(-6119, 26296);
        encodedStrings[475] = decodeString(-6120, 5480);
        encodedStrings[476] = decodeString(-6113, -21516);
        encodedStrings[477] = decodeString(-6114, 14821);
        encodedStrings[478] = decodeString(-6115, 22391);
        encodedStrings[479] = decodeString(-6116, 15116);
        encodedStrings[480] = decodeString(-6109, 12737);
        encodedStrings[481] = decodeString(-6110, -3082);
        encodedStrings[482] = decodeString(-6111, 2329);
        encodedStrings[483] = decodeString(-6112, 21564);
        encodedStrings[484] = decodeString(-6105, 17001);
        encodedStrings[485] = decodeString(-6106, -25093);
        encodedStrings[486] = decodeString(-6107, 4667);
        encodedStrings[487] = decodeString(-6108, -2791);
        encodedStrings[488] = decodeString(-6101, 25083);
        encodedStrings[489] = decodeString(-6102, 1469);
        encodedStrings[490] = decodeString(-6103, -29102);
        encodedStrings[491] = decodeString(-6104, -15360);
        encodedStrings[492] = decodeString(-6097, -13794);
        encodedStrings[493] = decodeString(-6098, 20374);
        encodedStrings[494] = decodeString(-6099, 22563);
        encodedStrings[495] = decodeString(-6100, 29280);
        encodedStrings[496] = decodeString(-6093, 1798);
        encodedStrings[497] = decodeString(-6094, -12993);
        encodedStrings[498] = decodeString(-6095, 25477);
        encodedStrings[499] = decodeString(-6096, -16563);
        encodedStrings[500] = decodeString(-6089, -11291);
        encodedStrings[501] = decodeString(-6090, -27721);
        encodedStrings[502] = decodeString(-6091, -3590);
        encodedStrings[503] = decodeString(-6092, -14775);
        encodedStrings[504] = decodeString(-6085, -32710);
        encodedStrings[505] = decodeString(-6086, 3501);
        encodedStrings[506] = decodeString(-6087, -6561);
        encodedStrings[507] = decodeString(-6088, -449);
        encodedStrings[508] = decodeString(-6081, -10020);
        encodedStrings[509] = decodeString(-6082, -29189);
        encodedStrings[510] = decodeString(-6083, 22775);
        encodedStrings[511] = decodeString(-6084, -18675);
        // At slot 512 the arguments rise above -5693: -5181 is 0xFFFFEBC3, and 0xEBC3 XOR 0xE9C3
        // is 0x200. A set bit in the slot number raises the argument where 0xE9C3 has a 0 in that
        // bit and lowers it where 0xE9C3 has a 1, as bit 8 did at slot 256.
        encodedStrings[512] = decodeString(-5181, 3940);
        encodedStrings[513] = decodeString(-5182, 16644);
        encodedStrings[514] = decodeString(-5183, 28499);
        encodedStrings[515] = decodeString(-5184, 13275);
        encodedStrings[516] = decodeString(-5177, 6484);
        encodedStrings[517] = decodeString(-5178, -30642);
        encodedStrings[518] = decodeString(-5179, -15281);
        encodedStrings[519] = decodeString(-5180, 1373);
        encodedStrings[520] = decodeString(-5173, -2272);
        encodedStrings[521] = decodeString(-5174, 16153);
        encodedStrings[522] = decodeString(-5175, -6071);
        encodedStrings[523] = decodeString(-5176, -7324);
        // char.class takes slot 524; -5169 on the next line is 0xFFFFEBCF, and 0xEBCF XOR 0xE9C3
        // is 0x20C, which is 524.
        encodedStrings[524] = char.class;
          names[524] = decodeString(-5169, 30504);
        encodedStrings[525] = decodeString(-5170, 17233);
        encodedStrings[526] = decodeString(-5171, 28967);
        encodedStrings[527] = decodeString(-5172, -12675);
        encodedStrings[528] = decodeString(-5165, 28999);
        encodedStrings[529] = decodeString(-5166, -25539);
        encodedStrings[530] = decodeString(-5167, -18329);
        encodedStrings[531] = decodeString(-5168, 10227);
        encodedStrings[532] = decodeString(-5161, 7492);
        encodedStrings[533] = decodeString(-5162, -1507);
        encodedStrings[534] = decodeString(-5163, 16983);
        encodedStrings[535] = decodeString(-5164, 2368);
        encodedStrings[536] = decodeString(-5157, -31986);
        encodedStrings[537] = decodeString(-5158, -16829);
        encodedStrings[538] = decodeString(-5159, -32516);
        encodedStrings[539] = decodeString(-5160, 5392);
        encodedStrings[540] = decodeString(-5153, 28368);
        encodedStrings[541] = decodeString(-5154, 18342);
        encodedStrings[542] = decodeString(-5155, 12699);
        encodedStrings[543] = decodeString(-5156, -25176);
        encodedStrings[544] = decodeString(-5149, -28160);
        encodedStrings[545] = decodeString(-5150, -21142);
        encodedStrings[546] = decodeString(-5151, 28200);
        encodedStrings[547] = decodeString(-5152, 12644);
        encodedStrings[548] = decodeString(-5145, 16106);
        encodedStrings[549] = decodeString(-5146, -10556);
        encodedStrings[550] = decodeString(-5147, -22923);
        encodedStrings[551] = decodeString(-5148, 4993);
        encodedStrings[552] = decodeString(-5141, 16378);
        encodedStrings[553] = decodeString(-5142, 289);
        encodedStrings[554] = decodeString(-5143, 26402);
        encodedStrings[555] = decodeString(-5144, 21188);
        encodedStrings[556] = decodeString(-5137, 2745);
        encodedStrings[557] = decodeString(-5138, -11553);
        encodedStrings[558] = decodeString(-5139, 5474);
        encodedStrings[559] = decodeString(-5140, -6312);
        encodedStrings[560] = decodeString(-5133, 12590);
        encodedStrings[561] = decodeString(-5134, -7882);
        encodedStrings[562] = decodeString(-5135, -59);
        encodedStrings[563] = decodeString(-5136, -5778);
        encodedStrings[564] = decodeString(-5129, -4534);
        encodedStrings[565] = decodeString(-5130, -19462);
        encodedStrings[566] = decodeString(-5131, -30409);
        encodedStrings[567] = decodeString(-5132, -21429);
        encodedStrings[568] = decodeString(-5125, -26269);
        encodedStrings[569] = decodeString(-5126, -23417);
        encodedStrings[570] = decodeString(-5127, 31082);
        encodedStrings[571] = decodeString(-5128, -16830);
        encodedStrings[572] = decodeString(-5121, -25150);
        encodedStrings[573] = decodeString(-5122, 456);
        encodedStrings[574] = decodeString(-5123, -22178);
        encodedStrings[575] = decodeString(-5124, -7442);
        encodedStrings[576] = decodeString(-5245, -11674);
        encodedStrings[577] = decodeString(-5246, 32317);
        encodedStrings[578] = decodeString(-5247, -13668);
        encodedStrings[579] = decodeString(-5248, 28983);
        encodedStrings[580] = decodeString(-5241, -25901);
        encodedStrings[581] = decodeString(-5242, 18706);
        encodedStrings[582] = decodeString(-5243, 7200);
        encodedStrings[583] = decodeString(-5244, -8205);
        encodedStrings[584] = decodeString(-5237, -23422);
        encodedStrings[585] = decodeString(-5238, -31371);
        encodedStrings[586] = decodeString(-5239, -26511);
        encodedStrings[587] = decodeString(-5240, 24413);
        encodedStrings[588] = decodeString(-5233, -29596);
        encodedStrings[589] = decodeString(-5234, -176);
        encodedStrings[590] = decodeString(-5235, -7248);
        encodedStrings[591] = decodeString(-5236, -28754);
        encodedStrings[592] = decodeString(-5229, 12708);
        encodedStrings[593] = decodeString(-5230, -11354);
        encodedStrings[594] = decodeString(-5231, 29802);
        encodedStrings[595] = decodeString(-5232, -22230);
        encodedStrings[596] = decodeString(-5225, -13699);
        encodedStrings[597] = decodeString(-5226, 10303);
        encodedStrings[598] = decodeString(-5227, 12237);
        encodedStrings[599] = decodeString(-5228, 25128);
        encodedStrings[600] = decodeString(-5221, -32671);
        encodedStrings[601] = decodeString(-5222, 31494);
        encodedStrings[602] = decodeString(-5223, 13166);
        encodedStrings[603] = decodeString(-5224, -23554);
        encodedStrings[604] = decodeString(-5217, -10463);
        encodedStrings[605] = decodeString(-5218, 30315);
        encodedStrings[606] = decodeString(-5219, -20478);
        encodedStrings[607] = decodeString(-5220, -613);
        encodedStrings[608] = decodeString(-5213, -9027);
        encodedStrings[609] = decodeString(-5214, 10624);
        encodedStrings[610] = decodeString(-5215, -17403);
        encodedStrings[611] = decodeString(-5216, -31829);
        encodedStrings[612] = decodeString(-5209, 21354);
        encodedStrings[613] = decodeString(-5210, 9693);
        encodedStrings[614] = decodeString(-5211, -17335);
        encodedStrings[615] = decodeString(-5212, 3356);
        encodedStrings[616] = decodeString(-5205, 8732);
        encodedStrings[617] = decodeString(-5206, 15214);
        encodedStrings[618] = decodeString(-5207, 32144);
        encodedStrings[619] = decodeString(-5208, -30976);
        encodedStrings[620] = decodeString(-5201, -29612);
        encodedStrings[621] = decodeString(-5202, 5521);
        encodedStrings[622] = decodeString(-5203, -30375);
        encodedStrings[623] = decodeString(-5204, -24802);
        encodedStrings[624] = decodeString(-5197, -17773);
        encodedStrings[625] = decodeString(-5198, -5806);
        encodedStrings[626] = decodeString(-5199, -10581);
        encodedStrings[627] = decodeString(-5200, -21693);
        encodedStrings[628] = decodeString(-5193, 13147);
        encodedStrings[629] = decodeString(-5194, -9858);
        encodedStrings[630] = decodeString(-5195, 20154);
        encodedStrings[631] = decodeString(-5196, 8773);
        encodedStrings[632] = decodeString(-5189, -29323);
        encodedStrings[633] = decodeString(-5190, -17025);
        encodedStrings[634] = decodeString(-5191, -28056);
        encodedStrings[635] = decodeString(-5192, 4501);
        encodedStrings[636] = decodeString(-5185, 8981);
        encodedStrings[637] = decodeString(-5186, -17847);
        encodedStrings[638] = decodeString(-5187, -31995);
        encodedStrings[639] = decodeString(-5188, -18297);
        encodedStrings[640] = decodeString(-5309, 3471);
        encodedStrings[641] = decodeString(-5310, -4436);
        encodedStrings[642] = decodeString(-5311, 8140);
        encodedStrings[643] = decodeString(-5312, 17198);
        encodedStrings[644] = decodeString(-5305, -9193);
        encodedStrings[645] = decodeString(-5306, -32630);
        encodedStrings[646] = decodeString(-5307, -26920);
        encodedStrings[647] = decodeString(-5308, 21111);
        encodedStrings[648] = decodeString(-5301, -5090);
        encodedStrings[649] = decodeString(-5302, -3218);
        encodedStrings[650] = decodeString(-5303, -26521);
        encodedStrings[651] = decodeString(-5304, -5888);
        encodedStrings[652] = decodeString(-5297, 28454);
        encodedStrings[653] = decodeString(-5298, 5289);
        encodedStrings[654] = decodeString(-5299, -3934);
        encodedStrings[655] = decodeString(-5300, 7799);
        encodedStrings[656] = decodeString(-5293, -31723);
        encodedStrings[657] = decodeString(-5294, 26717);
        encodedStrings[658] = decodeString(-5295, 2573);
        encodedStrings[659] = decodeString(-5296, 17840);
        encodedStrings[660] = decodeString(-5289, -902);
        encodedStrings[661] = decodeString(-5290, 7366);
        // The second argument -2 masks to 0xFFFE, so this entry starts from a low byte of 254 and
        // a high byte of 255 before the offset is subtracted.
        encodedStrings[662] = decodeString(-5291, -2);
        encodedStrings[663] = decodeString(-5292, 8227);
        encodedStrings[664] = decodeString(-5285, 22125);
        encodedStrings[665] = decodeString(-5286, 13109);
        encodedStrings[666] = decodeString(-5287, -28652);
        encodedStrings[667] = decodeString(-5288, 17357);
        encodedStrings[668] = decodeString(-5281, 25582);
        encodedStrings[669] = decodeString(-5282, 29543);
        encodedStrings[670] = decodeString(-5283, -6734);
        encodedStrings[671] = decodeString(-5284, 24196);
        encodedStrings[672] = decodeString(-5277, 28625);
        encodedStrings[673] = decodeString(-5278, -16241);
        encodedStrings[674] = decodeString(-5279, 20668);
        encodedStrings[675] = decodeString(-5280, -23718);
        encodedStrings[676] = decodeString(-5273, 18162);
        encodedStrings[677] = decodeString(-5274, -3183);
        encodedStrings[678] = decodeString(-5275, -23256);
        encodedStrings[679] = decodeString(-5276, 14132);
        encodedStrings[680] = decodeString(-5269, 31713);
        encodedStrings[681] = decodeString(-5270, -13795);
        encodedStrings[682] = decodeString(-5271, -8934);
        encodedStrings[683] = decodeString(-5272, 18111);
        encodedStrings[684] = decodeString(-5265, -6161);
        encodedStrings[685] = decodeString(-5266, -15458);
        encodedStrings[686] = decodeString(-5267, -29066);
        encodedStrings[687] = decodeString(-5268, -19895);
        encodedStrings[688] = decodeString(-5261, -3350);
        encodedStrings[689] = decodeString(-5262, 30925);
        encodedStrings[690] = decodeString(-5263, -14618);
        encodedStrings[691] = decodeString(-5264, 18037);
        encodedStrings[692] = decodeString(-5257, -4357);
        encodedStrings[693] = decodeString(-5258, -25297);
        encodedStrings[694] = decodeString(-5259, 28329);
        encodedStrings[695] = decodeString(-5260, 31068);
        encodedStrings[696] = decodeString(-5253, 20341);
        encodedStrings[697] = decodeString(-5254, 8647);
        encodedStrings[698] = decodeString(-5255, -13215);
        encodedStrings[699] = decodeString(-5256, -18374);
        encodedStrings[700] = decodeString(-5249, -24206);
        encodedStrings[701] = decodeString(-5250, -12473);
        encodedStrings[702] = decodeString(-5251, -2073);
        encodedStrings[703] = decodeString(-5252, 4433);
        encodedStrings[704] = decodeString(-5373, 1496);
        encodedStrings[705] = decodeString(-5374, 14909);
        encodedStrings[706] = decodeString(-5375, 22704);
        encodedStrings[707] = decodeString(-5376, 18890);
        encodedStrings[708] = decodeString(-5369, 28729);
        encodedStrings[709] = decodeString(-5370, -20957);
        encodedStrings[710] = decodeString(-5371, -2738);
        encodedStrings[711] = decodeString(-5372, 18256);
        encodedStrings[712] = decodeString(-5365, 24685);
        encodedStrings[713] = decodeString(-5366, 5225);
        encodedStrings[714] = decodeString(-5367, 21357);
        encodedStrings[715] = decodeString(-5368, 4162);
        encodedStrings[716] = decodeString(-5361, 23086);
        encodedStrings[717] = decodeString(-5362, -2416);
        encodedStrings[718] = decodeString(-5363, -20971);
        encodedStrings[719] = decodeString(-5364, -19935);
        encodedStrings[720] = decodeString(-5357, -30702);
        encodedStrings[721] = decodeString(-5358, -15463);
        encodedStrings[722] = decodeString(-5359, -315);
        encodedStrings[723] = decodeString(-5360, -12735);
        encodedStrings[724] = decodeString(-5353, -25814);
        encodedStrings[725] = decodeString(-5354, 16341);
        encodedStrings[726] = decodeString(-5355, 2982);
        encodedStrings[727] = decodeString(-5356, -11339);
        encodedStrings[728] = decodeString(-5349, 27961);
        encodedStrings[729] = decodeString(-5350, 27147);
        encodedStrings[730] = decodeString(-5351, -16166);
        encodedStrings[731] = decodeString(-5352, -9226);
        encodedStrings[732] = decodeString(-5345, 31833);
        encodedStrings[733] = decodeString(-5346, 9977);
        encodedStrings[734] = decodeString(-5347, -18588);
        encodedStrings[735] = decodeString(-5348, 887);
        encodedStrings[736] = decodeString(-5341, 1358);
        encodedStrings[737] = decodeString(-5342, 29903);
        encodedStrings[738] = decodeString(-5343, -12567);
        encodedStrings[739] = decodeString(-5344, -18021);
        encodedStrings[740] = decodeString(-5337, 6834);
        encodedStrings[741] = decodeString(-5338, 13945);
        encodedStrings[742] = decodeString(-5339, -26569);
        encodedStrings[743] = decodeString(-5340, -10431);
        encodedStrings[744] = decodeString(-5333, 31144);
        encodedStrings[745] = decodeString(-5334, -1166);
        encodedStrings[746] = decodeString(-5335, 18087);
        encodedStrings[747] = decodeString(-5336, 10346);
        encodedStrings[748] = decodeString(-5329, 18880);
        encodedStrings[749] = decodeString(-5330, 13111);
        encodedStrings[750] = decodeString(-5331, -17748);
        encodedStrings[751] = decodeString(-5332, 17096);
        encodedStrings[752] = decodeString(-5325, 31632);
        encodedStrings[753] = decodeString(-5326, 6339);
        encodedStrings[754] = decodeString(-5327, 25851);
        encodedStrings[755] = decodeString(-5328, 25164);
        encodedStrings[756] = decodeString(-5321, 19000);
        encodedStrings[757] = decodeString(-5322, 12800);
        encodedStrings[758] = decodeString(-5323, 5096);
        encodedStrings[759] = decodeString(-5324, 14936);
        encodedStrings[760] = decodeString(-5317, -23362);
        encodedStrings[761] = decodeString(-5318, 31146);
        encodedStrings[762] = decodeString(-5319, -12807);
        encodedStrings[763] = decodeString(-5320, -8073);
        encodedStrings[764] = decodeString(-5313, -9719);
        encodedStrings[765] = decodeString(-5314, -17372);
        encodedStrings[766] = decodeString(-5315, -28359);
        encodedStrings[767] = decodeString(-5316, -17353);
        encodedStrings[768] = decodeString(-5437, 24404);
        encodedStrings[769] = decodeString(-5438, -21235);
        encodedStrings[770] = decodeString(-5439, -21395);
        encodedStrings[771] = decodeString(-5440, -9173);
        encodedStrings[772] = decodeString(-5433, 3878);
        encodedStrings[773] = decodeString(-5434, 4639);
        encodedStrings[774] = decodeString(-5435, -1020);
        encodedStrings[775] = decodeString(-5436, -304);
        encodedStrings[776] = decodeString(-5429, 31173);
        encodedStrings[777] = decodeString(-5430, -4830);
        encodedStrings[778] = decodeString(-5431, 9788);
        encodedStrings[779] = decodeString(-5432, -15244);
        encodedStrings[780] = decodeString(-5425, -228);
        encodedStrings[781] = decodeString(-5426, 16194);
        encodedStrings[782] = decodeString(-5427, -25817);
        encodedStrings[783] = decodeString(-5428, -3061);
        encodedStrings[784] = decodeString(-5421, 1507);
        encodedStrings[785] = decodeString(-5422, -2204);
        encodedStrings[786] = decodeString(-5423, -11530);
        encodedStrings[787] = decodeString(-5424, 10824);
        encodedStrings[788] = decodeString(-5417, 17232);
        encodedStrings[789] = decodeString(-5418, 7014);
        encodedStrings[790] = decodeString(-5419, 22468);
        encodedStrings[791] = decodeString(-5420, 29064);
        encodedStrings[792] = decodeString(-5413, 12842);
        encodedStrings[793] = decodeString(-5414, -3442);
        encodedStrings[794] = decodeString(-5415, 22398);
        encodedStrings[795] = decodeString(-5416, -21124);
        encodedStrings[796] = decodeString(-5409, -19596);
        encodedStrings[797] = decodeString(-5410, -13466);
        encodedStrings[798] = decodeString(-5411, -29995);
        encodedStrings[799] = decodeString(-5412, 13391);
        encodedStrings[800] = decodeString(-5405, -24287);
        encodedStrings[801] = decodeString(-5406, -8728);
        encodedStrings[802] = decodeString(-5407, -22060);
        encodedStrings[803] = decodeString(-5408, 28373);
        encodedStrings[804] = decodeString(-5401, -3464);
        encodedStrings[805] = decodeString(-5402, 18169);
        encodedStrings[806] = decodeString(-5403, 3163);
        encodedStrings[807] = decodeString(-5404, 4734);
        encodedStrings[808] = decodeString(-5397, 13948);
        encodedStrings[809] = decodeString(-5398, -28329);
        encodedStrings[810] = decodeString(-5399, -6435);
        encodedStrings[811] = decodeString(-5400, 26205);
        encodedStrings[812] = decodeString(-5393, -25110);
        encodedStrings[813] = decodeString(-5394, 16463);
        encodedStrings[814] = decodeString(-5395, -3666);
        encodedStrings[815] = decodeString(-5396, 9271);
        encodedStrings[816] = decodeString(-5389, -27538);
        encodedStrings[817] = decodeString(-5390, -23775);
        encodedStrings[818] = decodeString(-5391, -3860);
        encodedStrings[819] = decodeString(-5392, -25625);
        encodedStrings[820] = decodeString(-5385, -20148);
        encodedStrings[821] = decodeString(-5386, -29777);
        encodedStrings[822] = decodeString(-5387, 7282);
        encodedStrings[823] = decodeString(-5388, -13852);
        encodedStrings[824] = decodeString(-5381, 31228);
        encodedStrings[825] = decodeString(-5382, -9289);
        encodedStrings[826] = decodeString(-5383, 3821);
        encodedStrings[827] = decodeString(-5384, -14578);
        encodedStrings[828] = decodeString(-5377, 25978);
        encodedStrings[829] = decodeString(-5378, -3811);
        encodedStrings[830] = decodeString(-5379, -32221);
        encodedStrings[831] = decodeString(-5380, 30518);
        // byte.class takes slot 832; -5501 on the next line is 0xFFFFEA83, and 0xEA83 XOR 0xE9C3
        // is 0x340, or 832.
        encodedStrings[832] = byte.class;
          names[832] = decodeString(-5501, 8657);
        encodedStrings[833] = decodeString(-5502, -23439);
        encodedStrings[834] = decodeString(-5503, -1148);
        encodedStrings[835] = decodeString(-5504, 17778);
        encodedStrings[836] = decodeString(-5497, 31793);
        encodedStrings[837] = decodeString(-5498, 18385);
        encodedStrings[838] = decodeString(-5499, 13186);
        encodedStrings[839] = decodeString(-5500, 17673);
        encodedStrings[840] = decodeString(-5493, 5738);
        encodedStrings[841] = decodeString(-5494, -2230);
        encodedStrings[842] = decodeString(-5495, -30774);
        encodedStrings[843] = decodeString(-5496, -7302);
        encodedStrings[844] = decodeString(-5489, -30198);
        encodedStrings[845] = decodeString(-5490, 31611);
        encodedStrings[846] = decodeString(-5491, 31871);
        encodedStrings[847] = decodeString(-5492, 29117);
        encodedStrings[848] = decodeString(-5485, -22155);
        encodedStrings[849] = decodeString(-5486, -24791);
        encodedStrings[850] = decodeString(-5487, 28939);
        encodedStrings[851] = decodeString(-5488, 1050);
        encodedStrings[852] = decodeString(-5481, -555);
        encodedStrings[853] = decodeString(-5482, -22722);
        encodedStrings[854] = decodeString(-5483, -29917);
        encodedStrings[855] = decodeString(-5484, 3250);
        encodedStrings[856] = decodeString(-5477, 28408);
        encodedStrings[857] = decodeString(-5478, -28696);
        encodedStrings[858] = decodeString(-5479, -19815);
        encodedStrings[859] = decodeString(-5480, -5103);
        encodedStrings[860] = decodeString(-5473, 6479);
        encodedStrings[861] = decodeString(-5474, -380);
        encodedStrings[862] = decodeString(-5475, -17176);
        encodedStrings[863] = decodeString(-5476, 22654);
        encodedStrings[864] = decodeString(-5469, -4088);
        encodedStrings[865] = decodeString(-5470, 10646);
        encodedStrings[866] = decodeString(-5471, 3575);
        encodedStrings[867] = decodeString(-5472, -25870);
        encodedStrings[868] = decodeString(-5465, 5987);
        encodedStrings[869] = decodeString(-5466, 1791);
        encodedStrings[870] = decodeString(-5467, 9536);
        encodedStrings[871] = decodeString(-5468, 21746);
        encodedStrings[872] = decodeString(-5461, 32367);
        encodedStrings[873] = decodeString(-5462, -32591);
        encodedStrings[874] = decodeString(-5463, -12229);
        encodedStrings[875] = decodeString(-5464, -12695);
        encodedStrings[876] = decodeString(-5457, -20913);
        encodedStrings[877] = decodeString(-5458, 16680);
        encodedStrings[878] = decodeString(-5459, 28562);
        encodedStrings[879] = decodeString(-5460, 30737);
        encodedStrings[880] = decodeString(-5453, -125);
        encodedStrings[881] = decodeString(-5454, -774);
        encodedStrings[882] = decodeString(-5455, 16559);
        encodedStrings[883] = decodeString(-5456, -23815);
        encodedStrings[884] = decodeString(-5449, -17106);
        encodedStrings[885] = decodeString(-5450, 24429);
        encodedStrings[886] = decodeString(-5451, -7489);
        encodedStrings[887] = decodeString(-5452, -22156);
        encodedStrings[888] = decodeString(-5445, -27267);
        encodedStrings[889] = decodeString(-5446, -9356);
        encodedStrings[890] = decodeString(-5447, -23961);
        encodedStrings[891] = decodeString(-5448, -17680);
        encodedStrings[892] = decodeString(-5441, 24625);
        encodedStrings[893] = decodeString(-5442, 14155);
        encodedStrings[894] = decodeString(-5443, 19222);
        encodedStrings[895] = decodeString(-5444, -11559);
        // Slot 896 is 0x380, bits 7, 8 and 9: 0xE9C3 has 1s in bits 7 and 8 and a 0 in bit 9, so
        // the argument moves by -128 - 256 + 512 = +128, from -5693 to -5565.
        encodedStrings[896] = decodeString(-5565, 11507);
        encodedStrings[897] = decodeString(-5566, -20284);
        encodedStrings[898] = decodeString(-5567, 29459);
        encodedStrings[899] = decodeString(-5568, -8591);
        encodedStrings[900] = decodeString(-5561, -30553);
        encodedStrings[901] = decodeString(-5562, 8221);
        encodedStrings[902] = decodeString(-5563, 27531);
        encodedStrings[903] = decodeString(-5564, 3069);
        encodedStrings[904] = decodeString(-5557, -22937);
        encodedStrings[905] = decodeString(-5558, -16184);
        encodedStrings[906] = decodeString(-5559, -23935);
        encodedStrings[907] = decodeString(-5560, -31581);
        encodedStrings[908] = decodeString(-5553, -30680);
        encodedStrings[909] = decodeString(-5554, -25214);
        encodedStrings[910] = decodeString(-5555, 17358);
        encodedStrings[911] = decodeString(-5556, 7439);
        encodedStrings[912] = decodeString(-5549, 20808);
        encodedStrings[913] = decodeString(-5550, 25299);
        encodedStrings[914] = decodeString(-5551, 13581);
        encodedStrings[915] = decodeString(-5552, 8443);
        encodedStrings[916] = decodeString(-5545, 21640);
        encodedStrings[917] = decodeString(-5546, -8928);
        encodedStrings[918] = decodeString(-5547, -6399);
        encodedStrings[919] = decodeString(-5548, 10429);
        encodedStrings[920] = decodeString(-5541, -25440);
        encodedStrings[921] = decodeString(-5542, 8662);
        encodedStrings[922] = decodeString(-5543, -7027);
        encodedStrings[923] = decodeString(-5544, -3917);
        encodedStrings[924] = decodeString(-5537, -30708);
        encodedStrings[925] = decodeString(-5538, -30570);
        encodedStrings[926] = decodeString(-5539, -17882);
        encodedStrings[927] = decodeString(-5540, 3567);
        encodedStrings[928] = decodeString(-5533, 16368);
        encodedStrings[929] = decodeString(-5534, 13890);
        encodedStrings[930] = decodeString(-5535, -19104);
        encodedStrings[931] = decodeString(-5536, 10596);
        encodedStrings[932] = decodeString(-5529, 26852);
        encodedStrings[933] = decodeString(-5530, 2958);
        encodedStrings[934] = decodeString(-5531, 25157);
        encodedStrings[935] = decodeString(-5532, -22306);
        encodedStrings[936] = decodeString(-5525, -15977);
        encodedStrings[937] = decodeString(-5526, 25714);
        encodedStrings[938] = decodeString(-5527, -15962);
        encodedStrings[939] = decodeString(-5528, -3150);
        encodedStrings[940] = decodeString(-5521, -11094);
        encodedStrings[941] = decodeString(-5522, 8847);
        encodedStrings[942] = decodeString(-5523, -8103);
        encodedStrings[943] = decodeString(-5524, 12303);
        encodedStrings[944] = decodeString(-5517, 21569);
        encodedStrings[945] = decodeString(-5518, 28003);
        encodedStrings[946] = decodeString(-5519, 5227);
        encodedStrings[947] = decodeString(-5520, 17127);
        encodedStrings[948] = decodeString(-5513, -19443);
        encodedStrings[949] = decodeString(-5514, 26266);
        encodedStrings[950] = decodeString(-5515, -13226);
        encodedStrings[951] = decodeString(-5516, -17472);
        encodedStrings[952] = decodeString(-5509, -5089);
        encodedStrings[953] = decodeString(-5510, 1117);
        encodedStrings[954] = decodeString(-5511, -7992);
        encodedStrings[955] = decodeString(-5512, 6121);
        encodedStrings[956] = decodeString(-5505, -21658);
        encodedStrings[957] = decodeString(-5506, 23392);
        encodedStrings[958] = decodeString(-5507, 3365);
        encodedStrings[959] = decodeString(-5508, -25964);
        encodedStrings[960] = decodeString(-5629, -28636);
        encodedStrings[961] = decodeString(-5630, -21142);
        encodedStrings[962] = decodeString(-5631, -27687);
        encodedStrings[963] = decodeString(-5632, 216);
        encodedStrings[964] = decodeString(-5625, -13069);
        encodedStrings[965] = decodeString(-5626, -11912);
        encodedStrings[966] = decodeString(-5627, -18040);
        encodedStrings[967] = decodeString(-5628, 6484);
        encodedStrings[968] = decodeString(-5621, -28504);
        encodedStrings[969] = decodeString(-5622, -31544);
        encodedStrings[970] = decodeString(-5623, -6865);
        encodedStrings[971] = decodeString(-5624, -15914);
        encodedStrings[972] = decodeString(-5617, 760);
        encodedStrings[973] = decodeString(-5618, 14651);
        encodedStrings[974] = decodeString(-5619, 11656);
        encodedStrings[975] = decodeString(-5620, 28580);
        encodedStrings[976] = decodeString(-5613, 27918);
        encodedStrings[977] = decodeString(-5614, -27944);
        encodedStrings[978] = decodeString(-5615, -6886);
        encodedStrings[979] = decodeString(-5616, 4570);
        encodedStrings[980] = decodeString(-5609, -6368);
        encodedStrings[981] = decodeString(-5610, -29599);
        encodedStrings[982] = decodeString(-5611, -16125);
        encodedStrings[983] = decodeString(-5612, -20748);
        encodedStrings[984] = decodeString(-5605, -25689);
        encodedStrings[985] = decodeString(-5606, -5056);
        encodedStrings[986] = decodeString(-5607, -29599);
        encodedStrings[987] = decodeString(-5608, 19490);
        encodedStrings[988] = decodeString(-5601, 22994);
        encodedStrings[989] = decodeString(-5602, -24810);
        encodedStrings[990] = decodeString(-5603, -20926);
        encodedStrings[991] = decodeString(-5604, 23994);
        encodedStrings[992] = decodeString(-5597, 961);
        encodedStrings[993] = decodeString(-5598, -31029);
        encodedStrings[994] = decodeString(-5599, -28747);
        encodedStrings[995] = decodeString(-5600, -22796);
        encodedStrings[996] = decodeString(-5593, -21254);
        encodedStrings[997] = decodeString(-5594, 6669);
        encodedStrings[998] = decodeString(-5595, 25861);
        encodedStrings[999] = decodeString(-5596, -15035);
        encodedStrings[1000] = decodeString(-5589, 32281);
        encodedStrings[1001] = decodeString(-5590, -30806);
        encodedStrings[1002] = decodeString(-5591, 12692);
        encodedStrings[1003] = decodeString(-5592, 31719);
        encodedStrings[1004] = decodeString(-5585, -4061);
        encodedStrings[1005] = decodeString(-5586, 5022);
        encodedStrings[1006] = decodeString(-5587, 18009);
        encodedStrings[1007] = decodeString(-5588, -22406);
        encodedStrings[1008] = decodeString(-5581, -5548);
        encodedStrings[1009] = decodeString(-5582, -14037);
        encodedStrings[1010] = decodeString(-5583, 18510);
        encodedStrings[1011] = decodeString(-5584, -20280);
        encodedStrings[1012] = decodeString(-5577, 17544);
        encodedStrings[1013] = decodeString(-5578, 19751);
        encodedStrings[1014] = decodeString(-5579, 2465);
        encodedStrings[1015] = decodeString(-5580, -17911);
        encodedStrings[1016] = decodeString(-5573, 6606);
        encodedStrings[1017] = decodeString(-5574, 18789);
        encodedStrings[1018] = decodeString(-5575, -4147);
        encodedStrings[1019] = decodeString(-5576, -18055);
        encodedStrings[1020] = decodeString(-5569, 16246);
        encodedStrings[1021] = decodeString(-5570, -29138);
        encodedStrings[1022] = decodeString(-5571, 23509);
        encodedStrings[1023] = decodeString(-5572, 4014);
        // Slot 1024 sets bit 10, where 0xE9C3 has a 0, so the argument goes up by 1024: -4669 is
        // 0xFFFFEDC3.
        encodedStrings[1024] = decodeString(-4669, 27776);
        encodedStrings[1025] = decodeString(-4670, 17487);
        encodedStrings[1026] = decodeString(-4671, 19407);
        encodedStrings[1027] = decodeString(-4672, -25607);
        encodedStrings[1028] = decodeString(-4665, -29750);
        encodedStrings[1029] = decodeString(-4666, -12987);
        encodedStrings[1030] = decodeString(-4667, 20619);
        encodedStrings[1031] = decodeString(-4668, -23226);
        encodedStrings[1032] = decodeString(-4661, -15426);
        encodedStrings[1033] = decodeString(-4662, 1719);
        encodedStrings[1034] = decodeString(-4663, 9108);
        encodedStrings[1035] = decodeString(-4664, 6082);
        encodedStrings[1036] = decodeString(-4657, -32049);
        encodedStrings[1037] = decodeString(-4658, 1416);
        encodedStrings[1038] = decodeString(-4659, -25247);
        encodedStrings[1039] = decodeString(-4660, -27825);
        encodedStrings[1040] = decodeString(-4653, -31599);
        encodedStrings[1041] = decodeString(-4654, -16546);
        encodedStrings[1042] = decodeString(-4655, -8471);
        encodedStrings[1043] = decodeString(-4656, -14058);
        encodedStrings[1044] = decodeString(-4649, -11013);
        encodedStrings[1045] = decodeString(-4650, 25506);
        encodedStrings[1046] = decodeString(-4651, -14125);
        encodedStrings[1047] = decodeString(-4652, -9607);
        encodedStrings[1048] = decodeString(-4645, -23676);
        encodedStrings[1049] = decodeString(-4646, -29779);
        encodedStrings[1050] = decodeString(-4647, -8793);
        encodedStrings[1051] = decodeString(-4648, 29546);
        encodedStrings[1052] = decodeString(-4641, 4348);
        encodedStrings[1053] = decodeString(-4642, -4723);
        encodedStrings[1054] = decodeString(-4643, 20274);
        encodedStrings[1055] = decodeString(-4644, -4703);
        encodedStrings[1056] = decodeString(-4637, 6529);
        encodedStrings[1057] = decodeString(-4638, 30140);
        encodedStrings[1058] = decodeString(-4639, 5879);
        encodedStrings[1059] = decodeString(-4640, -22803);
        encodedStrings[1060] = decodeString(-4633, -18372);
        encodedStrings[1061] = decodeString(-4634, 16089);
        encodedStrings[1062] = decodeString(-4635, -8810);
        encodedStrings[1063] = decodeString(-4636, -25537);
        encodedStrings[1064] = decodeString(-4629, -3919);
        encodedStrings[1065] = decodeString(-4630, -7005);
        encodedStrings[1066] = decodeString(-4631, -1144);
        encodedStrings[1067] = decodeString(-4632, -15592);
        encodedStrings[1068] = decodeString(-4625, -31479);
        encodedStrings[1069] = decodeString(-4626, 13677);
        encodedStrings[1070] = decodeString(-4627, 25202);
        encodedStrings[1071] = decodeString(-4628, 15024);
        encodedStrings[1072] = decodeString(-4621, 31028);
        encodedStrings[1073] = decodeString(-4622, 818);
        encodedStrings[1074] = decodeString(-4623, 5238);
        encodedStrings[1075] = decodeString(-4624, -13400);
        encodedStrings[1076] = decodeString(-4617, 12560);
        encodedStrings[1077] = decodeString(-4618, 22718);
        encodedStrings[1078] = decodeString(-4619, 2945);
        encodedStrings[1079] = decodeString(-4620, -30461);
        encodedStrings[1080] = decodeString(-4613, -15728);
        encodedStrings[1081] = decodeString(-4614, 22290);
        encodedStrings[1082] = decodeString(-4615, -17767);
        encodedStrings[1083] = decodeString(-4616, -2605);
        encodedStrings[1084] = decodeString(-4609, 25256);
        encodedStrings[1085] = decodeString(-4610, 18146);
        encodedStrings[1086] = decodeString(-4611, 14311);
        encodedStrings[1087] = decodeString(-4612, -29424);
        encodedStrings[1088] = decodeString(-4733, -30131);
        encodedStrings[1089] = decodeString(-4734, 15244);
        encodedStrings[1090] = decodeString(-4735, 8591);
        encodedStrings[1091] = decodeString(-4736, -17849);
        encodedStrings[1092] = decodeString(-4729, 14728);
        encodedStrings[1093] = decodeString(-4730, -25845);
        encodedStrings[1094] = decodeString(-4731, 6670);
        encodedStrings[1095] = decodeString(-4732, 15129);
        encodedStrings[1096] = decodeString(-4725, -13645);
        encodedStrings[1097] = decodeString(-4726, 14754);
        encodedStrings[1098] = decodeString(-4727, 12644);
        encodedStrings[1099] = decodeString(-4728, 13762);
        encodedStrings[1100] = decodeString(-4721, 28844);
        encodedStrings[1101] = decodeString(-4722, -23542);
        encodedStrings[1102] = decodeString(-4723, 30296);
        encodedStrings[1103] = decodeString(-4724, 30133);
        encodedStrings[1104] = decodeString(-4717, -31118);
        encodedStrings[1105] = decodeString(-4718, 9716);
        encodedStrings[1106] = decodeString(-4719, -12103);
        encodedStrings[1107] = decodeString(-4720, 13954);
        encodedStrings[1108] = decodeString(-4713, 30496);
        encodedStrings[1109] = decodeString(-4714, 23880);
        encodedStrings[1110] = decodeString(-4715, -10526);
        encodedStrings[1111] = decodeString(-4716, -14067);
        encodedStrings[1112] = decodeString(-4709, -17900);
        encodedStrings[1113] = decodeString(-4710, 8002);
        encodedStrings[1114] = decodeString(-4711, -32120);
        encodedStrings[1115] = decodeString(-4712, 11655);
        encodedStrings[1116] = decodeString(-4705, -8526);
        encodedStrings[1117] = decodeString(-4706, 28726);
        encodedStrings[1118] = decodeString(-4707, 21526);
        encodedStrings[1119] = decodeString(-4708, 28952);
        encodedStrings[1120] = decodeString(-4701, 22550);
        encodedStrings[1121] = decodeString(-4702, -580);
        encodedStrings[1122] = decodeString(-4703, 1908);
        encodedStrings[1123] = decodeString(-4704, -14454);
        encodedStrings[1124] = decodeString(-4697, 17704);
        encodedStrings[1125] = decodeString(-4698, -28261);
        encodedStrings[1126] = decodeString(-4699, -24672);
        encodedStrings[1127] = decodeString(-4700, 26696);
        encodedStrings[1128] = decodeString(-4693, 16051);
        encodedStrings[1129] = decodeString(-4694, -19133);
        encodedStrings[1130] = decodeString(-4695, 21836);
        encodedStrings[1131] = decodeString(-4696, 27533);
        encodedStrings[1132] = decodeString(-4689, -29365);
        encodedStrings[1133] = decodeString(-4690, -27562);
        encodedStrings[1134] = decodeString(-4691, 29854);
        encodedStrings[1135] = decodeString(-4692, 10331);
        encodedStrings[1136] = decodeString(-4685, -20515);
        encodedStrings[1137] = decodeString(-4686, -13486);
        encodedStrings[1138] = decodeString(-4687, -20537);
        encodedStrings[1139] = decodeString(-4688, 2678);
        encodedStrings[1140] = decodeString(-4681, -10550);
        encodedStrings[1141] = decodeString(-4682, -14791);
        encodedStrings[1142] = decodeString(-4683, 24258);
        encodedStrings[1143] = decodeString(-4684, 23373);
        encodedStrings[1144] = decodeString(-4677, 3879);
        encodedStrings[1145] = decodeString(-4678, 26334);
        encodedStrings[1146] = decodeString(-4679, 7417);
        encodedStrings[1147] = decodeString(-4680, 28366);
        encodedStrings[1148] = decodeString(-4673, -10474);
        encodedStrings[1149] = decodeString(-4674, 3731);
        encodedStrings[1150] = decodeString(-4675, 28852);
        encodedStrings[1151] = decodeString(-4676, -26465);
        encodedStrings[1152] = decodeString(-4797, 5604);
        encodedStrings[1153] = decodeString(-4798, 13800);
        encodedStrings[1154] = decodeString(-4799, 12985);
        encodedStrings[1155] = decodeString(-4800, -3511);
        encodedStrings[1156] = decodeString(-4793, -27481);
        encodedStrings[1157] = decodeString(-4794, 32603);
        encodedStrings[1158] = decodeString(-4795, 10198);
        encodedStrings[1159] = decodeString(-4796, 27592);
        encodedStrings[1160] = decodeString(-4789, 22882);
        encodedStrings[1161] = decodeString(-4790, 28336);
        encodedStrings[1162] = decodeString(-4791, 11073);
        encodedStrings[1163] = decodeString(-4792, -31979);
        encodedStrings[1164] = decodeString(-4785, -11345);
        encodedStrings[1165] = decodeString(-4786, -10627);
        encodedStrings[1166] = decodeString(-4787, -18608);
        encodedStrings[1167] = decodeString(-4788, -27905);
        encodedStrings[1168] = decodeString(-4781, -14922);
        encodedStrings[1169] = decodeString(-4782, 25794);
        encodedStrings[1170] = decodeString(-4783, -11331);
        encodedStrings[1171] = decodeString(-4784, 3527);
        encodedStrings[1172] = decodeString(-4777, -23562);
        encodedStrings[1173] = decodeString(-4778, 9655);
        encodedStrings[1174] = decodeString(-4779, -30733);
        encodedStrings[1175] = decodeString(-4780, 3970);
        encodedStrings[1176] = decodeString(-4773, 30926);
        encodedStrings[1177] = decodeString(-4774, -10108);
        encodedStrings[1178] = decodeString(-4775, 10258);
        encodedStrings[1179] = decodeString(-4776, 4494);
        encodedStrings[1180] = decodeString(-4769, 371);
        encodedStrings[1181] = decodeString(-4770, -32248);
        encodedStrings[1182] = decodeString(-4771, 29011);
        encodedStrings[1183] = decodeString(-4772, -897);
        encodedStrings[1184] = decodeString(-4765, -27603);
        encodedStrings[1185] = decodeString(-4766, -14126);
        encodedStrings[1186] = decodeString(-4767, 21138);
        encodedStrings[1187] = decodeString(-4768, 28868);
        encodedStrings[1188] = decodeString(-4761, 15593);
        encodedStrings[1189] = decodeString(-4762, -19773);
        encodedStrings[1190] = decodeString(-4763, 15434);
        encodedStrings[1191] = decodeString(-4764, 12358);
        encodedStrings[1192] = decodeString(-4757, -27132);
        encodedStrings[1193] = decodeString(-4758, -21507);
        encodedStrings[1194] = decodeString(-4759, 7486);
        encodedStrings[1195] = decodeString(-4760, -14624);
        encodedStrings[1196] = decodeString(-4753, 19705);
        encodedStrings[1197] = decodeString(-4754, -32225);
        encodedStrings[1198] = decodeString(-4755, 32227);
        encodedStrings[1199] = decodeString(-4756, 7258);
        encodedStrings[1200] = decodeString(-4749, 11663);
        encodedStrings[1201] = decodeString(-4750, -17201);
        encodedStrings[1202] = decodeString(-4751, 24860);
        encodedStrings[1203] = decodeString(-4752, 30975);
        encodedStrings[1204] = decodeString(-4745, -5807);
        encodedStrings[1205] = decodeString(-4746, -12693);
        encodedStrings[1206] = decodeString(-4747, 18619);
        encodedStrings[1207] = decodeString(-4748, -13089);
        encodedStrings[1208] = decodeString(-4741, 29105);
        encodedStrings[1209] = decodeString(-4742, 28400);
        encodedStrings[1210] = decodeString(-4743, -12931);
        encodedStrings[1211] = decodeString(-4744, 23739);
        encodedStrings[1212] = decodeString(-4737, 13837);
        encodedStrings[1213] = decodeString(-4738, -1070);
        encodedStrings[1214] = decodeString(-4739, -32367);
        encodedStrings[1215] = decodeString(-4740, -27336);
        encodedStrings[1216] = decodeString(-4861, -29233);
        encodedStrings[1217] = decodeString(-4862, 22508);
        encodedStrings[1218] = decodeString(-4863, 11119);
        encodedStrings[1219] = decodeString(-4864, 2878);
        encodedStrings[1220] = decodeString(-4857, -6963);
        encodedStrings[1221] = decodeString(-4858, 16675);
        encodedStrings[1222] = decodeString(-4859, 6667);
        encodedStrings[1223] = decodeString(-4860, 24096);
        encodedStrings[1224] = decodeString(-4853, -12294);
        encodedStrings[1225] = decodeString(-4854, -19093);
        encodedStrings[1226] = decodeString(-4855, -26578);
        encodedStrings[1227] = decodeString(-4856, 7124);
        encodedStrings[1228] = decodeString(-4849, 20863);
        encodedStrings[1229] = decodeString(-4850, -1804);
        encodedStrings[1230] = decodeString(-4851, 12616);
        encodedStrings[1231] = decodeString(-4852, -31023);
        encodedStrings[1232] = decodeString(-4845, 31403);
        encodedStrings[1233] = decodeString(-4846, -11089);
        encodedStrings[1234] = decodeString(-4847, 29335);
        // float.class takes slot 1235; the next line's -4848 is 0xFFFFED10, and 0xED10 XOR 0xE9C3
        // is 0x4D3, or 1235.
        encodedStrings[1235] = float.class;
          names[1235] = decodeString(-4848, 31706);
        encodedStrings[1236] = decodeString(-4841, 24379);
        encodedStrings[1237] = decodeString(-4842, -12969);
        encodedStrings[1238] = decodeString(-4843, 19059);
        encodedStrings[1239] = decodeString(-4844, 17200);
        encodedStrings[1240] = decodeString(-4837, 736);
        encodedStrings[1241] = decodeString(-4838, -28138);
        encodedStrings[1242] = decodeString(-4839, 10750);
        encodedStrings[1243] = decodeString(-4840, -4024);
        encodedStrings[1244] = decodeString(-4833, 3717);
        encodedStrings[1245] = decodeString(-4834, -10277);
        encodedStrings[1246] = decodeString(-4835, 10875);
        encodedStrings[1247] = decodeString(-4836, -4574);
        encodedStrings[1248] = decodeString(-4829, -23456);
        encodedStrings[1249] = decodeString(-4830, -4282);
        encodedStrings[1250] = decodeString(-4831, -32168);
        encodedStrings[1251] = decodeString(-4832, -19115);
        encodedStrings[1252] = decodeString(-4825, -2097);
        encodedStrings[1253] = decodeString(-4826, 18485);
        encodedStrings[1254] = decodeString(-4827, 29912);
        encodedStrings[1255] = decodeString(-4828, 14639);
        encodedStrings[1256] = decodeString(-4821, -27225);
        encodedStrings[1257] = decodeString(-4822, 24171);
        encodedStrings[1258] = decodeString(-4823, 4253);
        encodedStrings[1259] = decodeString(-4824, -1228);
        encodedStrings[1260] = decodeString(-4817, -8474);
        encodedStrings[1261] = decodeString(-4818, 30718);
        encodedStrings[1262] = decodeString(-4819, -4060);
        encodedStrings[1263] = decodeString(-4820, 31798);
        encodedStrings[1264] = decodeString(-4813, -4774);
        encodedStrings[1265] = decodeString(-4814, 21869);
        encodedStrings[1266] = decodeString(-4815, 11028);
        encodedStrings[1267] = decodeString(-4816, 5722);
        encodedStrings[1268] = decodeString(-4809, 17040);
        encodedStrings[1269] = decodeString(-4810, 1215);
        encodedStrings[1270] = decodeString(-4811, 160);
        encodedStrings[1271] = decodeString(-4812, 31428);
        encodedStrings[1272] = decodeString(-4805, -13315);
        encodedStrings[1273] = decodeString(-4806, 27754);
        encodedStrings[1274] = decodeString(-4807, 2893);
        encodedStrings[1275] = decodeString(-4808, 31598);
        encodedStrings[1276] = decodeString(-4801, 18562);
        encodedStrings[1277] = decodeString(-4802, -19494);
        encodedStrings[1278] = decodeString(-4803, -23540);
        encodedStrings[1279] = decodeString(-4804, -16197);
        encodedStrings[1280] = decodeString(-4925, 5172);
        encodedStrings[1281] = decodeString(-4926, -22168);
        encodedStrings[1282] = decodeString(-4927, -25917);
        encodedStrings[1283] = decodeString(-4928, -21009);
        encodedStrings[1284] = decodeString(-4921, -30611);
        encodedStrings[1285] = decodeString(-4922, 14802);
        encodedStrings[1286] = decodeString(-4923, -19474);
        encodedStrings[1287] = decodeString(-4924, -22347);
        encodedStrings[1288] = decodeString(-4917, 7154);
        encodedStrings[1289] = decodeString(-4918, 12094);
        encodedStrings[1290] = decodeString(-4919, 13696);
        encodedStrings[1291] = decodeString(-4920, -25120);
        encodedStrings[1292] = decodeString(-4913, -8949);
        encodedStrings[1293] = decodeString(-4914, -7972);
        encodedStrings[1294] = decodeString(-4915, -22859);
        encodedStrings[1295] = decodeString(-4916, -29208);
        encodedStrings[1296] = decodeString(-4909, 24999);
        encodedStrings[1297] = decodeString(-4910, -7441);
        encodedStrings[1298] = decodeString(-4911, 13309);
        encodedStrings[1299] = decodeString(-4912, -22887);
        encodedStrings[1300] = decodeString(-4905, -1733);
        encodedStrings[1301] = decodeString(-4906, 16166);
        encodedStrings[1302] = decodeString(-4907, -5838);
        encodedStrings[1303] = decodeString(-4908, 6440);
        encodedStrings[1304] = decodeString(-4901, 15741);
        encodedStrings[1305] = decodeString(-4902, 28525);
        encodedStrings[1306] = decodeString(-4903, -11236);
        encodedStrings[1307] = decodeString(-4904, -21989);
        encodedStrings[1308] = decodeString(-4897, 13894);
        encodedStrings[1309] = decodeString(-4898, 28791);
        encodedStrings[1310] = decodeString(-4899, -13969);
        encodedStrings[1311] = decodeString(-4900, -5556);
        encodedStrings[1312] = decodeString(-4893, 15924);
        encodedStrings[1313] = decodeString(-4894, -14434);
        encodedStrings[1314] = decodeString(-4895, -22930);
        encodedStrings[1315] = decodeString(-4896, -25051);
        encodedStrings[1316] = decodeString(-4889, -12550);
        encodedStrings[1317] = decodeString(-4890, -27916);
        encodedStrings[1318] = decodeString(-4891, 25579);
        encodedStrings[1319] = decodeString(-4892, 24689);
        encodedStrings[1320] = decodeString(-4885, -17839);
        encodedStrings[1321] = decodeString(-4886, -4093);
        encodedStrings[1322] = decodeString(-4887, 22079);
        encodedStrings[1323] = decodeString(-4888, -5308);
        encodedStrings[1324] = decodeString(-4881, -2156);
        encodedStrings[1325] = decodeString(-4882, 20222);
        encodedStrings[1326] = decodeString(-4883, -4747);
        encodedStrings[1327] = decodeString(-4884, -27545);
        encodedStrings[1328] = decodeString(-4877, -11839);
        encodedStrings[1329] = decodeString(-4878, 11463);
        encodedStrings[1330] = decodeString(-4879, 10649);
        encodedStrings[1331] = decodeString(-4880, 10339);
        encodedStrings[1332] = decodeString(-4873, -20541);
        encodedStrings[1333] = decodeString(-4874, -23152);
        encodedStrings[1334] = decodeString(-4875, 27490);
        encodedStrings[1335] = decodeString(-4876, 20863);
        encodedStrings[1336] = decodeString(-4869, 4408);
        encodedStrings[1337] = decodeString(-4870, -26412);
        encodedStrings[1338] = decodeString(-4871, -8560);
        encodedStrings[1339] = decodeString(-4872, 29388);
        encodedStrings[1340] = decodeString(-4865, 26767);
        encodedStrings[1341] = decodeString(-4866, 23182);
        encodedStrings[1342] = decodeString(-4867, -21809);
        encodedStrings[1343] = decodeString(-4868, -7435);
        encodedStrings[1344] = decodeString(-4989, -4745);
        encodedStrings[1345] = decodeString(-4990, -6294);
        encodedStrings[1346] = decodeString(-4991, 19778);
        encodedStrings[1347] = decodeString(-4992, 3445);
        encodedStrings[1348] = decodeString(-4985, 13364);
        encodedStrings[1349] = decodeString(-4986, -5341);
        encodedStrings[1350] = decodeString(-4987, -1510);
        encodedStrings[1351] = decodeString(-4988, -8822);
        encodedStrings[1352] = decodeString(-4981, -28154);
        encodedStrings[1353] = decodeString(-4982, -26345);
        encodedStrings[1354] = decodeString(-4983, -10285);
        encodedStrings[1355] = decodeString(-4984, -16473);
        encodedStrings[1356] = decodeString(-4977, 26467);
        encodedStrings[1357] = decodeString(-4978, 7499);
        encodedStrings[1358] = decodeString(-4979, -10080);
        encodedStrings[1359] = decodeString(-4980, 1735);
        encodedStrings[1360] = decodeString(-4973, 22206);
        encodedStrings[1361] = decodeString(-4974, 29551);
        encodedStrings[1362] = decodeString(-4975, -15862);
        encodedStrings[1363] = decodeString(-4976, -31301);
        encodedStrings[1364] = decodeString(-4969, 22331);
        encodedStrings[1365] = decodeString(-4970, 17637);
        encodedStrings[1366] = decodeString(-4971, 28502);
        encodedStrings[1367] = decodeString(-4972, 25440);
        encodedStrings[1368] = decodeString(-4965, 11101);
        encodedStrings[1369] = decodeString(-4966, 13654);
        encodedStrings[1370] = decodeString(-4967, -27243);
        encodedStrings[1371] = decodeString(-4968, -2312);
        encodedStrings[1372] = decodeString(-4961, 18530);
        encodedStrings[1373] = decodeString(-4962, 30607);
        encodedStrings[1374] = decodeString(-4963, -6152);
        encodedStrings[1375] = decodeString(-4964, -859);
        encodedStrings[1376] = decodeString(-4957, 31928);
        encodedStrings[1377] = decodeString(-4958, -13428);
        encodedStrings[1378] = decodeString(-4959, 21072);
        encodedStrings[1379] = decodeString(-4960, 10335);
        encodedStrings[1380] = decodeString(-4953, 4710);
        encodedStrings[1381] = decodeString(-4954, 9724);
        encodedStrings[1382] = decodeString(-4955, -8965);
        encodedStrings[1383] = decodeString(-4956, 10800);
        encodedStrings[1384] = decodeString(-4949, 8257);
        encodedStrings[1385] = decodeString(-4950, -23330);
        encodedStrings[1386] = decodeString(-4951, 10064);
        encodedStrings[1387] = decodeString(-4952, -26908);
        encodedStrings[1388] = decodeString(-4945, 13719);
        encodedStrings[1389] = decodeString(-4946, 26419);
        encodedStrings[1390] = decodeString(-4947, -30577);
        encodedStrings[1391] = decodeString(-4948, -2855);
        encodedStrings[1392] = decodeString(-4941, 25257);
        encodedStrings[1393] = decodeString(-4942, 26335);
        encodedStrings[1394] = decodeString(-4943, 8324);
        encodedStrings[1395] = decodeString(-4944, 9928);
        encodedStrings[1396] = decodeString(-4937, 17883);
        encodedStrings[1397] = decodeString(-4938, 12011);
        encodedStrings[1398] = decodeString(-4939, 31792);
        encodedStrings[1399] = decodeString(-4940, -9849);
        encodedStrings[1400] = decodeString(-4933, -6463);
        encodedStrings[1401] = decodeString(-4934, -30903);
        encodedStrings[1402] = decodeString(-4935, 31202);
        encodedStrings[1403] = decodeString(-4936, -7951);
        encodedStrings[1404] = decodeString(-4929, -1253);
        encodedStrings[1405] = decodeString(-4930, 7218);
        encodedStrings[1406] = decodeString(-4931, 27976);
        encodedStrings[1407] = decodeString(-4932, 19364);
        // Slot 1408 is 0x580, bits 7, 8 and 10, so the argument moves by -128 - 256 + 1024 = +640,
        // from -5693 to -5053.
        encodedStrings[1408] = decodeString(-5053, 20775);
        encodedStrings[1409] = decodeString(-5054, 3811);
        encodedStrings[1410] = decodeString(-5055, 2750);
        encodedStrings[1411] = decodeString(-5056, -19167);
        encodedStrings[1412] = decodeString(-5049, -27201);
        encodedStrings[1413] = decodeString(-5050, -21809);
        encodedStrings[1414] = decodeString(-5051, 22721);
        encodedStrings[1415] = decodeString(-5052, 13542);
        encodedStrings[1416] = decodeString(-5045, 21440);
        encodedStrings[1417] = decodeString(-5046, 10079);
        encodedStrings[1418] = decodeString(-5047, -8788);
        encodedStrings[1419] = decodeString(-5048, -20592);
        encodedStrings[1420] = decodeString(-5041, 10270);
        encodedStrings[1421] = decodeString(-5042, -10474);
        encodedStrings[1422] = decodeString(-5043, 30140);
        encodedStrings[1423] = decodeString(-5044, 598);
        encodedStrings[1424] = decodeString(-5037, 32019);
        encodedStrings[1425] = decodeString(-5038, 21369);
        encodedStrings[1426] = decodeString(-5039, -8637);
        encodedStrings[1427] = decodeString(-5040, -10768);
        encodedStrings[1428] = decodeString(-5033, 2739);
        encodedStrings[1429] = decodeString(-5034, 23301);
        encodedStrings[1430] = decodeString(-5035, 16286);
        encodedStrings[1431] = decodeString(-5036, -7788);
        encodedStrings[1432] = decodeString(-5029, -3618);
        encodedStrings[1433] = decodeString(-5030, 18706);
        encodedStrings[1434] = decodeString(-5031, -21047);
        encodedStrings[1435] = decodeString(-5032, -13088);
        encodedStrings[1436] = decodeString(-5025, 8798);
        encodedStrings[1437] = decodeString(-5026, 11982);
        encodedStrings[1438] = decodeString(-5027, 23780);
        encodedStrings[1439] = decodeString(-5028, 31252);
        encodedStrings[1440] = decodeString(-5021, 23858);
        encodedStrings[1441] = decodeString(-5022, -22992);
        encodedStrings[1442] = decodeString(-5023, 32309);
        encodedStrings[1443] = decodeString(-5024, -11468);
        encodedStrings[1444] = decodeString(-5017, 30079);
        encodedStrings[1445] = decodeString(-5018, 25057);
        encodedStrings[1446] = decodeString(-5019, -26439);
        encodedStrings[1447] = decodeString(-5020, -20150);
        encodedStrings[1448] = decodeString(-5013, 32094);
        encodedStrings[1449] = decodeString(-5014, 15653);
        encodedStrings[1450] = decodeString(-5015, -30417);
        encodedStrings[1451] = decodeString(-5016, -28270);
        encodedStrings[1452] = decodeString(-5009, -3686);
        encodedStrings[1453] = decodeString(-5010, -15616);
        encodedStrings[1454] = decodeString(-5011, 24184);
        encodedStrings[1455] = decodeString(-5012, 20966);
        encodedStrings[1456] = decodeString(-5005, -6269);
        encodedStrings[1457] = decodeString(-5006, -23497);
        encodedStrings[1458] = decodeString(-5007, -12260);
        encodedStrings[1459] = decodeString(-5008, -5800);
        encodedStrings[1460] = decodeString(-5001, 20374);
        encodedStrings[1461] = decodeString(-5002, -18419);
        encodedStrings[1462] = decodeString(-5003, 16021);
        encodedStrings[1463] = decodeString(-5004, -11271);
        encodedStrings[1464] = decodeString(-4997, -19901);
        encodedStrings[1465] = decodeString(-4998, -6811);
        encodedStrings[1466] = decodeString(-4999, 14458);
        encodedStrings[1467] = decodeString(-5000, -8745);
        encodedStrings[1468] = decodeString(-4993, -140);
        encodedStrings[1469] = decodeString(-4994, -3512);
        encodedStrings[1470] = decodeString(-4995, 9746);
        encodedStrings[1471] = decodeString(-4996, 20258);
        encodedStrings[1472] = decodeString(-5117, 9439);
        encodedStrings[1473] = decodeString(-5118, 10133);
        encodedStrings[1474] = decodeString(-5119, 32102);
        encodedStrings[1475] = decodeString(-5120, 12628);
        encodedStrings[1476] = decodeString(-5113, 9622);
        encodedStrings[1477] = decodeString(-5114, -11790);
        encodedStrings[1478] = decodeString(-5115, 52);
        encodedStrings[1479] = decodeString(-5116, -16995);
        encodedStrings[1480] = decodeString(-5109, -32572);
        encodedStrings[1481] = decodeString(-5110, 12500);
        encodedStrings[1482] = decodeString(-5111, -24062);
        encodedStrings[1483] = decodeString(-5112, -27994);
        encodedStrings[1484] = decodeString(-5105, 8701);
        encodedStrings[1485] = decodeString(-5106, 27772);
        encodedStrings[1486] = decodeString(-5107, -16607);
        encodedStrings[1487] = decodeString(-5108, -28576);
        encodedStrings[1488] = decodeString(-5101, 2744);
        encodedStrings[1489] = decodeString(-5102, 15051);
        encodedStrings[1490] = decodeString(-5103, 873);
        encodedStrings[1491] = decodeString(-5104, -19050);
        encodedStrings[1492] = decodeString(-5097, -22075);
        encodedStrings[1493] = decodeString(-5098, 7475);
        encodedStrings[1494] = decodeString(-5099, -27907);
        encodedStrings[1495] = decodeString(-5100, 13414);
        encodedStrings[1496] = decodeString(-5093, -30754);
        encodedStrings[1497] = decodeString(-5094, 8414);
        encodedStrings[1498] = decodeString(-5095, -3540);
        encodedStrings[1499] = decodeString(-5096, 13015);
        encodedStrings[1500] = decodeString(-5089, -4885);
        encodedStrings[1501] = decodeString(-5090, 28547);
        encodedStrings[1502] = decodeString(-5091, 18992);
        encodedStrings[1503] = decodeString(-5092, -14915);
        encodedStrings[1504] = decodeString(-5085, -30479);
        encodedStrings[1505] = decodeString(-5086, 23383);
        encodedStrings[1506] = decodeString(-5087, -12918);
        encodedStrings[1507] = decodeString(-5088, 28589);
        encodedStrings[1508] = decodeString(-5081, 23702);
        encodedStrings[1509] = decodeString(-5082, -18389);
        encodedStrings[1510] = decodeString(-5083, 20009);
        encodedStrings[1511] = decodeString(-5084, 13578);
        encodedStrings[1512] = decodeString(-5077, -6111);
        encodedStrings[1513] = decodeString(-5078, 5717);
        encodedStrings[1514] = decodeString(-5079, -26402);
        encodedStrings[1515] = decodeString(-5080, -22976);
        encodedStrings[1516] = decodeString(-5073, 29594);
        encodedStrings[1517] = decodeString(-5074, 8530);
        encodedStrings[1518] = decodeString(-5075, -30049);
        encodedStrings[1519] = decodeString(-5076, -17487);
        encodedStrings[1520] = decodeString(-5069, -21323);
        encodedStrings[1521] = decodeString(-5070, -16738);
        encodedStrings[1522] = decodeString(-5071, 27290);
        encodedStrings[1523] = decodeString(-5072, 4741);
        encodedStrings[1524] = decodeString(-5065, 19101);
        encodedStrings[1525] = decodeString(-5066, 24798);
        encodedStrings[1526] = decodeString(-5067, 23602);
        // A second argument of 128 gives a low byte of 128 and a high byte of 0; the high byte
        // then wraps for any offset above 0, for example 0 - 53 = -53 becomes 203.
        encodedStrings[1527] = decodeString(-5068, 128);
        encodedStrings[1528] = decodeString(-5061, 8047);
        encodedStrings[1529] = decodeString(-5062, 31839);
        encodedStrings[1530] = decodeString(-5063, -2146);
        encodedStrings[1531] = decodeString(-5064, -7337);
        encodedStrings[1532] = decodeString(-5057, -28411);
        encodedStrings[1533] = decodeString(-5058, 19293);
        encodedStrings[1534] = decodeString(-5059, -20903);
        encodedStrings[1535] = decodeString(-5060, -11245);
        // Slot 1536 is 0x600, bits 9 and 10, both 0 in 0xE9C3, so the argument rises by 1536 to
        // -4157.
        encodedStrings[1536] = decodeString(-4157, 10639);
        encodedStrings[1537] = decodeString(-4158, -29320);
        encodedStrings[1538] = decodeString(-4159, -10880);
        encodedStrings[1539] = decodeString(-4160, -24027);
        encodedStrings[1540] = decodeString(-4153, -29527);
        encodedStrings[1541] = decodeString(-4154, -3754);
        encodedStrings[1542] = decodeString(-4155, -18484);
        encodedStrings[1543] = decodeString(-4156, -29087);
        encodedStrings[1544] = decodeString(-4149, 28207);
        encodedStrings[1545] = decodeString(-4150, -2206);
        encodedStrings[1546] = decodeString(-4151, -19566);
        encodedStrings[1547] = decodeString(-4152, -13318);
        encodedStrings[1548] = decodeString(-4145, -28289);
        encodedStrings[1549] = decodeString(-4146, -8513);
        encodedStrings[1550] = decodeString(-4147, 12580);
        encodedStrings[1551] = decodeString(-4148, -29582);
        encodedStrings[1552] = decodeString(-4141, 26621);
        encodedStrings[1553] = decodeString(-4142, 11294);
        encodedStrings[1554] = decodeString(-4143, -18459);
        encodedStrings[1555] = decodeString(-4144, 3649);
        encodedStrings[1556] = decodeString(-4137, -26850);
        encodedStrings[1557] = decodeString(-4138, -3802);
        encodedStrings[1558] = decodeString(-4139, -5333);
        encodedStrings[1559] = decodeString(-4140, 17115);
        encodedStrings[1560] = decodeString(-4133, 26494);
        encodedStrings[1561] = decodeString(-4134, -3894);
        encodedStrings[1562] = decodeString(-4135, -19893);
        encodedStrings[1563] = decodeString(-4136, 30012);
        encodedStrings[1564] = decodeString(-4129, 1537);
        encodedStrings[1565] = decodeString(-4130, -2057);
        encodedStrings[1566] = decodeString(-4131, 16960);
        encodedStrings[1567] = decodeString(-4132, -10090);
        encodedStrings[1568] = decodeString(-4125, 32435);
        encodedStrings[1569] = decodeString(-4126, -28447);
        encodedStrings[1570] = decodeString(-4127, -13239);
        encodedStrings[1571] = decodeString(-4128, 8940);
        encodedStrings[1572] = decodeString(-4121, 30863);
        encodedStrings[1573] = decodeString(-4122, -29350);
        encodedStrings[1574] = decodeString(-4123, -24114);
        encodedStrings[1575] = decodeString(-4124, 5959);
        encodedStrings[1576] = decodeString(-4117, 6128);
        encodedStrings[1577] = decodeString(-4118, -21271);
        encodedStrings[1578] = decodeString(-4119, 11710);
        encodedStrings[1579] = decodeString(-4120, -19634);
        encodedStrings[1580] = decodeString(-4113, -19746);
        encodedStrings[1581] = decodeString(-4114, -20625);
        encodedStrings[1582] = decodeString(-4115, -7366);
        encodedStrings[1583] = decodeString(-4116, 4274);
        encodedStrings[1584] = decodeString(-4109, -4691);
        encodedStrings[1585] = decodeString(-4110, 32023);
        encodedStrings[1586] = decodeString(-4111, -821);
        encodedStrings[1587] = decodeString(-4112, -18890);
        encodedStrings[1588] = decodeString(-4105, 23825);
        encodedStrings[1589] = decodeString(-4106, 29256);
        encodedStrings[1590] = decodeString(-4107, 7120);
        encodedStrings[1591] = decodeString(-4108, -18933);
        encodedStrings[1592] = decodeString(-4101, 9747);
        encodedStrings[1593] = decodeString(-4102, 29809);
        encodedStrings[1594] = decodeString(-4103, 13023);
        encodedStrings[1595] = decodeString(-4104, -24023);
        encodedStrings[1596] = decodeString(-4097, -25312);
        encodedStrings[1597] = decodeString(-4098, -4602);
        encodedStrings[1598] = decodeString(-4099, -17867);
        // A small second argument such as 36 puts 36 in the low byte and 0 in the high byte, so
        // both starting keys depend mostly on the offset picked by the first character.
        encodedStrings[1599] = decodeString(-4100, 36);
        encodedStrings[1600] = decodeString(-4221, -14486);
        encodedStrings[1601] = decodeString(-4222, -15438);
        encodedStrings[1602] = decodeString(-4223, -27048);
        encodedStrings[1603] = decodeString(-4224, -8797);
        encodedStrings[1604] = decodeString(-4217, 30032);
        encodedStrings[1605] = decodeString(-4218, 5072);
        encodedStrings[1606] = decodeString(-4219, 31153);
        encodedStrings[1607] = decodeString(-4220, -12819);
        encodedStrings[1608] = decodeString(-4213, 27501);
        encodedStrings[1609] = decodeString(-4214, 7615);
        encodedStrings[1610] = decodeString(-4215, -32584);
        encodedStrings[1611] = decodeString(-4216, -30634);
        encodedStrings[1612] = decodeString(-4209, 6952);
        encodedStrings[1613] = decodeString(-4210, 9101);
        encodedStrings[1614] = decodeString(-4211, 15396);
        encodedStrings[1615] = decodeString(-4212, 25548);
        encodedStrings[1616] = decodeString(-4205, -3008);
        encodedStrings[1617] = decodeString(-4206, -23442);
        encodedStrings[1618] = decodeString(-4207, 2912);
        encodedStrings[1619] = decodeString(-4208, 14983);
        encodedStrings[1620] = decodeString(-4201, -6905);
        encodedStrings[1621] = decodeString(-4202, 24859);
        encodedStrings[1622] = decodeString(-4203, -19610);
        encodedStrings[1623] = decodeString(-4204, 28340);
        encodedStrings[1624] = decodeString(-4197, -2123);
        encodedStrings[1625] = decodeString(-4198, -21806);
        encodedStrings[1626] = decodeString(-4199, 10845);
        encodedStrings[1627] = decodeString(-4200, -22689);
        encodedStrings[1628] = decodeString(-4193, -4904);
        encodedStrings[1629] = decodeString(-4194, 16764);
        encodedStrings[1630] = decodeString(-4195, 9715);
        encodedStrings[1631] = decodeString(-4196, 15500);
        encodedStrings[1632] = decodeString(-4189, 24441);
        encodedStrings[1633] = decodeString(-4190, -25351);
        encodedStrings[1634] = decodeString(-4191, 16998);
        encodedStrings[1635] = decodeString(-4192, -9562);
        encodedStrings[1636] = decodeString(-4185, -31805);
        encodedStrings[1637] = decodeString(-4186, -26513);
        encodedStrings[1638] = decodeString(-4187, -15528);
        encodedStrings[1639] = decodeString(-4188, 1967);
        encodedStrings[1640] = decodeString(-4181, 20525);
        encodedStrings[1641] = decodeString(-4182, -19575);
        encodedStrings[1642] = decodeString(-4183, -11605);
        encodedStrings[1643] = decodeString(-4184, 20300);
        encodedStrings[1644] = decodeString(-4177, 30765);
        encodedStrings[1645] = decodeString(-4178, 24684);
        encodedStrings[1646] = decodeString(-4179, -18144);
        encodedStrings[1647] = decodeString(-4180, 3314);
        encodedStrings[1648] = decodeString(-4173, 14170);
        encodedStrings[1649] = decodeString(-4174, 16529);
        encodedStrings[1650] = decodeString(-4175, -16790);
        encodedStrings[1651] = decodeString(-4176, 21202);
        encodedStrings[1652] = decodeString(-4169, -30750);
        encodedStrings[1653] = decodeString(-4170, -6191);
        encodedStrings[1654] = decodeString(-4171, 20079);
        encodedStrings[1655] = decodeString(-4172, 9788);
        encodedStrings[1656] = decodeString(-4165, -3027);
        encodedStrings[1657] = decodeString(-4166, 25599);
        encodedStrings[1658] = decodeString(-4167, -31802);
        encodedStrings[1659] = decodeString(-4168, 7958);
        encodedStrings[1660] = decodeString(-4161, 17795);
        encodedStrings[1661] = decodeString(-4162, 24427);
        encodedStrings[1662] = decodeString(-4163, -31877);
        encodedStrings[1663] = decodeString(-4164, -7189);
        encodedStrings[1664] = decodeString(-4285, 29798);
        encodedStrings[1665] = decodeString(-4286, -31543);
        encodedStrings[1666] = decodeString(-4287, 24363);
        encodedStrings[1667] = decodeString(-4288, -22983);
        encodedStrings[1668] = decodeString(-4281, -23446);
        encodedStrings[1669] = decodeString(-4282, -28353);
        encodedStrings[1670] = decodeString(-4283, -32519);
        encodedStrings[1671] = decodeString(-4284, 21448);
        encodedStrings[1672] = decodeString(-4277, 30499);
        encodedStrings[1673] = decodeString(-4278, -30870);
        encodedStrings[1674] = decodeString(-4279, -19486);
        encodedStrings[1675] = decodeString(-4280, 920);
        encodedStrings[1676] = decodeString(-4273, 8444);
        encodedStrings[1677] = decodeString(-4274, 24157);
        encodedStrings[1678] = decodeString(-4275, -3493);
        encodedStrings[1679] = decodeString(-4276, 16031);
        encodedStrings[1680] = decodeString(-4269, -23615);
        encodedStrings[1681] = decodeString(-4270, 10162);
        encodedStrings[1682] = decodeString(-4271, -8398);
        encodedStrings[1683] = decodeString(-4272, 5425);
        encodedStrings[1684] = decodeString(-4265, 2860);
        encodedStrings[1685] = decodeString(-4266, 10497);
        encodedStrings[1686] = decodeString(-4267, -15077);
        encodedStrings[1687] = decodeString(-4268, 30580);
        encodedStrings[1688] = decodeString(-4261, 17701);
        encodedStrings[1689] = decodeString(-4262, 16452);
        encodedStrings[1690] = decodeString(-4263, 30559);
        encodedStrings[1691] = decodeString(-4264, 23656);
        encodedStrings[1692] = decodeString(-4257, -5951);
        encodedStrings[1693] = decodeString(-4258, -4112);
        encodedStrings[1694] = decodeString(-4259, -6281);
        encodedStrings[1695] = decodeString(-4260, 2979);
        encodedStrings[1696] = decodeString(-4253, 9960);
        encodedStrings[1697] = decodeString(-4254, -10374);
        encodedStrings[1698] = decodeString(-4255, 2254);
        encodedStrings[1699] = decodeString(-4256, -27494);
        encodedStrings[1700] = decodeString(-4249, -13132);
        encodedStrings[1701] = decodeString(-4250, -16936);
        encodedStrings[1702] = decodeString(-4251, -421);
        encodedStrings[1703] = decodeString(-4252, -20851);
        encodedStrings[1704] = decodeString(-4245, -9780);
        encodedStrings[1705] = decodeString(-4246, -25162);
        encodedStrings[1706] = decodeString(-4247, -11991);
        encodedStrings[1707] = decodeString(-4248, 24758);
        encodedStrings[1708] = decodeString(-4241, 18645);
        encodedStrings[1709] = decodeString(-4242, -2728);
        encodedStrings[1710] = decodeString(-4243, 10560);
        encodedStrings[1711] = decodeString(-4244, -11348);
        encodedStrings[1712] = decodeString(-4237, 31070);
        encodedStrings[1713] = decodeString(-4238, -8454);
        encodedStrings[1714] = decodeString(-4239, 30641);
        encodedStrings[1715] = decodeString(-4240, -6518);
        encodedStrings[1716] = decodeString(-4233, -13541);
        encodedStrings[1717] = decodeString(-4234, 2913);
        encodedStrings[1718] = decodeString(-4235, -13857);
        encodedStrings[1719] = decodeString(-4236, -8194);
        encodedStrings[1720] = decodeString(-4229, -31331);
        encodedStrings[1721] = decodeString(-4230, 10905);
        encodedStrings[1722] = decodeString(-4231, 26790);
        encodedStrings[1723] = decodeString(-4232, 31977);
        encodedStrings[1724] = decodeString(-4225, 9413);
        encodedStrings[1725] = decodeString(-4226, -1925);
        encodedStrings[1726] = decodeString(-4227, -19011);
        encodedStrings[1727] = decodeString(-4228, -25314);
        encodedStrings[1728] = decodeString(-4349, 5577);
        encodedStrings[1729] = decodeString(-4350, 3077);
        encodedStrings[1730] = decodeString(-4351, -29980);
        encodedStrings[1731] = decodeString(-4352, 15691);
        encodedStrings[1732] = decodeString(-4345, -16284);
        encodedStrings[1733] = decodeString(-4346, -1648);
        encodedStrings[1734] = decodeString(-4347, -25814);
        encodedStrings[1735] = decodeString(-4348, 15089);
        encodedStrings[1736] = decodeString(-4341, 8479);
        encodedStrings[1737] = decodeString(-4342, -28661);
        encodedStrings[1738] = decodeString(-4343, 27106);
        encodedStrings[1739] = decodeString(-4344, -32301);
        encodedStrings[1740] = decodeString(-4337, 14353);
        encodedStrings[1741] = decodeString(-4338, 20594);
        encodedStrings[1742] = decodeString(-4339, -31650);
        encodedStrings[1743] = decodeString(-4340, 23344);
        encodedStrings[1744] = decodeString(-4333, 2074);
        encodedStrings[1745] = decodeString(-4334, 19511);
        encodedStrings[1746] = decodeString(-4335, 8469);
        encodedStrings[1747] = decodeString(-4336, 22321);
        encodedStrings[1748] = decodeString(-4329, -28425);
        encodedStrings[1749] = decodeString(-4330, 16217);
        encodedStrings[1750] = decodeString(-4331, 10525);
        encodedStrings[1751] = decodeString(-4332, -12643);
        encodedStrings[1752] = decodeString(-4325, 17665);
        encodedStrings[1753] = decodeString(-4326, -31967);
        encodedStrings[1754] = decodeString(-4327, 25802);
        encodedStrings[1755] = decodeString(-4328, 26867);
        encodedStrings[1756] = decodeString(-4321, 1684);
        encodedStrings[1757] = decodeString(-4322, 19732);
        encodedStrings[1758] = decodeString(-4323, -21543);
        encodedStrings[1759] = decodeString(-4324, 19239);
        encodedStrings[1760] = decodeString(-4317, -8255);
        encodedStrings[1761] = decodeString(-4318, -14852);
        encodedStrings[1762] = decodeString(-4319, 10786);
        encodedStrings[1763] = decodeString(-4320, -6353);
        encodedStrings[1764] = decodeString(-4313, 21454);
        encodedStrings[1765] = decodeString(-4314, -627);
        encodedStrings[1766] = decodeString(-4315, -16379);
        encodedStrings[1767] = decodeString(-4316, -5979);
        encodedStrings[1768] = decodeString(-4309, 28420);
        encodedStrings[1769] = decodeString(-4310, -24610);
        encodedStrings[1770] = decodeString(-4311, 26958);
        encodedStrings[1771] = decodeString(-4312, 26584);
        encodedStrings[1772] = decodeString(-4305, -29893);
        encodedStrings[1773] = decodeString(-4306, 10897);
        encodedStrings[1774] = decodeString(-4307, -11598);
        encodedStrings[1775] = decodeString(-4308, 16239);
        encodedStrings[1776] = decodeString(-4301, 534);
        encodedStrings[1777] = decodeString(-4302, 9574);
        encodedStrings[1778] = decodeString(-4303, -2594);
        encodedStrings[1779] = decodeString(-4304, -5084);
        encodedStrings[1780] = decodeString(-4297, 27168);
        encodedStrings[1781] = decodeString(-4298, -3958);
        encodedStrings[1782] = decodeString(-4299, 18189);
        encodedStrings[1783] = decodeString(-4300, -1363);
        encodedStrings[1784] = decodeString(-4293, -3582);
        encodedStrings[1785] = decodeString(-4294, -25609);
        encodedStrings[1786] = decodeString(-4295, 11717);
        encodedStrings[1787] = decodeString(-4296, -23282);
        encodedStrings[1788] = decodeString(-4289, 1256);
        encodedStrings[1789] = decodeString(-4290, -20944);
        encodedStrings[1790] = decodeString(-4291, 9083);
        encodedStrings[1791] = decodeString(-4292, 6219);
        encodedStrings[1792] = decodeString(-4413, -12517);
        encodedStrings[1793] = decodeString(-4414, 11028);
        encodedStrings[1794] = decodeString(-4415, -30922);
        encodedStrings[1795] = decodeString(-4416, 7598);
        encodedStrings[1796] = decodeString(-4409, -14988);
        encodedStrings[1797] = decodeString(-4410, -31741);
        // A second argument of 8 gives starting bytes of 8 and 0; the rolling update in
        // decodeString(int, int) mixes each decoded character into its key, so later characters do
        // not depend on these starting bytes alone.
        encodedStrings[1798] = decodeString(-4411, 8);
        encodedStrings[1799] = decodeString(-4412, -7447);
        encodedStrings[1800] = decodeString(-4405, 3669);
        encodedStrings[1801] = decodeString(-4406, 28277);
        encodedStrings[1802] = decodeString(-4407, -5250);
        encodedStrings[1803] = decodeString(-4408, -7751);
        encodedStrings[1804] = decodeString(-4401, 23125);
        encodedStrings[1805] = decodeString(-4402, -16227);
        encodedStrings[1806] = decodeString(-4403, 9586);
        encodedStrings[1807] = decodeString(-4404, 11638);
        encodedStrings[1808] = decodeString(-4397, 26970);
        encodedStrings[1809] = decodeString(-4398, 7729);
        encodedStrings[1810] = decodeString(-4399, -17770);
        encodedStrings[1811] = decodeString(-4400, -14675);
        encodedStrings[1812] = decodeString(-4393, -9113);
        encodedStrings[1813] = decodeString(-4394, -21892);
        encodedStrings[1814] = decodeString(-4395, 23313);
        encodedStrings[1815] = decodeString(-4396, -22370);
        encodedStrings[1816] = decodeString(-4389, 14653);
        encodedStrings[1817] = decodeString(-4390, -25980);
        encodedStrings[1818] = decodeString(-4391, -28707);
        encodedStrings[1819] = decodeString(-4392, 21015);
        encodedStrings[1820] = decodeString(-4385, 31368);
        encodedStrings[1821] = decodeString(-4386, 8307);
        encodedStrings[1822] = decodeString(-4387, -10635);
        encodedStrings[1823] = decodeString(-4388, -6254);
        encodedStrings[1824] = decodeString(-4381, -14638);
        encodedStrings[1825] = decodeString(-4382, 23391);
        encodedStrings[1826] = decodeString(-4383, 21589);
        encodedStrings[1827] = decodeString(-4384, 3631);
        encodedStrings[1828] = decodeString(-4377, 6710);
        encodedStrings[1829] = decodeString(-4378, -32655);
        encodedStrings[1830] = decodeString(-4379, -5094);
        encodedStrings[1831] = decodeString(-4380, -23964);
        encodedStrings[1832] = decodeString(-4373, 30547);
        encodedStrings[1833] = decodeString(-4374, 20397);
        encodedStrings[1834] = decodeString(-4375, 5406);
        encodedStrings[1835] = decodeString(-4376, -4348);
        encodedStrings[1836] = decodeString(-4369, 28339);
        encodedStrings[1837] = decodeString(-4370, -26878);
        encodedStrings[1838] = decodeString(-4371, 4142);
        encodedStrings[1839] = decodeString(-4372, 11644);
        encodedStrings[1840] = decodeString(-4365, -5345);
        encodedStrings[1841] = decodeString(-4366, 8986);
        encodedStrings[1842] = decodeString(-4367, -22982);
        encodedStrings[1843] = decodeString(-4368, -31435);
        encodedStrings[1844] = decodeString(-4361, -25749);
        encodedStrings[1845] = decodeString(-4362, -31033);
        encodedStrings[1846] = decodeString(-4363, 30580);
        encodedStrings[1847] = decodeString(-4364, 29795);
        encodedStrings[1848] = decodeString(-4357, 4511);
        encodedStrings[1849] = decodeString(-4358, 8758);
        encodedStrings[1850] = decodeString(-4359, 4523);
        encodedStrings[1851] = decodeString(-4360, -14043);
        encodedStrings[1852] = decodeString(-4353, 12922);
        encodedStrings[1853] = decodeString(-4354, 24104);
        encodedStrings[1854] = decodeString(-4355, -16877);
        encodedStrings[1855] = decodeString(-4356, 18481);
        encodedStrings[1856] = decodeString(-4477, -28066);
        encodedStrings[1857] = decodeString(-4478, 18267);
        encodedStrings[1858] = decodeString(-4479, 24987);
        encodedStrings[1859] = decodeString(-4480, -9652);
        encodedStrings[1860] = decodeString(-4473, -6882);
        encodedStrings[1861] = decodeString(-4474, -16629);
        encodedStrings[1862] = decodeString(-4475, -32276);
        encodedStrings[1863] = decodeString(-4476, -12466);
        encodedStrings[1864] = decodeString(-4469, 26111);
        encodedStrings[1865] = decodeString(-4470, -19828);
        encodedStrings[1866] = decodeString(-4471, 12015);
        encodedStrings[1867] = decodeString(-4472, 31912);
        encodedStrings[1868] = decodeString(-4465, -31493);
        encodedStrings[1869] = decodeString(-4466, -30985);
        encodedStrings[1870] = decodeString(-4467, -13054);
        encodedStrings[1871] = decodeString(-4468, -11312);
        encodedStrings[1872] = decodeString(-4461, 2166);
        encodedStrings[1873] = decodeString(-4462, -1614);
        encodedStrings[1874] = decodeString(-4463, -8337);
        encodedStrings[1875] = decodeString(-4464, 31109);
        encodedStrings[1876] = decodeString(-4457, -7634);
        encodedStrings[1877] = decodeString(-4458, 22787);
        encodedStrings[1878] = decodeString(-4459, -11598);
        encodedStrings[1879] = decodeString(-4460, -4282);
        encodedStrings[1880] = decodeString(-4453, -22891);
        encodedStrings[1881] = decodeString(-4454, 24121);
        encodedStrings[1882] = decodeString(-4455, -12890);
        encodedStrings[1883] = decodeString(-4456, -21058);
        encodedStrings[1884] = decodeString(-4449, 31287);
        encodedStrings[1885] = decodeString(-4450, 10500);
        encodedStrings[1886] = decodeString(-4451, 14337);
        encodedStrings[1887] = decodeString(-4452, 8226);
        encodedStrings[1888] = decodeString(-4445, -9380);
        encodedStrings[1889] = decodeString(-4446, 24695);
        encodedStrings[1890] = decodeString(-4447, 14995);
        encodedStrings[1891] = decodeString(-4448, -289);
        encodedStrings[1892] = decodeString(-4441, 20404);
        encodedStrings[1893] = decodeString(-4442, -29863);
        encodedStrings[1894] = decodeString(-4443, -31803);
        encodedStrings[1895] = decodeString(-4444, -11909);
        encodedStrings[1896] = decodeString(-4437, -4896);
        encodedStrings[1897] = decodeString(-4438, -19240);
        encodedStrings[1898] = decodeString(-4439, 3101);
        encodedStrings[1899] = decodeString(-4440, 1041);
        encodedStrings[1900] = decodeString(-4433, -5616);
        encodedStrings[1901] = decodeString(-4434, 15910);
        encodedStrings[1902] = decodeString(-4435, -28578);
        encodedStrings[1903] = decodeString(-4436, -7293);
        encodedStrings[1904] = decodeString(-4429, -2047);
        encodedStrings[1905] = decodeString(-4430, 2094);
        encodedStrings[1906] = decodeString(-4431, -8180);
        encodedStrings[1907] = decodeString(-4432, 22285);
        encodedStrings[1908] = decodeString(-4425, -21604);
        encodedStrings[1909] = decodeString(-4426, -17594);
        encodedStrings[1910] = decodeString(-4427, -24317);
        encodedStrings[1911] = decodeString(-4428, -22232);
        encodedStrings[1912] = decodeString(-4421, -343);
        encodedStrings[1913] = decodeString(-4422, -10671);
        encodedStrings[1914] = decodeString(-4423, -761);
        encodedStrings[1915] = decodeString(-4424, 27172);
        encodedStrings[1916] = decodeString(-4417, 32681);
        encodedStrings[1917] = decodeString(-4418, -5501);
        encodedStrings[1918] = decodeString(-4419, 10092);
        encodedStrings[1919] = decodeString(-4420, -11571);
        // Slot 1920 is 0x780, bits 7 to 10, so the argument moves by -128 - 256 + 512 + 1024 =
        // +1152, giving -4541.
        encodedStrings[1920] = decodeString(-4541, -19352);
        encodedStrings[1921] = decodeString(-4542, -22650);
        encodedStrings[1922] = decodeString(-4543, 29963);
        encodedStrings[1923] = decodeString(-4544, 5070);
        encodedStrings[1924] = decodeString(-4537, 6625);
        encodedStrings[1925] = decodeString(-4538, 30723);
        encodedStrings[1926] = decodeString(-4539, -20517);
        encodedStrings[1927] = decodeString(-4540, -8923);
        encodedStrings[1928] = decodeString(-4533, 18773);
        encodedStrings[1929] = decodeString(-4534, -18101);
        encodedStrings[1930] = decodeString(-4535, 29288);
        encodedStrings[1931] = decodeString(-4536, 23370);
        encodedStrings[1932] = decodeString(-4529, -26047);
        encodedStrings[1933] = decodeString(-4530, -31190);
        encodedStrings[1934] = decodeString(-4531, -16966);
        encodedStrings[1935] = decodeString(-4532, -27994);
        encodedStrings[1936] = decodeString(-4525, 25702);
        encodedStrings[1937] = decodeString(-4526, -549);
        encodedStrings[1938] = decodeString(-4527, 28696);
        encodedStrings[1939] = decodeString(-4528, -7881);
        encodedStrings[1940] = decodeString(-4521, -6347);
        encodedStrings[1941] = decodeString(-4522, 11443);
        encodedStrings[1942] = decodeString(-4523, 23387);
        encodedStrings[1943] = decodeString(-4524, -6284);
        encodedStrings[1944] = decodeString(-4517, -13721);
        encodedStrings[1945] = decodeString(-4518, 32512);
        encodedStrings[1946] = decodeString(-4519, 5172);
        encodedStrings[1947] = decodeString(-4520, 24681);
        encodedStrings[1948] = decodeString(-4513, -22477);
        encodedStrings[1949] = decodeString(-4514, -25994);
        encodedStrings[1950] = decodeString(-4515, 5910);
        encodedStrings[1951] = decodeString(-4516, -10723);
        encodedStrings[1952] = decodeString(-4509, 24873);
        encodedStrings[1953] = decodeString(-4510, -28197);
        encodedStrings[1954] = decodeString(-4511, -16706);
        encodedStrings[1955] = decodeString(-4512, -10953);
        encodedStrings[1956] = decodeString(-4505, 6217);
        encodedStrings[1957] = decodeString(-4506, -32558);
        encodedStrings[1958] = decodeString(-4507, 2783);
        encodedStrings[1959] = decodeString(-4508, -19615);
        encodedStrings[1960] = decodeString(-4501, 24210);
        encodedStrings[1961] = decodeString(-4502, 16356);
        encodedStrings[1962] = decodeString(-4503, -8239);
        encodedStrings[1963] = decodeString(-4504, -15242);
        encodedStrings[1964] = decodeString(-4497, -13555);
        encodedStrings[1965] = decodeString(-4498, 17845);
        encodedStrings[1966] = decodeString(-4499, 4389);
        encodedStrings[1967] = decodeString(-4500, 1479);
        encodedStrings[1968] = decodeString(-4493, 24341);
        encodedStrings[1969] = decodeString(-4494, -3315);
        encodedStrings[1970] = decodeString(-4495, -25632);
        encodedStrings[1971] = decodeString(-4496, 10559);
        encodedStrings[1972] = decodeString(-4489, 9236);
        encodedStrings[1973] = decodeString(-4490, 20763);
        encodedStrings[1974] = decodeString(-4491, -671);
        encodedStrings[1975] = decodeString(-4492, -25007);
        encodedStrings[1976] = decodeString(-4485, -6439);
        encodedStrings[1977] = decodeString(-4486, -1858);
        encodedStrings[1978] = decodeString(-4487, -5559);
        encodedStrings[1979] = decodeString(-4488, -13527);
        encodedStrings[1980] = decodeString(-4481, -19086);
        encodedStrings[1981] = decodeString(-4482, 20287);
        encodedStrings[1982] = decodeString(-4483, 10291);
        encodedStrings[1983] = decodeString(-4484, 22933);
        encodedStrings[1984] = decodeString(-4605, -3022);
        encodedStrings[1985] = decodeString(-4606, -30935);
        encodedStrings[1986] = decodeString(-4607, 15950);
        encodedStrings[1987] = decodeString(-4608, 9880);
        encodedStrings[1988] = decodeString(-4601, 19022);
        encodedStrings[1989] = decodeString(-4602, 18645);
        encodedStrings[1990] = decodeString(-4603, 11128);
        encodedStrings[1991] = decodeString(-4604, -27181);
        encodedStrings[1992] = decodeString(-4597, -4764);
        encodedStrings[1993] = decodeString(-4598, -5754);
        encodedStrings[1994] = decodeString(-4599, -18028);
        encodedStrings[1995] = decodeString(-4600, -16140);
        encodedStrings[1996] = decodeString(-4593, 79);
        encodedStrings[1997] = decodeString(-4594, -11759);
        encodedStrings[1998] = decodeString(-4595, 14173);
        encodedStrings[1999] = decodeString(-4596, -27609);
        encodedStrings[2000] = decodeString(-4589, 28941);
        encodedStrings[2001] = decodeString(-4590, -22228);
        encodedStrings[2002] = decodeString(-4591, -13020);
        encodedStrings[2003] = decodeString(-4592, 5723);
        encodedStrings[2004] = decodeString(-4585, -22159);
        encodedStrings[2005] = decodeString(-4586, -19142);
        encodedStrings[2006] = decodeString(-4587, 21353);
        encodedStrings[2007] = decodeString(-4588, 15028);
        encodedStrings[2008] = decodeString(-4581, 5450);
        encodedStrings[2009] = decodeString(-4582, -9102);
        encodedStrings[2010] = decodeString(-4583, -23731);
        encodedStrings[2011] = decodeString(-4584, 5570);
        encodedStrings[2012] = decodeString(-4577, -16164);
        encodedStrings[2013] = decodeString(-4578, 18571);
        encodedStrings[2014] = decodeString(-4579, 28354);
        encodedStrings[2015] = decodeString(-4580, -30425);
        encodedStrings[2016] = decodeString(-4573, 32126);
        encodedStrings[2017] = decodeString(-4574, 19498);
        encodedStrings[2018] = decodeString(-4575, -22556);
        encodedStrings[2019] = decodeString(-4576, 6889);
        encodedStrings[2020] = decodeString(-4569, -25165);
        encodedStrings[2021] = decodeString(-4570, 25516);
        encodedStrings[2022] = decodeString(-4571, -17413);
        encodedStrings[2023] = decodeString(-4572, -31820);
        encodedStrings[2024] = decodeString(-4565, -28760);
        encodedStrings[2025] = decodeString(-4566, 19026);
        encodedStrings[2026] = decodeString(-4567, 6865);
        encodedStrings[2027] = decodeString(-4568, 4804);
        encodedStrings[2028] = decodeString(-4561, -17897);
        encodedStrings[2029] = decodeString(-4562, -24826);
        encodedStrings[2030] = decodeString(-4563, 19907);
        encodedStrings[2031] = decodeString(-4564, 14131);
        encodedStrings[2032] = decodeString(-4557, 13388);
        encodedStrings[2033] = decodeString(-4558, 10006);
        encodedStrings[2034] = decodeString(-4559, 5490);
        encodedStrings[2035] = decodeString(-4560, -28808);
        encodedStrings[2036] = decodeString(-4553, 5797);
        encodedStrings[2037] = decodeString(-4554, -11996);
        encodedStrings[2038] = decodeString(-4555, 1337);
        encodedStrings[2039] = decodeString(-4556, 14632);
        encodedStrings[2040] = decodeString(-4549, 9582);
        encodedStrings[2041] = decodeString(-4550, -14742);
        encodedStrings[2042] = decodeString(-4551, 31058);
        encodedStrings[2043] = decodeString(-4552, 17048);
        encodedStrings[2044] = decodeString(-4545, 14443);
        encodedStrings[2045] = decodeString(-4546, 29055);
        encodedStrings[2046] = decodeString(-4547, 24045);
        encodedStrings[2047] = decodeString(-4548, 8495);
        // Slot 2048 sets bit 11, where 0xE9C3 has a 1, so the argument falls by 2048: -7741 is
        // 0xFFFFE1C3.
        encodedStrings[2048] = decodeString(-7741, -24518);
        encodedStrings[2049] = decodeString(-7742, 13089);
        encodedStrings[2050] = decodeString(-7743, 5281);
        encodedStrings[2051] = decodeString(-7744, -13414);
        encodedStrings[2052] = decodeString(-7737, 8639);
        encodedStrings[2053] = decodeString(-7738, -26976);
        encodedStrings[2054] = decodeString(-7739, 9298);
        encodedStrings[2055] = decodeString(-7740, -11757);
        encodedStrings[2056] = decodeString(-7733, 12632);
        encodedStrings[2057] = decodeString(-7734, 8555);
        encodedStrings[2058] = decodeString(-7735, -23764);
        encodedStrings[2059] = decodeString(-7736, -22581);
        encodedStrings[2060] = decodeString(-7729, 8827);
        encodedStrings[2061] = decodeString(-7730, 7891);
        encodedStrings[2062] = decodeString(-7731, 18224);
        encodedStrings[2063] = decodeString(-7732, 12320);
        encodedStrings[2064] = decodeString(-7725, 27551);
        encodedStrings[2065] = decodeString(-7726, 8034);
        encodedStrings[2066] = decodeString(-7727, 25974);
        encodedStrings[2067] = decodeString(-7728, -4003);
        encodedStrings[2068] = decodeString(-7721, 28316);
        encodedStrings[2069] = decodeString(-7722, 4531);
        encodedStrings[2070] = decodeString(-7723, 20852);
        encodedStrings[2071] = decodeString(-7724, 25939);
        encodedStrings[2072] = decodeString(-7717, 896);
        encodedStrings[2073] = decodeString(-7718, 21113);
        encodedStrings[2074] = decodeString(-7719, -17718);
        encodedStrings[2075] = decodeString(-7720, -19531);
        encodedStrings[2076] = decodeString(-7713, 5233);
        encodedStrings[2077] = decodeString(-7714, -29808);
        encodedStrings[2078] = decodeString(-7715, -979);
        encodedStrings[2079] = decodeString(-7716, -9623);
        encodedStrings[2080] = decodeString(-7709, 27891);
        encodedStrings[2081] = decodeString(-7710, 32402);
        encodedStrings[2082] = decodeString(-7711, -4056);
        encodedStrings[2083] = decodeString(-7712, 21154);
        encodedStrings[2084] = decodeString(-7705, -21573);
        encodedStrings[2085] = decodeString(-7706, 17161);
        encodedStrings[2086] = decodeString(-7707, -8849);
        encodedStrings[2087] = decodeString(-7708, -29700);
        encodedStrings[2088] = decodeString(-7701, -17496);
        encodedStrings[2089] = decodeString(-7702, -22569);
        encodedStrings[2090] = decodeString(-7703, -22063);
        encodedStrings[2091] = decodeString(-7704, 23031);
        encodedStrings[2092] = decodeString(-7697, 12255);
        encodedStrings[2093] = decodeString(-7698, -12164);
        encodedStrings[2094] = decodeString(-7699, -17347);
        encodedStrings[2095] = decodeString(-7700, 27723);
        encodedStrings[2096] = decodeString(-7693, -10429);
        encodedStrings[2097] = decodeString(-7694, 17519);
        encodedStrings[2098] = decodeString(-7695, -30968);
        encodedStrings[2099] = decodeString(-7696, -14611);
        encodedStrings[2100] = decodeString(-7689, 13908);
        encodedStrings[2101] = decodeString(-7690, 32419);
        encodedStrings[2102] = decodeString(-7691, 8303);
        encodedStrings[2103] = decodeString(-7692, -428);
        encodedStrings[2104] = decodeString(-7685, 4757);
        encodedStrings[2105] = decodeString(-7686, 485);
        encodedStrings[2106] = decodeString(-7687, 1560);
        encodedStrings[2107] = decodeString(-7688, 15551);
        encodedStrings[2108] = decodeString(-7681, -11725);
        encodedStrings[2109] = decodeString(-7682, 21338);
        encodedStrings[2110] = decodeString(-7683, -6840);
        encodedStrings[2111] = decodeString(-7684, 4629);
        encodedStrings[2112] = decodeString(-7805, -5025);
        encodedStrings[2113] = decodeString(-7806, -3818);
        encodedStrings[2114] = decodeString(-7807, -4328);
        encodedStrings[2115] = decodeString(-7808, -2873);
        encodedStrings[2116] = decodeString(-7801, 25704);
        encodedStrings[2117] = decodeString(-7802, -16760);
        encodedStrings[2118] = decodeString(-7803, 26775);
        encodedStrings[2119] = decodeString(-7804, -28065);
        encodedStrings[2120] = decodeString(-7797, -21965);
        encodedStrings[2121] = decodeString(-7798, 26588);
        encodedStrings[2122] = decodeString(-7799, -28245);
        encodedStrings[2123] = decodeString(-7800, 29983);
        encodedStrings[2124] = decodeString(-7793, -27893);
        encodedStrings[2125] = decodeString(-7794, 15593);
        encodedStrings[2126] = decodeString(-7795, 15880);
        encodedStrings[2127] = decodeString(-7796, 5579);
        encodedStrings[2128] = decodeString(-7789, 8342);
        encodedStrings[2129] = decodeString(-7790, 7445);
        encodedStrings[2130] = decodeString(-7791, 14427);
        encodedStrings[2131] = decodeString(-7792, 23657);
        encodedStrings[2132] = decodeString(-7785, 720);
        encodedStrings[2133] = decodeString(-7786, 8291);
        encodedStrings[2134] = decodeString(-7787, -308);
        encodedStrings[2135] = decodeString(-7788, -7897);
        encodedStrings[2136] = decodeString(-7781, -6554);
        encodedStrings[2137] = decodeString(-7782, 29607);
        encodedStrings[2138] = decodeString(-7783, -11925);
        encodedStrings[2139] = decodeString(-7784, -22439);
        encodedStrings[2140] = decodeString(-7777, 22655);
        encodedStrings[2141] = decodeString(-7778, 710);
        encodedStrings[2142] = decodeString(-7779, 19267);
        encodedStrings[2143] = decodeString(-7780, -11916);
        encodedStrings[2144] = decodeString(-7773, -31735);
        encodedStrings[2145] = decodeString(-7774, 32084);
        encodedStrings[2146] = decodeString(-7775, -10377);
        encodedStrings[2147] = decodeString(-7776, -26050);
        encodedStrings[2148] = decodeString(-7769, -11025);
        encodedStrings[2149] = decodeString(-7770, -11392);
        encodedStrings[2150] = decodeString(-7771, 19573);
        encodedStrings[2151] = decodeString(-7772, 19818);
        encodedStrings[2152] = decodeString(-7765, -17375);
        encodedStrings[2153] = decodeString(-7766, 17820);
        encodedStrings[2154] = decodeString(-7767, 1898);
        encodedStrings[2155] = decodeString(-7768, -13202);
        encodedStrings[2156] = decodeString(-7761, -31726);
        encodedStrings[2157] = decodeString(-7762, 25739);
        encodedStrings[2158] = decodeString(-7763, -17127);
        encodedStrings[2159] = decodeString(-7764, -26506);
        encodedStrings[2160] = decodeString(-7757, 2560);
        encodedStrings[2161] = decodeString(-7758, -16350);
        encodedStrings[2162] = decodeString(-7759, -4649);
        encodedStrings[2163] = decodeString(-7760, 15489);
        encodedStrings[2164] = decodeString(-7753, -16178);
        encodedStrings[2165] = decodeString(-7754, 30454);
        encodedStrings[2166] = decodeString(-7755, -3553);
        encodedStrings[2167] = decodeString(-7756, 16029);
        encodedStrings[2168] = decodeString(-7749, -4615);
        encodedStrings[2169] = decodeString(-7750, 10819);
        encodedStrings[2170] = decodeString(-7751, -9339);
        encodedStrings[2171] = decodeString(-7752, -19981);
        encodedStrings[2172] = decodeString(-7745, 24752);
        encodedStrings[2173] = decodeString(-7746, 19899);
        encodedStrings[2174] = decodeString(-7747, -31767);
        encodedStrings[2175] = decodeString(-7748, 30708);
        encodedStrings[2176] = decodeString(-7869, -3953);
        encodedStrings[2177] = decodeString(-7870, -2799);
        encodedStrings[2178] = decodeString(-7871, -15988);
        encodedStrings[2179] = decodeString(-7872, 25675);
        encodedStrings[2180] = decodeString(-7865, -32149);
        encodedStrings[2181] = decodeString(-7866, -6104);
        encodedStrings[2182] = decodeString(-7867, 21924);
        encodedStrings[2183] = decodeString(-7868, 9678);
        encodedStrings[2184] = decodeString(-7861, 28470);
        encodedStrings[2185] = decodeString(-7862, 2090);
        encodedStrings[2186] = decodeString(-7863, -7621);
        encodedStrings[2187] = decodeString(-7864, 269);
        encodedStrings[2188] = decodeString(-7857, 24865);
        encodedStrings[2189] = decodeString(-7858, 30000);
        encodedStrings[2190] = decodeString(-7859, -3529);
        encodedStrings[2191] = decodeString(-7860, -10490);
        encodedStrings[2192] = decodeString(-7853, 13454);
        encodedStrings[2193] = decodeString(-7854, -9937);
        encodedStrings[2194] = decodeString(-7855, 22707);
        encodedStrings[2195] = decodeString(-7856, -20627);
        encodedStrings[2196] = decodeString(-7849, -13769);
        encodedStrings[2197] = decodeString(-7850, -31116);
        encodedStrings[2198] = decodeString(-7851, -20551);
        encodedStrings[2199] = decodeString(-7852, -7193);
        encodedStrings[2200] = decodeString(-7845, 7503);
        encodedStrings[2201] = decodeString(-7846, 14977);
        encodedStrings[2202] = decodeString(-7847, 17961);
        encodedStrings[2203] = decodeString(-7848, -5997);
        encodedStrings[2204] = decodeString(-7841, 5624);
        encodedStrings[2205] = decodeString(-7842, -13261);
        encodedStrings[2206] = decodeString(-7843, 10966);
        encodedStrings[2207] = decodeString(-7844, -30078);
        encodedStrings[2208] = decodeString(-7837, -14997);
        encodedStrings[2209] = decodeString(-7838, -11993);
        encodedStrings[2210] = decodeString(-7839, 27831);
        encodedStrings[2211] = decodeString(-7840, -29873);
        encodedStrings[2212] = decodeString(-7833, -26516);
        encodedStrings[2213] = decodeString(-7834, 9616);
        encodedStrings[2214] = decodeString(-7835, -22029);
        encodedStrings[2215] = decodeString(-7836, 18493);
        encodedStrings[2216] = decodeString(-7829, 5210);
        encodedStrings[2217] = decodeString(-7830, 4290);
        encodedStrings[2218] = decodeString(-7831, 10921);
        encodedStrings[2219] = decodeString(-7832, -22095);
        encodedStrings[2220] = decodeString(-7825, 764);
        encodedStrings[2221] = decodeString(-7826, 32244);
        encodedStrings[2222] = decodeString(-7827, -8871);
        encodedStrings[2223] = decodeString(-7828, 7188);
        encodedStrings[2224] = decodeString(-7821, -12192);
        encodedStrings[2225] = decodeString(-7822, -3649);
        encodedStrings[2226] = decodeString(-7823, -28625);
        encodedStrings[2227] = decodeString(-7824, -3894);
        encodedStrings[2228] = decodeString(-7817, 5045);
        encodedStrings[2229] = decodeString(-7818, 9656);
        encodedStrings[2230] = decodeString(-7819, 8705);
        encodedStrings[2231] = decodeString(-7820, -8602);
        encodedStrings[2232] = decodeString(-7813, -2441);
        encodedStrings[2233] = decodeString(-7814, -460);
        encodedStrings[2234] = decodeString(-7815, 16928);
        encodedStrings[2235] = decodeString(-7816, -29815);
        encodedStrings[2236] = decodeString(-7809, 25680);
        encodedStrings[2237] = decodeString(-7810, -17496);
        encodedStrings[2238] = decodeString(-7811, 7034);
        encodedStrings[2239] = decodeString(-7812, -5321);
        encodedStrings[2240] = decodeString(-7933, 14073);
        encodedStrings[2241] = decodeString(-7934, 26919);
        encodedStrings[2242] = decodeString(-7935, 28744);
        encodedStrings[2243] = decodeString(-7936, 24538);
        encodedStrings[2244] = decodeString(-7929, 17473);
        encodedStrings[2245] = decodeString(-7930, 15212);
        encodedStrings[2246] = decodeString(-7931, 13571);
        encodedStrings[2247] = decodeString(-7932, -6301);
        encodedStrings[2248] = decodeString(-7925, -931);
        encodedStrings[2249] = decodeString(-7926, 19040);
        encodedStrings[2250] = decodeString(-7927, 21674);
        encodedStrings[2251] = decodeString(-7928, -4737);
        encodedStrings[2252] = decodeString(-7921, -8911);
        encodedStrings[2253] = decodeString(-7922, -14406);
        encodedStrings[2254] = decodeString(-7923, 6781);
        encodedStrings[2255] = decodeString(-7924, 18237);
        encodedStrings[2256] = decodeString(-7917, 12800);
        encodedStrings[2257] = decodeString(-7918, -23756);
        encodedStrings[2258] = decodeString(-7919, 4013);
        encodedStrings[2259] = decodeString(-7920, -4882);
        encodedStrings[2260] = decodeString(-7913, -24693);
        encodedStrings[2261] = decodeString(-7914, -3123);
        // Last slot this method writes: -7915 is 0xFFFFE115, and 0xE115 XOR 0xE9C3 is 0x8D6, or
        // 2262.
        encodedStrings[2262] = decodeString(-7915, -31956);
    }



  // Decodes entries 4518 to 5838 of the string table.
  private static void fillTable() {
      // Copies the reference to the static array into a local of the same name; the local and the
      // field are the same array object, so every write below lands in the table that the resolve
      // methods read.
      Object[] encodedStrings = ReflectionLookup.encodedStrings;
      // First slot of this method: -1947 is 0xFFFFF865, and 0xF865 XOR 0xE9C3 is 0x11A6, or 4518;
      // the call binds to decodeString(int, int) exactly as in initEntries, so the slot gets a
      // String.
      encodedStrings[4518] = decodeString(-1947, -18063);
      encodedStrings[4519] = decodeString(-1948, -400);
      encodedStrings[4520] = decodeString(-1941, 29508);
      encodedStrings[4521] = decodeString(-1942, -8499);
      encodedStrings[4522] = decodeString(-1943, -20117);
      encodedStrings[4523] = decodeString(-1944, -7767);
      encodedStrings[4524] = decodeString(-1937, 30224);
      encodedStrings[4525] = decodeString(-1938, -27537);
      encodedStrings[4526] = decodeString(-1939, 3634);
      encodedStrings[4527] = decodeString(-1940, 11930);
      encodedStrings[4528] = decodeString(-1933, -13451);
      encodedStrings[4529] = decodeString(-1934, -24799);
      encodedStrings[4530] = decodeString(-1935, -18812);
      encodedStrings[4531] = decodeString(-1936, -18173);
      encodedStrings[4532] = decodeString(-1929, 17205);
      encodedStrings[4533] = decodeString(-1930, -32197);
      encodedStrings[4534] = decodeString(-1931, -7018);
      encodedStrings[4535] = decodeString(-1932, 5790);
      encodedStrings[4536] = decodeString(-1925, -5264);
      encodedStrings[4537] = decodeString(-1926, 31403);
      encodedStrings[4538] = decodeString(-1927, 29104);
      encodedStrings[4539] = decodeString(-1928, 26733);
      encodedStrings[4540] = decodeString(-1921, 3968);
      encodedStrings[4541] = decodeString(-1922, 18966);
      encodedStrings[4542] = decodeString(-1923, 1595);
      encodedStrings[4543] = decodeString(-1924, -19060);
      encodedStrings[4544] = decodeString(-2045, -11372);
      encodedStrings[4545] = decodeString(-2046, -1769);
      encodedStrings[4546] = decodeString(-2047, 21922);
      encodedStrings[4547] = decodeString(-2048, 14858);
      encodedStrings[4548] = decodeString(-2041, 3763);
      encodedStrings[4549] = decodeString(-2042, -20011);
      encodedStrings[4550] = decodeString(-2043, -30658);
      encodedStrings[4551] = decodeString(-2044, 25104);
      encodedStrings[4552] = decodeString(-2037, -680);
      encodedStrings[4553] = decodeString(-2038, -23777);
      encodedStrings[4554] = decodeString(-2039, -10121);
      encodedStrings[4555] = decodeString(-2040, 12233);
      encodedStrings[4556] = decodeString(-2033, 15041);
      encodedStrings[4557] = decodeString(-2034, -19231);
      encodedStrings[4558] = decodeString(-2035, -18044);
      encodedStrings[4559] = decodeString(-2036, -19912);
      encodedStrings[4560] = decodeString(-2029, 22384);
      encodedStrings[4561] = decodeString(-2030, 31931);
      encodedStrings[4562] = decodeString(-2031, 14123);
      encodedStrings[4563] = decodeString(-2032, 23496);
      encodedStrings[4564] = decodeString(-2025, 27471);
      encodedStrings[4565] = decodeString(-2026, -5790);
      encodedStrings[4566] = decodeString(-2027, 15048);
      encodedStrings[4567] = decodeString(-2028, -6873);
      encodedStrings[4568] = decodeString(-2021, -7269);
      encodedStrings[4569] = decodeString(-2022, -28736);
      encodedStrings[4570] = decodeString(-2023, -27889);
      encodedStrings[4571] = decodeString(-2024, 4702);
      encodedStrings[4572] = decodeString(-2017, -16678);
      encodedStrings[4573] = decodeString(-2018, -19967);
      encodedStrings[4574] = decodeString(-2019, -17331);
      encodedStrings[4575] = decodeString(-2020, 4337);
      encodedStrings[4576] = decodeString(-2013, 1001);
      encodedStrings[4577] = decodeString(-2014, 27114);
      encodedStrings[4578] = decodeString(-2015, -25260);
      encodedStrings[4579] = decodeString(-2016, -23336);
      encodedStrings[4580] = decodeString(-2009, 12382);
      encodedStrings[4581] = decodeString(-2010, 4351);
      encodedStrings[4582] = decodeString(-2011, -722);
      encodedStrings[4583] = decodeString(-2012, 11990);
      encodedStrings[4584] = decodeString(-2005, -106);
      encodedStrings[4585] = decodeString(-2006, 28852);
      encodedStrings[4586] = decodeString(-2007, -14953);
      encodedStrings[4587] = decodeString(-2008, -28240);
      encodedStrings[4588] = decodeString(-2001, 4503);
      encodedStrings[4589] = decodeString(-2002, 7970);
      encodedStrings[4590] = decodeString(-2003, -1629);
      encodedStrings[4591] = decodeString(-2004, -27067);
      encodedStrings[4592] = decodeString(-1997, -17623);
      encodedStrings[4593] = decodeString(-1998, 25954);
      encodedStrings[4594] = decodeString(-1999, 27848);
      encodedStrings[4595] = decodeString(-2000, 26013);
      encodedStrings[4596] = decodeString(-1993, -5042);
      encodedStrings[4597] = decodeString(-1994, -16871);
      encodedStrings[4598] = decodeString(-1995, -17384);
      encodedStrings[4599] = decodeString(-1996, 11036);
      encodedStrings[4600] = decodeString(-1989, -24227);
      encodedStrings[4601] = decodeString(-1990, 30989);
      encodedStrings[4602] = decodeString(-1991, 14943);
      encodedStrings[4603] = decodeString(-1992, -10548);
      encodedStrings[4604] = decodeString(-1985, -4853);
      encodedStrings[4605] = decodeString(-1986, -21724);
      encodedStrings[4606] = decodeString(-1987, -26318);
      encodedStrings[4607] = decodeString(-1988, -20343);
      // Slot 4608 is 0x1200, bits 9 and 12, both 0 in 0xE9C3, so the argument rises by 4608, from
      // -5693 to -1085.
      encodedStrings[4608] = decodeString(-1085, 15125);
      encodedStrings[4609] = decodeString(-1086, 19769);
      encodedStrings[4610] = decodeString(-1087, -13283);
      encodedStrings[4611] = decodeString(-1088, -12182);
      encodedStrings[4612] = decodeString(-1081, -18889);
      encodedStrings[4613] = decodeString(-1082, 29991);
      encodedStrings[4614] = decodeString(-1083, -7356);
      encodedStrings[4615] = decodeString(-1084, 71);
      encodedStrings[4616] = decodeString(-1077, 15538);
      encodedStrings[4617] = decodeString(-1078, -23032);
      encodedStrings[4618] = decodeString(-1079, -6323);
      encodedStrings[4619] = decodeString(-1080, 27631);
      encodedStrings[4620] = decodeString(-1073, 30629);
      encodedStrings[4621] = decodeString(-1074, -26245);
      encodedStrings[4622] = decodeString(-1075, 9633);
      encodedStrings[4623] = decodeString(-1076, 7993);
      encodedStrings[4624] = decodeString(-1069, 3960);
      encodedStrings[4625] = decodeString(-1070, 6800);
      encodedStrings[4626] = decodeString(-1071, 834);
      encodedStrings[4627] = decodeString(-1072, -12346);
      encodedStrings[4628] = decodeString(-1065, 4971);
      encodedStrings[4629] = decodeString(-1066, -15127);
      encodedStrings[4630] = decodeString(-1067, -2506);
      encodedStrings[4631] = decodeString(-1068, -21258);
      encodedStrings[4632] = decodeString(-1061, -22138);
      encodedStrings[4633] = decodeString(-1062, 17972);
      encodedStrings[4634] = decodeString(-1063, 17161);
      encodedStrings[4635] = decodeString(-1064, -15743);
      encodedStrings[4636] = decodeString(-1057, 24133);
      encodedStrings[4637] = decodeString(-1058, 22004);
      encodedStrings[4638] = decodeString(-1059, 18378);
      encodedStrings[4639] = decodeString(-1060, -30452);
      encodedStrings[4640] = decodeString(-1053, 24473);
      encodedStrings[4641] = decodeString(-1054, -28623);
      encodedStrings[4642] = decodeString(-1055, 21435);
      encodedStrings[4643] = decodeString(-1056, -7379);
      encodedStrings[4644] = decodeString(-1049, -8172);
      encodedStrings[4645] = decodeString(-1050, -9528);
      encodedStrings[4646] = decodeString(-1051, 32123);
      encodedStrings[4647] = decodeString(-1052, 601);
      encodedStrings[4648] = decodeString(-1045, 4020);
      encodedStrings[4649] = decodeString(-1046, 3660);
      encodedStrings[4650] = decodeString(-1047, -21306);
      encodedStrings[4651] = decodeString(-1048, -19363);
      encodedStrings[4652] = decodeString(-1041, 8319);
      encodedStrings[4653] = decodeString(-1042, -25674);
      encodedStrings[4654] = decodeString(-1043, -18592);
      encodedStrings[4655] = decodeString(-1044, 13103);
      encodedStrings[4656] = decodeString(-1037, 1443);
      encodedStrings[4657] = decodeString(-1038, 4460);
      encodedStrings[4658] = decodeString(-1039, -7254);
      encodedStrings[4659] = decodeString(-1040, 11334);
      encodedStrings[4660] = decodeString(-1033, 24836);
      encodedStrings[4661] = decodeString(-1034, -2377);
      encodedStrings[4662] = decodeString(-1035, 1618);
      encodedStrings[4663] = decodeString(-1036, -10627);
      encodedStrings[4664] = decodeString(-1029, -8637);
      encodedStrings[4665] = decodeString(-1030, 17209);
      encodedStrings[4666] = decodeString(-1031, -19747);
      encodedStrings[4667] = decodeString(-1032, 16822);
      encodedStrings[4668] = decodeString(-1025, -12204);
      encodedStrings[4669] = decodeString(-1026, -5322);
      encodedStrings[4670] = decodeString(-1027, -30903);
      encodedStrings[4671] = decodeString(-1028, 13761);
      encodedStrings[4672] = decodeString(-1149, 9982);
      encodedStrings[4673] = decodeString(-1150, -31936);
      encodedStrings[4674] = decodeString(-1151, -21102);
      encodedStrings[4675] = decodeString(-1152, 27281);
      encodedStrings[4676] = decodeString(-1145, -1750);
      encodedStrings[4677] = decodeString(-1146, 5099);
      encodedStrings[4678] = decodeString(-1147, 29651);
      encodedStrings[4679] = decodeString(-1148, -24322);
      encodedStrings[4680] = decodeString(-1141, 24250);
      encodedStrings[4681] = decodeString(-1142, -18395);
      encodedStrings[4682] = decodeString(-1143, 16877);
      encodedStrings[4683] = decodeString(-1144, 18027);
      encodedStrings[4684] = decodeString(-1137, -5620);
      encodedStrings[4685] = decodeString(-1138, -20098);
      encodedStrings[4686] = decodeString(-1139, -22952);
      encodedStrings[4687] = decodeString(-1140, 32539);
      encodedStrings[4688] = decodeString(-1133, -27634);
      encodedStrings[4689] = decodeString(-1134, 20398);
      encodedStrings[4690] = decodeString(-1135, -4224);
      encodedStrings[4691] = decodeString(-1136, 10383);
      encodedStrings[4692] = decodeString(-1129, -30031);
      encodedStrings[4693] = decodeString(-1130, -30940);
      encodedStrings[4694] = decodeString(-1131, 24969);
      encodedStrings[4695] = decodeString(-1132, 24518);
      encodedStrings[4696] = decodeString(-1125, -18287);
      encodedStrings[4697] = decodeString(-1126, 5866);
      encodedStrings[4698] = decodeString(-1127, -28248);
      encodedStrings[4699] = decodeString(-1128, 25814);
      encodedStrings[4700] = decodeString(-1121, 18229);
      encodedStrings[4701] = decodeString(-1122, 3518);
      encodedStrings[4702] = decodeString(-1123, -261);
      encodedStrings[4703] = decodeString(-1124, -9488);
      encodedStrings[4704] = decodeString(-1117, 9822);
      encodedStrings[4705] = decodeString(-1118, 7159);
      encodedStrings[4706] = decodeString(-1119, 13940);
      encodedStrings[4707] = decodeString(-1120, -7605);
      encodedStrings[4708] = decodeString(-1113, 28359);
      encodedStrings[4709] = decodeString(-1114, 28805);
      encodedStrings[4710] = decodeString(-1115, -7279);
      encodedStrings[4711] = decodeString(-1116, -6074);
      encodedStrings[4712] = decodeString(-1109, 8226);
      encodedStrings[4713] = decodeString(-1110, -31469);
      encodedStrings[4714] = decodeString(-1111, 7485);
      encodedStrings[4715] = decodeString(-1112, -9719);
      encodedStrings[4716] = decodeString(-1105, -31735);
      encodedStrings[4717] = decodeString(-1106, -23934);
      encodedStrings[4718] = decodeString(-1107, -883);
      encodedStrings[4719] = decodeString(-1108, 14745);
      encodedStrings[4720] = decodeString(-1101, 5712);
      encodedStrings[4721] = decodeString(-1102, 26069);
      encodedStrings[4722] = decodeString(-1103, 22929);
      encodedStrings[4723] = decodeString(-1104, -3557);
      encodedStrings[4724] = decodeString(-1097, -21100);
      encodedStrings[4725] = decodeString(-1098, -19066);
      encodedStrings[4726] = decodeString(-1099, 23069);
      encodedStrings[4727] = decodeString(-1100, -1237);
      encodedStrings[4728] = decodeString(-1093, 13163);
      encodedStrings[4729] = decodeString(-1094, -11410);
      encodedStrings[4730] = decodeString(-1095, -2543);
      encodedStrings[4731] = decodeString(-1096, -16701);
      encodedStrings[4732] = decodeString(-1089, 27618);
      encodedStrings[4733] = decodeString(-1090, -7406);
      encodedStrings[4734] = decodeString(-1091, -26245);
      encodedStrings[4735] = decodeString(-1092, -28709);
      encodedStrings[4736] = decodeString(-1213, 25450);
      encodedStrings[4737] = decodeString(-1214, -11375);
      encodedStrings[4738] = decodeString(-1215, 22249);
      encodedStrings[4739] = decodeString(-1216, -20761);
      encodedStrings[4740] = decodeString(-1209, -12056);
      encodedStrings[4741] = decodeString(-1210, 30719);
      encodedStrings[4742] = decodeString(-1211, -14906);
      encodedStrings[4743] = decodeString(-1212, -24231);
      encodedStrings[4744] = decodeString(-1205, 21832);
      encodedStrings[4745] = decodeString(-1206, 26528);
      encodedStrings[4746] = decodeString(-1207, -7968);
      encodedStrings[4747] = decodeString(-1208, -23501);
      encodedStrings[4748] = decodeString(-1201, 29402);
      encodedStrings[4749] = decodeString(-1202, 6180);
      encodedStrings[4750] = decodeString(-1203, -15116);
      encodedStrings[4751] = decodeString(-1204, 24382);
      encodedStrings[4752] = decodeString(-1197, 30291);
      encodedStrings[4753] = decodeString(-1198, -26534);
      encodedStrings[4754] = decodeString(-1199, 26439);
      encodedStrings[4755] = decodeString(-1200, -23806);
      encodedStrings[4756] = decodeString(-1193, 21876);
      encodedStrings[4757] = decodeString(-1194, 10644);
      encodedStrings[4758] = decodeString(-1195, 2299);
      encodedStrings[4759] = decodeString(-1196, -5329);
      encodedStrings[4760] = decodeString(-1189, -12554);
      encodedStrings[4761] = decodeString(-1190, -15264);
      encodedStrings[4762] = decodeString(-1191, -8139);
      encodedStrings[4763] = decodeString(-1192, 22081);
      encodedStrings[4764] = decodeString(-1185, 22890);
      encodedStrings[4765] = decodeString(-1186, 16920);
      encodedStrings[4766] = decodeString(-1187, 10575);
      encodedStrings[4767] = decodeString(-1188, 23126);
      encodedStrings[4768] = decodeString(-1181, 3497);
      encodedStrings[4769] = decodeString(-1182, 25664);
      encodedStrings[4770] = decodeString(-1183, 3256);
      encodedStrings[4771] = decodeString(-1184, 9633);
      encodedStrings[4772] = decodeString(-1177, 30838);
      encodedStrings[4773] = decodeString(-1178, 772);
      encodedStrings[4774] = decodeString(-1179, 31505);
      encodedStrings[4775] = decodeString(-1180, 27480);
      encodedStrings[4776] = decodeString(-1173, -31049);
      encodedStrings[4777] = decodeString(-1174, -31402);
      encodedStrings[4778] = decodeString(-1175, 12774);
      encodedStrings[4779] = decodeString(-1176, -22467);
      encodedStrings[4780] = decodeString(-1169, -16091);
      encodedStrings[4781] = decodeString(-1170, -5439);
      encodedStrings[4782] = decodeString(-1171, 30263);
      encodedStrings[4783] = decodeString(-1172, 19267);
      encodedStrings[4784] = decodeString(-1165, -12039);
      encodedStrings[4785] = decodeString(-1166, -5655);
      encodedStrings[4786] = decodeString(-1167, 27430);
      encodedStrings[4787] = decodeString(-1168, -18775);
      encodedStrings[4788] = decodeString(-1161, -12760);
      encodedStrings[4789] = decodeString(-1162, -9583);
      encodedStrings[4790] = decodeString(-1163, 286);
      encodedStrings[4791] = decodeString(-1164, 7419);
      encodedStrings[4792] = decodeString(-1157, -21790);
      encodedStrings[4793] = decodeString(-1158, -29357);
      encodedStrings[4794] = decodeString(-1159, 14199);
      encodedStrings[4795] = decodeString(-1160, -1096);
      encodedStrings[4796] = decodeString(-1153, 23560);
      encodedStrings[4797] = decodeString(-1154, -23932);
      encodedStrings[4798] = decodeString(-1155, 11660);
      encodedStrings[4799] = decodeString(-1156, 13900);
      encodedStrings[4800] = decodeString(-1277, -12238);
      encodedStrings[4801] = decodeString(-1278, 4131);
      encodedStrings[4802] = decodeString(-1279, 23655);
      encodedStrings[4803] = decodeString(-1280, -20451);
      encodedStrings[4804] = decodeString(-1273, 9344);
      encodedStrings[4805] = decodeString(-1274, 14408);
      encodedStrings[4806] = decodeString(-1275, -9527);
      encodedStrings[4807] = decodeString(-1276, -29432);
      encodedStrings[4808] = decodeString(-1269, 2865);
      encodedStrings[4809] = decodeString(-1270, -17370);
      encodedStrings[4810] = decodeString(-1271, -29624);
      encodedStrings[4811] = decodeString(-1272, -6172);
      encodedStrings[4812] = decodeString(-1265, 5814);
      encodedStrings[4813] = decodeString(-1266, -19123);
      encodedStrings[4814] = decodeString(-1267, -5600);
      encodedStrings[4815] = decodeString(-1268, -29593);
      encodedStrings[4816] = decodeString(-1261, -20926);
      encodedStrings[4817] = decodeString(-1262, -16090);
      encodedStrings[4818] = decodeString(-1263, 4004);
      encodedStrings[4819] = decodeString(-1264, 15909);
      encodedStrings[4820] = decodeString(-1257, 30214);
      encodedStrings[4821] = decodeString(-1258, 22474);
      encodedStrings[4822] = decodeString(-1259, -22894);
      encodedStrings[4823] = decodeString(-1260, 18360);
      encodedStrings[4824] = decodeString(-1253, -26964);
      encodedStrings[4825] = decodeString(-1254, -15667);
      encodedStrings[4826] = decodeString(-1255, 18882);
      encodedStrings[4827] = decodeString(-1256, -24831);
      encodedStrings[4828] = decodeString(-1249, -19383);
      encodedStrings[4829] = decodeString(-1250, -700);
      encodedStrings[4830] = decodeString(-1251, 6668);
      encodedStrings[4831] = decodeString(-1252, -25366);
      encodedStrings[4832] = decodeString(-1245, -7610);
      encodedStrings[4833] = decodeString(-1246, 27827);
      encodedStrings[4834] = decodeString(-1247, -6451);
      encodedStrings[4835] = decodeString(-1248, 17310);
      encodedStrings[4836] = decodeString(-1241, -6472);
      encodedStrings[4837] = decodeString(-1242, 16114);
      encodedStrings[4838] = decodeString(-1243, -9768);
      encodedStrings[4839] = decodeString(-1244, 28436);
      encodedStrings[4840] = decodeString(-1237, -31015);
      encodedStrings[4841] = decodeString(-1238, 29730);
      encodedStrings[4842] = decodeString(-1239, -18502);
      encodedStrings[4843] = decodeString(-1240, -20322);
      encodedStrings[4844] = decodeString(-1233, -16033);
      encodedStrings[4845] = decodeString(-1234, 118);
      encodedStrings[4846] = decodeString(-1235, 11472);
      encodedStrings[4847] = decodeString(-1236, -9995);
      encodedStrings[4848] = decodeString(-1229, 30147);
      encodedStrings[4849] = decodeString(-1230, 5361);
      encodedStrings[4850] = decodeString(-1231, 4721);
      encodedStrings[4851] = decodeString(-1232, 28149);
      encodedStrings[4852] = decodeString(-1225, 28839);
      encodedStrings[4853] = decodeString(-1226, -2029);
      encodedStrings[4854] = decodeString(-1227, 30816);
      encodedStrings[4855] = decodeString(-1228, 20311);
      encodedStrings[4856] = decodeString(-1221, -5709);
      encodedStrings[4857] = decodeString(-1222, 17925);
      encodedStrings[4858] = decodeString(-1223, 397);
      encodedStrings[4859] = decodeString(-1224, 13742);
      encodedStrings[4860] = decodeString(-1217, -14709);
      encodedStrings[4861] = decodeString(-1218, 8511);
      encodedStrings[4862] = decodeString(-1219, -28021);
      encodedStrings[4863] = decodeString(-1220, -26051);
      encodedStrings[4864] = decodeString(-1341, -20388);
      encodedStrings[4865] = decodeString(-1342, -21081);
      encodedStrings[4866] = decodeString(-1343, 18574);
      encodedStrings[4867] = decodeString(-1344, 26562);
      encodedStrings[4868] = decodeString(-1337, 18238);
      encodedStrings[4869] = decodeString(-1338, -22053);
      encodedStrings[4870] = decodeString(-1339, -13282);
      encodedStrings[4871] = decodeString(-1340, 6502);
      encodedStrings[4872] = decodeString(-1333, 32659);
      encodedStrings[4873] = decodeString(-1334, -6755);
      encodedStrings[4874] = decodeString(-1335, -27206);
      encodedStrings[4875] = decodeString(-1336, -8508);
      encodedStrings[4876] = decodeString(-1329, 22658);
      encodedStrings[4877] = decodeString(-1330, -8630);
      encodedStrings[4878] = decodeString(-1331, 5309);
      encodedStrings[4879] = decodeString(-1332, 9712);
      encodedStrings[4880] = decodeString(-1325, -4579);
      encodedStrings[4881] = decodeString(-1326, 19578);
      encodedStrings[4882] = decodeString(-1327, -18331);
      encodedStrings[4883] = decodeString(-1328, -24522);
      encodedStrings[4884] = decodeString(-1321, -20457);
      encodedStrings[4885] = decodeString(-1322, -3820);
      encodedStrings[4886] = decodeString(-1323, -29770);
      encodedStrings[4887] = decodeString(-1324, 21213);
      encodedStrings[4888] = decodeString(-1317, 27479);
      encodedStrings[4889] = decodeString(-1318, 17735);
      encodedStrings[4890] = decodeString(-1319, 17915);
      encodedStrings[4891] = decodeString(-1320, -27030);
      encodedStrings[4892] = decodeString(-1313, 27312);
      encodedStrings[4893] = decodeString(-1314, -22040);
      encodedStrings[4894] = decodeString(-1315, -5859);
      encodedStrings[4895] = decodeString(-1316, -17748);
      encodedStrings[4896] = decodeString(-1309, -8773);
      encodedStrings[4897] = decodeString(-1310, -21858);
      encodedStrings[4898] = decodeString(-1311, -27247);
      encodedStrings[4899] = decodeString(-1312, -31114);
      encodedStrings[4900] = decodeString(-1305, 8972);
      encodedStrings[4901] = decodeString(-1306, 23579);
      encodedStrings[4902] = decodeString(-1307, 25243);
      encodedStrings[4903] = decodeString(-1308, 25375);
      encodedStrings[4904] = decodeString(-1301, -22545);
      encodedStrings[4905] = decodeString(-1302, -6434);
      encodedStrings[4906] = decodeString(-1303, -11380);
      encodedStrings[4907] = decodeString(-1304, 14557);
      encodedStrings[4908] = decodeString(-1297, -31582);
      encodedStrings[4909] = decodeString(-1298, 4436);
      encodedStrings[4910] = decodeString(-1299, 18211);
      encodedStrings[4911] = decodeString(-1300, -29175);
      encodedStrings[4912] = decodeString(-1293, 17141);
      encodedStrings[4913] = decodeString(-1294, 18515);
      encodedStrings[4914] = decodeString(-1295, -32045);
      encodedStrings[4915] = decodeString(-1296, -18112);
      encodedStrings[4916] = decodeString(-1289, -18011);
      encodedStrings[4917] = decodeString(-1290, -6628);
      encodedStrings[4918] = decodeString(-1291, 12338);
      encodedStrings[4919] = decodeString(-1292, 22387);
      encodedStrings[4920] = decodeString(-1285, -13659);
      encodedStrings[4921] = decodeString(-1286, 23401);
      encodedStrings[4922] = decodeString(-1287, 4040);
      encodedStrings[4923] = decodeString(-1288, -20585);
      encodedStrings[4924] = decodeString(-1281, 27630);
      encodedStrings[4925] = decodeString(-1282, -2399);
      encodedStrings[4926] = decodeString(-1283, -7220);
      encodedStrings[4927] = decodeString(-1284, 15043);
      encodedStrings[4928] = decodeString(-1405, -10392);
      encodedStrings[4929] = decodeString(-1406, -27);
      encodedStrings[4930] = decodeString(-1407, 31015);
      encodedStrings[4931] = decodeString(-1408, 4309);
      encodedStrings[4932] = decodeString(-1401, 29014);
      encodedStrings[4933] = decodeString(-1402, -13537);
      encodedStrings[4934] = decodeString(-1403, 22082);
      encodedStrings[4935] = decodeString(-1404, 2176);
      encodedStrings[4936] = decodeString(-1397, 29332);
      encodedStrings[4937] = decodeString(-1398, -24394);
      encodedStrings[4938] = decodeString(-1399, 30732);
      encodedStrings[4939] = decodeString(-1400, 31395);
      encodedStrings[4940] = decodeString(-1393, 20634);
      encodedStrings[4941] = decodeString(-1394, -12439);
      encodedStrings[4942] = decodeString(-1395, -14091);
      encodedStrings[4943] = decodeString(-1396, 8570);
      encodedStrings[4944] = decodeString(-1389, 30053);
      encodedStrings[4945] = decodeString(-1390, 16772);
      encodedStrings[4946] = decodeString(-1391, 27453);
      encodedStrings[4947] = decodeString(-1392, 1192);
      encodedStrings[4948] = decodeString(-1385, 6261);
      encodedStrings[4949] = decodeString(-1386, 19404);
      encodedStrings[4950] = decodeString(-1387, -31192);
      encodedStrings[4951] = decodeString(-1388, -16871);
      encodedStrings[4952] = decodeString(-1381, 12076);
      encodedStrings[4953] = decodeString(-1382, 27672);
      encodedStrings[4954] = decodeString(-1383, -25295);
      encodedStrings[4955] = decodeString(-1384, -20765);
      encodedStrings[4956] = decodeString(-1377, -25028);
      encodedStrings[4957] = decodeString(-1378, -7679);
      encodedStrings[4958] = decodeString(-1379, -16753);
      encodedStrings[4959] = decodeString(-1380, -12153);
      encodedStrings[4960] = decodeString(-1373, 24123);
      encodedStrings[4961] = decodeString(-1374, -29300);
      encodedStrings[4962] = decodeString(-1375, 9232);
      encodedStrings[4963] = decodeString(-1376, -18932);
      encodedStrings[4964] = decodeString(-1369, -11592);
      encodedStrings[4965] = decodeString(-1370, -25352);
      encodedStrings[4966] = decodeString(-1371, -20883);
      encodedStrings[4967] = decodeString(-1372, 20583);
      encodedStrings[4968] = decodeString(-1365, -26011);
      encodedStrings[4969] = decodeString(-1366, 5860);
      encodedStrings[4970] = decodeString(-1367, 14423);
      encodedStrings[4971] = decodeString(-1368, -12439);
      encodedStrings[4972] = decodeString(-1361, 8803);
      encodedStrings[4973] = decodeString(-1362, 12312);
      encodedStrings[4974] = decodeString(-1363, 17822);
      encodedStrings[4975] = decodeString(-1364, -17421);
      encodedStrings[4976] = decodeString(-1357, 26113);
      encodedStrings[4977] = decodeString(-1358, 23093);
      encodedStrings[4978] = decodeString(-1359, 18764);
      encodedStrings[4979] = decodeString(-1360, 28346);
      encodedStrings[4980] = decodeString(-1353, -15104);
      encodedStrings[4981] = decodeString(-1354, -31116);
      encodedStrings[4982] = decodeString(-1355, -2375);
      encodedStrings[4983] = decodeString(-1356, -20880);
      encodedStrings[4984] = decodeString(-1349, 3332);
      encodedStrings[4985] = decodeString(-1350, 19668);
      encodedStrings[4986] = decodeString(-1351, 4722);
      encodedStrings[4987] = decodeString(-1352, -13432);
      encodedStrings[4988] = decodeString(-1345, 4328);
      encodedStrings[4989] = decodeString(-1346, -16311);
      encodedStrings[4990] = decodeString(-1347, -24931);
      encodedStrings[4991] = decodeString(-1348, -30233);
      encodedStrings[4992] = decodeString(-1469, 6108);
      encodedStrings[4993] = decodeString(-1470, 25087);
      encodedStrings[4994] = decodeString(-1471, -20002);
      encodedStrings[4995] = decodeString(-1472, -19106);
      encodedStrings[4996] = decodeString(-1465, -26156);
      encodedStrings[4997] = decodeString(-1466, 29181);
      encodedStrings[4998] = decodeString(-1467, 27047);
      encodedStrings[4999] = decodeString(-1468, -3588);
      encodedStrings[5000] = decodeString(-1461, -1759);
      encodedStrings[5001] = decodeString(-1462, -9297);
      encodedStrings[5002] = decodeString(-1463, 18647);
      encodedStrings[5003] = decodeString(-1464, 20353);
      encodedStrings[5004] = decodeString(-1457, -15616);
      encodedStrings[5005] = decodeString(-1458, -11962);
      encodedStrings[5006] = decodeString(-1459, -7385);
      encodedStrings[5007] = decodeString(-1460, 1198);
      encodedStrings[5008] = decodeString(-1453, 4351);
      encodedStrings[5009] = decodeString(-1454, -9462);
      encodedStrings[5010] = decodeString(-1455, 24547);
      encodedStrings[5011] = decodeString(-1456, -22340);
      encodedStrings[5012] = decodeString(-1449, -20298);
      encodedStrings[5013] = decodeString(-1450, 32220);
      encodedStrings[5014] = decodeString(-1451, 5733);
      encodedStrings[5015] = decodeString(-1452, 30569);
      encodedStrings[5016] = decodeString(-1445, 1250);
      encodedStrings[5017] = decodeString(-1446, 18911);
      encodedStrings[5018] = decodeString(-1447, -21575);
      encodedStrings[5019] = decodeString(-1448, -3989);
      encodedStrings[5020] = decodeString(-1441, 19491);
      encodedStrings[5021] = decodeString(-1442, 22247);
      encodedStrings[5022] = decodeString(-1443, -566);
      encodedStrings[5023] = decodeString(-1444, -27883);
      encodedStrings[5024] = decodeString(-1437, 18955);
      encodedStrings[5025] = decodeString(-1438, -5936);
      encodedStrings[5026] = decodeString(-1439, -3378);
      encodedStrings[5027] = decodeString(-1440, 25176);
      encodedStrings[5028] = decodeString(-1433, 3108);
      encodedStrings[5029] = decodeString(-1434, -22731);
      encodedStrings[5030] = decodeString(-1435, 6776);
      encodedStrings[5031] = decodeString(-1436, 21959);
      encodedStrings[5032] = decodeString(-1429, 19680);
      encodedStrings[5033] = decodeString(-1430, -26801);
      encodedStrings[5034] = decodeString(-1431, 15738);
      encodedStrings[5035] = decodeString(-1432, -1996);
      encodedStrings[5036] = decodeString(-1425, -26488);
      encodedStrings[5037] = decodeString(-1426, -20200);
      encodedStrings[5038] = decodeString(-1427, 7829);
      encodedStrings[5039] = decodeString(-1428, 3867);
      encodedStrings[5040] = decodeString(-1421, -11130);
      encodedStrings[5041] = decodeString(-1422, -1012);
      encodedStrings[5042] = decodeString(-1423, 17808);
      encodedStrings[5043] = decodeString(-1424, 8749);
      encodedStrings[5044] = decodeString(-1417, -20214);
      encodedStrings[5045] = decodeString(-1418, -16965);
      encodedStrings[5046] = decodeString(-1419, -12833);
      encodedStrings[5047] = decodeString(-1420, -17992);
      encodedStrings[5048] = decodeString(-1413, -24297);
      encodedStrings[5049] = decodeString(-1414, -24040);
      encodedStrings[5050] = decodeString(-1415, -14864);
      encodedStrings[5051] = decodeString(-1416, 6623);
      encodedStrings[5052] = decodeString(-1409, 29056);
      encodedStrings[5053] = decodeString(-1410, 21604);
      encodedStrings[5054] = decodeString(-1411, -17795);
      encodedStrings[5055] = decodeString(-1412, 31574);
      encodedStrings[5056] = decodeString(-1533, 9032);
      encodedStrings[5057] = decodeString(-1534, -22767);
      encodedStrings[5058] = decodeString(-1535, -14553);
      encodedStrings[5059] = decodeString(-1536, 31969);
      encodedStrings[5060] = decodeString(-1529, 28851);
      encodedStrings[5061] = decodeString(-1530, -31404);
      encodedStrings[5062] = decodeString(-1531, -3693);
      encodedStrings[5063] = decodeString(-1532, -1302);
      encodedStrings[5064] = decodeString(-1525, -24789);
      encodedStrings[5065] = decodeString(-1526, 3277);
      encodedStrings[5066] = decodeString(-1527, 3058);
      encodedStrings[5067] = decodeString(-1528, -22871);
      encodedStrings[5068] = decodeString(-1521, -32286);
      encodedStrings[5069] = decodeString(-1522, 15598);
      encodedStrings[5070] = decodeString(-1523, 113);
      encodedStrings[5071] = decodeString(-1524, -13472);
      encodedStrings[5072] = decodeString(-1517, 31655);
      encodedStrings[5073] = decodeString(-1518, 24401);
      encodedStrings[5074] = decodeString(-1519, -14087);
      encodedStrings[5075] = decodeString(-1520, 28741);
      encodedStrings[5076] = decodeString(-1513, 4300);
      encodedStrings[5077] = decodeString(-1514, -20835);
      encodedStrings[5078] = decodeString(-1515, 16734);
      encodedStrings[5079] = decodeString(-1516, 27934);
      encodedStrings[5080] = decodeString(-1509, -24732);
      encodedStrings[5081] = decodeString(-1510, -820);
      encodedStrings[5082] = decodeString(-1511, -15257);
      encodedStrings[5083] = decodeString(-1512, -20638);
      encodedStrings[5084] = decodeString(-1505, 21998);
      encodedStrings[5085] = decodeString(-1506, 1502);
      encodedStrings[5086] = decodeString(-1507, -13436);
      encodedStrings[5087] = decodeString(-1508, 26444);
      encodedStrings[5088] = decodeString(-1501, -4533);
      encodedStrings[5089] = decodeString(-1502, -19732);
      encodedStrings[5090] = decodeString(-1503, 24365);
      encodedStrings[5091] = decodeString(-1504, 4900);
      encodedStrings[5092] = decodeString(-1497, 20994);
      encodedStrings[5093] = decodeString(-1498, 5949);
      encodedStrings[5094] = decodeString(-1499, 3102);
      encodedStrings[5095] = decodeString(-1500, -27388);
      encodedStrings[5096] = decodeString(-1493, -10897);
      encodedStrings[5097] = decodeString(-1494, 17439);
      encodedStrings[5098] = decodeString(-1495, 21570);
      encodedStrings[5099] = decodeString(-1496, -28995);
      encodedStrings[5100] = decodeString(-1489, 7895);
      encodedStrings[5101] = decodeString(-1490, -30181);
      encodedStrings[5102] = decodeString(-1491, 6835);
      encodedStrings[5103] = decodeString(-1492, 30851);
      encodedStrings[5104] = decodeString(-1485, -3758);
      encodedStrings[5105] = decodeString(-1486, -26698);
      encodedStrings[5106] = decodeString(-1487, 32080);
      encodedStrings[5107] = decodeString(-1488, 5853);
      encodedStrings[5108] = decodeString(-1481, 1047);
      encodedStrings[5109] = decodeString(-1482, -7405);
      encodedStrings[5110] = decodeString(-1483, -10449);
      encodedStrings[5111] = decodeString(-1484, -7598);
      encodedStrings[5112] = decodeString(-1477, 19507);
      encodedStrings[5113] = decodeString(-1478, 73);
      encodedStrings[5114] = decodeString(-1479, 6901);
      encodedStrings[5115] = decodeString(-1480, 6713);
      encodedStrings[5116] = decodeString(-1473, -6190);
      encodedStrings[5117] = decodeString(-1474, 9206);
      encodedStrings[5118] = decodeString(-1475, 7531);
      encodedStrings[5119] = decodeString(-1476, 21614);
      // Slot 5120 is 0x1400, bits 10 and 12, both 0 in 0xE9C3, so the argument is -5693 + 5120 =
      // -573, or 0xFFFFFDC3.
      encodedStrings[5120] = decodeString(-573, 685);
      encodedStrings[5121] = decodeString(-574, 15186);
      encodedStrings[5122] = decodeString(-575, -943);
      encodedStrings[5123] = decodeString(-576, 20196);
      encodedStrings[5124] = decodeString(-569, 25370);
      encodedStrings[5125] = decodeString(-570, 8853);
      encodedStrings[5126] = decodeString(-571, 31208);
      encodedStrings[5127] = decodeString(-572, -13250);
      encodedStrings[5128] = decodeString(-565, -12653);
      encodedStrings[5129] = decodeString(-566, 3598);
      encodedStrings[5130] = decodeString(-567, 17303);
      encodedStrings[5131] = decodeString(-568, 22614);
      encodedStrings[5132] = decodeString(-561, -32288);
      encodedStrings[5133] = decodeString(-562, 22662);
      encodedStrings[5134] = decodeString(-563, 24185);
      encodedStrings[5135] = decodeString(-564, -13787);
      encodedStrings[5136] = decodeString(-557, -24261);
      encodedStrings[5137] = decodeString(-558, -15314);
      encodedStrings[5138] = decodeString(-559, 24963);
      encodedStrings[5139] = decodeString(-560, 16429);
      encodedStrings[5140] = decodeString(-553, -17820);
      encodedStrings[5141] = decodeString(-554, -12478);
      encodedStrings[5142] = decodeString(-555, -16809);
      encodedStrings[5143] = decodeString(-556, 10989);
      encodedStrings[5144] = decodeString(-549, -30625);
      encodedStrings[5145] = decodeString(-550, 10906);
      encodedStrings[5146] = decodeString(-551, 2964);
      encodedStrings[5147] = decodeString(-552, 25324);
      encodedStrings[5148] = decodeString(-545, 8555);
      encodedStrings[5149] = decodeString(-546, -8238);
      encodedStrings[5150] = decodeString(-547, -25086);
      encodedStrings[5151] = decodeString(-548, -14890);
      encodedStrings[5152] = decodeString(-541, 32553);
      encodedStrings[5153] = decodeString(-542, 16399);
      encodedStrings[5154] = decodeString(-543, 6694);
      encodedStrings[5155] = decodeString(-544, 11558);
      encodedStrings[5156] = decodeString(-537, 24164);
      encodedStrings[5157] = decodeString(-538, -15198);
      encodedStrings[5158] = decodeString(-539, -29553);
      encodedStrings[5159] = decodeString(-540, -25825);
      encodedStrings[5160] = decodeString(-533, 20613);
      encodedStrings[5161] = decodeString(-534, -27064);
      encodedStrings[5162] = decodeString(-535, 6037);
      encodedStrings[5163] = decodeString(-536, -7993);
      encodedStrings[5164] = decodeString(-529, -18389);
      encodedStrings[5165] = decodeString(-530, 28279);
      encodedStrings[5166] = decodeString(-531, 30337);
      encodedStrings[5167] = decodeString(-532, -8743);
      encodedStrings[5168] = decodeString(-525, -723);
      encodedStrings[5169] = decodeString(-526, 25065);
      encodedStrings[5170] = decodeString(-527, -19048);
      encodedStrings[5171] = decodeString(-528, 12430);
      encodedStrings[5172] = decodeString(-521, 10452);
      encodedStrings[5173] = decodeString(-522, -12445);
      encodedStrings[5174] = decodeString(-523, -31862);
      encodedStrings[5175] = decodeString(-524, 25491);
      encodedStrings[5176] = decodeString(-517, 25592);
      encodedStrings[5177] = decodeString(-518, 3628);
      encodedStrings[5178] = decodeString(-519, -20797);
      encodedStrings[5179] = decodeString(-520, -7603);
      encodedStrings[5180] = decodeString(-513, 14014);
      encodedStrings[5181] = decodeString(-514, -16549);
      encodedStrings[5182] = decodeString(-515, 10544);
      encodedStrings[5183] = decodeString(-516, -7648);
      encodedStrings[5184] = decodeString(-637, 21965);
      encodedStrings[5185] = decodeString(-638, -3127);
      encodedStrings[5186] = decodeString(-639, 17761);
      encodedStrings[5187] = decodeString(-640, 28947);
      encodedStrings[5188] = decodeString(-633, 22035);
      encodedStrings[5189] = decodeString(-634, 25336);
      encodedStrings[5190] = decodeString(-635, 32503);
      encodedStrings[5191] = decodeString(-636, 20600);
      encodedStrings[5192] = decodeString(-629, 21289);
      encodedStrings[5193] = decodeString(-630, 28848);
      encodedStrings[5194] = decodeString(-631, -75);
      encodedStrings[5195] = decodeString(-632, 30363);
      encodedStrings[5196] = decodeString(-625, 3420);
      encodedStrings[5197] = decodeString(-626, 12038);
      encodedStrings[5198] = decodeString(-627, -26732);
      encodedStrings[5199] = decodeString(-628, 32464);
      encodedStrings[5200] = decodeString(-621, -7892);
      encodedStrings[5201] = decodeString(-622, -22094);
      encodedStrings[5202] = decodeString(-623, -22878);
      encodedStrings[5203] = decodeString(-624, -10982);
      encodedStrings[5204] = decodeString(-617, 3075);
      encodedStrings[5205] = decodeString(-618, -29310);
      encodedStrings[5206] = decodeString(-619, 22884);
      encodedStrings[5207] = decodeString(-620, -30935);
      encodedStrings[5208] = decodeString(-613, 12562);
      encodedStrings[5209] = decodeString(-614, -24576);
      encodedStrings[5210] = decodeString(-615, 19674);
      encodedStrings[5211] = decodeString(-616, -29784);
      encodedStrings[5212] = decodeString(-609, 4534);
      encodedStrings[5213] = decodeString(-610, -6039);
      encodedStrings[5214] = decodeString(-611, -7220);
      encodedStrings[5215] = decodeString(-612, 28338);
      encodedStrings[5216] = decodeString(-605, -10129);
      encodedStrings[5217] = decodeString(-606, 22853);
      encodedStrings[5218] = decodeString(-607, 2665);
      encodedStrings[5219] = decodeString(-608, 22261);
      encodedStrings[5220] = decodeString(-601, 30812);
      encodedStrings[5221] = decodeString(-602, -32465);
      encodedStrings[5222] = decodeString(-603, -1333);
      encodedStrings[5223] = decodeString(-604, -15753);
      encodedStrings[5224] = decodeString(-597, 729);
      encodedStrings[5225] = decodeString(-598, -10960);
      encodedStrings[5226] = decodeString(-599, -13017);
      encodedStrings[5227] = decodeString(-600, -4830);
      encodedStrings[5228] = decodeString(-593, -5317);
      encodedStrings[5229] = decodeString(-594, -24007);
      encodedStrings[5230] = decodeString(-595, 3316);
      encodedStrings[5231] = decodeString(-596, 6451);
      encodedStrings[5232] = decodeString(-589, -20398);
      encodedStrings[5233] = decodeString(-590, -14483);
      encodedStrings[5234] = decodeString(-591, 16211);
      encodedStrings[5235] = decodeString(-592, -9924);
      encodedStrings[5236] = decodeString(-585, -5192);
      encodedStrings[5237] = decodeString(-586, -31231);
      encodedStrings[5238] = decodeString(-587, 14071);
      encodedStrings[5239] = decodeString(-588, -8586);
      encodedStrings[5240] = decodeString(-581, 27902);
      encodedStrings[5241] = decodeString(-582, 4383);
      encodedStrings[5242] = decodeString(-583, 9967);
      encodedStrings[5243] = decodeString(-584, 23853);
      encodedStrings[5244] = decodeString(-577, -15241);
      encodedStrings[5245] = decodeString(-578, -21374);
      encodedStrings[5246] = decodeString(-579, 6700);
      encodedStrings[5247] = decodeString(-580, -16070);
      encodedStrings[5248] = decodeString(-701, -16081);
      encodedStrings[5249] = decodeString(-702, -16432);
      encodedStrings[5250] = decodeString(-703, 18442);
      encodedStrings[5251] = decodeString(-704, 26687);
      encodedStrings[5252] = decodeString(-697, 32282);
      encodedStrings[5253] = decodeString(-698, 7091);
      encodedStrings[5254] = decodeString(-699, -1186);
      encodedStrings[5255] = decodeString(-700, 24450);
      encodedStrings[5256] = decodeString(-693, 12724);
      encodedStrings[5257] = decodeString(-694, -2277);
      encodedStrings[5258] = decodeString(-695, 9367);
      encodedStrings[5259] = decodeString(-696, 30114);
      encodedStrings[5260] = decodeString(-689, -8166);
      encodedStrings[5261] = decodeString(-690, 5978);
      encodedStrings[5262] = decodeString(-691, -29976);
      encodedStrings[5263] = decodeString(-692, -31244);
      encodedStrings[5264] = decodeString(-685, 8606);
      encodedStrings[5265] = decodeString(-686, -9106);
      encodedStrings[5266] = decodeString(-687, 25556);
      encodedStrings[5267] = decodeString(-688, -17022);
      encodedStrings[5268] = decodeString(-681, -904);
      encodedStrings[5269] = decodeString(-682, -3217);
      encodedStrings[5270] = decodeString(-683, -16068);
      encodedStrings[5271] = decodeString(-684, -20958);
      encodedStrings[5272] = decodeString(-677, -2352);
      encodedStrings[5273] = decodeString(-678, -18928);
      encodedStrings[5274] = decodeString(-679, -27132);
      encodedStrings[5275] = decodeString(-680, 27598);
      encodedStrings[5276] = decodeString(-673, -31416);
      encodedStrings[5277] = decodeString(-674, -6537);
      encodedStrings[5278] = decodeString(-675, -12167);
      encodedStrings[5279] = decodeString(-676, 15538);
      encodedStrings[5280] = decodeString(-669, 29526);
      encodedStrings[5281] = decodeString(-670, 24489);
      encodedStrings[5282] = decodeString(-671, -30686);
      encodedStrings[5283] = decodeString(-672, -1254);
      encodedStrings[5284] = decodeString(-665, -29473);
      encodedStrings[5285] = decodeString(-666, -31469);
      encodedStrings[5286] = decodeString(-667, -22400);
      encodedStrings[5287] = decodeString(-668, -12128);
      encodedStrings[5288] = decodeString(-661, 6178);
      encodedStrings[5289] = decodeString(-662, 14972);
      encodedStrings[5290] = decodeString(-663, -16871);
      encodedStrings[5291] = decodeString(-664, -1239);
      encodedStrings[5292] = decodeString(-657, 27927);
      encodedStrings[5293] = decodeString(-658, -15790);
      encodedStrings[5294] = decodeString(-659, -24469);
      encodedStrings[5295] = decodeString(-660, -12661);
      encodedStrings[5296] = decodeString(-653, 20752);
      encodedStrings[5297] = decodeString(-654, 23092);
      encodedStrings[5298] = decodeString(-655, -29345);
      encodedStrings[5299] = decodeString(-656, -18673);
      encodedStrings[5300] = decodeString(-649, 12609);
      encodedStrings[5301] = decodeString(-650, -25258);
      encodedStrings[5302] = decodeString(-651, -25904);
      encodedStrings[5303] = decodeString(-652, -15231);
      encodedStrings[5304] = decodeString(-645, -22976);
      encodedStrings[5305] = decodeString(-646, 29145);
      encodedStrings[5306] = decodeString(-647, 25227);
      encodedStrings[5307] = decodeString(-648, 597);
      encodedStrings[5308] = decodeString(-641, -29339);
      encodedStrings[5309] = decodeString(-642, 11445);
      encodedStrings[5310] = decodeString(-643, -14985);
      encodedStrings[5311] = decodeString(-644, -12199);
      encodedStrings[5312] = decodeString(-765, -15450);
      encodedStrings[5313] = decodeString(-766, -10154);
      encodedStrings[5314] = decodeString(-767, -14385);
      encodedStrings[5315] = decodeString(-768, 9102);
      encodedStrings[5316] = decodeString(-761, -24453);
      encodedStrings[5317] = decodeString(-762, 16463);
      encodedStrings[5318] = decodeString(-763, -13836);
      encodedStrings[5319] = decodeString(-764, -14840);
      encodedStrings[5320] = decodeString(-757, -31019);
      encodedStrings[5321] = decodeString(-758, 10275);
      encodedStrings[5322] = decodeString(-759, 17044);
      encodedStrings[5323] = decodeString(-760, 9197);
      encodedStrings[5324] = decodeString(-753, 7843);
      encodedStrings[5325] = decodeString(-754, 1430);
      encodedStrings[5326] = decodeString(-755, 6858);
      encodedStrings[5327] = decodeString(-756, 13071);
      encodedStrings[5328] = decodeString(-749, -9257);
      encodedStrings[5329] = decodeString(-750, 27423);
      encodedStrings[5330] = decodeString(-751, -15594);
      encodedStrings[5331] = decodeString(-752, -30685);
      encodedStrings[5332] = decodeString(-745, -19278);
      encodedStrings[5333] = decodeString(-746, 32203);
      encodedStrings[5334] = decodeString(-747, -9726);
      encodedStrings[5335] = decodeString(-748, 876);
      encodedStrings[5336] = decodeString(-741, 4279);
      encodedStrings[5337] = decodeString(-742, 1765);
      encodedStrings[5338] = decodeString(-743, 16633);
      encodedStrings[5339] = decodeString(-744, -10131);
      encodedStrings[5340] = decodeString(-737, 17434);
      encodedStrings[5341] = decodeString(-738, 11245);
      encodedStrings[5342] = decodeString(-739, 188);
      encodedStrings[5343] = decodeString(-740, 6500);
      encodedStrings[5344] = decodeString(-733, -14414);
      encodedStrings[5345] = decodeString(-734, 19600);
      encodedStrings[5346] = decodeString(-735, 4200);
      encodedStrings[5347] = decodeString(-736, 12058);
      encodedStrings[5348] = decodeString(-729, -30919);
      encodedStrings[5349] = decodeString(-730, 27068);
      encodedStrings[5350] = decodeString(-731, -27083);
      encodedStrings[5351] = decodeString(-732, 5891);
      encodedStrings[5352] = decodeString(-725, -20385);
      encodedStrings[5353] = decodeString(-726, 25764);
      encodedStrings[5354] = decodeString(-727, -30301);
      encodedStrings[5355] = decodeString(-728, 13450);
      encodedStrings[5356] = decodeString(-721, 23482);
      encodedStrings[5357] = decodeString(-722, -2186);
      encodedStrings[5358] = decodeString(-723, 24899);
      encodedStrings[5359] = decodeString(-724, -22094);
      encodedStrings[5360] = decodeString(-717, 25576);
      encodedStrings[5361] = decodeString(-718, 8173);
      encodedStrings[5362] = decodeString(-719, -11500);
      encodedStrings[5363] = decodeString(-720, 11371);
      encodedStrings[5364] = decodeString(-713, 31044);
      encodedStrings[5365] = decodeString(-714, -24764);
      encodedStrings[5366] = decodeString(-715, -21807);
      encodedStrings[5367] = decodeString(-716, 20848);
      encodedStrings[5368] = decodeString(-709, -18734);
      encodedStrings[5369] = decodeString(-710, 27376);
      encodedStrings[5370] = decodeString(-711, 5671);
      encodedStrings[5371] = decodeString(-712, -2951);
      encodedStrings[5372] = decodeString(-705, -31001);
      encodedStrings[5373] = decodeString(-706, -29404);
      encodedStrings[5374] = decodeString(-707, 7630);
      encodedStrings[5375] = decodeString(-708, 14424);
      encodedStrings[5376] = decodeString(-829, -12439);
      encodedStrings[5377] = decodeString(-830, 3787);
      encodedStrings[5378] = decodeString(-831, -27933);
      encodedStrings[5379] = decodeString(-832, -9710);
      encodedStrings[5380] = decodeString(-825, 1058);
      encodedStrings[5381] = decodeString(-826, -29362);
      encodedStrings[5382] = decodeString(-827, 3279);
      encodedStrings[5383] = decodeString(-828, -17485);
      encodedStrings[5384] = decodeString(-821, 7923);
      encodedStrings[5385] = decodeString(-822, 2263);
      encodedStrings[5386] = decodeString(-823, -26822);
      encodedStrings[5387] = decodeString(-824, -5032);
      encodedStrings[5388] = decodeString(-817, -29574);
      encodedStrings[5389] = decodeString(-818, 18862);
      encodedStrings[5390] = decodeString(-819, -5451);
      encodedStrings[5391] = decodeString(-820, -31120);
      encodedStrings[5392] = decodeString(-813, 29917);
      encodedStrings[5393] = decodeString(-814, 14826);
      encodedStrings[5394] = decodeString(-815, 17730);
      encodedStrings[5395] = decodeString(-816, 19731);
      encodedStrings[5396] = decodeString(-809, -22674);
      encodedStrings[5397] = decodeString(-810, -16579);
      encodedStrings[5398] = decodeString(-811, 22414);
      encodedStrings[5399] = decodeString(-812, 17593);
      encodedStrings[5400] = decodeString(-805, -23474);
      encodedStrings[5401] = decodeString(-806, 4065);
      encodedStrings[5402] = decodeString(-807, -11959);
      encodedStrings[5403] = decodeString(-808, -20359);
      encodedStrings[5404] = decodeString(-801, -16489);
      encodedStrings[5405] = decodeString(-802, 16426);
      encodedStrings[5406] = decodeString(-803, -25052);
      encodedStrings[5407] = decodeString(-804, -23977);
      encodedStrings[5408] = decodeString(-797, -194);
      encodedStrings[5409] = decodeString(-798, -19942);
      encodedStrings[5410] = decodeString(-799, 10958);
      encodedStrings[5411] = decodeString(-800, 15015);
      encodedStrings[5412] = decodeString(-793, 3428);
      encodedStrings[5413] = decodeString(-794, 24764);
      encodedStrings[5414] = decodeString(-795, 3450);
      encodedStrings[5415] = decodeString(-796, 16965);
      encodedStrings[5416] = decodeString(-789, -5263);
      encodedStrings[5417] = decodeString(-790, 2373);
      encodedStrings[5418] = decodeString(-791, 21479);
      encodedStrings[5419] = decodeString(-792, 1082);
      encodedStrings[5420] = decodeString(-785, 13737);
      encodedStrings[5421] = decodeString(-786, 26162);
      encodedStrings[5422] = decodeString(-787, -21944);
      encodedStrings[5423] = decodeString(-788, 9663);
      encodedStrings[5424] = decodeString(-781, -12446);
      encodedStrings[5425] = decodeString(-782, 11832);
      encodedStrings[5426] = decodeString(-783, -17775);
      encodedStrings[5427] = decodeString(-784, 12389);
      encodedStrings[5428] = decodeString(-777, -9336);
      encodedStrings[5429] = decodeString(-778, -10337);
      encodedStrings[5430] = decodeString(-779, 32378);
      encodedStrings[5431] = decodeString(-780, -962);
      encodedStrings[5432] = decodeString(-773, 31059);
      encodedStrings[5433] = decodeString(-774, -25317);
      encodedStrings[5434] = decodeString(-775, -608);
      encodedStrings[5435] = decodeString(-776, -4064);
      encodedStrings[5436] = decodeString(-769, -32070);
      encodedStrings[5437] = decodeString(-770, -15580);
      encodedStrings[5438] = decodeString(-771, -19536);
      encodedStrings[5439] = decodeString(-772, -10906);
      encodedStrings[5440] = decodeString(-893, 1123);
      encodedStrings[5441] = decodeString(-894, -12348);
      encodedStrings[5442] = decodeString(-895, -12792);
      encodedStrings[5443] = decodeString(-896, -26638);
      encodedStrings[5444] = decodeString(-889, 26158);
      encodedStrings[5445] = decodeString(-890, 32710);
      encodedStrings[5446] = decodeString(-891, -26032);
      encodedStrings[5447] = decodeString(-892, 26445);
      encodedStrings[5448] = decodeString(-885, -10944);
      encodedStrings[5449] = decodeString(-886, -3587);
      encodedStrings[5450] = decodeString(-887, 3839);
      encodedStrings[5451] = decodeString(-888, 19246);
      encodedStrings[5452] = decodeString(-881, 28054);
      encodedStrings[5453] = decodeString(-882, -19652);
      encodedStrings[5454] = decodeString(-883, 17372);
      encodedStrings[5455] = decodeString(-884, -30155);
      encodedStrings[5456] = decodeString(-877, -17270);
      encodedStrings[5457] = decodeString(-878, 11051);
      encodedStrings[5458] = decodeString(-879, -31630);
      encodedStrings[5459] = decodeString(-880, 5313);
      encodedStrings[5460] = decodeString(-873, 26299);
      encodedStrings[5461] = decodeString(-874, 13276);
      encodedStrings[5462] = decodeString(-875, 18831);
      encodedStrings[5463] = decodeString(-876, 7671);
      encodedStrings[5464] = decodeString(-869, -26879);
      encodedStrings[5465] = decodeString(-870, 5682);
      encodedStrings[5466] = decodeString(-871, -31143);
      encodedStrings[5467] = decodeString(-872, 1957);
      encodedStrings[5468] = decodeString(-865, -28504);
      // The second argument 1957 also keys slot 5467 two lines up; each call keys only its own
      // source entry, so two slots can share a second argument and still decode different texts.
      encodedStrings[5469] = decodeString(-866, 1957);
      encodedStrings[5470] = decodeString(-867, 8064);
      encodedStrings[5471] = decodeString(-868, -23500);
      encodedStrings[5472] = decodeString(-861, 7012);
      encodedStrings[5473] = decodeString(-862, 29071);
      encodedStrings[5474] = decodeString(-863, -8328);
      encodedStrings[5475] = decodeString(-864, -30937);
      encodedStrings[5476] = decodeString(-857, -3819);
      encodedStrings[5477] = decodeString(-858, -5358);
      encodedStrings[5478] = decodeString(-859, 20295);
      encodedStrings[5479] = decodeString(-860, 28660);
      encodedStrings[5480] = decodeString(-853, 23360);
      encodedStrings[5481] = decodeString(-854, -14706);
      encodedStrings[5482] = decodeString(-855, 21780);
      encodedStrings[5483] = decodeString(-856, 10025);
      encodedStrings[5484] = decodeString(-849, -22693);
      encodedStrings[5485] = decodeString(-850, 10617);
      encodedStrings[5486] = decodeString(-851, -1988);
      encodedStrings[5487] = decodeString(-852, 15458);
      encodedStrings[5488] = decodeString(-845, -8532);
      encodedStrings[5489] = decodeString(-846, 15052);
      encodedStrings[5490] = decodeString(-847, -1538);
      encodedStrings[5491] = decodeString(-848, -2803);
      encodedStrings[5492] = decodeString(-841, -6843);
      encodedStrings[5493] = decodeString(-842, 18359);
      encodedStrings[5494] = decodeString(-843, -3733);
      encodedStrings[5495] = decodeString(-844, -5311);
      encodedStrings[5496] = decodeString(-837, 25069);
      encodedStrings[5497] = decodeString(-838, -10614);
      encodedStrings[5498] = decodeString(-839, 2295);
      encodedStrings[5499] = decodeString(-840, 6916);
      encodedStrings[5500] = decodeString(-833, -20947);
      encodedStrings[5501] = decodeString(-834, -26880);
      encodedStrings[5502] = decodeString(-835, 28852);
      encodedStrings[5503] = decodeString(-836, -29447);
      encodedStrings[5504] = decodeString(-957, -16031);
      encodedStrings[5505] = decodeString(-958, 29934);
      encodedStrings[5506] = decodeString(-959, -21011);
      encodedStrings[5507] = decodeString(-960, 1761);
      encodedStrings[5508] = decodeString(-953, -9346);
      encodedStrings[5509] = decodeString(-954, 20219);
      encodedStrings[5510] = decodeString(-955, -7254);
      encodedStrings[5511] = decodeString(-956, -12723);
      encodedStrings[5512] = decodeString(-949, -25238);
      encodedStrings[5513] = decodeString(-950, -28763);
      encodedStrings[5514] = decodeString(-951, -9619);
      encodedStrings[5515] = decodeString(-952, 22087);
      encodedStrings[5516] = decodeString(-945, 25833);
      encodedStrings[5517] = decodeString(-946, 32009);
      encodedStrings[5518] = decodeString(-947, 26386);
      encodedStrings[5519] = decodeString(-948, 25849);
      encodedStrings[5520] = decodeString(-941, 5471);
      encodedStrings[5521] = decodeString(-942, -11337);
      encodedStrings[5522] = decodeString(-943, 32745);
      encodedStrings[5523] = decodeString(-944, -3653);
      encodedStrings[5524] = decodeString(-937, 16421);
      encodedStrings[5525] = decodeString(-938, 9897);
      encodedStrings[5526] = decodeString(-939, -2799);
      encodedStrings[5527] = decodeString(-940, -29340);
      encodedStrings[5528] = decodeString(-933, 3910);
      encodedStrings[5529] = decodeString(-934, -6092);
      encodedStrings[5530] = decodeString(-935, 1965);
      encodedStrings[5531] = decodeString(-936, 2516);
      encodedStrings[5532] = decodeString(-929, 24135);
      encodedStrings[5533] = decodeString(-930, -27004);
      encodedStrings[5534] = decodeString(-931, -19729);
      encodedStrings[5535] = decodeString(-932, -16379);
      encodedStrings[5536] = decodeString(-925, -16981);
      encodedStrings[5537] = decodeString(-926, 5730);
      encodedStrings[5538] = decodeString(-927, 4625);
      encodedStrings[5539] = decodeString(-928, -10347);
      encodedStrings[5540] = decodeString(-921, 17777);
      encodedStrings[5541] = decodeString(-922, -25967);
      encodedStrings[5542] = decodeString(-923, 30316);
      encodedStrings[5543] = decodeString(-924, -7448);
      encodedStrings[5544] = decodeString(-917, -6608);
      encodedStrings[5545] = decodeString(-918, 25386);
      encodedStrings[5546] = decodeString(-919, -1737);
      encodedStrings[5547] = decodeString(-920, 2885);
      encodedStrings[5548] = decodeString(-913, -22279);
      encodedStrings[5549] = decodeString(-914, -16454);
      encodedStrings[5550] = decodeString(-915, -12439);
      encodedStrings[5551] = decodeString(-916, 32650);
      encodedStrings[5552] = decodeString(-909, 17212);
      encodedStrings[5553] = decodeString(-910, -7820);
      encodedStrings[5554] = decodeString(-911, 16908);
      encodedStrings[5555] = decodeString(-912, 20854);
      encodedStrings[5556] = decodeString(-905, -6901);
      encodedStrings[5557] = decodeString(-906, -4537);
      encodedStrings[5558] = decodeString(-907, -22032);
      encodedStrings[5559] = decodeString(-908, -29862);
      encodedStrings[5560] = decodeString(-901, -30973);
      encodedStrings[5561] = decodeString(-902, 21206);
      encodedStrings[5562] = decodeString(-903, 19925);
      encodedStrings[5563] = decodeString(-904, -26028);
      encodedStrings[5564] = decodeString(-897, 28815);
      encodedStrings[5565] = decodeString(-898, 10520);
      encodedStrings[5566] = decodeString(-899, 30742);
      encodedStrings[5567] = decodeString(-900, -23874);
      encodedStrings[5568] = decodeString(-1021, 1830);
      encodedStrings[5569] = decodeString(-1022, -18148);
      encodedStrings[5570] = decodeString(-1023, 22448);
      encodedStrings[5571] = decodeString(-1024, 17801);
      encodedStrings[5572] = decodeString(-1017, 14261);
      encodedStrings[5573] = decodeString(-1018, 27260);
      encodedStrings[5574] = decodeString(-1019, 12222);
      encodedStrings[5575] = decodeString(-1020, -1640);
      encodedStrings[5576] = decodeString(-1013, -21679);
      encodedStrings[5577] = decodeString(-1014, 4867);
      encodedStrings[5578] = decodeString(-1015, 599);
      encodedStrings[5579] = decodeString(-1016, -8749);
      encodedStrings[5580] = decodeString(-1009, -17094);
      encodedStrings[5581] = decodeString(-1010, -5289);
      encodedStrings[5582] = decodeString(-1011, -1319);
      encodedStrings[5583] = decodeString(-1012, 30360);
      encodedStrings[5584] = decodeString(-1005, 21244);
      encodedStrings[5585] = decodeString(-1006, -29539);
      encodedStrings[5586] = decodeString(-1007, 20325);
      encodedStrings[5587] = decodeString(-1008, -16896);
      encodedStrings[5588] = decodeString(-1001, 22400);
      encodedStrings[5589] = decodeString(-1002, 6798);
      encodedStrings[5590] = decodeString(-1003, -19997);
      encodedStrings[5591] = decodeString(-1004, 4178);
      encodedStrings[5592] = decodeString(-997, 5335);
      encodedStrings[5593] = decodeString(-998, -16400);
      encodedStrings[5594] = decodeString(-999, -13068);
      encodedStrings[5595] = decodeString(-1000, -13925);
      encodedStrings[5596] = decodeString(-993, 8023);
      encodedStrings[5597] = decodeString(-994, 32373);
      encodedStrings[5598] = decodeString(-995, 27815);
      encodedStrings[5599] = decodeString(-996, 23487);
      encodedStrings[5600] = decodeString(-989, 38);
      encodedStrings[5601] = decodeString(-990, -22126);
      encodedStrings[5602] = decodeString(-991, -13649);
      encodedStrings[5603] = decodeString(-992, -20871);
      encodedStrings[5604] = decodeString(-985, 21424);
      encodedStrings[5605] = decodeString(-986, -12483);
      encodedStrings[5606] = decodeString(-987, -17271);
      encodedStrings[5607] = decodeString(-988, 26181);
      encodedStrings[5608] = decodeString(-981, 21591);
      encodedStrings[5609] = decodeString(-982, 20563);
      encodedStrings[5610] = decodeString(-983, -25467);
      encodedStrings[5611] = decodeString(-984, 18826);
      encodedStrings[5612] = decodeString(-977, -19915);
      encodedStrings[5613] = decodeString(-978, 15536);
      encodedStrings[5614] = decodeString(-979, 13749);
      encodedStrings[5615] = decodeString(-980, -25697);
      encodedStrings[5616] = decodeString(-973, -23305);
      encodedStrings[5617] = decodeString(-974, -24684);
      encodedStrings[5618] = decodeString(-975, 19367);
      encodedStrings[5619] = decodeString(-976, -17846);
      encodedStrings[5620] = decodeString(-969, 382);
      encodedStrings[5621] = decodeString(-970, 22433);
      encodedStrings[5622] = decodeString(-971, 19438);
      encodedStrings[5623] = decodeString(-972, -31857);
      encodedStrings[5624] = decodeString(-965, -29773);
      encodedStrings[5625] = decodeString(-966, -20074);
      encodedStrings[5626] = decodeString(-967, -5091);
      encodedStrings[5627] = decodeString(-968, 6872);
      encodedStrings[5628] = decodeString(-961, 29157);
      encodedStrings[5629] = decodeString(-962, -12190);
      encodedStrings[5630] = decodeString(-963, 19564);
      encodedStrings[5631] = decodeString(-964, 31742);
      // Slot 5632 is 0x1600: -61 is 0xFFFFFFC3, and 0xFFC3 XOR 0xE9C3 is 0x1600; from here the
      // first arguments are small negative numbers.
      encodedStrings[5632] = decodeString(-61, 14258);
      encodedStrings[5633] = decodeString(-62, 11362);
      encodedStrings[5634] = decodeString(-63, 17120);
      encodedStrings[5635] = decodeString(-64, -1474);
      encodedStrings[5636] = decodeString(-57, 2252);
      encodedStrings[5637] = decodeString(-58, 24745);
      encodedStrings[5638] = decodeString(-59, 6454);
      encodedStrings[5639] = decodeString(-60, -27958);
      encodedStrings[5640] = decodeString(-53, 7264);
      encodedStrings[5641] = decodeString(-54, 28745);
      encodedStrings[5642] = decodeString(-55, -6924);
      encodedStrings[5643] = decodeString(-56, -31215);
      encodedStrings[5644] = decodeString(-49, 32231);
      encodedStrings[5645] = decodeString(-50, -1246);
      encodedStrings[5646] = decodeString(-51, -9769);
      encodedStrings[5647] = decodeString(-52, 9876);
      encodedStrings[5648] = decodeString(-45, 12867);
      encodedStrings[5649] = decodeString(-46, -20225);
      encodedStrings[5650] = decodeString(-47, -1120);
      encodedStrings[5651] = decodeString(-48, -30451);
      encodedStrings[5652] = decodeString(-41, 23343);
      encodedStrings[5653] = decodeString(-42, -19209);
      encodedStrings[5654] = decodeString(-43, 14758);
      encodedStrings[5655] = decodeString(-44, -7156);
      encodedStrings[5656] = decodeString(-37, -7002);
      encodedStrings[5657] = decodeString(-38, 17355);
      encodedStrings[5658] = decodeString(-39, 24294);
      encodedStrings[5659] = decodeString(-40, -28121);
      encodedStrings[5660] = decodeString(-33, -10996);
      encodedStrings[5661] = decodeString(-34, -5266);
      encodedStrings[5662] = decodeString(-35, -3518);
      encodedStrings[5663] = decodeString(-36, -15339);
      encodedStrings[5664] = decodeString(-29, 23555);
      encodedStrings[5665] = decodeString(-30, -32470);
      encodedStrings[5666] = decodeString(-31, -32305);
      encodedStrings[5667] = decodeString(-32, -19973);
      encodedStrings[5668] = decodeString(-25, -25173);
      encodedStrings[5669] = decodeString(-26, 25751);
      encodedStrings[5670] = decodeString(-27, -32608);
      encodedStrings[5671] = decodeString(-28, -7519);
      encodedStrings[5672] = decodeString(-21, 15106);
      encodedStrings[5673] = decodeString(-22, 12808);
      encodedStrings[5674] = decodeString(-23, -5521);
      encodedStrings[5675] = decodeString(-24, 27254);
      encodedStrings[5676] = decodeString(-17, 17774);
      encodedStrings[5677] = decodeString(-18, 3786);
      encodedStrings[5678] = decodeString(-19, -19646);
      encodedStrings[5679] = decodeString(-20, -2640);
      encodedStrings[5680] = decodeString(-13, -21782);
      encodedStrings[5681] = decodeString(-14, -2825);
      encodedStrings[5682] = decodeString(-15, -27807);
      encodedStrings[5683] = decodeString(-16, 19066);
      encodedStrings[5684] = decodeString(-9, 4046);
      encodedStrings[5685] = decodeString(-10, -13186);
      encodedStrings[5686] = decodeString(-11, -11);
      // Both arguments are -11: the first is 0xFFFFFFF5 and XORs to 0x1636, or 5686, and the
      // second masks to 0xFFF5, giving a low byte of 245 and a high byte of 255.
      encodedStrings[5687] = decodeString(-12, -32397);
      encodedStrings[5688] = decodeString(-5, 16681);
      encodedStrings[5689] = decodeString(-6, 9242);
      encodedStrings[5690] = decodeString(-7, 8848);
      encodedStrings[5691] = decodeString(-8, 15871);
      // -1 is 0xFFFFFFFF and XORs to 0x163C, or 5692; the second argument -1309 masks to 64227, or
      // 0xFAE3, giving starting bytes of 227 and 250.
      encodedStrings[5692] = decodeString(-1, -1309);
      encodedStrings[5693] = decodeString(-2, 15147);
      encodedStrings[5694] = decodeString(-3, 6813);
      encodedStrings[5695] = decodeString(-4, -12685);
      // -125 is 0xFFFFFF83, and 0xFF83 XOR 0xE9C3 is 0x1640, or 5696, which begins the next block
      // of 64.
      encodedStrings[5696] = decodeString(-125, -15454);
      encodedStrings[5697] = decodeString(-126, -5272);
      encodedStrings[5698] = decodeString(-127, 1918);
      encodedStrings[5699] = decodeString(-128, -20853);
      encodedStrings[5700] = decodeString(-121, 16431);
      encodedStrings[5701] = decodeString(-122, -23515);
      encodedStrings[5702] = decodeString(-123, 32141);
      encodedStrings[5703] = decodeString(-124, -29642);
      encodedStrings[5704] = decodeString(-117, -2608);
      encodedStrings[5705] = decodeString(-118, 12782);
      encodedStrings[5706] = decodeString(-119, -28588);
      encodedStrings[5707] = decodeString(-120, -2042);
      encodedStrings[5708] = decodeString(-113, -24649);
      encodedStrings[5709] = decodeString(-114, 4416);
      encodedStrings[5710] = decodeString(-115, -25585);
      encodedStrings[5711] = decodeString(-116, 19649);
      encodedStrings[5712] = decodeString(-109, -960);
      encodedStrings[5713] = decodeString(-110, -24558);
      encodedStrings[5714] = decodeString(-111, 25622);
      encodedStrings[5715] = decodeString(-112, 18947);
      encodedStrings[5716] = decodeString(-105, 13680);
      encodedStrings[5717] = decodeString(-106, -7938);
      encodedStrings[5718] = decodeString(-107, 25474);
      encodedStrings[5719] = decodeString(-108, -5538);
      encodedStrings[5720] = decodeString(-101, 22134);
      encodedStrings[5721] = decodeString(-102, 8026);
      encodedStrings[5722] = decodeString(-103, 288);
      encodedStrings[5723] = decodeString(-104, -5253);
      encodedStrings[5724] = decodeString(-97, -2213);
      encodedStrings[5725] = decodeString(-98, 26458);
      encodedStrings[5726] = decodeString(-99, 17502);
      encodedStrings[5727] = decodeString(-100, 27225);
      encodedStrings[5728] = decodeString(-93, 26448);
      encodedStrings[5729] = decodeString(-94, -5600);
      encodedStrings[5730] = decodeString(-95, -2105);
      encodedStrings[5731] = decodeString(-96, 14353);
      encodedStrings[5732] = decodeString(-89, 26642);
      encodedStrings[5733] = decodeString(-90, 25817);
      encodedStrings[5734] = decodeString(-91, -13498);
      encodedStrings[5735] = decodeString(-92, 27267);
      encodedStrings[5736] = decodeString(-85, -4226);
      encodedStrings[5737] = decodeString(-86, 26472);
      encodedStrings[5738] = decodeString(-87, -18500);
      encodedStrings[5739] = decodeString(-88, 20419);
      encodedStrings[5740] = decodeString(-81, -28307);
      encodedStrings[5741] = decodeString(-82, -28652);
      encodedStrings[5742] = decodeString(-83, 20104);
      encodedStrings[5743] = decodeString(-84, -8270);
      encodedStrings[5744] = decodeString(-77, -7703);
      encodedStrings[5745] = decodeString(-78, -24983);
      encodedStrings[5746] = decodeString(-79, 1921);
      encodedStrings[5747] = decodeString(-80, -15578);
      encodedStrings[5748] = decodeString(-73, 31859);
      encodedStrings[5749] = decodeString(-74, 30799);
      encodedStrings[5750] = decodeString(-75, 26346);
      encodedStrings[5751] = decodeString(-76, 15410);
      encodedStrings[5752] = decodeString(-69, 23623);
      encodedStrings[5753] = decodeString(-70, 1432);
      encodedStrings[5754] = decodeString(-71, -14005);
      encodedStrings[5755] = decodeString(-72, -6165);
      encodedStrings[5756] = decodeString(-65, 1618);
      encodedStrings[5757] = decodeString(-66, 24525);
      encodedStrings[5758] = decodeString(-67, 20840);
      encodedStrings[5759] = decodeString(-68, 20543);
      encodedStrings[5760] = decodeString(-189, 21751);
      encodedStrings[5761] = decodeString(-190, 30482);
      encodedStrings[5762] = decodeString(-191, -10270);
      encodedStrings[5763] = decodeString(-192, -17073);
      encodedStrings[5764] = decodeString(-185, -14542);
      encodedStrings[5765] = decodeString(-186, 14418);
      encodedStrings[5766] = decodeString(-187, -12434);
      encodedStrings[5767] = decodeString(-188, 21500);
      encodedStrings[5768] = decodeString(-181, 6120);
      encodedStrings[5769] = decodeString(-182, 24985);
      encodedStrings[5770] = decodeString(-183, 28336);
      encodedStrings[5771] = decodeString(-184, -6122);
      encodedStrings[5772] = decodeString(-177, -4927);
      encodedStrings[5773] = decodeString(-178, -19042);
      encodedStrings[5774] = decodeString(-179, -32745);
      encodedStrings[5775] = decodeString(-180, 11978);
      encodedStrings[5776] = decodeString(-173, -5070);
      encodedStrings[5777] = decodeString(-174, 21134);
      encodedStrings[5778] = decodeString(-175, 9709);
      encodedStrings[5779] = decodeString(-176, -23156);
      encodedStrings[5780] = decodeString(-169, -24830);
      encodedStrings[5781] = decodeString(-170, 10800);
      encodedStrings[5782] = decodeString(-171, 27212);
      encodedStrings[5783] = decodeString(-172, 7939);
      encodedStrings[5784] = decodeString(-165, 32697);
      encodedStrings[5785] = decodeString(-166, -11822);
      encodedStrings[5786] = decodeString(-167, 19504);
      encodedStrings[5787] = decodeString(-168, 25474);
      encodedStrings[5788] = decodeString(-161, -22975);
      encodedStrings[5789] = decodeString(-162, -31678);
      encodedStrings[5790] = decodeString(-163, 18308);
      encodedStrings[5791] = decodeString(-164, -17923);
      encodedStrings[5792] = decodeString(-157, -29287);
      encodedStrings[5793] = decodeString(-158, -10731);
      encodedStrings[5794] = decodeString(-159, 12300);
      encodedStrings[5795] = decodeString(-160, 4282);
      encodedStrings[5796] = decodeString(-153, 16620);
      encodedStrings[5797] = decodeString(-154, 5713);
      encodedStrings[5798] = decodeString(-155, -7705);
      encodedStrings[5799] = decodeString(-156, -21579);
      encodedStrings[5800] = decodeString(-149, -17888);
      encodedStrings[5801] = decodeString(-150, 18480);
      encodedStrings[5802] = decodeString(-151, -2330);
      encodedStrings[5803] = decodeString(-152, 12625);
      encodedStrings[5804] = decodeString(-145, 10112);
      encodedStrings[5805] = decodeString(-146, 11745);
      encodedStrings[5806] = decodeString(-147, -7605);
      encodedStrings[5807] = decodeString(-148, -20408);
      encodedStrings[5808] = decodeString(-141, -9536);
      encodedStrings[5809] = decodeString(-142, 9006);
      encodedStrings[5810] = decodeString(-143, -26516);
      encodedStrings[5811] = decodeString(-144, -16024);
      encodedStrings[5812] = decodeString(-137, -27308);
      encodedStrings[5813] = decodeString(-138, -20922);
      encodedStrings[5814] = decodeString(-139, -32289);
      encodedStrings[5815] = decodeString(-140, -4735);
      encodedStrings[5816] = decodeString(-133, 13663);
      encodedStrings[5817] = decodeString(-134, -19801);
      encodedStrings[5818] = decodeString(-135, -23779);
      encodedStrings[5819] = decodeString(-136, 17403);
      encodedStrings[5820] = decodeString(-129, 23346);
      encodedStrings[5821] = decodeString(-130, 15283);
      encodedStrings[5822] = decodeString(-131, -23732);
      encodedStrings[5823] = decodeString(-132, -25810);
      encodedStrings[5824] = decodeString(-253, -24816);
      encodedStrings[5825] = decodeString(-254, 14837);
      encodedStrings[5826] = decodeString(-255, -16747);
      encodedStrings[5827] = decodeString(-256, -3038);
      encodedStrings[5828] = decodeString(-249, 16958);
      encodedStrings[5829] = decodeString(-250, 18035);
      encodedStrings[5830] = decodeString(-251, -15664);
      encodedStrings[5831] = decodeString(-252, 29857);
      encodedStrings[5832] = decodeString(-245, 2223);
      encodedStrings[5833] = decodeString(-246, 9324);
      encodedStrings[5834] = decodeString(-247, -21225);
      encodedStrings[5835] = decodeString(-248, 1297);
      encodedStrings[5836] = decodeString(-241, 10341);
      encodedStrings[5837] = decodeString(-242, 30086);
      // -243 is 0xFFFFFF0D and XORs to 0x16CE, or 5838, the highest index the tables hold, since
      // they were created with 5839 entries.
      encodedStrings[5838] = decodeString(-243, 21385);
  }


    /**
     * Returns the Class stored for a slot, loading it the first time. decodeString(long, long)
     * selects the slot and fills names; while the slot is still text, Class.forName loads the
     * class named in names and the Class replaces the text, so later calls skip the load and take
     * the cast at the end. Slots holding a primitive literal or a Class stored earlier come back
     * through that cast, and a slot never filled yields null. resolveField and resolveMethod call
     * this with length 0 for every owner and type id they parse.
     */
    private static Class resolveClass(long nameID, long length) {
        Class cls = null;
        int index = decodeString(nameID, length);
        Object cached = encodedStrings[index];
        try {
            // The slot's own type serves as the state flag: a String means not yet loaded,
            // anything else means already resolved.
            if (cached instanceof String) {
                // The one-argument forName loads through the class loader that defined
                // ReflectionLookup and runs the class's static initialisation if it has not run
                // yet.
                cls = Class.forName(names[index]);
                // Replaces the text with the Class. The tables have no locking, so two threads
                // resolving one slot at the same time may both load it, and the later write stays.
                encodedStrings[index] = cls;
                return cls;
            }
        } catch (Exception ex) { throw new RuntimeException(ex.toString());}
        // Cast for the already-resolved case: a Class comes back as is, null stays null, and a
        // slot holding a Field or Method would throw ClassCastException here.
        cls = (Class) cached;
        return cls;
    }

    /**
     * Scans only the fields declared on owner itself, at any access level, and returns the first
     * whose name equals fieldName and whose type is the very same Class object as fieldType; it
     * returns null when none matches and leaves superclasses and interfaces to its callers.
     */
    private static Field findDeclaredField(Class owner, String fieldName, Class fieldType) {
        for (Field field : owner.getDeclaredFields()) {
            // The type is compared with ==, so a field declared as Object does not match a request
            // for String, and Class objects for the same name from different loaders do not match
            // each other.
            if (field.getName().equals(fieldName) && field.getType() == fieldType) return field;
        }
        return null;
    }

    /**
     * Searches owner and then each of its superinterfaces depth-first, in the order getInterfaces
     * lists them, finishing one branch before starting the next; superclasses are not followed, so
     * this covers the fields that interfaces declare. Returns the first match or null.
     */
    private static Field findFieldInHierarchy(Class owner, String fieldName, Class fieldType){
        Field result;
        result = findDeclaredField(owner, fieldName, fieldType);
        if (result != null) return result;
        Class[] interfaces = owner.getInterfaces();
        if (interfaces != null) {
            for (int i=0; i<interfaces.length; i++) {
                // A match deep inside the first interface wins over one declared directly on a
                // later interface, because each branch is searched completely before the next.
                result = findFieldInHierarchy(interfaces[i], fieldName, fieldType);
                if (result != null) return result;
            }
        }
        return null;
    }

    /**
     * Public entry point for fields: decodes the slot chosen by nameID and length and, while it is
     * still text, parses owner, name and type, searches the owner's class chain, stores the Field
     * in the slot and returns it. Calls after that return the stored Field directly. If no match
     * exists anywhere in the chain it throws a RuntimeException naming owner, type and field.
     */
    public static Field resolveField(long nameID, long length) {
        Field field = null;
        StringBuffer sb;
        // decodeString(long, long) fills names for this slot on first use and returns its number;
        // nameID and length go straight through as its data and array.
        int index = decodeString(nameID, length);
        Object cached = encodedStrings[index];
        // While the slot is still text the field has not been found yet; after a successful search
        // the slot holds the Field and this branch is skipped.
        if (cached instanceof String) {
            // Entry layout: owner class id, field name, field type id, separated by '\b'
            String name = names[index];
            // The first '\b' (char 8) ends the owner id; text without one makes indexOf return -1
            // and substring(0, -1) throw StringIndexOutOfBoundsException.
            int n1 = name.indexOf(8);
            // The owner id is base-36 text, so "1z" parses as 1 * 36 + 35 = 71; that number goes
            // to resolveClass as data with array 0, so it picks the owner's slot unchanged. n1++
            // steps past the separator, leaving n1 at the start of the field name.
            Class owner = resolveClass(Long.parseLong(name.substring(0, n1++), 36), 0);
            int n2 = name.indexOf(8, n1);
            // The field name lies between the two separators, with the separators themselves
            // excluded.
            String fieldName = name.substring(n1, n2);
            n2++;
            // The type id runs from after the second separator to the end of the text, with no
            // closing '\b', unlike the method layout, where every type id is followed by one.
            Class fieldType = resolveClass(Long.parseLong(name.substring(n2), 36), 0);
            int j;
            Class[] interfaces;
            Class cls = owner;
            for (;;) {
                field = findDeclaredField(cls, fieldName, fieldType);
                if (field != null) {
                    // Stores the Field in the slot so the cached path at the end serves later
                    // calls; names keeps the text.
                    encodedStrings[index] = field;
                    return field;
                }
                interfaces = cls.getInterfaces();
                if (interfaces != null) {
                    for (j=0; j<interfaces.length; j++) {
                        field = findFieldInHierarchy(interfaces[j], fieldName, fieldType);
                        if (field != null) {
                            encodedStrings[index] = field;
                            return field;
                        }
                    }
                }
                // The loop ends only after java.lang.Object has been checked, and that class is
                // recognised by its name rather than by identity.
                if (cls.getName().equals("java.lang.Object")) break;
                cls = cls.getSuperclass();
                // getSuperclass returns null for an interface owner, so the search continues from
                // a class entry whose key is fixed in the code instead of stopping there.
                if (cls == null) cls = resolveClass(121060771921764L, 0);
            }
            sb = new StringBuffer();
            // Builds the failure message from class names, for example "NoSuchFieldException in
            // Owner int count" for an int field named count; the text names the missing field, but
            // the exception thrown is a RuntimeException.
            sb.append("NoSuchFieldException in ").append(owner.getName()).append(' ').append(fieldType.getName()).append(' ').append(fieldName);
            throw new RuntimeException(sb.toString());
        }
        // Cached path: the slot already holds a Field from an earlier call and is returned as is;
        // a slot holding some other resolved kind would throw ClassCastException.
        return (Field) cached;
    }

    /**
     * Scans only the methods declared on owner itself and returns the first whose name matches,
     * whose return type is the same Class object as returnType, and whose parameter types equal
     * params one for one by identity; null if none does. Only the first paramCount entries of
     * params are read, so paramCount must not exceed params.length.
     */
    private static Method findDeclaredMethod(Class owner, String methodName, Class returnType, int paramCount, Class[] params) {
        for (Method method : owner.getDeclaredMethods()) {
            if (method.getName().equals(methodName) && method.getReturnType() == returnType) {
                Class[] parameterTypes = method.getParameterTypes();
                // Arity is checked before any element is compared, so params is never indexed at
                // or past paramCount.
                if (parameterTypes.length != paramCount) continue;
                // The loop returns once every position has matched; for paramCount 0 the first
                // test already returns the method, so a no-argument method matches on name and
                // return type alone.
                for (int j=0; ; j++) {
                    if (j >= paramCount) return method;
                    // One mismatch abandons this candidate and moves on to the next declared
                    // method; overloads sharing a name and return type are told apart only here.
                    if (parameterTypes[j] != params[j]) break;
                }
            }
        }
        return null;
    }

    /**
     * Same depth-first shape as findFieldInHierarchy: owner's own declared methods first, then
     * each superinterface searched completely in getInterfaces order; null when nothing matches.
     * Superclasses are not visited.
     */
    private static Method findMethodInHierarchy(Class owner, String methodName, Class returnType, int paramCount, Class[] paramTypes) {
        Method result;
        result = findDeclaredMethod(owner, methodName, returnType, paramCount, paramTypes);
        if (result != null) return result;
        Class[] interfaces = owner.getInterfaces();
        if (interfaces != null) {
            for (int i=0; i<interfaces.length; i++) {
                result = findMethodInHierarchy(interfaces[i], methodName, returnType, paramCount, paramTypes);
                if (result != null) return result;
            }
        }
        return null;
    }

    /**
     * Public entry point for methods: decodes the slot and, while it is still text, parses owner,
     * name, parameter types and return type, then searches in two passes, classes first and
     * interfaces second, stores the Method in the slot and returns it. Later calls return the
     * stored Method. If neither pass matches, it throws a RuntimeException whose message spells
     * out the signature it looked for.
     */
    public static Method resolveMethod(long nameID, long length) {
        Class owner, cls;
        StringBuffer sb;
        Method m = null;
        int index = decodeString(nameID, length);
        Object cached = encodedStrings[index];
        int paramCount;
        if (cached instanceof String) {
            // Entry layout: owner class id, method name, parameter type ids, return type id, each followed by '\b'
            String name = names[index];
            int n1 = name.indexOf(8);
            // As in resolveField, the owner id is the base-36 text before the first '\b', resolved
            // with length 0, and n1++ moves past that separator.
            owner = resolveClass(Long.parseLong(name.substring(0, n1++), 36), 0);
            int n2 = name.indexOf(8, n1);
            // The method name lies between the first and second separators; n2 stays on the second
            // separator, where the type-id scan starts.
            String methodName = name.substring(n1, n2);
            int typeCount = -1;
            int pos = n2;
            // Counts the separators after the name, one per type id. Trace for the text after the
            // name "A\bB\bR\b": pos moves past each '\b' found, typeCount rises to 3, and the
            // search past the last separator returns -1 and ends the loop. A method with no
            // parameters, "R\b", gives typeCount 1.
            do {typeCount++; pos++;} while ((pos = name.indexOf(8, pos)) > -1);
            // The last type id is the return type, so the parameter count is one less than
            // typeCount: 2 for the trace above, 0 for "R\b".
            Class[] paramTypes = new Class[paramCount = typeCount-1];
            Class returnType = null;
            int start = n2+1;
            // Resolves every type id in order, each needing a '\b' after it; without one, indexOf
            // gives -1 and substring throws StringIndexOutOfBoundsException.
            for (int i=0; i<typeCount; i++) {
                int end = name.indexOf(8, start);
                // returnType is overwritten on every pass, so it holds a parameter type until the
                // final iteration assigns the real return type; only the first paramCount results
                // are kept in paramTypes.
                returnType = resolveClass(Long.parseLong(name.substring(start, end), 36), 0);
                if (i < paramCount) paramTypes[i] = returnType;
                start = end+1;
            }
            int j;
            Class[] holder;
            cls = owner;
            // First pass: only methods declared on owner and its superclasses, up to Object. A
            // class method anywhere in that chain therefore wins over any interface method, unlike
            // the field search, which checks interfaces at each level before moving up.
            for (;;) {
                m = findDeclaredMethod(cls, methodName, returnType, paramCount, paramTypes);
                if (m != null) {
                    encodedStrings[index] = m;
                    return m;
                }
                if (cls.getName().equals("java.lang.Object")) break;
                cls = cls.getSuperclass();
                // For an interface owner getSuperclass gives null; the fixed class entry is
                // resolved, which loads and caches that slot, but its result is not used and the
                // first pass ends.
                if (cls == null) {
                    resolveClass(121060771921764L, 0);
                    break;
                }
            }
            // Second pass restarts at owner and checks the interfaces of each class in the chain,
            // each searched depth-first by findMethodInHierarchy.
            cls = owner;
            for (;;) {
                holder = cls.getInterfaces();
                if (holder != null) {
                    for (j=0; j<holder.length; j++) {
                        m = findMethodInHierarchy(holder[j], methodName, returnType, paramCount, paramTypes);
                        if (m != null) {
                            encodedStrings[index] = m;
                            return m;
                        }
                    }
                }
                if (cls.getName().equals("java.lang.Object")) break;
                cls = cls.getSuperclass();
                // Here the fixed class entry does replace a null superclass, so an interface owner
                // continues its interface search from that class.
                if (cls == null) cls = resolveClass(121060771921764L, 0);
            }
            sb = new StringBuffer();
            // The failure message shows the full signature, for example "NoSuchMethodException in
            // Owner void run(int, java.lang.String)".
            sb.append("NoSuchMethodException in ").append(owner.getName()).append(' ').append(returnType.getName()).append(' ').append(methodName).append('(');
            // Appends parameter names with ", " between them and none after the last; for
            // paramCount 0 the loop does not run and the message ends in "()".
            for (j=0; j<paramCount; ) {
                sb.append(paramTypes[j].getName());
                if (++j < paramCount) sb.append(", ");
            }
            sb.append(')');
            throw new RuntimeException(sb.toString());
        }
        // Cached path for a slot already resolved to a Method; a slot holding another resolved
        // kind would throw ClassCastException.
        return (Method) cached;
    }

    public static Object[] packArgsO(Object i0) { return new Object[] {i0}; }
    /**
     * A long is boxed through Long.valueOf, so values from -128 to 127 come back as shared cached
     * instances and other values as new objects.
     */
    public static Object[] packArgsJ(long i0) { return new Object[] {i0}; }
    public static Object[] packArgsJO(long i0, Object i1) { return new Object[] {i0, i1}; }
    /**
     * Returns a new zero-length array on every call, so two calls never yield the same array
     * object.
     */
    public static Object[] packArgsNone() { return new Object[] {}; }
    public static Object[] packArgsOOOJ(Object i0, Object i1, Object i2, long i3) { return new Object[] {i0, i1, i2, i3}; }
    /**
     * Boxes an int to Integer; as with Long, values from -128 to 127 come from the Integer cache.
     */
    public static Object[] packArgsI(int i0) { return new Object[] {i0}; }
    public static Object[] packArgsJOOO(long i0, Object i1, Object i2, Object i3) { return new Object[] {i0, i1, i2, i3}; }
    public static Object[] packArgsOJ(Object i0, long i1) { return new Object[] {i0, i1}; }
    public static Object[] packArgsOJO(Object i0, long i1, Object i2) { return new Object[] {i0, i1, i2}; }
    public static Object[] packArgsOOZJ(Object i0, Object i1, boolean i2, long i3) { return new Object[] {i0, i1, i2, i3}; }
    public static Object[] packArgsOJOO(Object i0, long i1, Object i2, Object i3) { return new Object[] {i0, i1, i2, i3}; }
    public static Object[] packArgsOOJ(Object i0, Object i1, long i2) { return new Object[] {i0, i1, i2}; }
    /**
     * Booleans box to Boolean.TRUE or Boolean.FALSE, so the elements can be compared by identity
     * with those constants.
     */
    public static Object[] packArgsZZ(boolean i0, boolean i1) { return new Object[] {i0, i1}; }
    public static Object[] packArgsZJ(boolean i0, long i1) { return new Object[] {i0, i1}; }
    public static Object[] packArgsOJZ(Object i0, long i1, boolean i2) { return new Object[] {i0, i1, i2}; }
    public static Object[] packArgsJOO(long i0, Object i1, Object i2) { return new Object[] {i0, i1, i2}; }
    public static Object[] packArgsJOOOO(long i0, Object i1, Object i2, Object i3, Object i4) { return new Object[] {i0, i1, i2, i3, i4}; }
    public static Object[] packArgsOO(Object i0, Object i1) { return new Object[] {i0, i1}; }
    public static Object[] packArgsOOOJO(Object i0, Object i1, Object i2, long i3, Object i4) { return new Object[] {i0, i1, i2, i3, i4}; }
    /**
     * Six elements mixing the primitive kinds: positions 0 and 4 hold Long, position 5 holds
     * Boolean, and the rest are references.
     */
    public static Object[] packArgsJOOOJZ(long i0, Object i1, Object i2, Object i3, long i4, boolean i5) { return new Object[] {i0, i1, i2, i3, i4, i5}; }
    public static Object[] packArgsII(int i0, int i1) { return new Object[] {i0, i1}; }
    public static Object[] packArgsZ(boolean i0) { return new Object[] {i0}; }
    public static Object[] packArgsJZZ(long i0, boolean i1, boolean i2) { return new Object[] {i0, i1, i2}; }
    public static Object[] packArgsZZJ(boolean i0, boolean i1, long i2) { return new Object[] {i0, i1, i2}; }
    public static Object[] packArgsJOZO(long i0, Object i1, boolean i2, Object i3) { return new Object[] {i0, i1, i2, i3}; }
    public static Object[] packArgsOZJ(Object i0, boolean i1, long i2) { return new Object[] {i0, i1, i2}; }
    public static Object[] packArgsOOOOOJ(Object i0, Object i1, Object i2, Object i3, Object i4, long i5) { return new Object[] {i0, i1, i2, i3, i4, i5}; }
    public static Object[] packArgsOOJO(Object i0, Object i1, long i2, Object i3) { return new Object[] {i0, i1, i2, i3}; }
    public static Object[] packArgsJJ(long i0, long i1) { return new Object[] {i0, i1}; }
    public static Object[] packArgsOZ(Object i0, boolean i1) { return new Object[] {i0, i1}; }
    public static Object[] packArgsOIO(Object i0, int i1, Object i2) { return new Object[] {i0, i1, i2}; }
    public static Object[] packArgsJOJ(long i0, Object i1, long i2) { return new Object[] {i0, i1, i2}; }
    public static Object[] packArgsJOZZ(long i0, Object i1, boolean i2, boolean i3) { return new Object[] {i0, i1, i2, i3}; }
    public static Object[] packArgsOJZZ(Object i0, long i1, boolean i2, boolean i3) { return new Object[] {i0, i1, i2, i3}; }
    public static Object[] packArgsJZ(long i0, boolean i1) { return new Object[] {i0, i1}; }
    public static Object[] packArgsJOZ(long i0, Object i1, boolean i2) { return new Object[] {i0, i1, i2}; }
    public static Object[] packArgsJZO(long i0, boolean i1, Object i2) { return new Object[] {i0, i1, i2}; }
    public static Object[] packArgsOIOJJ(Object i0, int i1, Object i2, long i3, long i4) { return new Object[] {i0, i1, i2, i3, i4}; }
    /**
     * Nine elements: positions 5 and 7 are Long, position 8 is Boolean and the rest are
     * references, in exactly the order of the parameters.
     */
    public static Object[] packArgsOOOOOJOJZ(Object i0, Object i1, Object i2, Object i3, Object i4, long i5, Object i6, long i7, boolean i8) { return new Object[] {i0, i1, i2, i3, i4, i5, i6, i7, i8}; }
    public static Object[] packArgsOOIOJOJ(Object i0, Object i1, int i2, Object i3, long i4, Object i5, long i6) { return new Object[] {i0, i1, i2, i3, i4, i5, i6}; }
    public static Object[] packArgsOOJIOJOO(Object i0, Object i1, long i2, int i3, Object i4, long i5, Object i6, Object i7) { return new Object[] {i0, i1, i2, i3, i4, i5, i6, i7}; }
    public static Object[] packArgsOOJOI(Object i0, Object i1, long i2, Object i3, int i4) { return new Object[] {i0, i1, i2, i3, i4}; }
    public static Object[] packArgsOOZOJ(Object i0, Object i1, boolean i2, Object i3, long i4) { return new Object[] {i0, i1, i2, i3, i4}; }
    public static Object[] packArgsOJOOOOO(Object i0, long i1, Object i2, Object i3, Object i4, Object i5, Object i6) { return new Object[] {i0, i1, i2, i3, i4, i5, i6}; }
    public static Object[] packArgsOJOI(Object i0, long i1, Object i2, int i3) { return new Object[] {i0, i1, i2, i3}; }
    public static Object[] packArgsOOOOJI(Object i0, Object i1, Object i2, Object i3, long i4, int i5) { return new Object[] {i0, i1, i2, i3, i4, i5}; }
    public static Object[] packArgsOJI(Object i0, long i1, int i2) { return new Object[] {i0, i1, i2}; }
    public static Object[] packArgsOOJOO(Object i0, Object i1, long i2, Object i3, Object i4) { return new Object[] {i0, i1, i2, i3, i4}; }
    public static Object[] packArgsJOOIOJI(long i0, Object i1, Object i2, int i3, Object i4, long i5, int i6) { return new Object[] {i0, i1, i2, i3, i4, i5, i6}; }
    public static Object[] packArgsJOOIOJO(long i0, Object i1, Object i2, int i3, Object i4, long i5, Object i6) { return new Object[] {i0, i1, i2, i3, i4, i5, i6}; }
    public static Object[] packArgsOOJOOO(Object i0, Object i1, long i2, Object i3, Object i4, Object i5) { return new Object[] {i0, i1, i2, i3, i4, i5}; }
    public static Object[] packArgsOOOOOOJ(Object i0, Object i1, Object i2, Object i3, Object i4, Object i5, long i6) { return new Object[] {i0, i1, i2, i3, i4, i5, i6}; }
    public static Object[] packArgsZZZI(boolean i0, boolean i1, boolean i2, int i3) { return new Object[] {i0, i1, i2, i3}; }
    public static Object[] packArgsOOOO(Object i0, Object i1, Object i2, Object i3) { return new Object[] {i0, i1, i2, i3}; }
    public static Object[] packArgsOJOJOO(Object i0, long i1, Object i2, long i3, Object i4, Object i5) { return new Object[] {i0, i1, i2, i3, i4, i5}; }
    public static Object[] packArgsOOJJOOJO(Object i0, Object i1, long i2, long i3, Object i4, Object i5, long i6, Object i7) { return new Object[] {i0, i1, i2, i3, i4, i5, i6, i7}; }
    public static Object[] packArgsOJOOIJOOO(Object i0, long i1, Object i2, Object i3, int i4, long i5, Object i6, Object i7, Object i8) { return new Object[] {i0, i1, i2, i3, i4, i5, i6, i7, i8}; }
    public static Object[] packArgsOI(Object i0, int i1) { return new Object[] {i0, i1}; }
    public static Object[] packArgsOJJO(Object i0, long i1, long i2, Object i3) { return new Object[] {i0, i1, i2, i3}; }
    public static Object[] packArgsOOOOJO(Object i0, Object i1, Object i2, Object i3, long i4, Object i5) { return new Object[] {i0, i1, i2, i3, i4, i5}; }
    public static Object[] packArgsOOZJOOO(Object i0, Object i1, boolean i2, long i3, Object i4, Object i5, Object i6) { return new Object[] {i0, i1, i2, i3, i4, i5, i6}; }
    public static Object[] packArgsZJO(boolean i0, long i1, Object i2) { return new Object[] {i0, i1, i2}; }
    public static Object[] packArgsOZJOO(Object i0, boolean i1, long i2, Object i3, Object i4) { return new Object[] {i0, i1, i2, i3, i4}; }
    public static Object[] packArgsJI(long i0, int i1) { return new Object[] {i0, i1}; }
    public static Object[] packArgsOOIZZJ(Object i0, Object i1, int i2, boolean i3, boolean i4, long i5) { return new Object[] {i0, i1, i2, i3, i4, i5}; }
    public static Object[] packArgsIO(int i0, Object i1) { return new Object[] {i0, i1}; }
    public static Object[] packArgsOOJOZ(Object i0, Object i1, long i2, Object i3, boolean i4) { return new Object[] {i0, i1, i2, i3, i4}; }
    public static Object[] packArgsOOO(Object i0, Object i1, Object i2) { return new Object[] {i0, i1, i2}; }
    public static Object[] packArgsOJOOO(Object i0, long i1, Object i2, Object i3, Object i4) { return new Object[] {i0, i1, i2, i3, i4}; }
    public static Object[] packArgsOOOZJOZOZ(Object i0, Object i1, Object i2, boolean i3, long i4, Object i5, boolean i6, Object i7, boolean i8) { return new Object[] {i0, i1, i2, i3, i4, i5, i6, i7, i8}; }
    public static Object[] packArgsJJJ(long i0, long i1, long i2) { return new Object[] {i0, i1, i2}; }
    public static Object[] packArgsOOJOOOO(Object i0, Object i1, long i2, Object i3, Object i4, Object i5, Object i6) { return new Object[] {i0, i1, i2, i3, i4, i5, i6}; }
    public static Object[] packArgsOOOJOIOJ(Object i0, Object i1, Object i2, long i3, Object i4, int i5, Object i6, long i7) { return new Object[] {i0, i1, i2, i3, i4, i5, i6, i7}; }
    public static Object[] packArgsOOZ(Object i0, Object i1, boolean i2) { return new Object[] {i0, i1, i2}; }
    public static Object[] packArgsOJOZO(Object i0, long i1, Object i2, boolean i3, Object i4) { return new Object[] {i0, i1, i2, i3, i4}; }
    public static Object[] packArgsOOZJO(Object i0, Object i1, boolean i2, long i3, Object i4) { return new Object[] {i0, i1, i2, i3, i4}; }
    public static Object[] packArgsJOOOZ(long i0, Object i1, Object i2, Object i3, boolean i4) { return new Object[] {i0, i1, i2, i3, i4}; }
    public static Object[] packArgsOJOZOO(Object i0, long i1, Object i2, boolean i3, Object i4, Object i5) { return new Object[] {i0, i1, i2, i3, i4, i5}; }
    public static Object[] packArgsOZOZOJ(Object i0, boolean i1, Object i2, boolean i3, Object i4, long i5) { return new Object[] {i0, i1, i2, i3, i4, i5}; }
    public static Object[] packArgsOJZO(Object i0, long i1, boolean i2, Object i3) { return new Object[] {i0, i1, i2, i3}; }
    public static Object[] packArgsOJZOOZO(Object i0, long i1, boolean i2, Object i3, Object i4, boolean i5, Object i6) { return new Object[] {i0, i1, i2, i3, i4, i5, i6}; }
    public static Object[] packArgsZZOJ(boolean i0, boolean i1, Object i2, long i3) { return new Object[] {i0, i1, i2, i3}; }
    public static Object[] packArgsJZZZ(long i0, boolean i1, boolean i2, boolean i3) { return new Object[] {i0, i1, i2, i3}; }
    public static Object[] packArgsZOOOJ(boolean i0, Object i1, Object i2, Object i3, long i4) { return new Object[] {i0, i1, i2, i3, i4}; }
    public static Object[] packArgsOOOJOZ(Object i0, Object i1, Object i2, long i3, Object i4, boolean i5) { return new Object[] {i0, i1, i2, i3, i4, i5}; }
    public static Object[] packArgsOOOJIOJ(Object i0, Object i1, Object i2, long i3, int i4, Object i5, long i6) { return new Object[] {i0, i1, i2, i3, i4, i5, i6}; }
    public static Object[] packArgsOZO(Object i0, boolean i1, Object i2) { return new Object[] {i0, i1, i2}; }
    /**
     * The widest of these helpers, eleven elements, with the boolean at position 4 and the long
     * last at position 10.
     */
    public static Object[] packArgsOOOOZOOOOOJ(Object i0, Object i1, Object i2, Object i3, boolean i4, Object i5, Object i6, Object i7, Object i8, Object i9, long i10) { return new Object[] {i0, i1, i2, i3, i4, i5, i6, i7, i8, i9, i10}; }
    public static Object[] packArgsOOOOJ(Object i0, Object i1, Object i2, Object i3, long i4) { return new Object[] {i0, i1, i2, i3, i4}; }
    public static Object[] packArgsOIJ(Object i0, int i1, long i2) { return new Object[] {i0, i1, i2}; }
    public static Object[] packArgsJOI(long i0, Object i1, int i2) { return new Object[] {i0, i1, i2}; }
    public static Object[] packArgsOII(Object i0, int i1, int i2) { return new Object[] {i0, i1, i2}; }
    public static Object[] packArgsOOOZ(Object i0, Object i1, Object i2, boolean i3) { return new Object[] {i0, i1, i2, i3}; }
    public static Object[] packArgsOOOOOO(Object i0, Object i1, Object i2, Object i3, Object i4, Object i5) { return new Object[] {i0, i1, i2, i3, i4, i5}; }
    public static Object[] packArgsZJOO(boolean i0, long i1, Object i2, Object i3) { return new Object[] {i0, i1, i2, i3}; }
    public static Object[] packArgsOOJZ(Object i0, Object i1, long i2, boolean i3) { return new Object[] {i0, i1, i2, i3}; }
    public static Object[] packArgsOOOOOOZJ(Object i0, Object i1, Object i2, Object i3, Object i4, Object i5, boolean i6, long i7) { return new Object[] {i0, i1, i2, i3, i4, i5, i6, i7}; }
    public static Object[] packArgsOJOOOO(Object i0, long i1, Object i2, Object i3, Object i4, Object i5) { return new Object[] {i0, i1, i2, i3, i4, i5}; }
    public static Object[] packArgsOOOJOO(Object i0, Object i1, Object i2, long i3, Object i4, Object i5) { return new Object[] {i0, i1, i2, i3, i4, i5}; }
    public static Object[] packArgsOOOOJZ(Object i0, Object i1, Object i2, Object i3, long i4, boolean i5) { return new Object[] {i0, i1, i2, i3, i4, i5}; }
    public static Object[] packArgsOOIIZOJ(Object i0, Object i1, int i2, int i3, boolean i4, Object i5, long i6) { return new Object[] {i0, i1, i2, i3, i4, i5, i6}; }
    public static Object[] packArgsOOOOIZO(Object i0, Object i1, Object i2, Object i3, int i4, boolean i5, Object i6) { return new Object[] {i0, i1, i2, i3, i4, i5, i6}; }
    /**
     * Last of the letter-named helpers: a Long first and five references after it.
     */
    public static Object[] packArgsJOOOOO(long i0, Object i1, Object i2, Object i3, Object i4, Object i5) { return new Object[] {i0, i1, i2, i3, i4, i5}; }

    // The other spellings callers use for the members above.
    public static Method method(long nameID, long length) { return resolveMethod(nameID, length); }
    /**
     * Gives the same result as resolveMethod, including the cached return and the RuntimeException
     * on a failed search.
     */
    public static Method findMethod(long nameID, long length) { return resolveMethod(nameID, length); }
    public static Method _lookupMethod(long nameID, long length) { return resolveMethod(nameID, length); }
    /**
     * Gives the same result as resolveField, including the cached return and the RuntimeException
     * on a failed search.
     */
    public static Field field(long nameID, long length) { return resolveField(nameID, length); }
    public static Field findField(long nameID, long length) { return resolveField(nameID, length); }
    public static Field _lookupField(long nameID, long length) { return resolveField(nameID, length); }
    /**
     * With varargs, a caller passing an existing Object[] gets that same array back, not a copy,
     * while a caller passing separate values gets the array built for that call; primitive values
     * are boxed before this method sees them.
     */
    public static Object[] args(Object... args) { return args; }
    public static Object[] arguments(Object... args) { return args; }
    /**
     * Delegates to packArgsNone, so it returns a new empty array each time.
     */
    public static Object[] noArgs() { return packArgsNone(); }
    public static Object[] noArguments() { return packArgsNone(); }
    public static Object[] emptyArgs() { return packArgsNone(); }
    /**
     * Behaves like args: returns the varargs array it receives.
     */
    public static Object[] pack(Object... args) { return args; }
    public static Object[] _packArgsNone() { return packArgsNone(); }
    /**
     * The underscored forwarders keep the exact boxing of the letter-named helpers they call;
     * _packArgsJ(5) widens the int 5 to long and stores a Long, not an Integer.
     */
    public static Object[] _packArgsO(Object i0) { return packArgsO(i0); }
    public static Object[] _packArgsJ(long i0) { return packArgsJ(i0); }
    public static Object[] _packArgsOJ(Object i0, long i1) { return packArgsOJ(i0, i1); }
    /**
     * Forwards to packArgsJO: element 0 is a Long, element 1 the reference.
     */
    public static Object[] _packArgsJO(long i0, Object i1) { return packArgsJO(i0, i1); }
    public static Object[] _packArgsOJO(Object i0, long i1, Object i2) { return packArgsOJO(i0, i1, i2); }
    public static Object[] _packArgsOJZ(Object i0, long i1, boolean i2) { return packArgsOJZ(i0, i1, i2); }


  /**
   * These overloads share one name and differ only in parameter kinds and order, so the compiler's
   * choice of overload decides the boxed types. This one stores a Long, the reference, and a
   * Character for ch.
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

  /**
   * A call with two char values fits both this overload and packArgs(char, long) by widening, and
   * neither is more specific, so such a call does not compile without a cast.
   */
  public static Object[] packArgs(long id, char ch) {
    return new Object[]{id, ch};
  }

  public static Object[] packArgs(Object obj1, Object obj2, int num1, int num2, int num3, int num4) {
    return new Object[]{obj1, obj2, num1, num2, num3, num4};
  }

  public static Object[] packArgs(Object obj1, int num, Object obj2, int num2, int num3) {
    return new Object[]{obj1, num, obj2, num2, num3};
  }

  /**
   * The byte is boxed to Byte; a call such as packArgs(obj, 5) with an int literal does not select
   * this overload, because method calls do not narrow int to byte, so a byte cast is needed.
   */
  public static Object[] packArgs(Object obj1, byte b) {
    return new Object[]{obj1, b};
  }

  public static Object[] packArgs(Object obj1, int num2, int num3, byte b) {
    return new Object[]{obj1, num2, num3, b};
  }

  public static Object[] packArgs(Object obj1, long id, int num, int num2) {
    return new Object[]{obj1, id, num, num2};
  }

  /**
   * packArgs(int, long, Object) and packArgs(long, int, Object) both accept a call like
   * packArgs(1, 2, x) through widening, and neither is more specific, so that call is ambiguous; a
   * long literal such as 2L in the middle picks this overload.
   */
  public static Object[] packArgs(int num, long id, Object obj) {
    return new Object[]{num, id, obj};
  }

  /**
   * Element order follows the parameters: an Integer, the reference, then a Long.
   */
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

  /**
   * A call packArgs(1, 2L) lands here and yields {Integer 1, Long 2}; the char and byte overloads
   * with a long second parameter cannot take the int literal 1, because method calls do not narrow
   * int to char or byte.
   */
  public static Object[] packArgs(int num1, long id) {
    return new Object[]{num1, id};
  }

  /**
   * Booleans surround a Long: elements 0 and 2 are Boolean constants and element 1 is the boxed
   * long.
   */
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
   * Stores a Character then a Long; the parameter named b is a char here, not a byte.
   */
  public static Object[] packArgs(char b, long id) {
    return new Object[]{b, id};
  }

  /**
   * Two longs become two separate Long elements after the reference.
   */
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

  /**
   * Three int arguments prefer packArgs(int, int, int), which is more specific, so this overload
   * is reached when the first argument is already a long or is cast to one.
   */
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

  /**
   * Seven elements in parameter order: Boolean, Integer, Long, the reference, two Integers and a
   * Byte.
   */
  public static Object[] packArgs(boolean z1, int num1, long id, Object obj1, int num2, int num3, byte b) {
    return new Object[]{z1, num1, id, obj1, num2, num3, b};
  }

  /**
   * Byte then Long; as with the other byte overloads, an int argument needs an explicit byte cast
   * to reach it.
   */
  public static Object[] packArgs(byte b, long id) {
    return new Object[]{b, id};
  }

  /**
   * packArgs(1, 2, 3) resolves here rather than to packArgs(long, int, int), which also accepts it
   * by widening but is less specific, giving three Integer elements.
   */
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
    // Last overload: an Integer followed by three references.
    return new Object[]{num, obj1, obj2, obj3};
  }

  // Decodes the string selected by the first argument with the key in the second, caching the result.
  private static String decodeString(int encoded, int num) {
    // Only the low 16 bits of encoded, XORed with the constant, choose the entry, so the result
    // lies in 0..65535 while the arrays hold 5839 entries; callers must pass values that map below
    // 5839. Example: -5688 is 0xFFFFE9C8, and 0xC8 XOR 0xC3 gives index 11, the slot initEntries
    // fills with that argument.
    int index = (encoded ^ 0xFFFFE9C3) & 0xFFFF;
    // Decodes only on the first request for an index; on later requests num is ignored and the
    // cached text is returned.
    if (decodedStrings[index] == null) {
      // toCharArray returns a fresh array, so decoding in place leaves encodedStrings2 untouched.
      char[] chars = encodedStrings2[index].toCharArray();
      int num2;
      // The first character's low byte, before decoding, selects a starting offset; the mask keeps
      // the selector in 0..255, cases 0 through 254 are listed, and default handles 255. The first
      // character is itself XORed by the loop below like every other.
      switch (chars[0] & 0xFF) {
        case 0: {
          // Every value in this switch is in 0..255, so subtracting it from a byte of num leaves a
          // number in -255..255, which the single wrap below brings back into 0..255.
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
          // With an offset of 255, the wrap below turns a byte b into b + 1 for any b below 255,
          // and 255 into 0; for example 10 - 255 = -245 becomes 11.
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
          // An offset of 1 lowers each starting byte by one, with 0 wrapping to 255.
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
          // An offset of 0 leaves both bytes of num as they are, so the starting low and high keys
          // are simply num's two low bytes.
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
        // Worked numbers with offset 224 and num = 26106: low is 250 - 224 = 26, and high is 101 -
        // 224 = -123, which wraps to 133.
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
        // Worked numbers with offset 69 and num = 26106: low is 250 - 69 = 181 and high is 101 -
        // 69 = 32, neither needing a wrap.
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
          // Worked numbers with offset 166 and num = 26106: low is 250 - 166 = 84, and high is 101
          // - 166 = -65, which wraps to 191.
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
          // Here the selector and the offset are the same value, 253.
          num2 = 253;
          break;
        }
        case 254: {
          num2 = 119;
          break;
        }
        default: {
          // Reached only by selector 255, the one low-byte value with no listed case.
          num2 = 53;
        }
      }
      int i = num2;
      // Starting key for even positions: the low byte of num minus the offset. Example: num =
      // 26106 is 0x65FA, so the low byte is 250; with the offset 113 from case 3, low is 137.
      int low = (num & 255) - i;
      if (low < 0) {
        // Adding 256 wraps a negative difference into 0..255, the same as taking it modulo 256.
        low = 256 + low;
      }
      // Starting key for odd positions, from the second byte of num; masking with 65535 first
      // makes negative num values give bytes in 0..255. Continuing the example, 0x65 is 101, and
      // 101 - 113 = -12 wraps to 244.
      int high = ((num & 65535) >>> 8) - i;
      if (high < 0) {
        high = 256 + high;
      }
      // Even positions use low and odd positions use high, each key changing after every use, so
      // the same character at two positions generally decodes with different keys.
      for (int i2 = 0; i2 < chars.length; i2++) {
        if ((i2 % 2) == 0) {
          // XOR with a key below 256 changes only the low eight bits of a character; higher bits
          // pass through.
          chars[i2] = (char) (chars[i2] ^ low);
          // Updates the even key: rotate low right by three within eight bits, then mix in the
          // character just decoded and keep eight bits. In the example 137 is 10001001, which
          // rotates to 00110001, or 49; if the decoded character were 'a' (97), the next key would
          // be 49 XOR 97 = 80.
          low = ((low >>> 3 | low << 5) ^ chars[i2]) & 0xFF;
        } else {
          // Odd positions take the same XOR with the running high key.
          chars[i2] = (char) (chars[i2] ^ high);
          // Same rotation and feedback as for low, applied to high, so the two keys evolve
          // independently, each from the characters at its own positions.
          high = ((high >>> 3 | high << 5) ^ chars[i2]) & 0xFF;
        }
      }
      // Interning makes equal decoded texts share one String instance, so results from different
      // indexes with the same text are also identical by reference.
      decodedStrings[index] = new String(chars).intern();
    }
    // Returns the cached text, so the first call for an index and every later one return the same
    // object.
    return decodedStrings[index];
  }
}
