package com.prinetra.config;

/** The backup domain, which only serves to recognise book links inside web pages. */
public interface BaseUrlSource {

    String getBackupUrl();
}
