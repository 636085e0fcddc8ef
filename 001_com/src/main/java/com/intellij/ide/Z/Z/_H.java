package com.intellij.ide.Z.Z;

import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.project.Project;
import com.intellij.ui.LicensingFacade;
import com.intellij.util.SmartList;
import com.jetbrains.codeWithMe.model.ReflectionLookup;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.Function;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Most methods reach their own fields, and the methods of their collaborators, by calling
 * ReflectionLookup.field or ReflectionLookup.method with a numeric id and a key and then invoking
 * the result. Each reflective invoke catches InvocationTargetException and throws
 * getTargetException(), so callers see the callee's own exception. A last catch of Throwable
 * passes anything else through rethrow$ without wrapping it.
 */
public class _H extends _d {
    /**
     * Assigned once, at the end of the static initializer: a decoded table entry followed by the
     * String that a reflective call on a statically read provider object returns.
     */
    private static final String T;
    /**
     * Built in the constructor: the name returned by the descriptor, together with channelKey,
     * makes a com.intellij.ide.Z.S.Z, which com.intellij.ide.Z.p.Y wraps with reporterKey. All
     * three keys are derived from nickType.
     */
    private final com.intellij.ide.Z.D X;
    /**
     * The constructor's callback argument, stored as given with no null check. Its type takes a
     * Project and a Boolean.
     */
    private final BiConsumer<? super Project, Boolean> K;
    private final BiConsumer<? super Project, ? super LicensingFacade> G;
    /**
     * The constructor's projectFuture argument, stored unchanged. Whoever creates the future
     * decides when, if ever, a Project becomes available to it.
     */
    private final Future<? extends Project> N;
    /**
     * The constructor's descriptor argument. It is also asked once, with nameKey, for the name
     * that goes into X, and it is passed to W for the superclass.
     */
    private final com.intellij.ide.Z.m E;
    /**
     * Join date. When _7.U() returned zero during construction, a null argument becomes the
     * construction time. Otherwise the argument is kept as given, null included.
     */
    private final Date D;
    /**
     * The int argument named port, stored with no range check.
     */
    private final int O;
    /**
     * The remoteNameHolder argument. It is also handed, with the descriptor, to the W given to the
     * superclass constructor.
     */
    private final String u;
    /**
     * Not the caller's collection itself but whatever a static looked-up method returns when it is
     * given that collection, so b matches the caller's collection only as far as that method's
     * result does.
     */
    private final Collection<com.intellij.ide.Z.S.j> b;
    /**
     * The message argument, stored as given.
     */
    private final String m;
    /**
     * The caption argument, stored as given.
     */
    private final String L;
    /**
     * Volatile, so a write from one thread is visible to later reads from any other thread without
     * locking.
     */
    private volatile boolean y;
    @NotNull
    private File o;
    /**
     * Encrypted text table, published by the static initializer once both data strings have been
     * split. d(int, int, int) reads entries from it by slot and never writes to it.
     */
    private static final String[] k;
    /**
     * Decoded cache with the same 14-slot size as k. Every slot starts null, d fills it on first
     * use, and later calls return the cached String.
     */
    private static final String[] l;

