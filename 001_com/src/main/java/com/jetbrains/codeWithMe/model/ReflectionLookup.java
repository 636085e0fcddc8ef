package com.jetbrains.codeWithMe.model;

public class ReflectionLookup {
    private static final Object[] encodedStrings;
    private static final String[] names;

    // Decodes the entry selected by the given keys into names (once) and returns its index.
    private static int decodeString(long data, long array) {
        // The second key is folded into both the top and the low 16 bits of the first key, so both
        // keys are needed to find the entry.
        data ^= (array << 48) | array;
        // The top 18 bits pick the entry, so this index must be below the length of names and
        // encodedStrings.
        int index = (int)(data >>> 46);

        // A decoded entry is stored in names, so each index is decoded at most once.
        if (names[index] != null)
            return index;

        Object string = encodedStrings[index];
        // An entry that is not a String is not decoded, and its names slot stays null.
        if (!(string instanceof String))
            return index;

        // Bits 42 to 47 pick the offset, and the value 63 falls to the default.
        int key_offset = switch ((int)((data >>> 42) & 0x3f)) {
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
            case 14 -> 0;
            case 15 -> 49;
            case 16 -> 15;
            case 17 -> 5;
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
            default -> 58;
        };

        int[] key = new int[6];
        for (int i = 0; i < 6; i++) {
            // This takes six 7-bit groups from the low 42 bits and subtracts the offset modulo
            // 128. For example, a group of 5 with an offset of 10 gives 123.
            int b = (int)((data >>> (7 * (5 - i))) & 0x7f) - key_offset;
            if (b < 0)
                b += 128;
            key[i] = b;
        }

        char[] charArray = ((String)string).toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            int keyByte = key[i % key.length];
            // A zero key byte stops decoding, so the remaining characters stay as stored.
            if (keyByte == 0)
                break;
            charArray[i] ^= keyByte;
        }

        names[index] = new String(charArray);
        return index;
    }
}
