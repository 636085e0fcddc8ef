/*
 * Builds the content of an access-settings notification panel and returns it as a JBPanel arranged
 * by GroupLayout. The panel stacks an HTML description, a component built from the access model, a
 * bold-titled group with one checkbox per participant, a button and a card panel. Almost every
 * call on the model and on Swing helpers goes through ReflectionLookup, which resolves a Method or
 * Field from a long id and a key and packs the call arguments. Text keys come from decodeString6,
 * which decrypts entries of a static table on first use and caches them. Listeners registered on
 * the model enable or disable the button and a card handle, and checkbox and button actions call
 * back into the model.
 */
package com.intellij.ide.codewithme.ui;

import com.intellij.ide.codewithme.Bundle;
import com.intellij.ide.dialog.LinkOwner;
import com.intellij.ide.binding.AccessModel;
import com.intellij.ide.binding.AccessState;
import com.intellij.ide.binding.Participant2;
import com.intellij.ide.binding.ParticipantModel;
import com.jetbrains.codeWithMe.model.ReflectionLookup;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.HTMLEditorKitBuilder;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.StyleSheetUtil;
import com.intellij.util.ui.SwingHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.text.html.StyleSheet;

import org.jetbrains.annotations.NotNull;

/**
 * Every method takes a long key and XORs it with fixed constants to get the keys it hands to
 * ReflectionLookup and decodeString6. A caller must pass the key this class expects, because both
 * the resolved members and the string slots are computed from it. Lambdas cannot receive that
 * parameter, so each lambda body uses its own fixed key instead.
 */
class AccessSettingsPanel2 extends NotificationPanel<AccessModel> {
    /**
     * Holds the 18 entries that the static initializer unpacks, each still encrypted. The first
     * character of an entry selects the shift that decodeString6 uses for it.
     */
    private static final String[] encodedStrings8;
    /**
     * Cache parallel to encodedStrings8 and the same length of 18. A slot stays null until
     * decodeString6 decrypts it, and after that the interned plaintext is returned directly.
     */
    private static final String[] decodedStrings7;

