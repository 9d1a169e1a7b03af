/*
 * Binds a profile grid layout. bind searches a RelativeLayout tree for twenty child views by
 * resource ID, one after another, and once every one is found it passes them with the root into
 * the constructor, which copies them into public final fields. A lookup that returns null ends the
 * chain, and the ID recorded just before that lookup becomes a resource name in a
 * NullPointerException. getRoot hands back the root given to the constructor, so a caller first
 * obtains the inflated layout and then calls bind on that tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.R;

public final class HomeGridBinding implements ViewBinding {

    /**
     * This is the object getRoot returns. When the binding is built by bind it is also the
     * bottomBar field, because bind passes the root layout in both positions.
     */
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final ImageView avatar;
    /**
     * When the binding comes from bind, this is the root layout itself rather than a looked-up
     * child, so size or visibility changes made through this field act on the whole view tree.
     */
    @NonNull
    public final RelativeLayout bottomBar;
    @NonNull
    public final ImageView bottomIcon1;
    @NonNull
    public final ImageView bottomIcon2;
    @NonNull
    public final ImageView bottomIcon3;
    @NonNull
    public final ImageView bottomIcon4;
    @NonNull
    public final ImageView bottomIcon5;
    @NonNull
    public final LinearLayout bottomPanel;
    @NonNull
    public final ImageView cover;
    @NonNull
    public final ImageView extraIcon;
    @NonNull
    public final ImageView menuIcon;
    @NonNull
    public final LinearLayout infoRow;
    @NonNull
    public final RelativeLayout footer;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView followCount;
    @NonNull
    public final TextView userAge;
    @NonNull
    public final TextView userDistance;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView statusText;

    public HomeGridBinding(@NonNull RelativeLayout root, @NonNull ImageView avatar,
            @NonNull ImageView bottomIcon1, @NonNull ImageView bottomIcon2,
            @NonNull ImageView bottomIcon3, @NonNull ImageView bottomIcon4,
            @NonNull ImageView bottomIcon5, @NonNull ImageView cover,
            @NonNull ImageView extraIcon, @NonNull ImageView menuIcon,
            @NonNull RelativeLayout bottomBar, @NonNull LinearLayout header,
            @NonNull LinearLayout bottomPanel, @NonNull LinearLayout infoRow,
            @NonNull RelativeLayout footer, @NonNull RelativeLayout topPanel,
            @NonNull TextView footerText, @NonNull TextView followCount,
            @NonNull TextView userAge, @NonNull TextView userDistance,
            @NonNull TextView nameText, @NonNull TextView statusText) {
        this.root = root;
        this.avatar = avatar;
        this.bottomBar = bottomBar;
        this.bottomIcon1 = bottomIcon1;
        this.bottomIcon2 = bottomIcon2;
        this.bottomIcon3 = bottomIcon3;
        this.bottomIcon4 = bottomIcon4;
        this.bottomIcon5 = bottomIcon5;
        this.bottomPanel = bottomPanel;
        this.cover = cover;
        this.extraIcon = extraIcon;
        this.menuIcon = menuIcon;
        this.infoRow = infoRow;
        this.footer = footer;
        this.footerText = footerText;
        this.followCount = followCount;
        this.userAge = userAge;
        this.userDistance = userDistance;
        this.nameText = nameText;
        this.statusText = statusText;
     }

    /**
     * Returns the root passed to the constructor, as ViewBinding requires, so callers can attach
     * it or set it as screen content.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
     }


    /**
     * Precondition: rootView must be a RelativeLayout whose subtree holds all twenty IDs.
     * findViewById searches rootView and its descendants and returns the first match for each ID.
     */
    @NonNull
    public static HomeGridBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id = R.id.avatar;
        // findViewById infers ImageView from the variable type. A view with this ID but of another
        // type fails with ClassCastException at this assignment instead of taking the null path.
        ImageView avatar = rootView.findViewById(R.id.avatar);
        if (avatar != null) {
            id = R.id.bottomIcon1;
            ImageView bottomIcon1 = rootView.findViewById(R.id.bottomIcon1);
            if (bottomIcon1 != null) {
                id = R.id.bottomIcon2;
                ImageView bottomIcon2 = rootView.findViewById(R.id.bottomIcon2);
                if (bottomIcon2 != null) {
                    id = R.id.bottomIcon3;
                    ImageView bottomIcon3 = rootView.findViewById(R.id.bottomIcon3);
                    if (bottomIcon3 != null) {
                        id = R.id.bottomIcon4;
                        ImageView bottomIcon4 = rootView.findViewById(R.id.bottomIcon4);
                        if (bottomIcon4 != null) {
                            id = R.id.bottomIcon5;
                            ImageView bottomIcon5 = rootView.findViewById(R.id.bottomIcon5);
                            if (bottomIcon5 != null) {
                                id = R.id.cover;
                                ImageView cover = rootView.findViewById(R.id.cover);
                                if (cover != null) {
                                    id = R.id.extraIcon;
                                    ImageView extraIcon = rootView.findViewById(R.id.extraIcon);
                                    if (extraIcon != null) {
                                        id = R.id.menuIcon;
                                        ImageView menuIcon = rootView.findViewById(R.id.menuIcon);
                                        if (menuIcon != null) {
                                            // The cast runs after the first nine image lookups. If
                                            // rootView is not a RelativeLayout it throws
                                            // ClassCastException before header is searched, not
                                            // the missing-view NullPointerException.
                                            RelativeLayout rootLayout = (RelativeLayout) rootView;
                                            id = R.id.header;
                                            LinearLayout header = rootView.findViewById(R.id.header);
                                            if (header != null) {
                                                id = R.id.bottomPanel;
                                                LinearLayout bottomPanel = rootView.findViewById(R.id.bottomPanel);
                                                if (bottomPanel != null) {
                                                    id = R.id.infoRow;
                                                    LinearLayout infoRow = rootView.findViewById(R.id.infoRow);
                                                    if (infoRow != null) {
                                                        id = R.id.footer;
                                                        RelativeLayout footer = rootView.findViewById(R.id.footer);
                                                        if (footer != null) {
                                                            id = R.id.topPanel;
                                                            RelativeLayout topPanel = rootView.findViewById(R.id.topPanel);
                                                            if (topPanel != null) {
                                                                id = R.id.footerText;
                                                                TextView footerText = rootView.findViewById(R.id.footerText);
                                                                if (footerText != null) {
                                                                    id = R.id.followCount;
                                                                    TextView followCount = rootView.findViewById(R.id.followCount);
                                                                    if (followCount != null) {
                                                                        id = R.id.userAge;
                                                                        TextView userAge = rootView.findViewById(R.id.userAge);
                                                                        if (userAge != null) {
                                                                            id = R.id.userDistance;
                                                                            TextView userDistance = rootView.findViewById(R.id.userDistance);
                                                                            if (userDistance != null) {
                                                                                id = R.id.nameText;
                                                                                TextView nameText = rootView.findViewById(R.id.nameText);
                                                                                if (nameText != null) {
                                                                                    id = R.id.statusText;
                                                                                    TextView statusText = rootView.findViewById(R.id.statusText);
                                                                                    if (statusText != null) {
                                                                                        // Reached only when all twenty lookups succeed.
                                                                                        // rootLayout fills both the root and the bottomBar
                                                                                        // positions. Many neighbouring parameters share a
                                                                                        // type, such as the five bottom icons, so a swapped
                                                                                        // argument order here would still compile.
                                                                                        return new HomeGridBinding(rootLayout, avatar,
                                                                                                bottomIcon1, bottomIcon2, bottomIcon3,
                                                                                                bottomIcon4, bottomIcon5, cover, extraIcon,
                                                                                                menuIcon, rootLayout, header, bottomPanel,
                                                                                                infoRow, footer, topPanel, footerText,
                                                                                                followCount, userAge, userDistance,
                                                                                                nameText, statusText);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached by falling out of the nested ifs, since the first null lookup skips every deeper
        // block. Example: avatar and bottomIcon1 are found but bottomIcon2 is null, so id is
        // R.id.bottomIcon2 and the message ends with its full resource name in package:type/entry
        // form.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
