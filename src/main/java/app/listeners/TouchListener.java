package app.listeners;

public interface TouchListener {
  /**
   * One callback carries the x and y of a point and a label string together.
   */
  void onEvent(int x, int y, String label);
}
