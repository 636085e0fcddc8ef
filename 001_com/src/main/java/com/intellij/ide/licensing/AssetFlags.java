/*
 * Base of the licence managers: keeps the licence holder given at construction and declares the
 * start, stop, activity and retry steps each manager supplies, plus its settings, tracker, licence
 * text and loader.
 */
package com.intellij.ide.licensing;

import kotlinx.coroutines.Deferred;
import org.jetbrains.annotations.NotNull;

// The base of the licence managers: the licence they hold, the steps each manager takes, and the flag their code branches on.
public abstract class AssetFlags {
  /**
   * Shared by all managers; every flag accessor below returns this same value.
   */
  private static int flag;
  private final LazyHolder licence;

  protected AssetFlags(LazyHolder licence, long key) {
    this.licence = licence;
  }

  public static int primaryFlag() { return flag; }

  public static int secondaryFlag() { return flag; }

  public static int controlFlag() { return flag; }

  public static int secondaryControlFlag() { return flag; }

  public static int branchFlag() { return flag; }

  public static int guardFlag() { return flag; }

  protected abstract boolean isActive(long key);

  public abstract ErrorReporter getSettings(long key);

  public abstract Endpoint getTracker(long key);

  public abstract String getLicenseText(long key);

  public abstract BuildInfoProvider getLoader(long key);

  protected abstract boolean isRetryable(long key);

  public abstract void setListener(@NotNull long key, @NotNull Listener listener);

  protected abstract void stop(long key);

  protected abstract void start(long key);

  public Deferred getLicenseDeferred(long key) {
    // Reads the holder's value and casts it to Deferred; a value of another type throws
    // ClassCastException here.
    return (Deferred) licence.getValue();
  }

  protected void dispose(long key) {
  }
}
