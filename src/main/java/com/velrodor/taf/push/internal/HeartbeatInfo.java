/*
 * Holds the acknowledgements a client owes the push server, plus the user id, and persists them as
 * a JceStruct. The acknowledgements are message ids to give feedback on and ids whose processing
 * result should be reported. Ids are kept in two fixed 64-slot arrays where -1 marks a free slot.
 * addToArray skips duplicates and pushes out the oldest entry when full, toFeedbackList merges
 * both arrays into one FeedBackInfo per id, and clearFeedbackList resets both arrays.
 */
package com.velrodor.taf.push.internal;

import android.util.SparseArray;

import com.velrodor.taf.protocol.Push.E_MSG_RET_CODE;
import com.velrodor.taf.protocol.Push.FeedBackInfo;
import com.velrodor.taf.protocol.Push.ProcessResult;
import com.velrodor.taf.wup.WupTypes;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 存储反馈信息的Bean类
 */
public class HeartbeatInfo extends JceStruct {
    /**
     * Capacity of each array; readFrom also limits restored data to this length.
     */
    private static final int COUNT = 64;

    private final int[] feedbackArray = new int[COUNT];
    private final int[] reportArray = new int[COUNT];

    /**
     * 标识用户的用户ID
     */
    public String uid;

    /**
     * Constructor.
     */
    public HeartbeatInfo() {
        // Without this fill, the zeroed slots would read as message id 0 rather than empty.
        clearFeedbackList();
    }

    /**
     * 添加反馈列表
     *
     * @param msgId 消息ID
     */
    public void addFeedbackMsgId(int msgId) {
        addToArray(msgId, feedbackArray);
    }

    /**
     * 添加上报列表
     *
     * @param msgId 消息ID
     */
    public void addReportMsgId(int msgId) {
        addToArray(msgId, reportArray);
    }

    /**
     * 将当前的反馈列表转换成底层数据结构
     *
     * @param appId 应用ID
     * @return 底层数据结构的反馈列表
     */
    public List<FeedBackInfo> toFeedbackList(String appId) {
        List<FeedBackInfo> feedbackList = new ArrayList<>();
        int count = feedbackArray.length;
        SparseArray<FeedBackInfo> tmpFeedbackArray = new SparseArray<>();
        // Example: feedback [5, 7] and report [7] give, at index 0, an entry for 5 and then a new
        // entry for 7 carrying a success result; at index 1, 7 is already present and skipped, so
        // the list is 5 then 7.
        for (int i = 0; i < count; i++) {
            int msgId = feedbackArray[i];
            if (msgId != -1 && tmpFeedbackArray.get(msgId) == null) {
                FeedBackInfo feedbackInfo = new FeedBackInfo();
                feedbackInfo.sAppId = appId;
                feedbackInfo.iMsgid = msgId;
                tmpFeedbackArray.put(msgId, feedbackInfo);
                feedbackList.add(feedbackInfo);
            }
            msgId = reportArray[i];
            if (msgId != -1) {
                // An id in both arrays shares one FeedBackInfo, and the report only attaches the
                // result to it.
                FeedBackInfo feedbackInfo = tmpFeedbackArray.get(msgId);
                if (feedbackInfo == null) {
                    feedbackInfo = new FeedBackInfo();
                    feedbackInfo.sAppId = appId;
                    feedbackInfo.iMsgid = msgId;
                    tmpFeedbackArray.put(msgId, feedbackInfo);
                    feedbackList.add(feedbackInfo);
                }

                ProcessResult processResult = new ProcessResult();
                processResult.iType = 1;
                processResult.iRet = E_MSG_RET_CODE._EMRC_APP_SUCC;

                feedbackInfo.vResult = new ProcessResult[]{processResult};
            }
        }
        return feedbackList;
    }

    /**
     * 清空当前的反馈列表
     */
    public void clearFeedbackList() {
        Arrays.fill(feedbackArray, -1);
        Arrays.fill(reportArray, -1);
    }

    private void addToArray(int msgId, int[] array) {
        int index = -1;
        // One pass both detects a duplicate, which leaves the array unchanged, and remembers the
        // first free slot.
        for (int i = 0; i < array.length; i++) {
            if (array[i] == msgId) {
                return;
            }
            if (index < 0 && array[i] == -1) {
                index = i;
            }
        }
        if (index >= 0) {
            array[index] = msgId;
        } else {
            // The array is full: everything shifts left, the oldest entry at index 0 is dropped
            // and the new id goes last.
            for (int i = 0; i < array.length - 1; i++) {
                array[i] = array[i + 1];
            }
            array[array.length - 1] = msgId;
        }
    }

    @Override
    public void writeTo(JceOutputStream out) {
        if (uid != null) {
            // uid is optional on the wire; when it is absent, readFrom leaves the field as it was.
            out.write(uid, 0);
        }
        if (feedbackArray != null) {
            out.write(feedbackArray, 1);
        }
        if (reportArray != null) {
            out.write(reportArray, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream in) {
        uid = in.read(uid, 0, false);
        int[] storage = in.read(WupTypes.INT_ARRAY, 1, false);
        if (storage != null && storage.length > 0) {
            // Only the leading slots are overwritten; the remaining slots keep their current
            // values, which are -1 on a fresh instance.
            System.arraycopy(storage, 0, feedbackArray, 0, Math.min(storage.length, COUNT));
        }
        storage = in.read(WupTypes.INT_ARRAY, 2, false);
        if (storage != null && storage.length > 0) {
            System.arraycopy(storage, 0, reportArray, 0, Math.min(storage.length, COUNT));
        }
    }

    @Override
    public void display(StringBuilder sb, int i) {

    }
}
