// Stand-in for the host's GeneratedParserUtilBase: the runtime of generated recursive-descent parsers
// (sections with pins and frames, expected-token variants and error elements).
package com.intellij.lang.parser;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.lang.impl.PsiBuilderAdapter;
import com.intellij.lang.impl.PsiBuilderImpl;
import com.intellij.lexer.Lexer;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class GeneratedParserUtilBase {
  public static final int MAX_RECURSION_LEVEL = 1000;
  public static final int _NONE_ = 0x0;
  public static final int _COLLAPSE_ = 0x1;

  public interface Parser {
    boolean parse(PsiBuilder builder, int level);
  }

  public static final Parser TRUE_CONDITION = (builder, level) -> true;

  /** A section entered with a level, a node type and a name for messages. */
  public static class Frame {
    public Frame parentFrame;
    public int position;
    public int level;
    public int modifiers;
    public IElementType elementType;
    public String name;
    public int variantCount;
  }

  /** The open frames and the tokens or names expected where parsing stopped. */
  public static class ErrorState {
    public Frame currentFrame;
    public int errorReportedAt = -1;
    public final List<Variant> variants = new ArrayList<>();

    public static ErrorState get(PsiBuilder builder) {
      return ((Builder)builder).state;
    }
  }

  public record Variant(int position, String text) {
  }

  public static class Builder extends PsiBuilderAdapter {
    public final ErrorState state;
    public final PsiParser parser;

    public Builder(@NotNull PsiBuilder builder, @NotNull ErrorState state, @NotNull PsiParser parser) {
      super(builder);
      this.state = state;
      this.parser = parser;
    }

    public Lexer getLexer() {
      return ((PsiBuilderImpl)myDelegate).getLexer();
    }
  }

  public static PsiBuilder adapt_builder_(IElementType root, PsiBuilder builder, PsiParser parser, TokenSet[] extendsSets) {
    return builder instanceof Builder ? builder : new Builder(builder, new ErrorState(), parser);
  }

  public static boolean recursion_guard_(PsiBuilder builder, int level, String funcName) {
    if (level > MAX_RECURSION_LEVEL) {
      builder.mark().error("Maximum recursion level (" + MAX_RECURSION_LEVEL + ") reached in '" + funcName + "'");
      return false;
    }
    return true;
  }

  public static int current_position_(PsiBuilder builder) {
    return builder.rawTokenIndex();
  }

  public static boolean empty_element_parsed_guard_(PsiBuilder builder, String funcName, int position) {
    if (position == current_position_(builder)) {
      builder.error("Empty element parsed in '" + funcName + "' at offset " + builder.getCurrentOffset());
      return false;
    }
    return true;
  }

  private static void addVariant(PsiBuilder builder, String text) {
    ErrorState state = ErrorState.get(builder);
    int position = builder.rawTokenIndex();
    if (!state.variants.isEmpty() && state.variants.get(state.variants.size() - 1).position() > position) return;
    state.variants.removeIf(variant -> variant.position() < position);
    state.variants.add(new Variant(position, text));
  }

  public static boolean nextTokenIs(PsiBuilder builder, IElementType token) {
    if (builder.getTokenType() == token) return true;
    addVariant(builder, token.toString());
    return false;
  }

  public static boolean nextTokenIs(PsiBuilder builder, String frameName, IElementType... tokens) {
    IElementType type = builder.getTokenType();
    for (IElementType token : tokens) {
      if (type == token) return true;
    }
    if (frameName != null) addVariant(builder, frameName);
    else for (IElementType token : tokens) addVariant(builder, token.toString());
    return false;
  }

  public static boolean consumeToken(PsiBuilder builder, IElementType token) {
    if (nextTokenIs(builder, token)) {
      builder.advanceLexer();
      return true;
    }
    return false;
  }

  public static boolean consumeToken(PsiBuilder builder, String text) {
    String tokenText = builder.getTokenText();
    if (tokenText != null && tokenText.equalsIgnoreCase(text)) {
      builder.advanceLexer();
      return true;
    }
    addVariant(builder, text);
    return false;
  }

  public static boolean consumeTokens(PsiBuilder builder, int pin, IElementType... tokens) {
    boolean result = true;
    boolean pinned = false;
    for (int i = 0; i < tokens.length; i++) {
      if (pin > 0 && i == pin) pinned = result;
      if (result || pinned) {
        if (!consumeToken(builder, tokens[i])) {
          result = false;
          if (pinned) report_error_(builder, false);
        }
      }
    }
    return pinned || result;
  }

  public static boolean parseTokens(PsiBuilder builder, int pin, IElementType... tokens) {
    PsiBuilder.Marker marker = builder.mark();
    boolean result = consumeTokens(builder, pin, tokens);
    if (result) marker.drop();
    else marker.rollbackTo();
    return result;
  }

  public static PsiBuilder.Marker enter_section_(PsiBuilder builder) {
    return builder.mark();
  }

  public static void exit_section_(PsiBuilder builder, PsiBuilder.Marker marker, @Nullable IElementType elementType, boolean result) {
    if (!result) marker.rollbackTo();
    else if (elementType != null) marker.done(elementType);
    else marker.drop();
  }

  public static PsiBuilder.Marker enter_section_(PsiBuilder builder, int level, int modifiers, String frameName) {
    return enter_section_(builder, level, modifiers, null, frameName);
  }

  public static PsiBuilder.Marker enter_section_(PsiBuilder builder, int level, int modifiers, IElementType elementType, String frameName) {
    ErrorState state = ErrorState.get(builder);
    Frame frame = new Frame();
    frame.parentFrame = state.currentFrame;
    frame.position = builder.rawTokenIndex();
    frame.level = level;
    frame.modifiers = modifiers;
    frame.elementType = elementType;
    frame.name = frameName;
    frame.variantCount = state.variants.size();
    state.currentFrame = frame;
    return builder.mark();
  }

  public static void exit_section_(PsiBuilder builder, int level, PsiBuilder.Marker marker, boolean result, boolean pinned, @Nullable Parser eatMore) {
    exit_section_(builder, level, marker, null, result, pinned, eatMore);
  }

  public static void exit_section_(PsiBuilder builder, int level, PsiBuilder.Marker marker, @Nullable IElementType elementType,
                                   boolean result, boolean pinned, @Nullable Parser eatMore) {
    ErrorState state = ErrorState.get(builder);
    Frame frame = state.currentFrame;
    state.currentFrame = frame == null ? null : frame.parentFrame;
    if (frame == null) throw new IllegalStateException("exit_section_ without enter_section_");
    if (elementType == null) elementType = frame.elementType;
    if (!result && !pinned && frame.name != null && builder.rawTokenIndex() == frame.position) {
      // what the section expected is told by its name rather than by the tokens its parts tried
      for (int i = state.variants.size() - 1; i >= Math.min(frame.variantCount, state.variants.size()); i--) {
        if (state.variants.get(i).position() == frame.position) state.variants.remove(i);
      }
      addVariant(builder, frame.name);
    }
    if (!result && pinned && (eatMore == null || builder.eof())) report_error_(builder, false);
    // Once eatMore accepts, every remaining token goes into one error element, whereas the
    // platform's recovery skips tokens only while eatMore keeps matching.
    if (eatMore != null && !builder.eof() && (result || pinned) && eatMore.parse(builder, level + 1)) {
      PsiBuilder.Marker error = builder.mark();
      String message = errorMessage(builder, state);
      while (!builder.eof()) builder.advanceLexer();
      error.error(message);
    }
    if (result || pinned) {
      if (elementType == null) {
        marker.drop();
        return;
      }
      PsiBuilderImpl.ProductionMarker last = builder instanceof Builder && ((Builder)builder).getDelegate() instanceof PsiBuilderImpl impl ? impl.getLatestDoneMarker() : null;
      // Collapses only an inner node of exactly this type; the platform also accepts a type that
      // extends it per the extendsSets, which adapt_builder_ ignores here.
      if ((frame.modifiers & _COLLAPSE_) != 0 && last != null && last.getTokenType() == elementType && last.getStartIndex() == frame.position) {
        last.drop();
      }
      marker.done(elementType);
    }
    else {
      marker.rollbackTo();
    }
  }

  public static boolean report_error_(PsiBuilder builder, boolean result) {
    ErrorState state = ErrorState.get(builder);
    int position = builder.rawTokenIndex();
    if (!result && state.errorReportedAt < position) {
      state.errorReportedAt = position;
      builder.error(errorMessage(builder, state));
    }
    return result;
  }

  private static String errorMessage(PsiBuilder builder, ErrorState state) {
    int position = builder.rawTokenIndex();
    Set<String> expected = new LinkedHashSet<>();
    for (Variant variant : state.variants) {
      if (variant.position() == position) expected.add(variant.text());
    }
    String got = builder.eof() ? "end of input" : "'" + builder.getTokenText() + "'";
    if (expected.isEmpty()) return "unexpected " + got;
    List<String> names = new ArrayList<>(expected);
    String list = names.size() == 1 ? names.get(0)
                                    : String.join(", ", names.subList(0, names.size() - 1)) + " or " + names.get(names.size() - 1);
    return list + " expected, got " + got;
  }
}
