/*
 * Builds a panel of external links whose labels, target values and on/off flags are set through
 * members found at run time by ReflectionLookup from numeric ids and a long key. The constructor
 * hands the base class a session key, makes a RemoteServiceBridge and stores it on a field found
 * by id, then runs the remaining setup through a method found the same way. initLinks reads
 * service data from that bridge field, turns the title and url into strings, and fills several
 * slots with ExternalLink values; whether the third link is added depends on Flags and a check
 * call. refreshLinks picks a list, pushes flags and state, and, while locked on a SessionState,
 * hands the list to a loader and registers a callback that writes the result or error into slots.
 * Label text comes from decode, which reads a string table filled by the static initializer.
 */
package com.intellij.ide.binding;

import com.intellij.account.callback.CallbackResult;
import com.intellij.icons.AllIcons;
import com.intellij.ide.licensing.ActionContext;
import com.intellij.ide.licensing.CallArgs;
import com.intellij.ide.accessibility.ConfigModel;
import com.intellij.ide.dialog.CardContext;
import com.intellij.ide.dialog.RemoteServiceBridge;
import com.intellij.ide.remote.dialog.ServiceInfo;
import com.intellij.ide.dialog.SessionState;
import com.jetbrains.codeWithMe.model.ReflectionLookup;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.BiConsumer;
import java.util.function.Function;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

/**
 * Each reflective call gets a long key made by XOR of a session or fixed value with a constant, so
 * a changed constant changes the key the target receives.
 */
public final class RemoteLinksPanel extends BaseController implements ComponentHandle {

    /**
     * Set once in the constructor; no statement in this class reads it by name.
     */
    private final @NotNull Executor executor;
    private @NotNull RemoteServiceBridge sessionState;

    public RemoteLinksPanel(
            @NotNull ActionContext parentCtx,
            @NotNull CallArgs callArgs,
            @NotNull SessionState sessState,
            @NotNull ConfigModel configM,
            @NotNull Executor executor,
            @NotNull CardContext cardContext,
            long sessionId
    ) {
        // The base class receives sessionId XOR a constant, not the raw id, so any key it derives
        // follows from this mixed value.
        super(parentCtx, callArgs, sessState, configM, cardContext, sessionId ^ 0x49fb2ee2040cL);

        // Both keys come from sessionId by XOR with different constants: bridgeKey goes to the
        // bridge constructor and initKey to the setup call below.
        long bridgeKey = sessionId ^ 0x4a9c963bb1ebL;
        long initKey = sessionId ^ 0x3a93d9700f8L;
        this.executor = executor;
        try {
            // The bridge is built from the same config, session state and call arguments passed to
            // this panel.
            RemoteServiceBridge bridge = new RemoteServiceBridge(configM, sessState, callArgs, bridgeKey);
            // Both the field and the method are looked up by an id together with sessionId, so
            // this step relies on the session id the caller passed.
            ReflectionLookup.resolveField(-1102051372831239663L, sessionId)
                    .set(this, bridge);
            // the rest of the setup runs through a reflective call
            ReflectionLookup.resolveMethod(-1101971168696903165L, sessionId)
                    .invoke(this, ReflectionLookup.packArgsJ(initKey));
        }
        catch ( InvocationTargetException e ) {
            // Method.invoke wraps any exception from the target in InvocationTargetException;
            // unwrapping here lets the target's own exception reach the caller. This catch must
            // come before the Throwable catch, because the broader catch would otherwise take it.
            throw rethrow(e.getTargetException());
        }
        catch ( Throwable t ) {
            // Any other failure, lookup errors included, is rethrown as it is through rethrow,
            // which lets checked exceptions escape a constructor that declares none.
            throw rethrow(t);
        }
    }

