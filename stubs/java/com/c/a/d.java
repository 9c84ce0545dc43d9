// Stands for the small ORM's upgrade listener (DbUpgradeListener) under the obfuscated name the
// code uses: called by a_2.a(...) when an existing database has another version than asked for.
package com.c.a;

public interface d {
    void a(a_2 db, int oldVersion, int newVersion);
}
