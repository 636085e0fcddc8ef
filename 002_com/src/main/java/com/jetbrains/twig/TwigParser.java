/*
 * Parses TwigLexer's tokens into a tree whose root holds template text tokens and one node per
 * block. Each block node is typed by its opener and, for statements, by its tag name. items then
 * walks the inside, building references and descending into brackets through group, which calls
 * items again, up to the block's closer. A missing closer is recorded as an error, and the node is
 * still completed.
 */
package com.jetbrains.twig;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.psi.tree.IElementType;
import com.jetbrains.twig.elements.TwigTag;

import org.jetbrains.annotations.NotNull;

import static com.jetbrains.twig.TwigTokenTypes.*;
import static com.jetbrains.twig.elements.TwigElementTypes.*;

/**
 * Builds a flat tree: template text, then one element per `{{ }}` print block and per `{% %}` tag. Inside
 * them, names and their `.name`, `.name(...)` and `[...]` chains become field and method references; a
 * filter's or function's name, literals and operators stay tokens.
 */
public class TwigParser implements PsiParser {
  @Override
  public @NotNull ASTNode parse(@NotNull IElementType root, @NotNull PsiBuilder builder) {
    PsiBuilder.Marker file = builder.mark();
    // Anything outside print and statement blocks, such as template text, is consumed as a bare
    // token under the file node.
    while (!builder.eof()) {
      if (builder.getTokenType() == PRINT_BLOCK_START) block(builder, PRINT_BLOCK_END, "'}}' expected");
      else if (builder.getTokenType() == STATEMENT_BLOCK_START) block(builder, STATEMENT_BLOCK_END, "'%}' expected");
      else builder.advanceLexer();
    }
    file.done(root);
    return builder.getTreeBuilt();
  }

  private static void block(PsiBuilder builder, IElementType end, String missingEnd) {
    PsiBuilder.Marker block = builder.mark();
    builder.advanceLexer();
    IElementType type = end == PRINT_BLOCK_END ? PRINT_BLOCK : TAG;
    if (type == TAG && builder.getTokenType() == TAG_NAME) {
      String name = builder.getTokenText();
      // Each TAGS member's tag name is compared with the written name; when none matches, the
      // statement stays a plain TAG, as `{% endif %}` does.
      for (IElementType tag : TAGS.getTypes()) {
        if (((TwigTag)tag).getTagName().equals(name)) type = tag;
      }
      builder.advanceLexer();
      // a block's name is no variable
      if ((type == BLOCK_TAG || "endblock".equals(name)) && builder.getTokenType() == IDENTIFIER) builder.advanceLexer();
    }
    else if (type == TAG) {
      // A statement opened without a word, like `{% %}`, is still built as a TAG, with this error
      // inside it.
      builder.error("tag name expected");
    }
    items(builder, end);
    if (builder.getTokenType() == end) builder.advanceLexer();
    else builder.error(missingEnd);
    block.done(type);
  }

  private static void items(PsiBuilder builder, IElementType stop) {
    // Besides its stop token, the loop halts at eof or at any END_DELIMITERS token. It leaves that
    // token to the enclosing group or block, which reports its own closer as missing if the token
    // differs.
    while (!builder.eof() && builder.getTokenType() != stop && !END_DELIMITERS.contains(builder.getTokenType())) {
      IElementType type = builder.getTokenType();
      if (type == IDENTIFIER) {
        reference(builder);
      }
      else if (type == FILTER) {
        // After `|` the filter's name is taken as a bare token, never as a reference, and its
        // `(...)` arguments are parsed as a group.
        builder.advanceLexer();
        if (builder.getTokenType() == IDENTIFIER) builder.advanceLexer();
        if (builder.getTokenType() == LBRACE) group(builder, RBRACE, "')' expected");
      }
      else if (type == LBRACE) group(builder, RBRACE, "')' expected");
      else if (type == LBRACE_SQ) group(builder, RBRACE_SQ, "']' expected");
      else if (type == LBRACE_CURL) group(builder, RBRACE_CURL, "'}' expected");
      else builder.advanceLexer();
    }
  }

  private static void group(PsiBuilder builder, IElementType close, String missingClose) {
    builder.advanceLexer();
    items(builder, close);
    if (builder.getTokenType() == close) builder.advanceLexer();
    else builder.error(missingClose);
  }

  private static void reference(PsiBuilder builder) {
    PsiBuilder.Marker reference = builder.mark();
    builder.advanceLexer();
    if (builder.getTokenType() == LBRACE) {
      // a function call
      reference.drop();
      group(builder, RBRACE, "')' expected");
      return;
    }
    reference.done(FIELD_REFERENCE);
    // Each `.name` or `[...]` wraps the reference built so far: `user.name.trim()` gives
    // FIELD_REFERENCE(user) inside FIELD_REFERENCE(user.name) inside
    // METHOD_REFERENCE(user.name.trim()). A dot with no name after it still closes a
    // FIELD_REFERENCE, carrying a "name expected" error.
    while (builder.getTokenType() == DOT || builder.getTokenType() == LBRACE_SQ) {
      reference = reference.precede();
      IElementType type = FIELD_REFERENCE;
      if (builder.getTokenType() == LBRACE_SQ) {
        group(builder, RBRACE_SQ, "']' expected");
      }
      else {
        builder.advanceLexer();
        if (builder.getTokenType() != IDENTIFIER) {
          builder.error("name expected");
        }
        else {
          builder.advanceLexer();
          if (builder.getTokenType() == LBRACE) {
            group(builder, RBRACE, "')' expected");
            type = METHOD_REFERENCE;
          }
        }
      }
      reference.done(type);
    }
  }
}
