/*
 * Describes one option of a framework command: its name, optional shortcut, help text and optional
 * value separator. It converts to and from an "option" XML element, and during completion inserts
 * its separator after the option text. Empty shortcut and separator strings are stored as null, so
 * "absent" has one form for hasShortcut, hasValue, writing and equals.
 */
package com.jetbrains.php.framework;

import com.intellij.codeInsight.completion.InsertionContext;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.util.text.StringUtil;

import org.jdom.Element;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An option a command takes before its parameters ("--env", shortcut "-e"), read from an "option"
 * element; one with a value separator ("=" or " ") is followed by a value.
 */
public class FrameworkOption {
  /**
   * Tag name of the element that writeToElement produces and readFromElement expects.
   */
  @NonNls static final String OPTION = "option";
  @NonNls private static final String NAME = "name";
  @NonNls private static final String SHORTCUT = "shortcut";
  @NonNls private static final String VALUE_SEPARATOR = "valueSeparator";

  private final String myName;
  @Nullable private final String myShortcut;
  private final String myHelp;
  @Nullable private final String myValueSeparator;

  public FrameworkOption(@NotNull String name, @Nullable String shortcut, @NotNull String help, @Nullable String valueSeparator) {
    myName = name;
    // Null and empty are treated alike, so a blank shortcut attribute means no shortcut.
    myShortcut = StringUtil.isEmpty(shortcut) ? null : shortcut;
    // Help is kept normalized, so equals compares normalized text, not the raw argument.
    myHelp = FrameworkDescription.normalizeHelp(help);
    myValueSeparator = StringUtil.isEmpty(valueSeparator) ? null : valueSeparator;
  }

  public String getName() {
    return myName;
  }

  public String getShortcut() {
    return myShortcut;
  }

  public boolean hasShortcut() {
    return myShortcut != null;
  }

  public String getHelp() {
    return myHelp;
  }

  public boolean hasValue() {
    return myValueSeparator != null;
  }

  /** After the option's text: the value separator, with the caret after it. */
  public void handleInsert(@NotNull InsertionContext context) {
    // Options without a separator take no value, so nothing is inserted.
    if (!hasValue()) return;
    Document document = context.getDocument();
    int tail = context.getTailOffset();
    String text = document.getText();
    // Example: with text "cmd --env", a tail offset of 9 and separator "=", the document becomes
    // "cmd --env=".
    document.setText(text.substring(0, tail) + myValueSeparator + text.substring(tail));
    // In that example the caret moves to offset 10, right after the separator, ready for the value
    // to be typed.
    context.getEditor().getCaretModel().moveToOffset(tail + myValueSeparator.length());
  }

  Element writeToElement() {
    Element element = new Element(OPTION);
    element.setAttribute(NAME, myName);
    // Absent values are left out of the element; reading then yields null for them, which the
    // constructor treats the same as empty.
    if (myShortcut != null) element.setAttribute(SHORTCUT, myShortcut);
    if (myValueSeparator != null) element.setAttribute(VALUE_SEPARATOR, myValueSeparator);
    FrameworkCommand.writeHelp(element, myHelp);
    return element;
  }

  @Nullable
  static FrameworkOption readFromElement(@NotNull Element element) {
    String name = element.getAttributeValue(NAME);
    // An element without a name gives no option at all, so the caller receives null.
    if (StringUtil.isEmpty(name)) return null;
    return new FrameworkOption(name, element.getAttributeValue(SHORTCUT), FrameworkCommand.readHelp(element), element.getAttributeValue(VALUE_SEPARATOR));
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof FrameworkOption)) return false;
    FrameworkOption that = (FrameworkOption)o;
    // notNullize makes two absent shortcuts or separators compare equal.
    return myName.equals(that.myName) && StringUtil.notNullize(myShortcut).equals(StringUtil.notNullize(that.myShortcut)) &&
           myHelp.equals(that.myHelp) && StringUtil.notNullize(myValueSeparator).equals(StringUtil.notNullize(that.myValueSeparator));
  }

  @Override
  public int hashCode() {
    // Hashes the name only. This is consistent with equals, since equal options always share a
    // name, but options differing only in shortcut, help or separator share a hash.
    return myName.hashCode();
  }
}
