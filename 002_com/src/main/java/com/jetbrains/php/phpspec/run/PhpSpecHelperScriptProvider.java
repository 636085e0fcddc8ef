/*
 * Supplies the single phpspec.php helper script, tied to the PhpSpec utility class, to the PHP
 * helper-script lookup.
 */
package com.jetbrains.php.phpspec.run;

import com.jetbrains.php.phpspec.PhpSpecUtil;
import com.jetbrains.php.remote.PhpHelperScriptProvider;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class PhpSpecHelperScriptProvider extends PhpHelperScriptProvider {

  /**
   * Built once; the singleton list cannot be modified, so every call returns the same fixed list.
   */
  public static final List<PhpHelpersScript> SCRIPT =
    Collections.singletonList(new PhpHelpersScript("phpspec.php", PhpSpecUtil.class));

  @Override
  public Collection<PhpHelpersScript> getHelperScripts() {
    return SCRIPT;
  }
}