    // Unpacks the encoded string table; entries are decrypted lazily by decodeString6.
    static {
        // Sized for the 18 entries of both packed strings together; count is the next free index
        // and grows by one per chunk.
        String[] decoded = new String[18];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        // The length of each chunk is stored as a char in front of the chunk. This is the length
        // of the first chunk, and later lengths are read with packed.charAt.
        char chunkLength = '\u001f';
        // Starts at -1 because the loop increments offset before each substring, so the first
        // chunk starts at index 0, just after the length char.
        int offset = -1;
        outer: while (true) {
            // The XOR seed for the first packed string; the second string is decoded with seed 28,
            // which is set further down.
            int seed = 31;
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            // -1 marks the first packed string. Once that string is used up the second is loaded
            // and stage becomes 0, so that reaching the end of the second string publishes the
            // tables instead of loading again.
            int stage = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int position = 0;
                // With more than one char, the first pass only checks for the end and then falls
                // through to the XOR step. A one-char chunk goes straight to the XOR step and is
                // then found finished.
                boolean checkEnd = charCount > 1;
                while (true) {
                    if (checkEnd) {
                        if (charCount <= position) {
                            // Each chunk, once fully XORed, is interned and stored as one
                            // encrypted table entry.
                            String value = new String(chars).intern();
                            switch (stage) {
                                case 0:
                                    decoded[count++] = value;
                                    // Skips past the chunk; the char at the new offset is the next
                                    // chunk length, unless the string has ended.
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        break;
                                    }
                                    // Reached only when the second packed string is exhausted;
                                    // both tables are assigned here, which is the only point where
                                    // the final fields get their values.
                                    encodedStrings8 = decoded;
                                    decodedStrings7 = new String[18];
                                    break outer;
                                default:
                                    decoded[count++] = value;
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        continue outer;
                                    }
                                    // The first packed string is exhausted, so decoding switches
                                    // to the second string, with its own first chunk length of
                                    // 0x15 and its offset reset to -1.
                                    packed = "";
                                    packedLength = ""
                                            .length();
                                    chunkLength = '\u0015';
                                    offset = -1;
                                    break;
                            }
                            // Starts the second string: reads its first chunk with seed 28 and
                            // sets stage 0 so that its end leads to the publishing branch.
                            seed = 28;
                            offset++;
                            chunk = packed.substring(offset, offset + chunkLength);
                            stage = 0;
                            break;
                        }
                        checkEnd = false;
                        continue;
                    }
                    int index = position;
                    while (true) {
                        int mask;
                        // The mask cycles through seven values by position, so position 9 uses the
                        // case-2 mask, as position 2 does.
                        switch (position % 7) {
                            case 0: mask = 24; break;
                            case 1: mask = 119; break;
                            case 2: mask = 26; break;
                            case 3: mask = 120; break;
                            case 4: mask = 29; break;
                            case 5: mask = 70; break;
                            default: mask = 114; break;
                        }
                        // Each char is XORed with the stage seed combined with the position mask;
                        // XORing twice with the same value would restore the char.
                        chars[index] = (char) (chars[index] ^ (seed ^ mask));
                        position++;
                        // seed is 31 or 28 here and so never zero, which means every XOR step
                        // hands control back to the end check after exactly one char.
                        if (seed != 0) {
                            checkEnd = true;
                            break;
                        }
                        index = seed;
                    }
                }
            }
        }
    }

    /**
     * Passes the superclass a key derived from this key, the model, and a bundle message whose
     * resource key is decrypted by decodeString6. (char) -23671 is 41865, so the first argument is
     * 920987025, and decodeString6 keeps only its low 16 bits after mixing in the key.
     */
    AccessSettingsPanel2(@NotNull final AccessModel accessModel, final long key) {
        super(key ^ 0x5e7ea97c304bL, accessModel, Bundle.message(decodeString6(921028890 - (char) -23671,
                -921028890 - -(char) -17066, (int) key), key ^ 0x10084127db7bL));
    }

    /**
     * Builds the main panel: eight sub-keys for the reflective calls come from the incoming key,
     * the components are created in order, and the model listeners are wired before the layout is
     * set. Any failure leaves through sneakyThrow unchanged.
     */
    @Override
    @NotNull
    JPanel createContentPanel(final long key) {
        try {
            final long panelKey = key ^ 0x1ab2216074c5L;
            final long messageKey = key ^ 0x39295dbb67d7L;
            final long modelViewKey = key ^ 0x4fa60f1e9614L;
            final long checkBoxGroupKey = key ^ 0x3088e8bc3a3fL;
            final long buttonKey = key ^ 0x18c777b85bf9L;
            final long wrapperKey = key ^ 0x5ef6fe952750L;
            final long cardKey = key ^ 0x5f13a58d08a9L;
            final long listenerKey = key ^ 0x1aa503782c23L;
            final long buttonSetupKey = key ^ 0x6af80c0f4993L;
            // ReflectionLookup.args packs the call arguments, here just the derived key.
            // resolveMethod takes the same id together with the caller key, so changing either one
            // resolves a different target.
            Object[] panelArgs = ReflectionLookup.args(panelKey);
            Method createPanel = ReflectionLookup.resolveMethod(-135307358721228565L, key);
            JBPanel jbPanel;
            try {
                // A null receiver means the resolved method is invoked as a static method.
                jbPanel = (JBPanel) createPanel.invoke(null, panelArgs);
            } catch (InvocationTargetException e) {
                // Unwraps the reflective wrapper so callers see the exception the target method
                // actually threw, not InvocationTargetException.
                throw e.getTargetException();
            }
            // The horizontal group is parallel and leading-aligned, so the children line up on the
            // left. The vertical group is sequential, so they stack top to bottom in the order
            // they are added.
            final GroupLayout layout = new GroupLayout(jbPanel);
            final GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
            final GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
            final JEditorPane description = new SwingHelper.HtmlViewerBuilder().create();
            final StyleSheet defaultStyleSheet = StyleSheetUtil.getDefaultStyleSheet();
            // The editor kit is replaced with one that uses the default style sheet, so the
            // description renders as HTML styled like the rest of the IDE.
            description.setEditorKit(new HTMLEditorKitBuilder().withStyleSheet(defaultStyleSheet).build());
            Object[] descriptionArgs = ReflectionLookup.args(decodeString6(712627590 - 15434, 712627590 - 10763, (int) key),
                    messageKey, new Object[0]);
            // The same method id is resolved again for the button text and both card texts. Each
            // call differs only in the decoded resource key it passes, and all share messageKey
            // and an empty parameter array.
            Method descriptionMessage = ReflectionLookup.resolveMethod(-150894758382329648L, key);
            String descriptionText;
            try {
                descriptionText = (String) descriptionMessage.invoke(null, descriptionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            description.setText(descriptionText);
            Object[] modelViewArgs = ReflectionLookup.args(
                    (AccessModel) ReflectionLookup.resolveField(-135896874576433855L, key).get(this), modelViewKey);
            Method createModelView = ReflectionLookup.resolveMethod(-131560097389840974L, key);
            JComponent component;
            try {
                component = (JComponent) createModelView.invoke(null, modelViewArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] checkBoxGroupArgs = ReflectionLookup.args(checkBoxGroupKey);
            Method createGroup = ReflectionLookup.resolveMethod(-131364750459480920L, key);
            JComponent component2;
            try {
                // Invoked on this rather than statically, so the resolved method is an instance
                // method of this panel and reads the model field itself.
                component2 = (JComponent) createGroup.invoke(this, checkBoxGroupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buttonTextArgs = ReflectionLookup.args(decodeString6(712627590 - 15431, 712627590 + 643, (int) key),
                    messageKey, new Object[0]);
            Method buttonMessage = ReflectionLookup.resolveMethod(-150894758382329648L, key);
            Object buttonText;
            try {
                buttonText = buttonMessage.invoke(null, buttonTextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buttonArgs = ReflectionLookup.args(buttonKey, buttonText,
                    ReflectionLookup.resolveField(-135161714490640345L, key).get(this));
            Method createButton = ReflectionLookup.resolveMethod(-132862751090038147L, key);
            JButton button;
            try {
                button = (JButton) createButton.invoke(null, buttonArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // An empty JComponent array is passed, so the wrapper starts with no children; its
            // empty top border of 18 adds space above it inside the card.
            Object[] wrapperArgs = ReflectionLookup.args(wrapperKey, new JComponent[]{});
            Method createWrapper = ReflectionLookup.resolveMethod(-131490416404420579L, key);
            JComponent wrapper;
            try {
                wrapper = (JComponent) createWrapper.invoke(null, wrapperArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            wrapper.setBorder(JBUI.Borders.emptyTop(18));
            AccessState state = (AccessState) ReflectionLookup.resolveField(-135896874576433855L, key).get(this);
            Object[] firstTextArgs = ReflectionLookup.args(decodeString6(712627590 - 15432, -712627590 - -17358, (int) key),
                    messageKey, new Object[0]);
            Method firstMessage = ReflectionLookup.resolveMethod(-150894758382329648L, key);
            Object firstCardText;
            try {
                firstCardText = firstMessage.invoke(null, firstTextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] secondTextArgs = ReflectionLookup.args(decodeString6(712627590 - 15437, 712627590 + 4895, (int) key),
                    messageKey, new Object[0]);
            Method secondMessage = ReflectionLookup.resolveMethod(-150894758382329648L, key);
            Object secondCardText;
            try {
                secondCardText = secondMessage.invoke(null, secondTextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The card receives the state, the wrapper, two texts, each followed by true, the card
            // key, a null and false, in exactly this positional order. The resolved method's
            // parameter list depends on that order.
            Object[] cardArgs = ReflectionLookup.args(state, wrapper, firstCardText, true, cardKey, secondCardText, true,
                    null, false);
            Method createCard = ReflectionLookup.resolveMethod(-137324631001220324L, key);
            CardPanel cardPanel;
            try {
                cardPanel = (CardPanel) createCard.invoke(this, cardArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            final AccessModel accessModel = (AccessModel) ReflectionLookup.resolveField(-135896874576433855L, key).get(this);
            // The listener target is a static field (get(null)). The Consumer receives the enabled
            // flag from the model and forwards it to a handle that it takes from the card panel at
            // each call.
            Object[] cardListenerArgs = ReflectionLookup.args(ReflectionLookup.resolveField(-131623577774072463L, key)
                    .get(null), listenerKey, (Consumer<Boolean>) enabled -> {
                try {
                    final long lambdaKey = 57637660023646L;
                    Object[] handleArgs = ReflectionLookup.args(lambdaKey ^ 0x97a6eab61fcL);
                    // Resolves the handle getter every time the listener fires, so it always acts
                    // on the card panel's current handle rather than on one captured at setup.
                    Method getHandle = ReflectionLookup.resolveMethod(6467301608059426319L, lambdaKey);
                    Object handleObject;
                    try {
                        handleObject = getHandle.invoke(cardPanel, handleArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    CallbackHandle handle = (CallbackHandle) handleObject;
                    Object[] enabledArgs = ReflectionLookup.args(enabled.booleanValue());
                    Method setEnabled = ReflectionLookup.resolveMethod(6481871534651588936L, lambdaKey);
                    try {
                        setEnabled.invoke(handle, enabledArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable t) {
                    // Consumer.accept cannot throw checked exceptions, so any failure inside the
                    // lambda is rethrown unchecked by sneakyThrow.
                    throw sneakyThrow(t);
                }
            });
            Method addCardListener = ReflectionLookup.resolveMethod(-77590087949135617L, key);
            try {
                // Registers the card listener on the model; the button listener below uses the
                // same listenerKey but a different static field as its target.
                addCardListener.invoke(accessModel, cardListenerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            final AccessModel accessModel2 = (AccessModel) ReflectionLookup.resolveField(-135896874576433855L, key).get(this);
            Object[] buttonListenerArgs = ReflectionLookup.args(ReflectionLookup.resolveField(-134066430531110176L, key)
                    .get(null), listenerKey, (Consumer<Boolean>) enabled -> button.setEnabled(enabled));
            Method addButtonListener = ReflectionLookup.resolveMethod(-77590087949135617L, key);
            try {
                addButtonListener.invoke(accessModel2, buttonListenerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Pressing the button calls a resolved method on the model taken from this panel's
            // field. The lambda key is fixed because no method key reaches the listener.
            button.addActionListener(actionEvent -> {
                try {
                    final long lambdaKey = 118922944690030L;
                    final long actionKey = lambdaKey ^ 0x39be4dede1b8L;
                    AccessModel model = (AccessModel) ReflectionLookup.resolveField(-5334734850829097301L, lambdaKey)
                            .get(this);
                    Object[] actionArgs = ReflectionLookup.args(actionKey);
                    Method action = ReflectionLookup.resolveMethod(-5348138415533310086L, lambdaKey);
                    try {
                        action.invoke(model, actionArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            });
            // Passes the finished button to an instance method of this panel, after both the
            // enable listener and the action listener have been attached.
            Object[] setupArgs = ReflectionLookup.args(buttonSetupKey, button);
            Method setupButton = ReflectionLookup.resolveMethod(-131717705028232472L, key);
            try {
                setupButton.invoke(this, setupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            horizontalGroup.addComponent(description).addComponent(component).addComponent(component2)
                    .addComponent(cardPanel);
            // In GroupLayout, -1 is DEFAULT_SIZE and -2 is PREFERRED_SIZE, so the description and
            // the card never grow past their preferred height. The closing gap of 0 to 32767
            // absorbs spare height and keeps everything at the top.
            verticalGroup.addComponent(description, -1, -1, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(component).addGap(JBUI.scale(26)).addComponent(component2).addGap(JBUI.scale(8))
                    .addComponent(cardPanel, -1, -1, -2).addGap(0, 0, 32767);
            layout.setHorizontalGroup(horizontalGroup);
            layout.setVerticalGroup(verticalGroup);
            // The layout is installed only after both groups are complete; GroupLayout needs every
            // child in both a horizontal and a vertical group.
            jbPanel.setLayout(layout);
            return jbPanel;
        } catch (Throwable t) {
            // Any Throwable, including one unwrapped above, leaves the method unchanged but
            // without a checked-exception declaration.
            throw sneakyThrow(t);
        }
    }

    /**
     * Builds the participant group: a bold title label followed by one checkbox per participant
     * that the model returns. The iterator and its hasNext and next calls also go through
     * ReflectionLookup.
     */
    @NotNull
    private JComponent createCheckBoxGroup(final long key) {
        try {
            final long panelKey = key ^ 0x2a3ac9dc4efaL;
            final long messageKey = key ^ 0x9a1b5075de8L;
            final long participantsKey = key ^ 0x2df69429a128L;
            Object[] panelArgs = ReflectionLookup.args(panelKey);
            Method createPanel = ReflectionLookup.resolveMethod(-4314314145914619180L, key);
            JBPanel jbPanel;
            try {
                jbPanel = (JBPanel) createPanel.invoke(null, panelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            final GroupLayout layout = new GroupLayout(jbPanel);
            final GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
            final GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
            Object[] titleArgs = ReflectionLookup.args(decodeString6(-1027195590 + -(char) -26061,
                    -1027195590 + -(char) -31476, (int) key), messageKey, new Object[0]);
            // The message method resolved here is the same kind of call as in createContentPanel,
            // but the id differs because the ids are paired with this method's own key.
            Method titleMessage = ReflectionLookup.resolveMethod(-4046243967667594513L, key);
            String title;
            try {
                title = (String) titleMessage.invoke(null, titleArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            final JLabel label = new JLabel(title);
            // flags is only tested for null and stored as rowSource; it is never read as an array
            // here.
            final String[] flags = ResourceKeys.keys();
            label.setFont(JBFont.regular().asBold());
            AccessModel accessModel = (AccessModel) ReflectionLookup.resolveField(-4313883243302283394L, key).get(this);
            // The model is asked for participants using a static field value as the selector plus
            // a derived key; the result is treated as a Collection of Participant2.
            Object[] participantsArgs = ReflectionLookup.args(ReflectionLookup.resolveField(-4315012396103652109L, key)
                    .get(null), participantsKey);
            Method getParticipants = ReflectionLookup.resolveMethod(-4260748862422367060L, key);
            Object participants;
            try {
                participants = getParticipants.invoke(accessModel, participantsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // ContainerUtil.map builds a new List in iteration order, creating one checkbox per
            // participant through toCheckBox. An empty collection gives an empty list and a panel
            // with only the label.
            final List checkBoxes = ContainerUtil.map((Collection) participants,
                    participant -> toCheckBox((Participant2) participant));
            horizontalGroup.addComponent(label);
            Object[] iteratorArgs = ReflectionLookup.noArgs();
            Method getIterator = ReflectionLookup.resolveMethod(-4046065212951853904L, key);
            Iterator iterator;
            try {
                iterator = (Iterator) getIterator.invoke(checkBoxes, iteratorArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object rowSource;
            // The first pass adds each checkbox to the horizontal group. When hasNext reports
            // false, the label goes into the vertical group and a fresh iterator replaces
            // rowSource for the second pass.
            fill: {
                while (true) {
                    Object[] hasNextArgs = ReflectionLookup.noArgs();
                    Method hasNext = ReflectionLookup.resolveMethod(-4042050553443200808L, key);
                    boolean more;
                    try {
                        more = (Boolean) hasNext.invoke(iterator, hasNextArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (more) {
                        Object[] nextArgs = ReflectionLookup.noArgs();
                        Method next = ReflectionLookup.resolveMethod(-4042099821033194848L, key);
                        Object item;
                        try {
                            item = next.invoke(iterator, nextArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        JCheckBox checkBox = (JCheckBox) item;
                        horizontalGroup.addComponent(checkBox);
                        rowSource = flags;
                        // A negative key jumps out of the labelled block directly, without adding
                        // the label vertically or taking the second iterator.
                        if (key < 0L) {
                            break fill;
                        }
                        if (rowSource == null) {
                            break;
                        }
                        continue;
                    }
                    // The label is added to the vertical group only after every checkbox is in the
                    // horizontal group, so it is the first vertical row.
                    verticalGroup.addComponent(label);
                    break;
                }
                Object[] rowsArgs = ReflectionLookup.noArgs();
                Method getRows = ReflectionLookup.resolveMethod(-4046065212951853904L, key);
                try {
                    // A new iterator is needed because the first one is exhausted; the list itself
                    // is unchanged, so the second pass sees the same checkboxes in the same order.
                    rowSource = getRows.invoke(checkBoxes, rowsArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // On the normal path this is the iterator taken just above; the cast assumes rowSource
            // holds it.
            Iterator rows = (Iterator) rowSource;
            while (true) {
                Object[] hasNextArgs = ReflectionLookup.noArgs();
                Method hasNext = ReflectionLookup.resolveMethod(-4042050553443200808L, key);
                boolean more;
                try {
                    more = (Boolean) hasNext.invoke(rows, hasNextArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (more) {
                    Object[] nextArgs = ReflectionLookup.noArgs();
                    Method next = ReflectionLookup.resolveMethod(-4042099821033194848L, key);
                    Object item;
                    try {
                        item = next.invoke(rows, nextArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    JCheckBox checkBox2 = (JCheckBox) item;
                    // Each checkbox row is preceded by a RELATED gap, so the rows are spaced apart
                    // from the label and from one another by the look-and-feel's small gap.
                    verticalGroup.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
                    verticalGroup.addComponent(checkBox2);
                    // A negative key or null flags ends the pass after one row, without installing
                    // the layout.
                    if (key < 0L || flags == null) {
                        break;
                    }
                    continue;
                }
                // With no participants, this branch runs immediately and the panel's layout holds
                // only the label.
                layout.setHorizontalGroup(horizontalGroup);
                layout.setVerticalGroup(verticalGroup);
                jbPanel.setLayout(layout);
                break;
            }
            return jbPanel;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Creates one checkbox for a participant, labelled with a name read from the participant and
     * pre-selected when the model's selected set contains it. Its action listener reports later
     * toggles to the model.
     */
    @NotNull
    private JCheckBox createCheckBox(@NotNull final Participant2 participant2, final long key) {
        try {
            final long checkBoxKey = key ^ 0x47e35710b824L;
            final long stateKey = key ^ 0x2e4ddcbfba59L;
            final String[] flags = ResourceKeys.keys();
            Object[] nameArgs = ReflectionLookup.noArgs();
            Method getName = ReflectionLookup.resolveMethod(-2346987570058985720L, key);
            Object name;
            try {
                name = getName.invoke(participant2, nameArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] checkBoxArgs = ReflectionLookup.args(name, checkBoxKey);
            Method createBox = ReflectionLookup.resolveMethod(-2347181767561567888L, key);
            JCheckBox checkBox;
            try {
                checkBox = (JCheckBox) createBox.invoke(null, checkBoxArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            AccessModel accessModel = (AccessModel) ReflectionLookup.resolveField(-2354536322193748977L, key).get(this);
            Object[] stateArgs = ReflectionLookup.args(ReflectionLookup.resolveField(-2347114488021752775L, key)
                    .get(null), stateKey);
            Method getState = ReflectionLookup.resolveMethod(-2328426150684237859L, key);
            Object stateObject;
            try {
                stateObject = getState.invoke(accessModel, stateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The model returns a Set, and membership is tested by reflection on it, so the
            // selection relies on the participant's equals and hashCode.
            Set selectedParticipants = (Set) stateObject;
            Object[] containsArgs = ReflectionLookup.args(participant2);
            Method contains = ReflectionLookup.resolveMethod(-2319354617097394794L, key);
            int selected;
            try {
                // The Boolean result is stored as 1 or 0 so that it can be passed on as an int
                // argument below.
                selected = ((Boolean) contains.invoke(selectedParticipants, containsArgs)).booleanValue() ? 1 : 0;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // When flags is null, a static method is called with the selection flag and the box is
            // returned without setSelected or a listener.
            if (flags == null) {
                Object[] failArgs = ReflectionLookup.args(selected);
                Method failMethod = ReflectionLookup.resolveMethod(-2347331111648070113L, key);
                try {
                    failMethod.invoke(null, failArgs);
                    return checkBox;
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // The selection is set before the listener is attached, so the initial state is not
            // reported back to the model as a toggle.
            checkBox.setSelected(selected != 0);
            checkBox.addActionListener(actionEvent -> {
                try {
                    final long lambdaKey = 110691196397572L;
                    final long toggleKey = lambdaKey ^ 0x1628f522d834L;
                    AccessModel model = (AccessModel) ReflectionLookup.resolveField(-1541006853717083711L, lambdaKey)
                            .get(this);
                    // The model receives the participant together with the checkbox's state after
                    // the click, so it learns the new selection, not the old one.
                    Object[] toggleArgs = ReflectionLookup.args(toggleKey, participant2, checkBox.isSelected());
                    Method toggle = ReflectionLookup.resolveMethod(-1536302093209547145L, lambdaKey);
                    try {
                        toggle.invoke(model, toggleArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            });
            return checkBox;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Static, so it depends only on the model passed in. It asks the model for its participant
     * model, using a static field as the selector, and wraps the result in a LinkOwner built with
     * a derived key.
     */
    @NotNull
    private static JComponent createParticipantView(@NotNull final AccessModel accessModel, final long key) {
        try {
            final long modelKey = key ^ 0x52d8738b0d03L;
            final long viewKey = key ^ 0x36b02a652171L;
            Object[] modelArgs = ReflectionLookup.args(ReflectionLookup.resolveField(7510127976892059968L, key)
                    .get(null), modelKey);
            Method getModel = ReflectionLookup.resolveMethod(7563153824677423239L, key);
            Object participantModel;
            try {
                participantModel = getModel.invoke(accessModel, modelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return new LinkOwner(viewKey, (ParticipantModel) participantModel);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Adapter for ContainerUtil.map, whose function cannot pass a key. It uses a fixed lambda key
     * to invoke the checkbox factory on this panel with the participant.
     */
    private JCheckBox toCheckBox(Participant2 participant2) {
        try {
            final long lambdaKey = 82792848377114L;
            Object[] checkBoxArgs = ReflectionLookup.args(participant2, lambdaKey ^ 0x103e3c0298d0L);
            Method createBox = ReflectionLookup.resolveMethod(5165689603579660282L, lambdaKey);
            try {
                return (JCheckBox) createBox.invoke(this, checkBoxArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Builds the error message for the given code and throws it.
    private static void fail(final int code) {
        // fail has no key parameter, so it uses a fixed key for all its string lookups.
        final long key = 74147185642040L;
        final String[] flags = ResourceKeys.keys();
        String format;
        // Codes 1, 2 and 4 share one format string; every other code uses a second format.
        switch (code) {
            case 1:
            case 2:
            case 4:
                format = decodeString6(-1129823400 - -(char) -5074, 1129692330 + (char) -15431, (int) key);
                break;
            default:
                format = decodeString6(-1129823400 - -(char) -5073, -1129692330 + -(char) -7100, (int) key);
                break;
        }
        int size;
        if (flags == null) {
            size = code;
        } else {
            // The two formats take different argument counts: codes 1, 2 and 4 get a two-slot
            // array and the others a three-slot array.
            switch (code) {
                case 1:
                case 2:
                case 4:
                    size = 2;
                    break;
                default:
                    size = 3;
                    break;
            }
        }
        final Object[] array = new Object[size];
        if (flags != null) {
            // The first argument is the same for codes 1, 2 and 4, and code 3 has its own; any
            // other code takes the default string.
            switch (code) {
                case 1:
                case 2:
                case 4:
                    array[0] = decodeString6(-1129823400 - -(char) -5072, -1129692330 + -(char) -4957, (int) key);
                    break;
                case 3:
                    array[0] = decodeString6(-1129823400 - -(char) -5069, -1129692330 + -(char) -12007, (int) key);
                    break;
                default:
                    array[0] = decodeString6(-1129823400 - -(char) -5071, -1129692330 + -(char) -13736, (int) key);
                    break;
            }
        }
        // With flags set, each case breaks after its own assignment. Code 2 stores only the case-2
        // string, and codes 3, 5 and unknown codes store the default string.
        switch (code) {
            default:
                array[1] = decodeString6(-1129823400 - -(char) -5070, -1129823400 - -(char) -10612, (int) key);
                if (flags != null) {
                    break;
                }
                // fall through
            case 1:
                array[1] = decodeString6(-1129823400 - -(char) -5067, 1129823400 - (char) -10372, (int) key);
                if (flags != null) {
                    break;
                }
                // fall through
            case 2:
                array[1] = decodeString6(-1129823400 - -(char) -5068, -1129692330 + -(char) -7352, (int) key);
                if (flags != null) {
                    break;
                }
                // fall through
            case 4:
                array[1] = decodeString6(-1129823400 - -(char) -5065, -1129823400 - -(char) -6944, (int) key);
                break;
        }
        // Codes 1, 2 and 4 assign nothing here; their array has only two slots, so writing index 2
        // would throw ArrayIndexOutOfBoundsException.
        switch (code) {
            default:
                array[2] = decodeString6(-1129823400 - -(char) -5066, -1129692330 + -(char) -4623, (int) key);
                if (flags != null) {
                    break;
                }
                // fall through
            case 1:
            case 2:
            case 4:
                if (flags != null) {
                    break;
                }
                // fall through
            case 3:
                // For example, code 3 uses the second format, the case-3 first argument, the
                // default second argument and this third argument, and ends as
                // IllegalArgumentException.
                array[2] = decodeString6(-1129823400 - -(char) -5063, 1129823400 - (char) -6693, (int) key);
                if (flags != null) {
                    break;
                }
                // fall through
            case 5:
                array[2] = decodeString6(-1129823400 - -(char) -5064, 1129692330 + (char) -11052, (int) key);
                break;
        }
        // String.format fills the chosen format with the array, one element per placeholder in
        // order.
        final String message = String.format(format, array);
        RuntimeException error;
        // The exception type follows the same split as the format: codes 1, 2 and 4 give
        // IllegalStateException and all other codes give IllegalArgumentException.
        switch (code) {
            case 1:
            case 2:
            case 4:
                error = new IllegalStateException(message);
                break;
            default:
                error = new IllegalArgumentException(message);
                break;
        }
        throw error;
    }

    /**
     * Returns the plaintext of one table entry, decrypting it on the first request and returning
     * the cached string afterwards. The arguments must combine into a slot from 0 to 17, the
     * table's length.
     */
    private static String decodeString6(final int id, final int salt, final int key) {
        // Only the low 16 bits of the XOR decide the slot, so differently written id expressions
        // can reach the same entry for a given key.
        final int slot = (id ^ key ^ 0x65b9) & 0xffff;
        if (decodedStrings7[slot] == null) {
            final char[] charArray = encodedStrings8[slot].toCharArray();
            int shift;
            // Only the low byte of the first encrypted char picks the shift from this 256-entry
            // table, and values from 0 to 255 are all covered.
            switch (charArray[0] & 0xff) {
                case 0: shift = 183; break;
                case 1: shift = 145; break;
                case 2: shift = 87; break;
                case 3: shift = 48; break;
                case 4: shift = 37; break;
                case 5: shift = 17; break;
                case 6: shift = 18; break;
                case 7: shift = 227; break;
                case 8: shift = 126; break;
                case 9: shift = 184; break;
                case 10: shift = 138; break;
                case 11: shift = 185; break;
                case 12: shift = 167; break;
                case 13: shift = 249; break;
                case 14: shift = 4; break;
                case 15: shift = 203; break;
                case 16: shift = 16; break;
                case 17: shift = 47; break;
                case 18: shift = 237; break;
                case 19: shift = 12; break;
                case 20: shift = 108; break;
                case 21: shift = 35; break;
                case 22: shift = 36; break;
                case 23: shift = 255; break;
                case 24: shift = 19; break;
                case 25: shift = 234; break;
                case 26: shift = 170; break;
                case 27: shift = 101; break;
                case 28: shift = 116; break;
                case 29: shift = 56; break;
                case 30: shift = 72; break;
                case 31: shift = 235; break;
                case 32: shift = 130; break;
                case 33: shift = 58; break;
                case 34: shift = 22; break;
                case 35: shift = 144; break;
                case 36: shift = 245; break;
                case 37: shift = 173; break;
                case 38: shift = 140; break;
                case 39: shift = 166; break;
                case 40: shift = 94; break;
                case 41: shift = 64; break;
                case 42: shift = 142; break;
                case 43: shift = 67; break;
                case 44: shift = 66; break;
                case 45: shift = 217; break;
                case 46: shift = 192; break;
                case 47: shift = 50; break;
                case 48: shift = 74; break;
                case 49: shift = 139; break;
                case 50: shift = 123; break;
                case 51: shift = 141; break;
                case 52: shift = 55; break;
                case 53: shift = 1; break;
                case 54: shift = 242; break;
                case 55: shift = 221; break;
                case 56: shift = 121; break;
                case 57: shift = 57; break;
                case 58: shift = 172; break;
                case 59: shift = 26; break;
                case 60: shift = 79; break;
                case 61: shift = 98; break;
                case 62: shift = 96; break;
                case 63: shift = 224; break;
                case 64: shift = 178; break;
                case 65: shift = 244; break;
                case 66: shift = 158; break;
                case 67: shift = 194; break;
                case 68: shift = 107; break;
                case 69: shift = 218; break;
                case 70: shift = 165; break;
                case 71: shift = 229; break;
                case 72: shift = 153; break;
                case 73: shift = 128; break;
                case 74: shift = 230; break;
                case 75: shift = 84; break;
                case 76: shift = 149; break;
                case 77: shift = 65; break;
                case 78: shift = 70; break;
                case 79: shift = 125; break;
                case 80: shift = 42; break;
                case 81: shift = 52; break;
                case 82: shift = 127; break;
                case 83: shift = 200; break;
                case 84: shift = 202; break;
                case 85: shift = 90; break;
                case 86: shift = 209; break;
                case 87: shift = 32; break;
                case 88: shift = 195; break;
                case 89: shift = 60; break;
                case 90: shift = 211; break;
                case 91: shift = 179; break;
                case 92: shift = 111; break;
                case 93: shift = 225; break;
                case 94: shift = 190; break;
                case 95: shift = 196; break;
                case 96: shift = 199; break;
                case 97: shift = 102; break;
                case 98: shift = 13; break;
                case 99: shift = 9; break;
                case 100: shift = 220; break;
                case 101: shift = 46; break;
                case 102: shift = 106; break;
                case 103: shift = 191; break;
                case 104: shift = 49; break;
                case 105: shift = 215; break;
                case 106: shift = 169; break;
                case 107: shift = 174; break;
                case 108: shift = 78; break;
                case 109: shift = 236; break;
                case 110: shift = 109; break;
                case 111: shift = 226; break;
                case 112: shift = 99; break;
                case 113: shift = 92; break;
                case 114: shift = 228; break;
                case 115: shift = 148; break;
                case 116: shift = 81; break;
                case 117: shift = 3; break;
                case 118: shift = 162; break;
                case 119: shift = 24; break;
                case 120: shift = 8; break;
                case 121: shift = 80; break;
                case 122: shift = 177; break;
                case 123: shift = 59; break;
                case 124: shift = 7; break;
                case 125: shift = 222; break;
                case 126: shift = 147; break;
                case 127: shift = 246; break;
                case 128: shift = 118; break;
                case 129: shift = 212; break;
                case 130: shift = 53; break;
                case 131: shift = 181; break;
                case 132: shift = 45; break;
                case 133: shift = 51; break;
                case 134: shift = 15; break;
                case 135: shift = 29; break;
                case 136: shift = 0; break;
                case 137: shift = 216; break;
                case 138: shift = 124; break;
                case 139: shift = 254; break;
                case 140: shift = 88; break;
                case 141: shift = 253; break;
                case 142: shift = 63; break;
                case 143: shift = 252; break;
                case 144: shift = 89; break;
                case 145: shift = 76; break;
                case 146: shift = 34; break;
                case 147: shift = 151; break;
                case 148: shift = 136; break;
                case 149: shift = 198; break;
                case 150: shift = 214; break;
                case 151: shift = 23; break;
                case 152: shift = 156; break;
                case 153: shift = 175; break;
                case 154: shift = 27; break;
                case 155: shift = 62; break;
                case 156: shift = 132; break;
                case 157: shift = 248; break;
                case 158: shift = 86; break;
                case 159: shift = 54; break;
                case 160: shift = 25; break;
                case 161: shift = 223; break;
                case 162: shift = 100; break;
                case 163: shift = 30; break;
                case 164: shift = 21; break;
                case 165: shift = 197; break;
                case 166: shift = 38; break;
                case 167: shift = 219; break;
                case 168: shift = 10; break;
                case 169: shift = 231; break;
                case 170: shift = 155; break;
                case 171: shift = 180; break;
                case 172: shift = 134; break;
                case 173: shift = 186; break;
                case 174: shift = 14; break;
                case 175: shift = 33; break;
                case 176: shift = 97; break;
                case 177: shift = 20; break;
                case 178: shift = 157; break;
                case 179: shift = 164; break;
                case 180: shift = 159; break;
                case 181: shift = 207; break;
                case 182: shift = 113; break;
                case 183: shift = 206; break;
                case 184: shift = 210; break;
                case 185: shift = 150; break;
                case 186: shift = 122; break;
                case 187: shift = 91; break;
                case 188: shift = 129; break;
                case 189: shift = 238; break;
                case 190: shift = 160; break;
                case 191: shift = 241; break;
                case 192: shift = 189; break;
                case 193: shift = 187; break;
                case 194: shift = 188; break;
                case 195: shift = 114; break;
                case 196: shift = 40; break;
                case 197: shift = 115; break;
                case 198: shift = 105; break;
                case 199: shift = 110; break;
                case 200: shift = 204; break;
                case 201: shift = 68; break;
                case 202: shift = 71; break;
                case 203: shift = 251; break;
                case 204: shift = 213; break;
                case 205: shift = 73; break;
                case 206: shift = 112; break;
                case 207: shift = 240; break;
                case 208: shift = 163; break;
                case 209: shift = 208; break;
                case 210: shift = 247; break;
                case 211: shift = 201; break;
                case 212: shift = 28; break;
                case 213: shift = 44; break;
                case 214: shift = 93; break;
                case 215: shift = 119; break;
                case 216: shift = 75; break;
                case 217: shift = 41; break;
                case 218: shift = 171; break;
                case 219: shift = 117; break;
                case 220: shift = 205; break;
                case 221: shift = 250; break;
                case 222: shift = 39; break;
                case 223: shift = 168; break;
                case 224: shift = 5; break;
                case 225: shift = 133; break;
                case 226: shift = 31; break;
                case 227: shift = 6; break;
                case 228: shift = 11; break;
                case 229: shift = 193; break;
                case 230: shift = 135; break;
                case 231: shift = 82; break;
                case 232: shift = 2; break;
                case 233: shift = 137; break;
                case 234: shift = 233; break;
                case 235: shift = 83; break;
                case 236: shift = 95; break;
                case 237: shift = 182; break;
                case 238: shift = 120; break;
                case 239: shift = 176; break;
                case 240: shift = 131; break;
                case 241: shift = 104; break;
                case 242: shift = 61; break;
                case 243: shift = 152; break;
                case 244: shift = 239; break;
                case 245: shift = 85; break;
                case 246: shift = 43; break;
                case 247: shift = 232; break;
                case 248: shift = 154; break;
                case 249: shift = 103; break;
                case 250: shift = 161; break;
                case 251: shift = 69; break;
                case 252: shift = 143; break;
                case 253: shift = 146; break;
                case 254: shift = 243; break;
                default: shift = 77; break;
            }
            int mixed;
            // evenKey starts from the low byte of salt XOR key minus the shift and is wrapped back
            // into 0 to 255. For a low byte of 16 and a shift of 37, 16 minus 37 is -21, which
            // becomes 235.
            int evenKey = ((mixed = salt ^ key) & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // oddKey takes the second byte of the same mix, minus the same shift and wrapped the
            // same way, so even and odd positions use independent key streams.
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < charArray.length; i++) {
                char c = charArray[i];
                if (i % 2 == 0) {
                    charArray[i] = (char) (c ^ evenKey);
                    // After each char, its key is rotated right by three bits inside one byte and
                    // XORed with the decrypted char. For example 0x81 rotates to 0x30 before the
                    // XOR, so each char's key depends on the plaintext before it.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ charArray[i]) & 0xff;
                } else {
                    charArray[i] = (char) (c ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ charArray[i]) & 0xff;
                }
            }
            // Storing the interned result means later calls with the same slot skip decryption and
            // return the identical String instance.
            decodedStrings7[slot] = new String(charArray).intern();
        }
        return decodedStrings7[slot];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call sites T is inferred as RuntimeException, so the compiler accepts a checked
        // throwable here while the JVM rethrows it unchanged. The declared return type lets
        // callers write throw sneakyThrow(t), so the compiler sees that the method ends there.
        throw (T) thrown;
    }
}
