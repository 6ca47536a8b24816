/*
 * Carries one push command between components as a Parcelable: a type, a message id, a command
 * string and optional parameter bytes. fromCmdMsg builds it from the protocol CmdMsg.
 * writeToParcel and the Parcel constructor must keep the same field order: cmdType, msgId, cmd,
 * the parameter length and then the bytes.
 */
package com.velrodor.taf.push.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrodor.taf.protocol.Push.CmdMsg;

/**
 * TAF推送指令信息类
 *
 */
public class PushCmd implements Parcelable {

    /**
     * Android uses this creator to rebuild instances from a Parcel, and it delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<PushCmd> CREATOR = new Parcelable.Creator<PushCmd>() {
        @Override
        public PushCmd createFromParcel(Parcel in) {
            return new PushCmd(in);
        }

        @Override
        public PushCmd[] newArray(int size) {
            return new PushCmd[size];
        }
    };

    /**
     * 推送类型
     */
    public int cmdType;
    /**
     * 消息ID
     */
    public int msgId;
    /**
     * 指令字符串
     */
    public String cmd = "";
    /**
     * 指令参数
     */
    public byte[] param;

    /**
     * Constructor.
     *
     * @param cmdType 推送类型
     * @param msgId   消息ID
     * @param cmd     指令字符串
     * @param param   指令字符参数
     */
    public PushCmd(int cmdType, int msgId, String cmd, byte[] param) {
        this.cmdType = cmdType;
        this.msgId = msgId;
        this.cmd = cmd;
        this.param = param;
    }

    public PushCmd(Parcel in) {
        this.cmdType = in.readInt();
        this.msgId = in.readInt();
        this.cmd = in.readString();
        int bufferLen = in.readInt();
        // A length of 0 leaves param null, so an empty array and null both come back as null.
        if (bufferLen > 0) {
            this.param = new byte[bufferLen];
            // readByteArray reads the array's own length prefix and requires it to match
            // bufferLen.
            in.readByteArray(this.param);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(cmdType);
        out.writeInt(msgId);
        out.writeString(cmd);
        int bufferLen = param != null ? param.length : 0;
        out.writeInt(bufferLen);
        if (bufferLen > 0) {
            // writeByteArray adds its own length before the bytes, after the explicit length
            // already written.
            out.writeByteArray(this.param);
        }
    }

    /**
     * 从底层的数据结构构造出推送指令对象
     *
     * @param cmdType  推送类型
     * @param cmdMsg   指令信息
     * @return 推送指令信息类
     */
    public static PushCmd fromCmdMsg(int cmdType, CmdMsg cmdMsg) {
        // Returns null for a null CmdMsg instead of throwing.
        return cmdMsg == null ? null : new PushCmd(cmdType, cmdMsg.iId, cmdMsg.sCmd, cmdMsg.vCmdParam);
    }
}
