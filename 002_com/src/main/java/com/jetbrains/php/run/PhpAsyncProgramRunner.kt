/*
 * Runs a PHP async run configuration away from the UI thread and hands back the shown run content
 * through a promise. execute returns the promise at once. A pooled worker first saves all
 * documents on the event dispatch thread and then starts the state. It completes the promise on
 * the EDT with the displayed descriptor, with null when nothing was started, or with any thrown
 * error. canRun accepts only the default Run executor with a PhpAsyncRunConfiguration profile.
 */
package com.jetbrains.php.run

import com.intellij.execution.configurations.RunProfile
import com.intellij.execution.configurations.RunProfileState
import com.intellij.execution.configurations.RunnerSettings
import com.intellij.execution.executors.DefaultRunExecutor
import com.intellij.execution.runners.AsyncProgramRunner
import com.intellij.execution.runners.ExecutionEnvironment
import com.intellij.execution.runners.showRunContent
import com.intellij.execution.ui.RunContentDescriptor
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.runInEdt
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.util.concurrency.AppExecutorUtil
import org.jetbrains.concurrency.AsyncPromise
import org.jetbrains.concurrency.Promise

class PhpAsyncProgramRunner : AsyncProgramRunner<RunnerSettings>() {

  override fun execute(environment: ExecutionEnvironment, state: RunProfileState): Promise<RunContentDescriptor?> {
    val result = AsyncPromise<RunContentDescriptor?>()
    AppExecutorUtil.getAppExecutorService().execute {
      try {
        // invokeAndWait blocks the worker until saving finishes, so the state is executed only
        // after edits are written.
        ApplicationManager.getApplication().invokeAndWait {
          FileDocumentManager.getInstance().saveAllDocuments()
        }
        val executionResult = state.execute(environment.executor, this)
        if (executionResult != null) {
          runInEdt {
            // showRunContent touches UI, hence runInEdt.
            result.setResult(showRunContent(executionResult, environment))
          }
        }
        else {
          result.setResult(null)
        }
      }
      catch (e: Throwable) {
        result.setError(e)
      }
    }
    return result
  }

  override fun getRunnerId(): String = "PhpAsyncProgramRunner"

  override fun canRun(executorId: String, profile: RunProfile): Boolean {
    return executorId == DefaultRunExecutor.EXECUTOR_ID && profile is PhpAsyncRunConfiguration
  }
}
