package stdlib.collections;

// The JVM side of Array.asList; in Java so the array is passed as is (a Kotlin spread would copy it).

import java.util.Arrays;
import java.util.List;

class ArraysUtilJVM {

    /**
     * A fixed-size list backed by the array: writes through set show in the array.
     */
    static <T> List<T> asList(T[] array) {
        return Arrays.asList(array);
    }
}
