/*
 * Converts Java objects to an XML text form and back, and pulls single values out of raw response
 * text. Reading starts in parseXmlValue, which gets a DocumentBuilder through a Builder, parses
 * the text, runs a closing call on the Builder in a finally block, and hands the root element to a
 * recursive walk. That walk either converts an element's text into a simple value or creates a
 * bean and fills each property from the child element of the same name. Writing runs
 * serializeObject recursively, emitting each property that the PropertyFilter accepts and that is
 * neither null nor a Class. Most internal calls go through ReflectionLookup, which yields a Method
 * and an argument array from long constants and the caller's jh value, and literals come from a
 * lazily decoded string table.
 */
package com.jetbrains.codec;

import com.jetbrains.codeWithMe.model.ReflectionLookup;
import com.jetbrains.ls.DateFormats;
import com.jetbrains.ls.responses.AbstractResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.jetbrains.annotations.NotNull;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Utility class for mapping Java objects to their XML representation and vice versa.
 * Supports primitive types, collections, and other mapped objects.
 */
public class ObjectXmlMapper {
    /**
     * Lends DocumentBuilders made by DocumentBuilderSupplier. The static initializer builds it
     * from 1, the derived key and the supplier, and only after the string table is in place.
     */
    private static final ObjectPool<DocumentBuilder> documentBuilderHolder;
    /**
     * Each simple type keyed by its getSimpleName(), 16 entries in all. Primitives and wrappers
     * have different simple names ("long" and "Long"), so both kinds stay in the map.
     * Collectors.toMap throws on a repeated key, so adding a class whose simple name matches an
     * existing entry would make class initialization fail.
     */
    private static final Map<String, Class<?>> primitiveTypes;
    /**
     * Raw table entries filled by the static initializer, 13 slots, read by index in
     * decodeTableString.
     */
    private static final String[] encodedStrings;
    /**
     * Decoded copies of encodedStrings. A slot stays null until decodeTableString first decodes
     * it, and from then on it holds the interned result.
     */
    private static final String[] decodedStrings;

