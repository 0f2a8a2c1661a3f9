/*
 * Lets the user either submit a payment order number for one task order or abandon paying for it.
 * The task order id arrives as an intent extra, the order service is looked up through ARouter,
 * and both actions call that service with the id and their own callback. On success each callback
 * shows a toast and closes the screen. On failure it shows the server's message and leaves the
 * screen open, so the user can try again.
 */
package com.jm.zhibei.bottommenupage.Activity.Fragment.Order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jm.zhibei.bottommenupage.Activity.BaseActivity;
import com.jm.zhibei.bottommenupage.Dialogs.CommonDialog;
import com.jm.zhibei.bottommenupage.R;
import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;
import com.jy.controller_yghg.RouteService.CB.RouteServiceCB;
import com.jy.controller_yghg.RouteService.OrderService;
import com.jy.controller_yghg.Utils.ToastUtils;

public class InputOrderNumberActivity extends BaseActivity {

    /**
     * Extra key under which the launching code, such as the order list adapter, puts the task
     * order id as a string.
     */
    public static String INTENT_STRING_ORDER_ID = "INTENT_STRING_ORDER_ID";
    private String taskOrderId ;
    private OrderService myOrderService;
    private SimpleDraweeView imageView;
    private TextView tvTitle,btnOk,btnCancel;
    private EditText edOrderNumber;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_input_order_number;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra yields null when the extra is absent, and the value is passed unchanged
        // to both service calls.
        taskOrderId = getIntent().getStringExtra(INTENT_STRING_ORDER_ID);
        // The service is fetched here, before any button can be pressed, because both the submit
        // and the cancel paths call it.
        myOrderService = (OrderService) ARouter
                .getInstance()
                .build("/CybeDexMyOrderService/Instance")
                .greenChannel()
                .navigation();
        imageView = (SimpleDraweeView)findViewById(R.id.imageView);
        tvTitle = (TextView)findViewById(R.id.title_text_id);
        btnOk = (TextView)findViewById(R.id.btnOk);
        btnCancel = (TextView)findViewById(R.id.btnCancel);
        edOrderNumber = (EditText)findViewById(R.id.edOrderNumber);
        findViewById(R.id.back_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        imageView.setImageURI("http://apiv1.shop.example/content/html/about/images/fill_tao.png");
        tvTitle.setText("填写订单号");
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an exactly empty field is rejected with a toast. A field holding only
                // spaces is not empty and is sent as typed.
                if(edOrderNumber.getText().toString().equals("")){
                    Toast.makeText(InputOrderNumberActivity.this, "请输入订单号", Toast.LENGTH_SHORT).show();
                }else {
                    inputOrderNumber();
                }


            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Abandoning goes through a confirmation dialog. Only its positive button calls
                // cancelPay, and the negative button gets no listener, so it triggers no service
                // call.
                new CommonDialog(InputOrderNumberActivity.this).builder()
                        .setContentMsg("确定放弃支付订单吗")
                        .setPositiveBtn("放弃", new CommonDialog.OnPositiveListener() {
                            @Override
                            public void onPositive(View view) {
                                cancelPay();
                            }
                        }).setNegativeBtn("取消",null).show();
            }
        });
    }

    private void cancelPay() {
        myOrderService.cancelPay(taskOrderId,cancelCB);
    }

    /**
     * The field is read again at submit time, so the number sent is whatever the field held when
     * the button was pressed.
     */
    private void inputOrderNumber() {
        String orderNumber = edOrderNumber.getText().toString();
        myOrderService.inputOrderNumberPay(taskOrderId,orderNumber,inputOrderNumberCB);
    }

    /**
     * Used by every cancel request. Success finishes the activity, which returns the user to the
     * screen that started it.
     */
    private RouteServiceCB<CybeDexResponseImp> cancelCB = new RouteServiceCB<CybeDexResponseImp>() {
        @Override
        public void onSuccess(CybeDexResponseImp response) {
            ToastUtils.longToast("已放弃订单");
            InputOrderNumberActivity.this.finish();
        }

        @Override
        public void onFail(int errorCode, String message) {
            ToastUtils.longToast(message);
        }
    };

    /**
     * Result handler for the order number submission. It follows the same pattern as cancelCB, and
     * only the success toast differs.
     */
    private RouteServiceCB<CybeDexResponseImp> inputOrderNumberCB = new RouteServiceCB<CybeDexResponseImp>() {
        @Override
        public void onSuccess(CybeDexResponseImp response) {
            ToastUtils.longToast("已提交支付单号，请等待审核");
            InputOrderNumberActivity.this.finish();
        }

        @Override
        public void onFail(int errorCode, String message) {
            ToastUtils.longToast(message);
        }
    };


}
