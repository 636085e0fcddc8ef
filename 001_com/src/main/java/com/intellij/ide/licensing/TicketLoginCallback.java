/*
 * Handles the outcome of a license ticket login as an EdtTask. handleTicket classifies a stored
 * error, may fetch a license again, and builds a user-facing message for the error kind. It then
 * either applies the license and posts or expires an error notification, or hands a license state
 * and an optional titled message to a display call. sendTicketUpdate registers the id and data of
 * the license held in a Ref with a handler object. Most field reads and method calls go through
 * ReflectionLookup with numeric ids and a long seed, so the callees are resolved at run time.
 * Exceptions thrown by those callees are unwrapped from InvocationTargetException and leave
 * through sneakyThrow, and a small string table decoded by decryptString supplies arguments for a
 * static text lookup.
 */
package com.intellij.ide.licensing;

import com.intellij.common.control.errors.WrappedThrowable;
import com.intellij.ide.licensing.LicenseInfo;
import com.intellij.ide.licensing.LicenseProvider;
import com.intellij.ide.dialog.EdtTask;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.util.Ref;
import com.jetbrains.codeWithMe.model.ReflectionLookup;
import com.jetbrains.shared.util.MessagePair;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Predicate;

/**
 * Implements EdtTask. The constructor only captures its five arguments, and both task methods read
 * instance fields back through ReflectionLookup.field(...).get(this) rather than by direct access.
 */
class TicketLoginCallback implements EdtTask {
  final Ref errorRef;
  final boolean allowOldTicketReuse;
  final String serverUrl;
  final Ref newLicenseRef;
  final ToolHandler toolHandler;
  /**
   * Strings produced by the static initializer, indexed by the slot that decryptString computes;
   * they still need decoding before use.
   */
  private static final String[] encryptedStrings;
  /**
   * Per-slot cache of decoded strings: a null entry means the slot has not been decoded yet, and
   * later calls return the cached interned string.
   */
  private static final String[] decryptedStrings;

  // Unpacks the encrypted string table; each entry is decrypted lazily by decryptString.
  static {
    // Collects one string per packed chunk; its length of three matches both tables published at
    // the end.
    String[] decoded = new String[3];
    int index = 0;
    String packed = "";
    int packedLength = "".length();
    // The first chunk length is given here; each later length is read from the packed data at the
    // character that follows the previous chunk.
    char chunkLength = 'P';
    int offset = -1;
    decode: while (true) {
      offset++;
      char[] chunk = packed.substring(offset, offset + chunkLength).toCharArray();
      int chunkSize = chunk.length;
      int pos = 0;
      int limit = chunkSize;
      char[] buffer = chunk;
      // The mask stays 116 throughout; it is combined with a position-dependent salt for each
      // character.
      int mask = 116;
      int state;
      // A chunk of one character or less starts directly in the decode state; a longer one first
      // checks the loop bound.
      if (chunkSize <= 1) {
        state = 0;
      } else {
        state = 1;
      }
      while (true) {
        if (state == 0) {
          int savedValue = mask;
          char[] savedChars = buffer;
          int savedIndex = pos;
          while (true) {
            char[] target = savedChars;
            int targetPos = savedIndex;
            int maskValue = savedValue;
            char original = savedChars[savedIndex];
            int salt;
            // The salt cycles with the character position modulo 7, so the same input character
            // decodes differently at different positions. Example: at position 3 the salt is 32,
            // and 116 XOR 32 is 84, so that character is XORed with 84.
            switch (pos % 7) {
              case 0:
                salt = 97;
                break;
              case 1:
                salt = 43;
                break;
              case 2:
                salt = 43;
                break;
              case 3:
                salt = 32;
                break;
              case 4:
                salt = 7;
                break;
              case 5:
                salt = 29;
                break;
              default:
                salt = 70;
                break;
            }
            target[targetPos] = (char) (original ^ (maskValue ^ salt));
            pos++;
            // mask is never zero here, so the inner loop handles exactly one character per pass
            // and then returns to the bound check.
            if (mask != 0) {
              break;
            }
            savedValue = mask;
            savedChars = buffer;
            savedIndex = mask;
          }
          state = 1;
          continue;
        }
        int savedValue = limit;
        char[] savedChars = buffer;
        int savedIndex = mask;
        limit = savedValue;
        // Once pos reaches the chunk length, the decoded chunk is interned and stored in the next
        // free index.
        if (savedValue <= pos) {
          String value = new String(buffer).intern();
          int targetPos = limit;
          decoded[index++] = value;
          // If packed data remains, the next chunk length is read and the outer loop restarts one
          // character later; otherwise both tables are published.
          if ((offset += chunkLength) < packedLength) {
            chunkLength = packed.charAt(offset);
            break;
          }
          encryptedStrings = decoded;
          decryptedStrings = new String[3];
          break decode;
        }
        state = 0;
      }
    }
  }

  /**
   * Only stores the arguments; none of them is checked here.
   */
  TicketLoginCallback(ToolHandler handler, Ref errorRef, boolean allowOldTicketReuse, String serverUrl, Ref newLicenseRef) {
    this.toolHandler = handler;
    this.errorRef = errorRef;
    this.allowOldTicketReuse = allowOldTicketReuse;
    this.serverUrl = serverUrl;
    this.newLicenseRef = newLicenseRef;
  }

