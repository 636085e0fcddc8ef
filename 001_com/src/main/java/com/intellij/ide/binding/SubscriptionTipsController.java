/*
 * Builds the tips card controller and sends nearly every field access and call through
 * ReflectionLookup, which resolves a member from a numeric key plus a seed and invokes it on
 * argument arrays packed beforehand. The constructor works out host and active flags from the
 * session and creates a RemoteServiceBridge. It then loads the entries list, writes false for each
 * entry's name into a holder, reads an enabled flag and makes one final reflective call. loadTips
 * checks a controller state, builds a list of keys from a config object and asks the bridge for a
 * UI future under the session lock, attaching a handler that reports the outcome. applySetting,
 * hasSetting and isSubscribed read and write flags, and decode turns slots of a static table into
 * cached strings.
 */
package com.intellij.ide.binding;

import com.intellij.account.callback.CallbackResult;
import com.intellij.ide.licensing.ActionContext;
import com.intellij.ide.licensing.CallArgs;
import com.intellij.ide.accessibility.CardType;
import com.intellij.ide.accessibility.ConfigModel;
import com.intellij.ide.dialog.CardContext;
import com.intellij.ide.dialog.RemoteServiceBridge;
import com.intellij.ide.dialog.SessionState;
import com.intellij.ide.statistics.ActionResult;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.diagnostic.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;

public final class SubscriptionTipsController extends BaseController implements TipsHost {
  /**
   * Assigned as the last statement of the static initializer, after the string tables, so it is
   * null until class initialisation has finished; that assignment must stay in the static block
   * because the field is final.
   */
  private static final Logger LOG;
  /**
   * True only when the constructor's call args equal the CallArgs that the session returns from
   * the first reflective call; it is computed once and never updated for the life of the
   * controller.
   */
  private final boolean isHost;
  /**
   * Holds the Boolean the session returns when asked about these call args during construction; it
   * is fixed afterwards, so later changes in the session are not reflected here.
   */
  private final boolean isActive;

  /**
   * Stored exactly as passed in; unlike the bridge field below it is assigned directly rather than
   * through a field lookup.
   */
  private final @NotNull Executor executor;
  // assigned through a reflective field lookup in the constructor
  private @NotNull RemoteServiceBridge sessionHolder;

  /**
   * Application info kept for the controller's lifetime; collectEntries later reads an
   * ApplicationInfoEx from a resolved field to ask for the subscription form id and whether
   * subscription tips are available.
   */
  private final @NotNull ApplicationInfoEx appInfo;
  /**
   * LinkedHashMap iterates keys in first-insertion order, and putting an existing key again only
   * replaces its value without moving it, so the key order reflects when each name was first
   * added.
   */
  private final Map<String, Boolean> shownFlags = new LinkedHashMap<>();
  /**
   * Set once from the List the reflective entries call returns in the constructor; the list is
   * kept as returned, with no copy or type check on its elements made here.
   */
  private final List<SharedItem> entries;
  /**
   * Result of a static reflective check over the call args and session, computed once in the
   * constructor before the final initialisation call runs.
   */
  private final boolean isEnabled;

