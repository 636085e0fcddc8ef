/*
 * Exercises the parsing of a typed command line against a command definition. The line is split
 * into option and numbered parameter parts, the code works out which parameter is being typed, and
 * mandatory parameters are validated. Among several commands it picks the one whose whole name
 * matches the longest text. MAKE has one mandatory parameter and two with defaults, one of them a
 * project directory macro.
 */
package com.jetbrains.php.framework;

import com.jetbrains.php.framework.parsing.OptionPart;
import com.jetbrains.php.framework.parsing.ParamPart;
import com.jetbrains.php.framework.parsing.UserInputPart;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class FrameworkInputTest {
  private static final FrameworkDescription TOOL = new FrameworkDescription("tool", "php tool.php", "t", "", true);
  /**
   * name has no default, so it is mandatory; dir defaults to the quoted $ProjectFileDir$ macro and
   * env to dev.
   */
  private static final FrameworkCommand MAKE = new FrameworkCommand("make", List.of(new FrameworkCommand.Parameter("name"),
    new FrameworkCommand.Parameter("dir", "\"$ProjectFileDir$\""), new FrameworkCommand.Parameter("env", "dev")), "", TOOL);
  private static final FrameworkCommand MAKE_ALL = new FrameworkCommand("make:all", List.of(), "", TOOL);

  @Test
  void inputIsSplitIntoOptionsAndNumberedParameters() {
    // The "t make" prefix yields no part. foo and the quoted "a b" become parameters, with the
    // quotes kept. "--force=" and "--env=prod" become options, and getText gives only the option
    // name.
    List<UserInputPart> parts = FrameworkUtils.parseCurrentInput("t make foo --force= \"a b\" --env=prod", MAKE);
    assertEquals(List.of("foo", "--force", "\"a b\"", "--env"), parts.stream().map(UserInputPart::getText).toList());
    assertEquals(1, ((ParamPart)parts.get(2)).getNumber());
    OptionPart force = (OptionPart)parts.get(1);
    // "--force=" has the separator but nothing after it, so hasValue is true while getValueText is
    // null.
    assertTrue(force.hasValue());
    assertNull(force.getValueText());
    assertEquals("prod", ((OptionPart)parts.get(3)).getValueText());
    // With two parameters already typed, the current one is number 2; in "t make foo " the
    // trailing space moves on to number 1.
    assertEquals(2, FrameworkUtils.getCurrentParameterNumber("t make foo --force= \"a b\" --env=prod", MAKE));
    assertEquals(1, FrameworkUtils.getCurrentParameterNumber("t make foo ", MAKE));
  }

  @Test
  void mandatoryParametersAreChecked() {
    assertFalse(FrameworkUtils.isTextValid("t make -v", MAKE));
    // An option alone does not supply the mandatory name parameter, and the message names it.
    assertEquals("name not provided", FrameworkUtils.getErrorMessage("t make -v", MAKE));
    assertTrue(FrameworkUtils.isTextValid("t make foo", MAKE));
    // The command name must end where a word ends, so "makefoo" does not count as make.
    assertFalse(FrameworkUtils.isCommandTextValid("t makefoo", MAKE));
    // The result 1 is the index of dir, the only parameter whose default holds a $...$ macro.
    assertEquals(1, FrameworkUtils.lastMacroParameterIndex(MAKE));
  }

  @Test
  void longestWholeCommandIsFound() {
    List<FrameworkCommand> commands = List.of(MAKE, MAKE_ALL);
    // For "make:all x" the longer name make:all wins over make; "make x" gives make, and the
    // partial "mak" matches nothing.
    assertSame(MAKE_ALL, FrameworkCurrentInputData.countInputData("t make:all x", commands).findCommand(true, true));
    assertSame(MAKE, FrameworkCurrentInputData.countInputData("t make x", commands).findCommand(true, true));
    assertNull(FrameworkCurrentInputData.countInputData("t mak", commands).findCommand(true, true));
    // This tool is built with its last constructor flag false; its command is found only when
    // findCommand's second argument is false.
    FrameworkDescription off = new FrameworkDescription("off", "off", "o", "", false);
    FrameworkCurrentInputData data = FrameworkCurrentInputData.countInputData("o run", List.of(new FrameworkCommand("run", List.of(), "", off)));
    assertNull(data.findCommand(true, true));
    assertNotNull(data.findCommand(true, false));
  }
}
