/*
 * Parses JSON with a cursor pos that every method moves forward, with peek skipping whitespace
 * first. read picks the value kind from the next char. Arrays recurse through read on the Java
 * stack, while each object is parsed by readObject. readObject keeps its progress in a
 * continuation and gets each member value through a RecursiveScope loop.
 */
package app.json;

import app.coroutines.core.ResumeCallback;
import app.coroutines.impl.ContinuationStep;
import app.recursion.RecursiveScope;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Reads JSON text into plain values: objects as LinkedHashMap, arrays as ArrayList, strings, Long or
 * Double numbers, Boolean and null. Objects are read through a RecursiveScope, so deep nesting does
 * not use up the thread stack.
 */
public final class JsonTreeReader {
    public final CharSequence source;
    public int pos;

    public JsonTreeReader(CharSequence source) {
        this.source = source;
    }

    /** Reads the next value. */
    public Object read() {
        if (peek() == '{') {
            return new RecursiveScope() {
                @Override
                protected Object invoke(ResumeCallback<Object> cont) {
                    // Inside the scope, a nested object resumes readObject with cont as its
                    // completion; any other member value is read directly.
                    return peek() == '{' ? readObject(JsonTreeReader.this, this, cont) : read();
                }
            }.run();
        }
        if (consume('[')) {
            ArrayList<Object> list = new ArrayList<>();
            if (consume(']')) {
                return list;
            }
            do {
                list.add(read());
            } while (!consume(']') && expect(','));
            return list;
        }
        if (peek() == '"') {
            return readString();
        }
        int start = pos;
        // A bare literal runs to the next delimiter or whitespace; at end of input it is empty and
        // ends in NumberFormatException.
        while (pos < source.length() && ",:]} \t\r\n".indexOf(source.charAt(pos)) < 0) {
            pos++;
        }
        String literal = source.subSequence(start, pos).toString();
        switch (literal) {
            case "true": return Boolean.TRUE;
            case "false": return Boolean.FALSE;
            case "null": return null;
        }
        // Whatever Long rejects goes to Double: "12" gives 12L, while "1.5" and "1e3" give 1.5 and
        // 1000.0.
        try {
            return Long.parseLong(literal);
        } catch (NumberFormatException e) {
            return Double.parseDouble(literal);
        }
    }

    /**
     * Reads "{...}" as a suspendable function: each value is asked of scope, and a suspended read
     * resumes here through completion, a ReadObjectContinuation whose sign bit marks the resume.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static Object readObject(JsonTreeReader outer, RecursiveScope scope, ResumeCallback<?> completion) {
        ReadObjectContinuation c;
        // A completion with the sign bit set is a resume: the bit is cleared and its saved state
        // is reused. Any other completion gets a fresh frame chained to it.
        if (completion instanceof ReadObjectContinuation
                && (((ReadObjectContinuation) completion).labelState & Integer.MIN_VALUE) != 0) {
            c = (ReadObjectContinuation) completion;
            c.labelState -= Integer.MIN_VALUE;
        } else {
            c = new ReadObjectContinuation(outer, (ResumeCallback) completion);
        }
        // State 0 is a first call and state 1 means a value for c.key is due; any other state
        // throws.
        if (c.labelState == 0) {
            outer.expect('{');
            c.reader = outer;
            c.descriptor = scope;
            c.result = new LinkedHashMap();
            if (outer.consume('}')) {
                return c.result;
            }
        } else if (c.labelState != 1) {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        while (true) {
            if (c.labelState == 1) {
                // A value for c.key has arrived; a comma is followed by the next key.
                c.result.put(c.key, c.lastValue);
                // put replaces an earlier value for a duplicate key but keeps that key's first
                // position.
                if (c.reader.consume('}')) {
                    return c.result;
                }
                c.reader.expect(',');
            }
            c.key = c.reader.readString();
            c.reader.expect(':');
            c.labelState = 1;
            // The state is set to 1 first, so however the value comes back, the next pass stores
            // it under this key.
            Object value = c.descriptor.callRecursive(c);
            if (value == ContinuationStep.SUSPENDED) {
                return value;
            }
            c.lastValue = value;
        }
    }

    private String readString() {
        expect('"');
        StringBuilder sb = new StringBuilder();
        char ch;
        while ((ch = source.charAt(pos++)) != '"') {
            if (ch == '\\') {
                ch = source.charAt(pos++);
                if (ch == 'u') {
                    ch = (char) Integer.parseInt(source.subSequence(pos, pos + 4).toString(), 16);
                    pos += 4;
                } else if ("bfnrt".indexOf(ch) >= 0) {
                    ch = "\b\f\n\r\t".charAt("bfnrt".indexOf(ch));
                }
            }
            sb.append(ch);
        }
        return sb.toString();
    }

    private char peek() {
        while (pos < source.length() && Character.isWhitespace(source.charAt(pos))) {
            pos++;
        }
        return pos < source.length() ? source.charAt(pos) : 0;
    }

    private boolean consume(char ch) {
        if (peek() != ch) {
            return false;
        }
        pos++;
        return true;
    }

    private boolean expect(char ch) {
        if (!consume(ch)) {
            throw new IllegalArgumentException("Expected '" + ch + "' at " + pos + " in JSON");
        }
        return true;
    }
}
