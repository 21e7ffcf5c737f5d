// Stand-in for LitePal (org.litepal), which no registry here serves: base class of models that save themselves.
package org.litepal.crud;

import org.litepal.LitePalDB;
import org.litepal.crud.async.SaveExecutor;

import java.util.concurrent.Callable;

public class LitePalSupport {

    public SaveExecutor saveAsync() {
        return new SaveExecutor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return LitePalDB.insert(LitePalSupport.this);
            }
        });
    }
}
