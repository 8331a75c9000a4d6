/*
 * Small static utilities over arrays and lists: a linear search by string equality, two map
 * functions that apply a Transform to each element, and single-method callback interfaces.
 */
package com.alrivo.helpers;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class ArrayHelper {

    public static int indexOf(String[] arr, String lookup) {
        // Returns the index of the first equal element. A null element throws, and a null lookup
        // never matches, giving -1.
        for (int i = 0; i < arr.length; i++)
            if (arr[i].equals(lookup)) return i;
        return -1;
    }

    public interface Delegate<T> { public void perform(T in); }
    public interface Transform<T, U> { public T transform(U in); }
    public interface Func<T> { public T perform(); }

    public static <T, S> List<T> map(List<S> input, Transform<T, S> operation) {
        List<T> result = new ArrayList<>(input.size());
        for (S source : input) result.add(operation.transform(source));
        return result;
    }

    public static <T, S> T[] map(Class<T> type, S[] input, Transform<T, S> operation) {
        @SuppressWarnings("unchecked")
        T[] result = (T[])Array.newInstance(type, input.length);
        int counter = 0;
        for (S source : input) result[counter++] = operation.transform(source);
        return result;
    }
}
