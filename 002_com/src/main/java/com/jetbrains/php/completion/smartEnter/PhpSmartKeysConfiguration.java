/*
 * Holds nine on/off PHP editor options in one application-wide persistent state, stored in
 * editor.xml under the name "PhpSmartKeysConfiguration". Callers get the single service through
 * getInstance and then read or change each option through its getter and setter pair. The platform
 * saves the State object that getState returns and passes a stored one back through loadState.
 * Every accessor goes through the current State object, so a setter's change is what the next save
 * writes.
 */
package com.jetbrains.php.completion.smartEnter;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;

/**
 * The smart-keys options of the PHP editor, shared by all projects.
 */
@State(name = "PhpSmartKeysConfiguration", storages = @Storage("editor.xml"))
public class PhpSmartKeysConfiguration implements PersistentStateComponent<PhpSmartKeysConfiguration.State> {
  /**
   * Starts with every option on. loadState replaces this whole object, so accessors must read this
   * field each time rather than keep an earlier State.
   */
  private State myState = new State();

  /**
   * Looked up on the application, not on a project, so every open project sees the same options.
   */
  public static PhpSmartKeysConfiguration getInstance() {
    return ApplicationManager.getApplication().getService(PhpSmartKeysConfiguration.class);
  }

  @Override
  public State getState() {
    // Returns the live object rather than a copy, so the platform saves whatever the setters have
    // written.
    return myState;
  }

  @Override
  public void loadState(State state) {
    // Keeps the passed object itself; later setters change it in place.
    myState = state;
  }

  public boolean isSmartFunctionParametersCompletion() {
    return myState.smartFunctionParametersCompletion;
  }

  public void setSmartFunctionParametersCompletion(boolean value) {
    myState.smartFunctionParametersCompletion = value;
  }

  public boolean isSelectVariableNameWithoutDollar() {
    return myState.selectVariableNameWithoutDollar;
  }

  public void setSelectVariableNameWithoutDollar(boolean value) {
    myState.selectVariableNameWithoutDollar = value;
  }

  public boolean isRemovePhpTagsWhilePastingByDefault() {
    return myState.removePhpTagsWhilePastingByDefault;
  }

  public void setRemovePhpTagsWhilePastingByDefault(boolean value) {
    myState.removePhpTagsWhilePastingByDefault = value;
  }

  public boolean isEscapeSymbolsInStringLiterals() {
    return myState.escapeSymbolsInStringLiterals;
  }

  public void setEscapeSymbolsInStringLiterals(boolean value) {
    myState.escapeSymbolsInStringLiterals = value;
  }

  public boolean isReplaceUnnecessaryDoubleQuotes() {
    return myState.replaceUnnecessaryDoubleQuotes;
  }

  public void setReplaceUnnecessaryDoubleQuotes(boolean value) {
    myState.replaceUnnecessaryDoubleQuotes = value;
  }

  public boolean isAutoInsertFullPhpOpenTag() {
    return myState.autoInsertFullPhpOpenTag;
  }

  public void setAutoInsertFullPhpOpenTag(boolean value) {
    myState.autoInsertFullPhpOpenTag = value;
  }

  public boolean isAutoInsertSemicolonAfterFunctionCall() {
    return myState.autoInsertSemicolonAfterFunctionCall;
  }

  public void setAutoInsertSemicolonAfterFunctionCall(boolean value) {
    myState.autoInsertSemicolonAfterFunctionCall = value;
  }

  public boolean isPromptFindUsagesOfBaseMethod() {
    return myState.promptFindUsagesOfBaseMethod;
  }

  public void setPromptFindUsagesOfBaseMethod(boolean value) {
    myState.promptFindUsagesOfBaseMethod = value;
  }

  public boolean isInsertClosingHtmlTagInPhpDoc() {
    return myState.insertClosingHtmlTagInPhpDoc;
  }

  public void setInsertClosingHtmlTagInPhpDoc(boolean value) {
    myState.insertClosingHtmlTagInPhpDoc = value;
  }

  /**
   * The persisted form of the options. Each public field is one stored option with a default of
   * true, and the field name is the key it is saved under, so renaming a field loses its stored
   * value.
   */
  public static class State {
    public boolean smartFunctionParametersCompletion = true;
    public boolean selectVariableNameWithoutDollar = true;
    public boolean removePhpTagsWhilePastingByDefault = true;
    public boolean escapeSymbolsInStringLiterals = true;
    public boolean replaceUnnecessaryDoubleQuotes = true;
    public boolean autoInsertFullPhpOpenTag = true;
    public boolean autoInsertSemicolonAfterFunctionCall = true;
    public boolean promptFindUsagesOfBaseMethod = true;
    public boolean insertClosingHtmlTagInPhpDoc = true;
  }
}
