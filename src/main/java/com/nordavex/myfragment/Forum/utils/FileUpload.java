/*
 * Builds a multipart/form-data body by hand and streams it over HttpURLConnection at a length
 * computed in advance. The body is the three text fields, then one Filedata part per file, then
 * the closing boundary. The length is summed from the encoded bytes before connecting, so the
 * bytes written must match it exactly. The listener gets a report after each chunk read from a
 * file, and a final report of total and 100 once everything is written.
 */
package com.nordavex.myfragment.Forum.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.UUID;

/**
 * Sends files as a multipart POST (part "Filedata") with the fields uid, hash and _secdata, and
 * reports the bytes sent through the listener.
 */
public class FileUpload {

    private static final String PREFIX = "--";
    private static final String LINE_END = "\r\n";

    /** The answer's text, or null when the server does not answer 200. */
    public static String post(String url, List<File> files, String charset, HttpClientUtil.ProgressListener listener,
                              String uid, String uploadhash, String secdata) throws Exception {
        // A random UUID as the boundary makes it unlikely to occur inside file content.
        String boundary = UUID.randomUUID().toString();
        StringBuilder fields = new StringBuilder();
        String[][] params = {{"uid", uid}, {"hash", uploadhash}, {"_secdata", secdata}};
        for (String[] p : params) {
            // A null field value is sent as an empty part, not as the text "null".
            fields.append(PREFIX).append(boundary).append(LINE_END)
                    .append("Content-Disposition: form-data; name=\"").append(p[0]).append("\"").append(LINE_END)
                    .append(LINE_END).append(p[1] == null ? "" : p[1]).append(LINE_END);
        }
        byte[] head = fields.toString().getBytes(charset);
        byte[][] fileHeads = new byte[files.size()][];
        long total = head.length;
        for (int i = 0; i < files.size(); i++) {
            File f = files.get(i);
            fileHeads[i] = (PREFIX + boundary + LINE_END
                    + "Content-Disposition: form-data; name=\"Filedata\"; filename=\"" + f.getName() + "\"" + LINE_END
                    + "Content-Type: application/octet-stream" + LINE_END + LINE_END).getBytes(charset);
            // Example: with a 300-byte head, one file whose part header is 120 bytes and whose
            // data is 10000 bytes, and a 40-byte end, total = 300 + 120 + 10000 + 2 + 40 = 10462.
            // LINE_END.length() counts chars, which equals bytes in ASCII-compatible charsets. A
            // file must not change size between this step and sending.
            total += fileHeads[i].length + f.length() + LINE_END.length();
        }
        byte[] end = (PREFIX + boundary + PREFIX + LINE_END).getBytes(charset);
        total += end.length;

        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setDoOutput(true);
        conn.setUseCaches(false);
        conn.setConnectTimeout(30000);
        conn.setReadTimeout(30000);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Charset", charset);
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        // Fixed-length streaming sends without buffering the whole body, and the connection fails
        // if more or fewer than total bytes are written.
        conn.setFixedLengthStreamingMode(total);
        long sent = 0;
        try {
            OutputStream out = conn.getOutputStream();
            out.write(head);
            sent += head.length;
            byte[] buf = new byte[4096];
            for (int i = 0; i < files.size(); i++) {
                out.write(fileHeads[i]);
                sent += fileHeads[i].length;
                InputStream in = new FileInputStream(files.get(i));
                try {
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        sent += n;
                        listener.cumulative(sent);
                        // Continuing the example, after the first 4096-byte chunk sent = 300 + 120
                        // + 4096 = 4516, so progress = 4516 * 100 / 10462 = 43. The long
                        // arithmetic keeps sent * 100 from overflowing on large files. The
                        // listener must be non-null.
                        listener.progress((int) (sent * 100 / total));
                    }
                } finally {
                    in.close();
                }
                out.write(LINE_END.getBytes(charset));
                sent += LINE_END.length();
            }
            out.write(end);
            out.flush();
            listener.cumulative(total);
            listener.progress(100);
            // A non-200 answer returns null without reading the body; the disconnect in finally
            // still runs.
            if (conn.getResponseCode() != 200) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            in.close();
            return body.toString(charset);
        } finally {
            conn.disconnect();
        }
    }
}
