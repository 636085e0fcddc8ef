package com.intellij.ide.licensing;

import com.intellij.ide.plugins.DynamicPluginListener;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.openapi.extensions.PluginId;
import com.jetbrains.codeWithMe.model.ReflectionLookup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

/**
 * Reacts to dynamic plugin loading and unloading.
 */
public class PluginLoadListener implements DynamicPluginListener {
    final AssetFlags owner;

    @SuppressWarnings("unused")
    private final AtomicBoolean loadingFlag;

    @SuppressWarnings("unused")
    private final AtomicBoolean unloadingFlag;
    private final Set<PluginId> pluginIds;
    private static final String[] STRING_TABLE;
    private static final String[] STRING_CACHE;

    // Per-string key offsets, indexed by the low byte of the first encoded char.
    private static final int[] SHIFT_TABLE = {
            18, 130, 178, 224, 88, 160, 113, 62, 211, 109,
            195, 228, 84, 148, 43, 70, 97, 138, 126, 164,
            55, 13, 159, 104, 187, 118, 4, 58, 110, 1,
            161, 220, 193, 237, 226, 186, 146, 243, 171, 179,
            26, 68, 208, 48, 71, 239, 102, 90, 23, 240,
            33, 47, 232, 42, 202, 0, 247, 86, 69, 44,
            184, 213, 94, 105, 173, 136, 123, 142, 111, 74,
            145, 66, 163, 219, 205, 17, 141, 3, 93, 210,
            122, 196, 63, 149, 85, 244, 41, 16, 114, 28,
            215, 250, 115, 248, 127, 50, 207, 214, 128, 241,
            235, 133, 234, 120, 107, 31, 191, 101, 40, 5,
            20, 96, 144, 73, 53, 25, 45, 75, 100, 30,
            189, 201, 222, 99, 153, 39, 166, 32, 217, 119,
            125, 124, 183, 95, 91, 49, 221, 203, 135, 106,
            167, 199, 170, 182, 137, 253, 223, 82, 212, 251,
            19, 61, 168, 157, 9, 172, 77, 177, 34, 121,
            197, 14, 64, 24, 46, 140, 103, 22, 252, 180,
            15, 72, 81, 92, 117, 143, 192, 36, 249, 139,
            59, 216, 147, 155, 154, 56, 194, 134, 152, 35,
            116, 87, 10, 76, 230, 227, 236, 176, 225, 190,
            156, 181, 254, 229, 131, 7, 78, 2, 37, 6,
            233, 238, 80, 129, 8, 89, 165, 231, 188, 79,
            255, 169, 112, 162, 11, 245, 246, 150, 60, 132,
            57, 198, 38, 151, 209, 52, 27, 175, 65, 200,
            21, 54, 108, 158, 174, 12, 185, 206, 67, 204,
            218, 242, 98, 51, 83, 29
    };

    // Unpacks two length-prefixed blocks of encoded strings into STRING_TABLE.
    static {
        String[] decoded = new String[5];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '>';
        int offset = -1;
        int key = 26;
        boolean lastBlock = false;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int pos = 0;
            do {
                int mask;
                switch (pos % 7) {
                    case 0:
                        mask = 123;
                        break;
                    case 1:
                        mask = 39;
                        break;
                    case 2:
                        mask = 83;
                        break;
                    case 3:
                        mask = 119;
                        break;
                    case 4:
                        mask = 119;
                        break;
                    case 5:
                        mask = 75;
                        break;
                    default:
                        mask = 120;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (key ^ mask));
                pos++;
            } while (pos < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            if (lastBlock) {
                break;
            }
            packed = "";
            packedLength = "".length();
            chunkLength = '\f';
            offset = -1;
            key = 112;
            lastBlock = true;
        }
        STRING_TABLE = decoded;
        STRING_CACHE = new String[5];
    }

