// A small replacement of SmartRefreshLayout 1.x: what a header may ask of its container.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
    void requestRemeasureHeightFor(RefreshHeader header);
}
