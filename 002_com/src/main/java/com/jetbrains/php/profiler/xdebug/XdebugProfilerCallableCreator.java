/*
 * Turns one function entry of an Xdebug profile into a callable. Entries whose file is the
 * internal marker lose their name prefix and get no source position. The main script and require
 * or include entries become main-function callables named by a file, and every other entry goes to
 * ProfilerUtil.createCallable with its name and position. One shared instance serves every caller
 * through INSTANCE.
 */
package com.jetbrains.php.profiler.xdebug;

import com.jetbrains.php.profiler.ProfilerUtil;
import com.jetbrains.php.profiler.model.ProfilerCallableCreator;
import com.jetbrains.php.profiler.model.ProfilerSourcePosition;
import com.jetbrains.php.profiler.model.impl.CallableImpl;
import com.jetbrains.php.profiler.model.impl.MainFunctionCallable;
import com.jetbrains.php.profiler.model.impl.SourcePositionImpl;

import org.jetbrains.annotations.NotNull;

public class XdebugProfilerCallableCreator extends ProfilerCallableCreator {
  @NotNull
  private static final String INTERNAL_FILE_NAME = "php:internal";

  @NotNull
  public static final String INTERNAL_FUNCTION_NAME_PREFIX = "php::";
  /**
   * Cached length used to cut the prefix off internal names.
   */
  public static final int INTERNAL_FUNCTION_NAME_PREFIX_LENGTH = INTERNAL_FUNCTION_NAME_PREFIX.length();

  @NotNull
  public static final XdebugProfilerCallableCreator INSTANCE = new XdebugProfilerCallableCreator();

  @NotNull
  public static final String REQUIRE_ONCE_PREFIX = "require_once::";
  public static final int REQUIRE_ONCE_PREFIX_LENGTH = REQUIRE_ONCE_PREFIX.length();
  @NotNull
  public static final String REQUIRE_PREFIX = "require::";
  private static final int REQUIRE_PREFIX_LENGTH = REQUIRE_PREFIX.length();

  @NotNull
  public static final String INCLUDE_ONCE_PREFIX = "include_once::";
  private static final int INCLUDE_ONCE_PREFIX_LENGTH = INCLUDE_ONCE_PREFIX.length();
  @NotNull
  public static final String INCLUDE_PREFIX = "include::";
  private static final int INCLUDE_PREFIX_LENGTH = INCLUDE_PREFIX.length();

  /**
   * Private, so INSTANCE stays the only instance.
   */
  private XdebugProfilerCallableCreator() {
  }

  @NotNull
  @Override
  public CallableImpl createCallable(@NotNull String fileName, @NotNull String fullFunctionName, int lineOffset) {
    final String functionName;
    ProfilerSourcePosition sp;
    if (INTERNAL_FILE_NAME.equals(fileName)) {
      // Cuts a fixed number of characters without checking the prefix, so an internal name must
      // begin with it: "php::strlen" becomes "strlen".
      functionName = fullFunctionName.substring(INTERNAL_FUNCTION_NAME_PREFIX_LENGTH);
      sp = null;
    }
    else {
      functionName = fullFunctionName;
      sp = new SourcePositionImpl(fileName, lineOffset);
    }

    if ("{main}".equals(functionName)) {
      // The {main} entry is named by the file it runs in, not by a function name.
      return new MainFunctionCallable(fileName);
    }
    else if (functionName.startsWith(REQUIRE_ONCE_PREFIX)) {
      // File loads are named by the path after the prefix, so "require_once::/app/lib.php" yields
      // "/app/lib.php"; these callables take no source position.
      return new MainFunctionCallable(functionName.substring(REQUIRE_ONCE_PREFIX_LENGTH));
    }
    else if (functionName.startsWith(REQUIRE_PREFIX)) {
      return new MainFunctionCallable(functionName.substring(REQUIRE_PREFIX_LENGTH));
    }
    else if (functionName.startsWith(INCLUDE_ONCE_PREFIX)) {
      return new MainFunctionCallable(functionName.substring(INCLUDE_ONCE_PREFIX_LENGTH));
    }
    else if (functionName.startsWith(INCLUDE_PREFIX)) {
      return new MainFunctionCallable(functionName.substring(INCLUDE_PREFIX_LENGTH));
    }
    else {
      return ProfilerUtil.createCallable(functionName, sp);
    }
  }

}
