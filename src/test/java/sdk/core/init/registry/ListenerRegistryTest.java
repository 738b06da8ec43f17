/*
 * Checks that ListenerRegistry.addListener skips null and any listener already present, keeping
 * the order of first registration.
 */
package sdk.core.init.registry;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import sdk.SdkListener;

public class ListenerRegistryTest {

    @Test
    public void keepsOrderAndIgnoresNullAndDuplicates() {
        // The list is static and shared across tests, so it is emptied first.
        ListenerRegistry.listeners.clear();
        SdkListener a = (code, msg) -> { };
        SdkListener b = (code, msg) -> { };
        ListenerRegistry.addListener(b);
        ListenerRegistry.addListener(null);
        ListenerRegistry.addListener(a);
        ListenerRegistry.addListener(b);
        assertEquals(List.of(b, a), new ArrayList<>(ListenerRegistry.listeners));
    }
}