    /**
     * Fills up to three link slots; its fixed order matters, because the early return further down
     * leaves the slots set before it untouched.
     */
    private void initLinks(long sessionId) {
        try {
            // Four of these keys stay the same for every call below: propertyKey for each slot
            // write, bridgeKey for each bridge read, messageKey for each label lookup and linkKey
            // for each ExternalLink; checkKey is used only by the enable check.
            long propertyKey = sessionId ^ 0x395ce5716fb1L;
            long bridgeKey = sessionId ^ 0x537341e33d71L;
            long messageKey = sessionId ^ 0x74294a2b68f9L;
            long linkKey = sessionId ^ 0x40016cb2ae46L;
            long checkKey = sessionId ^ 0xfb91dc3174cL;
            // The slot named by this static field is set to false first, before the check further
            // down decides whether to set it to true.
            ReflectionLookup.resolveMethod(-950864916707856997L, sessionId)
                    .invoke(this, ReflectionLookup.packArgsOOJ(
                            ReflectionLookup.resolveField(-1130591948757153389L, sessionId)
                                    .get(null),
                            Boolean.valueOf(false),
                            propertyKey
                    ));
            // The flag is read once and used only by the enable condition below.
            int flag = Flags.get();

            // The bridge is read back from the field the constructor wrote, not taken from a
            // local.
            Object bridge = ReflectionLookup.resolveField(-1019025328406799841L, sessionId)
                    .get(this);
            Object serviceInfo = ReflectionLookup.resolveMethod(-1132330508141969687L, sessionId)
                    .invoke(bridge, ReflectionLookup.packArgsJ(bridgeKey));
            Object wrappedInfo = ReflectionLookup.resolveMethod(-995251464082718997L, sessionId)
                    .invoke(null, ReflectionLookup.packArgsO(serviceInfo));
            // The ServiceInfo::getTitle getter goes in as a Function, and the next call passes a
            // literal empty string; the result of that pair is cast to String and becomes the last
            // argument of the first two links.
            Object mappedTitle = ReflectionLookup.resolveMethod(-995213905477187795L, sessionId)
                    .invoke(wrappedInfo, ReflectionLookup.packArgsO(
                            (Function<ServiceInfo, String>) ServiceInfo::getTitle));
            String serviceLabelText = (String) ReflectionLookup.resolveMethod(-1106539595670701855L, sessionId)
                    .invoke(mappedTitle, ReflectionLookup.packArgsO(""));

            // Each link slot is a static value read through a field id with a null receiver.
            Object firstSlot = ReflectionLookup.resolveField(-1130499478595682390L, sessionId)
                    .get(null);
            // The label comes from a static method given a decoded table entry, messageKey and an
            // empty argument array; decode picks the entry from these two ints and the low 32 bits
            // of sessionId.
            String firstLabel = (String) ReflectionLookup.resolveMethod(-952046208984600578L, sessionId)
                    .invoke(null, ReflectionLookup.packArgsOJO(
                            decode(-1038729750 - -2451, 1038729750 + 11860, (int) sessionId),
                            messageKey,
                            new Object[0]
                    ));
            // Same write method as the other slot updates: slot, value, propertyKey. The first two
            // links share the icon, linkKey and the title string, and differ only in label.
            ReflectionLookup.resolveMethod(-950864916707856997L, sessionId)
                    .invoke(this, ReflectionLookup.packArgsOOJ(
                            firstSlot,
                            new ExternalLink(firstLabel, AllIcons.Ide.External_link_arrow, linkKey, serviceLabelText),
                            propertyKey
                    ));

            Object secondSlot = ReflectionLookup.resolveField(-1130441254091059056L, sessionId)
                    .get(null);
            String secondLabel = (String) ReflectionLookup.resolveMethod(-952046208984600578L, sessionId)
                    .invoke(null, ReflectionLookup.packArgsOJO(
                            decode(-1038729750 - -2450, 1038729750 - 2870, (int) sessionId),
                            messageKey,
                            new Object[0]
                    ));
            // The second link repeats the first step with another slot and label.
            ReflectionLookup.resolveMethod(-950864916707856997L, sessionId)
                    .invoke(this, ReflectionLookup.packArgsOOJ(
                            secondSlot,
                            new ExternalLink(secondLabel, AllIcons.Ide.External_link_arrow, linkKey, serviceLabelText),
                            propertyKey
                    ));
            // These two writes set the slot that may later become true to false, and the third
            // link's slot to null, so after an early return those slots hold false and null.
            ReflectionLookup.resolveMethod(-950864916707856997L, sessionId)
                    .invoke(this, ReflectionLookup.packArgsOOJ(
                            ReflectionLookup.resolveField(-1131503770989392640L, sessionId)
                                    .get(null),
                            Boolean.valueOf(false),
                            propertyKey
                    ));
            ReflectionLookup.resolveMethod(-950864916707856997L, sessionId)
                    .invoke(this, ReflectionLookup.packArgsOOJ(
                            ReflectionLookup.resolveField(-1131421872516884900L, sessionId)
                                    .get(null),
                            null,
                            propertyKey
                    ));

            // Cases: sessionId 5 with flag 0 runs the check call; sessionId 0 or −3 uses flag != 0
            // alone; sessionId 5 with flag 1 skips the whole block and goes straight to the third
            // link without setting the slot to true.
            if (sessionId <= 0L || flag == 0) {
                boolean enabled = sessionId > 0L
                        ? (Boolean) ReflectionLookup.resolveMethod(-995626821672689580L, sessionId)
                                .invoke(null, ReflectionLookup.packArgsJ(checkKey))
                        : flag != 0;
                // Returning here skips both the true write and the third link, so the slots keep
                // the false and null set above.
                if (!enabled) {
                    return;
                }
                // Reached only when the block ran and enabled is true; it overwrites the earlier
                // false on the same slot.
                ReflectionLookup.resolveMethod(-950864916707856997L, sessionId)
                        .invoke(this, ReflectionLookup.packArgsOOJ(
                                ReflectionLookup.resolveField(-1131503770989392640L, sessionId)
                                        .get(null),
                                Boolean.valueOf(true),
                                propertyKey
                        ));
            }

            // This is the same slot that was set to null above, now given the third link.
            Object thirdSlot = ReflectionLookup.resolveField(-1131421872516884900L, sessionId)
                    .get(null);
            String thirdLabel = (String) ReflectionLookup.resolveMethod(-952046208984600578L, sessionId)
                    .invoke(null, ReflectionLookup.packArgsOJO(
                            decode(-1038729750 - -2453, 1038729750 - 6861, (int) sessionId),
                            messageKey,
                            new Object[0]
                    ));
            Icon icon = AllIcons.Ide.External_link_arrow;
            // The bridge field is read again here rather than reused from the earlier local, so
            // this read sees whatever the field holds now.
            Object currentBridge = ReflectionLookup.resolveField(-1019025328406799841L, sessionId)
                    .get(this);
            Object currentInfo = ReflectionLookup.resolveMethod(-1132330508141969687L, sessionId)
                    .invoke(currentBridge, ReflectionLookup.packArgsJ(bridgeKey));
            Object wrappedCurrent = ReflectionLookup.resolveMethod(-995251464082718997L, sessionId)
                    .invoke(null, ReflectionLookup.packArgsO(currentInfo));
            // Same chain as the title, but with ServiceInfo::getUrl; the resulting value becomes
            // the third link's last argument, while its label comes from the message lookup like
            // the others.
            Object mappedUrl = ReflectionLookup.resolveMethod(-995213905477187795L, sessionId)
                    .invoke(wrappedCurrent, ReflectionLookup.packArgsO(
                            (Function<ServiceInfo, String>) ServiceInfo::getUrl));
            Object url = ReflectionLookup.resolveMethod(-1106539595670701855L, sessionId)
                    .invoke(mappedUrl, ReflectionLookup.packArgsO(""));
            ReflectionLookup.resolveMethod(-950864916707856997L, sessionId)
                    .invoke(this, ReflectionLookup.packArgsOOJ(
                            thirdSlot,
                            new ExternalLink(thirdLabel, icon, linkKey, (String) url),
                            propertyKey
                    ));
        }
        catch ( InvocationTargetException e ) {
            throw rethrow(e.getTargetException());
        }
        catch ( Throwable t ) {
            throw rethrow(t);
        }
    }

