/*
 * Builds and shows the consent, feedback and survey dialogs, and runs the asynchronous consent
 * requests behind them. Almost every step resolves a Method through ReflectionLookup from a
 * numeric constant and the caller's key, invokes it, and unwraps InvocationTargetException so
 * callers see the real exception. Each public entry point XORs its key with a fixed constant to
 * make a child key and passes that key down to the next call. Asynchronous requests create a
 * CompletableFuture that is completed later from the Swing event thread. Strings come from a
 * packed table that the static initializer unpacks and decodeString then decodes on first use and
 * caches.
 */
package com.intellij.ide.accessibility;

import com.intellij.ide.IdeBundle;
import com.intellij.ide.licensing.ApplicationService;
import com.intellij.ide.licensing.AsyncTaskHandle;
import com.intellij.ide.licensing.ConfigKeys;
import com.intellij.ide.licensing.ConsentProvider;
import com.intellij.ide.dialog.FeedbackService;
import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.platform.ide.bootstrap.SplashManagerKt;
import com.intellij.ui.JBColor;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.codeWithMe.model.ReflectionLookup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every method is static and the class is final, so it is never instantiated. Checked exceptions
 * escape undeclared through sneakyThrow, and null checks on annotated parameters report through a
 * resolved method before any real work starts.
 */
public final class FeedbackDialogs {
  /**
   * Filled once by the static initializer with 15 still-encoded entries, which decodeString reads
   * by slot index.
   */
  private static final String[] encodedStrings;
  /**
   * Lazy cache parallel to encodedStrings: a null slot means not yet decoded, and once
   * decodeString fills a slot it is never written again.
   */
  private static final String[] decodedStrings;

