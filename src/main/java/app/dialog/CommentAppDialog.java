/*
 * Shows a five-star rating dialog. Tapping star i sets rating to i + 1 and redraws the row. The
 * confirm view opens the store page for this package when rating is above 3, and the cancel view
 * only closes the dialog. Both exits notify the optional CommentListener: onConfirm for the
 * confirm view and onCancel for the cancel view. The view tree is checked by hand in onCreateView,
 * which fails at once with the missing view's resource name.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.DrawableRes;
import app.res.ResId;
import app.res.ResLayout;
import app.ui.binding3.ListBinding;

/**
 * APP 评分
 */
public class CommentAppDialog extends BaseDialog implements View.OnClickListener {
    public static CommentAppDialog newInstance() {
        return new CommentAppDialog();
    }

    /**
     * Optional; every callback is skipped when it is null.
     */
    public CommentListener listener;
    public ListBinding binding;
    /**
     * Number of selected stars, from 0 to 5. It stays 0 until a star is tapped, so confirming
     * without tapping goes down the low-rating branch.
     */
    public int rating = 0;

    public void onClick(View view) {
        // binding.titleView holds the tv_sure view and binding.imageView holds the iv_cancel view,
        // as passed into ListBinding in onCreateView.
        if (view == binding.titleView) {
            // Only 4 or 5 stars lead to the store; for example, rating 3 skips it and just reports
            // confirm.
            if (rating > 3) {
                Context context = getContext();
                try {
                    // Tries the market URI restricted to the Play Store package first, then the
                    // web page if nothing handles that. If neither resolves, no activity starts.
                    // Exceptions are swallowed, so the dialog still closes.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
                    intent.setPackage("com.android.vending");
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent);
                    } else {
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                }
                // This branch dismisses before calling onConfirm; the low-rating branch calls
                // onConfirm first.
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            } else {
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            }
        } else if (view == binding.imageView) {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // Soft input resizes the window rather than covering the dialog.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View root = inflater.inflate(ResLayout.dialog_comment_app, container, false);
        // viewId always holds the id looked up last, so on failure the exception names the first
        // required view that was not found.
        int viewId = ResId.iv_cancel;
        ImageView cancelView = root.findViewById(viewId);
        if (cancelView != null) {
            viewId = ResId.recyclerView;
            RecyclerView recyclerView = root.findViewById(viewId);
            if (recyclerView != null) {
                viewId = ResId.tv_sure;
                TextView sureView = root.findViewById(viewId);
                if (sureView != null) {
                    binding = new ListBinding((LinearLayout) root, cancelView, recyclerView, sureView);
                    binding.imageView.setOnClickListener(this);
                    binding.titleView.setOnClickListener(this);
                    LinearLayoutManager manager = new LinearLayoutManager(getContext());
                    // Horizontal orientation lays the five stars out in one row.
                    manager.setOrientation(RecyclerView.HORIZONTAL);
                    binding.recyclerView.setLayoutManager(manager);
                    StarAdapter adapter = new StarAdapter();
                    binding.recyclerView.setAdapter(adapter);
                    return binding.rootView;
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String resourceName = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public interface CommentListener {

        void onConfirm();

        void onCancel();
    }

    public class StarAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(ResLayout.item_dialog_comment_app, parent, false);
            return new StarViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            StarViewHolder holder = (StarViewHolder) viewHolder;
            // Positions below rating are filled. With rating 3, positions 0, 1 and 2 show
            // star_press, and positions 3 and 4 show star_normal.
            holder.starIcon.setImageResource(i < rating ? DrawableRes.star_press : DrawableRes.star_normal);
            holder.itemView.setOnClickListener(view -> {
                // Positions are 0-based, so the tapped position plus one is the star count.
                // notifyDataSetChanged rebinds all five items so the filled run updates.
                rating = i + 1;
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            // The row always has exactly five stars.
            return 5;
        }

        public class StarViewHolder extends RecyclerView.ViewHolder {

            public ImageView starIcon;

            public StarViewHolder(View itemView) {
                super(itemView);
                starIcon = itemView.findViewById(ResId.iv_star);
            }
        }
    }
}
