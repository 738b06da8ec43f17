/*
 * Wraps any receiver, including null, in an immutable one-element list from
 * Collections.singletonList.
 */
package stdlib.collections

import java.util.Collections

public fun <T> T.singletonList(): List<T> {
    return Collections.singletonList(this)
}
