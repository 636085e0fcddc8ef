// Stand-in for the host's PhpFindUsagesProvider: a plain words scanner: names and $variables as code, the words of strings as literals, of comments as comments.
package com.jetbrains.php.lang.findUsages;

import com.intellij.lang.cacheBuilder.WordOccurrence;
import com.intellij.lang.cacheBuilder.WordsScanner;
import com.intellij.lang.findUsages.FindUsagesProvider;
import com.intellij.util.Processor;
import org.jetbrains.annotations.NotNull;

public final class PhpFindUsagesProvider implements FindUsagesProvider {
  @Override
  public @NotNull WordsScanner getWordsScanner() {
    return (text, processor) -> {
      int length = text.length();
      for (int i = 0; i < length; ) {
        char c = text.charAt(i);
        char next = i + 1 < length ? text.charAt(i + 1) : 0;
        WordOccurrence.Kind kind = WordOccurrence.Kind.COMMENTS;
        int end;
        if (c == '#' || c == '/' && next == '/') {
          end = indexOf(text, "\n", i, length);
        }
        else if (c == '/' && next == '*') {
          end = Math.min(indexOf(text, "*/", i + 2, length) + 2, length);
        }
        else if (c == '\'' || c == '"') {
          kind = WordOccurrence.Kind.LITERALS;
          end = i + 1;
          while (end < length && text.charAt(end) != c) end += text.charAt(end) == '\\' ? 2 : 1;
          end = Math.min(end + 1, length);
        }
        else {
          kind = WordOccurrence.Kind.CODE;
          end = Math.max(wordEnd(text, i, length), i + 1);
        }
        if (!words(text, i, end, kind, processor)) return;
        i = end;
      }
    };
  }

  private static int indexOf(CharSequence text, String what, int from, int length) {
    int index = text.toString().indexOf(what, from);
    return index < 0 ? length : index;
  }

  /** Reports each name or $variable in text[start, end) as a word of the kind; false once the processor stops. */
  private static boolean words(CharSequence text, int start, int end, WordOccurrence.Kind kind, Processor<? super WordOccurrence> processor) {
    for (int i = start; i < end; ) {
      int wordEnd = wordEnd(text, i, end);
      if (wordEnd == i) {
        i++;
        continue;
      }
      if (!processor.process(new WordOccurrence(text, i, wordEnd, kind))) return false;
      i = wordEnd;
    }
    return true;
  }

  /** The end of the name or $variable at offset, or offset when none starts there. */
  private static int wordEnd(CharSequence text, int offset, int limit) {
    int i = text.charAt(offset) == '$' ? offset + 1 : offset;
    if (i >= limit || !Character.isLetter(text.charAt(i)) && text.charAt(i) != '_') return offset;
    while (i < limit && (Character.isLetterOrDigit(text.charAt(i)) || text.charAt(i) == '_')) i++;
    return i;
  }
}
