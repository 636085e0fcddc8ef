/*
 * Runs a plugin session controller on top of BaseBridge that answers SessionState queries about
 * descriptors, entries, display names and the user's consent, and schedules a background check
 * that can disable plugins, restart, or load paid plugins. The constructor records the host, a
 * root descriptor obtained from the host, and one (descriptor, item) pairing per host item; most
 * later queries compare an incoming descriptor with the root and otherwise look it up among those
 * items. Nearly every step is a reflective call: ReflectionLookup resolves a Method or Field from
 * a numeric id plus a long key, and per-call sub-keys are made by XOR-ing that key with constants.
 * Branches also depend on Flags.mode(), Flags.state() and the sign of the key. Dialog text and
 * error messages come from a string table that decodeString decodes on first use.
 */
package com.intellij.ide.licensing;

import com.intellij.account.callback.CallbackResult;
import com.intellij.ide.licensing.CallArgs;
import com.intellij.ide.licensing.ConfigElement;
import com.intellij.ide.licensing.Endpoint;
import com.intellij.ide.licensing.Listener;
import com.intellij.ide.dialog.ConnectionConfig;
import com.intellij.ide.dialog.SessionState;
import com.intellij.ide.plugins.DynamicPaidPluginsService;
import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.extensions.PluginId;
import com.intellij.openapi.ui.MessageDialogBuilder;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.platform.ide.bootstrap.StartupUtil;
import com.intellij.util.concurrency.AppExecutorUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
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
 * Implements SessionState; each overridden method takes a long key from its caller, and that one
 * value feeds both ReflectionLookup.resolveMethod or resolveField and every derived sub-key in the
 * method, so changing how a key is produced changes every lookup made with it.
 */
public class PaidPluginController extends BaseBridge implements SessionState {
    /**
     * Name passed to the constructor and stored unchanged.
     */
    @NlsSafe
    private final String displayName;
    /**
     * The descriptor argument of the constructor, stored as given.
     */
    private final CallArgs args;
    /**
     * The constructor checks it before anything else: a null context goes to throwError(0), which
     * ends in an exception, so a constructed instance never holds null here.
     */
    @NotNull
    private final ConnectionConfig context;
    /**
     * The listener handed to the constructor as its settings parameter, stored unchanged.
     */
    private final Listener settings;
    /**
     * Computed once in the constructor from two chained reflective calls that start at the host.
     */
    private final CallArgs rootDescriptor;
    /**
     * A HashMap keyed by CallArgs, so any lookup in it depends on CallArgs equals and hashCode,
     * and a second put under an equal descriptor replaces the first value.
     */
    private final Map<CallArgs, SessionItem> entriesByDescriptor = new HashMap<>();
    /**
     * Set once in the constructor from the Boolean returned by a static reflective call made with
     * the label and a derived key; a null return would fail at unboxing.
     */
    private final boolean trialEnabled;
    private boolean initialized;
    /**
     * The host passed to the constructor; it is assigned before the superclass constructor runs.
     */
    final AssetFlags owner;
    /**
     * Filled by the static initializer with 13 entries; decodeString reads from it by index.
     */
    private static final String[] encodedStrings;
    /**
     * Lazy cache parallel to encodedStrings: a slot stays null until decodeString first decodes
     * that index, after which it holds the interned result.
     */
    private static final String[] decodedStrings;

