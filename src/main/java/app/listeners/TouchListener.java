package app.listeners;

public interface TouchListener {
  /**
   * One callback carries an event code, an x coordinate and a detail string together.
   */
  void onEvent(int event, int x, String detail);
}
