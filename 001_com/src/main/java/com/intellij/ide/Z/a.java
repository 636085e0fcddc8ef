package com.intellij.ide.Z;

// A store the licence code keeps, and the flag it reads.
public class a {
  private static Object flag;

  /**
   * Returns null until flag is assigned, and nothing in this class assigns it.
   */
  public static Object Z() {
    return flag;
  }
}
