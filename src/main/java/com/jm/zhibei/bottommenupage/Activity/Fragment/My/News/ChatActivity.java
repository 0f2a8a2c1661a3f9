/*
 * A chat screen that keeps a conversation in a list, fed by a websocket and, for pictures, by
 * HTTP. On each resume the socket connects and the first message in, with index still 0, is taken
 * as the room handshake. That handshake stores RoomId and asks for page 1 of the log, whose reply
 * replaces the list. Scrolling to the oldest row asks for more pages, while pushed messages go to
 * the front. Sending text goes over the socket; a picture goes through pick, crop, upload and an
 * HTTP send.
 */
package com.jm.zhibei.bottommenupage.Activity.Fragment.My.News;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jm.zhibei.bottommenupage.Activity.BaseActivity;
import com.jm.zhibei.bottommenupage.Activity.Fragment.My.News.Adapter.ChatAdapter;
import com.jm.zhibei.bottommenupage.R;
import com.jm.zhibei.bottommenupage.WebSocket.ChatBean;
import com.jm.zhibei.bottommenupage.WebSocket.ServerConnection;
import com.jm.zhibei.bottommenupage.bean.ChattingUploadImage;
import com.jm.zhibei.bottommenupage.bean.CustomerMessageData;
import com.jm.zhibei.bottommenupage.http.HttpUtil_java;
import com.jm.zhibei.bottommenupage.utils.PhotoUtil;
import com.jy.controller_yghg.Application.CybeDexApplication;
import com.jy.controller_yghg.Constants.NetConstants;
import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;
import com.jy.controller_yghg.data.LoginInfoManager;
import com.jy.controller_yghg.net.Listener.JsonCallback;
import com.jy.controller_yghg.net.Model.ErrorMsg;
import com.orm.SugarContext;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The fields index, MessageId, RoomId and chatRecord are shared by the scroll listener, the
 * lifecycle methods and serverListener, which all run on the main thread in normal use.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener {

    TextView btnBack;
    TextView btnSendMsg;
    RecyclerView listView;
    EditText etInput;
    ImageButton btnSelectImage;

    /**
     * Index 0 holds the newest message; the same list object is handed to the adapter, so changes
     * need only a notify call.
     */
    private List<ChatBean.ContentBean> chatRecord = new ArrayList<>();
    private ChatAdapter adapter;
    private ServerConnection mServerConnection;
    /**
     * Page counter: 0 means no handshake yet, 1 means the first log page was requested, and each
     * older page adds one before its request.
     */
    private int index = 0;
    /**
     * Page size sent with each log request; also the minimum list length before scrolling may load
     * more.
     */
    private int size = 10;
    /**
     * Id of the first record of page 1, sent with every later page request; 0 until that page
     * arrives.
     */
    private long MessageId = 0;
    LinearLayoutManager linearLayoutManager;
    /**
     * Lets the keyboard listener scroll only once per keyboard opening.
     */
    private boolean isRoll = true;
    /**
     * Updated in onScrolled because onScrollStateChanged gets no position.
     */
    private int lastVisibleItem = 0;
    /**
     * Set from the handshake message and used in every log request.
     */
    private String RoomId;
    public static final int ACTION_CAMERA = 1;// 拍照截图
    public static final int ACTION_LOCATION = 2;// 获取本地相册的图片
    public static final int ACTION_CROP = 3;// 切图

    /**
     * Set in onActivityResult just before uploadImage reads it.
     */
    private String picPath = null;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected int getContentViewId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sugar ORM needs this context before any of its records are used.
        SugarContext.init(this);
        // Must run before onResume, which calls connect on mServerConnection.
        initWebSocket();
        btnSelectImage = (ImageButton) findViewById(R.id.btn_select_image);
        btnSelectImage.setOnClickListener(this);
        // Hidden, so the image path through pickImage starts only if the button is shown.
        btnSelectImage.setVisibility(View.GONE);
        btnBack = (TextView) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btnSendMsg = (TextView) findViewById(R.id.btn_send_msg);
        // Starts disabled; afterTextChanged turns it on once the field has text.
        btnSendMsg.setEnabled(false);
        btnSendMsg.setOnClickListener(this);

        listView = (RecyclerView) findViewById(R.id.listView);
        initRecyclerView();
        etInput = (EditText) findViewById(R.id.et_input);
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text counts, so a single space also enables sending.
                btnSendMsg.setEnabled(!etInput.getText().toString().equals(""));
            }
        });

        // The keyboard is detected from the size of the visible window, which this listener checks
        // after every layout pass.
        etInput.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //判断窗口可见区域大小
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                //得到键盘的高度
                int heightDifference = screenHeight - r.bottom;

                if (heightDifference > screenHeight / 3) { // 如果高度差 > 1/3 ，说明键盘弹起
                    if (isRoll) {
                        // With the reversed layout, position 0 is the newest message at the
                        // bottom.
                        listView.scrollToPosition(0);
                        isRoll = false;
                    }
                } else {
                    // Resetting when the keyboard closes allows one more scroll the next time it
                    // opens.
                    isRoll = true;
                }
            }
        });
    }

    private void initWebSocket() {
        // The login sign is passed as a query parameter on the socket URL.
        String url = NetConstants.getChatHost() + "?sign=" + LoginInfoManager.instance(CybeDexApplication.Companion.getInstance()).getLoginSign();
        mServerConnection = new ServerConnection(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The socket connects in onResume and disconnects in onPause, so messages reach
        // serverListener only while the screen is in front. Each connection starts with the
        // room handshake and reloads the newest page, with what came while away.
        index = 0;
        MessageId = 0;
        mServerConnection.connect(serverListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mServerConnection.disconnect();
    }

    private void initRecyclerView() {
        adapter = new ChatAdapter(this, chatRecord);

        listView.setAdapter(adapter);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setStackFromEnd(true);
        // Reversed, item 0 is drawn at the bottom, so new messages inserted at index 0 appear
        // below older ones.
        linearLayoutManager.setReverseLayout(true);// 很重要
        listView.setLayoutManager(linearLayoutManager);
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Example: 10 rows, scrolled to the top so lastVisibleItem is 9; 9 + 1 equals 10,
                // so index goes from 1 to 2 and page 2 is requested. Fewer than size rows means no
                // more pages are asked for.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && chatRecord.size() >= size &&
                        lastVisibleItem + 1 == adapter.getItemCount()) {
                    index++;
                    mServerConnection.sendMessage(mServerConnection.getChatRecord(RoomId, index, size, MessageId));
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }
        });


    }

    private void sendImageMessage(String imageUrl) {
        // The picture goes out over HTTP with empty text and the server URL, not over the socket.
        HttpUtil_java.sendMessage(this, "", imageUrl, new JsonCallback<CybeDexResponseImp>() {
            @Override
            public void onLogicSuccess(CybeDexResponseImp cybeDexResponseImp) {
                updateImageUI();
            }

            @Override
            public void onError(int code, ErrorMsg errorMsg) {
                super.onError(code, errorMsg);
            }
        });
    }

    private void updateImageUI() {
        // Builds a record from the current input text and time, then sets its image to the local
        // file path.
        CustomerMessageData item = getItem();
        item.Image = picPath;
        adapter.notifyDataSetChanged();
        listView.smoothScrollToPosition(0);
    }

    private CustomerMessageData getItem() {
        CustomerMessageData item = new CustomerMessageData();
        item.Content = this.etInput.getText().toString();
        // Type 0 and an empty Image are the defaults each new record starts with.
        item.Type = 0;
        item.Created = sdf.format(new Date());
        item.Image = "";
        return item;
    }

    private void pickImage() {
        // ACTION_PICK on the external images URI lets the user choose a photo; the result comes
        // back as ACTION_LOCATION.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        startActivityForResult(intent, ACTION_LOCATION);
    }

    private void uploadImage() {
        final File file = new File(picPath);
        // A Handler made on the main thread runs this upload there after 300 ms.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                HttpUtil_java.uploadImage(file, ChatActivity.this, new JsonCallback<ChattingUploadImage>() {
                    @Override
                    public void onLogicSuccess(ChattingUploadImage chattingUploadImage) {
                        // The upload reply gives the server image URL, which is then sent as a
                        // message.
                        sendImageMessage(chattingUploadImage.Data.Image);
                    }

                    @Override
                    public void onError(int code, ErrorMsg errorMsg) {
                        super.onError(code, errorMsg);
                    }
                });
            }

        }, 300L);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case ACTION_LOCATION:
                    // The picked image is passed to the crop screen, whose result comes back under
                    // ACTION_CROP.
                    startImageAction(data.getData(), ACTION_CROP);
                    break;
                case ACTION_CROP:
                    // The cropped file is looked for in the chatting image folder under a fixed
                    // name.
                    picPath = PhotoUtil.getChattingImageDir(this) + "chatting_uploaded.jpg";
                    uploadImage();
                    break;
                default:
                    break;
            }
        }
    }

    private void startImageAction(Uri uri, int requestCode) {
        // The crop intent writes its output to a file through EXTRA_OUTPUT rather than returning
        // data.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("enve_return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(PhotoUtil.getChattingImageUploaded(this)));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onClick(View view) {
        if (view == btnSendMsg) {
            // The list is not changed here; messages enter chatRecord only through serverListener.
            mServerConnection.sendMessage(mServerConnection.getSendMessage(etInput.getText().toString()));
            etInput.setText("");
            btnSendMsg.setEnabled(false);
        } else if (btnSelectImage == view) {
            pickImage();
        }
    }

    /**
     * Handles every socket message; the kind of message is chosen first by index and then by
     * command type.
     */
    private ServerConnection.ServerListener serverListener = new ServerConnection.ServerListener() {

        @Override
        public void onNewMessage(ChatBean data) {
            // Whatever arrives first after connect is taken as the handshake; its room id opens
            // page 1.
            if (index == 0) {
                RoomId = data.getRoomId();
                index++;
                mServerConnection.sendMessage(mServerConnection.getChatRecord(RoomId, index, size, MessageId));
            } else if (data.getCommandType().equals("SendMessage")) {
                // Pushed messages go in front as the newest, the view jumps to them, and the room
                // is marked read.
                chatRecord.addAll(0, (List<ChatBean.ContentBean>) data.getContent());
                adapter.notifyDataSetChanged();
                listView.scrollToPosition(0);
                mServerConnection.sendMessage(mServerConnection.setAsRead(data.getRoomId(), data.getMessageType()));
            } else if (data.getCommandType().equals("ChatLog")) {
                // Page 1 clears the list first, so a reconnect after onResume does not duplicate
                // rows.
                if (index == 1) {
                    chatRecord.clear();
                    chatRecord.addAll(0, (List<ChatBean.ContentBean>) data.getContent());
                    listView.scrollToPosition(0);
                    if (chatRecord.size() > 0) {
                        MessageId = chatRecord.get(0).getMessageId();
                    }

                    if (chatRecord.size() < 10) {
                    }
                } else {
                    // Later pages are older, so they go at the end, which is drawn at the top.
                    chatRecord.addAll((List<ChatBean.ContentBean>) data.getContent());
                }
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onStatusChange(ServerConnection.ConnectionStatus status) {

        }
    };
}
