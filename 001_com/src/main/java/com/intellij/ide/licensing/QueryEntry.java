package com.intellij.ide.licensing;

// Obtains a licence from a licence server query.
public class QueryEntry implements ConfigElement<BuildInfoProvider> {
  private final BuildInfoProvider target;

  /**
   * Keeps only the build target; unlike the other handlers it has no owner.
   */
  public QueryEntry(long key, BuildInfoProvider target) {
    this.target = target;
  }
}
