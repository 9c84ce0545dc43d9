// Stands for the async HTTP client's response handler (AsyncHttpResponseHandler) under the
// obfuscated name the code uses. Callers extend it and override a(int status, String body) for a
// 2xx answer and a(Throwable, String body) for any other status or an I/O failure. Both run on the
// main Looper (see a_2).
package com.d.a.a;

public class f {
    public f() {
    }

    /** A 2xx answer with its body. */
    public void a(int statusCode, String content) {
    }

    /** Any other status (body = the error body, may be null) or an I/O failure (body null). */
    public void a(Throwable error, String content) {
    }
}
