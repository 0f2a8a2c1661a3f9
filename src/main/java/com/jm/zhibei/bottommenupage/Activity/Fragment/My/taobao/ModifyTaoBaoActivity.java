/*
 * Form for requesting a change of the bound account: a member name, an order number and three
 * screenshots, posted as one multipart request. Each image slot is either empty (tag null, delete
 * icon hidden) or filled (tag "1", delete icon visible). openAlbum records the target slot in
 * index, currentImage and currentDel before launching the picker, and onActivityResult reads those
 * fields to fill the slot and store its file. addAccount validates the fields and slots, then
 * posts them. On success it forwards this intent to ModifyCompleteActivity, sets RESULT_OK for the
 * caller and finishes.
 */
package com.jm.zhibei.bottommenupage.Activity.Fragment.My.taobao;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jm.zhibei.bottommenupage.Activity.BaseActivity;
import com.jm.zhibei.bottommenupage.R;
import com.jm.zhibei.bottommenupage.http.AccountApi;
import com.jm.zhibei.bottommenupage.utils.ImageUtils;
import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;
import com.jy.controller_yghg.Utils.RequestUtils;
import com.jy.controller_yghg.Utils.ToastUtils;
import com.jy.controller_yghg.net.Listener.DialogCallback;
import com.jy.controller_yghg.net.NetRequestUtils;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;