    // Decodes the encrypted string table and builds the label text.
    static {
        try {
            // seed is used three ways: as the key for the ReflectionLookup calls made here, XORed
            // with a constant to form seedKey, and truncated by (int) to its low 32 bits as d's
            // key when T is built.
            long seed = 85556862371756L;
            long seedKey = seed ^ 0x7faeb2d4b123L;
            // Both decoding phases append to this one array through count, so the two data strings
            // together must not yield more than fourteen chunks.
            String[] table = new String[14];
            int count = 0;
            // data is a run of chunks, each preceded by one char that gives its length. The first
            // chunk is the exception: its length is carried in chunkLength instead.
            String data = "";
            int dataLength = ""
                    .length();
            // Length of the first chunk of the first data string, 26 chars. Every later length is
            // read from data itself at pos.
            char chunkLength = '\u001a';
            // pos starts at -1, so the pos++ at the top of each chunk lands on 0 for the first
            // chunk. For later chunks the same pos++ steps past the length char that was just
            // read.
            int pos = -1;
            // Each pass of nextChunk starts a first-phase chunk with shift 1 and mode -1.
            // Second-phase chunks never come back here: they are set up inside the inner loops
            // with shift 82 and mode 0.
            nextChunk: while (true) {
                int shift = 1;
                pos++;
                // Takes exactly chunkLength chars starting at pos. For example, pos 0 and length
                // 26 cover chars 0 through 25, so the next length char sits at 26.
                String chunk = data.substring(pos, pos + chunkLength);
                // mode -1 sends the decoded value to the default case of the switch below (first
                // phase), and mode 0 sends it to case 0 (second phase).
                int mode = -1;
                while (true) {
                    // section keeps the mode the current chunk was started with, since mode is
                    // reassigned for the next chunk before this chunk is stored.
                    int section = mode;
                    int previousMode = mode;
                    char[] chars = chunk.toCharArray();
                    int charCount = chars.length;
                    int index = 0;
                    int limit = charCount;
                    char[] buffer = chars;
                    // xorShift is the shift for this chunk, copied from shift when the chunk is
                    // set up: 1 in the first phase and 82 in the second.
                    int xorShift = shift;
                    int pending;
                    // pending 1 means "check whether the chunk is finished" and pending 0 means
                    // "decode the char at index". A chunk of one char starts with pending 0, so
                    // its single char is decoded before the first check.
                    if (charCount <= 1) {
                        pending = 0;
                    } else {
                        pending = 1;
                    }
                    // Alternates between a finish check and a decode step. With a non-zero shift
                    // each decode step handles one char and hands control back, so every char in
                    // the chunk is decoded once before the chunk is stored.
                    while (true) {
                        if (pending != 0) {
                            int currentLimit = limit;
                            char[] currentBuffer = buffer;
                            int currentShift = xorShift;
                            limit = currentLimit;
                            // The chunk is complete once index reaches its length. Only then are
                            // the decoded chars turned into an interned String, so equal texts
                            // share one instance.
                            if (currentLimit <= index) {
                                String value = new String(buffer).intern();
                                int finalLimit = limit;
                                // Chooses what happens after storing: case 0 handles second-phase
                                // chunks and default handles first-phase chunks.
                                switch (section) {
                                    case 0:
                                        {
                                            // Second-phase values go into the same array right
                                            // after all first-phase values, since count keeps
                                            // counting.
                                            table[count++] = value;
                                            // pos now points at the next length char. If that char
                                            // lies inside data it becomes chunkLength, and leaving
                                            // the switch leads to the pos++ and substring below,
                                            // still with shift 82.
                                            if ((pos += chunkLength) < dataLength) {
                                                chunkLength = data.charAt(pos);
                                                break;
                                            }
                                            // Second data string exhausted: k and a same-size
                                            // cache l are set before d is first called, because d
                                            // reads both arrays.
                                            k = table;
                                            l = new String[14];
                                            // The provider is a static field value read through
                                            // ReflectionLookup. A looked-up method is called on it
                                            // with seedKey, and its String result becomes the
                                            // suffix of T.
                                            Object provider = ReflectionLookup.field(-4212204389409415039L, seed)
                                                    .get(null);
                                            Object[] args = ReflectionLookup.args(seedKey);
                                            Method method = ReflectionLookup.method(-4169418110902389743L,
                                                    seed);
                                            String suffix;
                                            try {
                                                suffix = (String) method.invoke(provider, args);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            // The int arguments are plain constant arithmetic, and
                                            // (int) seed keeps only the low 32 bits of seed. This
                                            // call has to come after k and l are assigned.
                                            T = d(-1113832860 - 12746, 1113832860 - 13199, (int) seed) + suffix + "";
                                            // Leaves all three loops; nothing more runs in the
                                            // initializer once T is set.
                                            break nextChunk;
                                        }
                                    default:
                                        // First-phase value. After storing it, the code either
                                        // reads the next chunk length and starts that chunk with
                                        // shift 1, or switches to the second data string.
                                        table[count++] = value;
                                        if ((pos += chunkLength) < dataLength) {
                                            chunkLength = data.charAt(pos);
                                            // Restarts nextChunk, which resets shift to 1 and mode
                                            // to -1 for the next first-phase chunk.
                                            continue nextChunk;
                                        }
                                        // First data string exhausted: the second one is
                                        // installed, its first chunk is 25 chars long, and pos
                                        // restarts at -1 so the pos++ below lands on 0.
                                        data = "";
                                        dataLength = ""
                                                .length();
                                        chunkLength = '\u0019';
                                        pos = -1;
                                        break;
                                }
                                // From here on every chunk uses shift 82 instead of 1, which
                                // changes the XOR mask for every position.
                                shift = 82;
                                pos++;
                                chunk = data.substring(pos, pos + chunkLength);
                                // mode 0 makes the next stored value go to case 0, marking it as a
                                // second-phase entry.
                                mode = 0;
                                // Breaks only the finish/decode loop. The enclosing loop then
                                // rebuilds chars, limit and xorShift for the new chunk, with
                                // section taken from mode 0.
                                break;
                            }
                            // Not finished: pending is cleared so the next pass decodes the char
                            // at index.
                            pending = 0;
                            continue;
                        }
                        int xorValue = xorShift;
                        char[] target = buffer;
                        int position = index;
                        while (true) {
                            char[] targetChars = target;
                            int slot = position;
                            int xorMask = xorValue;
                            // Reads the still-encoded char at the current index; the decoded value
                            // is written back into the same array.
                            char current = target[position];
                            int salt;
                            // The salt cycles through seven values by position. For example,
                            // position 8 gives 8 % 7 = 1 and salt 22, so with shift 1 the mask is
                            // 1 ^ 22 = 23, and with shift 82 it is 82 ^ 22 = 68.
                            switch (index % 7) {
                                case 0:
                                    salt = 101;
                                    break;
                                case 1:
                                    salt = 22;
                                    break;
                                case 2:
                                    salt = 29;
                                    break;
                                case 3:
                                    salt = 59;
                                    break;
                                case 4:
                                    salt = 53;
                                    break;
                                case 5:
                                    salt = 45;
                                    break;
                                default:
                                    salt = 95;
                                    break;
                            }
                            // Each char is XORed with shift ^ salt, which undoes itself, so
                            // applying the same step again would restore the stored char.
                            targetChars[slot] = (char) (current ^ (xorMask ^ salt));
                            index++;
                            // shift is always 1 or 82 here, never zero, so after one char the loop
                            // always returns to the finish check.
                            if (xorShift != 0) {
                                pending = 1;
                                break;
                            }
                            xorValue = xorShift;
                            target = buffer;
                            position = xorShift;
                        }
                    }
                }
            }
        } catch (Throwable undeclared$) {
            // Any failure here, including one from the reflective call that supplies T's suffix,
            // leaves through rethrow$ unchanged. The JVM then reports it as a failed
            // initialization of _H, and later uses of the class fail with NoClassDefFoundError.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The parameters are raw Collection, Future and BiConsumer types, so no element or result type
     * is checked at construction. nickType is never stored: each collaborator gets a key derived
     * from it instead.
     */
    public _H(com.intellij.ide.Z.m questionProjectDescriptor, long nickType, Date dateJoinedTheSession, int port,
            String remoteNameHolder, String caption, Collection participants, String message, Future projectFuture,
            BiConsumer callback, @NotNull BiConsumer contextTaskList, @NotNull File enclosingFile) {
        // Each derived key is nickType XOR its own constant, so all of them move together when
        // nickType changes. For example, flipping bit 0 of nickType flips bit 0 of every derived
        // key.
        long superKey = nickType ^ 0x2445cb83c1c9L;
        long nameKey = nickType ^ 0x5383dbbc7f1L;
        long channelKey = nickType ^ 0x1bcb8067d7c8L;
        long reporterKey = nickType ^ 0x2041d96f5c10L;
        // Read once, before super(...). It only affects whether a null date is replaced below.
        int flags = _7.U();
        // A null enclosingFile makes I(0) throw an IllegalArgumentException, whose message is
        // built from the text table, before the superclass is constructed or any field is set.
        if (enclosingFile == null) {
            I(0);
        }
        // The statements above use only parameters and locals, which is all that code before
        // super(...) in a constructor may touch.
        super(superKey, new W(remoteNameHolder, questionProjectDescriptor));
        try {
            // First step inside the try: a boolean field is set to true through ReflectionLookup
            // before any final field is assigned.
            ReflectionLookup.field(6599136148028717219L, nickType).setBoolean(this, true);
            E = questionProjectDescriptor;
            Date createdAt = dateJoinedTheSession;
            // With flags zero, a null join date becomes the current time. For example, passing
            // null at construction stores a Date for that moment, while a non-null date is kept as
            // passed.
            if (flags == 0) {
                createdAt = createdAt != null ? dateJoinedTheSession : new Date();
            }
            D = createdAt;
            O = port;
            this.u = remoteNameHolder;
            L = caption;
            m = message;
            // The participants argument goes to a static looked-up method, and b stores whatever
            // that method returns.
            Object[] args = ReflectionLookup.args(participants);
            Method method = ReflectionLookup.method(6359743168389190211L, nickType);
            Collection copy;
            try {
                copy = (Collection) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            b = copy;
            N = projectFuture;
            // The descriptor is asked for a name with nameKey. That name is the only value from
            // the descriptor that goes into X.
            Object[] nameArgs = ReflectionLookup.args(nameKey);
            Method nameMethod = ReflectionLookup.method(6355875386429140228L, nickType);
            String name;
            try {
                name = (String) nameMethod.invoke(questionProjectDescriptor, nameArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            X = new com.intellij.ide.Z.p.Y(new com.intellij.ide.Z.S.Z(name, channelKey), reporterKey);
            K = callback;
            G = contextTaskList;
            // Last step: the enclosingFile argument is written into a field through
            // ReflectionLookup, after every final field has been assigned.
            ReflectionLookup.field(6599380199393871479L, nickType).set(this, enclosingFile);
        } catch (Throwable undeclared$) {
            // Checked and unchecked failures from the reflective steps leave the constructor
            // unwrapped through rethrow$, so no partly built _H reaches the caller.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Answers the superclass's boolean query by reading a boolean field of this object through
     * ReflectionLookup with the caller's key. It has no other logic and no side effect.
     */
    @Override
    protected boolean Q(long key) {
        try {
            return ReflectionLookup.field(7557796726796569557L, key).getBoolean(this);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Returns a com.intellij.ide.Z.D value read from a field of this object, with no copy and no
     * null check.
     */
    @Override
    public com.intellij.ide.Z.D Z_13(long key) {
        try {
            return (com.intellij.ide.Z.D) ReflectionLookup.field(-7648856801334914249L, key).get(this);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Creates a new _w on every call, so callers should not expect the same instance twice. this
     * is passed twice, the key is XORed with a constant, and four field reads supply the rest; the
     * same int field is read twice, once as an int and once turned into text with String.valueOf,
     * so 42 becomes 42 and "42".
     */
    @Override
    @NotNull
    protected com.intellij.ide.Z.L j_6(long key) {
        try {
            return new _w(this, key ^ 0x486adaaa6423L,
                    (com.intellij.ide.Z.m) ReflectionLookup.field(-3973434531004853519L, key).get(this),
                    ReflectionLookup.field(-3973792283824839061L, key).getInt(this),
                    String.valueOf(ReflectionLookup.field(-3973792283824839061L, key).getInt(this)),
                    (String) ReflectionLookup.field(-3973848219176116354L, key).get(this), this,
                    (File) ReflectionLookup.field(-3975279039701002954L, key).get(this));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Checks its arguments first, then returns a new _P. The _P gets a key derived from key, this,
     * a String field read from this object, and the remaining arguments unchanged.
     */
    @Override
    @NotNull
    protected com.intellij.ide.Z.p._8 Z(com.intellij.ide.Z.m otherOwner, @NotNull com.intellij.ide.Z.p._N config,
            @NotNull long key, com.intellij.ide.Z.p.v role, com.intellij.ide.Z.@Nullable i listener,
            @Nullable String port) {
        try {
            // Derived once and used only for the _P constructor.
            long proxyKey = key ^ 0x1bc3dc41a091L;
            try {
                // config is annotated @NotNull but still tested, because the annotation does not
                // stop a null at run time. A null leads to a static looked-up call with the
                // argument 1.
                if (config == null) {
                    Object[] args = ReflectionLookup.args(1);
                    Method method = ReflectionLookup.method(6088525825264200113L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw d(e);
            }
            try {
                // The role test only runs for a non-negative key. With a negative key a null role
                // goes straight into _P; a null role with key 0 or above leads to the same static
                // call, this time with 2.
                if (key >= 0L && role == null) {
                    Object[] args = ReflectionLookup.args(2);
                    Method method = ReflectionLookup.method(6088525825264200113L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw d(e);
            }
            // listener and port may be null, as annotated, and are forwarded without checks.
            return new _P(proxyKey, this, (String) ReflectionLookup.field(6088405486748743174L, key).get(this), otherOwner,
                    config, role, listener, port);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Runs the start sequence: optional controller and ZV proxy creation, one call on log, and
     * then the outcome, participant, report and scheduling steps. Those steps appear twice, once
     * inside the catch and once after it, so they run whether the log call succeeds or fails. In
     * the failing case the original throwable is rethrown when they finish.
     */
    @Override
    public void Z(@NotNull long key, @NotNull com.intellij.ide.Z.i log) {
        try {
            // Eleven keys are derived from key by XOR, each used by exactly one kind of
            // collaborator call. Computing them up front gives both copies of the sequence
            // identical values.
            long createKey = key ^ 0x2f5e0bc94c55L;
            long proxyKey = key ^ 0x37b9c4224bd4L;
            long entryKey = key ^ 0x157f5018d1bL;
            long collectKey = key ^ 0x15906bd71a3eL;
            long resultKey = key ^ 0x122e2a91b3ebL;
            long reportKey = key ^ 0xfb9df198578L;
            long checkKey = key ^ 0x25b450cef718L;
            long stateKey = key ^ 0x7018576af589L;
            long edtKey = key ^ 0x160341005ccfL;
            long delayKey = key ^ 0x7a9d61fc06e1L;
            long scheduleKey = key ^ 0x4ea976a7651L;
            // Read once for the whole method. Zero skips proxy creation and the report step, and
            // changes how the participant check and first task are handled.
            int flags = _7.j();
            com.intellij.ide.Z.i current;
            prepared: {
                createProxy: {
                    IllegalArgumentException e;
                    try {
                        current = log;
                        // With flags zero, the method goes straight to the call on log without
                        // testing log for null and without creating the proxy.
                        if (flags == 0) {
                            break prepared;
                        }
                        try {
                            // log is annotated @NotNull yet tested. A null log leads to a static
                            // looked-up call with 3; if that call returns, proxy creation still
                            // follows.
                            if (current == null) {
                                Object[] args = ReflectionLookup.args(3);
                                Method method = ReflectionLookup.method(5712764069772735112L, key);
                                try {
                                    method.invoke(null, args);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                            }
                            break createProxy;
                        } catch (IllegalArgumentException ex) {
                            e = ex;
                        }
                    } catch (IllegalArgumentException ex) {
                        try {
                            throw d(ex);
                        } catch (IllegalArgumentException err) {
                            e = err;
                        }
                    }
                    // Ends the ladder: d returns its argument, so the IllegalArgumentException
                    // caught above is thrown again unchanged.
                    throw d(e);
                }
                // An instance method of this object, given createKey, returns a
                // com.intellij.ide.Z.L. It is wrapped in a ZV with proxyKey, and the ZV is stored
                // in a field; later steps read it back with the same lookup id.
                Object[] args = ReflectionLookup.args(createKey);
                Method method = ReflectionLookup.method(5527772615229564929L, key);
                com.intellij.ide.Z.L controller;
                try {
                    controller = (com.intellij.ide.Z.L) method.invoke(this, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                ZV proxy = new ZV(proxyKey, this, controller);
                // This write must come before the call on log, because both copies of the sequence
                // read the proxy from this field.
                ReflectionLookup.field(5525976037309265245L, key).set(this, proxy);
                current = log;
            }
            try {
                // Calls a no-argument method on log. Success continues after the catch below; any
                // Throwable enters the catch, which runs the same sequence and then rethrows.
                Object[] args = ReflectionLookup.noArgs();
                Method method = ReflectionLookup.method(5529741474151505436L, key);
                com.intellij.ide.Z.i listener = current;
                try {
                    method.invoke(listener, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } catch (Throwable e) {
                // The Iterable lambda recomputes its data on each iterator() call: it reads a
                // source field, asks it for items, and passes those items with a mapping Function
                // to a static method that returns the Iterator.
                Object[] args = ReflectionLookup.args(entryKey, (Iterable<Object>) () -> {
                    try {
                        long lambdaKey = 12299463939977L;
                        Object source = ReflectionLookup.field(-3049454128666143014L, lambdaKey).get(this);
                        Object[] innerArgs = ReflectionLookup.noArgs();
                        Method innerMethod = ReflectionLookup.method(-2966608659162299118L, lambdaKey);
                        Object items;
                        try {
                            items = innerMethod.invoke(source, innerArgs);
                        } catch (InvocationTargetException fault) {
                            throw fault.getTargetException();
                        }
                        Object[] iterArgs = ReflectionLookup.args(items,
                                (Function<com.intellij.ide.Z.S.j, ZP>) item -> {
                            try {
                                long itemKey = 114178588392670L;
                                return new ZP(itemKey ^ 0x6895b879cff0L, this, item,
                                        new com.intellij.ide.Z.S.I(item,
                                        (String) ReflectionLookup.field(-4686212775661196973L, itemKey).get(this),
                                        (File) ReflectionLookup.field(-4685489018321657061L, itemKey).get(this),
                                        itemKey ^ 0x47507dc78f59L));
                            } catch (Throwable undeclared$) {
                                throw rethrow$(undeclared$);
                            }
                        });
                        Method iterMethod = ReflectionLookup.method(-2998971181715581494L, lambdaKey);
                        try {
                            return (Iterator) iterMethod.invoke(null, iterArgs);
                        } catch (InvocationTargetException fault) {
                            throw fault.getTargetException();
                        }
                    } catch (Throwable undeclared$) {
                        throw rethrow$(undeclared$);
                    }
                });
                Method method = ReflectionLookup.method(5512512304413547869L, key);
                _O entry;
                try {
                    // The instance method receives entryKey and the Iterable and returns an _O.
                    // That value, kept as outcome, later decides the report, the handler, the role
                    // and the notice.
                    entry = (_O) method.invoke(this, args);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                _O outcome = entry;
                // Collects participants with collectKey, true and null. The returned Collection
                // feeds the participant check here and the scan in the second task.
                Object[] callArgs = ReflectionLookup.args(collectKey, true, null);
                Method callMethod = ReflectionLookup.method(5513043284660539671L, key);
                Collection found;
                try {
                    found = (Collection) callMethod.invoke(this, callArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                Collection participants = found;
                // A boolean field of this object is set to true after the participants are
                // collected and before the proxy is queried.
                ReflectionLookup.field(5529853739827281036L, key).setBoolean(this, true);
                // Reads the proxy through the same field id that received the ZV during proxy
                // creation.
                Object proxyObject = ReflectionLookup.field(5525976037309265245L, key).get(this);
                Object[] resultArgs = ReflectionLookup.args(resultKey);
                Method resultMethod = ReflectionLookup.method(5526172051150173464L, key);
                com.intellij.Z.j.I callResult;
                try {
                    // The proxy's result, which may be null. It controls the report here and the Q
                    // test in the second task.
                    callResult = (com.intellij.Z.j.I) resultMethod.invoke(proxyObject, resultArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                IllegalArgumentException ex;
                IllegalArgumentException err;
                rethrowArgument: {
                    InvocationTargetException cause;
                    rethrowTarget: {
                        Object state;
                        stateReady: {
                            checkState: {
                                afterReport: {
                                    IllegalArgumentException error;
                                    try {
                                        state = outcome;
                                        // A negative key skips both the report and the check call,
                                        // so state stays equal to outcome when it is cast to
                                        // Boolean.
                                        if (key < 0L) {
                                            break stateReady;
                                        }
                                        // With flags zero the report is skipped, but the check
                                        // call still runs on outcome.
                                        if (flags == 0) {
                                            break checkState;
                                        }
                                        // The report needs both conditions: outcome identical (==,
                                        // not equals) to a static _O constant, and a non-null
                                        // result from the proxy. Otherwise it is skipped.
                                        if (state != (_O) ReflectionLookup.field(5512437099556191711L, key)
                                                .get(null) || callResult == null) {
                                            break afterReport;
                                        }
                                    } catch (IllegalArgumentException thrown) {
                                        try {
                                            throw d(thrown);
                                        } catch (IllegalArgumentException rethrown) {
                                            try {
                                                throw d(rethrown);
                                            } catch (IllegalArgumentException problem) {
                                                error = problem;
                                                throw d(error);
                                            }
                                        }
                                    }
                                    try {
                                        // Report: reads a tracker field, asks the proxy for a
                                        // value with no arguments, then passes the tracker that
                                        // value, reportKey, the proxy's result and a new Date for
                                        // the current time.
                                        Object tracker = ReflectionLookup.field(5512970821286147837L, key)
                                                .get(this);
                                        Object proxyRef = ReflectionLookup.field(5525976037309265245L, key)
                                                .get(this);
                                        Object[] stepArgs = ReflectionLookup.noArgs();
                                        Method stepMethod = ReflectionLookup.method(5526082839387384753L, key);
                                        Object proxyValue;
                                        try {
                                            proxyValue = stepMethod.invoke(proxyRef, stepArgs);
                                        } catch (InvocationTargetException thrown) {
                                            throw thrown.getTargetException();
                                        }
                                        Object[] taskArgs = ReflectionLookup.args(proxyValue, reportKey, callResult, new Date());
                                        Method taskMethod = ReflectionLookup.method(5525071313654446635L, key);
                                        try {
                                            taskMethod.invoke(tracker, taskArgs);
                                            break afterReport;
                                        } catch (InvocationTargetException thrown) {
                                            throw thrown.getTargetException();
                                        }
                                    } catch (IllegalArgumentException thrown) {
                                        error = thrown;
                                    }
                                    throw d(error);
                                }
                                // state is reset to outcome whether or not the report ran, so the
                                // check call always receives outcome.
                                state = outcome;
                            }
                            try {
                                // outcome's looked-up method, given checkKey, returns the Boolean
                                // that decides whether the first task may be scheduled.
                                Object[] stepArgs = ReflectionLookup.args(checkKey);
                                Method stepMethod = ReflectionLookup.method(5526323780038664580L, key);
                                Object stateRef = state;
                                try {
                                    state = stepMethod.invoke(stateRef, stepArgs);
                                } catch (InvocationTargetException error) {
                                    // A failure inside the check call is routed to the outer exit,
                                    // which throws the callee's own exception.
                                    cause = error;
                                    break rethrowTarget;
                                }
                            } catch (IllegalArgumentException error) {
                                ex = error;
                                break rethrowArgument;
                            }
                        }
                        done: {
                            IllegalArgumentException error;
                            scheduleCheck: {
                                boolean enabled;
                                evaluate: {
                                    try {
                                        try {
                                            if (false) {
                                                throw (InvocationTargetException) null;
                                            }
                                            // state now holds the Boolean returned by the check
                                            // call.
                                            enabled = (Boolean) state;
                                        } catch (InvocationTargetException thrown) {
                                            cause = thrown;
                                            break rethrowTarget;
                                        }
                                        // With flags zero the participants are not consulted: a
                                        // true check alone leads to the first task.
                                        if (flags == 0) {
                                            break evaluate;
                                        }
                                        // With flags non-zero, a false check goes straight to the
                                        // repeating task. A true check is replaced by the result
                                        // of a no-argument Boolean method on the participant
                                        // collection.
                                        if (!enabled) {
                                            break scheduleCheck;
                                        }
                                    } catch (IllegalArgumentException thrown) {
                                        ex = thrown;
                                        break rethrowArgument;
                                    }
                                    try {
                                        Object[] stepArgs = ReflectionLookup.noArgs();
                                        Method stepMethod = ReflectionLookup.method(5525994717678490662L, key);
                                        try {
                                            enabled = (Boolean) stepMethod.invoke(participants, stepArgs);
                                        } catch (InvocationTargetException thrown) {
                                            throw thrown.getTargetException();
                                        }
                                    } catch (IllegalArgumentException thrown) {
                                        err = thrown;
                                        throw d(err);
                                    }
                                }
                                try {
                                    if (enabled) {
                                        // Before the first task is handed over, this object
                                        // receives stateKey and a static field value through a
                                        // looked-up instance method.
                                        Object[] stepArgs = ReflectionLookup.args(stateKey,
                                                ReflectionLookup.field(5528420513918135278L, key).get(null));
                                        Method stepMethod = ReflectionLookup.method(5528548222553108658L, key);
                                        try {
                                            stepMethod.invoke(this, stepArgs);
                                        } catch (InvocationTargetException thrown) {
                                            throw thrown.getTargetException();
                                        }
                                        // The first task is handed to a static looked-up method
                                        // together with edtKey and a field value of this object.
                                        // The task is a lambda taking one argument, named
                                        // application.
                                        Object[] taskArgs = ReflectionLookup.args(edtKey,
                                                ReflectionLookup.field(5712703377306317349L, key).get(this),
                                                (com.intellij.ide.Z.p._2) application -> {
                                            try {
                                                // Fixed key for everything inside this lambda; the
                                                // derived keys below come from it, not from the
                                                // method's key.
                                                long lambdaKey = 23080628650559L;
                                                long activeKey = lambdaKey ^ 0x2a76a8e4fd5aL;
                                                long sessionKey = lambdaKey ^ 0x53326de93c3aL;
                                                long feedbackKey = lambdaKey ^ 0x47c74cc42bc0L;
                                                long finishKey = lambdaKey ^ 0x20f2dc07cc1fL;
                                                // Read once per run of the task. Non-zero skips
                                                // every check and leads straight to the finishing
                                                // call made with finishKey.
                                                int lambdaFlags = _7.U();
                                                _H self;
                                                finish: {
                                                    complete: {
                                                        try {
                                                            IllegalArgumentException fault;
                                                            failFeedback: {
                                                                IllegalArgumentException issue;
                                                                failSession: {
                                                                    IllegalArgumentException caught;
                                                                    failActive: {
                                                                        IllegalArgumentException raised;
                                                                        try {
                                                                            self = this;
                                                                            if (lambdaFlags != 0) {
                                                                                break finish;
                                                                            }
                                                                            try {
                                                                                Object[] innerArgs = ReflectionLookup.args(activeKey);
                                                                                // First check: this object, given activeKey, answers
                                                                                // whether the feedback step is considered at all.
                                                                                Method innerMethod = ReflectionLookup.method(267316340913722531L,
                                                                                        lambdaKey);
                                                                                _H selfRef = self;
                                                                                boolean active;
                                                                                try {
                                                                                    active = (Boolean) innerMethod.invoke(selfRef,
                                                                                            innerArgs);
                                                                                } catch (InvocationTargetException invocationError) {
                                                                                    throw invocationError.getTargetException();
                                                                                }
                                                                                if (active) {
                                                                                    try {
                                                                                        self = this;
                                                                                        if (lambdaFlags == 0) {
                                                                                            try {
                                                                                                // A source object obtained from this object with
                                                                                                // sessionKey is asked, with feedbackKey, for the
                                                                                                // Boolean named allowed.
                                                                                                Object[] iterArgs = ReflectionLookup.args(sessionKey);
                                                                                                Method iterMethod = ReflectionLookup.method(282707289131017066L,
                                                                                                        lambdaKey);
                                                                                                _H owner = self;
                                                                                                Object source;
                                                                                                try {
                                                                                                source = iterMethod.invoke(owner, iterArgs);
                                                                                                } catch (InvocationTargetException invocationError) {
                                                                                                throw invocationError.getTargetException();
                                                                                                }
                                                                                                Object[] nextArgs = ReflectionLookup.args(feedbackKey);
                                                                                                Method nextMethod = ReflectionLookup.method(282770500886736319L,
                                                                                                        lambdaKey);
                                                                                                boolean allowed;
                                                                                                try {
                                                                                                allowed = (Boolean) nextMethod.invoke(source,
                                                                                                        nextArgs);
                                                                                                } catch (InvocationTargetException invocationError) {
                                                                                                throw invocationError.getTargetException();
                                                                                                }
                                                                                                try {
                                                                                                // The feedback Runnable is scheduled only if allowed
                                                                                                // is true and the second element of the pair that
                                                                                                // ConsentOptions returns for the EAP feedback
                                                                                                // consent condition is also true.
                                                                                                if (allowed
                                                                                                        && (Boolean) ConsentOptions.getInstance()
                                                                                                        .getConsents(ConsentOptions.condEAPFeedbackConsent())
                                                                                                        .getSecond()) {
                                                                                                // The Runnable calls an instance method of this
                                                                                                // object with a derived key and true. It is handed
                                                                                                // to the task's argument with
                                                                                                // ModalityState.nonModal().
                                                                                                Object[] edtArgs = ReflectionLookup.args((Runnable) () -> {
                                                                                                try {
                                                                                                long runKey = 116442419280548L;
                                                                                                Object[] runArgs = ReflectionLookup.args(runKey
                                                                                                        ^ 0x7bf6f5eb5d15L, true);
                                                                                                Method runMethod = ReflectionLookup.method(-4940341715853555504L,
                                                                                                        runKey);
                                                                                                try {
                                                                                                runMethod.invoke(this, runArgs);
                                                                                                return;
                                                                                                } catch (InvocationTargetException nested) {
                                                                                                throw nested.getTargetException();
                                                                                                }
                                                                                                } catch (Throwable undeclared$) {
                                                                                                throw rethrow$(undeclared$);
                                                                                                }
                                                                                                }, ModalityState.nonModal());
                                                                                                Method edtMethod = ReflectionLookup.method(278562050303489220L,
                                                                                                        lambdaKey);
                                                                                                try {
                                                                                                edtMethod.invoke(application, edtArgs);
                                                                                                } catch (InvocationTargetException invocationError) {
                                                                                                throw invocationError.getTargetException();
                                                                                                }
                                                                                                }
                                                                                                // Normal exit: continues to the finishing call,
                                                                                                // whether or not the Runnable was scheduled.
                                                                                                break complete;
                                                                                                } catch (IllegalArgumentException invocationError) {
                                                                                                fault = invocationError;
                                                                                                break failFeedback;
                                                                                                }
                                                                                            } catch (IllegalArgumentException invocationError) {
                                                                                                issue = invocationError;
                                                                                                break failSession;
                                                                                            }
                                                                                        }
                                                                                        break finish;
                                                                                    } catch (IllegalArgumentException invocationError) {
                                                                                        caught = invocationError;
                                                                                        break failActive;
                                                                                    }
                                                                                }
                                                                                break complete;
                                                                            } catch (IllegalArgumentException invocationError) {
                                                                                raised = invocationError;
                                                                            }
                                                                        } catch (IllegalArgumentException invocationError) {
                                                                            try {
                                                                                throw d(invocationError);
                                                                            } catch (IllegalArgumentException wrapped) {
                                                                                raised = wrapped;
                                                                            }
                                                                        }
                                                                        try {
                                                                            throw d(raised);
                                                                        } catch (IllegalArgumentException invocationError) {
                                                                            caught = invocationError;
                                                                        }
                                                                    }
                                                                    try {
                                                                        throw d(caught);
                                                                    } catch (IllegalArgumentException raised) {
                                                                        issue = raised;
                                                                    }
                                                                }
                                                                try {
                                                                    throw d(issue);
                                                                } catch (IllegalArgumentException caught) {
                                                                    fault = caught;
                                                                }
                                                            }
                                                            throw d(fault);
                                                        } catch (Throwable fault) {
                                                            Object[] innerArgs = ReflectionLookup.args(finishKey);
                                                            Method innerMethod = ReflectionLookup.method(7140499366449197L,
                                                                    lambdaKey);
                                                            try {
                                                                innerMethod.invoke(this, innerArgs);
                                                            } catch (InvocationTargetException issue) {
                                                                throw issue.getTargetException();
                                                            }
                                                            throw fault;
                                                        }
                                                    }
                                                    self = this;
                                                }
                                                // Finishing call with finishKey, reached on every
                                                // normal way out of the task.
                                                Object[] innerArgs = ReflectionLookup.args(finishKey);
                                                Method innerMethod = ReflectionLookup.method(7140499366449197L,
                                                        lambdaKey);
                                                _H selfRef = self;
                                                try {
                                                    innerMethod.invoke(selfRef, innerArgs);
                                                    return;
                                                } catch (InvocationTargetException fault) {
                                                    throw fault.getTargetException();
                                                }
                                            } catch (Throwable undeclared$) {
                                                throw rethrow$(undeclared$);
                                            }
                                        });
                                        // Both tasks go through this same static method id, with
                                        // the same edtKey and field value.
                                        Method taskMethod = ReflectionLookup.method(5712595324093711879L, key);
                                        try {
                                            taskMethod.invoke(null, taskArgs);
                                        } catch (InvocationTargetException thrown) {
                                            throw thrown.getTargetException();
                                        }
                                        // With flags non-zero, the catch copy stops here and goes
                                        // to the final rethrow. Neither the repeating task nor the
                                        // second task is set up.
                                        if (flags != 0) {
                                            break done;
                                        }
                                    }
                                } catch (IllegalArgumentException thrown) {
                                    try {
                                        throw d(thrown);
                                    } catch (IllegalArgumentException rethrown) {
                                        error = rethrown;
                                        throw d(error);
                                    }
                                }
                            }
                            try {
                                // Repeating step: a tracker field is read, and a static looked-up
                                // method called with delayKey supplies the raw delay.
                                Object tracker = ReflectionLookup.field(5512970821286147837L, key).get(this);
                                Object[] stepArgs = ReflectionLookup.args(delayKey);
                                Method stepMethod = ReflectionLookup.method(5513243082994791839L, key);
                                long delay;
                                try {
                                    delay = (Long) stepMethod.invoke(null, stepArgs);
                                } catch (InvocationTargetException thrown) {
                                    throw thrown.getTargetException();
                                }
                                // The delay is clamped to between 5000 and 900000. For example,
                                // 1000 becomes 5000, 60000 stays 60000 and 3600000 becomes 900000;
                                // the tracker also receives this object and scheduleKey.
                                Object[] taskArgs = ReflectionLookup.args(Math.min(Math.max(5000L, delay),
                                        900000L), this, scheduleKey);
                                Method taskMethod = ReflectionLookup.method(5522995684233389289L, key);
                                try {
                                    taskMethod.invoke(tracker, taskArgs);
                                } catch (InvocationTargetException thrown) {
                                    throw thrown.getTargetException();
                                }
                                // The second task takes the same argument type as the first. It
                                // captures outcome, participants and the proxy's result from this
                                // run.
                                Object[] scheduleArgs = ReflectionLookup.args(edtKey,
                                        ReflectionLookup.field(5712703377306317349L, key).get(this),
                                        (com.intellij.ide.Z.p._2) application -> {
                                    try {
                                        long lambdaKey = 100776657069144L;
                                        long handleKey = lambdaKey ^ 0x1e92dded4d5cL;
                                        long matchKey = lambdaKey ^ 0x455fd3a8c308L;
                                        long markKey = lambdaKey ^ 0x708e044e1cb3L;
                                        long modeKey = lambdaKey ^ 0x252203ea1e22L;
                                        long qualifyKey = lambdaKey ^ 0x77e6de1a9e57L;
                                        long pendingKey = lambdaKey ^ 0x12b879b55ad1L;
                                        long ownerKey = lambdaKey ^ 0x1bc353c8d074L;
                                        long promptKey = lambdaKey ^ 0x652cac905b3dL;
                                        long messageKey = lambdaKey ^ 0xacf931a3f0bL;
                                        long openKey = lambdaKey ^ 0x2aa26cfafe65L;
                                        // Read once per run of the second task. Zero skips the
                                        // handler and the match check, and further down makes the
                                        // task end at the first participant.
                                        int lambdaFlags = _7.j();
                                        IllegalArgumentException fault;
                                        IllegalArgumentException issue;
                                        failMain: {
                                            IllegalArgumentException caught;
                                            failFlow: {
                                                afterHandle: {
                                                    handled: {
                                                        IllegalArgumentException raised;
                                                        try {
                                                            if (lambdaFlags == 0) {
                                                                break handled;
                                                            }
                                                            // With a non-zero flag, the handler runs only when
                                                            // outcome is identical to one static _O constant.
                                                            // After the handler, the task ends without choosing
                                                            // a role or opening anything.
                                                            if (outcome != (_O) ReflectionLookup.field(-6520895703774004077L,
                                                                    lambdaKey).get(null)) {
                                                                break afterHandle;
                                                            }
                                                        } catch (IllegalArgumentException invocationError) {
                                                            try {
                                                                throw d(invocationError);
                                                            } catch (IllegalArgumentException wrapped) {
                                                                raised = wrapped;
                                                                throw d(raised);
                                                            }
                                                        }
                                                        try {
                                                            // The handler is an instance method of this object
                                                            // that receives handleKey and the task's argument.
                                                            Object[] innerArgs = ReflectionLookup.args(handleKey,
                                                                    application);
                                                            Method innerMethod = ReflectionLookup.method(-6519977484061292972L,
                                                                    lambdaKey);
                                                            try {
                                                                innerMethod.invoke(this, innerArgs);
                                                                break handled;
                                                            } catch (InvocationTargetException invocationError) {
                                                                throw invocationError.getTargetException();
                                                            }
                                                        } catch (IllegalArgumentException invocationError) {
                                                            raised = invocationError;
                                                        }
                                                        throw d(raised);
                                                    }
                                                    try {
                                                        // Reached after the handler: the task stops here
                                                        // when the flag is non-zero.
                                                        if (lambdaFlags != 0) {
                                                            return;
                                                        }
                                                    } catch (IllegalArgumentException raised) {
                                                        caught = raised;
                                                        break failFlow;
                                                    }
                                                }
                                                marked: {
                                                    _H self;
                                                    markSelf: {
                                                        try {
                                                            try {
                                                                self = this;
                                                                // With lambdaFlags zero the match check is skipped
                                                                // and the marking call below always runs.
                                                                if (lambdaFlags == 0) {
                                                                    break markSelf;
                                                                }
                                                            } catch (IllegalArgumentException raised) {
                                                                caught = raised;
                                                                break failFlow;
                                                            }
                                                            // With a non-zero flag, this object checks outcome
                                                            // against participants using matchKey. Only a true
                                                            // answer leads to the marking call.
                                                            Object[] innerArgs = ReflectionLookup.args(matchKey, outcome,
                                                                    participants);
                                                            Method innerMethod = ReflectionLookup.method(-6520057229071780352L,
                                                                    lambdaKey);
                                                            _H selfRef = self;
                                                            boolean matched;
                                                            try {
                                                                matched = (Boolean) innerMethod.invoke(selfRef, innerArgs);
                                                            } catch (InvocationTargetException raised) {
                                                                throw raised.getTargetException();
                                                            }
                                                            if (!matched) {
                                                                break marked;
                                                            }
                                                        } catch (IllegalArgumentException raised) {
                                                            fault = raised;
                                                            break failMain;
                                                        }
                                                        try {
                                                            self = this;
                                                        } catch (IllegalArgumentException raised) {
                                                            issue = raised;
                                                            throw d(issue);
                                                        }
                                                    }
                                                    // Marking call: matchKey is not used here; markKey
                                                    // and a static field value go to an instance method
                                                    // of this object.
                                                    Object[] innerArgs = ReflectionLookup.args(markKey,
                                                            ReflectionLookup.field(-6520396710731693356L,
                                                            lambdaKey).get(null));
                                                    Method innerMethod = ReflectionLookup.method(-6520269122326898296L,
                                                            lambdaKey);
                                                    _H selfRef = self;
                                                    try {
                                                        innerMethod.invoke(selfRef, innerArgs);
                                                    } catch (InvocationTargetException raised) {
                                                        throw raised.getTargetException();
                                                    }
                                                    // After marking, the task ends when the flag is
                                                    // non-zero; with zero it goes on to choose an owner
                                                    // and a role.
                                                    if (lambdaFlags != 0) {
                                                        return;
                                                    }
                                                }
                                                // Stays null unless the scan below finds a
                                                // participant, so the final call may receive a null
                                                // owner descriptor.
                                                com.intellij.ide.Z.m descriptor = null;
                                                ownerFound: {
                                                    boolean matched;
                                                    qualify: {
                                                        IllegalArgumentException raised;
                                                        try {
                                                            // outcome, given modeKey, returns a Boolean. With a
                                                            // non-zero flag, false skips the scan entirely.
                                                            Object[] innerArgs = ReflectionLookup.args(modeKey);
                                                            Method innerMethod = ReflectionLookup.method(-6517989982997886786L,
                                                                    lambdaKey);
                                                            try {
                                                                matched = (Boolean) innerMethod.invoke(outcome, innerArgs);
                                                            } catch (InvocationTargetException invocationError) {
                                                                throw invocationError.getTargetException();
                                                            }
                                                            if (lambdaFlags == 0) {
                                                                break qualify;
                                                            }
                                                            if (!matched) {
                                                                break ownerFound;
                                                            }
                                                        } catch (IllegalArgumentException invocationError) {
                                                            try {
                                                                throw d(invocationError);
                                                            } catch (IllegalArgumentException wrapped) {
                                                                raised = wrapped;
                                                                throw d(raised);
                                                            }
                                                        }
                                                        try {
                                                            // With the mode true, what happens next depends on
                                                            // the proxy's result: a result that is not a Q goes
                                                            // straight to the scan, while a Q is asked first.
                                                            matched = callResult instanceof Q;
                                                            break qualify;
                                                        } catch (IllegalArgumentException invocationError) {
                                                            raised = invocationError;
                                                        }
                                                        throw d(raised);
                                                    }
                                                    scan: {
                                                        qualifyChecked: {
                                                            IllegalArgumentException raised;
                                                            try {
                                                                if (lambdaFlags == 0) {
                                                                    break qualifyChecked;
                                                                }
                                                                // With a non-zero flag and a result that is not a Q,
                                                                // control jumps directly to the scan.
                                                                if (!matched) {
                                                                    break scan;
                                                                }
                                                            } catch (IllegalArgumentException invocationError) {
                                                                try {
                                                                    throw d(invocationError);
                                                                } catch (IllegalArgumentException wrapped) {
                                                                    raised = wrapped;
                                                                    throw d(raised);
                                                                }
                                                            }
                                                            try {
                                                                // The Q result, given qualifyKey, decides the
                                                                // matter: true continues to the scan and false
                                                                // leaves the descriptor null.
                                                                Q qualifier = (Q) callResult;
                                                                Object[] innerArgs = ReflectionLookup.args(qualifyKey);
                                                                Method innerMethod = ReflectionLookup.method(-6520592054864307712L,
                                                                        lambdaKey);
                                                                try {
                                                                    matched = (Boolean) innerMethod.invoke(qualifier, innerArgs);
                                                                    break qualifyChecked;
                                                                } catch (InvocationTargetException invocationError) {
                                                                    throw invocationError.getTargetException();
                                                                }
                                                            } catch (IllegalArgumentException invocationError) {
                                                                raised = invocationError;
                                                            }
                                                            throw d(raised);
                                                        }
                                                        if (!matched) {
                                                            break ownerFound;
                                                        }
                                                    }
                                                    // The scan asks the participant collection for an
                                                    // iterator through a looked-up method, not through a
                                                    // direct call.
                                                    Object[] innerArgs = ReflectionLookup.noArgs();
                                                    Method innerMethod = ReflectionLookup.method(-6555783464753432893L,
                                                            lambdaKey);
                                                    Iterator iterator;
                                                    try {
                                                        iterator = (Iterator) innerMethod.invoke(participants, innerArgs);
                                                    } catch (InvocationTargetException raised) {
                                                        throw raised.getTargetException();
                                                    }
                                                    while (true) {
                                                        Object[] iterArgs = ReflectionLookup.noArgs();
                                                        Method iterMethod = ReflectionLookup.method(-6555900744929267141L,
                                                                lambdaKey);
                                                        boolean hasNext;
                                                        try {
                                                            hasNext = (Boolean) iterMethod.invoke(iterator, iterArgs);
                                                        } catch (InvocationTargetException raised) {
                                                            throw raised.getTargetException();
                                                        }
                                                        if (!hasNext) {
                                                            break;
                                                        }
                                                        Object[] nextArgs = ReflectionLookup.noArgs();
                                                        Method nextMethod = ReflectionLookup.method(-6555955939571656637L,
                                                                lambdaKey);
                                                        Object element;
                                                        try {
                                                            element = nextMethod.invoke(iterator, nextArgs);
                                                        } catch (InvocationTargetException raised) {
                                                            throw raised.getTargetException();
                                                        }
                                                        ZP candidate = (ZP) element;
                                                        ZP chosen;
                                                        picked: {
                                                            IllegalArgumentException raised;
                                                            IllegalArgumentException invocationError;
                                                            pickFailed: {
                                                                try {
                                                                    // With lambdaFlags zero the whole task returns at
                                                                    // the first element, before any pending check, so no
                                                                    // role is chosen and nothing is opened.
                                                                    if (lambdaFlags == 0) {
                                                                        return;
                                                                    }
                                                                    chosen = candidate;
                                                                    if (lambdaFlags == 0) {
                                                                        break picked;
                                                                    }
                                                                } catch (IllegalArgumentException wrapped) {
                                                                    try {
                                                                        throw d(wrapped);
                                                                    } catch (IllegalArgumentException nested) {
                                                                        raised = nested;
                                                                        break pickFailed;
                                                                    }
                                                                }
                                                                try {
                                                                    try {
                                                                        Object[] edtArgs = ReflectionLookup.args(pendingKey);
                                                                        Method edtMethod = ReflectionLookup.method(-6518141711819236318L,
                                                                                lambdaKey);
                                                                        ZP chosenRef = chosen;
                                                                        com.intellij.Z.j.I pending;
                                                                        try {
                                                                            // A participant with a non-null pending value is
                                                                            // skipped. The first one whose value is null is
                                                                            // chosen, and the scan stops there.
                                                                            pending = (com.intellij.Z.j.I) edtMethod.invoke(chosenRef,
                                                                                    edtArgs);
                                                                        } catch (InvocationTargetException wrapped) {
                                                                            throw wrapped.getTargetException();
                                                                        }
                                                                        if (pending != null) {
                                                                            continue;
                                                                        }
                                                                        chosen = candidate;
                                                                        break picked;
                                                                    } catch (IllegalArgumentException wrapped) {
                                                                        raised = wrapped;
                                                                    }
                                                                } catch (IllegalArgumentException wrapped) {
                                                                    invocationError = wrapped;
                                                                    throw d(invocationError);
                                                                }
                                                            }
                                                            try {
                                                                throw d(raised);
                                                            } catch (IllegalArgumentException wrapped) {
                                                                invocationError = wrapped;
                                                            }
                                                            throw d(invocationError);
                                                        }
                                                        Object[] edtArgs = ReflectionLookup.args(ownerKey);
                                                        Method edtMethod = ReflectionLookup.method(-6520497047100623987L,
                                                                lambdaKey);
                                                        ZP chosenRef = chosen;
                                                        try {
                                                            // The chosen participant, given ownerKey, supplies
                                                            // the descriptor passed on to the final call.
                                                            descriptor = (com.intellij.ide.Z.m) edtMethod.invoke(chosenRef, edtArgs);
                                                        } catch (InvocationTargetException raised) {
                                                            throw raised.getTargetException();
                                                        }
                                                        break;
                                                    }
                                                }
                                                // The role comes from one of three static fields,
                                                // chosen by comparing outcome by identity with two
                                                // static _O constants.
                                                com.intellij.ide.Z.p.v role;
                                                roleChosen: {
                                                    _O kind;
                                                    _O expected;
                                                    compareKind: {
                                                        primaryKind: {
                                                            IllegalArgumentException raised;
                                                            try {
                                                                kind = outcome;
                                                                // With lambdaFlags zero, only the second comparison
                                                                // below runs, against this first constant: a match
                                                                // gives the second role and anything else the third.
                                                                expected = (_O) ReflectionLookup.field(-6520711627435983708L,
                                                                        lambdaKey).get(null);
                                                                if (lambdaFlags == 0) {
                                                                    break compareKind;
                                                                }
                                                                if (kind != expected) {
                                                                    break primaryKind;
                                                                }
                                                            } catch (IllegalArgumentException invocationError) {
                                                                try {
                                                                    throw d(invocationError);
                                                                } catch (IllegalArgumentException wrapped) {
                                                                    raised = wrapped;
                                                                    throw d(raised);
                                                                }
                                                            }
                                                            try {
                                                                // Non-zero flag and outcome identical to the first
                                                                // constant: the first role is used.
                                                                role = (com.intellij.ide.Z.p.v) ReflectionLookup.field(-6519816413241235630L,
                                                                        lambdaKey).get(null);
                                                                break roleChosen;
                                                            } catch (IllegalArgumentException invocationError) {
                                                                raised = invocationError;
                                                            }
                                                            throw d(raised);
                                                        }
                                                        kind = outcome;
                                                        // Otherwise outcome is compared with a second
                                                        // constant. A match selects the second role; any
                                                        // other outcome falls through to the third.
                                                        expected = (_O) ReflectionLookup.field(-6520112176178886529L,
                                                                lambdaKey).get(null);
                                                    }
                                                    try {
                                                        if (kind == expected) {
                                                            role = (com.intellij.ide.Z.p.v) ReflectionLookup.field(-6518774726192259416L,
                                                                    lambdaKey).get(null);
                                                            break roleChosen;
                                                        }
                                                    } catch (IllegalArgumentException raised) {
                                                        throw d(raised);
                                                    }
                                                    role = (com.intellij.ide.Z.p.v) ReflectionLookup.field(-6518594170946029515L,
                                                            lambdaKey).get(null);
                                                }
                                                com.intellij.ide.Z.p.v chosenRole = role;
                                                com.intellij.ide.Z.m ownerDescriptor;
                                                com.intellij.ide.Z.p._N config;
                                                com.jetbrains.j.j._Q notice;
                                                noticeReady: {
                                                    noNotice: {
                                                        boolean matched;
                                                        prompt: {
                                                            IllegalArgumentException raised;
                                                            try {
                                                                ownerDescriptor = descriptor;
                                                                // config always comes from the same static field,
                                                                // whatever the outcome.
                                                                config = (com.intellij.ide.Z.p._N) ReflectionLookup.field(-6541856851768726056L,
                                                                        lambdaKey).get(null);
                                                                Object[] innerArgs = ReflectionLookup.args(modeKey);
                                                                Method innerMethod = ReflectionLookup.method(-6517989982997886786L,
                                                                        lambdaKey);
                                                                try {
                                                                    // The same mode call as before is made again on
                                                                    // outcome here. With a non-zero flag, true means no
                                                                    // notice is built.
                                                                    matched = (Boolean) innerMethod.invoke(outcome, innerArgs);
                                                                } catch (InvocationTargetException invocationError) {
                                                                    throw invocationError.getTargetException();
                                                                }
                                                                if (lambdaFlags == 0) {
                                                                    break prompt;
                                                                }
                                                                if (matched) {
                                                                    break noNotice;
                                                                }
                                                            } catch (IllegalArgumentException invocationError) {
                                                                try {
                                                                    throw d(invocationError);
                                                                } catch (IllegalArgumentException wrapped) {
                                                                    raised = wrapped;
                                                                    throw d(raised);
                                                                }
                                                            }
                                                            try {
                                                                Object[] innerArgs = ReflectionLookup.args(promptKey);
                                                                Method innerMethod = ReflectionLookup.method(-6497852510132931900L,
                                                                        lambdaKey);
                                                                try {
                                                                    // With a false mode, this object is asked with
                                                                    // promptKey whether to build a notice.
                                                                    matched = (Boolean) innerMethod.invoke(this, innerArgs);
                                                                    break prompt;
                                                                } catch (InvocationTargetException invocationError) {
                                                                    throw invocationError.getTargetException();
                                                                }
                                                            } catch (IllegalArgumentException invocationError) {
                                                                raised = invocationError;
                                                            }
                                                            throw d(raised);
                                                        }
                                                        try {
                                                            if (matched) {
                                                                // The notice text comes from a static looked-up
                                                                // method given a decoded table entry, messageKey and
                                                                // an empty argument array. The notice pairs that
                                                                // text with a null first component.
                                                                Object[] innerArgs = ReflectionLookup.args(d(455599320
                                                                        - 29033, 455599320 - (char) -7864, (int) lambdaKey),
                                                                        messageKey,
                                                                        new Object[]{});
                                                                Method innerMethod = ReflectionLookup.method(-6540394466882717684L,
                                                                        lambdaKey);
                                                                String text;
                                                                try {
                                                                    text = (String) innerMethod.invoke(null, innerArgs);
                                                                } catch (InvocationTargetException raised) {
                                                                    throw raised.getTargetException();
                                                                }
                                                                notice = new com.jetbrains.j.j._Q<>(null, text);
                                                                break noticeReady;
                                                            }
                                                        } catch (IllegalArgumentException raised) {
                                                            throw d(raised);
                                                        }
                                                    }
                                                    // No notice: the final call receives null in that
                                                    // position.
                                                    notice = null;
                                                }
                                                // Final call: this object receives the task's
                                                // argument, the owner descriptor (possibly null),
                                                // config, the chosen role, the notice (possibly
                                                // null) and openKey.
                                                Object[] innerArgs = ReflectionLookup.args(application, ownerDescriptor, config,
                                                        chosenRole, notice, openKey);
                                                Method innerMethod = ReflectionLookup.method(-6519924961072052173L,
                                                        lambdaKey);
                                                try {
                                                    innerMethod.invoke(this, innerArgs);
                                                    return;
                                                } catch (InvocationTargetException raised) {
                                                    throw raised.getTargetException();
                                                }
                                            }
                                            // Error ladder: d returns its argument, so every link
                                            // rethrows the same IllegalArgumentException.
                                            try {
                                                throw d(caught);
                                            } catch (IllegalArgumentException raised) {
                                                fault = raised;
                                            }
                                        }
                                        try {
                                            throw d(fault);
                                        } catch (IllegalArgumentException caught) {
                                            issue = caught;
                                        }
                                        throw d(issue);
                                    } catch (Throwable undeclared$) {
                                        // Any other failure in the second task leaves unchanged
                                        // through rethrow$.
                                        throw rethrow$(undeclared$);
                                    }
                                });
                                Method scheduleMethod = ReflectionLookup.method(5712595324093711879L, key);
                                try {
                                    scheduleMethod.invoke(null, scheduleArgs);
                                    break done;
                                } catch (InvocationTargetException thrown) {
                                    throw thrown.getTargetException();
                                }
                            } catch (IllegalArgumentException thrown) {
                                error = thrown;
                            }
                            throw d(error);
                        }
                        // End of the catch copy: the throwable from the log call is rethrown once
                        // the steps above have finished.
                        throw e;
                    }
                    try {
                        // Exit for failures inside the check call: throws the callee's own
                        // exception, and an IllegalArgumentException among them passes through the
                        // ladder below unchanged.
                        throw cause.getTargetException();
                    } catch (IllegalArgumentException error) {
                        ex = error;
                    }
                }
                try {
                    throw d(ex);
                } catch (IllegalArgumentException cause) {
                    err = cause;
                }
                throw d(err);
            }
            // Normal-path copy, reached only when the call on log returned. Its steps match the
            // catch copy, but it returns normally instead of rethrowing.
            Object[] args = ReflectionLookup.args(entryKey, (Iterable<Object>) () -> {
                try {
                    long lambdaKey = 12299463939977L;
                    Object source = ReflectionLookup.field(-3049454128666143014L, lambdaKey).get(this);
                    Object[] innerArgs = ReflectionLookup.noArgs();
                    Method innerMethod = ReflectionLookup.method(-2966608659162299118L, lambdaKey);
                    Object items;
                    try {
                        items = innerMethod.invoke(source, innerArgs);
                    } catch (InvocationTargetException fault) {
                        throw fault.getTargetException();
                    }
                    // Builds a fresh ZP for each item on each iteration, so two iterations over
                    // the Iterable yield different ZP objects.
                    Object[] iterArgs = ReflectionLookup.args(items,
                            (Function<com.intellij.ide.Z.S.j, ZP>) item -> {
                        try {
                            long itemKey = 114178588392670L;
                            return new ZP(itemKey ^ 0x6895b879cff0L, this, item,
                                    new com.intellij.ide.Z.S.I(item,
                                    (String) ReflectionLookup.field(-4686212775661196973L, itemKey).get(this),
                                    (File) ReflectionLookup.field(-4685489018321657061L, itemKey).get(this),
                                    itemKey ^ 0x47507dc78f59L));
                        } catch (Throwable undeclared$) {
                            throw rethrow$(undeclared$);
                        }
                    });
                    Method iterMethod = ReflectionLookup.method(-2998971181715581494L, lambdaKey);
                    try {
                        return (Iterator) iterMethod.invoke(null, iterArgs);
                    } catch (InvocationTargetException fault) {
                        throw fault.getTargetException();
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            });
            Method method = ReflectionLookup.method(5512512304413547869L, key);
            _O entry;
            try {
                // Returns the _O stored in outcome. Both tasks capture it, so its value at this
                // point is what they see later.
                entry = (_O) method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            _O outcome = entry;
            Object[] callArgs = ReflectionLookup.args(collectKey, true, null);
            Method callMethod = ReflectionLookup.method(5513043284660539671L, key);
            Collection found;
            try {
                // The participant Collection here is what the first task's condition and the
                // second task's scan work with.
                found = (Collection) callMethod.invoke(this, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Collection participants = found;
            // Set to true after the participants are collected and before the proxy result is
            // fetched, in the same order as in the catch copy.
            ReflectionLookup.field(5529853739827281036L, key).setBoolean(this, true);
            Object proxyObject = ReflectionLookup.field(5525976037309265245L, key).get(this);
            Object[] resultArgs = ReflectionLookup.args(resultKey);
            Method resultMethod = ReflectionLookup.method(5526172051150173464L, key);
            com.intellij.Z.j.I callResult;
            try {
                // The proxy is read back through the field written during proxy creation. With
                // flags zero no new proxy was stored in this call, so the field holds whatever it
                // held before.
                callResult = (com.intellij.Z.j.I) resultMethod.invoke(proxyObject, resultArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            IllegalArgumentException e;
            failed: {
                IllegalArgumentException ex;
                rethrowArgument: {
                    InvocationTargetException err;
                    rethrowTarget: {
                        Object state;
                        stateReady: {
                            checkState: {
                                afterReport: {
                                    IllegalArgumentException cause;
                                    report: {
                                        IllegalArgumentException error;
                                        try {
                                            state = outcome;
                                            // A negative key skips the report and the check call,
                                            // leaving state equal to outcome.
                                            if (key < 0L) {
                                                break stateReady;
                                            }
                                            // flags zero: no report, but the check call below
                                            // still runs on outcome.
                                            if (flags == 0) {
                                                break checkState;
                                            }
                                            try {
                                                // Reports only when outcome is the very static _O
                                                // constant and the proxy result is non-null;
                                                // otherwise the report is skipped.
                                                if (state == (_O) ReflectionLookup.field(5512437099556191711L,
                                                        key).get(null) && callResult != null) {
                                                    break report;
                                                }
                                                break afterReport;
                                            } catch (IllegalArgumentException thrown) {
                                                error = thrown;
                                            }
                                        } catch (IllegalArgumentException thrown) {
                                            try {
                                                throw d(thrown);
                                            } catch (IllegalArgumentException rethrown) {
                                                error = rethrown;
                                            }
                                        }
                                        try {
                                            throw d(error);
                                        } catch (IllegalArgumentException thrown) {
                                            cause = thrown;
                                            throw d(cause);
                                        }
                                    }
                                    // Report: the tracker receives the proxy's no-argument value,
                                    // reportKey, the proxy result and a new Date taken now.
                                    try {
                                        Object tracker = ReflectionLookup.field(5512970821286147837L, key)
                                                .get(this);
                                        Object proxyRef = ReflectionLookup.field(5525976037309265245L, key)
                                                .get(this);
                                        Object[] stepArgs = ReflectionLookup.noArgs();
                                        Method stepMethod = ReflectionLookup.method(5526082839387384753L, key);
                                        Object proxyValue;
                                        try {
                                            proxyValue = stepMethod.invoke(proxyRef, stepArgs);
                                        } catch (InvocationTargetException error) {
                                            throw error.getTargetException();
                                        }
                                        Object[] taskArgs = ReflectionLookup.args(proxyValue, reportKey, callResult, new Date());
                                        Method taskMethod = ReflectionLookup.method(5525071313654446635L, key);
                                        try {
                                            taskMethod.invoke(tracker, taskArgs);
                                            break afterReport;
                                        } catch (InvocationTargetException error) {
                                            throw error.getTargetException();
                                        }
                                    } catch (IllegalArgumentException error) {
                                        cause = error;
                                    }
                                    throw d(cause);
                                }
                                // Whatever the report did, the check call receives outcome.
                                state = outcome;
                            }
                            try {
                                // outcome's method, given checkKey, yields the Boolean that gates
                                // the first task.
                                Object[] stepArgs = ReflectionLookup.args(checkKey);
                                Method stepMethod = ReflectionLookup.method(5526323780038664580L, key);
                                Object stateRef = state;
                                try {
                                    state = stepMethod.invoke(stateRef, stepArgs);
                                } catch (InvocationTargetException cause) {
                                    err = cause;
                                    break rethrowTarget;
                                }
                            } catch (IllegalArgumentException cause) {
                                ex = cause;
                                break rethrowArgument;
                            }
                        }
                        IllegalArgumentException cause;
                        scheduleFailed: {
                            scheduleCheck: {
                                boolean enabled;
                                try {
                                    try {
                                        if (false) {
                                            throw (InvocationTargetException) null;
                                        }
                                        // state now holds the Boolean from the check call.
                                        enabled = (Boolean) state;
                                    } catch (InvocationTargetException error) {
                                        err = error;
                                        break rethrowTarget;
                                    }
                                    // Only with a non-zero flag: a false check skips to the
                                    // repeating task, and a true one is replaced by the
                                    // participant collection's no-argument Boolean method.
                                    if (flags != 0) {
                                        try {
                                            if (!enabled) {
                                                break scheduleCheck;
                                            }
                                            Object[] stepArgs = ReflectionLookup.noArgs();
                                            Method stepMethod = ReflectionLookup.method(5525994717678490662L, key);
                                            try {
                                                enabled = (Boolean) stepMethod.invoke(participants, stepArgs);
                                            } catch (InvocationTargetException error) {
                                                throw error.getTargetException();
                                            }
                                        } catch (IllegalArgumentException error) {
                                            e = error;
                                            break failed;
                                        }
                                    }
                                } catch (IllegalArgumentException error) {
                                    ex = error;
                                    break rethrowArgument;
                                }
                                try {
                                    if (enabled) {
                                        try {
                                            // Before the first task is handed over, this object
                                            // receives stateKey and a static field value.
                                            Object[] stepArgs = ReflectionLookup.args(stateKey,
                                                    ReflectionLookup.field(5528420513918135278L, key)
                                                    .get(null));
                                            Method stepMethod = ReflectionLookup.method(5528548222553108658L, key);
                                            try {
                                                stepMethod.invoke(this, stepArgs);
                                            } catch (InvocationTargetException error) {
                                                throw error.getTargetException();
                                            }
                                            // The first task is handed, with edtKey and a field
                                            // value, to the static method that also takes the
                                            // second task.
                                            Object[] taskArgs = ReflectionLookup.args(edtKey,
                                                    ReflectionLookup.field(5712703377306317349L, key)
                                                    .get(this), (com.intellij.ide.Z.p._2) application -> {
                                                try {
                                                    long lambdaKey = 23080628650559L;
                                                    long activeKey = lambdaKey ^ 0x2a76a8e4fd5aL;
                                                    long sessionKey = lambdaKey ^ 0x53326de93c3aL;
                                                    long feedbackKey = lambdaKey ^ 0x47c74cc42bc0L;
                                                    long finishKey = lambdaKey ^ 0x20f2dc07cc1fL;
                                                    // Non-zero skips the active and feedback checks and
                                                    // goes straight to the finishing call.
                                                    int lambdaFlags = _7.U();
                                                    _H self;
                                                    finish: {
                                                        complete: {
                                                            try {
                                                                IllegalArgumentException fault;
                                                                failFeedback: {
                                                                    IllegalArgumentException issue;
                                                                    failSession: {
                                                                        IllegalArgumentException caught;
                                                                        failActive: {
                                                                            IllegalArgumentException raised;
                                                                            try {
                                                                                self = this;
                                                                                if (lambdaFlags != 0) {
                                                                                    break finish;
                                                                                }
                                                                                try {
                                                                                    // The active check on this object, using activeKey,
                                                                                    // must be true for the feedback step to be
                                                                                    // considered.
                                                                                    Object[] innerArgs = ReflectionLookup.args(activeKey);
                                                                                    Method innerMethod = ReflectionLookup.method(267316340913722531L,
                                                                                            lambdaKey);
                                                                                    _H selfRef = self;
                                                                                    boolean active;
                                                                                    try {
                                                                                        active = (Boolean) innerMethod.invoke(selfRef,
                                                                                                innerArgs);
                                                                                    } catch (InvocationTargetException invocationError) {
                                                                                        throw invocationError.getTargetException();
                                                                                    }
                                                                                    if (active) {
                                                                                        try {
                                                                                            self = this;
                                                                                            if (lambdaFlags == 0) {
                                                                                                try {
                                                                                                // The feedback decision starts with a source object
                                                                                                // obtained with sessionKey, which answers with
                                                                                                // feedbackKey.
                                                                                                Object[] iterArgs = ReflectionLookup.args(sessionKey);
                                                                                                Method iterMethod = ReflectionLookup.method(282707289131017066L,
                                                                                                        lambdaKey);
                                                                                                _H owner = self;
                                                                                                Object source;
                                                                                                try {
                                                                                                source = iterMethod.invoke(owner, iterArgs);
                                                                                                } catch (InvocationTargetException invocationError) {
                                                                                                throw invocationError.getTargetException();
                                                                                                }
                                                                                                Object[] nextArgs = ReflectionLookup.args(feedbackKey);
                                                                                                Method nextMethod = ReflectionLookup.method(282770500886736319L,
                                                                                                        lambdaKey);
                                                                                                boolean allowed;
                                                                                                try {
                                                                                                allowed = (Boolean) nextMethod.invoke(source,
                                                                                                        nextArgs);
                                                                                                } catch (InvocationTargetException invocationError) {
                                                                                                throw invocationError.getTargetException();
                                                                                                }
                                                                                                try {
                                                                                                // Needs both the source's true answer and a true
                                                                                                // second element from ConsentOptions for the EAP
                                                                                                // feedback consent condition.
                                                                                                if (allowed
                                                                                                        && (Boolean) ConsentOptions.getInstance()
                                                                                                        .getConsents(ConsentOptions.condEAPFeedbackConsent())
                                                                                                        .getSecond()) {
                                                                                                // The Runnable passes a derived key and true to an
                                                                                                // instance method of this object. It is handed to
                                                                                                // the task's argument with ModalityState.nonModal().
                                                                                                Object[] edtArgs = ReflectionLookup.args((Runnable) () -> {
                                                                                                try {
                                                                                                long runKey = 116442419280548L;
                                                                                                Object[] runArgs = ReflectionLookup.args(runKey
                                                                                                        ^ 0x7bf6f5eb5d15L, true);
                                                                                                Method runMethod = ReflectionLookup.method(-4940341715853555504L,
                                                                                                        runKey);
                                                                                                try {
                                                                                                runMethod.invoke(this, runArgs);
                                                                                                return;
                                                                                                } catch (InvocationTargetException nested) {
                                                                                                throw nested.getTargetException();
                                                                                                }
                                                                                                } catch (Throwable undeclared$) {
                                                                                                throw rethrow$(undeclared$);
                                                                                                }
                                                                                                }, ModalityState.nonModal());
                                                                                                Method edtMethod = ReflectionLookup.method(278562050303489220L,
                                                                                                        lambdaKey);
                                                                                                try {
                                                                                                edtMethod.invoke(application, edtArgs);
                                                                                                } catch (InvocationTargetException invocationError) {
                                                                                                throw invocationError.getTargetException();
                                                                                                }
                                                                                                }
                                                                                                break complete;
                                                                                                } catch (IllegalArgumentException invocationError) {
                                                                                                fault = invocationError;
                                                                                                break failFeedback;
                                                                                                }
                                                                                                } catch (IllegalArgumentException invocationError) {
                                                                                                issue = invocationError;
                                                                                                break failSession;
                                                                                                }
                                                                                            }
                                                                                            break finish;
                                                                                        } catch (IllegalArgumentException invocationError) {
                                                                                            caught = invocationError;
                                                                                            break failActive;
                                                                                        }
                                                                                    }
                                                                                    break complete;
                                                                                } catch (IllegalArgumentException invocationError) {
                                                                                    raised = invocationError;
                                                                                }
                                                                            } catch (IllegalArgumentException invocationError) {
                                                                                try {
                                                                                    throw d(invocationError);
                                                                                } catch (IllegalArgumentException wrapped) {
                                                                                    raised = wrapped;
                                                                                }
                                                                            }
                                                                            try {
                                                                                throw d(raised);
                                                                            } catch (IllegalArgumentException invocationError) {
                                                                                caught = invocationError;
                                                                            }
                                                                        }
                                                                        try {
                                                                            throw d(caught);
                                                                        } catch (IllegalArgumentException raised) {
                                                                            issue = raised;
                                                                        }
                                                                    }
                                                                    try {
                                                                        throw d(issue);
                                                                    } catch (IllegalArgumentException caught) {
                                                                        fault = caught;
                                                                    }
                                                                }
                                                                throw d(fault);
                                                            } catch (Throwable fault) {
                                                                Object[] innerArgs = ReflectionLookup.args(finishKey);
                                                                Method innerMethod = ReflectionLookup.method(7140499366449197L,
                                                                        lambdaKey);
                                                                try {
                                                                    innerMethod.invoke(this, innerArgs);
                                                                } catch (InvocationTargetException issue) {
                                                                    throw issue.getTargetException();
                                                                }
                                                                throw fault;
                                                            }
                                                        }
                                                        self = this;
                                                    }
                                                    // Finishing call reached on every normal exit of the
                                                    // first task.
                                                    Object[] innerArgs = ReflectionLookup.args(finishKey);
                                                    Method innerMethod = ReflectionLookup.method(7140499366449197L,
                                                            lambdaKey);
                                                    _H selfRef = self;
                                                    try {
                                                        innerMethod.invoke(selfRef, innerArgs);
                                                        return;
                                                    } catch (InvocationTargetException fault) {
                                                        throw fault.getTargetException();
                                                    }
                                                } catch (Throwable undeclared$) {
                                                    throw rethrow$(undeclared$);
                                                }
                                            });
                                            Method taskMethod = ReflectionLookup.method(5712595324093711879L, key);
                                            try {
                                                taskMethod.invoke(null, taskArgs);
                                            } catch (InvocationTargetException error) {
                                                throw error.getTargetException();
                                            }
                                            if (flags != 0) {
                                                // With flags non-zero the method returns right after
                                                // the first task is handed over; the repeating task
                                                // and the second task are not set up.
                                                return;
                                            }
                                        } catch (IllegalArgumentException error) {
                                            cause = error;
                                            break scheduleFailed;
                                        }
                                    }
                                } catch (IllegalArgumentException error) {
                                    try {
                                        throw d(error);
                                    } catch (IllegalArgumentException thrown) {
                                        cause = thrown;
                                        break scheduleFailed;
                                    }
                                }
                            }
                            try {
                                // Repeating step: the tracker receives the clamped delay, this
                                // object and scheduleKey.
                                Object tracker = ReflectionLookup.field(5512970821286147837L, key).get(this);
                                Object[] stepArgs = ReflectionLookup.args(delayKey);
                                Method stepMethod = ReflectionLookup.method(5513243082994791839L, key);
                                long delay;
                                try {
                                    // Raw delay from a static looked-up method called with
                                    // delayKey, unboxed from Long.
                                    delay = (Long) stepMethod.invoke(null, stepArgs);
                                } catch (InvocationTargetException error) {
                                    throw error.getTargetException();
                                }
                                // The clamp keeps the delay between 5000 and 900000. For example,
                                // 0 becomes 5000 and 1000000 becomes 900000.
                                Object[] taskArgs = ReflectionLookup.args(Math.min(Math.max(5000L, delay),
                                        900000L), this, scheduleKey);
                                Method taskMethod = ReflectionLookup.method(5522995684233389289L, key);
                                try {
                                    taskMethod.invoke(tracker, taskArgs);
                                } catch (InvocationTargetException error) {
                                    throw error.getTargetException();
                                }
                                // The second task is handed over with the same edtKey and field
                                // value as the first.
                                Object[] scheduleArgs = ReflectionLookup.args(edtKey,
                                        ReflectionLookup.field(5712703377306317349L, key).get(this),
                                        (com.intellij.ide.Z.p._2) application -> {
                                    try {
                                        long lambdaKey = 100776657069144L;
                                        long handleKey = lambdaKey ^ 0x1e92dded4d5cL;
                                        long matchKey = lambdaKey ^ 0x455fd3a8c308L;
                                        long markKey = lambdaKey ^ 0x708e044e1cb3L;
                                        long modeKey = lambdaKey ^ 0x252203ea1e22L;
                                        long qualifyKey = lambdaKey ^ 0x77e6de1a9e57L;
                                        long pendingKey = lambdaKey ^ 0x12b879b55ad1L;
                                        long ownerKey = lambdaKey ^ 0x1bc353c8d074L;
                                        long promptKey = lambdaKey ^ 0x652cac905b3dL;
                                        long messageKey = lambdaKey ^ 0xacf931a3f0bL;
                                        long openKey = lambdaKey ^ 0x2aa26cfafe65L;
                                        // Zero skips the handler and the match check, and makes
                                        // the task return at the first participant of the scan.
                                        int lambdaFlags = _7.j();
                                        IllegalArgumentException fault;
                                        IllegalArgumentException issue;
                                        failMain: {
                                            IllegalArgumentException caught;
                                            failFlow: {
                                                afterHandle: {
                                                    handled: {
                                                        IllegalArgumentException raised;
                                                        try {
                                                            if (lambdaFlags == 0) {
                                                                break handled;
                                                            }
                                                            // With a non-zero flag, an outcome identical to this
                                                            // static constant sends the task to the handler,
                                                            // after which it returns.
                                                            if (outcome != (_O) ReflectionLookup.field(-6520895703774004077L,
                                                                    lambdaKey).get(null)) {
                                                                break afterHandle;
                                                            }
                                                        } catch (IllegalArgumentException invocationError) {
                                                            try {
                                                                throw d(invocationError);
                                                            } catch (IllegalArgumentException wrapped) {
                                                                raised = wrapped;
                                                                throw d(raised);
                                                            }
                                                        }
                                                        try {
                                                            // The handler receives handleKey and the task's
                                                            // argument.
                                                            Object[] innerArgs = ReflectionLookup.args(handleKey,
                                                                    application);
                                                            Method innerMethod = ReflectionLookup.method(-6519977484061292972L,
                                                                    lambdaKey);
                                                            try {
                                                                innerMethod.invoke(this, innerArgs);
                                                                break handled;
                                                            } catch (InvocationTargetException invocationError) {
                                                                throw invocationError.getTargetException();
                                                            }
                                                        } catch (IllegalArgumentException invocationError) {
                                                            raised = invocationError;
                                                        }
                                                        throw d(raised);
                                                    }
                                                    try {
                                                        // After the handler, a non-zero flag ends the task
                                                        // here.
                                                        if (lambdaFlags != 0) {
                                                            return;
                                                        }
                                                    } catch (IllegalArgumentException raised) {
                                                        caught = raised;
                                                        break failFlow;
                                                    }
                                                }
                                                marked: {
                                                    _H self;
                                                    markSelf: {
                                                        try {
                                                            try {
                                                                self = this;
                                                                // lambdaFlags zero goes straight to the marking call
                                                                // without consulting the match check.
                                                                if (lambdaFlags == 0) {
                                                                    break markSelf;
                                                                }
                                                            } catch (IllegalArgumentException raised) {
                                                                caught = raised;
                                                                break failFlow;
                                                            }
                                                            // The match check passes outcome and participants
                                                            // with matchKey; false skips the marking call.
                                                            Object[] innerArgs = ReflectionLookup.args(matchKey, outcome,
                                                                    participants);
                                                            Method innerMethod = ReflectionLookup.method(-6520057229071780352L,
                                                                    lambdaKey);
                                                            _H selfRef = self;
                                                            boolean matched;
                                                            try {
                                                                matched = (Boolean) innerMethod.invoke(selfRef, innerArgs);
                                                            } catch (InvocationTargetException raised) {
                                                                throw raised.getTargetException();
                                                            }
                                                            if (!matched) {
                                                                break marked;
                                                            }
                                                        } catch (IllegalArgumentException raised) {
                                                            fault = raised;
                                                            break failMain;
                                                        }
                                                        try {
                                                            self = this;
                                                        } catch (IllegalArgumentException raised) {
                                                            issue = raised;
                                                            throw d(issue);
                                                        }
                                                    }
                                                    // The marking call receives markKey and a static
                                                    // field value.
                                                    Object[] innerArgs = ReflectionLookup.args(markKey,
                                                            ReflectionLookup.field(-6520396710731693356L,
                                                            lambdaKey).get(null));
                                                    Method innerMethod = ReflectionLookup.method(-6520269122326898296L,
                                                            lambdaKey);
                                                    _H selfRef = self;
                                                    try {
                                                        innerMethod.invoke(selfRef, innerArgs);
                                                    } catch (InvocationTargetException raised) {
                                                        throw raised.getTargetException();
                                                    }
                                                    // Non-zero flag: the task ends right after marking.
                                                    if (lambdaFlags != 0) {
                                                        return;
                                                    }
                                                }
                                                // null until the scan finds a participant whose
                                                // pending value is null.
                                                com.intellij.ide.Z.m descriptor = null;
                                                ownerFound: {
                                                    boolean matched;
                                                    qualify: {
                                                        IllegalArgumentException raised;
                                                        try {
                                                            // Mode answer from outcome with modeKey. With a
                                                            // non-zero flag, false skips the scan and leaves the
                                                            // descriptor null.
                                                            Object[] innerArgs = ReflectionLookup.args(modeKey);
                                                            Method innerMethod = ReflectionLookup.method(-6517989982997886786L,
                                                                    lambdaKey);
                                                            try {
                                                                matched = (Boolean) innerMethod.invoke(outcome, innerArgs);
                                                            } catch (InvocationTargetException invocationError) {
                                                                throw invocationError.getTargetException();
                                                            }
                                                            if (lambdaFlags == 0) {
                                                                break qualify;
                                                            }
                                                            if (!matched) {
                                                                break ownerFound;
                                                            }
                                                        } catch (IllegalArgumentException invocationError) {
                                                            try {
                                                                throw d(invocationError);
                                                            } catch (IllegalArgumentException wrapped) {
                                                                raised = wrapped;
                                                                throw d(raised);
                                                            }
                                                        }
                                                        try {
                                                            // A proxy result that is not a Q sends a true mode
                                                            // straight to the scan.
                                                            matched = callResult instanceof Q;
                                                            break qualify;
                                                        } catch (IllegalArgumentException invocationError) {
                                                            raised = invocationError;
                                                        }
                                                        throw d(raised);
                                                    }
                                                    scan: {
                                                        qualifyChecked: {
                                                            IllegalArgumentException raised;
                                                            try {
                                                                if (lambdaFlags == 0) {
                                                                    break qualifyChecked;
                                                                }
                                                                // A false value here is the instanceof Q test
                                                                // failing, so the scan runs without asking a Q.
                                                                if (!matched) {
                                                                    break scan;
                                                                }
                                                            } catch (IllegalArgumentException invocationError) {
                                                                try {
                                                                    throw d(invocationError);
                                                                } catch (IllegalArgumentException wrapped) {
                                                                    raised = wrapped;
                                                                    throw d(raised);
                                                                }
                                                            }
                                                            try {
                                                                // A Q result is asked with qualifyKey; only a true
                                                                // answer lets the scan run.
                                                                Q qualifier = (Q) callResult;
                                                                Object[] innerArgs = ReflectionLookup.args(qualifyKey);
                                                                Method innerMethod = ReflectionLookup.method(-6520592054864307712L,
                                                                        lambdaKey);
                                                                try {
                                                                    matched = (Boolean) innerMethod.invoke(qualifier, innerArgs);
                                                                    break qualifyChecked;
                                                                } catch (InvocationTargetException invocationError) {
                                                                    throw invocationError.getTargetException();
                                                                }
                                                            } catch (IllegalArgumentException invocationError) {
                                                                raised = invocationError;
                                                            }
                                                            throw d(raised);
                                                        }
                                                        if (!matched) {
                                                            break ownerFound;
                                                        }
                                                    }
                                                    // The iterator comes from a no-argument looked-up
                                                    // method on the participant collection.
                                                    Object[] innerArgs = ReflectionLookup.noArgs();
                                                    Method innerMethod = ReflectionLookup.method(-6555783464753432893L,
                                                            lambdaKey);
                                                    Iterator iterator;
                                                    try {
                                                        iterator = (Iterator) innerMethod.invoke(participants, innerArgs);
                                                    } catch (InvocationTargetException raised) {
                                                        throw raised.getTargetException();
                                                    }
                                                    // The scan stops at the first participant whose
                                                    // pending value is null. If there is none, the
                                                    // descriptor stays null.
                                                    while (true) {
                                                        Object[] iterArgs = ReflectionLookup.noArgs();
                                                        Method iterMethod = ReflectionLookup.method(-6555900744929267141L,
                                                                lambdaKey);
                                                        boolean hasNext;
                                                        try {
                                                            hasNext = (Boolean) iterMethod.invoke(iterator, iterArgs);
                                                        } catch (InvocationTargetException raised) {
                                                            throw raised.getTargetException();
                                                        }
                                                        if (!hasNext) {
                                                            break;
                                                        }
                                                        Object[] nextArgs = ReflectionLookup.noArgs();
                                                        Method nextMethod = ReflectionLookup.method(-6555955939571656637L,
                                                                lambdaKey);
                                                        Object element;
                                                        try {
                                                            element = nextMethod.invoke(iterator, nextArgs);
                                                        } catch (InvocationTargetException raised) {
                                                            throw raised.getTargetException();
                                                        }
                                                        ZP candidate = (ZP) element;
                                                        ZP chosen;
                                                        picked: {
                                                            IllegalArgumentException raised;
                                                            IllegalArgumentException invocationError;
                                                            pickFailed: {
                                                                try {
                                                                    // With lambdaFlags zero the task returns here, on
                                                                    // the first element.
                                                                    if (lambdaFlags == 0) {
                                                                        return;
                                                                    }
                                                                    chosen = candidate;
                                                                    if (lambdaFlags == 0) {
                                                                        break picked;
                                                                    }
                                                                } catch (IllegalArgumentException wrapped) {
                                                                    try {
                                                                        throw d(wrapped);
                                                                    } catch (IllegalArgumentException nested) {
                                                                        raised = nested;
                                                                        break pickFailed;
                                                                    }
                                                                }
                                                                try {
                                                                    try {
                                                                        // Each candidate is asked with pendingKey; a
                                                                        // non-null answer moves the scan on to the next
                                                                        // candidate.
                                                                        Object[] edtArgs = ReflectionLookup.args(pendingKey);
                                                                        Method edtMethod = ReflectionLookup.method(-6518141711819236318L,
                                                                                lambdaKey);
                                                                        ZP chosenRef = chosen;
                                                                        com.intellij.Z.j.I pending;
                                                                        try {
                                                                            pending = (com.intellij.Z.j.I) edtMethod.invoke(chosenRef,
                                                                                    edtArgs);
                                                                        } catch (InvocationTargetException wrapped) {
                                                                            throw wrapped.getTargetException();
                                                                        }
                                                                        if (pending != null) {
                                                                            continue;
                                                                        }
                                                                        chosen = candidate;
                                                                        break picked;
                                                                    } catch (IllegalArgumentException wrapped) {
                                                                        raised = wrapped;
                                                                    }
                                                                } catch (IllegalArgumentException wrapped) {
                                                                    invocationError = wrapped;
                                                                    throw d(invocationError);
                                                                }
                                                            }
                                                            try {
                                                                throw d(raised);
                                                            } catch (IllegalArgumentException wrapped) {
                                                                invocationError = wrapped;
                                                            }
                                                            throw d(invocationError);
                                                        }
                                                        // The chosen participant supplies the owner
                                                        // descriptor, with ownerKey.
                                                        Object[] edtArgs = ReflectionLookup.args(ownerKey);
                                                        Method edtMethod = ReflectionLookup.method(-6520497047100623987L,
                                                                lambdaKey);
                                                        ZP chosenRef = chosen;
                                                        try {
                                                            descriptor = (com.intellij.ide.Z.m) edtMethod.invoke(chosenRef, edtArgs);
                                                        } catch (InvocationTargetException raised) {
                                                            throw raised.getTargetException();
                                                        }
                                                        // Only one participant is ever used: the loop ends
                                                        // after the first owner descriptor is read.
                                                        break;
                                                    }
                                                }
                                                // Three possible roles, each read from its own
                                                // static field, chosen by identity comparisons of
                                                // outcome.
                                                com.intellij.ide.Z.p.v role;
                                                roleChosen: {
                                                    _O kind;
                                                    _O expected;
                                                    compareKind: {
                                                        primaryKind: {
                                                            IllegalArgumentException raised;
                                                            try {
                                                                kind = outcome;
                                                                expected = (_O) ReflectionLookup.field(-6520711627435983708L,
                                                                        lambdaKey).get(null);
                                                                // With lambdaFlags zero, only the later comparison
                                                                // against this first constant runs.
                                                                if (lambdaFlags == 0) {
                                                                    break compareKind;
                                                                }
                                                                // A non-zero flag with outcome identical to the
                                                                // first constant selects the first role.
                                                                if (kind != expected) {
                                                                    break primaryKind;
                                                                }
                                                            } catch (IllegalArgumentException invocationError) {
                                                                try {
                                                                    throw d(invocationError);
                                                                } catch (IllegalArgumentException wrapped) {
                                                                    raised = wrapped;
                                                                    throw d(raised);
                                                                }
                                                            }
                                                            try {
                                                                role = (com.intellij.ide.Z.p.v) ReflectionLookup.field(-6519816413241235630L,
                                                                        lambdaKey).get(null);
                                                                break roleChosen;
                                                            } catch (IllegalArgumentException invocationError) {
                                                                raised = invocationError;
                                                            }
                                                            throw d(raised);
                                                        }
                                                        kind = outcome;
                                                        // A second constant is used for the remaining
                                                        // comparison; a match gives the second role.
                                                        expected = (_O) ReflectionLookup.field(-6520112176178886529L,
                                                                lambdaKey).get(null);
                                                    }
                                                    try {
                                                        if (kind == expected) {
                                                            role = (com.intellij.ide.Z.p.v) ReflectionLookup.field(-6518774726192259416L,
                                                                    lambdaKey).get(null);
                                                            break roleChosen;
                                                        }
                                                    } catch (IllegalArgumentException raised) {
                                                        throw d(raised);
                                                    }
                                                    // Any other outcome gets the third role.
                                                    role = (com.intellij.ide.Z.p.v) ReflectionLookup.field(-6518594170946029515L,
                                                            lambdaKey).get(null);
                                                }
                                                com.intellij.ide.Z.p.v chosenRole = role;
                                                com.intellij.ide.Z.m ownerDescriptor;
                                                com.intellij.ide.Z.p._N config;
                                                com.jetbrains.j.j._Q notice;
                                                noticeReady: {
                                                    noNotice: {
                                                        boolean matched;
                                                        prompt: {
                                                            IllegalArgumentException raised;
                                                            try {
                                                                ownerDescriptor = descriptor;
                                                                // config comes from a fixed static field.
                                                                config = (com.intellij.ide.Z.p._N) ReflectionLookup.field(-6541856851768726056L,
                                                                        lambdaKey).get(null);
                                                                Object[] innerArgs = ReflectionLookup.args(modeKey);
                                                                Method innerMethod = ReflectionLookup.method(-6517989982997886786L,
                                                                        lambdaKey);
                                                                try {
                                                                    matched = (Boolean) innerMethod.invoke(outcome, innerArgs);
                                                                } catch (InvocationTargetException invocationError) {
                                                                    throw invocationError.getTargetException();
                                                                }
                                                                // With lambdaFlags zero the prompt is skipped, and a
                                                                // true mode answer alone builds the notice.
                                                                if (lambdaFlags == 0) {
                                                                    break prompt;
                                                                }
                                                                // With a non-zero flag, a true mode answer means no
                                                                // notice.
                                                                if (matched) {
                                                                    break noNotice;
                                                                }
                                                            } catch (IllegalArgumentException invocationError) {
                                                                try {
                                                                    throw d(invocationError);
                                                                } catch (IllegalArgumentException wrapped) {
                                                                    raised = wrapped;
                                                                    throw d(raised);
                                                                }
                                                            }
                                                            try {
                                                                // Otherwise this object, asked with promptKey,
                                                                // decides whether a notice is built.
                                                                Object[] innerArgs = ReflectionLookup.args(promptKey);
                                                                Method innerMethod = ReflectionLookup.method(-6497852510132931900L,
                                                                        lambdaKey);
                                                                try {
                                                                    matched = (Boolean) innerMethod.invoke(this, innerArgs);
                                                                    break prompt;
                                                                } catch (InvocationTargetException invocationError) {
                                                                    throw invocationError.getTargetException();
                                                                }
                                                            } catch (IllegalArgumentException invocationError) {
                                                                raised = invocationError;
                                                            }
                                                            throw d(raised);
                                                        }
                                                        try {
                                                            if (matched) {
                                                                // The notice text comes from a static looked-up
                                                                // method given a decoded entry, messageKey and no
                                                                // format arguments; the notice wraps it with null.
                                                                Object[] innerArgs = ReflectionLookup.args(d(455599320
                                                                        - 29033, 455599320 - (char) -7864, (int) lambdaKey),
                                                                        messageKey,
                                                                        new Object[]{});
                                                                Method innerMethod = ReflectionLookup.method(-6540394466882717684L,
                                                                        lambdaKey);
                                                                String text;
                                                                try {
                                                                    text = (String) innerMethod.invoke(null, innerArgs);
                                                                } catch (InvocationTargetException raised) {
                                                                    throw raised.getTargetException();
                                                                }
                                                                notice = new com.jetbrains.j.j._Q<>(null, text);
                                                                break noticeReady;
                                                            }
                                                        } catch (IllegalArgumentException raised) {
                                                            throw d(raised);
                                                        }
                                                    }
                                                    // No notice: null is passed on.
                                                    notice = null;
                                                }
                                                // The closing call on this object receives
                                                // everything chosen above, together with openKey.
                                                Object[] innerArgs = ReflectionLookup.args(application, ownerDescriptor, config,
                                                        chosenRole, notice, openKey);
                                                Method innerMethod = ReflectionLookup.method(-6519924961072052173L,
                                                        lambdaKey);
                                                try {
                                                    innerMethod.invoke(this, innerArgs);
                                                    return;
                                                } catch (InvocationTargetException raised) {
                                                    throw raised.getTargetException();
                                                }
                                            }
                                            try {
                                                throw d(caught);
                                            } catch (IllegalArgumentException raised) {
                                                fault = raised;
                                            }
                                        }
                                        try {
                                            throw d(fault);
                                        } catch (IllegalArgumentException caught) {
                                            issue = caught;
                                        }
                                        // Final link of the ladder: the same
                                        // IllegalArgumentException leaves the task unchanged.
                                        throw d(issue);
                                    } catch (Throwable undeclared$) {
                                        throw rethrow$(undeclared$);
                                    }
                                });
                                Method scheduleMethod = ReflectionLookup.method(5712595324093711879L, key);
                                try {
                                    scheduleMethod.invoke(null, scheduleArgs);
                                    // Normal end of the start sequence once the second task has
                                    // been handed over.
                                    return;
                                } catch (InvocationTargetException error) {
                                    throw error.getTargetException();
                                }
                            } catch (IllegalArgumentException error) {
                                cause = error;
                            }
                        }
                        // A failure while handing over a task ends here; d returns its argument,
                        // so the same exception leaves the method.
                        throw d(cause);
                    }
                    try {
                        // Throws the callee's own exception from a failed check call instead of
                        // the InvocationTargetException.
                        throw err.getTargetException();
                    } catch (IllegalArgumentException cause) {
                        ex = cause;
                    }
                }
                try {
                    throw d(ex);
                } catch (IllegalArgumentException err) {
                    e = err;
                }
            }
            // Last link of the error ladder: the IllegalArgumentException raised above leaves the
            // method unchanged.
            throw d(e);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Passes false and a derived key to a looked-up instance method of this object, and returns
     * once that call returns.
     */
    @Override
    protected final void S_3(long key) {
        try {
            Object[] args = ReflectionLookup.args(false, key ^ 0x65d8cc4c853bL);
            Method method = ReflectionLookup.method(175799713132097478L, key);
            try {
                method.invoke(this, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Same shape as S_3 but passes true and a key derived with a different constant.
     */
    @Override
    protected final void U_3(long key) {
        try {
            Object[] args = ReflectionLookup.args(true, key ^ 0x2cba8f923ce7L);
            Method method = ReflectionLookup.method(-4923321105373719014L, key);
            try {
                method.invoke(this, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Hands the Project, if it is already available, to a callback stored in a field, together
     * with create. The handover happens through a Runnable given to the Application.
     */
    private void S(boolean create, long key) {
        // Read once. Zero enables the null checks on the Project and the Application below.
        int flags = _7.U();
        // Everything in this try ends in an empty catch, so a timeout, a failure or a missing
        // Project simply means no callback, with nothing reported.
        try {
            Object futureRef = ReflectionLookup.field(-8698746761200944603L, key).get(this);
            // The future-holding field value receives the arguments 10 and TimeUnit.MILLISECONDS,
            // so the wait is bounded rather than open-ended.
            Object[] args = ReflectionLookup.args(10L, TimeUnit.MILLISECONDS);
            Method method = ReflectionLookup.method(-8866551567308961464L, key);
            Object result;
            try {
                result = method.invoke(futureRef, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Project project = (Project) result;
            Project checked;
            try {
                checked = project;
                // With flags zero a null Project ends the method quietly. With a non-zero flag a
                // null result goes on to isDisposed, where the failure is swallowed by the catch.
                if (flags == 0) {
                    if (checked == null) {
                        return;
                    }
                    checked = project;
                }
            } catch (Throwable e) {
                throw d(e);
            }
            // A disposed Project is dropped without calling the callback.
            if (!checked.isDisposed()) {
                Application application = ApplicationManager.getApplication();
                Application app;
                try {
                    app = application;
                    // A key of zero or below ends the method without scheduling anything.
                    if (key <= 0L) {
                        return;
                    }
                    // flags zero: no Application means nothing is scheduled.
                    if (flags == 0) {
                        if (app == null) {
                            return;
                        }
                        app = application;
                    }
                } catch (Throwable e) {
                    throw d(e);
                }
                // The Runnable captures project and create, and runs later through a looked-up
                // Application method with ModalityState.nonModal().
                Object[] callArgs = ReflectionLookup.args((Runnable) () -> {
                    try {
                        long lambdaKey = 33468986439229L;
                        try {
                            // Checks disposal again when the Runnable runs, because the Project
                            // may have been disposed between scheduling and running.
                            if (!project.isDisposed()) {
                                Object callback = ReflectionLookup.field(3752929614331835334L, lambdaKey).get(this);
                                // The callback receives the Project and create boxed with
                                // Boolean.valueOf.
                                Object[] resultArgs = ReflectionLookup.args(project, Boolean.valueOf(create));
                                Method resultMethod = ReflectionLookup.method(4013085322907855617L, lambdaKey);
                                try {
                                    resultMethod.invoke(callback, resultArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                            }
                            return;
                        } catch (IllegalArgumentException ex) {
                            // d returns its argument, so an IllegalArgumentException from the
                            // callback leaves the Runnable unchanged.
                            throw d(ex);
                        }
                    } catch (Throwable undeclared$) {
                        throw rethrow$(undeclared$);
                    }
                }, ModalityState.nonModal());
                Method callMethod = ReflectionLookup.method(-8898928257879772263L, key);
                Application target = app;
                try {
                    callMethod.invoke(target, callArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
        } catch (Throwable e) {}
    }

    /**
     * Gets the superclass's Deferred and, depending on two Boolean queries on a job field, either
     * returns it as it is or returns a new Deferred that a static method builds from
     * GlobalScope.INSTANCE, asyncKey, the original Deferred and a pass-through function.
     */
    @Override
    @NotNull
    public Deferred Z_14(long key) {
        try {
            // XOR with 0L leaves key unchanged, so the superclass receives the caller's key.
            long superKey = key ^ 0L;
            long asyncKey = key ^ 0x602c59a1683L;
            // Read once. Zero lets the first job query alone decide whether to wrap.
            int flags = _7.j();
            Deferred deferred = super.Z_14(superKey);
            int currentFlags = flags;
            IllegalArgumentException e;
            IllegalArgumentException ex;
            failed: {
                completed: {
                    boolean done;
                    evaluate: {
                        IllegalArgumentException err;
                        try {
                            // First query: a no-argument Boolean method on a job field of this
                            // object.
                            Object job = ReflectionLookup.field(-3745316713695809177L, key).get(this);
                            Object[] args = ReflectionLookup.noArgs();
                            Method method = ReflectionLookup.method(-3487391136374100378L, key);
                            try {
                                done = (Boolean) method.invoke(job, args);
                            } catch (InvocationTargetException cause) {
                                throw cause.getTargetException();
                            }
                            // With flags zero, the first answer decides: true returns the
                            // superclass's Deferred, false wraps it.
                            if (currentFlags == 0) {
                                break evaluate;
                            }
                            // With a non-zero flag, false returns the superclass's Deferred at
                            // once, and true leads to the second query.
                            if (!done) {
                                break completed;
                            }
                        } catch (IllegalArgumentException cause) {
                            try {
                                throw d(cause);
                            } catch (IllegalArgumentException error) {
                                err = error;
                                throw d(err);
                            }
                        }
                        try {
                            // Second query on the same job field, through a different method id.
                            // True returns the original Deferred and false wraps it.
                            Object job = ReflectionLookup.field(-3745316713695809177L, key).get(this);
                            Object[] args = ReflectionLookup.noArgs();
                            Method method = ReflectionLookup.method(-3744606122099708517L, key);
                            try {
                                done = (Boolean) method.invoke(job, args);
                                break evaluate;
                            } catch (InvocationTargetException cause) {
                                throw cause.getTargetException();
                            }
                        } catch (IllegalArgumentException cause) {
                            err = cause;
                        }
                        throw d(err);
                    }
                    try {
                        if (done) {
                            break completed;
                        }
                    } catch (IllegalArgumentException err) {
                        e = err;
                        break failed;
                    }
                    try {
                        // The wrapper gets GlobalScope.INSTANCE, asyncKey, the original Deferred
                        // and a Function that returns its input unchanged, whatever side effect
                        // runs first.
                        Object[] args = ReflectionLookup.args(GlobalScope.INSTANCE, asyncKey, deferred,
                                (Function<Object, Object>) value -> {
                            try {
                                // The lambda uses a fixed key, not the method's key.
                                long lambdaKey = 124696131793743L;
                                int lambdaFlags = _7.j();
                                Object result;
                                notifyLicense: {
                                    try {
                                        result = value;
                                        // With lambdaFlags zero the value is returned untouched
                                        // and nothing is forwarded.
                                        if (lambdaFlags == 0) {
                                            return result;
                                        }
                                        // Only a LicensingFacade value is forwarded; any other
                                        // value passes straight through.
                                        if (!(result instanceof LicensingFacade)) {
                                            break notifyLicense;
                                        }
                                    } catch (Throwable thrown) {
                                        throw d(thrown);
                                    }
                                    try {
                                        // The Project is obtained from a holder field of this
                                        // object, asked with no arguments.
                                        Object holder = ReflectionLookup.field(-1050830557369611256L, lambdaKey)
                                                .get(this);
                                        Object[] resultArgs = ReflectionLookup.noArgs();
                                        Method resultMethod = ReflectionLookup.method(-1051185878304710832L, lambdaKey);
                                        Object projectObject;
                                        try {
                                            projectObject = resultMethod.invoke(holder, resultArgs);
                                        } catch (InvocationTargetException thrown) {
                                            throw thrown.getTargetException();
                                        }
                                        Project project = (Project) projectObject;
                                        Application application = ApplicationManager.getApplication();
                                        // The Runnable passes the Project and the value cast to
                                        // LicensingFacade to a consumer field of this object.
                                        Object[] stepArgs = ReflectionLookup.args((Runnable) () -> {
                                            try {
                                                long runKey = 34489186840445L;
                                                Object consumer = ReflectionLookup.field(-1343543494819539903L,
                                                        runKey).get(this);
                                                Object[] taskArgs = ReflectionLookup.args(project,
                                                        (LicensingFacade) value);
                                                Method taskMethod = ReflectionLookup.method(-1229105598030187967L,
                                                        runKey);
                                                try {
                                                    taskMethod.invoke(consumer, taskArgs);
                                                    return;
                                                } catch (InvocationTargetException rethrown) {
                                                    throw rethrown.getTargetException();
                                                }
                                            } catch (Throwable undeclared$) {
                                                throw rethrow$(undeclared$);
                                            }
                                        }, ModalityState.any());
                                        Method stepMethod = ReflectionLookup.method(-959896596706654796L, lambdaKey);
                                        try {
                                            stepMethod.invoke(application, stepArgs);
                                        } catch (InvocationTargetException thrown) {
                                            throw thrown.getTargetException();
                                        }
                                    } catch (Throwable thrown) {}
                                }
                                // Reached after the forwarding, or when it was skipped or failed,
                                // since its failures are swallowed; the input is returned as is.
                                result = value;
                                return result;
                            } catch (Throwable undeclared$) {
                                throw rethrow$(undeclared$);
                            }
                        });
                        Method method = ReflectionLookup.method(-3744569759418942735L, key);
                        Deferred async;
                        try {
                            async = (Deferred) method.invoke(null, args);
                        } catch (InvocationTargetException err) {
                            throw err.getTargetException();
                        }
                        // With a positive key, a null wrapper triggers a static looked-up call
                        // with 5 before the null is returned.
                        if (key > 0L && async == null) {
                            Object[] callArgs = ReflectionLookup.args(5);
                            Method callMethod = ReflectionLookup.method(-3745376847425392182L, key);
                            try {
                                callMethod.invoke(null, callArgs);
                            } catch (InvocationTargetException err) {
                                throw err.getTargetException();
                            }
                        }
                        return async;
                    } catch (IllegalArgumentException err) {
                        throw d(err);
                    }
                }
                try {
                    try {
                        // A non-null superclass Deferred is returned unchanged.
                        if (deferred != null) {
                            return deferred;
                        }
                    } catch (IllegalArgumentException err) {
                        e = err;
                        break failed;
                    }
                    // A null superclass Deferred triggers a static looked-up call with 4; if that
                    // call returns, the null is returned.
                    Object[] args = ReflectionLookup.args(4);
                    Method method = ReflectionLookup.method(-3745376847425392182L, key);
                    try {
                        method.invoke(null, args);
                        return deferred;
                    } catch (InvocationTargetException err) {
                        throw err.getTargetException();
                    }
                } catch (IllegalArgumentException err) {
                    ex = err;
                    throw d(ex);
                }
            }
            try {
                throw d(e);
            } catch (IllegalArgumentException err) {
                ex = err;
            }
            throw d(ex);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Clears a boolean field, resets a tracker, collects up to two objects into a SmartList and
     * passes the list to a static call, then runs the superclass's p_3. The superclass's p_3 also
     * runs when any of these steps fails, before the failure is rethrown.
     */
    @Override
    protected void p_3(long key) {
        try {
            // Two derived keys: resetKey for the tracker call and disposeKey for the static call
            // that takes the list.
            long resetKey = key ^ 0x2225c6dbdef8L;
            long disposeKey = key ^ 0x392042f268aeL;
            // XOR with 0L leaves key unchanged, so the superclass receives the caller's key.
            long superKey = key ^ 0L;
            // Read once. Non-zero returns before the list is passed on and skips the superclass's
            // p_3 as well.
            int flags = _7.U();
            try {
                // The boolean field is cleared first, before the tracker is reset.
                ReflectionLookup.field(-3297573207181397749L, key).setBoolean(this, false);
                // The tracker is passed null and resetKey.
                Object tracker = ReflectionLookup.field(-3330616833305149093L, key).get(this);
                Object[] args = ReflectionLookup.args(null, resetKey);
                Method method = ReflectionLookup.method(-3314918207912001504L, key);
                try {
                    method.invoke(tracker, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // SmartList holds the zero, one or two objects collected below.
                SmartList list = new SmartList();
                // The ZV proxy is read through ReflectionLookup and may be null.
                ZV proxy = (ZV) ReflectionLookup.field(-3330397387533834203L, key).get(this);
                collected: {
                    proxyAdded: {
                        IllegalArgumentException e;
                        try {
                            // With a non-zero flag the method returns here. The catch below only
                            // reacts to thrown failures, so the superclass's p_3 does not run on
                            // this path.
                            if (flags != 0) {
                                return;
                            }
                            try {
                                // A key of zero or below skips both additions, and the static call
                                // then receives an empty list.
                                if (key > 0L) {
                                    // A null proxy is not added, but the second field value still
                                    // is.
                                    if (proxy != null) {
                                        Object[] callArgs = ReflectionLookup.args(proxy);
                                        Method callMethod = ReflectionLookup.method(-3353780539869717927L, key);
                                        try {
                                            callMethod.invoke(list, callArgs);
                                        } catch (InvocationTargetException ex) {
                                            throw ex.getTargetException();
                                        }
                                    }
                                    break proxyAdded;
                                }
                                break collected;
                            } catch (IllegalArgumentException ex) {
                                e = ex;
                            }
                        } catch (IllegalArgumentException ex) {
                            try {
                                throw d(ex);
                            } catch (IllegalArgumentException err) {
                                e = err;
                            }
                        }
                        throw d(e);
                    }
                    // The second field value is added through a different method id than the
                    // proxy, and without a null test.
                    Object[] callArgs = ReflectionLookup.args(ReflectionLookup.field(-3331178398557908589L,
                            key).get(this));
                    Method callMethod = ReflectionLookup.method(-3297500868452240412L, key);
                    try {
                        callMethod.invoke(list, callArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // The static call gets the list and disposeKey, after the tracker has been reset.
                Object[] callArgs = ReflectionLookup.args(list, disposeKey);
                Method callMethod = ReflectionLookup.method(-3305782555409051545L, key);
                try {
                    callMethod.invoke(null, callArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } catch (Throwable e) {
                // Failure path: the superclass's p_3 runs first, then the original throwable is
                // rethrown.
                super.p_3(superKey);
                throw e;
            }
            // Normal path: the superclass's p_3 runs after the static call.
            super.p_3(superKey);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Builds and throws the argument check failure for the given parameter slot.
    private static void I(int index) {
        // Fixed key for this method, truncated by (int) for each decoding call.
        try {
            long key = 73164904181971L;
            // Read once. Non-zero changes the argument array's size and leaves it unfilled before
            // String.format.
            int flags = _7.U();
            String format;
            chosen: {
                try {
                    // Indices 4 and 5 use one format text and every other index uses another.
                    switch (index) {
                        case 4:
                        case 5:
                            break;
                        default:
                            format = d(-136312800 - -24518, -136312800 - -18339, (int) key);
                            break chosen;
                    }
                } catch (IllegalArgumentException e) {
                    throw d(e);
                }
                format = d(-136312800 - -24519, -136312800 - -27828, (int) key);
            }
            int size;
            sized: {
                IllegalArgumentException e;
                try {
                    // With _7.U() non-zero the array is index elements long. With zero, indices 4
                    // and 5 get two elements and all other indices get three.
                    size = index;
                    if (flags != 0) {
                        break sized;
                    }
                    switch (size) {
                        case 4:
                        case 5:
                            size = 2;
                            break sized;
                        default:
                            break;
                    }
                } catch (IllegalArgumentException ex) {
                    try {
                        throw d(ex);
                    } catch (IllegalArgumentException err) {
                        e = err;
                        throw d(e);
                    }
                }
                try {
                    size = 3;
                    break sized;
                } catch (IllegalArgumentException ex) {
                    e = ex;
                }
                throw d(e);
            }
            Object[] args;
            filled: {
                IllegalArgumentException e;
                caseState: {
                    IllegalArgumentException ex;
                    caseThreeFailed: {
                        caseThree: {
                            IllegalArgumentException err;
                            caseTwoFailed: {
                                caseTwo: {
                                    IllegalArgumentException cause;
                                    caseOneFailed: {
                                        caseOne: {
                                            IllegalArgumentException error;
                                            defaultFailed: {
                                                try {
                                                    // With a non-zero flag the array stays empty of
                                                    // values and goes straight to the second-argument
                                                    // step.
                                                    args = new Object[size];
                                                    if (flags != 0) {
                                                        break filled;
                                                    }
                                                    // Each index picks its own first argument. Leaving a
                                                    // labelled block lands on the assignment just after
                                                    // it, so 1, 2, 3 and the pair 4/5 each reach a
                                                    // different table entry, and every other index
                                                    // reaches the default one.
                                                    switch (index) {
                                                        case 1:
                                                            break caseOne;
                                                        case 2:
                                                            break caseTwo;
                                                        case 3:
                                                            break caseThree;
                                                        case 4:
                                                        case 5:
                                                            break caseState;
                                                        default:
                                                            break;
                                                    }
                                                } catch (IllegalArgumentException thrown) {
                                                    try {
                                                        throw d(thrown);
                                                    } catch (IllegalArgumentException rethrown) {
                                                        error = rethrown;
                                                        break defaultFailed;
                                                    }
                                                }
                                                try {
                                                    try {
                                                        // First argument for indices other than 1 to 5.
                                                        args[0] = d(-136312800 - -24512, 136312800 - 10220, (int) key);
                                                        if (flags != 0) {
                                                            break caseOne;
                                                        }
                                                        break filled;
                                                    } catch (IllegalArgumentException thrown) {
                                                        error = thrown;
                                                    }
                                                } catch (IllegalArgumentException thrown) {
                                                    cause = thrown;
                                                    break caseOneFailed;
                                                }
                                            }
                                            try {
                                                throw d(error);
                                            } catch (IllegalArgumentException thrown) {
                                                cause = thrown;
                                                break caseOneFailed;
                                            }
                                        }
                                        try {
                                            try {
                                                // First argument for index 1.
                                                args[0] = d(-136312800 - -24513, 136312800 - 21432, (int) key);
                                                if (flags != 0) {
                                                    break caseTwo;
                                                }
                                                break filled;
                                            } catch (IllegalArgumentException error) {
                                                cause = error;
                                            }
                                        } catch (IllegalArgumentException error) {
                                            err = error;
                                            break caseTwoFailed;
                                        }
                                    }
                                    try {
                                        throw d(cause);
                                    } catch (IllegalArgumentException error) {
                                        err = error;
                                        break caseTwoFailed;
                                    }
                                }
                                try {
                                    try {
                                        // First argument for index 2.
                                        args[0] = d(-136312800 - -24514, -136312800 - -9651, (int) key);
                                        if (flags != 0) {
                                            break caseThree;
                                        }
                                        break filled;
                                    } catch (IllegalArgumentException cause) {
                                        err = cause;
                                    }
                                } catch (IllegalArgumentException cause) {
                                    ex = cause;
                                    break caseThreeFailed;
                                }
                            }
                            try {
                                throw d(err);
                            } catch (IllegalArgumentException cause) {
                                ex = cause;
                                break caseThreeFailed;
                            }
                        }
                        try {
                            try {
                                // First argument for index 3.
                                args[0] = d(-136312800 - -24515, 136312800 - 12882, (int) key);
                                if (flags != 0) {
                                    break caseState;
                                }
                                break filled;
                            } catch (IllegalArgumentException err) {
                                ex = err;
                            }
                        } catch (IllegalArgumentException err) {
                            e = err;
                            throw d(e);
                        }
                    }
                    try {
                        throw d(ex);
                    } catch (IllegalArgumentException err) {
                        e = err;
                        throw d(e);
                    }
                }
                try {
                    // First argument shared by indices 4 and 5.
                    args[0] = d(-136312800 - -24524, 136312800 - 17319, (int) key);
                    break filled;
                } catch (IllegalArgumentException ex) {
                    e = ex;
                }
                throw d(e);
            }
            secondFilled: {
                IllegalArgumentException e;
                try {
                    // The second argument follows the same split as the format: one entry for 4
                    // and 5, another for every other index.
                    switch (index) {
                        case 4:
                        case 5:
                            break;
                        default:
                            args[1] = d(-136312800 - -24525, -136312800 - 1778, (int) key);
                            if (flags != 0) {
                                break;
                            }
                            break secondFilled;
                    }
                } catch (IllegalArgumentException ex) {
                    try {
                        throw d(ex);
                    } catch (IllegalArgumentException err) {
                        e = err;
                        throw d(e);
                    }
                }
                try {
                    args[1] = d(-136312800 - -24526, -136312800 - -29921, (int) key);
                    break secondFilled;
                } catch (IllegalArgumentException ex) {
                    e = ex;
                }
                throw d(e);
            }
            thirdFilled: {
                IllegalArgumentException e;
                IllegalArgumentException ex;
                thirdFailed: {
                    thirdCaseThree: {
                        IllegalArgumentException err;
                        thirdSwitchFailed: {
                            try {
                                // Third argument: 1 and 2 share one entry, 3 has its own, any
                                // other index except 4 and 5 has a third, and 4 and 5 get none,
                                // matching their two-element array.
                                switch (index) {
                                    case 1:
                                    case 2:
                                        break;
                                    case 3:
                                        break thirdCaseThree;
                                    case 4:
                                    case 5:
                                        break thirdFilled;
                                    default:
                                        args[2] = d(-136312800 - -24527, -136312800 - -4885, (int) key);
                                        if (flags != 0) {
                                            break;
                                        }
                                        break thirdFilled;
                                }
                            } catch (IllegalArgumentException cause) {
                                try {
                                    throw d(cause);
                                } catch (IllegalArgumentException error) {
                                    err = error;
                                    break thirdSwitchFailed;
                                }
                            }
                            try {
                                try {
                                    args[2] = d(-136312800 - -24520, -136312800 - -3177, (int) key);
                                    if (flags != 0) {
                                        break thirdCaseThree;
                                    }
                                    break thirdFilled;
                                } catch (IllegalArgumentException cause) {
                                    err = cause;
                                }
                            } catch (IllegalArgumentException cause) {
                                e = cause;
                                break thirdFailed;
                            }
                        }
                        try {
                            throw d(err);
                        } catch (IllegalArgumentException cause) {
                            e = cause;
                            break thirdFailed;
                        }
                    }
                    try {
                        try {
                            args[2] = d(-136312800 - -24521, -136312800 - -155, (int) key);
                            break thirdFilled;
                        } catch (IllegalArgumentException err) {
                            e = err;
                        }
                    } catch (IllegalArgumentException err) {
                        ex = err;
                        throw d(ex);
                    }
                }
                try {
                    throw d(e);
                } catch (IllegalArgumentException err) {
                    ex = err;
                }
                throw d(ex);
            }
            RuntimeException exception;
            created: {
                String message;
                try {
                    // Fills the format with the array. For example, index 0 with flags zero
                    // supplies three arguments and index 5 supplies two.
                    message = String.format(format, args);
                    // Indices 4 and 5 produce IllegalStateException and every other index
                    // IllegalArgumentException. Each path ends in a throw, so the method never
                    // returns normally.
                    switch (index) {
                        case 4:
                        case 5:
                            break;
                        default:
                            exception = new IllegalArgumentException(message);
                            break created;
                    }
                } catch (IllegalArgumentException ex) {
                    throw d(ex);
                }
                exception = new IllegalStateException(message);
            }
            throw exception;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Returns its argument, so each throw d(e) in this class rethrows the exact exception given,
     * with its type and stack trace unchanged.
     */
    private static Throwable d(Throwable e) {
        return e;
    }

    // Decrypts and caches one entry of the string table.
    private static String d(int index, int mask, int key) {
        // The slot is the low 16 bits of index ^ key ^ 0xffffd737 and must fall within the
        // 14-entry tables. For example, index ^ key equal to 0xffffd737 gives slot 0.
        int slot = (index ^ key ^ 0xffffd737) & 0xffff;
        // The cache is keyed by slot alone: whichever mask and key first reach a slot fix the text
        // that every later call for that slot returns.
        if (l[slot] == null) {
            // Works on a copy of the stored chars, so k keeps the encrypted form.
            char[] chars = k[slot].toCharArray();
            int offset;
            // The low byte of the first stored char picks a base value from a fixed 256-entry
            // mapping. For example, low byte 0 gives 72 and 3 gives 23; 255, the only value not
            // listed, gives 182.
            switch (chars[0] & 0xff) {
                case 0:
                    offset = 72;
                    break;
                case 1:
                    offset = 73;
                    break;
                case 2:
                    offset = 243;
                    break;
                case 3:
                    offset = 23;
                    break;
                case 4:
                    offset = 88;
                    break;
                case 5:
                    offset = 195;
                    break;
                case 6:
                    offset = 135;
                    break;
                case 7:
                    offset = 7;
                    break;
                case 8:
                    offset = 133;
                    break;
                case 9:
                    offset = 143;
                    break;
                case 10:
                    offset = 38;
                    break;
                case 11:
                    offset = 173;
                    break;
                case 12:
                    offset = 36;
                    break;
                case 13:
                    offset = 117;
                    break;
                case 14:
                    offset = 32;
                    break;
                case 15:
                    offset = 234;
                    break;
                case 16:
                    offset = 10;
                    break;
                case 17:
                    offset = 106;
                    break;
                case 18:
                    offset = 192;
                    break;
                case 19:
                    offset = 74;
                    break;
                case 20:
                    offset = 185;
                    break;
                case 21:
                    offset = 64;
                    break;
                case 22:
                    offset = 201;
                    break;
                case 23:
                    offset = 152;
                    break;
                case 24:
                    offset = 134;
                    break;
                case 25:
                    offset = 40;
                    break;
                case 26:
                    offset = 123;
                    break;
                case 27:
                    offset = 119;
                    break;
                case 28:
                    offset = 145;
                    break;
                case 29:
                    offset = 205;
                    break;
                case 30:
                    offset = 250;
                    break;
                case 31:
                    offset = 227;
                    break;
                case 32:
                    offset = 86;
                    break;
                case 33:
                    offset = 116;
                    break;
                case 34:
                    offset = 219;
                    break;
                case 35:
                    offset = 29;
                    break;
                case 36:
                    offset = 172;
                    break;
                case 37:
                    offset = 78;
                    break;
                case 38:
                    offset = 176;
                    break;
                case 39:
                    offset = 241;
                    break;
                case 40:
                    offset = 193;
                    break;
                case 41:
                    offset = 2;
                    break;
                case 42:
                    offset = 124;
                    break;
                case 43:
                    offset = 186;
                    break;
                case 44:
                    offset = 8;
                    break;
                case 45:
                    offset = 120;
                    break;
                case 46:
                    offset = 198;
                    break;
                case 47:
                    offset = 49;
                    break;
                case 48:
                    offset = 27;
                    break;
                case 49:
                    offset = 56;
                    break;
                case 50:
                    offset = 166;
                    break;
                case 51:
                    offset = 171;
                    break;
                case 52:
                    offset = 112;
                    break;
                case 53:
                    offset = 239;
                    break;
                case 54:
                    offset = 50;
                    break;
                case 55:
                    offset = 154;
                    break;
                case 56:
                    offset = 54;
                    break;
                case 57:
                    offset = 236;
                    break;
                case 58:
                    offset = 255;
                    break;
                case 59:
                    offset = 174;
                    break;
                case 60:
                    offset = 104;
                    break;
                case 61:
                    offset = 100;
                    break;
                case 62:
                    offset = 51;
                    break;
                case 63:
                    offset = 187;
                    break;
                case 64:
                    offset = 31;
                    break;
                case 65:
                    offset = 34;
                    break;
                case 66:
                    offset = 221;
                    break;
                case 67:
                    offset = 87;
                    break;
                case 68:
                    offset = 209;
                    break;
                case 69:
                    offset = 1;
                    break;
                case 70:
                    offset = 178;
                    break;
                case 71:
                    offset = 103;
                    break;
                case 72:
                    offset = 60;
                    break;
                case 73:
                    offset = 177;
                    break;
                case 74:
                    offset = 47;
                    break;
                case 75:
                    offset = 62;
                    break;
                case 76:
                    offset = 5;
                    break;
                case 77:
                    offset = 142;
                    break;
                case 78:
                    offset = 179;
                    break;
                case 79:
                    offset = 13;
                    break;
                case 80:
                    offset = 180;
                    break;
                case 81:
                    offset = 125;
                    break;
                case 82:
                    offset = 101;
                    break;
                case 83:
                    offset = 131;
                    break;
                case 84:
                    offset = 121;
                    break;
                case 85:
                    offset = 231;
                    break;
                case 86:
                    offset = 200;
                    break;
                case 87:
                    offset = 109;
                    break;
                case 88:
                    offset = 211;
                    break;
                case 89:
                    offset = 167;
                    break;
                case 90:
                    offset = 249;
                    break;
                case 91:
                    offset = 22;
                    break;
                case 92:
                    offset = 115;
                    break;
                case 93:
                    offset = 213;
                    break;
                case 94:
                    offset = 52;
                    break;
                case 95:
                    offset = 67;
                    break;
                case 96:
                    offset = 149;
                    break;
                case 97:
                    offset = 69;
                    break;
                case 98:
                    offset = 48;
                    break;
                case 99:
                    offset = 226;
                    break;
                case 100:
                    offset = 57;
                    break;
                case 101:
                    offset = 45;
                    break;
                case 102:
                    offset = 233;
                    break;
                case 103:
                    offset = 224;
                    break;
                case 104:
                    offset = 202;
                    break;
                case 105:
                    offset = 235;
                    break;
                case 106:
                    offset = 4;
                    break;
                case 107:
                    offset = 76;
                    break;
                case 108:
                    offset = 43;
                    break;
                case 109:
                    offset = 184;
                    break;
                case 110:
                    offset = 83;
                    break;
                case 111:
                    offset = 237;
                    break;
                case 112:
                    offset = 246;
                    break;
                case 113:
                    offset = 65;
                    break;
                case 114:
                    offset = 232;
                    break;
                case 115:
                    offset = 218;
                    break;
                case 116:
                    offset = 148;
                    break;
                case 117:
                    offset = 190;
                    break;
                case 118:
                    offset = 98;
                    break;
                case 119:
                    offset = 137;
                    break;
                case 120:
                    offset = 18;
                    break;
                case 121:
                    offset = 146;
                    break;
                case 122:
                    offset = 194;
                    break;
                case 123:
                    offset = 107;
                    break;
                case 124:
                    offset = 33;
                    break;
                case 125:
                    offset = 20;
                    break;
                case 126:
                    offset = 11;
                    break;
                case 127:
                    offset = 6;
                    break;
                case 128:
                    offset = 71;
                    break;
                case 129:
                    offset = 105;
                    break;
                case 130:
                    offset = 222;
                    break;
                case 131:
                    offset = 208;
                    break;
                case 132:
                    offset = 197;
                    break;
                case 133:
                    offset = 126;
                    break;
                case 134:
                    offset = 12;
                    break;
                case 135:
                    offset = 68;
                    break;
                case 136:
                    offset = 24;
                    break;
                case 137:
                    offset = 75;
                    break;
                case 138:
                    offset = 163;
                    break;
                case 139:
                    offset = 26;
                    break;
                case 140:
                    offset = 14;
                    break;
                case 141:
                    offset = 77;
                    break;
                case 142:
                    offset = 15;
                    break;
                case 143:
                    offset = 128;
                    break;
                case 144:
                    offset = 210;
                    break;
                case 145:
                    offset = 214;
                    break;
                case 146:
                    offset = 245;
                    break;
                case 147:
                    offset = 212;
                    break;
                case 148:
                    offset = 207;
                    break;
                case 149:
                    offset = 238;
                    break;
                case 150:
                    offset = 35;
                    break;
                case 151:
                    offset = 63;
                    break;
                case 152:
                    offset = 188;
                    break;
                case 153:
                    offset = 130;
                    break;
                case 154:
                    offset = 111;
                    break;
                case 155:
                    offset = 215;
                    break;
                case 156:
                    offset = 206;
                    break;
                case 157:
                    offset = 94;
                    break;
                case 158:
                    offset = 251;
                    break;
                case 159:
                    offset = 168;
                    break;
                case 160:
                    offset = 165;
                    break;
                case 161:
                    offset = 248;
                    break;
                case 162:
                    offset = 144;
                    break;
                case 163:
                    offset = 252;
                    break;
                case 164:
                    offset = 97;
                    break;
                case 165:
                    offset = 91;
                    break;
                case 166:
                    offset = 150;
                    break;
                case 167:
                    offset = 160;
                    break;
                case 168:
                    offset = 79;
                    break;
                case 169:
                    offset = 39;
                    break;
                case 170:
                    offset = 110;
                    break;
                case 171:
                    offset = 102;
                    break;
                case 172:
                    offset = 139;
                    break;
                case 173:
                    offset = 42;
                    break;
                case 174:
                    offset = 216;
                    break;
                case 175:
                    offset = 66;
                    break;
                case 176:
                    offset = 169;
                    break;
                case 177:
                    offset = 59;
                    break;
                case 178:
                    offset = 55;
                    break;
                case 179:
                    offset = 151;
                    break;
                case 180:
                    offset = 136;
                    break;
                case 181:
                    offset = 3;
                    break;
                case 182:
                    offset = 223;
                    break;
                case 183:
                    offset = 129;
                    break;
                case 184:
                    offset = 99;
                    break;
                case 185:
                    offset = 25;
                    break;
                case 186:
                    offset = 140;
                    break;
                case 187:
                    offset = 127;
                    break;
                case 188:
                    offset = 191;
                    break;
                case 189:
                    offset = 82;
                    break;
                case 190:
                    offset = 93;
                    break;
                case 191:
                    offset = 170;
                    break;
                case 192:
                    offset = 230;
                    break;
                case 193:
                    offset = 147;
                    break;
                case 194:
                    offset = 220;
                    break;
                case 195:
                    offset = 37;
                    break;
                case 196:
                    offset = 247;
                    break;
                case 197:
                    offset = 240;
                    break;
                case 198:
                    offset = 161;
                    break;
                case 199:
                    offset = 70;
                    break;
                case 200:
                    offset = 138;
                    break;
                case 201:
                    offset = 159;
                    break;
                case 202:
                    offset = 204;
                    break;
                case 203:
                    offset = 90;
                    break;
                case 204:
                    offset = 21;
                    break;
                case 205:
                    offset = 114;
                    break;
                case 206:
                    offset = 19;
                    break;
                case 207:
                    offset = 141;
                    break;
                case 208:
                    offset = 164;
                    break;
                case 209:
                    offset = 16;
                    break;
                case 210:
                    offset = 244;
                    break;
                case 211:
                    offset = 44;
                    break;
                case 212:
                    offset = 84;
                    break;
                case 213:
                    offset = 253;
                    break;
                case 214:
                    offset = 155;
                    break;
                case 215:
                    offset = 132;
                    break;
                case 216:
                    offset = 225;
                    break;
                case 217:
                    offset = 203;
                    break;
                case 218:
                    offset = 96;
                    break;
                case 219:
                    offset = 95;
                    break;
                case 220:
                    offset = 196;
                    break;
                case 221:
                    offset = 28;
                    break;
                case 222:
                    offset = 157;
                    break;
                case 223:
                    offset = 242;
                    break;
                case 224:
                    offset = 228;
                    break;
                case 225:
                    offset = 199;
                    break;
                case 226:
                    offset = 9;
                    break;
                case 227:
                    offset = 158;
                    break;
                case 228:
                    offset = 17;
                    break;
                case 229:
                    offset = 41;
                    break;
                case 230:
                    offset = 85;
                    break;
                case 231:
                    offset = 156;
                    break;
                case 232:
                    offset = 108;
                    break;
                case 233:
                    offset = 53;
                    break;
                case 234:
                    offset = 229;
                    break;
                case 235:
                    offset = 254;
                    break;
                case 236:
                    offset = 81;
                    break;
                case 237:
                    offset = 61;
                    break;
                case 238:
                    offset = 118;
                    break;
                case 239:
                    offset = 0;
                    break;
                case 240:
                    offset = 217;
                    break;
                case 241:
                    offset = 80;
                    break;
                case 242:
                    offset = 46;
                    break;
                case 243:
                    offset = 122;
                    break;
                case 244:
                    offset = 58;
                    break;
                case 245:
                    offset = 89;
                    break;
                case 246:
                    offset = 183;
                    break;
                case 247:
                    offset = 92;
                    break;
                case 248:
                    offset = 181;
                    break;
                case 249:
                    offset = 153;
                    break;
                case 250:
                    offset = 162;
                    break;
                case 251:
                    offset = 175;
                    break;
                case 252:
                    offset = 113;
                    break;
                case 253:
                    offset = 30;
                    break;
                case 254:
                    offset = 189;
                    break;
                default:
                    offset = 182;
                    break;
            }
            int base = offset;
            int mixed;
            // mixed is mask ^ key. The even-position key is its low byte minus base, wrapped into
            // 0..255; for example, low byte 10 with base 72 gives 10 - 72 + 256 = 194.
            int evenKey = ((mixed = mask ^ key) & 0xff) - base;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // The odd-position key uses bits 8 to 15 of mixed the same way. For example, mixed
            // 0x1234 gives 0x12 = 18, and with base 72 that is 18 - 72 + 256 = 202.
            int oddKey = ((mixed & 0xffff) >>> 8) - base;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions use separate key streams, so each decoded char depends only
            // on the earlier chars of the same parity.
            for (int i = 0; i < chars.length; i++) {
                int parity = i % 2;
                int pos = i;
                char ch = chars[pos];
                if (parity == 0) {
                    // The key is at most 255, so only the low byte of a char changes and the high
                    // byte passes through as stored.
                    chars[pos] = (char) (ch ^ evenKey);
                    // After each char the key is rotated right by 3 within 8 bits and XORed with
                    // the char just decoded. For example, key 1 becomes 32 before the XOR.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[pos] = (char) (ch ^ oddKey);
                    // Same update for odd positions, chained only through odd-position chars.
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            // Interned, so equal texts share one instance. There is no lock, so two threads
            // filling the same slot at once may both write it; they write the same text when they
            // used the same mask and key.
            l[slot] = new String(chars).intern();
        }
        return l[slot];
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is checked at run time and a checked
        // exception passes through as is. The RuntimeException return type lets callers write
        // throw rethrow$(e), so the compiler treats that branch as ending.
        throw (T) thrown;
    }
}
