/*
 * Tests JsonTreeReader, which turns JSON text into Maps, Lists, Longs, Strings, Booleans and null,
 * and CharArrayCharSequence, whose public end field limits what the sequence shows.
 */
package app.json;

import static org.junit.Assert.*;

import java.util.Map;
import org.junit.Test;

public class JsonTest {

    @Test
    public void readsNestedObjectThroughResumedContinuations() {
        Map<?, ?> map = (Map<?, ?>) new JsonTreeReader("{\"a\":1, \"b\": {\"c\":\"x\\\"y\"}, \"d\":[true,null,{}]}").read();
        assertEquals(1L, map.get("a"));
        assertEquals("x\"y", ((Map<?, ?>) map.get("b")).get("c"));
        assertEquals("[true, null, {}]", map.get("d").toString());
        // Keys come back in the order they appear in the text.
        assertEquals("[a, b, d]", map.keySet().toString());
    }

    @Test
    public void deepNestingDoesNotUseUpTheStack() {
        // 100,000 levels of {"k": with 0 at the centre; reading must finish and each level must
        // unwrap to the next map down to 0.
        int depth = 100_000;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) sb.append("{\"k\":");
        sb.append("0");
        for (int i = 0; i < depth; i++) sb.append('}');
        Object value = new JsonTreeReader(new CharArrayCharSequence(sb.toString().toCharArray())).read();
        for (int i = 0; i < depth; i++) value = ((Map<?, ?>) value).get("k");
        assertEquals(0L, value);
    }

    @Test
    public void trailingCommaIsAnError() {
        assertThrows(IllegalArgumentException.class, () -> new JsonTreeReader("{\"a\":1,}").read());
    }

    @Test
    public void charSequenceStopsAtEnd() {
        CharArrayCharSequence cs = new CharArrayCharSequence("hello world".toCharArray());
        assertEquals(11, cs.length());
        // Lowering end shortens the sequence: length, charAt, toString and subSequence all stop at
        // 5, so subSequence(1, 99) gives ello.
        cs.end = 5;
        assertEquals(5, cs.length());
        assertEquals('e', cs.charAt(1));
        assertEquals("hello", cs.toString());
        assertEquals("ello", cs.subSequence(1, 99).toString());
    }
}
