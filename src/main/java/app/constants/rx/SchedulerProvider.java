/*
 * Only io and ui need implementing. Every other method is an alias that forwards to one of them,
 * so every name gives the same two schedulers.
 */
package app.constants.rx;

import io.reactivex.Scheduler;

/**
 * Where presenters run requests (io) and where they deliver results (ui).
 */
public interface SchedulerProvider {

    Scheduler io();

    Scheduler ui();

    default Scheduler ioThread() {
        return io();
    }

    default Scheduler uiThread() {
        return ui();
    }

    default Scheduler ioScheduler() {
        return io();
    }

    default Scheduler uiScheduler() {
        return ui();
    }

    default Scheduler getIoScheduler() {
        return io();
    }

    default Scheduler getUiScheduler() {
        return ui();
    }
}
