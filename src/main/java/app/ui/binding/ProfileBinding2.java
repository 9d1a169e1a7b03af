/*
 * Holds typed references for a large RelativeLayout-rooted layout: image views, many LinearLayouts
 * and RelativeLayouts, a rating bar, five RecyclerViews, a ScrollView, many text views, several
 * plain Views and two nested bindings. Every field is public, final and set once by the
 * constructor, which does no lookups and no null checks, so whoever builds the binding must find
 * each view first and pass it in the right position. The class has no behaviour beyond getRoot;
 * screens read and change the views directly through these fields.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

public final class ProfileBinding2 implements ViewBinding {
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rootView;

    /**
     * imageView22, imageView44 and imageView55 are all ImageViews, so which view each one holds
     * depends only on its position among the constructor arguments.
     */
    @androidx.annotation.NonNull
    public final android.widget.ImageView imageView22;

    @androidx.annotation.NonNull
    public final android.widget.ImageView imageView44;

    @androidx.annotation.NonNull
    public final android.widget.ImageView imageView55;

    /**
     * layout1, layout2 and layout3 are declared as ImageView, not as layouts, so only ImageView
     * methods apply to them, and code that treats them as containers will not compile.
     */
    @androidx.annotation.NonNull
    public final android.widget.ImageView layout1;

    @androidx.annotation.NonNull
    public final android.widget.ImageView layout2;

    @androidx.annotation.NonNull
    public final android.widget.ImageView layout3;

    /**
     * layout4 and layout5 are nested bindings of two different title types; reach their views
     * through the bindings' own fields, or through getRoot for the underlying view.
     */
    @androidx.annotation.NonNull
    public final app.ui.binding3.TitleOnlyBinding layout4;

    @androidx.annotation.NonNull
    public final app.ui.binding3.TitleRowBinding layout5;

    /**
     * The six stored LinearLayout fields, linearLayout16 through linearLayout8, share one type,
     * and the constructor takes further LinearLayout arguments between them, so the exact argument
     * position decides which view ends up in each field.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout linearLayout16;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout linearLayout2;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout linearLayout3;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout linearLayout6;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout linearLayout7;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout linearLayout8;

    /**
     * ratingBar is declared with a non-platform RatingBar class, so the methods available on it
     * are that class's, not those of android.widget.RatingBar.
     */
    @androidx.annotation.NonNull
    public final com.lannelio.wooui.widget.RatingBar ratingBar;

    /**
     * relativeLayout11, relativeLayout22, relativeLayout5, relativeLayout52, relativeLayout7 and
     * rly9 are all RelativeLayouts, and other RelativeLayout arguments sit among them in the
     * constructor, so the order passed by the caller must match the parameter list exactly.
     */
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout relativeLayout11;

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout relativeLayout22;

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout relativeLayout5;

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout relativeLayout52;

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout relativeLayout7;

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rly9;

    /**
     * The five RecyclerViews rvAllGift, rvEmotion, rvGift, rvList0 and rvList2 get no adapter or
     * layout manager from this binding; each screen must attach both before any items can be laid
     * out.
     */
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView rvAllGift;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView rvEmotion;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView rvGift;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView rvList0;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView rvList2;

    /**
     * Held as a plain android.widget.ScrollView, which accepts only one direct child, so any
     * content scrolled inside it sits in a single container.
     */
    @androidx.annotation.NonNull
    public final android.widget.ScrollView scrHiListContainer;

    @androidx.annotation.NonNull
    public final android.widget.TextView textView99;

    /**
     * textViewMedia is declared as a LinearLayout, not as a TextView, so setText and other text
     * methods are not available on it; use it as a container.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout textViewMedia;

    /**
     * The tv-prefixed fields tvAge, tvAllFollow, tvAllGift, tvDate and tvEditText are all
     * TextViews and are filled in that order from consecutive constructor arguments.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView tvAge;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvAllFollow;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvAllGift;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvDate;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvEditText;

    /**
     * The numbered fields from textView180 to textView75 are all TextViews. Near-identical names
     * such as textView222, textView2222 and textView22222 are easy to confuse, so check the exact
     * name when editing, since a wrong one still compiles.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView textView180;

    @androidx.annotation.NonNull
    public final android.widget.TextView textView222;

    @androidx.annotation.NonNull
    public final android.widget.TextView textView2222;

    @androidx.annotation.NonNull
    public final android.widget.TextView textView22222;

    @androidx.annotation.NonNull
    public final android.widget.TextView textView277;

    @androidx.annotation.NonNull
    public final android.widget.TextView textView90;

    @androidx.annotation.NonNull
    public final android.widget.TextView textView333;

    @androidx.annotation.NonNull
    public final android.widget.TextView textView51;

    @androidx.annotation.NonNull
    public final android.widget.TextView textView55;

    @androidx.annotation.NonNull
    public final android.widget.TextView textView75;

    /**
     * textView771, textView779, textView781, textView787 and textView974 are declared as plain
     * View, so only View methods such as setVisibility or setOnClickListener are available without
     * a cast.
     */
    @androidx.annotation.NonNull
    public final android.view.View textView771;

    @androidx.annotation.NonNull
    public final android.view.View textView779;

    @androidx.annotation.NonNull
    public final android.view.View textView781;

    @androidx.annotation.NonNull
    public final android.view.View textView787;

    @androidx.annotation.NonNull
    public final android.view.View textView974;

    /**
     * Parameters follow a fixed order that every caller must match. With this many arguments of
     * the same few types, a call shifted by one position still compiles and quietly assigns views
     * to the wrong fields.
     */
    public ProfileBinding2(@androidx.annotation.NonNull android.widget.RelativeLayout rootView,
            @androidx.annotation.NonNull android.widget.ImageView imageView22,
            @androidx.annotation.NonNull android.widget.ImageView imageView44,
            @androidx.annotation.NonNull android.widget.ImageView imageView55,
            @androidx.annotation.NonNull android.widget.ImageView layout1,
            @androidx.annotation.NonNull android.widget.ImageView layout2,
            @androidx.annotation.NonNull android.widget.ImageView layout3,
            @androidx.annotation.NonNull app.ui.binding3.TitleOnlyBinding layout4,
            @androidx.annotation.NonNull app.ui.binding3.TitleRowBinding layout5,
            @androidx.annotation.NonNull android.widget.LinearLayout linearLayout1,
            @androidx.annotation.NonNull android.widget.LinearLayout linearLayout16,
            @androidx.annotation.NonNull android.widget.LinearLayout linearLayout2,
            @androidx.annotation.NonNull android.widget.LinearLayout linearLayout10,
            @androidx.annotation.NonNull android.widget.LinearLayout linearLayout3,
            @androidx.annotation.NonNull android.widget.LinearLayout linearLayout6,
            @androidx.annotation.NonNull android.widget.LinearLayout linearLayout7,
            @androidx.annotation.NonNull android.widget.LinearLayout linearLayout11,
            @androidx.annotation.NonNull android.widget.LinearLayout linearLayout12,
            @androidx.annotation.NonNull android.widget.LinearLayout linearLayout8,
            @androidx.annotation.NonNull com.lannelio.wooui.widget.RatingBar ratingBar,
            @androidx.annotation.NonNull app.ui.binding3.TitleBarBinding rlTitleBar,
            @androidx.annotation.NonNull android.widget.RelativeLayout relativeLayout11,
            @androidx.annotation.NonNull android.widget.RelativeLayout relativeLayout22,
            @androidx.annotation.NonNull android.widget.RelativeLayout relativeLayout5,
            @androidx.annotation.NonNull android.widget.RelativeLayout relativeLayout1,
            @androidx.annotation.NonNull android.widget.RelativeLayout relativeLayout52,
            @androidx.annotation.NonNull android.widget.RelativeLayout relativeLayout7,
            @androidx.annotation.NonNull android.widget.RelativeLayout rly9,
            @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rvAllGift,
            @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rvEmotion,
            @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rvGift,
            @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rvList0,
            @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rvList2,
            @androidx.annotation.NonNull android.widget.ScrollView scrHiListContainer,
            @androidx.annotation.NonNull android.widget.TextView textView10,
            @androidx.annotation.NonNull android.widget.TextView textView99,
            @androidx.annotation.NonNull android.widget.LinearLayout textViewMedia,
            @androidx.annotation.NonNull android.widget.TextView tvAge,
            @androidx.annotation.NonNull android.widget.TextView tvAllFollow,
            @androidx.annotation.NonNull android.widget.TextView tvAllGift,
            @androidx.annotation.NonNull android.widget.TextView tvDate,
            @androidx.annotation.NonNull android.widget.TextView tvEditText,
            @androidx.annotation.NonNull android.widget.TextView textView180,
            @androidx.annotation.NonNull android.widget.TextView textView222,
            @androidx.annotation.NonNull android.widget.TextView textView2222,
            @androidx.annotation.NonNull android.widget.TextView textView22222,
            @androidx.annotation.NonNull android.widget.TextView textView277,
            @androidx.annotation.NonNull android.widget.TextView textView90,
            @androidx.annotation.NonNull android.widget.TextView textView11,
            @androidx.annotation.NonNull android.widget.TextView textView333,
            @androidx.annotation.NonNull android.widget.TextView textView12,
            @androidx.annotation.NonNull android.widget.TextView textView51,
            @androidx.annotation.NonNull android.widget.TextView textView55,
            @androidx.annotation.NonNull android.widget.TextView textView75,
            @androidx.annotation.NonNull android.view.View view1,
            @androidx.annotation.NonNull android.view.View textView771,
            @androidx.annotation.NonNull android.view.View textView779,
            @androidx.annotation.NonNull android.view.View textView781,
            @androidx.annotation.NonNull android.view.View textView787,
            @androidx.annotation.NonNull android.view.View textView974) {
        // Only assignments follow; no view is looked up, checked or changed here.
        this.rootView = rootView;
        this.imageView22 = imageView22;
        this.imageView44 = imageView44;
        this.imageView55 = imageView55;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.layout4 = layout4;
        this.layout5 = layout5;
        this.linearLayout16 = linearLayout16;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.linearLayout6 = linearLayout6;
        this.linearLayout7 = linearLayout7;
        this.linearLayout8 = linearLayout8;
        this.ratingBar = ratingBar;
        this.relativeLayout11 = relativeLayout11;
        this.relativeLayout22 = relativeLayout22;
        this.relativeLayout5 = relativeLayout5;
        this.relativeLayout52 = relativeLayout52;
        this.relativeLayout7 = relativeLayout7;
        this.rly9 = rly9;
        this.rvAllGift = rvAllGift;
        this.rvEmotion = rvEmotion;
        this.rvGift = rvGift;
        this.rvList0 = rvList0;
        this.rvList2 = rvList2;
        this.scrHiListContainer = scrHiListContainer;
        this.textView99 = textView99;
        this.textViewMedia = textViewMedia;
        this.tvAge = tvAge;
        this.tvAllFollow = tvAllFollow;
        this.tvAllGift = tvAllGift;
        this.tvDate = tvDate;
        this.tvEditText = tvEditText;
        this.textView180 = textView180;
        this.textView222 = textView222;
        this.textView2222 = textView2222;
        this.textView22222 = textView22222;
        this.textView277 = textView277;
        this.textView90 = textView90;
        this.textView333 = textView333;
        this.textView51 = textView51;
        this.textView55 = textView55;
        this.textView75 = textView75;
        this.textView771 = textView771;
        this.textView779 = textView779;
        this.textView781 = textView781;
        this.textView787 = textView787;
        this.textView974 = textView974;
    }

    /**
     * Returns the same RelativeLayout object held in rootView, typed narrowly so callers need no
     * cast.
     */
    @Override
    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }
}
