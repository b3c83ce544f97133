/*
 * Builds and sends a multipart/form-data POST that uploads one file, and reports the outcome in a
 * PostResult. uploadFile runs the steps in order: createPostConnection sets up the connection and
 * boundary header, writeFileFormData streams the sdkVer, appId and uploadTime text parts, then the
 * file part and the closing delimiter, and readResponseData captures the body only on status 200.
 * The boundary and the sdkVer and appId parts are built once at class load and shared by every
 * upload, while uploadTime is rebuilt per request.
 */
package com.ralsario.platform.logcollector.androidsdk.util;

import com.ralsario.platform.logcollector.androidsdk.consts.GlobalConsts;
import com.ralsario.platform.logcollector.androidsdk.consts.LogCollectorConfig;
import com.ralsario.platform.logcollector.androidsdk.entity.PostResult;
import com.ralsario.platform.logcollector.androidsdk.enums.AppEnum;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

public class UploadUtil {

    private final static String logTag = UploadUtil.class.getSimpleName();

    /**
     * A fixed prefix plus a random UUID, chosen once per class load; the Content-Type header and
     * every part delimiter must use this same value or the server cannot split the body.
     */
    private final static String boundary = "----------7da2+1#37580612" + UUID.randomUUID().toString();

    private static StringBuffer commonSdkVerPart;

    /**
     * The appId value is taken from LogCollectorConfig.appCode when the class loads, so later
     * changes to that setting are not seen by uploads.
     */
    private static StringBuffer commonAppIdPart;

    static {
        commonSdkVerPart = new StringBuffer();
        commonSdkVerPart.append("--").append(boundary).append("\r\n");
        commonSdkVerPart.append("Content-Disposition: form-data; name=\"").append("sdkVer").append("\"")
                .append("\r\n");
        commonSdkVerPart.append("Content-Type: text/plain; charset=").append("UTF-8").append("\r\n");
        commonSdkVerPart.append("Content-Transfer-Encoding: 8bit").append("\r\n");
        commonSdkVerPart.append("\r\n").append("2.2.3").append("\r\n");

        commonAppIdPart = new StringBuffer();
        commonAppIdPart.append("--").append(boundary).append("\r\n");
        commonAppIdPart.append("Content-Disposition: form-data; name=\"").append("appId").append("\"")
                .append("\r\n");
        commonAppIdPart.append("Content-Type: text/plain; charset=").append("UTF-8")
                .append("\r\n");
        commonAppIdPart.append("Content-Transfer-Encoding: 8bit").append("\r\n");
        commonAppIdPart.append("\r\n");
        // When appCode is not an AppEnum, null included, the appId part is still sent but with an
        // empty value.
        if (LogCollectorConfig.appCode instanceof AppEnum) {
            commonAppIdPart.append(((AppEnum) LogCollectorConfig.appCode).getCode());
        }
        commonAppIdPart.append("\r\n");
    }

    // 以multipart表单上传文件，结果码与响应写入PostResult
    public static PostResult uploadFile(String strUrl, File file) {

        LCLog.debug(logTag, "upload log file file=" + file.getAbsolutePath());
        PostResult postResult = new PostResult();
        HttpURLConnection conn = null;

        // Each stage maps to its own result code: 1100 when the connection cannot be created, 1101
        // when writing the body fails, 1102 when reading the response fails; any other Throwable
        // is only logged and the result returned as it stands.
        try {
            try {
                // 创建连接
                conn = createPostConnection(strUrl, "multipart/form-data");
            } catch (IOException e) {
                LCLog.errorWithThrowable(logTag, "createPostHttpConnection exception. file="
                        + file.getAbsolutePath(), e);
                postResult.setResultCode(1100);
                return postResult;
            }
            try {
                // 写入表单数据并发送
                writeFileFormData(conn, file);
            } catch (IOException e) {
                LCLog.errorWithThrowable(logTag, "createFormDataAndSend exception. file="
                        + file.getAbsolutePath(), e);
                conn.disconnect();
                postResult.setResultCode(1101);
                return postResult;

            }
            try {
                // 获取响应数据
                postResult.setResultCode(conn.getResponseCode());
                // Only a 200 response has its body read; for any other status, such as 500, the
                // result holds just the code.
                if (200 == postResult.getResultCode()) {
                    readResponseData(conn, postResult);
                }
                LCLog.debug(logTag, "responseCode=" + postResult.getResultCode() + " file="
                        + file.getAbsolutePath());
                conn.disconnect();
            } catch (Exception e) {
                LCLog.errorWithThrowable(logTag, "getResponseData exception. file="
                        + file.getAbsolutePath(), e);
                conn.disconnect();
                postResult.setResultCode(1102);
            }

        } catch (Throwable e) {
            LCLog.errorWithThrowable(logTag, "postFileException", e);
        }
        return postResult;
    }

