package app.nextup;

import app.airtime.DateClock;

/**
 * Source of the next-up episodes, bound in the DI graph with the app's clock. Nothing in the app
 * reads it yet.
 */
public class NextUpRepository {

    private final DateClock clock;

    public NextUpRepository(DateClock clock) {
        this.clock = clock;
    }
}
