/*
 * Compares fixed expected digests of "secret" for each salt form passed to b.b, one assertion per
 * prefix. The second test runs three calls of a.a into one shared builder and checks a.b's output
 * length.
 */
package org.apache.commons.codec.digest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The salt prefix picks the crypt algorithm; known digests of "secret" (as openssl passwd and crypt(3) give them). */
public class CryptTest {

    @Test
    public void saltPrefixPicksTheAlgorithm() {
        assertEquals("$1$saltsalt$9xy1btjgzLYfb7hivXtC//", b.b("secret", "$1$saltsalt"));
        assertEquals("$5$saltsalt$0IyaXrmV7.sGNS6tirgqHLqX/G.FBvgkYA.lpPdS5sA", b.b("secret", "$5$saltsalt"));
        assertEquals("$6$saltsalt$TVLlQcbpFVof5W3Yz4DTP6gRstiNuHwwTt6GLc1E5n0U0aDehy0S5knV8wiOQSpT0Y77vwPZN.Pq.H91p5hVO1",
                b.b("secret", "$6$saltsalt"));
        assertEquals("abNANd1rDfiNc", b.b("secret", "ab"));
        // With only the password given, the result must still start with $6$.
        assertTrue(b.a("secret").startsWith("$6$"));
    }

    @Test
    public void base64GroupsTakeLowBitsFirst() {
        StringBuilder sb = new StringBuilder();
        // All three calls append to the same builder, so the assertion below checks their joined
        // output.
        a.a((byte) 0, (byte) 0, (byte) 65, 2, sb);
        a.a((byte) -1, (byte) -1, (byte) -1, 4, sb);
        a.a((byte) 1, (byte) 2, (byte) 3, 0, sb);
        assertEquals("//zzzz", sb.toString());
        // The string returned for 12 must be exactly 12 characters long.
        assertEquals(12, a.b(12).length());
    }
}
