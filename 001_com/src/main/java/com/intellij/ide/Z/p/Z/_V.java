/*
 * Builds an object over a list of actions. The constructor checks its inputs, sets up the
 * superclass, groups the actions into an ordered map, looks up an action by the class a as the
 * session, resolves the state, and then attaches consumers so that events on this object and on
 * each action reach the private handlers below. Every call to another member goes through
 * ReflectionLookup, which takes a numeric id and a long key and returns a Method or field; each
 * method derives its step keys by XORing its own key with constants. Which checks and branches run
 * depends on values from z.j() and z.Z() and on the sign of the key. Exceptions from reflective
 * calls are unwrapped and rethrown unchanged through sneakyThrow, and message text is read through
 * decode from a table built once when the class loads.
 */
package com.intellij.ide.Z.p.Z;

import com.intellij.ide.Z.p._N;
import com.intellij.ide.Z.p._z;
import com.intellij.util.containers.ContainerUtil;

import com.jetbrains.codeWithMe.model.ReflectionLookup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

// Members are reached through keyed reflective lookups; each key is derived from the caller's key.
public class _V extends _n implements d {
      /**
       * Keyed map assigned once in the constructor from the result of the reflective grouping
       * call. It is final and is set before the action loop, so the loop's early return still
       * leaves it assigned.
       */
      private final Map<_N, J> byKey;
      /**
       * Result of the second call on the lookup result, the one that receives the
       * exception-building supplier, cast to a. It is also final and is assigned before any
       * listener is registered.
       */
      private final a session;
      private boolean initialized;

      /**
       * The steps run in a fixed order: null checks, superclass setup, a boolean reset, the match
       * check, grouping into byKey, the session lookup, resolution, registration on this object,
       * registration on each action, and finally the forwarding registration. Both final fields
       * are therefore set before any consumer that captures this is handed out.
       */
      public _V(@NotNull com.intellij.ide.Z.a context, @NotNull long key, @NotNull com.intellij.ide.Z.m args,
                  @NotNull com.intellij.ide.Z.p._8 state, @NotNull List<J> actions) throws IllegalAccessException {
            // Each derived key is the caller's key XORed with a fixed mask. For example, a key of
            // 0x10 with a mask of 0x03 gives 0x13, and XORing 0x13 with 0x03 gives 0x10 again, so
            // a step key and the caller's key determine each other.
            long superKey = key ^ 0x7ed1c4a5f90bL;
            long matchKey = key ^ 0x769dac6325cfL;
            long groupKey = key ^ 0x2c0892ff861aL;
            long findKey = key ^ 0x674e1625997eL;
            long resolveKey = key ^ 0x73f901665282L;
            // listenerKey and itemListenerKey use the same mask, so they always hold equal values.
            // The first goes to both registrations on this object and the second to each action's
            // registration.
            long listenerKey = key ^ 0x4c48b0fa522L;
            long itemListenerKey = key ^ 0x4c48b0fa522L;
            // Read once, this value steers the action loop below: when it is zero, only the first
            // action gets a listener.
            int flag = z.j();
            // The four checks call fail with indices 0 to 3, and each of these throws
            // IllegalArgumentException, so no later step sees a null argument.
            if(context == null) {
                  fail(0);
            }

            if(args == null) {
                  fail(1);
            }

            if(state == null) {
                  fail(2);
            }

            if(actions == null) {
                  fail(3);
            }

            // The superclass receives the derived superKey rather than the raw key, together with
            // a static field value read with a null receiver and cast to _z.
            super(context, args, superKey, state, (_z) ReflectionLookup.field(8578672992567016577L, key).get(null));
            try {
                  // A boolean instance field is reset to false before any consumer is registered,
                  // so no handler can see a value left from elsewhere during construction.
                  ReflectionLookup.field(8579833438954418620L, key).setBoolean(this, false);
                  // The actions travel with matchKey. The (list, long) argument shape is that of
                  // requireMatch below, which throws IllegalStateException and so aborts
                  // construction when its checks fail.
                  Object[] matchArgs = ReflectionLookup.args(actions, matchKey);
                  Method matchMethod = ReflectionLookup.method(8579470807667142982L, key);
                  try {
                        matchMethod.invoke(this, matchArgs);
                  } catch (InvocationTargetException e) {
                        // Unwrapping the InvocationTargetException rethrows the invoked method's
                        // own exception, and the outer catch passes it through sneakyThrow
                        // unchanged. Every reflective call in this file repeats this pattern, so
                        // callers see the real exception type and never the reflection wrapper.
                        throw e.getTargetException();
                  }

                  // This call takes its arguments in the order (key, list), the shape of
                  // groupByType, and the raw Map it returns becomes byKey.
                  Object[] groupArgs = ReflectionLookup.args(groupKey, actions);
                  Method groupMethod = ReflectionLookup.method(8579372809632763936L, key);
                  Map grouped;
                  try {
                        grouped = (Map) groupMethod.invoke(this, groupArgs);
                  } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                  }
                  // The map is stored as returned, without a copy, so the object that produced it
                  // and this field share one instance.
                  this.byKey = grouped;

                  // Searches the actions by the class a. The (list, long, Class) argument shape
                  // matches findFirst, which returns an Optional wrapping the first assignable
                  // action or its absence.
                  Object[] findArgs = ReflectionLookup.args(actions, findKey, a.class);
                  Method findMethod = ReflectionLookup.method(8579632323454149572L, key);
                  Object found;
                  try {
                        found = findMethod.invoke(this, findArgs);
                  } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                  }

