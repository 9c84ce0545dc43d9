// Stands for the small ORM's checked DbException under the obfuscated name the code uses.
package com.c.a.b;

public class b extends Exception {
    public b(String message) {
        super(message);
    }

    public b(String message, Throwable cause) {
        super(message, cause);
    }
}
