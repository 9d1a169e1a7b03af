/*
 * Loads the rating tags for the chat type given in the intent and shows them in a three-column
 * grid, where each tap toggles a tag. Submit sends the star count and the checked tags through
 * CallRateRepository, with RateSubmitListener receiving the result. Requests are tagged with the
 * activity's toString, so onDestroy can cancel those still open.
 */
package com.bridatra.chat.ui.rate;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridatra.chat.R;
import com.lannelio.woodata.entities.vmbean.RateTagBean;
import com.lannelio.wooui.widget.RatingBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.call.CallRateRepository;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import http.request.MatchRequester;
import app.rate.RateSubmitListener;
import app.rate.RateTagAdapter;
import app.ui.base.BaseActivity;
import app.ui.binding.RatingListBinding;
import app.ui.binding.SimpleRootBinding;

/**
 * Rates the peer of a finished call: stars and tags. Opened with the action
 * "com.bridatra.chat.rate" and the peer's IM id.
 */
public class RateActivity extends BaseActivity {
    public RatingListBinding vb;
    public RateTagAdapter adapter;
    /**
     * Read from the extra "intent_key_user_im_id" (null if absent) and passed as is to submitRate.
     */
    public String peerImId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        peerImId = getIntent().getStringExtra("intent_key_user_im_id");
        View root = getLayoutInflater().inflate(R.layout.activity_rate, null, false);
        vb = new RatingListBinding((RelativeLayout) root, (ImageView) root.findViewById(R.id.rate_avatar),
                (ImageView) root.findViewById(R.id.rate_flag), (LinearLayout) root.findViewById(R.id.rate_actions),
                SimpleRootBinding.bind(root.findViewById(R.id.rate_empty)), (ProgressBar) root.findViewById(R.id.rate_progress),
                (RatingBar) root.findViewById(R.id.rate_badge), (RecyclerView) root.findViewById(R.id.rate_tags),
                (TextView) root.findViewById(R.id.rate_title), (TextView) root.findViewById(R.id.rate_submit),
                (TextView) root.findViewById(R.id.rate_skip), (TextView) root.findViewById(R.id.rate_caption),
                (TextView) root.findViewById(R.id.rate_info));
        setContentView(root);
        // The stars are the framework RatingBar, looked up apart from the binding, whose RatingBar
        // field is a different widget class.
        android.widget.RatingBar stars = root.findViewById(R.id.rate_stars);

        // The one list shared by the adapter, the tap toggles and the submit loop; it stays empty
        // until the tag request succeeds.
        List<RateTagBean> tags = new ArrayList<>();
        adapter = new RateTagAdapter();
        vb.recycler.setLayoutManager(new GridLayoutManager(this, 3));
        vb.recycler.setAdapter(adapter);
        Map<String, String> req = new HashMap<>();
        // The tag type comes from the extra "intent_key_chat"; a missing extra puts null in the
        // body.
        req.put("type", getIntent().getStringExtra("intent_key_chat"));
        // Only onSuccess is handled, so if the request fails nothing happens here and the grid
        // stays empty.
        MatchRequester.MatchRequesterHolder.instance.client.postJsonListSimple("/rate/tags", req, RateTagBean.class, new HttpResponeListenerImpl() {
            @Override
            public void onSuccess(String url, Object data) {
                tags.addAll((List<RateTagBean>) data);
                adapter.setList(tags);
            }
        });
        adapter.setOnItemClickListener((a, v, position) -> {
            // Flips the tapped tag's check and redraws only that cell.
            tags.get(position).check = !tags.get(position).check;
            adapter.notifyItemChanged(position);
        });
        root.findViewById(R.id.rate_skip).setOnClickListener(v -> finish());
        root.findViewById(R.id.rate_submit).setOnClickListener(v -> {
            // Tag ids are 1-based positions in the list, not fields of the tag: with positions 0
            // and 2 checked, ids is [1, 3].
            List<Integer> ids = new ArrayList<>();
            for (int i = 0; i < tags.size(); i++) {
                if (tags.get(i).check) {
                    ids.add(i + 1);
                }
            }
            // Progress becomes visible before the submit; nothing in this class hides it again.
            vb.progressBar.setVisibility(View.VISIBLE);
            // The rating is cast to int, which drops any fraction, so 3.5 stars are sent as 3.
            // Inside the lambda, toString is the activity's own, the same tag that onDestroy
            // cancels.
            CallRateRepository.Holder.instance.submitRate(toString(), peerImId, (int) stars.getRating(), ids, new RateSubmitListener(this));
        });
    }

    @Override
    public void onDestroy() {
        // Cancels the rate requests that still carry this activity's tag.
        CallRateRepository.Holder.instance.cancelRequests(toString());
        super.onDestroy();
    }
}
