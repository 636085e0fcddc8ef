// Stand-in for the host's EditorFactory: no editor is open here.
package com.intellij.openapi.editor;

import org.jetbrains.annotations.NotNull;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.editor.event.EditorFactoryEvent;
import com.intellij.openapi.editor.event.EditorFactoryListener;
import com.intellij.openapi.editor.impl.DocumentImpl;
import com.intellij.openapi.util.Disposer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EditorFactory {
  private static final EditorFactory INSTANCE = new EditorFactory();

  public static @NotNull EditorFactory getInstance() {
    return INSTANCE;
  }

  /**
   * Always empty here, while the platform returns the editors open on the document.
   */
  public Editor @NotNull [] getEditors(@NotNull Document document) {
    return new Editor[0];
  }
  private final List<EditorFactoryListener> myListeners = new CopyOnWriteArrayList<>();

  public @NotNull Document createDocument(@NotNull CharSequence text) {
    return new DocumentImpl(text);
  }

  /** Tells the listeners that the editor is no longer used. */
  public void releaseEditor(@NotNull Editor editor) {
    EditorFactoryEvent event = new EditorFactoryEvent(this, editor);
    for (EditorFactoryListener listener : myListeners) listener.editorReleased(event);
  }

  public void addEditorFactoryListener(@NotNull EditorFactoryListener listener, @NotNull Disposable parentDisposable) {
    myListeners.add(listener);
    Disposer.register(parentDisposable, () -> myListeners.remove(listener));
  }
}
