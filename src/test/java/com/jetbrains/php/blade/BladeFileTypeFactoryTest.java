/*
 * Checks that the Blade factory registers one matcher for its file type. The matcher accepts names
 * ending in .blade.php and rejects plain .php.
 */
package com.jetbrains.php.blade;

import com.intellij.openapi.fileTypes.FileNameMatcher;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class BladeFileTypeFactoryTest {
  @Test
  void bladeFilesAreMatchedByTheirDoubleExtension() {
    List<FileNameMatcher> matchers = new ArrayList<>();
    // The consumer checks that every registration is for the Blade type and collects all its
    // matchers.
    new BladeFileTypeFactory().createFileTypes((type, m) -> {
      assertSame(BladeFileType.INSTANCE, type);
      matchers.addAll(List.of(m));
    });
    assertEquals(1, matchers.size());
    assertTrue(matchers.get(0).acceptsCharSequence("welcome.blade.php"));
    assertFalse(matchers.get(0).acceptsCharSequence("welcome.php"));
  }
}
