package com.jetbrains.php.phing.dom;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Resolves target names against the targets of a project.
 */
public final class TargetResolver {
  private TargetResolver() {
  }

  /**
   * Each name maps to the first target of the project with that name, or to null when the project
   * has none.
   */
  @NotNull
  public static Result resolve(@NotNull PhingDomProject project, @NotNull String refsString, @NotNull List<String> names) {
    // Names keep the order written. A repeated name keeps one entry at its first position, since
    // re-putting a key leaves its place in a LinkedHashMap unchanged.
    final Map<String, PhingDomTarget> resolved = new LinkedHashMap<String, PhingDomTarget>();
    for (String name : names) {
      PhingDomTarget found = null;
      // Each name scans all targets: 3 names against 10 targets take up to 30 comparisons. The
      // first match wins, so of two same-named targets the earlier one is used.
      for (PhingDomTarget target : project.getTargets()) {
        if (name.equals(target.getName().getRawText())) {
          found = target;
          break;
        }
      }
      resolved.put(name, found);
    }
    return new Result(refsString, resolved);
  }

  public static final class Result {
    private final String myRefsString;
    private final Map<String, PhingDomTarget> myResolvedTargets;

    private Result(String refsString, Map<String, PhingDomTarget> resolvedTargets) {
      myRefsString = refsString;
      // The map is built only in resolve and not kept there, so a Result cannot change after it is
      // made.
      myResolvedTargets = Collections.unmodifiableMap(resolvedTargets);
    }

    /**
     * The attribute text the names were read from.
     */
    public String getRefsString() {
      return myRefsString;
    }

    /**
     * Null for a name that was not written or names no target.
     */
    @Nullable
    public PhingDomTarget getResolvedTarget(String name) {
      return myResolvedTargets.get(name);
    }
  }
}
