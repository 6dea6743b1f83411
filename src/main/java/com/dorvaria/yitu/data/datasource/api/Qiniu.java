/*
 * Uploads files to cloud storage in two ways. upload builds an Uploader with a token provider,
 * sets the given token and starts an upload whose listener only writes each event to the log, so
 * nothing is returned to the caller. upload2 configures a com.qiniu.android UploadManager for
 * resumable, concurrent chunked uploads and returns a CompletableFuture that the completion
 * handler resolves with the integer data field of the response, or with 0 on failure.
 */
package com.dorvaria.yitu.data.datasource.api;

import android.util.Log;

import androidx.annotation.Nullable;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.FileRecorder;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.utils.Utils;

import java.io.IOException;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.UploadListener;
import unnamed.TokenProvider;
import unnamed.Uploader;

public class Qiniu {

   public void upload(String token, String key) {
       Uploader mUploader = Uploader.builder()
               .tokenProvider(new TokenProvider() {
                   @Override
                   public void getUploadToken(TokenProvider.TokenCallback callback) {
                       String temp = "token";
                       callback.setToken(temp);
                       Log.e("yitu_debug_qiniu_get_token","上传进度: $result");
                   }
               })
               .build();
       mUploader.setToken(token);
       String filePath = "/storage/emulated/0/Pictures/WeiXin/wx_camera_1723633823165.jpg";
           mUploader.upload(filePath, key, new UploadListener() {

              @Override
              public void onCancel(String key, int err, String msg) {
                   Log.e("yitu_debug_qiniu_cancel","上传取消: $key $statusCode $error");

               }

               @Override
               public void onComplete(String key, String msg) {
                   Log.e("yitu_debug_qiniu_complete",key);
                   Log.e("yitu_debug_qiniu_complete",msg);
               }

               @Override
               public void onError(String key, int err, String msg) {
                   Log.e("yitu_debug_qiniu_err_key",key);
                   Log.e("yitu_debug_qiniu_err_code",String.valueOf(err));
                   Log.e("yitu_debug_qiniu_err",msg);
                   // getLastError may return null; Optional substitutes the literal default value
                   // so the log call always gets a non-null message.
                   String result = Optional.ofNullable(mUploader.getLastError()).orElse("default value");

                   Log.e("yitu_debug_qiniu_err_result",result);

               }

               @Override
               public void onProgress(@Nullable String key, @Nullable Double ratio) {
                   Log.e("yitu_debug_qiniu_upload","");

               }

               @Override
               public void onStart(String key) {
                   Log.e("yitu_debug_qiniu_start",key);

               }
           });
   }

   public CompletableFuture<Integer> upload2(String token, String key, String filePath) {
       Log.e("yitu_debug_qiniu_err_key",key);
       Log.e("yitu_debug_qiniu_err_filePath",filePath);
       // Returned at once and completed later from the upload completion callback; this method
       // only ever calls complete on it, never completeExceptionally.
       CompletableFuture<Integer> futureResult = new CompletableFuture<Integer>();
       FileRecorder recorder = null;
       try {
           // If the recorder directory cannot be opened, the IOException is printed, recorder
           // stays null, and that null is what goes to the configuration builder.
           recorder = new FileRecorder(Utils.sdkDirectory() + "/recorder");
       } catch (IOException e) {
           e.printStackTrace();
       }
       UploadOptions opts = new UploadOptions(null, null, true,
               new UpProgressHandler() {
                   public void progress(String key, double percent) {
                       Log.e("yitu_debug_qiniu_upload","");
                   }
               }, new UpCancellationSignal() {
           // Always returns false, so this signal never cancels the upload; it only writes a log
           // line each time it is checked.
           public boolean isCancelled() {
               Log.e("yitu_debug_qiniu_cancel","");
               return false;
           }
       });


       String[] hosts = new String[]{"Host0","Host1"};
       new FixedZone(hosts);

       // 4 * 1024 * 1024 is 4,194,304 bytes; for example a 5 MiB file is above it and takes the
       // chunked path, while a 3 MiB file is not.
       Configuration configurationHauabei = new Configuration.Builder().putThreshold(4 * 1024 * 1024) // 启用分片上传阈值
               .useConcurrentResumeUpload(true) // 使用并发上传
               .recorder(recorder)// 分片上传时的已上传片记录器
               .resumeUploadVersion(Configuration.RESUME_UPLOAD_VERSION_V2)
               .build();
       UploadManager uploadManager = new UploadManager(configurationHauabei);

       uploadManager.put(filePath, key, token,
               new UpCompletionHandler() {
                   @Override
                   public void complete(String key, ResponseInfo info, JSONObject response) {
                       // Only a non-null info whose isOK is true counts as success; every other
                       // outcome, including a null info, resolves the future to 0.
                       if(info!=null&&info.isOK()){
                           Log.e("yitu_debug_qiniu_succ",key);
                           Log.e("yitu_debug_qiniu_succ",String.valueOf(info));
                           Log.e("yitu_debug_qiniu_succ",String.valueOf(response));
                           try {
                               // The data field must be present; if get throws JSONException the
                               // future gets 0, so callers cannot tell a missing field from a
                               // failed upload or a real 0.
                               futureResult.complete((Integer) response.get("data"));
                           } catch (JSONException e) {
                               futureResult.complete(0);
                           }
                       }else{
                           Log.e("yitu_debug_qiniu_err",String.valueOf(info));
                           Log.e("yitu_debug_qiniu_err_response",String.valueOf(response));
                           futureResult.complete(0);
                       }

                   }
               }, opts);
       return futureResult;
   }
}
