/*
 * Checks that the PHP reference importer declines to import at the cursor, both for a plain file
 * and for a PHP file whose proxy answers null everywhere.
 */
package com.jetbrains.php.codeInsight;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFile;
import com.jetbrains.php.lang.psi.PhpFile;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Proxy;

import static org.junit.jupiter.api.Assertions.*;

class PhpReferenceImporterTest {
  private static <T> T proxy(Class<T> type) {
    // Every method on the proxy returns null. A call with a primitive return type would throw, so
    // the importer must not rely on one for these inputs.
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> null));
  }

  @Test
  void filesOtherThanPhpAreLeftToOtherImporters() {
    PhpReferenceImporter importer = new PhpReferenceImporter();
    assertFalse(importer.autoImportReferenceAtCursor(proxy(Editor.class), proxy(PsiFile.class)));
    assertFalse(importer.autoImportReferenceAtCursor(proxy(Editor.class), proxy(PhpFile.class)));
  }
}
