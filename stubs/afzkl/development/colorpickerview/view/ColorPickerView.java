// Stand-in for the colour picker view: holds a colour and fills itself with it. A touch picks an
// opaque, fully saturated colour (hue 0..360 across, brightness 1..0 down) and tells the listener.
package afzkl.development.colorpickerview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    private int color = Color.BLACK;
    private OnColorChangedListener listener;

    public interface OnColorChangedListener {
        void a(int color);
    }

    public ColorPickerView(Context context) {
        super(context);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    /** Sets the colour, telling the listener when callback is true. */
    public void a(int color, boolean callback) {
        this.color = color;
        invalidate();
        if (callback && listener != null) {
            listener.a(color);
        }
    }

    public int getColor() {
        return color;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The library view sets saturation and value in a panel and hue in a separate bar; here
        // one touch sets hue and value.
        float x = Math.min(1f, Math.max(0f, event.getX() / Math.max(1, getWidth())));
        float y = Math.min(1f, Math.max(0f, event.getY() / Math.max(1, getHeight())));
        a(Color.HSVToColor(255, new float[]{x * 360f, 1f, 1f - y}), true);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(color);
    }
}
