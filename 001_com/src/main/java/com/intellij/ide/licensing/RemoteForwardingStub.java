/*
 * Implements ErrorReporter by forwarding every call to methods and fields that ReflectionLookup
 * resolves at run time from a fixed constant plus the caller's long argument. Most public methods
 * make two hops: a resolved method invoked on this yields a receiver, and a second resolved method
 * on that receiver produces the result. A few methods instead read the receiver from this stub's
 * own state and make a single call. findDelegate and findMatchingDelegate pick the registered
 * reporter whose CallArgs equal the caller's, falling back to a held default reporter. Null
 * results from @NotNull methods go to a static call carrying kind codes 0 to 5, which
 * throwFormatted turns into exceptions whose messages come from a string table decoded lazily by
 * decodeString.
 */
package com.intellij.ide.licensing;

import com.intellij.account.callback.CallbackResult;
import com.intellij.ide.licensing.CallArgs;
import com.intellij.ide.licensing.CallArgsHolder;
import com.intellij.ide.licensing.ErrorReporter;
import com.intellij.ide.licensing.FeedbackResult;
import com.intellij.ide.dialog.DialogErrorReporter;
import com.intellij.ide.dialog.Item;
import com.jetbrains.codeWithMe.model.ReflectionLookup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Keeps only two final references set in the constructor; every method resolves its methods and
 * fields again on each call, so no lookup result is stored between calls.
 */
class RemoteForwardingStub implements ErrorReporter {
  final RemoteAppService service;
  /**
   * Has the same type as the fallback objects that findDelegate and findMatchingDelegate read
   * reflectively and compare or return.
   */
  final DialogErrorReporter defaultMessages;

  /**
   * Stores both collaborators as given, with no null checks; because the fields are final, every
   * later reflective read sees these same objects for the life of the stub.
   */
  RemoteForwardingStub(RemoteAppService _service, DialogErrorReporter _defaultMessages) {
    service = _service;
    defaultMessages = _defaultMessages;
  }