    // 创建连接
    private static HttpURLConnection createPostConnection(String strUrl, String contentType)
            throws IOException {

        URL url = new URL(strUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();

        conn.setDoOutput(true);
        conn.setDoInput(true);
        conn.setUseCaches(false);
        // Timeouts are 3000 ms to connect and 4000 ms to read, so a server that stalls after the
        // upload makes getResponseCode throw, which uploadFile reports as 1102.
        conn.setConnectTimeout(3000);
        conn.setReadTimeout(4000);
        conn.setRequestMethod("POST");
        // 设定请求的方法为"POST"，默认是GET
        conn.setRequestProperty("connection", "Keep-Alive");// 维持长连接
        conn.setRequestProperty("Charset", "UTF-8");
        conn.setRequestProperty("Content-Type", contentType + ";boundary=" + boundary);

        return conn;
    }

    /**
     * Concatenates sdkVer, appId and uploadTime in that order into a new buffer on each call, so
     * the shared static parts are only copied, never changed.
     */
    private static StringBuffer buildCommonFormParts() {
        StringBuffer buffer = new StringBuffer();

        StringBuffer uploadTimeFormPart = new StringBuffer();
        uploadTimeFormPart.append("--").append(boundary).append("\r\n");
        uploadTimeFormPart.append("Content-Disposition: form-data; name=\"").append("uploadTime")
                .append("\"").append("\r\n");
        uploadTimeFormPart.append("Content-Type: text/plain; charset=").append("UTF-8")
                .append("\r\n");
        uploadTimeFormPart.append("Content-Transfer-Encoding: 8bit").append("\r\n");
        // uploadTime is whole seconds since the epoch: 1700000000123 ms divided by 1000 gives
        // 1700000000, as integer division drops the milliseconds.
        uploadTimeFormPart.append("\r\n").append(String.valueOf(System.currentTimeMillis() / 1000))
                .append("\r\n");

        buffer.append(commonSdkVerPart).append(commonAppIdPart).append(uploadTimeFormPart);

        return buffer;
    }

    private static void writeFileFormData(HttpURLConnection conn, File file) throws IOException {
        StringBuffer commonFormParts = buildCommonFormParts();

        StringBuffer fileFormPart = new StringBuffer();
        fileFormPart.append("--").append(boundary).append("\r\n");
        fileFormPart.append("Content-Disposition: form-data; name=\"").append("zipFile")
                .append("\"; ").append("filename=\"").append(file.getName()).append("\"")
                .append("\r\n");
        fileFormPart.append("Content-Type: application/octet-stream; charset=")
                .append("UTF-8").append("\r\n");
        fileFormPart.append("Content-Transfer-Encoding: binary").append("\r\n");
        fileFormPart.append("\r\n");

        // append changes commonFormParts in place, so head is that same buffer, now holding the
        // three text parts and the file part header.
        StringBuffer head = commonFormParts.append(fileFormPart);
        // 打开待上传文件
        FileInputStream inStream = null;
        try {
            inStream = new FileInputStream(file);
        } catch (IOException e) {
            throw e;
        }
        DataOutputStream outStream = null;
        try {
            // getOutputStream is where the connection is actually opened, so a connect failure or
            // timeout surfaces here as the IOException that uploadFile maps to 1101.
            outStream = new DataOutputStream(conn.getOutputStream());
            // 输出表头
            outStream.write(head.toString().getBytes("UTF-8"));
            // 文件正文部分
            // 把文件已流文件的方式 推入到url中
            int length = 0;
            // The file is copied in chunks of up to 1 MiB (1048576 bytes) and never held whole in
            // memory; an empty file writes no content but still gets the CRLF and closing
            // delimiter.
            byte[] buffer = new byte[1024 * 1024];
            while ((length = inStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, length);
            }

            // 结束 所有的数据已经完成就上传结束
            byte[] endData = "\r\n".getBytes("UTF-8");
            // 写上结尾标识
            outStream.write(endData);
            inStream.close();
            StringBuffer endFormPart = new StringBuffer();
            endFormPart.append("--").append(boundary).append("--").append("\r\n");
            outStream.write(endFormPart.toString().getBytes("UTF-8"));
            outStream.flush();
            outStream.close();
        } catch (IOException e) {
            throw e;
        }
    }

    // 读取响应数据,读出http返回的消息
    private static void readResponseData(HttpURLConnection conn, PostResult result) throws IOException {
        String userString;
        InputStream inputStream = conn.getInputStream();
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int length = 0;
        while ((length = inputStream.read(buffer)) != -1) {
            output.write(buffer, 0, length);
        }

        // 处理返回的结果,打印输出
        byte[] responseData = output.toByteArray();
        // The raw bytes are kept as body and also decoded with GlobalConsts.UTF8_CHARSET into the
        // result string, so callers can use either form.
        result.setBody(responseData);
        userString = new String(responseData, GlobalConsts.UTF8_CHARSET);
        result.setResultString(userString);
        LCLog.debug(logTag, "post response result=" + result.getResultString());
        try {
            inputStream.close();
            output.close();
        } catch (IOException e) {
            // ignore
        }
    }
}
