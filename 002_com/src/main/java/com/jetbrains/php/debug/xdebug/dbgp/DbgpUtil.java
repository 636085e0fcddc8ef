/*
 * Reads DBGP packets from a debugger connection, parses each one as XML and turns it into a typed
 * message object chosen by its root tag and command. The framing is a decimal byte length, a NUL,
 * the XML body and a closing NUL. readMessage requires that framing. readMessageFromProxyServer
 * also accepts an unframed document. Both readers pass the length to getDocument, which collects
 * the body. parseDocument then strips characters XML forbids and loads the text with JDOM, and
 * parsePacket dispatches on the result. The class also holds the protocol's tag, attribute and
 * namespace names, plus helpers for xdebug-namespaced lookups, base64 encoding and "1"/"0" flags.
 */
package com.jetbrains.php.debug.xdebug.dbgp;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.jetbrains.php.PhpBundle;
import com.jetbrains.php.debug.xdebug.dbgp.messages.BreakpointGetResponse;
import com.jetbrains.php.debug.xdebug.dbgp.messages.BreakpointRemoveResponse;
import com.jetbrains.php.debug.xdebug.dbgp.messages.BreakpointSetResponse;
import com.jetbrains.php.debug.xdebug.dbgp.messages.ContextGetResponse;
import com.jetbrains.php.debug.xdebug.dbgp.messages.ContextNamesResponse;
import com.jetbrains.php.debug.xdebug.dbgp.messages.DbgpInputMessage;
import com.jetbrains.php.debug.xdebug.dbgp.messages.DbgpRequest;
import com.jetbrains.php.debug.xdebug.dbgp.messages.ErrorResponse;
import com.jetbrains.php.debug.xdebug.dbgp.messages.EvalResponse;
import com.jetbrains.php.debug.xdebug.dbgp.messages.InitNotification;
import com.jetbrains.php.debug.xdebug.dbgp.messages.PhpErrorNotification;
import com.jetbrains.php.debug.xdebug.dbgp.messages.PhpResolvedBreakpointNotification;
import com.jetbrains.php.debug.xdebug.dbgp.messages.PhpUnknownNotification;
import com.jetbrains.php.debug.xdebug.dbgp.messages.PropertyGetResponse;
import com.jetbrains.php.debug.xdebug.dbgp.messages.PropertyValueResponse;
import com.jetbrains.php.debug.xdebug.dbgp.messages.ProxyInitResponse;
import com.jetbrains.php.debug.xdebug.dbgp.messages.ProxyStopResponse;
import com.jetbrains.php.debug.xdebug.dbgp.messages.SetResponse;
import com.jetbrains.php.debug.xdebug.dbgp.messages.StackGetResponse;
import com.jetbrains.php.debug.xdebug.dbgp.messages.StatusResponse;
import com.jetbrains.php.debug.xdebug.dbgp.messages.StdoutNotification;
import com.jetbrains.php.debug.xdebug.dbgp.messages.ValidationResponse;
import com.jetbrains.php.debug.xdebug.dbgp.messages.cloud.CloudConnectionResponse;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.Namespace;
import org.jdom.Verifier;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.TestOnly;

public final class DbgpUtil {
  public static final String DBGP_PREFIX = "dbgp://";
  /**
   * Protocol flag strings; toBoolean compares against the literal "1" rather than this constant.
   */
  public static final String TRUE = "1";
  public static final String FALSE = "0";

  public static final String BASE64 = "base64";
  public static final int DEFAULT_MAX_DEPTH = 3;
  public static final int DEFAULT_MAX_CHILDREN = 100;

  /**
   * parsePacket looks for an error child in this namespace to recognise a failed response.
   */
  public static final Namespace DBGP_NAMESPACE = Namespace.getNamespace("urn:debugger_protocol_v1");
  public static final String XDEBUG_NAMESPACE_PREFIX = "xdebug";
  /**
   * Lookups try this fixed URI first, then whatever namespace the packet binds to the prefix
   * xdebug.
   */
  public static final Namespace XDEBUG_NAMESPACE = Namespace.getNamespace(XDEBUG_NAMESPACE_PREFIX,
                                                                         "http://xdebug.org/dbgp/xdebug");

