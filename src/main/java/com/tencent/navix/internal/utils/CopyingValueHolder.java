/*
 * Holds one value together with a changed flag, so a producer can store values and a consumer can
 * detect new ones and read them. set can store a serialization-based deep copy, falling back to
 * the original object when copying fails, and get returns the value and clears the flag.
 */
package com.tencent.navix.internal.utils;

import com.tencent.gaya.framework.tools.Streams;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CopyingValueHolder<T> {
    /**
     * These fields are public, so a direct write to them bypasses change tracking.
     */
    public T value;
    public boolean changed;

    public void set(T valueIn, boolean deepCopy) {
        // Change is judged by reference; setting the same instance again keeps a pending flag.
        // With deepCopy the held copy is never the incoming object, so changed is true unless
        // copying fell back.
        changed |= value != valueIn;
        // With no change and no copy requested, the held reference is left alone.
        if (changed || deepCopy) {
            if (deepCopy) {
                value = deepCopy(valueIn);
            } else {
                value = valueIn;
            }
        }
    }

    public void setWithoutCopy(T valueIn) {
        set(valueIn, false);
    }

    public boolean isChanged() {
        return changed;
    }

    public T get() {
        // Reading consumes the change: a second get with no set in between leaves isChanged false.
        changed = false;
        return value;
    }

    // 通过序列化做深拷贝，失败时返回原对象
    private T deepCopy(T obj) {
        ByteArrayOutputStream byteArrayOutputStream = null;
        ByteArrayInputStream byteArrayInputStream = null;
        ObjectOutputStream objectOutputStream = null;
        ObjectInputStream objectInputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(obj);
            // Closed before toByteArray so that buffered serialized bytes are flushed into the
            // array.
            Streams.safeClose(objectOutputStream);
            byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
            objectInputStream = new ObjectInputStream(byteArrayInputStream);
            // obj and everything it references must be Serializable; otherwise writeObject throws
            // NotSerializableException, an IOException, and the original object is returned.
            return (T) objectInputStream.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return obj;
        } finally {
            // The finally block closes the streams on success and failure alike; closing the
            // output stream a second time is harmless.
            Streams.safeClose(byteArrayOutputStream);
            Streams.safeClose(byteArrayInputStream);
            Streams.safeClose(objectOutputStream);
            Streams.safeClose(objectInputStream);
        }
    }
}
