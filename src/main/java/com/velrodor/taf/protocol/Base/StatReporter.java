/*
 * Builds report requests: createReport wraps a StatEventList in a ReportTask. The task puts the
 * list into the outgoing UniPacket under "data" and reads the reply as a ReportResult holding one
 * int taken under an empty key. The task and result constructors are private, so instances come
 * only from createReport and parseResponse.
 */
package com.velrodor.taf.protocol.Base;

import android.content.Context;

import com.velrodor.taf.request.TafRequest;
import com.velrodor.taf.wup.UniPacket;

public final class StatReporter {

    private final Context context;
    private final String tag;

    public StatReporter(Context context, String tag) {
        this.context = context;
        this.tag = tag;
    }

    /**
     * 创建上报信息任务
     * 
     * @param statEventList 上报数据
     * @return 上报信息任务
     * @see ReportTask
     */
    public ReportTask createReport(StatEventList statEventList) {
        return new ReportTask(context, tag, statEventList);
    }


    /**
     * 上报结果
     * 
     * @see ReportTask
     */
    public static final class ReportResult {
        public final int code;

        private ReportResult(int code) {
            this.code = code;
        }
    }


    /**
     * 
     * 上报消息任务
     * 
     */
    public static final class ReportTask extends TafRequest<ReportResult> {
        private final StatEventList events;

        private ReportTask(Context context, String tag, StatEventList statEventList) {
            // The base request is given "report" here, where LoginTask gives "login".
            super(context, tag, "report");
            events = statEventList;
        }

        @Override
        public void writeRequest(UniPacket wup) {
            wup.put("data", events);
        }

        @Override
        public ReportResult parseResponse(UniPacket wup) {
            return new ReportResult(wup.getInt("", 0));
        }
    }
}
