/*
 * Shows the error, confirmation and report dialogs of an ErrorReporter, and builds the text and
 * links those dialogs need. Almost every message key and collaborator is reached indirectly.
 * decodeString turns two ints plus a key into a message key. ReflectionLookup packs argument
 * arrays and resolves a Method or Field from a numeric id and a key, and the call runs through
 * Method.invoke, with InvocationTargetException unwrapped to its cause. Many methods read
 * NotificationBridge.getCache() first, and whether it is null picks between alternative titles,
 * bodies and result mappings. Dialog work runs through EdtInvocationManager.invokeAndWaitIfNeeded,
 * with results handed back in a one-element array or a Ref, and checked throwables leave as
 * unchecked through sneakyThrow.
 */
package com.intellij.ide.dialog;

import com.intellij.account.callback.CallbackResult;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.licensing.ActionContext;
import com.intellij.ide.licensing.CallArgs;
import com.intellij.ide.licensing.ErrorReporter;
import com.intellij.ide.licensing.FeedbackResult;
import com.intellij.ide.licensing.AssetLink;
import com.intellij.ide.licensing.AssetStoreException;
import com.intellij.ide.licensing.DateRequest;
import com.intellij.ide.licensing.RemoteRef;
import com.intellij.ide.licensing.ReportEntry;
import com.intellij.ide.licensing.model.RequestDispatcher;
import com.intellij.internal.statistic.eventLog.events.EventId2;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.ui.EdtInvocationManager;
import com.jetbrains.codeWithMe.model.ReflectionLookup;

import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.swing.JOptionPane;

public class DialogErrorReporter implements ErrorReporter {

  /**
   * Protected host reference of type Item. The constructor does not assign this field by name: it
   * stores its argument into a field found by ReflectionLookup, and getHost reads an Item back the
   * same way through an id and a key.
   */
  protected Item context;

  /**
   * Packed string table built by the static initializer, sized for 48 entries, one per decoded
   * chunk. decodeString reads an entry by index and decodes it a second time before use.
   */
  private static final String[] encodedStrings;
  /**
   * Cache parallel to encodedStrings with the same 48 slots. A slot stays null until decodeString
   * first handles that index, and from then on the interned result is returned on every call.
   */
  private static final String[] decodedStrings;

  static {
    // Decrypts the packed string table; the character after each chunk gives the next chunk's length.
    String[] buf = new String[48];
    // Write position in buf. Each finished chunk goes to the next index, so table order follows
    // chunk order, with the first pass before the second.
    int bufIdx = 0;
    String obfData = "";
    int dataLength = "".length();
    // The char '<' is 60, the length of the first chunk of the first pass. Every later chunk
    // length is read from the data itself.
    int chunkLength = '<';
    // Starts at -1 because the loop increments offset before reading, so the first chunk begins at
    // index 0. On later rounds the same increment steps over the character that held the chunk
    // length.
    int offset = -1;
    // XOR mask for the first pass; the second pass resets it to 22. The same salt cycle therefore
    // yields different per-character keys in the two parts.
    int mask = 7;
    // Set once the second pass starts, so that running out of data then ends the loop instead of
    // starting a third pass.
    boolean secondPart = false;
    while (true) {
      offset++;
      String obfDataChunk = obfData.substring(offset, offset + chunkLength);
      char[] data = obfDataChunk.toCharArray();
      int n = 0;
      // With at most one character, checkBounds starts false and the first iteration skips the n <
      // data.length test. After that the normal bound applies on every iteration.
      boolean checkBounds = data.length > 1;
      while (!checkBounds || n < data.length) {
        checkBounds = true;
        int salt;
        // The salt repeats with period 7 over character positions. Position 0 uses 25, position 7
        // uses 25 again, and position 8 uses 52.
        switch (n % 7) {
          case 0:
            salt = 25;
            break;
          case 1:
            salt = 52;
            break;
          case 2:
            salt = 68;
            break;
          case 3:
            salt = 24;
            break;
          case 4:
            salt = 73;
            break;
          case 5:
            salt = 127;
            break;
          default:
            salt = 10;
            break;
        }
        // Each character is XORed with mask ^ salt. In the first pass, position 0 uses 7 ^ 25 =
        // 30. Because XOR undoes itself, applying the same key twice restores the input.
        data[n] = (char) (data[n] ^ (mask ^ salt));
        n++;
      }
      // Interned so that equal decoded chunks share one String instance.
      buf[bufIdx++] = new String(data).intern();
      // Moves past the chunk just decoded, so offset now points at the character holding the next
      // chunk's length, if any.
      offset += chunkLength;
      if (offset < dataLength) {
        // The character's code is the length. For example, a character with code 28 means the next
        // chunk is 28 characters long; the offset++ at the loop top then steps over it.
        chunkLength = obfData.charAt(offset);
        continue;
      }
      // End of data in the first pass falls through to the reset below; end of data in the second
      // pass finishes initialization.
      if (secondPart) {
        break;
      }
      obfData = "";
      dataLength = "".length();
      chunkLength = '\u001c';
      offset = -1;
      mask = 22;
      secondPart = true;
    }
    // buf itself becomes the encoded table; decodeString indexes into it directly.
    encodedStrings = buf;
    // 0x30 is 48, matching buf, so any index valid in one array is valid in the other.
    decodedStrings = new String[0x30];
  }

  /**
   * Stores context into the field that ReflectionLookup resolves from a fixed id and _initId. Any
   * throwable from the lookup or from Field.set, including access errors, is rethrown unchecked
   * through sneakyThrow.
   */
  public DialogErrorReporter(Item context, long _initId) {
    try {
      ReflectionLookup._lookupField(444387652196241974L, _initId).set(this, context);
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Shows a modal error message whose body and title both come from message keys resolved inside
   * the lambda. The outer catch swallows every throwable, so a failed lookup or dialog gives the
   * caller no signal; nothing is returned either way.
   */
  @Override
  public void showErrorDialog(long _msgKey, final CallArgs proxy) {
    try {
      EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
        try {
          // Fixed seed for this dialog. key1 is derived from it by XOR; con_Key drives decoding
          // and the method lookup, while key1 travels inside the packed argument array.
          long con_Key = 123011267244231L;
          long key1 = con_Key ^ 0x3e88bd21ab94L;
          // JOptionPane's shared root frame is the dialog parent, so no caller window is needed.
          Frame parent = JOptionPane.getRootFrame();
          // Packs the decoded message key, the derived long and an empty varargs array for a
          // static lookup method. The two lookups in this lambda differ only in the decoded key.
          Object[] conContext = ReflectionLookup._packArgsOJO(decodeString(891144930 - (char) -7795,
                  891013860 + (char) -14959, (int) con_Key), key1, new Object[0]);
          // The same method id is used for both lookups, so body and title come from one lookup
          // method applied to two keys.
          Method methodHandle = ReflectionLookup._lookupMethod(3577245299795422355L, con_Key);
          String localizedText;
          try {
            // Static call with a null receiver; the cast requires the target to return a String.
            localizedText = (String) methodHandle.invoke(null, conContext);
          } catch (InvocationTargetException e) {
            // Throws the exception the target method itself raised instead of the reflective
            // wrapper, so the enclosing catch sees the real cause.
            throw e.getTargetException();
          }
          Object[] conContext1 = ReflectionLookup._packArgsOJO(decodeString(891144930 - (char) -7794,
                  -891013860 + -(char) -13100, (int) con_Key), key1, new Object[0]);
          Method methodHandle1 = ReflectionLookup._lookupMethod(3577245299795422355L, con_Key);
          String localizedText1;
          try {
            localizedText1 = (String) methodHandle1.invoke(null, conContext1);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The first string is the body and the second the title, shown with the standard error
          // icon.
          Messages.showMessageDialog(parent, localizedText, localizedText1, Messages.getErrorIcon());
        } catch (Throwable e) {
          throw sneakyThrow(e);
        }
      });
    } catch (Throwable e) {
      // failures while showing the dialog are ignored
    }
  }

  /**
   * Shows a modal error dialog for an AssetStoreException with localized body and title. Unlike
   * showErrorDialog, nothing in this method catches what the lambda rethrows through sneakyThrow,
   * so such a throwable is not swallowed here.
   */
  @Override
  public void showExceptionDialog(CallArgs proxy, final long key0, final AssetStoreException exception) {
    EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
      try {
        // Here the fixed value is key1 and con_Key is derived from it, the reverse of
        // showErrorDialog's naming. key1 drives decoding and lookup, and con_Key goes into the
        // packed arguments.
        long key1 = 139730724939824L;
        long con_Key = key1 ^ 0x2e7deffbf363L;
        ActionContext[] cache = NotificationBridge.getCache();
        Throwable cause = exception.getCause();
        String errorMessage;
        // The exception's own message is taken only when the cache is non-null and there is no
        // cause. Every other combination reads the cause's message.
        if (cache != null && cause == null) {
          errorMessage = exception.getMessage();
        } else {
          errorMessage = cause.getMessage();
        }
        Frame parent = JOptionPane.getRootFrame();
        // Body key; the title key below differs only in the decoded index.
        Object[] conContext = ReflectionLookup._packArgsOJO(decodeString(1741133880 - (char) -6504,
                -1741133880 - -(char) -5569, (int) key1), con_Key, new Object[]{});
        Method localizedMessage = ReflectionLookup._lookupMethod(7589688321289729124L, key1);
        String localizedText;
        try {
          localizedText = (String) localizedMessage.invoke(null, conContext);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] conversion = ReflectionLookup._packArgsOJO(decodeString(1741133880 - (char) -6505,
                1741133880 - (char) -15143, (int) key1), con_Key, new Object[0]);
        // Resolved with the same id and key as the body lookup, so body and title come from one
        // lookup method.
        Method exceptionType = ReflectionLookup._lookupMethod(7589688321289729124L, key1);
        String localizedTitle;
        try {
          localizedTitle = (String) exceptionType.invoke(null, conversion);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Body first, title second, with the error icon, parented to the shared root frame.
        Messages.showMessageDialog(parent, localizedText, localizedTitle, Messages.getErrorIcon());
      } catch (Throwable e) {
        throw sneakyThrow(e);
      }
    });
  }

