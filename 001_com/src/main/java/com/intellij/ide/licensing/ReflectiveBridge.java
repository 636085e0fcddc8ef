/*
 * Implements SessionState by keeping SessionItem objects keyed by CallArgs and answering lookups
 * against them. Most field reads and method calls go through ReflectionLookup, resolved by numeric
 * ids, with extra long keys derived from each call's seed. The constructor fills an object held in
 * a field of this from an iterator obtained from the given AssetFlags. The lookup methods then
 * fetch one item or proxy for a CallArgs before doing anything else. Branches often depend on
 * AssetFlags.flagA or flagB and on the seed's sign, so the same call can take different routes,
 * and reflective failures are unwrapped and rethrown unchecked through rethrow.
 */
package com.intellij.ide.licensing;

import com.intellij.ide.core.CallArgs;
import com.intellij.ide.core.ConfigElement;
import com.intellij.ide.core.Endpoint;
import com.intellij.ide.core.Listener;
import com.intellij.ide.dialog.ConnectionConfig;
import com.intellij.ide.dialog.SessionState;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.shared.status.CallbackResult;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.codeWithMe.model.ReflectionLookup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;

/**
 * Final and package-private, so it can only be created from inside this package; BaseBridge
 * receives assetFlags and name before any field declared here is assigned.
 */
final class ReflectiveBridge extends BaseBridge implements SessionState {
   /**
    * The constructor checks it against null before assigning it, and throwInvalid never returns
    * normally, so a constructed instance always holds a non-null context.
    */
   private final @NotNull ConnectionConfig context;
   /**
    * Created empty by its initializer, which runs after the BaseBridge constructor returns and
    * before the constructor body, so the map already exists when the fill loop starts.
    */
   private final Map<CallArgs, SessionItem> entries = new HashMap<>();
   /**
    * The CallArgs given to the constructor, stored as passed with no null check here.
    */
   private final CallArgs key;

   /**
    * The Listener given to the constructor, stored as passed.
    */
   private final Listener options;
   /**
    * Assigned once in the constructor and also handed to BaseBridge; the constructor reads its
    * iteration source from this object, not from this.
    */
   final AssetFlags assetFlags;

   /**
    * Filled once by the static initializer with one transformed chunk per slot; decodeString only
    * reads it, by slot index.
    */
   private static final String[] encodedTable;
   /**
    * Same length as encodedTable, eight slots; a slot stays null until decodeString first fills
    * it, after which the stored string is returned directly.
    */
   private static final String[] decodedCache;

   // Builds the encrypted string table that decodeString reads from.
   static {
      // Holds at most eight chunks; index moves up by one for each stored chunk, so a ninth chunk
      // would overflow the array.
      String[] decoded = new String[8];
      int index = 0;
      String source = "";
      int sourceLength = "".length();
      // step is the length of the next chunk. After each chunk it is reloaded from the character
      // that follows that chunk, so the source is read as a run of length-prefixed chunks whose
      // first length is this initial value.
      char step = '>';
      int pos = -1;
      block1: while (true) {
         // Per-character key for the first source; the second source uses 10, set when the first
         // is exhausted.
         int seed = 89;
         pos++;
         String chunk = source.substring(pos, pos + step);
         // mode -1 routes finished chunks to the default branch, which handles the first source;
         // mode 0 routes them to the branch that publishes the tables.
         int mode = -1;
         while (true) {
            int branch = mode;
            char[] chars = chunk.toCharArray();
            int chunkLength = chars.length;
            int charIndex = 0;
            int remaining = chunkLength;
            char[] chunkChars = chars;
            int seedCopy = seed;
            // Decides whether the loop first tests for the end of the chunk or goes straight to
            // transforming the next character.
            boolean checkEnd = chunkLength > 1;
            while (true) {
               if (checkEnd) {
                  // Every character of the chunk has now been transformed exactly once, so the
                  // chunk can be stored.
                  if (remaining <= charIndex) {
                     // Interning means equal chunks share one String instance.
                     String str = new String(chunkChars).intern();
                     switch (branch) {
                        case 0:
                           // Second source: store the chunk and read the next length while
                           // characters remain. When it is exhausted, publish the finished table,
                           // allocate a cache of the same length, and leave the initializer.
                           decoded[index++] = str;
                           if ((pos = pos + step) < sourceLength) {
                              step = source.charAt(pos);
                              break;
                           }

                           encodedTable = decoded;
                           decodedCache = new String[8];
                           break block1;
                        default:
                           // First source: store the chunk and continue the outer loop while
                           // characters remain. Once it is exhausted, switch source, length, step
                           // and position to the second source and fall through to the seed and
                           // mode change below.
                           decoded[index++] = str;
                           if ((pos = pos + step) < sourceLength) {
                              step = source.charAt(pos);
                              continue block1;
                           }

                           source = "";
                           sourceLength = "".length();
                           step = 26;
                           pos = -1;
                     }

                     // Start of the second source: seed 10 and mode 0 make the case 0 branch
                     // handle every chunk from here on.
                     seed = 10;
                     pos++;
                     chunk = source.substring(pos, pos + step);
                     mode = 0;
                     break;
                  }

                  // The end test found characters left, so the next pass transforms exactly one of
                  // them.
                  checkEnd = false;
                  continue;
               }

               int charSeed = seedCopy;
               char[] target = chunkChars;
               int targetIndex = charIndex;
               while (true) {
                  char ch = target[targetIndex];
                  int mask;
                  // The mask cycles through seven values by character position and is combined
                  // with the source's seed; index 9 takes the case 2 value, since 9 % 7 is 2.
                  switch (charIndex % 7) {
                     case 0:
                        mask = 115;
                        break;
                     case 1:
                        mask = 9;
                        break;
                     case 2:
                        mask = 14;
                        break;
                     case 3:
                        mask = 85;
                        break;
                     case 4:
                        mask = 12;
                        break;
                     case 5:
                        mask = 10;
                        break;
                     default:
                        mask = 46;
                  }
                  // XOR with the same value twice restores a character, so this one step both
                  // applies and reverses the transform.
                  target[targetIndex] = (char)(ch ^ (charSeed ^ mask));
                  charIndex++;
                  // Both seeds used by this initializer are nonzero, so this always breaks after
                  // one character and hands control back to the end test.
                  if (seedCopy != 0) {
                     checkEnd = true;
                     break;
                  }

                  // Reached only with a zero seed, which neither source uses.
                  charSeed = seedCopy;
                  target = chunkChars;
                  targetIndex = seedCopy;
               }
            }
         }
      }
   }

