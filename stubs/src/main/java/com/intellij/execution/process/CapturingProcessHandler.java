// Stand-in for the host's CapturingProcessHandler: runs the command line and captures its output.
package com.intellij.execution.process;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.openapi.progress.ProgressIndicator;
import org.jetbrains.annotations.NotNull;

import java.nio.charset.Charset;

public class CapturingProcessHandler extends BaseProcessHandler<Process> {
  public CapturingProcessHandler(@NotNull GeneralCommandLine commandLine) throws ExecutionException {
    super(commandLine.createProcess(), commandLine.getCommandLineString(), Charset.defaultCharset());
  }

  protected CapturingProcessAdapter createProcessAdapter(ProcessOutput processOutput) {
    return new CapturingProcessAdapter(processOutput);
  }

  /**
   * The indicator is ignored, so cancelling it does not stop the process, unlike the host's
   * handler.
   */
  public @NotNull ProcessOutput runProcessWithProgressIndicator(@NotNull ProgressIndicator indicator) {
    ProcessOutput output = new CapturingProcessRunner(this).runProcess();
    createProcessAdapter(output).processTerminated(new ProcessEvent(this, null, output.getExitCode()));
    return output;
  }
}