    /**
     * Unlike initLinks, every key here comes from a fixed constant, not from a session id, so each
     * refresh makes the same lookups.
     */
    @Override
    public void refreshLinks() {
        try {
            // Four keys are XOR'd from this base: propertyKey for both reads, applyKey, updateKey
            // and loadKey.
            long key = 74729912269015L;
            long propertyKey = key ^ 0x36c83f339f44L;
            long applyKey = key ^ 0x6bf26aa1f12L;
            long updateKey = key ^ 0x5feab14764ccL;
            long loadKey = key ^ 0x28a13e16d9aaL;
            List links;
            // A flag read from this panel through a static slot and propertyKey chooses how the
            // link list is obtained: from a static method given a decoded table entry, or from a
            // static method with no arguments.
            Boolean useDecodedList = (Boolean) ReflectionLookup.resolveMethod(-479003159940837071L, key)
                    .invoke(this, ReflectionLookup.packArgsOJ(
                            ReflectionLookup.resolveField(-346159063096114450L, key)
                                    .get(null),
                            propertyKey
                    ));
            if (useDecodedList) {
                links = (List) ReflectionLookup.resolveMethod(-480115033639203489L, key)
                        .invoke(null, ReflectionLookup.packArgsO(
                                decode(-1776260640 - 7645, 1776260640 + 11290, (int) key)));
            } else {
                links = (List) ReflectionLookup.resolveMethod(-478717810630025637L, key)
                        .invoke(null, ReflectionLookup.noArgs());
            }
            // A second flag read the same way, but through a different static slot, is handed to a
            // static method with applyKey.
            Boolean enabled = (Boolean) ReflectionLookup.resolveMethod(-479003159940837071L, key)
                    .invoke(this, ReflectionLookup.packArgsOJ(
                            ReflectionLookup.resolveField(-346370459914238339L, key)
                                    .get(null),
                            propertyKey
                    ));
            ReflectionLookup.resolveMethod(-483671346752931258L, key)
                    .invoke(null, ReflectionLookup.packArgsOJ(enabled, applyKey));
            // A state slot gets a value from a no-argument static method, written with updateKey
            // through a write method other than the one initLinks uses.
            Object stateSlot = ReflectionLookup.resolveField(-385101009522636826L, key)
                    .get(null);
            Object stateValue = ReflectionLookup.resolveMethod(-383367767470174261L, key)
                    .invoke(null, ReflectionLookup.noArgs());
            ReflectionLookup.resolveMethod(-454652648364628250L, key)
                    .invoke(this, ReflectionLookup.packArgsOOJ(stateSlot, stateValue, updateKey));
            // The lock is the SessionState object held in a field of this panel; it covers only
            // reading the loader and registering the callback, while the callback body takes no
            // lock.
            synchronized ((SessionState) ReflectionLookup.resolveField(-385383864755170974L, key)
                    .get(this)) {
                Object loader = ReflectionLookup.resolveField(-346250492629182060L, key)
                        .get(this);
                // The loader gets the chosen list and loadKey, and its return value is the object
                // the callback is attached to.
                Object pending = ReflectionLookup.resolveMethod(-345701747778583783L, key)
                        .invoke(loader, ReflectionLookup.packArgsOJ(links, loadKey));
                // The callback is passed with one more value read from a field of this panel; the
                // callback gets a result and a Throwable, one of which may be null.
                ReflectionLookup.resolveMethod(-383162656281635627L, key)
                        .invoke(pending, ReflectionLookup.packArgsOO(
                                (BiConsumer<CallbackResult, Throwable>) (result, error) -> {
                                    try {
                                        // The callback uses its own fixed base key, separate from
                                        // the outer one, to form resetKey, slotKey, notifyKey and
                                        // errorKey.
                                        long callbackKey = 14099008516701L;
                                        long resetKey = callbackKey ^ 0x6a606ae9c697L;
                                        long slotKey = callbackKey ^ 0x10cf76fc6e46L;
                                        long notifyKey = callbackKey ^ 0x55f4732e81dbL;
                                        long errorKey = callbackKey ^ 0x19fc990605c1L;
                                        // The flag is read when the callback runs, not when it was
                                        // registered, so a change in between changes the path
                                        // taken.
                                        int flag = Flags.get();
                                        if (flag == 0) {
                                            // With flag 0 and no error: reset through a static
                                            // slot, store a value built from the result, notify
                                            // with the error slot and null, then return, so the
                                            // error slot is never written on this path.
                                            if (error == null) {
                                                ReflectionLookup.resolveMethod(-1142108529079630021L, callbackKey)
                                                        .invoke(this, ReflectionLookup.packArgsOJ(
                                                                ReflectionLookup.resolveField(-1143907516814356090L, callbackKey)
                                                                        .get(null),
                                                                resetKey
                                                        ));
                                                // The result slot's value comes from a static method
                                                // given the callback result.
                                                Object resultSlot = ReflectionLookup.resolveField(-1140088512440611476L, callbackKey)
                                                        .get(null);
                                                Object resultValue = ReflectionLookup.resolveMethod(-1140312579988718765L, callbackKey)
                                                        .invoke(null, ReflectionLookup.packArgsO(result));
                                                ReflectionLookup.resolveMethod(-920158230302020500L, callbackKey)
                                                        .invoke(this, ReflectionLookup.packArgsOOJ(resultSlot, resultValue, slotKey));
                                                // The argument order differs from the other calls:
                                                // the key comes first, then the error slot, then
                                                // null.
                                                ReflectionLookup.resolveMethod(-1141981081594073609L, callbackKey)
                                                        .invoke(this, ReflectionLookup.packArgsJOO(
                                                                notifyKey,
                                                                ReflectionLookup.resolveField(-1140855025761895667L, callbackKey)
                                                                        .get(null),
                                                                null
                                                        ));
                                                // Without this return the success path would fall
                                                // through and also write the error slot.
                                                return;
                                            }
                                            // With flag 0 and an error, the result slot is first
                                            // rebuilt from null and then the code falls through to
                                            // record the error.
                                            Object clearedSlot = ReflectionLookup.resolveField(-1140088512440611476L, callbackKey)
                                                    .get(null);
                                            Object clearedValue = ReflectionLookup.resolveMethod(-1140312579988718765L, callbackKey)
                                                    .invoke(null, ReflectionLookup.packArgsO(null));
                                            ReflectionLookup.resolveMethod(-920158230302020500L, callbackKey)
                                                    .invoke(this, ReflectionLookup.packArgsOOJ(clearedSlot, clearedValue, slotKey));
                                        }
                                        // Reached with flag 0 and an error, or with any nonzero
                                        // flag whatever the outcome; in the nonzero case the error
                                        // here may be null.
                                        Object errorSlot = ReflectionLookup.resolveField(-1140855025761895667L, callbackKey)
                                                .get(null);
                                        Object errorValue = ReflectionLookup.resolveMethod(-1142033204343804902L, callbackKey)
                                                .invoke(null, ReflectionLookup.packArgsJO(errorKey, error));
                                        ReflectionLookup.resolveMethod(-920158230302020500L, callbackKey)
                                                .invoke(this, ReflectionLookup.packArgsOOJ(errorSlot, errorValue, slotKey));
                                    }
                                    catch ( InvocationTargetException e ) {
                                        // Unwraps the target's exception the same way the outer
                                        // method does; these throws leave the callback, not
                                        // refreshLinks, which has already returned.
                                        throw rethrow(e.getTargetException());
                                    }
                                    catch ( Throwable t ) {
                                        throw rethrow(t);
                                    }
                                },
                                ReflectionLookup.resolveField(-346316438126665844L, key)
                                        .get(this)
                        ));
            }
        }
        catch ( InvocationTargetException e ) {
            throw rethrow(e.getTargetException());
        }
        catch ( Throwable t ) {
            throw rethrow(t);
        }
    }

