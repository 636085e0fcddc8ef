// Stand-in for the host's PsiModificationTrackerImpl: a counter of PSI changes.
package com.intellij.psi.impl;

import com.intellij.psi.util.PsiModificationTracker;

import java.util.concurrent.atomic.AtomicLong;

public class PsiModificationTrackerImpl implements PsiModificationTracker {
  private final AtomicLong myCounter = new AtomicLong();

  public void incCounter() {
    myCounter.incrementAndGet();
  }

  @Override
  public long getModificationCount() {
    return myCounter.get();
  }
}
