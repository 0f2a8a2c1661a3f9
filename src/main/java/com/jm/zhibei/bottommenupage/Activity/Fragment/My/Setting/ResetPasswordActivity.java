/*
 * Final step of the password change: takes a new password entered twice and submits it with the
 * phone number and SMS code received as "phone" and "code" intent extras. The confirm button is
 * enabled only while both fields hold at least 6 characters. On click, the two entries must match
 * exactly before the UserService call is made. On success the activity sets RESULT_OK and
 * finishes, which lets the verifying screen that started it close as well.
 */
package com.jm.zhibei.bottommenupage.Activity.Fragment.My.Setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jm.zhibei.bottommenupage.Activity.BaseActivity;
import com.jm.zhibei.bottommenupage.R;
import com.jy.controller_yghg.RouteService.CB.RouteServiceCB;
import com.jy.controller_yghg.RouteService.UserService;
import com.jy.controller_yghg.Utils.ToastUtils;

@Route(path = "/CybeDex/Page/My/Setting/ResetPasswordActivity")
public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener{
    private LinearLayout backLinear;
    private TextView titleText;
    private EditText newPswEdit,newPswAgainEdit;
    private Button trueBut;
    /**
     * Looked up through ARouter in onCreate, the same way as on the verification screen.
     */
    private UserService cybeDexUserService;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_password_reset;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cybeDexUserService = (UserService) ARouter.getInstance().build("/CybeDexUserService/Instance").greenChannel().navigation();
        initView();
    }

    private void initView(){

        backLinear = (LinearLayout)findViewById(R.id.back_id);
        backLinear.setOnClickListener(this);

        titleText = (TextView)findViewById(R.id.title_text_id);
        titleText.setText("重置密码");

        newPswEdit = (EditText)findViewById(R.id.edit_newpsw_id);
        newPswEdit.addTextChangedListener(pswWatcher);

        newPswAgainEdit = (EditText)findViewById(R.id.edit_pswagain_id);
        newPswAgainEdit.addTextChangedListener(againPswWatcher);

        trueBut = (Button)findViewById(R.id.but_true_id);
        trueBut.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.back_id) {
            finish();
        } else if (vId == R.id.but_true_id){
            String newPsw = newPswEdit.getText().toString();
            String newPswAgain = newPswAgainEdit.getText().toString();
            // Exact, case-sensitive comparison: "abc123" against "abc124" shows the mismatch toast
            // and no request is sent.
            if (newPsw.equals(newPswAgain)) {
                // Both extras come from the verification screen; each is null if the activity was
                // opened without them.
                String phone = getIntent().getStringExtra("phone");
                String code = getIntent().getStringExtra("code");
                // newPswAgain equals newPsw at this point, so either value could be sent.
                cybeDexUserService.setNewPsw(phone,code,newPswAgain, routeServiceCB);
            }else {
                ToastUtils.shortToast("两次密码不一致");
            }
        }
    }

    private RouteServiceCB routeServiceCB = new RouteServiceCB() {
        @Override
        public void onSuccess(Object data) {
            ToastUtils.shortToast("密码修改成功!");
            // The result must be set before finish so the caller's onActivityResult sees
            // RESULT_OK.
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onFail(int code, String msg) {
            ToastUtils.shortToast(msg);
        }
    };

    private void onInputUpdate(){
         // Both fields need 6 or more characters. Each field's watcher calls this, so editing
         // either one re-evaluates the button.
         if (newPswEdit.length() >= 6 && newPswAgainEdit.length() >= 6){
             trueBut.setEnabled(true);
         }else {
             trueBut.setEnabled(false);
         }
    }

    private TextWatcher pswWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            onInputUpdate();
        }
    };

    private TextWatcher againPswWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            onInputUpdate();
        }
    };
}
