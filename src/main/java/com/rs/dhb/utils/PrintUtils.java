/*
 * Builds ESC/POS byte sequences in memory and hands each one whole to BluetoothPrinter's shared
 * instance. printTwoColumns formats and sends one line itself, while buildPrintData only prepares
 * bytes, which printText then sends. Every sequence opens with the ESC @ reset, so settings from
 * an earlier job do not carry over.
 */
package com.rs.dhb.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import app.bluetooth.printer.BluetoothPrinter;

/**
 * Sends text to the connected Bluetooth receipt printer as ESC/POS commands.
 */
public class PrintUtils {

    /** Characters on one line of a 58 mm printer. */
    private static final int LINE_WIDTH = 32;

    /**
     * Prints {left} and {right} on one line, {right} flush right, encoded in {charset}.
     * {textSize} is the GS ! size byte, {bold}, {align} and {underline} the ESC E, ESC a and ESC -
     * values.
     */
    public static void printTwoColumns(Context context, String left, String right, String charset,
                                       byte textSize, byte bold, byte align, byte underline) throws IOException {
        left = left == null ? "" : left;
        right = right == null ? "" : right;
        // Padding counts encoded bytes, not characters: in GBK, left "合计" is 4 bytes and right
        // "12.50" is 5, which leaves 23 spaces. Wider text still gets one space and then runs past
        // LINE_WIDTH.
        int pad = LINE_WIDTH - left.getBytes(charset).length - right.getBytes(charset).length;
        StringBuilder line = new StringBuilder(left);
        for (int i = 0; i < Math.max(1, pad); i++) line.append(' ');
        line.append(right);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The reset comes first because ESC @ would clear the size, bold, alignment and underline
        // settings written after it.
        out.write(new byte[]{0x1B, '@'});
        out.write(new byte[]{0x1D, '!', textSize});
        out.write(new byte[]{0x1B, 'E', bold});
        out.write(new byte[]{0x1B, 'a', align});
        out.write(new byte[]{0x1B, '-', underline});
        out.write(line.toString().getBytes(charset));
        out.write('\n');
        BluetoothPrinter.getInstance().write(out.toByteArray());
    }

    /** ESC/POS bytes that reset the printer and print {text} (GBK, as the printer's code page). */
    public static byte[] buildPrintData(String text) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{0x1B, '@'});
        // A null text prints nothing after the reset, and no line feed is added, so the text must
        // bring its own.
        out.write((text == null ? "" : text).getBytes("GBK"));
        return out.toByteArray();
    }

    /** Sends ready ESC/POS bytes to the connected printer. */
    public static void printText(Context context, byte[] data) throws IOException {
        BluetoothPrinter.getInstance().write(data);
    }
}
