package com.intellij.ide.binding;

import java.util.List;

// A notice a licence dialog card shows in a banner: its text, its actions and whether it can be closed.
public interface Notice {
  String getText();

  List<NoticeAction> getActions();

  boolean getClosable();
}
