package com.intellij.ide.licensing;

import com.intellij.ide.licensing.BuildInfoProvider;
import com.intellij.ide.licensing.CallArgs;
import com.intellij.ide.licensing.Endpoint;
import com.intellij.ide.licensing.ErrorReporter;
import com.intellij.ide.licensing.Listener;
import com.intellij.ide.diagnostics.ChannelConfig;
import com.intellij.ide.diagnostics.LogContext;
import com.intellij.ide.diagnostics.SessionLogFile;
import com.intellij.ide.dialog.DialogErrorReporter;
import com.intellij.ide.dialog.EdtTask;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.project.Project;
import com.intellij.ui.LicensingFacade;

import com.jetbrains.codeWithMe.model.ReflectionLookup;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.Function;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;

public class ProjectLicenseLoader extends AssetFlags {
   private final BuildInfoProvider loader;
   private final CallArgs licenseChecker;
   private final Endpoint tracker;
   private final String pluginId;
   private final String pluginName;
   private final File licenseFile;
   private final Collection<LogContext> licenseListeners;
   private final BiConsumer<? super Project, Boolean> checkRunnerCallback;

   private final BiConsumer<? super Project, ? super LicensingFacade> onLicenseLoadedCallback;
   private final ErrorReporter settings;
   private final Future<? extends Project> licenseFileWatcherRef;
   private volatile boolean disposed;
   private static final String[] decodedStrings;
   private static final String[] decodedCache;

