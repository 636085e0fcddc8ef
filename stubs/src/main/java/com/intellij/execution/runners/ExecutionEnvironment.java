// Stand-in for the host's ExecutionEnvironment.
package com.intellij.execution.runners;

public class ExecutionEnvironment {
}
