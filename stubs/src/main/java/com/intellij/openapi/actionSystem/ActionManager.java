// Stand-in for the host's ActionManager: the actions registered in the descriptors, each made once on first request and kept.
package com.intellij.openapi.actionSystem;
import com.intellij.idea.Main;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.w3c.dom.Element;
import com.intellij.openapi.actionSystem.impl.ActionToolbarImpl;

public class ActionManager {
  private static final ActionManager ourInstance = new ActionManager();
  private final java.util.Map<String, AnAction> myActions = new java.util.HashMap<>();

  public static ActionManager getInstance() {
    return ourInstance;
  }

  /** The action registered under the id in the descriptors, with their text, or null. */
  public synchronized @Nullable AnAction getAction(@NotNull String id) {
    AnAction kept = myActions.get(id);
    if (kept != null) return kept;
    for (Element element : Main.INSTANCE.readDescriptor("/META-INF/plugin.xml")) {
      if (!element.getTagName().equals("action") || !id.equals(element.getAttribute("id"))) continue;
      try {
        AnAction action = (AnAction)Class.forName(element.getAttribute("class")).getDeclaredConstructor().newInstance();
        if (element.hasAttribute("text")) action.getTemplatePresentation().setText(element.getAttribute("text"));
        myActions.put(id, action);
        return action;
      }
      catch (ReflectiveOperationException e) {
        throw new IllegalStateException("Cannot create action " + id, e);
      }
    }
    return null;
  }

  /** The id of an action this manager made; other instances have none. */
  public synchronized @Nullable String getId(@NotNull AnAction action) {
    for (java.util.Map.Entry<String, AnAction> entry : myActions.entrySet()) {
      if (entry.getValue() == action) return entry.getKey();
    }
    return null;
  }

  /** The ids of the registered actions that start with the prefix. */
  public @NotNull java.util.List<String> getActionIdList(@NotNull String idPrefix) {
    java.util.List<String> result = new java.util.ArrayList<>();
    for (Element element : Main.INSTANCE.readDescriptor("/META-INF/plugin.xml")) {
      if (element.getTagName().equals("action") && element.getAttribute("id").startsWith(idPrefix)) result.add(element.getAttribute("id"));
    }
    return result;
  }

  public @NotNull ActionToolbar createActionToolbar(@NotNull String place, @NotNull ActionGroup group, boolean horizontal) {
    return new ActionToolbarImpl(group, horizontal);
  }
}
