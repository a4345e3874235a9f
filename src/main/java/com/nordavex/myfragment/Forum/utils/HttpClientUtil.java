package com.nordavex.myfragment.Forum.utils;

/**
 * Upload progress reporting for FileUpload.
 */
public class HttpClientUtil {

    public interface ProgressListener {
        /** Bytes sent so far. */
        void cumulative(long cumulativeByte);

        /** Percent sent so far, 0 to 100. */
        void progress(int progress);
    }
}
