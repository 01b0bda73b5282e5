/*
 * Displays a one-point gesture action: the constructor inflates the one-point layout into this
 * view, attaches a border decoration, and turns drawing on so that onDraw paints the border over
 * the background.
 */
package app.actionviews;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import app.actionviews.drawing.BorderDecorator;
import app.actionviews.drawing.CanvasDecoration;
import app.input.view.TouchSimulatorLayout;

import com.zalnera.ease_joystick.R;

/**
 * Custom view to show a gesture action that is performed by a single point
 */
public class ActionOneView extends TouchSimulatorLayout {

    public final CanvasDecoration drawer;

    public ActionOneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.action_generator_one_point, this);

        drawer = new BorderDecorator(this);

        // Layouts skip onDraw by default, and without this call the border would never be painted.
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawer.draw(canvas);
    }

    public void setTitle(int titleStringRef) {
        TextView title = findViewById(R.id.text_action_name);
        title.setText(titleStringRef);
    }
}
