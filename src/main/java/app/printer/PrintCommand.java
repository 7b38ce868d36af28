/*
 * Accumulates bytes in call order through a chainable add that skips nulls. getBytes returns a
 * fresh copy of everything added so far and does not clear the buffer.
 */
package app.printer;

import java.io.ByteArrayOutputStream;

/** The ESC/POS bytes of one print job, appended in order. */
public class PrintCommand {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public PrintCommand add(byte[] bytes) {
        if (bytes != null) out.write(bytes, 0, bytes.length);
        return this;
    }

    public byte[] getBytes() {
        return out.toByteArray();
    }
}
