/*
 * Process-wide stack of open pages, each held through a weak reference together with its bundle
 * path; callers push pages, and pages are closed from the top down. pop and popTo first prune
 * entries whose page has been collected or is finishing, then finish the entries above their
 * target. popAll finishes every entry without pruning, and Entry.finish skips pages that are
 * already gone.
 */
package app.core.lib.weex.page;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 已打开的 Weex 页面栈：每页记下页面与其 bundle 路径，后开的在栈顶
 */
public class PageStack {
    private static final PageStack INSTANCE = new PageStack();
    private final List<Entry> pages = new ArrayList<>();

    public static PageStack getInstance() {
        return INSTANCE;
    }

    public void push(Activity activity, String path) {
        pages.add(new Entry(activity, path));
    }

    /** 关闭栈顶页面 */
    public void pop() {
        prune();
        if (!pages.isEmpty()) {
            pages.remove(pages.size() - 1).finish();
        }
    }

    /** 关闭 url 所在页面之上的页面；栈中没有该页面时不关闭 */
    public void popTo(String url) {
        prune();
        for (int i = pages.size() - 1; i >= 0; i--) {
            String path = pages.get(i).path;
            // Matches a path equal to the url or a path the url ends with, so path list.js matches
            // url weex/list.js; the scan starts at the top, so the topmost match wins.
            if (path != null && (url.equals(path) || url.endsWith(path))) {
                while (pages.size() > i + 1) {
                    pages.remove(pages.size() - 1).finish();
                }
                return;
            }
        }
    }

    /** 关闭全部页面 */
    public void popAll() {
        while (!pages.isEmpty()) {
            pages.remove(pages.size() - 1).finish();
        }
    }

    // 去掉已结束或已回收的页面
    private void prune() {
        pages.removeIf(entry -> entry.activity.get() == null || entry.activity.get().isFinishing());
    }

    private static class Entry {
        final WeakReference<Activity> activity;
        final String path;

        Entry(Activity activity, String path) {
            this.activity = new WeakReference<>(activity);
            this.path = path;
        }

        void finish() {
            Activity page = activity.get();
            // Skips pages that have been collected or are already finishing, so finish is not
            // called on them again.
            if (page != null && !page.isFinishing()) {
                page.finish();
            }
        }
    }
}