  public static void showConsentDialogWithText(long key, @NotNull @NlsSafe ApplicationService service, @NotNull @NlsSafe String title) {
    try {
      // XORing with a fixed constant gives the callee its own key; a key of 0 passes the constant
      // on unchanged.
      long childKey = key ^ 0x49d3a172d5bL;
      try {
        // The parameter is annotated NotNull, but the check still runs because reflective or
        // unchecked callers can pass null; an integer code that identifies this check goes to the
        // resolved method.
        if (title == null) {
          Object[] reportArgs = ReflectionLookup.args(0);
          Method reportMethod = ReflectionLookup.method(506081463873779990L, key);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            // Unwrapping means callers get the exception the invoked method threw, not the
            // reflection wrapper around it.
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        // passThrough returns the same instance, so an IllegalArgumentException from the null
        // report is rethrown unchanged and reaches the outer catch, which rethrows it again
        // without wrapping.
        throw passThrough(e);
      }
      // The second argument is read from a static field (the receiver passed to get is null), so
      // whatever that field holds when this call runs is what the callee gets.
      Object[] callArgs = ReflectionLookup.args(service, ReflectionLookup.field(505769385335368141L, key).get(null), childKey, title);
      Method method = ReflectionLookup.method(506401900247854637L, key);
      try {
        method.invoke(null, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      // The outer catch covers the checked Throwable from getTargetException and reflective
      // failures such as IllegalAccessException, and sneakyThrow lets them leave a method that
      // declares no throws clause.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Two child keys come from the one caller key: one goes to the step that fetches the consent and
   * one to the step that builds the dialog. The dialog is shown only after the splash screen is
   * hidden.
   */
  public static void showConsentPrompt(@NotNull @NlsSafe long key, @NotNull @NlsSafe String productName) {
    try {
      long consentKey = key ^ 0x794f48b5bccaL;
      long dialogKey = key ^ 0x58be705a7d61L;
      try {
        if (productName == null) {
          Object[] reportArgs = ReflectionLookup.args(1);
          Method reportMethod = ReflectionLookup.method(-4947869311331695290L, key);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      // The consent is fetched through a resolved static method that receives only consentKey; its
      // result is cast straight to Consent.
      Object[] consentArgs = ReflectionLookup.args(consentKey);
      Method consentMethod = ReflectionLookup.method(-4947281500007505520L, key);
      Consent consent;
      try {
        consent = (Consent) consentMethod.invoke(null, consentArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object dialog = consent;
      // For a positive key, a null consent ends the method quietly with no dialog and no error; a
      // non-null consent goes with the product name and dialogKey to the resolved method that
      // builds the dialog.
      if (key > 0L) {
        if (dialog == null) {
          return;
        }
        Object[] dialogArgs = ReflectionLookup.args(productName, consent, dialogKey);
        Method dialogMethod = ReflectionLookup.method(-4947638261528470393L, key);
        try {
          dialog = dialogMethod.invoke(null, dialogArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      DialogWrapper wrapper = (DialogWrapper) dialog;
      // The splash is hidden first so the dialog is not shown while the startup splash is still
      // up.
      SplashManagerKt.hideSplash();
      wrapper.show();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Two steps: a resolved no-arg static method supplies a version value, which is then passed with
   * the service, the product and the child key to the method that shows the dialog.
   */
  public static void showFeedbackDialog(ApplicationService service, long key, ProductInfo product) {
    try {
      long childKey = key ^ 0x18500ad6d70eL;
      // noArgs gives the argument array for a parameterless invoke.
      Object[] versionArgs = ReflectionLookup.noArgs();
      Method versionMethod = ReflectionLookup.method(-192488614745377221L, key);
      Object version;
      try {
        version = versionMethod.invoke(null, versionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The order of this argument array must match the resolved method's parameter order, because
      // Method.invoke matches arguments by position.
      Object[] showArgs = ReflectionLookup.args(service, product, childKey, version);
      Method showMethod = ReflectionLookup.method(-193086244910345096L, key);
      try {
        showMethod.invoke(null, showArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Same shape as showConsentDialogWithText, except that the resolved static method returns the
   * dialog, and this method shows it itself after hiding the splash.
   */
  public static void showSurveyDialog(ApplicationService service, ProductInfo product, @NotNull @NlsSafe long key, @NotNull @NlsSafe String title) {
    try {
      long childKey = key ^ 0x6021ac1f0e4eL;
      try {
        if (title == null) {
          Object[] reportArgs = ReflectionLookup.args(2);
          Method reportMethod = ReflectionLookup.method(3053144734765421645L, key);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      // This argument order, with childKey before product, differs from showFeedbackDialog's
      // order; each array must follow its own resolved method's parameters.
      Object[] dialogArgs = ReflectionLookup.args(service, childKey, product, title);
      Method dialogMethod = ReflectionLookup.method(3052775085459444312L, key);
      DialogWrapper wrapper;
      try {
        wrapper = (DialogWrapper) dialogMethod.invoke(null, dialogArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      SplashManagerKt.hideSplash();
      wrapper.show();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Fetches a version value first and then passes it last in the submit arguments, after the
   * model, the notify flag, the child key and the optional text; text may be null.
   */
  public static void sendFeedbackReport(long key, ConfigModel model, @Nullable boolean notify, @Nullable String text) {
    try {
      long childKey = key ^ 0x7a790197926dL;
      Object[] versionArgs = ReflectionLookup.noArgs();
      Method versionMethod = ReflectionLookup.method(-4644020890464602910L, key);
      Object version;
      try {
        version = versionMethod.invoke(null, versionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] submitArgs = ReflectionLookup.args(model, notify, childKey, text, version);
      Method submitMethod = ReflectionLookup.method(-4644793295623807992L, key);
      try {
        submitMethod.invoke(null, submitArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds the dialog from the model first, then calls a resolved instance method on the model
   * with notify, modelKey and text, and shows the dialog only after that call has returned.
   */
  public static void submitFeedbackReport(ConfigModel model, boolean notify, @Nullable long key, @Nullable @NotNull @NlsSafe String text,
                                          @NotNull @NlsSafe String title) {
    try {
      // Separate keys go to the dialog step and to the model step so neither call receives the
      // caller's raw key.
      long dialogKey = key ^ 0x7f7a6fc75d96L;
      long modelKey = key ^ 0x7510fb513f68L;
      try {
        if (title == null) {
          Object[] reportArgs = ReflectionLookup.args(3);
          Method reportMethod = ReflectionLookup.method(3306956978254451703L, key);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      // As in showConsentDialogWithText, a static field value is read at call time and passed
      // between the model and the title.
      Object[] dialogArgs = ReflectionLookup.args(model, ReflectionLookup.field(3307348997886119561L, key).get(null), title, dialogKey);
      Method dialogMethod = ReflectionLookup.method(3307177347789623265L, key);
      DialogWrapper wrapper;
      try {
        wrapper = (DialogWrapper) dialogMethod.invoke(null, dialogArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] modelArgs = ReflectionLookup.args(notify, modelKey, text);
      Method modelMethod = ReflectionLookup.method(3307553096264001085L, key);
      try {
        // This invoke targets the model instance rather than null, so the resolved method is an
        // instance method of the model's class.
        modelMethod.invoke(model, modelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // If building the dialog or the model call throws, show is never reached and the exception
      // propagates through sneakyThrow.
      wrapper.show();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Starts a task through an instance method on the service and keeps its AsyncTaskHandle. A
   * Supplier that later reads a ConsentProvider from that handle is then handed, together with the
   * application executor, to a resolved static method whose CompletableFuture is returned.
   */
  public static CompletableFuture requestFeedbackFuture(@Nullable long key, @Nullable String text, ApplicationService service, ConfigKeys configKeys, Map config) {
    try {
      // The child key is worked out inline instead of in a local, and goes first in the start
      // arguments, ahead of the text, the config keys and the config map.
      Object[] startArgs = ReflectionLookup.args(key ^ 0x69e9d2f7e436L, text, configKeys, config);
      Method startMethod = ReflectionLookup.method(8610122507226200411L, key);
      AsyncTaskHandle handle;
      try {
        handle = (AsyncTaskHandle) startMethod.invoke(service, startArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The lambda captures handle, so handle must be assigned before this point; it runs only
      // when the resolved method calls get.
      Object[] supplyArgs = ReflectionLookup.args((Supplier<ConsentProvider>) () -> {
        try {
          // The lambda cannot see the outer key as a parameter, so it uses its own fixed key for
          // the lookup.
          long resultKey = 57295544417960L;
          Object[] resultArgs = ReflectionLookup.noArgs();
          Method resultMethod = ReflectionLookup.method(9156867525676943354L, resultKey);
          Object result;
          try {
            result = resultMethod.invoke(handle, resultArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // If the resolved method returns something other than a ConsentProvider, this cast
          // throws ClassCastException, which sneakyThrow passes on.
          return (ConsentProvider) result;
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }, AppExecutorUtil.getAppExecutorService());
      Method supplyMethod = ReflectionLookup.method(8619531154082224082L, key);
      try {
        return (CompletableFuture) supplyMethod.invoke(null, supplyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Calls the consent runner with showText set to true and a null text. The future it returns
   * completes later, once the UI flow set up on the event thread finishes.
   */
  public static CompletableFuture requestConsentFuture(ApplicationService service, ConfigKeys configKeys, @NotNull @NlsSafe String title, long key, Map config) {
    try {
      long childKey = key ^ 0x793dad23c90bL;
      try {
        if (title == null) {
          Object[] reportArgs = ReflectionLookup.args(5);
          Method reportMethod = ReflectionLookup.method(6396463342475241175L, key);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      // The literal true and null fill the showText and text slots; chainConsentFuture calls with
      // false and a provider-supplied text instead.
      Object[] runArgs = ReflectionLookup.args(service, configKeys, true, childKey, null, title, config);
      Method runMethod = ReflectionLookup.method(6396365545131919083L, key);
      try {
        return (CompletableFuture) runMethod.invoke(null, runArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns at once with an incomplete future and moves all UI work to the Swing event thread.
   * There a fresh ConfigModelImpl gets a FutureCompleter listener tied to the future before the
   * dialog is shown.
   */
  private static CompletableFuture runConsentFuture(ApplicationService service, ConfigKeys configKeys, boolean showText, @Nullable long key,
                                                    @Nullable @NotNull @NlsSafe String text, @NotNull @NlsSafe String title, Map config) {
    try {
      try {
        // Here the title check runs only for a non-negative key, so a negative key skips the null
        // report.
        if (key >= 0L && title == null) {
          Object[] reportArgs = ReflectionLookup.args(6);
          Method reportMethod = ReflectionLookup.method(-7939928913278881828L, key);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      // Created before invokeLater and returned right away; the only path that completes it shown
      // here is the FutureCompleter registered inside the lambda.
      CompletableFuture future = new CompletableFuture<>();
      // invokeLater queues the work on the event dispatch thread, so this method never blocks the
      // caller, even when called from that thread.
      SwingUtilities.invokeLater(() -> {
        try {
          // Three keys are derived from one fixed base: one for the completer, one for the
          // listener call and one for the show call.
          long uiKey = 102360024680007L;
          long completerKey = uiKey ^ 0x3ee3c45c64efL;
          long listenerKey = uiKey ^ 0x2c4804b433eL;
          long showKey = uiKey ^ 0x27d5111c29f3L;
          // Each request builds its own model, so separate consent requests share no model state.
          ConfigModelImpl model = new ConfigModelImpl(service, configKeys);
          // The listener is registered before the dialog is shown so that no change the dialog
          // makes can happen before the future is tied in.
          Object[] listenerArgs = ReflectionLookup.args(listenerKey, new FutureCompleter(future, completerKey));
          Method listenerMethod = ReflectionLookup.method(560548014500352981L, uiKey);
          try {
            listenerMethod.invoke(model, listenerArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The argument order is model, showText, key, text and title, matching the order
          // runConsentFuture itself receives.
          Object[] showArgs = ReflectionLookup.args(model, showText, showKey, text, title);
          Method showMethod = ReflectionLookup.method(293926633565431702L, uiKey);
          try {
            showMethod.invoke(null, showArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          // An exception here is thrown on the event thread, not to the caller, so the returned
          // future stays incomplete unless the completer already ran.
          throw sneakyThrow(thrown);
        }
      });
      return future;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NlsSafe
  private static String getAppVersionName() {
    // Reads the product version name from the shadow instance of ApplicationInfoImpl.
    return ApplicationInfoImpl.getShadowInstance().getVersionName();
  }

  /**
   * Returns true, meaning missing, as soon as any link in the chain provider, service, text is
   * null. Otherwise the result comes from a boolean method on the provider called with checkKey.
   */
  private static boolean isConsentMissing(ConsentProvider provider, long key) {
    try {
      long checkKey = key ^ 0x60a4d50d85fbL;
      String[] markers = FlowGuard.markers();
      Object current = provider;
      // When markers is non-null, a null provider gives true before any reflective call is made on
      // it.
      if (markers != null) {
        if (current == null) {
          return true;
        }
        Object[] serviceArgs = ReflectionLookup.noArgs();
        // A no-arg method on the provider yields the object that is later cast to FeedbackService.
        Method serviceMethod = ReflectionLookup.method(3653600397224956717L, key);
        try {
          current = serviceMethod.invoke(provider, serviceArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The service and text lookups are skipped for a key of zero or below, in which case current
      // is later cast to String as it stands.
      if (key > 0L) {
        if (markers != null) {
          if (current == null) {
            return true;
          }
          Object[] serviceArgs = ReflectionLookup.noArgs();
          Method serviceMethod = ReflectionLookup.method(3653600397224956717L, key);
          try {
            current = serviceMethod.invoke(provider, serviceArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // The cast fails with ClassCastException if the no-arg method returned some other type.
        FeedbackService service = (FeedbackService) current;
        Object[] textArgs = ReflectionLookup.noArgs();
        Method textMethod = ReflectionLookup.method(3581062631624969113L, key);
        try {
          current = textMethod.invoke(service, textArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String text = (String) current;
      // A null text counts as missing without asking the provider.
      if (text == null) {
        return true;
      }
      Object[] checkArgs = ReflectionLookup.args(checkKey);
      Method checkMethod = ReflectionLookup.method(3653812162838015952L, key);
      boolean result;
      try {
        // Unboxing the Boolean throws NullPointerException if the resolved method returns null.
        result = (Boolean) checkMethod.invoke(provider, checkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // With markers null the result is returned as is; with markers present the two branches
      // below still return the same value, true for true and false for false.
      if (markers == null) {
        return result;
      }
      if (result) {
        return true;
      }
      return false;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Asks ConsentOptions for the consents matching the EAP feedback condition and returns the first
   * one, or null when the list is empty. Iteration uses resolved iterator, hasNext and next
   * methods.
   */
  @Nullable
  static Consent findEapConsent(long key) {
    try {
      String[] markers = FlowGuard.markers();
      // getConsents returns a pair, and getFirst takes the list part, cast to a raw List.
      List consents = (List) ConsentOptions.getInstance().getConsents(ConsentOptions.condEAPFeedbackConsent())
        .getFirst();
      Object[] iteratorArgs = ReflectionLookup.noArgs();
      // The iterator is obtained through a resolved no-arg method on the list, not through a
      // direct call.
      Method iteratorMethod = ReflectionLookup.method(336976817945200580L, key);
      Iterator iterator;
      try {
        iterator = (Iterator) iteratorMethod.invoke(consents, iteratorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] hasNextArgs = markers;
      if (key > 0L) {
        if (hasNextArgs == null) {
          return (Consent) (Object) iterator;
        }
        hasNextArgs = ReflectionLookup.noArgs();
      }
      Method hasNextMethod = ReflectionLookup.method(329769851042272172L, key);
      boolean hasNext;
      try {
        hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // An empty list ends here with null, which matches the Nullable annotation on this method.
      if (!hasNext) {
        return null;
      }
      Object[] nextArgs = ReflectionLookup.noArgs();
      Method nextMethod = ReflectionLookup.method(329818448588683732L, key);
      Object next;
      try {
        next = nextMethod.invoke(iterator, nextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Only the first element is returned; any further matching consents are ignored.
      return (Consent) next;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Creates a new ConfigModelImpl from the service and ConfigKeys read from a static field, then
   * passes it with the product, the title and the child key to a resolved static method that
   * returns the dialog.
   */
  private static DialogWrapper createFeedbackDialog(ApplicationService service, long key, @NotNull @NlsSafe ProductInfo product, @NotNull @NlsSafe String title) {
    try {
      long childKey = key ^ 0x4677c80f5462L;
      try {
        if (title == null) {
          Object[] reportArgs = ReflectionLookup.args(7);
          Method reportMethod = ReflectionLookup.method(2598738426095409667L, key);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      // The ConfigKeys field is read at call time and cast, so a field holding another type fails
      // here with ClassCastException.
      Object[] dialogArgs = ReflectionLookup.args(
        new ConfigModelImpl(service, (ConfigKeys) ReflectionLookup.field(2878719457968142009L, key).get(null)), product, title, childKey);
      Method dialogMethod = ReflectionLookup.method(2598943445425849877L, key);
      try {
        return (DialogWrapper) dialogMethod.invoke(null, dialogArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Wraps the creation of a SurveyDialog in a Supplier and passes it with the title and child key
   * to a resolved static method that returns the finished DialogWrapper.
   */
  private static DialogWrapper createSurveyWrapper(ConfigModel model, ProductInfo product, @NotNull @NlsSafe String title, long key) {
    try {
      long childKey = key ^ 0x610ae6eb72ddL;
      String[] markers = FlowGuard.markers();
      try {
        // The null report runs only when FlowGuard.markers() is non-null.
        if (markers != null && title == null) {
          Object[] reportArgs = ReflectionLookup.args(8);
          Method reportMethod = ReflectionLookup.method(8102772478949740129L, key);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      Object[] wrapperArgs = ReflectionLookup.args(title, childKey,
        (Supplier<DialogWrapper>) () -> new SurveyDialog(model, 0xb6364ff7e4dL ^ 0x111bf73cbbaaL, product, title));
      Method wrapperMethod = ReflectionLookup.method(8102470639567867806L, key);
      try {
        return (DialogWrapper) wrapperMethod.invoke(null, wrapperArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Mirrors createSurveyWrapper for consent: a Supplier that builds a ConsentDialog from the
   * product name and consent goes to a resolved method with the product name and child key.
   */
  private static DialogWrapper createConsentWrapper(@NotNull @NlsSafe String productName, Consent consent, long key) {
    try {
      long childKey = key ^ 0x4e04b629c49bL;
      String[] markers = FlowGuard.markers();
      try {
        if (markers != null && productName == null) {
          Object[] reportArgs = ReflectionLookup.args(9);
          Method reportMethod = ReflectionLookup.method(-4164427030812755929L, key);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      Object[] wrapperArgs = ReflectionLookup.args(productName, childKey,
        (Supplier<DialogWrapper>) () -> new ConsentDialog(productName, consent, 0xa8bf98be697L ^ 0x451d82ad8e5fL));
      Method wrapperMethod = ReflectionLookup.method(-4163598675849037352L, key);
      try {
        return (DialogWrapper) wrapperMethod.invoke(null, wrapperArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Gets the dialog from the supplier and then applies the shared window setup: a fixed size,
   * theme background, no resizing, a localized title and a close listener.
   */
  private static DialogWrapper createWrapperFromSupplier(@NotNull @NlsSafe String title, @NotNull long key, @NotNull Supplier supplier) {
    try {
      String[] markers = FlowGuard.markers();
      try {
        // Here title is checked only for a positive key; the supplier is checked below with its
        // own code.
        if (key > 0L && title == null) {
          Object[] reportArgs = ReflectionLookup.args(10);
          Method reportMethod = ReflectionLookup.method(193573047552654524L, key);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      Object created = supplier;
      // The supplier's get is called reflectively, and its null check runs, only when
      // FlowGuard.markers() is non-null.
      if (markers != null) {
        try {
          if (supplier == null) {
            Object[] reportArgs = ReflectionLookup.args(11);
            Method reportMethod = ReflectionLookup.method(193573047552654524L, key);
            try {
              reportMethod.invoke(null, reportArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        } catch (IllegalArgumentException e) {
          throw passThrough(e);
        }
        Object[] getArgs = ReflectionLookup.noArgs();
        Method getMethod = ReflectionLookup.method(87955992076686992L, key);
        try {
          created = getMethod.invoke(supplier, getArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      DialogWrapper wrapper = (DialogWrapper) created;
      // The fixed 600 by 500 size, together with setResizable(false), keeps every dialog built
      // through this path the same size.
      wrapper.setSize(600, 500);
      // Both the content panel and the root pane get JBColor.background() so the area around the
      // content matches the current theme.
      wrapper.getContentPanel().setBackground(JBColor.background());
      wrapper.getRootPane().setBackground(JBColor.background());
      wrapper.setResizable(false);
      // The message key comes from decodeString with the caller's key cast to int as the shared
      // key, and the title is its single format argument.
      wrapper.setTitle(IdeBundle.message(decodeString(-349825830 - -(char) -28303, 349825830 - (char) -19196, (int) key),
        new Object[]{title}));
      // The WindowCloseListener is added on the dialog's window, which getWindow returns.
      wrapper.getWindow().addWindowListener(new WindowCloseListener(wrapper));
      return wrapper;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Blocks the calling thread while waiting for the handle's result through a resolved method that
   * takes a timeout and a TimeUnit.
   */
  private static ConsentProvider awaitResult(AsyncTaskHandle handle) {
    try {
      long key = 123821361607526L;
      // waits up to 30 seconds for the task
      Object[] waitArgs = ReflectionLookup.args(30000L, TimeUnit.MILLISECONDS);
      Method waitMethod = ReflectionLookup.method(3617240873271129555L, key);
      Object result;
      try {
        result = waitMethod.invoke(handle, waitArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A null result passes through the cast and is returned as null.
      return (ConsentProvider) result;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * When FlowGuard.markers() is non-null and the provider is judged to be missing consent, a new
   * consent flow starts with the provider's text. Otherwise the provider is wrapped in a future
   * returned at once.
   */
  private static CompletionStage chainConsentFuture(ApplicationService service, ConfigKeys configKeys, String title, Map config, ConsentProvider provider) {
    try {
      long key = 55743686623819L;
      // Fixed keys are derived from a local base, because this method receives no key from its
      // caller.
      long checkKey = key ^ 0x5d643248f2aeL;
      long runKey = key ^ 0x571e0d2551d4L;
      String[] markers = FlowGuard.markers();
      if (markers != null) {
        Object[] checkArgs = ReflectionLookup.args(provider, checkKey);
        Method checkMethod = ReflectionLookup.method(-4603930046661638363L, key);
        boolean missing;
        try {
          // The check is a static call that receives the provider and checkKey, which fits
          // isConsentMissing's parameters.
          missing = (Boolean) checkMethod.invoke(null, checkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (missing) {
          Object[] textArgs = ReflectionLookup.noArgs();
          Method textMethod = ReflectionLookup.method(-4604052889390127919L, key);
          Object text;
          try {
            text = textMethod.invoke(provider, textArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // showText is false and the provider's text is passed in place of the null that
          // requestConsentFuture uses.
          Object[] runArgs = ReflectionLookup.args(service, configKeys, false, runKey, text, title, config);
          Method runMethod = ReflectionLookup.method(-4603986476539814348L, key);
          try {
            return (CompletableFuture) runMethod.invoke(null, runArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      // Both the skipped-check path and the not-missing path end here, with the provider as the
      // only argument.
      Object[] completedArgs = ReflectionLookup.args(provider);
      Method completedMethod = ReflectionLookup.method(-4610292811302359504L, key);
      try {
        return (CompletableFuture) completedMethod.invoke(null, completedArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Always throws IllegalArgumentException; the message is a decoded template formatted with three
   * decoded parts. The first and third parts depend on index and are filled only when
   * FlowGuard.markers() is non-null.
   */
  private static void buildErrorMessage(int index) {
    long key = 130659732712568L;
    String[] markers = FlowGuard.markers();
    // Every decodeString call here passes the same shared key, the low 32 bits of the fixed local
    // key.
    String template = decodeString(1762367220 + 13273, -1762367220 - 26683, (int) key);
    // When markers is null, args[0] and args[2] stay null, and String.format prints them as the
    // text null.
    Object[] args = new Object[3];
    if (markers != null) {
      switch (index) {
        // Only index 11 picks a different first part; every other index, including those not
        // listed, uses the default.
        case 11:
          args[0] = decodeString(1762367220 + 13275, 1762367220 - 4426, (int) key);
          break;
        default:
          args[0] = decodeString(1762367220 + 13274, 1762367220 - 780, (int) key);
          break;
      }
    }
    // The second part never depends on index.
    args[1] = decodeString(1762367220 + 13268, -1762367220 - -2360, (int) key);
    if (markers != null) {
      switch (index) {
        case 1:
          args[2] = decodeString(1762367220 + 13270, -1762367220 - 12734, (int) key);
          break;
        case 2:
          args[2] = decodeString(1762367220 + 13271, -1762367220 - 9392, (int) key);
          break;
        case 3:
          args[2] = decodeString(1762367220 + 13264, 1762367220 + 14693, (int) key);
          break;
        case 4:
          args[2] = decodeString(1762367220 + 13265, 1762367220 + 8706, (int) key);
          break;
        case 5:
          args[2] = decodeString(1762367220 + 13266, -1762367220 - 14353, (int) key);
          break;
        case 6:
          args[2] = decodeString(1762367220 + 13267, 1762367220 + 3750, (int) key);
          break;
        // Codes 7 and 8 share the same third part, and further down codes 10 and 11 share theirs.
        case 7:
        case 8:
          args[2] = decodeString(1762367220 + 13260, -1762367220 - 24187, (int) key);
          break;
        case 9:
          args[2] = decodeString(1762367220 + 13261, -1762367220 - 14787, (int) key);
          break;
        case 10:
        case 11:
          args[2] = decodeString(1762367220 + 13262, -1762367220 - 15413, (int) key);
          break;
        default:
          args[2] = decodeString(1762367220 + 13269, 1762367220 + 24849, (int) key);
          break;
      }
    }

    // Any index outside the listed cases still gets a third part through default, so formatting
    // never lacks an argument while markers is present.
    String errorMessage = String.format(template, args);
    throw new IllegalArgumentException(errorMessage);
  }

  private static IllegalArgumentException passThrough(IllegalArgumentException e) {
    // Returning instead of throwing lets call sites write throw passThrough(e), which tells the
    // compiler the branch ends.
    return e;
  }

  // Unpacks the string table: two packed blocks, each part masked with its block's key and a seven-step cycle.
  static {
    // Holds one entry per unpacked part; count advances once per part across both blocks.
    String[] strings = new String[15];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    // The first part's length is stored here; each later part's length is read from the character
    // just before that part.
    char partLength = '\u0012';
    // Starting at -1 means the first increment points index at 0, the first character of a part.
    int index = -1;
    int mask = 103;
    boolean lastBlock = false;
    while (true) {
      index++;
      // Each part is copied to its own char array so the XOR below does not touch the source
      // string.
      char[] chars = packed.substring(index, index + partLength).toCharArray();
      int pos = 0;
      do {
        int cycle;
        // The cycle value repeats every seven characters, so positions 2 and 9 use the same value,
        // and it is combined with the block mask before the XOR.
        switch (pos % 7) {
          case 0:
            cycle = 7;
            break;
          case 1:
            cycle = 68;
            break;
          case 2:
            cycle = 38;
            break;
          case 3:
            cycle = 88;
            break;
          case 4:
            cycle = 89;
            break;
          case 5:
            cycle = 57;
            break;
          default:
            cycle = 59;
            break;
        }
        chars[pos] = (char) (chars[pos] ^ (mask ^ cycle));
        pos++;
      } while (pos < chars.length);
      // Interning makes equal entries share one String instance.
      strings[count++] = new String(chars).intern();
      // Advancing past the part lands on the next part's length character, and the loop increments
      // index again before reading the part itself.
      if ((index += partLength) < packedLength) {
        partLength = packed.charAt(index);
        continue;
      }
      // After the second block the loop stops; after the first it resets length, index and mask
      // for the second block.
      if (lastBlock) {
        break;
      }
      packed = "";
      packedLength = packed.length();
      partLength = '\u0014';
      index = -1;
      mask = 83;
      lastBlock = true;
    }

    encodedStrings = strings;
    // The decoded array starts all null, so entries are decoded only when decodeString first asks
    // for them.
    decodedStrings = new String[15];
  }

  // Decodes a table entry on first use and caches it.
  private static String decodeString(int slotKey, int charKey, int sharedKey) {
    // XORing the two keys with a constant and keeping the low 16 bits gives the slot; it must fall
    // in 0 to 14 for the 15-entry arrays, or the lookup throws ArrayIndexOutOfBoundsException.
    int slot = (slotKey ^ sharedKey ^ 0xFFFFA6B4) & 0xFFFF;

    // Decoding runs once per slot; later calls return the cached string.
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int base;
      // Masking with 0xFF keeps the index in 0 to 255, so the cases cover 0 to 254 and the default
      // covers only 255.
      switch (chars[0] & 0xFF) {
        case 0:
          base = 33;
          break;
        case 1:
          base = 87;
          break;
        case 2:
          base = 105;
          break;
        case 3:
          base = 100;
          break;
        case 4:
          base = 112;
          break;
        case 5:
          base = 64;
          break;
        case 6:
          base = 175;
          break;
        case 7:
          base = 219;
          break;
        case 8:
          base = 115;
          break;
        case 9:
          base = 127;
          break;
        case 10:
          base = 199;
          break;
        case 11:
          base = 38;
          break;
        case 12:
          base = 66;
          break;
        case 13:
          base = 129;
          break;
        case 14:
          base = 252;
          break;
        case 15:
          base = 76;
          break;
        case 16:
          base = 132;
          break;
        case 17:
          base = 209;
          break;
        case 18:
          base = 203;
          break;
        case 19:
          base = 2;
          break;
        case 20:
          base = 94;
          break;
        case 21:
          base = 193;
          break;
        case 22:
          base = 15;
          break;
        case 23:
          base = 183;
          break;
        case 24:
          base = 56;
          break;
        case 25:
          base = 75;
          break;
        case 26:
          base = 11;
          break;
        case 27:
          base = 161;
          break;
        case 28:
          base = 86;
          break;
        case 29:
          base = 30;
          break;
        case 30:
          base = 73;
          break;
        case 31:
          base = 148;
          break;
        case 32:
          base = 135;
          break;
        case 33:
          base = 107;
          break;
        case 34:
          base = 185;
          break;
        case 35:
          base = 69;
          break;
        case 36:
          base = 50;
          break;
        case 37:
          base = 202;
          break;
        case 38:
          base = 102;
          break;
        case 39:
          base = 62;
          break;
        case 40:
          base = 42;
          break;
        case 41:
          base = 212;
          break;
        case 42:
          base = 211;
          break;
        case 43:
          base = 122;
          break;
        case 44:
          base = 180;
          break;
        case 45:
          base = 154;
          break;
        case 46:
          base = 111;
          break;
        case 47:
          base = 140;
          break;
        case 48:
          base = 121;
          break;
        case 49:
          base = 153;
          break;
        case 50:
          base = 91;
          break;
        case 51:
          base = 123;
          break;
        case 52:
          base = 218;
          break;
        case 53:
          base = 130;
          break;
        case 54:
          base = 255;
          break;
        case 55:
          base = 210;
          break;
        case 56:
          base = 176;
          break;
        case 57:
          base = 119;
          break;
        case 58:
          base = 231;
          break;
        case 59:
          base = 7;
          break;
        case 60:
          base = 141;
          break;
        case 61:
          base = 40;
          break;
        case 62:
          base = 48;
          break;
        case 63:
          base = 167;
          break;
        case 64:
          base = 247;
          break;
        case 65:
          base = 248;
          break;
        case 66:
          base = 53;
          break;
        case 67:
          base = 138;
          break;
        case 68:
          base = 52;
          break;
        case 69:
          base = 237;
          break;
        case 70:
          base = 206;
          break;
        case 71:
          base = 12;
          break;
        case 72:
          base = 19;
          break;
        case 73:
          base = 88;
          break;
        case 74:
          base = 109;
          break;
        case 75:
          base = 51;
          break;
        case 76:
          base = 234;
          break;
        case 77:
          base = 217;
          break;
        case 78:
          base = 178;
          break;
        case 79:
          base = 195;
          break;
        case 80:
          base = 152;
          break;
        case 81:
          base = 230;
          break;
        case 82:
          base = 128;
          break;
        case 83:
          base = 171;
          break;
        case 84:
          base = 68;
          break;
        case 85:
          base = 67;
          break;
        case 86:
          base = 204;
          break;
        case 87:
          base = 49;
          break;
        case 88:
          base = 137;
          break;
        case 89:
          base = 215;
          break;
        case 90:
          base = 196;
          break;
        case 91:
          base = 156;
          break;
        case 92:
          base = 149;
          break;
        case 93:
          base = 8;
          break;
        case 94:
          base = 197;
          break;
        case 95:
          base = 232;
          break;
        case 96:
          base = 158;
          break;
        case 97:
          base = 45;
          break;
        case 98:
          base = 18;
          break;
        case 99:
          base = 192;
          break;
        case 100:
          base = 1;
          break;
        case 101:
          base = 26;
          break;
        case 102:
          base = 114;
          break;
        case 103:
          base = 34;
          break;
        case 104:
          base = 25;
          break;
        case 105:
          base = 92;
          break;
        case 106:
          base = 108;
          break;
        case 107:
          base = 57;
          break;
        case 108:
          base = 84;
          break;
        case 109:
          base = 253;
          break;
        case 110:
          base = 126;
          break;
        case 111:
          base = 194;
          break;
        case 112:
          base = 189;
          break;
        case 113:
          base = 160;
          break;
        case 114:
          base = 118;
          break;
        case 115:
          base = 10;
          break;
        case 116:
          base = 4;
          break;
        case 117:
          base = 77;
          break;
        case 118:
          base = 54;
          break;
        case 119:
          base = 198;
          break;
        case 120:
          base = 59;
          break;
        case 121:
          base = 71;
          break;
        case 122:
          base = 139;
          break;
        case 123:
          base = 14;
          break;
        case 124:
          base = 168;
          break;
        case 125:
          base = 238;
          break;
        case 126:
          base = 243;
          break;
        case 127:
          base = 36;
          break;
        case 128:
          base = 144;
          break;
        case 129:
          base = 120;
          break;
        case 130:
          base = 251;
          break;
        case 131:
          base = 227;
          break;
        case 132:
          base = 61;
          break;
        case 133:
          base = 235;
          break;
        case 134:
          base = 3;
          break;
        case 135:
          base = 17;
          break;
        case 136:
          base = 174;
          break;
        case 137:
          base = 65;
          break;
        case 138:
          base = 79;
          break;
        case 139:
          base = 228;
          break;
        case 140:
          base = 39;
          break;
        case 141:
          base = 214;
          break;
        case 142:
          base = 147;
          break;
        case 143:
          base = 110;
          break;
        case 144:
          base = 89;
          break;
        case 145:
          base = 35;
          break;
        case 146:
          base = 117;
          break;
        case 147:
          base = 169;
          break;
        case 148:
          base = 159;
          break;
        case 149:
          base = 31;
          break;
        case 150:
          base = 85;
          break;
        case 151:
          base = 58;
          break;
        case 152:
          base = 186;
          break;
        case 153:
          base = 151;
          break;
        case 154:
          base = 106;
          break;
        case 155:
          base = 103;
          break;
        case 156:
          base = 113;
          break;
        case 157:
          base = 236;
          break;
        case 158:
          base = 116;
          break;
        case 159:
          base = 188;
          break;
        case 160:
          base = 99;
          break;
        case 161:
          base = 187;
          break;
        case 162:
          base = 55;
          break;
        case 163:
          base = 245;
          break;
        case 164:
          base = 254;
          break;
        case 165:
          base = 93;
          break;
        case 166:
          base = 47;
          break;
        case 167:
          base = 201;
          break;
        case 168:
          base = 21;
          break;
        case 169:
          base = 74;
          break;
        case 170:
          base = 70;
          break;
        case 171:
          base = 244;
          break;
        case 172:
          base = 60;
          break;
        case 173:
          base = 179;
          break;
        case 174:
          base = 24;
          break;
        case 175:
          base = 225;
          break;
        case 176:
          base = 223;
          break;
        case 177:
          base = 205;
          break;
        case 178:
          base = 222;
          break;
        case 179:
          base = 0;
          break;
        case 180:
          base = 184;
          break;
        case 181:
          base = 143;
          break;
        case 182:
          base = 182;
          break;
        case 183:
          base = 133;
          break;
        case 184:
          base = 97;
          break;
        case 185:
          base = 43;
          break;
        case 186:
          base = 239;
          break;
        case 187:
          base = 190;
          break;
        case 188:
          base = 82;
          break;
        case 189:
          base = 208;
          break;
        case 190:
          base = 16;
          break;
        case 191:
          base = 96;
          break;
        case 192:
          base = 90;
          break;
        case 193:
          base = 157;
          break;
        case 194:
          base = 136;
          break;
        case 195:
          base = 63;
          break;
        case 196:
          base = 221;
          break;
        case 197:
          base = 95;
          break;
        case 198:
          base = 142;
          break;
        case 199:
          base = 83;
          break;
        case 200:
          base = 181;
          break;
        case 201:
          base = 37;
          break;
        case 202:
          base = 28;
          break;
        case 203:
          base = 80;
          break;
        case 204:
          base = 32;
          break;
        case 205:
          base = 224;
          break;
        case 206:
          base = 162;
          break;
        case 207:
          base = 124;
          break;
        case 208:
          base = 173;
          break;
        case 209:
          base = 177;
          break;
        case 210:
          base = 163;
          break;
        case 211:
          base = 20;
          break;
        case 212:
          base = 9;
          break;
        case 213:
          base = 6;
          break;
        case 214:
          base = 29;
          break;
        case 215:
          base = 226;
          break;
        case 216:
          base = 170;
          break;
        case 217:
          base = 145;
          break;
        case 218:
          base = 246;
          break;
        case 219:
          base = 241;
          break;
        case 220:
          base = 220;
          break;
        case 221:
          base = 216;
          break;
        case 222:
          base = 131;
          break;
        case 223:
          base = 72;
          break;
        case 224:
          base = 22;
          break;
        case 225:
          base = 27;
          break;
        case 226:
          base = 233;
          break;
        case 227:
          base = 164;
          break;
        case 228:
          base = 134;
          break;
        case 229:
          base = 172;
          break;
        case 230:
          base = 101;
          break;
        case 231:
          base = 125;
          break;
        case 232:
          base = 207;
          break;
        case 233:
          base = 23;
          break;
        case 234:
          base = 200;
          break;
        case 235:
          base = 250;
          break;
        case 236:
          base = 191;
          break;
        case 237:
          base = 44;
          break;
        case 238:
          base = 13;
          break;
        case 239:
          base = 78;
          break;
        case 240:
          base = 41;
          break;
        case 241:
          base = 98;
          break;
        case 242:
          base = 242;
          break;
        case 243:
          base = 46;
          break;
        case 244:
          base = 166;
          break;
        case 245:
          base = 146;
          break;
        case 246:
          base = 249;
          break;
        case 247:
          base = 213;
          break;
        case 248:
          base = 229;
          break;
        case 249:
          base = 165;
          break;
        case 250:
          base = 5;
          break;
        case 251:
          base = 81;
          break;
        case 252:
          base = 155;
          break;
        case 253:
          base = 240;
          break;
        case 254:
          base = 104;
          break;
        default:
          base = 150;
          break;
      }
      // Both per-position keys come from charKey XOR sharedKey: the low byte for even positions
      // and the second byte for odd ones, each minus the table value.
      int mixed = charKey ^ sharedKey;
      int evenKey = (mixed & 0xFF) - base;
      // Adding 256 brings a negative difference back into byte range: a low byte of 10 with base
      // 33 gives -23, which becomes 233.
      if (evenKey < 0) {
        evenKey = evenKey + 256;
      }
      int oddKey = ((mixed & 0xFFFF) >>> 8) - base;
      if (oddKey < 0) {
        oddKey = oddKey + 256;
      }
      // Even and odd positions each keep their own rolling key, so each half of the string depends
      // only on its own earlier characters.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          // The shift-and-or is an 8-bit right rotation by 3: a key of 1 becomes 32 before being
          // XORed with the decoded character and masked back to a byte.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xFF;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xFF;
        }
      }
      // Only the decoded, interned string goes into the cache; encodedStrings keeps the encoded
      // entry.
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the original throwable leaves unchanged and no
    // ClassCastException occurs, while callers infer T as an unchecked type and need no throws
    // clause.
    throw (T) thrown;
  }
}
