// Stand-in for LoopView (com.weigan.loopview), which no registry here serves: callback for the wheel's centre item.
package com.weigan.loopview;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
