/*
 * Keeps a ScrollView root, two LinearLayout panels and a NumberPickerView from views the caller
 * passes in. getRoot returns the ScrollView.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

public final class NumberPickerBinding implements ViewBinding {

    @NonNull
    public final ScrollView root;
    @NonNull
    public final LinearLayout hourPanel;
    @NonNull
    public final LinearLayout minutePanel;
    @NonNull
    public final NumberPickerView picker;

    /**
     * root, hourPanel, minutePanel and picker each take the argument of the same name. Arguments
     * are positional, so picker is the eighth argument.
     */
    public NumberPickerBinding(@NonNull ScrollView root, @NonNull LinearLayout hourPanel,
            @NonNull LinearLayout badgePanel, @NonNull LinearLayout rightPanel,
            @NonNull LinearLayout minutePanel, @NonNull LinearLayout topPanel,
            @NonNull LinearLayout rowOne, @NonNull NumberPickerView picker,
            @NonNull TextView label) {
        this.root = root;
        this.hourPanel = hourPanel;
        this.minutePanel = minutePanel;
        this.picker = picker;
     }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return root;
     }

}