  public static final String ELEMENT_INIT = "init";
  public static final String ELEMENT_CLOUD_INIT = "cloudinit";
  public static final String ELEMENT_CLOUD_STOP = "cloudstop";
  public static final String ELEMENT_NOTIFY = "notify";
  public static final String ELEMENT_PROPERTY = "property";
  public static final String ELEMENT_CONTEXT = "context";
  public static final String ELEMENT_ERROR = "error";
  public static final String ELEMENT_MESSAGE = "message";
  public static final String ELEMENT_BREAKPOINT = "breakpoint";
  public static final String ELEMENT_RESPONSE = "response";
  public static final String ELEMENT_STREAM = "stream";
  public static final String ATTR_RESPONSE_ID = "transaction_id";
  public static final String ATTR_RESPONSE_COMMAND = "command";
  public static final String ATTR_FILENAME = "filename";
  public static final String ATTR_FUNCTION = "function";
  public static final String ATTR_EXCEPTION = "exception";
  public static final String ATTR_EXCEPTION_CODE = "code";
  public static final String ATTR_STACK = "stack";
  public static final String ATTR_LEVEL = "level";
  public static final String ATTR_LINENO = "lineno";
  public static final String ATTR_WHERE = "where";
  public static final String ATTR_STATUS = "status";
  public static final String ATTR_REASON = "reason";
  public static final String ATTR_SUCCESS = "success";
  public static final String ATTR_SUPPORTED = "supported";
  public static final String ATTR_STATE = "state";
  public static final String ATTR_ID = "id";
  public static final String ATTR_RESOLVED = "resolved";
  public static final String ATTR_TYPE = "type";
  public static final String ATTR_NAME = "name";
  public static final String ATTR_ENCODING = "encoding";
  public static final String ATTR_IDEKEY = "idekey";
  public static final String STREAM_TYPE_STDOUT = "stdout";
  public static final String STREAM_TYPE_STDERR = "stderr";


  /**
   * Only static members, so no instances.
   */
  private DbgpUtil() {
  }

  /**
   * A missing or empty value under the fixed namespace URI falls back to the namespace the packet
   * declares for the prefix xdebug. That covers packets that bind the prefix to a different URI.
   * The fallback result is returned as it is and may itself be empty or null.
   */
  @Nullable
  public static String getXdebugAttribute(@NotNull final String attributeName, @NotNull final Element packet) {
    String value = packet.getAttributeValue(attributeName, XDEBUG_NAMESPACE);
    if (StringUtil.isNotEmpty(value)) {
      return value;
    }
    Namespace namespace = packet.getNamespace(XDEBUG_NAMESPACE_PREFIX);
    return packet.getAttributeValue(attributeName, namespace);
  }

  /**
   * Same two-step lookup as getXdebugAttribute, applied to the message child element.
   */
  @Nullable
  public static Element getXdebugMessageTag(@NotNull final Element packet) {
    Element messageTag = packet.getChild(ELEMENT_MESSAGE, XDEBUG_NAMESPACE);
    if (messageTag != null) {
      return messageTag;
    }
    Namespace namespace = packet.getNamespace(XDEBUG_NAMESPACE_PREFIX);
    return packet.getChild(ELEMENT_MESSAGE, namespace);
  }

  /**
   * Reads a packet from the proxy server. If the text before the first NUL ('\0')
   * or the end of the stream is not a packet size, it is parsed as the document itself.
   */
  @NotNull
  private static Element readDocumentFromProxyServer(@NotNull InputStream input) throws IOException {
    ByteArrayOutputStream packetSizeBuffer = new ByteArrayOutputStream();
    int i;
    // Collects bytes up to the first NUL or the end of the stream; the NUL itself is consumed and
    // not kept.
    while ((i = input.read()) != 0 && i != -1) {
      packetSizeBuffer.write(i);
    }
    final String packetSize = packetSizeBuffer.toString(StandardCharsets.UTF_8);
    int size;
    try {
      size = Integer.parseInt(packetSize);
    }
    catch (NumberFormatException e) {
      // Text that is not a number, such as a bare XML document sent without a length header, is
      // parsed as the whole packet. Its terminating NUL has already been read.
      return parseDocument(packetSize);
    }
    // For a header such as "42", the next 42 body bytes and their closing NUL are read.
    return getDocument(input, size);
  }

  /**
   * Direct-connection framing: every byte before the first NUL must form the decimal length. For
   * "512\0<response .../>\0" the size is 512. A stream that ends before any NUL raises an
   * IOException instead of returning.
   */
  @NotNull
  private static Element readDocument(@NotNull final InputStream input) throws IOException {
    ByteArrayOutputStream packetSizeBuffer = new ByteArrayOutputStream();
    int i;
    while ((i = input.read()) != -1) {
      if (i == 0) {
        int size;
        try {
          size = Integer.parseInt(packetSizeBuffer.toString(StandardCharsets.UTF_8));
        }
        catch (NumberFormatException e) {
          // The raw header bytes are logged as base64, so non-printable bytes stay readable in one
          // log line.
          LOG.warn("Invalid packet: cannot parse size, got " + dump(packetSizeBuffer));
          throw new IOException(PhpBundle.message("dbgp.invalid.packet"));
        }

        return getDocument(input, size);
      }
      else {
        packetSizeBuffer.write(i);
      }
    }
    throw new IOException("input stream is finished");
  }

