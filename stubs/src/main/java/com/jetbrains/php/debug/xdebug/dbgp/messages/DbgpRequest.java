// Stand-in for the host's DbgpRequest: the DBGp command names whose responses share one shape.
package com.jetbrains.php.debug.xdebug.dbgp.messages;

import java.util.Set;

public abstract class DbgpRequest {
  public static final Set<String> STATUS_RESPONSE_SET = Set.of("status", "run", "step_into", "step_over", "step_out", "stop", "detach");
  public static final Set<String> SET_RESPONSE_SET = Set.of("feature_set", "stdout", "stderr", "property_set");
}