    /**
     * Thirteen entries, filled once by the static initializer; decode reads them by slot.
     */
    private static final String[] encodedStrings;
    /**
     * Same length as encodedStrings; an entry stays null until decode first asks for that slot.
     */
    private static final String[] decodedCache;

    // unpacks the encrypted string table in two passes
    static {
        // Reads a buffer as a run of chunks and XOR-transforms each one into the next array entry;
        // two passes use different buffers and keys, and the loop ends after the second.
        String[] strings = new String[13];
        int count = 0;
        String buf = "";
        int len = buf.length();
        // Only the first chunk's length is fixed; each later length is the char that follows the
        // chunk before it.
        char chunkLength = 25;
        int pos = -1;
        // The first pass uses key 19 and the second pass key 15.
        int key = 19;
        boolean secondPass = false;

        while (true) {
            // pos starts at −1 or sits on a length char, so this increment moves to the first char
            // of the chunk.
            pos++;
            String part = buf.substring(pos, pos + chunkLength);
            char[] ca = part.toCharArray();
            int i = 0;
            do {
                // Each char is XOR'd with key XOR a constant chosen by i % 7; for i = 8, 8 % 7 = 1
                // picks 2, and with key 19 the mask is 19 ^ 2 = 17.
                ca[i] ^= (char) (key ^ (switch (i % 7) {
                    case 0 -> 14;
                    case 1 -> 2;
                    case 2 -> 82;
                    case 3 -> 45;
                    case 4 -> 19;
                    case 5 -> 76;
                    default -> 93;
                }));
                i++;
            } while (i < ca.length);
            // count rises by one per chunk across both passes, so the table relies on both buffers
            // together holding exactly 13 chunks.
            strings[count++] = new String(ca)
                    .intern();
            // After the chunk, pos points at the char that follows it; if that is inside the
            // buffer, it is read as the next length.
            if ((pos += chunkLength) < len) {
                chunkLength = buf.charAt(pos);
                continue;
            }
            // Reaching the end of the second buffer ends the loop; reaching the end of the first
            // buffer resets the state below for the second pass.
            if (secondPass) {
                break;
            }
            // The buffer, length, chunk length, position and key are all reset, so the second pass
            // starts like the first but with key 15.
            buf = "";
            len = buf.length();
            chunkLength = 25;
            pos = -1;
            key = 15;
            secondPass = true;
        }
        encodedStrings = strings;
        decodedCache = new String[13];
    }

