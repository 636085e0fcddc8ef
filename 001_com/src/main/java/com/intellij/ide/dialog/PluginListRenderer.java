package com.intellij.ide.dialog;

import com.intellij.account.callback.CallbackResult;
import com.intellij.icons.AllIcons;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.ide.plugins.newui.PluginLogoApi;
import com.intellij.ide.licensing.ActionContext;
import com.intellij.ide.licensing.CallArgs;
import com.intellij.ide.licensing.Endpoint;
import com.intellij.ide.product.model.ExtendedCallbackResult;
import com.jetbrains.codeWithMe.model.ReflectionLookup;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.DarculaColors;
import com.intellij.ui.GroupHeaderSeparator;
import com.intellij.ui.JBColor;
import com.intellij.ui.LayeredIcon;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.popup.list.SelectablePanel;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;
import com.intellij.util.ui.accessibility.AccessibleContextUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.lang.reflect.InvocationTargetException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

public final class PluginListRenderer implements ListCellRenderer {
    private final Map<String, Icon> iconCache = new HashMap<>();
    private final SessionState host;
    private boolean selectionEnabled = true;

    public PluginListRenderer(SessionState host, long key) {
        this.host = host;
        long pluginKey = key ^ 0xe1823fec22dL;
        loadPlugins((Consumer<List>) list -> {
            ActionContext[] cache = NotificationBridge.getCache();
            Iterator iterator = list.iterator();
            do {
                if (!iterator.hasNext()) {
                    return;
                }
                IdeaPluginDescriptor descriptor = (IdeaPluginDescriptor) iterator.next();
                if (cache != null && descriptor.getProductCode() == null) {
                    continue;
                }
                Icon icon = PluginLogoApi.getIcon(descriptor, 40, 40, null);
                iconCache.put(descriptor.getProductCode(), icon);
            } while (cache != null);
        }, pluginKey);
    }

    // Hands the plugin list to the consumer, right away when the plugins are loaded, else later on the UI thread.
    private static void loadPlugins(Consumer consumer, long key) {
        ActionContext[] cache = NotificationBridge.getCache();
        if (key > 0L && cache != null) {
            if (PluginManagerCore.arePluginsInitialized()) {
                Object plugins = invoke(-5759341380742834546L, key, null,
                        ReflectionLookup.args(PluginManagerCore.getPlugins()));
                invoke(-5489201573717172526L, key, consumer, ReflectionLookup.args(plugins));
                return;
            }
        } else if (key < 0L || cache != null) {
            return;
        }
        CompletableFuture enabledPluginRawList = PluginManagerCore.INSTANCE.getEnabledPluginRawList();
        invoke(-5749353273797110880L, key, enabledPluginRawList,
                ReflectionLookup.args(consumer, (Executor) runnable -> SwingUtilities.invokeLater(runnable)));
    }

    public void setSelectionEnabled(boolean mode, long key) {
        this.selectionEnabled = mode;
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean hasFocus) {
        long key = 48726008333427L;
        return buildCell(list, (CallArgs) value, index, isSelected, hasFocus, key ^ 0x7f36dd680ab7L);
    }