public class ModifyTaoBaoActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_user_name, et_order_number;
    private TextView btnOk, btnBack;
    /**
     * Slot number 1 to 3 set just before opening the picker; onActivityResult uses it to choose
     * which of file1, file2 or file3 receives the picked image.
     */
    private int index;

    private ImageView del_1, del_2, del_3;
    private ImageView img_1, img_2, img_3;
    private TextView example_1, example_2;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_authentication_4;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        btnOk = (TextView) findViewById(R.id.btnOk);
        btnOk.setOnClickListener(this);
        btnBack = (TextView) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(this);
        et_user_name = (EditText) findViewById(R.id.et_user_name);
        // Prefilled from the userName and orderNumber extras so the user can edit the values
        // already known.
        et_user_name.setText(getIntent().getStringExtra("userName"));
        et_order_number = (EditText) findViewById(R.id.et_order_number);
        et_order_number.setText(getIntent().getStringExtra("orderNumber"));

        example_1 = (TextView) findViewById(R.id.example_1);
        example_1.setOnClickListener(this);
        example_2 = (TextView) findViewById(R.id.example_2);
        example_2.setOnClickListener(this);

        img_1 = (ImageView) findViewById(R.id.img_1);
        img_1.setOnClickListener(this);
        img_2 = (ImageView) findViewById(R.id.img_2);
        img_2.setOnClickListener(this);
        img_3 = (ImageView) findViewById(R.id.img_3);
        img_3.setOnClickListener(this);

        del_1 = (ImageView) findViewById(R.id.del_1);
        del_1.setOnClickListener(this);
        del_2 = (ImageView) findViewById(R.id.del_2);
        del_2.setOnClickListener(this);
        del_3 = (ImageView) findViewById(R.id.del_3);
        del_3.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btnOk) {
            addAccount();
        } else if (i == R.id.btnBack) {
            finish();
        } else if (i == R.id.example_1) {
            // Sample images are previewed from resources, so a null ImageView is passed and the
            // resource id is used instead.
            preview(null, R.mipmap.au_examples1);
        } else if (i == R.id.example_2) {
            preview(null, R.mipmap.au_examples2);
        } else if (i == R.id.img_1) {
            // A null tag marks the slot as empty, so a tap opens the picker; once filled, a tap
            // previews the picture instead.
            if (v.getTag() == null) {
                index = 1;
                openAlbum((ImageView) v, del_1);
            } else {
                preview((ImageView) v, 0);
            }
        } else if (i == R.id.img_2) {
            if (v.getTag() == null) {
                index = 2;
                openAlbum((ImageView) v, del_2);
            } else {
                preview((ImageView) v, 0);
            }
        } else if (i == R.id.img_3) {
            if (v.getTag() == null) {
                index = 3;
                openAlbum((ImageView) v, del_3);
            } else {
                preview((ImageView) v, 0);
            }
        } else if (i == R.id.del_1) {
            // Hides the delete icon and clears the tag, returning the slot to empty; addAccount
            // then treats it as missing and the next tap opens the picker again.
            v.setVisibility(View.GONE);
            img_1.setImageResource(R.mipmap.add_picture);
            img_1.setTag(null);
        } else if (i == R.id.del_2) {
            v.setVisibility(View.GONE);
            img_2.setImageResource(R.mipmap.add_picture);
            img_2.setTag(null);
        } else if (i == R.id.del_3) {
            v.setVisibility(View.GONE);
            img_3.setImageResource(R.mipmap.add_picture);
            img_3.setTag(null);
        }
    }

    /**
     * Stores the target views in fields because the picked image only arrives later, in
     * onActivityResult.
     */
    private void openAlbum(ImageView currentImage, ImageView currentDel) {
        this.currentImage = currentImage;
        this.currentDel = currentDel;
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        intent.putExtra("crop", true);
        intent.putExtra("return-data", true);
        // The result comes back to onActivityResult under CHOOSE_PHOTO and is read from the
        // returned Uri.
        startActivityForResult(intent, CHOOSE_PHOTO);//打开相册
    }

    /**
     * When currentImage is non-null its current drawable is shown and resource is ignored; callers
     * pass 0 in that case.
     */
    private void preview(ImageView currentImage, int resource) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_preview);
        ImageView img = (ImageView) dialog.findViewById(R.id.img_id);
        if (currentImage != null) {
            img.setImageDrawable(currentImage.getDrawable());
        } else {
            img.setImageResource(resource);
        }
        dialog.setCanceledOnTouchOutside(true);
        Window w = dialog.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        // The offsets are in pixels from the window's gravity position; onWindowAttributesChanged
        // applies them to the dialog window.
        lp.x = 0;
        lp.y = 40;
        dialog.onWindowAttributesChanged(lp);
        // Tapping the image or touching outside it closes the preview.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void addAccount() {
        // 账号
        String AccountNumber = et_user_name.getText().toString();
        if (AccountNumber.isEmpty()) {
            ToastUtils.longToast("请输入淘宝会员名");
            return;
        }
        // 订单
        String OrderNumber = et_order_number.getText().toString();
        if (OrderNumber.isEmpty()) {
            ToastUtils.longToast("请输入淘宝订单号");
            return;
        }
        // Slot filling is judged by delete-icon visibility, so it relies on the delete icons
        // staying hidden until an image is picked.
        if (del_1.getVisibility() == View.GONE) {
            ToastUtils.longToast("请添加淘宝我的页面截图");
            return;
        }
        // E.g. slots 1 and 2 filled but slot 3 empty: the first check passes and this one stops
        // with a toast asking for two order-detail screenshots.
        if (del_2.getVisibility() == View.GONE || del_3.getVisibility() == View.GONE) {
            ToastUtils.longToast("请添加2张淘宝订单详情截图");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("AccountNumber", AccountNumber);
        params.put("OrderNumber", OrderNumber);
        // The three screenshots go as File1 to File3 parts, while the text params pass through
        // RequestUtils.completionSignAndLanguAgeParmas first; tag(this) ties the request to this
        // activity.
        NetRequestUtils.post()
                .url(AccountApi.INSTANCE.getACCOUNT_MODIFY_APPLY())
                .tag(this)
                .param("File1", file1)
                .param("File2", file2)
                .param("File3", file3)
                .params(RequestUtils.completionSignAndLanguAgeParmas(params))
                .bulid().execute(new DialogCallback<CybeDexResponseImp>(this, "正在绑定...") {
            @Override
            public void onLogicSuccess(CybeDexResponseImp cybeDexResponseImp) {
                Intent intent = getIntent();
                intent.setClass(ModifyTaoBaoActivity.this, ModifyCompleteActivity.class);
                startActivity(intent);
                // Setting the result before finish lets the activity that started this screen
                // learn that the request was submitted.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Request code shared by openAlbum and onActivityResult.
     */
    public static final int CHOOSE_PHOTO = 2;
    private File file1, file2, file3;
    /**
     * Slot awaiting a picked image; valid only between openAlbum and the matching
     * onActivityResult.
     */
    private ImageView currentImage;
    private ImageView currentDel;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or any other request code leaves the slot exactly as it was.
        switch (requestCode) {
            case CHOOSE_PHOTO:
                if (resultCode == RESULT_OK) {
                    try {
                        Uri uri = data.getData();
                        InputStream in = getContentResolver().openInputStream(uri);
                        // The bitmap is decoded from the Uri for display, while the upload file is
                        // built from the path that ImageUtils.getRealPathFromUri resolves for the
                        // same Uri.
                        Bitmap bit = BitmapFactory.decodeStream(in);
                        in.close();
                        currentImage.setImageBitmap(bit);
                        // Marks the slot as filled so the next tap previews the picture instead of
                        // reopening the picker.
                        currentImage.setTag("1");
                        currentDel.setVisibility(View.VISIBLE);
                        String filePath = ImageUtils.getRealPathFromUri(this, uri);
                        // E.g. tapping img_2 set index to 2 in onClick, so the picked file is
                        // stored in file2 and later sent as File2.
                        if (index == 1) {
                            file1 = new File(filePath);
                        } else if (index == 2) {
                            file2 = new File(filePath);
                        } else if (index == 3) {
                            file3 = new File(filePath);
                        }
                    } catch (Exception e) {
                        // Failures while reading the picked image or resolving its path are caught
                        // and logged here.
                        e.printStackTrace();
                        Log.d("tag", e.getMessage());
                    }
                }
                break;
        }
    }

}