                  // The supplier only builds the exception and does not throw it. The message
                  // places String.valueOf(args) between two decoded pieces; args was already
                  // checked for null above, so the middle part is its own string form.
                  Object[] orElseArgs = ReflectionLookup.args((Supplier<IllegalStateException>) () -> {
                        long lambdaKey = 500246181378L;
                        // A fixed local key replaces the constructor key inside this lambda, so
                        // the decoded pieces do not depend on the caller's key.
                        String s = String.valueOf(args);
                        return new IllegalStateException(decode(2030012160 - (char) -405, -2030012160 - -(char) -25329, (int) lambdaKey) + s
                                    + decode(2030012160 - (char) -407, 2030012160 - (char) -15641, (int) lambdaKey));
                  });
                  Method orElseMethod = ReflectionLookup.method(8579538257733203995L, key);
                  Object sessionObject;
                  try {
                        // The receiver here is the lookup result itself, not this, and the
                        // supplier is its only argument.
                        sessionObject = orElseMethod.invoke(found, orElseArgs);
                  } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                  }
                  // The cast to a means the value must be an instance of a, or construction fails
                  // with ClassCastException.
                  this.session = (a) sessionObject;

                  // The (m, _8, long) argument shape matches resolve below. That method binds
                  // items to this object only when args is the current step that state reports.
                  Object[] resolveArgs = ReflectionLookup.args(args, state, resolveKey);
                  Method resolveMethod = ReflectionLookup.method(8580287533632305515L, key);
                  try {
                        resolveMethod.invoke(this, resolveArgs);
                  } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                  }

                  // Registers, under a static field value and listenerKey, a consumer that passes
                  // each J to a method on this together with a key derived from a fixed constant.
                  // The (long, J) argument shape is that of handle.
                  Object[] registerArgs = ReflectionLookup.args(ReflectionLookup.field(8580224951703603148L, key).get(null), listenerKey, (Consumer<J>) item -> {
                        try {
                              long lambdaKey = 71570684329540L;
                              // Inside the lambda the enclosing key is not used: lambdaKey is a
                              // constant, and the key passed on is derived from it by XOR.
                              Object[] callArgs = ReflectionLookup.args(lambdaKey ^ 0x34956bd8d56fL, item);
                              Method callMethod = ReflectionLookup.method(4385780934906951368L, lambdaKey);
                              try {
                                    callMethod.invoke(this, callArgs);
                              } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                              }
                        } catch (Throwable thrown) {
                              // Consumer.accept declares no checked exceptions, so every Throwable
                              // is rethrown through sneakyThrow instead of being wrapped.
                              throw sneakyThrow(thrown);
                        }
                  });
                  // This lookup id is used again for the forwarding registration after the loop,
                  // so both registrations go through the same method with different arguments.
                  Method registerMethod = ReflectionLookup.method(8359068706012449562L, key);
                  try {
                        registerMethod.invoke(this, registerArgs);
                  } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                  }

                  // The actions are walked through an iterator, hasNext and next that are each
                  // fetched reflectively, and each pass looks its Method up again.
                  Object[] iteratorArgs = ReflectionLookup.noArgs();
                  Method iteratorMethod = ReflectionLookup.method(8423793752169723790L, key);
                  Iterator iterator;
                  try {
                        iterator = (Iterator) iteratorMethod.invoke(actions, iteratorArgs);
                  } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                  }

                  // Each pass installs one consumer on the current action. That consumer forwards
                  // each com.intellij.ide.Z.U.Y entry to a method on this, with a static field
                  // value, the entry and a derived key.
                  while(true) {
                        Object[] hasNextArgs = ReflectionLookup.noArgs();
                        Method hasNextMethod = ReflectionLookup.method(8420023240139957222L, key);
                        boolean hasNext;
                        try {
                              hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                        } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                        }
                        // An exhausted iterator leaves the loop normally, so the forwarding
                        // registration below still runs. With an empty list the loop body never
                        // runs.
                        if(!hasNext) {
                              break;
                        }

                        Object[] nextArgs = ReflectionLookup.noArgs();
                        Method nextMethod = ReflectionLookup.method(8419969102066403742L, key);
                        Object next;
                        try {
                              next = nextMethod.invoke(iterator, nextArgs);
                        } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                        }
                        // The cast checks each element at run time, so a list element that is not
                        // a J fails here.
                        J action = (J) next;

                        Object[] listenerArgs = ReflectionLookup.args(ReflectionLookup.field(8638775212758594997L, key).get(null), itemListenerKey, (Consumer<com.intellij.ide.Z.U.Y>) entry -> {
                              try {
                                    long lambdaKey = 139521944317253L;
                                    // The first argument is a static field read with a null
                                    // receiver, and the key comes from this lambda's own constant.
                                    Object[] callArgs = ReflectionLookup.args(ReflectionLookup.field(-1215109274753077899L, lambdaKey).get(null), entry, lambdaKey ^ 0x62f92375715eL);
                                    Method callMethod = ReflectionLookup.method(-1431437967515503756L, lambdaKey);
                                    try {
                                          callMethod.invoke(this, callArgs);
                                    } catch (InvocationTargetException e) {
                                          throw e.getTargetException();
                                    }
                              } catch (Throwable thrown) {
                                    throw sneakyThrow(thrown);
                              }
                        });
                        // The receiver is the action, so each action keeps its own consumer, and
                        // that consumer captures this.
                        Method listenerMethod = ReflectionLookup.method(8641640605539424766L, key);
                        try {
                              listenerMethod.invoke(action, listenerArgs);
                        } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                        }

                        // With a zero flag the loop stops after the first action. A positive key
                        // returns from the constructor and skips the forwarding registration
                        // below; a zero or negative key breaks out and still registers it. Both
                        // final fields are already assigned, so the early return is legal.
                        if(flag == 0) {
                              if(key > 0L) {
                                    return;
                              }
                              break;
                        }
                  }

                  // Registers a consumer of com.intellij.ide.Z.p.X through the same lookup id as
                  // the first registration. Each event fans out to every action in list order via
                  // List.forEach, and each action receives a static field value, the event and a
                  // derived key.
                  Object[] forwardArgs = ReflectionLookup.args(ReflectionLookup.field(8638908598845523624L, key).get(null), listenerKey, (Consumer<com.intellij.ide.Z.p.X>) source -> actions.forEach((Consumer<J>) item -> {
                        try {
                              long lambdaKey = 35772032551589L;
                              Object[] callArgs = ReflectionLookup.args(ReflectionLookup.field(631567390190352776L, lambdaKey).get(null), source, lambdaKey ^ 0x3c950bd396beL);
                              Method callMethod = ReflectionLookup.method(634047038731067387L, lambdaKey);
                              try {
                                    // The action is the receiver here, so each action handles the
                                    // forwarded event itself, in list order. An exception from one
                                    // action stops the fan-out for the actions after it.
                                    callMethod.invoke(item, callArgs);
                              } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                              }
                        } catch (Throwable thrown) {
                              throw sneakyThrow(thrown);
                        }
                  }));
                  Method forwardMethod = ReflectionLookup.method(8359068706012449562L, key);
                  try {
                        forwardMethod.invoke(this, forwardArgs);
                  } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                  }
            } catch (Throwable thrown) {
                  throw sneakyThrow(thrown);
            }
      }

      /**
       * Validates the action list, and which checks run depends on z.j() and the sign of key. With
       * a nonzero flag and a positive key, the list's boolean call must return false, some action
       * must be an a, and some action must be a U. With a nonzero flag and a non-positive key, the
       * boolean call must return true and some action must be a U. With a zero flag, only the
       * boolean call is tested and it must return true. Any failure throws IllegalStateException
       * naming the identifier.
       */
      private void requireMatch(@NotNull List<J> actions, long key) {
            try {
                  long stepKey = key ^ 0x7582588137d9L;
                  int flag = z.j();
                  Object stepObject = actions;
                  // Only with a nonzero flag is the list null-checked (fail index 4,
                  // IllegalArgumentException) and the identifier fetched; otherwise stepObject
                  // keeps the list itself.
                  if(flag != 0) {
                        if(actions == null) {
                              Object[] failArgs = ReflectionLookup.args(4);
                              Method failMethod = ReflectionLookup.method(5970870314286280643L, key);
                              try {
                                    failMethod.invoke(null, failArgs);
                              } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                              }
                        }

                        // Gets the identifier used in every message below from a method on this,
                        // passing a static field value and stepKey.
                        Object[] stepArgs = ReflectionLookup.args(ReflectionLookup.field(5922464533559682212L, key).get(null), stepKey);
                        Method stepMethod = ReflectionLookup.method(5892817603568433580L, key);
                        try {
                              stepObject = stepMethod.invoke(this, stepArgs);
                        } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                        }
                  }
                  // The cast applies to whichever object stepObject holds, so the identifier must
                  // be an m.
                  com.intellij.ide.Z.m id = (com.intellij.ide.Z.m) stepObject;

                  // The list's no-argument boolean call seeds popup. Each block below first tests
                  // popup and then overwrites it with a new existence test.
                  Object[] emptyArgs = ReflectionLookup.noArgs();
                  Method emptyMethod = ReflectionLookup.method(5843170148343624416L, key);
                  boolean popup;
                  try {
                        popup = (Boolean) emptyMethod.invoke(actions, emptyArgs);
                  } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                  }

                  // With a positive key and a nonzero flag, a true result from the list call is an
                  // error. popup then becomes whether any action is an instance of a.
                  if(key > 0L && flag != 0) {
                        if(popup) {
                              String s = String.valueOf(id);
                              // Each message joins two decoded pieces around String.valueOf(id).
                              // Casting key to int passes only its low 32 bits to decode.
                              throw new IllegalStateException(decode(242086290 - (char) -15687, -242086290 - -(char) -32263, (int) key) + s
                                          + decode(242086290 - (char) -15686, -242086290 - -(char) -6241, (int) key));
                        }

                        // ContainerUtil.exists stops at the first action that passes the
                        // instanceof test and returns false for an empty list.
                        popup = ContainerUtil.exists(actions, (j) -> {
                              return j instanceof a;
                        });
                  }

                  // With a nonzero flag, popup must be true at this point, and it is then replaced
                  // by whether any action is an instance of U.
                  if(flag != 0) {
                        if(!popup) {
                              String s = String.valueOf(id);
                              throw new IllegalStateException(decode(242086290 - (char) -15689, -242086290 - -(char) -4608, (int) key) + s
                                          + decode(242086290 - (char) -15688, -242086290 - -(char) -9169, (int) key));
                        }

                        popup = ContainerUtil.exists(actions, (j) -> {
                              return j instanceof U;
                        });
                  }

                  // This test always runs. With a zero flag it checks the raw list call result;
                  // otherwise it checks the last existence test. For example, with a nonzero flag,
                  // a positive key, a false list call, one a and no U, the first two checks pass
                  // and this one throws.
                  if(!popup) {
                        String s = String.valueOf(id);
                        throw new IllegalStateException(decode(242086290 - (char) -15691, -242086290 - -(char) -24103, (int) key) + s
                                    + decode(242086290 - (char) -15690, 242086290 - (char) -29986, (int) key));
                  }
            } catch (Throwable thrown) {
                  // Exceptions from the reflective calls and the IllegalStateException thrown
                  // above leave this method the same way, unchanged through sneakyThrow.
                  throw sneakyThrow(thrown);
            }
      }

      /**
       * Optionally registers a factory, copies the registry's keys and two static values through
       * one method, and then checks whether args is the step that state reports. Only in that case
       * does it walk a source of items and link each item with this object in both directions. The
       * source is the result of a method on this for a positive key, and the name read from state
       * otherwise.
       */
      private void resolve(@NotNull com.intellij.ide.Z.m args, @NotNull com.intellij.ide.Z.p._8 state, long key) {
            try {
                  long factoryKey = key ^ 0x44d3c553699cL;
                  long addKey = key ^ 0x19c47bf0bb1cL;
                  long stepKey = key ^ 0x33c28d1657f3L;
                  long nameKey = key ^ 0x37ff2bc8bcc3L;
                  long namedKey = key ^ 0x390ae9941cd1L;
                  long allKey = key ^ 0x181901f1a67aL;
                  // bindKey and listenKey come from the same mask, so they always hold equal
                  // values.
                  long bindKey = key ^ 0x773d8a69f7a0L;
                  long listenKey = key ^ 0x773d8a69f7a0L;
                  // A zero value makes the item loop below run its body only once.
                  int flag = z.j();
                  // A null args fails with index 5, and for a positive key a null state fails with
                  // index 6; both raise IllegalArgumentException through fail.
                  if(args == null) {
                        Object[] failArgs = ReflectionLookup.args(5);
                        Method failMethod = ReflectionLookup.method(2707173063575738510L, key);
                        try {
                              failMethod.invoke(null, failArgs);
                        } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                        }
                  }

                  // Only a positive key registers the factory; a zero or negative key goes
                  // straight to copying the keys.
                  if(key > 0L) {
                        if(state == null) {
                              Object[] failArgs = ReflectionLookup.args(6);
                              Method failMethod = ReflectionLookup.method(2707173063575738510L, key);
                              try {
                                    failMethod.invoke(null, failArgs);
                              } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                              }
                        }

                        // The factory call receives three static field values, factoryKey and a
                        // BiFunction from (I, _N) to J. The BiFunction is stored for later use, so
                        // its body runs only when that holder calls it.
                        Object[] factoryArgs = ReflectionLookup.args(ReflectionLookup.field(2707057942655063374L, key).get(null), ReflectionLookup.field(2699800786547087414L, key).get(null), factoryKey,
                                    ReflectionLookup.field(2706711464027338591L, key).get(null), (BiFunction<I, _N, J>) (info, configKey) -> {
                              try {
                                    long lambdaKey = 95425316160236L;
                                    long valueKey = lambdaKey ^ 0xb71c3713a78L;
                                    // The lambda reads its own flag from z.Z() at each call, not
                                    // the value read by the enclosing method.
                                    int lambdaFlag = z.Z();
                                    Object[] valueArgs = ReflectionLookup.args(valueKey);
                                    Method valueMethod = ReflectionLookup.method(-9179257729280761867L, lambdaKey);
                                    Object value;
                                    try {
                                          value = valueMethod.invoke(info, valueArgs);
                                    } catch (InvocationTargetException e) {
                                          throw e.getTargetException();
                                    }

                                    // With a zero lambda flag, a non-null value from info is
                                    // replaced by an instance field of this cast to a, and a null
                                    // value falls back to a lookup on another instance field keyed
                                    // by configKey. With a nonzero lambda flag, the value from
                                    // info is returned as it is.
                                    if(lambdaFlag == 0) {
                                          if(value != null) {
                                                return (a) ReflectionLookup.field(-9190619599759327997L, lambdaKey).get(this);
                                          }

                                          // The field is read at call time, not when the lambda is
                                          // created, so later changes to it are seen.
                                          Object owner = ReflectionLookup.field(-9188522901405795965L, lambdaKey).get(this);
                                          Object[] lookupArgs = ReflectionLookup.args(configKey);
                                          Method lookupMethod = ReflectionLookup.method(-8980603005592315974L, lambdaKey);
                                          try {
                                                value = lookupMethod.invoke(owner, lookupArgs);
                                          } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                          }
                                    }

                                    // Whatever branch produced value, the cast to J is checked
                                    // here at run time.
                                    return (J) value;
                              } catch (Throwable thrown) {
                                    throw sneakyThrow(thrown);
                              }
                        });
                        Method factoryMethod = ReflectionLookup.method(2707131698517003932L, key);
                        try {
                              factoryMethod.invoke(this, factoryArgs);
                        } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                        }
                  }

                  // The key type is a static field value, while the registry is an instance field
                  // of this.
                  Object keyType = ReflectionLookup.field(2706772968411600453L, key).get(null);
                  Object registry = ReflectionLookup.field(2706834946845105256L, key).get(this);
                  Object[] keysArgs = ReflectionLookup.noArgs();
                  Method keysMethod = ReflectionLookup.method(2807726947379790301L, key);
                  Set keys;
                  try {
                        keys = (Set) keysMethod.invoke(registry, keysArgs);
                  } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                  }

                  // Copying the key set into a new ArrayList gives the callee a list that later
                  // changes to the set do not reach.
                  Object[] addArgs = ReflectionLookup.args(keyType, new ArrayList(keys), addKey);
                  Method addMethod = ReflectionLookup.method(2765485040333682998L, key);
                  try {
                        addMethod.invoke(this, addArgs);
                  } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                  }

                  // This call uses the same method id and addKey as the previous one, but with two
                  // static field values as its first two arguments.
                  Object[] defaultsArgs = ReflectionLookup.args(ReflectionLookup.field(2706711464027338591L, key).get(null), ReflectionLookup.field(2768017932078165639L, key).get(null), addKey);
                  Method defaultsMethod = ReflectionLookup.method(2765485040333682998L, key);
                  try {
                        defaultsMethod.invoke(this, defaultsArgs);
                  } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                  }

                  // The current step comes from state. The block below runs only when args is that
                  // very object, compared by reference and not with equals.
                  Object[] stepArgs = ReflectionLookup.args(stepKey);
                  Method stepMethod = ReflectionLookup.method(2692774612168993590L, key);
                  com.intellij.ide.Z.m current;
                  try {
                        current = (com.intellij.ide.Z.m) stepMethod.invoke(state, stepArgs);
                  } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                  }

                  // When args is not the current step, the method does nothing more after the
                  // copying calls.
                  if(args == current) {
                        Object[] nameArgs = ReflectionLookup.args(nameKey);
                        Method nameMethod = ReflectionLookup.method(2692027819204456697L, key);
                        String name;
                        try {
                              name = (String) nameMethod.invoke(state, nameArgs);
                        } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                        }

                        // source starts as the name, and the branch below replaces it when the key
                        // is positive.
                        Object source = name;
                        // For a positive key, a non-null name triggers one extra call with the
                        // name and an empty l array. The iteration source then becomes the result
                        // of a method on this called with allKey, a one-long shape like
                        // collectAll.
                        if(key > 0L) {
                              if(name != null) {
                                    // The empty l array fills a trailing array parameter with no
                                    // elements.
                                    Object[] namedArgs = ReflectionLookup.args(ReflectionLookup.field(2705473975838732634L, key).get(null), name, namedKey, new l[0]);
                                    Method namedMethod = ReflectionLookup.method(2702022849518653216L, key);
                                    try {
                                          namedMethod.invoke(this, namedArgs);
                                    } catch (InvocationTargetException e) {
                                          throw e.getTargetException();
                                    }
                              }

                              // The iteration source is replaced even when name is null, so a
                              // positive key always iterates the result of this call.
                              Object[] allArgs = ReflectionLookup.args(allKey);
                              Method allMethod = ReflectionLookup.method(2706939106902193927L, key);
                              try {
                                    source = allMethod.invoke(this, allArgs);
                              } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                              }
                        }

                        // The iterator is fetched from source through the same reflective pattern
                        // as in the constructor.
                        Object[] iteratorArgs = ReflectionLookup.noArgs();
                        Method iteratorMethod = ReflectionLookup.method(2766652938001409292L, key);
                        Iterator iterator;
                        try {
                              iterator = (Iterator) iteratorMethod.invoke(source, iteratorArgs);
                        } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                        }

                        // The loop condition tests the flag and not the iterator. A nonzero flag
                        // visits every item, and a zero flag handles the first item and then
                        // leaves; an exhausted iterator returns from the method at once.
                        do {
                              Object[] hasNextArgs = ReflectionLookup.noArgs();
                              Method hasNextMethod = ReflectionLookup.method(2763975967599047012L, key);
                              boolean hasNext;
                              try {
                                    hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                              } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                              }
                              // Returning here ends resolve, so nothing runs after the last item.
                              if(!hasNext) {
                                    return;
                              }

                              Object[] nextArgs = ReflectionLookup.noArgs();
                              Method nextMethod = ReflectionLookup.method(2764030054131866396L, key);
                              Object next;
                              try {
                                    next = nextMethod.invoke(iterator, nextArgs);
                              } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                              }
                              // item is effectively final in each pass, so each pair of lambdas
                              // below captures its own item.
                              J item = (J) next;

                              // Registers on this object a consumer of _T that passes each event
                              // to the current item, together with a static field value and a key
                              // derived from a lambda constant.
                              Object[] bindArgs = ReflectionLookup.args(ReflectionLookup.field(2705473975838732634L, key).get(null), bindKey, (Consumer<_T>) event -> {
                                    try {
                                          long lambdaKey = 135344490352515L;
                                          Object[] callArgs = ReflectionLookup.args(ReflectionLookup.field(941174251791276510L, lambdaKey).get(null), event, lambdaKey ^ 0x670580dd9398L);
                                          Method callMethod = ReflectionLookup.method(1002840352102161117L, lambdaKey);
                                          try {
                                                // The receiver is the captured item, so events that
                                                // reach this object are delivered to every item
                                                // bound this way.
                                                callMethod.invoke(item, callArgs);
                                          } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                          }
                                    } catch (Throwable thrown) {
                                          throw sneakyThrow(thrown);
                                    }
                              });
                              Method bindMethod = ReflectionLookup.method(2775083004669893016L, key);
                              try {
                                    bindMethod.invoke(this, bindArgs);
                              } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                              }

                              // The reverse link: a consumer installed on the item sends that
                              // item's _T events to a method on this. Both registrations pass the
                              // same static field value as their first argument.
                              Object[] listenArgs = ReflectionLookup.args(ReflectionLookup.field(2705473975838732634L, key).get(null), listenKey, (Consumer<_T>) event -> {
                                    try {
                                          long lambdaKey = 62560768771770L;
                                          Object[] callArgs = ReflectionLookup.args(ReflectionLookup.field(4915392023388754151L, lambdaKey).get(null), event, lambdaKey ^ 0x24fbc8fedaa1L);
                                          Method callMethod = ReflectionLookup.method(5178511485251393675L, lambdaKey);
                                          try {
                                                callMethod.invoke(this, callArgs);
                                          } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                          }
                                    } catch (Throwable thrown) {
                                          throw sneakyThrow(thrown);
                                    }
                              });
                              // This registration runs on the item, unlike the bind call above,
                              // which runs on this.
                              Method listenMethod = ReflectionLookup.method(2697433669179706236L, key);
                              try {
                                    listenMethod.invoke(item, listenArgs);
                              } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                              }
                        } while(flag != 0);
                  }
            } catch (Throwable thrown) {
                  throw sneakyThrow(thrown);
            }
      }

      /**
       * Returns a new list holding one value read from an instance field, followed by all values
       * of a second instance field. The capacity is that field's size plus one; for example, five
       * values give a capacity of six, so both additions fit without the list growing.
       */
      @NotNull
      private List<J> collectAll(long key) {
            try {
                  // The same instance field is read here and again before its values are taken, so
                  // the count and the values come from two separate reads.
                  Object children = ReflectionLookup.field(-8941188888997561838L, key).get(this);
                  Object[] sizeArgs = ReflectionLookup.noArgs();
                  Method sizeMethod = ReflectionLookup.method(-8978028186903134560L, key);
                  int size;
                  try {
                        size = (Integer) sizeMethod.invoke(children, sizeArgs);
                  } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                  }

                  // ArrayList takes the capacity as a hint only, so a larger source would still
                  // fit by growing.
                  ArrayList<J> list = new ArrayList<>(size + 1);
                  // The single value goes in first, so it always precedes the values added below.
                  Object[] firstArgs = ReflectionLookup.args(ReflectionLookup.field(-8942716048934617454L, key).get(this));
                  Method firstMethod = ReflectionLookup.method(-8997795512545544143L, key);
                  try {
                        firstMethod.invoke(list, firstArgs);
                  } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                  }

                  Object source = ReflectionLookup.field(-8941188888997561838L, key).get(this);
                  Object[] valuesArgs = ReflectionLookup.noArgs();
                  Method valuesMethod = ReflectionLookup.method(-9162392343797351759L, key);
                  Object values;
                  try {
                        values = valuesMethod.invoke(source, valuesArgs);
                  } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                  }

                  // The values are added after the single value, in the order their source yields
                  // them.
                  Object[] restArgs = ReflectionLookup.args(values);
                  Method restMethod = ReflectionLookup.method(-8942600204338520411L, key);
                  try {
                        restMethod.invoke(list, restArgs);
                  } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                  }

                  if(key >= 0L && list == null) {
                        Object[] failArgs = ReflectionLookup.args(7);
                        Method failMethod = ReflectionLookup.method(-8940815587949297932L, key);
                        try {
                              failMethod.invoke(null, failArgs);
                        } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                        }
                  }

                  // The result is a new ArrayList, so callers may change it without affecting
                  // either source field.
                  return list;
            } catch (Throwable thrown) {
                  throw sneakyThrow(thrown);
            }
      }

      /**
       * Fetches an identifier from a method on this, using a static field value and stepKey. It
       * stops when z.Z() is nonzero or the identifier is null, and otherwise passes a static
       * target, a value looked up on this for the identifier, and applyKey to one further method
       * on this.
       */
      @Override
      public void C(long key) {
            try {
                  long stepKey = key ^ 0x7dfacbad669fL;
                  long applyKey = key ^ 0x14d845d99d17L;
                  // Read before the identifier is fetched, this value is tested only after the
                  // fetch.
                  int flag = z.Z();
                  Object[] stepArgs = ReflectionLookup.args(ReflectionLookup.field(249626960156751330L, key).get(null), stepKey);
                  Method stepMethod = ReflectionLookup.method(36440130364451050L, key);
                  Object stepObject;
                  try {
                        stepObject = stepMethod.invoke(this, stepArgs);
                  } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                  }
                  com.intellij.ide.Z.m id = (com.intellij.ide.Z.m) stepObject;
                  // The fetch above has already run, so its side effects happen even on this early
                  // return.
                  if(flag != 0) {
                        return;
                  }

                  // A null identifier means there is nothing to apply, and the method returns
                  // without further calls.
                  if(id == null) {
                        return;
                  }

                  // The target comes from a static field, not from this object.
                  Object target = ReflectionLookup.field(251237989804195389L, key).get(null);
                  Object[] valueArgs = ReflectionLookup.args(id);
                  Method valueMethod = ReflectionLookup.method(258055950961681335L, key);
                  Object value;
                  try {
                        value = valueMethod.invoke(this, valueArgs);
                  } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                  }

                  // The final call receives the target, the value and a key derived from the
                  // caller's key.
                  Object[] applyArgs = ReflectionLookup.args(target, value, applyKey);
                  Method applyMethod = ReflectionLookup.method(30387073111809853L, key);
                  try {
                        applyMethod.invoke(this, applyArgs);
                  } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                  }
            } catch (Throwable thrown) {
                  throw sneakyThrow(thrown);
            }
      }

      /**
       * Confirms a matching U item and then latches a boolean instance field, so a zero flag makes
       * later calls return at once. The item must be a U, its kind must be a fixed static value,
       * and the (long, object) check must accept it. Its info must not report done, and the list
       * read from info must be null or pass its boolean call. Only then is the confirmation called
       * on the item.
       */
      private void handle(long key, J item) {
            try {
                  long typeKey = key ^ 0xbde4038cb8L;
                  long checkKey = key ^ 0x2e30b4f1b54fL;
                  long doneKey = key ^ 0x78e30f622be0L;
                  long listKey = key ^ 0x283a818c53bfL;
                  long confirmKey = key ^ 0x5b92ef3bf1a8L;
                  int flag = z.Z();
                  // This is the field set to true at the end, so with a zero flag each instance
                  // confirms at most once until the field is cleared again.
                  boolean ready = ReflectionLookup.field(-1603366490113511662L, key).getBoolean(this);
                  // With a zero flag, a set field ends the call, and otherwise only a U may
                  // continue. With a nonzero flag, the field alone decides, so the method goes on
                  // only once the field is already set.
                  if(flag == 0) {
                        if(ready) {
                              return;
                        }

                        ready = item instanceof U;
                  }

                  // Reaching the cast below requires either a U item under a zero flag or a set
                  // field under a nonzero flag; under a nonzero flag nothing here checks that item
                  // is a U.
                  if(!ready) {
                        return;
                  }

                  U confirmation = (U) item;
                  // kind and, later, info come from the same method id on the item, with different
                  // static fields as the first argument and the same typeKey.
                  Object[] kindArgs = ReflectionLookup.args(ReflectionLookup.field(-1631062160583991495L, key).get(null), typeKey);
                  Method kindMethod = ReflectionLookup.method(-1635112120225863364L, key);
                  Object kind;
                  try {
                        kind = kindMethod.invoke(item, kindArgs);
                  } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                  }
                  // The comparison is by reference against a static value cast to c, so an equal
                  // but distinct object does not match.
                  if(kind != (c) ReflectionLookup.field(-1632096970640953941L, key).get(null)) {
                        return;
                  }

                  // infoObject starts as the item itself and, with a zero flag, is replaced by the
                  // info read below.
                  Object infoObject = confirmation;
                  if(flag == 0) {
                        // The (long, object) argument shape matches isMatch, and a false result
                        // stops here without confirming.
                        Object[] checkArgs = ReflectionLookup.args(checkKey, infoObject);
                        Method checkMethod = ReflectionLookup.method(-1606888790963051340L, key);
                        boolean accepted;
                        try {
                              accepted = (Boolean) checkMethod.invoke(null, checkArgs);
                        } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                        }
                        if(!accepted) {
                              return;
                        }

                        Object[] infoArgs = ReflectionLookup.args(ReflectionLookup.field(-1631106992473512236L, key).get(null), typeKey);
                        Method infoMethod = ReflectionLookup.method(-1635112120225863364L, key);
                        try {
                              infoObject = infoMethod.invoke(item, infoArgs);
                        } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                        }
                  }

                  I info = (I) infoObject;
                  Object value = info;
                  // For a non-negative key and a zero flag, a true done call on info stops
                  // processing, and otherwise value becomes the list read from info.
                  if(key >= 0L && flag == 0) {
                        Object[] doneArgs = ReflectionLookup.args(doneKey);
                        Method doneMethod = ReflectionLookup.method(-1632034271115477097L, key);
                        boolean done;
                        try {
                              done = (Boolean) doneMethod.invoke(value, doneArgs);
                        } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                        }
                        if(done) {
                              return;
                        }

                        Object[] listArgs = ReflectionLookup.args(listKey);
                        Method listMethod = ReflectionLookup.method(-1631540076313086414L, key);
                        try {
                              value = listMethod.invoke(info, listArgs);
                        } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                        }
                  }

                  // confirm becomes true only when the value is null. A non-null value is read
                  // again from info with the same key, so on the non-negative-key path the list is
                  // fetched twice.
                  boolean confirm = false;
                  if(flag == 0) {
                        if(value == null) {
                              confirm = true;
                        } else {
                              Object[] listArgs = ReflectionLookup.args(listKey);
                              Method listMethod = ReflectionLookup.method(-1631540076313086414L, key);
                              try {
                                    value = listMethod.invoke(info, listArgs);
                              } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                              }
                        }
                  }

                  // Unless confirm is set, the list's no-argument boolean call must return true;
                  // false returns without confirming. For example, with a zero flag, a
                  // non-negative key and a list that is present, that call decides the outcome.
                  if(!confirm) {
                        List list = (List) value;
                        Object[] emptyArgs = ReflectionLookup.noArgs();
                        Method emptyMethod = ReflectionLookup.method(-1551937069768341119L, key);
                        Object result;
                        try {
                              result = emptyMethod.invoke(list, emptyArgs);
                        } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                        }
                        if(!(Boolean) result) {
                              return;
                        }
                  }

                  // The confirmation runs on the item itself, and only after it returns is the
                  // field latched; an exception from it leaves the field unset.
                  Object[] confirmArgs = ReflectionLookup.args(confirmKey);
                  Method confirmMethod = ReflectionLookup.method(-1608076125676324736L, key);
                  try {
                        confirmMethod.invoke(confirmation, confirmArgs);
                  } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                  }
                  // Setting the field makes later calls with a zero flag return at their first
                  // test.
                  ReflectionLookup.field(-1603366490113511662L, key).setBoolean(this, true);
            } catch (Throwable thrown) {
                  throw sneakyThrow(thrown);
            }
      }

      /**
       * Decides whether an entry matches. With a zero flag, a null entry fails with index 8
       * (IllegalArgumentException), and info is read from the entry. For a positive key, a null
       * info means no match; a true done call means no match; otherwise the state read from info
       * must be the very object held in a static field. With a nonzero flag, none of those calls
       * run and the entry itself is compared with that static value.
       */
      private static boolean isMatch(@NotNull long key, @NotNull _Y entry) {
            try {
                  long infoKey = key ^ 0x2e8d50f239f7L;
                  long doneKey = key ^ 0x56d3bb939eafL;
                  long stateKey = key ^ 0x60a357de6f0L;
                  int flag = z.Z();
                  // infoObject starts as the entry, so the final comparison uses the entry when
                  // the flag is nonzero.
                  Object infoObject = entry;
                  if(flag == 0) {
                        if(entry == null) {
                              Object[] failArgs = ReflectionLookup.args(8);
                              Method failMethod = ReflectionLookup.method(6697576010642514413L, key);
                              try {
                                    failMethod.invoke(null, failArgs);
                              } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                              }
                        }

                        Object[] infoArgs = ReflectionLookup.args(ReflectionLookup.field(6636788811564392783L, key).get(null), infoKey);
                        Method infoMethod = ReflectionLookup.method(6629795631532727411L, key);
                        try {
                              infoObject = infoMethod.invoke(entry, infoArgs);
                        } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                        }
                  }

                  I info = (I) infoObject;
                  // For a positive key, a missing info returns false before any call is made on
                  // it.
                  if(key > 0L && flag == 0 && info == null) {
                        return false;
                  }

                  Object value = info;
                  // With a zero flag, a true done result means no match, and otherwise value
                  // becomes the state read from info.
                  if(flag == 0) {
                        Object[] doneArgs = ReflectionLookup.args(doneKey);
                        Method doneMethod = ReflectionLookup.method(6635763000392567512L, key);
                        boolean done;
                        try {
                              done = (Boolean) doneMethod.invoke(value, doneArgs);
                        } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                        }
                        if(done) {
                              return false;
                        }

                        Object[] stateArgs = ReflectionLookup.args(stateKey);
                        Method stateMethod = ReflectionLookup.method(6635126893496157053L, key);
                        try {
                              value = stateMethod.invoke(info, stateArgs);
                        } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                        }
                  }

                  // The match is reference equality with a static field value cast to
                  // com.intellij.ide.Z.I.C.
                  return value == (com.intellij.ide.Z.I.C) ReflectionLookup.field(6860005866645950631L, key).get(null);
            } catch (Throwable thrown) {
                  throw sneakyThrow(thrown);
            }
      }

      /**
       * Builds an insertion-ordered map from the first action of each of the classes _p, U and R,
       * searched in that order. Each search passes (actions, findKey, class), the shape of
       * findFirst, and then gives the result a consumer that stores the found item under its own
       * static field value. A null list fails first with index 9 (IllegalArgumentException).
       */
      private Map groupByType(@NotNull long key, @NotNull List<J> actions) {
            try {
                  long findKey = key ^ 0x4b4684da1f64L;
                  if(actions == null) {
                        Object[] failArgs = ReflectionLookup.args(9);
                        Method failMethod = ReflectionLookup.method(-1078171759361274858L, key);
                        try {
                              failMethod.invoke(null, failArgs);
                        } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                        }
                  }

                  // LinkedHashMap keeps insertion order, so the entries appear as _p, then U, then
                  // R whenever all three are found.
                  LinkedHashMap map = new LinkedHashMap<>();
                  // The three searches share findKey and the same lookup id, and differ only in
                  // the class.
                  Object[] handleArgs = ReflectionLookup.args(actions, findKey, _p.class);
                  Method handleFind = ReflectionLookup.method(-1077813673179863586L, key);
                  Object handleFound;
                  try {
                        handleFound = handleFind.invoke(this, handleArgs);
                  } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                  }

                  // The consumer invokes a method on the map with a static field value and the
                  // item, reading that static field when the consumer runs.
                  Object[] handlePutArgs = ReflectionLookup.args((Consumer<J>) item -> {
                        try {
                              long lambdaKey = 67720626003161L;
                              Object[] putArgs = ReflectionLookup.args(ReflectionLookup.field(6752635976430157563L, lambdaKey).get(null), item);
                              Method putMethod = ReflectionLookup.method(6733034041408492896L, lambdaKey);
                              try {
                                    putMethod.invoke(map, putArgs);
                              } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                              }
                        } catch (Throwable thrown) {
                              throw sneakyThrow(thrown);
                        }
                  });
                  // The consumer goes to a method on the search result, so whether anything is
                  // stored depends on that result.
                  Method handleIfPresent = ReflectionLookup.method(-1007158608319145342L, key);
                  try {
                        handleIfPresent.invoke(handleFound, handlePutArgs);
                  } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                  }

                  // A U found here may also be the action stored for _p if its class is assignable
                  // to both.
                  Object[] confirmArgs = ReflectionLookup.args(actions, findKey, U.class);
                  Method confirmFind = ReflectionLookup.method(-1077813673179863586L, key);
                  Object confirmFound;
                  try {
                        confirmFound = confirmFind.invoke(this, confirmArgs);
                  } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                  }

                  Object[] confirmPutArgs = ReflectionLookup.args((Consumer<J>) item -> {
                        try {
                              long lambdaKey = 40762702776094L;
                              Object[] putArgs = ReflectionLookup.args(ReflectionLookup.field(5075795853636882078L, lambdaKey).get(null), item);
                              Method putMethod = ReflectionLookup.method(5095702359505637031L, lambdaKey);
                              try {
                                    putMethod.invoke(map, putArgs);
                              } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                              }
                        } catch (Throwable thrown) {
                              throw sneakyThrow(thrown);
                        }
                  });
                  Method confirmIfPresent = ReflectionLookup.method(-1007158608319145342L, key);
                  try {
                        confirmIfPresent.invoke(confirmFound, confirmPutArgs);
                  } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                  }

                  // The R search runs last, so if its static key equals an earlier one, the map
                  // keeps the first position and holds the R item.
                  Object[] resultArgs = ReflectionLookup.args(actions, findKey, R.class);
                  Method resultFind = ReflectionLookup.method(-1077813673179863586L, key);
                  Object resultFound;
                  try {
                        resultFound = resultFind.invoke(this, resultArgs);
                  } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                  }

                  Object[] resultPutArgs = ReflectionLookup.args((Consumer<J>) item -> {
                        try {
                              long lambdaKey = 99987546990890L;
                              Object[] putArgs = ReflectionLookup.args(ReflectionLookup.field(7513412760948200660L, lambdaKey).get(null), item);
                              Method putMethod = ReflectionLookup.method(7531124337217577107L, lambdaKey);
                              try {
                                    putMethod.invoke(map, putArgs);
                              } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                              }
                        } catch (Throwable thrown) {
                              throw sneakyThrow(thrown);
                        }
                  });
                  Method resultIfPresent = ReflectionLookup.method(-1007158608319145342L, key);
                  try {
                        resultIfPresent.invoke(resultFound, resultPutArgs);
                  } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                  }

                  // The map is returned without a copy and becomes the constructor's byKey.
                  return map;
            } catch (Throwable thrown) {
                  throw sneakyThrow(thrown);
            }
      }

      /**
       * ContainerUtil.find returns the first action, in list order, whose runtime class is type or
       * a subtype of it, or null when none matches. That element is passed to a static method that
       * returns an Optional. For example, with type U and actions [x, u1, u2] where only u1 and u2
       * are U, u1 is chosen.
       */
      private Optional findFirst(List<J> actions, long key, Class type) {
            try {
                  Object[] findArgs = ReflectionLookup.args(ContainerUtil.find(actions, (j) -> {
                        // isAssignableFrom accepts subclasses and implementations, so any subtype
                        // of type matches as well.
                        return type.isAssignableFrom(j.getClass());
                  }));
                  // The static method is invoked with a null receiver, and its single argument may
                  // be null when nothing was found.
                  Method findMethod = ReflectionLookup.method(-1341760159001910854L, key);
                  try {
                        return (Optional) findMethod.invoke(null, findArgs);
                  } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                  }
            } catch (Throwable thrown) {
                  throw sneakyThrow(thrown);
            }
      }

      // Throws for a null argument, or for index 7 a null result.
      private static void fail(int index) {
            // With a fixed local key, every message part here decodes the same way whichever
            // method calls fail.
            long key = 6572766167677L;
            int flag = z.Z();
            String pattern;
            // Index 7 has its own pattern, and every other index shares one.
            switch(index) {
                  case 7:
                        pattern = decode(1466280090 - (char) -21580, -1466280090 - -(char) -814, (int) key);
                        break;
                  default:
                        pattern = decode(1466280090 - (char) -21583, -1466280090 - -(char) -20935, (int) key);
                        break;
            }

            // With a zero flag, the argument array has two slots for index 7 and three for every
            // other index, matching the parts filled in below.
            int size = index;
            if(flag == 0) {
                  switch(index) {
                        case 7:
                              size = 2;
                              break;
                        default:
                              size = 3;
                              break;
                  }
            }

            // The array length must cover every slot that the switches below write.
            Object[] items = new Object[size];
            // With a zero flag, the first part depends on the index group: 1 and 5; 2 and 6; 3, 4
            // and 9; 7; 8; and the remaining indices.
            if(flag == 0) {
                  switch(index) {
                        case 1:
                        case 5:
                              items[0] = decode(1466280090 - (char) -21578, -1466149020 + -(char) -4069, (int) key);
                              break;
                        case 2:
                        case 6:
                              items[0] = decode(1466280090 - (char) -21579, -1466280090 - -(char) -9437, (int) key);
                              break;
                        case 3:
                        case 4:
                        case 9:
                              items[0] = decode(1466280090 - (char) -21576, 1466280090 - (char) -12820, (int) key);
                              break;
                        case 7:
                              items[0] = decode(1466280090 - (char) -21577, 1466149020 + (char) -1651, (int) key);
                              break;
                        case 8:
                              items[0] = decode(1466280090 - (char) -21574, -1466280090 - -(char) -4503, (int) key);
                              break;
                        default:
                              items[0] = decode(1466280090 - (char) -21581, -1466280090 - -(char) -13296, (int) key);
                              break;
                  }
            }

            // With a zero flag, index 7 gets its own second part and every other index a shared
            // one. A nonzero flag falls through from default into the case 7 assignment, which
            // overwrites the first.
            switch(index) {
                  default:
                        items[1] = decode(1466280090 - (char) -21575, 1466280090 - (char) -6697, (int) key);
                        if(flag == 0) {
                              break;
                        }
                  case 7:
                        items[1] = decode(1466280090 - (char) -21604, 1466149020 + (char) -3417, (int) key);
            }

            // The third part is chosen through fall-through. With a zero flag, each case breaks
            // after its own assignment and index 7 writes nothing, which its two-slot array
            // requires; the groups are 0 to 3 (default), 4, 5 and 6, 8, and 9.
            switch(index) {
                  default:
                        items[2] = decode(1466280090 - (char) -21605, 1466280090 - (char) -20949, (int) key);
                        if(flag == 0) {
                              break;
                        }
                  case 4:
                        items[2] = decode(1466280090 - (char) -21602, 1466149020 + (char) -9160, (int) key);
                        if(flag == 0) {
                              break;
                        }
                  case 5:
                  case 6:
                        items[2] = decode(1466280090 - (char) -21603, -1466280090 - -(char) -3578, (int) key);
                        if(flag == 0) {
                              break;
                        }
                  case 7:
                        if(flag == 0) {
                              break;
                        }
                  case 8:
                        items[2] = decode(1466280090 - (char) -21600, 1466280090 - (char) -16168, (int) key);
                        if(flag == 0) {
                              break;
                        }
                  case 9:
                        items[2] = decode(1466280090 - (char) -21601, 1466149020 + (char) -1624, (int) key);
            }

            // String.format receives items as its varargs array, so the slots fill the pattern's
            // format specifiers in order.
            String message = String.format(pattern, items);
            RuntimeException exception;
            // Index 7 raises IllegalStateException, and every other index raises
            // IllegalArgumentException.
            switch(index) {
                  case 7:
                        exception = new IllegalStateException(message);
                        break;
                  default:
                        exception = new IllegalArgumentException(message);
                        break;
            }
            // The method always ends by throwing, so call sites never continue past a call to
            // fail.
            throw exception;
      }

      /**
       * Casting to the type variable T, which is erased at run time, lets a checked Throwable
       * leave a method that does not declare it. The declared RuntimeException return type lets
       * call sites write throw sneakyThrow(t) to satisfy the compiler, even though the method
       * always throws and never returns.
       */
      private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
      }

     /**
      * Table of undecoded entries, assigned once at the end of the static initializer and indexed
      * by slot in decode.
      */
     private static final String[] strings;
     /**
      * Same length as strings; each slot holds its interned decoded text once decode has run for
      * that slot, and null before.
      */
     private static final String[] cache;

     // Decodes one entry of the string table and caches it.
     private static String decode(int index, int salt, int key) {
          // The slot mixes index and key with XOR, keeps the low 16 bits, and then indexes both
          // arrays directly, so callers must pass values whose result falls within the 22 entries.
          // Callers narrow their long keys to int before calling.
          int slot = (index ^ key ^ 0x7e93) & 0xffff;
          // Each slot is decoded only once; later calls return the cached interned string without
          // repeating the work.
          if (cache[slot] == null) {
               char[] chars = strings[slot].toCharArray();
               int shift;
               // The low byte of the first character picks a shift from a fixed table covering 0
               // to 254, and 255 falls to the default. The first character is itself decoded
               // afterwards.
               switch (chars[0] & 0xff) {
                  case 0:
                     shift = 19;
                     break;
                  case 1:
                     shift = 113;
                     break;
                  case 2:
                     shift = 213;
                     break;
                  case 3:
                     shift = 220;
                     break;
                  case 4:
                     shift = 92;
                     break;
                  case 5:
                     shift = 238;
                     break;
                  case 6:
                     shift = 21;
                     break;
                  case 7:
                     shift = 228;
                     break;
                  case 8:
                     shift = 24;
                     break;
                  case 9:
                     shift = 123;
                     break;
                  case 10:
                     shift = 14;
                     break;
                  case 11:
                     shift = 172;
                     break;
                  case 12:
                     shift = 23;
                     break;
                  case 13:
                     shift = 43;
                     break;
                  case 14:
                     shift = 147;
                     break;
                  case 15:
                     shift = 185;
                     break;
                  case 16:
                     shift = 145;
                     break;
                  case 17:
                     shift = 83;
                     break;
                  case 18:
                     shift = 157;
                     break;
                  case 19:
                     shift = 252;
                     break;
                  case 20:
                     shift = 165;
                     break;
                  case 21:
                     shift = 207;
                     break;
                  case 22:
                     shift = 254;
                     break;
                  case 23:
                     shift = 148;
                     break;
                  case 24:
                     shift = 103;
                     break;
                  case 25:
                     shift = 160;
                     break;
                  case 26:
                     shift = 10;
                     break;
                  case 27:
                     shift = 16;
                     break;
                  case 28:
                     shift = 84;
                     break;
                  case 29:
                     shift = 243;
                     break;
                  case 30:
                     shift = 117;
                     break;
                  case 31:
                     shift = 112;
                     break;
                  case 32:
                     shift = 29;
                     break;
                  case 33:
                     shift = 46;
                     break;
                  case 34:
                     shift = 50;
                     break;
                  case 35:
                     shift = 236;
                     break;
                  case 36:
                     shift = 216;
                     break;
                  case 37:
                     shift = 70;
                     break;
                  case 38:
                     shift = 166;
                     break;
                  case 39:
                     shift = 198;
                     break;
                  case 40:
                     shift = 137;
                     break;
                  case 41:
                     shift = 131;
                     break;
                  case 42:
                     shift = 253;
                     break;
                  case 43:
                     shift = 186;
                     break;
                  case 44:
                     shift = 97;
                     break;
                  case 45:
                     shift = 116;
                     break;
                  case 46:
                     shift = 3;
                     break;
                  case 47:
                     shift = 8;
                     break;
                  case 48:
                     shift = 106;
                     break;
                  case 49:
                     shift = 93;
                     break;
                  case 50:
                     shift = 55;
                     break;
                  case 51:
                     shift = 76;
                     break;
                  case 52:
                     shift = 195;
                     break;
                  case 53:
                     shift = 58;
                     break;
                  case 54:
                     shift = 209;
                     break;
                  case 55:
                     shift = 237;
                     break;
                  case 56:
                     shift = 49;
                     break;
                  case 57:
                     shift = 193;
                     break;
                  case 58:
                     shift = 226;
                     break;
                  case 59:
                     shift = 158;
                     break;
                  case 60:
                     shift = 96;
                     break;
                  case 61:
                     shift = 135;
                     break;
                  case 62:
                     shift = 235;
                     break;
                  case 63:
                     shift = 142;
                     break;
                  case 64:
                     shift = 4;
                     break;
                  case 65:
                     shift = 110;
                     break;
                  case 66:
                     shift = 20;
                     break;
                  case 67:
                     shift = 81;
                     break;
                  case 68:
                     shift = 247;
                     break;
                  case 69:
                     shift = 134;
                     break;
                  case 70:
                     shift = 6;
                     break;
                  case 71:
                     shift = 225;
                     break;
                  case 72:
                     shift = 240;
                     break;
                  case 73:
                     shift = 152;
                     break;
                  case 74:
                     shift = 133;
                     break;
                  case 75:
                     shift = 30;
                     break;
                  case 76:
                     shift = 231;
                     break;
                  case 77:
                     shift = 38;
                     break;
                  case 78:
                     shift = 119;
                     break;
                  case 79:
                     shift = 194;
                     break;
                  case 80:
                     shift = 108;
                     break;
                  case 81:
                     shift = 151;
                     break;
                  case 82:
                     shift = 11;
                     break;
                  case 83:
                     shift = 45;
                     break;
                  case 84:
                     shift = 217;
                     break;
                  case 85:
                     shift = 125;
                     break;
                  case 86:
                     shift = 196;
                     break;
                  case 87:
                     shift = 190;
                     break;
                  case 88:
                     shift = 173;
                     break;
                  case 89:
                     shift = 85;
                     break;
                  case 90:
                     shift = 139;
                     break;
                  case 91:
                     shift = 167;
                     break;
                  case 92:
                     shift = 143;
                     break;
                  case 93:
                     shift = 218;
                     break;
                  case 94:
                     shift = 140;
                     break;
                  case 95:
                     shift = 153;
                     break;
                  case 96:
                     shift = 88;
                     break;
                  case 97:
                     shift = 181;
                     break;
                  case 98:
                     shift = 5;
                     break;
                  case 99:
                     shift = 34;
                     break;
                  case 100:
                     shift = 1;
                     break;
                  case 101:
                     shift = 141;
                     break;
                  case 102:
                     shift = 191;
                     break;
                  case 103:
                     shift = 115;
                     break;
                  case 104:
                     shift = 179;
                     break;
                  case 105:
                     shift = 78;
                     break;
                  case 106:
                     shift = 73;
                     break;
                  case 107:
                     shift = 107;
                     break;
                  case 108:
                     shift = 249;
                     break;
                  case 109:
                     shift = 27;
                     break;
                  case 110:
                     shift = 171;
                     break;
                  case 111:
                     shift = 163;
                     break;
                  case 112:
                     shift = 150;
                     break;
                  case 113:
                     shift = 91;
                     break;
                  case 114:
                     shift = 210;
                     break;
                  case 115:
                     shift = 233;
                     break;
                  case 116:
                     shift = 15;
                     break;
                  case 117:
                     shift = 66;
                     break;
                  case 118:
                     shift = 144;
                     break;
                  case 119:
                     shift = 156;
                     break;
                  case 120:
                     shift = 188;
                     break;
                  case 121:
                     shift = 62;
                     break;
                  case 122:
                     shift = 208;
                     break;
                  case 123:
                     shift = 146;
                     break;
                  case 124:
                     shift = 28;
                     break;
                  case 125:
                     shift = 33;
                     break;
                  case 126:
                     shift = 200;
                     break;
                  case 127:
                     shift = 89;
                     break;
                  case 128:
                     shift = 0;
                     break;
                  case 129:
                     shift = 47;
                     break;
                  case 130:
                     shift = 42;
                     break;
                  case 131:
                     shift = 99;
                     break;
                  case 132:
                     shift = 90;
                     break;
                  case 133:
                     shift = 159;
                     break;
                  case 134:
                     shift = 118;
                     break;
                  case 135:
                     shift = 187;
                     break;
                  case 136:
                     shift = 250;
                     break;
                  case 137:
                     shift = 199;
                     break;
                  case 138:
                     shift = 68;
                     break;
                  case 139:
                     shift = 57;
                     break;
                  case 140:
                     shift = 244;
                     break;
                  case 141:
                     shift = 82;
                     break;
                  case 142:
                     shift = 178;
                     break;
                  case 143:
                     shift = 136;
                     break;
                  case 144:
                     shift = 176;
                     break;
                  case 145:
                     shift = 182;
                     break;
                  case 146:
                     shift = 36;
                     break;
                  case 147:
                     shift = 53;
                     break;
                  case 148:
                     shift = 26;
                     break;
                  case 149:
                     shift = 214;
                     break;
                  case 150:
                     shift = 255;
                     break;
                  case 151:
                     shift = 48;
                     break;
                  case 152:
                     shift = 132;
                     break;
                  case 153:
                     shift = 221;
                     break;
                  case 154:
                     shift = 40;
                     break;
                  case 155:
                     shift = 94;
                     break;
                  case 156:
                     shift = 22;
                     break;
                  case 157:
                     shift = 212;
                     break;
                  case 158:
                     shift = 74;
                     break;
                  case 159:
                     shift = 56;
                     break;
                  case 160:
                     shift = 177;
                     break;
                  case 161:
                     shift = 245;
                     break;
                  case 162:
                     shift = 41;
                     break;
                  case 163:
                     shift = 18;
                     break;
                  case 164:
                     shift = 64;
                     break;
                  case 165:
                     shift = 155;
                     break;
                  case 166:
                     shift = 121;
                     break;
                  case 167:
                     shift = 54;
                     break;
                  case 168:
                     shift = 35;
                     break;
                  case 169:
                     shift = 215;
                     break;
                  case 170:
                     shift = 130;
                     break;
                  case 171:
                     shift = 69;
                     break;
                  case 172:
                     shift = 128;
                     break;
                  case 173:
                     shift = 205;
                     break;
                  case 174:
                     shift = 202;
                     break;
                  case 175:
                     shift = 105;
                     break;
                  case 176:
                     shift = 162;
                     break;
                  case 177:
                     shift = 239;
                     break;
                  case 178:
                     shift = 79;
                     break;
                  case 179:
                     shift = 211;
                     break;
                  case 180:
                     shift = 31;
                     break;
                  case 181:
                     shift = 232;
                     break;
                  case 182:
                     shift = 13;
                     break;
                  case 183:
                     shift = 32;
                     break;
                  case 184:
                     shift = 183;
                     break;
                  case 185:
                     shift = 169;
                     break;
                  case 186:
                     shift = 174;
                     break;
                  case 187:
                     shift = 39;
                     break;
                  case 188:
                     shift = 65;
                     break;
                  case 189:
                     shift = 126;
                     break;
                  case 190:
                     shift = 77;
                     break;
                  case 191:
                     shift = 251;
                     break;
                  case 192:
                     shift = 129;
                     break;
                  case 193:
                     shift = 164;
                     break;
                  case 194:
                     shift = 60;
                     break;
                  case 195:
                     shift = 120;
                     break;
                  case 196:
                     shift = 9;
                     break;
                  case 197:
                     shift = 234;
                     break;
                  case 198:
                     shift = 61;
                     break;
                  case 199:
                     shift = 223;
                     break;
                  case 200:
                     shift = 189;
                     break;
                  case 201:
                     shift = 246;
                     break;
                  case 202:
                     shift = 87;
                     break;
                  case 203:
                     shift = 138;
                     break;
                  case 204:
                     shift = 203;
                     break;
                  case 205:
                     shift = 25;
                     break;
                  case 206:
                     shift = 197;
                     break;
                  case 207:
                     shift = 80;
                     break;
                  case 208:
                     shift = 184;
                     break;
                  case 209:
                     shift = 100;
                     break;
                  case 210:
                     shift = 51;
                     break;
                  case 211:
                     shift = 227;
                     break;
                  case 212:
                     shift = 222;
                     break;
                  case 213:
                     shift = 7;
                     break;
                  case 214:
                     shift = 229;
                     break;
                  case 215:
                     shift = 122;
                     break;
                  case 216:
                     shift = 67;
                     break;
                  case 217:
                     shift = 161;
                     break;
                  case 218:
                     shift = 230;
                     break;
                  case 219:
                     shift = 95;
                     break;
                  case 220:
                     shift = 248;
                     break;
                  case 221:
                     shift = 101;
                     break;
                  case 222:
                     shift = 124;
                     break;
                  case 223:
                     shift = 98;
                     break;
                  case 224:
                     shift = 104;
                     break;
                  case 225:
                     shift = 149;
                     break;
                  case 226:
                     shift = 219;
                     break;
                  case 227:
                     shift = 52;
                     break;
                  case 228:
                     shift = 201;
                     break;
                  case 229:
                     shift = 168;
                     break;
                  case 230:
                     shift = 192;
                     break;
                  case 231:
                     shift = 109;
                     break;
                  case 232:
                     shift = 72;
                     break;
                  case 233:
                     shift = 63;
                     break;
                  case 234:
                     shift = 127;
                     break;
                  case 235:
                     shift = 180;
                     break;
                  case 236:
                     shift = 241;
                     break;
                  case 237:
                     shift = 102;
                     break;
                  case 238:
                     shift = 75;
                     break;
                  case 239:
                     shift = 170;
                     break;
                  case 240:
                     shift = 224;
                     break;
                  case 241:
                     shift = 12;
                     break;
                  case 242:
                     shift = 17;
                     break;
                  case 243:
                     shift = 111;
                     break;
                  case 244:
                     shift = 2;
                     break;
                  case 245:
                     shift = 206;
                     break;
                  case 246:
                     shift = 204;
                     break;
                  case 247:
                     shift = 154;
                     break;
                  case 248:
                     shift = 242;
                     break;
                  case 249:
                     shift = 59;
                     break;
                  case 250:
                     shift = 114;
                     break;
                  case 251:
                     shift = 71;
                     break;
                  case 252:
                     shift = 37;
                     break;
                  case 253:
                     shift = 175;
                     break;
                  case 254:
                     shift = 86;
                     break;
                  // Only a low byte of 255 reaches this default.
                  default:
                     shift = 44;
                     break;
               }

            // Both running keys start from salt XOR key: low from bits 0 to 7 and high from bits 8
            // to 15. Each has the shift subtracted and is wrapped into 0 to 255; for example, a
            // byte of 16 with a shift of 32 gives 16 - 32 + 256 = 240.
            int mixed = salt ^ key;
            int low = (mixed & 0xff) - shift;
            if (low < 0) {
               low += 256;
            }

            // The unsigned shift of the masked value keeps high within 0 to 255 before the shift
            // is subtracted.
            int high = ((mixed & 0xffff) >>> 8) - shift;
            if (high < 0) {
               high += 256;
            }

            // Even positions use low and odd positions use high. After each character, its key is
            // rotated right by 3 within 8 bits and XORed with the decoded character; for example,
            // 0x01 rotates to 0x20. Each output character therefore depends on every earlier
            // character at the same parity.
            for(int position = 0; position < chars.length; ++position) {
               if (position % 2 == 0) {
                  chars[position] = (char)(chars[position] ^ low);
                  low = ((low >>> 3 | low << 5) ^ chars[position]) & 0xff;
               } else {
                  chars[position] = (char)(chars[position] ^ high);
                  high = ((high >>> 3 | high << 5) ^ chars[position]) & 0xff;
               }
            }

            // Interning makes repeated decodes of equal text return one shared String instance.
            cache[slot] = (new String(chars)).intern();
         }

         // The cached value is returned on every call, including the first.
         return cache[slot];
      }

     // Decodes the encrypted string table when the class loads.
     static {
       // Builds the 22-entry table in two passes, one over each encoded string. Each pass cuts its
       // string into length-prefixed pieces, XORs every character, and appends the result in
       // order. count tracks the next free slot across both passes.
       String[] table = new String[22];
       int count = 0;
       String encoded = "";
       int encodedLength = "".length();
       // The first piece's length is given here. Each later length is read from the character just
       // after the previous piece, and the position increment before the next substring skips that
       // length character. For example, a first piece at 0 with length 18 ends at 18, the next
       // length is read at 18, and the next piece starts at 19.
       char chunkLength = '\u0012';
       int position = -1;

       outer:
       while(true) {
         // The first pass uses seed 65 for every piece, because the seed is reset each time the
         // outer loop starts.
         int seed = 65;
         position++;
         // substring takes the piece from position up to, but not including, position plus the
         // current length.
         String piece = encoded.substring(position, position + chunkLength);
         int phase = -1;

         while(true) {
           int currentPhase = phase;
           char[] chars = piece.toCharArray();
           int limit = chars.length;
           int index = 0;
           int mask = seed;
           int state;
           // state only alternates the loop between a bounds test and one XOR step. A piece of one
           // character starts with the XOR step; a longer piece starts with the bounds test.
           if (limit <= 1) {
             state = 0;
           } else {
             state = 1;
           }

           while(true) {
             if (state != 0) {
               // Once index reaches the piece length, every character has been transformed and the
               // piece is stored.
               if (limit <= index) {
                 String decoded = new String(chars).intern();
                 // Phase -1 handles the first string: after its last piece, the second string and
                 // a length of 10 are loaded, and decoding restarts with seed 4 in phase 0. Phase
                 // 0 stores pieces of the second string and, after its last piece, publishes the
                 // table with a fresh 22-slot cache and leaves both loops.
                 switch (currentPhase) {
                   case 0:
                     table[count++] = decoded;
                     // Advancing by the piece length lands on the next length character; when that
                     // position reaches the end of the string, the pass is over.
                     if ((position += chunkLength) < encodedLength) {
                       chunkLength = encoded.charAt(position);
                       break;
                     }

                     strings = table;
                     cache = new String[22];
                     break outer;
                   default:
                     table[count++] = decoded;
                     if ((position += chunkLength) < encodedLength) {
                       chunkLength = encoded.charAt(position);
                       continue outer;
                     }

                     // Resetting position to -1 lets the increment below start the second string
                     // at index 0.
                     encoded = "";
                     encodedLength = "".length();
                     chunkLength = '\n';
                     position = -1;
                     break;
                 }

                 // The seed line runs after the switch for both phases, so every piece of the
                 // second pass uses seed 4.
                 seed = 4;
                 position++;
                 piece = encoded.substring(position, position + chunkLength);
                 phase = 0;
                 break;
               }

               state = 0;
               continue;
             }

             // xorKey is the seed, and each character's mask is that seed XORed with a salt.
             int xorKey = mask;
             char[] target = chars;
             int at = index;
             while(true) {
               char original = target[at];
               int salt;
               // The salt depends on index modulo 7, and positions 4 and 6 share a salt. For
               // example, with seed 4 at position 0, the mask is 4 ^ 99 = 103.
               switch (index % 7) {
                 case 0:
                   salt = 99;
                   break;
                 case 1:
                   salt = 82;
                   break;
                 case 2:
                   salt = 14;
                   break;
                 case 3:
                   salt = 88;
                   break;
                 case 4:
                   salt = 53;
                   break;
                 case 5:
                   salt = 118;
                   break;
                 default:
                   salt = 53;
                   break;
               }

               // XOR is its own inverse, so the same mask that transforms a character would
               // restore it.
               target[at] = (char) (original ^ (xorKey ^ salt));
               index++;
               // Both seeds are nonzero, so this branch always leaves after one character, and
               // each character is XORed exactly once.
               if (mask != 0) {
                 state = 1;
                 break;
               }

               xorKey = mask;
               target = chars;
               at = mask;
             }
           }
         }
       }
     }
}
