package com.zalnera.ease_lib.presentation.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.NumberPicker;

/**
 * Stands in for the shared widget library's number picker preference, which is not part of this
 * tree. A dialog with a {@link NumberPicker} that stores an int; the bounds are read from
 * {@code android:min} and {@code android:max} in the preference XML.
 */
public class NumberPickerPreference extends DialogPreference {
    /**
     * Framework attribute ids in ascending order, as obtainStyledAttributes needs them.
     */
    public static final int[] BOUNDS_ATTRS = {android.R.attr.max, android.R.attr.min};

    public final int minValue;
    public final int maxValue;
    public int value;
    public NumberPicker picker;

    public NumberPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray a = context.obtainStyledAttributes(attrs, BOUNDS_ATTRS);
        maxValue = a.getInt(0, 100);
        minValue = a.getInt(1, 0);
        a.recycle();
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
        persistInt(value);
        notifyChanged();
    }

    @Override
    protected View onCreateDialogView() {
        picker = new NumberPicker(getContext());
        picker.setMinValue(minValue);
        picker.setMaxValue(maxValue);
        picker.setWrapSelectorWheel(false);
        picker.setValue(value);
        return picker;
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        // Only the positive button stores the picked number.
        if (positiveResult) {
            picker.clearFocus();
            final int newValue = picker.getValue();
            if (callChangeListener(newValue)) {
                setValue(newValue);
            }
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getInt(index, minValue);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        setValue(restorePersistedValue ? getPersistedInt(value) : (Integer) defaultValue);
    }
}
