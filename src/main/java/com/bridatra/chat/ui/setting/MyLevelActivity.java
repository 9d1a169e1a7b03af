/*
 * Shows the user's level and a table of all levels, both taken from MyLevelViewModel. pageData
 * sets the level label and tableData fills the table. loadLevel is called once, at the end of
 * onCreate, after every observer is attached.
 */
package com.bridatra.chat.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridatra.chat.R;
import com.bridatra.chat.ui.ScreenBinding;
import com.lannelio.woodata.entities.response.LevelTableRsp;

import java.util.ArrayList;
import java.util.List;

import app.setting.LevelTableAdapter;
import app.setting.MyLevelLayoutManager;
import app.ui.base.ViewModelActivity;

/**
 * The own level and the table of levels.
 */
public class MyLevelActivity extends ViewModelActivity<MyLevelViewModel, ScreenBinding> {
    public LevelTableAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyLevelActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vb = new ScreenBinding(getLayoutInflater().inflate(R.layout.activity_my_level, null, false));
        setContentView(vb.root);
        vb.view(R.id.my_level_back).setOnClickListener(v -> finish());
        adapter = new LevelTableAdapter();
        RecyclerView table = vb.view(R.id.my_level_table);
        table.setLayoutManager(new MyLevelLayoutManager(this, this));
        table.setAdapter(adapter);
        vm.urlData.observe(this, url -> loadingShow());
        vm.pageData.observe(this, re -> {
            loadingHide();
            ((TextView) vb.view(R.id.my_level_value)).setText(getString(R.string.level_colon) + re.level);
        });
        // An error only hides loading; the label and the table keep whatever they showed.
        vm.errorData.observe(this, error -> loadingHide());
        vm.tableData.observe(this, list -> {
            // Row 0 of the table adapter is its header.
            List<LevelTableRsp> rows = new ArrayList<>();
            // A blank LevelTableRsp fills row 0, so the server rows start at 1: three levels from
            // the server make four rows.
            rows.add(new LevelTableRsp());
            rows.addAll(list);
            adapter.setList(rows);
        });
        // Called last, so the pageData, tableData and errorData observers exist before any answer
        // arrives.
        vm.loadLevel();
    }
}
