// Stands for AndPermission's PermissionListener (com.yanzhenjie.permission), the same interface
// as com.yanzhenjie.permission.e.
package com.yanzhenjie.permission;

public interface PermissionListener extends e {
}
