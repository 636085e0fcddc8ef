/*
 * Builds a ProfilerModel from Xdebug profile events, in which each function comes after the calls
 * it made. callStarted records a function and makes it current, processSubCall links it to the
 * most recently finished pending function as a callee, and callFinished pushes it onto the pending
 * stack. Functions still pending when the snapshot ends become root calls with a null caller, and
 * onFinished then sets each root call's time.
 */
package com.jetbrains.php.profiler.xdebug;

import com.jetbrains.php.profiler.PhpSnapshotFormatException;
import com.jetbrains.php.profiler.ProfilerModelWrapper;
import com.jetbrains.php.profiler.model.ProfilerModel;
import com.jetbrains.php.profiler.model.impl.CallImpl;
import com.jetbrains.php.profiler.model.impl.CallableImpl;
import com.jetbrains.php.profiler.model.impl.ProfilerModelBuilder;

import java.util.Deque;
import java.util.LinkedList;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class XdebugProfilerModelBuilder extends ProfilerModelBuilder {
  @NotNull
  private Deque<CallableImpl> myPendingList;

  /**
   * Function opened by callStarted and not yet closed; null between calls.
   */
  private CallableImpl myCurrentCaller;

  public XdebugProfilerModelBuilder() {
    super(XdebugProfilerCallableCreator.INSTANCE);
    myPendingList = new LinkedList<CallableImpl>();
  }

  public void onFinished() {
    Map<? extends ProfilerModel.Callable, ? extends ProfilerModel.Call> callees = getModel().getCallees(null);
    for (ProfilerModel.Callable callable : callees.keySet()) {
      CallImpl c = (CallImpl)callees.get(callable);
      // Root calls are added with zero time, so here each takes the summary time computed for its
      // callee from the finished model.
      c.myTime = ProfilerModelWrapper.getSummaryTime(getModel(), callable);
    }
  }

  @NotNull
  private static String getCallableId(@NotNull String functionName, @NotNull String fileName, int lineOffset) {
    // The line offset is not part of the id, so one function name in one file maps to a single
    // callable, e.g. "foo#/app/a.php".
    return functionName + '#' + fileName;
  }

  public void onSnapshotStarted() throws PhpSnapshotFormatException {
    if (myPendingList.size() > 0) {
      throw new PhpSnapshotFormatException("unbalanced calls");
    }
  }

  public void onSnapshotFinished() throws PhpSnapshotFormatException {
    if (myPendingList.size() == 0) {
      throw new PhpSnapshotFormatException("unbalanced calls");
    }

    while (myPendingList.size() > 0) {
      // Each leftover pending function has no caller, so it is attached to the root with zero
      // time.
      processSubCall(null, myPendingList.pollLast(), 0);
    }
  }

  public void callStarted(@NotNull String fileName, @NotNull String functionName, int lineOffset, long time) throws PhpSnapshotFormatException {
    if (myCurrentCaller != null) {
      throw new PhpSnapshotFormatException("unbalanced calls");
    }

    CallableImpl caller = getOrCreate(fileName, functionName, lineOffset, getCallableId(functionName, fileName, lineOffset));

    // Time given at the start of a call is added as own time, and the invocation count grows once
    // per record.
    caller.myOwnTime += time;
    ++caller.myInvocationCount;

    myCurrentCaller = caller;
  }

  public void callFinished() throws PhpSnapshotFormatException {
    if (myCurrentCaller == null) {
      throw new PhpSnapshotFormatException("unbalanced call");
    }

    myPendingList.addLast(myCurrentCaller);
    myCurrentCaller = null;
  }

  public void processSubCall(long time) throws PhpSnapshotFormatException {
    if (myCurrentCaller == null) {
      throw new PhpSnapshotFormatException("unbalanced calls");
    }
    if (myPendingList.size() == 0) {
      throw new PhpSnapshotFormatException("unbalanced calls");
    }

    // Sub-calls are claimed last in, first out from the pending stack.
    processSubCall(myCurrentCaller, myPendingList.pollLast(), time);
  }

  private void processSubCall(@Nullable CallableImpl caller, @NotNull CallableImpl callee, long time) {
    getModel().addCall(caller, callee, time);
  }
}