    // decrypts the table entry selected by index and key, caching the result
    private static String decode(int index, int seed, int key) {
        // Only the low 16 bits are kept: if index ^ key ends in 0xB4D2, XOR with 0xB4D7 leaves 5.
        // The value must land in 0..12 to index the 13-entry arrays; because key is the caller's
        // low 32 bits of sessionId, the slot depends on the session.
        int slot = (index ^ key ^ 0xFFFFB4D7) & 0xFFFF;
        if (decodedCache[slot] == null) {
            char[] ca = encodedStrings[slot].toCharArray();

            // The low byte of the entry's first char selects one offset from a 256-case lookup;
            // the offset lowers both starting keys below.
            int offset = switch (ca[0] & 255) {
                case 0 -> 222;
                case 1 -> 182;
                case 2 -> 138;
                case 3 -> 81;
                case 4 -> 198;
                case 5 -> 126;
                case 6 -> 31;
                case 7 -> 8;
                case 8 -> 124;
                case 9 -> 160;
                case 10 -> 43;
                case 11 -> 60;
                case 12 -> 143;
                case 13 -> 69;
                case 14 -> 240;
                case 15 -> 115;
                case 16 -> 93;
                case 17 -> 166;
                case 18 -> 17;
                case 19 -> 248;
                case 20 -> 236;
                case 21 -> 86;
                case 22 -> 197;
                case 23 -> 76;
                case 24 -> 194;
                case 25 -> 237;
                case 26 -> 140;
                case 27 -> 219;
                case 28 -> 27;
                case 29 -> 57;
                case 30 -> 107;
                case 31 -> 159;
                case 32 -> 132;
                case 33 -> 226;
                case 34 -> 195;
                case 35 -> 210;
                case 36 -> 218;
                case 37 -> 149;
                case 38 -> 158;
                case 39 -> 187;
                case 40 -> 23;
                case 41 -> 71;
                case 42 -> 249;
                case 43 -> 245;
                case 44 -> 30;
                case 45 -> 59;
                case 46 -> 167;
                case 47 -> 88;
                case 48 -> 63;
                case 49 -> 220;
                case 50 -> 122;
                case 51 -> 118;
                case 52 -> 225;
                case 53 -> 50;
                case 54 -> 207;
                case 55 -> 38;
                case 56 -> 123;
                case 57 -> 20;
                case 58 -> 176;
                case 59 -> 206;
                case 60 -> 102;
                case 61 -> 191;
                case 62 -> 117;
                case 63 -> 205;
                case 64 -> 58;
                case 65 -> 119;
                case 66 -> 108;
                case 67 -> 125;
                case 68 -> 13;
                case 69 -> 177;
                case 70 -> 142;
                case 71 -> 141;
                case 72 -> 95;
                case 73 -> 39;
                case 74 -> 145;
                case 75 -> 133;
                case 76 -> 161;
                case 77 -> 92;
                case 78 -> 168;
                case 79 -> 65;
                case 80 -> 106;
                case 81 -> 79;
                case 82 -> 228;
                case 83 -> 91;
                case 84 -> 90;
                case 85 -> 94;
                case 86 -> 7;
                case 87 -> 105;
                case 88 -> 148;
                case 89 -> 10;
                case 90 -> 18;
                case 91 -> 175;
                case 92 -> 154;
                case 93 -> 113;
                case 94 -> 199;
                case 95 -> 238;
                case 96 -> 165;
                case 97 -> 109;
                case 98 -> 55;
                case 99 -> 244;
                case 100 -> 0;
                case 101 -> 11;
                case 102 -> 147;
                case 103 -> 116;
                case 104 -> 21;
                case 105 -> 2;
                case 106 -> 24;
                case 107 -> 151;
                case 108 -> 128;
                case 109 -> 163;
                case 110 -> 25;
                case 111 -> 196;
                case 112 -> 242;
                case 113 -> 29;
                case 114 -> 223;
                case 115 -> 15;
                case 116 -> 134;
                case 117 -> 179;
                case 118 -> 216;
                case 119 -> 234;
                case 120 -> 26;
                case 121 -> 74;
                case 122 -> 9;
                case 123 -> 52;
                case 124 -> 152;
                case 125 -> 170;
                case 126 -> 171;
                case 127 -> 184;
                case 128 -> 72;
                case 129 -> 100;
                case 130 -> 193;
                case 131 -> 232;
                case 132 -> 246;
                case 133 -> 56;
                case 134 -> 162;
                case 135 -> 73;
                case 136 -> 200;
                case 137 -> 77;
                case 138 -> 231;
                case 139 -> 217;
                case 140 -> 221;
                case 141 -> 136;
                case 142 -> 204;
                case 143 -> 6;
                case 144 -> 4;
                case 145 -> 32;
                case 146 -> 28;
                case 147 -> 203;
                case 148 -> 54;
                case 149 -> 66;
                case 150 -> 36;
                case 151 -> 146;
                case 152 -> 255;
                case 153 -> 67;
                case 154 -> 241;
                case 155 -> 112;
                case 156 -> 212;
                case 157 -> 127;
                case 158 -> 247;
                case 159 -> 33;
                case 160 -> 120;
                case 161 -> 164;
                case 162 -> 35;
                case 163 -> 34;
                case 164 -> 233;
                case 165 -> 42;
                case 166 -> 180;
                case 167 -> 185;
                case 168 -> 85;
                case 169 -> 22;
                case 170 -> 48;
                case 171 -> 215;
                case 172 -> 98;
                case 173 -> 89;
                case 174 -> 82;
                case 175 -> 96;
                case 176 -> 213;
                case 177 -> 227;
                case 178 -> 78;
                case 179 -> 44;
                case 180 -> 75;
                case 181 -> 12;
                case 182 -> 104;
                case 183 -> 183;
                case 184 -> 173;
                case 185 -> 62;
                case 186 -> 202;
                case 187 -> 224;
                case 188 -> 208;
                case 189 -> 49;
                case 190 -> 186;
                case 191 -> 156;
                case 192 -> 211;
                case 193 -> 153;
                case 194 -> 1;
                case 195 -> 239;
                case 196 -> 53;
                case 197 -> 37;
                case 198 -> 169;
                case 199 -> 101;
                case 200 -> 172;
                case 201 -> 83;
                case 202 -> 251;
                case 203 -> 114;
                case 204 -> 135;
                case 205 -> 189;
                case 206 -> 41;
                case 207 -> 47;
                case 208 -> 144;
                case 209 -> 253;
                case 210 -> 110;
                case 211 -> 45;
                case 212 -> 252;
                case 213 -> 139;
                case 214 -> 46;
                case 215 -> 51;
                case 216 -> 155;
                case 217 -> 188;
                case 218 -> 201;
                case 219 -> 97;
                case 220 -> 99;
                case 221 -> 157;
                case 222 -> 250;
                case 223 -> 19;
                case 224 -> 130;
                case 225 -> 87;
                case 226 -> 5;
                case 227 -> 214;
                case 228 -> 61;
                case 229 -> 40;
                case 230 -> 3;
                case 231 -> 178;
                case 232 -> 229;
                case 233 -> 190;
                case 234 -> 174;
                case 235 -> 181;
                case 236 -> 121;
                case 237 -> 103;
                case 238 -> 235;
                case 239 -> 192;
                case 240 -> 131;
                case 241 -> 68;
                case 242 -> 64;
                case 243 -> 16;
                case 244 -> 243;
                case 245 -> 80;
                case 246 -> 14;
                case 247 -> 84;
                case 248 -> 70;
                case 249 -> 129;
                case 250 -> 137;
                case 251 -> 254;
                case 252 -> 111;
                case 253 -> 150;
                case 254 -> 230;
                default -> 209;
            };

            // seed and key are combined once; the low byte starts the even-position key and the
            // next byte starts the odd-position key.
            int mixed = seed ^ key;
            // The subtraction is kept in 0..255 by adding 256 when negative: a low byte of 20 with
            // an offset of 30 gives −10, then 246.
            int evenKey = (mixed & 0xFF) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // Masking to 16 bits and shifting by 8 keeps bits 8–15: for mixed 0x1234 that is 0x12,
            // or 18, before the offset is taken off.
            int oddKey = ((mixed & 0xFFFF) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions use separate keys that advance on their own, so a change at
            // one position alters later output only at positions of the same parity.
            for (int i = 0; i < ca.length; i++) {
                switch (i % 2) {
                    case 0:
                        ca[i] ^= (char) evenKey;
                        // The key rotates right by 3 within 8 bits and is XOR'd with the char just
                        // produced; for key 11 the rotation gives 97, and with output 65 the new
                        // key is 32.
                        evenKey = ((evenKey >>> 3 | evenKey << 5) ^ ca[i]) & 255;
                        break;
                    default:
                        ca[i] ^= (char) oddKey;
                        oddKey = ((oddKey >>> 3 | oddKey << 5) ^ ca[i]) & 255;
                        break;
                }
            }
            // Later calls with the same slot return this cached string and skip the arithmetic,
            // even if seed or key differ.
            decodedCache[slot] = new String(ca).intern();
        }

        return decodedCache[slot];
    }

    // throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets any Throwable, checked ones included, be thrown without a
        // throws clause. The method never returns; its RuntimeException return type lets callers
        // write throw rethrow(...), so the compiler treats the path as ending.
        throw (T) thrown;
    }
}
