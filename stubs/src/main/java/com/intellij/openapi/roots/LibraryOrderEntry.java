// Stand-in for the host's LibraryOrderEntry: a module's dependency on a library.
package com.intellij.openapi.roots;

import com.intellij.openapi.roots.libraries.Library;
import org.jetbrains.annotations.Nullable;

public interface LibraryOrderEntry extends OrderEntry {
  @Nullable Library getLibrary();
}