  /**
   * The loop runs size + 1 times, reading the body plus one terminator byte. For size 3 it reads
   * four bytes: "abc" followed by NUL. The length counts bytes, not characters, because the
   * collected bytes are decoded as UTF-8 only at the end.
   */
  @NotNull
  private static Element getDocument(@NotNull final InputStream input, int size) throws IOException {
    // parseInt accepts a sign, so a header like "-5" arrives here and is rejected.
    if (size < 0) {
      LOG.warn("Invalid packet size: " + size);
      throw new IOException(PhpBundle.message("dbgp.invalid.packet"));
    }
    ByteArrayOutputStream packetBuffer = new ByteArrayOutputStream();
    int i;
    int count = 0;
    // reads the packet body and its terminating NUL
    while (count++ <= size) {
      i = input.read();
      if (i == -1) {
        // A stream ending mid-packet is reported as EOFException, unlike a malformed packet.
        throw new EOFException();
      }
      else if (i == 0) {
        // count already includes the byte just read. A NUL at or before position size means the body
        // was shorter than its declared length, so the packet is rejected.
        if (count <= size) {
          LOG.warn("Invalid packet size: " + count + " while expected " + size);
          LOG.warn("Last packet: " + dump(packetBuffer));
          throw new IOException(PhpBundle.message("dbgp.invalid.packet"));
        }
      }
      else {
        packetBuffer.write(i);
      }
    }
    return parseDocument(packetBuffer.toString(StandardCharsets.UTF_8));
  }

  /**
   * Declared after the methods but initialised with the class, so it is ready before any method
   * runs.
   */
  private static final Logger LOG = Logger.getInstance(DbgpUtil.class);

  /**
   * Each character that Verifier rejects as non-XML is deleted. The index advances only when a
   * character is kept, so runs of consecutive bad characters are all removed. The filtered text is
   * then parsed, and any parse failure surfaces as an IOException.
   */
  @NotNull
  public static Element parseDocument(@NotNull final String xml) throws IOException {
    // Filter out invalid characters
    StringBuilder packet = new StringBuilder(xml);
    boolean dump = false;
    for (int i = 0; i < packet.length(); ) {
      char c = packet.charAt(i);
      if (!Verifier.isXMLCharacter(c)) {
        LOG.warn("Illegal symbol in packet: 0x" + Integer.toHexString(c));
        dump = true;
        packet.deleteCharAt(i);
      }
      else {
        ++i;
      }
    }

    // The unfiltered text is logged once when anything was removed. The catch below therefore does
    // not log it a second time.
    if (dump) {
      LOG.warn(xml);
    }

    try {
      return JDOMUtil.load(packet);
    }
    catch (JDOMException e) {
      if (!dump) {
        LOG.warn("Could not parse packet", e);
        LOG.warn(xml);
      }
      else {
        LOG.warn("Could not parse the last packet", e);
      }

      // Parse errors become the same localized IOException as framing errors, so callers handle
      // one exception type.
      throw new IOException(PhpBundle.message("dbgp.invalid.packet"));
    }
  }

  /**
   * Test entry point: takes raw XML and skips both the length framing and the character filtering.
   */
  @TestOnly
  @NotNull
  public static DbgpInputMessage parsePacket(@NotNull final String packet) throws IOException, JDOMException {
    return parsePacket(JDOMUtil.load(packet));
  }

