package com.prinetra.reader;

/**
 * Rationale callback registered by requestStoragePermission; shows the rationale for the reader.
 */
class PermissionRationaleListener implements com.yanzhenjie.permission.k {
    final WL_Reader reader;

    PermissionRationaleListener(WL_Reader reader) {
        this.reader = reader;
    }

    @Override
    public void a(int requestCode, com.yanzhenjie.permission.h rationale) {
        com.yanzhenjie.permission.a_2.a(reader, rationale).a();
    }
}
