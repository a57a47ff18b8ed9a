// Stand-in for SmartRefreshLayout 1.x api.RefreshLayout, served by the 2.x interface it extends
// (io.github.scwang90 refresh-layout-kernel 2.0.6, same method names).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
