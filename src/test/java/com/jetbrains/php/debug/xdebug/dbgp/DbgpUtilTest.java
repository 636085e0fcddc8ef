/*
 * Exercises the DBGP message reader, which maps the root element of each packet to a message
 * class. A packet is framed as its UTF-8 byte length in decimal, a NUL, the XML body and a closing
 * NUL. The tests cover several packets read one after another, a declared size that does not match
 * the body, bare XML from a proxy, and roots or commands the reader does not know.
 */
package com.jetbrains.php.debug.xdebug.dbgp;

import com.jetbrains.php.debug.xdebug.dbgp.messages.InitNotification;
import com.jetbrains.php.debug.xdebug.dbgp.messages.StatusResponse;
import com.jetbrains.php.debug.xdebug.dbgp.messages.StdoutNotification;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import static org.junit.jupiter.api.Assertions.*;

class DbgpUtilTest {
  /**
   * Builds framed packets the way the reader expects them; the length counts UTF-8 bytes, not
   * chars, so the 7-byte "<init/>" becomes "7\0<init/>\0".
   */
  private static InputStream bytes(String... packets) {
    StringBuilder sb = new StringBuilder();
    for (String p : packets) sb.append(p.getBytes(StandardCharsets.UTF_8).length).append('\0').append(p).append('\0');
    return new ByteArrayInputStream(sb.toString().getBytes(StandardCharsets.UTF_8));
  }

  @Test
  void readsFramedPacketsInSequence() throws IOException {
    InputStream in = bytes("<?xml version=\"1.0\" encoding=\"iso-8859-1\"?>\n<init xmlns=\"urn:debugger_protocol_v1\" appid=\"7\" idekey=\"IDE\" fileuri=\"file:///app/index.php\"/>",
                           "<response xmlns=\"urn:debugger_protocol_v1\" command=\"step_into\" transaction_id=\"1\" status=\"break\" reason=\"ok\"/>",
                           "<stream type=\"stdout\" encoding=\"base64\">aGk=</stream>");
    assertInstanceOf(InitNotification.class, DbgpUtil.readMessage(in));
    assertInstanceOf(StatusResponse.class, DbgpUtil.readMessage(in));
    assertInstanceOf(StdoutNotification.class, DbgpUtil.readMessage(in));
    // After three packets the stream is used up, and a fourth read ends in an IOException.
    assertThrows(IOException.class, () -> DbgpUtil.readMessage(in));
  }

  @Test
  void bodyOneByteShorterThanItsSizeIsRejected() {
    // "<init/>" has 7 bytes, not the 8 declared; the byte after its NUL belongs to what follows.
    byte[] data = "8\0<init/>\0\n".getBytes(StandardCharsets.UTF_8);
    assertThrows(IOException.class, () -> DbgpUtil.readMessage(new ByteArrayInputStream(data)));
  }

  @Test
  void proxyMayAnswerWithBareXmlAndUnknownRootsFail() throws IOException {
    // No length prefix and no NULs: the proxy reader takes the whole stream as plain XML.
    byte[] bare = "<response command=\"stop\" transaction_id=\"2\" status=\"stopped\"/>".getBytes(StandardCharsets.UTF_8);
    assertInstanceOf(StatusResponse.class, DbgpUtil.readMessageFromProxyServer(new ByteArrayInputStream(bare)));
    // An unknown command attribute and a stream type other than stdout both end in an IOException.
    assertThrows(IOException.class, () -> DbgpUtil.readMessage(bytes("<response command=\"no_such\"/>")));
    assertThrows(IOException.class, () -> DbgpUtil.readMessage(bytes("<stream type=\"stderr\"/>")));
  }
}
