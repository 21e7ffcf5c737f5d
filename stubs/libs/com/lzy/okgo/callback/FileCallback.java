// Stand-in for OkGo (com.lzy.okgo), which no registry here serves: a callback saving the body to cache/download.
package com.lzy.okgo.callback;

import java.io.File;

/**
 * This stub takes no folder or file name, and the file always goes to the cache's download folder
 * rather than OkGo's default external storage folder.
 */
public abstract class FileCallback extends Callback<File> {
}
