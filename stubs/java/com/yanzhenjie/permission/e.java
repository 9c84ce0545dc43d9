// Stands for AndPermission's PermissionListener under its obfuscated name
// (com.yanzhenjie.permission.e): a(requestCode, granted) when every permission is granted,
// b(requestCode, denied) otherwise.
package com.yanzhenjie.permission;

import java.util.List;

public interface e {
    void a(int requestCode, List<String> grantPermissions);

    void b(int requestCode, List<String> deniedPermissions);
}
