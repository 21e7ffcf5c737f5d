// Stand-in for OkGo (com.lzy.okgo), which no registry here serves: a snapshot of transfer progress.
package com.lzy.okgo.model;

/**
 * This stub has no fraction field, so divide currentSize by totalSize; totalSize is -1 when the
 * length is unknown.
 */
public class Progress {

    public long currentSize;
    public long totalSize;
    // Bytes per second since the transfer started.
    public long speed;
}
