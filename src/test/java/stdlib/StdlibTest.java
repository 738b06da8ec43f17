/*
 * Checks the stdlib helpers. Pair prints as "(a, 1)" and an empty listOf() is the shared
 * emptyList(). A list over an array writes through to it and can't grow, asList reflects later
 * array changes, and singletonList rejects set and add.
 */
package stdlib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.util.List;

import stdlib.collections.ArraysUtilsKt;
import stdlib.collections.ListUtilsKt;
import stdlib.collections.SingletonUtilsKt;

public class StdlibTest {

    @Test
    public void pairAndListsOverArraysEmptyAndSingleton() {
        assertEquals("(a, 1)", new Pair<>("a", 1).toString());

        assertSame(ListUtilsKt.emptyList(), ListUtilsKt.listOf());
        assertEquals(List.of(), ListUtilsKt.listOf());

        String[] array = {"a", "b"};
        List<String> list = ListUtilsKt.listOf(array);
        // Setting an element changes the backing array, while add throws because the list's size
        // is fixed.
        list.set(0, "z");
        assertArrayEquals(new String[]{"z", "b"}, array);
        assertThrows(UnsupportedOperationException.class, () -> list.add("c"));

        Integer[] numbers = {1, 2};
        List<Integer> view = ArraysUtilsKt.asList(numbers);
        numbers[1] = 9;
        assertEquals(List.of(1, 9), view);

        List<String> one = SingletonUtilsKt.singletonList("x");
        assertEquals(List.of("x"), one);
        assertThrows(UnsupportedOperationException.class, () -> one.set(0, "y"));
        assertThrows(UnsupportedOperationException.class, () -> one.add("y"));
    }
}