    // Builds the encoded string table used by decodeString.
    static {
        // Thirteen slots, matching the size of decodedStrings created below; count is the next
        // slot to fill.
        String[] strings = new String[13];
        int count = 0;
        String data = "";
        int dataLength = ""
                .length();
        // The character in front of each chunk holds that chunk's length; the first length comes
        // from this literal, later ones are read from data at the position just past the previous
        // chunk.
        char chunkLength = ')';
        // Starts at -1 because the increment at the top of decode runs before the first substring.
        int offset = -1;
        // Each turn of decode takes one chunk, XORs its chars in place, interns the result into
        // strings, then advances offset past the chunk.
        decode: while (true) {
            // XOR key for the first data source; the second source uses 120.
            int seed = 125;
            offset++;
            String chunk = data.substring(offset, offset + chunkLength);
            // pass is -1 while reading the first source and 0 for the second; the switch below
            // uses it to choose between moving on to the second source and finishing.
            int pass = -1;
            while (true) {
                int currentPass = pass;
                int passCopy = pass;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                int limit = charCount;
                char[] buffer = chars;
                int mask = seed;
                int decoding;
                // With one char the first XOR runs before the length test, with more chars the
                // test runs first; either way each char of a chunk with one or more chars is XORed
                // exactly once before the string is stored.
                if (charCount <= 1) {
                    decoding = 0;
                } else {
                    decoding = 1;
                }
                while (true) {
                    if (decoding != 0) {
                        int limitCopy = limit;
                        char[] bufferCopy = buffer;
                        int maskCopy = mask;
                        limit = limitCopy;
                        // Once index reaches the chunk length the buffer is complete: it is
                        // interned and stored, and pass decides what comes next.
                        if (limitCopy <= index) {
                            String value = new String(buffer).intern();
                            int limitAfter = limit;
                            switch (currentPass) {
                                // Second source: after its last chunk both tables are published
                                // and the initializer leaves through break decode.
                                case 0:
                                    strings[count++] = value;
                                    // The length character sits at the new offset; when offset
                                    // reaches dataLength no further chunk follows.
                                    if ((offset += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(offset);
                                        break;
                                    }
                                    // Both arrays are assigned only here, after every chunk from
                                    // both sources has been stored.
                                    encodedStrings = strings;
                                    decodedStrings = new String[13];
                                    break decode;
                                // First source: keep decoding chunks until this data runs out,
                                // then switch to the second source with a fresh offset, length and
                                // seed.
                                default:
                                    strings[count++] = value;
                                    if ((offset += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(offset);
                                        // Jumps to the top of decode, whose increment steps over
                                        // the length character before the next substring.
                                        continue decode;
                                    }
                                    data = "";
                                    dataLength = ""
                                            .length();
                                    // First chunk length for the second source.
                                    chunkLength = '\u001a';
                                    offset = -1;
                                    break;
                            }
                            seed = 120;
                            // offset was reset to -1, so this moves it to 0 and the second
                            // source's first chunk starts at its first character.
                            offset++;
                            chunk = data.substring(offset, offset + chunkLength);
                            // From now on the switch above takes case 0, which ends the
                            // initializer after the second source.
                            pass = 0;
                            break;
                        }
                        decoding = 0;
                        continue;
                    }
                    int maskValue = mask;
                    char[] target = buffer;
                    int position = index;
                    while (true) {
                        char[] out = target;
                        int slot = position;
                        int keyValue = maskValue;
                        char ch = target[position];
                        int salt;
                        // The salt cycles through seven values by char position, so the effective
                        // key for a char is the seed XOR the salt for index % 7; for example
                        // position 8 uses the same salt as position 1.
                        switch (index % 7) {
                            case 0:
                                salt = 96;
                                break;
                            case 1:
                                salt = 50;
                                break;
                            case 2:
                                salt = 11;
                                break;
                            case 3:
                                salt = 60;
                                break;
                            case 4:
                                salt = 3;
                                break;
                            case 5:
                                salt = 31;
                                break;
                            default:
                                salt = 82;
                                break;
                        }
                        // XOR with the same mask and salt undoes itself, so applying this step
                        // twice gives back the original char.
                        out[slot] = (char) (ch ^ (keyValue ^ salt));
                        index++;
                        // mask holds the seed, which is 125 or 120 and never zero, so after each
                        // char control returns to the length test.
                        if (mask != 0) {
                            decoding = 1;
                            break;
                        }
                        maskValue = mask;
                        target = buffer;
                        position = mask;
                    }
                }
            }
        }
    }

    /**
     * Requires a non-null context. It derives four sub-keys from key, picks the label passed to
     * the superclass through isSuppressed, gets the trial flag from a static reflective call,
     * stores the plain arguments, resolves the root descriptor through the host, and finally walks
     * the host's items, pairing each with its own descriptor. An exception thrown inside any
     * reflected call reaches the caller as that exception itself, through the
     * InvocationTargetException unwrap and rethrow$.
     */
    public PaidPluginController(AssetFlags host, String displayName, @NotNull CallArgs descriptor, ConnectionConfig context,
            @NlsContexts.DetailedDescription Listener settings, String label, long key) {
        // Each sub-key is key XOR a fixed constant, so a different key gives different sub-keys
        // for every call below.
        long trialKey = key ^ 0x1b69fb6355adL;
        long hostKey = key ^ 0x6e1df433ebebL;
        long rootKey = key ^ 0x2f639089d505L;
        long entryKey = key ^ 0x25eb0ef74089L;
        // Read once; it decides below whether the item loop continues after its first pass.
        int mode = Flags.mode();
        if (context == null) {
            throwError(0);
        }
        this.owner = host;
        // When isSuppressed reports true the superclass receives null instead of the label;
        // isSuppressed gets trialKey, the same sub-key that the trial check below uses.
        super(host, isSuppressed(trialKey, label) ? null : label);
        try {
            Object[] callArgs = ReflectionLookup.packArgsJO(trialKey, label);
            // The Method comes from a numeric id together with the raw key; invoking it with a
            // null receiver means it is static.
            Method method = ReflectionLookup.resolveMethod(3956063802414263254L, key);
            boolean trial;
            try {
                // A null Boolean here would throw NullPointerException at unboxing.
                trial = (Boolean) method.invoke(null, callArgs);
            } catch (InvocationTargetException e) {
                // Unwrapping InvocationTargetException rethrows the callee's own exception, so
                // callers never see the reflection wrapper; every reflective call in this class
                // does the same.
                throw e.getTargetException();
            }
            this.trialEnabled = trial;
            this.displayName = displayName;
            this.args = descriptor;
            this.context = context;
            this.settings = settings;
            callArgs = ReflectionLookup.packArgsJ(hostKey);
            method = ReflectionLookup.resolveMethod(3956009011515038997L, key);
            Object hostState;
            try {
                // First call on the host; its result only serves as the receiver of the next call,
                // which yields the root descriptor.
                hostState = method.invoke(host, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            callArgs = ReflectionLookup.packArgsJ(rootKey);
            method = ReflectionLookup.resolveMethod(3846866261043869960L, key);
            CallArgs root;
            try {
                root = (CallArgs) method.invoke(hostState, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            this.rootDescriptor = root;
            // A field of the host read by reflection; a no-argument call on it returns the
            // Iterator that the loop walks.
            Object items = ReflectionLookup.resolveField(3853463411653391660L, key).get(host);
            callArgs = ReflectionLookup.packArgsNone();
            method = ReflectionLookup.resolveMethod(3875136812428195502L, key);
            Iterator iterator;
            try {
                iterator = (Iterator) method.invoke(items, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Each turn makes two no-argument calls on the iterator, resolved by id: the first is
            // treated as the has-next answer, the second supplies the element.
            do {
                callArgs = ReflectionLookup.packArgsNone();
                method = ReflectionLookup.resolveMethod(3889418108145377990L, key);
                boolean hasNext;
                try {
                    hasNext = (Boolean) method.invoke(iterator, callArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (!hasNext) {
                    // Returning from inside the loop is the normal end of the constructor once the
                    // iterator reports no more items.
                    return;
                }
                callArgs = ReflectionLookup.packArgsNone();
                method = ReflectionLookup.resolveMethod(3889332058484869310L, key);
                Object next;
                try {
                    next = method.invoke(iterator, callArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Each element has to be a SessionItem or this cast throws ClassCastException.
                SessionItem item = (SessionItem) next;
                callArgs = ReflectionLookup.packArgsJ(entryKey);
                method = ReflectionLookup.resolveMethod(3854998078011138928L, key);
                CallArgs itemDescriptor;
                try {
                    itemDescriptor = (CallArgs) method.invoke(item, callArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // A field of this receives (itemDescriptor, item) through a two-argument call,
                // pairing each item with the descriptor it reports.
                Object entries = ReflectionLookup.resolveField(3954519387161442391L, key).get(this);
                callArgs = ReflectionLookup.packArgsOO(itemDescriptor, item);
                method = ReflectionLookup.resolveMethod(3822661980112059676L, key);
                try {
                    method.invoke(entries, callArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } while (mode != 0);
        } catch (Throwable undeclared$) {
            // rethrow$ lets checked Throwables leave a constructor that declares none.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Passes a decoded string and value to a static reflective method and returns its Boolean; the
     * key both resolves the method and, through its low 32 bits, selects and unmasks the decoded
     * string.
     */
    private static boolean isSuppressed(long key, String value) {
        try {
            Object[] callArgs = ReflectionLookup.packArgsOO(
                    decodeString(-1115929980 - 28383, 1115929980 + (char) -27022, (int) key), value);
            Method method = ReflectionLookup.resolveMethod(6960449382827613843L, key);
            try {
                return (Boolean) method.invoke(null, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Finds the current item through a checker field, turns it into a ConfigElement and an
     * EntryResult, and asks the result whether it is accepted; in most paths acceptance also
     * requires the element to be a StoredConfigElement. A missing item or element short-circuits
     * to false or to a static fallback result depending on mode and the key's sign.
     */
    private boolean shouldPromptUser(long key) {
        try {
            long itemKey = key ^ 0x6db2b677d6bdL;
            long elementKey = key ^ 0x61cf16752e58L;
            long infoKey = key ^ 0x211ca40a7d40L;
            long checkKey = key ^ 0x26cb453ee017L;
            long resultKey = key ^ 0x14a9c024deeaL;
            int mode = Flags.mode();
            // Receiver for the item lookup; the same field is read again below as the receiver
            // that computes the EntryResult.
            Object checker = ReflectionLookup.resolveField(7409579372802450959L, key).get(this);
            Object[] callArgs = ReflectionLookup.packArgsJ(itemKey);
            Method method = ReflectionLookup.resolveMethod(7392931480287341837L, key);
            SessionItem item;
            int flag;
            try {
                item = (SessionItem) method.invoke(checker, callArgs);
                flag = mode;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object value = item;
            // A negative key skips the element call and casts the item itself to ConfigElement.
            if (key >= 0L) {
                // With a nonzero mode a missing item means no prompt.
                if (flag != 0) {
                    if (value == null) {
                        return false;
                    }
                    value = item;
                }
                callArgs = ReflectionLookup.packArgsJ(elementKey);
                method = ReflectionLookup.resolveMethod(7311553001478818111L, key);
                try {
                    value = method.invoke(value, callArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            ConfigElement element = (ConfigElement) value;
            EntryResult result;
            // Leaving resolved carries a result computed by the store; falling out of fallback
            // uses the EntryResult held in a static field instead.
            resolved: {
                fallback: {
                    Object info = element;
                    // Only a strictly positive key asks the element for its callback; with key
                    // zero or negative the element itself is cast to CallbackResult.
                    if (key > 0L) {
                        if (flag != 0) {
                            if (info == null) {
                                break fallback;
                            }
                            info = element;
                        }
                        callArgs = ReflectionLookup.packArgsNone();
                        method = ReflectionLookup.resolveMethod(7335735930321125047L, key);
                        try {
                            info = method.invoke(info, callArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    CallbackResult callback = (CallbackResult) info;
                    // A non-null callback yields a result computed from the item's info, checkKey
                    // and the element; a null callback, or a null element in nonzero mode, leads
                    // to the static fallback result.
                    if (callback != null) {
                        Object store = ReflectionLookup.resolveField(7409579372802450959L, key).get(this);
                        callArgs = ReflectionLookup.packArgsJ(infoKey);
                        method = ReflectionLookup.resolveMethod(7312045477723423192L, key);
                        Object itemInfo;
                        try {
                            itemInfo = method.invoke(item, callArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        callArgs = ReflectionLookup.packArgsOJO(itemInfo, checkKey, element);
                        method = ReflectionLookup.resolveMethod(7398612793437586212L, key);
                        try {
                            result = (EntryResult) method.invoke(store, callArgs);
                            break resolved;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                }
                result = (EntryResult) ReflectionLookup.resolveField(7297400822819548960L, key).get(null);
            }
            // The fallback and computed results go through the same acceptance call below.
            EntryResult outcome = result;
            callArgs = ReflectionLookup.packArgsJ(resultKey);
            method = ReflectionLookup.resolveMethod(7296749691186022518L, key);
            boolean accepted;
            try {
                accepted = (Boolean) method.invoke(outcome, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            int check = flag;
            // With non-negative key and nonzero mode an accepted result still needs the element to
            // be a StoredConfigElement; for example key 5, mode 1, accepted true and an element of
            // another ConfigElement type return false.
            if (key >= 0L && check != 0) {
                if (!accepted) {
                    return false;
                }
                accepted = element instanceof StoredConfigElement;
            }
            // Mode zero returns acceptance as computed, without the StoredConfigElement test.
            if (check == 0) {
                return accepted;
            }
            if (!accepted) {
                return false;
            }
            return true;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Asks a reflective check on this whether a prompt is needed. If not, it stores false in a
     * boolean field and reports true without asking; otherwise it shows a yes/no dialog, stores
     * the answer in that same field and returns it.
     */
    @Override
    public boolean confirmWithUser(long key) {
        try {
            long promptKey = key ^ 0x4207812b0546L;
            long textKey = key ^ 0x7943d1fffa85L;
            int mode = Flags.mode();
            Object[] callArgs = ReflectionLookup.packArgsJ(promptKey);
            Method method = ReflectionLookup.resolveMethod(7178243847349857126L, key);
            boolean prompt;
            try {
                prompt = (Boolean) method.invoke(this, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // With mode zero the check result is returned as is: no field is written and no dialog
            // appears.
            if (mode == 0) {
                return prompt;
            }
            if (!prompt) {
                // Nothing was asked, so the stored answer is false while the caller is told to go
                // on.
                ReflectionLookup.resolveField(7178290803498747622L, key).setBoolean(this, false);
                return true;
            }
            // All four dialog strings come from the same static method, each given a decoded
            // string, textKey and an empty argument array, in the order title, message, yes text,
            // no text.
            callArgs = ReflectionLookup.packArgsOJO(decodeString(1505994300 - (char) -11582,
                    1505994300 - (char) -20865, (int) key), textKey, new Object[0]);
            method = ReflectionLookup.resolveMethod(6968663391143705986L, key);
            String title;
            try {
                title = (String) method.invoke(null, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            callArgs = ReflectionLookup.packArgsOJO(decodeString(1505994300 - (char) -11581,
                    1505994300 - (char) -15075, (int) key), textKey, new Object[0]);
            method = ReflectionLookup.resolveMethod(6968663391143705986L, key);
            String message;
            try {
                message = (String) method.invoke(null, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // MessageDialogBuilder.yesNo only builds the dialog; the button texts are set next and
            // nothing is shown until guessWindowAndAsk.
            MessageDialogBuilder.YesNo dialog = MessageDialogBuilder.yesNo(title, message);
            callArgs = ReflectionLookup.packArgsOJO(decodeString(1505994300 - (char) -11580,
                    1505863230 + (char) -1665, (int) key), textKey, new Object[0]);
            method = ReflectionLookup.resolveMethod(6968663391143705986L, key);
            String yesText;
            try {
                yesText = (String) method.invoke(null, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            MessageDialogBuilder.YesNo withYes = dialog.yesText(yesText);
            callArgs = ReflectionLookup.packArgsOJO(decodeString(1505994300 - (char) -11587,
                    -1505994300 - -(char) -12949, (int) key), textKey, new Object[0]);
            method = ReflectionLookup.resolveMethod(6968663391143705986L, key);
            String noText;
            try {
                noText = (String) method.invoke(null, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // guessWindowAndAsk chooses a parent window itself, blocks until the user answers and
            // returns true for the yes button.
            boolean confirmed = withYes.noText(noText).guessWindowAndAsk();
            // Same field as in the no-prompt branch, so after this method it holds the latest
            // outcome.
            ReflectionLookup.resolveField(7178290803498747622L, key).setBoolean(this, confirmed);
            return confirmed;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Runs a static reflective action with flushKey only while a boolean field of this is true;
     * otherwise it does nothing.
     */
    @Override
    public void flushPending(long key) {
        try {
            long flushKey = key ^ 0x3cb24ced8124L;
            try {
                if (ReflectionLookup.resolveField(8118052506239440337L, key).getBoolean(this)) {
                    Object[] callArgs = ReflectionLookup.packArgsJ(flushKey);
                    Method method = ReflectionLookup.resolveMethod(8117154170420564242L, key);
                    try {
                        method.invoke(null, callArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return;
            } catch (IllegalArgumentException e) {
                // passThrough returns the same exception, so this rethrows it unchanged.
                throw passThrough(e);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Returns the Boolean from one static reflective call made with a derived key.
     */
    @Override
    public boolean isAvailable(long key) {
        try {
            Object[] callArgs = ReflectionLookup.packArgsJ(key ^ 0x1b8917c6cbb6L);
            Method method = ReflectionLookup.resolveMethod(-5985252410414548305L, key);
            try {
                return (Boolean) method.invoke(null, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Returns a descriptor field of this when it is set; in state zero a null field falls back to
     * a reflective call on this with lookupKey, while in a nonzero state the field is returned
     * even if it is null.
     */
    @Override
    public CallArgs getRootDescriptor(long key) {
        try {
            long lookupKey = key ^ 0x48079db34ab2L;
            int state = Flags.state();
            CallArgs root = (CallArgs) ReflectionLookup.resolveField(8267671098666838105L, key).get(this);
            int flag = state;
            CallArgs current;
            try {
                current = root;
                if (flag != 0) {
                    return current;
                }
                if (current != null) {
                    return root;
                }
            } catch (IllegalArgumentException e) {
                throw passThrough(e);
            }
            Object[] callArgs = ReflectionLookup.packArgsJ(lookupKey);
            Method method = ReflectionLookup.resolveMethod(8264366306893393508L, key);
            try {
                current = (CallArgs) method.invoke(this, callArgs);
                return current;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Returns a ConnectionConfig field of this; when it is null and the key is non-negative, a
     * static method is first invoked with the int 1, and the field is returned afterwards if that
     * call comes back normally.
     */
    @Override
    @NotNull
    public ConnectionConfig getContext(long key) {
        try {
            try {
                ConnectionConfig config = (ConnectionConfig) ReflectionLookup.resolveField(6846857100303414633L, key)
                        .get(this);
                if (key >= 0L && config == null) {
                    Object[] callArgs = ReflectionLookup.packArgsI(1);
                    Method method = ReflectionLookup.resolveMethod(6848287727755766600L, key);
                    try {
                        method.invoke(null, callArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return config;
            } catch (IllegalArgumentException e) {
                throw passThrough(e);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * A single reflective field read on this, with no derived key.
     */
    @Override
    public CallArgs getPrimaryDescriptor(long key) {
        try {
            return (CallArgs) ReflectionLookup.resolveField(4039551871969206195L, key).get(this);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * A no-argument call on a field of this produces a value that a static one-argument method
     * turns into the returned Collection.
     */
    @Override
    public Collection getPluginDescriptors(long key) {
        try {
            Object descriptors = ReflectionLookup.resolveField(-220627649315081658L, key).get(this);
            Object[] callArgs = ReflectionLookup.packArgsNone();
            Method method = ReflectionLookup.resolveMethod(-52910001131054994L, key);
            Object values;
            try {
                values = method.invoke(descriptors, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            callArgs = ReflectionLookup.packArgsO(values);
            method = ReflectionLookup.resolveMethod(-52836897929317051L, key);
            try {
                return (Collection) method.invoke(null, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Builds an Endpoint for descriptor. In state zero the root descriptor is answered by the
     * primary object's own endpoint call, and other descriptors are looked up to a SessionItem
     * whose element, state object and flag go into a new Endpoint; an unknown descriptor gives
     * null.
     */
    @Override
    public Endpoint findEntry(CallArgs descriptor, long key) {
        try {
            long rootKey = key ^ 0x678f66298740L;
            long primaryKey = key ^ 0x120198306248L;
            long elementKey = key ^ 0x1270e487f7ceL;
            long stateKey = key ^ 0x578d0d195e68L;
            long flagKey = key ^ 0x5b7690922fd6L;
            long endpointKey = key ^ 0x5a38c8e23477L;
            int state = Flags.state();
            Object[] callArgs;
            Method method;
            Object value = descriptor;
            // In any nonzero state there is no root test or lookup: the descriptor itself is cast
            // to SessionItem below.
            if (state == 0) {
                callArgs = ReflectionLookup.packArgsJ(rootKey);
                method = ReflectionLookup.resolveMethod(-4664952038087679082L, key);
                CallArgs root;
                try {
                    root = (CallArgs) method.invoke(this, callArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // value.equals throws NullPointerException for a null descriptor.
                if (value.equals(root)) {
                    Object primary = ReflectionLookup.resolveField(-4665044693342388327L, key).get(this);
                    callArgs = ReflectionLookup.packArgsJ(primaryKey);
                    method = ReflectionLookup.resolveMethod(-4664061116847319882L, key);
                    try {
                        return (Endpoint) method.invoke(primary, callArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // One-argument call on an entries field with the descriptor; a miss returns null,
                // which ends the method with null below.
                Object entries = ReflectionLookup.resolveField(-4665102001944350220L, key).get(this);
                callArgs = ReflectionLookup.packArgsO(descriptor);
                method = ReflectionLookup.resolveMethod(-4849195373783455664L, key);
                try {
                    value = method.invoke(entries, callArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            SessionItem item = (SessionItem) value;
            if (item != null) {
                callArgs = ReflectionLookup.packArgsJ(elementKey);
                method = ReflectionLookup.resolveMethod(-4836398670789947223L, key);
                ConfigElement element;
                try {
                    element = (ConfigElement) method.invoke(item, callArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                callArgs = ReflectionLookup.packArgsJ(stateKey);
                method = ReflectionLookup.resolveMethod(-4834476915415509854L, key);
                Object itemState;
                try {
                    itemState = method.invoke(item, callArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The flag comes from the item's state object, not from the item itself.
                callArgs = ReflectionLookup.packArgsJ(flagKey);
                method = ReflectionLookup.resolveMethod(-4833521989969499969L, key);
                boolean flagValue;
                try {
                    flagValue = (Boolean) method.invoke(itemState, callArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The Endpoint carries the descriptor, a derived key, the item's ConfigElement, a
                // constant true and the flag read just above.
                return new Endpoint(descriptor, endpointKey, element, true, flagValue);
            }
            return null;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Reports false for the root descriptor; otherwise finds the item for descriptor and returns
     * the Boolean from a reflective call on it, with false for an unknown descriptor when key is
     * positive and mode nonzero.
     */
    @Override
    public boolean containsOwner(long key, CallArgs descriptor) {
        try {
            long rootKey = key ^ 0x1627c4034138L;
            long ownerKey = key ^ 0x78bbebccb06eL;
            int mode = Flags.mode();
            Object[] callArgs;
            Method method;
            Object value = descriptor;
            // With mode zero the descriptor itself is treated as the looked-up item.
            if (mode != 0) {
                callArgs = ReflectionLookup.packArgsJ(rootKey);
                method = ReflectionLookup.resolveMethod(8735491785174181358L, key);
                CallArgs root;
                try {
                    root = (CallArgs) method.invoke(this, callArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (value.equals(root)) {
                    return false;
                }
                Object entries = ReflectionLookup.resolveField(8735377829313542028L, key).get(this);
                callArgs = ReflectionLookup.packArgsO(descriptor);
                method = ReflectionLookup.resolveMethod(8848521959798058536L, key);
                try {
                    value = method.invoke(entries, callArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            SessionItem item = (SessionItem) value;
            Object owned = item;
            // A key of zero or below skips the call and casts the looked-up value straight to
            // Boolean.
            if (key > 0L) {
                if (mode != 0) {
                    if (owned == null) {
                        return false;
                    }
                    owned = item;
                }
                callArgs = ReflectionLookup.packArgsJ(ownerKey);
                method = ReflectionLookup.resolveMethod(8831786505347706425L, key);
                try {
                    owned = method.invoke(owned, callArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            boolean result = (Boolean) owned;
            // The checks that follow give back the same boolean either way; only mode zero takes
            // the early exit.
            if (mode == 0) {
                return result;
            }
            if (!result) {
                return false;
            }
            return true;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Returns the entries for descriptor. The source is the primary object's ClientProxy for the
     * root, or the looked-up item otherwise; a missing source yields a List from a static call,
     * and a null result with positive key triggers a static call with code 2.
     */
    @Override
    @NotNull
    public Collection getEntries(CallArgs descriptor, long key) {
        try {
            long rootKey = key ^ 0x7f0d38ab291aL;
            long entriesKey = key ^ 0x6513afa1875eL;
            int mode = Flags.mode();
            Object[] callArgs;
            Method method;
            ClientProxy client;
            found: {
                Object value = descriptor;
                if (mode != 0) {
                    callArgs = ReflectionLookup.packArgsJ(rootKey);
                    method = ReflectionLookup.resolveMethod(1231974552482745804L, key);
                    CallArgs root;
                    try {
                        root = (CallArgs) method.invoke(this, callArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // For the root the source is a ClientProxy field of the primary object; other
                    // descriptors go through the entry lookup.
                    if (value.equals(root)) {
                        Object primary = ReflectionLookup.resolveField(1231864323111113155L, key).get(this);
                        client = (ClientProxy) ReflectionLookup.resolveField(1252275336651007398L, key).get(primary);
                        break found;
                    }
                    Object entries = ReflectionLookup.resolveField(1231772914213593006L, key).get(this);
                    callArgs = ReflectionLookup.packArgsO(descriptor);
                    method = ReflectionLookup.resolveMethod(1364075006302733834L, key);
                    try {
                        value = method.invoke(entries, callArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // SessionItem values fetched by the lookup are used as ClientProxy sources.
                client = (ClientProxy) value;
            }
            ClientProxy source = client;
            Collection collection;
            Object value = source;
            // A missing source with positive key and nonzero mode yields the List from a static
            // no-argument call instead.
            if (key > 0L && mode != 0 && value == null) {
                callArgs = ReflectionLookup.packArgsNone();
                method = ReflectionLookup.resolveMethod(1355586060104988112L, key);
                try {
                    collection = (List) method.invoke(null, callArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } else {
                // With key zero or below no call is made and the source itself is cast to
                // Collection.
                if (key > 0L) {
                    callArgs = ReflectionLookup.packArgsJ(entriesKey);
                    method = ReflectionLookup.resolveMethod(1335969023006921195L, key);
                    try {
                        value = method.invoke(value, callArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                collection = (Collection) value;
            }
            // A null collection with positive key triggers a static call with code 2 before the
            // return.
            if (key > 0L && collection == null) {
                callArgs = ReflectionLookup.packArgsI(2);
                method = ReflectionLookup.resolveMethod(1232362522606560600L, key);
                try {
                    method.invoke(null, callArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return collection;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Finds the item and client source for descriptor, may run manager checks and a reset for
     * ManagedConfigElement input, and computes an EntryResult either shared (through the source's
     * info) or local (through the item). A valid result may add a history record, store the
     * element on the source and save, then resets. The method ends by asking this for the Endpoint
     * of descriptor with findKey.
     */
    @Override
    public Endpoint resolveEntry(long key, CallArgs descriptor, ConfigElement element) {
        try {
            long rootKey = key ^ 0x493c26bbecaL;
            long enabledKey = key ^ 0x440439ee7be9L;
            long descriptorKey = key ^ 0x48f18111f203L;
            long buildKey = key ^ 0x5eacff444ea9L;
            long resetKey = key ^ 0x4e804d0d4aacL;
            long clientKey = key ^ 0x31bff2ba9d5cL;
            long sharedKey = key ^ 0x3668138e000bL;
            long localKey = key ^ 0xeae49fa4b3dL;
            long validKey = key ^ 0x40a96943ef6L;
            long historyKey = key ^ 0x2e0719434c96L;
            long storeKey = key ^ 0x5cdf7d740af4L;
            long saveKey = key ^ 0x342ead8dd3d0L;
            long findKey = key ^ 0x631ca442398aL;
            Object[] callArgs = ReflectionLookup.packArgsJ(rootKey);
            Method method = ReflectionLookup.resolveMethod(-8734553584037881316L, key);
            CallArgs root;
            try {
                root = (CallArgs) method.invoke(this, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // same is 1 when descriptor equals the root, obtained through a call on this; a null
            // descriptor throws here.
            int same = descriptor.equals(root) ? 1 : 0;
            int state = Flags.state();
            Object entries = ReflectionLookup.resolveField(-8734633145998604162L, key).get(this);
            callArgs = ReflectionLookup.packArgsO(descriptor);
            method = ReflectionLookup.resolveMethod(-8845543131133160998L, key);
            Object found;
            try {
                found = method.invoke(entries, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            SessionItem item = (SessionItem) found;
            int flag = state;
            ClientProxy client;
            // The manager's own ClientProxy is used only when the lookup misses and the descriptor
            // is the root; a found item is assignable to ClientProxy and serves as its own source.
            if (item != null || same == 0) {
                client = item;
            } else {
                Object manager = ReflectionLookup.resolveField(-8734716574750783981L, key).get(this);
                client = (ClientProxy) ReflectionLookup.resolveField(-8741343569491496330L, key).get(manager);
            }
            ClientProxy source = client;
            Object target;
            finish: {
                lookup: {
                    update: {
                        int shared;
                        decide: {
                            // With non-negative key and no source every computation is skipped and
                            // only the final endpoint lookup runs.
                            if (key >= 0L && source == null) {
                                break update;
                            }
                            shared = element instanceof ManagedConfigElement ? 1 : 0;
                            // The manager checks run only for positive key in state zero;
                            // otherwise shared keeps the ManagedConfigElement test result.
                            if (key <= 0L || flag != 0 || key <= 0L) {
                                break decide;
                            }
                            // Three manager checks must pass in order: an enabled check, a check
                            // on the descriptor's info, and a check of the source against the IDE
                            // build date. A failure at any of them skips straight to the endpoint
                            // lookup.
                            if (shared != 0) {
                                target = this;
                                if (flag != 0) {
                                    break lookup;
                                }
                                Object manager = ReflectionLookup.resolveField(-8734716574750783981L, key).get(target);
                                callArgs = ReflectionLookup.packArgsJ(enabledKey);
                                method = ReflectionLookup.resolveMethod(-8861152529009126896L, key);
                                boolean accepted;
                                try {
                                    accepted = (Boolean) method.invoke(manager, callArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                if (!accepted) {
                                    break update;
                                }
                                target = this;
                                if (flag != 0) {
                                    break lookup;
                                }
                                manager = ReflectionLookup.resolveField(-8734716574750783981L, key).get(target);
                                callArgs = ReflectionLookup.packArgsJ(descriptorKey);
                                method = ReflectionLookup.resolveMethod(-8862108737032128719L, key);
                                Object descriptorInfo;
                                try {
                                    descriptorInfo = method.invoke(descriptor, callArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                callArgs = ReflectionLookup.packArgsO(descriptorInfo);
                                method = ReflectionLookup.resolveMethod(-8739941737637579076L, key);
                                try {
                                    accepted = (Boolean) method.invoke(manager, callArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                if (!accepted) {
                                    break update;
                                }
                                target = this;
                                if (key <= 0L) {
                                    break finish;
                                }
                                if (flag != 0) {
                                    break lookup;
                                }
                                manager = ReflectionLookup.resolveField(-8734716574750783981L, key).get(target);
                                // The build time comes from ApplicationInfoImpl's shadow instance
                                // as a Calendar and is converted to epoch millis and wrapped in a
                                // Date.
                                callArgs = ReflectionLookup.packArgsOOJ(source,
                                        new Date(ApplicationInfoImpl.getShadowInstance().getBuildTime().toInstant()
                                                .toEpochMilli()), buildKey);
                                method = ReflectionLookup.resolveMethod(-8739718683964951836L, key);
                                try {
                                    accepted = (Boolean) method.invoke(manager, callArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                if (!accepted) {
                                    break update;
                                }
                                manager = ReflectionLookup.resolveField(-8734716574750783981L, key).get(this);
                                callArgs = ReflectionLookup.packArgsJ(resetKey);
                                method = ReflectionLookup.resolveMethod(-8835831771510921698L, key);
                                try {
                                    method.invoke(manager, callArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                // flag is zero on this path, so after the reset control skips the
                                // result computation and goes to the endpoint lookup.
                                if (flag == 0) {
                                    break update;
                                }
                            }
                            // A non-managed element reaches here and falls back to whether the
                            // descriptor is the root.
                            shared = same;
                        }
                        EntryResult outcome;
                        // Shared computes from the source's info, sharedKey and element; local
                        // computes from item, element, localKey and a null last argument. Example:
                        // positive key, state zero, a non-managed element and a non-root
                        // descriptor give shared = same = 0, so the local branch runs.
                        if (shared != 0) {
                            Object manager = ReflectionLookup.resolveField(-8734716574750783981L, key).get(this);
                            callArgs = ReflectionLookup.packArgsJ(clientKey);
                            method = ReflectionLookup.resolveMethod(-8834503102246411836L, key);
                            Object clientInfo;
                            try {
                                clientInfo = method.invoke(source, callArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            callArgs = ReflectionLookup.packArgsOJO(clientInfo, sharedKey, element);
                            method = ReflectionLookup.resolveMethod(-8741144372391517384L, key);
                            try {
                                outcome = (EntryResult) method.invoke(manager, callArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        } else {
                            Object manager = ReflectionLookup.resolveField(-8734716574750783981L, key).get(this);
                            callArgs = ReflectionLookup.packArgsOOJO(item, element, localKey, null);
                            method = ReflectionLookup.resolveMethod(-8835136760647477362L, key);
                            try {
                                outcome = (EntryResult) method.invoke(manager, callArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        EntryResult checked = outcome;
                        callArgs = ReflectionLookup.packArgsJ(validKey);
                        method = ReflectionLookup.resolveMethod(-8836252081092990870L, key);
                        boolean valid;
                        try {
                            valid = (Boolean) method.invoke(checked, callArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // An invalid outcome skips history, store, save and reset and goes
                        // straight to the endpoint lookup.
                        if (valid) {
                            callArgs = ReflectionLookup.packArgsNone();
                            method = ReflectionLookup.resolveMethod(-8804022334954611029L, key);
                            CallbackResult callback;
                            try {
                                callback = (CallbackResult) method.invoke(element, callArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            saved: {
                                stored: {
                                    tracked: {
                                        // With positive key in a nonzero state the store and the
                                        // save are both skipped and only the reset runs.
                                        int current = flag;
                                        if (key > 0L) {
                                            if (current != 0) {
                                                break saved;
                                            }
                                            current = same;
                                        }
                                        // A non-root descriptor skips history and goes straight to
                                        // storing the element on the source.
                                        if (current == 0) {
                                            break tracked;
                                        }
                                        if (key < 0L) {
                                            break stored;
                                        }
                                        // History is recorded only when the outcome is the very
                                        // instance held in a static EntryResult field (a reference
                                        // test, not equals) and the element has a callback.
                                        if (checked != (EntryResult) ReflectionLookup.resolveField(-8832053738695691215L,
                                                key).get(null)) {
                                            break tracked;
                                        }
                                        if (key < 0L) {
                                            break stored;
                                        }
                                        if (callback == null) {
                                            break tracked;
                                        }
                                        Object manager = ReflectionLookup.resolveField(-8734716574750783981L, key)
                                                .get(this);
                                        Object history = ReflectionLookup.resolveField(-8832649043550109933L, key)
                                                .get(manager);
                                        callArgs = ReflectionLookup.packArgsJ(descriptorKey);
                                        method = ReflectionLookup.resolveMethod(-8862108737032128719L, key);
                                        Object descriptorInfo;
                                        try {
                                            descriptorInfo = method.invoke(descriptor, callArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        // The history record gets the descriptor info, a derived
                                        // key, the callback and the current time.
                                        callArgs = ReflectionLookup.packArgsOJOO(descriptorInfo, historyKey, callback,
                                                new Date());
                                        method = ReflectionLookup.resolveMethod(-8844261900917656635L, key);
                                        try {
                                            method.invoke(history, callArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                    }
                                    // The element is stored on the source with a true flag, after
                                    // which the manager saves.
                                    callArgs = ReflectionLookup.packArgsJOZ(storeKey, element, true);
                                    method = ReflectionLookup.resolveMethod(-8837331896827411161L, key);
                                    try {
                                        method.invoke(source, callArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                }
                                Object manager = ReflectionLookup.resolveField(-8734716574750783981L, key).get(this);
                                callArgs = ReflectionLookup.packArgsJZO(saveKey, true, null);
                                method = ReflectionLookup.resolveMethod(-8832576919534724871L, key);
                                try {
                                    method.invoke(manager, callArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }
                            // The reset follows every valid outcome, whether or not store and save
                            // ran.
                            Object manager = ReflectionLookup.resolveField(-8734716574750783981L, key).get(this);
                            callArgs = ReflectionLookup.packArgsJ(resetKey);
                            method = ReflectionLookup.resolveMethod(-8835831771510921698L, key);
                            try {
                                method.invoke(manager, callArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                    }
                    target = this;
                }
                // Paths that leave update or lookup end here, resolving the Endpoint through a
                // call on this.
                callArgs = ReflectionLookup.packArgsOJ(descriptor, findKey);
                method = ReflectionLookup.resolveMethod(-8734145392623941880L, key);
                Object receiver = target;
                try {
                    target = method.invoke(receiver, callArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return (Endpoint) target;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Uses a fixed key instead of a caller's. In state zero the root descriptor gets a String
     * field of this, other descriptors get the name from their item's info object, and a missing
     * item or null name falls back to a reflective call on the descriptor itself.
     */
    @Override
    public String getDisplayName(CallArgs descriptor) {
        try {
            long key = 88887319110580L;
            long rootKey = key ^ 0x2ecb02d999f2L;
            long infoKey = key ^ 0x1ec969e940daL;
            long nameKey = key ^ 0x1906a61a8dc2L;
            long fallbackKey = key ^ 0x4bf447f33df7L;
            int state = Flags.state();
            String name = null;
            int flag = state;
            Object[] callArgs;
            Method method;
            found: {
                Object value = descriptor;
                // In a nonzero state there is no root test or lookup: the descriptor is cast to
                // SessionItem directly and its info chain gives the name.
                if (flag == 0) {
                    callArgs = ReflectionLookup.packArgsJ(rootKey);
                    method = ReflectionLookup.resolveMethod(-6777763978945970908L, key);
                    CallArgs root;
                    try {
                        root = (CallArgs) method.invoke(this, callArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (value.equals(root)) {
                        name = (String) ReflectionLookup.resolveField(-6777132833696047639L, key).get(this);
                        break found;
                    }
                    Object entries = ReflectionLookup.resolveField(-6777790762188492986L, key).get(this);
                    callArgs = ReflectionLookup.packArgsO(descriptor);
                    method = ReflectionLookup.resolveMethod(-6771589493958150430L, key);
                    try {
                        value = method.invoke(entries, callArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                SessionItem item = (SessionItem) value;
                SessionItem current = item;
                if (flag == 0) {
                    // An unknown descriptor leaves name null, which sends control to the
                    // descriptor fallback below.
                    if (current == null) {
                        break found;
                    }
                    current = item;
                }
                callArgs = ReflectionLookup.packArgsJ(infoKey);
                method = ReflectionLookup.resolveMethod(-6748022162945930736L, key);
                Object info;
                try {
                    info = method.invoke(current, callArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                callArgs = ReflectionLookup.packArgsJ(nameKey);
                method = ReflectionLookup.resolveMethod(-6747569299230820338L, key);
                try {
                    name = (String) method.invoke(info, callArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            String result = name;
            // In a nonzero state the name is returned even when it is null.
            if (flag != 0) {
                return result;
            }
            if (result != null) {
                return name;
            }
            callArgs = ReflectionLookup.packArgsJ(fallbackKey);
            method = ReflectionLookup.resolveMethod(-6759106782493599998L, key);
            try {
                result = (String) method.invoke(descriptor, callArgs);
                return result;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Walks the entries of descriptor twice. The first walk calls a release method on each element
     * and skips any whose release throws; the second, on a fresh iterator, passes two ints to each
     * element and has this reject the first one whose callback reports invalid, which ends the
     * walk. A tracker's finish call follows both walks whether they end normally or by exception,
     * and a static notify runs when the descriptor is the root.
     */
    @Override
    public void registerEntry(CallArgs descriptor, long key) {
        try {
            long rootKey = key ^ 0x6faa33e56b3bL;
            long entriesKey = key ^ 0x10a70b4e4221L;
            long releaseKey = key ^ 0x72be407221cL;
            long splitKey = key ^ 0x33c535db9872L;
            // splitKey is cut into two ints for the second walk, high taking bits 63 to 32 and low
            // bits 31 to 0; for example 0x0000123489ABCDEF gives high 0x1234 and low 0x89ABCDEF,
            // which is negative as an int.
            int high = (int) (splitKey >>> 32);
            // Shifting left and then unsigned right by 32 keeps only the low 32 bits, the same as
            // a plain int cast.
            int low = (int) (splitKey << 32 >>> 32);
            long validKey = key ^ 0x456c96892dbdL;
            long rejectKey = key ^ 0x6b39f18ed5f1L;
            long finishKey = key ^ 0x25b9bc839f5dL;
            long notifyKey = key ^ 0x71e54858a2b8L;
            int state = Flags.state();
            Object[] callArgs = ReflectionLookup.packArgsJ(rootKey);
            Method method = ReflectionLookup.resolveMethod(5997047524085485549L, key);
            CallArgs root;
            try {
                root = (CallArgs) method.invoke(this, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            int same = descriptor.equals(root) ? 1 : 0;
            int flag = state;
            int cleanup;
            post: {
                flagged: {
                    scan: {
                        try {
                            // The entries come from a call on this with descriptor and entriesKey;
                            // the same collection later supplies the second iterator.
                            callArgs = ReflectionLookup.packArgsOJ(descriptor, entriesKey);
                            method = ReflectionLookup.resolveMethod(5996554788844227152L, key);
                            Collection entries;
                            try {
                                entries = (Collection) method.invoke(this, callArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Collection source = entries;
                            callArgs = ReflectionLookup.packArgsNone();
                            method = ReflectionLookup.resolveMethod(5773728785246258150L, key);
                            Object iterator;
                            try {
                                iterator = (Iterator) method.invoke(source, callArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            // First walk: each turn fetches one element while the iterator has
                            // more; once it is exhausted restart is set and the second walk
                            // begins.
                            while (true) {
                                Object current = iterator;
                                callArgs = ReflectionLookup.packArgsNone();
                                method = ReflectionLookup.resolveMethod(5774046902151890718L, key);
                                boolean hasNext;
                                try {
                                    hasNext = (Boolean) method.invoke(current, callArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object next = null;
                                int restart;
                                if (hasNext) {
                                    Object from = iterator;
                                    callArgs = ReflectionLookup.packArgsNone();
                                    method = ReflectionLookup.resolveMethod(5774136851636481382L, key);
                                    try {
                                        next = method.invoke(from, callArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    restart = 0;
                                } else {
                                    restart = 1;
                                }
                                while (true) {
                                    int pending = 0;
                                    int checking;
                                    prepare: {
                                        if (restart == 0) {
                                            ConfigElement element = (ConfigElement) next;
                                            released: {
                                                try {
                                                    callArgs = ReflectionLookup.packArgsJ(releaseKey);
                                                    method = ReflectionLookup.resolveMethod(5805267638984464646L, key);
                                                    try {
                                                        method.invoke(element, callArgs);
                                                    } catch (InvocationTargetException e) {
                                                        throw e.getTargetException();
                                                    }
                                                } catch (Throwable ignored) {
                                                    break released;
                                                }
                                                pending = flag;
                                                if (key < 0L) {
                                                    checking = 1;
                                                    break prepare;
                                                }
                                                if (pending != 0) {
                                                    checking = 0;
                                                    break prepare;
                                                }
                                            }
                                            // With flag zero both a successful and a failed
                                            // release return to the outer loop for the next
                                            // element.
                                            if (flag != 0) {
                                                restart = 1;
                                                continue;
                                            }
                                            break;
                                        }
                                        // A new iterator from the same collection starts the
                                        // second walk from the first element.
                                        callArgs = ReflectionLookup.packArgsNone();
                                        method = ReflectionLookup.resolveMethod(5773728785246258150L, key);
                                        try {
                                            next = (Iterator) method.invoke(source, callArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        if (key <= 0L) {
                                            restart = 0;
                                            continue;
                                        }
                                        iterator = next;
                                        checking = 0;
                                    }
                                    while (true) {
                                        if (checking != 0) {
                                            // pending holds the last has-next answer; when it is
                                            // false the second walk ends.
                                            if (pending != 0) {
                                                Object from = iterator;
                                                callArgs = ReflectionLookup.packArgsNone();
                                                method = ReflectionLookup.resolveMethod(5774136851636481382L, key);
                                                Object value;
                                                try {
                                                    value = method.invoke(from, callArgs);
                                                } catch (InvocationTargetException e) {
                                                    throw e.getTargetException();
                                                }
                                                ConfigElement element = (ConfigElement) value;
                                                // Each element receives high and low before its
                                                // callback is read.
                                                callArgs = ReflectionLookup.packArgsII(high, low);
                                                method = ReflectionLookup.resolveMethod(5812950023865370674L, key);
                                                try {
                                                    method.invoke(element, callArgs);
                                                } catch (InvocationTargetException e) {
                                                    throw e.getTargetException();
                                                }
                                                callArgs = ReflectionLookup.packArgsNone();
                                                method = ReflectionLookup.resolveMethod(5773825196958026586L, key);
                                                CallbackResult callback;
                                                try {
                                                    callback = (CallbackResult) method.invoke(element, callArgs);
                                                } catch (InvocationTargetException e) {
                                                    throw e.getTargetException();
                                                }
                                                cleanup = flag;
                                                if (key <= 0L) {
                                                    break post;
                                                }
                                                if (cleanup != 0) {
                                                    break flagged;
                                                }
                                                review: {
                                                    Object status = callback;
                                                    if (key > 0L) {
                                                        if (flag == 0) {
                                                            // With positive key and flag zero a null callback
                                                            // skips the validity check and the element is left
                                                            // alone.
                                                            if (status == null) {
                                                                break review;
                                                            }
                                                            status = callback;
                                                        }
                                                        callArgs = ReflectionLookup.packArgsJ(validKey);
                                                        method = ReflectionLookup.resolveMethod(5835538874866516260L, key);
                                                        try {
                                                            status = method.invoke(status, callArgs);
                                                        } catch (InvocationTargetException e) {
                                                            throw e.getTargetException();
                                                        }
                                                    }
                                                    boolean valid = (Boolean) status;
                                                    // An invalid callback makes this reject the element
                                                    // with rejectKey, descriptor and element; with flag
                                                    // zero the break leaves the second walk, so later
                                                    // elements are not checked.
                                                    if (!valid) {
                                                        callArgs = ReflectionLookup.packArgsJOO(rejectKey, descriptor, element);
                                                        method = ReflectionLookup.resolveMethod(5996639389143387860L, key);
                                                        try {
                                                            method.invoke(this, callArgs);
                                                        } catch (InvocationTargetException e) {
                                                            throw e.getTargetException();
                                                        }
                                                        if (flag == 0) {
                                                            break;
                                                        }
                                                    }
                                                }
                                                if (flag != 0) {
                                                    break;
                                                }
                                                checking = 0;
                                                continue;
                                            }
                                            break;
                                        }
                                        Object from = iterator;
                                        callArgs = ReflectionLookup.packArgsNone();
                                        method = ReflectionLookup.resolveMethod(5774046902151890718L, key);
                                        try {
                                            pending = ((Boolean) method.invoke(from, callArgs)).booleanValue() ? 1 : 0;
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        checking = 1;
                                    }
                                    break scan;
                                }
                            }
                        } catch (Throwable failure) {
                            Object tracker = ReflectionLookup.resolveField(5996937303003337698L, key).get(this);
                            callArgs = ReflectionLookup.packArgsJ(finishKey);
                            method = ReflectionLookup.resolveMethod(5805626902843880431L, key);
                            try {
                                method.invoke(tracker, callArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (key > 0L && same != 0) {
                                callArgs = ReflectionLookup.packArgsJ(notifyKey);
                                method = ReflectionLookup.resolveMethod(5997002367202669198L, key);
                                try {
                                    method.invoke(null, callArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }
                            throw failure;
                        }
                    }
                    // Normal-path counterpart of the finish call in the catch above.
                    Object tracker = ReflectionLookup.resolveField(5996937303003337698L, key).get(this);
                    callArgs = ReflectionLookup.packArgsJ(finishKey);
                    method = ReflectionLookup.resolveMethod(5805626902843880431L, key);
                    try {
                        method.invoke(tracker, callArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                cleanup = flag;
            }
            // With non-negative key the notify depends only on whether descriptor is the root; a
            // nonzero cleanup returns first.
            if (key >= 0L) {
                if (cleanup != 0) {
                    return;
                }
                cleanup = same;
            }
            if (cleanup != 0) {
                callArgs = ReflectionLookup.packArgsJ(notifyKey);
                method = ReflectionLookup.resolveMethod(5997002367202669198L, key);
                try {
                    method.invoke(null, callArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Disables the plugin whose PluginId is held in a static field, then passes a Runnable that
     * calls configureApplication, together with ModalityState.any(), to a reflective method on the
     * Application.
     */
    private static void disableAllPlugins(long key) {
        try {
            PluginManagerCore.disablePlugin((PluginId) ReflectionLookup.resolveField(-1026039111391189714L, key)
                    .get(null));
            Application application = ApplicationManager.getApplication();
            Object[] callArgs = ReflectionLookup.packArgsOO((Runnable) () -> configureApplication(application),
                    ModalityState.any());
            Method method = ReflectionLookup.resolveMethod(-997597777676303042L, key);
            try {
                method.invoke(application, callArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * First decides, from a boolean field and an EntryResult for the checker's current item,
     * whether to hand resetState to the Application instead of checking. When no reset is chosen,
     * an interactive call in nonzero mode completes StartupUtil.isInitialStart with false if it
     * has not completed, and performCheck(interactive) is then handed to a reflective method on
     * the application executor service.
     */
    @Override
    public void scheduleCheck(boolean interactive, long key) {
        try {
            long itemKey = key ^ 0x3a4421a55653L;
            long elementKey = key ^ 0x363981a7aeb6L;
            long infoKey = key ^ 0x76ea33d8fdaeL;
            long checkKey = key ^ 0x713dd2ec60f9L;
            long resultKey = key ^ 0x435f57f65e04L;
            int mode = Flags.mode();
            Object[] callArgs;
            Method method;
            pending: {
                // With nonzero mode a false field skips the reset decision entirely and goes on to
                // the check.
                boolean enabled = ReflectionLookup.resolveField(-1856625647567833284L, key).getBoolean(this);
                if (mode != 0) {
                    if (!enabled) {
                        break pending;
                    }
                    enabled = true;
                }
                // reset starts as the field value; it is kept when the item is missing and
                // otherwise replaced by the computed acceptance.
                boolean reset = enabled;
                Object checker = ReflectionLookup.resolveField(-1857089604677458207L, key).get(this);
                callArgs = ReflectionLookup.packArgsJ(itemKey);
                method = ReflectionLookup.resolveMethod(-1840089928306332189L, key);
                SessionItem item;
                try {
                    item = (SessionItem) method.invoke(checker, callArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                evaluated: {
                    Object value = item;
                    // Same element, callback and fallback steps as shouldPromptUser, except that
                    // the callback step here runs for key zero too.
                    if (key > 0L) {
                        if (mode != 0) {
                            if (value == null) {
                                break evaluated;
                            }
                            value = item;
                        }
                        callArgs = ReflectionLookup.packArgsJ(elementKey);
                        method = ReflectionLookup.resolveMethod(-1902334053411681839L, key);
                        try {
                            value = method.invoke(value, callArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    ConfigElement element = (ConfigElement) value;
                    EntryResult result;
                    resolved: {
                        fallback: {
                            Object info = element;
                            if (key >= 0L) {
                                if (mode != 0) {
                                    if (info == null) {
                                        break fallback;
                                    }
                                    info = element;
                                }
                                callArgs = ReflectionLookup.packArgsNone();
                                method = ReflectionLookup.resolveMethod(-1935541783357374887L, key);
                                try {
                                    info = method.invoke(info, callArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }
                            CallbackResult callback = (CallbackResult) info;
                            if (callback != null) {
                                Object store = ReflectionLookup.resolveField(-1857089604677458207L, key).get(this);
                                callArgs = ReflectionLookup.packArgsJ(infoKey);
                                method = ReflectionLookup.resolveMethod(-1902826464153812682L, key);
                                Object itemInfo;
                                try {
                                    itemInfo = method.invoke(item, callArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                callArgs = ReflectionLookup.packArgsOJO(itemInfo, checkKey, element);
                                method = ReflectionLookup.resolveMethod(-1854514564632116278L, key);
                                try {
                                    result = (EntryResult) method.invoke(store, callArgs);
                                    break resolved;
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }
                        }
                        result = (EntryResult) ReflectionLookup.resolveField(-1897206678003126322L, key).get(null);
                    }
                    callArgs = ReflectionLookup.packArgsJ(resultKey);
                    method = ReflectionLookup.resolveMethod(-1896836942695823208L, key);
                    boolean accepted;
                    try {
                        accepted = (Boolean) method.invoke(result, callArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // In nonzero mode acceptance is inverted, so a rejected result asks for the
                    // reset.
                    if (mode != 0) {
                        accepted = !accepted;
                    }
                    reset = accepted;
                }
                // A key of zero or below stops here and schedules nothing.
                if (key <= 0L) {
                    return;
                }
                if (reset) {
                    Application application = ApplicationManager.getApplication();
                    // resetState goes to the Application through a reflective call, and
                    // performCheck is not scheduled in this case.
                    callArgs = ReflectionLookup.packArgsO((Runnable) this::resetState);
                    method = ReflectionLookup.resolveMethod(-1856693706761770264L, key);
                    try {
                        method.invoke(application, callArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    return;
                }
            }
            CompletableDeferred isInitialStart = StartupUtil.isInitialStart;
            completed: {
                int check = mode;
                // With non-negative key and mode zero the method returns here without scheduling
                // the check.
                if (key >= 0L) {
                    if (check == 0) {
                        return;
                    }
                    check = interactive ? 1 : 0;
                }
                if (check == 0) {
                    break completed;
                }
                CompletableDeferred deferred = isInitialStart;
                if (key >= 0L && mode != 0) {
                    if (deferred == null) {
                        break completed;
                    }
                    deferred = isInitialStart;
                }
                // complete has no effect on a deferred that is already completed, and the
                // isCompleted test skips the call in that case anyway.
                boolean done = deferred.isCompleted();
                if (mode == 0 || done) {
                    break completed;
                }
                isInitialStart.complete(false);
            }
            ExecutorService executor = AppExecutorUtil.getAppExecutorService();
            // The lambda captures interactive, so the check sees the same value this call
            // received.
            callArgs = ReflectionLookup.packArgsO((Runnable) () -> performCheck(interactive));
            method = ReflectionLookup.resolveMethod(-1933490269531109430L, key);
            try {
                method.invoke(executor, callArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Uses a fixed key. In state zero it starts a session on the host and, when interactive,
     * cancels and finishes early if a static permission check fails. It then collects the host's
     * paid items filtered by isPaidPlugin, decides whether the current item must be dropped
     * (disabling its plugin), applies the adjusted list on the host, and either restarts through
     * the host or reloads and calls DynamicPaidPluginsService.loadPaidPlugins. A finish call on
     * the host with a field of this follows those exits, and on an exception it runs before the
     * exception is rethrown.
     */
    private void performCheck(boolean interactive) {
        try {
            long key = 138787078184571L;
            long sessionKey = key ^ 0x79686c43d1cbL;
            long startKey = key ^ 0x2ece0234bcc4L;
            long allowKey = key ^ 0x19449b82fb7aL;
            long cancelKey = key ^ 0xe4c55c39e22L;
            long currentKey = key ^ 0x79a7731f2c56L;
            long paidKey = key ^ 0x30983e55c927L;
            long descriptorKey = key ^ 0x30273a837d15L;
            long enabledKey = key ^ 0x688a9cff712dL;
            long defaultKey = key ^ 0x6026db5eef10L;
            long idKey = key ^ 0x148f1fe35b48L;
            long applyKey = key ^ 0x7dfc6d4aeed3L;
            long restartKey = key ^ 0x5b8cc80fbc27L;
            long elementKey = key ^ 0x75dad31dd4b3L;
            long reloadKey = key ^ 0x23d573d9e812L;
            long finishKey = key ^ 0x551002e82690L;
            int state = Flags.state();
            Object[] callArgs;
            Method method;
            // host is read once here and again after the session setup; most later host calls read
            // the field afresh.
            AssetFlags host = (AssetFlags) ReflectionLookup.resolveField(-7188016329782502172L, key).get(this);
            done: {
                Throwable failure;
                failed: {
                    if (state == 0) {
                        callArgs = ReflectionLookup.packArgsJ(sessionKey);
                        method = ReflectionLookup.resolveMethod(-6950320027682889019L, key);
                        AssetFlags source = host;
                        Object session;
                        try {
                            session = method.invoke(source, callArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        callArgs = ReflectionLookup.packArgsJ(startKey);
                        method = ReflectionLookup.resolveMethod(-6950612447461152563L, key);
                        try {
                            method.invoke(session, callArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        try {
                            if (interactive) {
                                callArgs = ReflectionLookup.packArgsJ(allowKey);
                                method = ReflectionLookup.resolveMethod(-7188837467419276701L, key);
                                boolean allowed;
                                try {
                                    allowed = (Boolean) method.invoke(null, callArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                if (!allowed) {
                                    Object cancelTarget = ReflectionLookup.resolveField(-7188016329782502172L, key)
                                            .get(this);
                                    callArgs = ReflectionLookup.packArgsJ(cancelKey);
                                    method = ReflectionLookup.resolveMethod(-6938585447374659457L, key);
                                    try {
                                        method.invoke(cancelTarget, callArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    // state is zero inside this block, so the cancel path goes
                                    // straight to the finish call.
                                    if (state == 0) {
                                        break done;
                                    }
                                }
                            }
                            host = (AssetFlags) ReflectionLookup.resolveField(-7188016329782502172L, key).get(this);
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                    }
                    try {
                        callArgs = ReflectionLookup.packArgsJ(currentKey);
                        method = ReflectionLookup.resolveMethod(-7173130198777554970L, key);
                        AssetFlags source = host;
                        SessionItem item;
                        try {
                            item = (SessionItem) method.invoke(source, callArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        SessionItem current = item;
                        Object currentHost = ReflectionLookup.resolveField(-7188016329782502172L, key).get(this);
                        // isPaidPlugin is passed as the filter together with a false flag; the
                        // host returns the matching items as a Collection.
                        callArgs = ReflectionLookup.packArgsJZO(paidKey, false,
                                (Predicate<CallbackResult>) PaidPluginController::isPaidPlugin);
                        method = ReflectionLookup.resolveMethod(-6945845162370563570L, key);
                        Collection paid;
                        try {
                            paid = (Collection) method.invoke(currentHost, callArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // Edits below act on this copy, not on the collection the host returned.
                        ArrayList list = new ArrayList<>(paid);
                        boolean changed = false;
                        boolean present;
                        contained: {
                            missing: {
                                // present is false for a null current item; otherwise it is the
                                // result of a reflective test of current against the list.
                                if (current == null) {
                                    break missing;
                                }
                                callArgs = ReflectionLookup.packArgsO(current);
                                method = ReflectionLookup.resolveMethod(-7188424147050033647L, key);
                                try {
                                    present = (Boolean) method.invoke(list, callArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                if (state == 0) {
                                    if (!present) {
                                        break missing;
                                    }
                                    present = true;
                                }
                                break contained;
                            }
                            present = false;
                        }
                        boolean result;
                        update: {
                            refresh: {
                                decided: {
                                    result = present;
                                    if (state != 0) {
                                        break decided;
                                    }
                                    // An absent but non-null current item is checked through its
                                    // descriptor; if that check passes, the list is applied
                                    // without the default check.
                                    if (!result) {
                                        SessionItem candidate = current;
                                        if (state != 0 || candidate != null) {
                                            callArgs = ReflectionLookup.packArgsJ(descriptorKey);
                                            method = ReflectionLookup.resolveMethod(-6947616655550760993L, key);
                                            Object descriptor;
                                            try {
                                                descriptor = method.invoke(candidate, callArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            callArgs = ReflectionLookup.packArgsJ(enabledKey);
                                            method = ReflectionLookup.resolveMethod(-7189372216530405040L, key);
                                            try {
                                                result = (Boolean) method.invoke(descriptor, callArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            if (state != 0) {
                                                break update;
                                            }
                                            if (result) {
                                                break refresh;
                                            }
                                        }
                                    }
                                    // Otherwise a static check with false decides; a false answer
                                    // goes on to apply the list unchanged.
                                    callArgs = ReflectionLookup.packArgsJZ(defaultKey, false);
                                    method = ReflectionLookup.resolveMethod(-7189857924068766798L, key);
                                    try {
                                        result = (Boolean) method.invoke(null, callArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                }
                                if (state != 0) {
                                    break update;
                                }
                                if (!result) {
                                    break refresh;
                                }
                                // changed records that the default check passed; a present current
                                // item is then passed to a call on the list and its plugin is
                                // disabled through PluginManagerCore.disablePlugin.
                                changed = true;
                                result = present;
                                if (state != 0) {
                                    break update;
                                }
                                if (result) {
                                    callArgs = ReflectionLookup.packArgsO(current);
                                    method = ReflectionLookup.resolveMethod(-7188750534424127128L, key);
                                    try {
                                        method.invoke(list, callArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    callArgs = ReflectionLookup.packArgsJ(descriptorKey);
                                    method = ReflectionLookup.resolveMethod(-6947616655550760993L, key);
                                    Object descriptor;
                                    try {
                                        descriptor = method.invoke(current, callArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    callArgs = ReflectionLookup.packArgsJ(idKey);
                                    method = ReflectionLookup.resolveMethod(-7170487675746881773L, key);
                                    PluginId id;
                                    try {
                                        id = (PluginId) method.invoke(descriptor, callArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    PluginManagerCore.disablePlugin(id);
                                }
                            }
                            Object applyTarget = ReflectionLookup.resolveField(-7188016329782502172L, key).get(this);
                            callArgs = ReflectionLookup.packArgsJO(applyKey, list);
                            method = ReflectionLookup.resolveMethod(-6945337758945211767L, key);
                            Object applied;
                            try {
                                applied = method.invoke(applyTarget, callArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            callArgs = ReflectionLookup.packArgsNone();
                            method = ReflectionLookup.resolveMethod(-6938159323903266744L, key);
                            try {
                                // The applied object's no-argument Boolean becomes result.
                                result = (Boolean) method.invoke(applied, callArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        // In state zero a false apply result also counts as a change, and any
                        // change triggers the restart call and ends the check at the finish call.
                        if (state == 0) {
                            if (!result) {
                                changed = true;
                            }
                            result = changed;
                        }
                        if (result) {
                            Object restartTarget = ReflectionLookup.resolveField(-7188016329782502172L, key).get(this);
                            callArgs = ReflectionLookup.packArgsJ(restartKey);
                            method = ReflectionLookup.resolveMethod(-6950493917349550377L, key);
                            try {
                                method.invoke(restartTarget, callArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (state == 0) {
                                break done;
                            }
                        }
                        // Without a restart, a registry reached through the host yields an
                        // element; when both it and its callback are non-null the host reloads and
                        // the paid plugins service loads paid plugins.
                        Object hostState = ReflectionLookup.resolveField(-7188016329782502172L, key).get(this);
                        Object registry = ReflectionLookup.resolveField(-7185626380543432575L, key).get(hostState);
                        callArgs = ReflectionLookup.packArgsJ(elementKey);
                        method = ReflectionLookup.resolveMethod(-6945449327095516204L, key);
                        ConfigElement element;
                        try {
                            element = (ConfigElement) method.invoke(registry, callArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // A nonzero state returns here directly, without the finish call on the
                        // host.
                        if (state != 0) {
                            return;
                        }
                        if (element != null) {
                            callArgs = ReflectionLookup.packArgsNone();
                            method = ReflectionLookup.resolveMethod(-6978660896743308196L, key);
                            CallbackResult callback;
                            try {
                                callback = (CallbackResult) method.invoke(element, callArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (callback != null) {
                                Object reloadTarget = ReflectionLookup.resolveField(-7188016329782502172L, key)
                                        .get(this);
                                callArgs = ReflectionLookup.packArgsJ(reloadKey);
                                method = ReflectionLookup.resolveMethod(-7188658154871647841L, key);
                                try {
                                    method.invoke(reloadTarget, callArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                DynamicPaidPluginsService.getInstance().loadPaidPlugins();
                            }
                        }
                        break done;
                    } catch (Throwable e) {
                        failure = e;
                    }
                }
                // Failure path: the finish call runs first, then the stored Throwable is rethrown.
                Object finishTarget = ReflectionLookup.resolveField(-7188016329782502172L, key).get(this);
                callArgs = ReflectionLookup.packArgsJO(finishKey,
                        ReflectionLookup.resolveField(-7188674507908883641L, key).get(this));
                method = ReflectionLookup.resolveMethod(-7187201960263893073L, key);
                try {
                    method.invoke(finishTarget, callArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                throw failure;
            }
            Object finishTarget = ReflectionLookup.resolveField(-7188016329782502172L, key).get(this);
            callArgs = ReflectionLookup.packArgsJO(finishKey,
                    ReflectionLookup.resolveField(-7188674507908883641L, key).get(this));
            method = ReflectionLookup.resolveMethod(-7187201960263893073L, key);
            try {
                method.invoke(finishTarget, callArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Filter passed to the host in performCheck. With mode zero it returns false for anything that
     * is not an AssetRecord, a null callback included, and otherwise the Boolean from a reflective
     * call on the record.
     */
    private static boolean isPaidPlugin(CallbackResult callback) {
        try {
            long key = 18475530152508L;
            long paidKey = key ^ 0x3c8c91ab5033L;
            int mode = Flags.mode();
            boolean result;
            checked: {
                try {
                    result = callback instanceof AssetRecord;
                    if (mode == 0) {
                        return result;
                    }
                    if (!result) {
                        break checked;
                    }
                } catch (IllegalArgumentException e) {
                    throw passThrough(e);
                }
                AssetRecord record = (AssetRecord) callback;
                try {
                    Object[] callArgs = ReflectionLookup.packArgsJ(paidKey);
                    Method method = ReflectionLookup.resolveMethod(7775041962543273060L, key);
                    try {
                        result = (Boolean) method.invoke(record, callArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (mode == 0) {
                        return result;
                    }
                    if (!result) {
                        return false;
                    }
                } catch (IllegalArgumentException e) {
                    throw passThrough(e);
                }
            }
            result = true;
            return result;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Calls a method on a field of this with false and a derived key; scheduleCheck hands it to
     * the Application as a Runnable.
     */
    private void resetState() {
        try {
            long key = 45848529052264L;
            long resetKey = key ^ 0x5b0c80dc660dL;
            Object state = ReflectionLookup.resolveField(-6905040017506410249L, key).get(this);
            Object[] callArgs = ReflectionLookup.packArgsZJ(false, resetKey);
            Method method = ReflectionLookup.resolveMethod(-6905936890707939553L, key);
            try {
                method.invoke(state, callArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Invokes a method on the given Application with three true flags and the int 7;
     * disableAllPlugins schedules it as a Runnable.
     */
    private static void configureApplication(Application application) {
        try {
            long key = 26119857647414L;
            Object[] callArgs = ReflectionLookup.packArgsZZZI(true, true, true, 7);
            Method method = ReflectionLookup.resolveMethod(3252236568512154955L, key);
            try {
                method.invoke(application, callArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Builds a message from decoded strings and throws it. In state zero codes 1 and 2 give an
     * IllegalStateException with a two-argument array, and any other code, such as the
     * constructor's 0, an IllegalArgumentException with three arguments.
     */
    private static void throwError(int code) {
        try {
            long key = 98583738647246L;
            int state = Flags.state();
            String format;
            switch (code) {
                case 1:
                case 2:
                    format = decodeString(-1354346310 - -24491, 1354346310 - 25026, (int) key);
                    break;
                default:
                    format = decodeString(-1354346310 - -24492, -1354346310 - -22403, (int) key);
                    break;
            }
            // In state zero size becomes 2 for codes 1 and 2 and 3 for any other code, matching
            // the arguments filled in below.
            int size = code;
            if (state == 0) {
                switch (size) {
                    case 1:
                    case 2:
                        size = 2;
                        break;
                    default:
                        size = 3;
                        break;
                }
            }
            Object[] values;
            filled: {
                first: {
                    values = new Object[size];
                    if (state != 0) {
                        break filled;
                    }
                    switch (code) {
                        case 1:
                        case 2:
                            break first;
                        default:
                            break;
                    }
                    values[0] = decodeString(-1354346310 - -24490, -1354346310 - -30107, (int) key);
                    if (state != 0) {
                        break first;
                    }
                    break filled;
                }
                values[0] = decodeString(-1354346310 - -24497, -1354346310 - -(char) -25928, (int) key);
            }
            named: {
                second: {
                    switch (code) {
                        case 1:
                            break;
                        case 2:
                            break second;
                        default:
                            values[1] = decodeString(-1354346310 - -24496, -1354346310 - -26344, (int) key);
                            if (state != 0) {
                                break;
                            }
                            break named;
                    }
                    values[1] = decodeString(-1354346310 - -24495, 1354346310 - 18182, (int) key);
                    if (state != 0) {
                        break second;
                    }
                    break named;
                }
                values[1] = decodeString(-1354346310 - -24494, -1354346310 - -(char) -31389, (int) key);
            }
            switch (code) {
                case 1:
                case 2:
                    break;
                default:
                    values[2] = decodeString(-1354346310 - -24501, -1354346310 - -(char) -28666, (int) key);
                    break;
            }
            // String.format fills the decoded format with the decoded argument strings.
            String message = String.format(format, values);
            RuntimeException error;
            switch (code) {
                case 1:
                case 2:
                    error = new IllegalStateException(message);
                    break;
                default:
                    error = new IllegalArgumentException(message);
                    break;
            }
            // The surrounding catch hands this exception to rethrow$, which throws it again
            // unchanged.
            throw error;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Returns its argument so a catch block can write throw passThrough(e) and rethrow the same
     * instance.
     */
    private static Throwable passThrough(Throwable e) {
        return e;
    }

    /**
     * Returns table entry index, decoding and caching it on first request; the decoded text
     * depends on the entry and on seed and key, and later calls for the same index get the cached
     * string whatever seed they pass.
     */
    private static String decodeString(int id, int seed, int key) {
        // Only the low 16 bits of the mixed value are used, and a valid call must land on 0 to 12
        // because both tables have 13 slots.
        int index = (id ^ key ^ 0xffffb2ad) & 0xffff;
        if (decodedStrings[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            int base;
            // The low byte of the entry's first char selects base through the switch below.
            switch (chars[0] & 0xff) {
                case 0: base = 99; break;
                case 1: base = 85; break;
                case 2: base = 11; break;
                case 3: base = 68; break;
                case 4: base = 90; break;
                case 5: base = 36; break;
                case 6: base = 144; break;
                case 7: base = 18; break;
                case 8: base = 183; break;
                case 9: base = 215; break;
                case 10: base = 10; break;
                case 11: base = 169; break;
                case 12: base = 6; break;
                case 13: base = 22; break;
                case 14: base = 234; break;
                case 15: base = 252; break;
                case 16: base = 61; break;
                case 17: base = 135; break;
                case 18: base = 201; break;
                case 19: base = 70; break;
                case 20: base = 97; break;
                case 21: base = 245; break;
                case 22: base = 95; break;
                case 23: base = 161; break;
                case 24: base = 228; break;
                case 25: base = 7; break;
                case 26: base = 107; break;
                case 27: base = 94; break;
                case 28: base = 51; break;
                case 29: base = 88; break;
                case 30: base = 40; break;
                case 31: base = 28; break;
                case 32: base = 217; break;
                case 33: base = 149; break;
                case 34: base = 173; break;
                case 35: base = 35; break;
                case 36: base = 192; break;
                case 37: base = 1; break;
                case 38: base = 71; break;
                case 39: base = 134; break;
                case 40: base = 72; break;
                case 41: base = 93; break;
                case 42: base = 238; break;
                case 43: base = 219; break;
                case 44: base = 53; break;
                case 45: base = 157; break;
                case 46: base = 104; break;
                case 47: base = 158; break;
                case 48: base = 170; break;
                case 49: base = 89; break;
                case 50: base = 57; break;
                case 51: base = 208; break;
                case 52: base = 126; break;
                case 53: base = 81; break;
                case 54: base = 231; break;
                case 55: base = 225; break;
                case 56: base = 136; break;
                case 57: base = 77; break;
                case 58: base = 241; break;
                case 59: base = 148; break;
                case 60: base = 216; break;
                case 61: base = 82; break;
                case 62: base = 111; break;
                case 63: base = 79; break;
                case 64: base = 180; break;
                case 65: base = 168; break;
                case 66: base = 87; break;
                case 67: base = 188; break;
                case 68: base = 203; break;
                case 69: base = 237; break;
                case 70: base = 166; break;
                case 71: base = 156; break;
                case 72: base = 3; break;
                case 73: base = 64; break;
                case 74: base = 37; break;
                case 75: base = 34; break;
                case 76: base = 220; break;
                case 77: base = 155; break;
                case 78: base = 240; break;
                case 79: base = 122; break;
                case 80: base = 12; break;
                case 81: base = 102; break;
                case 82: base = 123; break;
                case 83: base = 5; break;
                case 84: base = 146; break;
                case 85: base = 200; break;
                case 86: base = 78; break;
                case 87: base = 127; break;
                case 88: base = 194; break;
                case 89: base = 120; break;
                case 90: base = 159; break;
                case 91: base = 131; break;
                case 92: base = 65; break;
                case 93: base = 92; break;
                case 94: base = 106; break;
                case 95: base = 69; break;
                case 96: base = 98; break;
                case 97: base = 232; break;
                case 98: base = 52; break;
                case 99: base = 139; break;
                case 100: base = 14; break;
                case 101: base = 222; break;
                case 102: base = 32; break;
                case 103: base = 59; break;
                case 104: base = 39; break;
                case 105: base = 80; break;
                case 106: base = 174; break;
                case 107: base = 190; break;
                case 108: base = 145; break;
                case 109: base = 202; break;
                case 110: base = 118; break;
                case 111: base = 163; break;
                case 112: base = 46; break;
                case 113: base = 143; break;
                case 114: base = 26; break;
                case 115: base = 233; break;
                case 116: base = 211; break;
                case 117: base = 114; break;
                case 118: base = 212; break;
                case 119: base = 242; break;
                case 120: base = 55; break;
                case 121: base = 121; break;
                case 122: base = 132; break;
                case 123: base = 105; break;
                case 124: base = 209; break;
                case 125: base = 138; break;
                case 126: base = 171; break;
                case 127: base = 103; break;
                case 128: base = 207; break;
                case 129: base = 58; break;
                case 130: base = 197; break;
                case 131: base = 142; break;
                case 132: base = 176; break;
                case 133: base = 133; break;
                case 134: base = 33; break;
                case 135: base = 151; break;
                case 136: base = 191; break;
                case 137: base = 184; break;
                case 138: base = 162; break;
                case 139: base = 100; break;
                case 140: base = 177; break;
                case 141: base = 206; break;
                case 142: base = 230; break;
                case 143: base = 185; break;
                case 144: base = 38; break;
                case 145: base = 23; break;
                case 146: base = 76; break;
                case 147: base = 50; break;
                case 148: base = 84; break;
                case 149: base = 251; break;
                case 150: base = 246; break;
                case 151: base = 193; break;
                case 152: base = 195; break;
                case 153: base = 113; break;
                case 154: base = 172; break;
                case 155: base = 74; break;
                case 156: base = 96; break;
                case 157: base = 56; break;
                case 158: base = 214; break;
                case 159: base = 235; break;
                case 160: base = 196; break;
                case 161: base = 221; break;
                case 162: base = 147; break;
                case 163: base = 21; break;
                case 164: base = 243; break;
                case 165: base = 25; break;
                case 166: base = 181; break;
                case 167: base = 86; break;
                case 168: base = 9; break;
                case 169: base = 8; break;
                case 170: base = 19; break;
                case 171: base = 253; break;
                case 172: base = 223; break;
                case 173: base = 4; break;
                case 174: base = 44; break;
                case 175: base = 116; break;
                case 176: base = 140; break;
                case 177: base = 218; break;
                case 178: base = 73; break;
                case 179: base = 27; break;
                case 180: base = 239; break;
                case 181: base = 179; break;
                case 182: base = 49; break;
                case 183: base = 152; break;
                case 184: base = 125; break;
                case 185: base = 254; break;
                case 186: base = 198; break;
                case 187: base = 154; break;
                case 188: base = 60; break;
                case 189: base = 244; break;
                case 190: base = 199; break;
                case 191: base = 24; break;
                case 192: base = 48; break;
                case 193: base = 119; break;
                case 194: base = 210; break;
                case 195: base = 249; break;
                case 196: base = 47; break;
                case 197: base = 213; break;
                case 198: base = 137; break;
                case 199: base = 75; break;
                case 200: base = 54; break;
                case 201: base = 91; break;
                case 202: base = 45; break;
                case 203: base = 30; break;
                case 204: base = 255; break;
                case 205: base = 160; break;
                case 206: base = 141; break;
                case 207: base = 164; break;
                case 208: base = 182; break;
                case 209: base = 62; break;
                case 210: base = 150; break;
                case 211: base = 130; break;
                case 212: base = 112; break;
                case 213: base = 124; break;
                case 214: base = 43; break;
                case 215: base = 165; break;
                case 216: base = 20; break;
                case 217: base = 0; break;
                case 218: base = 187; break;
                case 219: base = 224; break;
                case 220: base = 247; break;
                case 221: base = 226; break;
                case 222: base = 115; break;
                case 223: base = 13; break;
                case 224: base = 63; break;
                case 225: base = 101; break;
                case 226: base = 178; break;
                case 227: base = 31; break;
                case 228: base = 227; break;
                case 229: base = 175; break;
                case 230: base = 117; break;
                case 231: base = 83; break;
                case 232: base = 129; break;
                case 233: base = 16; break;
                case 234: base = 189; break;
                case 235: base = 66; break;
                case 236: base = 109; break;
                case 237: base = 167; break;
                case 238: base = 204; break;
                case 239: base = 41; break;
                case 240: base = 15; break;
                case 241: base = 250; break;
                case 242: base = 205; break;
                case 243: base = 29; break;
                case 244: base = 248; break;
                case 245: base = 108; break;
                case 246: base = 229; break;
                case 247: base = 67; break;
                case 248: base = 17; break;
                case 249: base = 153; break;
                case 250: base = 128; break;
                case 251: base = 42; break;
                case 252: base = 2; break;
                case 253: base = 236; break;
                case 254: base = 110; break;
                default: base = 186; break;
            }
            int shift = base;
            int mixed;
            // even and odd start from the low byte and the second byte of seed XOR key, minus
            // base, wrapped into 0 to 255; for example a low byte of 10 with base 99 gives 10 - 99
            // + 256 = 167.
            int even = ((mixed = seed ^ key) & 0xff) - shift;
            if (even < 0) {
                even += 256;
            }
            int odd = ((mixed & 0xffff) >>> 8) - shift;
            if (odd < 0) {
                odd += 256;
            }
            // Even and odd positions use separate rolling keys; after each char its key is rotated
            // right by 3 within 8 bits and XORed with the char just decoded, for example key 0x01
            // rotates to 0x20 before that XOR.
            for (int i = 0; i < chars.length; i++) {
                int parity = i % 2;
                int position = i;
                char c = chars[position];
                if (parity == 0) {
                    chars[position] = (char) (c ^ even);
                    even = ((even >>> 3 | even << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[position] = (char) (c ^ odd);
                    odd = ((odd >>> 3 | odd << 5) ^ chars[i]) & 0xff;
                }
            }
            // Interned so that repeated requests share one String instance.
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }

    /**
     * Throws thrown unchanged without the compiler asking for a throws clause: the cast to the
     * type variable T is unchecked and erased, and the RuntimeException return type lets callers
     * write throw rethrow$(e). It never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
