/*
 * Declares the composite node types the parser builds: print blocks, generic tags, field and
 * method references, and one TwigTag per known statement, each paired with the word after `{%`
 * that selects it. Each type is created once as a constant of this interface, and nodes are
 * matched by identity against these constants.
 */
package com.jetbrains.twig.elements;

import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.jetbrains.twig.TwigElementType;

public interface TwigElementTypes {
  IElementType PRINT_BLOCK = new TwigElementType("PRINT_BLOCK");
  /** A statement whose tag name is none of TAGS, e.g. `endblock`. */
  IElementType TAG = new TwigElementType("TAG");
  IElementType FIELD_REFERENCE = new TwigElementType("FIELD_REFERENCE");
  IElementType METHOD_REFERENCE = new TwigElementType("METHOD_REFERENCE");

  IElementType BLOCK_TAG = new TwigTag("BLOCK_TAG", "block");
  IElementType SET_TAG = new TwigTag("SET_TAG", "set");
  IElementType IF_TAG = new TwigTag("IF_TAG", "if");
  IElementType FOR_TAG = new TwigTag("FOR_TAG", "for");
  IElementType INCLUDE_TAG = new TwigTag("INCLUDE_TAG", "include");
  IElementType EXTENDS_TAG = new TwigTag("EXTENDS_TAG", "extends");
  IElementType EMBED_TAG = new TwigTag("EMBED_TAG", "embed");
  IElementType MACRO_TAG = new TwigTag("MACRO_TAG", "macro");
  IElementType IMPORT_TAG = new TwigTag("IMPORT_TAG", "import");
  IElementType FROM_TAG = new TwigTag("FROM_TAG", "from");
  IElementType USE_TAG = new TwigTag("USE_TAG", "use");
  IElementType APPLY_TAG = new TwigTag("APPLY_TAG", "apply");
  IElementType WITH_TAG = new TwigTag("WITH_TAG", "with");
  IElementType VERBATIM_TAG = new TwigTag("VERBATIM_TAG", "verbatim");
  IElementType AUTOESCAPE_TAG = new TwigTag("AUTOESCAPE_TAG", "autoescape");

  /**
   * The parser scans this set to map a TAG_NAME to its type, so a TwigTag left out of it is never
   * built and that statement stays a TAG.
   */
  TokenSet TAGS = TokenSet.create(BLOCK_TAG, SET_TAG, IF_TAG, FOR_TAG, INCLUDE_TAG, EXTENDS_TAG, EMBED_TAG, MACRO_TAG, IMPORT_TAG,
                                  FROM_TAG, USE_TAG, APPLY_TAG, WITH_TAG, VERBATIM_TAG, AUTOESCAPE_TAG);
}