  /**
   * Runs the post-login sequence in this order: classify the error, optionally refetch, build a
   * message, then store, apply, notify or display. Each step picks its callee by numeric id
   * through ReflectionLookup with seed. The keys derived below are passed as extra arguments to
   * those callees.
   */
  @Override
  public void handleTicket(Application application) {
    try {
      // Each key below is the seed XORed with a fixed constant. Each one is only passed along as
      // an argument to the reflective call named after it and is never inspected here.
      long seed = 139184478538081L;
      long fetchKey = seed ^ 0x2a943a534e24L;
      long messageKey = seed ^ 0x35a255989bf1L;
      long bundleKey = seed ^ 0x2ffe1ea45232L;
      long detailsKey = seed ^ 0x11657fdc67c1L;
      long formatKey = seed ^ 0x3ad74318e890L;
      long checkKey = seed ^ 0x4857663945a4L;
      long storeKey = seed ^ 0x1ad4314eed56L;
      long resetKey = seed ^ 0x4a9955cd0741L;
      long applyKey = seed ^ 0xba9eade3dL;
      long notifyKey = seed ^ 0x4693043224a0L;
      long expireKey = seed ^ 0x336db51982eL;
      long shownKey = seed ^ 0x7fbd618ceffaL;
      long stateKey = seed ^ 0x2586a4f70b7dL;
      long showKey = seed ^ 0x17329c41587aL;
      long idKey = seed ^ 0x71af25e37d33L;
      long dataKey = seed ^ 0x67d0c8fb9236L;
      long registerKey = seed ^ 0xef81ca135b7L;
      // Reads a field of this, then a field of that object, and invokes a method on the latter
      // with false. This happens before any check, whatever the error is.
      Object handlerObject = ReflectionLookup.field(-3840798618973241809L, seed).get(this);
      Object ssoManager = ReflectionLookup.field(-3798068805655697336L, seed).get(handlerObject);
      Object[] ssoArgs = ReflectionLookup.args(false);
      Method ssoMethod = ReflectionLookup.method(-3969641700139179152L, seed);
      try {
        ssoMethod.invoke(ssoManager, ssoArgs);
      } catch (InvocationTargetException e) {
        // Exceptions from reflective callees are unwrapped, so the catch clauses below and the
        // final sneakyThrow see the original type.
        throw e.getTargetException();
      }
      // Many later branches test flag and take a shorter path when it is zero; the comments below
      // trace the path taken when it is nonzero.
      int controlFlag = AssetFlags.controlFlag();
      // The error comes from a Ref field and may be null. Every instanceof check below is false
      // for null, so a null error produces no fetch and no message.
      LogException error = (LogException) ((Ref) ReflectionLookup.field(-3840030382252415869L, seed).get(this)).get();
      int flag = controlFlag;
      String errorMessage = null;
      // Decides whether to fetch a license again. With a nonzero flag, a fetch happens only when
      // the boolean field read next is true and the error is a TrialExpiredException or a
      // ServerException. Each exit from this block leaves errorMessage null, except a failed fetch
      // for a trial error.
      fetchBlock: {
        boolean matches;
        reuseChecked: {
          LicDecryptionException failure;
          try {
            if (false) {
              throw (LicDecryptionException) null;
            }
            // Example: if the field is true and the error is a TrialExpiredException, matches
            // becomes true and control jumps to the fetch. If the field is false, the fetch is
            // skipped entirely.
            matches = ReflectionLookup.field(-3840139226338247583L, seed).getBoolean(this);
            if (flag == 0) {
              break reuseChecked;
            }
            try {
              if (false) {
                throw (LicDecryptionException) null;
              }
              if (matches) {
                matches = error instanceof TrialExpiredException;
                break reuseChecked;
              }
              break fetchBlock;
            } catch (LicDecryptionException caught) {
              failure = caught;
            }
          } catch (LicDecryptionException caught) {
            try {
              throw passThrough(caught);
            } catch (LicDecryptionException rethrown) {
              failure = rethrown;
            }
          }
          throw passThrough(failure);
        }
        shouldFetch: {
          serverChecked: {
            LicDecryptionException failure;
            try {
              if (false) {
                throw (LicDecryptionException) null;
              }
              if (flag == 0) {
                break serverChecked;
              }
              try {
                if (false) {
                  throw (LicDecryptionException) null;
                }
                // A false result from the trial check gets a second test as a ServerException; a
                // true result goes straight to the fetch.
                if (!matches) {
                  matches = error instanceof ServerException;
                  break serverChecked;
                }
                break shouldFetch;
              } catch (LicDecryptionException caught) {
                failure = caught;
              }
            } catch (LicDecryptionException caught) {
              try {
                throw passThrough(caught);
              } catch (LicDecryptionException rethrown) {
                failure = rethrown;
              }
            }
            throw passThrough(failure);
          }
          if (!matches) {
            break fetchBlock;
          }
        }
        // fetched stays null and fetchError holds a text when the fetch throws one of the two
        // caught exception types. Any other throwable leaves the method through the outermost
        // catch.
        AssetRecord fetched = null;
        String fetchError = null;
        try {
          Object handlerRef = ReflectionLookup.field(-3840798618973241809L, seed).get(this);
          // The fetch runs on the handler object and takes fetchKey and another field of this as
          // arguments.
          Object[] callArgs = ReflectionLookup.args(fetchKey,
              ReflectionLookup.field(-3839942692698282484L, seed).get(this));
          Method call = ReflectionLookup.method(-3796074786915368547L, seed);
          try {
            fetched = (AssetRecord) call.invoke(handlerRef, callArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (LicDecryptionException failure) {
          // For a LicDecryptionException the failure text comes from a no-argument method of the
          // exception; for a FallbackException it comes from getMessage.
          Object[] callArgs = ReflectionLookup.emptyArgs();
          Method call = ReflectionLookup.method(-3840011230848778654L, seed);
          try {
            fetchError = (String) call.invoke(failure, callArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (FallbackException fallback) {
          fetchError = fallback.getMessage();
        }
        LogException errorForMessage;
        messageSource: {
          LicDecryptionException failure;
          LicDecryptionException caught;
          fetchFailed: {
            try {
              ((Ref) ReflectionLookup.field(-3840339218993922884L, seed).get(this)).set(fetched);
              // A successful fetch needs no message, so the block ends with errorMessage still
              // null.
              if (fetched != null) {
                break fetchBlock;
              }
              errorForMessage = error;
              if (flag == 0) {
                break messageSource;
              }
            } catch (LicDecryptionException rethrown) {
              try {
                throw passThrough(rethrown);
              } catch (LicDecryptionException forwarded) {
                failure = forwarded;
                break fetchFailed;
              }
            }
            try {
              if (false) {
                throw (LicDecryptionException) null;
              }
              try {
                if (false) {
                  throw (LicDecryptionException) null;
                }
                // After a failed fetch, only a trial error gets a message here. A ServerException
                // leaves with no message and is handled by the kind checks further down.
                if (!(errorForMessage instanceof TrialExpiredException)) {
                  break fetchBlock;
                }
                errorForMessage = error;
                break messageSource;
              } catch (LicDecryptionException rethrown) {
                failure = rethrown;
              }
            } catch (LicDecryptionException rethrown) {
              caught = rethrown;
              throw passThrough(caught);
            }
          }
          try {
            throw passThrough(failure);
          } catch (LicDecryptionException rethrown) {
            caught = rethrown;
          }
          throw passThrough(caught);
        }
        // The static message builder takes the error, messageKey and the fetch failure text, which
        // may be null.
        Object[] callArgs = ReflectionLookup.args(errorForMessage, messageKey, fetchError);
        Method call = ReflectionLookup.method(-3796399521975579007L, seed);
        try {
          errorMessage = (String) call.invoke(null, callArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object result;
      // Builds errorMessage by error kind if none exists yet, then reads the license from the Ref
      // the fetch writes to.
      licenseResolved: {
        messageResolved: {
          LicDecryptionException failure;
          LicDecryptionException caught;
          resolveFailed: {
            try {
              if (false) {
                throw (LicDecryptionException) null;
              }
              result = errorMessage;
              if (flag == 0) {
                break licenseResolved;
              }
              // A message from the failed fetch takes priority, and the kind checks below are
              // skipped.
              if (result != null) {
                break messageResolved;
              }
            } catch (LicDecryptionException rethrown) {
              try {
                throw passThrough(rethrown);
              } catch (LicDecryptionException forwarded) {
                failure = forwarded;
                break resolveFailed;
              }
            }
            boolean matches;
            trialChecked: {
              LicDecryptionException rethrown;
              trialHandled: {
                try {
                  if (false) {
                    throw (LicDecryptionException) null;
                  }
                  try {
                    if (false) {
                      throw (LicDecryptionException) null;
                    }
                    // The checks run in this order: TrialExpiredException, OfflineException,
                    // ConnectionException, ServerException. The first match sets the message, and
                    // later kinds are not tested.
                    matches = error instanceof TrialExpiredException;
                    if (flag == 0) {
                      break trialChecked;
                    }
                  } catch (LicDecryptionException forwarded) {
                    failure = forwarded;
                    break resolveFailed;
                  }
                  if (!matches) {
                    break trialHandled;
                  }
                } catch (LicDecryptionException forwarded) {
                  caught = forwarded;
                  throw passThrough(caught);
                }
                // Trial errors use the shared message builder with no extra text.
                Object[] callArgs = ReflectionLookup.args(error, messageKey, null);
                Method call = ReflectionLookup.method(-3796399521975579007L, seed);
                try {
                  errorMessage = (String) call.invoke(null, callArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                try {
                  if (false) {
                    throw (LicDecryptionException) null;
                  }
                  if (flag != 0) {
                    break messageResolved;
                  }
                } catch (LicDecryptionException forwarded) {
                  rethrown = forwarded;
                  throw passThrough(rethrown);
                }
              }
              try {
                if (false) {
                  throw (LicDecryptionException) null;
                }
                matches = error instanceof OfflineException;
                break trialChecked;
              } catch (LicDecryptionException forwarded) {
                rethrown = forwarded;
              }
              throw passThrough(rethrown);
            }
            offlineChecked: {
              LicDecryptionException rethrown;
              offlineHandled: {
                try {
                  if (false) {
                    throw (LicDecryptionException) null;
                  }
                  if (flag == 0) {
                    break offlineChecked;
                  }
                  if (!matches) {
                    break offlineHandled;
                  }
                } catch (LicDecryptionException forwarded) {
                  throw passThrough(forwarded);
                }
                // Offline errors pass the result of a static lookup as the extra text to the same
                // builder. That lookup is keyed by a decoded table entry and bundleKey.
                Object[] callArgs = ReflectionLookup.args(decryptString(-1768265370 + -(char) -2481,
                    1768396440 - (char) -1273, (int) seed), bundleKey, new Object[0]);
                Method call = ReflectionLookup.method(-4034384332814019275L, seed);
                Object resolved;
                try {
                  resolved = call.invoke(null, callArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] nextArgs = ReflectionLookup.args(error, messageKey, resolved);
                Method nextCall = ReflectionLookup.method(-3796399521975579007L, seed);
                try {
                  errorMessage = (String) nextCall.invoke(null, nextArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                try {
                  if (false) {
                    throw (LicDecryptionException) null;
                  }
                  if (flag != 0) {
                    break messageResolved;
                  }
                } catch (LicDecryptionException forwarded) {
                  rethrown = forwarded;
                  throw passThrough(rethrown);
                }
              }
              try {
                if (false) {
                  throw (LicDecryptionException) null;
                }
                matches = error instanceof ConnectionException;
                break offlineChecked;
              } catch (LicDecryptionException forwarded) {
                rethrown = forwarded;
              }
              throw passThrough(rethrown);
            }
            networkChecked: {
              LicDecryptionException rethrown;
              LicDecryptionException forwarded;
              networkFailed: {
                networkHandled: {
                  try {
                    if (false) {
                      throw (LicDecryptionException) null;
                    }
                    if (flag == 0) {
                      break networkChecked;
                    }
                    if (!matches) {
                      break networkHandled;
                    }
                  } catch (LicDecryptionException relayed) {
                    throw passThrough(relayed);
                  }
                  // Connection errors do the same with a different table entry.
                  Object[] callArgs = ReflectionLookup.args(decryptString(-1768265370 + -(char) -2480,
                      1768396440 - (char) -1067, (int) seed), bundleKey, new Object[0]);
                  Method call = ReflectionLookup.method(-4034384332814019275L, seed);
                  Object resolved;
                  try {
                    resolved = call.invoke(null, callArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Object[] nextArgs = ReflectionLookup.args(error, messageKey, resolved);
                  Method nextCall = ReflectionLookup.method(-3796399521975579007L, seed);
                  try {
                    errorMessage = (String) nextCall.invoke(null, nextArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  try {
                    if (false) {
                      throw (LicDecryptionException) null;
                    }
                    if (flag != 0) {
                      break messageResolved;
                    }
                  } catch (LicDecryptionException relayed) {
                    rethrown = relayed;
                    break networkFailed;
                  }
                }
                try {
                  if (false) {
                    throw (LicDecryptionException) null;
                  }
                  try {
                    if (false) {
                      throw (LicDecryptionException) null;
                    }
                    // result holds the error only so the last kind check can test it. With a
                    // nonzero flag it is replaced by the stored license when messageResolved ends.
                    result = error;
                    if (flag == 0) {
                      break licenseResolved;
                    }
                  } catch (LicDecryptionException relayed) {
                    rethrown = relayed;
                    break networkFailed;
                  }
                  matches = result instanceof ServerException;
                  break networkChecked;
                } catch (LicDecryptionException relayed) {
                  forwarded = relayed;
                  throw passThrough(forwarded);
                }
              }
              try {
                throw passThrough(rethrown);
              } catch (LicDecryptionException relayed) {
                forwarded = relayed;
              }
              throw passThrough(forwarded);
            }
            // Server errors are formatted by a different static method, from the exception message
            // and a detail value returned by a reflective call on the exception. An error matching
            // none of the four kinds leaves errorMessage null.
            if (matches) {
              ServerException serverError = (ServerException) error;
              String serverMessage = serverError.getMessage();
              Object[] callArgs = ReflectionLookup.args(detailsKey);
              Method call = ReflectionLookup.method(-3796894765847611949L, seed);
              Object details;
              try {
                details = call.invoke(serverError, callArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] nextArgs = ReflectionLookup.args(serverMessage, formatKey, details);
              Method nextCall = ReflectionLookup.method(-3840427736811924286L, seed);
              try {
                errorMessage = (String) nextCall.invoke(null, nextArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            break messageResolved;
          }
          try {
            throw passThrough(failure);
          } catch (LicDecryptionException rethrown) {
            caught = rethrown;
          }
          throw passThrough(caught);
        }
        // This holds the fetched record, or null after a failed fetch. When no fetch ran it keeps
        // whatever the Ref held before this call.
        result = ((Ref) ReflectionLookup.field(-3840339218993922884L, seed).get(this)).get();
      }
      AssetRecord license = (AssetRecord) result;
      LicDecryptionException failure;
      LicDecryptionException caught;
      finishFailed: {
        applyNew: {
          ToolHandler owner;
          ownerReady: {
            LicDecryptionException rethrown;
            try {
              // owner is the handler object. A reflective boolean query on it decides whether the
              // license is stored and announced here, or only registered by the code at the end of
              // the method.
              owner = (ToolHandler) ReflectionLookup.field(-3840798618973241809L, seed).get(this);
              if (flag == 0) {
                break ownerReady;
              }
              Object[] callArgs = ReflectionLookup.args(checkKey);
              Method call = ReflectionLookup.method(-3840228448470270131L, seed);
              ToolHandler currentOwner = owner;
              boolean shouldStore;
              try {
                shouldStore = (Boolean) call.invoke(currentOwner, callArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              // A false answer skips storing, notifying and display, and jumps to the registration
              // step, which needs a non-null license.
              if (!shouldStore) {
                break applyNew;
              }
            } catch (LicDecryptionException forwarded) {
              try {
                throw passThrough(forwarded);
              } catch (LicDecryptionException relayed) {
                rethrown = relayed;
                throw passThrough(rethrown);
              }
            }
            try {
              Object target = ReflectionLookup.field(-3840798618973241809L, seed).get(this);
              // The license passed on may be null here, because storing happens before the null
              // check below.
              Object[] callArgs = ReflectionLookup.args(storeKey, license);
              Method call = ReflectionLookup.method(-3968891753556656890L, seed);
              try {
                call.invoke(target, callArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              owner = (ToolHandler) ReflectionLookup.field(-3840798618973241809L, seed).get(this);
              break ownerReady;
            } catch (LicDecryptionException forwarded) {
              rethrown = forwarded;
            }
            throw passThrough(rethrown);
          }
          // A method is called with resetKey on a field of the handler before any notification
          // decision is made.
          Object flagsHolder = ReflectionLookup.field(-3797700218680499274L, seed).get(owner);
          Object[] callArgs = ReflectionLookup.args(resetKey);
          Method call = ReflectionLookup.method(-3995302237504312333L, seed);
          try {
            call.invoke(flagsHolder, callArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The title comes from the same static lookup as the offline and connection texts, using
          // a third table entry.
          Object[] nextArgs = ReflectionLookup.args(decryptString(-1768265370 + -(char) -2479,
              -1768396440 - -(char) -12688, (int) seed), bundleKey, new Object[0]);
          Method nextCall = ReflectionLookup.method(-4034384332814019275L, seed);
          String title;
          try {
            title = (String) nextCall.invoke(null, nextArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          notified: {
            LicDecryptionException rethrown;
            LicDecryptionException forwarded;
            stateFailed: {
              LicDecryptionException relayed;
              stateReadFailed: {
                LicDecryptionException escalated;
                providerFailed: {
                  LicDecryptionException propagated;
                  ownerFailed: {
                    licenseMissing: {
                      licenseApplied: {
                        LicDecryptionException raised;
                        try {
                          if (false) {
                            throw (LicDecryptionException) null;
                          }
                          if (flag == 0) {
                            break licenseApplied;
                          }
                          // A null license takes the display path further below instead of being
                          // applied and notified.
                          if (license == null) {
                            break licenseMissing;
                          }
                        } catch (LicDecryptionException surfaced) {
                          try {
                            throw passThrough(surfaced);
                          } catch (LicDecryptionException signalled) {
                            raised = signalled;
                            throw passThrough(raised);
                          }
                        }
                        try {
                          Object target = ReflectionLookup.field(-3840798618973241809L, seed).get(this);
                          // Applying the license is a reflective call on the handler with applyKey
                          // and the record.
                          Object[] extraArgs = ReflectionLookup.args(applyKey, license);
                          Method extraCall = ReflectionLookup.method(-3794886080406952308L, seed);
                          try {
                            extraCall.invoke(target, extraArgs);
                            break licenseApplied;
                          } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                          }
                        } catch (LicDecryptionException surfaced) {
                          raised = surfaced;
                        }
                        throw passThrough(raised);
                      }
                      // Notifications on this path always use the ERROR type, and expiry matches
                      // on that type together with the title.
                      NotificationType type = NotificationType.ERROR;
                      errorNotified: {
                        LogException pendingError;
                        expireOld: {
                          LicDecryptionException raised;
                          skipNotify: {
                            LicDecryptionException surfaced;
                            notifyFailed: {
                              LicDecryptionException signalled;
                              checkFailed: {
                                try {
                                  if (false) {
                                    throw (LicDecryptionException) null;
                                  }
                                  // With no message nothing is posted, but the error is still kept
                                  // in pendingError to decide about expiry.
                                  if (errorMessage == null) {
                                    break skipNotify;
                                  }
                                  pendingError = error;
                                  if (flag == 0) {
                                    break expireOld;
                                  }
                                } catch (LicDecryptionException reported) {
                                  try {
                                    throw passThrough(reported);
                                  } catch (LicDecryptionException emitted) {
                                    signalled = emitted;
                                    break checkFailed;
                                  }
                                }
                                try {
                                  try {
                                    if (false) {
                                      throw (LicDecryptionException) null;
                                    }
                                    // Server errors are not posted on this path, even when a
                                    // message was formatted for them above.
                                    if (pendingError instanceof ServerException) {
                                      break skipNotify;
                                    }
                                  } catch (LicDecryptionException reported) {
                                    signalled = reported;
                                    break checkFailed;
                                  }
                                  // Posts through a static method with notifyKey, title, message
                                  // and type, then leaves without expiring older notifications.
                                  Object[] extraArgs = ReflectionLookup.args(notifyKey, title, errorMessage, type);
                                  Method extraCall = ReflectionLookup.method(-3772390680243668668L, seed);
                                  try {
                                    extraCall.invoke(null, extraArgs);
                                  } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                  }
                                  if (flag == 0) {
                                    break skipNotify;
                                  }
                                  break errorNotified;
                                } catch (LicDecryptionException reported) {
                                  surfaced = reported;
                                  break notifyFailed;
                                }
                              }
                              try {
                                throw passThrough(signalled);
                              } catch (LicDecryptionException reported) {
                                surfaced = reported;
                              }
                            }
                            try {
                              throw passThrough(surfaced);
                            } catch (LicDecryptionException signalled) {
                              raised = signalled;
                              throw passThrough(raised);
                            }
                          }
                          try {
                            if (false) {
                              throw (LicDecryptionException) null;
                            }
                            pendingError = error;
                            break expireOld;
                          } catch (LicDecryptionException surfaced) {
                            raised = surfaced;
                          }
                          throw passThrough(raised);
                        }
                        try {
                          // Earlier notifications with the same type and title are expired only
                          // when there was no error at all, using a predicate backed by
                          // matchesNotification. An error whose message was not posted leaves
                          // those notifications in place.
                          if (pendingError == null) {
                            // Expire earlier notifications of the same type and title.
                            Object[] extraArgs = ReflectionLookup.args(expireKey,
                                (Predicate<Notification>) notification -> matchesNotification(type, title, notification));
                            Method extraCall = ReflectionLookup.method(-3801372039165946145L, seed);
                            try {
                              extraCall.invoke(null, extraArgs);
                            } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                            }
                          }
                        } catch (LicDecryptionException raised) {
                          throw passThrough(raised);
                        }
                      }
                      try {
                        if (false) {
                          throw (LicDecryptionException) null;
                        }
                        // This ends the notification step; the display branch below runs only for
                        // a null license.
                        if (flag != 0) {
                          break notified;
                        }
                      } catch (LicDecryptionException raised) {
                        propagated = raised;
                        break ownerFailed;
                      }
                    }
                    ToolHandler stateOwner;
                    stateOwnerReady: {
                      providerChecked: {
                        try {
                          if (false) {
                            throw (LicDecryptionException) null;
                          }
                          try {
                            if (false) {
                              throw (LicDecryptionException) null;
                            }
                            stateOwner = (ToolHandler) ReflectionLookup.field(-3840798618973241809L, seed).get(this);
                            if (flag == 0) {
                              break stateOwnerReady;
                            }
                          } catch (LicDecryptionException raised) {
                            propagated = raised;
                            break ownerFailed;
                          }
                          // If the provider field of the handler is not a LicenseProvider, the
                          // already-shown query is skipped and display goes ahead.
                          if (!(ReflectionLookup.field(-3797919347153064061L, seed)
                              .get(stateOwner) instanceof LicenseProvider)) {
                            break providerChecked;
                          }
                        } catch (LicDecryptionException raised) {
                          escalated = raised;
                          break providerFailed;
                        }
                        try {
                          try {
                            if (false) {
                              throw (LicDecryptionException) null;
                            }
                            stateOwner = (ToolHandler) ReflectionLookup.field(-3840798618973241809L, seed).get(this);
                            if (flag == 0) {
                              break stateOwnerReady;
                            }
                          } catch (LicDecryptionException raised) {
                            relayed = raised;
                            break stateReadFailed;
                          }
                          LicenseProvider provider = (LicenseProvider) ReflectionLookup.field(-3797919347153064061L, seed)
                              .get(stateOwner);
                          Object[] extraArgs = ReflectionLookup.args(shownKey);
                          Method extraCall = ReflectionLookup.method(-3840244259650097378L, seed);
                          boolean alreadyHandled;
                          try {
                            // A true answer from the provider query ends the step without showing
                            // anything.
                            alreadyHandled = (Boolean) extraCall.invoke(provider, extraArgs);
                          } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                          }
                          if (alreadyHandled) {
                            break notified;
                          }
                        } catch (LicDecryptionException raised) {
                          rethrown = raised;
                          break stateFailed;
                        }
                      }
                      try {
                        if (false) {
                          throw (LicDecryptionException) null;
                        }
                        stateOwner = (ToolHandler) ReflectionLookup.field(-3840798618973241809L, seed).get(this);
                      } catch (LicDecryptionException raised) {
                        forwarded = raised;
                        throw passThrough(forwarded);
                      }
                    }
                    AssetFlags assetFlags;
                    LicenseInfo licenseInfo;
                    MessagePair titledMessage;
                    try {
                      // assetFlags is read from the same handler field that received the reset
                      // call earlier.
                      assetFlags = (AssetFlags) ReflectionLookup.field(-3797700218680499274L, seed).get(stateOwner);
                      Object ownerObject = ReflectionLookup.field(-3840798618973241809L, seed).get(this);
                      Object providerObject = ReflectionLookup.field(-3797919347153064061L, seed).get(ownerObject);
                      Object[] extraArgs = ReflectionLookup.args(stateKey);
                      Method extraCall = ReflectionLookup.method(-3989321413971631667L, seed);
                      try {
                        // The license state comes from a reflective call with stateKey on the
                        // provider field, read again from the handler.
                        licenseInfo = (LicenseInfo) extraCall.invoke(providerObject, extraArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      // The message is paired with the title only when one exists; otherwise null
                      // is passed to the display call.
                      titledMessage = errorMessage != null ? new MessagePair<>(title, errorMessage) : null;
                    } catch (LicDecryptionException raised) {
                      throw passThrough(raised);
                    }
                    // The display call receives the Application given to handleTicket, the license
                    // state, showKey and the optional message.
                    Object[] extraArgs = ReflectionLookup.args(application, licenseInfo, showKey, titledMessage);
                    Method extraCall = ReflectionLookup.method(-3786660094195204223L, seed);
                    try {
                      extraCall.invoke(assetFlags, extraArgs);
                      break notified;
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                  }
                  try {
                    throw passThrough(propagated);
                  } catch (LicDecryptionException raised) {
                    escalated = raised;
                  }
                }
                try {
                  throw passThrough(escalated);
                } catch (LicDecryptionException propagated) {
                  relayed = propagated;
                }
              }
              try {
                throw passThrough(relayed);
              } catch (LicDecryptionException escalated) {
                rethrown = escalated;
              }
            }
            try {
              throw passThrough(rethrown);
            } catch (LicDecryptionException relayed) {
              forwarded = relayed;
            }
            throw passThrough(forwarded);
          }
          try {
            if (false) {
              throw (LicDecryptionException) null;
            }
            // With a nonzero flag the method returns here after the notification step. So the
            // registration below runs only when the store query answered false.
            if (flag != 0) {
              return;
            }
          } catch (LicDecryptionException rethrown) {
            failure = rethrown;
            break finishFailed;
          }
        }
        try {
          try {
            if (false) {
              throw (LicDecryptionException) null;
            }
            // Without a license there is nothing to register.
            if (license == null) {
              return;
            }
          } catch (LicDecryptionException rethrown) {
            failure = rethrown;
            break finishFailed;
          }
          // Registration reads an id and data from the license record and passes both, with
          // registerKey, to a method of the handler.
          Object target = ReflectionLookup.field(-3840798618973241809L, seed).get(this);
          Object[] callArgs = ReflectionLookup.args(idKey);
          Method call = ReflectionLookup.method(-3796377073168506980L, seed);
          Object licenseId;
          try {
            licenseId = call.invoke(license, callArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] nextArgs = ReflectionLookup.args(dataKey);
          Method nextCall = ReflectionLookup.method(-3795602578670649860L, seed);
          Object licenseData;
          try {
            licenseData = nextCall.invoke(license, nextArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] extraArgs = ReflectionLookup.args(registerKey, licenseId, licenseData);
          Method extraCall = ReflectionLookup.method(-3794721950717201685L, seed);
          try {
            extraCall.invoke(target, extraArgs);
            return;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (LicDecryptionException rethrown) {
          caught = rethrown;
          throw passThrough(caught);
        }
      }
      try {
        throw passThrough(failure);
      } catch (LicDecryptionException rethrown) {
        caught = rethrown;
      }
      throw passThrough(caught);
    } catch (Throwable unexpected) {
      throw sneakyThrow(unexpected);
    }
  }

  /**
   * Registers the license held in a Ref field with the handler. It first makes a reflective call
   * with false, as handleTicket does, then reads id and data from the record and passes them with
   * registerKey. Every id and derived key here comes from the key argument instead of a fixed
   * seed.
   */
  @Override
  public void sendTicketUpdate(long key) {
    try {
      // Each derived key is the argument XORed with a constant and is only forwarded to one
      // reflective call.
      long idKey = key ^ 0x641e86205755L;
      long dataKey = key ^ 0x72616b38b850L;
      long registerKey = key ^ 0x1b49bf621fd1L;
      Object handlerObject = ReflectionLookup.field(-2245981538434231223L, key).get(this);
      Object ssoManager = ReflectionLookup.field(-2221232037692095954L, key).get(handlerObject);
      Object[] ssoArgs = ReflectionLookup.args(false);
      Method ssoMethod = ReflectionLookup.method(-2121500718243034858L, key);
      try {
        ssoMethod.invoke(ssoManager, ssoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      AssetRecord license = (AssetRecord) ((Ref) ReflectionLookup.field(-2246651477573593382L, key).get(this)).get();
      try {
        Object target = license;
        // For a positive key, a null license ends the call, and the handler object becomes the
        // receiver of the registration.
        if (key > 0L) {
          if (target == null) {
            return;
          }
          target = ReflectionLookup.field(-2245981538434231223L, key).get(this);
        }
        Object[] callArgs = ReflectionLookup.args(idKey);
        Method call = ReflectionLookup.method(-2218415775325506054L, key);
        Object licenseId;
        try {
          licenseId = call.invoke(license, callArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] nextArgs = ReflectionLookup.args(dataKey);
        Method nextCall = ReflectionLookup.method(-2218768142857644134L, key);
        Object licenseData;
        try {
          licenseData = nextCall.invoke(license, nextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] extraArgs = ReflectionLookup.args(registerKey, licenseId, licenseData);
        Method extraCall = ReflectionLookup.method(-2220162689012033395L, key);
        Object receiver = target;
        try {
          extraCall.invoke(receiver, extraArgs);
          return;
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (WrappedThrowable caught) {
        throw passThrough(caught);
      }
    } catch (Throwable unexpected) {
      throw sneakyThrow(unexpected);
    }
  }

  /**
   * Predicate body for expiring notifications. A notification matches when its type equals the
   * given type and a static reflective comparison of title with the notification's title returns
   * true. Example: an INFORMATION notification never matches the ERROR type, whatever its title.
   */
  private static boolean matchesNotification(NotificationType type, String title, Notification notification) {
    try {
      long seed = 31100636364758L;
      int controlFlag = AssetFlags.controlFlag();
      boolean matches;
      WrappedThrowable failure;
      try {
        // Enum constants are singletons, so comparing the types with != is an identity check.
        if (type != notification.getType()) {
          matches = false;
          return matches;
        }
        Object[] callArgs = ReflectionLookup.args(title, notification.getTitle());
        Method call = ReflectionLookup.method(-124383925775417267L, seed);
        try {
          matches = (Boolean) call.invoke(null, callArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (controlFlag == 0) {
          return matches;
        }
      } catch (WrappedThrowable caught) {
        try {
          throw passThrough(caught);
        } catch (WrappedThrowable rethrown) {
          failure = rethrown;
          throw passThrough(failure);
        }
      }
      try {
        if (!matches) {
          matches = false;
          return matches;
        }
        return true;
      } catch (WrappedThrowable caught) {
        failure = caught;
      }
      throw passThrough(failure);
    } catch (Throwable unexpected) {
      throw sneakyThrow(unexpected);
    }
  }

  /**
   * Returns its argument unchanged, so call sites can write throw passThrough(e) and still throw
   * the same object they caught.
   */
  private static Exception passThrough(Exception e) {
    return e;
  }

  // Decrypts and caches an entry of the string table.
  private static String decryptString(int id, int key, int seed) {
    // The slot is the low 16 bits of id XOR seed XOR a constant, and it indexes both tables
    // directly with no further adjustment.
    int slot = (id ^ seed ^ 0xffffba76) & 0xffff;
    // A cached entry skips decoding, so the work below is normally done once per slot.
    if (decryptedStrings[slot] == null) {
      char[] chars = encryptedStrings[slot].toCharArray();
      int shift;
      // The low byte of the first character selects an offset from the fixed table; that offset
      // shifts both starting keys.
      switch (chars[0] & 0xff) {
        case 0: shift = 236; break;
        case 1: shift = 183; break;
        case 2: shift = 10; break;
        case 3: shift = 104; break;
        case 4: shift = 65; break;
        case 5: shift = 184; break;
        case 6: shift = 153; break;
        case 7: shift = 171; break;
        case 8: shift = 169; break;
        case 9: shift = 163; break;
        case 10: shift = 121; break;
        case 11: shift = 91; break;
        case 12: shift = 173; break;
        case 13: shift = 139; break;
        case 14: shift = 22; break;
        case 15: shift = 241; break;
        case 16: shift = 187; break;
        case 17: shift = 124; break;
        case 18: shift = 136; break;
        case 19: shift = 134; break;
        case 20: shift = 92; break;
        case 21: shift = 217; break;
        case 22: shift = 120; break;
        case 23: shift = 58; break;
        case 24: shift = 103; break;
        case 25: shift = 248; break;
        case 26: shift = 159; break;
        case 27: shift = 32; break;
        case 28: shift = 114; break;
        case 29: shift = 56; break;
        case 30: shift = 207; break;
        case 31: shift = 47; break;
        case 32: shift = 111; break;
        case 33: shift = 83; break;
        case 34: shift = 198; break;
        case 35: shift = 149; break;
        case 36: shift = 38; break;
        case 37: shift = 229; break;
        case 38: shift = 162; break;
        case 39: shift = 118; break;
        case 40: shift = 62; break;
        case 41: shift = 219; break;
        case 42: shift = 18; break;
        case 43: shift = 72; break;
        case 44: shift = 144; break;
        case 45: shift = 254; break;
        case 46: shift = 233; break;
        case 47: shift = 77; break;
        case 48: shift = 55; break;
        case 49: shift = 175; break;
        case 50: shift = 88; break;
        case 51: shift = 90; break;
        case 52: shift = 220; break;
        case 53: shift = 181; break;
        case 54: shift = 214; break;
        case 55: shift = 12; break;
        case 56: shift = 123; break;
        case 57: shift = 164; break;
        case 58: shift = 225; break;
        case 59: shift = 0; break;
        case 60: shift = 5; break;
        case 61: shift = 43; break;
        case 62: shift = 63; break;
        case 63: shift = 61; break;
        case 64: shift = 19; break;
        case 65: shift = 200; break;
        case 66: shift = 26; break;
        case 67: shift = 13; break;
        case 68: shift = 76; break;
        case 69: shift = 127; break;
        case 70: shift = 221; break;
        case 71: shift = 119; break;
        case 72: shift = 112; break;
        case 73: shift = 189; break;
        case 74: shift = 212; break;
        case 75: shift = 251; break;
        case 76: shift = 155; break;
        case 77: shift = 52; break;
        case 78: shift = 178; break;
        case 79: shift = 125; break;
        case 80: shift = 224; break;
        case 81: shift = 37; break;
        case 82: shift = 232; break;
        case 83: shift = 160; break;
        case 84: shift = 240; break;
        case 85: shift = 206; break;
        case 86: shift = 100; break;
        case 87: shift = 201; break;
        case 88: shift = 79; break;
        case 89: shift = 117; break;
        case 90: shift = 133; break;
        case 91: shift = 4; break;
        case 92: shift = 166; break;
        case 93: shift = 21; break;
        case 94: shift = 238; break;
        case 95: shift = 57; break;
        case 96: shift = 116; break;
        case 97: shift = 152; break;
        case 98: shift = 167; break;
        case 99: shift = 87; break;
        case 100: shift = 190; break;
        case 101: shift = 132; break;
        case 102: shift = 245; break;
        case 103: shift = 137; break;
        case 104: shift = 84; break;
        case 105: shift = 204; break;
        case 106: shift = 130; break;
        case 107: shift = 85; break;
        case 108: shift = 176; break;
        case 109: shift = 199; break;
        case 110: shift = 30; break;
        case 111: shift = 60; break;
        case 112: shift = 142; break;
        case 113: shift = 138; break;
        case 114: shift = 1; break;
        case 115: shift = 129; break;
        case 116: shift = 161; break;
        case 117: shift = 135; break;
        case 118: shift = 146; break;
        case 119: shift = 154; break;
        case 120: shift = 96; break;
        case 121: shift = 128; break;
        case 122: shift = 213; break;
        case 123: shift = 182; break;
        case 124: shift = 23; break;
        case 125: shift = 15; break;
        case 126: shift = 105; break;
        case 127: shift = 143; break;
        case 128: shift = 108; break;
        case 129: shift = 188; break;
        case 130: shift = 33; break;
        case 131: shift = 195; break;
        case 132: shift = 141; break;
        case 133: shift = 202; break;
        case 134: shift = 222; break;
        case 135: shift = 215; break;
        case 136: shift = 94; break;
        case 137: shift = 68; break;
        case 138: shift = 194; break;
        case 139: shift = 158; break;
        case 140: shift = 9; break;
        case 141: shift = 115; break;
        case 142: shift = 75; break;
        case 143: shift = 48; break;
        case 144: shift = 223; break;
        case 145: shift = 126; break;
        case 146: shift = 211; break;
        case 147: shift = 102; break;
        case 148: shift = 54; break;
        case 149: shift = 250; break;
        case 150: shift = 36; break;
        case 151: shift = 145; break;
        case 152: shift = 24; break;
        case 153: shift = 27; break;
        case 154: shift = 147; break;
        case 155: shift = 249; break;
        case 156: shift = 39; break;
        case 157: shift = 107; break;
        case 158: shift = 168; break;
        case 159: shift = 235; break;
        case 160: shift = 17; break;
        case 161: shift = 82; break;
        case 162: shift = 101; break;
        case 163: shift = 49; break;
        case 164: shift = 205; break;
        case 165: shift = 106; break;
        case 166: shift = 191; break;
        case 167: shift = 46; break;
        case 168: shift = 246; break;
        case 169: shift = 97; break;
        case 170: shift = 51; break;
        case 171: shift = 244; break;
        case 172: shift = 196; break;
        case 173: shift = 110; break;
        case 174: shift = 253; break;
        case 175: shift = 216; break;
        case 176: shift = 44; break;
        case 177: shift = 8; break;
        case 178: shift = 197; break;
        case 179: shift = 59; break;
        case 180: shift = 174; break;
        case 181: shift = 14; break;
        case 182: shift = 131; break;
        case 183: shift = 148; break;
        case 184: shift = 20; break;
        case 185: shift = 71; break;
        case 186: shift = 185; break;
        case 187: shift = 11; break;
        case 188: shift = 234; break;
        case 189: shift = 193; break;
        case 190: shift = 99; break;
        case 191: shift = 192; break;
        case 192: shift = 80; break;
        case 193: shift = 74; break;
        case 194: shift = 210; break;
        case 195: shift = 113; break;
        case 196: shift = 140; break;
        case 197: shift = 227; break;
        case 198: shift = 16; break;
        case 199: shift = 64; break;
        case 200: shift = 255; break;
        case 201: shift = 70; break;
        case 202: shift = 239; break;
        case 203: shift = 31; break;
        case 204: shift = 165; break;
        case 205: shift = 230; break;
        case 206: shift = 98; break;
        case 207: shift = 177; break;
        case 208: shift = 93; break;
        case 209: shift = 29; break;
        case 210: shift = 231; break;
        case 211: shift = 6; break;
        case 212: shift = 28; break;
        case 213: shift = 151; break;
        case 214: shift = 50; break;
        case 215: shift = 243; break;
        case 216: shift = 40; break;
        case 217: shift = 209; break;
        case 218: shift = 228; break;
        case 219: shift = 156; break;
        case 220: shift = 186; break;
        case 221: shift = 218; break;
        case 222: shift = 67; break;
        case 223: shift = 73; break;
        case 224: shift = 2; break;
        case 225: shift = 86; break;
        case 226: shift = 42; break;
        case 227: shift = 89; break;
        case 228: shift = 203; break;
        case 229: shift = 150; break;
        case 230: shift = 95; break;
        case 231: shift = 35; break;
        case 232: shift = 7; break;
        case 233: shift = 242; break;
        case 234: shift = 179; break;
        case 235: shift = 208; break;
        case 236: shift = 157; break;
        case 237: shift = 252; break;
        case 238: shift = 34; break;
        case 239: shift = 247; break;
        case 240: shift = 3; break;
        case 241: shift = 25; break;
        case 242: shift = 170; break;
        case 243: shift = 81; break;
        case 244: shift = 45; break;
        case 245: shift = 180; break;
        case 246: shift = 237; break;
        case 247: shift = 69; break;
        case 248: shift = 78; break;
        case 249: shift = 122; break;
        case 250: shift = 109; break;
        case 251: shift = 226; break;
        case 252: shift = 66; break;
        case 253: shift = 53; break;
        case 254: shift = 41; break;
        default: shift = 172; break;
      }
      int offset = shift;
      int mixed;
      // Both starting keys come from key XOR seed. The even key is the low byte minus the offset,
      // the odd key is the next byte minus the offset, and each is wrapped into 0..255. Example: a
      // low byte of 10 with offset 236 gives -226, and adding 256 gives 30.
      int evenKey = ((mixed = key ^ seed) & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate rolling keys. After each character, the key is rotated
      // right by three bits within a byte and XORed with the decoded character, so each output
      // depends on earlier characters of the same parity. Example: key 1 rotates to 32 before the
      // XOR.
      for (int index = 0; index < chars.length; index++) {
        int parity = index % 2;
        int position = index;
        char ch = chars[position];
        if (parity == 0) {
          chars[position] = (char) (ch ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
        } else {
          chars[position] = (char) (ch ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
        }
      }
      // The string is interned before caching, so repeated lookups of one slot return the same
      // instance.
      decryptedStrings[slot] = new String(chars).intern();
    }
    return decryptedStrings[slot];
  }

  /**
   * Rethrows any Throwable without declaring it: the unchecked cast to the inferred type T lets
   * the compiler accept a checked exception. The RuntimeException return type lets callers write
   * throw sneakyThrow(t) as a statement that ends control flow. The method itself never returns
   * normally.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
