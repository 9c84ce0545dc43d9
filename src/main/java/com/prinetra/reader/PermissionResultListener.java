package com.prinetra.reader;

import org.elrivex.mini.util.ActivityTransitions;

import java.util.List;

/**
 * Result of the storage request (code 100) of requestStoragePermission: granted opens the book of
 * the intent; denied leaves the reader, since the chapter files live in shared storage there.
 */
class PermissionResultListener implements com.yanzhenjie.permission.e {
    final WL_Reader reader;

    PermissionResultListener(WL_Reader reader) {
        this.reader = reader;
    }

    @Override
    public void a(int requestCode, List<String> permissions) {
        if (requestCode == 100) {
            reader.handleIntent(reader.getIntent());
        }
    }

    @Override
    public void b(int requestCode, List<String> permissions) {
        if (requestCode == 100) {
            reader.finish();
            ActivityTransitions.applyExitTransition(reader);
        }
    }
}
