// Stand-in for NumberPickerView: a vertical wheel of displayed values between min and max; dragging picks a value.
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class NumberPickerView extends View {
    private static final int SHOWN_COUNT = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] displayedValues;
    private int minValue;
    private int maxValue;
    private int value;
    private float scrollOffset;
    private float lastY;
    private OnValueChangeListener onValueChangeListener;

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        // The attribute set only reaches the View superclass, so no npv_ XML attributes (shown
        // count, colours, text sizes) are read, whereas the library applies them from the layout.
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    }

    public void setDisplayedValues(String[] displayedValues) {
        this.displayedValues = displayedValues;
        invalidate();
    }

    public String[] getDisplayedValues() {
        return displayedValues;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        value = Math.max(value, minValue);
        invalidate();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        value = Math.min(value, maxValue);
        invalidate();
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    /** Sets the value without notifying the listener. */
    public void setValue(int value) {
        this.value = Math.max(minValue, Math.min(maxValue, value));
        invalidate();
    }

    public int getValue() {
        return value;
    }

    /** The displayed text of the current value: displayedValues[value - minValue], or the number itself. */
    public String getContentByCurrValue() {
        return textOf(value);
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        onValueChangeListener = listener;
    }

    private String textOf(int v) {
        int index = v - minValue;
        return displayedValues != null && index >= 0 && index < displayedValues.length ? displayedValues[index] : String.valueOf(v);
    }

    private float itemHeight() {
        return Math.max(1, getHeight()) / (float) SHOWN_COUNT;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rowHeight = (int) (paint.getTextSize() * 2.5f);
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth() + (int) paint.getTextSize() * 6, widthMeasureSpec),
                resolveSize(rowHeight * SHOWN_COUNT, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowHeight = itemHeight();
        float centerY = getHeight() / 2f + scrollOffset;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baseline = -(metrics.ascent + metrics.descent) / 2f;
        for (int i = -SHOWN_COUNT / 2 - 1; i <= SHOWN_COUNT / 2 + 1; i++) {
            int v = value + i;
            if (v < minValue || v > maxValue) continue;
            float y = centerY + i * rowHeight;
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(textOf(v), getWidth() / 2f, y + baseline, paint);
        }
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, (getHeight() - rowHeight) / 2f, getWidth(), (getHeight() - rowHeight) / 2f, paint);
        canvas.drawLine(0, (getHeight() + rowHeight) / 2f, getWidth(), (getHeight() + rowHeight) / 2f, paint);
    }

    /** Dragging up moves to larger values; each row dragged past steps the value, and release snaps to the nearest row. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                float rowHeight = itemHeight();
                // Values stop at minValue and maxValue, and a release just snaps back with no
                // fling, unlike the library, which can wrap the wheel and scrolls on after a
                // fling.
                while (scrollOffset <= -rowHeight / 2 && value < maxValue) {
                    scrollOffset += rowHeight;
                    changeValue(value + 1);
                }
                while (scrollOffset >= rowHeight / 2 && value > minValue) {
                    scrollOffset -= rowHeight;
                    changeValue(value - 1);
                }
                scrollOffset = Math.max(-rowHeight / 2, Math.min(rowHeight / 2, scrollOffset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollOffset = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void changeValue(int newValue) {
        int oldValue = value;
        value = newValue;
        if (onValueChangeListener != null) onValueChangeListener.onValueChange(this, oldValue, newValue);
    }
}
