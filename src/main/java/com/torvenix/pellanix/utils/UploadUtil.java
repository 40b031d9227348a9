package com.torvenix.pellanix.utils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Uploads files with form fields as one multipart/form-data POST, reporting the size to send, the bytes
 * sent so far and the server's answer to the listener.
 */
public class UploadUtil {

    private static final String LINE_END = "\r\n";
    private static final String PREFIX = "--";

    private static UploadUtil uploadUtil;
    private OnUploadProcessListener onUploadProcessListener;

    private UploadUtil() {
    }

    public static synchronized UploadUtil getInstance() {
        if (uploadUtil == null) {
            uploadUtil = new UploadUtil();
        }
        return uploadUtil;
    }

    public void setOnUploadProcessListener(OnUploadProcessListener onUploadProcessListener) {
        this.onUploadProcessListener = onUploadProcessListener;
    }

    /**
     * Sends the params as form fields and each file under fileKey; answers the response body of a 200
     * reply, else null.
     */
    public String toUploadFile2222(List<File> files, String fileKey, String requestUrl, Map<String, String> params) {
        String boundary = UUID.randomUUID().toString();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(requestUrl).openConnection();
            conn.setDoOutput(true);
            conn.setChunkedStreamingMode(0);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    out.write((PREFIX + boundary + LINE_END
                            + "Content-Disposition: form-data; name=\"" + param.getKey() + "\"" + LINE_END + LINE_END
                            + param.getValue() + LINE_END).getBytes("UTF-8"));
                }
            }
            long total = 0;
            for (File file : files) {
                total += file.length();
            }
            if (onUploadProcessListener != null) {
                onUploadProcessListener.initUpload((int) total);
            }
            int sent = 0;
            byte[] buffer = new byte[8192];
            for (File file : files) {
                out.write((PREFIX + boundary + LINE_END
                        + "Content-Disposition: form-data; name=\"" + fileKey + "\"; filename=\"" + file.getName() + "\"" + LINE_END
                        + "Content-Type: application/octet-stream" + LINE_END + LINE_END).getBytes("UTF-8"));
                InputStream in = new FileInputStream(file);
                try {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        sent += len;
                        if (onUploadProcessListener != null) {
                            onUploadProcessListener.onUploadProcess(sent);
                        }
                    }
                } finally {
                    in.close();
                }
                out.write(LINE_END.getBytes("UTF-8"));
            }
            out.write((PREFIX + boundary + PREFIX + LINE_END).getBytes("UTF-8"));
            out.flush();
            int code = conn.getResponseCode();
            String body = code == HttpURLConnection.HTTP_OK ? read(conn.getInputStream()) : null;
            if (onUploadProcessListener != null) {
                onUploadProcessListener.onUploadDone(code, body == null ? conn.getResponseMessage() : body);
            }
            return body;
        } catch (IOException e) {
            if (onUploadProcessListener != null) {
                onUploadProcessListener.onUploadDone(-1, e.getMessage());
            }
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, len);
        }
        in.close();
        return bytes.toString("UTF-8");
    }

    /** The upload's progress: the bytes to send, the bytes sent so far, and the server's code and answer. */
    public interface OnUploadProcessListener {
        void initUpload(int fileSize);

        void onUploadProcess(int uploadSize);

        void onUploadDone(int responseCode, String message);
    }
}
