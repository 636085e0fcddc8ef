/*
 * Builds a Swing panel that shows a single-selection list of CallArgs in a fixed-width scroll pane
 * on the left and a details container on the right, and connects both to an Invoker. The
 * constructor checks its arguments, derives a set of keys from the incoming key by XOR, and
 * creates and configures the wrapper, list and scroll pane through methods and fields found by
 * ReflectionLookup. It then lays the two areas out side by side and registers a list selection
 * listener and three subscriptions on the invoker. The subscriptions call back into this panel
 * with argument shapes matching setItems, selectItem and buildLayout: a list, a single item and a
 * content callback. Strings come from a nine-entry table that the static initializer unpacks and
 * decode deciphers lazily.
 */
package com.intellij.ide.codewithme.ui;

import com.intellij.ide.licensing.CallArgs;
import com.intellij.ide.dialog.CardContext;
import com.intellij.ide.dialog.ConnectionController;
import com.intellij.ide.dialog.SessionState;
import com.intellij.ide.binding.ContentCallback;
import com.intellij.ide.binding.Invoker;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBUI;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Consumer;

import javax.accessibility.AccessibleContext;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import com.jetbrains.codeWithMe.model.ReflectionLookup;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Panel with a list and a details area; the constructor does all setup, and initialize,
 * removeNotify and refresh override inherited hooks.
 */
class ListPanel extends BasePanel<Invoker> implements ActionHandler {

  @NotNull private final ConnectionController presenter;
  /**
   * Created with the field initializers, so a DefaultListModel of CallArgs already exists when the
   * constructor reads a model field to build SelectableList.
   */
  @NotNull private final DefaultListModel<CallArgs> model = new DefaultListModel<>();
  @NotNull private final SelectableList list;
  /**
   * Assigned from the JBPanel returned by a static factory call in the constructor.
   */
  @NotNull private final JPanel wrapper;
  /**
   * Created with Disposer.newDisposable in the constructor; removeNotify disposes a Disposable
   * read from this panel before the component is detached.
   */
  @NotNull private final Disposable disposable;

