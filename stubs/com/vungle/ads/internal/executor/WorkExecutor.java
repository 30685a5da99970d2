// Stand-in for Vungle's WorkExecutor.
package com.vungle.ads.internal.executor;

public class WorkExecutor {
}
