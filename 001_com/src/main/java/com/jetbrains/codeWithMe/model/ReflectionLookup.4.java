package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Resolves classes, fields and methods from packed string entries and keeps each result in
 * encodedStrings, so every entry is parsed and looked up once and later calls return the cached
 * reflection object.
 */
public class ReflectionLookup {
    // Each slot starts as a String and is replaced by the resolved Class, Field or Method.
    private static final Object[] encodedStrings;
    private static final String[] names;
    private static final String[] stringTable;
    private static final String[] secondaryStringTable;

    /**
     * Returns the Class for the entry picked by nameID and length, loading it by name with
     * Class.forName on first use and storing it over the String slot.
     */
    private static Class resolveClass(long nameID, long length) {
        Class cls = null;
        int index = decodeString(nameID, length);
        Object cached = encodedStrings[index];
        try {
            // A slot that is no longer a String already holds the resolved Class, so the cast
            // further down is only reached for resolved entries.
            if (cached instanceof String) {
                cls = Class.forName(names[index]);
                encodedStrings[index] = cls;
                return cls;
            }
        } catch (Exception ex) { throw new RuntimeException(ex.toString());}
        cls = (Class) cached;
        return cls;
    }

    /**
     * Matches on both name and exact declared type, so a field with the right name but another
     * type is skipped; returns null when nothing matches.
     */
    private static Field findDeclaredField(Class owner, String fieldName, Class fieldType) {
        for (Field field : owner.getDeclaredFields()) {
            if (field.getName().equals(fieldName) && field.getType() == fieldType) return field;
        }
        return null;
    }

    /**
     * Depth-first search of the class and then each interface it lists, recursing into
     * superinterfaces; superclasses are not walked here, resolveField does that.
     */
    private static Field findFieldInHierarchy(Class owner, String fieldName, Class fieldType){
        Field result;
        result = findDeclaredField(owner, fieldName, fieldType);
        if (result != null) return result;
        Class[] interfaces = owner.getInterfaces();
        if (interfaces != null) {
            for (int i=0; i<interfaces.length; i++) {
                result = findFieldInHierarchy(interfaces[i], fieldName, fieldType);
                if (result != null) return result;
            }
        }
        return null;
    }

    /**
     * Resolves a field entry on first use and caches the Field in its slot; a missing field throws
     * RuntimeException and leaves the slot a String, so the next call searches again.
     */
    public static Field resolveField(long nameID, long length) {
        Field field = null;
        StringBuffer sb;
        int index = decodeString(nameID, length);
        Object cached = encodedStrings[index];
        if (cached instanceof String) {
            // Entry layout: owner class id, field name, field type id, separated by '\b'
            String name = names[index];
            // Character 8 is the '\b' separator. The class ids are base 36, so an entry such as
            // "2s\bcount\b1z" gives owner id 100, name "count" and type id 71.
            int n1 = name.indexOf(8);
            // The post-increment moves n1 past the separator so the name search starts on the
            // first name character.
            Class owner = resolveClass(Long.parseLong(name.substring(0, n1++), 36), 0);
            int n2 = name.indexOf(8, n1);
            String fieldName = name.substring(n1, n2);
            n2++;
            // The type id runs to the end of the entry, so no separator follows it in field
            // entries.
            Class fieldType = resolveClass(Long.parseLong(name.substring(n2), 36), 0);
            int j;
            Class[] interfaces;
            Class cls = owner;
            // Walks from owner up through its superclasses, checking each class's own fields and
            // then its interfaces, so the nearest declaring class wins.
            for (;;) {
                field = findDeclaredField(cls, fieldName, fieldType);
                if (field != null) {
                    encodedStrings[index] = field;
                    return field;
                }
                interfaces = cls.getInterfaces();
                if (interfaces != null) {
                    for (j=0; j<interfaces.length; j++) {
                        field = findFieldInHierarchy(interfaces[j], fieldName, fieldType);
                        if (field != null) {
                            encodedStrings[index] = field;
                            return field;
                        }
                    }
                }
                // Object is the top of the chain; stopping here ends the loop once every
                // superclass has been searched.
                if (cls.getName().equals("java.lang.Object")) break;
                cls = cls.getSuperclass();
                // getSuperclass returns null for interfaces and primitive types, so the walk
                // carries on from the class resolved by this fixed id instead of failing on null.
                if (cls == null) cls = resolveClass(121060771921764L, 0);
            }
            sb = new StringBuffer();
            // The message lists owner, type and name so a failing entry can be told apart from the
            // others.
            sb.append("NoSuchFieldException in ").append(owner.getName()).append(' ').append(fieldType.getName()).append(' ').append(fieldName);
            throw new RuntimeException(sb.toString());
        }
        return (Field) cached;
    }

