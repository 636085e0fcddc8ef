/*
 * Checks that the known framework providers come out in their fixed order. It also walks the
 * command history: previous goes from newest to oldest, and next goes forward until it returns the
 * initially typed string. A repeated command is stored once, and only adds that carry a
 * description count toward the used framework names.
 */
package com.jetbrains.php.framework;

import com.intellij.openapi.project.impl.ProjectImpl;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

class FrameworkHistoryTest {
  @Test
  void registeredToolsAreOffered() {
    assertEquals(List.of("Symfony", "Zend Framework Tool", "Drush"),
                 Arrays.stream(FrameworkUtils.KNOWN_FRAMEWORK_PROVIDERS).map(FrameworkDescriptionProvider::getFrameworkName).toList());
  }

  @Test
  void historyWalksBackAndForth() {
    ProjectImpl project = new ProjectImpl("p", null);
    // The history is a project service, so it has to be registered before getInstance can return
    // it.
    project.registerService(FrameworkCommandHistoryList.class.getName(), FrameworkCommandHistoryList.class.getName());
    FrameworkCommandHistoryList history = FrameworkCommandHistoryList.getInstance(project);
    history.add("s list", new FrameworkDescription("Symfony", "php app", "s", "", true));
    history.add("s cache:clear", null);
    // The second identical add is not stored again: after three adds the state holds 2 commands.
    history.add("s cache:clear", null);
    history.setInitialString("typed");
    assertEquals("s cache:clear", history.getPrevious());
    assertEquals("s list", history.getPrevious());
    assertEquals("s cache:clear", history.getNext());
    // Stepping forward past the newest entry gives back the string passed to setInitialString.
    assertEquals("typed", history.getNext());
    assertEquals(2, history.getState().getCommands().size());
    // Only the first add passes a description, so "Symfony" is the only used name.
    assertEquals(Set.of("Symfony"), history.getUsedFrameworkNames());
  }
}
