// Stand-in for the in-app billing helper's setup listener under its obfuscated name (com.b.m):
// setup finished (com.b.b.a(m)).
package com.b;

public interface m {
    void a(o result);
}
