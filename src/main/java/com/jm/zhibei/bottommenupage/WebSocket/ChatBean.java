/*
 * Holds one WebSocket chat frame as Gson maps it, with each field named exactly like its JSON key,
 * so no annotations are needed. The type parameter T is the shape of Content, which
 * ServerConnection.parse chooses after a first pass reads CommandType: one ContentBean for
 * GetChatRoomOnly, a list of them for ChatLog and SendMessage, and Gson's untyped default for any
 * other command. ContentBean is one chat message or room entry inside that payload.
 */
package com.jm.zhibei.bottommenupage.WebSocket;

public class ChatBean<T> {

    /**
     * 房间ID
     */
    private String RoomId;

    /**
     * 若是发给用户则填收件人用户名，发给系统则填Customers。
     */

    private String ReceiverId;
    /**
     * 消息类型
     */
    private String MessageType;

    /**
     * 获取消息指令，ChatLog是拿聊天记录
     */
    private String CommandType;

    /**
     * Content和CommandValue内容根据CommandType不同变化
     */
    private String CommandValue;

    /**
     * 消息内容
     */
    private T Content;

    /**
     * 消息时间
     */
    private String Created;


    public String getRoomId() {
        return RoomId;
    }

    public void setRoomId(String roomId) {
        RoomId = roomId;
    }

    public String getReceiverId() {
        return ReceiverId;
    }

    public void setReceiverId(String receiverId) {
        ReceiverId = receiverId;
    }

    public String getMessageType() {
        return MessageType;
    }

    public void setMessageType(String messageType) {
        MessageType = messageType;
    }

    public String getCommandType() {
        return CommandType;
    }

    public void setCommandType(String commandType) {
        CommandType = commandType;
    }

    public String getCommandValue() {
        return CommandValue;
    }

    /**
     * CommandValue is a plain string, not an object: getChatRecord puts a serialized JSON object
     * here, so the outer frame carries it as an escaped string, for example
     * "CommandValue":"{\"PageNumber\":1,\"PageSize\":20}".
     */
    public void setCommandValue(String commandValue) {
        CommandValue = commandValue;
    }

    /**
     * The runtime type follows the TypeToken used in parsing. After only the raw ChatBean.class
     * pass, a JSON object arrives as Gson's generic map and an array as a list, so callers must
     * cast according to CommandType.
     */
    public T getContent() {
        return Content;
    }

    public void setContent(T content) {
        Content = content;
    }

    public String getCreated() {
        return Created;
    }

    public void setCreated(String created) {
        Created = created;
    }

    /**
     * Static, so Gson can build it without an enclosing ChatBean. Each message carries its own
     * RoomId, ReceiverId, MessageType and Created, apart from the envelope's copies.
     */
    public static class ContentBean {

        /**
         * 消息类型
         */
        private int Type;

        /**
         * 消息ID，获取前一页聊天记录时用到。
         */
        private long MessageId;

        /**
         * 发送者名称
         */
        private String UserName;

        /**
         * 发送的消息内容
         */
        private String Content;

        /**
         * 发送的日期时间
         */
        private String Created;

        /**
         * 房间ID
         */
        private String RoomId;

        /**
         * 发送给对应的接收人或接收群组名称，若是发给用户则填收件人用户名，发给系统则填Customers。
         */
        private String ReceiverId;

        /**
         * 发送者ID
         */
        private String SenderId;
        /**
         * 消息类型 CustomerMessage 文字消息
         */
        private String MessageType;

        /**
         * 房间名称
         */
        private String RoomName;

        /**
         * Stays 0 when the JSON has no such key, because Gson only overwrites the fields present
         * in the input.
         */
        private int NotReadMessageCount = 0;

        public int getType() {
            return Type;
        }

        public void setType(int type) {
            Type = type;
        }

        public long getMessageId() {
            return MessageId;
        }

        public void setMessageId(long messageId) {
            MessageId = messageId;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        /**
         * Unlike the envelope's generic Content, this Content is always a String.
         */
        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public String getCreated() {
            return Created;
        }

        public void setCreated(String created) {
            Created = created;
        }

        public String getRoomId() {
            return RoomId;
        }

        public void setRoomId(String roomId) {
            RoomId = roomId;
        }

        public String getReceiverId() {
            return ReceiverId;
        }

        public void setReceiverId(String receiverId) {
            ReceiverId = receiverId;
        }

        public String getSenderId() {
            return SenderId;
        }

        public void setSenderId(String senderId) {
            SenderId = senderId;
        }

        public String getMessageType() {
            return MessageType;
        }

        public void setMessageType(String messageType) {
            MessageType = messageType;
        }

        public String getRoomName() {
            return RoomName;
        }

        public void setRoomName(String roomName) {
            RoomName = roomName;
        }

        public int getNotReadMessageCount() {
            return NotReadMessageCount;
        }

        public void setNotReadMessageCount(int notReadMessageCount) {
            NotReadMessageCount = notReadMessageCount;
        }
    }

}
