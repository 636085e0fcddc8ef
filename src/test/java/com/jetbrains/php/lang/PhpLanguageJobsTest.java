package com.jetbrains.php.lang;

import com.intellij.codeInsight.intention.PsiElementBaseIntentionAction;
import com.intellij.idea.Main;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** The PHP intentions, inspections and processors the start registers, on PHP text parsed by the PHP parser it registers. */
class PhpLanguageJobsTest {
  static final ProjectImpl PROJECT = new ProjectImpl("php", null);

  @BeforeAll
  static void start() {
    Main.main(new String[0]);
  }

  static PsiFile php(String text) {
    PsiFile file = PsiFileFactory.getInstance(PROJECT).createFileFromText("a.php", PhpFileType.INSTANCE, text);
    assertEquals(text, file.getText());
    return file;
  }

  /** The registered intention of that class, run at the caret (the offset of the marker's end) when it is offered. */
  static String intention(String className, String text, String caretAfter) throws Exception {
    String element = Main.readDescriptor("/META-INF/plugin.xml").stream().filter(e -> e.getTextContent().trim().endsWith(className))
      .findFirst().orElseThrow().getTextContent().trim();
    PsiElementBaseIntentionAction action = (PsiElementBaseIntentionAction)Class.forName(element).getConstructor().newInstance();
    PsiFile file = php(text);
    PsiElement at = file.findElementAt(text.indexOf(caretAfter) + caretAfter.length());
    if (!action.isAvailable(PROJECT, null, at)) return null;
    action.invoke(PROJECT, null, at);
    return file.getText();
  }

  @Test
  void simplifyBooleanPushesTheNegationDown() throws Exception {
    assertEquals("<?php $r = $x<=$y && $z;", intention("PhpSimplifyBooleanIntention", "<?php $r = !($x > $y || !$z);", "!("));
    assertEquals("<?php if ((!f() || $b) && true) {}", intention("PhpSimplifyBooleanIntention", "<?php if (!((f() && !$b) || false)) {}", "!("));
    assertNull(intention("PhpSimplifyBooleanIntention", "<?php $r = -($x);", "-("));
  }

  @Test
  void splitValuesPutsEachArrayItemOnItsOwnLine() throws Exception {
    assertEquals("<?php $a = [1,\n2,\n3];", intention("PhpSplitCommaSeparatedValuesIntention", "<?php $a = [1, 2, 3];", "[1"));
    assertEquals("<?php f(array(1,\n'k' => 2));", intention("PhpSplitCommaSeparatedValuesIntention", "<?php f(array(1, 'k' => 2));", "(1"));
    assertNull(intention("PhpSplitCommaSeparatedValuesIntention", "<?php $a = [1];", "[1"));
  }
}
