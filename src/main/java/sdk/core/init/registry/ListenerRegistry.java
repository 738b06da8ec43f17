/*
 * Holds SDK listeners in a process-wide, synchronized, insertion-ordered set; adding skips null
 * and listeners already present.
 */
package sdk.core.init.registry;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import sdk.SdkListener;

public class ListenerRegistry {

    public static Set<SdkListener> listeners = Collections.synchronizedSet(new LinkedHashSet<SdkListener>());

    public static void addListener(SdkListener listener) {
        if (null != listener && !listeners.contains(listener))
            listeners.add(listener);
    }
}