  public SubscriptionTipsController(
    @NotNull ActionContext context,
    @NotNull CallArgs args,
    @NotNull SessionState session,
    @NotNull ConfigModel model,
    @NotNull Executor executor,
    @NotNull ApplicationInfoEx appInfo,
    long stamp,
    @NotNull CardContext ctx
  ) {
    // The super constructor receives the same context, args, session, model and card context plus
    // a long formed by XORing a constant with stamp; each long built in this constructor follows
    // that pattern, so the single stamp feeds every lookup.
    super(context, args, session, model, ctx, 0x88c3f305b9cL ^ stamp);
    // Each of these six locals is passed as an argument to exactly one call below, in the order
    // declared: five reflective calls and the RemoteServiceBridge constructor.
    final long obfuscatedFields = 0x1983a2619684L ^ stamp;
    final long obfuscatedMethod = 0xfa46662d7bcL ^ stamp;
    final long obfuscatedConstructor = 0xbeb87e9ee7bL ^ stamp;
    final long obfuscatedCtorPart2 = 0x720c6a675666L ^ stamp;
    final long obfuscatedThisAccess = 0x76ffbd4ca0baL ^ stamp;
    final long obfuscatedDoOnce = 0x629ea1b0eee4L ^ stamp;

    // All steps sit in one try so that any Throwable, checked or not, leaves the constructor
    // through sneakyThrow with its original type; a failure at any step aborts construction and no
    // later step runs.
    try {
      // The letters in each packArgs name match the kinds of value passed at every call in this
      // file: J where a long is passed and O where an object is, in the same order as the
      // arguments.
      Object[] leaderLookupArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgsJ(obfuscatedFields);
      // Resolved from a fixed key together with stamp; because the Method is then invoked on
      // session, Method.invoke throws IllegalArgumentException if the resolved member does not
      // belong to the session's class.
      Method leaderMethod = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-5929942240738962211L, stamp);
      CallArgs leaderArgs;
      try {
        leaderArgs = (CallArgs) leaderMethod.invoke(session, leaderLookupArgs);
      }
      catch (InvocationTargetException e) {
        // InvocationTargetException only wraps what the invoked method itself threw; unwrapping it
        // here lets the outer catch rethrow that original exception instead of the reflection
        // wrapper, and the same pattern recurs after every invoke in this file.
        throw e.getTargetException();
      }
      // Uses CallArgs.equals on the constructor's args, so a distinct but equal CallArgs object
      // still marks this controller as host, and a null lookup result gives false rather than an
      // exception.
      isHost = args.equals(leaderArgs);

      Object[] activeArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgsJO(obfuscatedMethod, args);
      Method activeMethod = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-5901851239637686419L, stamp);
      boolean active;
      try {
        // The Boolean result is unboxed into active, so a null answer from the session throws
        // NullPointerException here and aborts construction before any later field is set.
        active = (Boolean) activeMethod.invoke(session, activeArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      isActive = active;
      this.executor = executor;

      // The bridge takes the model, session and args plus its own stamp-derived long, and it is
      // created before the entries call so it already exists when that call and the later steps
      // run.
      RemoteServiceBridge bridge = new RemoteServiceBridge(model, session, args, obfuscatedConstructor);
      // Writes the bridge into a field of this chosen by key; Field.set throws
      // IllegalArgumentException if that field's type cannot hold a RemoteServiceBridge, which
      // aborts construction through the outer catch.
      com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(-5777119361740262950L, stamp).set(this, bridge);

      this.appInfo = appInfo;

      Object[] entriesArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgsOOJ(args, session, obfuscatedCtorPart2);
      Method entriesMethod = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-5777803018000923093L, stamp);
      List loadedEntries;
      try {
        // Invokes an instance method of this with the call args, session and a derived long;
        // collectEntries below has that same parameter list and returns a List, and the raw List
        // result becomes entries.
        loadedEntries = (List) entriesMethod.invoke(this, entriesArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // entries is final, so this assignment must run on every path that leaves the try normally;
      // an exception in any earlier step skips it and construction fails instead.
      entries = loadedEntries;

      ((List) com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(-5777840752841825322L, stamp).get(this)).forEach((Consumer<SharedItem>) s -> {
        try {
          // The lambda uses its own fixed seed rather than stamp, so the three lookups inside it
          // come out the same no matter which stamp the constructor received.
          long obfuscatedDoOnce_InsidePart2 = 41882681667709L;
          Object shownFlagsHolder = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(-906035760593771858L, obfuscatedDoOnce_InsidePart2).get(this);
          Object[] nameArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgsNone();
          Method nameMethod = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-905986822848480675L, obfuscatedDoOnce_InsidePart2);
          Object name;
          try {
            // Calls a no-argument method on the element to obtain the key; the value stays an
            // Object, so no cast can fail at this point.
            name = nameMethod.invoke(s, nameArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Boolean.valueOf(false) returns the shared Boolean.FALSE instance, so every entry
          // starts with the same false value paired with its name.
          Object[] putArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgsOO(name, Boolean.valueOf(false));
          Method putMethod = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-1021031471055128124L, obfuscatedDoOnce_InsidePart2);
          try {
            putMethod.invoke(shownFlagsHolder, putArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable t) {
          // Consumer.accept cannot declare checked exceptions, so failures inside the loop are
          // rethrown through sneakyThrow, escape forEach and then leave the constructor through
          // the outer catch.
          throw sneakyThrow(t);
        }
      });

      Object[] enabledArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgsOOJ(args, session, obfuscatedThisAccess);
      Method enabledMethod = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-5929676210797559532L, stamp);
      boolean enabled;
      try {
        // Invoked with a null receiver, so the resolved method must be static; it receives the
        // call args, session and derived long and its Boolean is unboxed into enabled.
        enabled = (Boolean) enabledMethod.invoke(null, enabledArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      isEnabled = enabled;

      Object[] initArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgsJ(obfuscatedDoOnce);
      Method initMethod = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-5777589157780138019L, stamp);
      try {
        // Runs last, after every final field has been assigned; placed earlier, it would run while
        // fields such as entries and isEnabled still held their default null and false.
        initMethod.invoke(this, initArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      // Rethrows whatever escaped, including reflection's own checked IllegalAccessException,
      // without wrapping, so a caller of the constructor sees the original exception type.
      throw sneakyThrow(t);
    }
  }

  /**
   * Pushes three key and value pairs through one method resolved with the same key each time, all
   * sharing a seed derived from stamp; Guard.primaryFlag is read once at the start, so all three
   * updates see the same flag value.
   */
  private void updateSubscriptionState(long stamp) {
    try {
      final long post_c2_seed = 0x191c6884de3dL ^ stamp;
      // The flag value chooses how the second and third values are computed below; any nonzero
      // value takes the same branch.
      int guard_c2_flag = Guard.primaryFlag();
      Object cachedUserId_withHelper = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(4698625809475646280L, stamp).get(null);
      Object[] args0 = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgsO(
        com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(4698555048637402418L, stamp).get(this)
      );
      Method method = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(4655193614998142383L, stamp);
      Object currentUserId;
      try {
        // Invoked with a null receiver, so the resolved method is static; it turns an instance
        // field of this into the current value compared against the static value read just above.
        currentUserId = method.invoke(null, args0);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] args = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgsOOJ(cachedUserId_withHelper, currentUserId, post_c2_seed);
      Method m = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(4846428615225285655L, stamp);
      try {
        // First update: pairs the value read from a static field with the freshly computed one,
        // before either of the guarded updates runs.
        m.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Guard firstKey = (Guard) com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(4648864032050948339L, stamp).get(null);
      boolean flagValue = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(4699168605048284644L, stamp).getBoolean(this);
      Integer argPart2;
      // Worked mapping: with a nonzero flag the value is 1 or 0 following flagValue; with a zero
      // flag, true gives 30 and false gives null. So flag 0 with flagValue true sends 30, and flag
      // 7 with true sends 1.
      if (guard_c2_flag != 0) {
        argPart2 = flagValue ? 1 : 0;
      } else if (flagValue) {
        argPart2 = 30;
      } else {
        argPart2 = null;
      }

      Object[] args2 = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgsOOJ(firstKey, argPart2, post_c2_seed);
      Method m2 = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(4846428615225285655L, stamp);
      try {
        m2.invoke(this, args2);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Guard secondKey = (Guard) com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(4698677574802817183L, stamp).get(null);
      // Reads the same boolean field as flagValue again, with the same key, rather than reusing
      // flagValue; the second update runs in between, so any change it makes to that field is seen
      // here.
      boolean argPart3 = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(4699168605048284644L, stamp).getBoolean(this);
      // Only when the flag is zero and the first boolean is false does a second boolean field get
      // consulted, making the value sent the OR of both fields; with a nonzero flag only the first
      // field counts.
      if (guard_c2_flag == 0 && !argPart3) {
        argPart3 = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(4699227374631397237L, stamp).getBoolean(this);
      }

      // Boxed with Boolean.valueOf so the reflective call receives an object; the same seed as the
      // first two updates is passed again.
      Object[] args3 = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgsOOJ(secondKey, Boolean.valueOf(argPart3), post_c2_seed);
      Method m3 = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(4846428615225285655L, stamp);
      try {
        m3.invoke(this, args3);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Validates the controller state, derives a list of keys, passes one key and value pair to a
   * method of this, then asks the bridge for a UI future and attaches a completion handler, both
   * under the session lock. It returns the CompletableFuture that the attaching call yields,
   * without waiting for the UI.
   */
  @Override
  public CompletionStage<Void> loadTips() {
    try {
      // Fixed seed for all lookups in this method; salts one to six are derived from it by XOR and
      // each feeds one call: state, error check, the key and value pair, card type, and the two
      // show branches.
      final long method_seed = 89422407483980L;
      final long method_salt1 = method_seed ^ 0x246b103925dfL;
      final long method_salt2 = method_seed ^ 0x5c35fb588287L;
      final long method_salt3 = method_seed ^ 0x4d499e4dde57L;
      final long method_salt4 = method_seed ^ 0xcec75b6fad8L;
      final long method_salt5 = method_seed ^ 0x6cc9bd0ceaa9L;
      final long method_salt6 = method_seed ^ 0x628d73e478bfL;

      Object[] stateArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgsOJ(
        com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(4625925400703155559L, method_seed).get(null), method_salt1);
      Method stateMethod = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(4882235744462400426L, method_seed);
      Object stateObj;
      try {
        // The state comes from a method of this given a static field's value and salt1; the cast
        // to ControllerState means a result of any other type throws ClassCastException before the
        // error check.
        stateObj = stateMethod.invoke(this, stateArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ControllerState state = (ControllerState) stateObj;

      Object[] isErrorArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgsJ(method_salt2);
      Method isErrorMethod = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(4629416385462621936L, method_seed);
      boolean inline_isError;
      try {
        inline_isError = (Boolean) isErrorMethod.invoke(state, isErrorArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // On an error state the same decoded message is both logged through the Logger held in a
      // static field and carried by IllegalStateException; nothing after this runs, so no UI is
      // requested and no pair is passed on.
      if (inline_isError) {
        String message = decode(1188411690 - 25724, -1188411690 - -(char) -21655, (int) method_seed);
        ((Logger) com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(4710298971744709832L, method_seed).get(null)).error(message);
        throw new IllegalStateException(message);
      }

      Object holder = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(4709755881716732063L, method_seed).get(this);
      Object[] sessionArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgsNone();
      Method sessionMethod = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(4893976876115331818L, method_seed);
      Object session;
      try {
        // These two steps each call a no-argument method on the previous result, walking from a
        // holder field to the object called session and from that to config, which feeds the
        // filtering step.
        session = sessionMethod.invoke(holder, sessionArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] configArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgsNone();
      Method configMethod = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(4627917336996822734L, method_seed);
      Object config;
      try {
        config = configMethod.invoke(session, configArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] filterArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgsO(
        (Predicate<Map.Entry>) entry -> {
          try {
            long c19_seed = 64637179388113L;
            Object[] entryArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgsNone();
            Method entryMethod = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-2200180657089118746L, c19_seed);
            Object filterResult;
            try {
              filterResult = entryMethod.invoke(entry, entryArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            return (Boolean) filterResult;
          }
          catch (Throwable t) {
            throw sneakyThrow(t);
          }
        }
      );
      Method filterMethod = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(4637378614330636765L, method_seed);
      Object filtered;
      try {
        // The predicate is handed to a method of config, and the object it returns is the receiver
        // of the mapping step below.
        filtered = filterMethod.invoke(config, filterArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] mapArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgsO(
        (Function<Map.Entry, String>) entry -> {
          try {
            long c21_seed = 23361478965551L;
            Object[] entryArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgsNone();
            Method entryMethod = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-5150015447173605907L, c21_seed);
            Object keyVal;
            try {
              keyVal = entryMethod.invoke(entry, entryArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            return (String) keyVal;
          }
          catch (Throwable t) {
            throw sneakyThrow(t);
          }
        }
      );
      Method mapMethod = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(4631528757305375743L, method_seed);
      Object mapped;
      try {
        mapped = mapMethod.invoke(filtered, mapArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] collectArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgsNone();
      Method collectMethod = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(4637477056587448364L, method_seed);
      List keys;
      try {
        // The final result is cast to List and kept as keys; it is used only by the non-matching
        // show branch below and is ignored when the card type matches.
        keys = (List) collectMethod.invoke(mapped, collectArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // A key from a static field and a value from a static no-argument method are passed to a
      // method of this with salt3, before any UI is requested, so this happens even if showing
      // fails later.
      Object statKey = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(4628796683806375293L, method_seed).get(null);
      Object[] statValueArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgsNone();
      Method statValueMethod = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(4626625808202577232L, method_seed);
      Object statValue;
      try {
        statValue = statValueMethod.invoke(null, statValueArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] recordArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgsOOJ(statKey, statValue, method_salt3);
      Method recordMethod = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(4840152921373121661L, method_seed);
      try {
        recordMethod.invoke(this, recordArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] cardArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgsJ(method_salt4);
      Method cardMethod = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(4628783592123785045L, method_seed);
      Object cardType;
      try {
        // The card type is asked of the same state object that passed the error check, using
        // salt4.
        cardType = cardMethod.invoke(state, cardArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Compared by reference with a constant from a static field, which acts as a match test for
      // enum constants and other single instances; an equal but distinct object would not count as
      // a match.
      final boolean matchesCardType =
        cardType == (CardType) com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(4835716764080855345L, method_seed).get(null);

      CompletableFuture chainedFuture;
      // Locks the SessionState read from a field, so choosing the show call and attaching the
      // handler happen as one step for any other code locking that object; the lock is released
      // before the future is returned, not when the future completes.
      synchronized ((SessionState) com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(4629073461637245945L, method_seed).get(this)) {
        CompletableFuture uiFuture;
        // Matching card type calls one show method with salt5 only; any other type calls a
        // different method that also receives keys. Example: when cardType is the constant, keys
        // were built but are not passed on.
        if (matchesCardType) {
          Object bridge = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(4710125603113230164L, method_seed).get(this);
          Object[] showArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgsJ(method_salt5);
          Method showMethod = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(4668110922435635525L, method_seed);
          try {
            uiFuture = (CompletableFuture) showMethod.invoke(bridge, showArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } else {
          Object bridge = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(4710125603113230164L, method_seed).get(this);
          Object[] showArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgsJO(method_salt6, keys);
          Method showMethod = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(4670129258178013788L, method_seed);
          try {
            uiFuture = (CompletableFuture) showMethod.invoke(bridge, showArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }

        Object[] handlerArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgsOO(
          (BiFunction<CallbackResult, Throwable, Void>) (result, error) -> {
            try {
              long c100_seed = 104186932025381L;
              long c100_salt1 = c100_seed ^ 0x38732d9fecefL;
              long c100_salt2 = c100_seed ^ 0x42dc318a443eL;
              long c100_salt3 = c100_seed ^ 0x7e73458aba3L;
              long c100_salt4 = c100_seed ^ 0x4befde702fb9L;

              // Salts here: 1 for the outcome call, 2 shared by all three report calls, 3 for the
              // finish call and 4 for building the failure value; the seed is fixed, independent
              // of loadTips.
              int splitGuard100 = Guard.secondaryFlag();
              // Nonzero flag without an error runs the full success path and returns; nonzero with
              // an error reports a value built from null, then falls through to the failure
              // report. A zero flag skips straight to the failure report, with error possibly
              // null.
              if (splitGuard100 != 0) {
                if (error == null) {
                  ActionResult finalEnum;
                  // Chooses between two ActionResult constants from static fields by the captured
                  // card match, so the outcome recorded agrees with the show branch that produced
                  // the future.
                  if (matchesCardType) {
                    finalEnum = (ActionResult) com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(-2692947245103737985L, c100_seed).get(null);
                  } else {
                    finalEnum = (ActionResult) com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(-2713326142389502978L, c100_seed).get(null);
                  }
                  Object[] outcomeArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgsOJ(finalEnum, c100_salt1);
                  Method outcomeMethod = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-2711668029611709117L, c100_seed);
                  try {
                    outcomeMethod.invoke(this, outcomeArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }

                  Object resultKey = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(-2714045932721182956L, c100_seed).get(null);
                  Object[] describeArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgsO(result);
                  Method describeMethod = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-2714375542543822549L, c100_seed);
                  Object resultValue;
                  try {
                    // Invoked with a null receiver, so the describing method is static; it turns
                    // the callback result into the value reported under resultKey.
                    resultValue = describeMethod.invoke(null, describeArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Object[] reportArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgsOOJ(resultKey, resultValue, c100_salt2);
                  Method reportMethod = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-2791489711384558060L, c100_seed);
                  try {
                    reportMethod.invoke(this, reportArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }

                  // The finish call passes the same static value that the failure path uses as
                  // failureKey, followed by a null third argument.
                  Object[] finishArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgsJOO(c100_salt3,
                    com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(-2714953189898579595L, c100_seed).get(null), null);
                  Method finishMethod = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-2711575637584754801L, c100_seed);
                  try {
                    finishMethod.invoke(this, finishArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  // Returning null satisfies the Void result of the BiFunction; the success path
                  // ends here and never reaches the failure report.
                  return null;
                }

                Object resultKey = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(-2714045932721182956L, c100_seed).get(null);
                // When an error arrived, the describing method is given null instead of result, so
                // the value reported under resultKey is whatever it produces for a missing result.
                Object[] describeArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgsO(null);
                Method describeMethod = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-2714375542543822549L, c100_seed);
                Object resultValue;
                try {
                  resultValue = describeMethod.invoke(null, describeArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] reportArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgsOOJ(resultKey, resultValue, c100_salt2);
                Method reportMethod = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-2791489711384558060L, c100_seed);
                try {
                  reportMethod.invoke(this, reportArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }

              // Failure report: pairs the static failureKey with a value a static method builds
              // from salt4 and the error, reported with the same salt2 as the other reports.
              Object failureKey = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(-2714953189898579595L, c100_seed).get(null);
              Object[] failureArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgsJO(c100_salt4, error);
              Method failureMethod = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-2711451978129160606L, c100_seed);
              Object failureValue;
              try {
                failureValue = failureMethod.invoke(null, failureArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] failureReportArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgsOOJ(failureKey, failureValue, c100_salt2);
              Method failureReportMethod = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-2791489711384558060L, c100_seed);
              try {
                failureReportMethod.invoke(this, failureReportArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              return null;
            }
            catch (Throwable t) {
              throw sneakyThrow(t);
            }
          },
          com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(4710205173349771145L, method_seed).get(this)
        );
        Method handleMethod = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(4626743809102707584L, method_seed);
        try {
          // The handler and a value read from a field of this are passed to a method invoked on
          // uiFuture; the CompletableFuture it returns is what loadTips hands back.
          chainedFuture = (CompletableFuture) handleMethod.invoke(uiFuture, handlerArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // Returned after the synchronized block has ended; callers that need the outcome must wait
      // on this future themselves.
      return chainedFuture;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Writes enabled, boxed with Boolean.valueOf, under key into a holder field; the caller's seed
   * selects both the field and the method, so nothing here depends on the constructor's stamp.
   */
  @Override
  public void applySetting(String key, long seed, boolean enabled) {
    try {
      Object flags = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(-4245695325647088425L, seed).get(this);
      Object[] putArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgsOO(key, Boolean.valueOf(enabled));
      Method putMethod = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-4058360540097507395L, seed);
      try {
        putMethod.invoke(flags, putArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Returns true only when the looked-up value equals Boolean.TRUE; null for an absent key, FALSE
   * or any non-Boolean give false, and calling equals on the constant cannot throw on null.
   */
  @Override
  public boolean hasSetting(long stamp, String key) {
    try {
      Boolean expected = Boolean.TRUE;
      Object flags = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(-6290910677459879567L, stamp).get(this);
      Object[] getArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgsO(key);
      Method getMethod = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-6192411362000863500L, stamp);
      Object value;
      try {
        value = getMethod.invoke(flags, getArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return expected.equals(value);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Reads a boolean instance field chosen by the stamp; Field.getBoolean throws
   * IllegalArgumentException if that field is not boolean, and that exception leaves through
   * sneakyThrow.
   */
  @Override
  public boolean isSubscribed(long stamp) {
    try {
      return com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(1026747542484709366L, stamp).getBoolean(this);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Builds two SharedItem candidates, a local one whose path is formatted with the leader's name
   * and a remote one formatted with no values, then chooses the returned list from two boolean
   * fields, Guard.primaryFlag, the sign of stamp and ApplicationInfoEx. Early exits return lists
   * from static methods; the last path fills an ArrayList.
   */
  private @NotNull List collectEntries(@NotNull CallArgs leaderArgs, @NotNull SessionState session, long stamp) {
    try {
      final long post_c2_seed = 0x44fb0c0961f7L ^ stamp;
      int guard_c2_flag = Guard.primaryFlag();

      // decode receives the int cast of stamp, which drops its upper 32 bits, so stamps differing
      // only above bit 31 pick the same slots and strings.
      String localName = decode(2076935220 + 26643, 2076935220 - 697, (int) stamp);
      String localPattern = decode(2076935220 + 26640, -2076935220 - 5608, (int) stamp);
      // One-slot array passed as the format values; it is filled with the leader's name once the
      // session has answered.
      Object[] formatValues = new Object[1];
      Object[] leaderNameArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgsO(leaderArgs);
      Method leaderNameMethod = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-302032779141289006L, stamp);
      String leaderName;
      try {
        leaderName = (String) leaderNameMethod.invoke(session, leaderNameArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      formatValues[0] = leaderName;
      // Formatted by a static method taking a pattern, the derived seed and the values; the remote
      // path below uses the same method with an empty values array.
      Object[] localFormatArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgsOJO(localPattern, post_c2_seed, formatValues);
      Method localFormatMethod = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-304107504016218384L, stamp);
      String path;
      try {
        path = (String) localFormatMethod.invoke(null, localFormatArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      final SharedItem locllEntry = new SharedItem(localName, path);

      // The remote name and pattern use different decode arguments from the local pair, so they
      // come from other slots of the table.
      String remoteName = decode(2076935220 + 26641, 2076935220 + 17, (int) stamp);
      Object[] remoteFormatArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgsOJO(
        decode(2076935220 + 26638, -2076935220 - 27313, (int) stamp), post_c2_seed, new Object[0]);
      Method remoteFormatMethod = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-304107504016218384L, stamp);
      String remotePath;
      try {
        remotePath = (String) remoteFormatMethod.invoke(null, remoteFormatArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      final SharedItem remoteEntry = new SharedItem(remoteName, remotePath);

      // Example: flag 0, stamp 5 and this first field true give recheck true; the block below
      // re-reads the field and, if still true, goes on to the ApplicationInfoEx checks.
      boolean tipsEnabled = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(-453495356638519962L, stamp).getBoolean(this);
      boolean recheck;
      // Example: flag 0, stamp 5, first field false and second true also give recheck true, but
      // the re-read finds the first field false, so the static pair method returns a list of both
      // entries.
      if (guard_c2_flag != 0) {
        recheck = false;
      } else if (tipsEnabled) {
        recheck = true;
      } else {
        tipsEnabled = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(-453435346078294025L, stamp).getBoolean(this);
        // With both fields false and a positive stamp, a static no-argument method supplies the
        // result and neither entry is used.
        if (stamp <= 0L) {
          recheck = false;
        } else if (tipsEnabled) {
          recheck = true;
        } else {
          Object[] defaultArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgsNone();
          Method defaultMethod = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-349003870935278552L, stamp);
          try {
            return (List) defaultMethod.invoke(null, defaultArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }

      Object infoHolder = this;
      // Skipped only when recheck is true and stamp is zero or negative; in every other case the
      // first field decides between the pair list and continuing.
      if (!recheck || stamp > 0L) {
        if (recheck) {
          tipsEnabled = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(-453495356638519962L, stamp).getBoolean(infoHolder);
        }
        if (!tipsEnabled) {
          Object[] pairArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgsOO(locllEntry, remoteEntry);
          Method pairMethod = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-453531567227341883L, stamp);
          try {
            return (List) pairMethod.invoke(null, pairArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // Replaces infoHolder with the ApplicationInfoEx read from a resolved field, which
        // supplies the form id checked next.
        infoHolder = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(-453255187361295565L, stamp).get(infoHolder);
      }

      Object subscriptionFormId = ((ApplicationInfoEx) infoHolder).getSubscriptionFormId();
      // For a non-negative stamp, a null form id returns the static default list and no entries
      // are added.
      if (stamp >= 0L) {
        if (subscriptionFormId == null) {
          Object[] defaultArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgsNone();
          Method defaultMethod = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-349003870935278552L, stamp);
          try {
            return (List) defaultMethod.invoke(null, defaultArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } else {
        return (List) subscriptionFormId;
      }

      // Filled only when stamp is positive and the primary flag is zero, otherwise returned empty.
      // Example: positive stamp, flag 0 and tips available gives local then remote; tips not
      // available gives only remote; flag 3 gives an empty list.
      ArrayList deduped = new ArrayList<>();
      boolean areSubscriptionTipsAvailable = ((ApplicationInfoEx) com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(-453255187361295565L, stamp)
        .get(this)).areSubscriptionTipsAvailable();
      if (stamp > 0L && guard_c2_flag == 0) {
        if (areSubscriptionTipsAvailable) {
          Object[] addArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgsO(locllEntry);
          Method addMethod = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-303275913946156825L, stamp);
          try {
            addMethod.invoke(deduped, addArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // Within this branch the remote entry is added whether or not tips are available; the
        // Boolean the add call returns is unboxed and discarded.
        Object[] addArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgsO(remoteEntry);
        Method addMethod = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-303275913946156825L, stamp);
        try {
          ((Boolean) addMethod.invoke(deduped, addArgs)).booleanValue();
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return deduped;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

    /**
     * Returns the string for one table slot, decoding it on first use and caching the interned
     * result; the slot is (seed ^ op ^ 0x16e2) & 0xFFFF and must fall within the 22-entry tables.
     * The cache is keyed by slot alone, so later calls get the cached string whatever base they
     * pass.
     */
    private static String decode(int seed, int base, int op) {
        int index = (seed ^ op ^ 0x16e2) & 0xFFFF;
        if (decodeCache[index] == null) {
            char[] encoded = decodedStrings[index].toCharArray();
            int transformIndex = 0;
            // The low byte of the first encoded char selects a starting value from this 256-way
            // table; cases 0 to 254 are written out and default covers 255, the only other value
            // the mask allows.
            switch (encoded[0] & 0xFF) {
                case 0: {
                    transformIndex = 0x54;
                    break;
                }
                case 1: {
                    transformIndex = 0x94;
                    break;
                }
                case 2: {
                    transformIndex = 0xEB;
                    break;
                }
                case 3: {
                    transformIndex = 0x15;
                    break;
                }
                case 4: {
                    transformIndex = 166;
                    break;
                }
                case 5: {
                    transformIndex = 0x62;
                    break;
                }
                case 6: {
                    transformIndex = 0x89;
                    break;
                }
                case 7: {
                    transformIndex = 0x84;
                    break;
                }
                case 8: {
                    transformIndex = 240;
                    break;
                }
                case 9: {
                    transformIndex = 0x6F;
                    break;
                }
                case 10: {
                    transformIndex = 107;
                    break;
                }
                case 11: {
                    transformIndex = 0x90;
                    break;
                }
                case 12: {
                    transformIndex = 0x81;
                    break;
                }
                case 13: {
                    transformIndex = 0x3B;
                    break;
                }
                case 14: {
                    transformIndex = 184;
                    break;
                }
                case 15: {
                    transformIndex = 64;
                    break;
                }
                case 16: {
                    transformIndex = 0xA5;
                    break;
                }
                case 17: {
                    transformIndex = 0x41;
                    break;
                }
                case 18: {
                    transformIndex = 0x32;
                    break;
                }
                case 19: {
                    transformIndex = 222;
                    break;
                }
                case 20: {
                    transformIndex = 130;
                    break;
                }
                case 21: {
                    transformIndex = 105;
                    break;
                }
                case 22: {
                    transformIndex = 0x9A;
                    break;
                }
                case 23: {
                    transformIndex = 0x71;
                    break;
                }
                case 24: {
                    transformIndex = 218;
                    break;
                }
                case 25: {
                    transformIndex = 242;
                    break;
                }
                case 26: {
                    transformIndex = 224;
                    break;
                }
                case 27: {
                    transformIndex = 0x10;
                    break;
                }
                case 28: {
                    transformIndex = 177;
                    break;
                }
                case 29: {
                    transformIndex = 0x91;
                    break;
                }
                case 30: {
                    transformIndex = 110;
                    break;
                }
                case 31: {
                    transformIndex = 182;
                    break;
                }
                case 32: {
                    transformIndex = 175;
                    break;
                }
                case 33: {
                    transformIndex = 155;
                    break;
                }
                case 34: {
                    transformIndex = 0x8A;
                    break;
                }
                case 35: {
                    transformIndex = 0x2C;
                    break;
                }
                case 36: {
                    transformIndex = 0x20;
                    break;
                }
                case 37: {
                    transformIndex = 0x30;
                    break;
                }
                case 38: {
                    transformIndex = 0xD6;
                    break;
                }
                case 39: {
                    transformIndex = 0x58;
                    break;
                }
                case 40: {
                    transformIndex = 221;
                    break;
                }
                case 41: {
                    transformIndex = 179;
                    break;
                }
                case 42: {
                    transformIndex = 0x60;
                    break;
                }
                case 43: {
                    transformIndex = 0x21;
                    break;
                }
                case 44: {
                    transformIndex = 211;
                    break;
                }
                case 45: {
                    transformIndex = 196;
                    break;
                }
                case 46: {
                    transformIndex = 247;
                    break;
                }
                case 47: {
                    transformIndex = 0x5D;
                    break;
                }
                case 48: {
                    transformIndex = 0x4B;
                    break;
                }
                case 49: {
                    transformIndex = 0x08;
                    break;
                }
                case 50: {
                    transformIndex = 0x0C;
                    break;
                }
                case 51: {
                    transformIndex = 188;
                    break;
                }
                case 52: {
                    transformIndex = 207;
                    break;
                }
                case 53: {
                    transformIndex = 163;
                    break;
                }
                case 54: {
                    transformIndex = 0x3A;
                    break;
                }
                case 55: {
                    transformIndex = 0xA7;
                    break;
                }
                case 56: {
                    transformIndex = 0xA8;
                    break;
                }
                case 57: {
                    transformIndex = 0x99;
                    break;
                }
                case 58: {
                    transformIndex = 248;
                    break;
                }
                case 59: {
                    transformIndex = 0x61;
                    break;
                }
                case 60: {
                    transformIndex = 0x38;
                    break;
                }
                case 61: {
                    transformIndex = 0x11;
                    break;
                }
                case 62: {
                    transformIndex = 0x95;
                    break;
                }
                case 63: {
                    transformIndex = 223;
                    break;
                }
                case 64: {
                    transformIndex = 195;
                    break;
                }
                case 65: {
                    transformIndex = 0x79;
                    break;
                }
                case 66: {
                    transformIndex = 185;
                    break;
                }
                case 67: {
                    transformIndex = 95;
                    break;
                }
                case 68: {
                    transformIndex = 0x47;
                    break;
                }
                case 69: {
                    transformIndex = 0x25;
                    break;
                }
                case 70: {
                    transformIndex = 0x66;
                    break;
                }
                case 71: {
                    transformIndex = 0x7C;
                    break;
                }
                case 72: {
                    transformIndex = 0x96;
                    break;
                }
                case 73: {
                    transformIndex = 0x76;
                    break;
                }
                case 74: {
                    transformIndex = 0xD2;
                    break;
                }
                case 75: {
                    transformIndex = 0x63;
                    break;
                }
                case 76: {
                    transformIndex = 203;
                    break;
                }
                case 77: {
                    transformIndex = 0x18;
                    break;
                }
                case 78: {
                    transformIndex = 233;
                    break;
                }
                case 79: {
                    transformIndex = 0x56;
                    break;
                }
                case 80: {
                    transformIndex = 231;
                    break;
                }
                case 81: {
                    transformIndex = 0x9E;
                    break;
                }
                case 82: {
                    transformIndex = 194;
                    break;
                }
                case 83: {
                    transformIndex = 0xD0;
                    break;
                }
                case 84: {
                    transformIndex = 225;
                    break;
                }
                case 85: {
                    transformIndex = 0x13;
                    break;
                }
                case 86: {
                    transformIndex = 0x16;
                    break;
                }
                case 87: {
                    transformIndex = 0x7A;
                    break;
                }
                case 88: {
                    transformIndex = 0x8F;
                    break;
                }
                case 89: {
                    transformIndex = 0x4F;
                    break;
                }
                case 90: {
                    transformIndex = 227;
                    break;
                }
                case 91: {
                    transformIndex = 191;
                    break;
                }
                case 92: {
                    transformIndex = 0x0F;
                    break;
                }
                case 93: {
                    transformIndex = 0x34;
                    break;
                }
                case 94: {
                    transformIndex = 0x6D;
                    break;
                }
                case 95: {
                    transformIndex = 0x24;
                    break;
                }
                case 96: {
                    transformIndex = 0x39;
                    break;
                }
                case 97: {
                    transformIndex = 0x83;
                    break;
                }
                case 98: {
                    transformIndex = 0x6A;
                    break;
                }
                case 99: {
                    transformIndex = 0x09;
                    break;
                }
                case 100: {
                    transformIndex = 215;
                    break;
                }
                case 101: {
                    transformIndex = 0x97;
                    break;
                }
                case 102: {
                    transformIndex = 186;
                    break;
                }
                case 103: {
                    transformIndex = 0xFC;
                    break;
                }
                case 104: {
                    transformIndex = 0x5B;
                    break;
                }
                case 105: {
                    transformIndex = 0x85;
                    break;
                }
                case 106: {
                    transformIndex = 0x8C;
                    break;
                }
                case 107: {
                    transformIndex = 0x4E;
                    break;
                }
                case 108: {
                    transformIndex = 0x27;
                    break;
                }
                case 109: {
                    transformIndex = 0x67;
                    break;
                }
                case 110: {
                    transformIndex = 0x57;
                    break;
                }
                case 111: {
                    transformIndex = 200;
                    break;
                }
                case 112: {
                    transformIndex = 170;
                    break;
                }
                case 113: {
                    transformIndex = 0x4C;
                    break;
                }
                case 114: {
                    transformIndex = 0x43;
                    break;
                }
                case 115: {
                    transformIndex = 243;
                    break;
                }
                case 116: {
                    transformIndex = 250;
                    break;
                }
                case 117: {
                    transformIndex = 190;
                    break;
                }
                case 118: {
                    transformIndex = 216;
                    break;
                }
                case 119: {
                    transformIndex = 0x3F;
                    break;
                }
                case 120: {
                    transformIndex = 0x05;
                    break;
                }
                case 121: {
                    transformIndex = 0x93;
                    break;
                }
                case 122: {
                    transformIndex = 0xFD;
                    break;
                }
                case 123: {
                    transformIndex = 0x8E;
                    break;
                }
                case 124: {
                    transformIndex = 239;
                    break;
                }
                case 125: {
                    transformIndex = 0x14;
                    break;
                }
                case 126: {
                    transformIndex = 0x2B;
                    break;
                }
                case 127: {
                    transformIndex = 0x9C;
                    break;
                }
                case 128: {
                    transformIndex = 180;
                    break;
                }
                case 129: {
                    transformIndex = 0x01;
                    break;
                }
                case 130: {
                    transformIndex = 0xFE;
                    break;
                }
                case 131: {
                    transformIndex = 0x19;
                    break;
                }
                case 132: {
                    transformIndex = 181;
                    break;
                }
                case 133: {
                    transformIndex = 0xA2;
                    break;
                }
                case 134: {
                    transformIndex = 100;
                    break;
                }
                case 135: {
                    transformIndex = 0x7E;
                    break;
                }
                case 136: {
                    transformIndex = 202;
                    break;
                }
                case 137: {
                    transformIndex = 0x50;
                    break;
                }
                case 138: {
                    transformIndex = 0x73;
                    break;
                }
                case 139: {
                    transformIndex = 0x1A;
                    break;
                }
                case 140: {
                    transformIndex = 0x3D;
                    break;
                }
                case 141: {
                    transformIndex = 201;
                    break;
                }
                case 142: {
                    transformIndex = 0x2F;
                    break;
                }
                case 143: {
                    transformIndex = 0x12;
                    break;
                }
                case 144: {
                    transformIndex = 173;
                    break;
                }
                case 145: {
                    transformIndex = 245;
                    break;
                }
                case 146: {
                    transformIndex = 0x1B;
                    break;
                }
                case 147: {
                    transformIndex = 0x36;
                    break;
                }
                case 148: {
                    transformIndex = 0x74;
                    break;
                }
                case 149: {
                    transformIndex = 226;
                    break;
                }
                case 150: {
                    transformIndex = 189;
                    break;
                }
                case 151: {
                    transformIndex = 0x07;
                    break;
                }
                case 152: {
                    transformIndex = 0x8B;
                    break;
                }
                case 153: {
                    transformIndex = 0x22;
                    break;
                }
                case 154: {
                    transformIndex = 0x00;
                    break;
                }
                case 155: {
                    transformIndex = 183;
                    break;
                }
                case 156: {
                    transformIndex = 0x0B;
                    break;
                }
                case 157: {
                    transformIndex = 237;
                    break;
                }
                case 158: {
                    transformIndex = 174;
                    break;
                }
                case 159: {
                    transformIndex = 0x33;
                    break;
                }
                case 160: {
                    transformIndex = 251;
                    break;
                }
                case 161: {
                    transformIndex = 0x26;
                    break;
                }
                case 162: {
                    transformIndex = 0x03;
                    break;
                }
                case 163: {
                    transformIndex = 232;
                    break;
                }
                case 164: {
                    transformIndex = 0x45;
                    break;
                }
                case 165: {
                    transformIndex = 228;
                    break;
                }
                case 166: {
                    transformIndex = 217;
                    break;
                }
                case 167: {
                    transformIndex = 0x04;
                    break;
                }
                case 168: {
                    transformIndex = 205;
                    break;
                }
                case 169: {
                    transformIndex = 0x1F;
                    break;
                }
                case 170: {
                    transformIndex = 0x53;
                    break;
                }
                case 171: {
                    transformIndex = 0x70;
                    break;
                }
                case 172: {
                    transformIndex = 213;
                    break;
                }
                case 173: {
                    transformIndex = 0x72;
                    break;
                }
                case 174: {
                    transformIndex = 0xA9;
                    break;
                }
                case 175: {
                    transformIndex = 204;
                    break;
                }
                case 176: {
                    transformIndex = 73;
                    break;
                }
                case 177: {
                    transformIndex = 236;
                    break;
                }
                case 178: {
                    transformIndex = 0x0E;
                    break;
                }
                case 179: {
                    transformIndex = 246;
                    break;
                }
                case 180: {
                    transformIndex = 0x48;
                    break;
                }
                case 181: {
                    transformIndex = 0x7F;
                    break;
                }
                case 182: {
                    transformIndex = 160;
                    break;
                }
                case 183: {
                    transformIndex = 0x0D;
                    break;
                }
                case 184: {
                    transformIndex = 0x75;
                    break;
                }
                case 185: {
                    transformIndex = 0x77;
                    break;
                }
                case 186: {
                    transformIndex = 0x98;
                    break;
                }
                case 187: {
                    transformIndex = 0xB2;
                    break;
                }
                case 188: {
                    transformIndex = 0x9D;
                    break;
                }
                case 189: {
                    transformIndex = 0x2E;
                    break;
                }
                case 190: {
                    transformIndex = 0x8D;
                    break;
                }
                case 191: {
                    transformIndex = 199;
                    break;
                }
                case 192: {
                    transformIndex = 0x0A;
                    break;
                }
                case 193: {
                    transformIndex = 0x55;
                    break;
                }
                case 194: {
                    transformIndex = 229;
                    break;
                }
                case 195: {
                    transformIndex = 0x5A;
                    break;
                }
                case 196: {
                    transformIndex = 0x2D;
                    break;
                }
                case 197: {
                    transformIndex = 0x65;
                    break;
                }
                case 198: {
                    transformIndex = 0x6C;
                    break;
                }
                case 199: {
                    transformIndex = 134;
                    break;
                }
                case 200: {
                    transformIndex = 212;
                    break;
                }
                case 201: {
                    transformIndex = 0x7B;
                    break;
                }
                case 202: {
                    transformIndex = 0x52;
                    break;
                }
                case 203: {
                    transformIndex = 238;
                    break;
                }
                case 204: {
                    transformIndex = 0x23;
                    break;
                }
                case 205: {
                    transformIndex = 0x06;
                    break;
                }
                case 206: {
                    transformIndex = 0x68;
                    break;
                }
                case 207: {
                    transformIndex = 0x7D;
                    break;
                }
                case 208: {
                    transformIndex = 0x37;
                    break;
                }
                case 209: {
                    transformIndex = 0x59;
                    break;
                }
                case 210: {
                    transformIndex = 206;
                    break;
                }
                case 211: {
                    transformIndex = 230;
                    break;
                }
                case 212: {
                    transformIndex = 198;
                    break;
                }
                case 213: {
                    transformIndex = 0x87;
                    break;
                }
                case 214: {
                    transformIndex = 0x9F;
                    break;
                }
                case 215: {
                    transformIndex = 0x3E;
                    break;
                }
                case 216: {
                    transformIndex = 164;
                    break;
                }
                case 217: {
                    transformIndex = 0x44;
                    break;
                }
                case 218: {
                    transformIndex = 0x1D;
                    break;
                }
                case 219: {
                    transformIndex = 192;
                    break;
                }
                case 220: {
                    transformIndex = 0x02;
                    break;
                }
                case 221: {
                    transformIndex = 0x35;
                    break;
                }
                case 222: {
                    transformIndex = 0xAB;
                    break;
                }
                case 223: {
                    transformIndex = 244;
                    break;
                }
                case 224: {
                    transformIndex = 0xB0;
                    break;
                }
                case 225: {
                    transformIndex = 220;
                    break;
                }
                case 226: {
                    transformIndex = 0x92;
                    break;
                }
                case 227: {
                    transformIndex = 0x3C;
                    break;
                }
                case 228: {
                    transformIndex = 0xAC;
                    break;
                }
                case 229: {
                    transformIndex = 0xA1;
                    break;
                }
                case 230: {
                    transformIndex = 0x2A;
                    break;
                }
                case 231: {
                    transformIndex = 0x80;
                    break;
                }
                case 232: {
                    transformIndex = 0x5C;
                    break;
                }
                case 233: {
                    transformIndex = 0xD1;
                    break;
                }
                case 234: {
                    transformIndex = 0x42;
                    break;
                }
                case 235: {
                    transformIndex = 0x5E;
                    break;
                }
                case 236: {
                    transformIndex = 0x46;
                    break;
                }
                case 237: {
                    transformIndex = 0x31;
                    break;
                }
                case 238: {
                    transformIndex = 255;
                    break;
                }
                case 239: {
                    transformIndex = 0x29;
                    break;
                }
                case 240: {
                    transformIndex = 197;
                    break;
                }
                case 241: {
                    transformIndex = 249;
                    break;
                }
                case 242: {
                    transformIndex = 193;
                    break;
                }
                case 243: {
                    transformIndex = 241;
                    break;
                }
                case 244: {
                    transformIndex = 0x28;
                    break;
                }
                case 245: {
                    transformIndex = 0xBB;
                    break;
                }
                case 246: {
                    transformIndex = 0x17;
                    break;
                }
                case 247: {
                    transformIndex = 0x1E;
                    break;
                }
                case 248: {
                    transformIndex = 0x4A;
                    break;
                }
                case 249: {
                    transformIndex = 0x88;
                    break;
                }
                case 250: {
                    transformIndex = 0xDB;
                    break;
                }
                case 251: {
                    transformIndex = 0x4D;
                    break;
                }
                case 252: {
                    transformIndex = 0x51;
                    break;
                }
                case 253: {
                    transformIndex = 234;
                    break;
                }
                case 254: {
                    transformIndex = 0x78;
                    break;
                }
                default: {
                    transformIndex = 0x1C;
                }
            }
            // Both running keys come from base ^ op: shift from its low byte and mult from its
            // second byte, each minus transformIndex and wrapped into 0 to 255. Example: low byte
            // 0x10 with transformIndex 0x54 gives 16 - 84 = -68, which wraps to 188.
            int key = base ^ op;
            int shift = (key & 0xFF) - transformIndex;
            if (shift < 0) {
                shift += 256;
            }
            int mult = ((key & 0xFFFF) >>> 8) - transformIndex;
            if (mult < 0) {
                mult += 256;
            }
            // Even positions use shift and odd positions mult; after each char its key is rotated
            // right by three within a byte and XORed with the char just produced, so each output
            // depends on earlier chars of the same parity. Example: 188 (10111100) rotates to 151
            // (10010111) before that XOR.
            for (int i = 0; i < encoded.length; ++i) {
                if (i % 2 == 0) {
                    encoded[i] = (char)(encoded[i] ^ shift);
                    shift = ((shift >>> 3 | shift << 5) ^ encoded[i]) & 0xFF;
                    continue;
                }
                encoded[i] = (char)(encoded[i] ^ mult);
                mult = ((mult >>> 3 | mult << 5) ^ encoded[i]) & 0xFF;
            }
            // Stored interned, so equal strings share one instance; the cached value is reused for
            // every later call that maps to this slot.
            decodeCache[index] = new String(encoded).intern();
        }
        return decodeCache[index];
    }

    /**
     * The cast to T is unchecked and erased at runtime, and call sites let T infer as
     * RuntimeException, so a checked Throwable passes through unwrapped; the RuntimeException
     * return type lets callers write throw sneakyThrow(t), though the method never returns
     * normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // rethrows any throwable without declaring it
        throw (T) thrown;
    }

    /**
     * Encoded table filled by the static block; decode reads a slot through toCharArray, which
     * copies the chars, so entries stay as the static block left them.
     */
    private static final String[] decodedStrings;
    /**
     * Starts as 22 nulls and gains each decoded string the first time its slot is asked for; slots
     * never asked for stay null.
     */
    private static final String[] decodeCache;

    // first-stage decoding of the string table, read in two parts
    static {
        // Each decoded chunk becomes one slot, in order, across both parts, so the parts together
        // must yield at most 22 chunks.
        String[] strings = new String[22];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '5';
        // Starts at -1 because the loop increments before the first substring, so the first chunk
        // begins at 0. Example: length 5 covers 0 to 4, offset then lands on 5 where the next
        // length char sits, and the next increment moves past it to 6.
        int offset = -1;
        int key = 111;
        boolean lastPart = false;
        while (true) {
            offset++;
            char[] encoded = data.substring(offset, offset + chunkLength).toCharArray();
            int i = 0;
            do {
                int mask;
                // The mask cycles through seven values by position, and each char is XORed with
                // key ^ mask. Example: position 8 gives 8 % 7 = 1, mask 73, and with key 111 the
                // value XORed in is 38.
                switch (i % 7) {
                    case 0: {
                        mask = 115;
                        break;
                    }
                    case 1: {
                        mask = 73;
                        break;
                    }
                    case 2: {
                        mask = 74;
                        break;
                    }
                    case 3: {
                        mask = 110;
                        break;
                    }
                    case 4: {
                        mask = 76;
                        break;
                    }
                    case 5: {
                        mask = 13;
                        break;
                    }
                    default: {
                        mask = 56;
                    }
                }
                encoded[i] = (char)(encoded[i] ^ (key ^ mask));
                i++;
            } while (i < encoded.length);
            // Interned so that identical chunks share one String; count advances once per chunk
            // and is the next free slot.
            strings[count++] = new String(encoded).intern();
            if ((offset += chunkLength) < dataLength) {
                chunkLength = data.charAt(offset);
                continue;
            }
            // After part one is consumed, the loop reloads data, chunk length, offset and key for
            // part two and sets lastPart; the next time the data runs out, lastPart ends the loop.
            if (lastPart) {
                break;
            }
            data = "";
            dataLength = "".length();
            chunkLength = '\u0015';
            offset = -1;
            key = 91;
            lastPart = true;
        }
        // Both tables are published only after every chunk is decoded, and the cache gets the same
        // 22 slots so any index valid for one is valid for the other.
        decodedStrings = strings;
        decodeCache = new String[22];
        LOG = Logger.getInstance(SubscriptionTipsController.class);
    }
}
