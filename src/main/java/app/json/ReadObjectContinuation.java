/*
 * Holds the state of one suspended JsonTreeReader.readObject call: the reader, descriptor, partly
 * built result map, current key and a state label. When resumed, invokeSuspend records the value
 * it received, sets the sign bit of labelState and calls readObject again, passing this object
 * back in as its continuation.
 */
package app.json;

import app.coroutines.core.ResumeCallback;
import app.coroutines.impl.ContinuationStep;
import app.coroutines.impl.DebugInfo;
import app.recursion.RecursiveScope;

import java.util.LinkedHashMap;

@DebugInfo(className = "kotlinx.serialization.json.internal.JsonTreeReader", fileName = "JsonTreeReader.kt", lineNumbers = 23, methodName = "readObject")
public final class ReadObjectContinuation extends ContinuationStep {
public JsonTreeReader reader;
public RecursiveScope descriptor;
public LinkedHashMap result;
public String key;
public final JsonTreeReader outer;
public Object lastValue;
public int labelState;
	public ReadObjectContinuation(final JsonTreeReader outer, final ResumeCallback<? super ReadObjectContinuation> objectContinuation) {
		super((ResumeCallback)objectContinuation);
		this.outer = outer;
	}
	
	@Override
	public final Object invokeSuspend(final Object lastValue) {
		this.lastValue = lastValue;
		// Setting Integer.MIN_VALUE turns on only the top bit, so the lower bits of the label stay
		// as they were.
		this.labelState |= Integer.MIN_VALUE;
		return JsonTreeReader.readObject(this.outer, null, this);
	}
}
