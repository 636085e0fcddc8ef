// Stand-in for the host's DnDManager: keeps the drag sources and drop targets of each component.
package com.intellij.ide.dnd;

import javax.swing.JComponent;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class DnDManager {
  private static final DnDManager INSTANCE = new DnDManager();

  private final Map<JComponent, List<Object>> myRegistered = new WeakHashMap<>();

  public static DnDManager getInstance() {
    return INSTANCE;
  }

  public synchronized void registerSource(DnDSource source, JComponent component) {
    myRegistered.computeIfAbsent(component, c -> new ArrayList<>()).add(source);
  }

  public synchronized void registerTarget(DnDTarget target, JComponent component) {
    myRegistered.computeIfAbsent(component, c -> new ArrayList<>()).add(target);
  }
}
