// Stand-in for LitePal (org.litepal), which no registry here serves: a paged query over one model table.
package org.litepal;

import org.litepal.crud.async.FindMultiExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class FluentQuery {

    private final int limit;
    private int offset;

    FluentQuery(int limit) {
        this.limit = limit;
    }

    public FluentQuery offset(int value) {
        offset = value;
        return this;
    }

    public <T> FindMultiExecutor<T> findAsync(final Class<T> modelClass) {
        final int limit = this.limit;
        final int offset = this.offset;
        return new FindMultiExecutor<T>(new Callable<List<T>>() {
            @Override
            public List<T> call() throws Exception {
                return LitePalDB.query(modelClass, limit, offset);
            }
        }, new ArrayList<T>());
    }
}
