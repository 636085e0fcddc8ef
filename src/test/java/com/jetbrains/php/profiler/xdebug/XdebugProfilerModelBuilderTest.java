/*
 * Checks XdebugProfilerModelBuilder by feeding it a small cachegrind profile through a minimal
 * line reader, then inspecting the model's callables and call times. The reader maps the parts of
 * each block to builder calls: a function's cost line to callStarted, a cost line after calls= to
 * processSubCall, and the blank line that ends the block to callFinished. These calls are
 * bracketed by onSnapshotStarted, then onSnapshotFinished and onFinished. Finishing a call or
 * snapshot that was never opened must be rejected.
 */
package com.jetbrains.php.profiler.xdebug;

import com.jetbrains.php.profiler.PhpSnapshotFormatException;
import com.jetbrains.php.profiler.model.ProfilerModel;
import com.jetbrains.php.profiler.model.impl.CallableImpl;
import com.jetbrains.php.profiler.model.impl.MainFunctionCallable;
import org.junit.jupiter.api.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

class XdebugProfilerModelBuilderTest {
  // A cachegrind profile as Xdebug writes it: callees are listed before their callers.
  private static final String PROFILE = """
    version: 1
    events: Time

    fl=php:internal
    fn=php::strlen
    3 5

    fl=/app/index.php
    fn=greet
    2 20
    cfn=php::strlen
    calls=1 0 0
    3 5

    fl=/app/index.php
    fn={main}
    1 10
    cfn=greet
    calls=1 0 0
    5 25
    """;

  private static XdebugProfilerModelBuilder read(String text) throws PhpSnapshotFormatException {
    XdebugProfilerModelBuilder builder = new XdebugProfilerModelBuilder();
    // fl and fn carry over between lines: the last fl= and fn= seen name the function whose cost
    // line comes next.
    String fl = null, fn = null;
    boolean call = false, open = false;
    builder.onSnapshotStarted();
    // An extra newline is appended so text ending in a newline still yields a trailing blank line
    // that closes its last block.
    for (String l : (text + "\n").split("\n", -1)) {
      if (l.startsWith("fl=")) fl = l.substring(3);
      else if (l.startsWith("fn=")) fn = l.substring(3);
      else if (l.startsWith("calls=")) call = true;
      else if (!l.isEmpty() && Character.isDigit(l.charAt(0))) {
        String[] cost = l.split(" ");
        // Cost lines are '<line> <cost>'; after calls=, the cost, for example 25 for greet, is
        // handed to processSubCall and the line number is not used.
        if (call) builder.processSubCall(Long.parseLong(cost[1]));
        else builder.callStarted(fl, fn, Integer.parseInt(cost[0]), Long.parseLong(cost[1]));
        // open marks a callStarted still waiting for its callFinished; a sub-call line on its own
        // never opens a block.
        open |= !call;
        call = false;
      }
      else if (l.isEmpty() && open) {
        builder.callFinished();
        open = false;
      }
    }
    builder.onSnapshotFinished();
    builder.onFinished();
    return builder;
  }

  @Test
  void buildsCallTreeFromProfile() throws PhpSnapshotFormatException {
    XdebugProfilerModelBuilder builder = read(PROFILE);
    Map<String, CallableImpl> byName = new HashMap<>();
    for (CallableImpl c : builder.getModel().getCallables()) byName.put(c.getName(), c);
    assertEquals(3, byName.size());
    // The main function's callable is named after its file, and internal functions lose the php::
    // prefix and have no source position.
    CallableImpl main = byName.get("/app/index.php"), greet = byName.get("greet"), strlen = byName.get("strlen");
    assertInstanceOf(MainFunctionCallable.class, main);
    assertNull(strlen.getSourcePosition());
    assertEquals(2, greet.getSourcePosition().getLineNumber());

    Map<? extends ProfilerModel.Callable, ? extends ProfilerModel.Call> top = builder.getModel().getCallees(null);
    assertEquals(1, top.size());
    // main's 35 is its own 10 plus greet's 25, which already includes strlen's 5.
    assertEquals(35, top.get(main).getTime());
    assertEquals(25, builder.getModel().getCallees(main).get(greet).getTime());
    assertEquals(5, builder.getModel().getCallees(greet).get(strlen).getTime());
    assertTrue(builder.getModel().getCallers(strlen).contains(greet));
  }

  @Test
  void unbalancedRecordsAreRejected() {
    assertThrows(PhpSnapshotFormatException.class, () -> new XdebugProfilerModelBuilder().callFinished());
    assertThrows(PhpSnapshotFormatException.class, () -> new XdebugProfilerModelBuilder().onSnapshotFinished());
    // f records a sub-call to g although no block for g came before it, against the callees-first
    // order, and reading must fail.
    assertThrows(PhpSnapshotFormatException.class, () -> read("fl=/a.php\nfn=f\n1 2\ncfn=g\ncalls=1 0 0\n1 1\n"));
  }
}
