/*
 * Runs a customer chat screen that loads the newest messages from the server, merges them with
 * canned replies stored locally under the logged-in user's mobile number, and shows them
 * newest-first at the bottom of a reversed list. After the first successful load, the page is
 * fetched again every 5 seconds. A sent text is posted to the server. If the request ends without
 * error, a bubble is added and, 2 seconds later, a keyword-matched canned reply is added and
 * stored so later polls keep it. An image goes through a gallery pick, a crop activity and a file
 * upload, and then a message carrying the uploaded URL is sent. List updates also cache the newest
 * item's text, image and time in shared preferences.
 */
package com.jm.zhibei.bottommenupage.Activity.Fragment.My.News;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jm.zhibei.bottommenupage.Activity.BaseActivity;
import com.jm.zhibei.bottommenupage.Activity.Fragment.My.News.Adapter.CustomerMessageAdapter;
import com.jm.zhibei.bottommenupage.R;
import com.jm.zhibei.bottommenupage.bean.ChattingMessage;
import com.jm.zhibei.bottommenupage.bean.ChattingUploadImage;
import com.jm.zhibei.bottommenupage.bean.CustomerMessageData;
import com.jm.zhibei.bottommenupage.http.HttpUtil_java;
import com.jm.zhibei.bottommenupage.utils.PhotoUtil;
import com.jm.zhibei.bottommenupage.utils.SharedPreferenceUtils;
import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;
import com.jy.controller_yghg.Model.UserInfoData;
import com.jy.controller_yghg.data.LoginInfoManager;
import com.jy.controller_yghg.net.Listener.JsonCallback;
import com.jy.controller_yghg.net.Model.ErrorMsg;
import com.orm.SugarContext;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 聊天
 */

