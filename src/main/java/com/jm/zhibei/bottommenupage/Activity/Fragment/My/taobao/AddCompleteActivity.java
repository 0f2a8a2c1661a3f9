/*
 * Final screen of the account-adding flow. The complete button, the on-screen back button and the
 * hardware back key all lead to goWhere. goWhere reads the isGoHome extra, passed along from the
 * previous screen's intent, to decide whether to return to MainActivity2 before finishing.
 */
package com.jm.zhibei.bottommenupage.Activity.Fragment.My.taobao;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.jm.zhibei.bottommenupage.Activity.BaseActivity;
import com.jm.zhibei.bottommenupage.Activity.MainActivity2;
import com.jm.zhibei.bottommenupage.R;

/**
 * 申请提交
 */
public class AddCompleteActivity extends BaseActivity implements View.OnClickListener {

    private TextView btn_complete;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_authentication_3;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }


    private void initViews() {
        btn_complete = (TextView) findViewById(R.id.btn_complete);
        btn_complete.setOnClickListener(this);
        findViewById(R.id.btnBack).setOnClickListener(this);
    }

    private void goWhere() {
        // Defaults to false, so without the extra this screen simply finishes and the previous
        // activity in the stack shows.
        boolean isGoHome = getIntent().getBooleanExtra("isGoHome", false);
        if (isGoHome) {
            Intent intent = new Intent(this, MainActivity2.class);
            // If MainActivity2 is already in the task, CLEAR_TOP removes the activities above it
            // so the whole flow closes back to it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_complete || i == R.id.btnBack) {
            goWhere();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goWhere();
            // Returning true consumes the key, so the default back handling does not also finish
            // the activity; goWhere decides instead.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