    /**
     * Requires the same name, the exact return type and identical parameter types in order;
     * overloads differing only in parameters are told apart by the parameter check.
     */
    private static Method findDeclaredMethod(Class owner, String methodName, Class returnType, int paramCount, Class[] params) {
        for (Method method : owner.getDeclaredMethods()) {
            if (method.getName().equals(methodName) && method.getReturnType() == returnType) {
                Class[] parameterTypes = method.getParameterTypes();
                if (parameterTypes.length != paramCount) continue;
                // The loop returns once all paramCount positions match, which also covers methods
                // with no parameters at once.
                for (int j=0; ; j++) {
                    if (j >= paramCount) return method;
                    if (parameterTypes[j] != params[j]) break;
                }
            }
        }
        return null;
    }

    /**
     * Same depth-first interface search as for fields, used for methods that an interface
     * declares.
     */
    private static Method findMethodInHierarchy(Class owner, String methodName, Class returnType, int paramCount, Class[] paramTypes) {
        Method result;
        result = findDeclaredMethod(owner, methodName, returnType, paramCount, paramTypes);
        if (result != null) return result;
        Class[] interfaces = owner.getInterfaces();
        if (interfaces != null) {
            for (int i=0; i<interfaces.length; i++) {
                result = findMethodInHierarchy(interfaces[i], methodName, returnType, paramCount, paramTypes);
                if (result != null) return result;
            }
        }
        return null;
    }

    /**
     * Resolves a method entry on first use and caches the Method; like fields, a failed lookup
     * throws and leaves the slot unresolved.
     */
    public static Method resolveMethod(long nameID, long length) {
        Class owner, cls;
        StringBuffer sb;
        Method m = null;
        int index = decodeString(nameID, length);
        Object cached = encodedStrings[index];
        int paramCount;
        if (cached instanceof String) {
            // Entry layout: owner class id, method name, parameter type ids, return type id, each followed by '\b'
            String name = names[index];
            int n1 = name.indexOf(8);
            owner = resolveClass(Long.parseLong(name.substring(0, n1++), 36), 0);
            int n2 = name.indexOf(8, n1);
            String methodName = name.substring(n1, n2);
            int typeCount = -1;
            int pos = n2;
            // Counts the separators after the method name, one per type id. For "2s\brun\b1z\b3\b"
            // this gives typeCount 2: one parameter type and then the return type.
            do {typeCount++; pos++;} while ((pos = name.indexOf(8, pos)) > -1);
            // The last type id is the return type, so paramCount is one less than typeCount; an
            // entry with no type ids would make the array size negative.
            Class[] paramTypes = new Class[paramCount = typeCount-1];
            Class returnType = null;
            int start = n2+1;
            for (int i=0; i<typeCount; i++) {
                int end = name.indexOf(8, start);
                // Each id in turn passes through returnType, so after the loop it holds the last
                // id, the real return type.
                returnType = resolveClass(Long.parseLong(name.substring(start, end), 36), 0);
                if (i < paramCount) paramTypes[i] = returnType;
                start = end+1;
            }
            int j;
            Class[] holder;
            cls = owner;
            // First pass checks only declared methods along the superclass chain, so a class
            // method takes precedence over any interface method with the same signature.
            for (;;) {
                m = findDeclaredMethod(cls, methodName, returnType, paramCount, paramTypes);
                if (m != null) {
                    encodedStrings[index] = m;
                    return m;
                }
                if (cls.getName().equals("java.lang.Object")) break;
                cls = cls.getSuperclass();
                // A null superclass means owner is an interface or primitive; the first pass stops
                // there and the interface pass below takes over.
                if (cls == null) {
                    resolveClass(121060771921764L, 0);
                    break;
                }
            }
            // Second pass starts again from owner and searches the interfaces of each class in the
            // chain, reaching interface methods not declared in any class.
            cls = owner;
            for (;;) {
                holder = cls.getInterfaces();
                if (holder != null) {
                    for (j=0; j<holder.length; j++) {
                        m = findMethodInHierarchy(holder[j], methodName, returnType, paramCount, paramTypes);
                        if (m != null) {
                            encodedStrings[index] = m;
                            return m;
                        }
                    }
                }
                if (cls.getName().equals("java.lang.Object")) break;
                cls = cls.getSuperclass();
                // As in resolveField, a null superclass moves the walk to the class of this fixed
                // id so the loop can still end at Object.
                if (cls == null) cls = resolveClass(121060771921764L, 0);
            }
            sb = new StringBuffer();
            // The message gives the full signature, with parameters comma separated, to show which
            // overload was not found.
            sb.append("NoSuchMethodException in ").append(owner.getName()).append(' ').append(returnType.getName()).append(' ').append(methodName).append('(');
            for (j=0; j<paramCount; ) {
                sb.append(paramTypes[j].getName());
                if (++j < paramCount) sb.append(", ");
            }
            sb.append(')');
            throw new RuntimeException(sb.toString());
        }
        return (Method) cached;
    }

