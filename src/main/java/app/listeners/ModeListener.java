package app.listeners;

/**
 * Each callback gets only an int id, one call per press, release, move or cancel.
 */
public interface ModeListener {
  void onPress(int id);
  void onRelease(int id);
  void onMove(int id);
  void onCancel(int id);
}
