// Stand-in for the host's LookAheadLexer: subclasses queue the tokens they read ahead from the base lexer.
package com.intellij.lexer;

import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.NotNull;

import java.util.LinkedList;

/**
 * Queues the token types and end offsets read ahead from the base lexer and hands them out one at
 * a time, calling lookAhead again once the queue runs dry.
 */
public class LookAheadLexer extends LexerBase {
  private final Lexer myBaseLexer;
  private final LinkedList<IElementType> myTypeCache = new LinkedList<>();
  private final LinkedList<Integer> myEndOffsetCache = new LinkedList<>();
  private int myLastOffset;

  public LookAheadLexer(@NotNull Lexer baseLexer) {
    myBaseLexer = baseLexer;
  }

  protected void lookAhead(@NotNull Lexer baseLexer) {
    advanceLexer(baseLexer);
  }

  protected void advanceLexer(@NotNull Lexer lexer) {
    advanceAs(lexer, lexer.getTokenType());
  }

  protected void advanceAs(@NotNull Lexer lexer, IElementType type) {
    addToken(lexer.getTokenEnd(), type);
    lexer.advance();
  }

  protected void addToken(int endOffset, IElementType type) {
    myTypeCache.addLast(type);
    myEndOffsetCache.addLast(endOffset);
  }

  @Override
  public void start(@NotNull CharSequence buffer, int startOffset, int endOffset, int initialState) {
    myBaseLexer.start(buffer, startOffset, endOffset, initialState);
    myTypeCache.clear();
    myEndOffsetCache.clear();
    doLookAhead();
  }

  private void doLookAhead() {
    myLastOffset = myBaseLexer.getTokenStart();
    lookAhead(myBaseLexer);
  }

  @Override
  public int getState() {
    return myBaseLexer.getState();
  }

  @Override
  public IElementType getTokenType() {
    return myTypeCache.isEmpty() ? null : myTypeCache.getFirst();
  }

  @Override
  public int getTokenStart() {
    return myLastOffset;
  }

  @Override
  public int getTokenEnd() {
    return myEndOffsetCache.isEmpty() ? myLastOffset : myEndOffsetCache.getFirst();
  }

  @Override
  public void advance() {
    if (myTypeCache.isEmpty()) return;
    myLastOffset = myEndOffsetCache.removeFirst();
    myTypeCache.removeFirst();
    if (myTypeCache.isEmpty()) doLookAhead();
  }

  @Override
  public @NotNull CharSequence getBufferSequence() {
    return myBaseLexer.getBufferSequence();
  }

  @Override
  public int getBufferEnd() {
    return myBaseLexer.getBufferEnd();
  }
}
