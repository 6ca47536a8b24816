/*
 * Streams a request payload and names the media type sent as Content-Type.
 */
package com.velrodor.taf.http;

import java.io.IOException;
import java.io.OutputStream;

public interface RequestBody {

    void writeTo(final OutputStream stream) throws IOException;

    String getContentType();
}
