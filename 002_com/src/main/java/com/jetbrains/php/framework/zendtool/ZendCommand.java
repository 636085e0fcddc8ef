/*
 * Models one Zend tool console command as an action, a provider and an optional specialty, plus
 * its parameter list, and computes once the command prefix that identifies it. That prefix alone
 * decides equality and hashing, and the help parser matches it against "zf" help lines. Help text
 * starts empty and is filled in later through setHelp. getFrameworkCommand turns a command into a
 * FrameworkCommand bound to a framework description.
 */
package com.jetbrains.php.framework.zendtool;

import com.jetbrains.php.framework.FrameworkCommand;
import com.jetbrains.php.framework.FrameworkCommand.Parameter;
import com.jetbrains.php.framework.FrameworkDescription;

import java.util.List;

import org.jetbrains.annotations.NotNull;

class ZendCommand {
  private final String myAction;
  private final String myProvider;
  private final String mySpecialty;
  private final List<Parameter> myParameters;
  /**
   * Built as "action provider[.specialty]", with a trailing space only when parameters exist:
   * action "create", provider "project", no specialty and one parameter give "create project ".
   */
  private final String myBasicText;
  private String myHelp;

  ZendCommand(@NotNull String action, @NotNull String provider, String specialty, @NotNull List<Parameter> parameters) {
    myAction = action;
    myParameters = parameters;
    myProvider = provider;
    mySpecialty = specialty;
    myHelp = "";

    StringBuilder sb = new StringBuilder();
    sb.append(action).append(" ").append(provider);
    if (specialty != null) {
      sb.append(".").append(specialty);
    }
    // The trailing space separates the prefix from the first parameter name that toString appends
    // right after it.
    if (!parameters.isEmpty()) {
      sb.append(" ");
    }
    myBasicText = sb.toString();
  }

  @NotNull
  List<Parameter> getParameters() {
    return myParameters;
  }

  String getSpecialty() {
    return mySpecialty;
  }

  @NotNull
  String getBasicText() {
    return myBasicText;
  }

  String getProvider() {
    return myProvider;
  }

  String getAction() {
    return myAction;
  }

  String getHelp() {
    return myHelp;
  }

  void setHelp(String help) {
    myHelp = help;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ZendCommand)) return false;

    ZendCommand that = (ZendCommand)o;
    // Only the basic text counts, so commands that differ only in parameters or help are equal;
    // list lookups such as contains in the help parser depend on this.
    if (!myBasicText.equals(that.myBasicText)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    return myBasicText.hashCode();
  }

  /**
   * Passes the current help, so it carries help text only if it is called after the help parser
   * has filled it in.
   */
  static FrameworkCommand getFrameworkCommand(ZendCommand command, FrameworkDescription zendFramework) {
    return new FrameworkCommand(command.getBasicText(), command.getParameters(), command.getHelp(), zendFramework);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append(getBasicText());
    // Each parameter is written as its name, an optional "[=default]" and a space; parameters
    // "name" with default "x" and "path" give "create project name[=x] path ".
    for (Parameter parameter : myParameters) {
      sb.append(parameter.getName());
      if (parameter.getDefaultValue() != null) {
        sb.append("[=").append(parameter.getDefaultValue()).append("]");
      }
      sb.append(" ");
    }
    return sb.toString();
  }
}
