/*
 * Keeps one OkHttp WebSocket to a chat server and delivers its traffic to a single ServerListener.
 * connect creates two Handlers on the calling thread's Looper and opens the socket. SocketListener
 * runs on OkHttp's threads and only posts text or a status into those Handlers, so the listener is
 * called back on the thread that called connect. Incoming text is turned into a ChatBean by parse
 * before it reaches onNewMessage. getChatRecord, setAsRead and getSendMessage only build JSON
 * strings, which the caller passes to sendMessage. connect must run first, because sendMessage and
 * disconnect use the socket it creates.
 */
package com.jm.zhibei.bottommenupage.WebSocket;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONObject;

public class ServerConnection {

    /**
     * Start position for chat history, where 0 means unset. getChatRecord fills it once and then
     * keeps it, so only the first history request carries a position.
     */
    private long positionId = 0;

    /**
     * These are the only states reported; a failure is also delivered as DISCONNECTED.
     */
    public enum ConnectionStatus {
        DISCONNECTED,
        CONNECTED,

    }

    public interface ServerListener {
        // 当收到了一条消息
        void onNewMessage(ChatBean data);

        // 当连接状态发生变化
        void onStatusChange(ConnectionStatus status);
    }

    /* 服务端（Server）的WebSocket地址 */
    private String mServerUrl;

    /* ServerConnection中使用的OkHttpClient */
    private OkHttpClient mClient;

    /* ServerConnection中使用的WebSocket */
    private WebSocket mWebSocket;

    /* ServerConnection对应的ServerListener */
    private ServerListener mListener;

    /* Handler，用于解析接收到的数据 */
    private Handler mMessageHandler;

    /* Handler，用于处理连接状态 */
    private Handler mStatusHandler;

    /**
     * Only stores the URL and builds the client; no connection is opened until connect is called.
     */
    public ServerConnection(String url) {
        mClient = new OkHttpClient.Builder()
                .readTimeout(30000, TimeUnit.SECONDS)//设置读取超时时间
                .retryOnConnectionFailure(true)//错误重连
                .build();
        mServerUrl = url;
    }

    public void connect(ServerListener listener) {
        mListener = listener;
        // Handler(Callback) binds to the current thread's Looper, so connect must be called on a
        // thread that has one, such as the main thread.
        mMessageHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // Parsing runs here on the handler's thread, not on OkHttp's socket thread.
                mListener.onNewMessage(parse(message.obj.toString()));
                return true;
            }
        });
        mStatusHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                mListener.onStatusChange((ConnectionStatus) message.obj);
                return true;
            }
        });
        Request request = new Request.Builder().url(mServerUrl).build();
        // newWebSocket starts connecting in the background and returns at once; CONNECTED arrives
        // later through onOpen.
        mWebSocket = mClient.newWebSocket(request, new SocketListener());

    }

    /**
     * connect must have been called first, or mWebSocket is null. Removing queued messages stops
     * handleMessage from reaching the listener after it has been set to null. After a failure it
     * runs on the handler's thread.
     */
    public void disconnect() {
        mWebSocket.cancel();
        mListener = null;
        if (mStatusHandler != null) {
            mStatusHandler.removeCallbacksAndMessages(null);
        }
        if (mMessageHandler != null) {
            mMessageHandler.removeCallbacksAndMessages(null);
        }
    }

    //发送消息
    public void sendMessage(String message) {
        mWebSocket.send(message);
    }

    /**
     * 获取聊天记录
     *
     * @param RoomId           房间ID
     * @param PageNumber       页面码
     * @param PageSize         页面大小
     * @param MaxMessageSeqNum 起始位置，仅在尚未记录位置时使用
     */
    public String getChatRecord(String RoomId, int PageNumber, int PageSize, long MaxMessageSeqNum) {

        // The frame header goes in one map; the paging fields are serialized separately and
        // embedded as the CommandValue string.
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("RoomId", RoomId);
        headerMap.put("MessageType", "CustomerMessage");
        headerMap.put("CommandType", "ChatLog");

        Map<String, Integer> ContentMap = new HashMap<>();
        ContentMap.put("PageNumber", PageNumber);
        ContentMap.put("PageSize", PageSize);


        // Example: a first call with MaxMessageSeqNum 500 stores 500 and adds positionId 500 to
        // the paging map. A later call finds 500 already stored, so it omits the key and sends
        // only PageNumber and PageSize. Passing 0 leaves the position unset, so the next call
        // tries again.
        if (positionId == 0) {
            positionId = MaxMessageSeqNum;
            ContentMap.put("positionId", (int) positionId);
        }

        headerMap.put("CommandValue", new JSONObject(ContentMap).toString());

        return new JSONObject(headerMap).toString();
    }

    /**
     * 标记消息已读
     *
     * @param RoomId      房间ID
     * @param MessageType 消息类型
     */
    public String setAsRead(String RoomId, String MessageType) {
        // A Readed command addressed to Customers for the given room, with no content.
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("RoomId", RoomId);
        headerMap.put("ReceiverId", "Customers");
        headerMap.put("MessageType", MessageType);
        headerMap.put("CommandType", "Readed");

        return new JSONObject(headerMap).toString();
    }

    /**
     * 发送信息
     */
    public String getSendMessage(String Content) {
        // Sets no RoomId or CommandType; the frame holds only the message type, the receiver and
        // the text.
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("MessageType", "CustomerMessage");
        headerMap.put("ReceiverId", "Customers");
        headerMap.put("Content", Content);
        return new JSONObject(headerMap).toString();
    }


    private ChatBean parse(String msg) {
        // This first pass with the raw class only reads CommandType; Content stays as Gson's
        // untyped value.
        ChatBean data = new Gson().fromJson(msg, ChatBean.class);

        switch (data.getCommandType()) {
            case "GetChatRoomOnly":
                // Parses the same text again with a TypeToken so that Content becomes a typed
                // ContentBean. Command types not listed here keep the untyped first-pass result.
                data = new Gson().fromJson(msg, new TypeToken<ChatBean<ChatBean.ContentBean>>() {
                }.getType());
                break;

            case "ChatLog":
            case "SendMessage":

                data = new Gson().fromJson(msg, new TypeToken<ChatBean<List<ChatBean.ContentBean>>>() {
                }.getType());

                break;
        }
        return data;
    }

    /**
     * Runs on OkHttp's background threads and reaches the listener only through the handlers,
     * which keeps every callback on the connect thread.
     */
    private class SocketListener extends WebSocketListener {

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            Message m = mStatusHandler.obtainMessage(0, ConnectionStatus.CONNECTED);
            mStatusHandler.sendMessage(m);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            Log.d("text", text);
            // Only the raw text is posted; parse runs later, when the handler takes the message.
            Message m = mMessageHandler.obtainMessage(0, text);
            mMessageHandler.sendMessage(m);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            // Reached after a normal close handshake; failures arrive through onFailure instead.
            Message m = mStatusHandler.obtainMessage(0, ConnectionStatus.DISCONNECTED);
            mStatusHandler.sendMessage(m);
        }

        @Override
        public void onFailure(final WebSocket webSocket, Throwable t, Response response) {
            // Handed to the handler's thread, where the listener is read: the listener hears
            // DISCONNECTED, then the connection is dropped. A socket that was already
            // disconnected or replaced is left alone.
            mStatusHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (webSocket == mWebSocket && mListener != null) {
                        mListener.onStatusChange(ConnectionStatus.DISCONNECTED);
                        disconnect();
                    }
                }
            });
        }
    }
}
