// Stand-in for SmartRefreshLayout's RefreshLayout interface (not served), under the obfuscated name
// g.p.a.b.a.j_2 that the refresh/load-more callbacks of the product screens take.
package g.p.a.b.a;

public interface j_2 {
    /** Ends a running load-more. */
    j_2 a();
}
