// Stand-in for the host's ActionManager.
package com.intellij.openapi.actionSystem;
import com.intellij.idea.Main;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.w3c.dom.Element;
import com.intellij.openapi.actionSystem.impl.ActionToolbarImpl;

public class ActionManager {
  private static final ActionManager ourInstance = new ActionManager();

  public static ActionManager getInstance() {
    return ourInstance;
  }

  /** A new instance of the action registered under the id in the descriptors, or null. */
  public @Nullable AnAction getAction(@NotNull String id) {
    for (Element element : Main.INSTANCE.readDescriptor("/META-INF/plugin.xml")) {
      if (!element.getTagName().equals("action") || !id.equals(element.getAttribute("id"))) continue;
      try {
        return (AnAction)Class.forName(element.getAttribute("class")).getDeclaredConstructor().newInstance();
      }
      catch (ReflectiveOperationException e) {
        throw new IllegalStateException("Cannot create action " + id, e);
      }
    }
    return null;
  }

  /** Actions are created from the descriptors on request and not kept, so none has an id to look up. */
  public @Nullable String getId(@NotNull AnAction action) {
    return null;
  }

  public @NotNull ActionToolbar createActionToolbar(@NotNull String place, @NotNull ActionGroup group, boolean horizontal) {
    return new ActionToolbarImpl(group, horizontal);
  }
}
