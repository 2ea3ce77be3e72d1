/*
 * Uploads one file by building a multipart/form-data body by hand over HttpURLConnection: a random
 * boundary, one part header naming the file, the raw file bytes, then the closing boundary, after
 * which a 200 response body is read back as a UTF-8 string.
 */
package com.brivaro.Tools;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * Synchronous file upload (call it off the main thread).
 */
public class UploadUtil {

    private static final String LINE_END = "\r\n";
    private static final String PREFIX = "--";

    /**
     * POSTs the file as multipart/form-data in the part named "file". Returns the response body,
     * or null on any failure (including a status other than 200).
     */
    public static String uploadFile(File file, String actionUrl) {
        // A random UUID as the boundary makes a clash with bytes inside the file very unlikely.
        String boundary = UUID.randomUUID().toString();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(actionUrl).openConnection();
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(10 * 1000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Charset", "UTF-8");
            // The boundary in this header must match the one written around the part below, or the
            // server cannot split the body.
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);

            DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
            StringBuilder head = new StringBuilder();
            // Part head, e.g. for a.jpg: "--<boundary>", the Content-Disposition line naming
            // a.jpg, the Content-Type line, then an empty line that ends the part headers.
            head.append(PREFIX).append(boundary).append(LINE_END);
            head.append("Content-Disposition: form-data; name=\"file\"; filename=\"")
                    .append(file.getName()).append("\"").append(LINE_END);
            head.append("Content-Type: application/octet-stream").append(LINE_END);
            head.append(LINE_END);
            dos.write(head.toString().getBytes("UTF-8"));
            InputStream is = new FileInputStream(file);
            try {
                byte[] buffer = new byte[4096];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    dos.write(buffer, 0, len);
                }
            } finally {
                is.close();
            }
            // The CRLF ends the file data; "--<boundary>--" then closes the whole body.
            dos.write(LINE_END.getBytes("UTF-8"));
            dos.write((PREFIX + boundary + PREFIX + LINE_END).getBytes("UTF-8"));
            dos.flush();
            dos.close();

            // The request completes here; a non-200 status returns null without reading the body.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                in.close();
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // conn is null only if opening the URL failed; otherwise it is disconnected on every
            // path.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
