/*
 * Copies a list deeply by writing it to an in-memory object stream and reading it back. The result
 * shares no objects with the source. Every element, and everything it refers to, must be
 * Serializable.
 */
package com.zenvidex.dhbplugin.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CopyUtils {

    /** Copies a list of serializable rows through a serialize/deserialize round trip. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> deepCopy(List<T> src) {
        if (src == null) return new ArrayList<>();
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            // The rows are first copied into an ArrayList so the object written is serializable
            // whatever List type src is; the result is therefore always an ArrayList.
            oos.writeObject(new ArrayList<>(src));
            oos.close();
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray()));
            return (List<T>) ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a non-serializable element, is printed and gives an empty list
            // rather than null, the same as a null source.
            return new ArrayList<>();
        }
    }
}
