// Stand-in for the host's YAMLFileImpl: a YAML file on disk, composed into its nodes with SnakeYAML.
package org.jetbrains.yaml.psi.impl;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.impl.file.PsiFileSystemItemImpl;
import org.jetbrains.yaml.YAMLFileType;
import org.jetbrains.yaml.psi.*;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.composer.Composer;
import org.yaml.snakeyaml.nodes.*;
import org.yaml.snakeyaml.parser.ParserImpl;
import org.yaml.snakeyaml.reader.StreamReader;
import org.yaml.snakeyaml.resolver.Resolver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class YAMLFileImpl extends PsiFileSystemItemImpl implements YAMLFile {
  private final List<YAMLDocument> myDocuments = new ArrayList<>();
  private String myText = "";

  public YAMLFileImpl(PsiManager manager, VirtualFile file) {
    super(manager, file);
  }

  /** The file with its documents; a file that is not well-formed YAML has none. */
  public static YAMLFileImpl parse(PsiManager manager, VirtualFile file) {
    YAMLFileImpl result = new YAMLFileImpl(manager, file);
    try {
      result.myText = new String(file.contentsToByteArray(), StandardCharsets.UTF_8);
      LoaderOptions options = new LoaderOptions();
      Composer composer = new Composer(new ParserImpl(new StreamReader(result.myText), options), new Resolver(), options);
      while (composer.checkNode()) {
        Node node = composer.getNode();
        result.myDocuments.add(new Document(result, result.value(node)));
      }
    }
    catch (Exception e) {
      // Any parse error leaves the file with no documents here, unlike the platform, whose
      // error-tolerant parser still builds a tree for broken YAML.
      result.myDocuments.clear();
    }
    return result;
  }

  @Override
  public FileType getFileType() {
    return YAMLFileType.YML;
  }

  @Override
  public String getText() {
    return myText;
  }

  @Override
  public List<YAMLDocument> getDocuments() {
    return myDocuments;
  }

  private YAMLValue value(Node node) {
    String text = myText.substring(node.getStartMark().getIndex(), node.getEndMark().getIndex()).trim();
    if (node instanceof MappingNode mapping) {
      List<YAMLKeyValue> pairs = new ArrayList<>();
      for (NodeTuple tuple : mapping.getValue()) {
        Node key = tuple.getKeyNode();
        String keyText = key instanceof ScalarNode scalar ? scalar.getValue() : "";
        pairs.add(new KeyValue(this, keyText, isNull(tuple.getValueNode()) ? null : value(tuple.getValueNode())));
      }
      return new Mapping(this, text, pairs);
    }
    if (node instanceof SequenceNode sequence) {
      List<YAMLSequenceItem> items = new ArrayList<>();
      for (Node item : sequence.getValue()) items.add(new Item(this, isNull(item) ? null : value(item)));
      return new Sequence(this, text, items);
    }
    return new Scalar(this, text, ((ScalarNode)node).getValue());
  }

  private static boolean isNull(Node node) {
    return node instanceof ScalarNode scalar && Tag.NULL.equals(scalar.getTag()) && scalar.getValue().isEmpty();
  }

  private abstract static class Element implements YAMLPsiElement {
    private final PsiFile myFile;
    private final String myText;

    Element(PsiFile file, String text) {
      myFile = file;
      myText = text;
    }

    @Override
    public PsiFile getContainingFile() {
      return myFile;
    }

    @Override
    public PsiElement getParent() {
      // No element here has a parent, unlike the platform's PSI, where a key-value's parent is its
      // mapping, so walking up the tree stops at once.
      return null;
    }

    @Override
    public String getText() {
      return myText;
    }
  }

  private static final class Document extends Element implements YAMLDocument {
    private final YAMLValue myValue;

    Document(PsiFile file, YAMLValue value) {
      super(file, value.getText());
      myValue = value;
    }

    @Override
    public YAMLValue getTopLevelValue() {
      return myValue;
    }
  }

  private static final class Scalar extends Element implements YAMLScalar {
    private final String myValue;

    Scalar(PsiFile file, String text, String value) {
      super(file, text);
      myValue = value;
    }

    @Override
    public String getTextValue() {
      return myValue;
    }
  }

  private static final class Mapping extends Element implements YAMLMapping {
    private final List<YAMLKeyValue> myPairs;

    Mapping(PsiFile file, String text, List<YAMLKeyValue> pairs) {
      super(file, text);
      myPairs = pairs;
    }

    @Override
    public Collection<YAMLKeyValue> getKeyValues() {
      return myPairs;
    }
  }

  private static final class Sequence extends Element implements YAMLSequence {
    private final List<YAMLSequenceItem> myItems;

    Sequence(PsiFile file, String text, List<YAMLSequenceItem> items) {
      super(file, text);
      myItems = items;
    }

    @Override
    public List<YAMLSequenceItem> getItems() {
      return myItems;
    }
  }

  private static final class Item extends Element implements YAMLSequenceItem {
    private final YAMLValue myValue;

    Item(PsiFile file, YAMLValue value) {
      // The item's text here lacks the leading dash that the platform's sequence item text
      // includes.
      super(file, value == null ? "" : value.getText());
      myValue = value;
    }

    @Override
    public YAMLValue getValue() {
      return myValue;
    }
  }

  private static final class KeyValue extends Element implements YAMLKeyValue {
    private final String myKey;
    private final YAMLValue myValue;

    KeyValue(PsiFile file, String key, YAMLValue value) {
      // The text is rebuilt from the key, a colon and the value instead of being taken from the
      // file as the platform does, so quotes around the key and comments are lost.
      super(file, key + ": " + (value == null ? "" : value.getText()));
      myKey = key;
      myValue = value;
    }

    @Override
    public String getKeyText() {
      return myKey;
    }

    @Override
    public YAMLValue getValue() {
      return myValue;
    }
  }
}
