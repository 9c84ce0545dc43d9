/*
 * Empty event object with no fields, so its type alone carries the meaning.
 */
package com.prinetra.event;

/**
 * 阅读页的底部栏
 *
 */
public class ShowReadBottom {

    public ShowReadBottom() {
        
    }
}