   /**
    * Records the collaborators, then walks an iterator taken from a field of assetFlags. Each
    * element is stored into an object read from a field of this, under a key the element computes
    * itself. All fields and methods are resolved through ReflectionLookup with the given seed.
    */
   ReflectiveBridge(AssetFlags assetFlags, @NotNull CallArgs key, ConnectionConfig context,
                    @NlsContexts.DetailedDescription long seed, @NlsContexts.DetailedDescription Listener options, String name) {
      super(assetFlags, name);
      // k1 is passed to every item's key call; a different seed gives a different k1 and so a
      // different argument to that call.
      long k1 = seed ^ 0x42375278f377L;
      // The guard value steers the loop condition at the end of the fill loop.
      int guard = AssetFlags.flagA();
      // Rejects a null context before any field is assigned; throwInvalid always throws, so the
      // constructor never continues past this point with a null context.
      if (context == null) {
         throwInvalid(0);
      }

      this.assetFlags = assetFlags;
      this.key = key;
      this.context = context;
      this.options = options;

      try {
         // The iteration source is read from assetFlags, not from this, and a no-argument call on
         // it supplies the Iterator.
         Object source = ReflectionLookup.resolveField(-8753828541719705902L, seed).get(assetFlags);
         Object[] params = ReflectionLookup.noArgs();
         Method method = ReflectionLookup.resolveMethod(-8774938718795610800L, seed);
         Iterator iterator;
         try {
            // Unwrapping InvocationTargetException lets a failure inside the called method surface
            // as its own exception type; the outer catch then hands it to rethrow unchanged.
            iterator = (Iterator) method.invoke(source, params);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         do {
            Object[] hasNextParams = ReflectionLookup.noArgs();
            Method hasNextMethod = ReflectionLookup.resolveMethod(-8788885767201648328L, seed);
            boolean hasNext;
            try {
               hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextParams);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            // Normal exit: the constructor ends as soon as the iterator reports no further
            // element.
            if (!hasNext) {
               return;
            }
            Object[] nextParams = ReflectionLookup.noArgs();
            Method nextMethod = ReflectionLookup.resolveMethod(-8788834893304415424L, seed);
            Object next;
            try {
               next = nextMethod.invoke(iterator, nextParams);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            // Every element must be a SessionItem; any other type fails the cast with
            // ClassCastException, which reaches the caller through rethrow.
            SessionItem item = (SessionItem) next;
            // Re-read for every element, so each store goes to the field's current value.
            Object itemMap = ReflectionLookup.resolveField(-8840700190684298868L, seed).get(this);
            Object[] keyParams = ReflectionLookup.args(k1);
            Method keyMethod = ReflectionLookup.resolveMethod(-8754483586995498866L, seed);
            Object itemKey;
            try {
               // The key under which the item is stored comes from the item itself, computed with
               // k1.
               itemKey = keyMethod.invoke(item, keyParams);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            // The store call receives the key first and the item second.
            Object[] putParams = ReflectionLookup.args(itemKey, item);
            Method putMethod = ReflectionLookup.resolveMethod(-8722710460547739934L, seed);
            try {
               putMethod.invoke(itemMap, putParams);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         } while (guard == 0);
      } catch (Throwable t) {
         // Any throwable, checked or not, leaves the constructor as itself, without wrapping or a
         // throws clause.
         throw rethrow(t);
      }
   }

   @Override
   public CallArgs getRootDescriptor(long seed) {
      try {
         long k1 = seed ^ 0x48079db34ab2L;
         int guard = AssetFlags.flagB();
         CallArgs owner = (CallArgs) ReflectionLookup.resolveField(8278269238704767874L, seed).get(this);
         // With a zero guard the field value is returned even when it is null, and the computing
         // call is skipped.
         if (guard == 0) {
            return owner;
         }
         if (owner != null) {
            return owner;
         }
         // Reached only with a nonzero guard and a null field; the computed value is returned
         // without being stored back here.
         Object[] params = ReflectionLookup.args(k1);
         Method method = ReflectionLookup.resolveMethod(8278385531717396626L, seed);
         try {
            return (CallArgs) method.invoke(this, params);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   @Override
   public @NotNull ConnectionConfig getContext(long seed) {
      try {
         ConnectionConfig config = (ConnectionConfig) ReflectionLookup.resolveField(6871035209646770389L, seed).get(this);
         // With a positive seed and a null value, a static method is first called with the
         // argument 1. If that call returns normally, null is still returned.
         if (seed > 0L && config == null) {
            Object[] params = ReflectionLookup.args(1);
            Method method = ReflectionLookup.resolveMethod(6870680733881510607L, seed);
            try {
               method.invoke(null, params);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         }

         return config;
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   @Override
   public CallArgs getPrimaryDescriptor(long seed) {
      return null;
   }

   @Override
   public Collection getPluginDescriptors(long seed) {
      try {
         Object itemMap = ReflectionLookup.resolveField(-243040567505602461L, seed).get(this);
         Object[] params = ReflectionLookup.noArgs();
         Method method = ReflectionLookup.resolveMethod(-52910001131054994L, seed);
         Object values;
         try {
            values = method.invoke(itemMap, params);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         // The intermediate value is passed as the single argument of the static call, whose
         // result is cast to Collection.
         Object[] resultParams = ReflectionLookup.args(values);
         Method resultMethod = ReflectionLookup.resolveMethod(-52836897929317051L, seed);
         try {
            return (Collection) resultMethod.invoke(null, resultParams);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   @Override
   public Endpoint findEntry(CallArgs callArgs, long seed) {
      try {
         // Four keys come from seed: k1 to k3 go to the three item calls below, in order, and k4
         // goes to the Endpoint constructor.
         long k1 = seed ^ 0x1270e487f7ceL;
         long k2 = seed ^ 0x578d0d195e68L;
         long k3 = seed ^ 0x5b7690922fd6L;
         long k4 = seed ^ 0x5a38c8e23477L;
         Object itemMap = ReflectionLookup.resolveField(-4678503595865998383L, seed).get(this);
         Object[] params = ReflectionLookup.args(callArgs);
         Method method = ReflectionLookup.resolveMethod(-4849195373783455664L, seed);
         Object found;
         try {
            found = method.invoke(itemMap, params);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         SessionItem item = (SessionItem) found;
         // A missing item skips all three calls and falls through to the null return.
         if (item != null) {
            Object[] elementParams = ReflectionLookup.args(k1);
            Method elementMethod = ReflectionLookup.resolveMethod(-4836398670789947223L, seed);
            ConfigElement element;
            try {
               element = (ConfigElement) elementMethod.invoke(item, elementParams);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            Object[] stateParams = ReflectionLookup.args(k2);
            Method stateMethod = ReflectionLookup.resolveMethod(-4834476915415509854L, seed);
            Object state;
            try {
               state = stateMethod.invoke(item, stateParams);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            Object[] flagParams = ReflectionLookup.args(k3);
            Method flagMethod = ReflectionLookup.resolveMethod(-4833521989969499969L, seed);
            boolean flag;
            try {
               // The flag is read from the state object returned by the previous call, not from
               // the item itself.
               flag = (Boolean) flagMethod.invoke(state, flagParams);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            // The fourth Endpoint argument is always true here; the fifth is the flag just read.
            return new Endpoint(callArgs, k4, element, true, flag);
         }

         return null;
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   @Override
   public boolean containsOwner(long seed, CallArgs callArgs) {
      try {
         long k1 = seed ^ 0x78bbebccb06eL;
         int guard = AssetFlags.flagB();
         Object itemMap = ReflectionLookup.resolveField(8749065178247478697L, seed).get(this);
         Object[] params = ReflectionLookup.args(callArgs);
         Method method = ReflectionLookup.resolveMethod(8848521959798058536L, seed);
         Object found;
         try {
            found = method.invoke(itemMap, params);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         SessionItem item = (SessionItem) found;
         Object result = item;
         // The check call runs only for a positive seed; for any other seed, result still holds
         // the looked-up item when it is cast to Boolean below.
         if (seed > 0L) {
            if (guard != 0) {
               if (result == null) {
                  return false;
               }

               result = item;
            }

            Object[] checkParams = ReflectionLookup.args(k1);
            Method checkMethod = ReflectionLookup.resolveMethod(8831786505347706425L, seed);
            try {
               result = checkMethod.invoke(result, checkParams);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         }

         boolean registered = (Boolean) result;
         // Both of the returns below give the same value as registered; the guard only changes
         // which statement returns it.
         if (guard == 0) {
            return registered;
         }
         if (!registered) {
            return false;
         }

         return true;
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   @Override
   public @NotNull Collection getEntries(CallArgs callArgs, long seed) {
      try {
         long k1 = seed ^ 0x6513afa1875eL;
         int guard = AssetFlags.flagA();
         Object proxies = ReflectionLookup.resolveField(1245391833442702731L, seed).get(this);
         Object[] params = ReflectionLookup.args(callArgs);
         Method method = ReflectionLookup.resolveMethod(1364075006302733834L, seed);
         Object found;
         try {
            found = method.invoke(proxies, params);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         // Cast before the branches, so an object of another type fails here whichever branch
         // follows.
         ClientProxy proxy = (ClientProxy) found;
         Collection result;
         Object source = proxy;
         // For a non-positive seed the looked-up proxy itself is returned as the collection, with
         // no further call.
         if (seed <= 0L) {
            result = (Collection) source;
         } else if (guard == 0 && source == null) {
            Object[] emptyParams = ReflectionLookup.noArgs();
            Method emptyMethod = ReflectionLookup.resolveMethod(1355586060104988112L, seed);
            try {
               result = (List) emptyMethod.invoke(null, emptyParams);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         } else {
            // Otherwise the proxy is asked for its collection with k1; with a nonzero guard a
            // missing proxy reaches this call as a null target.
            Object[] listParams = ReflectionLookup.args(k1);
            Method listMethod = ReflectionLookup.resolveMethod(1335969023006921195L, seed);
            try {
               source = listMethod.invoke(source, listParams);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            result = (Collection) source;
         }

         // A null result with a non-negative seed triggers a static call with the argument 2
         // before returning. If that call returns normally, the result is returned as it stands.
         if (seed >= 0L && result == null) {
            Object[] checkParams = ReflectionLookup.args(2);
            Method checkMethod = ReflectionLookup.resolveMethod(1245726820026541279L, seed);
            try {
               checkMethod.invoke(null, checkParams);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         }

         return result;
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   @Override
   public String getDisplayName(CallArgs callArgs) {
      try {
         long seed = 88887319110580L;
         long k1 = seed ^ 0x1ec969e940daL;
         long k2 = seed ^ 0x1906a61a8dc2L;
         long k3 = seed ^ 0x4bf447f33df7L;
         // Stays null unless the item lookup below succeeds and produces a name.
         String name = null;
         int guard = AssetFlags.flagB();
         Object itemMap = ReflectionLookup.resolveField(-6800201790756952733L, seed).get(this);
         Object[] params = ReflectionLookup.args(callArgs);
         Method method = ReflectionLookup.resolveMethod(-6771589493958150430L, seed);
         Object found;
         try {
            found = method.invoke(itemMap, params);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         SessionItem item = (SessionItem) found;
         // The labelled block lets a missing item skip the name lookup, leaving name null.
         lookup: {
            SessionItem target = item;
            // Only a nonzero guard checks for a missing item; with a zero guard the lookup runs on
            // whatever the search returned.
            if (guard != 0) {
               if (target == null) {
                  break lookup;
               }

               target = item;
            }

            // The name is found in two steps: an info object from the item with k1, then the name
            // from that info with k2.
            Object[] infoParams = ReflectionLookup.args(k1);
            Method infoMethod = ReflectionLookup.resolveMethod(-6748022162945930736L, seed);
            Object info;
            try {
               info = infoMethod.invoke(target, infoParams);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            Object[] nameParams = ReflectionLookup.args(k2);
            Method nameMethod = ReflectionLookup.resolveMethod(-6747569299230820338L, seed);
            try {
               name = (String) nameMethod.invoke(info, nameParams);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         }

         // A zero guard returns the name as found, null included, and never uses the fallback.
         if (guard == 0) {
            return name;
         }
         if (name != null) {
            return name;
         }

         // Fallback: callArgs itself is asked for a name with k3 when the item gave none.
         Object[] fallbackParams = ReflectionLookup.args(k3);
         Method fallbackMethod = ReflectionLookup.resolveMethod(-6759106782493599998L, seed);
         try {
            return (String) fallbackMethod.invoke(callArgs, fallbackParams);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   @Override
   public Endpoint resolveEntry(long seed, CallArgs callArgs, ConfigElement element) {
      try {
         // k1 to k5 feed the registry sequence in order, and k6 feeds the final Endpoint call.
         long k1 = seed ^ 0xeae49fa4b3dL;
         long k2 = seed ^ 0x40a96943ef6L;
         long k3 = seed ^ 0x5cdf7d740af4L;
         long k4 = seed ^ 0x342ead8dd3d0L;
         long k5 = seed ^ 0x4e804d0d4aacL;
         long k6 = seed ^ 0x631ca442398aL;
         int guard = AssetFlags.flagA();
         Object itemMap = ReflectionLookup.resolveField(-8747962068939390373L, seed).get(this);
         Object[] params = ReflectionLookup.args(callArgs);
         Method method = ReflectionLookup.resolveMethod(-8845543131133160998L, seed);
         Object found;
         try {
            found = method.invoke(itemMap, params);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         SessionItem item = (SessionItem) found;
         Object result;
         resolved: {
            if (item != null) {
               result = this;
               // With a non-positive seed, result stays as this and both the registry sequence and
               // the final call are skipped.
               if (seed <= 0L) {
                  break resolved;
               }

               if (guard == 0) {
                  // The registry field is read again before each of its three calls, so each call
                  // sees the field's current value.
                  Object registry = ReflectionLookup.resolveField(-8748100331816382037L, seed).get(this);
                  // The registry call receives the item, the element, k1 and a null fourth
                  // argument.
                  Object[] entryParams = ReflectionLookup.args(item, element, k1, null);
                  Method entryMethod = ReflectionLookup.resolveMethod(-8835136760647477362L, seed);
                  EntryResult entry;
                  try {
                     entry = (EntryResult) entryMethod.invoke(registry, entryParams);
                  } catch (InvocationTargetException e) {
                     throw e.getTargetException();
                  }
                  Object[] changedParams = ReflectionLookup.args(k2);
                  Method changedMethod = ReflectionLookup.resolveMethod(-8836252081092990870L, seed);
                  boolean changed;
                  try {
                     changed = (Boolean) changedMethod.invoke(entry, changedParams);
                  } catch (InvocationTargetException e) {
                     throw e.getTargetException();
                  }
                  // Only a reported change triggers the three follow-up calls; without one, the
                  // item and the registry are left as they are.
                  if (changed) {
                     // The item receives k3, the element and true.
                     Object[] slotParams = ReflectionLookup.args(k3, element, true);
                     Method slotMethod = ReflectionLookup.resolveMethod(-8752131779782709193L, seed);
                     try {
                        slotMethod.invoke(item, slotParams);
                     } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                     }
                     Object registryForUpdate = ReflectionLookup.resolveField(-8748100331816382037L, seed).get(this);
                     // The update call receives k4, true and null.
                     Object[] updateParams = ReflectionLookup.args(k4, true, null);
                     Method updateMethod = ReflectionLookup.resolveMethod(-8832576919534724871L, seed);
                     try {
                        updateMethod.invoke(registryForUpdate, updateParams);
                     } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                     }
                     // The flush with k5 runs only after the update has returned normally; a
                     // failure in the update propagates and skips it.
                     Object registryForFlush = ReflectionLookup.resolveField(-8748100331816382037L, seed).get(this);
                     Object[] flushParams = ReflectionLookup.args(k5);
                     Method flushMethod = ReflectionLookup.resolveMethod(-8835831771510921698L, seed);
                     try {
                        flushMethod.invoke(registryForFlush, flushParams);
                     } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                     }
                  }
               }
            }

            // Reached both when no item exists and after the registry sequence, so a missing item
            // still yields whatever the Endpoint call returns.
            result = this;
            Object[] endpointParams = ReflectionLookup.args(callArgs, k6);
            Method endpointMethod = ReflectionLookup.resolveMethod(-8747810069059813258L, seed);
            try {
               result = endpointMethod.invoke(result, endpointParams);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         }

         return (Endpoint) result;
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   @Override
   public void registerEntry(CallArgs callArgs, long seed) {
      try {
         long k1 = seed ^ 0x10a70b4e4221L;
         long k2 = seed ^ 0x72be407221cL;
         long k3 = seed ^ 0x33c535db9872L;
         // high and low split k3 into its upper and lower 32 bits; for k3 = 0x0000000500000007,
         // high is 5 and low is 7. The shift pair clears the upper half, so low equals (int) k3.
         int high = (int)(k3 >>> 32);
         int low = (int)(k3 << 32 >>> 32);
         long k4 = seed ^ 0x456c96892dbdL;
         long k5 = seed ^ 0x6b39f18ed5f1L;
         long k6 = seed ^ 0x25b9bc839f5dL;
         int guard = AssetFlags.flagB();
         // The snapshots come from this object itself, keyed by callArgs and k1.
         Object[] params = ReflectionLookup.args(callArgs, k1);
         Method method = ReflectionLookup.resolveMethod(6010096605309090026L, seed);
         Collection snapshots;
         try {
            snapshots = (Collection) method.invoke(this, params);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         finished: {
            try {
               Object[] iteratorParams = ReflectionLookup.noArgs();
               Method iteratorMethod = ReflectionLookup.resolveMethod(5773728785246258150L, seed);
               Object iterator;
               try {
                  // First-pass iterator; it is replaced by a fresh one before the second pass.
                  iterator = (Iterator) iteratorMethod.invoke(snapshots, iteratorParams);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
               while (true) {
                  Object[] hasNextParams = ReflectionLookup.noArgs();
                  Method hasNextMethod = ReflectionLookup.resolveMethod(5774046902151890718L, seed);
                  boolean hasNext;
                  try {
                     hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextParams);
                  } catch (InvocationTargetException e) {
                     throw e.getTargetException();
                  }
                  // current stays null when the iterator is exhausted, and atEnd then routes the
                  // inner loop to the restart step.
                  Object current = null;
                  boolean atEnd;
                  if (hasNext) {
                     Object[] nextParams = ReflectionLookup.noArgs();
                     Method nextMethod = ReflectionLookup.resolveMethod(5774136851636481382L, seed);
                     try {
                        current = nextMethod.invoke(iterator, nextParams);
                     } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                     }
                     atEnd = false;
                  } else {
                     atEnd = true;
                  }

                  // Inner loop: handles one element of the first pass, or runs the whole second
                  // pass once the first is exhausted.
                  while (true) {
                     int more = 0;
                     boolean fetched;
                     prepared: {
                        if (!atEnd) {
                           // In the first pass every element is taken as a ConfigElement; another
                           // type fails this cast outside the ignored-failure block.
                           ConfigElement element = (ConfigElement) current;
                           failed: {
                              // Failures while preparing a single element are ignored.
                              try {
                                 Object[] prepareParams = ReflectionLookup.args(k2);
                                 Method prepareMethod = ReflectionLookup.resolveMethod(5805267638984464646L, seed);
                                 try {
                                    prepareMethod.invoke(element, prepareParams);
                                 } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                 }
                              } catch (Throwable e) {
                                 // A failed prepare leaves more at 0 and jumps past the seed and
                                 // guard checks that follow.
                                 break failed;
                              }

                              // more takes the guard's value, so a nonzero guard makes the code
                              // below move on to the next element.
                              more = guard;
                              // With a negative seed, control goes straight to the apply loop with
                              // fetched set and more equal to the guard.
                              if (seed < 0L) {
                                 fetched = true;
                                 break prepared;
                              }
                              if (more == 0) {
                                 fetched = false;
                                 break prepared;
                              }
                           }

                           // A zero guard ends the first pass early by going to the restart step;
                           // a nonzero guard breaks to the outer loop, which fetches the next
                           // element.
                           if (guard == 0) {
                              atEnd = true;
                              continue;
                           }

                           break;
                        }

                        // Second-pass setup: a fresh iterator from the same snapshots collection,
                        // resolved with the same id as the first, so the walk starts again from
                        // the first element.
                        Object[] restartParams = ReflectionLookup.noArgs();
                        Method restartMethod = ReflectionLookup.resolveMethod(5773728785246258150L, seed);
                        try {
                           current = (Iterator) restartMethod.invoke(snapshots, restartParams);
                        } catch (InvocationTargetException e) {
                           throw e.getTargetException();
                        }
                        if (seed < 0L) {
                           atEnd = false;
                           continue;
                        }

                        // The new iterator replaces the old one, and a false fetched makes the
                        // apply loop first ask whether an element is available.
                        iterator = current;
                        fetched = false;
                     }

                     // apply alternates between a hasNext check, when fetched is false, and
                     // handling one element, when fetched is true and more is nonzero.
                     apply: while (true) {
                        if (fetched) {
                           if (more != 0) {
                              Object[] elementParams = ReflectionLookup.noArgs();
                              Method elementMethod = ReflectionLookup.resolveMethod(5774136851636481382L, seed);
                              Object next;
                              try {
                                 next = elementMethod.invoke(iterator, elementParams);
                              } catch (InvocationTargetException e) {
                                 throw e.getTargetException();
                              }
                              ConfigElement snapshot = (ConfigElement) next;
                              // Every snapshot handled here receives high and low, the two halves
                              // of k3.
                              Object[] rangeParams = ReflectionLookup.args(high, low);
                              Method rangeMethod = ReflectionLookup.resolveMethod(5812950023865370674L, seed);
                              try {
                                 rangeMethod.invoke(snapshot, rangeParams);
                              } catch (InvocationTargetException e) {
                                 throw e.getTargetException();
                              }
                              Object[] resultParams = ReflectionLookup.noArgs();
                              Method resultMethod = ReflectionLookup.resolveMethod(5773825196958026586L, seed);
                              CallbackResult status;
                              try {
                                 status = (CallbackResult) resultMethod.invoke(snapshot, resultParams);
                              } catch (InvocationTargetException e) {
                                 throw e.getTargetException();
                              }
                              // A zero guard returns right after the first element's result,
                              // before the release call further down.
                              if (guard == 0) {
                                 return;
                              }

                              Object state = status;
                              checked: {
                                 // Only a positive seed reads validity from the status with k4;
                                 // with a nonzero guard, a null status skips the validity test for
                                 // that element.
                                 if (seed > 0L) {
                                    if (guard != 0 && state == null) {
                                       break checked;
                                    }

                                    Object[] stateParams = ReflectionLookup.args(k4);
                                    Method stateMethod = ReflectionLookup.resolveMethod(5835538874866516260L, seed);
                                    try {
                                       state = stateMethod.invoke(state, stateParams);
                                    } catch (InvocationTargetException e) {
                                       throw e.getTargetException();
                                    }
                                 }

                                 boolean valid = (Boolean) state;
                                 // An invalid element is handed to a method of this with k5,
                                 // callArgs and the snapshot. With a nonzero guard this ends the
                                 // pass, so at most one invalid element is handled per call.
                                 if (!valid) {
                                    Object[] handleParams = ReflectionLookup.args(k5, callArgs, snapshot);
                                    Method handleMethod = ReflectionLookup.resolveMethod(6010169896309956424L, seed);
                                    try {
                                       handleMethod.invoke(this, handleParams);
                                    } catch (InvocationTargetException e) {
                                       throw e.getTargetException();
                                    }
                                    if (guard != 0) {
                                       break apply;
                                    }
                                 }
                              }

                              if (guard == 0) {
                                 break;
                              }

                              // Valid element, or skipped null status: go back to the hasNext
                              // check for the next one.
                              fetched = false;
                              continue;
                           }

                           // more is zero, so the iterator is exhausted and the pass is over.
                           break;
                        }

                        Object[] hasMoreParams = ReflectionLookup.noArgs();
                        Method hasMoreMethod = ReflectionLookup.resolveMethod(5774046902151890718L, seed);
                        try {
                           // more becomes 1 or 0 from the hasNext result, and fetched true sends
                           // control back to the element-handling branch.
                           more = ((Boolean) hasMoreMethod.invoke(iterator, hasMoreParams)).booleanValue() ? 1 : 0;
                        } catch (InvocationTargetException e) {
                           throw e.getTargetException();
                        }
                        fetched = true;
                     }

                     // Leaving the loops normally goes to the release call after the labelled
                     // block.
                     break finished;
                  }
               }
            } catch (Throwable e) {
               // Failure path: the same release call runs before the original throwable is
               // rethrown, much like a finally block. A failure in the release itself replaces the
               // original one.
               Object releaseTarget = ReflectionLookup.resolveField(6010592605410509914L, seed).get(this);
               Object[] releaseParams = ReflectionLookup.args(k6);
               Method releaseMethod = ReflectionLookup.resolveMethod(5805626902843880431L, seed);
               try {
                  releaseMethod.invoke(releaseTarget, releaseParams);
               } catch (InvocationTargetException e1) {
                  throw e1.getTargetException();
               }
               throw e;
            }
         }

         // Normal-path release with k6, matching the failure path so both routes end with the same
         // call.
         Object releaseTarget = ReflectionLookup.resolveField(6010592605410509914L, seed).get(this);
         Object[] releaseParams = ReflectionLookup.args(k6);
         Method releaseMethod = ReflectionLookup.resolveMethod(5805626902843880431L, seed);
         try {
            releaseMethod.invoke(releaseTarget, releaseParams);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   @Override
   public void scheduleCheck(boolean immediate, long seed) {
      try {
         ExecutorService executor = AppExecutorUtil.getAppExecutorService();
         // A lambda needs a target type; the cast supplies Runnable before the lambda goes into
         // the argument array.
         Object[] params = ReflectionLookup.args((Runnable) () -> flushInternal(immediate));
         Method method = ReflectionLookup.resolveMethod(-1933490269531109430L, seed);
         try {
            method.invoke(executor, params);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   private void flushInternal(boolean immediate) {
      // Gets a state object from a field of this and starts it. A zero guard with immediate clears
      // and returns early; otherwise either a filter-and-apply step decides whether a refresh is
      // needed, or, with a nonzero guard, immediate decides alone. An end call with k7 and a
      // second field runs on both the normal and failure paths, except on the early return after
      // the clear.
      try {
         // Fixed seed, so every call derives the same seven keys and resolves the same ids.
         long seed = 86955345958643L;
         long k1 = seed ^ 0x484450bc9943L;
         long k2 = seed ^ 0x1fe23ecbf44cL;
         long k3 = seed ^ 0x3f60693cd6aaL;
         long k4 = seed ^ 0x1b402aa81afL;
         long k5 = seed ^ 0x4cd051b5a65bL;
         long k6 = seed ^ 0x6aa0f4f0f4afL;
         long k7 = seed ^ 0x643c3e176e18L;
         int guard = AssetFlags.flagA();
         // The field read with this id is used throughout; the same id is cast to AssetFlags
         // below, so it must hold an AssetFlags.
         Object outer = ReflectionLookup.resolveField(-3105314946238594092L, seed).get(this);
         Object[] params = ReflectionLookup.args(k1);
         Method method = ReflectionLookup.resolveMethod(-2953321293147870643L, seed);
         Object state;
         try {
            state = method.invoke(outer, params);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         // The start call with k2 runs before any branch, so every later path, including the early
         // return, follows it.
         Object[] startParams = ReflectionLookup.args(k2);
         Method startMethod = ReflectionLookup.resolveMethod(-2953719368852955067L, seed);
         try {
            startMethod.invoke(state, startParams);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         AssetFlags owner;
         finished: {
            Throwable failure;
            failed: {
               boolean done;
               checked: {
                  // done starts as immediate; with a nonzero guard it keeps that value, and false
                  // leads to the refresh below.
                  done = immediate;
                  if (guard != 0) {
                     break checked;
                  }

                  // Immediate with a zero guard: clear with k3 and return without the end call.
                  if (done) {
                     Object target = ReflectionLookup.resolveField(-3105314946238594092L, seed).get(this);
                     Object[] clearParams = ReflectionLookup.args(k3);
                     Method clearMethod = ReflectionLookup.resolveMethod(-2937190969634281225L, seed);
                     try {
                        clearMethod.invoke(target, clearParams);
                     } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                     }
                     if (guard == 0) {
                        return;
                     }
                  }

                  try {
                     owner = (AssetFlags) ReflectionLookup.resolveField(-3105314946238594092L, seed).get(this);
                     if (guard != 0) {
                        break finished;
                     }

                     Object source = ReflectionLookup.resolveField(-3105314946238594092L, seed).get(this);
                     // The filter receives k4, false and isSpecial as the predicate over
                     // CallbackResult values.
                     Object[] filterParams = ReflectionLookup.args(k4, false,
                           (Predicate<CallbackResult>) ReflectiveBridge::isSpecial);
                     Method filterMethod = ReflectionLookup.resolveMethod(-2948917071704569210L, seed);
                     Object filtered;
                     try {
                        filtered = filterMethod.invoke(source, filterParams);
                     } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                     }
                     Object[] applyParams = ReflectionLookup.args(k5, filtered);
                     Method applyMethod = ReflectionLookup.resolveMethod(-2948444647060815359L, seed);
                     Object applied;
                     try {
                        // owner applies the filtered value with k5, and a no-argument call on the
                        // outcome sets done.
                        applied = applyMethod.invoke(owner, applyParams);
                     } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                     }
                     Object[] resultParams = ReflectionLookup.noArgs();
                     Method resultMethod = ReflectionLookup.resolveMethod(-2936762611442566976L, seed);
                     try {
                        done = (Boolean) resultMethod.invoke(applied, resultParams);
                     } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                     }
                  } catch (Throwable e) {
                     // A failure anywhere in the filter-and-apply step is kept and rethrown after
                     // the end call.
                     failure = e;
                     break failed;
                  }
               }

               try {
                  // The refresh with k6 runs only when nothing has reported done.
                  if (!done) {
                     Object target = ReflectionLookup.resolveField(-3105314946238594092L, seed).get(this);
                     Object[] refreshParams = ReflectionLookup.args(k6);
                     Method refreshMethod = ReflectionLookup.resolveMethod(-2953565619479204257L, seed);
                     try {
                        refreshMethod.invoke(target, refreshParams);
                     } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                     }
                  }
               } catch (Throwable e) {
                  failure = e;
                  break failed;
               }

               // Normal completion: the owner is read again, so the end call below targets the
               // field's current value.
               owner = (AssetFlags) ReflectionLookup.resolveField(-3105314946238594092L, seed).get(this);
               break finished;
            }

            // Failure path: end with k7 and the second field, then rethrow the stored failure; a
            // failure in the end call replaces it.
            Object target = ReflectionLookup.resolveField(-3105314946238594092L, seed).get(this);
            Object[] endParams = ReflectionLookup.args(k7,
                  ReflectionLookup.resolveField(-3105940336630505240L, seed).get(this));
            Method endMethod = ReflectionLookup.resolveMethod(-3100261055211210327L, seed);
            try {
               endMethod.invoke(target, endParams);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            throw failure;
         }

         // Normal-path end call, with the same arguments as on the failure path.
         Object[] endParams = ReflectionLookup.args(k7,
               ReflectionLookup.resolveField(-3105940336630505240L, seed).get(this));
         Method endMethod = ReflectionLookup.resolveMethod(-3100261055211210327L, seed);
         try {
            endMethod.invoke(owner, endParams);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Predicate used by flushInternal. With a nonzero guard it is true only for AssetRecord values.
    * With a zero guard, values that are not AssetRecord, null included, give true, and an
    * AssetRecord gives the result of its own call with k1.
    */
   private static boolean isSpecial(CallbackResult result) {
      try {
         long seed = 113706040621821L;
         long k1 = seed ^ 0x4b2b7aeac0f2L;
         int guard = AssetFlags.flagA();
         // instanceof is false for null, so a null result never reaches the AssetRecord cast.
         boolean matches = result instanceof AssetRecord;
         if (guard != 0) {
            return matches;
         }
         if (!matches) {
            return true;
         }

         AssetRecord record = (AssetRecord) result;
         Object[] params = ReflectionLookup.args(k1);
         Method method = ReflectionLookup.resolveMethod(-349300690207357787L, seed);
         try {
            matches = (Boolean) method.invoke(record, params);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         // Past the first guard test guard is zero, so both checks below simply return matches.
         if (guard != 0) {
            return matches;
         }
         if (matches) {
            return true;
         }

         return false;
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Builds a message with String.format from decoded strings and never returns normally. When it
    * reaches the final switch, kinds 1 and 2 throw IllegalStateException, and any other kind,
    * including the 0 the constructor passes, throws IllegalArgumentException.
    */
   private static void throwInvalid(int kind) {
      long seed = 132168747077453L;
      int guard = AssetFlags.flagB();
      String format;
      switch (kind) {
         case 1:
         case 2:
            // Kinds 1 and 2 share one format; every other kind uses a second one.
            format = decodeString(281538360 - 17589, -281538360 - -13800, (int) seed);
            break;
         default:
            format = decodeString(281538360 - 17590, -281538360 - -23173, (int) seed);
            break;
      }

      // With a nonzero guard, the argument array has two slots for kinds 1 and 2 and three for
      // other kinds, matching the slots filled below.
      int size;
      if (guard == 0) {
         size = kind;
      } else {
         switch (kind) {
            case 1:
            case 2:
               size = 2;
               break;
            default:
               size = 3;
               break;
         }
      }

      Object[] os = new Object[size];
      // The first argument is filled only with a nonzero guard, from a slot chosen by kind.
      if (guard != 0) {
         switch (kind) {
            case 1:
            case 2:
               os[0] = decodeString(281538360 - 17591, -281538360 - -23631, (int) seed);
               break;
            default:
               os[0] = decodeString(281538360 - 17592, -281538360 - -15135, (int) seed);
               if (guard == 0) {
                  os[0] = decodeString(281538360 - 17591, -281538360 - -23631, (int) seed);
               }
               break;
         }
      }

      // The second argument depends on kind: kind 1 and kind 2 use different slots, and other
      // kinds use a third.
      switch (kind) {
         case 1:
            os[1] = decodeString(281538360 - 17585, 281538360 + 1233, (int) seed);
            if (guard == 0) {
               os[1] = decodeString(281538360 - 17588, -281538360 - -28321, (int) seed);
            }
            break;
         case 2:
            os[1] = decodeString(281538360 - 17588, -281538360 - -28321, (int) seed);
            break;
         default:
            os[1] = decodeString(281538360 - 17586, -281538360 - -653, (int) seed);
            if (guard == 0) {
               os[1] = decodeString(281538360 - 17585, 281538360 + 1233, (int) seed);
               os[1] = decodeString(281538360 - 17588, -281538360 - -28321, (int) seed);
            }
            break;
      }

      // Only kinds other than 1 and 2 fill a third argument.
      switch (kind) {
         case 1:
         case 2:
            break;
         default:
            os[2] = decodeString(281538360 - 17587, -281538360 - 2508, (int) seed);
            break;
      }

      // String.format receives os as its varargs array, so each element fills one format specifier
      // in order.
      String message = String.format(format, os);
      RuntimeException failure;
      switch (kind) {
         case 1:
         case 2:
            failure = new IllegalStateException(message);
            break;
         default:
            failure = new IllegalArgumentException(message);
            break;
      }
      throw failure;
   }

   // Decrypts the string at the given table slot and caches the result.
   private static String decodeString(int seed, int mask, int salt) {
      // The slot mixes seed and salt with a constant and keeps the low 16 bits. It must come out
      // below 8, the length of both tables, or the array access fails with
      // ArrayIndexOutOfBoundsException.
      int slot = (seed ^ salt ^ -6705) & '\uffff';
      // A filled slot is returned without being computed again. Two threads may both decode the
      // same slot, but intern makes them store the same instance.
      if (decodedCache[slot] == null) {
         char[] chars = encodedTable[slot].toCharArray();
         int key;
         // The low byte of the first stored character picks the key from a fixed 256-entry table;
         // the default case covers the value 255.
         switch (chars[0] & 255) {
            case 0:
               key = 201;
               break;
            case 1:
               key = 152;
               break;
            case 2:
               key = 59;
               break;
            case 3:
               key = 84;
               break;
            case 4:
               key = 212;
               break;
            case 5:
               key = 193;
               break;
            case 6:
               key = 67;
               break;
            case 7:
               key = 138;
               break;
            case 8:
               key = 241;
               break;
            case 9:
               key = 235;
               break;
            case 10:
               key = 162;
               break;
            case 11:
               key = 178;
               break;
            case 12:
               key = 203;
               break;
            case 13:
               key = 74;
               break;
            case 14:
               key = 173;
               break;
            case 15:
               key = 119;
               break;
            case 16:
               key = 40;
               break;
            case 17:
               key = 13;
               break;
            case 18:
               key = 3;
               break;
            case 19:
               key = 246;
               break;
            case 20:
               key = 229;
               break;
            case 21:
               key = 157;
               break;
            case 22:
               key = 41;
               break;
            case 23:
               key = 250;
               break;
            case 24:
               key = 181;
               break;
            case 25:
               key = 63;
               break;
            case 26:
               key = 111;
               break;
            case 27:
               key = 80;
               break;
            case 28:
               key = 188;
               break;
            case 29:
               key = 228;
               break;
            case 30:
               key = 107;
               break;
            case 31:
               key = 6;
               break;
            case 32:
               key = 208;
               break;
            case 33:
               key = 91;
               break;
            case 34:
               key = 187;
               break;
            case 35:
               key = 206;
               break;
            case 36:
               key = 141;
               break;
            case 37:
               key = 132;
               break;
            case 38:
               key = 30;
               break;
            case 39:
               key = 22;
               break;
            case 40:
               key = 17;
               break;
            case 41:
               key = 25;
               break;
            case 42:
               key = 88;
               break;
            case 43:
               key = 149;
               break;
            case 44:
               key = 69;
               break;
            case 45:
               key = 143;
               break;
            case 46:
               key = 220;
               break;
            case 47:
               key = 102;
               break;
            case 48:
               key = 172;
               break;
            case 49:
               key = 137;
               break;
            case 50:
               key = 60;
               break;
            case 51:
               key = 183;
               break;
            case 52:
               key = 200;
               break;
            case 53:
               key = 169;
               break;
            case 54:
               key = 85;
               break;
            case 55:
               key = 62;
               break;
            case 56:
               key = 49;
               break;
            case 57:
               key = 140;
               break;
            case 58:
               key = 117;
               break;
            case 59:
               key = 192;
               break;
            case 60:
               key = 251;
               break;
            case 61:
               key = 171;
               break;
            case 62:
               key = 136;
               break;
            case 63:
               key = 159;
               break;
            case 64:
               key = 144;
               break;
            case 65:
               key = 21;
               break;
            case 66:
               key = 133;
               break;
            case 67:
               key = 54;
               break;
            case 68:
               key = 86;
               break;
            case 69:
               key = 31;
               break;
            case 70:
               key = 68;
               break;
            case 71:
               key = 92;
               break;
            case 72:
               key = 163;
               break;
            case 73:
               key = 221;
               break;
            case 74:
               key = 210;
               break;
            case 75:
               key = 205;
               break;
            case 76:
               key = 254;
               break;
            case 77:
               key = 109;
               break;
            case 78:
               key = 147;
               break;
            case 79:
               key = 236;
               break;
            case 80:
               key = 202;
               break;
            case 81:
               key = 215;
               break;
            case 82:
               key = 100;
               break;
            case 83:
               key = 225;
               break;
            case 84:
               key = 168;
               break;
            case 85:
               key = 242;
               break;
            case 86:
               key = 15;
               break;
            case 87:
               key = 37;
               break;
            case 88:
               key = 247;
               break;
            case 89:
               key = 98;
               break;
            case 90:
               key = 194;
               break;
            case 91:
               key = 47;
               break;
            case 92:
               key = 134;
               break;
            case 93:
               key = 28;
               break;
            case 94:
               key = 164;
               break;
            case 95:
               key = 146;
               break;
            case 96:
               key = 174;
               break;
            case 97:
               key = 240;
               break;
            case 98:
               key = 95;
               break;
            case 99:
               key = 255;
               break;
            case 100:
               key = 166;
               break;
            case 101:
               key = 61;
               break;
            case 102:
               key = 237;
               break;
            case 103:
               key = 106;
               break;
            case 104:
               key = 66;
               break;
            case 105:
               key = 42;
               break;
            case 106:
               key = 170;
               break;
            case 107:
               key = 238;
               break;
            case 108:
               key = 231;
               break;
            case 109:
               key = 126;
               break;
            case 110:
               key = 9;
               break;
            case 111:
               key = 191;
               break;
            case 112:
               key = 239;
               break;
            case 113:
               key = 218;
               break;
            case 114:
               key = 120;
               break;
            case 115:
               key = 53;
               break;
            case 116:
               key = 182;
               break;
            case 117:
               key = 64;
               break;
            case 118:
               key = 97;
               break;
            case 119:
               key = 1;
               break;
            case 120:
               key = 222;
               break;
            case 121:
               key = 110;
               break;
            case 122:
               key = 105;
               break;
            case 123:
               key = 82;
               break;
            case 124:
               key = 243;
               break;
            case 125:
               key = 219;
               break;
            case 126:
               key = 186;
               break;
            case 127:
               key = 233;
               break;
            case 128:
               key = 176;
               break;
            case 129:
               key = 118;
               break;
            case 130:
               key = 108;
               break;
            case 131:
               key = 209;
               break;
            case 132:
               key = 179;
               break;
            case 133:
               key = 0;
               break;
            case 134:
               key = 8;
               break;
            case 135:
               key = 130;
               break;
            case 136:
               key = 244;
               break;
            case 137:
               key = 77;
               break;
            case 138:
               key = 27;
               break;
            case 139:
               key = 155;
               break;
            case 140:
               key = 29;
               break;
            case 141:
               key = 16;
               break;
            case 142:
               key = 158;
               break;
            case 143:
               key = 50;
               break;
            case 144:
               key = 190;
               break;
            case 145:
               key = 148;
               break;
            case 146:
               key = 115;
               break;
            case 147:
               key = 113;
               break;
            case 148:
               key = 196;
               break;
            case 149:
               key = 20;
               break;
            case 150:
               key = 32;
               break;
            case 151:
               key = 145;
               break;
            case 152:
               key = 65;
               break;
            case 153:
               key = 38;
               break;
            case 154:
               key = 71;
               break;
            case 155:
               key = 252;
               break;
            case 156:
               key = 19;
               break;
            case 157:
               key = 48;
               break;
            case 158:
               key = 23;
               break;
            case 159:
               key = 104;
               break;
            case 160:
               key = 175;
               break;
            case 161:
               key = 189;
               break;
            case 162:
               key = 51;
               break;
            case 163:
               key = 131;
               break;
            case 164:
               key = 101;
               break;
            case 165:
               key = 123;
               break;
            case 166:
               key = 103;
               break;
            case 167:
               key = 121;
               break;
            case 168:
               key = 73;
               break;
            case 169:
               key = 234;
               break;
            case 170:
               key = 93;
               break;
            case 171:
               key = 156;
               break;
            case 172:
               key = 52;
               break;
            case 173:
               key = 122;
               break;
            case 174:
               key = 253;
               break;
            case 175:
               key = 96;
               break;
            case 176:
               key = 232;
               break;
            case 177:
               key = 230;
               break;
            case 178:
               key = 128;
               break;
            case 179:
               key = 195;
               break;
            case 180:
               key = 99;
               break;
            case 181:
               key = 33;
               break;
            case 182:
               key = 112;
               break;
            case 183:
               key = 213;
               break;
            case 184:
               key = 116;
               break;
            case 185:
               key = 11;
               break;
            case 186:
               key = 177;
               break;
            case 187:
               key = 81;
               break;
            case 188:
               key = 45;
               break;
            case 189:
               key = 26;
               break;
            case 190:
               key = 5;
               break;
            case 191:
               key = 18;
               break;
            case 192:
               key = 2;
               break;
            case 193:
               key = 217;
               break;
            case 194:
               key = 43;
               break;
            case 195:
               key = 227;
               break;
            case 196:
               key = 24;
               break;
            case 197:
               key = 70;
               break;
            case 198:
               key = 153;
               break;
            case 199:
               key = 211;
               break;
            case 200:
               key = 56;
               break;
            case 201:
               key = 139;
               break;
            case 202:
               key = 90;
               break;
            case 203:
               key = 124;
               break;
            case 204:
               key = 129;
               break;
            case 205:
               key = 197;
               break;
            case 206:
               key = 216;
               break;
            case 207:
               key = 184;
               break;
            case 208:
               key = 7;
               break;
            case 209:
               key = 214;
               break;
            case 210:
               key = 180;
               break;
            case 211:
               key = 72;
               break;
            case 212:
               key = 249;
               break;
            case 213:
               key = 35;
               break;
            case 214:
               key = 94;
               break;
            case 215:
               key = 10;
               break;
            case 216:
               key = 39;
               break;
            case 217:
               key = 151;
               break;
            case 218:
               key = 135;
               break;
            case 219:
               key = 12;
               break;
            case 220:
               key = 57;
               break;
            case 221:
               key = 199;
               break;
            case 222:
               key = 207;
               break;
            case 223:
               key = 76;
               break;
            case 224:
               key = 127;
               break;
            case 225:
               key = 223;
               break;
            case 226:
               key = 78;
               break;
            case 227:
               key = 161;
               break;
            case 228:
               key = 160;
               break;
            case 229:
               key = 245;
               break;
            case 230:
               key = 44;
               break;
            case 231:
               key = 58;
               break;
            case 232:
               key = 46;
               break;
            case 233:
               key = 167;
               break;
            case 234:
               key = 87;
               break;
            case 235:
               key = 125;
               break;
            case 236:
               key = 36;
               break;
            case 237:
               key = 165;
               break;
            case 238:
               key = 89;
               break;
            case 239:
               key = 55;
               break;
            case 240:
               key = 185;
               break;
            case 241:
               key = 224;
               break;
            case 242:
               key = 150;
               break;
            case 243:
               key = 79;
               break;
            case 244:
               key = 204;
               break;
            case 245:
               key = 75;
               break;
            case 246:
               key = 34;
               break;
            case 247:
               key = 226;
               break;
            case 248:
               key = 83;
               break;
            case 249:
               key = 198;
               break;
            case 250:
               key = 14;
               break;
            case 251:
               key = 142;
               break;
            case 252:
               key = 4;
               break;
            case 253:
               key = 114;
               break;
            case 254:
               key = 154;
               break;
            default:
               key = 248;
         }

         int keyMix = key;
         // phaseA starts from the low byte of mask ^ salt minus the key, wrapped into 0..255; for
         // a low byte of 10 and a key of 30 it becomes 10 - 30 + 256 = 236.
         int lowByte = (mask ^ salt) & 255;
         int phaseA = lowByte - keyMix;
         if (phaseA < 0) {
            phaseA += 256;
         }

         // phaseB is computed the same way from bits 8 to 15 of mask ^ salt.
         int phaseB = (mask ^ salt) & '\uffff';
         phaseB = (phaseB >>> 8) - keyMix;
         if (phaseB < 0) {
            phaseB += 256;
         }

         // Even positions use phaseA and odd positions use phaseB, so the two streams advance
         // independently. The first character is transformed too, after it has chosen the key.
         for(int i = 0; i < chars.length; ++i) {
            if (i % 2 == 0) {
               chars[i] = (char)(chars[i] ^ phaseA);
               // Each phase is rotated right by 3 within a byte and mixed with the character just
               // produced, so every output depends on all earlier ones in its stream; for phaseA =
               // 1 the rotation gives 32 before the XOR.
               phaseA = ((phaseA >>> 3 | phaseA << 5) ^ chars[i]) & 255;
            } else {
               chars[i] = (char)(chars[i] ^ phaseB);
               phaseB = ((phaseB >>> 3 | phaseB << 5) ^ chars[i]) & 255;
            }
         }

         // Stored interned, so later calls for this slot return the same instance.
         decodedCache[slot] = (new String(chars)).intern();
      }

      return decodedCache[slot];
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so the original throwable is thrown as it is,
      // without wrapping. Declaring RuntimeException as the return type lets callers write throw
      // rethrow(t), so the compiler sees that every path ends in a throw.
      throw (T) thrown;
   }
}
