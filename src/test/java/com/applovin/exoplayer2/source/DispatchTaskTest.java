/*
 * Tests the task that hands an event to a named transport backend. Each test builds a DispatchTask
 * over a shared scheduler, the "cct" context and a callback that records every outcome it is
 * given, then runs the task. The outcomes list holds the exception passed to the callback, or null
 * when dispatch succeeded.
 */
package com.applovin.exoplayer2.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import persistence.EventStore;
import runtime.EventInternal;
import runtime.TransportContext;
import scheduling.DefaultScheduler;

public class DispatchTaskTest {
    private final DefaultScheduler scheduler = new DefaultScheduler();
    private final TransportContext context = new TransportContext("cct");
    private final List<Exception> outcomes = new ArrayList<>();

    /**
     * Runs the task on the calling thread with attempt number 1, so its effects are visible to the
     * asserts right after. The cast fixes which callback type the method reference implements.
     */
    private void schedule(EventInternal event) {
        new DispatchTask(scheduler, context, (transport.TransportScheduleCallback) outcomes::add, event, 1).run();
    }

    @Test
    public void kind1ReportsAnUnregisteredBackendThroughTheCallback() {
        // Nothing is registered for "cct" on this fresh scheduler, so the failure is expected to
        // arrive through the callback rather than be thrown.
        schedule(new EventInternal());
        assertEquals(IllegalArgumentException.class, outcomes.get(0).getClass());
        assertEquals("Transport backend 'cct' is not registered", outcomes.get(0).getMessage());
    }

    @Test
    public void kind1StoresTheDecoratedEventAndSchedulesIt() {
        EventInternal decorated = new EventInternal();
        List<Object> stored = new ArrayList<>();
        // The backend ignores its input and returns a fixed event, so the store can be checked for
        // that exact instance.
        scheduler.backendRegistry.put("cct", event -> decorated);
        // The guard runs its section directly, so persisting happens before schedule() returns.
        scheduler.guard = section -> section.execute();
        scheduler.eventStore = new EventStore() {
            public void persist(TransportContext c, EventInternal e) {
                stored.add(e);
            }

            public Iterable<TransportContext> loadActiveContexts() {
                return null;
            }

            public int cleanUp() {
                return 0;
            }
        };
        // Attempt numbers go into the same list as stored events, so the order is checked as well:
        // index 0 is the persisted event and index 1 is attempt 1.
        scheduler.workScheduler = (c, attempt) -> stored.add(attempt);
        schedule(new EventInternal());
        assertSame(decorated, stored.get(0));
        assertEquals(1, stored.get(1));
        assertNull(outcomes.get(0));
    }
}
