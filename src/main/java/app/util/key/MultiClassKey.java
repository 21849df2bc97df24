/*
 * Holds two required classes and an optional third as one mutable key; equals and hashCode use all
 * three. The no-argument constructor leaves every field null, so a must run before the key is
 * compared or hashed.
 */
package app.util.key;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.util.Util;

public class MultiClassKey {
    public Class<?> first;
    public Class<?> second;
    public Class<?> c;

    public MultiClassKey() {

    }

    public MultiClassKey(
            @NonNull Class<?> first,
            @NonNull Class<?> second,
            @Nullable Class<?> third) {
        a(first, second, third);
    }

    /**
     * Reassigning the fields changes hashCode, so a key must not be changed while it sits in a
     * hash map.
     */
    public void a(@NonNull Class<?> first, @NonNull Class<?> second,
                  @Nullable Class<?> third) {
        this.first = first;
        this.second = second;
        this.c = third;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        MultiClassKey that = (MultiClassKey) o;

        if (!first.equals(that.first)) {
            return false;
        }
        if (!second.equals(that.second)) {
            return false;
        }
        // Two null third classes count as equal; null never equals a set class.
        return Util.bothNullOrEqual(c, that.c);
    }

    @Override
    public int hashCode() {
        int result = first.hashCode();
        result = 31 * result + second.hashCode();
        result = 31 * result + (c != null ? c.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // c is left out, so keys differing only in it print alike.
        return "MultiClassKey{" + "first=" + first + ", second=" + second + '}';
    }
}