  /**
   * Two-hop forward: the first resolved method runs on this with (callArgs, option, key_hash), the
   * same parameter order as findMatchingDelegate, and its return value becomes the receiver of a
   * second call with (flag, callArgs, option, extraOption), cast to FeedbackResult.
   */
  @Override
  public FeedbackResult html(final long flag, final CallArgs callArgs, final boolean option, final boolean extraOption) {
    try {
      // key_hash is flag XOR a per-method constant, so each method hands its own derived value to
      // the first hop; key_guard, being XOR with zero, equals flag, so for flag 0 key_hash is just
      // the constant.
      long key_hash = flag ^ 0x441af3137f11L;
      long key_guard = flag ^ 0L;
      Object[] args = ReflectionLookup.packArgsOZJ(callArgs, option, key_hash);
      // Every resolveMethod and resolveField call in the class passes the caller's raw flag or id
      // as its second argument, never a derived key.
      Method method = ReflectionLookup.resolveMethod(-567973750021630216L, flag);
      Object target;
      try {
        target = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        // Reflection wraps whatever the invoked method throws in InvocationTargetException;
        // unwrapping it here means callers see the original exception, including the ones thrown
        // by throwFormatted.
        throw e.getTargetException();
      }
      // The second hop puts flag first and is the only one to receive extraOption.
      Object[] delegateArgs = ReflectionLookup.packArgsJOZZ(key_guard, callArgs, option, extraOption);
      Method delegateMethod = ReflectionLookup.resolveMethod(-299342016214111952L, flag);
      try {
        // The cast requires the delegate method to return a FeedbackResult or null; any other type
        // surfaces as a ClassCastException, which the outer catch rethrows unchanged.
        return (FeedbackResult) delegateMethod.invoke(target, delegateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      // Catches everything, Errors included, and rethrows the same object unwrapped, so checked
      // exceptions can leave a method whose interface signature declares none.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Same two hops as html with its own constants; the Boolean from the delegate is unboxed on
   * return, so a null there becomes a NullPointerException that is rethrown like any other
   * failure.
   */
  @Override
  public boolean confirmWithChoices(final long flag, final CallArgs callArgs, final boolean option, final boolean extraOption) {
    try {
      long key_hash = flag ^ 0x2fc58f1d62b9L;
      long key_guard = flag ^ 0L;
      Object[] args = ReflectionLookup.packArgsOZJ(callArgs, option, key_hash);
      Method method = ReflectionLookup.resolveMethod(-1894241667662689456L, flag);
      Object target;
      try {
        target = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] delegateArgs = ReflectionLookup.packArgsJOZZ(key_guard, callArgs, option, extraOption);
      Method delegateMethod = ReflectionLookup.resolveMethod(-1854140519218781070L, flag);
      try {
        return (Boolean) delegateMethod.invoke(target, delegateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * callArgs comes first in this signature; the first hop still packs (callArgs, option,
   * key_hash), while the second packs (callArgs, flag, option, extraOption) with flag in second
   * place, and its return value is dropped.
   */
  @Override
  public void showReportDialog(final CallArgs callArgs, final long flag, final boolean option, final boolean extraOption) {
    try {
      long key_hash = flag ^ 0x773ed466ce5dL;
      long key_guard = flag ^ 0L;
      Object[] args = ReflectionLookup.packArgsOZJ(callArgs, option, key_hash);
      Method method = ReflectionLookup.resolveMethod(5283309253329905588L, flag);
      Object target;
      try {
        target = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] delegateArgs = ReflectionLookup.packArgsOJZZ(callArgs, key_guard, option, extraOption);
      Method delegateMethod = ReflectionLookup.resolveMethod(5377761271700632130L, flag);
      try {
        delegateMethod.invoke(target, delegateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Only (callArgs, key_hash) reach the first hop, matching the (CallArgs, long) parameters of
   * findDelegate; the second hop receives (flag, callArgs) and its result is ignored.
   */
  @Override
  public void showErrorDialog(final long flag, final CallArgs callArgs) {
    try {
      long key_hash = flag ^ 0x4128c41ecaa1L;
      long key_guard = flag ^ 0L;
      Object[] args = ReflectionLookup.packArgsOJ(callArgs, key_hash);
      Method method = ReflectionLookup.resolveMethod(-6930410334359937703L, flag);
      Object target;
      try {
        target = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] delegateArgs = ReflectionLookup.packArgsJO(key_guard, callArgs);
      Method delegateMethod = ReflectionLookup.resolveMethod(-7200061681907716843L, flag);
      try {
        delegateMethod.invoke(target, delegateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * The payload exception goes only to the second hop, placed after callArgs and flag; the first
   * hop never sees it.
   */
  @Override
  public void showExceptionDialog(final CallArgs callArgs, final long flag, final AssetStoreException payload) {
    try {
      long key_hash = flag ^ 0x4d2eca8f7a8dL;
      long key_guard = flag ^ 0L;
      Object[] args = ReflectionLookup.packArgsOJ(callArgs, key_hash);
      Method method = ReflectionLookup.resolveMethod(3458254903574932853L, flag);
      Object target;
      try {
        target = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] delegateArgs = ReflectionLookup.packArgsOJO(callArgs, key_guard, payload);
      Method delegateMethod = ReflectionLookup.resolveMethod(3442334652794279533L, flag);
      try {
        delegateMethod.invoke(target, delegateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns the delegate's raw List as is; the CallbackResult payload reaches only the second hop,
   * after flag and callArgs.
   */
  @Override
  public List buildReportLines(final long flag, final CallArgs callArgs, final CallbackResult payload) {
    try {
      long key_hash = flag ^ 0x747b88352915L;
      long key_guard = flag ^ 0L;
      Object[] args = ReflectionLookup.packArgsOJ(callArgs, key_hash);
      Method method = ReflectionLookup.resolveMethod(8963862924614205165L, flag);
      Object target;
      try {
        target = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] delegateArgs = ReflectionLookup.packArgsJOO(key_guard, callArgs, payload);
      Method delegateMethod = ReflectionLookup.resolveMethod(9199795440771294876L, flag);
      try {
        return (List) delegateMethod.invoke(target, delegateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Unlike html, option is not given to the first hop, which gets just (callArgs, key_hash); it
   * reaches only the second hop as (flag, callArgs, option).
   */
  @Override
  public String getSupportUrl(final long flag, final CallArgs callArgs, final boolean option) {
    try {
      long key_hash = flag ^ 0x26228c38e01eL;
      long key_guard = flag ^ 0L;
      Object[] args = ReflectionLookup.packArgsOJ(callArgs, key_hash);
      Method method = ReflectionLookup.resolveMethod(-5373538109153495066L, flag);
      Object target;
      try {
        target = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] delegateArgs = ReflectionLookup.packArgsJOZ(key_guard, callArgs, option);
      Method delegateMethod = ReflectionLookup.resolveMethod(-5283896583097822061L, flag);
      try {
        return (String) delegateMethod.invoke(target, delegateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * The first hop carries option as in html, while the second orders its arguments (callArgs,
   * flag, option), with flag in the middle.
   */
  @Override
  public String getVersionText(final CallArgs callArgs, final long flag, final boolean option) {
    try {
      long key_hash = flag ^ 0x5c9684a832c9L;
      long key_guard = flag ^ 0L;
      Object[] args = ReflectionLookup.packArgsOZJ(callArgs, option, key_hash);
      Method method = ReflectionLookup.resolveMethod(-5348518864155206880L, flag);
      Object target;
      try {
        target = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] delegateArgs = ReflectionLookup.packArgsOJZ(callArgs, key_guard, option);
      Method delegateMethod = ReflectionLookup.resolveMethod(-5291343542147373789L, flag);
      try {
        return (String) delegateMethod.invoke(target, delegateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * The first hop gets (callArgs, option, key_hash) and the second (flag, callArgs, option), the
   * same second-hop order as getSupportUrl.
   */
  @Override
  public String getNoticeText(final long flag, final CallArgs callArgs, final boolean option) {
    try {
      long key_hash = flag ^ 0x230497d3200L;
      long key_guard = flag ^ 0L;
      Object[] args = ReflectionLookup.packArgsOZJ(callArgs, option, key_hash);
      Method method = ReflectionLookup.resolveMethod(-5399991013696037911L, flag);
      Object target;
      try {
        target = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] delegateArgs = ReflectionLookup.packArgsJOZ(key_guard, callArgs, option);
      Method delegateMethod = ReflectionLookup.resolveMethod(-5399824903543252461L, flag);
      try {
        return (String) delegateMethod.invoke(target, delegateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Single hop: the receiver is read from this stub's own state instead of being produced by a
   * lookup, and the method is called with (callArgs, option, flag), so no key_hash is derived.
   */
  @Override
  public String getTitleText(final CallArgs callArgs, final boolean option, final long flag) {
    try {
      long key_guard = flag ^ 0L;
      Object target = ReflectionLookup.resolveField(-749654493389758292L, flag).get(this);
      Object[] args = ReflectionLookup.packArgsOZJ(callArgs, option, key_guard);
      Method method = ReflectionLookup.resolveMethod(-748430892337961257L, flag);
      try {
        return (String) method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Same single-hop form as getTitleText, but with flag placed first: (flag, callArgs, option).
   */
  @Override
  public String getDetailsText(final long flag, final CallArgs callArgs, final boolean option) {
    try {
      long key_guard = flag ^ 0L;
      Object target = ReflectionLookup.resolveField(8390394170429202756L, flag).get(this);
      Object[] args = ReflectionLookup.packArgsJOZ(key_guard, callArgs, option);
      Method method = ReflectionLookup.resolveMethod(8391689392282263489L, flag);
      try {
        return (String) method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Forwards only the flag; the cast requires the resolved method to return an Item or null.
   */
  @Override
  public Item getHost(final long flag) {
    try {
      long key_guard = flag ^ 0L;
      Object target = ReflectionLookup.resolveField(-9051713741981608107L, flag).get(this);
      Object[] args = ReflectionLookup.packArgsJ(key_guard);
      Method method = ReflectionLookup.resolveMethod(-9050890860274012265L, flag);
      try {
        return (Item) method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * After the two hops, a null result with a positive id triggers a static call with kind 0; with
   * id zero or below, the null result is returned as is.
   */
  @Override
  @NotNull
  public String getAboutText(@Nullable final long id, @Nullable final CallArgs callArgs) {
    try {
      long key_hash = id ^ 0x153a6ba00968L;
      long key_guard = id ^ 0L;
      try {
        Object[] args = ReflectionLookup.packArgsOJ(callArgs, key_hash);
        Method method = ReflectionLookup.resolveMethod(6637013476822310544L, id);
        Object target;
        try {
          target = method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] delegateArgs = ReflectionLookup.packArgsJO(key_guard, callArgs);
        Method delegateMethod = ReflectionLookup.resolveMethod(6637135319306809009L, id);
        String result;
        try {
          result = (String) delegateMethod.invoke(target, delegateArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Uses id > 0, so id 0 skips this check here, whereas getCopyrightText, getReportUrl and
        // getLocalizedText check id >= 0.
        if (id > 0L && result == null) {
          Object[] failArgs = ReflectionLookup.packArgsI(0);
          Method fail = ReflectionLookup.resolveMethod(6636662644597752822L, id);
          try {
            // Invoking with a null receiver means the resolved method is static; if it returns
            // normally instead of throwing, execution goes on and returns the null result.
            fail.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return result;
      } catch (IllegalStateException err) {
        // propagate hands back its argument, so an IllegalStateException from either hop or the
        // failure call is rethrown as the same object with its original type and stack trace.
        throw propagate(err);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Follows getAboutText step for step, but the null check uses id >= 0 and reports kind 1; for
   * example id 0 with a null result makes the failure call.
   */
  @Override
  @NotNull
  public String getCopyrightText(@Nullable final long id, @Nullable final CallArgs callArgs) {
    try {
      long key_hash = id ^ 0x57b36500a61L;
      long key_guard = id ^ 0L;
      try {
        Object[] args = ReflectionLookup.packArgsOJ(callArgs, key_hash);
        Method method = ReflectionLookup.resolveMethod(6850670847502933401L, id);
        Object target;
        try {
          target = method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] delegateArgs = ReflectionLookup.packArgsJO(key_guard, callArgs);
        Method delegateMethod = ReflectionLookup.resolveMethod(6850922055840142439L, id);
        String result;
        try {
          result = (String) delegateMethod.invoke(target, delegateArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (id >= 0L && result == null) {
          Object[] failArgs = ReflectionLookup.packArgsI(1);
          Method fail = ReflectionLookup.resolveMethod(6850882964028031231L, id);
          try {
            fail.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return result;
      } catch (IllegalStateException err) {
        throw propagate(err);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Mirrors getCopyrightText: same two hops with its own constants, id >= 0 check, kind 2.
   */
  @Override
  @NotNull
  public String getReportUrl(@Nullable final long id, @Nullable final CallArgs callArgs) {
    try {
      long key_hash = id ^ 0xb9707b8c28L;
      long key_guard = id ^ 0L;
      try {
        Object[] args = ReflectionLookup.packArgsOJ(callArgs, key_hash);
        Method method = ReflectionLookup.resolveMethod(-2784494416983565360L, id);
        Object target;
        try {
          target = method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] delegateArgs = ReflectionLookup.packArgsJO(key_guard, callArgs);
        Method delegateMethod = ReflectionLookup.resolveMethod(-2784714425960358928L, id);
        String result;
        try {
          result = (String) delegateMethod.invoke(target, delegateArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (id >= 0L && result == null) {
          Object[] failArgs = ReflectionLookup.packArgsI(2);
          Method fail = ReflectionLookup.resolveMethod(-2784847447359158602L, id);
          try {
            fail.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return result;
      } catch (IllegalStateException err) {
        throw propagate(err);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Flags.strictMode() decides the path: when it is 0, name is returned untouched and no hop runs;
   * otherwise a null name first reports kind 3, then the two hops replace the result with the
   * delegate's answer for (callArgs, flag, name).
   */
  @Override
  @NotNull
  public String getTemplateText(@Nullable final CallArgs callArgs, @NotNull final long id, @NotNull final String name) {
    try {
      long key_hash = id ^ 0x142fad90b6L;
      long key_guard = id ^ 0L;
      // Read once per call, so every branch below sees the same mode.
      int strict = Flags.strictMode();
      String result;
      try {
        result = name;
        if (strict != 0) {
          if (result == null) {
            Object[] failArgs = ReflectionLookup.packArgsI(3);
            // Kind 3 is the one code for which throwFormatted throws IllegalArgumentException
            // instead of IllegalStateException; the same constant resolves the failure method
            // again for kind 4 below.
            Method fail = ReflectionLookup.resolveMethod(-4196162238985856472L, id);
            try {
              fail.invoke(null, failArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          Object[] args = ReflectionLookup.packArgsOJ(callArgs, key_hash);
          Method method = ReflectionLookup.resolveMethod(-4195809240084592818L, id);
          Object target;
          try {
            target = method.invoke(this, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] delegateArgs = ReflectionLookup.packArgsOJO(callArgs, key_guard, name);
          Method delegateMethod = ReflectionLookup.resolveMethod(-4196014773207298034L, id);
          try {
            result = (String) delegateMethod.invoke(target, delegateArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // Runs on both paths: with strict mode off, a null name and positive id arrive here and
        // report kind 4; with strict mode on, a null name was already reported as kind 3 before
        // the hops.
        if (id > 0L && result == null) {
          Object[] failArgs = ReflectionLookup.packArgsI(4);
          Method fail = ReflectionLookup.resolveMethod(-4196162238985856472L, id);
          try {
            fail.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return result;
      } catch (IllegalStateException err) {
        throw propagate(err);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Single hop on a receiver read from this stub, with the String key and flag as arguments; a
   * null result with id >= 0 reports kind 5.
   */
  @Override
  @NotNull
  public String getLocalizedText(final String key, final long id) {
    try {
      long key_guard = id ^ 0L;
      try {
        Object target = ReflectionLookup.resolveField(9015794743762151466L, id).get(this);
        Object[] args = ReflectionLookup.packArgsOJ(key, key_guard);
        Method method = ReflectionLookup.resolveMethod(9015072177117255117L, id);
        String result;
        try {
          result = (String) method.invoke(target, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (id >= 0L && result == null) {
          Object[] failArgs = ReflectionLookup.packArgsI(5);
          Method fail = ReflectionLookup.resolveMethod(9015087701411537648L, id);
          try {
            fail.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return result;
      } catch (IllegalStateException err) {
        throw propagate(err);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Looks up the delegate without nested entries first, then with them if only the default messages were found.
  private ErrorReporter findDelegate(final CallArgs callArgs, final long id) {
    try {
      // key_fallback is computed once and reused by both lookups, so the retry differs from the
      // first attempt only in its boolean, false then true.
      long key_fallback = id ^ 0x6afbe2cbd27cL;
      // In custom mode the first answer is returned as is and no retry happens.
      boolean custom = Flags.customMode() != 0;
      Object[] args = ReflectionLookup.packArgsOZJ(callArgs, false, key_fallback);
      // The packed (callArgs, boolean, long) shape matches the parameters of findMatchingDelegate.
      Method method = ReflectionLookup.resolveMethod(6157273925159910293L, id);
      ErrorReporter result;
      try {
        result = (ErrorReporter) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (custom) return result;
      else {
        // Identity comparison, not equals: the retry happens only when the first lookup returned
        // the very object held in that field of this; any other reporter is returned at once.
        if (result == (DialogErrorReporter) ReflectionLookup.resolveField(6156618276468998212L, id).get(this)) {
          Object[] retryArgs = ReflectionLookup.packArgsOZJ(callArgs, true, key_fallback);
          // Resolved with the same constant as the first lookup, so only the boolean argument
          // changes.
          Method retry = ReflectionLookup.resolveMethod(6157273925159910293L, id);
          try {
            return (ErrorReporter) retry.invoke(this, retryArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return result;
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Walks the registered entries and returns the delegate of the first one matching the arguments;
  // falls back to the default messages.
  private ErrorReporter findMatchingDelegate(final CallArgs callArgs, final boolean deep, final long id) {
    try {
      // Four check values are derived from id up front and each is passed as the sole argument of
      // a per-entry call: ck_v1 lists nested holders, ck_v2 fetches a CallArgs, ck_v3 fetches the
      // entry's reporter, ck_v4 fetches the entry's owner.
      long ck_v1 = id ^ 0x4073f83e6179L;
      long ck_v2 = id ^ 0x3a67c3de648dL;
      long ck_v3 = id ^ 0x20974bbb12ddL;
      long ck_v4 = id ^ 0x7b19a7645a63L;
      int custom = Flags.customMode();
      // A null callArgs skips iteration entirely and returns the fallback field's object, so
      // callArgs.equals is never reached with null below.
      if (callArgs == null) {
        return (DialogErrorReporter) ReflectionLookup.resolveField(-8715352241645088200L, id).get(this);
      }
      // Entries come from two levels of state: container is read from this, source from container,
      // and the collection from a no-argument method on source.
      Object container = ReflectionLookup.resolveField(-8715398075969042124L, id).get(this);
      Object source = ReflectionLookup.resolveField(-8705380231554354972L, id).get(container);
      Object[] valuesArgs = ReflectionLookup.packArgsNone();
      Method valuesMethod = ReflectionLookup.resolveMethod(-8705242833767882520L, id);
      Object values;
      try {
        values = valuesMethod.invoke(source, valuesArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] iteratorArgs = ReflectionLookup.packArgsNone();
      Method iteratorMethod = ReflectionLookup.resolveMethod(-8903609315670763594L, id);
      Iterator iter;
      try {
        // The cast requires an Iterator; its hasNext and next are then invoked reflectively
        // through two constants that are reused for the nested iterator below.
        iter = (Iterator) iteratorMethod.invoke(values, iteratorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // For positive id with custom mode off, each pass asks for another entry; if one exists it
      // becomes current, otherwise checkEntry returns the fallback reporter.
      nextEntry:
      while (true) {
        Object[] hasNextArgs = ReflectionLookup.packArgsNone();
        Method hasNextMethod = ReflectionLookup.resolveMethod(-8903079704644447410L, id);
        int match;
        try {
          match = ((Boolean) hasNextMethod.invoke(iter, hasNextArgs)).booleanValue() ? 1 : 0;
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        pickEntry:
        while (true) {
          Object current = null;
          int useFallback;
          // match first carries the hasNext answer and is reused below for the deep flag and then
          // the equality result, so its meaning changes within one pass.
          if (match != 0) {
            Object[] nextArgs = ReflectionLookup.packArgsNone();
            Method nextMethod = ReflectionLookup.resolveMethod(-8903128405293123274L, id);
            try {
              current = nextMethod.invoke(iter, nextArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            useFallback = 0;
          } else {
            useFallback = 1;
          }
          checkEntry:
          while (true) {
            if (useFallback != 0) {
              // Reads the same fallback field as the null-callArgs case; for positive id it is
              // returned at once, ending the search.
              current = (DialogErrorReporter) ReflectionLookup.resolveField(-8715352241645088200L, id).get(this);
              if (id > 0L) {
                return (ErrorReporter) current;
              }
              useFallback = 0;
              continue;
            }
            // Each entry is treated as a Flags object and used as the receiver of the ck_v calls
            // below.
            Flags entry = (Flags) current;
            // deep selects the comparison: true compares callArgs with each nested holder, false
            // only with the entry's owner; within one call an entry is never checked both ways.
            match = deep ? 1 : 0;
            compare:
            while (true) {
              afterCheck:
              {
                afterMatch:
                {
                  check:
                  {
                    direct:
                    {
                      // With custom mode on and positive id no comparison runs: deep true returns
                      // the first entry's reporter through the afterMatch path, while deep false
                      // sets match to the custom value and returns the fallback.
                      if (id < 0L || custom != 0) {
                        break check;
                      }
                      if (match == 0) {
                        break direct;
                      }
                      Object[] nestedArgs = ReflectionLookup.packArgsJ(ck_v1);
                      Method nestedMethod = ReflectionLookup.resolveMethod(-8870831819662705579L, id);
                      Iterable nested;
                      try {
                        nested = (Iterable) nestedMethod.invoke(entry, nestedArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      // Each nested element is cast to CallArgsHolder; its CallArgs is fetched
                      // with ck_v2 and compared by callArgs.equals, so equality is whatever
                      // CallArgs defines.
                      Iterator nestedIter = nested.iterator();
                      while (true) {
                        Object[] nestedHasNextArgs = ReflectionLookup.packArgsNone();
                        Method nestedHasNext = ReflectionLookup.resolveMethod(-8903079704644447410L, id);
                        boolean nestedMore;
                        try {
                          nestedMore = (Boolean) nestedHasNext.invoke(nestedIter, nestedHasNextArgs);
                        } catch (InvocationTargetException e) {
                          throw e.getTargetException();
                        }
                        if (nestedMore) {
                          Object[] nestedNextArgs = ReflectionLookup.packArgsNone();
                          Method nestedNext = ReflectionLookup.resolveMethod(-8903128405293123274L, id);
                          Object element;
                          try {
                            element = nestedNext.invoke(nestedIter, nestedNextArgs);
                          } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                          }
                          CallArgsHolder holder = (CallArgsHolder) element;
                          Object[] candidateArgs = ReflectionLookup.packArgsJ(ck_v2);
                          Method candidateMethod = ReflectionLookup.resolveMethod(-8869059363535075200L, id);
                          CallArgs candidate;
                          try {
                            candidate = (CallArgs) candidateMethod.invoke(holder, candidateArgs);
                          } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                          }
                          match = callArgs.equals(candidate) ? 1 : 0;
                          if (custom != 0) {
                            continue pickEntry;
                          }
                          if (id <= 0L) {
                            continue compare;
                          }
                          // The first holder with equal arguments ends the whole search by
                          // returning this entry's reporter via ck_v3; no later holders or entries
                          // are examined.
                          if (match != 0) {
                            Object[] delegateArgs = ReflectionLookup.packArgsJ(ck_v3);
                            Method delegateMethod = ReflectionLookup.resolveMethod(-8910294875754717625L, id);
                            try {
                              return (ErrorReporter) delegateMethod.invoke(entry, delegateArgs);
                            } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                            }
                          }
                          if (custom == 0) {
                            // A plain continue restarts the innermost while loop, moving on to the
                            // next nested holder.
                            continue;
                          }
                        }
                        // Nested holders exhausted without a match: with custom off, match becomes
                        // 0, break afterMatch leads on to continue nextEntry, and this entry's
                        // owner is never compared.
                        match = custom;
                        if (id > 0L) {
                          if (id >= 0L) {
                            if (match != 0) {
                              break;
                            }
                            break afterMatch;
                          }
                          break afterCheck;
                        }
                        continue pickEntry;
                      }
                    }
                    // Reached when deep is false: the entry's owner is fetched with ck_v4, then
                    // its CallArgs with ck_v2, and compared once with callArgs.
                    Object[] ownerArgs = ReflectionLookup.packArgsJ(ck_v4);
                    Method ownerMethod = ReflectionLookup.resolveMethod(-8869247716786573056L, id);
                    Object owner;
                    try {
                      owner = ownerMethod.invoke(entry, ownerArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    Object[] candidateArgs = ReflectionLookup.packArgsJ(ck_v2);
                    Method candidateMethod = ReflectionLookup.resolveMethod(-8869059363535075200L, id);
                    CallArgs candidate;
                    try {
                      candidate = (CallArgs) candidateMethod.invoke(owner, candidateArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    match = callArgs.equals(candidate) ? 1 : 0;
                  }
                  // For id of zero or below, a match found here never returns the entry's
                  // reporter.
                  if (id <= 0L) {
                    break afterCheck;
                  }
                  if (match != 0) {
                    Object[] delegateArgs = ReflectionLookup.packArgsJ(ck_v3);
                    Method delegateMethod = ReflectionLookup.resolveMethod(-8910294875754717625L, id);
                    try {
                      return (ErrorReporter) delegateMethod.invoke(entry, delegateArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                  }
                }
                // After a failed owner comparison, match takes the custom value; with custom off
                // it is 0 and control moves to the next entry.
                match = custom;
              }
              // A nonzero match here sends control to the fallback reporter instead of the next
              // entry.
              if (match != 0) {
                useFallback = 1;
                continue checkEntry;
              }
              continue nextEntry;
            }
          }
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds and throws the exception for a kind code; the codes 0 to 5 are the ones packed by the
   * null checks above, and whichever exception is thrown reaches those callers as the unwrapped
   * target of their reflective call.
   */
  private static void throwFormatted(final int kind) {
    // The int cast keeps only the low 32 bits, which serve as the k3 argument of every
    // decodeString call in this method.
    long key = 54875898110692L;
    int strict = Flags.strictMode();
    String format;
    // Kind 3 gets its own format entry; every other kind shares a second one.
    if (kind == 3) {
      format = decodeString(-899009130 - 27509, 899009130 + 18169, (int) key);
    } else {
      format = decodeString(-899009130 - 27510, 899009130 + 31819, (int) key);
    }
    int size;
    // In strict mode the array holds three arguments for kind 3 and two for the rest, matching the
    // args[2] write below, which in that mode only kind 3 receives.
    if (strict == 0) {
      size = kind;
    } else {
      size = kind == 3 ? 3 : 2;
    }
    Object[] args = new Object[size];
    // args[0] is filled only in strict mode, with one of two entries chosen by whether kind is 3.
    if (strict != 0) {
      if (kind == 3) {
        args[0] = decodeString(-899009130 - 27507, -899009130 + -(char) -23535, (int) key);
      } else {
        args[0] = decodeString(-899009130 - 27508, 899009130 + 18412, (int) key);
      }
    }
    // Without the strict mode every following case is applied as well.
    switch (kind) {
      // In strict mode each case stores its own entry in args[1] and stops; for example kind 4
      // stores the case 4 entry, and kind 0 lands in default.
      default:
        args[1] = decodeString(-899009130 - 27506, -899009130 - 26039, (int) key);
        if (strict != 0) break;
      case 1:
        args[1] = decodeString(-899009130 - 27505, -899009130 - 32334, (int) key);
        if (strict != 0) break;
      case 2:
        args[1] = decodeString(-899009130 - 27504, 899009130 + 22076, (int) key);
        if (strict != 0) break;
      case 3:
        args[1] = decodeString(-899009130 - 27503, 899009130 + 14614, (int) key);
        if (strict != 0) break;
      case 4:
        args[1] = decodeString(-899009130 - 27502, -899009130 - 21743, (int) key);
        if (strict != 0) break;
      case 5:
        args[1] = decodeString(-899009130 - 27501, 899009130 + 18524, (int) key);
    }
    if (kind == 3 || strict == 0) {
      args[2] = decodeString(-899009130 - 27500, -899009130 - 20894, (int) key);
    }
    // String.format fills the chosen format from args; in strict mode that is two arguments for
    // kind 4 and three for kind 3.
    String full_msg = String.format(format, args);
    // Always throws one of the two unchecked types, so no caller ever sees this method return.
    if (kind == 3) {
      throw new IllegalArgumentException(full_msg);
    }
    throw new IllegalStateException(full_msg);
  }

  /**
   * Identity pass-through: callers write throw propagate(err), so the rethrown exception keeps its
   * original type and stack trace.
   */
  private static IllegalStateException propagate(IllegalStateException err) {
    return err;
  }

  // Decodes an entry of the string table once and caches it.
  private static String decodeString(int k1, int k2, int k3) {
    // The table index comes from k1 XOR k3 XOR a constant, masked to 16 bits, and has to land
    // within the 11 slots of encodedStrings; k2 only shapes the keystream.
    int key = ((k1 ^ k3 ^ 0x28c4) & 0xffff);
    // Each index is decoded once and later calls return the cached string; two threads decoding
    // the same entry at once each compute and store an equal interned string.
    if (decodedStrings[key] == null) {
      char[] data = encodedStrings[key].toCharArray();
      // The seed comes from a fixed lookup on the low byte of the entry's first char, read before
      // that char is itself decoded in the loop below.
      int seed = switch (data[0] & 0xFF) {
        case 0 -> 226;
        case 1 -> 246;
        case 2 -> 54;
        case 3 -> 69;
        case 4 -> 132;
        case 5 -> 150;
        case 6 -> 185;
        case 7 -> 152;
        case 8 -> 168;
        case 9 -> 212;
        case 10 -> 20;
        case 11 -> 213;
        case 12 -> 3;
        case 13 -> 40;
        case 14 -> 245;
        case 15 -> 8;
        case 16 -> 42;
        case 17 -> 22;
        case 18 -> 124;
        case 19 -> 145;
        case 20 -> 18;
        case 21 -> 43;
        case 22 -> 167;
        case 23 -> 250;
        case 24 -> 191;
        case 25 -> 127;
        case 26 -> 70;
        case 27 -> 221;
        case 28 -> 44;
        case 29 -> 235;
        case 30 -> 51;
        case 31 -> 103;
        case 32 -> 197;
        case 33 -> 169;
        case 34 -> 12;
        case 35 -> 0;
        case 36 -> 238;
        case 37 -> 99;
        case 38 -> 46;
        case 39 -> 2;
        case 40 -> 77;
        case 41 -> 80;
        case 42 -> 218;
        case 43 -> 201;
        case 44 -> 253;
        case 45 -> 237;
        case 46 -> 67;
        case 47 -> 32;
        case 48 -> 94;
        case 49 -> 154;
        case 50 -> 113;
        case 51 -> 251;
        case 52 -> 41;
        case 53 -> 55;
        case 54 -> 211;
        case 55 -> 149;
        case 56 -> 82;
        case 57 -> 50;
        case 58 -> 209;
        case 59 -> 243;
        case 60 -> 186;
        case 61 -> 172;
        case 62 -> 233;
        case 63 -> 173;
        case 64 -> 224;
        case 65 -> 131;
        case 66 -> 136;
        case 67 -> 174;
        case 68 -> 138;
        case 69 -> 13;
        case 70 -> 45;
        case 71 -> 139;
        case 72 -> 204;
        case 73 -> 91;
        case 74 -> 90;
        case 75 -> 123;
        case 76 -> 178;
        case 77 -> 160;
        case 78 -> 229;
        case 79 -> 107;
        case 80 -> 110;
        case 81 -> 9;
        case 82 -> 58;
        case 83 -> 225;
        case 84 -> 192;
        case 85 -> 56;
        case 86 -> 227;
        case 87 -> 66;
        case 88 -> 183;
        case 89 -> 241;
        case 90 -> 97;
        case 91 -> 78;
        case 92 -> 115;
        case 93 -> 38;
        case 94 -> 205;
        case 95 -> 36;
        case 96 -> 255;
        case 97 -> 215;
        case 98 -> 177;
        case 99 -> 65;
        case 100 -> 84;
        case 101 -> 176;
        case 102 -> 73;
        case 103 -> 72;
        case 104 -> 146;
        case 105 -> 140;
        case 106 -> 240;
        case 107 -> 47;
        case 108 -> 48;
        case 109 -> 254;
        case 110 -> 175;
        case 111 -> 34;
        case 112 -> 37;
        case 113 -> 216;
        case 114 -> 159;
        case 115 -> 10;
        case 116 -> 232;
        case 117 -> 141;
        case 118 -> 189;
        case 119 -> 162;
        case 120 -> 53;
        case 121 -> 25;
        case 122 -> 14;
        case 123 -> 252;
        case 124 -> 203;
        case 125 -> 217;
        case 126 -> 121;
        case 127 -> 249;
        case 128 -> 59;
        case 129 -> 202;
        case 130 -> 161;
        case 131 -> 208;
        case 132 -> 109;
        case 133 -> 31;
        case 134 -> 21;
        case 135 -> 24;
        case 136 -> 222;
        case 137 -> 165;
        case 138 -> 196;
        case 139 -> 26;
        case 140 -> 96;
        case 141 -> 151;
        case 142 -> 75;
        case 143 -> 220;
        case 144 -> 11;
        case 145 -> 200;
        case 146 -> 231;
        case 147 -> 92;
        case 148 -> 182;
        case 149 -> 195;
        case 150 -> 28;
        case 151 -> 16;
        case 152 -> 81;
        case 153 -> 60;
        case 154 -> 170;
        case 155 -> 104;
        case 156 -> 106;
        case 157 -> 88;
        case 158 -> 108;
        case 159 -> 5;
        case 160 -> 76;
        case 161 -> 95;
        case 162 -> 105;
        case 163 -> 15;
        case 164 -> 135;
        case 165 -> 239;
        case 166 -> 119;
        case 167 -> 62;
        case 168 -> 61;
        case 169 -> 6;
        case 170 -> 1;
        case 171 -> 158;
        case 172 -> 157;
        case 173 -> 147;
        case 174 -> 112;
        case 175 -> 57;
        case 176 -> 223;
        case 177 -> 86;
        case 178 -> 247;
        case 179 -> 199;
        case 180 -> 137;
        case 181 -> 187;
        case 182 -> 33;
        case 183 -> 228;
        case 184 -> 100;
        case 185 -> 129;
        case 186 -> 148;
        case 187 -> 193;
        case 188 -> 85;
        case 189 -> 230;
        case 190 -> 190;
        case 191 -> 79;
        case 192 -> 194;
        case 193 -> 142;
        case 194 -> 188;
        case 195 -> 210;
        case 196 -> 248;
        case 197 -> 74;
        case 198 -> 83;
        case 199 -> 30;
        case 200 -> 181;
        case 201 -> 134;
        case 202 -> 133;
        case 203 -> 89;
        case 204 -> 184;
        case 205 -> 206;
        case 206 -> 207;
        case 207 -> 164;
        case 208 -> 143;
        case 209 -> 27;
        case 210 -> 179;
        case 211 -> 117;
        case 212 -> 111;
        case 213 -> 29;
        case 214 -> 130;
        case 215 -> 71;
        case 216 -> 166;
        case 217 -> 126;
        case 218 -> 118;
        case 219 -> 7;
        case 220 -> 39;
        case 221 -> 163;
        case 222 -> 114;
        case 223 -> 234;
        case 224 -> 122;
        case 225 -> 242;
        case 226 -> 63;
        case 227 -> 180;
        case 228 -> 4;
        case 229 -> 17;
        case 230 -> 35;
        case 231 -> 156;
        case 232 -> 101;
        case 233 -> 68;
        case 234 -> 49;
        case 235 -> 64;
        case 236 -> 120;
        case 237 -> 219;
        case 238 -> 153;
        case 239 -> 116;
        case 240 -> 23;
        case 241 -> 102;
        case 242 -> 52;
        case 243 -> 144;
        case 244 -> 198;
        case 245 -> 244;
        case 246 -> 93;
        case 247 -> 87;
        case 248 -> 98;
        case 249 -> 155;
        case 250 -> 19;
        case 251 -> 128;
        case 252 -> 125;
        case 253 -> 236;
        case 254 -> 171;
        default -> 214;
      };
      // s0 and s1 start from the low and high bytes of the low 16 bits of k2 XOR k3, each minus
      // the seed and wrapped into 0 to 255; for example a low byte of 10 with seed 30 gives -20,
      // corrected to 236.
      int s0 = ((k2 ^ k3) & 0xff) - seed;
      if (s0 < 0) s0 += 256;
      int s1 = (((k2 ^ k3) & 0xffff) >>> 8) - seed;
      if (s1 < 0) s1 += 256;
      // Even positions use the s0 stream and odd positions s1; after each char its state is
      // rotated left by 5 within 8 bits and XOR-ed with the decoded char, so each key depends on
      // every earlier char of the same parity, and only the low byte of a char is changed.
      for (int i = 0; i < data.length; i++) {
        if (i % 2 == 0) {
          data[i] ^= s0;
          s0 = (((s0 << 5) | (s0 >>> 3)) ^ data[i]) & 0xff;
        } else {
          data[i] ^= s1;
          s1 = (((s1 << 5) | (s1 >>> 3)) ^ data[i]) & 0xff;
        }
      }
      // Interning makes equal decoded strings share one instance across the program.
      decodedStrings[key] = new String(data).intern();
    }
    return decodedStrings[key];
  }

  // Rethrows a checked throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to the type parameter is unchecked and erased, so the throwable leaves unchanged;
    // the RuntimeException return type lets callers write throw sneakyThrow(...), which the
    // compiler accepts as ending the method, though no value is ever returned.
    throw (T) thrown;
  }

  /**
   * Filled once by the static initializer with entries that are unpacked but still encoded;
   * decodeString indexes into it.
   */
  private static final String[] encodedStrings;
  /**
   * Cache parallel to encodedStrings with the same 11 slots; a null slot means that entry has not
   * been decoded yet.
   */
  private static final String[] decodedStrings;

  // Unpacks the string table: length-prefixed chunks, each XOR-ed with a key and a 7-entry mask.
  static {
    // Holds 11 entries and count advances once per chunk across both segments, so a twelfth chunk
    // would overrun the array.
    String[] decrypted = new String[11];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    // Each chunk is preceded by one char giving its length; the first length is set here, and
    // later ones are read from the packed data at the position just past each chunk.
    char chunkLength = '*';
    int pos = -1;
    outer:
    while (true) {
      int keyLen = 25;
      // For the first chunk this moves pos from -1 to 0; for later chunks it steps over the length
      // char that pos was left on.
      pos++;
      String chunk = packed.substring(pos, pos + chunkLength);
      int phase = -1;
      while (true) {
        char[] ka = chunk.toCharArray();
        int idx = 0;
        do {
          // Each char is XOR-ed with keyLen XOR a mask cycling through seven values by position;
          // keyLen is 25 in the first segment and 66 in the second.
          int mask = switch (idx % 7) {
            case 0 -> 9;
            case 1 -> 120;
            case 2 -> 56;
            case 3 -> 65;
            case 4 -> 76;
            case 5 -> 26;
            default -> 107;
          };
          ka[idx] = (char) (ka[idx] ^ (keyLen ^ mask));
          idx++;
        } while (idx < ka.length);
        String value = new String(ka).intern();
        // phase -1 marks the first segment and 0 the second; a first-segment chunk that is not the
        // last continues outer, which resets keyLen to 25 and phase to -1 for the next chunk.
        if (phase == 0) {
          decrypted[count++] = value;
          if ((pos += chunkLength) >= packedLength) {
            break outer;
          }
          chunkLength = packed.charAt(pos);
        } else {
          decrypted[count++] = value;
          if ((pos += chunkLength) < packedLength) {
            chunkLength = packed.charAt(pos);
            continue outer;
          }
          // When the first segment's data runs out, packed, its length, the first chunk length
          // (20) and pos are reloaded to start the second segment.
          packed = "";
          packedLength = "".length();
          chunkLength = '\u0014';
          pos = -1;
        }
        // Every chunk of the second segment, including the first one cut just below, is unpacked
        // with keyLen 66, and the loop ends once that segment is exhausted.
        keyLen = 66;
        pos++;
        chunk = packed.substring(pos, pos + chunkLength);
        phase = 0;
      }
    }
    // The entries remain encoded here; decodeString decodes each one on first use.
    encodedStrings = decrypted;
    decodedStrings = new String[11];
  }
}