    protected PluginLoadListener(long key, AssetFlags assetFlags) {
        try {
            this.owner = assetFlags;
            this.loadingFlag = new AtomicBoolean(false);
            this.unloadingFlag = new AtomicBoolean(false);
            Object[] args = ReflectionLookup.packArgsO(new HashSet());
            Method resolveMethod = ReflectionLookup.resolveMethod(-8246768084303992194L, key);
            Object call;
            try {
                call = resolveMethod.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            pluginIds = (Set) call;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public void pluginLoaded(@NotNull IdeaPluginDescriptor ideaPluginDescriptor) {
        try {
            long key = 52973134002038L;
            long scheduleKey = key ^ 0x3fee3d177166L;
            try {
                if (ideaPluginDescriptor == null) {
                    Method resolveMethod = ReflectionLookup.resolveMethod(-5351145028311833091L, key);
                    try {
                        resolveMethod.invoke(null, ReflectionLookup.packArgsI(0));
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e2) {
                throw wrapException(e2);
            }
            Method lookup = ReflectionLookup.resolveMethod(-5383610910030092750L, key);
            Object call;
            try {
                call = lookup.invoke(null, ReflectionLookup.packArgsO(ideaPluginDescriptor.getPluginId()));
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Method resolveMethod = ReflectionLookup.resolveMethod(-5350497722326777266L, key);
            try {
                resolveMethod.invoke(this, ReflectionLookup.packArgsJO(scheduleKey, call));
            } catch (InvocationTargetException e3) {
                throw e3.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public void pluginUnloaded(@NotNull IdeaPluginDescriptor ideaPluginDescriptor, boolean z) {
        try {
            long key = 138254774260359L;
            long scheduleKey = key ^ 0x727e0b779497L;
            try {
                if (ideaPluginDescriptor == null) {
                    Method resolveMethod = ReflectionLookup.resolveMethod(5786461841140006924L, key);
                    try {
                        resolveMethod.invoke(null, ReflectionLookup.packArgsI(1));
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e2) {
                throw wrapException(e2);
            }
            Method lookup = ReflectionLookup.resolveMethod(5816645168901505987L, key);
            Object target;
            try {
                target = lookup.invoke(null, ReflectionLookup.packArgsO(ideaPluginDescriptor.getPluginId()));
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Method resolveMethod = ReflectionLookup.resolveMethod(5786698065747240895L, key);
            try {
                resolveMethod.invoke(this, ReflectionLookup.packArgsJO(scheduleKey, target));
            } catch (InvocationTargetException e3) {
                throw e3.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    void scheduleUnload(long key, Set set) {
        try {
            long scheduleKey = key ^ 0x63d6debea82bL;
            Object target = ReflectionLookup.resolveField(-4262262447228090855L, key).get(this);
            Object[] packArgsO = ReflectionLookup.packArgsO(set);
            Method resolveMethod = ReflectionLookup.resolveMethod(-4261799851150109680L, key);
            long delay;
            try {
                delay = (Long) resolveMethod.invoke(target, packArgsO);
            } catch (InvocationTargetException e2) {
                throw e2.getTargetException();
            }
            Method resolveMethod2 = ReflectionLookup.resolveMethod(-4309986665415914033L, key);
            try {
                resolveMethod2.invoke(this, ReflectionLookup.packArgsJOJ(scheduleKey, set, delay));
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    void finishUnload(long key, Set set, long delay) {
        try {
            long timerKey = key ^ 0x1f9d38c20da3L;
            int flag = AssetFlags.primaryFlag();
            Object target = ReflectionLookup.resolveField(7850704678818504333L, key).get(this);
            Object[] packArgsO = ReflectionLookup.packArgsO(set);
            Method resolveMethod = ReflectionLookup.resolveMethod(7850677572405164228L, key);
            boolean changed;
            try {
                changed = (Boolean) resolveMethod.invoke(target, packArgsO);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (flag != 0) {
                if (!changed) {
                    return;
                }
                Object target2 = ReflectionLookup.resolveField(7850874441040902049L, key).get(this);
                Method resolveMethod2 = ReflectionLookup.resolveMethod(8035065887817958638L, key);
                try {
                    changed = (Boolean) resolveMethod2.invoke(target2, ReflectionLookup.packArgsZ(true));
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // Nothing is scheduled yet: run clearAndNotify after the given delay.
            if (!changed) {
                Object[] args = ReflectionLookup.packArgsJOJ(delay, (Runnable) this::clearAndNotify, timerKey);
                Method schedule = ReflectionLookup.resolveMethod(7807905033743184900L, key);
                try {
                    schedule.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Hands the ids to the owner when no other run is busy and the owner is ready; otherwise retries later.
    private void tryUnregister(long key, Set set) {
        try {
            long checkKey = key ^ 0x32898a277ad6L;
            long unregisterKey = key ^ 0x2cf77335c117L;
            long retryKey = key ^ 0xb3c2d5fc79eL;
            int flag = AssetFlags.secondaryFlag();
            Method resolveMethod = ReflectionLookup.resolveMethod(19085446874001341L, key);
            boolean empty;
            try {
                empty = (Boolean) resolveMethod.invoke(set, ReflectionLookup.packArgsNone());
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            boolean retry = empty;
            if (flag == 0) {
                if (empty) {
                    return;
                }
                retry = false;
            }
            try {
                Object target = ReflectionLookup.resolveField(236349631476011476L, key).get(this);
                Method resolveMethod2 = ReflectionLookup.resolveMethod(15517616007211867L, key);
                boolean busy;
                try {
                    busy = (Boolean) resolveMethod2.invoke(target, ReflectionLookup.packArgsZ(true));
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (flag != 0 || busy) {
                    retry = busy;
                } else {
                    try {
                        Method readyCheck = ReflectionLookup.resolveMethod(236118386324139180L, key);
                        boolean ready;
                        try {
                            ready = (Boolean) readyCheck.invoke(null, ReflectionLookup.packArgsJ(checkKey));
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (!ready) {
                            retry = true;
                        } else {
                            AssetFlags assetFlags = (AssetFlags) ReflectionLookup.resolveField(236278309202444679L, key).get(this);
                            if (key > 0L) {
                                Object holder = ReflectionLookup.resolveField(253271064133428809L, key).get(assetFlags);
                                Method stateGetter = ReflectionLookup.resolveMethod(14674557813184305L, key);
                                Object state;
                                try {
                                    state = stateGetter.invoke(holder, ReflectionLookup.packArgsNone());
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                if (state != (PluginStateHolder) ReflectionLookup.resolveField(253199988682968466L, key).get(null)) {
                                    retry = true;
                                } else {
                                    assetFlags = (AssetFlags) ReflectionLookup.resolveField(236278309202444679L, key).get(this);
                                    Method unregister = ReflectionLookup.resolveMethod(236386547527612086L, key);
                                    try {
                                        unregister.invoke(assetFlags, ReflectionLookup.packArgsOJ(set, unregisterKey));
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                }
                            }
                        }
                    } finally {
                        Object target2 = ReflectionLookup.resolveField(236349631476011476L, key).get(this);
                        Method reset = ReflectionLookup.resolveMethod(2117171318336415L, key);
                        try {
                            reset.invoke(target2, ReflectionLookup.packArgsZ(false));
                        } catch (InvocationTargetException e6) {
                            throw e6.getTargetException();
                        }
                    }
                }
            } catch (Throwable th) {
                if (key > 0L && retry) {
                    Method retryMethod = ReflectionLookup.resolveMethod(236160225808594102L, key);
                    try {
                        retryMethod.invoke(this, ReflectionLookup.packArgsJO(retryKey, set));
                    } catch (InvocationTargetException e7) {
                        throw e7.getTargetException();
                    }
                }
                throw th;
            }
            if (key < 0L) {
                return;
            }
            if (retry) {
                Method retryMethod = ReflectionLookup.resolveMethod(236160225808594102L, key);
                try {
                    retryMethod.invoke(this, ReflectionLookup.packArgsJO(retryKey, set));
                } catch (InvocationTargetException e10) {
                    throw e10.getTargetException();
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    private void clearAndNotify() {
        try {
            long key = 126749908712325L;
            long notifyKey = key ^ 0x77b897d5ba0bL;
            Object target = ReflectionLookup.resolveField(-5094143030930480609L, key).get(this);
            Object[] args = ReflectionLookup.packArgsZ(false);
            Method resolveMethod = ReflectionLookup.resolveMethod(-5040387565777186412L, key);
            try {
                resolveMethod.invoke(target, args);
            } catch (InvocationTargetException e4) {
                throw e4.getTargetException();
            }
            HashSet hashSet;
            synchronized ((Set) ReflectionLookup.resolveField(-5094326414643197133L, key).get(this)) {
                hashSet = new HashSet<>((Set) ReflectionLookup.resolveField(-5094326414643197133L, key).get(this));
                Object pending = ReflectionLookup.resolveField(-5094326414643197133L, key).get(this);
                Method clear = ReflectionLookup.resolveMethod(-5093744758121347273L, key);
                try {
                    clear.invoke(pending, ReflectionLookup.packArgsNone());
                } catch (InvocationTargetException e3) {
                    throw e3.getTargetException();
                }
            }
            Method resolveMethod2 = ReflectionLookup.resolveMethod(-5093787746619083996L, key);
            try {
                resolveMethod2.invoke(this, ReflectionLookup.packArgsJO(notifyKey, hashSet));
            } catch (InvocationTargetException e2) {
                throw e2.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Throws an IllegalArgumentException built from decoded strings; i picks the last format argument.
    private static void failWithMessage(int i) {
        long key = 97576011225267L;
        int flag = AssetFlags.primaryFlag();
        String format = decryptString(1350807420 - 14003, -1350807420 - -(char) -30424, (int) key);
        Object[] objArr = new Object[3];
        objArr[0] = decryptString(1350807420 - 14004, -1350807420 - -16056, (int) key);
        objArr[1] = decryptString(1350807420 - 14001, -1350807420 - -25335, (int) key);
        if (flag != 0) {
            switch (i) {
                case 1:
                    objArr[2] = decryptString(1350807420 - 13999, -1350807420 - -(char) -28578, (int) key);
                    break;
                default:
                    objArr[2] = decryptString(1350807420 - 14002, -1350807420 - -(char) -32335, (int) key);
                    break;
            }
        }
        throw new IllegalArgumentException(String.format(format, objArr));
    }

    private static IllegalArgumentException wrapException(IllegalArgumentException e) {
        return e;
    }

    // Decodes an entry of STRING_TABLE once and caches the result.
    private static String decryptString(int id, int seed, int key) {
        int index = (id ^ key ^ 0xffffa07a) & 0xffff;
        if (STRING_CACHE[index] == null) {
            char[] charArray = STRING_TABLE[index].toCharArray();
            int shift = SHIFT_TABLE[charArray[0] & 0xff];
            int mixed = seed ^ key;
            int evenKey = (mixed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int pos = 0; pos < charArray.length; pos++) {
                if (pos % 2 == 0) {
                    charArray[pos] = (char) (charArray[pos] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ charArray[pos]) & 0xff;
                } else {
                    charArray[pos] = (char) (charArray[pos] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ charArray[pos]) & 0xff;
                }
            }
            STRING_CACHE[index] = new String(charArray).intern();
        }
        return STRING_CACHE[index];
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
