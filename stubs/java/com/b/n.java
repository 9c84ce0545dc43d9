// Stand-in for the in-app billing helper's inventory listener under its obfuscated name
// (com.b.n): inventory query finished (com.b.b.a(n)).
package com.b;

public interface n {
    void a(o result, p inventory);
}
