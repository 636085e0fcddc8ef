package com.jetbrains.php.remote.docker.compose;

import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.Pair;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Takes off the "service_1  | " prefix Docker Compose puts before each output line of a service,
 * then passes the text on. Without a service name the text passes unchanged.
 */
public class PhpDockerComposePrefixProcessor implements Consumer<List<Pair<String, Key>>> {
  @Nullable
  private final Pattern myPrefix;
  @NotNull
  private final BiConsumer<String, Key> myConsumer;
  /**
   * Kept across calls: a chunk may end mid-line, and the rest of that line must keep its text.
   */
  private boolean myLineStart = true;

  public PhpDockerComposePrefixProcessor(@Nullable String composeServiceName, @NotNull BiConsumer<String, Key> consumer) {
    // The name is quoted so its characters match literally; for "web" this strips "web_1  | ",
    // "proj-web-1 | " and "web |".
    myPrefix = composeServiceName == null ? null : Pattern.compile("^(\\S+[-_])?" + Pattern.quote(composeServiceName) + "([-_]\\d+)?\\s*\\| ?");
    myConsumer = consumer;
  }

  @Override
  public void accept(@NotNull List<Pair<String, Key>> chunks) {
    for (Pair<String, Key> chunk : chunks) {
      StringBuilder text = new StringBuilder();
      // The lookbehind splits after each newline and keeps it: "a\nb" gives "a\n" and "b".
      for (String line : chunk.first.split("(?<=\n)")) {
        // Text is stripped only at the start of a line.
        text.append(myLineStart && myPrefix != null ? myPrefix.matcher(line).replaceFirst("") : line);
        // A piece without a trailing newline means the next piece, even in the next chunk,
        // continues the same line.
        myLineStart = line.endsWith("\n");
      }
      myConsumer.accept(text.toString(), chunk.second);
    }
  }
}
