// Stand-in for the host's LexerBase.
package com.intellij.lexer;

public abstract class LexerBase extends Lexer {
}
