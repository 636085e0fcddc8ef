package com.intellij.ide.binding;

import com.intellij.ide.BrowserUtil;
import com.intellij.ide.dialog.RemoteServiceBridge;
import com.intellij.ide.dialog.CardContext;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.platform.experiment.ab.temporary.ShowTrialSurveyOption;
import com.intellij.util.containers.ContainerUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

import com.intellij.ide.licensing.ActionContext;
import com.intellij.ide.licensing.CallArgs;
import com.intellij.ide.licensing.ErrorReporter;
import com.intellij.ide.dialog.SessionState;
import com.intellij.ide.dialog.DialogController;
import com.intellij.ide.accessibility.ConfigModel;
import com.intellij.ide.accessibility.CardType;
import com.intellij.ide.statistics.ActionResult;
import com.intellij.account.callback.CallbackResult;
import com.jetbrains.codeWithMe.model.ReflectionLookup;

public class TrialSurveyPresenter extends BaseController implements SurveyStep {
    private static final Logger LOG;
    private final List<Stage> surveyStages;
    private final RemoteServiceBridge serviceBridge;
    private final Executor executor;
    private static final String[] ENCRYPTED;
    private static final String[] DECODED;

    // Start offsets of the per-string key stream, indexed by the first encrypted char.
    private static final int[] SHIFTS = {
            1, 157, 55, 89, 13, 48, 54, 248, 249, 91,
            194, 125, 58, 30, 96, 32, 64, 159, 253, 131,
            186, 216, 242, 130, 221, 61, 229, 80, 181, 97,
            95, 44, 73, 180, 129, 153, 75, 74, 42, 118,
            191, 4, 171, 35, 244, 109, 175, 160, 43, 187,
            128, 149, 94, 8, 158, 60, 87, 162, 243, 82,
            207, 23, 220, 52, 169, 29, 133, 121, 98, 21,
            134, 70, 14, 78, 34, 69, 18, 63, 46, 222,
            237, 17, 178, 11, 231, 105, 227, 108, 139, 138,
            215, 25, 40, 174, 104, 201, 224, 233, 251, 143,
            31, 247, 155, 167, 10, 245, 176, 90, 135, 202,
            116, 16, 217, 0, 117, 50, 22, 163, 165, 236,
            92, 7, 170, 67, 152, 12, 112, 184, 19, 189,
            206, 166, 232, 147, 86, 103, 211, 24, 226, 148,
            41, 9, 238, 99, 62, 110, 151, 185, 100, 203,
            84, 239, 5, 196, 124, 146, 27, 223, 72, 85,
            76, 38, 214, 66, 119, 15, 188, 137, 235, 71,
            252, 182, 145, 126, 77, 3, 212, 107, 106, 190,
            39, 161, 230, 53, 37, 150, 198, 83, 20, 122,
            254, 199, 192, 193, 200, 136, 123, 127, 177, 120,
            246, 28, 113, 173, 205, 240, 156, 141, 179, 210,
            81, 164, 33, 154, 59, 140, 79, 250, 183, 114,
            101, 144, 88, 234, 6, 209, 51, 115, 68, 241,
            132, 2, 228, 65, 218, 93, 47, 172, 36, 219,
            195, 26, 57, 225, 102, 213, 197, 204, 255, 111,
            208, 142, 49, 56, 168, 45
    };

