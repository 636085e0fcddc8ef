// Stand-in for the host's PhpModifier: access, abstractness and staticness of a member.
package com.jetbrains.php.lang.psi.elements;

import org.jetbrains.annotations.NotNull;

public final class PhpModifier {
  public enum Access {
    PUBLIC, PROTECTED, PRIVATE;

    @Override
    public String toString() {
      return name().toLowerCase();
    }
  }

  public enum Abstractness {ABSTRACT, IMPLEMENTED, FINAL}

  public enum State {STATIC, DYNAMIC}

  private final Access myAccess;
  private final Abstractness myAbstractness;
  private final State myState;

  public PhpModifier(@NotNull Access access, @NotNull Abstractness abstractness, @NotNull State state) {
    myAccess = access;
    myAbstractness = abstractness;
    myState = state;
  }

  public boolean isAbstract() {
    return myAbstractness == Abstractness.ABSTRACT;
  }

  public boolean isFinal() {
    return myAbstractness == Abstractness.FINAL;
  }

  public boolean isStatic() {
    return myState == State.STATIC;
  }

  @Override
  public String toString() {
    StringBuilder text = new StringBuilder();
    if (isAbstract()) text.append("abstract ");
    if (isFinal()) text.append("final ");
    text.append(myAccess);
    if (isStatic()) text.append(" static");
    return text.toString();
  }
}
