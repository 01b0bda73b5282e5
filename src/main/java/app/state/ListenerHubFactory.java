/*
 * Provider that returns a new ListenerHub on each get; InstanceHolder keeps one shared factory.
 */
package app.state;

import javax.inject.Provider;

public final class ListenerHubFactory implements Provider<ListenerHub> {
  @Override
  public ListenerHub get() {
    return new ListenerHub();
  }

  public static final class InstanceHolder {
    public static final ListenerHubFactory INSTANCE = new ListenerHubFactory();
  }
}
