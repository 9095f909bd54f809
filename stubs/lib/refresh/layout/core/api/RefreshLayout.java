// Stand-in for SmartRefreshLayout's RefreshLayout interface (not served), under the name
// lib.refresh.layout.core.api.RefreshLayout that InfoListNewFragment's callbacks take.
package lib.refresh.layout.core.api;

public interface RefreshLayout {
}
