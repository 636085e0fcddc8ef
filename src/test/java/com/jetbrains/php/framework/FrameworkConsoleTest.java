/*
 * Tests framework console commands read from XML. This covers options before parameters, a
 * trailing "..." for any number of further parameters, writing a command back and reading it
 * again, and the HTML parameter hint used in completion. It also maps typed console input to the
 * info popup action. Finally, it checks that opening the console tool window fails with a
 * not-licensed cause once the licence verifier is registered.
 */
package com.jetbrains.php.framework;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.serviceContainer.ComponentManagerImpl;
import com.intellij.ultimate.UltimateVerifier;
import com.jetbrains.php.framework.completion.FrameworkCompletionContributor;
import com.jetbrains.php.framework.ui.FrameworkUiUtils;
import org.jdom.Element;
import org.junit.jupiter.api.Test;

import java.util.List;

import static com.jetbrains.php.framework.FrameworkInfoPopupTypedHandler.InfoPopupUpdate.*;
import static org.junit.jupiter.api.Assertions.*;

class FrameworkConsoleTest {
  /**
   * The inputs in the popup test begin with "t", the third constructor argument.
   */
  private static final FrameworkDescription TOOL = new FrameworkDescription("tool", "php tool.php", "t", "", true);

  private static FrameworkCommand read(String xml) throws Exception {
    return FrameworkCommand.readFromElement(JDOMUtil.load(xml), TOOL, 1);
  }

  @Test
  void optionsAndFurtherParametersAreReadAndWrittenBack() throws Exception {
    FrameworkCommand command = read("<command><name>enable</name><params>module ...</params><optionsBefore>" +
                                    "<option name='--env' shortcut='-e' valueSeparator='='><help>The environment</help></option>" +
                                    "<option name='--force'/></optionsBefore></command>");
    // The "..." after module marks further parameters, so module is the only counted parameter.
    assertTrue(command.hasInfiniteParameters());
    assertEquals(1, command.getParameters().size());
    FrameworkOption env = command.getOptionsBeforeParams().get(0);
    // --env has a value separator and a shortcut, while --force has neither attribute and so takes
    // no value.
    assertTrue(env.hasValue() && env.hasShortcut());
    assertEquals("The environment", env.getHelp());
    assertFalse(command.getOptionsBeforeParams().get(1).hasValue());
    // A clone is written out and read back, and the copy must keep infinite parameters and equal
    // options.
    Element written = command.cloneCommand().writeToElement();
    FrameworkCommand again = FrameworkCommand.readFromElement(written, TOOL, 1);
    assertTrue(again.hasInfiniteParameters());
    assertEquals(command.getOptionsBeforeParams(), again.getOptionsBeforeParams());
    // The further-parameters mark is shown in bold after the parameter names.
    assertEquals("<html><body> module <b>...</b></body></html>", FrameworkCompletionContributor.getParamsDescription(command, true, 1));
  }

  @Test
  void infoPopupFollowsTheInput() throws Exception {
    FrameworkCommand make = read("<command><name>make</name><params>name</params></command>");
    List<FrameworkCommand> commands = List.of(make);
    // With "t make " and no current command a popup is created; typing a parameter updates it; an
    // option being typed closes it; and input that matches no command closes the current one.
    assertEquals(CREATE, FrameworkInfoPopupTypedHandler.getUpdateData(FrameworkCurrentInputData.countInputData("t make ", commands), null).myUpdateAction);
    assertEquals(UPDATE, FrameworkInfoPopupTypedHandler.getUpdateData(FrameworkCurrentInputData.countInputData("t make a", commands), make).myUpdateAction);
    assertEquals(DESTROY, FrameworkInfoPopupTypedHandler.getUpdateData(FrameworkCurrentInputData.countInputData("t make --v", commands), make).myUpdateAction);
    assertEquals(DESTROY_CURRENT, FrameworkInfoPopupTypedHandler.getUpdateData(FrameworkCurrentInputData.countInputData("x", commands), make).myUpdateAction);
  }

  @Test
  void consoleRefusesWithoutLicence() {
    ((ComponentManagerImpl)ApplicationManager.getApplication()).registerService(UltimateVerifier.class.getName(), UltimateVerifier.class.getName());
    ProjectImpl project = new ProjectImpl("p", System.getProperty("java.io.tmpdir"));
    for (Class<?> service : List.of(FrameworkDataService.class, FrameworkCommandHistoryList.class)) {
      project.registerService(service.getName(), service.getName());
    }
    IllegalStateException e = assertThrows(IllegalStateException.class, () -> FrameworkUiUtils.getOrRegisterToolWindow(project));
    Throwable cause = e;
    while (cause.getCause() != null) cause = cause.getCause();
    assertTrue(cause.getMessage().contains("Not licensed"));
  }
}
