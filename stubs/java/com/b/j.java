// Stand-in for the in-app billing helper's consume listener under its obfuscated name (com.b.j):
// consume finished (com.b.b.a(q, j)).
package com.b;

public interface j {
    void a(q purchase, o result);
}
