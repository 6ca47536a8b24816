/*
 * Builds request tasks for two calls on one servant. Each task puts its request under "req" and
 * turns the reply packet into a result that holds an int code and a response struct. CommAgent
 * holds the application context and the servant name, and each getFile or uploadFile call wraps
 * one request in a new task.
 */
package com.tormetra.protocol.Comm;

import android.content.Context;

import com.velrodor.taf.network.NetworkRequest;
import com.velrodor.taf.wup.UniPacket;

// Builds request tasks for the file service calls "getFile" and "uploadFile".
public final class CommAgent {
   private final String servantName;
   private final Context appContext;

   public static final class GetFileResult {
      public final int code;
      public final GetFileRsp rsp;

      public GetFileResult(int code, GetFileRsp rsp) {
         this.code = code;
         this.rsp = rsp;
      }
   }

   public static final class GetFileTask extends NetworkRequest {
      private final GetFileReq req;

      @Override
      public Object parseResponse(UniPacket response) {
         // Delegates to the typed parser, so callers holding a GetFileTask can get a GetFileResult
         // without a cast.
         return this.parseGetFileResponse(response);
      }

      public GetFileTask(Context context, String servantName, GetFileReq req) {
         super(context, servantName, "getFile");
         this.req = req;
      }

      @Override
      public void writeRequest(UniPacket request) {
         request.put("req", this.req);
      }

      public GetFileResult parseGetFileResponse(UniPacket response) {
         // The code is read under the empty key. Zero and a new empty GetFileRsp are passed as the
         // defaults for a missing code or response.
         return new GetFileResult(response.getInt("", 0), response.get("rsp", new GetFileRsp()));
      }
   }

   public static final class UploadResult {
      public final int code;
      public final UploadFileRsp rsp;

      public UploadResult(int code, UploadFileRsp rsp) {
         this.code = code;
         this.rsp = rsp;
      }
   }

   public static final class UploadFileTask extends NetworkRequest {
      private final UploadFileReq req;

      @Override
      public Object parseResponse(UniPacket response) {
         return this.parseUploadResponse(response);
      }

      public UploadFileTask(Context context, String servantName, UploadFileReq req) {
         super(context, servantName, "uploadFile");
         this.req = req;
      }

      @Override
      public void writeRequest(UniPacket request) {
         request.put("req", this.req);
      }

      public UploadResult parseUploadResponse(UniPacket response) {
         // Parses the reply the same way as GetFileTask, with zero and an empty UploadFileRsp as
         // the defaults.
         return new UploadResult(response.getInt("", 0), response.get("rsp", new UploadFileRsp()));
      }
   }

   public CommAgent(Context context, String servantName) {
      // Keeps the application context, so tasks built later hold no reference to the context
      // passed in.
      this.appContext = context.getApplicationContext();
      this.servantName = servantName;
   }

   /**
    * Each call builds a new task, and every task from this instance gets the same servant name.
    */
   public GetFileTask getFile(GetFileReq req) {
      return new GetFileTask(this.appContext, this.servantName, req);
   }

   public UploadFileTask uploadFile(UploadFileReq req) {
      return new UploadFileTask(this.appContext, this.servantName, req);
   }
}