  /**
   * Builds the text lines that describe an entry. With a non-null cache and an entry that is not
   * an AssetLink, it assembles one string from date- and flag-dependent status text plus the
   * entry's own text, then converts that string to a List reflectively. Otherwise it treats entry
   * as an AssetLink. It queries the link's RequestDispatcher with a ReportEntry and a DateRequest,
   * adds up to three lines to issuesList, and returns the result of a static wrapper method.
   */
  @Override
  public List buildReportLines(long code, CallArgs proxy, final CallbackResult entry) {
    try {
      // Each key is code XOR a distinct constant, so one caller value yields all per-call keys.
      // Changing code changes every key at once.
      final long con_Key = code ^ 0x228161526befL;
      final long con_key0 = code ^ 0x5c7570f908cbL;
      final long con_key1 = code ^ 0x3adda0ebbf9dL;
      final long key0 = code ^ 0x4d05e19fb506L;
      final long key1 = code ^ 0x3963669769deL;
      final long key2 = code ^ 0x3f63f78ce517L;
      final long key3 = code ^ 0x107c4522c283L;
      final long key4 = code ^ 0x5dde4adf5090L;
      final long key5 = code ^ 0x41551c6faa14L;
      final long key6 = code ^ 0x7a16678ab897L;
      final long key7 = code ^ 0x6afe4d158442L;
      final long key8 = code ^ 0xd072c302ec3L;
      // Read once and consulted in both paths; the string path is taken only when it is non-null.
      ActionContext[] cache = NotificationBridge.getCache();
      // Filled only on the AssetLink path, and always through a reflectively resolved add method.
      ArrayList issuesList = new ArrayList<>();
      if (cache != null && !(entry instanceof AssetLink)) {
        // Collects status text and then the entry text for the string path. Whether it is empty
        // later decides if a separator goes in front of the entry text.
        StringBuilder stringBuilder = new StringBuilder();
        // The same id and key3 are used again on the AssetLink path, so both paths read the
        // entry's date through one method.
        Object[] dateArgs = ReflectionLookup._packArgsJ(key3);
        Method method = ReflectionLookup._lookupMethod(9164385643627726178L, code);
        Date localDate;
        try {
          localDate = (Date) method.invoke(entry, dateArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] textArgs;
        // Three cases follow: positive code with a date, zero or negative code, and positive code
        // without a date.
        if (code > 0L && localDate != null) {
          // Taken before the flag checks. Where a pair of status keys exists, non-remote entries
          // get the first key and RemoteRef entries the second.
          boolean notRemote = !(entry instanceof RemoteRef);
          // Message key for the date line; its single argument is the formatted date.
          String str0 = decodeString(2142339150 + 10157, -2142339150 - 1928, (int) code);
          Object[] args = new Object[1];
          // The date is formatted by a static method resolved reflectively, and the result becomes
          // the only element of args.
          Object[] formatArgs = ReflectionLookup._packArgsO(localDate);
          Method tempo = ReflectionLookup._lookupMethod(9064843235633852380L, code);
          String tempo0;
          try {
            tempo0 = (String) tempo.invoke(null, formatArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          args[0] = tempo0;
          // args is passed as the varargs part here, unlike the other message calls in this
          // method, which pass an empty array.
          Object[] args0 = ReflectionLookup._packArgsOJO(str0, key2, args);
          Method str1InvMethod = ReflectionLookup._lookupMethod(9162551790452908560L, code);
          String str1;
          try {
            str1 = (String) str1InvMethod.invoke(null, args0);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // First entry flag. When it is set, its status text is appended instead of str1.
          Object[] flagArgs = ReflectionLookup._packArgsJ(key6);
          Method boolInvMethod = ReflectionLookup._lookupMethod(8938165046610571990L, code);
          boolean bool0;
          try {
            bool0 = ((Boolean) boolInvMethod.invoke(entry, flagArgs)).booleanValue();
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (bool0) {
            // Picks the remote or non-remote variant of the first flag's status key.
            String lineKey = notRemote
                    ? decodeString(2142339150 + 10158, 2142339150 + 8927, (int) code)
                    : decodeString(2142339150 + 10159, -2142339150 - 5548, (int) code);
            Object[] lineArgs = ReflectionLookup._packArgsOJO(lineKey, key2, new Object[]{});
            Method lineMethod = ReflectionLookup._lookupMethod(9162551790452908560L, code);
            String line;
            try {
              line = (String) lineMethod.invoke(null, lineArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            stringBuilder.append(line);
          } else {
            // The second flag is only checked when the first is false, and it uses a different
            // method id and key7.
            Object[] flagArgs1 = ReflectionLookup._packArgsJ(key7);
            Method boolInvMethod1 = ReflectionLookup._lookupMethod(8938335407144850110L, code);
            boolean bool1;
            try {
              bool1 = ((Boolean) boolInvMethod1.invoke(entry, flagArgs1)).booleanValue();
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (bool1) {
              String lineKey = notRemote
                      ? decodeString(2142339150 + 10160, 2142339150 + 18545, (int) code)
                      : decodeString(2142339150 + 10161, -2142339150 - 11882, (int) code);
              Object[] lineArgs = ReflectionLookup._packArgsOJO(lineKey, key2, new Object[]{});
              Method lineMethod = ReflectionLookup._lookupMethod(9162551790452908560L, code);
              String line;
              try {
                line = (String) lineMethod.invoke(null, lineArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              stringBuilder.append(line);
            } else if (notRemote) {
              stringBuilder.append(str1);
            }
          }
          // key5 is the single argument for the entry-text call after the branches.
          textArgs = ReflectionLookup._packArgsJ(key5);
        } else if (code <= 0L) {
          // For zero or negative code, the cache array itself serves as the argument list of the
          // entry-text call, and no status text is added.
          textArgs = cache;
        } else {
          // Positive code without a date: only one flag is consulted, and if it is set it
          // contributes one fixed status text.
          Object[] flagArgs2 = ReflectionLookup._packArgsJ(key8);
          Method boolInvMethod2 = ReflectionLookup._lookupMethod(8937791605519484964L, code);
          boolean bool2;
          try {
            // Auto-unboxing, as with the explicit booleanValue calls above; a null result would
            // throw NullPointerException here.
            bool2 = (Boolean) boolInvMethod2.invoke(entry, flagArgs2);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (bool2) {
            Object[] lineArgs = ReflectionLookup._packArgsOJO(decodeString(2142339150 + 10146,
                    2142339150 + 17152, (int) code), key2, new Object[0]);
            Method lineMethod = ReflectionLookup._lookupMethod(9162551790452908560L, code);
            String line;
            try {
              line = (String) lineMethod.invoke(null, lineArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            stringBuilder.append(line);
          }
          textArgs = ReflectionLookup._packArgsJ(key5);
        }
        // The entry text is fetched in all three cases, with textArgs chosen above.
        Method textMethod = ReflectionLookup._lookupMethod(9164683552480055087L, code);
        String text;
        try {
          text = (String) textMethod.invoke(entry, textArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Null or empty text leaves the builder unchanged.
        if (text != null && !text.isEmpty()) {
          boolean hasPrefix = !stringBuilder.isEmpty();
          if (code > 0L) {
            if (hasPrefix) {
              // A separator goes in only between existing status text and the entry text. For
              // example, builder "A" and text "B" give A, separator, B, while an empty builder
              // gets just B.
              stringBuilder.append(decodeString(2142339150 + 10147, -2142339150 - 1842, (int) code));
            }
            stringBuilder.append(text);
            if (hasPrefix && !text.endsWith("")) {
              stringBuilder.append("");
            }
          } else if (hasPrefix) {
            Object unconverted = text;
            return (List) unconverted;
          }
        }
        // The whole builder content, possibly empty, is handed to a static conversion method whose
        // List result is returned.
        Object[] convertArgs = ReflectionLookup._packArgsO(stringBuilder.toString());
        Method convertMethod = ReflectionLookup._lookupMethod(9206875064669948876L, code);
        try {
          return (List) convertMethod.invoke(null, convertArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Reached when the cache is null or entry is an AssetLink; the cast requires entry to be an
      // AssetLink.
      AssetLink link = (AssetLink) entry;
      // The link supplies the RequestDispatcher that answers both queries below.
      Object[] dispatcherArgs = ReflectionLookup._packArgsJ(con_Key);
      Method dispatcherMethod = ReflectionLookup._lookupMethod(9164255419842172275L, code);
      RequestDispatcher dispatcher;
      try {
        dispatcher = (RequestDispatcher) dispatcherMethod.invoke(link, dispatcherArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Boolean.TRUE.equals is used so a null or non-Boolean answer counts as no match instead of
      // throwing.
      Boolean expected = Boolean.TRUE;
      Object[] nameArgs = ReflectionLookup._packArgsJ(con_key0);
      Method nameMethod = ReflectionLookup._lookupMethod(9208563308816797177L, code);
      String name;
      try {
        // The name is read from proxy, not from the entry or the link.
        name = (String) nameMethod.invoke(proxy, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] linkDateArgs = ReflectionLookup._packArgsJ(con_key1);
      Method linkDateMethod = ReflectionLookup._lookupMethod(9190301073082625603L, code);
      Date linkDate;
      try {
        linkDate = (Date) linkDateMethod.invoke(link, linkDateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // ReportEntry bundles key0, the name and the link's date as the first query sent to the
      // dispatcher.
      Object[] entryArgs = ReflectionLookup._packArgsJO(key1, new ReportEntry(key0, name, linkDate));
      Method dispatchMethod = ReflectionLookup._lookupMethod(9164134543744988694L, code);
      Object answer;
      try {
        // Kept as Object because the same dispatch method returns a Date for the DateRequest
        // below.
        answer = dispatchMethod.invoke(dispatcher, entryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      boolean matched = expected.equals(answer);
      // The fixed line is added only when the dispatcher answered TRUE and the cache is non-null.
      if (cache != null && matched) {
        Object[] lineArgs = ReflectionLookup._packArgsOJO(decodeString(2142339150 + 10154, 2142339150 + 12077,
                (int) code), key2, new Object[0]);
        Method lineMethod = ReflectionLookup._lookupMethod(9162551790452908560L, code);
        Object line;
        try {
          line = lineMethod.invoke(null, lineArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] addArgs = ReflectionLookup._packArgsO(line);
        // List.add is itself called through reflection; its boolean result is unboxed and
        // discarded.
        Method addMethod = ReflectionLookup._lookupMethod(9163408732423140359L, code);
        try {
          ((Boolean) addMethod.invoke(issuesList, addArgs)).booleanValue();
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Same date method as the string path, read here from the entry rather than the link.
      Object[] entryDateArgs = ReflectionLookup._packArgsJ(key3);
      Method entryDateMethod = ReflectionLookup._lookupMethod(9164385643627726178L, code);
      Date entryDate;
      try {
        entryDate = (Date) entryDateMethod.invoke(entry, entryDateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The requester name is fetched again with the same key instead of reusing name.
      Object[] requesterArgs = ReflectionLookup._packArgsJ(con_key0);
      Method requesterMethod = ReflectionLookup._lookupMethod(9208563308816797177L, code);
      String requester;
      try {
        requester = (String) requesterMethod.invoke(proxy, requesterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // DateRequest pairs the requester with key4. The dispatcher answers with a Date, which may
      // be null.
      Object[] requestArgs = ReflectionLookup._packArgsJO(key1, new DateRequest(requester, key4));
      Method requestMethod = ReflectionLookup._lookupMethod(9164134543744988694L, code);
      Date limitDate;
      try {
        limitDate = (Date) requestMethod.invoke(dispatcher, requestArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // textValue holds a Date for now: the limit date by default, replaced by the entry's own
      // date when code is positive, the cache is non-null and a limit date exists.
      Object textValue = limitDate;
      if (code > 0L && cache != null && textValue != null) {
        textValue = entryDate;
      }
      // For non-negative code, a date status line is added if textValue is non-null, and textValue
      // is then replaced by the entry text.
      if (code >= 0L) {
        if (textValue != null) {
          Date now = new Date();
          // The comparison is a reflective method called on the current Date with limitDate as
          // argument. textValue only decides whether the line is added; it is not the value
          // compared.
          Object[] compareArgs = ReflectionLookup._packArgsO(limitDate);
          Method compareMethod = ReflectionLookup._lookupMethod(9164011092014971937L, code);
          boolean dateFlag;
          try {
            dateFlag = (Boolean) compareMethod.invoke(now, compareArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The comparison result picks one of two status keys.
          String lineKey = dateFlag
                  ? decodeString(2142339150 + 10155, -2142339150 - 26516, (int) code)
                  : decodeString(2142339150 + 10156, 2142339150 + 18618, (int) code);
          Object[] lineArgs = ReflectionLookup._packArgsOJO(lineKey, key2, new Object[]{});
          Method lineMethod = ReflectionLookup._lookupMethod(9162551790452908560L, code);
          String line;
          try {
            line = (String) lineMethod.invoke(null, lineArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] addArgs = ReflectionLookup._packArgsO(line);
          Method addMethod = ReflectionLookup._lookupMethod(9163408732423140359L, code);
          try {
            addMethod.invoke(issuesList, addArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // After this call, textValue holds the entry text, fetched with key5 exactly as on the
        // string path.
        Object[] textArgs = ReflectionLookup._packArgsJ(key5);
        Method textMethod = ReflectionLookup._lookupMethod(9164683552480055087L, code);
        try {
          textValue = textMethod.invoke(entry, textArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String text = (String) textValue;
      if (code < 0L) {
        Object unconverted = text;
        return (List) unconverted;
      }
      // Null or empty text adds nothing.
      if (!StringUtil.isEmpty(text)) {
        String line;
        if (cache != null && text.endsWith("")) {
          line = text;
        } else {
          line = text + "";
        }
        // One more reflective add, so the list can hold up to three lines: dispatcher match, date
        // status and entry text.
        Object[] addArgs = ReflectionLookup._packArgsO(line);
        Method addMethod = ReflectionLookup._lookupMethod(9163408732423140359L, code);
        try {
          addMethod.invoke(issuesList, addArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The finished list is passed to a static wrapper method, and that method's result is
      // returned instead of issuesList itself.
      Object[] wrapArgs = ReflectionLookup._packArgsO(issuesList);
      Method wrapMethod = ReflectionLookup._lookupMethod(9005223327235785165L, code);
      try {
        return (List) wrapMethod.invoke(null, wrapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      // Every throwable, including causes unwrapped from reflection, leaves this method unchecked.
      throw sneakyThrow(e);
    }
  }

  /**
   * Works out a link before showing a modal report dialog, then opens that link in the browser
   * only when the dialog exit code is 1 and headText is non-negative. isReportDescription decides
   * how the link is computed. The title and body keys depend on isReportDescription, hasEmail and
   * whether the cache is null. The returned FeedbackResult is read from a static field whatever
   * the user chose.
   */
  @Override
  public FeedbackResult html(long headText, CallArgs contentText, boolean isReportDescription, boolean hasEmail) {
    try {
      // The three keys are headText XOR fixed constants, one for each reflective call that builds
      // the link.
      final long httpCon = headText ^ 0x6efe9148cb3L;
      final long httpKey = headText ^ 0x7fa33859e153L;
      final long postDataKey = headText ^ 0x468ffe035f69L;
      // One-element array so the lambda can hand the exit code back. It stays -1 if the dialog
      // never runs or fails, and then the browser step does not fire.
      int[] doOutput = {-1};
      String newPostData;
      // With a description, the link is built from a value taken from contentText; otherwise a
      // different method of the same holder builds it from a key alone.
      if (isReportDescription) {
        // Holder object read from a field of this found by id. Both branches read the same field
        // id with the same headText.
        Object obj2 = ReflectionLookup._lookupField(-453523274397454936L, headText).get(this);
        Object[] largeFont0 = ReflectionLookup._packArgsJ(httpCon);
        Method regularTextMethod0 = ReflectionLookup._lookupMethod(-309841205115156095L, headText);
        Object obj1;
        try {
          obj1 = regularTextMethod0.invoke(contentText, largeFont0);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] sendRequestArgs0 = ReflectionLookup._packArgsJO(httpKey, obj1);
        Method postRequestMethod0 = ReflectionLookup._lookupMethod(-453454338563300614L, headText);
        try {
          newPostData = (String) postRequestMethod0.invoke(obj2, sendRequestArgs0);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        Object obj = ReflectionLookup._lookupField(-453523274397454936L, headText).get(this);
        Object[] getRequestArgs1 = ReflectionLookup._packArgsJ(postDataKey);
        Method getRequestMethod1 = ReflectionLookup._lookupMethod(-453385730982740880L, headText);
        try {
          newPostData = (String) getRequestMethod1.invoke(obj, getRequestArgs1);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      try {
        EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
          try {
            long contentCon = 103329696944178L;
            long contentKey = contentCon ^ 0x1da9e9642866L;
            long head = contentCon ^ 0xc9226230b61L;
            long buttons = contentCon ^ 0x25e7e2d21ab1L;
            // Read on the dispatch thread; the title and body choices below depend on whether it
            // is null.
            ActionContext[] cache = NotificationBridge.getCache();

            // A static lookup receives contentText, a derived key and isReportDescription.
            Object[] nameArgs = ReflectionLookup._packArgsOJZ(contentText, contentKey, isReportDescription);
            Method nameMethod = ReflectionLookup._lookupMethod(-7801403530305110136L, contentCon);
            String nameText;
            try {
              nameText = (String) nameMethod.invoke(null, nameArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            String titleKey;
            // With a cache and a description, hasEmail chooses between one pair of title keys.
            // Otherwise one flag chooses within a second pair: isReportDescription when the cache
            // is null, hasEmail when it is not. Example: cache null, isReportDescription true,
            // hasEmail false selects the first key of the second pair.
            if (cache != null && isReportDescription) {
              titleKey = hasEmail
                      ? decodeString(-1373744670 - 2130, 1373744670 + 10839, (int) contentCon)
                      : decodeString(-1373744670 - 2129, 1373744670 - 717, (int) contentCon);
            } else {
              boolean choice = cache == null ? isReportDescription : hasEmail;
              titleKey = choice
                      ? decodeString(-1373744670 - 2100, -1373744670 - 19803, (int) contentCon)
                      : decodeString(-1373744670 - 2099, 1373744670 - 995, (int) contentCon);
            }
            Object[] titleArgs = ReflectionLookup._packArgsOJO(titleKey, head, new Object[]{});
            Method titleMethod = ReflectionLookup._lookupMethod(-7975347452796515226L, contentCon);
            String title;
            try {
              title = (String) titleMethod.invoke(null, titleArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            // With hasEmail and a non-null cache, only the first body key is used. In every other
            // case the second assignment below runs, and it overwrites the first when hasEmail is
            // true but the cache is null.
            String content = null;
            if (hasEmail) {
              Object[] contentArgs = ReflectionLookup._packArgsOJO(decodeString(-1373744670 - 2107,
                      -1373744670 - 1230, (int) contentCon), head, new Object[]{});
              Method contentMethod = ReflectionLookup._lookupMethod(-7975347452796515226L, contentCon);
              try {
                content = (String) contentMethod.invoke(null, contentArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            if (!hasEmail || cache == null) {
              Object[] contentArgs = ReflectionLookup._packArgsOJO(decodeString(-1373744670 - 2110,
                      1373744670 - 6956, (int) contentCon), head, new Object[]{});
              Method contentMethod = ReflectionLookup._lookupMethod(-7975347452796515226L, contentCon);
              try {
                content = (String) contentMethod.invoke(null, contentArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }

            // Two button labels, each resolved from its own key, in display order.
            String[] options = new String[2];
            Object[] optionsArgs = ReflectionLookup._packArgsOJO(decodeString(-1373744670 - 2109,
                    1373744670 + 6702, (int) contentCon), head, new Object[0]);
            Method optionsMethod = ReflectionLookup._lookupMethod(-7975347452796515226L, contentCon);
            String option0;
            try {
              option0 = (String) optionsMethod.invoke(null, optionsArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            options[0] = option0;
            Object[] optionsArgs1 = ReflectionLookup._packArgsOJO(decodeString(-1373744670 - 2103,
                    1373744670 - 3482, (int) contentCon), head, new Object[0]);
            Method optionsMethod1 = ReflectionLookup._lookupMethod(-7975347452796515226L, contentCon);
            String option1;
            try {
              option1 = (String) optionsMethod1.invoke(null, optionsArgs1);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            options[1] = option1;
            // ErrorDialog receives the body, title, buttons, 0, the derived buttons key and the
            // error icon. The usage event then logs both flags before the dialog is started.
            ErrorDialog dialog = new ErrorDialog(
                    JOptionPane.getRootFrame(), content, title, options, 0, buttons, Messages.getErrorIcon());

            ((EventId2) ReflectionLookup._lookupField(-7802411026047305486L, contentCon).get(null))
                    .log(isReportDescription, hasEmail);

            // The dialog is run through a reflective no-argument method, and its exit code is read
            // once that call returns.
            Object[] noArgs = ReflectionLookup._packArgsNone();
            Method runMethod = ReflectionLookup._lookupMethod(-7802429466463264936L, contentCon);
            try {
              runMethod.invoke(dialog, noArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            // Only an exit code of 1 leads to the browser step outside the lambda.
            doOutput[0] = dialog.getExitCode();
          } catch (Throwable e) {
            throw sneakyThrow(e);
          }
        });
      } catch (Throwable e) {
        // failures while showing the dialog are ignored
      }

      // Copied out after invokeAndWaitIfNeeded, so the decision is taken on the calling thread.
      int doOutputCode = doOutput[0];
      try {
        // A negative headText suppresses opening the link even when the user chose exit code 1.
        if (headText >= 0L && doOutputCode == 1) {
          BrowserUtil.browse(newPostData);
        }
      } catch (Throwable e) {
        // unwrap returns its argument unchanged, so a browse failure is rethrown here and passed
        // on by the outer catch through sneakyThrow.
        throw unwrap(e);
      }

      // Static field read with a null receiver, independent of the button pressed or whether the
      // dialog ran.
      return (FeedbackResult) ReflectionLookup._lookupField(-452971298844659280L, headText).get(null);
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Asks the user to confirm, possibly opening a link, and returns a boolean derived from the last
   * dialog result stored in ref. With a non-null cache and isReportOK, a three-button dialog is
   * shown; button 1 opens the link and ends the lambda. Otherwise a two-button dialog may follow.
   * The final mapping of the stored result depends on whether the cache is null.
   */
  @Override
  public boolean confirmWithChoices(long key, CallArgs proxy, boolean isReportOK, final boolean isReportOKInBeta) {
    try {
      // Read outside the lambda; the final result mapping uses this value, while the dialog
      // branches use lambdaCache, read again inside.
      ActionContext[] cache = NotificationBridge.getCache();
      // Carries the dialog result out of the lambda. Only the two showDialog calls set it.
      Ref ref = new Ref();
      try {
        EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
          try {
            // Fixed seed for this lambda; the other four keys are it XOR constants, each used for
            // one kind of reflective call.
            long con_Key = 50717663471699L;
            long content = con_Key ^ 0x6e7318d51007L;
            long dependence = con_Key ^ 0x7f48d7923300L;
            long value = con_Key ^ 0x1c5e50e7dedcL;
            long button = con_Key ^ 0x3ddf38227d7cL;
            ActionContext[] lambdaCache = NotificationBridge.getCache();

            Object[] contentPack = ReflectionLookup._packArgsOJZ(proxy, content, isReportOK);
            Method contentMethodHandle = ReflectionLookup._lookupMethod(-6063345896058370071L, con_Key);
            String nameText;
            try {
              nameText = (String) contentMethodHandle.invoke(null, contentPack);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            String titleText;
            // Title key choice follows the html pattern, with isReportOK and isReportOKInBeta in
            // place of isReportDescription and hasEmail.
            if (lambdaCache != null && isReportOK) {
              titleText = isReportOKInBeta
                      ? decodeString(1605345360 - 11871, -1605345360 - -(char) -32668, (int) con_Key)
                      : decodeString(1605345360 - 11872, -1605345360 - -13184, (int) con_Key);
            } else {
              boolean choice = lambdaCache == null ? isReportOK : isReportOKInBeta;
              titleText = choice
                      ? decodeString(1605345360 - 11905, 1605345360 - 25450, (int) con_Key)
                      : decodeString(1605345360 - 11906, -1605345360 - -12970, (int) con_Key);
            }
            // titleText first holds a key and is then overwritten by the localized text from the
            // lookup method.
            Object[] co0 = ReflectionLookup._packArgsOJO(titleText, dependence, new Object[]{});
            Method g0 = ReflectionLookup._lookupMethod(-6255310329370217465L, con_Key);
            try {
              titleText = (String) g0.invoke(null, co0);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            // The body key depends only on isReportOKInBeta, and it is localized the same way as
            // the title.
            String e1 = isReportOKInBeta
                    ? decodeString(1605345360 - 11907, -1605345360 - -30327, (int) con_Key)
                    : decodeString(1605345360 - 11908, -1605345360 - -8274, (int) con_Key);
            Object[] tempo = ReflectionLookup._packArgsOJO(e1, dependence, new Object[]{});
            Method ctMethodHandle = ReflectionLookup._lookupMethod(-6255310329370217465L, con_Key);
            try {
              e1 = (String) ctMethodHandle.invoke(null, tempo);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            String errorDefText = e1;

            // The link step runs when the cache is null or isReportOK is set. With the cache null
            // and isReportOK false, choice becomes 0 and the lambda ends at the check below.
            if (lambdaCache == null || isReportOK) {
              int choice;
              // Only with a cache is the user asked; without one, choice comes straight from
              // isReportOK as 1 or 0.
              if (lambdaCache != null) {
                Frame parent = JOptionPane.getRootFrame();
                String[] options = new String[3];
                Object[] ct0_0 = ReflectionLookup._packArgsOJO(decodeString(1605345360 - 11909,
                        -1605345360 - -21914, (int) con_Key), dependence, new Object[0]);
                Method ct1 = ReflectionLookup._lookupMethod(-6255310329370217465L, con_Key);
                String option0;
                try {
                  option0 = (String) ct1.invoke(null, ct0_0);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                options[0] = option0;
                Object[] c = ReflectionLookup._packArgsOJO(decodeString(1605345360 - 11910,
                        -1605345360 - -14645, (int) con_Key), dependence, new Object[0]);
                Method cMethodHandle = ReflectionLookup._lookupMethod(-6255310329370217465L, con_Key);
                String option1;
                try {
                  option1 = (String) cMethodHandle.invoke(null, c);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                options[1] = option1;
                Object[] fNames = ReflectionLookup._packArgsOJO(decodeString(1605345360 - 11911,
                        -1605345360 - -(char) -28113, (int) con_Key), dependence, new Object[0]);
                Method names = ReflectionLookup._lookupMethod(-6255310329370217465L, con_Key);
                String option2;
                try {
                  option2 = (String) names.invoke(null, fNames);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                options[2] = option2;
                // Stored in ref before the branch on choice, so the value is still there after the
                // early returns below.
                ref.set(Messages.showDialog(parent, errorDefText, titleText, options, 0, Messages.getErrorIcon()));
                choice = (Integer) ref.get();
              } else {
                choice = isReportOK ? 1 : 0;
              }
              // Any choice other than 1 ends the lambda without opening a link. For example,
              // choice 0 or 2 returns here with ref already holding it.
              if (choice != 1) {
                return;
              }
              // Holder read from a field of this. The URL is built from it and a value obtained
              // from proxy.
              Object th = ReflectionLookup._lookupField(-6063014645317648441L, con_Key).get(this);
              Object[] ho = ReflectionLookup._packArgsJ(value);
              Method checkStrat = ReflectionLookup._lookupMethod(-6207047010119951378L, con_Key);
              Object beanManager;
              try {
                beanManager = checkStrat.invoke(proxy, ho);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] urlArgs = ReflectionLookup._packArgsOJ(beanManager, button);
              Method bh3 = ReflectionLookup._lookupMethod(-6063314793093373566L, con_Key);
              String url;
              try {
                url = (String) bh3.invoke(th, urlArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              BrowserUtil.browse(url);
              // With a cache, opening the link is the last step; without one, execution continues
              // to the two-button dialog.
              if (lambdaCache != null) {
                return;
              }
            }

            // The two-button dialog is reached when the cache is non-null and isReportOK is false,
            // or when the cache is null and the link was opened.
            Frame parent = JOptionPane.getRootFrame();
            String[] options = new String[2];
            Object[] optionArgs0 = ReflectionLookup._packArgsOJO(decodeString(1605345360 - 11912,
                    -1605345360 - -(char) -29051, (int) con_Key), dependence, new Object[0]);
            Method optionMethod0 = ReflectionLookup._lookupMethod(-6255310329370217465L, con_Key);
            String option0;
            try {
              option0 = (String) optionMethod0.invoke(null, optionArgs0);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            options[0] = option0;
            Object[] optionArgs1 = ReflectionLookup._packArgsOJO(decodeString(1605345360 - 11913,
                    -1605345360 - -30313, (int) con_Key), dependence, new Object[0]);
            Method optionMethod1 = ReflectionLookup._lookupMethod(-6255310329370217465L, con_Key);
            String option1;
            try {
              option1 = (String) optionMethod1.invoke(null, optionArgs1);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            options[1] = option1;
            // Overwrites any earlier value in ref with this dialog's result.
            ref.set(Messages.showDialog(parent, errorDefText, titleText, options, 0, Messages.getErrorIcon()));
          } catch (Throwable e) {
            throw sneakyThrow(e);
          }
        });
      } catch (Throwable e) {
        // failures while showing the dialog are ignored
      }
      try {
        // The Integer from the last dialog that ran is unboxed.
        int intValue = (Integer) ref.get();
        if (cache != null) {
          // With a cache, button 0 maps to 1 and every other value, 1 included, maps to 0.
          // Example: three-button dialog, choice 0 gives 1 and so true; choice 1 (link opened)
          // gives 0 and so false.
          intValue = intValue == 0 ? 1 : 0;
        }
        // Only the low bit matters. Without a cache, 1 yields true and 0 yields false, and -1 also
        // yields true because -1 & 1 is 1.
        return (intValue & 1) != 0;
      } catch (Throwable e) {
        throw unwrap(e);
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Shows a two-button report dialog whose title and body keys depend on the sign of key, the
   * cache, isReportDescription and hasEmail. It then opens one of two URLs in the browser or
   * returns without browsing. If building or showing the dialog throws, exitCode stays 1.
   */
  @Override
  public void showReportDialog(CallArgs proxy, long key, boolean isReportDescription, boolean hasEmail) {
    try {
      long nameKey = key ^ 0x47e68653f324L;
      long textKey = key ^ 0x56dd4914d023L;
      long argsKey = key ^ 0x35cbce613dffL;
      long urlKey = key ^ 0x4c871f2c501fL;
      long defaultUrlKey = key ^ 0x75abd976ee25L;
      // Read once; it decides the title, body and answer handling below.
      ActionContext[] cache = NotificationBridge.getCache();
      Object[] nameArgs = ReflectionLookup._packArgsOJZ(proxy, nameKey, isReportDescription);
      Method nameMethod = ReflectionLookup._lookupMethod(5258377654202574026L, key);
      String nameText;
      try {
        nameText = (String) nameMethod.invoke(null, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      String titleKey;
      // Title key: with positive key, a cache and a description, hasEmail chooses. Otherwise
      // choice is taken from hasEmail when key is positive and the cache exists, and from
      // isReportDescription in every other case.
      if (key > 0L && cache != null && isReportDescription) {
        titleKey = hasEmail
                ? decodeString(-1054196010 + -(char) -21488, 1054196010 + 27192, (int) key)
                : decodeString(-1054196010 + -(char) -21489, -1054196010 - 20166, (int) key);
      } else {
        int choice = key > 0L && cache != null ? (hasEmail ? 1 : 0) : (isReportDescription ? 1 : 0);
        if (key > 0L) {
          titleKey = choice != 0
                  ? decodeString(-1054196010 + -(char) -21482, 1054196010 + (char) -24796, (int) key)
                  : decodeString(-1054196010 + -(char) -21483, -1054196010 - 19167, (int) key);
        } else {
          // For non-positive key, choice (0 or 1) itself is the first decodeString argument in
          // place of a fixed offset, so it feeds straight into the table index.
          titleKey = decodeString(choice, -1054196010 - 19167, (int) key);
        }
      }
      Object[] titleArgs = ReflectionLookup._packArgsOJO(titleKey, textKey, new Object[]{});
      Method titleMethod = ReflectionLookup._lookupMethod(5337757250755270436L, key);
      String title;
      try {
        title = (String) titleMethod.invoke(null, titleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      String messageKey;
      // The body uses key >= 0 where the title uses key > 0, so key == 0 takes the positive branch
      // here but not for the title.
      if (key >= 0L && cache != null && isReportDescription) {
        messageKey = hasEmail
                ? decodeString(-1054196010 + -(char) -21484, -1054196010 - 18771, (int) key)
                : decodeString(-1054196010 + -(char) -21485, 1054196010 + 27694, (int) key);
      } else {
        int choice = key >= 0L && cache != null ? (hasEmail ? 1 : 0) : (isReportDescription ? 1 : 0);
        if (key >= 0L) {
          messageKey = choice != 0
                  ? decodeString(-1054196010 + -(char) -21510, 1054196010 + (char) -20973, (int) key)
                  : decodeString(-1054196010 + -(char) -21511, 1054196010 + 21230, (int) key);
        } else {
          // Same pattern as the title: choice itself enters the index calculation when key is
          // negative.
          messageKey = decodeString(choice, 1054196010 + 21230, (int) key);
        }
      }
      Object[] messageArgs = ReflectionLookup._packArgsOJO(messageKey, textKey, new Object[]{});
      Method messageMethod = ReflectionLookup._lookupMethod(5337757250755270436L, key);
      String message;
      try {
        message = (String) messageMethod.invoke(null, messageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Defaults to 1, the value kept when any step of building or showing the dialog throws.
      int exitCode = 1;
      try {
        Frame parent = JOptionPane.getRootFrame();
        String[] options = new String[2];
        Object[] optionArgs0 = ReflectionLookup._packArgsOJO(decodeString(-1054196010 + -(char) -21512,
                -1054196010 + -(char) -23408, (int) key), textKey, new Object[0]);
        Method optionMethod0 = ReflectionLookup._lookupMethod(5337757250755270436L, key);
        String option0;
        try {
          option0 = (String) optionMethod0.invoke(null, optionArgs0);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        options[0] = option0;
        Object[] optionArgs1 = ReflectionLookup._packArgsOJO(decodeString(-1054196010 + -(char) -21513,
                1054196010 + 32093, (int) key), textKey, new Object[0]);
        Method optionMethod1 = ReflectionLookup._lookupMethod(5337757250755270436L, key);
        String option1;
        try {
          option1 = (String) optionMethod1.invoke(null, optionArgs1);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        options[1] = option1;
        // Body, title and two buttons, with button 0 passed as the 0 argument and the error icon.
        exitCode = Messages.showDialog(parent, message, title, options, 0, Messages.getErrorIcon());
      } catch (Throwable e) {
        // failures while showing the dialog are ignored
      }

      // With non-negative key and a cache, any nonzero answer returns without browsing, and answer
      // 0 is replaced by isReportDescription as 1 or 0.
      int answer = exitCode;
      String url;
      try {
        if (key >= 0L && cache != null) {
          if (answer != 0) {
            return;
          }
          answer = isReportDescription ? 1 : 0;
        }
        // A nonzero answer builds the URL from the holder and a value taken from proxy; zero calls
        // the holder's other method with only a key. Example without a cache: button 0 opens that
        // key-only URL, and button 1 the proxy-based one.
        if (answer != 0) {
          Object holder = ReflectionLookup._lookupField(5258218475966389476L, key).get(this);
          Object[] valueArgs = ReflectionLookup._packArgsJ(argsKey);
          Method valueMethod = ReflectionLookup._lookupMethod(5404049300334360781L, key);
          Object value;
          try {
            value = valueMethod.invoke(proxy, valueArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] urlArgs = ReflectionLookup._packArgsJO(urlKey, value);
          Method urlMethod = ReflectionLookup._lookupMethod(5258289609752089526L, key);
          try {
            url = (String) urlMethod.invoke(holder, urlArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } else {
          Object holder = ReflectionLookup._lookupField(5258218475966389476L, key).get(this);
          Object[] urlArgs = ReflectionLookup._packArgsJ(defaultUrlKey);
          Method urlMethod = ReflectionLookup._lookupMethod(5258360691168857404L, key);
          try {
            url = (String) urlMethod.invoke(holder, urlArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (Throwable e) {
        throw unwrap(e);
      }
      // Reached on every path except the early return, always with a URL from one of the two
      // holder methods.
      BrowserUtil.browse(url);
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * For isDev, formats a template with one argument: a name from a static lookup given proxy, a
   * key and false. Otherwise it resolves a fixed key with no arguments. Both branches end in the
   * same static formatting method id, with _aldId as its key.
   */
  @Override
  public String getSupportUrl(long key, CallArgs proxy, boolean isDev) {
    try {
      long con_Key = key ^ 0x7c013cc60f1bL;
      long _aldId = key ^ 0x6d3af3812c1cL;
      if (isDev) {
        // Template key whose single placeholder receives the name below.
        String template = decodeString(2075886660 + (char) -5469, 2075886660 + (char) -5145, (int) key);
        Object[] args = new Object[1];
        Object[] nameArgs = ReflectionLookup._packArgsOJZ(proxy, con_Key, false);
        Method nameMethod = ReflectionLookup._lookupMethod(-5420441165859301131L, key);
        String name;
        try {
          name = (String) nameMethod.invoke(null, nameArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        args[0] = name;
        // The one-element args array is passed as the varargs part, so the name fills the
        // template.
        Object[] urlArgs = ReflectionLookup._packArgsOJO(template, _aldId, args);
        Method urlMethod = ReflectionLookup._lookupMethod(-5319668049977185509L, key);
        try {
          return (String) urlMethod.invoke(null, urlArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] urlArgs = ReflectionLookup._packArgsOJO(decodeString(2075886660 + (char) -5470,
              -2075886660 + -(char) -25535, (int) key), _aldId, new Object[0]);
      Method urlMethod = ReflectionLookup._lookupMethod(-5319668049977185509L, key);
      try {
        return (String) urlMethod.invoke(null, urlArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Style 1 is DateFormat.LONG, so the month is written out in English whatever the default locale
   * is. A new formatter is created on each call.
   */
  private static String formatDate(Date date) {
    return java.text.DateFormat.getDateInstance(1, Locale.ENGLISH).format(date);
  }

  /**
   * With isDev, a holder method receives a value taken from proxy; otherwise a different holder
   * method is called with only a key. Both read the holder from the same field id.
   */
  @Override
  public String getVersionText(CallArgs proxy, long key, boolean isDev) {
    try {
      long con_Key = key ^ 0x1e639eafc16bL;
      long con_key0 = key ^ 0x672f4fe2ac8bL;
      long lineEnd_Key = key ^ 0x5e0389b812b1L;
      if (isDev) {
        // Holder read from a field of this; the dev branch and the fallback below read the same
        // field.
        Object holder = ReflectionLookup._lookupField(-5445737673021874064L, key).get(this);
        Object[] valueArgs = ReflectionLookup._packArgsJ(con_Key);
        Method valueMethod = ReflectionLookup._lookupMethod(-5302107179179948967L, key);
        Object value;
        try {
          value = valueMethod.invoke(proxy, valueArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] textArgs = ReflectionLookup._packArgsJO(con_key0, value);
        Method textMethod = ReflectionLookup._lookupMethod(-5445668740405891294L, key);
        try {
          return (String) textMethod.invoke(holder, textArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object holder = ReflectionLookup._lookupField(-5445737673021874064L, key).get(this);
      Object[] textArgs = ReflectionLookup._packArgsJ(lineEnd_Key);
      Method textMethod = ReflectionLookup._lookupMethod(-5445598964140101208L, key);
      try {
        return (String) textMethod.invoke(holder, textArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Returns null at once when before is true. Otherwise a value comes from a method invoked on
   * this object and is passed, with a key, to a method of a holder read from a field.
   */
  @Override
  public String getNoticeText(long key, CallArgs proxy, boolean before) {
    try {
      long con_Key = key ^ 0x278c670174d4L;
      long con_key0 = key ^ 0x6c54a6fd522eL;
      if (before) {
        return null;
      }
      Object holder = ReflectionLookup._lookupField(-5429787718277881671L, key).get(this);
      Object[] valueArgs = ReflectionLookup._packArgsJ(con_Key);
      Method valueMethod = ReflectionLookup._lookupMethod(-5429185492489975742L, key);
      Object value;
      try {
        // The receiver is this, whereas the sibling methods take such values from proxy.
        value = valueMethod.invoke(this, valueArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] textArgs = ReflectionLookup._packArgsJO(con_key0, value);
      Method textMethod = ReflectionLookup._lookupMethod(-5429516135103371532L, key);
      try {
        return (String) textMethod.invoke(holder, textArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Returns the decoded key itself, with no message lookup. The int cast keeps only the low 32
   * bits of key for decoding.
   */
  protected String getSubject(long key) {
    return decodeString(993248460 - (char) -21895, -993248460 - -29961, (int) key);
  }

  /**
   * Resolves one fixed message key with key XOR a constant through a static lookup. proxy and
   * ownKey0 do not enter the call.
   */
  @Override
  public String getTitleText(CallArgs proxy, boolean ownKey0, long key) {
    try {
      Object[] textArgs = ReflectionLookup._packArgsOJO(decodeString(874630110 + 25140, -874630110 - 21607,
              (int) key), key ^ 0x4999bc1f6ceaL, new Object[0]);
      Method textMethod = ReflectionLookup._lookupMethod(-659044294727619603L, key);
      try {
        return (String) textMethod.invoke(null, textArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Same shape as getTitleText, with its own decoded key, constant and method id; isEmptyNeeded
   * does not enter the call.
   */
  @Override
  public String getDetailsText(long key, CallArgs proxy, boolean isEmptyNeeded) {
    try {
      Object[] textArgs = ReflectionLookup._packArgsOJO(decodeString(-924305640 - -30941, -924305640 - -30841,
              (int) key), key ^ 0x53a740d5ed02L, new Object[0]);
      Method textMethod = ReflectionLookup._lookupMethod(8589068770973690373L, key);
      try {
        return (String) textMethod.invoke(null, textArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Reads an Item from a field of this resolved by id and key. A failed lookup or access is
   * rethrown unchecked.
   */
  @Override
  public Item getHost(long key) {
    try {
      return (Item) ReflectionLookup._lookupField(-8950757035171604524L, key).get(this);
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Takes the name from proxy when ownKey0 is set, otherwise from ApplicationNamesInfo's full
   * product name. A second proxy call is made only when the cache is non-null and the first name
   * is null. In every other case the first result, null included, is returned.
   */
  private static String getProductName(CallArgs proxy, long key, boolean ownKey0) {
    try {
      long con_Key = key ^ 0x5b704e622617L;
      ActionContext[] cache = NotificationBridge.getCache();
      String longName;
      if (ownKey0) {
        Object[] nameArgs = ReflectionLookup._packArgsJ(con_Key);
        Method nameMethod = ReflectionLookup._lookupMethod(-5056763148722762526L, key);
        try {
          longName = (String) nameMethod.invoke(proxy, nameArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        longName = ApplicationNamesInfo.getInstance().getFullProductName();
      }
      if (cache == null || longName != null) {
        return longName;
      }
      Object[] nameArgs = ReflectionLookup._packArgsJ(con_Key);
      Method nameMethod = ReflectionLookup._lookupMethod(-5056763148722762526L, key);
      try {
        return (String) nameMethod.invoke(proxy, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * One fixed key resolved by a static lookup; the text depends only on key, with proxy not
   * passed.
   */
  @Override
  public String getAboutText(long key, CallArgs proxy) {
    try {
      Object[] textArgs = ReflectionLookup._packArgsOJO(decodeString(-1675336740 - -9152, 1675336740 - 16202,
              (int) key), key ^ 0x5e221419c56aL, new Object[0]);
      Method textMethod = ReflectionLookup._lookupMethod(6870959277096665709L, key);
      try {
        return (String) textMethod.invoke(null, textArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Same single-key pattern with its own constant and method id.
   */
  @Override
  public String getCopyrightText(long key, CallArgs proxy) {
    try {
      Object[] textArgs = ReflectionLookup._packArgsOJO(decodeString(-1043055060 - -18026,
              -1043055060 - -(char) -22379, (int) key), key ^ 0x4e6349e9c663L, new Object[0]);
      Method textMethod = ReflectionLookup._lookupMethod(6652834034440569188L, key);
      try {
        return (String) textMethod.invoke(null, textArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Same single-key pattern; the returned String is whatever the static lookup yields for the
   * decoded key.
   */
  @Override
  public String getReportUrl(long key, CallArgs proxy) {
    try {
      Object[] textArgs = ReflectionLookup._packArgsOJO(decodeString(-2013366270 - -(char) -29988,
              2013366270 - (char) -27105, (int) key), key ^ 0x4ba10fc2402aL, new Object[0]);
      Method textMethod = ReflectionLookup._lookupMethod(-2730702496541571283L, key);
      try {
        return (String) textMethod.invoke(null, textArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Same single-key pattern; errorMessage is not among the packed arguments.
   */
  @Override
  public String getTemplateText(CallArgs proxy, long key, String errorMessage) {
    try {
      Object[] textArgs = ReflectionLookup._packArgsOJO(decodeString(-668457000 - -(char) -2449,
              -668325930 + -(char) -343, (int) key), key ^ 0x4b0c50145cb4L, new Object[]{});
      Method textMethod = ReflectionLookup._lookupMethod(-4142018488606123085L, key);
      try {
        return (String) textMethod.invoke(null, textArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Same single-key pattern, keyed by key1; msg is not among the packed arguments.
   */
  @Override
  public String getLocalizedText(String msg, long key1) {
    try {
      Object[] textArgs = ReflectionLookup._packArgsOJO(decodeString(-1059176670 - -26492,
              -1059176670 - -(char) -21099, (int) key1), key1 ^ 0x712148e3e46cL, new Object[]{});
      Method textMethod = ReflectionLookup._lookupMethod(9105330720628253547L, key1);
      try {
        return (String) textMethod.invoke(null, textArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Identity: returns the throwable unchanged, so throw unwrap(e) inside a try rethrows e for the
   * enclosing catch to handle.
   */
  private static Throwable unwrap(Throwable throwable) {
    return throwable;
  }

  // Lazily decrypts one entry of the string table and caches the result.
  private static String decodeString(int a1, int a2, int a3) {
    // The index is the low 16 bits of a1 ^ a3 ^ 0xffffd9bc and must land in 0..47, or the array
    // access throws. Every caller passes a long key cast to int as a3, so only the key's low 32
    // bits count.
    int i = (a1 ^ a3 ^ 0xffffd9bc) & 0xffff;
    // Each slot is decoded once; later calls return the cached interned string.
    if (decodedStrings[i] == null) {
      char[] data = encodedStrings[i].toCharArray();
      int seed;
      // The seed comes from the low byte of the entry's first character through a fixed 256-way
      // table, and byte 255 takes the default 115. The entry must therefore have at least one
      // character.
      switch (data[0] & 0xff) {
        case 0:
          seed = 251;
          break;
        case 1:
          seed = 165;
          break;
        case 2:
          seed = 5;
          break;
        case 3:
          seed = 241;
          break;
        case 4:
          seed = 0;
          break;
        case 5:
          seed = 88;
          break;
        case 6:
          seed = 25;
          break;
        case 7:
          seed = 159;
          break;
        case 8:
          seed = 183;
          break;
        case 9:
          seed = 246;
          break;
        case 10:
          seed = 81;
          break;
        case 11:
          seed = 137;
          break;
        case 12:
          seed = 168;
          break;
        case 13:
          seed = 221;
          break;
        case 14:
          seed = 202;
          break;
        case 15:
          seed = 40;
          break;
        case 16:
          seed = 76;
          break;
        case 17:
          seed = 205;
          break;
        case 18:
          seed = 126;
          break;
        case 19:
          seed = 154;
          break;
        case 20:
          seed = 82;
          break;
        case 21:
          seed = 94;
          break;
        case 22:
          seed = 140;
          break;
        case 23:
          seed = 162;
          break;
        case 24:
          seed = 112;
          break;
        case 25:
          seed = 209;
          break;
        case 26:
          seed = 32;
          break;
        case 27:
          seed = 15;
          break;
        case 28:
          seed = 191;
          break;
        case 29:
          seed = 198;
          break;
        case 30:
          seed = 240;
          break;
        case 31:
          seed = 80;
          break;
        case 32:
          seed = 4;
          break;
        case 33:
          seed = 243;
          break;
        case 34:
          seed = 124;
          break;
        case 35:
          seed = 212;
          break;
        case 36:
          seed = 96;
          break;
        case 37:
          seed = 146;
          break;
        case 38:
          seed = 193;
          break;
        case 39:
          seed = 187;
          break;
        case 40:
          seed = 192;
          break;
        case 41:
          seed = 254;
          break;
        case 42:
          seed = 47;
          break;
        case 43:
          seed = 208;
          break;
        case 44:
          seed = 158;
          break;
        case 45:
          seed = 103;
          break;
        case 46:
          seed = 53;
          break;
        case 47:
          seed = 116;
          break;
        case 48:
          seed = 203;
          break;
        case 49:
          seed = 93;
          break;
        case 50:
          seed = 62;
          break;
        case 51:
          seed = 149;
          break;
        case 52:
          seed = 155;
          break;
        case 53:
          seed = 51;
          break;
        case 54:
          seed = 102;
          break;
        case 55:
          seed = 49;
          break;
        case 56:
          seed = 105;
          break;
        case 57:
          seed = 179;
          break;
        case 58:
          seed = 225;
          break;
        case 59:
          seed = 194;
          break;
        case 60:
          seed = 114;
          break;
        case 61:
          seed = 238;
          break;
        case 62:
          seed = 131;
          break;
        case 63:
          seed = 217;
          break;
        case 64:
          seed = 63;
          break;
        case 65:
          seed = 250;
          break;
        case 66:
          seed = 57;
          break;
        case 67:
          seed = 91;
          break;
        case 68:
          seed = 253;
          break;
        case 69:
          seed = 153;
          break;
        case 70:
          seed = 104;
          break;
        case 71:
          seed = 129;
          break;
        case 72:
          seed = 164;
          break;
        case 73:
          seed = 119;
          break;
        case 74:
          seed = 177;
          break;
        case 75:
          seed = 138;
          break;
        case 76:
          seed = 174;
          break;
        case 77:
          seed = 3;
          break;
        case 78:
          seed = 148;
          break;
        case 79:
          seed = 128;
          break;
        case 80:
          seed = 2;
          break;
        case 81:
          seed = 118;
          break;
        case 82:
          seed = 235;
          break;
        case 83:
          seed = 65;
          break;
        case 84:
          seed = 157;
          break;
        case 85:
          seed = 59;
          break;
        case 86:
          seed = 23;
          break;
        case 87:
          seed = 233;
          break;
        case 88:
          seed = 133;
          break;
        case 89:
          seed = 190;
          break;
        case 90:
          seed = 142;
          break;
        case 91:
          seed = 31;
          break;
        case 92:
          seed = 54;
          break;
        case 93:
          seed = 99;
          break;
        case 94:
          seed = 14;
          break;
        case 95:
          seed = 150;
          break;
        case 96:
          seed = 19;
          break;
        case 97:
          seed = 35;
          break;
        case 98:
          seed = 72;
          break;
        case 99:
          seed = 130;
          break;
        case 100:
          seed = 100;
          break;
        case 101:
          seed = 224;
          break;
        case 102:
          seed = 206;
          break;
        case 103:
          seed = 145;
          break;
        case 104:
          seed = 214;
          break;
        case 105:
          seed = 95;
          break;
        case 106:
          seed = 197;
          break;
        case 107:
          seed = 83;
          break;
        case 108:
          seed = 144;
          break;
        case 109:
          seed = 156;
          break;
        case 110:
          seed = 248;
          break;
        case 111:
          seed = 69;
          break;
        case 112:
          seed = 11;
          break;
        case 113:
          seed = 6;
          break;
        case 114:
          seed = 211;
          break;
        case 115:
          seed = 13;
          break;
        case 116:
          seed = 24;
          break;
        case 117:
          seed = 42;
          break;
        case 118:
          seed = 213;
          break;
        case 119:
          seed = 1;
          break;
        case 120:
          seed = 219;
          break;
        case 121:
          seed = 123;
          break;
        case 122:
          seed = 28;
          break;
        case 123:
          seed = 135;
          break;
        case 124:
          seed = 188;
          break;
        case 125:
          seed = 195;
          break;
        case 126:
          seed = 33;
          break;
        case 127:
          seed = 46;
          break;
        case 128:
          seed = 230;
          break;
        case 129:
          seed = 20;
          break;
        case 130:
          seed = 228;
          break;
        case 131:
          seed = 37;
          break;
        case 132:
          seed = 39;
          break;
        case 133:
          seed = 201;
          break;
        case 134:
          seed = 255;
          break;
        case 135:
          seed = 227;
          break;
        case 136:
          seed = 222;
          break;
        case 137:
          seed = 84;
          break;
        case 138:
          seed = 29;
          break;
        case 139:
          seed = 152;
          break;
        case 140:
          seed = 41;
          break;
        case 141:
          seed = 45;
          break;
        case 142:
          seed = 113;
          break;
        case 143:
          seed = 204;
          break;
        case 144:
          seed = 171;
          break;
        case 145:
          seed = 56;
          break;
        case 146:
          seed = 226;
          break;
        case 147:
          seed = 210;
          break;
        case 148:
          seed = 36;
          break;
        case 149:
          seed = 207;
          break;
        case 150:
          seed = 252;
          break;
        case 151:
          seed = 175;
          break;
        case 152:
          seed = 55;
          break;
        case 153:
          seed = 199;
          break;
        case 154:
          seed = 74;
          break;
        case 155:
          seed = 26;
          break;
        case 156:
          seed = 12;
          break;
        case 157:
          seed = 7;
          break;
        case 158:
          seed = 61;
          break;
        case 159:
          seed = 237;
          break;
        case 160:
          seed = 143;
          break;
        case 161:
          seed = 77;
          break;
        case 162:
          seed = 236;
          break;
        case 163:
          seed = 87;
          break;
        case 164:
          seed = 139;
          break;
        case 165:
          seed = 108;
          break;
        case 166:
          seed = 79;
          break;
        case 167:
          seed = 185;
          break;
        case 168:
          seed = 141;
          break;
        case 169:
          seed = 122;
          break;
        case 170:
          seed = 34;
          break;
        case 171:
          seed = 30;
          break;
        case 172:
          seed = 125;
          break;
        case 173:
          seed = 169;
          break;
        case 174:
          seed = 134;
          break;
        case 175:
          seed = 239;
          break;
        case 176:
          seed = 92;
          break;
        case 177:
          seed = 117;
          break;
        case 178:
          seed = 161;
          break;
        case 179:
          seed = 121;
          break;
        case 180:
          seed = 234;
          break;
        case 181:
          seed = 66;
          break;
        case 182:
          seed = 110;
          break;
        case 183:
          seed = 218;
          break;
        case 184:
          seed = 170;
          break;
        case 185:
          seed = 16;
          break;
        case 186:
          seed = 38;
          break;
        case 187:
          seed = 85;
          break;
        case 188:
          seed = 160;
          break;
        case 189:
          seed = 101;
          break;
        case 190:
          seed = 71;
          break;
        case 191:
          seed = 247;
          break;
        case 192:
          seed = 78;
          break;
        case 193:
          seed = 44;
          break;
        case 194:
          seed = 163;
          break;
        case 195:
          seed = 86;
          break;
        case 196:
          seed = 73;
          break;
        case 197:
          seed = 176;
          break;
        case 198:
          seed = 8;
          break;
        case 199:
          seed = 50;
          break;
        case 200:
          seed = 232;
          break;
        case 201:
          seed = 184;
          break;
        case 202:
          seed = 166;
          break;
        case 203:
          seed = 200;
          break;
        case 204:
          seed = 109;
          break;
        case 205:
          seed = 97;
          break;
        case 206:
          seed = 215;
          break;
        case 207:
          seed = 189;
          break;
        case 208:
          seed = 106;
          break;
        case 209:
          seed = 98;
          break;
        case 210:
          seed = 186;
          break;
        case 211:
          seed = 18;
          break;
        case 212:
          seed = 64;
          break;
        case 213:
          seed = 196;
          break;
        case 214:
          seed = 244;
          break;
        case 215:
          seed = 58;
          break;
        case 216:
          seed = 27;
          break;
        case 217:
          seed = 127;
          break;
        case 218:
          seed = 111;
          break;
        case 219:
          seed = 181;
          break;
        case 220:
          seed = 136;
          break;
        case 221:
          seed = 107;
          break;
        case 222:
          seed = 89;
          break;
        case 223:
          seed = 75;
          break;
        case 224:
          seed = 67;
          break;
        case 225:
          seed = 178;
          break;
        case 226:
          seed = 60;
          break;
        case 227:
          seed = 120;
          break;
        case 228:
          seed = 151;
          break;
        case 229:
          seed = 220;
          break;
        case 230:
          seed = 242;
          break;
        case 231:
          seed = 68;
          break;
        case 232:
          seed = 17;
          break;
        case 233:
          seed = 22;
          break;
        case 234:
          seed = 173;
          break;
        case 235:
          seed = 48;
          break;
        case 236:
          seed = 231;
          break;
        case 237:
          seed = 90;
          break;
        case 238:
          seed = 229;
          break;
        case 239:
          seed = 172;
          break;
        case 240:
          seed = 52;
          break;
        case 241:
          seed = 43;
          break;
        case 242:
          seed = 182;
          break;
        case 243:
          seed = 180;
          break;
        case 244:
          seed = 223;
          break;
        case 245:
          seed = 21;
          break;
        case 246:
          seed = 167;
          break;
        case 247:
          seed = 10;
          break;
        case 248:
          seed = 132;
          break;
        case 249:
          seed = 249;
          break;
        case 250:
          seed = 9;
          break;
        case 251:
          seed = 245;
          break;
        case 252:
          seed = 216;
          break;
        case 253:
          seed = 147;
          break;
        case 254:
          seed = 70;
          break;
        default:
          seed = 115;
          break;
      }
      // Both stream keys come from a2 ^ a3: key0 from the low byte and key1 from the next byte,
      // each minus the seed and wrapped into 0..255. Example: low byte 16 with seed 40 gives -24,
      // corrected to 232.
      int mixed = a2 ^ a3;
      int key0 = (mixed & 0xff) - seed;
      if (key0 < 0) {
        key0 += 256;
      }
      // Masking to 16 bits and shifting right by 8 selects bits 8 to 15.
      int key1 = ((mixed & 0xffff) >>> 8) - seed;
      if (key1 < 0) {
        key1 += 256;
      }
      for (int j = 0; j < data.length; j++) {
        // Odd positions use key1 and even positions key0, so the two streams interleave over the
        // characters.
        if ((j % 0x2) != 0) {
          data[j] ^= key1;
          // Rotates right by 3 within 8 bits, then mixes in the low byte of the character just
          // decoded, so each key depends on the text already produced. Example: key 0x01 rotates
          // to 0x20.
          key1 = (key1 >>> 3 | key1 << 5) & 0xff;
          key1 ^= data[j] & 0xff;
        } else {
          data[j] ^= key0;
          key0 = (key0 >>> 3 | key0 << 5) & 0xff;
          key0 ^= data[j] & 0xff;
        }
      }
      // Interned and cached, so every later call for the same index returns this exact instance.
      decodedStrings[i] = new String(data).intern();
    }
    return decodedStrings[i];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the throwable is thrown as is without a throws
    // clause for checked types. The RuntimeException return type lets callers write throw
    // sneakyThrow(e), which the compiler treats as ending the block.
    throw (T) thrown;
  }

}
