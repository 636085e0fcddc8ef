package com.intellij.ide.codewithme.ui;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBUI;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JPanel;

import com.jetbrains.codeWithMe.model.ReflectionLookup;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class R extends JBPanel<R> {
  @NotNull
  private final AtomicBoolean loading = new AtomicBoolean(false);

  @Nullable
  private com.intellij.ide.Z.p._O expandLabel;
  @Nullable
  private JEditorPane details;

  final h sharingPanel;

  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Unpacks the encrypted string table used by decryptString.
  static {
    String[] strings = new String[7];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char chunkLength = '=';
    int position = -1;
    int seed = 121;
    boolean lastPart = false;
    while (true) {
      position++;
      char[] chars = packed.substring(position, position + chunkLength).toCharArray();
      int i = 0;
      do {
        int mask;
        switch (i % 7) {
          case 0: mask = 10; break;
          case 1: mask = 71; break;
          case 2: mask = 36; break;
          case 3: mask = 52; break;
          case 4: mask = 10; break;
          case 5: mask = 52; break;
          default: mask = 92; break;
        }
        chars[i] = (char) (chars[i] ^ (seed ^ mask));
        i++;
      } while (i < chars.length);
      strings[count++] = new String(chars).intern();
      if ((position += chunkLength) < packedLength) {
        chunkLength = packed.charAt(position);
        continue;
      }
      if (lastPart) {
        break;
      }
      lastPart = true;
      packed = "";
      packedLength = "".length();
      chunkLength = '\u0006';
      position = -1;
      seed = 65;
    }
    encodedStrings = strings;
    decodedStrings = new String[7];
  }

  R(@NotNull h sharingPanel,
    com.intellij.ide.Z.p.Z.R binding,
    long key) {
    super(new GridBagLayout());
    long initKey = key ^ 0x50982c9732f2L;
    long listenKey = key ^ 0x7fcbd5841ee4L;
    if (binding == null) {
      reportNullArgument(0);
    }
    this.sharingPanel = sharingPanel;

    try {
      Object[] args = ReflectionLookup.args(this, initKey);
      Method method = ReflectionLookup.method(3143374463930176971L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ReflectionLookup.args(
        ReflectionLookup.field(3031379118630590573L, key).get(null),
        ReflectionLookup.field(3031008469167844282L, key).get(null),
        (Consumer<Pair>) pair -> rebuild(binding, pair),
        listenKey);
      Method method1 = ReflectionLookup.method(3141741220248535835L, key);
      try {
        method1.invoke(binding, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private void buildContent(@NotNull com.intellij.ide.Z.p.Z.R binding, List items, boolean expanded, long key) {
    try {
      long headerKey = key ^ 0x39700a6e75b1L;
      long addKey = key ^ 0x314e42cd779fL;
      long checkKey = key ^ 0x3b0a06a3278fL;
      long selectionKey = key ^ 0x2edb35f7e9c3L;
      long textKey = key ^ 0x76f3ac22d932L;
      long fontKey = key ^ 0x2212500a8bb1L;
      long iconKey = key ^ 0x50e81c223fbdL;
      String[] keys = ResourceKeys.keys();
      Object[] args;
      Method method;
      try {
        if (binding == null) {
          args = ReflectionLookup.args(1);
          method = ReflectionLookup.method(4709741642646482271L, key);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      GridBag bag = new GridBag().setDefaultAnchor(GridBagConstraints.NORTHWEST).setDefaultWeightX(1.0).setDefaultFill(GridBagConstraints.HORIZONTAL);

      int state = expanded ? 1 : 0;
      if (key > 0L && keys != null) {
        if (state != 0) {
          // header panel provided by the owner
          Object owner = ReflectionLookup.field(4709849637394573485L, key).get(this);
          args = ReflectionLookup.args(headerKey);
          method = ReflectionLookup.method(4710196314709643265L, key);
          JPanel header;
          try {
            header = (JPanel) method.invoke(owner, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          add(header, bag.nextLine().insetBottom(20));
        }
        args = ReflectionLookup.noArgs();
        method = ReflectionLookup.method(4844812635457003723L, key);
        try {
          state = ((Boolean) method.invoke(items, args)).booleanValue() ? 1 : 0;
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      if (keys != null && state != 0) {
        // no options to show
        Object owner = ReflectionLookup.field(4709849637394573485L, key).get(this);
        Object source = ReflectionLookup.field(4709849637394573485L, key).get(this);
        args = ReflectionLookup.args(ReflectionLookup.field(4709685898297456790L, key).get(source), addKey);
        method = ReflectionLookup.method(4711246684148940896L, key);
        try {
          method.invoke(owner, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return;
      }

      int index = state;
      while (true) {
        args = ReflectionLookup.noArgs();
        method = ReflectionLookup.method(4828538335796029577L, key);
        int size;
        try {
          size = (Integer) method.invoke(items, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object item = null;
        boolean allAdded;
        if (index < size) {
          args = ReflectionLookup.args(index);
          method = ReflectionLookup.method(4829008889630115322L, key);
          try {
            item = method.invoke(items, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          allAdded = false;
        } else {
          allAdded = true;
        }

        while (true) {
          Object text;
          textReady:
          {
            detailsReady:
            {
              if (!allAdded) {
                com.intellij.ide.Z.p.Z.S option = (com.intellij.ide.Z.p.Z.S) item;
                args = ReflectionLookup.noArgs();
                method = ReflectionLookup.method(4709911918694996542L, key);
                Object title;
                try {
                  title = method.invoke(option, args);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                args = ReflectionLookup.args(title, checkKey);
                method = ReflectionLookup.method(4667521929422028507L, key);
                JCheckBox checkBox;
                try {
                  checkBox = (JCheckBox) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                args = ReflectionLookup.noArgs();
                method = ReflectionLookup.method(4715629744636479553L, key);
                Object optionId;
                try {
                  optionId = method.invoke(option, args);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                args = ReflectionLookup.args(selectionKey, optionId);
                method = ReflectionLookup.method(4710038387273243898L, key);
                boolean selected;
                try {
                  selected = (Boolean) method.invoke(binding, args);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                checkBox.setSelected(selected);
                checkBox.addActionListener(event -> onOptionToggled(binding, option, checkBox, event));

                GridBag constraints = bag.nextLine();
                text = keys;
                if (key <= 0L) {
                  break textReady;
                }
                if (keys == null) {
                  break detailsReady;
                }
                args = ReflectionLookup.noArgs();
                method = ReflectionLookup.method(4828538335796029577L, key);
                int count;
                try {
                  count = (Integer) method.invoke(items, args);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                // spacing below every option but the last
                if (index != count - 1) {
                  constraints = constraints.insetBottom(4);
                }
                add(checkBox, constraints);
                if (index == 0) {
                  Object owner = ReflectionLookup.field(4709849637394573485L, key).get(this);
                  args = ReflectionLookup.args(checkBox, addKey);
                  method = ReflectionLookup.method(4711246684148940896L, key);
                  try {
                    method.invoke(owner, args);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
                index++;
                break;
              }

              item = this;
              if (key < 0L) {
                allAdded = false;
                continue;
              }
              // hidden details pane, shown when expanded
              args = ReflectionLookup.args(decryptString(606067680 - 7008, 606067680 + 959, (int) key), textKey, new Object[0]);
              method = ReflectionLookup.method(4828604126512193077L, key);
              Object message;
              try {
                message = method.invoke(null, args);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              args = ReflectionLookup.args(message, fontKey, JBUI.Fonts.label());
              method = ReflectionLookup.method(4710069335632091044L, key);
              Object detailsPane;
              try {
                detailsPane = method.invoke(null, args);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              ReflectionLookup.field(4710506620217338442L, key).set(this, detailsPane);
              ((JEditorPane) ReflectionLookup.field(4710506620217338442L, key).get(this)).addHyperlinkListener(new BrowserHyperlinkListener());
              ((JEditorPane) ReflectionLookup.field(4710506620217338442L, key).get(this)).setVisible(false);
              Object toggle = ReflectionLookup.field(4710601123200046458L, key).get(this);
              args = ReflectionLookup.args(false);
              method = ReflectionLookup.method(4893344520485660784L, key);
              try {
                method.invoke(toggle, args);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            args = ReflectionLookup.args(decryptString(606067680 - 7007, 606067680 + 3898, (int) key), textKey, new Object[0]);
            method = ReflectionLookup.method(4828604126512193077L, key);
            try {
              text = method.invoke(null, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          args = ReflectionLookup.args(text, fontKey, JBUI.Fonts.label());
          method = ReflectionLookup.method(4710069335632091044L, key);
          JEditorPane editorPane;
          try {
            editorPane = (JEditorPane) method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          editorPane.addHyperlinkListener(new J(this));
          editorPane.setFont(JBUI.Fonts.smallFont());
          args = ReflectionLookup.args(null, AllIcons.General.ArrowRight, (Runnable) this::refresh, iconKey);
          method = ReflectionLookup.method(4709965390236036426L, key);
          Object header;
          try {
            header = method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          ReflectionLookup.field(4710629434788787601L, key).set(this, header);

          Box row = JBBox.createHorizontalBox();
          row.add((com.intellij.ide.Z.p._O) ReflectionLookup.field(4710629434788787601L, key).get(this));
          row.add(editorPane);

          add(row, bag.nextLine().insetTop(15));

          add((JEditorPane) ReflectionLookup.field(4710506620217338442L, key).get(this), bag.nextLine().insetTop(10));
          return;
        }
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // Flips the expanded state and updates the details without rebuilding the whole component.
  private void refreshDetails(long key) {
    try {
      String[] keys = ResourceKeys.keys();
      AtomicBoolean toggle;
      boolean value;
      Object[] args;
      Method method;
      try {
        toggle = (AtomicBoolean) ReflectionLookup.field(8432565419689255203L, key).get(this);
        Object flag = ReflectionLookup.field(8432565419689255203L, key).get(this);
        args = ReflectionLookup.noArgs();
        method = ReflectionLookup.method(8646300956971905784L, key);
        try {
          value = (Boolean) method.invoke(flag, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (keys != null) {
          value = !value;
        }
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      args = ReflectionLookup.args(value);
      method = ReflectionLookup.method(8624870180256865321L, key);
      try {
        method.invoke(toggle, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object target = this;
      finished:
      {
        if (key >= 0L) {
          if (keys != null && (JEditorPane) ReflectionLookup.field(8432431207049403923L, key).get(this) != null) {
            JEditorPane pane = (JEditorPane) ReflectionLookup.field(8432431207049403923L, key).get(this);
            Object flag = ReflectionLookup.field(8432565419689255203L, key).get(this);
            args = ReflectionLookup.noArgs();
            method = ReflectionLookup.method(8646300956971905784L, key);
            boolean visible;
            try {
              visible = (Boolean) method.invoke(flag, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            pane.setVisible(visible);
          }
          if (key <= 0L) {
            break finished;
          }
        }
        if (keys != null) {
          Object component = (com.intellij.ide.Z.p._O) ReflectionLookup.field(8432589884633547208L, key).get(this);
          if (key > 0L) {
            if (component != null) {
              com.intellij.ide.Z.p._O header =
                (com.intellij.ide.Z.p._O) ReflectionLookup.field(8432589884633547208L, key).get(this);
              Object flag = ReflectionLookup.field(8432565419689255203L, key).get(this);
              args = ReflectionLookup.noArgs();
              method = ReflectionLookup.method(8646300956971905784L, key);
              boolean isExpanded;
              try {
                isExpanded = (Boolean) method.invoke(flag, args);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Icon icon = isExpanded ? AllIcons.General.ArrowDown : AllIcons.General.ArrowRight;
              header.setIcon(icon);
            }
            component = ReflectionLookup.field(8432330712401632500L, key).get(this);
          }
          ((h) component).revalidate();
        }
        target = ReflectionLookup.field(8432330712401632500L, key).get(this);
      }
      ((h) target).repaint();
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  void refresh() {
    try {
      long key = 77647134483047L;
      Object[] args = ReflectionLookup.args(key ^ 0x7654a909145fL);
      Method method = ReflectionLookup.method(7014398659891417066L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static void onOptionToggled(com.intellij.ide.Z.p.Z.R binding,
                                      com.intellij.ide.Z.p.Z.S item,
                                      JCheckBox checkBox,
                                      ActionEvent event) {
    try {
      long key = 86184154313307L;
      long updateKey = key ^ 0x37abfffef45fL;
      Object[] args = ReflectionLookup.noArgs();
      Method method = ReflectionLookup.method(3551969827706222715L, key);
      Object itemKey;
      try {
        itemKey = method.invoke(item, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ReflectionLookup.args(itemKey, updateKey, checkBox.isSelected());
      Method method1 = ReflectionLookup.method(3559418357546671958L, key);
      try {
        method1.invoke(binding, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private void rebuild(com.intellij.ide.Z.p.Z.R binding, Pair pair) {
    try {
      long key = 17093189370235L;
      long buildKey = key ^ 0x28100a9b431aL;
      List items = (List) pair.first;
      Boolean showAll = (Boolean) pair.second;

      removeAll();

      Object[] args = ReflectionLookup.args(binding, items, Boolean.TRUE.equals(showAll), buildKey);
      Method method = ReflectionLookup.method(163266587830832306L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ((h) ReflectionLookup.field(163984851882257335L, key).get(this)).revalidate();
      ((h) ReflectionLookup.field(163984851882257335L, key).get(this)).repaint();
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static void reportNullArgument(int index) {
    long key = 20882511726777L;
    String[] keys = ResourceKeys.keys();
    String format;
    Object[] args;
    try {
      format = decryptString(-380758350 - 3160, -380758350 - -10352, (int) key);
      args = new Object[3];
      args[0] = decryptString(-380758350 - 3159, 380758350 - 12743, (int) key);
      args[1] = decryptString(-380758350 - 3158, -380758350 - -14607, (int) key);
      if (keys != null) {
        switch (index) {
          case 1:
            args[2] = decryptString(-380758350 - 3156, 380758350 - 18841, (int) key);
            break;
          default:
            args[2] = decryptString(-380758350 - 3157, -380758350 - -21987, (int) key);
            break;
        }
      }
    } catch (IllegalArgumentException e) {
      throw passThrough(e);
    }
    throw new IllegalArgumentException(String.format(format, args));
  }

  private static IllegalArgumentException passThrough(IllegalArgumentException e) {
    return e;
  }

  // Decrypts an entry of the string table once and caches it.
  private static String decryptString(int selector, int mix, int key) {
    int index = (selector ^ key ^ 0xffff82e1) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int seed;
      switch (chars[0] & 0xff) {
        case 0: seed = 22; break;
        case 1: seed = 255; break;
        case 2: seed = 160; break;
        case 3: seed = 146; break;
        case 4: seed = 3; break;
        case 5: seed = 75; break;
        case 6: seed = 240; break;
        case 7: seed = 17; break;
        case 8: seed = 110; break;
        case 9: seed = 10; break;
        case 10: seed = 254; break;
        case 11: seed = 118; break;
        case 12: seed = 178; break;
        case 13: seed = 218; break;
        case 14: seed = 28; break;
        case 15: seed = 33; break;
        case 16: seed = 244; break;
        case 17: seed = 100; break;
        case 18: seed = 211; break;
        case 19: seed = 88; break;
        case 20: seed = 134; break;
        case 21: seed = 55; break;
        case 22: seed = 245; break;
        case 23: seed = 173; break;
        case 24: seed = 95; break;
        case 25: seed = 228; break;
        case 26: seed = 248; break;
        case 27: seed = 65; break;
        case 28: seed = 82; break;
        case 29: seed = 166; break;
        case 30: seed = 237; break;
        case 31: seed = 103; break;
        case 32: seed = 45; break;
        case 33: seed = 2; break;
        case 34: seed = 151; break;
        case 35: seed = 210; break;
        case 36: seed = 128; break;
        case 37: seed = 122; break;
        case 38: seed = 113; break;
        case 39: seed = 145; break;
        case 40: seed = 38; break;
        case 41: seed = 222; break;
        case 42: seed = 8; break;
        case 43: seed = 216; break;
        case 44: seed = 54; break;
        case 45: seed = 72; break;
        case 46: seed = 4; break;
        case 47: seed = 5; break;
        case 48: seed = 199; break;
        case 49: seed = 202; break;
        case 50: seed = 129; break;
        case 51: seed = 224; break;
        case 52: seed = 91; break;
        case 53: seed = 247; break;
        case 54: seed = 108; break;
        case 55: seed = 46; break;
        case 56: seed = 187; break;
        case 57: seed = 226; break;
        case 58: seed = 194; break;
        case 59: seed = 66; break;
        case 60: seed = 37; break;
        case 61: seed = 43; break;
        case 62: seed = 111; break;
        case 63: seed = 29; break;
        case 64: seed = 167; break;
        case 65: seed = 9; break;
        case 66: seed = 238; break;
        case 67: seed = 35; break;
        case 68: seed = 18; break;
        case 69: seed = 157; break;
        case 70: seed = 56; break;
        case 71: seed = 250; break;
        case 72: seed = 26; break;
        case 73: seed = 196; break;
        case 74: seed = 80; break;
        case 75: seed = 207; break;
        case 76: seed = 217; break;
        case 77: seed = 159; break;
        case 78: seed = 57; break;
        case 79: seed = 62; break;
        case 80: seed = 192; break;
        case 81: seed = 162; break;
        case 82: seed = 32; break;
        case 83: seed = 174; break;
        case 84: seed = 132; break;
        case 85: seed = 170; break;
        case 86: seed = 50; break;
        case 87: seed = 126; break;
        case 88: seed = 177; break;
        case 89: seed = 36; break;
        case 90: seed = 153; break;
        case 91: seed = 83; break;
        case 92: seed = 235; break;
        case 93: seed = 212; break;
        case 94: seed = 20; break;
        case 95: seed = 120; break;
        case 96: seed = 87; break;
        case 97: seed = 172; break;
        case 98: seed = 47; break;
        case 99: seed = 101; break;
        case 100: seed = 195; break;
        case 101: seed = 51; break;
        case 102: seed = 135; break;
        case 103: seed = 130; break;
        case 104: seed = 213; break;
        case 105: seed = 150; break;
        case 106: seed = 49; break;
        case 107: seed = 116; break;
        case 108: seed = 61; break;
        case 109: seed = 40; break;
        case 110: seed = 23; break;
        case 111: seed = 99; break;
        case 112: seed = 69; break;
        case 113: seed = 183; break;
        case 114: seed = 104; break;
        case 115: seed = 186; break;
        case 116: seed = 223; break;
        case 117: seed = 179; break;
        case 118: seed = 73; break;
        case 119: seed = 92; break;
        case 120: seed = 190; break;
        case 121: seed = 67; break;
        case 122: seed = 97; break;
        case 123: seed = 243; break;
        case 124: seed = 53; break;
        case 125: seed = 241; break;
        case 126: seed = 138; break;
        case 127: seed = 168; break;
        case 128: seed = 158; break;
        case 129: seed = 155; break;
        case 130: seed = 188; break;
        case 131: seed = 144; break;
        case 132: seed = 246; break;
        case 133: seed = 21; break;
        case 134: seed = 139; break;
        case 135: seed = 19; break;
        case 136: seed = 231; break;
        case 137: seed = 11; break;
        case 138: seed = 204; break;
        case 139: seed = 182; break;
        case 140: seed = 242; break;
        case 141: seed = 84; break;
        case 142: seed = 71; break;
        case 143: seed = 0; break;
        case 144: seed = 230; break;
        case 145: seed = 198; break;
        case 146: seed = 15; break;
        case 147: seed = 81; break;
        case 148: seed = 63; break;
        case 149: seed = 147; break;
        case 150: seed = 13; break;
        case 151: seed = 90; break;
        case 152: seed = 180; break;
        case 153: seed = 149; break;
        case 154: seed = 1; break;
        case 155: seed = 109; break;
        case 156: seed = 148; break;
        case 157: seed = 253; break;
        case 158: seed = 208; break;
        case 159: seed = 7; break;
        case 160: seed = 214; break;
        case 161: seed = 119; break;
        case 162: seed = 152; break;
        case 163: seed = 34; break;
        case 164: seed = 239; break;
        case 165: seed = 68; break;
        case 166: seed = 31; break;
        case 167: seed = 164; break;
        case 168: seed = 161; break;
        case 169: seed = 221; break;
        case 170: seed = 102; break;
        case 171: seed = 193; break;
        case 172: seed = 252; break;
        case 173: seed = 185; break;
        case 174: seed = 171; break;
        case 175: seed = 234; break;
        case 176: seed = 175; break;
        case 177: seed = 112; break;
        case 178: seed = 163; break;
        case 179: seed = 176; break;
        case 180: seed = 123; break;
        case 181: seed = 86; break;
        case 182: seed = 42; break;
        case 183: seed = 191; break;
        case 184: seed = 94; break;
        case 185: seed = 6; break;
        case 186: seed = 201; break;
        case 187: seed = 121; break;
        case 188: seed = 142; break;
        case 189: seed = 41; break;
        case 190: seed = 140; break;
        case 191: seed = 156; break;
        case 192: seed = 105; break;
        case 193: seed = 225; break;
        case 194: seed = 16; break;
        case 195: seed = 77; break;
        case 196: seed = 165; break;
        case 197: seed = 215; break;
        case 198: seed = 133; break;
        case 199: seed = 117; break;
        case 200: seed = 39; break;
        case 201: seed = 124; break;
        case 202: seed = 181; break;
        case 203: seed = 89; break;
        case 204: seed = 236; break;
        case 205: seed = 200; break;
        case 206: seed = 206; break;
        case 207: seed = 79; break;
        case 208: seed = 76; break;
        case 209: seed = 12; break;
        case 210: seed = 24; break;
        case 211: seed = 249; break;
        case 212: seed = 93; break;
        case 213: seed = 30; break;
        case 214: seed = 115; break;
        case 215: seed = 60; break;
        case 216: seed = 233; break;
        case 217: seed = 98; break;
        case 218: seed = 96; break;
        case 219: seed = 59; break;
        case 220: seed = 154; break;
        case 221: seed = 114; break;
        case 222: seed = 219; break;
        case 223: seed = 229; break;
        case 224: seed = 14; break;
        case 225: seed = 251; break;
        case 226: seed = 125; break;
        case 227: seed = 205; break;
        case 228: seed = 131; break;
        case 229: seed = 78; break;
        case 230: seed = 141; break;
        case 231: seed = 27; break;
        case 232: seed = 52; break;
        case 233: seed = 44; break;
        case 234: seed = 64; break;
        case 235: seed = 184; break;
        case 236: seed = 137; break;
        case 237: seed = 106; break;
        case 238: seed = 220; break;
        case 239: seed = 58; break;
        case 240: seed = 85; break;
        case 241: seed = 197; break;
        case 242: seed = 227; break;
        case 243: seed = 127; break;
        case 244: seed = 143; break;
        case 245: seed = 209; break;
        case 246: seed = 169; break;
        case 247: seed = 70; break;
        case 248: seed = 136; break;
        case 249: seed = 74; break;
        case 250: seed = 232; break;
        case 251: seed = 203; break;
        case 252: seed = 107; break;
        case 253: seed = 48; break;
        case 254: seed = 25; break;
        default: seed = 189; break;
      }

      int mixed = mix ^ key;
      int xorKey = (mixed & 0xff) - seed;
      if (xorKey < 0) {
        xorKey += 0x100;
      }
      int xorKey1 = ((mixed & 0xffff) >>> 8) - seed;
      if (xorKey1 < 0) {
        xorKey1 += 0x100;
      }

      for (int i = 0; i < chars.length; i++) {
        char c = chars[i];
        if (i % 2 == 0) {
          chars[i] = (char) (c ^ xorKey);
          xorKey = ((xorKey >>> 3 | xorKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (c ^ xorKey1);
          xorKey1 = ((xorKey1 >>> 3 | xorKey1 << 5) ^ chars[i]) & 0xff;
        }
      }
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable cause) throws T {
    throw (T) cause;
  }
}
