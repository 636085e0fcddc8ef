package com.jetbrains.php.completion.autoImport;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;

/**
 * The PHP auto-import options, shared by all projects: what to do with imports on paste, where symbols are imported
 * automatically, and how a symbol of the global namespace is written.
 */
@State(name = "PhpAutoImportConfiguration", storages = @Storage("editor.xml"))
public class PhpAutoImportConfiguration implements PersistentStateComponent<PhpAutoImportConfiguration.State> {
  /**
   * This holds the defaults of State until stored settings are loaded. loadState then swaps in the
   * loaded object whole.
   */
  private State myState = new State();

  public static PhpAutoImportConfiguration getInstance() {
    return ApplicationManager.getApplication().getService(PhpAutoImportConfiguration.class);
  }

  @Override
  public State getState() {
    return myState;
  }

  @Override
  public void loadState(State state) {
    myState = state;
  }

  /** Whether imports go with pasted code; stored by code. */
  public enum ImportOnPaste {
    /**
     * The codes are stored, not the order. ASK is 3 and NEVER is 2, so reordering the constants is
     * harmless, but changing a code changes what saved settings mean.
     */
    ALWAYS(1), ASK(3), NEVER(2);

    private final int myCode;

    ImportOnPaste(int code) {
      myCode = code;
    }

    public int getCode() {
      return myCode;
    }

    /** An unknown code is read as ASK. */
    public static ImportOnPaste fromCode(int code) {
      for (ImportOnPaste value : values()) {
        if (value.myCode == code) return value;
      }
      return ASK;
    }
  }

  /** How a class, function or constant of the global namespace is referred to from a namespace; stored by ordinal. */
  public enum GlobalSymbolBehavior {
    /**
     * These are stored by ordinal. Inserting or reordering constants changes how saved values are
     * read, so new ones go at the end.
     */
    PREFER_IMPORT, PREFER_FQN, PREFER_FALLBACK;

    /** An ordinal out of range is read as PREFER_IMPORT. */
    public static GlobalSymbolBehavior fromCode(int code) {
      GlobalSymbolBehavior[] values = values();
      // For example, 2 gives PREFER_FALLBACK, while -1 or 3 falls back to PREFER_IMPORT.
      return code >= 0 && code < values.length ? values[code] : PREFER_IMPORT;
    }
  }

  /**
   * The initial field values are the defaults that apply until settings are loaded.
   */
  public static class State {
    /**
     * This is an ImportOnPaste code, not an ordinal, so it is read back through
     * ImportOnPaste.fromCode.
     */
    private int myImportOnPaste = ImportOnPaste.ASK.getCode();
    private boolean myAutoImportInFileScope = true;
    private boolean myAutoImportInNamespaceScope = true;
    /**
     * The three behaviors are ordinals of GlobalSymbolBehavior and are read back through
     * GlobalSymbolBehavior.fromCode.
     */
    private int myClassesFromGlobalSpaceBehavior = GlobalSymbolBehavior.PREFER_IMPORT.ordinal();
    private int myFunctionFromGlobalSpaceBehavior = GlobalSymbolBehavior.PREFER_FALLBACK.ordinal();
    private int myConstantFromGlobalSpaceBehavior = GlobalSymbolBehavior.PREFER_FALLBACK.ordinal();

    public int getImportOnPaste() {
      return myImportOnPaste;
    }

    /**
     * Any int is accepted here. An unknown code reads as ASK when decoded.
     */
    public void setImportOnPaste(int importOnPaste) {
      myImportOnPaste = importOnPaste;
    }

    public boolean isAutoImportInFileScope() {
      return myAutoImportInFileScope;
    }

    public void setAutoImportInFileScope(boolean value) {
      myAutoImportInFileScope = value;
    }

    public boolean isAutoImportInNamespaceScope() {
      return myAutoImportInNamespaceScope;
    }

    public void setAutoImportInNamespaceScope(boolean value) {
      myAutoImportInNamespaceScope = value;
    }

    public int getClassesFromGlobalSpaceBehavior() {
      return myClassesFromGlobalSpaceBehavior;
    }

    public void setClassesFromGlobalSpaceBehavior(int value) {
      myClassesFromGlobalSpaceBehavior = value;
    }

    public int getFunctionFromGlobalSpaceBehavior() {
      return myFunctionFromGlobalSpaceBehavior;
    }

    public void setFunctionFromGlobalSpaceBehavior(int value) {
      myFunctionFromGlobalSpaceBehavior = value;
    }

    public int getConstantFromGlobalSpaceBehavior() {
      return myConstantFromGlobalSpaceBehavior;
    }

    public void setConstantFromGlobalSpaceBehavior(int value) {
      myConstantFromGlobalSpaceBehavior = value;
    }
  }
}
