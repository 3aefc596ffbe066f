// A small replacement of SmartRefreshLayout 1.x: the refresh container as a header sees it. Here
// the header only needs the type; no container of this app calls its members.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
