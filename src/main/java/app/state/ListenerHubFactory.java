package app.state;

import h.a.a;

public final class ListenerHubFactory implements a<ListenerHub> {
  @Override
  public ListenerHub get() {
    // Each call returns a new hub.
    return new ListenerHub();
  }

  public static final class InstanceHolder {
    /**
     * Holds no state, so one shared factory serves every caller.
     */
    public static final ListenerHubFactory INSTANCE = new ListenerHubFactory();
  }
}
