// Stand-in for the host's CommonProcessors.
package com.intellij.util;

public final class CommonProcessors {
  public abstract static class FindProcessor<T> implements Processor<T> {
    /**
     * Keeps no found value, unlike the real FindProcessor.
     */
    private boolean myFound;

    public boolean isFound() {
      return myFound;
    }

    @Override
    public boolean process(T t) {
      if (accept(t)) {
        myFound = true;
        return false;
      }
      return true;
    }

    protected abstract boolean accept(T t);
  }

  public static class FindFirstProcessor<T> extends FindProcessor<T> {
    @Override
    protected boolean accept(T t) {
      return true;
    }
  }

  public static class CollectUniquesProcessor<T> implements Processor<T> {
    private final java.util.Set<T> myResults = new java.util.LinkedHashSet<>();

    @Override
    public boolean process(T t) {
      myResults.add(t);
      return true;
    }

    public java.util.Set<T> getResults() {
      return myResults;
    }
  }
}
