package com.jetbrains.php.robo.run;

import com.jetbrains.php.lang.psi.elements.PhpClass;

import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Robo runs the tasks of a class that extends \Robo\Tasks (the RoboFile).
 */
public final class RoboRunConfigurationProducer {
  /**
   * Compared with getFQN() as is, so the leading backslash must stay.
   */
  public static final String ROBO_TASKS_FQN = "\\Robo\\Tasks";

  private RoboRunConfigurationProducer() {
  }

  /**
   * True when \Robo\Tasks is among the superclasses of the class; \Robo\Tasks itself is no task class.
   * A cyclic hierarchy (broken code) ends the walk.
   */
  public static boolean isRoboTaskClass(@NotNull PhpClass phpClass) {
    Set<PhpClass> visited = new HashSet<>();
    for (PhpClass c = phpClass.getSuperClass(); c != null && visited.add(c); c = c.getSuperClass()) {
      if (ROBO_TASKS_FQN.equals(c.getFQN())) return true;
    }
    return false;
  }
}
