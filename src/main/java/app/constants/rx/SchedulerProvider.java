package app.constants.rx;

import io.reactivex.Scheduler;

/**
 * Where presenters run requests (io) and where they deliver results (ui).
 */
public interface SchedulerProvider {

    Scheduler io();

    Scheduler ui();
}
