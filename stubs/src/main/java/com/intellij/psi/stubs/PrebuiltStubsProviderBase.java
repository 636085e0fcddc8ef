// Stand-in for the host's PrebuiltStubsProviderBase: no prebuilt stubs are shipped here.
package com.intellij.psi.stubs;

import org.jetbrains.annotations.NotNull;

import java.io.File;

public abstract class PrebuiltStubsProviderBase {
  protected abstract int getStubVersion();

  protected abstract @NotNull String getDirName();

  protected abstract @NotNull File indexRoot();
}
