/*
 * A serializable two-value data class; equality uses both fields, and toString prints "(first,
 * second)".
 */
package stdlib

import java.io.Serializable

data class Pair<out A, out B>(val first: A, val second: B) : Serializable {
    override fun toString(): String = "($first, $second)"
}
