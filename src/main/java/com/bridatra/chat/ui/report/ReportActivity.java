/*
 * Lets the user pick one report reason from a string array, write a note and attach a gallery
 * picture. It then posts the report and, if a picture is set, uploads it afterwards. Both outcomes
 * end on the view model: pageData shows a toast and closes the screen, while errorData shows a
 * toast and leaves it open. The reported user and the type come from the intent that start builds.
 */
package com.bridatra.chat.ui.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridatra.chat.R;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.media.PictureSelectHelper;
import app.report.ReportAdapter;
import app.report.ReportImageCallback;
import app.report.ReportUploadListener;
import app.ui.base.ViewModelActivity;
import app.ui.binding.ListPanelBinding;
import http.request.MatchRequester;

/**
 * Reports a user: a reason, a note and an optional picture.
 */
public class ReportActivity extends ViewModelActivity<ReportViewModel, ListPanelBinding> {
    /**
     * Read after the report succeeds: when it is null, no upload follows.
     */
    public File imageFile;
    public String userStringId;
    /**
     * From the intent, or 0 when the extra is missing.
     */
    public int type;
    public ReportAdapter adapter;

    public static void start(Context context, String userStringId, int type) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("userStringId", userStringId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userStringId = getIntent().getStringExtra("userStringId");
        type = getIntent().getIntExtra("type", 0);
        View root = getLayoutInflater().inflate(R.layout.activity_report, null, false);
        vb = new ListPanelBinding((LinearLayout) root, (ImageView) root.findViewById(R.id.report_image),
                (RecyclerView) root.findViewById(R.id.report_reasons), (TextView) root.findViewById(R.id.report_submit),
                (EditText) root.findViewById(R.id.report_note));
        setContentView(root);
        root.findViewById(R.id.report_back).setOnClickListener(v -> finish());

        List<ReportEntity> reasons = new ArrayList<>();
        // One entity per string in R.array.report_reasons, none of them checked at first.
        for (String reason : getResources().getStringArray(R.array.report_reasons)) {
            reasons.add(new ReportEntity(reason));
        }
        adapter = new ReportAdapter();
        vb.listView.setLayoutManager(new LinearLayoutManager(this));
        vb.listView.setAdapter(adapter);
        adapter.setList(reasons);
        adapter.setOnItemClickListener((a, v, position) -> {
            // Single choice: the tapped row is checked and every other row cleared. Two rows can
            // change, hence the full redraw.
            for (int i = 0; i < reasons.size(); i++) {
                reasons.get(i).check = i == position;
            }
            adapter.notifyDataSetChanged();
        });
        // The gallery result goes to ReportImageCallback together with this activity.
        vb.iconView.setOnClickListener(v -> PictureSelectHelper.getInstance().openGallery2(this, new ReportImageCallback(this)));
        vb.titleText.setOnClickListener(v -> submit(reasons));

        // submit fills this directly when no picture follows; when a picture follows,
        // ReportUploadListener is given the view model instead.
        vm.pageData.observe(this, result -> {
            loadingHide();
            Toast.makeText(this, R.string.report_done, Toast.LENGTH_SHORT).show();
            finish();
        });
        // Failure keeps the screen open with the inputs intact, so the user can submit again.
        vm.errorData.observe(this, error -> {
            loadingHide();
            Toast.makeText(this, R.string.report_failed, Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Sends the picked reason and the note; a picture, if any, is uploaded after it.
     */
    public void submit(List<ReportEntity> reasons) {
        // If several rows were checked the last one would win; the tap handler keeps it to one.
        String reason = null;
        for (ReportEntity entity : reasons) {
            if (entity.check) {
                reason = entity.title.toString();
            }
        }
        // With nothing picked, the user gets a toast and no loading indicator or request is
        // started.
        if (reason == null) {
            Toast.makeText(this, R.string.report_pick_reason, Toast.LENGTH_SHORT).show();
            return;
        }
        loadingShow();
        Map<String, Object> req = new HashMap<>();
        req.put("userStringId", userStringId);
        // The type goes in as an int and the other three values as strings.
        req.put("type", type);
        req.put("reason", reason);
        req.put("content", vb.inputField.getText().toString());
        MatchRequester.MatchRequesterHolder.instance.client.postJsonSimple("/user/report", req, Object.class, new HttpResponeListenerImpl() {
            @Override
            public void onSuccess(String url, Object data) {
                if (imageFile != null) {
                    // The picture is sent under the name "image" in a separate request, made only
                    // after the report itself succeeds.
                    MatchRequester.MatchRequesterHolder.instance.client.uploadFile("/user/report/image", "image", imageFile, Object.class, new ReportUploadListener(vm));
                } else {
                    // With no picture, the posted string only signals success; the observer does
                    // not read its value.
                    vm.pageData.postValue("response");
                }
            }

            @Override
            public void onFailure(String url, int code, Throwable e) {
                // Routed through the view model, so the errorData observer hides loading and shows
                // the failure toast.
                vm.postError(code, e.getMessage(), url);
            }
        });
    }
}