    // Decrypts the encoded string table, which is stored in two blocks of length-prefixed chunks.
    static {
        // Only passed on to the ObjectPool constructor; the table decoding below does not use it.
        long key = 0x4a9c01a07d51L ^ 0x3df741497fd2L;
        // The table has exactly 13 slots, and each chunk decoded below fills the next one, so the
        // two blocks together must hold 13 chunks or fewer.
        String[] strings = new String[13];
        int count = 0;
        String encoded = "";
        int length = encoded.length();
        // Length of the first chunk (26 chars). Later chunk lengths are read from the text itself:
        // each later chunk is preceded by one char that gives its length.
        char chunkLength = '\u001a';
        // Starts at -1 because the loop increments before reading. The first chunk is therefore
        // read from 0 to 26, position then moves to 26, which is the length char of the next
        // chunk, and the next increment steps past that char to 27.
        int position = -1;
        // Per-block XOR base (95 here, 46 for the second block), combined with a mask that depends
        // on the character's position.
        int xorBase = 95;
        boolean secondPart = false;
        while (true) {
            position++;
            char[] chars = encoded.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                // The mask repeats every 7 characters. For example, index 8 gives 8 % 7 = 1, so
                // the mask is 75, and with base 95 the character is XORed with 95 ^ 75 = 20.
                switch (index % 7) {
                    case 0:
                        mask = 16;
                        break;
                    case 1:
                        mask = 75;
                        break;
                    case 2:
                        mask = 68;
                        break;
                    case 3:
                        mask = 57;
                        break;
                    case 4:
                        mask = 49;
                        break;
                    case 5:
                        mask = 40;
                        break;
                    default:
                        mask = 117;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (xorBase ^ mask));
                index++;
            } while (index < chars.length);
            // Interned so that equal strings share one instance.
            strings[count++] = new String(chars).intern();
            // Moves to the length char of the next chunk. When that index is still inside the
            // text, its value sets the next chunk's length.
            position += chunkLength;
            if (position < length) {
                chunkLength = encoded.charAt(position);
                continue;
            }
            // Only the second block ends the loop; reaching the end of the first block switches to
            // the second block instead.
            if (secondPart) {
                break;
            }
            // Resets the cursor state for the second block, whose first chunk length is '4' (52)
            // and whose XOR base is 46. secondPart makes the next end-of-text break out of the
            // loop.
            encoded = "";
            length = encoded.length();
            chunkLength = '4';
            position = -1;
            xorBase = 46;
            secondPart = true;
        }
        // Both table arrays are assigned before the pool is created, so that any builder the pool
        // makes can already decode its feature names through decodeTableString.
        encodedStrings = strings;
        decodedStrings = new String[13];
        documentBuilderHolder = new ObjectPool<>(1, key, new DocumentBuilderSupplier());
        // Built from a fixed array; isSimpleType tests membership by value, while names are looked
        // up by key.
        primitiveTypes = Stream.of(new Class<?>[]{
                String.class,
                long.class, Long.class,
                int.class, Integer.class,
                short.class, Short.class,
                float.class, Float.class,
                double.class, Double.class,
                byte.class, Byte.class,
                boolean.class, Boolean.class,
                Date.class
        }).collect(Collectors.toMap(Class::getSimpleName, Function.identity()));
    }

    /**
     * Forwards the text, a table string and jh XORed with a constant to a static method resolved
     * through ReflectionLookup, and returns that method's result. InvocationTargetException is
     * unwrapped so callers see the invoked method's own exception. sneakyThrow then rethrows any
     * throwable unchecked, so the method declares no exceptions.
     */
    public static Object parseXml(long jh, String text) {
        try {
            Object[] args = ReflectionLookup.args(jh ^ 0x79c5ad7e4d1aL, text,
                    decodeTableString(2128707870 - 29612, 2128707870 - 14776, (int) jh));
            Method method = ReflectionLookup.method(-1321703414882537849L, jh);
            try {
                return method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static Object parseXmlValue(long jh, String text, String tag) {
        try {
            // Each looked-up call gets its own jh, made by XORing the incoming value with a
            // distinct constant. The callee receives it as an argument.
            long jh1 = jh ^ 0x194d32df4ef9L;
            long jh2 = jh ^ 0x7d38cb3e5d10L;
            long jh3 = jh ^ 0x16ccd6877bd7L;
            long jh4 = jh ^ 0x6e6896bf99ecL;
            try {
                // Reads a static field through ReflectionLookup; its value is the object on which
                // the first looked-up call is invoked.
                Object instance = ReflectionLookup.field(-6867198225876747886L, jh).get(null);
                Object[] watchArgs = ReflectionLookup.args(jh1);
                Method watchMethod = ReflectionLookup.method(-6867218426514786087L, jh);
                Builder watch;
                try {
                    // The result is cast to Builder, and the next two looked-up calls are invoked
                    // on it.
                    watch = (Builder) watchMethod.invoke(instance, watchArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Document document;
                try {
                    Object[] getArgs = ReflectionLookup.args(jh2);
                    Method getMethod = ReflectionLookup.method(-6867033949332326856L, jh);
                    Object documentBuilder;
                    try {
                        // Invoked on the Builder; its result is cast to DocumentBuilder just
                        // below.
                        documentBuilder = getMethod.invoke(watch, getArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // The text is wrapped in a StringReader, so the parser reads characters
                    // directly and no byte decoding takes place.
                    document = ((DocumentBuilder) documentBuilder).parse(new InputSource(new StringReader(text)));
                } finally {
                    Object[] freeArgs = ReflectionLookup.args(jh3);
                    Method freeMethod = ReflectionLookup.method(-6867139104144476434L, jh);
                    try {
                        freeMethod.invoke(watch, freeArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // Only the root element, the caller's tag and a derived jh go on to the element
                // walk; the Document itself is not kept.
                Object[] parseArgs = ReflectionLookup.args(document.getDocumentElement(), tag, jh4);
                Method parseMethod = ReflectionLookup.method(-6866184383498663863L, jh);
                try {
                    return parseMethod.invoke(null, parseArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Turns one element into a value. Simple types are parsed from the element's text. Any other
     * type is created through its no-argument constructor and walked property by property, and
     * nested objects recurse through a looked-up call with the same tag.
     */
    private static Object parseValueWithContext(Element element, String tag, long jh) throws ClassNotFoundException,
            InstantiationException, IllegalAccessException, InvocationTargetException {
        try {
            long jh1 = jh ^ 0x5773731ff1feL;
            long jh2 = jh ^ 0xab292fca002L;
            long jh3 = jh ^ 0x3819f9b74649L;
            long jh4 = jh ^ 0x7b7b6e46e943L;
            long jh5 = jh ^ 0x72abc53ab0eeL;
            long jh6 = jh ^ 0x219884b7e55eL;
            // XOR with 0 leaves jh unchanged, so the recursive calls receive the same jh this call
            // was given.
            long jh7 = jh ^ 0L;
            long jh8 = jh ^ 0x660b310c6988L;
            long jh9 = jh ^ 0x424cbe31388aL;
            // The element's node name chooses the target type: either a key in the simple-type
            // map, or a name the looked-up method turns into a class name.
            String nodeName = element.getNodeName();
            Class objectType;
            // The map is read from a static field. A hit on a simple name such as "int" or "Date"
            // skips class loading.
            Map primitives = (Map) ReflectionLookup.field(4132734026630910402L, jh).get(null);
            if (primitives.containsKey(nodeName)) {
                objectType = (Class) primitives.get(nodeName);
            } else {
                Object[] classNameArgs = ReflectionLookup.args(nodeName, tag);
                Method classNameMethod = ReflectionLookup.method(4132760327653519562L, jh);
                String objectClassName;
                try {
                    objectClassName = (String) classNameMethod.invoke(null, classNameArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Loads the class by name; an unknown name throws ClassNotFoundException, which
                // the outer catch rethrows.
                objectType = Class.forName(objectClassName);
            }

            // Same simple-type test the property branch uses below, with the same jh1.
            Object[] simpleArgs = ReflectionLookup.args(objectType, jh1);
            Method simpleMethod = ReflectionLookup.method(4132828085011829215L, jh);
            boolean simpleType;
            try {
                simpleType = (Boolean) simpleMethod.invoke(null, simpleArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Simple values take their text content through one looked-up call, then convert it
            // through another with the target type, and are returned without creating an instance.
            if (simpleType) {
                Object[] textArgs = ReflectionLookup.args(element.getTextContent(), jh2);
                Method textMethod = ReflectionLookup.method(4132966805710835333L, jh);
                Object text;
                try {
                    text = textMethod.invoke(null, textArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] parseArgs = ReflectionLookup.args(text, objectType, jh3);
                Method parseMethod = ReflectionLookup.method(4133026525360162305L, jh);
                try {
                    return parseMethod.invoke(null, parseArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            // Needs an accessible no-argument constructor. Class.newInstance passes on any
            // exception the constructor throws, checked ones included.
            Object instance = objectType.newInstance();
            Object[] propertiesArgs = ReflectionLookup.args(objectType, jh4);
            Method propertiesMethod = ReflectionLookup.method(4610246978456260875L, jh);
            List beanProperties;
            try {
                beanProperties = (List) propertiesMethod.invoke(null, propertiesArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Each property is matched against direct children only, and the first child whose
            // node name equals the property name wins. Later children with the same name are
            // ignored, and grandchildren are never searched.
            for (Object item : beanProperties) {
                BeanProperty beanProperty = (BeanProperty) item;
                Node tableValue = null;
                Node currentChild = element.getFirstChild();
                while (currentChild != null) {
                    String childName = currentChild.getNodeName();
                    // The property name is fetched again for every child inspected, not once per
                    // property.
                    Object[] nameArgs = ReflectionLookup.args(jh5);
                    Method nameMethod = ReflectionLookup.method(4610300548765173265L, jh);
                    String propertyName;
                    try {
                        propertyName = (String) nameMethod.invoke(beanProperty, nameArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (childName.equals(propertyName)) {
                        tableValue = currentChild;
                        break;
                    }
                    currentChild = currentChild.getNextSibling();
                }
                // A property with no matching child is skipped, so it keeps whatever value the
                // constructor gave it.
                if (tableValue == null) {
                    continue;
                }

                Object propertyValue;
                Object[] collectionArgs = ReflectionLookup.args(jh6, beanProperty);
                Method collectionMethod = ReflectionLookup.method(4133104289900737089L, jh);
                boolean collectionType;
                try {
                    collectionType = (Boolean) collectionMethod.invoke(null, collectionArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Collection properties always get an ArrayList, whatever the declared collection
                // type. Each element child becomes one item, and text or other non-element
                // children between them are skipped.
                if (collectionType) {
                    List<Object> collection = new ArrayList<>();
                    Node collectionChild = tableValue.getFirstChild();
                    while (collectionChild != null) {
                        if (collectionChild instanceof Element) {
                            // Items recurse with the same tag and an unchanged jh, so nested beans
                            // inside collections are read the same way as top-level ones.
                            Object[] itemArgs = ReflectionLookup.args((Element) collectionChild, tag, jh7);
                            Method itemMethod = ReflectionLookup.method(4132624155546079653L, jh);
                            Object parsedItem;
                            try {
                                parsedItem = itemMethod.invoke(null, itemArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            collection.add(parsedItem);
                        }
                        collectionChild = collectionChild.getNextSibling();
                    }
                    propertyValue = collection;
                } else {
                    // The property's declared type, not the XML element's name, decides whether
                    // its child is read as text or as a nested object.
                    Object[] typeArgs = ReflectionLookup.args(jh8);
                    Method typeMethod = ReflectionLookup.method(4133163362104395534L, jh);
                    Object propertyType;
                    try {
                        propertyType = typeMethod.invoke(beanProperty, typeArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] simplePropertyArgs = ReflectionLookup.args(propertyType, jh1);
                    Method simplePropertyMethod = ReflectionLookup.method(4132828085011829215L, jh);
                    boolean simpleProperty;
                    try {
                        simpleProperty = (Boolean) simplePropertyMethod.invoke(null, simplePropertyArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (simpleProperty) {
                        Object[] textArgs = ReflectionLookup.args(tableValue.getTextContent(), jh2);
                        Method textMethod = ReflectionLookup.method(4132966805710835333L, jh);
                        String text;
                        try {
                            text = (String) textMethod.invoke(null, textArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // The declared type is fetched a second time and passed as the target type
                        // of the conversion.
                        Object[] valueTypeArgs = ReflectionLookup.args(jh8);
                        Method valueTypeMethod = ReflectionLookup.method(4133163362104395534L, jh);
                        Object valueType;
                        try {
                            valueType = valueTypeMethod.invoke(beanProperty, valueTypeArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] parseArgs = ReflectionLookup.args(text, valueType, jh3);
                        Method parseMethod = ReflectionLookup.method(4133026525360162305L, jh);
                        try {
                            propertyValue = parseMethod.invoke(null, parseArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } else {
                        // A nested object is read from the property element's first child node.
                        // When the property element has no children at all, the table message plus
                        // the node is thrown.
                        Node firstItem = tableValue.getChildNodes().item(0);
                        if (firstItem == null) {
                            throw new RuntimeException(decodeTableString(1159838430 - (char) -7847,
                                    1159838430 - (char) -11731, (int) jh) + tableValue);
                        }
                        Object[] nestedArgs = ReflectionLookup.args((Element) tableValue.getChildNodes().item(0), tag,
                                jh7);
                        Method nestedMethod = ReflectionLookup.method(4132624155546079653L, jh);
                        try {
                            propertyValue = nestedMethod.invoke(null, nestedArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                }

                Object[] setterArgs = ReflectionLookup.args(jh9);
                Method setterMethod = ReflectionLookup.method(4132122549145644163L, jh);
                Object setter;
                try {
                    setter = setterMethod.invoke(beanProperty, setterArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] invokeArgs = ReflectionLookup.args(instance, new Object[]{});
                Method invokeMethod = ReflectionLookup.method(4563122531022423315L, jh);
                try {
                    invokeMethod.invoke(setter, invokeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return instance;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Passes the object, the value of a static field and a derived jh to a looked-up static
     * method, and returns the resulting string. Exceptions leave through sneakyThrow unchanged.
     */
    public static String toText(Object object, long jh) {
        try {
            Object[] args = ReflectionLookup.args(object,
                    ReflectionLookup.field(-7022086180406473755L, jh).get(null), jh ^ 0x188eae6538c4L);
            Method method = ReflectionLookup.method(-7022007011416614468L, jh);
            try {
                return (String) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Like toText, but the caller's PropertyFilter is passed on in place of the static field
     * value.
     */
    public static String toTextWith(Object object, PropertyFilter mapper, long jh) {
        try {
            Object[] args = ReflectionLookup.args(object, jh ^ 0x6afd1c588eb0L, mapper);
            Method method = ReflectionLookup.method(-6462813306346915866L, jh);
            try {
                return (String) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Writes one object. The class name produced by a looked-up call is written at the start and
     * again at the end. Simple values are written as converted text; any other object writes each
     * accepted property as a name-wrapped element holding either converted text, the serialized
     * items of a collection, or a recursively serialized nested object.
     */
    private static String serializeObject(Object object, long jh, PropertyFilter mapper) {
        try {
            long jh1 = jh ^ 0x1caea63fe059L;
            long jh2 = jh ^ 0x56a971bffa93L;
            long jh3 = jh ^ 0xc691af8aa75L;
            long jh4 = jh ^ 0x30a6bb66f8e4L;
            long jh5 = jh ^ 0x30dbea105e62L;
            long jh6 = jh ^ 0x3976101aa149L;
            long jh7 = jh ^ 0x6a455197f4f9L;
            // XOR with 0 keeps jh unchanged, so recursive calls for items and nested values
            // receive the caller's jh.
            long jh8 = jh ^ 0L;
            long jh9 = jh ^ 0x2dd6e42c782fL;
            try {
                StringBuilder xml = new StringBuilder();
                // The object must not be null. getClass() would throw NullPointerException, which
                // the catch below wraps in a RuntimeException.
                Class objectClass = object.getClass();
                Object[] classNameArgs = ReflectionLookup.args(objectClass.getName());
                Method classNameMethod = ReflectionLookup.method(2954347643923872030L, jh);
                String className;
                try {
                    className = (String) classNameMethod.invoke(null, classNameArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                xml.append("").append(className).append("");

                // The top-level test uses the runtime class of the object, while the property
                // branch below tests the declared property type.
                Object[] simpleArgs = ReflectionLookup.args(object.getClass(), jh1);
                Method simpleMethod = ReflectionLookup.method(2953669637948260472L, jh);
                boolean simpleType;
                try {
                    simpleType = (Boolean) simpleMethod.invoke(null, simpleArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Simple values go through two looked-up conversions, first to text and then to
                // the string appended, and produce no property elements.
                if (simpleType) {
                    Object[] textArgs = ReflectionLookup.args(object, jh2);
                    Method textMethod = ReflectionLookup.method(2954226069162281419L, jh);
                    Object text;
                    try {
                        text = textMethod.invoke(null, textArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] convertArgs = ReflectionLookup.args(text, jh3);
                    Method convertMethod = ReflectionLookup.method(2953919896045661642L, jh);
                    String converted;
                    try {
                        converted = (String) convertMethod.invoke(null, convertArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    xml.append(converted);
                } else {
                    Object[] propertiesArgs = ReflectionLookup.args(objectClass, jh4);
                    Method propertiesMethod = ReflectionLookup.method(3341012241696948396L, jh);
                    List beanProperties;
                    try {
                        beanProperties = (List) propertiesMethod.invoke(null, propertiesArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    for (BeanProperty property : (List<BeanProperty>) beanProperties) {
                        // The filter is asked about every property before the getter runs, so
                        // rejected properties are never read.
                        Object[] acceptArgs = ReflectionLookup.args(property);
                        Method acceptMethod = ReflectionLookup.method(2953827736664533416L, jh);
                        boolean accepted;
                        try {
                            accepted = (Boolean) acceptMethod.invoke(mapper, acceptArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (!accepted) {
                            continue;
                        }

                        Object[] getterArgs = ReflectionLookup.args(jh5);
                        Method getterMethod = ReflectionLookup.method(3340570454217259479L, jh);
                        Object getter;
                        try {
                            getter = getterMethod.invoke(property, getterArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] readArgs = ReflectionLookup.args(object, new Object[0]);
                        Method readMethod = ReflectionLookup.method(3383395320364553396L, jh);
                        Object value;
                        try {
                            value = readMethod.invoke(getter, readArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // Null values and Class values write no element at all. When the text is
                        // read back, such properties keep their constructor defaults.
                        if (value == null) {
                            continue;
                        }
                        if (value instanceof Class) {
                            continue;
                        }

                        // The property name is written before the value and fetched again for the
                        // closing part, so both come from the same looked-up call on the property.
                        StringBuilder opening = xml.append("");
                        Object[] nameArgs = ReflectionLookup.args(jh6);
                        Method nameMethod = ReflectionLookup.method(3340641994867201974L, jh);
                        String propertyName;
                        try {
                            propertyName = (String) nameMethod.invoke(property, nameArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        opening.append(propertyName).append("");

                        Object[] collectionArgs = ReflectionLookup.args(jh7, property);
                        Method collectionMethod = ReflectionLookup.method(2953507764326704102L, jh);
                        boolean collectionType;
                        try {
                            collectionType = (Boolean) collectionMethod.invoke(null, collectionArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // Collection items are written one after another in iteration order, each
                        // through the recursive writer with the same filter. An empty collection
                        // leaves the property element with nothing inside.
                        if (collectionType) {
                            for (Object item : (Collection) value) {
                                Object[] itemArgs = ReflectionLookup.args(item, jh8, mapper);
                                Method itemMethod = ReflectionLookup.method(2954101282633070934L, jh);
                                String serializedItem;
                                try {
                                    serializedItem = (String) itemMethod.invoke(null, itemArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                xml.append(serializedItem);
                            }
                        } else {
                            // The declared type decides the branch. A property declared as an
                            // interface type is therefore serialized as a nested object, even when
                            // its runtime value is a simple type.
                            Object[] typeArgs = ReflectionLookup.args(jh9);
                            Method typeMethod = ReflectionLookup.method(2953439897060660905L, jh);
                            Object propertyType;
                            try {
                                propertyType = typeMethod.invoke(property, typeArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] simplePropertyArgs = ReflectionLookup.args(propertyType, jh1);
                            Method simplePropertyMethod = ReflectionLookup.method(2953669637948260472L, jh);
                            boolean simpleProperty;
                            try {
                                simpleProperty = (Boolean) simplePropertyMethod.invoke(null, simplePropertyArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (simpleProperty) {
                                Object[] textArgs = ReflectionLookup.args(value, jh2);
                                Method textMethod = ReflectionLookup.method(2954226069162281419L, jh);
                                Object text;
                                try {
                                    text = textMethod.invoke(null, textArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object[] convertArgs = ReflectionLookup.args(text, jh3);
                                Method convertMethod = ReflectionLookup.method(2953919896045661642L, jh);
                                String converted;
                                try {
                                    converted = (String) convertMethod.invoke(null, convertArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                xml.append(converted);
                            } else {
                                Object[] nestedArgs = ReflectionLookup.args(value, jh8, mapper);
                                Method nestedMethod = ReflectionLookup.method(2954101282633070934L, jh);
                                String serializedValue;
                                try {
                                    serializedValue = (String) nestedMethod.invoke(null, nestedArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                xml.append(serializedValue);
                            }
                        }

                        // The closing text is decoded from the table and followed by the property
                        // name fetched below.
                        StringBuilder closing = xml.append(decodeTableString(-1879019520 - -22561,
                                -1879019520 - -(char) -32359, (int) jh));
                        Object[] closingNameArgs = ReflectionLookup.args(jh6);
                        Method closingNameMethod = ReflectionLookup.method(3340641994867201974L, jh);
                        String closingName;
                        try {
                            closingName = (String) closingNameMethod.invoke(property, closingNameArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        closing.append(closingName).append("");
                    }
                }
                // Ends the object with a decoded table string and the same class name used at the
                // start.
                xml.append(decodeTableString(-1879019520 - -22560, 1879019520 - (char) -30251, (int) jh))
                        .append(className).append("");
                return xml.toString();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * True when the property's type, fetched through a looked-up call, is Collection or a subtype.
     * For example List and Set give true; arrays and Map give false, since neither implements
     * Collection.
     */
    private static boolean isCollectionType(long jh, BeanProperty property) {
        try {
            long jh1 = jh ^ 0x4793b5bb8cd6L;
            Class collectionClass = Collection.class;
            Object[] args = ReflectionLookup.args(jh1);
            Method method = ReflectionLookup.method(-2592433234388999600L, jh);
            Class propertyType;
            try {
                propertyType = (Class) method.invoke(property, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return collectionClass.isAssignableFrom(propertyType);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static String simpleName(String name) {
        return name.substring(name.lastIndexOf("") + 1);
    }

    private static String joinWith(String delimiter, String str) {
        return str + "" + delimiter;
    }

    /**
     * Every enum counts as simple, whatever the map holds. Any other class is simple only when it
     * is a value in the map read from a static field, so int.class and Integer.class match while a
     * bean class does not.
     */
    private static boolean isSimpleType(Class<?> type, long jh) {
        try {
            if (type.isEnum()) {
                return true;
            }
            return ((Map) ReflectionLookup.field(-3988996574417084356L, jh).get(null)).containsValue(type);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Dates use the shared DateFormats format, which parseValue also uses for reading. Other
     * values use toString(), so an enum reads back through Enum.valueOf only while its toString()
     * returns the constant name.
     */
    private static String toStringValue(@NotNull Object value, long jh) {
        if (value instanceof Date) {
            return DateFormats.getFormat().format(value);
        }
        return value.toString();
    }

    /**
     * Checks clazz against each supported type in turn. A primitive and its wrapper share a
     * parser, so "5" becomes the boxed Integer 5 for both int.class and Integer.class.
     */
    public static Object parseValue(final String text, final Class<?> clazz, long jh) {
        if (String.class.equals(clazz)) {
            return text;
        }
        if (clazz.isEnum()) {
            // Needs the exact constant name: an unknown name throws IllegalArgumentException, and
            // null throws NullPointerException.
            return Enum.valueOf((Class) clazz, text);
        }
        if (long.class.equals(clazz)) {
            // The numeric parsers throw NumberFormatException on bad or out-of-range text. For
            // example, "12a" fails for every numeric type, and "300" fails for byte because 300
            // exceeds 127.
            return Long.parseLong(text);
        }
        if (Long.class.equals(clazz)) {
            return Long.parseLong(text);
        }
        if (int.class.equals(clazz)) {
            return Integer.parseInt(text);
        }
        if (Integer.class.equals(clazz)) {
            return Integer.parseInt(text);
        }
        if (short.class.equals(clazz)) {
            return Short.parseShort(text);
        }
        if (Short.class.equals(clazz)) {
            return Short.parseShort(text);
        }
        if (float.class.equals(clazz)) {
            return Float.parseFloat(text);
        }
        if (Float.class.equals(clazz)) {
            return Float.parseFloat(text);
        }
        if (double.class.equals(clazz)) {
            return Double.parseDouble(text);
        }
        if (Double.class.equals(clazz)) {
            return Double.parseDouble(text);
        }
        if (byte.class.equals(clazz)) {
            return Byte.parseByte(text);
        }
        if (Byte.class.equals(clazz)) {
            return Byte.parseByte(text);
        }
        if (boolean.class.equals(clazz)) {
            // parseBoolean never throws: "true" in any case gives true, and anything else,
            // including "yes" or null, gives false.
            return Boolean.parseBoolean(text);
        }
        if (Boolean.class.equals(clazz)) {
            return Boolean.parseBoolean(text);
        }
        if (Date.class.equals(clazz)) {
            // A ParseException is swallowed here, so a bad date reaches the caller as the
            // RuntimeException below, with the text appended to a table message.
            try {
                return DateFormats.getFormat().parse(text);
            } catch (ParseException e) {
                // ignore and go to an exception below
            }
            throw new RuntimeException(decodeTableString(-1130871960 + -(char) -23649, 1130871960 + 32231, (int) jh)
                    + text + "");
        }
        // Any other class is refused: the message combines table strings with the class name and
        // the offending text.
        String name = clazz.getName();
        throw new RuntimeException(decodeTableString(-1130871960 + -(char) -23648, -1130871960 + -(char) -24183,
                (int) jh) + name + decodeTableString(-1130871960 + -(char) -23651, -1130871960 + -(char) -24810,
                (int) jh) + text);
    }

    /**
     * Null comes back as null before any lookup. Any other string is passed with a derived jh to a
     * looked-up method invoked on a static field's value, and that method's result is returned.
     */
    private static String rewriteString(String string, long jh) {
        try {
            long jh1 = jh ^ 0x447634b666b7L;
            if (string == null) {
                return null;
            }
            Object instance = ReflectionLookup.field(-9039881797920912650L, jh).get(null);
            Object[] args = ReflectionLookup.args(string, jh1);
            Method method = ReflectionLookup.method(-9039978027465856684L, jh);
            try {
                return (String) method.invoke(instance, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same shape as rewriteString, with different lookup constants and with jh placed before the
     * string in the arguments.
     */
    public static String translateString(String string, long jh) {
        try {
            long jh1 = jh ^ 0x9d4adde3579L;
            if (string == null) {
                return null;
            }
            Object instance = ReflectionLookup.field(-7396126234842525402L, jh).get(null);
            Object[] args = ReflectionLookup.args(jh1, string);
            Method method = ReflectionLookup.method(-7396022600870498139L, jh);
            try {
                return (String) method.invoke(instance, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * First tries a looked-up extraction on the response with a fixed table string and returns any
     * non-null result. Otherwise it takes the value of the single String field declared by
     * AbstractResponse and runs the same extraction with it. It returns null when no such field
     * exists, when two exist, or when extraction finds nothing.
     */
    public static String extractFieldValue(String xmlResponse, long jh) {
        try {
            long jh1 = jh ^ 0x25cfc2b16f49L;
            Object[] args = ReflectionLookup.args(xmlResponse, jh1,
                    decodeTableString(-2032240350 + -(char) -7244, 2032240350 + (char) -22673, (int) jh));
            Method method = ReflectionLookup.method(8487239552964764912L, jh);
            String eventClass;
            try {
                eventClass = (String) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (eventClass != null) {
                return eventClass;
            }
            String fieldValue = null;
            // Only a single String field of the response is accepted; more than one makes the lookup ambiguous.
            for (Field field : AbstractResponse.class.getDeclaredFields()) {
                // A looked-up call on each Field yields its type; only String-typed fields go on.
                Object[] typeArgs = ReflectionLookup.noArgs();
                Method typeMethod = ReflectionLookup.method(8240618545314788963L, jh);
                Class fieldType;
                try {
                    fieldType = (Class) typeMethod.invoke(field, typeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (!String.class.equals(fieldType)) {
                    continue;
                }
                if (fieldValue != null) {
                    return null;
                }
                Object[] valueArgs = ReflectionLookup.noArgs();
                // Another looked-up call on the Field supplies the string that the second
                // extraction uses.
                Method valueMethod = ReflectionLookup.method(8487167307575340532L, jh);
                try {
                    fieldValue = (String) valueMethod.invoke(field, valueArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            if (fieldValue == null) {
                return null;
            }
            Object[] extractArgs = ReflectionLookup.args(xmlResponse, jh1, fieldValue);
            // Same method constant as the first attempt; only the third argument differs.
            Method extractMethod = ReflectionLookup.method(8487239552964764912L, jh);
            try {
                return (String) extractMethod.invoke(null, extractArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Uses the first field declared by AbstractResponse whose type is ResponseCode: a string is
     * pulled from the named text with it, and that string is converted into a ResponseCode. Later
     * ResponseCode fields are never tried, because this method returns from inside the loop on
     * that first field.
     */
    public static ResponseCode findResponseCode(long jh, String name) {
        long jh1 = jh ^ 0x3cea01fe460L;
        try {
            for (Field field : AbstractResponse.class.getDeclaredFields()) {
                Object[] typeArgs = ReflectionLookup.noArgs();
                Method typeMethod = ReflectionLookup.method(-471284865693287094L, jh);
                Class fieldType;
                try {
                    fieldType = (Class) typeMethod.invoke(field, typeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (!ResponseCode.class.equals(fieldType)) {
                    continue;
                }
                Object[] accessArgs = ReflectionLookup.noArgs();
                Method accessMethod = ReflectionLookup.method(-80678098462791971L, jh);
                Object accessedField;
                try {
                    accessedField = accessMethod.invoke(field, accessArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] extractArgs = ReflectionLookup.args(name, jh1, accessedField);
                Method extractMethod = ReflectionLookup.method(-80610254408994855L, jh);
                String fieldName;
                try {
                    fieldName = (String) extractMethod.invoke(null, extractArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // A failed extraction returns null at once instead of moving on to another field.
                if (fieldName == null) {
                    return null;
                }
                Object[] codeArgs = ReflectionLookup.args(fieldName);
                Method codeMethod = ReflectionLookup.method(-80516816479212310L, jh);
                try {
                    return (ResponseCode) codeMethod.invoke(null, codeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return null;
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Creates a fresh factory on every call, so each pooled builder is configured on its own.
     * Comments are dropped from parsed documents, and XInclude and entity-reference expansion are
     * switched off on top of the five table-named features.
     */
    private static DocumentBuilder newDocumentBuilder(long jh) {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newDefaultInstance();
        factory.setIgnoringComments(true);
        factory.setIgnoringElementContentWhitespace(true);
        try {
            // setFeature throws ParserConfigurationException when the parser does not recognise a
            // name. That exception is rethrown below as IllegalStateException, so builder creation
            // fails as a whole.
            factory.setFeature(decodeTableString(1058652390 - 3111, 1058652390 + 7430, (int) jh), true);
            factory.setFeature(decodeTableString(1058652390 - 3112, 1058652390 - 16580, (int) jh), false);
            factory.setFeature(decodeTableString(1058652390 - 3113, 1058652390 - 15214, (int) jh), false);
            factory.setFeature(decodeTableString(1058652390 - 3114, -1058652390 - -14071, (int) jh), true);
            factory.setFeature(decodeTableString(1058652390 - 3115, 1058652390 - 830, (int) jh), false);
            factory.setXIncludeAware(false);
            factory.setExpandEntityReferences(false);
            return factory.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            throw new IllegalStateException(e);
        }
    }

    // Makes the document builders documentBuilderHolder lends out.
    private static final class DocumentBuilderSupplier implements Function<Long, DocumentBuilder> {
        @Override
        public DocumentBuilder apply(Long jh) {
            return newDocumentBuilder(jh);
        }
    }

    /**
     * Returns the text between the first start marker and the first end marker after it, or null
     * when either is missing. For example, with the start marker found at 10 and 5 chars long, the
     * end search begins at 15; an end found at 20 gives substring(15, 20).
     */
    private static String extractBetween(String text, long jh, String tag) {
        String startTag = "" + tag + "";
        int start = text.indexOf(startTag);
        if (start >= 0) {
            String endTag = decodeTableString(1148042130 - (char) -16017, -1148042130 - -(char) -4166, (int) jh) + tag
                    + "";
            // The search begins after the start marker so that an end marker inside or before it
            // cannot match. With nested markers of the same tag, the first end marker closes the
            // outer match early.
            int end = text.indexOf(endTag, start + startTag.length());
            if (end > start) {
                return text.substring(start + startTag.length(), end);
            }
        }
        return null;
    }

    // Decodes an entry of the encoded string table once and caches the result.
    private static String decodeTableString(int selector, int seed, int key) {
        // The index mixes the selector, the key and a fixed constant, keeping the low 16 bits. The
        // result must fall in 0..12; any other value throws ArrayIndexOutOfBoundsException.
        int index = (selector ^ key ^ 0xffffe49e) & 0xffff;
        // Decoding happens only on the first request for an index. Later calls return the cached
        // string even when they pass a different seed or key.
        if (decodedStrings[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            int shift;
            // The low byte of the first encoded char picks a shift from a 256-entry table. Cases 0
            // to 254 are listed, and the default branch handles 255.
            switch (chars[0] & 0xff) {
                case 0: shift = 185; break;
                case 1: shift = 140; break;
                case 2: shift = 84; break;
                case 3: shift = 218; break;
                case 4: shift = 198; break;
                case 5: shift = 40; break;
                case 6: shift = 157; break;
                case 7: shift = 167; break;
                case 8: shift = 48; break;
                case 9: shift = 98; break;
                case 10: shift = 17; break;
                case 11: shift = 38; break;
                case 12: shift = 79; break;
                case 13: shift = 163; break;
                case 14: shift = 95; break;
                case 15: shift = 193; break;
                case 16: shift = 29; break;
                case 17: shift = 47; break;
                case 18: shift = 200; break;
                case 19: shift = 216; break;
                case 20: shift = 90; break;
                case 21: shift = 204; break;
                case 22: shift = 203; break;
                case 23: shift = 2; break;
                case 24: shift = 186; break;
                case 25: shift = 11; break;
                case 26: shift = 135; break;
                case 27: shift = 229; break;
                case 28: shift = 122; break;
                case 29: shift = 227; break;
                case 30: shift = 12; break;
                case 31: shift = 154; break;
                case 32: shift = 202; break;
                case 33: shift = 97; break;
                case 34: shift = 199; break;
                case 35: shift = 27; break;
                case 36: shift = 103; break;
                case 37: shift = 137; break;
                case 38: shift = 171; break;
                case 39: shift = 250; break;
                case 40: shift = 228; break;
                case 41: shift = 93; break;
                case 42: shift = 114; break;
                case 43: shift = 25; break;
                case 44: shift = 134; break;
                case 45: shift = 141; break;
                case 46: shift = 107; break;
                case 47: shift = 214; break;
                case 48: shift = 243; break;
                case 49: shift = 74; break;
                case 50: shift = 128; break;
                case 51: shift = 153; break;
                case 52: shift = 252; break;
                case 53: shift = 219; break;
                case 54: shift = 116; break;
                case 55: shift = 32; break;
                case 56: shift = 181; break;
                case 57: shift = 240; break;
                case 58: shift = 14; break;
                case 59: shift = 136; break;
                case 60: shift = 147; break;
                case 61: shift = 106; break;
                case 62: shift = 138; break;
                case 63: shift = 86; break;
                case 64: shift = 197; break;
                case 65: shift = 85; break;
                case 66: shift = 239; break;
                case 67: shift = 176; break;
                case 68: shift = 213; break;
                case 69: shift = 183; break;
                case 70: shift = 63; break;
                case 71: shift = 57; break;
                case 72: shift = 108; break;
                case 73: shift = 215; break;
                case 74: shift = 174; break;
                case 75: shift = 172; break;
                case 76: shift = 96; break;
                case 77: shift = 156; break;
                case 78: shift = 133; break;
                case 79: shift = 78; break;
                case 80: shift = 155; break;
                case 81: shift = 61; break;
                case 82: shift = 102; break;
                case 83: shift = 220; break;
                case 84: shift = 221; break;
                case 85: shift = 151; break;
                case 86: shift = 231; break;
                case 87: shift = 237; break;
                case 88: shift = 39; break;
                case 89: shift = 16; break;
                case 90: shift = 34; break;
                case 91: shift = 55; break;
                case 92: shift = 9; break;
                case 93: shift = 64; break;
                case 94: shift = 45; break;
                case 95: shift = 249; break;
                case 96: shift = 56; break;
                case 97: shift = 113; break;
                case 98: shift = 0; break;
                case 99: shift = 80; break;
                case 100: shift = 8; break;
                case 101: shift = 166; break;
                case 102: shift = 165; break;
                case 103: shift = 104; break;
                case 104: shift = 76; break;
                case 105: shift = 89; break;
                case 106: shift = 245; break;
                case 107: shift = 33; break;
                case 108: shift = 209; break;
                case 109: shift = 164; break;
                case 110: shift = 129; break;
                case 111: shift = 139; break;
                case 112: shift = 37; break;
                case 113: shift = 132; break;
                case 114: shift = 31; break;
                case 115: shift = 77; break;
                case 116: shift = 148; break;
                case 117: shift = 111; break;
                case 118: shift = 233; break;
                case 119: shift = 201; break;
                case 120: shift = 6; break;
                case 121: shift = 195; break;
                case 122: shift = 92; break;
                case 123: shift = 194; break;
                case 124: shift = 36; break;
                case 125: shift = 91; break;
                case 126: shift = 173; break;
                case 127: shift = 196; break;
                case 128: shift = 235; break;
                case 129: shift = 208; break;
                case 130: shift = 143; break;
                case 131: shift = 226; break;
                case 132: shift = 187; break;
                case 133: shift = 189; break;
                case 134: shift = 177; break;
                case 135: shift = 180; break;
                case 136: shift = 232; break;
                case 137: shift = 117; break;
                case 138: shift = 7; break;
                case 139: shift = 15; break;
                case 140: shift = 206; break;
                case 141: shift = 18; break;
                case 142: shift = 223; break;
                case 143: shift = 205; break;
                case 144: shift = 184; break;
                case 145: shift = 217; break;
                case 146: shift = 68; break;
                case 147: shift = 142; break;
                case 148: shift = 192; break;
                case 149: shift = 175; break;
                case 150: shift = 83; break;
                case 151: shift = 44; break;
                case 152: shift = 131; break;
                case 153: shift = 224; break;
                case 154: shift = 212; break;
                case 155: shift = 179; break;
                case 156: shift = 94; break;
                case 157: shift = 30; break;
                case 158: shift = 49; break;
                case 159: shift = 246; break;
                case 160: shift = 162; break;
                case 161: shift = 253; break;
                case 162: shift = 160; break;
                case 163: shift = 124; break;
                case 164: shift = 146; break;
                case 165: shift = 152; break;
                case 166: shift = 69; break;
                case 167: shift = 247; break;
                case 168: shift = 20; break;
                case 169: shift = 159; break;
                case 170: shift = 254; break;
                case 171: shift = 60; break;
                case 172: shift = 168; break;
                case 173: shift = 88; break;
                case 174: shift = 161; break;
                case 175: shift = 100; break;
                case 176: shift = 119; break;
                case 177: shift = 50; break;
                case 178: shift = 115; break;
                case 179: shift = 59; break;
                case 180: shift = 5; break;
                case 181: shift = 4; break;
                case 182: shift = 73; break;
                case 183: shift = 75; break;
                case 184: shift = 188; break;
                case 185: shift = 52; break;
                case 186: shift = 158; break;
                case 187: shift = 21; break;
                case 188: shift = 178; break;
                case 189: shift = 54; break;
                case 190: shift = 241; break;
                case 191: shift = 238; break;
                case 192: shift = 23; break;
                case 193: shift = 121; break;
                case 194: shift = 41; break;
                case 195: shift = 70; break;
                case 196: shift = 110; break;
                case 197: shift = 81; break;
                case 198: shift = 144; break;
                case 199: shift = 130; break;
                case 200: shift = 51; break;
                case 201: shift = 109; break;
                case 202: shift = 105; break;
                case 203: shift = 26; break;
                case 204: shift = 230; break;
                case 205: shift = 125; break;
                case 206: shift = 191; break;
                case 207: shift = 244; break;
                case 208: shift = 145; break;
                case 209: shift = 87; break;
                case 210: shift = 225; break;
                case 211: shift = 53; break;
                case 212: shift = 22; break;
                case 213: shift = 10; break;
                case 214: shift = 170; break;
                case 215: shift = 182; break;
                case 216: shift = 169; break;
                case 217: shift = 82; break;
                case 218: shift = 43; break;
                case 219: shift = 71; break;
                case 220: shift = 46; break;
                case 221: shift = 211; break;
                case 222: shift = 255; break;
                case 223: shift = 62; break;
                case 224: shift = 126; break;
                case 225: shift = 42; break;
                case 226: shift = 65; break;
                case 227: shift = 127; break;
                case 228: shift = 123; break;
                case 229: shift = 66; break;
                case 230: shift = 99; break;
                case 231: shift = 118; break;
                case 232: shift = 101; break;
                case 233: shift = 13; break;
                case 234: shift = 242; break;
                case 235: shift = 222; break;
                case 236: shift = 190; break;
                case 237: shift = 58; break;
                case 238: shift = 112; break;
                case 239: shift = 207; break;
                case 240: shift = 28; break;
                case 241: shift = 67; break;
                case 242: shift = 251; break;
                case 243: shift = 248; break;
                case 244: shift = 1; break;
                case 245: shift = 19; break;
                case 246: shift = 150; break;
                case 247: shift = 234; break;
                case 248: shift = 24; break;
                case 249: shift = 210; break;
                case 250: shift = 149; break;
                case 251: shift = 120; break;
                case 252: shift = 3; break;
                case 253: shift = 236; break;
                case 254: shift = 72; break;
                default: shift = 35; break;
            }
            // The even-position key is the low byte of seed ^ key minus the shift, and the
            // odd-position key is the second byte minus the shift, each wrapped into 0..255. For
            // example, a low byte of 10 with shift 40 gives -30, then 226.
            int mixed = seed ^ key;
            int evenKey = (mixed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions use separate rolling keys. After each char, its key is
            // rotated right by 3 within 8 bits and XORed with the char just decoded, so every char
            // depends on the earlier chars of the same parity. For example, key 1 rotates to 32,
            // and a decoded char of 65 makes the next key 32 ^ 65 = 97.
            for (int i = 0; i < chars.length; i++) {
                char c = chars[i];
                if (i % 2 == 0) {
                    chars[i] = (char) (c ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (c ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            // Interned and cached for all later calls with the same index.
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged, checked or not.
        // The RuntimeException return type exists so callers can write throw sneakyThrow(t), which
        // lets the compiler see that the branch ends; the method never actually returns.
        throw (T) thrown;
    }
}
