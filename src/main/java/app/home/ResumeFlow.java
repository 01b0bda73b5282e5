/*
 * Calls the presenter's refreshAll each time it runs, so the refresh can be posted or passed
 * around as a Runnable.
 */
package app.home;

public final class ResumeFlow implements Runnable{

    public final HomePresenter owner;

    public ResumeFlow(final HomePresenter owner){
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.refreshAll();
    }
}
