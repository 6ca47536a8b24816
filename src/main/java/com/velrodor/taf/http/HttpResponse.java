/*
 * Carries the outcome of one HttpClient exchange: status, content type and length, headers, the
 * body stream, and any error that took the place of a real response.
 */
package com.velrodor.taf.http;

import java.io.InputStream;

import com.velrodor.taf.util.StreamUtils;

public final class HttpResponse {
    public final int statusCode;
    public final String contentType;
    public final long contentLength;
    final InputStream stream;
    final Exception error;
    final HttpHeaders headers;

    HttpResponse(int statusCode, String contentType, long contentLength, InputStream stream,
                 Exception error) {
        this.statusCode = statusCode;
        this.contentType = contentType;
        this.contentLength = contentLength;
        this.stream = stream;
        this.error = error;
        this.headers = new HttpHeaders();
    }

    public boolean isSuccessful() {
        // A response built from a caught exception has status -1 and an error, so it never counts
        // as successful.
        return error == null && statusCode >= 200 && statusCode < 300;
    }

    public Exception getException() {
        return error != null ? error : new Exception("Http failed: " + statusCode);
    }

    public InputStream getStream() {
        return stream;
    }

    public byte[] readBytes() {
        byte[] bytes = null;
        try {
            if (stream != null) {
                // With an unknown length (-1) the read is bounded only by Integer.MAX_VALUE. Any
                // read error yields null, and the stream is closed in every case, so the body can
                // be read once.
                final int size = contentLength > 0 ? (int) contentLength : Integer.MAX_VALUE;
                bytes = StreamUtils.readFully(stream, size);
            }
        } catch (Exception ex) {
        } finally {
            StreamUtils.closeQuietly(stream);
        }
        return bytes;
    }

    public String readString() {
        byte[] bytes = readBytes();
        // Decodes with the platform default charset; an empty or unreadable body gives null rather
        // than an empty string.
        return bytes != null && bytes.length > 0 ? new String(bytes) : null;
    }

}
