// Stand-in for the host's PsiReferenceService: the references that the psi.referenceContributor registrations for the element's language provide.
package com.intellij.psi;

import com.intellij.idea.Main;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.serviceContainer.ComponentManagerImpl;
import com.intellij.util.ProcessingContext;
import org.jetbrains.annotations.NotNull;
import org.w3c.dom.Element;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PsiReferenceService {
  private static final PsiReferenceService ourInstance = new PsiReferenceService();
  private final Map<String, PsiReferenceRegistrar> myRegistrars = new ConcurrentHashMap<>();

  public static PsiReferenceService getService() {
    return ourInstance;
  }

  public PsiReference @NotNull [] getContributedReferences(@NotNull PsiElement element) {
    // IntelliJ takes psi.referenceContributor from the extension points of all loaded plugins;
    // here the entries come from Main.readDescriptor of /META-INF/plugin.xml, read once per
    // language ID and then cached.
    PsiReferenceRegistrar registrar = myRegistrars.computeIfAbsent(element.getLanguage().getID(), language -> {
      PsiReferenceRegistrar result = new PsiReferenceRegistrar();
      for (Element registration : Main.readDescriptor("/META-INF/plugin.xml", e -> e.getTagName().equals("psi.referenceContributor") &&
                                                                                      List.of(language, "", "any").contains(e.getAttribute("language")))) {
        try {
          ((PsiReferenceContributor)((ComponentManagerImpl)ApplicationManager.getApplication()).instantiate(Class.forName(registration.getAttribute("implementation"))))
            .registerReferenceProviders(result);
        }
        catch (ReflectiveOperationException e) {
          throw new IllegalStateException("Cannot create reference contributor " + registration.getAttribute("implementation"), e);
        }
      }
      return result;
    });
    List<PsiReference> references = new ArrayList<>();
    registrar.getProviders().forEach((pattern, provider) -> {
      if (pattern.accepts(element)) references.addAll(List.of(provider.getReferencesByElement(element, new ProcessingContext())));
    });
    return references.toArray(PsiReference.EMPTY_ARRAY);
  }
}
