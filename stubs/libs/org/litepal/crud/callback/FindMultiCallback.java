// Stand-in for LitePal (org.litepal), which no registry here serves: result of an asynchronous find.
package org.litepal.crud.callback;

import java.util.List;

public interface FindMultiCallback<T> {

    void onFinish(List<T> list);
}
