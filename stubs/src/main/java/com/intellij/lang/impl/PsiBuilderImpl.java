// Stand-in for the host's PsiBuilderImpl: reads all tokens, records the parser's markers and builds the tree from them.
package com.intellij.lang.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiBuilder;
import com.intellij.lexer.Lexer;
import com.intellij.psi.TokenType;
import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.impl.source.tree.PsiErrorElementImpl;
import com.intellij.psi.impl.source.tree.PsiWhiteSpaceImpl;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class PsiBuilderImpl implements PsiBuilder {
  private final Lexer myLexer;
  private final CharSequence myText;
  private final TokenSet myWhitespaces;
  private final TokenSet myWhiteSpaceTokens;
  private final List<IElementType> myTypes = new ArrayList<>();
  private final List<Integer> myStarts = new ArrayList<>();
  private final List<Object> myProduction = new ArrayList<>();
  private int myCurrent;
  private ProductionMarker myLatestDone;

  public PsiBuilderImpl(@NotNull ParserDefinition parserDefinition, @NotNull Lexer lexer, @NotNull CharSequence text) {
    myLexer = lexer;
    myText = text;
    myWhiteSpaceTokens = parserDefinition.getWhitespaceTokens();
    myWhitespaces = TokenSet.orSet(parserDefinition.getWhitespaceTokens(), parserDefinition.getCommentTokens());
    lexer.start(text);
    for (IElementType type = lexer.getTokenType(); type != null; lexer.advance(), type = lexer.getTokenType()) {
      myTypes.add(type);
      myStarts.add(lexer.getTokenStart());
    }
    myStarts.add(text.length());
    skipWhitespace();
  }

  public @NotNull Lexer getLexer() {
    return myLexer;
  }

  private void skipWhitespace() {
    while (myCurrent < myTypes.size() && myWhitespaces.contains(myTypes.get(myCurrent))) myCurrent++;
  }

  @Override public @NotNull CharSequence getOriginalText() { return myText; }
  @Override public IElementType getTokenType() { return eof() ? null : myTypes.get(myCurrent); }
  @Override public String getTokenText() { return eof() ? null : myText.subSequence(myStarts.get(myCurrent), myStarts.get(myCurrent + 1)).toString(); }
  @Override public int getCurrentOffset() { return myStarts.get(myCurrent); }
  @Override public int rawTokenIndex() { return myCurrent; }
  @Override public boolean eof() { return myCurrent >= myTypes.size(); }

  @Override
  public void advanceLexer() {
    if (eof()) return;
    myCurrent++;
    skipWhitespace();
  }

  @Override
  public void remapCurrentToken(IElementType type) {
    if (!eof()) myTypes.set(myCurrent, type);
  }

  @Override
  public @NotNull Marker mark() {
    ProductionMarker marker = new ProductionMarker(myCurrent);
    myProduction.add(marker);
    return marker;
  }

  @Override
  public void error(@NotNull String messageText) {
    mark().error(messageText);
  }

  /** The marker done last, or null. */
  public ProductionMarker getLatestDoneMarker() {
    return myLatestDone;
  }

  /** A marker: where it starts, and once done, its type and where it ends. */
  public final class ProductionMarker implements Marker {
    private final int myStart;
    private int myEnd = -1;
    private IElementType myType;
    private String myError;
    private boolean myCollapsed;

    private ProductionMarker(int start) {
      myStart = start;
    }

    public int getStartIndex() {
      return myStart;
    }

    public IElementType getTokenType() {
      return myType;
    }

    @Override
    public @NotNull Marker precede() {
      ProductionMarker marker = new ProductionMarker(myStart);
      myProduction.add(myProduction.lastIndexOf(this), marker);
      return marker;
    }

    @Override
    public void drop() {
      myProduction.remove(myProduction.lastIndexOf(this));
      if (myEnd >= 0) myProduction.remove(myProduction.lastIndexOf(new Done(this)));
      if (myLatestDone == this) myLatestDone = null;
    }

    @Override
    public void rollbackTo() {
      int index = myProduction.lastIndexOf(this);
      myProduction.subList(index, myProduction.size()).clear();
      myCurrent = myStart;
      if (myLatestDone != null && !myProduction.contains(myLatestDone)) myLatestDone = null;
    }

    @Override
    public void done(@NotNull IElementType type) {
      int end = myCurrent;
      while (end > myStart && myWhitespaces.contains(myTypes.get(end - 1))) end--;
      myEnd = end;
      myType = type;
      myProduction.add(new Done(this));
      myLatestDone = this;
    }

    @Override
    public void collapse(@NotNull IElementType type) {
      done(type);
      myCollapsed = true;
    }

    @Override
    public void error(@NotNull String message) {
      myError = message;
      done(TokenType.ERROR_ELEMENT);
    }
  }

  private record Done(ProductionMarker marker) {
  }

  @Override
  public @NotNull ASTNode getTreeBuilt() {
    if (myProduction.isEmpty() || !(myProduction.get(0) instanceof ProductionMarker root) || root.myEnd < 0) {
      throw new IllegalStateException("The parser left no done root marker");
    }
    Deque<CompositeElement> stack = new ArrayDeque<>();
    int lexeme = 0;
    for (int i = 0; i < myProduction.size(); i++) {
      Object item = myProduction.get(i);
      if (item instanceof ProductionMarker marker) {
        if (stack.isEmpty()) {
          stack.push(new CompositeElement(marker.myType));
          continue;
        }
        lexeme = addLeaves(stack.peek(), lexeme, marker.myStart);
        if (marker.myCollapsed) {
          stack.peek().addChild(new LeafPsiElement(marker.myType, myText.subSequence(myStarts.get(lexeme), myStarts.get(marker.myEnd))));
          lexeme = marker.myEnd;
          while (!(myProduction.get(i) instanceof Done done && done.marker() == marker)) i++;
          continue;
        }
        CompositeElement node = marker.myError != null ? new PsiErrorElementImpl(marker.myError) : new CompositeElement(marker.myType);
        stack.peek().addChild(node);
        stack.push(node);
      }
      else {
        ProductionMarker marker = ((Done)item).marker();
        CompositeElement node = stack.pop();
        if (stack.isEmpty()) {
          addLeaves(node, lexeme, myTypes.size());
          return node;
        }
        lexeme = addLeaves(node, lexeme, marker.myEnd);
      }
    }
    throw new IllegalStateException("Markers left open");
  }

  private int addLeaves(CompositeElement parent, int from, int to) {
    for (int i = from; i < to; i++) {
      CharSequence text = myText.subSequence(myStarts.get(i), myStarts.get(i + 1));
      // Comment tokens become plain leaves here, whereas the platform builds comment elements for
      // them.
      parent.addChild(myWhiteSpaceTokens.contains(myTypes.get(i)) || myTypes.get(i) == TokenType.WHITE_SPACE ? new PsiWhiteSpaceImpl(myTypes.get(i), text) : new LeafPsiElement(myTypes.get(i), text));
    }
    return Math.max(from, to);
  }
}
