/*
 * Callback contract for scroll requests in four directions, each taking one screen coordinate.
 */
package app.listeners;

/**
 * Each callback gets only a position: an x for the vertical scrolls, a y for the horizontal ones.
 */
public interface ScrollListener {
  void onScrollDown(int x);
  void onScrollUp(int x);
  void onScrollLeft(int y);
  void onScrollRight(int y);
}