    public Component buildCell(JList list, CallArgs item, int index, boolean isSelected, boolean hasFocus, long key) {
        long endpointKey = key ^ 0x4af5e0e7b3c2L;
        long resultKey = key ^ 0x6ea0d3fddadaL;
        long checkKey = key ^ 0x291489e564a6L;
        long flagKey = key ^ 0x7bc23a27204L;
        long iconKey = key ^ 0x5f4b221c9db2L;
        long nameKey = key ^ 0x6c73f4c1f02dL;
        long statusKey = key ^ 0x37b31eff4decL;
        long colorKey = key ^ 0xea85cdbd7d0L;
        long selectionKey = key ^ 0x3ec258a5fdabL;
        long messageKey = key ^ 0x20e42c19597L;
        long headerKey = key ^ 0x7c08f90e8928L;
        JPanel panel = new JPanel(new BorderLayout());
        panel.setOpaque(false);
        ActionContext[] cache = NotificationBridge.getCache();
        Color foreground = UIUtil.getListForeground(isSelected, true);
        Endpoint endpoint = (Endpoint) invoke(1102866433241709034L, key, host, ReflectionLookup.args(item, endpointKey));
        CallbackResult result;
        if (key <= 0L) {
            result = (CallbackResult) invoke(1103304909798133359L, key, endpoint, cache);
        } else if (cache != null && endpoint == null) {
            result = null;
        } else {
            result = (CallbackResult) invoke(1103304909798133359L, key, endpoint, ReflectionLookup.args(resultKey));
        }

        boolean disabled;
        if ((Boolean) invoke(926649605237292483L, key, null, ReflectionLookup.args(checkKey, item))) {
            disabled = false;
        } else if (key <= 0L) {
            disabled = (Boolean) invoke(1099649483212168861L, key, result, cache);
        } else if (cache != null && result == null) {
            disabled = true;
        } else {
            disabled = (Boolean) invoke(1099649483212168861L, key, result, ReflectionLookup.args(flagKey));
        }

        Icon pluginLogo = getPluginIcon(item, iconKey, disabled);
        JLabel logo = new JLabel(pluginLogo);
        logo.setBorder(JBUI.Borders.empty(6, 10));
        panel.add(logo, decode(-889441020 - -24901, 889441020 - (char) -19540, (int) key));
        Box box = new JBBox(1);
        box.add(Box.createVerticalGlue());
        box.setBorder(JBUI.Borders.emptyRight(10));
        String name = getPluginName(item, nameKey);
        JLabel nameLabel = new JLabel(name);
        nameLabel.setFont(nameLabel.getFont().deriveFont(13.0F).deriveFont(1));
        nameLabel.setForeground(foreground);
        box.add(nameLabel);
        box.add(Box.createVerticalStrut(JBUI.scale(3)));
        String status = getStatusLabel(statusKey, item);
        JLabel statusLabel = new JLabel(status);
        Color statusColor;
        if (key >= 0L && cache != null && result == null) {
            statusColor = foreground;
        } else {
            Object[] flagArgs = key < 0L ? cache : ReflectionLookup.args(flagKey);
            boolean flagged = (Boolean) invoke(1099649483212168861L, key, result, flagArgs);
            if (cache != null && !flagged) {
                statusColor = foreground;
            } else {
                if (cache != null) {
                    flagged = isSelected;
                }
                statusColor = flagged ? getFallbackColor() : getNamedColor(colorKey);
            }
        }

        statusLabel.setForeground(statusColor);
        if (cache != null) {
            if (!SystemInfo.isWindows) {
                Font font = statusLabel.getFont();
                statusLabel.setFont(font.deriveFont(font.getSize() - 1.0F));
            }
            box.add(statusLabel);
            box.add(Box.createVerticalGlue());
            panel.add(box, decode(-889441020 - -24900, 889441020 - (char) -22937, (int) key));
        }

        SelectablePanel selectablePanel = SelectablePanel.wrap(panel);
        // Starts as the selection flag and ends up as the top selection inset.
        int selectionTop = selectionEnabled ? 1 : 0;
        if (key > 0L && cache != null) {
            if (selectionTop == 0) {
                selectablePanel.setOpaque(false);
            }
            selectionTop = isSelected ? 1 : 0;
        }
        if (cache != null) {
            if (selectionTop != 0) {
                selectablePanel.setSelectionColor(UIUtil.getListBackground(isSelected, true));
            }
            selectablePanel.setBackground(UIUtil.getListBackground());
            selectablePanel.setSelectionArc(JBUI.CurrentTheme.Popup.Selection.ARC.get());
            selectionTop = 0;
        }
        JBInsets insets = JBUI.insets(selectionTop, JBUI.CurrentTheme.Popup.Selection.LEFT_RIGHT_INSET.get());
        selectablePanel.setSelectionInsets(insets);
        selectablePanel.setBorder(JBUI.Borders.empty(insets));

        Component cell = selectablePanel;
        // Holds either a selection flag or the row index, depending on the branch taken.
        int state = isSelectedItem(selectionKey, item) ? 1 : 0;
        boolean grouped = false;
        if (cache != null) {
            boolean recheck = state == 0;
            int header = 0;
            if (!recheck) {
                if (key < 0L) {
                    state = index;
                } else if (index == 0
                        || key > 0L && !isSelectedItem(selectionKey, (CallArgs) list.getModel().getElementAt(index - 1))) {
                    header = 1;
                } else {
                    recheck = true;
                }
            }
            if (recheck) {
                state = isSelectedItem(selectionKey, item) ? 1 : 0;
            }
            if (header == 0) {
                if (state != 0) {
                    grouped = true;
                } else {
                    state = index;
                    if (key > 0L) {
                        if (index != 0) {
                            grouped = true;
                        } else {
                            header = 2;
                        }
                    }
                }
            }
            if (header == 1) {
                String caption = (String) invoke(1128100181399425680L, key, null, ReflectionLookup.args(
                        decode(-889441020 - -24903, 889441020 - 22623, (int) key), messageKey, new Object[0]));
                cell = createHeaderPanel(list, selectablePanel, headerKey, caption, false);
                grouped = true;
            } else if (header == 2) {
                String caption = (String) invoke(1128100181399425680L, key, null, ReflectionLookup.args(
                        decode(-889441020 - -24902, 889441020 - (char) -14057, (int) key), messageKey, new Object[0]));
                cell = createHeaderPanel(list, selectablePanel, headerKey, caption, true);
                grouped = true;
            }
        }

        boolean restyle = true;
        if (grouped) {
            if (key < 0L || cache == null) {
                restyle = false;
            } else {
                ((JPanel) cell).getAccessibleContext()
                        .setAccessibleName(AccessibleContextUtil.combineAccessibleStrings(nameLabel.getText(),
                                decode(-889441020 - -24905, -889441020 - -23469, (int) key), statusLabel.getText()));
                state = selectionEnabled ? 1 : 0;
            }
        }
        if (restyle && state == 0) {
            ((JPanel) cell).setOpaque(false);
        }

        if (key > 0L && ActionContexts.current() == null) {
            NotificationBridge.setCache(new ActionContext[4]);
        }
        return cell;
    }