    // Splits the two length-prefixed blobs into the encrypted string table.
    static {
        int[] mask = {42, 85, 112, 99, 71, 71, 114};
        String[] decoded = new String[22];
        int count = 0;
        String blob = "";
        int blobLength = blob.length();
        char segmentLength = '\u001b';
        int position = -1;
        int seed = 68;
        boolean lastBlob = false;
        while (true) {
            position++;
            char[] chars = blob.substring(position, position + segmentLength).toCharArray();
            int index = 0;
            do {
                chars[index] = (char) (chars[index] ^ (seed ^ mask[index % 7]));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            position += segmentLength;
            if (position < blobLength) {
                segmentLength = blob.charAt(position);
                continue;
            }
            if (lastBlob) {
                break;
            }
            blob = "";
            blobLength = blob.length();
            segmentLength = '\u0006';
            position = -1;
            seed = 72;
            lastBlob = true;
        }
        ENCRYPTED = decoded;
        DECODED = new String[22];
        LOG = Logger.getInstance(TrialSurveyPresenter.class);
    }

    public TrialSurveyPresenter(@NotNull ActionContext actionContext, @NotNull CallArgs callArgs,
            @NotNull SessionState sessionState, @NotNull ConfigModel configModel, @NotNull EditorHandle editor,
            @NotNull List stages, @NotNull long key, @NotNull Executor executor) throws IllegalAccessException {
        super(actionContext, callArgs, sessionState, configModel,
                (CardContext) ReflectionLookup.resolveField(-7385246294624586542L, key).get(null),
                key ^ 0x3e1c2b166c5cL);
        long validationKey = key ^ 0x43568e0b3f33L;
        long listenerKey = key ^ 0x23eb2c8b4ba5L;
        long stageListenerKey = key ^ 0x23eb2c8b4ba5L;
        long bridgeKey = key ^ 0x3d7b93cfd9bbL;
        long subscribeKey = key ^ 0x2c069d018ea5L;
        int guard = Guard.enter();
        try {
            this.executor = executor;
            invokeCallback(null, ReflectionLookup.args(stages, validationKey), -7381383769635672415L, key);
            this.surveyStages = new ArrayList<>();
            invokeCallback(this, ReflectionLookup.args(ReflectionLookup.resolveField(-7385084938376077520L, key).get(null),
                    listenerKey, (Consumer<StageEvent>) event -> {
                try {
                    long localKey = 9001324044276L;
                    invokeCallback(editor, ReflectionLookup.args(ReflectionLookup.resolveField(-2489169803156923450L,
                            localKey).get(null), event, localKey ^ 0x1432102043efL), -2477614439931065686L, localKey);
                } catch (Throwable thrown) {
                    throw sneaky(thrown);
                }
            }), -7312078207276014179L, key);
            invokeCallback(editor, ReflectionLookup.args(ReflectionLookup.resolveField(-7385084938376077520L, key).get(null),
                    stageListenerKey, (Consumer<StageEvent>) event -> {
                try {
                    long localKey = 139594082776729L;
                    invokeCallback(this, ReflectionLookup.args(ReflectionLookup.resolveField(8365937249711059627L,
                            localKey).get(null), event, localKey ^ 0x62e81f2fea82L), 8646492171180026024L, localKey);
                } catch (Throwable thrown) {
                    throw sneaky(thrown);
                }
            }), -7391988671185930375L, key);
            invokeCallback(ReflectionLookup.resolveField(-7381177552836494122L, key).get(this),
                    ReflectionLookup.args(editor), -7319254611480555199L, key);
            invokeCallback(ReflectionLookup.resolveField(-7381177552836494122L, key).get(this),
                    ReflectionLookup.args(stages), -7411554420222985988L, key);
            this.serviceBridge = new RemoteServiceBridge(configModel, sessionState, callArgs, bridgeKey);
            invokeCallback(this, ReflectionLookup.args(callArgs, subscribeKey), -7381216165376950207L, key);
            Iterator iterator = (Iterator) invokeCallback(stages, ReflectionLookup.noArgs(), -7322724458806912759L, key);
            while ((Boolean) invokeCallback(iterator, ReflectionLookup.noArgs(), -7323194215522398879L, key)) {
                Stage stage = (Stage) invokeCallback(iterator, ReflectionLookup.noArgs(), -7323246180309522663L, key);
                invokeCallback(stage, ReflectionLookup.args(ReflectionLookup.resolveField(-7389621574412327885L, key)
                        .get(null), stageListenerKey, (Consumer<StageInfo>) info -> {
                    try {
                        long localKey = 130663354615852L;
                        invokeCallback(this, ReflectionLookup.args(ReflectionLookup.resolveField(5358418846842353437L,
                                localKey).get(null), info, localKey ^ 0x6acbb64ed437L), 5281467760965096989L, localKey);
                    } catch (Throwable thrown) {
                        throw sneaky(thrown);
                    }
                }), -7391988671185930375L, key);
                invokeCallback(stage, ReflectionLookup.args(ReflectionLookup.resolveField(-7385084938376077520L, key)
                        .get(null), stageListenerKey, (Consumer<StageEvent>) event -> {
                    try {
                        long localKey = 44051873453747L;
                        invokeCallback(this, ReflectionLookup.args(ReflectionLookup.resolveField(-3156018935018564991L,
                                localKey).get(null), event, localKey ^ 0x340d78dc4aa8L), -2894455336535455614L, localKey);
                    } catch (Throwable thrown) {
                        throw sneaky(thrown);
                    }
                }), -7391988671185930375L, key);
                invokeCallback(stage, ReflectionLookup.args(ReflectionLookup.resolveField(-7393714978543887566L, key)
                        .get(null), stageListenerKey, (Consumer<ActionResult>) result -> {
                    try {
                        long localKey = 120298876181096L;
                        invokeCallback(this, ReflectionLookup.args(ReflectionLookup.resolveField(1733326208527669848L,
                                localKey).get(null), result, localKey ^ 0x71749b508673L), 1949936923910784089L, localKey);
                    } catch (Throwable thrown) {
                        throw sneaky(thrown);
                    }
                }), -7391988671185930375L, key);
                if (guard != 0) {
                    if (key >= 0L) {
                        return;
                    }
                    break;
                }
            }
            invokeCallback(this, ReflectionLookup.args(ReflectionLookup.resolveField(-7393583794650503121L, key).get(null),
                    listenerKey, (Consumer<DialogController>) controller -> {
                try {
                    long localKey = 66721746512930L;
                    long supplierKey = localKey ^ 0x24b96f5cf765L;
                    long notifyKey = localKey ^ 0x20b305677039L;
                    invokeCallback(controller, ReflectionLookup.args(supplierKey,
                            ReflectionLookup.resolveField(-1250494098148703472L, localKey).get(null),
                            (Supplier<CardContext>) () -> {
                        try {
                            return (CardContext) ReflectionLookup.resolveField(2090925274511781972L, 125231926747012L)
                                    .get(null);
                        } catch (Throwable thrown) {
                            throw sneaky(thrown);
                        }
                    }), -1277506639673268655L, localKey);
                    invokeCallback(editor, ReflectionLookup.args(ReflectionLookup.resolveField(-1277655498296860913L,
                            localKey).get(null), controller, notifyKey), -1275774018246346372L, localKey);
                    stages.forEach((Consumer<Stage>) each -> {
                        try {
                            long stageKey = 95328499598647L;
                            invokeCallback(each, ReflectionLookup.args(ReflectionLookup.resolveField(527397289196795418L,
                                    stageKey).get(null), controller, stageKey ^ 0x4aaebdc3992cL), 531108472832659561L,
                                    stageKey);
                        } catch (Throwable thrown) {
                            throw sneaky(thrown);
                        }
                    });
                } catch (Throwable thrown) {
                    throw sneaky(thrown);
                }
            }), -7312078207276014179L, key);
        } catch (Throwable thrown) {
            throw sneaky(thrown);
        }
    }

    private static void checkAnyMatch(List stages, long key) {
        try {
            int guard = Guard.state();
            boolean result = (Boolean) invokeCallback(stages, ReflectionLookup.noArgs(), -6526825619012139365L, key);
            if (guard != 0) {
                if (result) {
                    throw new IllegalArgumentException(decode(-1954384770 + -(char) -7569, -1954384770 + -(char) -17075,
                            (int) key));
                }
                result = ContainerUtil.exists(stages, stage -> stage instanceof ProxyContext);
            }
            if (!result) {
                throw new IllegalStateException(decode(-1954384770 + -(char) -7568, 1954384770 + (char) -3532, (int) key));
            }
        } catch (Throwable thrown) {
            throw sneaky(thrown);
        }
    }

    private void subscribeTo(CallArgs callArgs, long key) {
        try {
            long actionKey = key ^ 0x4b5e98c9e4aeL;
            long stageKey = key ^ 0x6114401389bcL;
            invokeCallback(this, ReflectionLookup.args(ReflectionLookup.resolveField(1666869066573595395L, key).get(null),
                    actionKey, ReflectionLookup.resolveField(1667556291218325498L, key).get(null),
                    (Function<Stage, Runnable>) stage -> {
                if (stage instanceof EditorHandle) {
                    return null;
                }
                return () -> {
                    try {
                        long localKey = 570330767212L;
                        invokeCallback(this, ReflectionLookup.args(ReflectionLookup.resolveField(-2454703612973091535L,
                                localKey).get(null),
                                (Stage) ContainerUtil.find((List) ReflectionLookup.resolveField(-2450350084118693704L,
                                localKey).get(this), candidate -> candidate instanceof EditorHandle),
                                localKey ^ 0x1c9912c44377L), -2446584205777698467L, localKey);
                    } catch (Throwable thrown) {
                        throw sneaky(thrown);
                    }
                };
            }), 1671921715125646776L, key);
            invokeCallback(this, ReflectionLookup.args(ReflectionLookup.resolveField(1719723776520413513L, key).get(null),
                    callArgs, stageKey), 1495337110039546774L, key);
            invokeCallback(this, ReflectionLookup.args(ReflectionLookup.resolveField(1667556291218325498L, key).get(null),
                    (Stage) ContainerUtil.find((List) ReflectionLookup.resolveField(1672495835681026675L, key).get(this),
                    candidate -> candidate instanceof EditorHandle), stageKey), 1495337110039546774L, key);
        } catch (Throwable thrown) {
            throw sneaky(thrown);
        }
    }

    static List buildSteps(@NotNull long key, @NotNull SurveyStep owner, List stages) {
        try {
            long titleKey = key ^ 0x5c1eb16fd033L;
            long stepKey = key ^ 0x31526d8fc7eL;
            int guard = Guard.state();
            ArrayList steps = new ArrayList<>();
            Iterator iterator = (Iterator) invokeCallback(stages, ReflectionLookup.noArgs(), 5332869573057710443L, key);
            while (true) {
                boolean hasNext = (Boolean) invokeCallback(iterator, ReflectionLookup.noArgs(), 5349315182049910019L, key);
                Object current = null;
                boolean finished;
                if (hasNext) {
                    current = invokeCallback(iterator, ReflectionLookup.noArgs(), 5349368297895622523L, key);
                    finished = false;
                } else {
                    finished = true;
                }
                while (true) {
                    if (finished) {
                        current = steps;
                        if (key > 0L) {
                            return steps;
                        }
                        finished = false;
                        continue;
                    }
                    Stage stage = (Stage) current;
                    boolean matches = stage instanceof ComponentHandle;
                    if (key >= 0L) {
                        if (guard != 0) {
                            if (matches) {
                                Object title = invokeCallback(null, ReflectionLookup.args(decode(-961660590 + -(char) -17418,
                                        -961660590 + -(char) -1038, (int) key), titleKey, new Object[0]),
                                        5333263835710330676L, key);
                                invokeCallback(null, ReflectionLookup.args(owner), 5323677110495014295L, key);
                                Object step = invokeCallback(null, ReflectionLookup.args(title,
                                        (Supplier<CompletionStage>) () -> owner.finish(), stepKey), 5328682741730160121L, key);
                                invokeCallback(steps, ReflectionLookup.args(step), 5336366214474629411L, key);
                            }
                            matches = stage instanceof TrialHandle;
                        }
                        if (guard != 0) {
                            if (matches) {
                                Object title = invokeCallback(null, ReflectionLookup.args(decode(-961660590 + -(char) -17419,
                                        -961660590 + -(char) -1188, (int) key), titleKey, new Object[0]),
                                        5333263835710330676L, key);
                                Object description = invokeCallback(null, ReflectionLookup.args(decode(-961660590
                                        + -(char) -17416, 961660590 + (char) -2108, (int) key), titleKey, new Object[0]),
                                        5333263835710330676L, key);
                                invokeCallback(null, ReflectionLookup.args(owner), 5323677110495014295L, key);
                                Object step = invokeCallback(null, ReflectionLookup.args(title, description,
                                        (Supplier<CompletionStage>) () -> owner.runTrialSurvey()), 5328777812375955550L, key);
                                invokeCallback(steps, ReflectionLookup.args(step), 5336366214474629411L, key);
                            }
                            matches = stage instanceof ProxyContext;
                        }
                    }
                    if (guard != 0 && matches) {
                        Object title = invokeCallback(null, ReflectionLookup.args(decode(-961660590 + -(char) -17417,
                                961791660 - (char) -5197, (int) key), titleKey, new Object[0]), 5333263835710330676L, key);
                        invokeCallback(null, ReflectionLookup.args(owner), 5323677110495014295L, key);
                        Object step = invokeCallback(null, ReflectionLookup.args(title,
                                (Supplier<CompletionStage>) () -> owner.proceed(), stepKey), 5328682741730160121L, key);
                        ((Boolean) invokeCallback(steps, ReflectionLookup.args(step), 5336366214474629411L, key))
                                .booleanValue();
                    }
                    if (guard == 0) {
                        finished = true;
                        continue;
                    }
                    break;
                }
            }
        } catch (Throwable thrown) {
            throw sneaky(thrown);
        }
    }

    @Override
    public CompletionStage<Void> proceed() {
        try {
            long key = 23028934781965L;
            long notifyKey = key ^ 0x8ec0fe2b016L;
            long infoKey = key ^ 0x61ce81964b9eL;
            long cardKey = key ^ 0x4949e4199499L;
            long applyKey = key ^ 0x3ae18aae368eL;
            int guard = Guard.enter();
            ProxyContext proxy = (ProxyContext) ContainerUtil.find((List) ReflectionLookup.resolveField(3359562046288382937L,
                    key).get(this), stage -> stage instanceof ProxyContext);
            invokeCallback(this, ReflectionLookup.args(ReflectionLookup.resolveField(3354671982031930960L, key).get(null),
                    proxy, notifyKey), 3272684082922582588L, key);
            boolean apply = guard != 0;
            if (!apply) {
                StageInfo info = (StageInfo) invokeCallback(proxy, ReflectionLookup.args(
                        ReflectionLookup.resolveField(3347250949783638822L, key).get(null), infoKey),
                        3344075847489662490L, key);
                Object cardType = invokeCallback(info, ReflectionLookup.args(cardKey), 3350110235864772884L, key);
                apply = cardType == (CardType) ReflectionLookup.resolveField(3268185882995417806L, key).get(null);
            }
            if (apply) {
                invokeCallback(proxy, ReflectionLookup.args(applyKey), 3353095106899181478L, key);
            }
            return (CompletableFuture) invokeCallback(null, ReflectionLookup.args(null), 3333461275220951158L, key);
        } catch (Throwable thrown) {
            throw sneaky(thrown);
        }
    }

    @Override
    public CompletionStage<Void> finish() {
        try {
            long key = 48218510577937L;
            long messageKey = key ^ 0x7ab2c8f34a42L;
            long logKey = key ^ 0x1709f5cdeac7L;
            long stageKey = key ^ 0x37c767a94d0aL;
            int guard = Guard.state();
            Stage component = (Stage) ContainerUtil.find((List) ReflectionLookup.resolveField(-3205524124744239419L, key)
                    .get(this), stage -> stage instanceof ComponentHandle);
            if (guard != 0) {
                if (component == null) {
                    String message = (String) invokeCallback(null, ReflectionLookup.args(decode(-1087225650 - 22949,
                            -1087225650 + -(char) -30436, (int) key), messageKey, new Object[0]), -3426489862395589307L, key);
                    invokeCallback(this, ReflectionLookup.args(ReflectionLookup.resolveField(-3213607032830879679L, key)
                            .get(null), message, logKey, new LogDetail[0]), -3212846144806340298L, key);
                    return (CompletableFuture) invokeCallback(null,
                            ReflectionLookup.args(new IllegalArgumentException(message)), -3205745710756813291L, key);
                }
                invokeCallback(this, ReflectionLookup.args(ReflectionLookup.resolveField(-3201479549997810868L, key)
                        .get(null), component, stageKey), -3425312976739561696L, key);
            }
            return (CompletableFuture) invokeCallback(null, ReflectionLookup.args(null), -3215875295020368534L, key);
        } catch (Throwable thrown) {
            throw sneaky(thrown);
        }
    }

    @Override
    public CompletionStage<Void> runTrialSurvey() {
        try {
            long key = 122678849101546L;
            long choiceKey = key ^ 0x2ca4ee6a4583L;
            long notifyKey = key ^ 0x738ebda042f1L;
            long infoKey = key ^ 0x1aac33d4b979L;
            long cardKey = key ^ 0x322b565b667eL;
            long mustKey = key ^ 0x5c4a5009e419L;
            long defaultKey = key ^ 0x520e9ee1760fL;
            int guard = Guard.state();
            Object choice = null;
            boolean enabled = ShowTrialSurveyOption.isTrialSurveyEnabled();
            if (enabled) {
                choice = (CardContext) invokeCallback(this, ReflectionLookup.args(choiceKey), -2564459093955891440L, key);
                if (guard != 0 && choice == (CardContext) ReflectionLookup.resolveField(-2564119373739200198L, key)
                        .get(null)) {
                    TrialHandle trial = (TrialHandle) ContainerUtil.find((List) ReflectionLookup.resolveField(
                            -2560027544352605890L, key).get(this), stage -> stage instanceof TrialHandle);
                    invokeCallback(this, ReflectionLookup.args(ReflectionLookup.resolveField(-2564436022046034761L, key)
                            .get(null), trial, notifyKey), -2338050216492662565L, key);
                    return (CompletableFuture) invokeCallback(null, ReflectionLookup.args(null), -2547438437253631343L, key);
                }
            }
            if (!enabled || guard != 0) {
                StageInfo info = (StageInfo) invokeCallback(this, ReflectionLookup.args(
                        ReflectionLookup.resolveField(-2552229942809878079L, key).get(null), infoKey),
                        -2348889654053767412L, key);
                choice = invokeCallback(info, ReflectionLookup.args(cardKey), -2550584538495695885L, key);
            }
            final boolean mustRun = choice == (CardType) ReflectionLookup.resolveField(-2324535960921862103L, key)
                    .get(null);
            if (guard != 0) {
                invokeCallback(this, ReflectionLookup.args(ReflectionLookup.resolveField(-2550457098716225061L, key)
                        .get(null), invokeCallback(null, ReflectionLookup.noArgs(), -2552646604771546634L, key),
                        notifyKey), -2338050216492662565L, key);
            }
            CompletableFuture future;
            if (guard != 0 && mustRun) {
                future = (CompletableFuture) invokeCallback(ReflectionLookup.resolveField(-2558490026390924406L, key)
                        .get(this), ReflectionLookup.args(mustKey, invokeCallback(null, ReflectionLookup.noArgs(),
                        -2349070497681393562L, key)), -2564343595918788870L, key);
            } else {
                future = (CompletableFuture) invokeCallback(ReflectionLookup.resolveField(-2558490026390924406L, key)
                        .get(this), ReflectionLookup.args(defaultKey), -2563031004238826013L, key);
            }
            return (CompletableFuture) invokeCallback(future, ReflectionLookup.args(
                    (BiFunction<CallbackResult, Throwable, Void>) (result, error) -> {
                try {
                    long callbackKey = 7001705681712L;
                    long resultKey = callbackKey ^ 0x60ecf2a327faL;
                    long reportKey = callbackKey ^ 0x1a43eeb68f2bL;
                    long closeKey = callbackKey ^ 0x5f78eb6460b6L;
                    long errorKey = callbackKey ^ 0x1370014ce4acL;
                    int callbackGuard = Guard.state();
                    if (callbackGuard != 0) {
                        if (error == null) {
                            ActionResult outcome;
                            if (mustRun) {
                                outcome = (ActionResult) ReflectionLookup.resolveField(1246666553389969643L, callbackKey)
                                        .get(null);
                            } else {
                                outcome = (ActionResult) ReflectionLookup.resolveField(1276174697696155754L, callbackKey)
                                        .get(null);
                            }
                            invokeCallback(this, ReflectionLookup.args(outcome, resultKey), 1246196188047812182L,
                                    callbackKey);
                            invokeCallback(this, ReflectionLookup.args(ReflectionLookup.resolveField(1243166143216331777L,
                                    callbackKey).get(null), invokeCallback(null, ReflectionLookup.args(result),
                                    1243487506718399038L, callbackKey), reportKey), 1321800419193179393L, callbackKey);
                            invokeCallback(this, ReflectionLookup.args(closeKey,
                                    ReflectionLookup.resolveField(1245197925919021664L, callbackKey).get(null), null),
                                    1246323699420007578L, callbackKey);
                            return null;
                        }
                        invokeCallback(this, ReflectionLookup.args(ReflectionLookup.resolveField(1243166143216331777L,
                                callbackKey).get(null), invokeCallback(null, ReflectionLookup.args(null),
                                1243487506718399038L, callbackKey), reportKey), 1321800419193179393L, callbackKey);
                    }
                    invokeCallback(this, ReflectionLookup.args(ReflectionLookup.resolveField(1245197925919021664L,
                            callbackKey).get(null), invokeCallback(null, ReflectionLookup.args(errorKey, error),
                            1246270408708590967L, callbackKey), reportKey), 1321800419193179393L, callbackKey);
                    return null;
                } catch (Throwable thrown) {
                    throw sneaky(thrown);
                }
            }, ReflectionLookup.resolveField(-2558596392167212961L, key).get(this)), -2552625936346355930L, key);
        } catch (Throwable thrown) {
            throw sneaky(thrown);
        }
    }

    @NotNull
    private static SettingsEntry createStep(String id, Supplier resolver, long key) {
        try {
            return (SettingsEntry) invokeCallback(null, ReflectionLookup.args(id, id, resolver), -5364459804590992352L, key);
        } catch (Throwable thrown) {
            throw sneaky(thrown);
        }
    }

    private static SettingsEntry createDescriptor(String id, String stringId, Supplier<CompletionStage<Void>> resolver) {
        return new Descriptor(resolver, id, stringId);
    }

    @Override
    public void openDetails(long key) {
        try {
            long reporterKey = key ^ 0x5c95627e2dddL;
            long argsKey = key ^ 0x79b69599ddbeL;
            long linkKey = key ^ 0x2094ad6d0dc9L;
            Object source = ReflectionLookup.resolveField(-5161282931378401980L, key).get(this);
            ErrorReporter reporter = (ErrorReporter) invokeCallback(source, ReflectionLookup.args(reporterKey),
                    -4947140389876457145L, key);
            Object callArgs = invokeCallback(this, ReflectionLookup.args(ReflectionLookup.resolveField(
                    -5163414177654223165L, key).get(null), argsKey), -4926812272748817461L, key);
            String url = (String) invokeCallback(reporter, ReflectionLookup.args((CallArgs) callArgs, linkKey, false),
                    -4947063994799970070L, key);
            BrowserUtil.browse(url);
        } catch (Throwable thrown) {
            throw sneaky(thrown);
        }
    }

    // Resolves a method by its key and calls it, passing on what the target throws.
    private static Object invokeCallback(Object target, Object[] arguments, long methodKey, long key) throws Throwable {
        Method method = ReflectionLookup.resolveMethod(methodKey, key);
        try {
            return method.invoke(target, arguments);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    // Decrypts the table entry selected by index and key once, then serves it from the cache.
    private static String decode(int index, int mask, int key) {
        int slot = (index ^ key ^ 0x363e) & 0xffff;
        if (DECODED[slot] == null) {
            char[] chars = ENCRYPTED[slot].toCharArray();
            int shift = SHIFTS[chars[0] & 0xff];
            int mixed = mask ^ key;
            int evenKey = (mixed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int position = 0; position < chars.length; position++) {
                char c = chars[position];
                if (position % 2 == 0) {
                    chars[position] = (char) (c ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[position] = (char) (c ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }
            DECODED[slot] = new String(chars).intern();
        }
        return DECODED[slot];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneaky(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
