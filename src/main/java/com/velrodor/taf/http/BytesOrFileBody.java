/*
 * Supplies a raw binary request body of generic octet-stream type for HttpClient to send, either a
 * byte array written directly or a file streamed to the connection.
 */
package com.velrodor.taf.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

import com.velrodor.taf.util.StreamUtils;

public class BytesOrFileBody implements RequestBody {
    private final byte[] bytes;
    private final File file;

    public BytesOrFileBody(byte[] bytes) {
        this.bytes = bytes;
        file = null;
    }

    @Override
    public String getContentType() {
        return "application/octet-stream";
    }

    @Override
    public void writeTo(OutputStream stream) throws IOException {
        if (bytes != null) {
            stream.write(bytes);
        } else if (file != null) {
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(file);
                StreamUtils.copy(inputStream, stream);
            } finally {
                // Closing in finally releases the file handle even when the copy throws;
                // closeQuietly also covers the null left when opening the file fails.
                StreamUtils.closeQuietly(inputStream);
            }
        }
    }
}
