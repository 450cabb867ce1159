package com.fr.web.core.A;

/**
 * A task's progress, a percent from 0 to 100.
 */
public class iD {
    /**
     * Volatile so that another thread polling the progress sees the latest value set by the
     * submitting thread.
     */
    private volatile int percent;

    /**
     * Returns the percent, from 0 to 100.
     */
    public int C() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }
}
