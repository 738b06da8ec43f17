/*
 * listOf returns the shared EmptyList for no arguments; otherwise it returns the vararg array
 * viewed as a list.
 */
package stdlib.collections

public fun <T> emptyList(): List<T> = EmptyList

public fun throwIndexOverflow(): Nothing {
    throw ArithmeticException("Index overflow has happened.")
}

public fun <T> listOf(vararg elements: T): List<T> = if (elements.size > 0) elements.asList() else emptyList()
