// Stand-in for the host's PhpStubProblem: one difference between a PHP runtime and the host's PHP stubs.
package com.jetbrains.php.internal.stubs;

public class PhpStubProblem {
  public final String type;
  public final String expected;

  public PhpStubProblem(String type, String expected) {
    this.type = type;
    this.expected = expected;
  }
}