  /**
   * Every lookup in the body depends on key, so the same key must be used across all resolveField
   * and resolveMethod calls. invoker, sessionState and presenter must be non-null, or
   * failWithMessage throws IllegalArgumentException.
   */
  ListPanel(@NotNull long key, @NotNull Invoker invoker,
            @NotNull SessionState sessionState,
            @NotNull ConnectionController presenter) throws IllegalAccessException {
    // Each derived key is key XOR a fixed constant, so one incoming key determines all six; with
    // key 0, for example, each derived key equals its constant.
    long wrapperKey = key ^ 0x6945168e73c0L;
    long listKey = key ^ 0x413dcf79a830L;
    long installKey = key ^ 0xe575ad8e070L;
    long nameKey = key ^ 0x4ade6a5560d2L;
    long scrollKey = key ^ 0xb970d4ed1a9L;
    long subscribeKey = key ^ 0x695234962b26L;
    // The checks run before super, so the failure happens before any superclass setup; indices 0,
    // 1 and 2 pick the first format argument in failWithMessage (0 falls to its default case).
    if (invoker == null) {
      failWithMessage(0);
    }
    if (sessionState == null) {
      failWithMessage(1);
    }
    if (presenter == null) {
      failWithMessage(2);
    }
    // Reads a static field, with a null receiver, and passes it to the superclass as the
    // CardContext, together with a derived key and the invoker.
    Object localView = ReflectionLookup.resolveField(-501592582373494139L, key).get((Object)null);
    super(key ^ 0x1753602d57e8L, (CardContext)localView, invoker);

    // Any Throwable from the reflective steps is rethrown unchanged by sneakyThrow, so checked
    // exceptions can leave the constructor even though only IllegalAccessException is declared.
    try {
      Object[] args = ReflectionLookup.packArgsJ(wrapperKey);
      // A static method taking one long; its result becomes the wrapper panel.
      Method meth = ReflectionLookup.resolveMethod(-497021743114565650L, key);

      try {
        this.wrapper = ((JBPanel)meth.invoke((Object)null, args));
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      this.disposable = Disposer.newDisposable();
      this.presenter = presenter;
      // The list is built over a model read from this panel, the session state and listKey, so the
      // model field must be initialized before this line.
      this.list = new SelectableList((DefaultListModel)ReflectionLookup.resolveField(-565909688304881257L, key).get(this), sessionState, listKey);

      // Passes the list and installKey to a static method; the list is set up further only after
      // this call returns.
      args = ReflectionLookup.packArgsOJ(ReflectionLookup.resolveField(-565862110672765358L, key).get(this), installKey);
      meth = ReflectionLookup.resolveMethod(-495997783370086583L, key);

      try
      {
        meth.invoke((Object)null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      ((SelectableList)ReflectionLookup.resolveField(-565862110672765358L, key).get(this)).setSelectionMode(0);
      ((SelectableList)ReflectionLookup.resolveField(-565862110672765358L, key).get(this)).setExpandableItemsEnabled(true);

      // The accessibility name set below is computed by a static call rather than being a literal.
      AccessibleContext ac = ((SelectableList)ReflectionLookup.resolveField(-565862110672765358L, key).get(this)).getAccessibleContext();

      // Arguments are a string taken from the table by decode, nameKey and an empty Object array;
      // the call's result is used as the accessible name.
      args = ReflectionLookup.packArgsOJO(decode(496493160 - 7646, 496493160 + 7510, (int)key), nameKey, new Object[0]);
      meth = ReflectionLookup.resolveMethod(-368562948390967339L, key);

      try
      {
        localView = meth.invoke((Object)null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      ac.setAccessibleName((String)localView);

      // The scroll pane wrapping the list comes from a static call that receives the list and
      // scrollKey.
      args = ReflectionLookup.packArgsOJ(ReflectionLookup.resolveField(-565862110672765358L, key).get(this), scrollKey);
      meth = ReflectionLookup.resolveMethod(-469822197817009982L, key);

      try
      {
        localView = meth.invoke((Object)null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      JScrollPane scroll = (JScrollPane)localView;
      // 31 is ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER, so long rows never produce a
      // horizontal bar.
      scroll.setHorizontalScrollBarPolicy(31);
      // customLine takes top, left, bottom, right thicknesses, so 1,0,1,1 draws separators at top,
      // bottom and right, and the inner empty border adds 4 pixels above the first row.
      scroll.setBorder(JBUI.Borders.compound(
          JBUI.Borders.customLine(
                                  JBUI.CurrentTheme.LicenseDialog.getSeparatorColor(), 1, 0, 1, 1),
          JBUI.Borders.emptyTop(4)));

      ((JPanel)ReflectionLookup.resolveField(-566187931120760236L, key).get(this)).setBorder(JBUI.Borders.compound(JBUI.Borders.customLine(
        JBUI.CurrentTheme.LicenseDialog.getSeparatorColor(), 1, 0, 1, 0), JBUI.Borders.emptyRight(20)));

      // Horizontally the scroll pane and the wrapper follow each other; vertically they sit in one
      // leading-aligned parallel group, so both span the panel's full height.
      GroupLayout glMain = new GroupLayout(this);
      setLayout(glMain);
      GroupLayout.SequentialGroup glMainHGroup = glMain.createSequentialGroup();
      GroupLayout.ParallelGroup glMainVGroup = glMain.createParallelGroup(GroupLayout.Alignment.LEADING);
      glMain.setHorizontalGroup(glMainHGroup);
      glMain.setVerticalGroup(glMainVGroup);

      // -2 is GroupLayout.PREFERRED_SIZE, used for minimum, preferred and maximum, so the scroll
      // pane keeps its preferred width while the wrapper takes the remaining space.
      glMainHGroup.addComponent(scroll, -2, -2, -2).addComponent((JPanel)ReflectionLookup.resolveField(-566187931120760236L, key).get(this));
      glMainVGroup.addComponent(scroll).addComponent((JPanel)ReflectionLookup.resolveField(-566187931120760236L, key).get(this));

      ((SelectableList)ReflectionLookup.resolveField(-565862110672765358L, key).get(this)).getSelectionModel().addListSelectionListener((e) -> {
        // Runs on every selection event and passes a static field and the list's selected value,
        // which is null when the selection is cleared, to a method on the invoker.
        try {
          // The listener uses its own fixed key, so its lookups do not depend on the constructor
          // key.
          long lambdaKey = 41517399777772L;
          Object[] callArgs = ReflectionLookup.packArgsOOJ(ReflectionLookup.resolveField(-6710456228164809688L, lambdaKey).get((Object)null), (CallArgs)((SelectableList)ReflectionLookup.resolveField(-6752979295348104129L, lambdaKey).get(this)).getSelectedValue(), lambdaKey ^ 0x39df5d453df7L);
          Method callMeth = ReflectionLookup.resolveMethod(-6663758280245726030L, lambdaKey);

          try
          {
            callMeth.invoke(invoker, callArgs);
          } catch (InvocationTargetException eo) {
            throw eo.getTargetException();
          }
        } catch (Throwable t) {
          // A failure inside the listener is rethrown from the Swing event handler instead of
          // being swallowed.
          throw sneakyThrow(t);
        }
      });

      // First subscription: a static field, subscribeKey and a Consumer of List are passed to a
      // method resolved at the end of this block and invoked on the invoker.
      args = ReflectionLookup.packArgsOJO(ReflectionLookup.resolveField(-525472889497770475L, key).get((Object)null), subscribeKey, (Consumer<List>)(items) -> {
        try {
          long lambdaKey = 133443356559135L;
          long callKey = lambdaKey ^ 0x5afb736f3c16L;
          // When ResourceKeys.keys() is non-null and the delivered list is null, a list from a
          // static no-argument call replaces it; when keys() is null, the null passes through.
          String[] flags = ResourceKeys.keys();

          List values = items;
          if (flags != null && values == null) {
            Object[] callArgs = ReflectionLookup.packArgsNone();
            Method callMeth = ReflectionLookup.resolveMethod(-8734582556374903000L, lambdaKey);

            try
            {
              values = (List)callMeth.invoke((Object)null, callArgs);
            } catch (InvocationTargetException eo) {
              throw eo.getTargetException();
            }
          }
          // The list and a derived key are handed to a method of this panel whose argument order
          // matches setItems.
          Object[] callArgs = ReflectionLookup.packArgsOJ(values, callKey);
          Method callMeth = ReflectionLookup.resolveMethod(-8882507347258810132L, lambdaKey);

          try
          {
            callMeth.invoke(this, callArgs);
          } catch (InvocationTargetException eo) {
            throw eo.getTargetException();
          }
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });

      // The same method and the same subscribeKey are used for all three subscriptions; only the
      // static field and the consumer change.
      meth = ReflectionLookup.resolveMethod(-438771321332213766L, key);

      try
      {
        meth.invoke(invoker, args);
      } catch (InvocationTargetException eo) {
        throw eo.getTargetException();
      }

      // Second subscription: each delivered CallArgs goes to a method of this panel that takes an
      // item and a key, as selectItem does.
      args = ReflectionLookup.packArgsOJO(ReflectionLookup.resolveField(-526193375416183227L, key).get((Object)null), subscribeKey, (Consumer<CallArgs>)(item) -> {
        try {
          long lambdaKey = 55424024855241L;
          Object[] callArgs = ReflectionLookup.packArgsOJ(item, lambdaKey ^ 0x15306967e566L);
          Method callMeth = ReflectionLookup.resolveMethod(4715199989462654055L, lambdaKey);

          try
          {
            callMeth.invoke(this, callArgs);
          } catch (InvocationTargetException eo) {
            throw eo.getTargetException();
          }
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      meth = ReflectionLookup.resolveMethod(-438771321332213766L, key);

      try
      {
        meth.invoke(invoker, args);
      } catch (InvocationTargetException eo) {
        throw eo.getTargetException();
      }

      // Third subscription: the key comes first and the content second, the same order as
      // buildLayout's parameters.
      args = ReflectionLookup.packArgsOJO(ReflectionLookup.resolveField(-526285201039112153L, key).get((Object)null), subscribeKey, (Consumer<ContentCallback>)(content) -> {
        try {
          long lambdaKey = 63191292043987L;
          Object[] callArgs = ReflectionLookup.packArgsJO(lambdaKey ^ 0x6a27e8cd79a3L, content);
          Method callMeth = ReflectionLookup.resolveMethod(-2200701674161648245L, lambdaKey);

          try
          {
            callMeth.invoke(this, callArgs);
          } catch (InvocationTargetException eo) {
            throw eo.getTargetException();
          }
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      meth = ReflectionLookup.resolveMethod(-438771321332213766L, key);

      try
      {
        meth.invoke(invoker, args);
      } catch (InvocationTargetException eo) {
        throw eo.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Does nothing; all setup happens in the constructor.
   */
  @Override
  void initialize(long key) {}

  @Override
  public void removeNotify()
  {
    try {
      // The lookup uses a fixed key rather than a passed one, and disposal happens before
      // super.removeNotify so the disposable is released while the component is still attached.
      Object args = ReflectionLookup.resolveField(808129603820717230L, 21385371322513L).get(this);
      Disposer.dispose((Disposable)args);
      super.removeNotify();
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Reads the invoker from this panel and invokes a method on it with a key derived from the
   * caller's key; the panel itself changes nothing here.
   */
  @Override
  public void refresh(long key)
  {
    try {
      long refreshKey = key ^ 0x57344c3b7ecfL;
      Invoker invoker = (Invoker)ReflectionLookup.resolveField(-4144717384441260761L, key).get(this);
      Object[] args = ReflectionLookup.packArgsJ(refreshKey);
      Method meth = ReflectionLookup.resolveMethod(-4087090382609109698L, key);

      try
      {
        meth.invoke(invoker, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Replaces the list's rows with items and then restores or resets the selection. When
   * ResourceKeys.keys() is non-null, the value treated as the previous selection comes from the
   * invoker; otherwise it is items itself.
   */
  private void setItems(@NotNull List items, long key) {
    try {
      long lookupKey = key ^ 0x5699965edc9aL;
      long updateKey = key ^ 0x46429fee5c9L;
      String[] flags = ResourceKeys.keys();
      Object[] args;
      Method meth;
      Object result = items;
      // Only when keys() is non-null: a null items list first triggers a static call with the int
      // 3, and then the invoker is asked for the current value using a static field and lookupKey.
      if (flags != null) {
        if (result == null) {
          Object[] args1 = ReflectionLookup.packArgsI(3);
          meth = ReflectionLookup.resolveMethod(-5139186949318862254L, key);

          try
          {
            meth.invoke((Object)null, args1);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }

        Invoker invoker = (Invoker)ReflectionLookup.resolveField(-5075423306119484724L, key).get(this);
        args = ReflectionLookup.packArgsOJ(ReflectionLookup.resolveField(-5171629935344560435L, key).get((Object)null), lookupKey);
        meth = ReflectionLookup.resolveMethod(-5085483081224341218L, key);

        try
        {
          result = meth.invoke(invoker, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // Taken before the model is cleared, because clearing the model can change the list's own
      // selection.
      CallArgs selected = (CallArgs)result;

      ((DefaultListModel)ReflectionLookup.resolveField(-5139376610293059297L, key).get(this)).clear();
      ((DefaultListModel)ReflectionLookup.resolveField(-5139376610293059297L, key).get(this)).addAll(items);
      // After the model is refilled, a method on the list is invoked with updateKey so that the
      // list reacts to the new rows.
      Object listView = ReflectionLookup.resolveField(-5139276260666868006L, key).get(this);
      args = ReflectionLookup.packArgsJ(updateKey);
      meth = ReflectionLookup.resolveMethod(-5139720733910914437L, key);

      try
      {
        meth.invoke(listView, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Keep the previous selection when it is still listed, otherwise select the first row
      boolean found;
      // For a positive key and a non-null previous value, a Boolean method on items is called with
      // it. If that returns true and keys() is non-null, the value is reselected and scrolled into
      // view, and the method returns. Otherwise the result of a no-argument Boolean method on
      // items decides whether row 0 is selected.
      check: {
        Object state = selected;
        if (key > 0L) {
          if (state != null) {
            args = ReflectionLookup.packArgsO(selected);
            meth = ReflectionLookup.resolveMethod(-5093628568463594653L, key);

            try
            {
              found = (Boolean)meth.invoke(items, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // With keys() null, the first Boolean result is kept as found and the second call is
            // skipped.
            if (flags == null) {
              break check;
            }
            if (found) {
              ((SelectableList)ReflectionLookup.resolveField(-5139276260666868006L, key).get(this)).setSelectedValue(selected, true);
              return;
            }
          }
          args = ReflectionLookup.packArgsNone();
          meth = ReflectionLookup.resolveMethod(-5020318066128463453L, key);

          try
          {
            state = meth.invoke(items, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        found = (Boolean)state;
      }
      // JList.setSelectedIndex ignores an index at or beyond the model size, so on an empty model
      // this leaves nothing selected.
      if (!found) {
        ((SelectableList)ReflectionLookup.resolveField(-5139276260666868006L, key).get(this)).setSelectedIndex(0);
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Selects the given value in the list and scrolls it into view. For a non-negative key a null
   * value returns at once, so a null item never clears the current selection.
   */
  private void selectItem(@Nullable CallArgs selected, long key) {
    try {
      Object target = selected;
      if (key >= 0L) {
        if (target == null) {
          return;
        }
        target = ReflectionLookup.resolveField(-6626031424487071108L, key).get(this);
      }
      ((SelectableList)target).setSelectedValue(selected, true);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Clears the wrapper and rebuilds it with a fresh GroupLayout: a scaled 20-pixel leading gap on
   * both axes, then one details component when content is given, then an 8-pixel gap below it.
   */
  private void buildLayout(@Nullable long key, @Nullable ContentCallback localView) {
    try {
      long detailsKey = key ^ 0x2391cd94e3ecL;
      ((JPanel)ReflectionLookup.resolveField(-7433974059891266907L, key).get(this)).removeAll();
      GroupLayout glMain = new GroupLayout((JPanel)ReflectionLookup.resolveField(-7433974059891266907L, key).get(this));
      ((JPanel)ReflectionLookup.resolveField(-7433974059891266907L, key).get(this)).setLayout(glMain);
      GroupLayout.SequentialGroup glMainHGroup = glMain.createSequentialGroup();
      String[] flags = ResourceKeys.keys();
      GroupLayout.SequentialGroup glMainVGroup = glMain.createSequentialGroup();
      glMain.setHorizontalGroup(glMainHGroup);
      glMain.setVerticalGroup(glMainVGroup);

      // JBUI.scale converts the gap for the current HiDPI scale factor, so 20 becomes 40 at a
      // scale of 2.0.
      glMainHGroup.addGap(JBUI.scale(20));
      glMainVGroup.addGap(JBUI.scale(20));

      // When keys() is null, the method returns after clearing, leaving only the gaps and doing no
      // revalidate or repaint.
      if (flags == null) {
        return;
      }
      Object target = localView;
      if (key >= 0L) {
        if (target != null) {
          // The details component comes from a static factory that receives detailsKey, the
          // content and two fields of this panel, and is added to both axes so it fills the area
          // after the gaps.
          Object[] args = ReflectionLookup.packArgsJOOO(detailsKey, localView, ReflectionLookup.resolveField(-7433719800466699786L, key).get(this), ReflectionLookup.resolveField(-7433668665933916337L, key).get(this));
          Method meth = ReflectionLookup.resolveMethod(-7476705965463341913L, key);

          ResourceKeys details;
          try
          {
            details = (ResourceKeys)meth.invoke((Object)null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          glMainHGroup.addComponent(details);
          glMainVGroup.addComponent(details);
        }

        // Runs whether or not content was given, so a null content leaves an empty wrapper with
        // its gaps.
        glMainVGroup.addGap(JBUI.scale(8));

        ((JPanel)ReflectionLookup.resolveField(-7433974059891266907L, key).get(this)).revalidate();
        target = ReflectionLookup.resolveField(-7433974059891266907L, key).get(this);
      }
      ((JPanel)target).repaint();
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Always throws IllegalArgumentException. The message is a format string from the table filled
   * with three table strings: the first chosen by index (1, 2, 3 or default), the second fixed,
   * and the third chosen by whether index is 3.
   */
  private static void failWithMessage(int index)
  {
    long key = 1418481800654L;
    String[] flags = ResourceKeys.keys();
    String message = decode(1142537190 + (char)-4386, -1142537190 + -(char)-9069, (int)key);
    Object[] data = new Object[3];
    // When keys() is null, the switches are skipped, data[0] and data[2] stay null, and
    // String.format prints them as "null".
    if (flags != null) {
      switch (index)
      {
      case 1:
        data[0] = decode(1142537190 + (char)-4384, -1142537190 + -(char)-7701, (int)key);
        break;
      case 2:
        data[0] = decode(1142537190 + (char)-4389, -1142668260 - -(char)-1343, (int)key);
        break;
      case 3:
        data[0] = decode(1142537190 + (char)-4390, -1142668260 - -(char)-11870, (int)key);
        break;

      default:
        data[0] = decode(1142537190 + (char)-4383, 1142668260 - (char)-9884, (int)key);
      }
    }
    data[1] = decode(1142537190 + (char)-4387, -1142668260 - -(char)-10290, (int)key);
    if (flags != null) {
      switch (index)
      {
      case 3:
        data[2] = decode(1142537190 + (char)-4377, -1142668260 - -(char)-13405, (int)key);
        break;

      default:
        data[2] = decode(1142537190 + (char)-4388, -1142537190 + -(char)-9308, (int)key);
      }
    }
    message = String.format(message, data);
    throw new IllegalArgumentException(message);
  }

  /**
   * Returns the exception it receives unchanged.
   */
  private static IllegalArgumentException asRuntime(IllegalArgumentException exception) {
    return exception;
  }

  // Decodes the table entry selected by the arguments once and caches the result
  private static String decode(int slot, int salt, int seed) {
    int end;
    // Only the low 16 bits are kept, and the result must land within the nine-entry table.
    int index = (slot ^ seed ^ 0x3F0B) & 65535;
    // Each entry is deciphered once; later calls return the cached, interned string.
    if (ListPanel.decodedStrings[index] == null) {
      char[] chars = ListPanel.encodedStrings[index].toCharArray();
      // The low byte of the first encoded char selects an offset in 0..255 from a fixed table; the
      // masking means the default case is reached only for 255.
      switch(chars[0] & 255) {
         case 0: end = 226; break;
         case 1: end = 56; break;
         case 2: end = 154; break;
         case 3: end = 163; break;
         case 4: end = 111; break;
         case 5: end = 14; break;
         case 6: end = 249; break;
         case 7: end = 231; break;
         case 8: end = 24; break;
         case 9: end = 64; break;
         case 10: end = 161; break;
         case 11: end = 243; break;
         case 12: end = 116; break;
         case 13: end = 41; break;
         case 14: end = 120; break;
         case 15: end = 220; break;
         case 16: end = 17; break;
         case 17: end = 73; break;
         case 18: end = 16; break;
         case 19: end = 68; break;
         case 20: end = 217; break;
         case 21: end = 5; break;
         case 22: end = 104; break;
         case 23: end = 151; break;
         case 24: end = 173; break;
         case 25: end = 76; break;
         case 26: end = 187; break;
         case 27: end = 153; break;
         case 28: end = 216; break;
         case 29: end = 236; break;
         case 30: end = 133; break;
         case 31: end = 13; break;
         case 32: end = 4; break;
         case 33: end = 29; break;
         case 34: end = 225; break;
         case 35: end = 145; break;
         case 36: end = 160; break;
         case 37: end = 198; break;
         case 38: end = 18; break;
         case 39: end = 129; break;
         case 40: end = 7; break;
         case 41: end = 234; break;
         case 42: end = 82; break;
         case 43: end = 203; break;
         case 44: end = 30; break;
         case 45: end = 72; break;
         case 46: end = 229; break;
         case 47: end = 67; break;
         case 48: end = 237; break;
         case 49: end = 115; break;
         case 50: end = 189; break;
         case 51: end = 240; break;
         case 52: end = 245; break;
         case 53: end = 213; break;
         case 54: end = 201; break;
         case 55: end = 89; break;
         case 56: end = 132; break;
         case 57: end = 200; break;
         case 58: end = 19; break;
         case 59: end = 48; break;
         case 60: end = 166; break;
         case 61: end = 93; break;
         case 62: end = 65; break;
         case 63: end = 232; break;
         case 64: end = 205; break;
         case 65: end = 212; break;
         case 66: end = 103; break;
         case 67: end = 78; break;
         case 68: end = 40; break;
         case 69: end = 142; break;
         case 70: end = 63; break;
         case 71: end = 102; break;
         case 72: end = 57; break;
         case 73: end = 184; break;
         case 74: end = 169; break;
         case 75: end = 136; break;
         case 76: end = 113; break;
         case 77: end = 85; break;
         case 78: end = 144; break;
         case 79: end = 75; break;
         case 80: end = 3; break;
         case 81: end = 90; break;
         case 82: end = 222; break;
         case 83: end = 70; break;
         case 84: end = 23; break;
         case 85: end = 202; break;
         case 86: end = 112; break;
         case 87: end = 146; break;
         case 88: end = 174; break;
         case 89: end = 20; break;
         case 90: end = 255; break;
         case 91: end = 21; break;
         case 92: end = 156; break;
         case 93: end = 230; break;
         case 94: end = 77; break;
         case 95: end = 238; break;
         case 96: end = 178; break;
         case 97: end = 25; break;
         case 98: end = 84; break;
         case 99: end = 246; break;
         case 100: end = 45; break;
         case 101: end = 8; break;
         case 102: end = 31; break;
         case 103: end = 195; break;
         case 104: end = 194; break;
         case 105: end = 60; break;
         case 106: end = 233; break;
         case 107: end = 143; break;
         case 108: end = 58; break;
         case 109: end = 251; break;
         case 110: end = 167; break;
         case 111: end = 239; break;
         case 112: end = 88; break;
         case 113: end = 148; break;
         case 114: end = 211; break;
         case 115: end = 208; break;
         case 116: end = 27; break;
         case 117: end = 107; break;
         case 118: end = 117; break;
         case 119: end = 6; break;
         case 120: end = 138; break;
         case 121: end = 91; break;
         case 122: end = 2; break;
         case 123: end = 244; break;
         case 124: end = 87; break;
         case 125: end = 94; break;
         case 126: end = 179; break;
         case 127: end = 192; break;
         case 128: end = 49; break;
         case 129: end = 39; break;
         case 130: end = 157; break;
         case 131: end = 33; break;
         case 132: end = 253; break;
         case 133: end = 34; break;
         case 134: end = 137; break;
         case 135: end = 86; break;
         case 136: end = 219; break;
         case 137: end = 53; break;
         case 138: end = 105; break;
         case 139: end = 183; break;
         case 140: end = 228; break;
         case 141: end = 11; break;
         case 142: end = 152; break;
         case 143: end = 181; break;
         case 144: end = 168; break;
         case 145: end = 191; break;
         case 146: end = 242; break;
         case 147: end = 47; break;
         case 148: end = 1; break;
         case 149: end = 10; break;
         case 150: end = 66; break;
         case 151: end = 247; break;
         case 152: end = 43; break;
         case 153: end = 22; break;
         case 154: end = 50; break;
         case 155: end = 215; break;
         case 156: end = 197; break;
         case 157: end = 252; break;
         case 158: end = 100; break;
         case 159: end = 193; break;
         case 160: end = 38; break;
         case 161: end = 62; break;
         case 162: end = 196; break;
         case 163: end = 227; break;
         case 164: end = 114; break;
         case 165: end = 128; break;
         case 166: end = 0; break;
         case 167: end = 134; break;
         case 168: end = 28; break;
         case 169: end = 35; break;
         case 170: end = 61; break;
         case 171: end = 209; break;
         case 172: end = 175; break;
         case 173: end = 188; break;
         case 174: end = 108; break;
         case 175: end = 206; break;
         case 176: end = 119; break;
         case 177: end = 221; break;
         case 178: end = 241; break;
         case 179: end = 15; break;
         case 180: end = 224; break;
         case 181: end = 127; break;
         case 182: end = 55; break;
         case 183: end = 155; break;
         case 184: end = 210; break;
         case 185: end = 165; break;
         case 186: end = 204; break;
         case 187: end = 9; break;
         case 188: end = 71; break;
         case 189: end = 124; break;
         case 190: end = 42; break;
         case 191: end = 177; break;
         case 192: end = 59; break;
         case 193: end = 83; break;
         case 194: end = 118; break;
         case 195: end = 96; break;
         case 196: end = 182; break;
         case 197: end = 121; break;
         case 198: end = 81; break;
         case 199: end = 170; break;
         case 200: end = 12; break;
         case 201: end = 109; break;
         case 202: end = 125; break;
         case 203: end = 254; break;
         case 204: end = 190; break;
         case 205: end = 199; break;
         case 206: end = 139; break;
         case 207: end = 51; break;
         case 208: end = 159; break;
         case 209: end = 101; break;
         case 210: end = 110; break;
         case 211: end = 158; break;
         case 212: end = 140; break;
         case 213: end = 80; break;
         case 214: end = 126; break;
         case 215: end = 248; break;
         case 216: end = 214; break;
         case 217: end = 106; break;
         case 218: end = 74; break;
         case 219: end = 180; break;
         case 220: end = 95; break;
         case 221: end = 32; break;
         case 222: end = 52; break;
         case 223: end = 186; break;
         case 224: end = 135; break;
         case 225: end = 130; break;
         case 226: end = 131; break;
         case 227: end = 171; break;
         case 228: end = 164; break;
         case 229: end = 147; break;
         case 230: end = 123; break;
         case 231: end = 207; break;
         case 232: end = 46; break;
         case 233: end = 223; break;
         case 234: end = 162; break;
         case 235: end = 141; break;
         case 236: end = 176; break;
         case 237: end = 98; break;
         case 238: end = 36; break;
         case 239: end = 99; break;
         case 240: end = 185; break;
         case 241: end = 122; break;
         case 242: end = 26; break;
         case 243: end = 250; break;
         case 244: end = 92; break;
         case 245: end = 69; break;
         case 246: end = 150; break;
         case 247: end = 149; break;
         case 248: end = 235; break;
         case 249: end = 218; break;
         case 250: end = 37; break;
         case 251: end = 97; break;
         case 252: end = 54; break;
         case 253: end = 44; break;
         case 254: end = 79; break;
         default: end = 172;
      }

      // Both starting keys come from salt XOR seed minus the offset, wrapped into 0..255. For
      // example, a low byte of 10 with offset 20 gives -10, which becomes 246.
      int mixed = salt ^ seed;
      int evenKey = (mixed & 0xff) - end;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - end;
      if (oddKey < 0) {
        oddKey += 256;
      }

      // Even and odd positions use separate running keys. After each char, its key is rotated
      // right by 3 within a byte and XORed with the deciphered char, so every char depends on all
      // earlier chars of the same parity. For example, key 1 rotates to 32 before the XOR.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char)(chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char)(chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }

      // Interning lets equal deciphered strings share one instance across entries and callers.
      ListPanel.decodedStrings[index] = (new String(chars)).intern();
    }

    return ListPanel.decodedStrings[index];
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Filled once by the static initializer with nine entries, in the order the segments are
   * unpacked.
   */
  private static final String[] encodedStrings;
  /**
   * A cache parallel to encodedStrings; entries stay null until decode first deciphers them.
   */
  private static final String[] decodedStrings;

  // Unpacks the length-prefixed segments of both packed blocks into the table read by decode
  static {
    // Holds exactly nine segments across both blocks; a tenth would overflow the array.
    String[] table = new String[9];
    int count = 0;
    String packed = "";
    int len = "".length();
    // The first segment's length is the char value of the double quote, 34, and each later length
    // is read from the char that follows the previous segment.
    int segmentLength = '"';
    int start = -1;
    int xorKey = 116;
    boolean lastBlock = false;

    while (true) {
      // The increment skips the length char, so after a 34-char segment at positions 0..33,
      // position 34 gives the next length and the next segment starts at 35.
      start++;
      char[] chars = packed.substring(start, start + segmentLength).toCharArray();
      int pos = 0;
      do {
        int mask;
        // The mask repeats every 7 positions, and each char is XORed with the block key XOR the
        // mask; at position 8, for example, the mask is 99, and 116 XOR 99 gives 23.
        switch (pos % 7) {
          case 0: mask = 10; break;
          case 1: mask = 99; break;
          case 2: mask = 3; break;
          case 3: mask = 10; break;
          case 4: mask = 104; break;
          case 5: mask = 24; break;
          default: mask = 121;
        }
        chars[pos] = (char)(chars[pos] ^ (xorKey ^ mask));
        pos++;
      } while (pos < chars.length);
      table[count++] = new String(chars).intern();

      // More input in the current block means reading the next length and continuing; otherwise
      // the loop either ends or switches to the second block.
      if ((start += segmentLength) < len) {
        segmentLength = packed.charAt(start);
        continue;
      }
      if (lastBlock) {
        break;
      }
      // The second block starts with length 6 and block key 2, and is marked last so the loop ends
      // when it is used up.
      packed = "";
      len = "".length();
      segmentLength = 6;
      start = -1;
      xorKey = 2;
      lastBlock = true;
    }

    encodedStrings = table;
    decodedStrings = new String[9];
  }

}
