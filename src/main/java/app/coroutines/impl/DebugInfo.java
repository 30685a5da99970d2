package app.coroutines.impl;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Names the source function a continuation class belongs to.
 */
@Target(ElementType.TYPE)
public @interface DebugInfo {

    String className();

    String fileName();

    int[] lineNumbers();

    String methodName();
}
