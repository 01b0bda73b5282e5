/*
 * Holds the click and move callbacks that receive x and y coordinates; copy-on-write lists let
 * listeners be added or removed while another thread iterates them.
 */
package app.engine.overlay;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OverlayListeners {

    public final List<ClickListener> clickListeners = new CopyOnWriteArrayList<>();
    public final List<MoveListener> moveListeners = new CopyOnWriteArrayList<>();

    public interface MoveListener {
        void onMove(int x, int y);
    }

    public interface ClickListener {
        void onClick(int x, int y);
    }
}
