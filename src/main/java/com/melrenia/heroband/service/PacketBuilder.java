/*
 * Builds and checks the byte frames exchanged with the band. frame packs a command and 16-bit
 * values, appends the checksum, and returns the bytes. parse reverses that and rejects anything
 * malformed. The overloaded build helpers map each settings command to its value list, so callers
 * never touch the layout. Example: build(8000) gives A5 04 02 1F 40 0A, since
 * 0xA5+0x04+0x02+0x1F+0x40 = 0x10A, whose low byte is 0x0A.
 */
package com.melrenia.heroband.service;

/**
 * The band's frame, the same for every command: 0xA5, the command, the payload length, the
 * payload (each value two bytes, high byte first), then the checksum, the low byte of the sum of
 * all bytes before it. Commands below 0x80 go to the band, the others come from it.
 */
public class PacketBuilder
{
    public static final int SYS = 0x01, TIME = 0x02, PERSONAL_INFO = 0x03, TARGET_STEPS = 0x04, LANGUAGE = 0x05,
            CALIBRATION = 0x06, CYCLE = 0x07, SWITCH = 0x08, SAMPLING = 0x09, RESULT = 0x0A;
    public static final int ECG = 0x81, PPG = 0x82, HEART = 0x83, BLOOD_PRESSURE = 0x84,
            OFFLINE_BLOOD_PRESSURE = 0x85, OFFLINE_HEART_RATE = 0x86;

    public static byte[] frame(int command, int... values)
    {
        // The frame has 3 header bytes, 2 bytes per value and 1 checksum byte, so n values take 4
        // + 2n bytes.
        byte frame[] = new byte[4 + 2 * values.length];
        frame[0] = (byte)0xA5;
        frame[1] = (byte)command;
        // This is the payload length in bytes, not the number of values. parse reads it unsigned.
        frame[2] = (byte)(2 * values.length);
        for (int i = 0; i < values.length; i++)
        {
            // Only the low 16 bits of each value are sent. For example, 70000 (0x11170) goes out
            // as 11 70.
            frame[3 + 2 * i] = (byte)(values[i] >> 8);
            frame[4 + 2 * i] = (byte)values[i];
        }
        // The checksum slot must be the last one written, because checksum sums every byte before
        // the last.
        frame[frame.length - 1] = checksum(frame);
        return frame;
    }

    /**
     * The values a frame carries, or null when it is not a whole frame with a good checksum.
     */
    public static int[] parse(byte frame[])
    {
        // The frame is rejected when it is shorter than header plus checksum, has a wrong start
        // byte, has a length byte that disagrees with the actual payload size, or has a bad
        // checksum.
        if (frame == null || frame.length < 4 || frame[0] != (byte)0xA5 || (frame[2] & 0xFF) != frame.length - 4
                || frame[frame.length - 1] != checksum(frame))
            return null;
        int values[] = new int[(frame.length - 4) / 2];
        for (int i = 0; i < values.length; i++)
            values[i] = (short)((frame[3 + 2 * i] << 8) | (frame[4 + 2 * i] & 0xFF));
        return values;
    }

    private static byte checksum(byte frame[])
    {
        int sum = 0;
        for (int i = 0; i < frame.length - 1; i++)
            sum += frame[i];
        return (byte)sum;
    }

    public static byte[] build(int targetSteps)
    {
        return frame(TARGET_STEPS, targetSteps);
    }

    public static byte[] buildLanguage(int country)
    {
        return frame(LANGUAGE, country);
    }

    public static byte[] build(int systolic, int diastolic)
    {
        return frame(CALIBRATION, systolic, diastolic);
    }

    public static byte[] build(int first, int second, int height, int weight)
    {
        return frame(PERSONAL_INFO, first, second, height, weight);
    }

    /**
     * Switch data: the cycle start day ("yyyy-MM-dd", or "" for none) as year, month and day,
     * the cycle length, then the cycle parameters.
     */
    public static byte[] build(String cycleStartDay, int cycleLength, int... cycleParams)
    {
        // Slots 0 to 2 stay 0 when no start day is given, so the band then receives year, month
        // and day as 0.
        int values[] = new int[4 + cycleParams.length];
        if (!cycleStartDay.equals(""))
        {
            String date[] = cycleStartDay.split("-");
            for (int i = 0; i < 3; i++)
                values[i] = Integer.parseInt(date[i]);
        }
        values[3] = cycleLength;
        // The cycle parameters follow the length in the order given and fill slots 4 onward.
        System.arraycopy(cycleParams, 0, values, 4, cycleParams.length);
        return frame(SWITCH, values);
    }
}
