/*
 * Runs PHP post-format processors on files with no document or no PHP type and checks that they
 * hand back the range they were given.
 */
package com.jetbrains.php.lang.formatter;

import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.jetbrains.php.lang.PhpFileType;
import com.jetbrains.php.lang.psi.PhpFile;
import org.junit.jupiter.api.Test;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import static org.junit.jupiter.api.Assertions.*;

class PhpPostFormatProcessorsTest {
  /** A physical PHP file with no tree and no document open for it. */
  static PhpFile phpFileWithoutDocument() {
    // The proxy is physical, valid, of PHP type and in a real project, but has no view provider,
    // node or first child. Visitor calls do nothing, and any other method throws
    // UnsupportedOperationException so that an unexpected call fails loudly.
    ProjectImpl project = new ProjectImpl("p", System.getProperty("java.io.tmpdir"));
    InvocationHandler handler = (proxy, method, args) -> switch (method.getName()) {
      case "isPhysical", "isValid" -> true;
      case "getFileType" -> PhpFileType.INSTANCE;
      case "getProject" -> project;
      case "getContainingFile" -> proxy;
      case "getViewProvider", "getNode", "getFirstChild" -> null;
      case "accept", "acceptChildren" -> null;
      default -> throw new UnsupportedOperationException(method.getName());
    };
    return (PhpFile)Proxy.newProxyInstance(PhpFile.class.getClassLoader(), new Class<?>[]{PhpFile.class}, handler);
  }

  @Test
  void heredocProcessorKeepsTheRangeWhenAPhysicalFileHasNoDocument() {
    CodeStyleSettings settings = new CodeStyleSettings();
    settings.getCustomSettings(PhpCodeStyleSettings.class).HEREDOC_ON_SAME_LINE = true;
    // The range lies inside no real text; only its identity matters here.
    TextRange range = new TextRange(3, 9);
    // With no document the heredoc processor returns the very same range object.
    assertSame(range, new PhpHeredocPostFormatProcessor().processText(phpFileWithoutDocument(), range, settings));
  }

  @Test
  void trailingCommaProcessorLeavesOtherFilesAlone() {
    TextRange range = new TextRange(0, 4);
    // A plain PsiFile proxy returns null from every method, so it is not a PHP file.
    PsiFile plain = (PsiFile)Proxy.newProxyInstance(PsiFile.class.getClassLoader(), new Class<?>[]{PsiFile.class}, (p, m, a) -> null);
    // A file that is not PHP gets the same range instance back.
    assertSame(range, new PhpRemoveTrailingCommaPostFormatProcessor().processText(plain, range, new CodeStyleSettings()));
    // For the PHP file without a document only an equal range is required, not the same instance.
    assertEquals(range, new PhpRemoveTrailingCommaPostFormatProcessor().processText(phpFileWithoutDocument(), range, new CodeStyleSettings()));
  }
}
