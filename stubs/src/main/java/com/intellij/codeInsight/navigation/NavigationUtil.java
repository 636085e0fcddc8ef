// Stand-in for the host's NavigationUtil: the popup lists the elements; the stand-in has no window to show it in.
package com.intellij.codeInsight.navigation;

import com.intellij.ide.util.PsiElementListCellRenderer;
import com.intellij.openapi.ui.popup.JBPopup;
import com.intellij.psi.PsiElement;
import com.intellij.psi.search.PsiElementProcessor;

import javax.swing.JList;
import java.util.List;

public final class NavigationUtil {
  public static <T extends PsiElement> JBPopup getPsiElementPopup(T[] elements, PsiElementListCellRenderer<? super T> renderer,
                                                                  String title, PsiElementProcessor<? super T> processor) {
    JList<T> list = new JList<>(elements);
    list.setCellRenderer(renderer);
    // Title and processor are ignored here; the platform uses both.
    return new JBPopup(list, List.of());
  }
}