public class CustomerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The adapter displays this same list instance, so every change must be followed by a notify
     * call to reach the screen. Index 0 is where new items are inserted, and the reversed layout
     * shows it at the bottom.
     */
    private List<CustomerMessageData> imLists = new ArrayList<>();
    /**
     * Canned replies made on this device. Each poll that returns data replaces this list with the
     * copy stored under the user's mobile number, and updateReplyUI appends to it and stores it
     * again. It is null when nothing has been stored yet.
     */
    private List<CustomerMessageData> replyLists = new ArrayList<>();
    private int index = 1;
    private int lastVisibleItem = 0;
    private CustomerMessageAdapter adapter;
    LinearLayoutManager linearLayoutManager;
    RecyclerView listView;
    EditText etInput;
    TextView btnSendMsg;
    TextView btnBack;
    ImageButton btnSelectImage;
    /**
     * Text of the last sent message, captured by updateTextUI and read 2 seconds later by
     * getReceiverItem to choose a reply.
     */
    private String text;
    private int signature = 1;
    /**
     * Local path of the cropped image, set when the crop result arrives. It is used both for the
     * upload and as the image of the bubble shown after sending.
     */
    private String picPath = null;
    private UserInfoData userInfoData;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final int ACTION_CAMERA = 1;
    public static final int ACTION_LOCATION = 2;
    public static final int ACTION_CROP = 3;
    public static final String KEY_CHATTING_CACHE_TEXT_CONTENT = "KEY_CHATTING_CACHE_TEXT_CONTENT";     // 文字内容
    public static final String KEY_CHATTING_CACHE_TEXT_DATETIME = "KEY_CHATTING_CACHE_TEXT_DATETIME";   // 文字时间戳
    public static final String KEY_CHATTING_CACHE_IMAGE_CONTENT = "KEY_CHATTING_CACHE_IMAGE_CONTENT";   // 图片内容
    public static final String KEY_CHATTING_CACHE_IMAGE_DATETIME = "KEY_CHATTING_CACHE_IMAGE_DATETIME"; // 图片时间戳

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here; its mobile number is the key for the stored canned replies, so it must
        // be set before any poll response or reply arrives.
        userInfoData = LoginInfoManager.instance(this).getUserInfo();
        SugarContext.init(this);
        btnSelectImage = (ImageButton) findViewById(R.id.btn_select_image);
        btnBack = (TextView) findViewById(R.id.btnBack);
        btnSelectImage.setOnClickListener(this);
        etInput = (EditText) findViewById(R.id.et_input);
        btnSendMsg = (TextView) findViewById(R.id.btn_send_msg);
        listView = (RecyclerView) findViewById(R.id.listView);
        // Must run before loadChattingCache and getMessage, since both use the adapter it creates.
        initRecyclerView();
        loadChattingCache();
        getMessage();
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Send starts disabled, and the watcher below enables it only while the input is
        // non-empty, so the button never sends an empty text.
        btnSendMsg.setEnabled(false);
        btnSendMsg.setOnClickListener(this);
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                btnSendMsg.setEnabled(!etInput.getText().toString().equals(""));
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_customer;
    }

    private void initRecyclerView() {
        adapter = new CustomerMessageAdapter(this, imLists);
        listView.setAdapter(adapter);
        linearLayoutManager = new LinearLayoutManager(this);
        // Reverse layout plus stack-from-end places position 0 at the bottom, so inserting at
        // index 0 and scrolling to 0 shows the newest message where a chat usually does.
        linearLayoutManager.setStackFromEnd(true);
        linearLayoutManager.setReverseLayout(true);
        listView.setLayoutManager(linearLayoutManager);
        // Keeps lastVisibleItem current from the layout manager as the user scrolls.
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (lastVisibleItem + 1 == adapter.getItemCount()) {
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 记录最后一个可见的ItemPosition
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * The list is still empty at this point in onCreate, so this only refreshes the adapter; the
     * screen fills when the first poll answers.
     */
    private void loadChattingCache() {
        adapter.notifyDataSetChanged();
        listView.scrollToPosition(0);

    }

    private void getMessage() {
        // Every poll re-fetches the newest 30 messages as page 1, so new answers arrive however
        // long the conversation is.
        index = 1;
        int pageSize = 30;
        HttpUtil_java.getMessage(this, index, pageSize, true, new JsonCallback<ChattingMessage>() {


            @Override
            public void onLogicSuccess(ChattingMessage chattingMessage) {
                // getMessage sets index to 1 before each request, so a response normally clears
                // the list and rebuilds it from the server page plus local replies. A response
                // with no data therefore leaves the list empty.
                if (index == 1) {
                    listView.scrollToPosition(0);
                    imLists.clear();
                    adapter.notifyDataSetChanged();
                }
                if (chattingMessage != null && chattingMessage.Data.size() > 0) {
                    index++;
                    //避免数据重复
                    for (int i = 0; i < chattingMessage.Data.size(); i++) {
                        // contains uses CustomerMessageData.equals, so an item already in the list
                        // is not added a second time.
                        if (!imLists.contains(chattingMessage.Data.get(i))) {
                            imLists.add(chattingMessage.Data.get(i));
                        }
                    }
                    // The clear above drops earlier canned replies, so they are reloaded and
                    // merged here. Without this step, a reply would vanish on the next 5 second
                    // poll.
                    replyLists = (List<CustomerMessageData>) SharedPreferenceUtils.getObject(CustomerActivity.this, userInfoData.getMobile(), "KEY_LOCAL_REPLY");


                    // Sorting follows CustomerMessageData's natural ordering and only runs when
                    // stored replies exist; otherwise the server's order is kept.
                    if (replyLists != null) {
                        for (int i = 0; i < replyLists.size(); i++) {
                            if (!imLists.contains(replyLists.get(i))) {
                                imLists.add(replyLists.get(i));
                            }

                        }
                        //排序
                        Collections.sort(imLists);
                    }
                    adapter.notifyDataSetChanged();
                    listView.scrollToPosition(0);
                    saveChattingMessage();
                }
                // The first response that reaches this point starts the 5 second polling loop, and
                // the flag stops it being started twice. An error response never starts polling,
                // nor does one that comes after the screen is gone.
                if (!isDestroyed() && refresh) {
                    refresh = false;
                    handler.post(runnable);
                }
            }


            @Override
            public void onError(int i, ErrorMsg errorMsg) {
                // Only logs; the list keeps its content, and a polling loop that is already
                // running goes on.
                Log.e("hxl", "-----22222222---------");
            }
        });
    }

    private void sendTextMessage(String content) {
        HttpUtil_java.sendMessage(this, content, "", new JsonCallback<CybeDexResponseImp>() {
            // Set only in onError, so onFinish treats the send as successful unless onError ran
            // for this request.
            private boolean failed;

            @Override
            public void onFinish() {
                super.onFinish();
                // A message that was not sent keeps its text in the input and gets no bubble and
                // no reply.
                if (failed) {
                    btnSendMsg.setEnabled(true);
                    return;
                }
                // updateTextUI takes the bubble text from the input field, not from content, and
                // then clears the field. The delayed reply is matched against the text it
                // captured.
                updateTextUI();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateReplyUI();
                    }
                }, 2000);
            }

            @Override
            public void onLogicSuccess(CybeDexResponseImp cybeDexResponseImp) {
                // Caches the sent text as the last message, stamped with the current device time.
                saveLastMessage(content, "", sdf.format(new Date()));
            }

            @Override
            public void onError(int i, ErrorMsg errorMsg) {
                failed = true;
                super.onError(i, errorMsg);

            }
        });
    }

    private void sendImageMessage(final String imageUrl) {
        HttpUtil_java.sendMessage(this, "", imageUrl, new JsonCallback<CybeDexResponseImp>() {

            @Override
            public void onLogicSuccess(CybeDexResponseImp cybeDexResponseImp) {
                // The bubble shows the local picPath, while the cache records the server URL
                // returned by the upload.
                updateImageUI();
                saveLastMessage("", imageUrl, sdf.format(new Date()));
            }

            @Override
            public void onError(int i, ErrorMsg errorMsg) {

            }
        });
    }


    private void saveChattingMessage() {
        // An empty list leaves the previous cache as it was.
        if (imLists.size() == 0) {
            return;
        }
        // Index 0 is where new bubbles go; after a sort it holds whatever the natural ordering
        // puts first.
        CustomerMessageData cm = imLists.get(0);
        String text = cm.Content;
        String image = cm.Image;
        String datetime = cm.Created;
        saveLastMessage(text, image, datetime);
    }

    private void saveLastMessage(String text, String img, String datetime) {

        // All four values go into one preferences file. Text and image share one timestamp, and
        // the send paths store an empty string for whichever of the two is unused.
        SharedPreferenceUtils.put(CustomerActivity.this, "KEY_CHATTING_CACHE_FILE", KEY_CHATTING_CACHE_TEXT_CONTENT, text);
        SharedPreferenceUtils.put(CustomerActivity.this, "KEY_CHATTING_CACHE_FILE", KEY_CHATTING_CACHE_TEXT_DATETIME, datetime);
        SharedPreferenceUtils.put(CustomerActivity.this, "KEY_CHATTING_CACHE_FILE", KEY_CHATTING_CACHE_IMAGE_CONTENT, img);
        SharedPreferenceUtils.put(CustomerActivity.this, "KEY_CHATTING_CACHE_FILE", KEY_CHATTING_CACHE_IMAGE_DATETIME, datetime);
    }

    /**
     * 发送文字信息
     */
    private void updateTextUI() {
        // onClick disabled the button; it is turned back on once the send has finished.
        btnSendMsg.setEnabled(true);
        // Kept in a field so that updateReplyUI can match against this text after the input is
        // cleared below.
        text = etInput.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            // getItem reads the input again, so the bubble must be built before setText("") clears
            // it.
            imLists.add(0, getItem());
            adapter.notifyDataSetChanged();
            etInput.setText("");
        }

        listView.smoothScrollToPosition(0);
        saveChattingMessage();
    }

    /**
     * 模拟回复
     */
    private void updateReplyUI() {
        // getReceiverItem returns null when no keyword matches, and then nothing is shown or
        // stored.
        CustomerMessageData message = getReceiverItem();
        // 模拟接收回复消息
        if (message != null) {
            imLists.add(0, message);

            // Null when no poll has loaded stored replies and none has been stored yet.
            if (replyLists == null) {
                replyLists = new ArrayList<>();
            }
            replyLists.add(message);
            // Storing the whole list lets the next poll merge this reply back in after it clears
            // imLists.
            SharedPreferenceUtils.putObject(CustomerActivity.this, userInfoData.getMobile(), "KEY_LOCAL_REPLY", replyLists);
            adapter.notifyDataSetChanged();
            listView.smoothScrollToPosition(0);
            saveChattingMessage();
        }

    }

    /**
     * 发送图片返回
     */
    private void updateImageUI() {
        // getItem copies any text now in the input into this bubble; its image is then set to the
        // local file path.
        CustomerMessageData message = getItem();
        message.Image = picPath;
        imLists.add(0, message);
        adapter.notifyDataSetChanged();
        listView.smoothScrollToPosition(0);
        saveChattingMessage();
    }

    private CustomerMessageData getItem() {
        CustomerMessageData message = new CustomerMessageData();
        message.Content = etInput.getText().toString();
        // Items built here use Type 0, while getReceiverItem gives canned replies Type 1.
        message.Type = 0;
        message.Created = sdf.format(new Date());
        message.Image = "";
        return message;
    }

    /**
     * 回复logic逻辑
     *
     * @return
     */
    private CustomerMessageData getReceiverItem() {

        String opinion = getReply(text);

        // Null means no keyword rule in getReply matched.
        if (opinion == null) {
            return null;
        } else {
            CustomerMessageData message = new CustomerMessageData();
            message.Content = opinion;
            message.Type = 1;
            message.Created = sdf.format(new Date());
            message.Image = "";
            return message;
        }

    }

    /**
     * 调用本地相册
     */
    private void pickImage() {
        // The gallery result comes back as ACTION_LOCATION, which starts the crop step.
        Intent i = new Intent(Intent.ACTION_PICK, null);
        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(i, ACTION_LOCATION);
    }

    /**
     * 发送图片
     */
    private void uploadImage() {
        // The upload starts after a 300 ms delay. On success, the server's image URL is sent as a
        // chat message; an upload error sends nothing.
        final File file = new File(picPath);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                HttpUtil_java.uploadImage(file, CustomerActivity.this, new JsonCallback<ChattingUploadImage>() {

                    @Override
                    public void onLogicSuccess(ChattingUploadImage chattingUploadImage) {
                        sendImageMessage(chattingUploadImage.Data.Image);
                    }

                    @Override
                    public void onError(int i, ErrorMsg errorMsg) {

                    }
                });
            }
        }, 300);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks or crops, and results without an Intent, fall through with no action.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case ACTION_LOCATION:
                    // The picked image goes to the crop activity, whose result returns here as
                    // ACTION_CROP and leads to the upload.
                    startImageAction(data.getData(), ACTION_CROP);
                    break;
                case ACTION_CROP:
                    // The path is built from PhotoUtil's chatting image directory, while the crop
                    // wrote its output to the file given by PhotoUtil.getChattingImageUploaded in
                    // startImageAction.
                    picPath = PhotoUtil.getChattingImageDir(this) + "chatting_uploaded.jpg";
                    uploadImage();
                    break;
                default:
                    break;
            }
        }
    }

    private void startImageAction(Uri uri, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("enve_return-data", false);
        // The cropped image is written to this file rather than returned inside the result Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(PhotoUtil.getChattingImageUploaded(this)));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, requestCode);
    }

    /**
     * The runnable posts itself again every 5000 ms, so one post from getMessage keeps the polling
     * going until onDestroy removes it.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getMessage();
            //如果要重复上述操作时：
            handler.postDelayed(this, 5000);
        }
    };
    boolean refresh = true;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This stops future polls, but a request already in flight can still answer, which is why
        // getMessage checks isDestroyed before starting the loop again.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable); //停止刷新
        }
    }

    @Override
    public void onClick(View view) {
        if (view == btnSendMsg) {
            // Disabling first blocks a second tap while the request runs. Either updateTextUI or
            // the failure path in onFinish turns the button back on.
            btnSendMsg.setEnabled(false);
            sendTextMessage(etInput.getText().toString());
        } else if (btnSelectImage == view) {
            pickImage();
        }
    }


    private String getReply(String txt) {
        String opinion;
        // Rules are checked in order and the first match wins. For example, "为什么不返款" matches "不返款"
        // here before the broader "返款" rule is reached, and "会员返款" gets the membership answer.
        if (txt.contains("真的吗") || txt.contains("真的假的") || txt.contains("不返款") || txt.contains("返还代购金")) {
            opinion = "您好，帮支付至今已经上线近1年时间，在各大应用市场都有审核通过上线，并且已经有5W多的用户在帮支付赚到佣金了，上面的任务也都是每天更新的，请您放心做任务哦，帮支付真实返款。按照帮支付流程完成任务就可以了。";
        } else if (txt.contains("会员")) {
            opinion = "您好，目前会员名额已经售空，您可以留意下帮支付App客服消息哦，有名额会第一时间通知大家的。";
        } else if (txt.contains("返款") || txt.contains("退钱") || txt.contains("返钱")) {
            opinion = "您好，物流显示签收后则您可以确认收货好评，将评价后的订单详情截图提交到帮支付申请返款（返款申请在填写订单号后四天可以操作），返款申请通过则24小时返款余额。您若返款操作有不明白，也可以咨询平台客服。工作日9:00-17:00在线解答。";
        } else if (txt.contains("物流异常") || txt.contains("订单物流")) {
            opinion = "您好，物流有疑问，或者显示异常，可以提供订单编号给客服人员，这边看下是否可以操作返款了，如果可以，给了订单编号给客服人员后则可以确认收货好评返款，客服人员跟进收货人地址和物流情况，不耽误您的返款时间。";
        } else if (txt.contains("派单")) {
            opinion = "如果自己每一单都抢到，也就是在派单之前抢到了任务，系统就不会重复派单给您了，您留意短信和客服消息，派单就会有消息通知的哦。";
        } else if (txt.contains("提现")) {
            opinion = "您好，提现2-48个小时会受理成功，一般在24小时左右到账。您耐心等待即可。";
        } else if (txt.contains("您好") || txt.contains("在吗") || txt.contains("你好") || txt.contains("人呢")) {
            opinion = "您好，咱们工作人员上班时间是周一至周五9：00-17：00.很抱歉没有能够及时回复您信息，工作人员看到信息后会立即给您回复的。您可以直接留言您的问题。";
        } else if (txt.contains("邀请")) {
            opinion = "邀请新用户的时候，提供邀请码给新用户填写的哈，新用户完成3次帮支付代购后，您才可以获得10元每人的奖励。";
        }else if (txt.contains("商家") || txt.contains("放单")||txt.contains("放任务")) {
            opinion = "您好，帮支付没有地方可以放任务，若是商家需要入驻，则可以留下联系方式和店铺名，以及店铺所在的平台，这边会联系合作平台招商客服人员联系您。";
        } else {
            opinion = null;
        }

        return opinion;
    }


}