    @NotNull
    private JPanel createHeaderPanel(JList list, SelectablePanel installedPluginComponent, @Nls long key, @Nls String caption, boolean hideLine) {
        JBBox box = new JBBox(0);
        box.setOpaque(this.selectionEnabled);
        box.setBackground(list.getBackground());
        GroupHeaderSeparator separator = new GroupHeaderSeparator(new JBInsets(0, 20, 8, 0));
        separator.setCaption(caption);
        separator.setHideLine(hideLine);
        separator.setCaptionCentered(false);
        box.add(separator);
        PluginGroupPanel groupPanel = new PluginGroupPanel(this, new BorderLayout());
        groupPanel.add(installedPluginComponent, decode(871484430 + 21337, -871484430 - 15597, (int) key));
        groupPanel.add(box, decode(871484430 + 21336, -871484430 + -(char) -30206, (int) key));
        return groupPanel;
    }

    private Icon getPluginIcon(CallArgs item, long key, boolean grayed) {
        long selectionKey = key ^ 0x61897ab96019L;
        long codeKey = key ^ 0x3e53e7a8e5f9L;
        ActionContext[] cache = NotificationBridge.getCache();
        Icon icon;
        if (cache == null) {
            icon = (Icon) (Object) this;
        } else if (isSelectedItem(selectionKey, item)) {
            icon = iconCache.get(invoke(-7856246233387933493L, key, item, ReflectionLookup.args(codeKey)));
        } else {
            icon = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 40);
        }

        Icon result = icon;
        if (key > 0L && item == (CallArgs) readStaticField(-7985441585839267741L, key)) {
            result = AllIcons.Plugins.PluginLogo;
        }

        if (cache == null || result == null) {
            result = AllIcons.Plugins.PluginLogo;
        }

        if (grayed) {
            LayeredIcon layered = new LayeredIcon(2);
            layered.setIcon(result, 0, 0);
            layered.setIcon(AllIcons.Plugins.Disabled, 1, 6);
            result = layered;
        }

