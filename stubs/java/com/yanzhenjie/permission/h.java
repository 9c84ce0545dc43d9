// Stands for AndPermission's Rationale (com.yanzhenjie.permission.h): after the user has been told
// why, resume() asks for the permissions, cancel() gives up (the request is reported denied).
package com.yanzhenjie.permission;

public interface h {
    void cancel();

    void resume();
}
