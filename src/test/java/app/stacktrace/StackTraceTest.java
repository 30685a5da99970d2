/*
 * Tests the head-tail trimmer, which cuts a long trace to 1024 frames by keeping the first 512 and
 * the last 512, and a chain that runs trimmers in turn and caps the result at 1024 frames.
 */
package app.stacktrace;

import static org.junit.Assert.*;

import org.junit.Test;

public class StackTraceTest {

    private static StackTraceElement[] frames(int n) {
        StackTraceElement[] frames = new StackTraceElement[n];
        for (int i = 0; i < n; i++) frames[i] = new StackTraceElement("C", "m" + i, "C.java", i);
        return frames;
    }

    @Test
    public void headTailTrimmerKeepsBothEnds() {
        StackTraceElement[] trimmed = new StackTraceHeadTailTrimmer().trim(frames(2000));
        // From 2000 frames, m0 to m511 are kept, then m1488 to m1999, since 2000 - 512 = 1488.
        assertEquals(1024, trimmed.length);
        assertEquals("m511", trimmed[511].getMethodName());
        assertEquals("m1488", trimmed[512].getMethodName());
        assertEquals("m1999", trimmed[1023].getMethodName());
    }

    @Test
    public void chainLeavesShortTracesAndCapsLongOnes() {
        StackTraceElement[] shortTrace = frames(1024);
        StackTraceTrimmerChain chain = new StackTraceTrimmerChain(trace -> trace);
        // A trace of exactly 1024 frames comes back as the same array.
        assertSame(shortTrace, chain.trim(shortTrace));
        StackTraceElement[] trimmed = chain.trim(frames(3000));
        assertEquals(1024, trimmed.length);
        assertEquals("m2999", trimmed[1023].getMethodName());

        // A second trimmer works on what the first one left.
        StackTraceTrimmerChain two = new StackTraceTrimmerChain(trace -> java.util.Arrays.copyOf(trace, 2000), trace -> trace);
        // The first trimmer leaves m0 to m1999, so after capping the last frame is m1999.
        assertEquals("m1999", two.trim(frames(3000))[1023].getMethodName());
    }
}
