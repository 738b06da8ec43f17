/*
 * Round-trips a JSON string through DesCipher. It checks that the sealed form differs from the
 * input and decrypts back to it, and that text which is not valid ciphertext decrypts to null
 * instead of throwing.
 */
package app.net.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class DesCipherTest {

    @Test
    public void roundTripAndGarbageDecryptsToNull() {
        String json = "{\"package_name\":\"t.net\",\"lang\":\"en\"}";
        String sealed = DesCipher.encryptString(json);
        assertNotEquals(json, sealed);
        assertEquals(json, DesCipher.decryptString(sealed));
        assertNull(DesCipher.decryptString("garbage"));
    }
}
