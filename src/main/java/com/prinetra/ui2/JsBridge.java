package com.prinetra.ui2;

/**
 * 以 "js" 名称注册到 WebView 的 JS 接口对象
 */
class JsBridge {
    final WebPageFragment owner;

    JsBridge(WebPageFragment webPageFragment) {
        owner = webPageFragment;
    }

}
