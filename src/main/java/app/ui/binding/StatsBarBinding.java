/*
 * Binds a horizontal stats bar. bind finds seven child views of a LinearLayout by ID in a fixed
 * order and hands them, with the root, to the constructor, which stores them in public fields. The
 * first lookup that returns null ends the search and produces a NullPointerException naming that
 * ID. getRoot returns the layout held in the rootView field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.R;

public final class StatsBarBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView root;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView unitText;

    /**
     * The divider argument is accepted but not stored. bind() still requires that view to exist.
     * root holds the left icon and icon the right one; getRoot returns the layout.
     */
    public StatsBarBinding(@NonNull LinearLayout root, @NonNull ImageView divider,
            @NonNull ImageView leftIcon, @NonNull ImageView rightIcon,
            @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull TextView valueText, @NonNull TextView unitText) {
        this.rootView = root;
        this.root = leftIcon;
        this.icon = rightIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.unitText = unitText;
     }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
     }


    /**
     * rootView must be a LinearLayout containing divider, leftIcon, rightIcon, titleText,
     * subtitleText, valueText and unitText. The cast to LinearLayout happens only at the return,
     * after every lookup has succeeded.
     */
    @NonNull
    public static StatsBarBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id = R.id.divider;
        // id was set to R.id.divider just above and is advanced before each later lookup, so at
        // the throw it names the lookup that came back null.
        ImageView divider = rootView.findViewById(R.id.divider);
        if (divider != null) {
            id = R.id.leftIcon;
            ImageView leftIcon = rootView.findViewById(R.id.leftIcon);
            if (leftIcon != null) {
                id = R.id.rightIcon;
                ImageView rightIcon = rootView.findViewById(R.id.rightIcon);
                if (rightIcon != null) {
                    id = R.id.titleText;
                    TextView titleText = rootView.findViewById(R.id.titleText);
                    if (titleText != null) {
                        id = R.id.subtitleText;
                        TextView subtitleText = rootView.findViewById(R.id.subtitleText);
                        if (subtitleText != null) {
                            id = R.id.valueText;
                            TextView valueText = rootView.findViewById(R.id.valueText);
                            if (valueText != null) {
                                id = R.id.unitText;
                                TextView unitText = rootView.findViewById(R.id.unitText);
                                if (unitText != null) {
                                    // The cast throws ClassCastException if rootView is some other
                                    // type, even when all seven children are present. Arguments
                                    // follow the constructor's positional order.
                                    return new StatsBarBinding((LinearLayout) rootView, divider,
                                            leftIcon, rightIcon, titleText, subtitleText,
                                            valueText, unitText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. Example: divider, leftIcon and rightIcon are found
        // but titleText is null, so id is R.id.titleText and the message ends with that resource
        // name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
