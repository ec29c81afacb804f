package com.evbeto.appupgrade.sdk;

/** A running upgrade step (check, download, install) that can be cancelled. */
public interface IManager {
    void cancel();
}
