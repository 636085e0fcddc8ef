package com.intellij.ide.binding;

import com.intellij.icons.AllIcons;
import com.intellij.ide.feature.PanelHost;
import com.intellij.ide.feature.PanelSettings;
import com.intellij.ide.accessibility.CardType;
import com.intellij.ide.accessibility.ConfigModel;
import com.intellij.ide.dialog.CardContext;
import com.intellij.ide.dialog.Item;
import com.intellij.ide.dialog.SessionState;
import com.intellij.openapi.util.Pair;
import com.jetbrains.codeWithMe.model.ReflectionLookup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class IdeSettingsPanel extends BaseController implements AccessModel {
    private static final @NotNull Cache<@NotNull Boolean> enabledOption;
    private static final @NotNull Cache<@NotNull Boolean> autoSaveOption;
    private @Nullable ContentCallback callback;
    private static final String[] strings;
    private static final String[] internedStrings;

    IdeSettingsPanel(@NotNull PanelHost context, @NotNull long l, @NotNull PanelSettings settings,
            @NotNull SessionState sessionState, @NotNull ConfigModel model, @NotNull CardContext cardContext) {
        super(context, settings, sessionState, model, cardContext, l ^ 0x642CE7DD8FE1L);
        long l1 = l ^ 0x43659B3BCA1DL;
        try {
            Object[] args = ReflectionLookup.packArgsJ(l1);
            Method method = ReflectionLookup.resolveMethod(8887476917961042146L, l);

            try {
                method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private void buildUi(long l) {
        try {
            long l0 = l ^ 0x54478AE22EB9L;
            long l1 = l ^ 0x3E682E707C79L;
            long l2 = l ^ 0x193225B829F1L;
            long l3 = l ^ 0x2D1A0321EF4EL;
            long l4 = l ^ 0x7E0D523843ABL;
            long l5 = l ^ 0x09503441FC39L;
            long l6 = l ^ 0x3ABE7B7B6205L;
            long l7 = l ^ 0x72E8EC268545L;
            Object[] args = ReflectionLookup.packArgsOOJ(ReflectionLookup.resolveField(-5763038168427252538L, l).get(null), Boolean.valueOf(false), l0);
            Method m0 = ReflectionLookup.resolveMethod(-5492785717154386797L, l);

            try {
                m0.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            args = ReflectionLookup.packArgsOOJ(ReflectionLookup.resolveField(-5673109145531926390L, l).get(null), Boolean.valueOf(false), l0);
            m0 = ReflectionLookup.resolveMethod(-5492785717154386797L, l);

            try {
                m0.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            args = ReflectionLookup.packArgsOOJ(ReflectionLookup.resolveField(-5672914378134371257L, l).get(null), Boolean.valueOf(false), l0);
            m0 = ReflectionLookup.resolveMethod(-5492785717154386797L, l);

            try {
                m0.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            Object field = ReflectionLookup.resolveField(-5763115589398492335L, l).get(null);
            args = ReflectionLookup.packArgsNone();
            m0 = ReflectionLookup.resolveMethod(-5716455984160548710L, l);

            Object param;
            try {
                param = m0.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            args = ReflectionLookup.packArgsOOJ(field, param, l0);
            m0 = ReflectionLookup.resolveMethod(-5492785717154386797L, l);

            try {
                m0.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            Object source = ReflectionLookup.resolveField(-5704973553330513129L, l).get(this);
            args = ReflectionLookup.packArgsJ(l1);
            m0 = ReflectionLookup.resolveMethod(-5674172152189845535L, l);

            try {
                param = m0.invoke(source, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            args = ReflectionLookup.packArgsO(param);
            m0 = ReflectionLookup.resolveMethod(-5532596231182073885L, l);

            try {
                param = m0.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            args = ReflectionLookup.packArgsO((Function<Item, String>) Item::getText);
            m0 = ReflectionLookup.resolveMethod(-5532629112036555227L, l);

            try {
                param = m0.invoke(param, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            args = ReflectionLookup.packArgsO("");
            m0 = ReflectionLookup.resolveMethod(-5643954801340843543L, l);

            try {
                param = m0.invoke(param, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            String localString = (String) param;
            Object linkField = ReflectionLookup.resolveField(-5761447355903506062L, l).get(null);
            args = ReflectionLookup.packArgsOJO(decode(-1383837060 - -(char) -13523, 1383837060 - (char) -2933, (int) l), l2, new Object[0]);
            m0 = ReflectionLookup.resolveMethod(-5493887835114803466L, l);

            String title;
            try {
                title = (String) m0.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            args = ReflectionLookup.packArgsOOJ(linkField, new ExternalLink(title, AllIcons.Ide.External_link_arrow, l3, localString), l0);
            m0 = ReflectionLookup.resolveMethod(-5492785717154386797L, l);

            try {
                m0.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            Object z4 = ReflectionLookup.resolveField(-5763218264852604694L, l).get(null);
            args = ReflectionLookup.packArgsOOOO(
                    ReflectionLookup.resolveField(-5743884901066924052L, l).get(null),
                    ReflectionLookup.resolveField(-5742569873051149665L, l).get(null),
                    ReflectionLookup.resolveField(-5742582734678047156L, l).get(null),
                    ReflectionLookup.resolveField(-5742376692212393976L, l).get(null));
            m0 = ReflectionLookup.resolveMethod(-5691517753074932077L, l);

            try {
                param = m0.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            args = ReflectionLookup.packArgsOOJ(z4, param, l0);
            m0 = ReflectionLookup.resolveMethod(-5492785717154386797L, l);

            try {
                m0.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            args = ReflectionLookup.packArgsOJOO(ReflectionLookup.resolveField(-5761721206986861737L, l).get(null), l4, ReflectionLookup.resolveField(-5763115589398492335L, l).get(null), (Function<Set, Boolean>) (set) -> {
                try {
                    long key = 77840508935167L;
                    int flag = Cache.next();

                    boolean result;
                    try {
                        Object[] lambdaArgs = ReflectionLookup.packArgsNone();
                        Method method = ReflectionLookup.resolveMethod(6499411318128424396L, key);

                        try {
                            result = (Boolean) method.invoke(set, lambdaArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (flag == 0) {
                            result = !result;
                        }
                    } catch (IllegalArgumentException e) {
                        throw unwrap(e);
                    }
                    return result;
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            });
            m0 = ReflectionLookup.resolveMethod(-5749145491105197379L, l);

            try {
                m0.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            args = ReflectionLookup.packArgsOOJOO(ReflectionLookup.resolveField(-5763038168427252538L, l).get(null), ReflectionLookup.resolveField(-5702525065184031351L, l).get(null), l5, ReflectionLookup.resolveField(-5763115589398492335L, l).get(null), (BiFunction<CardEvent, Set, Boolean>) (cardEvent, set) -> {
                try {
                    long key = 5203967642214L;
                    long k1 = key ^ 0x9DA19294AADL;
                    long k2 = key ^ 0x590397C732F2L;
                    int flag = Cache.next();
                    boolean result;

                    decided: {
                        rejected: {
                            Object type;
                            try {
                                type = cardEvent;
                                if (flag == 0) {
                                    if (type == null) {
                                        break rejected;
                                    }
                                    type = cardEvent;
                                }
                            } catch (IllegalArgumentException e) {
                                throw unwrap(e);
                            }

                            resolved: {
                                try {
                                    if (flag != 0) {
                                        break resolved;
                                    }
                                    Object[] lambdaArgs = ReflectionLookup.packArgsJ(k1);
                                    Method method = ReflectionLookup.resolveMethod(-8641096778651885862L, key);

                                    boolean skip;
                                    try {
                                        skip = (Boolean) method.invoke(type, lambdaArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    if (skip) {
                                        break rejected;
                                    }

                                    lambdaArgs = ReflectionLookup.packArgsJ(k2);
                                    method = ReflectionLookup.resolveMethod(-8640459586731501697L, key);

                                    try {
                                        type = method.invoke(cardEvent, lambdaArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                } catch (IllegalArgumentException e) {
                                    throw unwrap(e);
                                }
                            }

                            try {
                                if (type != (CardType) ReflectionLookup.resolveField(-8416667000872516443L, key)
                                        .get(null)) {
                                    break rejected;
                                }
                                Object[] lambdaArgs = ReflectionLookup.packArgsNone();
                                Method method = ReflectionLookup.resolveMethod(-8382379401627278251L, key);

                                try {
                                    result = (Boolean) method.invoke(set, lambdaArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                if (flag != 0) {
                                    break decided;
                                }
                            } catch (IllegalArgumentException e) {
                                throw unwrap(e);
                            }

                            if (result) {
                                break rejected;
                            }
                            result = true;
                            break decided;
                        }

                        result = false;
                    }
                    return result;
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            });
            m0 = ReflectionLookup.resolveMethod(-5749719671144391879L, l);

            try {
                m0.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            args = ReflectionLookup.packArgsOJO(ReflectionLookup.resolveField(-5753095768437076137L, l).get(null), l6, (Consumer<SurveyAction>) (surveyAction) -> {
                try {
                    long key = 127093371691811L;
                    long k1 = key ^ 0x17312443384L;
                    int flag = Cache.next();

                    try {
                        if (flag == 0 && surveyAction == null) {
                            return;
                        }
                    } catch (IllegalArgumentException e) {
                        throw unwrap(e);
                    }

                    Object[] lambdaArgs = ReflectionLookup.packArgsOJO(ReflectionLookup.resolveField(-2188653751747229314L, key).get(null), k1, (Consumer<ContentCallback>) (contentCallback) -> {
                        try {
                            long innerKey = 140332487329943L;
                            long k2 = innerKey ^ 0x1D7CC6F96852L;
                            long k3 = innerKey ^ 0x2E8CDBC877A3L;
                            int seq = Cache.peek();

                            try {
                                if (seq != 0 && contentCallback instanceof AccessModel) {
                                    Object[] callbackArgs = ReflectionLookup.packArgsJ(k2);
                                    Method callbackMethod = ReflectionLookup.resolveMethod(-3783416499957037283L, innerKey);

                                    try {
                                        callbackMethod.invoke(this, callbackArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                } else {
                                    Object[] callbackArgs = ReflectionLookup.packArgsJ(k3);
                                    Method callbackMethod = ReflectionLookup.resolveMethod(-3783797605040049194L, innerKey);

                                    try {
                                        callbackMethod.invoke(this, callbackArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                }
                            } catch (IllegalArgumentException e) {
                                throw unwrap(e);
                            }

                            ReflectionLookup.resolveField(-3787362389905927362L, innerKey).set(this, contentCallback);
                        } catch (Throwable e) {
                            throw rethrow(e);
                        }
                    });
                    Method method = ReflectionLookup.resolveMethod(-2212600094110298280L, key);

                    try {
                        method.invoke(surveyAction, lambdaArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            });
            m0 = ReflectionLookup.resolveMethod(-5537634470758183875L, l);

            try {
                m0.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            args = ReflectionLookup.packArgsOOOJ(ReflectionLookup.resolveField(-5763038168427252538L, l).get(null), ReflectionLookup.resolveField(-5673109145531926390L, l).get(null), (Consumer<Pair>) (pair) -> {
                try {
                    long key = 66454595919702L;
                    long k1 = key ^ 0x494FFC7938C5L;
                    long k2 = key ^ 0x69E600A70980L;
                    int flag = Cache.next();

                    boolean enabled;
                    try {
                        enabled = (Boolean) pair.getFirst();
                        if (flag == 0) {
                            if (!enabled) {
                                return;
                            }
                            enabled = (Boolean) pair.getSecond();
                        }
                    } catch (IllegalArgumentException e) {
                        throw unwrap(e);
                    }

                    try {
                        if (flag == 0) {
                            if (!enabled) {
                                return;
                            }
                            Object[] lambdaArgs = ReflectionLookup.packArgsOJ(
                                    ReflectionLookup.resolveField(6679320138610092467L, key).get(null),
                                    k1
                            );
                            Method method = ReflectionLookup.resolveMethod(6835130175465027248L, key);

                            try {
                                enabled = (Boolean) method.invoke(this, lambdaArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                    } catch (IllegalArgumentException e) {
                        throw unwrap(e);
                    }

                    if (!enabled) {
                        return;
                    }

                    Object[] lambdaArgs = ReflectionLookup.packArgsJ(k2);
                    Method method = ReflectionLookup.resolveMethod(6683040512362011323L, key);

                    try {
                        method.invoke(this, lambdaArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }, l7);
            m0 = ReflectionLookup.resolveMethod(-5547535398676194016L, l);

            try {
                m0.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private void refresh(long l) {
        try {
            long l0 = l ^ 0x7EC0AA6F3CDEL;
            long l1 = l ^ 0x17E2241BC756L;
            long l2 = l ^ 0x3F6541941851L;
            int i = Cache.next();
            boolean shared = ReflectionLookup.resolveField(-6691635988168246420L, l).get(this) instanceof SharingSettings;

            Cache m0;
            try {
                m0 = (Cache) ReflectionLookup.resolveField(-6691530001066142176L, l).get(null);
                if (i == 0) {
                    Object[] args = ReflectionLookup.packArgsOOJ(m0, Boolean.valueOf(true), l0);
                    Method m1 = ReflectionLookup.resolveMethod(-6799697694469030156L, l);

                    try {
                        m1.invoke(this, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }

                    if (!shared) {
                        Object option = ReflectionLookup.resolveField(-6745716725067671242L, l).get(null);
                        args = ReflectionLookup.packArgsNone();
                        m1 = ReflectionLookup.resolveMethod(-6715927974723892483L, l);

                        Object o;
                        try {
                            o = m1.invoke(null, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }

                        args = ReflectionLookup.packArgsOOJ(option, o, l0);
                        m1 = ReflectionLookup.resolveMethod(-6799697694469030156L, l);

                        try {
                            m1.invoke(this, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }

                    m0 = (Cache) ReflectionLookup.resolveField(-6720596403032367122L, l).get(null);
                }
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }

            Object[] args = ReflectionLookup.packArgsOJ(m0, l1);
            Method m2 = ReflectionLookup.resolveMethod(-6825174432071841501L, l);

            Object o0;
            try {
                o0 = m2.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            CardEvent event = (CardEvent) o0;

            boolean b;
            checked: {
                try {
                    Object type = event;
                    if (l > 0L && i == 0) {
                        if (type == null) {
                            b = false;
                            break checked;
                        }
                        Object[] args3 = ReflectionLookup.packArgsJ(l2);
                        Method m3 = ReflectionLookup.resolveMethod(-6722311089736696356L, l);

                        try {
                            type = m3.invoke(event, args3);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    b = type == (CardType) ReflectionLookup.resolveField(-6804205035326607866L, l).get(null);
                } catch (IllegalArgumentException e) {
                    throw unwrap(e);
                }
            }

            boolean b0 = b;
            try {
                m0 = (Cache) ReflectionLookup.resolveField(-6691720344664691987L, l).get(null);
                b = b0;
                if (i == 0) {
                    b = !b0;
                }
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }

            Object[] args2 = ReflectionLookup.packArgsOOJ(m0, Boolean.valueOf(b), l0);
            Method m4 = ReflectionLookup.resolveMethod(-6799697694469030156L, l);

            try {
                m4.invoke(this, args2);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private void reset(long l) {
        try {
            Object m0 = ReflectionLookup.resolveField(-4840284266293868079L, l).get(null);
            Object[] args = ReflectionLookup.packArgsOOJ(m0, Boolean.valueOf(false), l ^ 0x4D30B75E232FL);
            Method m1 = ReflectionLookup.resolveMethod(-4732248528329350907L, l);

            try {
                m1.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Unpacks the encoded string table and creates the option holders.
    static {
        String[] decoded = new String[11];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        char partLength = '\u0019';
        int offset = -1;
        outer:
        while (true) {
            int key = 76;
            offset++;
            String part = packed.substring(offset, offset + partLength);
            int mode = -1;
            while (true) {
                int currentMode = mode;
                char[] chars = part.toCharArray();
                int charCount = chars.length;
                int index = 0;
                int partKey = key;
                int pending;
                if (charCount <= 1) {
                    pending = 0;
                } else {
                    pending = 1;
                }
                while (true) {
                    if (pending != 0) {
                        if (charCount <= index) {
                            String value = new String(chars).intern();
                            switch (currentMode) {
                                case 0:
                                    decoded[count++] = value;
                                    if ((offset += partLength) < packedLength) {
                                        partLength = packed.charAt(offset);
                                        break;
                                    }
                                    strings = decoded;
                                    internedStrings = new String[11];
                                    enabledOption = new Cache<>();
                                    autoSaveOption = new Cache<>();
                                    break outer;
                                default:
                                    decoded[count++] = value;
                                    if ((offset += partLength) < packedLength) {
                                        partLength = packed.charAt(offset);
                                        continue outer;
                                    }
                                    packed = "";
                                    packedLength = ""
                                            .length();
                                    partLength = '\u0006';
                                    offset = -1;
                                    break;
                            }
                            key = 49;
                            offset++;
                            part = packed.substring(offset, offset + partLength);
                            mode = 0;
                            break;
                        }
                        pending = 0;
                        continue;
                    }
                    int charKey = partKey;
                    int charIndex = index;
                    while (true) {
                        int salt;
                        switch (index % 7) {
                            case 0:
                                salt = 68;
                                break;
                            case 1:
                                salt = 57;
                                break;
                            case 2:
                                salt = 113;
                                break;
                            case 3:
                                salt = 95;
                                break;
                            case 4:
                                salt = 47;
                                break;
                            case 5:
                                salt = 13;
                                break;
                            default:
                                salt = 19;
                                break;
                        }
                        chars[charIndex] = (char) (chars[charIndex] ^ (charKey ^ salt));
                        index++;
                        if (partKey != 0) {
                            pending = 1;
                            break;
                        }
                        charKey = partKey;
                        charIndex = partKey;
                    }
                }
            }
        }
    }

    private static IllegalArgumentException unwrap(IllegalArgumentException iae) {
        return iae;
    }

    @Override
    public void applyFilter(@NotNull long l, @NotNull SessionEntry sessionEntry, boolean hasNext) {
        try {
            long l0 = l ^ 0x7BBEEBE57A3L;
            long l1 = l ^ 0x6E9960CAAC2BL;
            int seq = Cache.peek();

            Object[] args = ReflectionLookup.packArgsOJ(ReflectionLookup.resolveField(3645512411442284995L, l).get(null), l0);
            Method method = ReflectionLookup.resolveMethod(3584034459762170326L, l);

            Object current;
            try {
                current = method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            HashSet entries = new HashSet<>((Collection) current);

            updated: {
                try {
                    if (seq == 0) {
                        break updated;
                    }
                    args = ReflectionLookup.packArgsO(sessionEntry);
                    if (hasNext) {
                        method = ReflectionLookup.resolveMethod(3735760003612151754L, l);

                        try {
                            method.invoke(entries, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (l > 0L) {
                            break updated;
                        }
                        return;
                    }
                    method = ReflectionLookup.resolveMethod(3735969432959437764L, l);

                    try {
                        ((Boolean) method.invoke(entries, args)).booleanValue();
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (IllegalArgumentException e) {
                    throw unwrap(e);
                }
            }

            args = ReflectionLookup.packArgsOOJ(ReflectionLookup.resolveField(3645512411442284995L, l).get(null), entries, l1);
            method = ReflectionLookup.resolveMethod(3555467252696673793L, l);

            try {
                method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void attach(long l) {
        try {
            long l0 = l ^ 0x4DCB30F85239L;
            long l1 = l ^ 0x2A015A3CF1BAL;
            int i = Cache.next();
            Object[] args = ReflectionLookup.packArgsOJ(this, l0);
            Method method = ReflectionLookup.resolveMethod(6142725608878693087L, l);

            SurveyAction action;
            try {
                action = (SurveyAction) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            try {
                if (l <= 0L) {
                    return;
                }
                if (i == 0 && action == null) {
                    return;
                }
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }

            args = ReflectionLookup.packArgsJ(l1);
            method = ReflectionLookup.resolveMethod(6142673814415468710L, l);

            try {
                method.invoke(action, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(final Throwable actual) throws T {
        throw (T) actual;
    }

    // Decodes the table entry selected by the arguments and caches the result.
    private static String decode(final int off, final int mask, final int a0) {
        final int n = (off ^ a0 ^ 0xFFFF_AF0B) & 0xFFFF;
        if (IdeSettingsPanel.internedStrings[n] == null) {
            final char[] charArray = IdeSettingsPanel.strings[n].toCharArray();
            int fakeInt = 0;
            switch (charArray[0] & 'ÿ') {
                case 0: {
                    fakeInt = 18;
                    break;
                }
                case 1: {
                    fakeInt = 106;
                    break;
                }
                case 2: {
                    fakeInt = 35;
                    break;
                }
                case 3: {
                    fakeInt = 42;
                    break;
                }
                case 4: {
                    fakeInt = 57;
                    break;
                }
                case 5: {
                    fakeInt = 213;
                    break;
                }
                case 6: {
                    fakeInt = 40;
                    break;
                }
                case 7: {
                    fakeInt = 64;
                    break;
                }
                case 8: {
                    fakeInt = 244;
                    break;
                }
                case 9: {
                    fakeInt = 6;
                    break;
                }
                case 10: {
                    fakeInt = 204;
                    break;
                }
                case 11: {
                    fakeInt = 255;
                    break;
                }
                case 12: {
                    fakeInt = 246;
                    break;
                }
                case 13: {
                    fakeInt = 89;
                    break;
                }
                case 14: {
                    fakeInt = 111;
                    break;
                }
                case 15: {
                    fakeInt = 140;
                    break;
                }
                case 16: {
                    fakeInt = 209;
                    break;
                }
                case 17: {
                    fakeInt = 56;
                    break;
                }
                case 18: {
                    fakeInt = 241;
                    break;
                }
                case 19: {
                    fakeInt = 220;
                    break;
                }
                case 20: {
                    fakeInt = 104;
                    break;
                }
                case 21: {
                    fakeInt = 133;
                    break;
                }
                case 22: {
                    fakeInt = 27;
                    break;
                }
                case 23: {
                    fakeInt = 214;
                    break;
                }
                case 24: {
                    fakeInt = 4;
                    break;
                }
                case 25: {
                    fakeInt = 141;
                    break;
                }
                case 26: {
                    fakeInt = 185;
                    break;
                }
                case 27: {
                    fakeInt = 178;
                    break;
                }
                case 28: {
                    fakeInt = 115;
                    break;
                }
                case 29: {
                    fakeInt = 25;
                    break;
                }
                case 30: {
                    fakeInt = 225;
                    break;
                }
                case 31: {
                    fakeInt = 194;
                    break;
                }
                case 32: {
                    fakeInt = 181;
                    break;
                }
                case 33: {
                    fakeInt = 176;
                    break;
                }
                case 34: {
                    fakeInt = 243;
                    break;
                }
                case 35: {
                    fakeInt = 3;
                    break;
                }
                case 36: {
                    fakeInt = 124;
                    break;
                }
                case 37: {
                    fakeInt = 45;
                    break;
                }
                case 38: {
                    fakeInt = 239;
                    break;
                }
                case 39: {
                    fakeInt = 73;
                    break;
                }
                case 40: {
                    fakeInt = 253;
                    break;
                }
                case 41: {
                    fakeInt = 21;
                    break;
                }
                case 42: {
                    fakeInt = 242;
                    break;
                }
                case 43: {
                    fakeInt = 117;
                    break;
                }
                case 44: {
                    fakeInt = 155;
                    break;
                }
                case 45: {
                    fakeInt = 1;
                    break;
                }
                case 46: {
                    fakeInt = 129;
                    break;
                }
                case 47: {
                    fakeInt = 184;
                    break;
                }
                case 48: {
                    fakeInt = 93;
                    break;
                }
                case 49: {
                    fakeInt = 14;
                    break;
                }
                case 50: {
                    fakeInt = 240;
                    break;
                }
                case 51: {
                    fakeInt = 212;
                    break;
                }
                case 52: {
                    fakeInt = 38;
                    break;
                }
                case 53: {
                    fakeInt = 54;
                    break;
                }
                case 54: {
                    fakeInt = 163;
                    break;
                }
                case 55: {
                    fakeInt = 247;
                    break;
                }
                case 56: {
                    fakeInt = 75;
                    break;
                }
                case 57: {
                    fakeInt = 11;
                    break;
                }
                case 58: {
                    fakeInt = 252;
                    break;
                }
                case 59: {
                    fakeInt = 161;
                    break;
                }
                case 60: {
                    fakeInt = 132;
                    break;
                }
                case 61: {
                    fakeInt = 169;
                    break;
                }
                case 62: {
                    fakeInt = 92;
                    break;
                }
                case 63: {
                    fakeInt = 52;
                    break;
                }
                case 64: {
                    fakeInt = 68;
                    break;
                }
                case 65: {
                    fakeInt = 98;
                    break;
                }
                case 66: {
                    fakeInt = 197;
                    break;
                }
                case 67: {
                    fakeInt = 180;
                    break;
                }
                case 68: {
                    fakeInt = 74;
                    break;
                }
                case 69: {
                    fakeInt = 70;
                    break;
                }
                case 70: {
                    fakeInt = 47;
                    break;
                }
                case 71: {
                    fakeInt = 164;
                    break;
                }
                case 72: {
                    fakeInt = 80;
                    break;
                }
                case 73: {
                    fakeInt = 170;
                    break;
                }
                case 74: {
                    fakeInt = 7;
                    break;
                }
                case 75: {
                    fakeInt = 237;
                    break;
                }
                case 76: {
                    fakeInt = 53;
                    break;
                }
                case 77: {
                    fakeInt = 127;
                    break;
                }
                case 78: {
                    fakeInt = 175;
                    break;
                }
                case 79: {
                    fakeInt = 49;
                    break;
                }
                case 80: {
                    fakeInt = 160;
                    break;
                }
                case 81: {
                    fakeInt = 28;
                    break;
                }
                case 82: {
                    fakeInt = 116;
                    break;
                }
                case 83: {
                    fakeInt = 226;
                    break;
                }
                case 84: {
                    fakeInt = 190;
                    break;
                }
                case 85: {
                    fakeInt = 23;
                    break;
                }
                case 86: {
                    fakeInt = 201;
                    break;
                }
                case 87: {
                    fakeInt = 250;
                    break;
                }
                case 88: {
                    fakeInt = 30;
                    break;
                }
                case 89: {
                    fakeInt = 183;
                    break;
                }
                case 90: {
                    fakeInt = 87;
                    break;
                }
                case 91: {
                    fakeInt = 126;
                    break;
                }
                case 92: {
                    fakeInt = 26;
                    break;
                }
                case 93: {
                    fakeInt = 167;
                    break;
                }
                case 94: {
                    fakeInt = 46;
                    break;
                }
                case 95: {
                    fakeInt = 171;
                    break;
                }
                case 96: {
                    fakeInt = 108;
                    break;
                }
                case 97: {
                    fakeInt = 186;
                    break;
                }
                case 98: {
                    fakeInt = 41;
                    break;
                }
                case 99: {
                    fakeInt = 51;
                    break;
                }
                case 100: {
                    fakeInt = 249;
                    break;
                }
                case 101: {
                    fakeInt = 228;
                    break;
                }
                case 102: {
                    fakeInt = 203;
                    break;
                }
                case 103: {
                    fakeInt = 12;
                    break;
                }
                case 104: {
                    fakeInt = 15;
                    break;
                }
                case 105: {
                    fakeInt = 219;
                    break;
                }
                case 106: {
                    fakeInt = 159;
                    break;
                }
                case 107: {
                    fakeInt = 172;
                    break;
                }
                case 108: {
                    fakeInt = 195;
                    break;
                }
                case 109: {
                    fakeInt = 156;
                    break;
                }
                case 110: {
                    fakeInt = 231;
                    break;
                }
                case 111: {
                    fakeInt = 122;
                    break;
                }
                case 112: {
                    fakeInt = 19;
                    break;
                }
                case 113: {
                    fakeInt = 144;
                    break;
                }
                case 114: {
                    fakeInt = 102;
                    break;
                }
                case 115: {
                    fakeInt = 109;
                    break;
                }
                case 116: {
                    fakeInt = 196;
                    break;
                }
                case 117: {
                    fakeInt = 251;
                    break;
                }
                case 118: {
                    fakeInt = 113;
                    break;
                }
                case 119: {
                    fakeInt = 168;
                    break;
                }
                case 120: {
                    fakeInt = 76;
                    break;
                }
                case 121: {
                    fakeInt = 17;
                    break;
                }
                case 122: {
                    fakeInt = 36;
                    break;
                }
                case 123: {
                    fakeInt = 48;
                    break;
                }
                case 124: {
                    fakeInt = 62;
                    break;
                }
                case 125: {
                    fakeInt = 216;
                    break;
                }
                case 126: {
                    fakeInt = 182;
                    break;
                }
                case 127: {
                    fakeInt = 152;
                    break;
                }
                case 128: {
                    fakeInt = 207;
                    break;
                }
                case 129: {
                    fakeInt = 173;
                    break;
                }
                case 130: {
                    fakeInt = 44;
                    break;
                }
                case 131: {
                    fakeInt = 71;
                    break;
                }
                case 132: {
                    fakeInt = 130;
                    break;
                }
                case 133: {
                    fakeInt = 150;
                    break;
                }
                case 134: {
                    fakeInt = 101;
                    break;
                }
                case 135: {
                    fakeInt = 235;
                    break;
                }
                case 136: {
                    fakeInt = 0;
                    break;
                }
                case 137: {
                    fakeInt = 91;
                    break;
                }
                case 138: {
                    fakeInt = 97;
                    break;
                }
                case 139: {
                    fakeInt = 84;
                    break;
                }
                case 140: {
                    fakeInt = 223;
                    break;
                }
                case 141: {
                    fakeInt = 121;
                    break;
                }
                case 142: {
                    fakeInt = 66;
                    break;
                }
                case 143: {
                    fakeInt = 99;
                    break;
                }
                case 144: {
                    fakeInt = 13;
                    break;
                }
                case 145: {
                    fakeInt = 134;
                    break;
                }
                case 146: {
                    fakeInt = 10;
                    break;
                }
                case 147: {
                    fakeInt = 107;
                    break;
                }
                case 148: {
                    fakeInt = 94;
                    break;
                }
                case 149: {
                    fakeInt = 145;
                    break;
                }
                case 150: {
                    fakeInt = 8;
                    break;
                }
                case 151: {
                    fakeInt = 55;
                    break;
                }
                case 152: {
                    fakeInt = 174;
                    break;
                }
                case 153: {
                    fakeInt = 37;
                    break;
                }
                case 154: {
                    fakeInt = 136;
                    break;
                }
                case 155: {
                    fakeInt = 143;
                    break;
                }
                case 156: {
                    fakeInt = 135;
                    break;
                }
                case 157: {
                    fakeInt = 67;
                    break;
                }
                case 158: {
                    fakeInt = 63;
                    break;
                }
                case 159: {
                    fakeInt = 128;
                    break;
                }
                case 160: {
                    fakeInt = 131;
                    break;
                }
                case 161: {
                    fakeInt = 85;
                    break;
                }
                case 162: {
                    fakeInt = 82;
                    break;
                }
                case 163: {
                    fakeInt = 119;
                    break;
                }
                case 164: {
                    fakeInt = 137;
                    break;
                }
                case 165: {
                    fakeInt = 118;
                    break;
                }
                case 166: {
                    fakeInt = 123;
                    break;
                }
                case 167: {
                    fakeInt = 86;
                    break;
                }
                case 168: {
                    fakeInt = 192;
                    break;
                }
                case 169: {
                    fakeInt = 199;
                    break;
                }
                case 170: {
                    fakeInt = 65;
                    break;
                }
                case 171: {
                    fakeInt = 154;
                    break;
                }
                case 172: {
                    fakeInt = 202;
                    break;
                }
                case 173: {
                    fakeInt = 208;
                    break;
                }
                case 174: {
                    fakeInt = 39;
                    break;
                }
                case 175: {
                    fakeInt = 211;
                    break;
                }
                case 176: {
                    fakeInt = 114;
                    break;
                }
                case 177: {
                    fakeInt = 120;
                    break;
                }
                case 178: {
                    fakeInt = 153;
                    break;
                }
                case 179: {
                    fakeInt = 227;
                    break;
                }
                case 180: {
                    fakeInt = 147;
                    break;
                }
                case 181: {
                    fakeInt = 245;
                    break;
                }
                case 182: {
                    fakeInt = 2;
                    break;
                }
                case 183: {
                    fakeInt = 157;
                    break;
                }
                case 184: {
                    fakeInt = 148;
                    break;
                }
                case 185: {
                    fakeInt = 233;
                    break;
                }
                case 186: {
                    fakeInt = 24;
                    break;
                }
                case 187: {
                    fakeInt = 229;
                    break;
                }
                case 188: {
                    fakeInt = 218;
                    break;
                }
                case 189: {
                    fakeInt = 187;
                    break;
                }
                case 190: {
                    fakeInt = 16;
                    break;
                }
                case 191: {
                    fakeInt = 31;
                    break;
                }
                case 192: {
                    fakeInt = 236;
                    break;
                }
                case 193: {
                    fakeInt = 234;
                    break;
                }
                case 194: {
                    fakeInt = 22;
                    break;
                }
                case 195: {
                    fakeInt = 248;
                    break;
                }
                case 196: {
                    fakeInt = 254;
                    break;
                }
                case 197: {
                    fakeInt = 142;
                    break;
                }
                case 198: {
                    fakeInt = 58;
                    break;
                }
                case 199: {
                    fakeInt = 198;
                    break;
                }
                case 200: {
                    fakeInt = 9;
                    break;
                }
                case 201: {
                    fakeInt = 189;
                    break;
                }
                case 202: {
                    fakeInt = 149;
                    break;
                }
                case 203: {
                    fakeInt = 5;
                    break;
                }
                case 204: {
                    fakeInt = 105;
                    break;
                }
                case 205: {
                    fakeInt = 96;
                    break;
                }
                case 206: {
                    fakeInt = 166;
                    break;
                }
                case 207: {
                    fakeInt = 179;
                    break;
                }
                case 208: {
                    fakeInt = 59;
                    break;
                }
                case 209: {
                    fakeInt = 146;
                    break;
                }
                case 210: {
                    fakeInt = 20;
                    break;
                }
                case 211: {
                    fakeInt = 200;
                    break;
                }
                case 212: {
                    fakeInt = 110;
                    break;
                }
                case 213: {
                    fakeInt = 29;
                    break;
                }
                case 214: {
                    fakeInt = 206;
                    break;
                }
                case 215: {
                    fakeInt = 138;
                    break;
                }
                case 216: {
                    fakeInt = 72;
                    break;
                }
                case 217: {
                    fakeInt = 224;
                    break;
                }
                case 218: {
                    fakeInt = 193;
                    break;
                }
                case 219: {
                    fakeInt = 61;
                    break;
                }
                case 220: {
                    fakeInt = 32;
                    break;
                }
                case 221: {
                    fakeInt = 232;
                    break;
                }
                case 222: {
                    fakeInt = 103;
                    break;
                }
                case 223: {
                    fakeInt = 151;
                    break;
                }
                case 224: {
                    fakeInt = 162;
                    break;
                }
                case 225: {
                    fakeInt = 230;
                    break;
                }
                case 226: {
                    fakeInt = 221;
                    break;
                }
                case 227: {
                    fakeInt = 79;
                    break;
                }
                case 228: {
                    fakeInt = 177;
                    break;
                }
                case 229: {
                    fakeInt = 78;
                    break;
                }
                case 230: {
                    fakeInt = 238;
                    break;
                }
                case 231: {
                    fakeInt = 83;
                    break;
                }
                case 232: {
                    fakeInt = 191;
                    break;
                }
                case 233: {
                    fakeInt = 81;
                    break;
                }
                case 234: {
                    fakeInt = 88;
                    break;
                }
                case 235: {
                    fakeInt = 95;
                    break;
                }
                case 236: {
                    fakeInt = 60;
                    break;
                }
                case 237: {
                    fakeInt = 210;
                    break;
                }
                case 238: {
                    fakeInt = 139;
                    break;
                }
                case 239: {
                    fakeInt = 125;
                    break;
                }
                case 240: {
                    fakeInt = 222;
                    break;
                }
                case 241: {
                    fakeInt = 69;
                    break;
                }
                case 242: {
                    fakeInt = 43;
                    break;
                }
                case 243: {
                    fakeInt = 50;
                    break;
                }
                case 244: {
                    fakeInt = 165;
                    break;
                }
                case 245: {
                    fakeInt = 77;
                    break;
                }
                case 246: {
                    fakeInt = 34;
                    break;
                }
                case 247: {
                    fakeInt = 90;
                    break;
                }
                case 248: {
                    fakeInt = 33;
                    break;
                }
                case 249: {
                    fakeInt = 188;
                    break;
                }
                case 250: {
                    fakeInt = 158;
                    break;
                }
                case 251: {
                    fakeInt = 100;
                    break;
                }
                case 252: {
                    fakeInt = 112;
                    break;
                }
                case 253: {
                    fakeInt = 215;
                    break;
                }
                case 254: {
                    fakeInt = 217;
                    break;
                }
                default: {
                    fakeInt = 205;
                    break;
                }
            }
            final int n2 = fakeInt;
            int n3 = (mask ^ a0) & 0xFF;
            n3 -= n2;
            if (n3 < 0) {
                n3 += 256;
            }
            int n4 = (((mask ^ a0) & 0xFFFF) >>> 8);
            n4 -= n2;
            if (n4 < 0) {
                n4 += 256;
            }
            for (int i = 0; i < charArray.length; ++i) {
                if (i % 2 == 0) {
                    final char[] array = charArray;
                    final int n5 = i;
                    array[n5] ^= (char)n3;
                    n3 = ((n3 >>> 3 | n3 << 5) ^ charArray[i]);
                    n3 &= 0xFF;
                }
                else {
                    final char[] array2 = charArray;
                    final int n6 = i;
                    array2[n6] = (char)(array2[n6] ^ (char)n4);
                    n4 = ((n4 >>> 3 | n4 << 5) ^ charArray[i]);
                    n4 &= 0xFF;
                }
            }
            IdeSettingsPanel.internedStrings[n] = new String(charArray).intern();
        }
        return IdeSettingsPanel.internedStrings[n];
    }
}