   public ProjectLicenseLoader(CallArgs licenseChecker, int version, String pluginId, long key, Collection licenseListeners,
         String pluginName, Future licenseFileWatcherRef, BiConsumer checkRunnerCallback,
         @NotNull BiConsumer onLicenseLoadedCallback, @NotNull File licenseFile) {
      super(new LazyHolder(() -> null), key ^ 0x3be00ac81b5bL);
      long loaderKey = key ^ 0x2d71e4efbb0cL;
      long trackerKey = key ^ 0x4f33df49780bL;
      long channelKey = key ^ 0x20c0343b296fL;
      long configKey = key ^ 0x3e3389e73956L;
      long reporterKey = key ^ 0x5b9d0efb28eL;
      try {
         ReflectionLookup.resolveField(-5368066981441219621L, key).setBoolean(this, true);
         this.licenseChecker = licenseChecker;
         this.pluginName = pluginName;
         Object[] listenerArgs = ReflectionLookup.packArgsO(licenseListeners);
         Method copyListeners = ReflectionLookup.resolveMethod(-5270199684213834531L, key);
         Collection listenersCopy;
         try {
            listenersCopy = (Collection) copyListeners.invoke(null, listenerArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         this.licenseListeners = listenersCopy;
         this.licenseFileWatcherRef = licenseFileWatcherRef;
         this.pluginId = pluginId;
         this.licenseFile = licenseFile;
         this.loader = new DefaultBuildInfoProvider(loaderKey, licenseChecker, pluginId, version);
         this.tracker = new Endpoint(licenseChecker, trackerKey);
         Object[] channelArgs = ReflectionLookup.packArgsJ(channelKey);
         Method getChannel = ReflectionLookup.resolveMethod(-5284201183542443110L, key);
         String channel;
         try {
            channel = (String) getChannel.invoke(licenseChecker, channelArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         this.settings = new DialogErrorReporter(new ChannelConfig(channel, configKey), reporterKey);
         this.checkRunnerCallback = checkRunnerCallback;
         this.onLicenseLoadedCallback = onLicenseLoadedCallback;
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   @Override
   protected boolean isActive(long key) {
      try {
         return ReflectionLookup.resolveField(7523414042137890355L, key).getBoolean(this);
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   @Override
   public ErrorReporter getSettings(long key) {
      try {
         return (ErrorReporter) ReflectionLookup.resolveField(-7683731680262734694L, key).get(this);
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   @Override
   @NotNull
   public Endpoint getTracker(long key) {
      try {
         try {
            Endpoint tracker = (Endpoint) ReflectionLookup.resolveField(-2457857015805869311L, key).get(this);
            if (key > 0L && tracker == null) {
               Object[] reportArgs = ReflectionLookup.packArgsI(1);
               Method report = ReflectionLookup.resolveMethod(-2457309544280953281L, key);
               try {
                  report.invoke(null, reportArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            }
            return tracker;
         } catch (IllegalArgumentException e) {
            throw wrapThrowable(e);
         }
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   @Override
   public String getLicenseText(long key) {
      try {
         Object[] textArgs = ReflectionLookup.packArgsOJO(
            decodeString(-710399400 - -(char) -14085, 710399400 - (char) -15854, (int) key),
            key ^ 0x32dda26a0f20L,
            new Object[]{}
         );
         Method getText = ReflectionLookup.resolveMethod(-7705410538436147161L, key);
         try {
            return (String) getText.invoke(null, textArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   @Override
   @NotNull
   public BuildInfoProvider getLoader(long key) {
      try {
         try {
            BuildInfoProvider loader = (BuildInfoProvider) ReflectionLookup.resolveField(259345502753459298L, key).get(this);
            if (key > 0L && loader == null) {
               Object[] reportArgs = ReflectionLookup.packArgsI(2);
               Method report = ReflectionLookup.resolveMethod(260256604875993158L, key);
               try {
                  report.invoke(null, reportArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            }
            return loader;
         } catch (IllegalArgumentException e) {
            throw wrapThrowable(e);
         }
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   @Override
   protected final boolean isRetryable(long key) {
      return false;
   }

   @Override
   public void setListener(@NotNull long key, @NotNull Listener listener) {
      try {
         long sessionsKey = key ^ 0x157f5018d1bL;
         long queryKey = key ^ 0x15906bd71a3eL;
         long emptyKey = key ^ 0x7018576af589L;
         long intervalKey = key ^ 0x7a9d61fc06e1L;
         long scheduleKey = key ^ 0x4ea976a7651L;
         long itemKey = key ^ 0x1b5500ec394eL;
         long taskKey = key ^ 0x160341005ccfL;
         int flag = AssetFlags.branchFlag();
         if (flag != 0 && listener == null) {
            Object[] reportArgs = ReflectionLookup.packArgsI(3);
            Method report = ReflectionLookup.resolveMethod(5749321420355959827L, key);
            try {
               report.invoke(null, reportArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         }
         try {
            Object[] noArgs = ReflectionLookup.packArgsNone();
            Method notifyListener = ReflectionLookup.resolveMethod(5529741474151505436L, key);
            try {
               notifyListener.invoke(listener, noArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         } finally {
            // the sessions are rebuilt even when the listener call fails
            Object[] sessionArgs = ReflectionLookup.packArgsJO(sessionsKey, (Iterable<Object>) () -> {
               try {
                  long listKey = 59961779165625L;
                  Object listeners = ReflectionLookup.resolveField(1951538486487075675L, listKey).get(this);
                  Object[] listArgs = ReflectionLookup.packArgsNone();
                  Method getSource = ReflectionLookup.resolveMethod(1793629483700931362L, listKey);
                  Object source;
                  try {
                     source = getSource.invoke(listeners, listArgs);
                  } catch (InvocationTargetException e) {
                     throw e.getTargetException();
                  }
                  Object[] mapArgs = ReflectionLookup.packArgsOO(source, (Function<LogContext, SessionItem>) context -> {
                     try {
                        long entryKey = 15760008217263L;
                        return new SessionItem(
                           entryKey ^ 0x11897fb7181L,
                           this,
                           context,
                           new SessionLogFile(
                              context,
                              (String) ReflectionLookup.resolveField(490935442417866L, entryKey).get(this),
                              (File) ReflectionLookup.resolveField(518835278277984L, entryKey).get(this),
                              entryKey ^ 0x2edd52453128L
                           )
                        );
                     } catch (Throwable t) {
                        throw rethrow(t);
                     }
                  });
                  Method mapSource = ReflectionLookup.resolveMethod(1752390904453553146L, listKey);
                  try {
                     return (Iterator) mapSource.invoke(null, mapArgs);
                  } catch (InvocationTargetException e) {
                     throw e.getTargetException();
                  }
               } catch (Throwable t) {
                  throw rethrow(t);
               }
            });
            Method setSessions = ReflectionLookup.resolveMethod(5722087265526081166L, key);
            try {
               setSessions.invoke(this, sessionArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            Object[] queryArgs = ReflectionLookup.packArgsJZO(queryKey, true, null);
            Method query = ReflectionLookup.resolveMethod(5513043284660539671L, key);
            Collection collection;
            try {
               collection = (Collection) query.invoke(this, queryArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            update: {
               ReflectionLookup.resolveField(5529853739827281036L, key).setBoolean(this, true);
               Object result = collection;
               if (key >= 0L) {
                  if (flag != 0) {
                     Object[] emptyCheckArgs = ReflectionLookup.packArgsNone();
                     Method isEmpty = ReflectionLookup.resolveMethod(5525994717678490662L, key);
                     boolean empty;
                     try {
                        empty = (Boolean) isEmpty.invoke(result, emptyCheckArgs);
                     } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                     }
                     if (empty) {
                        Object[] emptyArgs = ReflectionLookup.packArgsJO(emptyKey,
                              ReflectionLookup.resolveField(5528420513918135278L, key).get(null));
                        Method onEmpty = ReflectionLookup.resolveMethod(5722030977175642680L, key);
                        try {
                           onEmpty.invoke(this, emptyArgs);
                        } catch (InvocationTargetException e) {
                           throw e.getTargetException();
                        }
                        break update;
                     }
                     Object scheduler = ReflectionLookup.resolveField(5512970821286147837L, key).get(this);
                     Object[] intervalArgs = ReflectionLookup.packArgsJ(intervalKey);
                     Method getInterval = ReflectionLookup.resolveMethod(5513243082994791839L, key);
                     long interval;
                     try {
                        interval = (Long) getInterval.invoke(null, intervalArgs);
                     } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                     }
                     // the check interval is kept between 5 seconds and 15 minutes
                     Object[] scheduleArgs = ReflectionLookup.packArgsJOJ(Math.min(Math.max(5000L, interval), 900000L),
                           this, scheduleKey);
                     Method schedule = ReflectionLookup.resolveMethod(5522995684233389289L, key);
                     try {
                        schedule.invoke(scheduler, scheduleArgs);
                     } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                     }
                     Object[] iteratorArgs = ReflectionLookup.packArgsNone();
                     Method getIterator = ReflectionLookup.resolveMethod(5494159799389593593L, key);
                     Object iterator;
                     try {
                        iterator = getIterator.invoke(collection, iteratorArgs);
                     } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                     }
                     Object[] nextArgs = ReflectionLookup.packArgsNone();
                     Method next = ReflectionLookup.resolveMethod(5493987305244651897L, key);
                     try {
                        result = next.invoke(iterator, nextArgs);
                     } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                     }
                  }
                  SessionItem item = (SessionItem) result;
                  Object[] itemArgs = ReflectionLookup.packArgsJ(itemKey);
                  Method getChecker = ReflectionLookup.resolveMethod(5528321296459471543L, key);
                  try {
                     result = getChecker.invoke(item, itemArgs);
                  } catch (InvocationTargetException e) {
                     throw e.getTargetException();
                  }
               }
               CallArgs checker = (CallArgs) result;
               Object[] taskArgs = ReflectionLookup.packArgsJOO(taskKey,
                     ReflectionLookup.resolveField(5750616971676977387L, key).get(this),
                     (EdtTask) application -> {
                  try {
                     long runKey = 80705102633107L;
                     Object[] runArgs = ReflectionLookup.packArgsOOJO(application, checker, runKey ^ 0x20c26bdec988L, null);
                     Method runCheck = ReflectionLookup.resolveMethod(6521532510638665331L, runKey);
                     try {
                        runCheck.invoke(this, runArgs);
                     } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                     }
                  } catch (Throwable t) {
                     throw rethrow(t);
                  }
               });
               Method runTask = ReflectionLookup.resolveMethod(5712595324093711879L, key);
               try {
                  runTask.invoke(null, taskArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            }
         }
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   @Override
   protected final void stop(long key) {
      try {
         Object[] stopArgs = ReflectionLookup.packArgsJZ(key ^ 0xe5896adcc13L, false);
         Method fire = ReflectionLookup.resolveMethod(213698797615083427L, key);
         try {
            fire.invoke(this, stopArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   @Override
   protected final void start(long key) {
      try {
         Object[] startArgs = ReflectionLookup.packArgsJZ(key ^ 0x473ad57375cfL, true);
         Method fire = ReflectionLookup.resolveMethod(-4959733611615431041L, key);
         try {
            fire.invoke(this, startArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   private void fireProjectChanged(long key, boolean success) {
      int flag = AssetFlags.guardFlag();
      try {
         Object future = ReflectionLookup.resolveField(-3538018727229453885L, key).get(this);
         Object[] getArgs = ReflectionLookup.packArgsJO(10L, TimeUnit.MILLISECONDS);
         Method get = ReflectionLookup.resolveMethod(-3613076762562625440L, key);
         Object result;
         try {
            result = get.invoke(future, getArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Project project = (Project) result;
         if (flag == 0 && project == null) {
            return;
         }
         if (!project.isDisposed()) {
            Application application = ApplicationManager.getApplication();
            if (key <= 0L) {
               return;
            }
            if (flag == 0 && application == null) {
               return;
            }
            Object[] laterArgs = ReflectionLookup.packArgsOO((Runnable) () -> {
               try {
                  long callbackKey = 95476874419265L;
                  try {
                     if (!project.isDisposed()) {
                        Object callback = ReflectionLookup.resolveField(2228160409560804163L, callbackKey).get(this);
                        Object[] callbackArgs = ReflectionLookup.packArgsOO(project, Boolean.valueOf(success));
                        Method accept = ReflectionLookup.resolveMethod(2147407179049763197L, callbackKey);
                        try {
                           accept.invoke(callback, callbackArgs);
                        } catch (InvocationTargetException e) {
                           throw e.getTargetException();
                        }
                     }
                  } catch (IllegalArgumentException e) {
                     throw wrapThrowable(e);
                  }
               } catch (Throwable t) {
                  throw rethrow(t);
               }
            }, ModalityState.nonModal());
            Method invokeLater = ReflectionLookup.resolveMethod(-3627424762570818895L, key);
            try {
               invokeLater.invoke(application, laterArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         }
      } catch (Throwable e) {
      }
   }

   @Override
   @NotNull
   public Deferred getLicenseDeferred(long key) {
      try {
         long superKey = key ^ 0L;
         long chainKey = key ^ 0x602c59a1683L;
         int flag = AssetFlags.branchFlag();
         Deferred deferred = super.getLicenseDeferred(superKey);
         Object state = ReflectionLookup.resolveField(-3707548173423342679L, key).get(this);
         Object[] firstArgs = ReflectionLookup.packArgsNone();
         Method firstCheck = ReflectionLookup.resolveMethod(-3487391136374100378L, key);
         boolean ready;
         try {
            ready = (Boolean) firstCheck.invoke(state, firstArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         boolean chain;
         if (flag == 0) {
            chain = !ready;
         } else if (!ready) {
            chain = false;
         } else {
            Object recheckState = ReflectionLookup.resolveField(-3707548173423342679L, key).get(this);
            Object[] secondArgs = ReflectionLookup.packArgsNone();
            Method secondCheck = ReflectionLookup.resolveMethod(-3744606122099708517L, key);
            try {
               ready = (Boolean) secondCheck.invoke(recheckState, secondArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            chain = !ready;
         }
         if (chain) {
            // once the license is loaded, the callback gets it on the EDT
            Object[] chainArgs = ReflectionLookup.packArgsOJOO(GlobalScope.INSTANCE, chainKey, deferred,
                  (Function<Object, Object>) updatedLicense -> {
               try {
                  long licenseKey = 107316394206734L;
                  int licenseFlag = AssetFlags.branchFlag();
                  if (licenseFlag == 0) {
                     return updatedLicense;
                  }
                  if (updatedLicense instanceof LicensingFacade) {
                     try {
                        Object projectSource = ReflectionLookup.resolveField(2639796584196465543L, licenseKey).get(this);
                        Object[] projectArgs = ReflectionLookup.packArgsNone();
                        Method getProject = ReflectionLookup.resolveMethod(2605438971656817169L, licenseKey);
                        Object projectResult;
                        try {
                           projectResult = getProject.invoke(projectSource, projectArgs);
                        } catch (InvocationTargetException e) {
                           throw e.getTargetException();
                        }
                        Project project = (Project) projectResult;
                        Application application = ApplicationManager.getApplication();
                        Object[] laterArgs = ReflectionLookup.packArgsOO((Runnable) () -> {
                           try {
                              long callbackKey = 87986130615106L;
                              Object callback = ReflectionLookup.resolveField(8786356551297980236L, callbackKey).get(this);
                              Object[] callbackArgs = ReflectionLookup.packArgsOO(project, (LicensingFacade) updatedLicense);
                              Method accept = ReflectionLookup.resolveMethod(8849038507851835006L, callbackKey);
                              try {
                                 accept.invoke(callback, callbackArgs);
                              } catch (InvocationTargetException e) {
                                 throw e.getTargetException();
                              }
                           } catch (Throwable t) {
                              throw rethrow(t);
                           }
                        }, ModalityState.any());
                        Method invokeLater = ReflectionLookup.resolveMethod(2876907161200120053L, licenseKey);
                        try {
                           invokeLater.invoke(application, laterArgs);
                        } catch (InvocationTargetException e) {
                           throw e.getTargetException();
                        }
                     } catch (Throwable e) {
                     }
                  }
                  return updatedLicense;
               } catch (Throwable t) {
                  throw rethrow(t);
               }
            });
            Method thenApply = ReflectionLookup.resolveMethod(-3744569759418942735L, key);
            Deferred chained;
            try {
               chained = (Deferred) thenApply.invoke(null, chainArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            if (key >= 0L && chained == null) {
               Object[] reportArgs = ReflectionLookup.packArgsI(5);
               Method report = ReflectionLookup.resolveMethod(-3707625362892783791L, key);
               try {
                  report.invoke(null, reportArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            }
            return chained;
         }
         if (deferred != null) {
            return deferred;
         }
         Object[] reportArgs = ReflectionLookup.packArgsI(4);
         Method report = ReflectionLookup.resolveMethod(-3707625362892783791L, key);
         try {
            report.invoke(null, reportArgs);
            return deferred;
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   @Override
   protected void dispose(long key) {
      try {
         long argKey = key ^ 0x392042f268aeL;
         long superKey = key ^ 0L;
         try {
            ReflectionLookup.resolveField(-3263258690012433171L, key).setBoolean(this, false);
            Object[] disposeArgs = ReflectionLookup.packArgsOJ(
               ReflectionLookup.resolveField(-3331178398557908589L, key).get(this), argKey
            );
            Method release = ReflectionLookup.resolveMethod(-3305782555409051545L, key);
            try {
               release.invoke(null, disposeArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         } finally {
            super.dispose(superKey);
         }
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   private static void failWithMessage(int index) {
      long key = 135954714186342L;
      int flag = AssetFlags.branchFlag();
      boolean stateError = index == 1 || index == 2 || index == 4 || index == 5;
      String format = stateError
         ? decodeString(1819382670 + 8631, -1819382670 - 14722, (int) key)
         : decodeString(1819382670 + 8630, 1819382670 + 18639, (int) key);
      Object[] args = new Object[flag == 0 ? index : stateError ? 2 : 3];
      if (flag != 0) {
         if (stateError) {
            args[0] = decodeString(1819382670 + 8629, 1819382670 - 3481, (int) key);
         } else if (index == 3) {
            args[0] = decodeString(1819382670 + 8626, 1819382670 + 10481, (int) key);
         } else {
            args[0] = decodeString(1819382670 + 8628, 1819382670 - 1202, (int) key);
         }
      }
      switch (index) {
         default:
            args[1] = decodeString(1819382670 + 8627, 1819382670 - 2109, (int) key);
            if (flag != 0) {
               break;
            }
         case 1:
            args[1] = decodeString(1819382670 + 8640, 1819382670 + 7486, (int) key);
            if (flag != 0) {
               break;
            }
         case 2:
            args[1] = decodeString(1819382670 + 8641, 1819382670 - 4898, (int) key);
            if (flag != 0) {
               break;
            }
         case 4:
         case 5:
            args[1] = decodeString(1819382670 + 8638, 1819382670 + 25436, (int) key);
      }
      switch (index) {
         case 1:
         case 2:
         case 4:
         case 5:
            if (flag != 0) {
               break;
            }
            args[2] = decodeString(1819382670 + 8636, 1819382670 + 25920, (int) key);
            break;
         case 3:
            args[2] = decodeString(1819382670 + 8636, 1819382670 + 25920, (int) key);
            break;
         default:
            args[2] = decodeString(1819382670 + 8639, 1819382670 + 26834, (int) key);
            if (flag == 0) {
               args[2] = decodeString(1819382670 + 8636, 1819382670 + 25920, (int) key);
            }
      }
      String message = String.format(format, args);
      throw stateError ? new IllegalStateException(message) : new IllegalArgumentException(message);
   }

   private static Throwable wrapThrowable(Throwable e) {
      return e;
   }

   // Lazily decodes an entry of the string table and caches it
   private static String decodeString(int id, int seed, int key) {
      int index = (id ^ key ^ 0x6720) & 0xffff;
      if (decodedCache[index] == null) {
         char[] chars = decodedStrings[index].toCharArray();
         int magic;
         switch (chars[0] & 0xff) {
            case 0:
               magic = 33;
               break;
            case 1:
               magic = 117;
               break;
            case 2:
               magic = 24;
               break;
            case 3:
               magic = 177;
               break;
            case 4:
               magic = 90;
               break;
            case 5:
               magic = 183;
               break;
            case 6:
               magic = 60;
               break;
            case 7:
               magic = 179;
               break;
            case 8:
               magic = 104;
               break;
            case 9:
               magic = 241;
               break;
            case 10:
               magic = 255;
               break;
            case 11:
               magic = 225;
               break;
            case 12:
               magic = 219;
               break;
            case 13:
               magic = 25;
               break;
            case 14:
               magic = 3;
               break;
            case 15:
               magic = 122;
               break;
            case 16:
               magic = 206;
               break;
            case 17:
               magic = 119;
               break;
            case 18:
               magic = 150;
               break;
            case 19:
               magic = 145;
               break;
            case 20:
               magic = 74;
               break;
            case 21:
               magic = 129;
               break;
            case 22:
               magic = 236;
               break;
            case 23:
               magic = 97;
               break;
            case 24:
               magic = 242;
               break;
            case 25:
               magic = 143;
               break;
            case 26:
               magic = 181;
               break;
            case 27:
               magic = 243;
               break;
            case 28:
               magic = 15;
               break;
            case 29:
               magic = 10;
               break;
            case 30:
               magic = 157;
               break;
            case 31:
               magic = 114;
               break;
            case 32:
               magic = 94;
               break;
            case 33:
               magic = 58;
               break;
            case 34:
               magic = 8;
               break;
            case 35:
               magic = 201;
               break;
            case 36:
               magic = 212;
               break;
            case 37:
               magic = 64;
               break;
            case 38:
               magic = 85;
               break;
            case 39:
               magic = 51;
               break;
            case 40:
               magic = 45;
               break;
            case 41:
               magic = 101;
               break;
            case 42:
               magic = 184;
               break;
            case 43:
               magic = 40;
               break;
            case 44:
               magic = 137;
               break;
            case 45:
               magic = 49;
               break;
            case 46:
               magic = 221;
               break;
            case 47:
               magic = 173;
               break;
            case 48:
               magic = 199;
               break;
            case 49:
               magic = 111;
               break;
            case 50:
               magic = 209;
               break;
            case 51:
               magic = 48;
               break;
            case 52:
               magic = 6;
               break;
            case 53:
               magic = 103;
               break;
            case 54:
               magic = 178;
               break;
            case 55:
               magic = 109;
               break;
            case 56:
               magic = 165;
               break;
            case 57:
               magic = 13;
               break;
            case 58:
               magic = 34;
               break;
            case 59:
               magic = 2;
               break;
            case 60:
               magic = 55;
               break;
            case 61:
               magic = 62;
               break;
            case 62:
               magic = 126;
               break;
            case 63:
               magic = 89;
               break;
            case 64:
               magic = 245;
               break;
            case 65:
               magic = 192;
               break;
            case 66:
               magic = 47;
               break;
            case 67:
               magic = 151;
               break;
            case 68:
               magic = 175;
               break;
            case 69:
               magic = 170;
               break;
            case 70:
               magic = 115;
               break;
            case 71:
               magic = 233;
               break;
            case 72:
               magic = 194;
               break;
            case 73:
               magic = 124;
               break;
            case 74:
               magic = 39;
               break;
            case 75:
               magic = 41;
               break;
            case 76:
               magic = 105;
               break;
            case 77:
               magic = 161;
               break;
            case 78:
               magic = 229;
               break;
            case 79:
               magic = 12;
               break;
            case 80:
               magic = 239;
               break;
            case 81:
               magic = 148;
               break;
            case 82:
               magic = 139;
               break;
            case 83:
               magic = 190;
               break;
            case 84:
               magic = 38;
               break;
            case 85:
               magic = 204;
               break;
            case 86:
               magic = 93;
               break;
            case 87:
               magic = 207;
               break;
            case 88:
               magic = 108;
               break;
            case 89:
               magic = 248;
               break;
            case 90:
               magic = 254;
               break;
            case 91:
               magic = 86;
               break;
            case 92:
               magic = 130;
               break;
            case 93:
               magic = 77;
               break;
            case 94:
               magic = 67;
               break;
            case 95:
               magic = 66;
               break;
            case 96:
               magic = 91;
               break;
            case 97:
               magic = 213;
               break;
            case 98:
               magic = 121;
               break;
            case 99:
               magic = 110;
               break;
            case 100:
               magic = 107;
               break;
            case 101:
               magic = 230;
               break;
            case 102:
               magic = 5;
               break;
            case 103:
               magic = 83;
               break;
            case 104:
               magic = 166;
               break;
            case 105:
               magic = 182;
               break;
            case 106:
               magic = 50;
               break;
            case 107:
               magic = 217;
               break;
            case 108:
               magic = 82;
               break;
            case 109:
               magic = 9;
               break;
            case 110:
               magic = 162;
               break;
            case 111:
               magic = 224;
               break;
            case 112:
               magic = 195;
               break;
            case 113:
               magic = 135;
               break;
            case 114:
               magic = 23;
               break;
            case 115:
               magic = 160;
               break;
            case 116:
               magic = 123;
               break;
            case 117:
               magic = 189;
               break;
            case 118:
               magic = 142;
               break;
            case 119:
               magic = 244;
               break;
            case 120:
               magic = 80;
               break;
            case 121:
               magic = 180;
               break;
            case 122:
               magic = 216;
               break;
            case 123:
               magic = 22;
               break;
            case 124:
               magic = 112;
               break;
            case 125:
               magic = 125;
               break;
            case 126:
               magic = 98;
               break;
            case 127:
               magic = 57;
               break;
            case 128:
               magic = 251;
               break;
            case 129:
               magic = 99;
               break;
            case 130:
               magic = 228;
               break;
            case 131:
               magic = 141;
               break;
            case 132:
               magic = 78;
               break;
            case 133:
               magic = 131;
               break;
            case 134:
               magic = 185;
               break;
            case 135:
               magic = 174;
               break;
            case 136:
               magic = 29;
               break;
            case 137:
               magic = 214;
               break;
            case 138:
               magic = 252;
               break;
            case 139:
               magic = 149;
               break;
            case 140:
               magic = 72;
               break;
            case 141:
               magic = 102;
               break;
            case 142:
               magic = 159;
               break;
            case 143:
               magic = 152;
               break;
            case 144:
               magic = 20;
               break;
            case 145:
               magic = 53;
               break;
            case 146:
               magic = 65;
               break;
            case 147:
               magic = 63;
               break;
            case 148:
               magic = 247;
               break;
            case 149:
               magic = 61;
               break;
            case 150:
               magic = 140;
               break;
            case 151:
               magic = 88;
               break;
            case 152:
               magic = 155;
               break;
            case 153:
               magic = 176;
               break;
            case 154:
               magic = 198;
               break;
            case 155:
               magic = 158;
               break;
            case 156:
               magic = 128;
               break;
            case 157:
               magic = 169;
               break;
            case 158:
               magic = 116;
               break;
            case 159:
               magic = 250;
               break;
            case 160:
               magic = 32;
               break;
            case 161:
               magic = 138;
               break;
            case 162:
               magic = 154;
               break;
            case 163:
               magic = 44;
               break;
            case 164:
               magic = 7;
               break;
            case 165:
               magic = 200;
               break;
            case 166:
               magic = 79;
               break;
            case 167:
               magic = 187;
               break;
            case 168:
               magic = 205;
               break;
            case 169:
               magic = 36;
               break;
            case 170:
               magic = 42;
               break;
            case 171:
               magic = 73;
               break;
            case 172:
               magic = 232;
               break;
            case 173:
               magic = 26;
               break;
            case 174:
               magic = 226;
               break;
            case 175:
               magic = 147;
               break;
            case 176:
               magic = 81;
               break;
            case 177:
               magic = 246;
               break;
            case 178:
               magic = 132;
               break;
            case 179:
               magic = 215;
               break;
            case 180:
               magic = 113;
               break;
            case 181:
               magic = 197;
               break;
            case 182:
               magic = 18;
               break;
            case 183:
               magic = 31;
               break;
            case 184:
               magic = 43;
               break;
            case 185:
               magic = 191;
               break;
            case 186:
               magic = 237;
               break;
            case 187:
               magic = 118;
               break;
            case 188:
               magic = 68;
               break;
            case 189:
               magic = 208;
               break;
            case 190:
               magic = 59;
               break;
            case 191:
               magic = 120;
               break;
            case 192:
               magic = 203;
               break;
            case 193:
               magic = 70;
               break;
            case 194:
               magic = 220;
               break;
            case 195:
               magic = 223;
               break;
            case 196:
               magic = 146;
               break;
            case 197:
               magic = 28;
               break;
            case 198:
               magic = 100;
               break;
            case 199:
               magic = 134;
               break;
            case 200:
               magic = 14;
               break;
            case 201:
               magic = 46;
               break;
            case 202:
               magic = 16;
               break;
            case 203:
               magic = 240;
               break;
            case 204:
               magic = 193;
               break;
            case 205:
               magic = 96;
               break;
            case 206:
               magic = 168;
               break;
            case 207:
               magic = 21;
               break;
            case 208:
               magic = 231;
               break;
            case 209:
               magic = 136;
               break;
            case 210:
               magic = 171;
               break;
            case 211:
               magic = 156;
               break;
            case 212:
               magic = 253;
               break;
            case 213:
               magic = 35;
               break;
            case 214:
               magic = 222;
               break;
            case 215:
               magic = 95;
               break;
            case 216:
               magic = 249;
               break;
            case 217:
               magic = 76;
               break;
            case 218:
               magic = 167;
               break;
            case 219:
               magic = 188;
               break;
            case 220:
               magic = 144;
               break;
            case 221:
               magic = 218;
               break;
            case 222:
               magic = 84;
               break;
            case 223:
               magic = 69;
               break;
            case 224:
               magic = 11;
               break;
            case 225:
               magic = 19;
               break;
            case 226:
               magic = 238;
               break;
            case 227:
               magic = 106;
               break;
            case 228:
               magic = 196;
               break;
            case 229:
               magic = 210;
               break;
            case 230:
               magic = 52;
               break;
            case 231:
               magic = 30;
               break;
            case 232:
               magic = 127;
               break;
            case 233:
               magic = 0;
               break;
            case 234:
               magic = 164;
               break;
            case 235:
               magic = 37;
               break;
            case 236:
               magic = 27;
               break;
            case 237:
               magic = 172;
               break;
            case 238:
               magic = 153;
               break;
            case 239:
               magic = 4;
               break;
            case 240:
               magic = 92;
               break;
            case 241:
               magic = 1;
               break;
            case 242:
               magic = 211;
               break;
            case 243:
               magic = 227;
               break;
            case 244:
               magic = 54;
               break;
            case 245:
               magic = 234;
               break;
            case 246:
               magic = 186;
               break;
            case 247:
               magic = 133;
               break;
            case 248:
               magic = 87;
               break;
            case 249:
               magic = 71;
               break;
            case 250:
               magic = 75;
               break;
            case 251:
               magic = 163;
               break;
            case 252:
               magic = 202;
               break;
            case 253:
               magic = 17;
               break;
            case 254:
               magic = 56;
               break;
            default:
               magic = 235;
               break;
         }

         int mixed = seed ^ key;
         int evenKey = (mixed & 0xff) - magic;
         if (evenKey < 0) {
            evenKey += 256;
         }

         int oddKey = ((mixed & 0xffff) >>> 8) - magic;
         if (oddKey < 0) {
            oddKey += 256;
         }

         for (int i = 0; i < chars.length; i++) {
            if (i % 2 == 0) {
               chars[i] = (char) (chars[i] ^ evenKey);
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
            } else {
               chars[i] = (char) (chars[i] ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
            }
         }

         decodedCache[index] = new String(chars).intern();
      }

      return decodedCache[index];
   }

   private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
      throw (T) t;
   }

   // Decodes the length-prefixed chunks of both string table parts
   static {
      String[] strings = new String[13];
      int count = 0;
      String data = "";
      int dataLength = ""
         .length();
      char chunkLength = '\u0015';
      int position = -1;
      int key = 26;
      boolean lastPart = false;
      while (true) {
         position++;
         char[] chars = data.substring(position, position + chunkLength).toCharArray();
         int index = 0;
         do {
            int mask;
            switch (index % 7) {
               case 0:
                  mask = 100;
                  break;
               case 1:
                  mask = 111;
                  break;
               case 2:
                  mask = 75;
                  break;
               case 3:
                  mask = 58;
                  break;
               case 4:
                  mask = 102;
                  break;
               case 5:
                  mask = 98;
                  break;
               default:
                  mask = 80;
                  break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
            index++;
         } while (index < chars.length);
         strings[count++] = new String(chars).intern();
         position += chunkLength;
         if (position < dataLength) {
            chunkLength = data.charAt(position);
            continue;
         }
         if (lastPart) {
            break;
         }
         data = "";
         dataLength = ""
            .length();
         chunkLength = '\u0006';
         position = -1;
         key = 49;
         lastPart = true;
      }

      decodedStrings = strings;
      decodedCache = new String[13];
   }
}