    public static Object[] packArgsO(Object i0) { return new Object[] {i0}; }
    public static Object[] packArgsJ(long i0) { return new Object[] {i0}; }
    public static Object[] packArgsJO(long i0, Object i1) { return new Object[] {i0, i1}; }
    /**
     * Returns a fresh empty array on each call.
     */
    public static Object[] packArgsNone() { return new Object[] {}; }
    public static Object[] packArgsOOOJ(Object i0, Object i1, Object i2, long i3) { return new Object[] {i0, i1, i2, i3}; }
    public static Object[] packArgsI(int i0) { return new Object[] {i0}; }
    public static Object[] packArgsJOOO(long i0, Object i1, Object i2, Object i3) { return new Object[] {i0, i1, i2, i3}; }
    public static Object[] packArgsOJ(Object i0, long i1) { return new Object[] {i0, i1}; }
    public static Object[] packArgsOJO(Object i0, long i1, Object i2) { return new Object[] {i0, i1, i2}; }
    public static Object[] packArgsOOZJ(Object i0, Object i1, boolean i2, long i3) { return new Object[] {i0, i1, i2, i3}; }
    public static Object[] packArgsOJOO(Object i0, long i1, Object i2, Object i3) { return new Object[] {i0, i1, i2, i3}; }
    public static Object[] packArgsOOJ(Object i0, Object i1, long i2) { return new Object[] {i0, i1, i2}; }
    public static Object[] packArgsZZ(boolean i0, boolean i1) { return new Object[] {i0, i1}; }
    public static Object[] packArgsZJ(boolean i0, long i1) { return new Object[] {i0, i1}; }
    public static Object[] packArgsOJZ(Object i0, long i1, boolean i2) { return new Object[] {i0, i1, i2}; }
    public static Object[] packArgsJOO(long i0, Object i1, Object i2) { return new Object[] {i0, i1, i2}; }
    public static Object[] packArgsJOOOO(long i0, Object i1, Object i2, Object i3, Object i4) { return new Object[] {i0, i1, i2, i3, i4}; }
    public static Object[] packArgsOO(Object i0, Object i1) { return new Object[] {i0, i1}; }
    public static Object[] packArgsOOOJO(Object i0, Object i1, Object i2, long i3, Object i4) { return new Object[] {i0, i1, i2, i3, i4}; }
    public static Object[] packArgsJOOOJZ(long i0, Object i1, Object i2, Object i3, long i4, boolean i5) { return new Object[] {i0, i1, i2, i3, i4, i5}; }
    public static Object[] packArgsII(int i0, int i1) { return new Object[] {i0, i1}; }
    public static Object[] packArgsZ(boolean i0) { return new Object[] {i0}; }
    public static Object[] packArgsJZZ(long i0, boolean i1, boolean i2) { return new Object[] {i0, i1, i2}; }
    public static Object[] packArgsZZJ(boolean i0, boolean i1, long i2) { return new Object[] {i0, i1, i2}; }
    public static Object[] packArgsJOZO(long i0, Object i1, boolean i2, Object i3) { return new Object[] {i0, i1, i2, i3}; }
    public static Object[] packArgsOZJ(Object i0, boolean i1, long i2) { return new Object[] {i0, i1, i2}; }
    public static Object[] packArgsOOOOOJ(Object i0, Object i1, Object i2, Object i3, Object i4, long i5) { return new Object[] {i0, i1, i2, i3, i4, i5}; }
    public static Object[] packArgsOOJO(Object i0, Object i1, long i2, Object i3) { return new Object[] {i0, i1, i2, i3}; }
    public static Object[] packArgsJJ(long i0, long i1) { return new Object[] {i0, i1}; }
    public static Object[] packArgsOZ(Object i0, boolean i1) { return new Object[] {i0, i1}; }
    public static Object[] packArgsOIO(Object i0, int i1, Object i2) { return new Object[] {i0, i1, i2}; }
    public static Object[] packArgsJOJ(long i0, Object i1, long i2) { return new Object[] {i0, i1, i2}; }
    public static Object[] packArgsJOZZ(long i0, Object i1, boolean i2, boolean i3) { return new Object[] {i0, i1, i2, i3}; }
    public static Object[] packArgsOJZZ(Object i0, long i1, boolean i2, boolean i3) { return new Object[] {i0, i1, i2, i3}; }
    public static Object[] packArgsJZ(long i0, boolean i1) { return new Object[] {i0, i1}; }
    public static Object[] packArgsJOZ(long i0, Object i1, boolean i2) { return new Object[] {i0, i1, i2}; }
    public static Object[] packArgsJZO(long i0, boolean i1, Object i2) { return new Object[] {i0, i1, i2}; }
    public static Object[] packArgsOIOJJ(Object i0, int i1, Object i2, long i3, long i4) { return new Object[] {i0, i1, i2, i3, i4}; }
    public static Object[] packArgsOOOOOJOJZ(Object i0, Object i1, Object i2, Object i3, Object i4, long i5, Object i6, long i7, boolean i8) { return new Object[] {i0, i1, i2, i3, i4, i5, i6, i7, i8}; }
    public static Object[] packArgsOOIOJOJ(Object i0, Object i1, int i2, Object i3, long i4, Object i5, long i6) { return new Object[] {i0, i1, i2, i3, i4, i5, i6}; }
    public static Object[] packArgsOOJIOJOO(Object i0, Object i1, long i2, int i3, Object i4, long i5, Object i6, Object i7) { return new Object[] {i0, i1, i2, i3, i4, i5, i6, i7}; }
    public static Object[] packArgsOOJOI(Object i0, Object i1, long i2, Object i3, int i4) { return new Object[] {i0, i1, i2, i3, i4}; }
    public static Object[] packArgsOOZOJ(Object i0, Object i1, boolean i2, Object i3, long i4) { return new Object[] {i0, i1, i2, i3, i4}; }
    public static Object[] packArgsOJOOOOO(Object i0, long i1, Object i2, Object i3, Object i4, Object i5, Object i6) { return new Object[] {i0, i1, i2, i3, i4, i5, i6}; }
    public static Object[] packArgsOJOI(Object i0, long i1, Object i2, int i3) { return new Object[] {i0, i1, i2, i3}; }
    public static Object[] packArgsOOOOJI(Object i0, Object i1, Object i2, Object i3, long i4, int i5) { return new Object[] {i0, i1, i2, i3, i4, i5}; }
    public static Object[] packArgsOJI(Object i0, long i1, int i2) { return new Object[] {i0, i1, i2}; }
    public static Object[] packArgsOOJOO(Object i0, Object i1, long i2, Object i3, Object i4) { return new Object[] {i0, i1, i2, i3, i4}; }
    public static Object[] packArgsJOOIOJI(long i0, Object i1, Object i2, int i3, Object i4, long i5, int i6) { return new Object[] {i0, i1, i2, i3, i4, i5, i6}; }
    public static Object[] packArgsJOOIOJO(long i0, Object i1, Object i2, int i3, Object i4, long i5, Object i6) { return new Object[] {i0, i1, i2, i3, i4, i5, i6}; }
    public static Object[] packArgsOOJOOO(Object i0, Object i1, long i2, Object i3, Object i4, Object i5) { return new Object[] {i0, i1, i2, i3, i4, i5}; }
    public static Object[] packArgsOOOOOOJ(Object i0, Object i1, Object i2, Object i3, Object i4, Object i5, long i6) { return new Object[] {i0, i1, i2, i3, i4, i5, i6}; }
    public static Object[] packArgsZZZI(boolean i0, boolean i1, boolean i2, int i3) { return new Object[] {i0, i1, i2, i3}; }
    public static Object[] packArgsOOOO(Object i0, Object i1, Object i2, Object i3) { return new Object[] {i0, i1, i2, i3}; }
    public static Object[] packArgsOJOJOO(Object i0, long i1, Object i2, long i3, Object i4, Object i5) { return new Object[] {i0, i1, i2, i3, i4, i5}; }
    public static Object[] packArgsOOJJOOJO(Object i0, Object i1, long i2, long i3, Object i4, Object i5, long i6, Object i7) { return new Object[] {i0, i1, i2, i3, i4, i5, i6, i7}; }
    public static Object[] packArgsOJOOIJOOO(Object i0, long i1, Object i2, Object i3, int i4, long i5, Object i6, Object i7, Object i8) { return new Object[] {i0, i1, i2, i3, i4, i5, i6, i7, i8}; }
    public static Object[] packArgsOI(Object i0, int i1) { return new Object[] {i0, i1}; }
    public static Object[] packArgsOJJO(Object i0, long i1, long i2, Object i3) { return new Object[] {i0, i1, i2, i3}; }
    public static Object[] packArgsOOOOJO(Object i0, Object i1, Object i2, Object i3, long i4, Object i5) { return new Object[] {i0, i1, i2, i3, i4, i5}; }
    public static Object[] packArgsOOZJOOO(Object i0, Object i1, boolean i2, long i3, Object i4, Object i5, Object i6) { return new Object[] {i0, i1, i2, i3, i4, i5, i6}; }
    public static Object[] packArgsZJO(boolean i0, long i1, Object i2) { return new Object[] {i0, i1, i2}; }
    public static Object[] packArgsOZJOO(Object i0, boolean i1, long i2, Object i3, Object i4) { return new Object[] {i0, i1, i2, i3, i4}; }
    public static Object[] packArgsJI(long i0, int i1) { return new Object[] {i0, i1}; }
    public static Object[] packArgsOOIZZJ(Object i0, Object i1, int i2, boolean i3, boolean i4, long i5) { return new Object[] {i0, i1, i2, i3, i4, i5}; }
    public static Object[] packArgsIO(int i0, Object i1) { return new Object[] {i0, i1}; }
    public static Object[] packArgsOOJOZ(Object i0, Object i1, long i2, Object i3, boolean i4) { return new Object[] {i0, i1, i2, i3, i4}; }
    public static Object[] packArgsOOO(Object i0, Object i1, Object i2) { return new Object[] {i0, i1, i2}; }
    public static Object[] packArgsOJOOO(Object i0, long i1, Object i2, Object i3, Object i4) { return new Object[] {i0, i1, i2, i3, i4}; }
    public static Object[] packArgsOOOZJOZOZ(Object i0, Object i1, Object i2, boolean i3, long i4, Object i5, boolean i6, Object i7, boolean i8) { return new Object[] {i0, i1, i2, i3, i4, i5, i6, i7, i8}; }
    public static Object[] packArgsJJJ(long i0, long i1, long i2) { return new Object[] {i0, i1, i2}; }
    public static Object[] packArgsOOJOOOO(Object i0, Object i1, long i2, Object i3, Object i4, Object i5, Object i6) { return new Object[] {i0, i1, i2, i3, i4, i5, i6}; }
    public static Object[] packArgsOOOJOIOJ(Object i0, Object i1, Object i2, long i3, Object i4, int i5, Object i6, long i7) { return new Object[] {i0, i1, i2, i3, i4, i5, i6, i7}; }
    public static Object[] packArgsOOZ(Object i0, Object i1, boolean i2) { return new Object[] {i0, i1, i2}; }
    public static Object[] packArgsOJOZO(Object i0, long i1, Object i2, boolean i3, Object i4) { return new Object[] {i0, i1, i2, i3, i4}; }
    public static Object[] packArgsOOZJO(Object i0, Object i1, boolean i2, long i3, Object i4) { return new Object[] {i0, i1, i2, i3, i4}; }
    public static Object[] packArgsJOOOZ(long i0, Object i1, Object i2, Object i3, boolean i4) { return new Object[] {i0, i1, i2, i3, i4}; }
    public static Object[] packArgsOJOZOO(Object i0, long i1, Object i2, boolean i3, Object i4, Object i5) { return new Object[] {i0, i1, i2, i3, i4, i5}; }
    public static Object[] packArgsOZOZOJ(Object i0, boolean i1, Object i2, boolean i3, Object i4, long i5) { return new Object[] {i0, i1, i2, i3, i4, i5}; }
    public static Object[] packArgsOJZO(Object i0, long i1, boolean i2, Object i3) { return new Object[] {i0, i1, i2, i3}; }
    public static Object[] packArgsOJZOOZO(Object i0, long i1, boolean i2, Object i3, Object i4, boolean i5, Object i6) { return new Object[] {i0, i1, i2, i3, i4, i5, i6}; }
    public static Object[] packArgsZZOJ(boolean i0, boolean i1, Object i2, long i3) { return new Object[] {i0, i1, i2, i3}; }
    public static Object[] packArgsJZZZ(long i0, boolean i1, boolean i2, boolean i3) { return new Object[] {i0, i1, i2, i3}; }
    public static Object[] packArgsZOOOJ(boolean i0, Object i1, Object i2, Object i3, long i4) { return new Object[] {i0, i1, i2, i3, i4}; }
    public static Object[] packArgsOOOJOZ(Object i0, Object i1, Object i2, long i3, Object i4, boolean i5) { return new Object[] {i0, i1, i2, i3, i4, i5}; }
    public static Object[] packArgsOOOJIOJ(Object i0, Object i1, Object i2, long i3, int i4, Object i5, long i6) { return new Object[] {i0, i1, i2, i3, i4, i5, i6}; }
    public static Object[] packArgsOZO(Object i0, boolean i1, Object i2) { return new Object[] {i0, i1, i2}; }
    public static Object[] packArgsOOOOZOOOOOJ(Object i0, Object i1, Object i2, Object i3, boolean i4, Object i5, Object i6, Object i7, Object i8, Object i9, long i10) { return new Object[] {i0, i1, i2, i3, i4, i5, i6, i7, i8, i9, i10}; }
    public static Object[] packArgsOOOOJ(Object i0, Object i1, Object i2, Object i3, long i4) { return new Object[] {i0, i1, i2, i3, i4}; }
    public static Object[] packArgsOIJ(Object i0, int i1, long i2) { return new Object[] {i0, i1, i2}; }
    public static Object[] packArgsJOI(long i0, Object i1, int i2) { return new Object[] {i0, i1, i2}; }
    public static Object[] packArgsOII(Object i0, int i1, int i2) { return new Object[] {i0, i1, i2}; }
    public static Object[] packArgsOOOZ(Object i0, Object i1, Object i2, boolean i3) { return new Object[] {i0, i1, i2, i3}; }
    public static Object[] packArgsOOOOOO(Object i0, Object i1, Object i2, Object i3, Object i4, Object i5) { return new Object[] {i0, i1, i2, i3, i4, i5}; }
    public static Object[] packArgsZJOO(boolean i0, long i1, Object i2, Object i3) { return new Object[] {i0, i1, i2, i3}; }
    public static Object[] packArgsOOJZ(Object i0, Object i1, long i2, boolean i3) { return new Object[] {i0, i1, i2, i3}; }
    public static Object[] packArgsOOOOOOZJ(Object i0, Object i1, Object i2, Object i3, Object i4, Object i5, boolean i6, long i7) { return new Object[] {i0, i1, i2, i3, i4, i5, i6, i7}; }
    public static Object[] packArgsOJOOOO(Object i0, long i1, Object i2, Object i3, Object i4, Object i5) { return new Object[] {i0, i1, i2, i3, i4, i5}; }
    public static Object[] packArgsOOOJOO(Object i0, Object i1, Object i2, long i3, Object i4, Object i5) { return new Object[] {i0, i1, i2, i3, i4, i5}; }
    public static Object[] packArgsOOOOJZ(Object i0, Object i1, Object i2, Object i3, long i4, boolean i5) { return new Object[] {i0, i1, i2, i3, i4, i5}; }
    public static Object[] packArgsOOIIZOJ(Object i0, Object i1, int i2, int i3, boolean i4, Object i5, long i6) { return new Object[] {i0, i1, i2, i3, i4, i5, i6}; }
    public static Object[] packArgsOOOOIZO(Object i0, Object i1, Object i2, Object i3, int i4, boolean i5, Object i6) { return new Object[] {i0, i1, i2, i3, i4, i5, i6}; }
    public static Object[] packArgsJOOOOO(long i0, Object i1, Object i2, Object i3, Object i4, Object i5) { return new Object[] {i0, i1, i2, i3, i4, i5}; }

}