        return result;
    }

    @NotNull
    private static JBColor getNamedColor(long key) {
        return JBColor.namedColor(decode(-1775867430 - -(char) -10310, -1775736360 + -(char) -2318, (int) key),
                new JBColor(new Color(13050413), DarculaColors.RED));
    }

    private static JBColor getFallbackColor() {
        return JBColor.PINK;
    }

    @Nls
    private String getPluginName(CallArgs item, long key) {
        long messageKey = key ^ 0x6e7db60065baL;
        if (item == (CallArgs) readStaticField(-238356428258652676L, key)) {
            return (String) invoke(-33005893211905347L, key, null, ReflectionLookup.args(
                    decode(1044234690 - 23393, -1044234690 - -(char) -19290, (int) key), messageKey, new Object[0]));
        }
        return (String) invoke(-34942139778764897L, key, host, ReflectionLookup.args(item));
    }

    private boolean isSelectedItem(long key, CallArgs item) {
        long selectionKey = key ^ 0x13b8de6bc929L;
        ActionContext[] cache = NotificationBridge.getCache();
        CallArgs selected = (CallArgs) invoke(-1001603655333196944L, key, host, ReflectionLookup.args(selectionKey));
        boolean equals = item.equals(selected);
        if (cache != null) {
            equals = !equals;
        }
        return equals;
    }

    @NlsContexts.Label
    private String getStatusLabel(long key, CallArgs item) {
        long checkKey = key ^ 0x1ea7971a294aL;
        long endpointKey = key ^ 0x7d46fe18fe2eL;
        long resultKey = key ^ 0x5913cd029736L;
        long selectionKey = key ^ 0x971465ab047L;
        long messageKey = key ^ 0x35bd5c3ed87bL;
        long flagKey = key ^ 0x300f3d5d3fe8L;
        long dateKey = key ^ 0x1aa2ee90ffefL;
        ActionContext[] cache = NotificationBridge.getCache();
        if (cache != null && item == (CallArgs) readStaticField(4715387383326502973L, key)) {
            return " ";
        }
        if ((Boolean) invoke(4697299882595315759L, key, null, ReflectionLookup.args(checkKey, item))) {
            return " ";
        }

        Endpoint endpoint = (Endpoint) invoke(4801431620260049926L, key, host, ReflectionLookup.args(item, endpointKey));
        CallbackResult result;
        if (key < 0L) {
            result = (CallbackResult) invoke(4801838081915814787L, key, endpoint, cache);
        } else if (cache != null && endpoint == null) {
            result = null;
        } else {
            result = (CallbackResult) invoke(4801838081915814787L, key, endpoint, ReflectionLookup.args(resultKey));
        }

        if (key > 0L && cache != null && result == null) {
            if (isSelectedItem(selectionKey, item)) {
                return (String) invoke(4777165337141616508L, key, null, ReflectionLookup.args(
                        decode(-737924100 - 20559, 737924100 + 18398, (int) key), messageKey, new Object[0]));
            }
            return (String) invoke(4777165337141616508L, key, null, ReflectionLookup.args(
                    decode(-737924100 - 20560, 737924100 + 28609, (int) key), messageKey, new Object[0]));
        }

        Object[] dateArgs;
        if (key < 0L) {
            dateArgs = cache;
        } else {
            if (cache != null && (Boolean) invoke(4804930495164109681L, key, result, ReflectionLookup.args(flagKey))) {
                return (String) invoke(4777165337141616508L, key, null, ReflectionLookup.args(
                        decode(-737924100 - 20557, -737924100 + -(char) -26378, (int) key), messageKey, new Object[0]));
            }
            dateArgs = ReflectionLookup.args(dateKey);
        }
        Date date = (Date) invoke(4774513720584632334L, key, result, dateArgs);

        Object label = date;
        if (key >= 0L) {
            if (date != null) {
                int stringIndex = result instanceof ExtendedCallbackResult ? 1 : 0;
                if (key <= 0L || stringIndex == 0) {
                    if (key > 0L) {
                        stringIndex = -737924100 - 20563;
                    }
                    return (String) invoke(4777165337141616508L, key, null, ReflectionLookup.args(
                            decode(stringIndex, -737924100 - 32113, (int) key), messageKey, new Object[]{}));
                }
            }
            label = invoke(4777165337141616508L, key, null, ReflectionLookup.args(
                    decode(-737924100 - 20558, -737924100 + -(char) -24100, (int) key), messageKey, new Object[0]));
        }
        return (String) label;
    }

    private static final String[] encodedStrings;
    private static final String[] stringCache;

    static {
        String[] decoded = new String[18];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u0004';
        int position = -1;
        int salt = 9;
        boolean lastBlock = false;
        while (true) {
            position++;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int i = 0;
            do {
                int mask;
                switch (i % 7) {
                    case 0:
                        mask = 61;
                        break;
                    case 1:
                        mask = 36;
                        break;
                    case 2:
                        mask = 86;
                        break;
                    case 3:
                        mask = 41;
                        break;
                    case 4:
                        mask = 72;
                        break;
                    case 5:
                        mask = 87;
                        break;
                    default:
                        mask = 66;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (salt ^ mask));
                i++;
            } while (i < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((position += chunkLength) < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (lastBlock) {
                break;
            }
            data = "";
            dataLength = "".length();
            chunkLength = '\u0011';
            position = -1;
            salt = 6;
            lastBlock = true;
        }
        encodedStrings = decoded;
        stringCache = new String[18];
    }

    private static String decode(int mask, int key, int seed) {
        int idx = (mask ^ seed ^ 0xffff988d) & 0xFFFF;
        if (stringCache[idx] == null) {
            char[] chars = encodedStrings[idx].toCharArray();
            int sel = chars[0] & 0xFF;
            int k0;
            switch (sel) {
                case 0: k0 = 254; break;
                case 1: k0 = 182; break;
                case 2: k0 = 5; break;
                case 3: k0 = 190; break;
                case 4: k0 = 204; break;
                case 5: k0 = 242; break;
                case 6: k0 = 206; break;
                case 7: k0 = 211; break;
                case 8: k0 = 119; break;
                case 9: k0 = 132; break;
                case 10: k0 = 179; break;
                case 11: k0 = 221; break;
                case 12: k0 = 243; break;
                case 13: k0 = 216; break;
                case 14: k0 = 150; break;
                case 15: k0 = 107; break;
                case 16: k0 = 166; break;
                case 17: k0 = 23; break;
                case 18: k0 = 251; break;
                case 19: k0 = 202; break;
                case 20: k0 = 85; break;
                case 21: k0 = 191; break;
                case 22: k0 = 1; break;
                case 23: k0 = 117; break;
                case 24: k0 = 145; break;
                case 25: k0 = 230; break;
                case 26: k0 = 135; break;
                case 27: k0 = 253; break;
                case 28: k0 = 125; break;
                case 29: k0 = 59; break;
                case 30: k0 = 160; break;
                case 31: k0 = 36; break;
                case 32: k0 = 29; break;
                case 33: k0 = 187; break;
                case 34: k0 = 183; break;
                case 35: k0 = 32; break;
                case 36: k0 = 99; break;
                case 37: k0 = 154; break;
                case 38: k0 = 170; break;
                case 39: k0 = 58; break;
                case 40: k0 = 215; break;
                case 41: k0 = 129; break;
                case 42: k0 = 234; break;
                case 43: k0 = 205; break;
                case 44: k0 = 39; break;
                case 45: k0 = 165; break;
                case 46: k0 = 71; break;
                case 47: k0 = 195; break;
                case 48: k0 = 16; break;
                case 49: k0 = 93; break;
                case 50: k0 = 174; break;
                case 51: k0 = 217; break;
                case 52: k0 = 69; break;
                case 53: k0 = 31; break;
                case 54: k0 = 34; break;
                case 55: k0 = 188; break;
                case 56: k0 = 78; break;
                case 57: k0 = 50; break;
                case 58: k0 = 236; break;
                case 59: k0 = 151; break;
                case 60: k0 = 79; break;
                case 61: k0 = 197; break;
                case 62: k0 = 143; break;
                case 63: k0 = 54; break;
                case 64: k0 = 9; break;
                case 65: k0 = 193; break;
                case 66: k0 = 131; break;
                case 67: k0 = 67; break;
                case 68: k0 = 128; break;
                case 69: k0 = 4; break;
                case 70: k0 = 108; break;
                case 71: k0 = 91; break;
                case 72: k0 = 141; break;
                case 73: k0 = 199; break;
                case 74: k0 = 44; break;
                case 75: k0 = 231; break;
                case 76: k0 = 42; break;
                case 77: k0 = 210; break;
                case 78: k0 = 74; break;
                case 79: k0 = 184; break;
                case 80: k0 = 140; break;
                case 81: k0 = 46; break;
                case 82: k0 = 116; break;
                case 83: k0 = 65; break;
                case 84: k0 = 18; break;
                case 85: k0 = 177; break;
                case 86: k0 = 55; break;
                case 87: k0 = 104; break;
                case 88: k0 = 209; break;
                case 89: k0 = 100; break;
                case 90: k0 = 105; break;
                case 91: k0 = 30; break;
                case 92: k0 = 155; break;
                case 93: k0 = 134; break;
                case 94: k0 = 241; break;
                case 95: k0 = 245; break;
                case 96: k0 = 133; break;
                case 97: k0 = 62; break;
                case 98: k0 = 35; break;
                case 99: k0 = 64; break;
                case 100: k0 = 37; break;
                case 101: k0 = 113; break;
                case 102: k0 = 2; break;
                case 103: k0 = 112; break;
                case 104: k0 = 237; break;
                case 105: k0 = 180; break;
                case 106: k0 = 98; break;
                case 107: k0 = 226; break;
                case 108: k0 = 229; break;
                case 109: k0 = 12; break;
                case 110: k0 = 235; break;
                case 111: k0 = 26; break;
                case 112: k0 = 250; break;
                case 113: k0 = 68; break;
                case 114: k0 = 38; break;
                case 115: k0 = 47; break;
                case 116: k0 = 146; break;
                case 117: k0 = 238; break;
                case 118: k0 = 162; break;
                case 119: k0 = 109; break;
                case 120: k0 = 61; break;
                case 121: k0 = 247; break;
                case 122: k0 = 40; break;
                case 123: k0 = 163; break;
                case 124: k0 = 227; break;
                case 125: k0 = 169; break;
                case 126: k0 = 94; break;
                case 127: k0 = 60; break;
                case 128: k0 = 207; break;
                case 129: k0 = 87; break;
                case 130: k0 = 244; break;
                case 131: k0 = 156; break;
                case 132: k0 = 72; break;
                case 133: k0 = 186; break;
                case 134: k0 = 76; break;
                case 135: k0 = 249; break;
                case 136: k0 = 122; break;
                case 137: k0 = 239; break;
                case 138: k0 = 164; break;
                case 139: k0 = 89; break;
                case 140: k0 = 194; break;
                case 141: k0 = 158; break;
                case 142: k0 = 43; break;
                case 143: k0 = 220; break;
                case 144: k0 = 252; break;
                case 145: k0 = 84; break;
                case 146: k0 = 225; break;
                case 147: k0 = 48; break;
                case 148: k0 = 248; break;
                case 149: k0 = 81; break;
                case 150: k0 = 173; break;
                case 151: k0 = 142; break;
                case 152: k0 = 24; break;
                case 153: k0 = 233; break;
                case 154: k0 = 120; break;
                case 155: k0 = 19; break;
                case 156: k0 = 41; break;
                case 157: k0 = 53; break;
                case 158: k0 = 73; break;
                case 159: k0 = 114; break;
                case 160: k0 = 144; break;
                case 161: k0 = 149; break;
                case 162: k0 = 63; break;
                case 163: k0 = 0; break;
                case 164: k0 = 138; break;
                case 165: k0 = 152; break;
                case 166: k0 = 175; break;
                case 167: k0 = 11; break;
                case 168: k0 = 13; break;
                case 169: k0 = 111; break;
                case 170: k0 = 110; break;
                case 171: k0 = 8; break;
                case 172: k0 = 102; break;
                case 173: k0 = 214; break;
                case 174: k0 = 83; break;
                case 175: k0 = 95; break;
                case 176: k0 = 77; break;
                case 177: k0 = 10; break;
                case 178: k0 = 178; break;
                case 179: k0 = 176; break;
                case 180: k0 = 246; break;
                case 181: k0 = 57; break;
                case 182: k0 = 161; break;
                case 183: k0 = 148; break;
                case 184: k0 = 70; break;
                case 185: k0 = 228; break;
                case 186: k0 = 240; break;
                case 187: k0 = 49; break;
                case 188: k0 = 25; break;
                case 189: k0 = 14; break;
                case 190: k0 = 121; break;
                case 191: k0 = 208; break;
                case 192: k0 = 101; break;
                case 193: k0 = 167; break;
                case 194: k0 = 88; break;
                case 195: k0 = 80; break;
                case 196: k0 = 159; break;
                case 197: k0 = 33; break;
                case 198: k0 = 96; break;
                case 199: k0 = 192; break;
                case 200: k0 = 28; break;
                case 201: k0 = 21; break;
                case 202: k0 = 185; break;
                case 203: k0 = 139; break;
                case 204: k0 = 153; break;
                case 205: k0 = 212; break;
                case 206: k0 = 92; break;
                case 207: k0 = 168; break;
                case 208: k0 = 123; break;
                case 209: k0 = 181; break;
                case 210: k0 = 136; break;
                case 211: k0 = 7; break;
                case 212: k0 = 86; break;
                case 213: k0 = 172; break;
                case 214: k0 = 97; break;
                case 215: k0 = 255; break;
                case 216: k0 = 196; break;
                case 217: k0 = 75; break;
                case 218: k0 = 198; break;
                case 219: k0 = 45; break;
                case 220: k0 = 51; break;
                case 221: k0 = 213; break;
                case 222: k0 = 15; break;
                case 223: k0 = 103; break;
                case 224: k0 = 118; break;
                case 225: k0 = 106; break;
                case 226: k0 = 189; break;
                case 227: k0 = 222; break;
                case 228: k0 = 147; break;
                case 229: k0 = 232; break;
                case 230: k0 = 52; break;
                case 231: k0 = 3; break;
                case 232: k0 = 66; break;
                case 233: k0 = 56; break;
                case 234: k0 = 27; break;
                case 235: k0 = 218; break;
                case 236: k0 = 127; break;
                case 237: k0 = 20; break;
                case 238: k0 = 6; break;
                case 239: k0 = 171; break;
                case 240: k0 = 219; break;
                case 241: k0 = 223; break;
                case 242: k0 = 115; break;
                case 243: k0 = 17; break;
                case 244: k0 = 124; break;
                case 245: k0 = 200; break;
                case 246: k0 = 201; break;
                case 247: k0 = 157; break;
                case 248: k0 = 224; break;
                case 249: k0 = 130; break;
                case 250: k0 = 22; break;
                case 251: k0 = 82; break;
                case 252: k0 = 203; break;
                case 253: k0 = 126; break;
                case 254: k0 = 137; break;
                default: k0 = 90; break;
            }
            int k = k0;
            int s = (key ^ seed) & 0xFF;
            s -= k;
            if (s < 0) s += 256;
            int c = ((key ^ seed) & 0xFFFF) >>> 8;
            c -= k;
            if (c < 0) c += 256;
            for (int i = 0; i < chars.length; i++) {
                if ((i % 2) == 0) {
                    chars[i] = (char) (chars[i] ^ s);
                    s = ((chars[i] ^ ((s << 5) | (s >>> 3))) & 0xFF);
                } else {
                    chars[i] = (char) (chars[i] ^ c);
                    c = ((chars[i] ^ ((c << 5) | (c >>> 3))) & 0xFF);
                }
            }
            stringCache[idx] = new String(chars).intern();
        }
        return stringCache[idx];
    }

    // Calls the method behind a lookup key and passes on whatever the callee throws unchanged.
    private static Object invoke(long methodKey, long key, Object target, Object[] arguments) {
        try {
            return ReflectionLookup.method(methodKey, key).invoke(target, arguments);
        } catch (InvocationTargetException e) {
            throw throwError(e.getTargetException());
        } catch (Throwable e) {
            throw throwError(e);
        }
    }

    // Reads the static field behind a lookup key.
    private static Object readStaticField(long fieldKey, long key) {
        try {
            return ReflectionLookup.field(fieldKey, key).get(null);
        } catch (Throwable e) {
            throw throwError(e);
        }
    }

    private static <T extends Throwable> RuntimeException throwError(Throwable t)
            throws T {
        throw (T) t;
    }
}
