// Stand-in for the host's LangDataKeys.
package com.intellij.openapi.actionSystem;

import com.intellij.ide.IdeView;
import com.intellij.openapi.module.Module;
import com.intellij.psi.PsiElement;

/**
 * Language-level data keys for views, PSI elements and modules.
 */
public class LangDataKeys extends PlatformDataKeys {
  public static final DataKey<IdeView> IDE_VIEW = DataKey.create("IDEView");
  public static final DataKey<PsiElement> PSI_ELEMENT = DataKey.create("psi.Element");
  public static final DataKey<PsiElement[]> PSI_ELEMENT_ARRAY = DataKey.create("psi.Element.array");
  public static final DataKey<PsiElement> PASTE_TARGET_PSI_ELEMENT = DataKey.create("psi.pasteTargetElement");
  public static final DataKey<Module> MODULE_CONTEXT = DataKey.create("context.Module");
  public static final DataKey<Module[]> MODULE_CONTEXT_ARRAY = DataKey.create("context.Module.Array");
}
