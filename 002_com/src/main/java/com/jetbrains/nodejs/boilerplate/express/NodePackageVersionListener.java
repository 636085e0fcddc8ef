/*
 * Callback for a version pick; the version may be null.
 */
package com.jetbrains.nodejs.boilerplate.express;

import org.jetbrains.annotations.Nullable;

public interface NodePackageVersionListener {
  void onVersionSelected(@Nullable NodePackageVersion version);
}
