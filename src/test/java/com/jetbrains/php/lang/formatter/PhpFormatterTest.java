/*
 * Builds a PHP formatting model for a file that exists only as a tree and a proxy, with no
 * document, and checks the blocks made from that tree.
 */
package com.jetbrains.php.lang.formatter;

import com.intellij.formatting.Block;
import com.intellij.formatting.FormattingModel;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.jetbrains.php.lang.lexer.PhpTokenTypes;
import com.jetbrains.php.lang.parser.PhpElementTypes;
import com.jetbrains.php.lang.psi.PhpFile;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Proxy;

import static org.junit.jupiter.api.Assertions.*;

class PhpFormatterTest {
  @Test
  void aFileWithoutDocumentIsModelledFromItsTree() {
    // The tree is one group node with two leaves: the opening tag and a line break.
    CompositeElement root = new CompositeElement(PhpElementTypes.GROUP_STATEMENT);
    root.addChild(new LeafPsiElement(PhpTokenTypes.PHP_OPENING_TAG, "<?php"));
    root.addChild(new LeafPsiElement(PhpTokenTypes.WHITE_SPACE, "\n"));
    ProjectImpl project = new ProjectImpl("p", System.getProperty("java.io.tmpdir"));
    // The file answers only getContainingFile, getNode and getProject; every other method returns
    // null, including getViewProvider.
    PhpFile file = (PhpFile)Proxy.newProxyInstance(PhpFile.class.getClassLoader(), new Class<?>[]{PhpFile.class}, (proxy, method, args) ->
      switch (method.getName()) {
        case "getContainingFile" -> proxy;
        case "getNode" -> root;
        case "getProject" -> project;
        default -> null;
      });

    // The model is built from the file's node, since there is no document to read from.
    FormattingModel model = new PhpFormatter().createModel(file, new CodeStyleSettings());
    Block block = model.getRootBlock();
    assertInstanceOf(PhpBlock.class, block);
    assertEquals(root.getTextRange(), block.getTextRange());
    // Each leaf gets its own block, the whitespace one included, so there are two.
    assertEquals(2, block.getSubBlocks().size());
    assertEquals("\n", ((PhpBlock)block.getSubBlocks().get(1)).getNode().getText());
  }
}