  /**
   * Maps a parsed packet to its message class. Any response carrying an error element in the DBGP
   * namespace becomes an ErrorResponse whatever its command. The command is lowercased before the
   * set lookups, and the named comparisons ignore case. A response whose command matches nothing
   * leaves the branch and ends in the unknown-root-tag exception, even though its root tag is
   * known.
   */
  @NotNull
  private static DbgpInputMessage parsePacket(@NotNull final Element packet) throws IOException {
    final String rootTagName = packet.getName();
    if (ELEMENT_RESPONSE.equals(rootTagName)) {
      @NonNls final String commandName = packet.getAttributeValue(ATTR_RESPONSE_COMMAND);
      // Every response must carry the command attribute, because the dispatch depends on it.
      if (commandName == null){
        throw new IOException("Deserialization exception: Cannot find attribute command name in response");
      }
      if (packet.getChild(ELEMENT_ERROR, DBGP_NAMESPACE) != null) {
        return new ErrorResponse().deserialize(packet);
      }
      else if (DbgpRequest.STATUS_RESPONSE_SET.contains(StringUtil.toLowerCase(commandName))) {
        return new StatusResponse().deserialize(packet);
      }
      else if ("breakpoint_set".equalsIgnoreCase(StringUtil.toLowerCase(commandName))) {
        return new BreakpointSetResponse().deserialize(packet);
      }
      else if ("breakpoint_get".equalsIgnoreCase(StringUtil.toLowerCase(commandName))) {
        return new BreakpointGetResponse().deserialize(packet);
      }
      else if ("breakpoint_remove".equalsIgnoreCase(StringUtil.toLowerCase(commandName))) {
        return new BreakpointRemoveResponse().deserialize(packet);
      }
      else if ("eval".equalsIgnoreCase(StringUtil.toLowerCase(commandName))) {
        return new EvalResponse().deserialize(packet);
      }
      else if ("property_get".equalsIgnoreCase(StringUtil.toLowerCase(commandName))) {
        return new PropertyGetResponse().deserialize(packet);
      }
      else if ("property_value".equalsIgnoreCase(commandName)) {
        return new PropertyValueResponse().deserialize(packet);
      }
      else if ("stack_get".equalsIgnoreCase(commandName)) {
        return new StackGetResponse().deserialize(packet);
      }
      else if ("context_names".equalsIgnoreCase(commandName)) {
        return new ContextNamesResponse().deserialize(packet);
      }
      else if ("context_get".equalsIgnoreCase(commandName)) {
        return new ContextGetResponse().deserialize(packet);
      }
      else if (DbgpRequest.SET_RESPONSE_SET.contains(StringUtil.toLowerCase(commandName))) {
        return new SetResponse().deserialize(packet);
      }
      else if ("phpstorm_validation".equalsIgnoreCase(commandName)) {
        return new ValidationResponse().deserialize(packet);
      }
    }
    else if (ELEMENT_STREAM.equals(rootTagName)) {
      final String streamType = packet.getAttributeValue(ATTR_TYPE);
      // Only stdout streams are handled. Any other type, for example stderr, falls through to the
      // exception at the end.
      if (STREAM_TYPE_STDOUT.equals(streamType)) {
        return new StdoutNotification().deserialize(packet);
      }
    }
    else if (ELEMENT_INIT.equals(rootTagName)) {
      return new InitNotification().deserialize(packet);
    }
    else if (ELEMENT_CLOUD_INIT.equals(rootTagName)) {
      return new CloudConnectionResponse().deserialize(packet);
    }
    else if (ELEMENT_CLOUD_STOP.equals(rootTagName)) {
      return new CloudConnectionResponse().deserialize(packet);
    }
    else if (ELEMENT_NOTIFY.equals(rootTagName)) {
      final String name = packet.getAttributeValue(ATTR_NAME);

      if (StringUtil.equals(name, "error")) {
        return new PhpErrorNotification().deserialize(packet);
      }
      else if (StringUtil.equals(name, "breakpoint_resolved")) {
        return new PhpResolvedBreakpointNotification().deserialize(packet);
      }
      else {
        return new PhpUnknownNotification().deserialize(packet);
      }
    }
    else if ("proxyinit".equalsIgnoreCase(rootTagName)) {
      return new ProxyInitResponse().deserialize(packet);
    }
    else if ("proxystop".equalsIgnoreCase(rootTagName)) {
      return new ProxyStopResponse().deserialize(packet);
    }
    throw new IOException("Unknown dbgp root tag:" + rootTagName);
  }

  /**
   * Each call consumes exactly one framed packet, including its closing NUL, so the next call
   * starts at the next length header.
   */
  @NotNull
  public static DbgpInputMessage readMessage(@NotNull final InputStream input) throws IOException {
    return parsePacket(readDocument(input));
  }

  /**
   * Same as readMessage, but also accepts an unframed document as described on
   * readDocumentFromProxyServer.
   */
  @NotNull
  public static DbgpInputMessage readMessageFromProxyServer(@NotNull final InputStream input) throws IOException {
    return parsePacket(readDocumentFromProxyServer(input));
  }

  /**
   * Wraps the bytes as base64 so binary data stays in one printable log line.
   */
  @NotNull
  private static String dump(@NotNull final ByteArrayOutputStream buffer) {
    return "BASE64[" + Base64.getEncoder().encodeToString(buffer.toByteArray()) + "]";
  }

  /**
   * Converts the text to bytes in the named charset and base64-encodes them; "a" in UTF-8 gives
   * "YQ==". An unknown charset name raises UnsupportedEncodingException.
   */
  public static String encode(String expression, String encoding) throws UnsupportedEncodingException {
    return Base64.getEncoder().encodeToString(expression.getBytes(encoding));
  }

  /**
   * Only the exact string "1" is true; null, "0", "true" and anything else give false.
   */
  public static boolean toBoolean(@Nullable String value) {
    return "1".equals(value);
  }
}
