package app.engine.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.TypedValue;
import android.view.View;

import app.settings.SettingsKeys;
import app.input.view.ViewUtils;

import com.zalnera.ease_joystick.R;

@SuppressLint("ViewConstructor") // no xml, just constructed view
public class CrosshairView extends View implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final Paint paint;
    public final SettingsKeys settings;
    public final PointF point; // in local viewport coords
    public int progress = 0; // in percentage (from 0 visible to 100 invisible)
    public boolean disabled;

    public CrosshairView(Context context, SettingsKeys settings) {
        super(context);
        this.settings = settings;
        this.paint = new Paint();
        this.setWillNotDraw(false);
        this.point = new PointF();

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0x80FF0000);
        // Alpha 128 draws the lines about half transparent.
        paint.setAlpha(128);

        settings.preferences.registerOnSharedPreferenceChangeListener(this);
        // Loads the initial stroke width and disabled flag; later changes arrive through
        // onSharedPreferenceChanged.
        loadSettings();
    }

    private void setGreyedBackground(boolean greyed) {
        if (greyed) {
            // Half-transparent black.
            setBackgroundColor(Color.argb(0x80, 0, 0, 0));
        }
        else {
            setBackgroundColor(0);
        }
    }

    public void hide() {
        progress = 100;
        invalidate();
    }

    public void show() {
        progress = 0;
        invalidate();
    }

    /**
     * Global coordinates are converted to view-local ones before storing the point.
     */
    public void moveTo(int globalX, int globalY) {
        ViewUtils.toViewLocalF(globalX, globalY, point, this);
        invalidate();
    }

    /**
     * Any level below 100 greys the background; 100 or more clears it.
     */
    public void setLevel(int level) {
        if (level < 100) {
            setGreyedBackground(true);
        }
        else {
            setGreyedBackground(false);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Disabled skips drawing entirely while the view stays in place.
        if (disabled) return;

        final float px = point.x, py = point.y;
        final float w = getWidth(), h = getHeight();
        // p is 1 at progress 0 and 0 at progress 100; progress 25 gives 0.75.
        final float p = (100 - progress) / 100.f;

        // Each arm spans p of the distance from the point to each edge, e.g. w=200, px=50, p=0.5
        // draws x from 25 to 125.
        canvas.drawLine(px - px*p, py, px + (w-px)*p, py, paint);
        canvas.drawLine(px, py - py*p, px, py + (h-py)*p, paint);
    }

    /**
     * Re-reads both settings; a stored size string that doesn't parse makes parseFloat throw
     * NumberFormatException.
     */
    public final void loadSettings() {
        // UI size is stored as a string
        final float uiSize = Float.parseFloat(
            settings.preferences.getString(settings.uiElementsSizeKey, "1.0"));
        // 10dp base stroke width, scaled by the UI size
        final float dp = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 10.f, getResources().getDisplayMetrics());
        // E.g. 10dp at density 2 with size 1.5 gives a 30 px stroke.
        paint.setStrokeWidth(dp * uiSize);

        disabled = settings.preferences.getBoolean(settings.hideBarsKey, settings.hideBarsDefault);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Only the two keys that affect drawing trigger a reload.
        if (settings.uiElementsSizeKey.equals(key) || settings.hideBarsKey.equals(key)) {
            loadSettings();
        }
    }
}
