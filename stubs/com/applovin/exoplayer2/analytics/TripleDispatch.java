// Stand-in for a merged datatransport lambda: kind 2 stores an event and schedules its upload.
package com.applovin.exoplayer2.analytics;

import runtime.EventInternal;
import runtime.TransportContext;
import scheduling.DefaultScheduler;
import synchronization.SynchronizationGuard;

public class TripleDispatch implements SynchronizationGuard.CriticalSection {
    final int kind;
    final DefaultScheduler scheduler;
    final TransportContext context;
    final EventInternal event;

    public TripleDispatch(int kind, DefaultScheduler scheduler, TransportContext context, EventInternal event) {
        this.kind = kind;
        this.scheduler = scheduler;
        this.context = context;
        this.event = event;
    }

    /**
     * The kind is ignored: every kind persists the event and schedules an upload.
     */
    @Override
    public Object execute() {
        scheduler.eventStore.persist(context, event);
        scheduler.workScheduler.schedule(context, 1);
        return null;
    }
}
