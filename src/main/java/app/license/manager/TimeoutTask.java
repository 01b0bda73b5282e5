package app.license.manager;

import app.factory.LicenseMonitor;

/**
 * Runnable that reports a timeout state to the license manager
 */
public final class TimeoutTask implements java.lang.Runnable {
    public final LicenseManager lm;

    /**
     * @param manager license manager to notify
     */
    public TimeoutTask(LicenseManager manager)
    {
        this.lm = manager;
    }

    /**
     * Each run sets the manager's state to TIMEOUT; running it again repeats that.
     */
    @Override
    public void run() {
        lm.setState(LicenseMonitor.LicenseState.TIMEOUT);
    }
}
