// Stand-in for PermissionX's entry and request builder (obfuscated ia.b, not served; PermissionX is built on
// androidx, this app on the support library): asks the Activity for the permissions from a headless fragment
// and answers through the callbacks the caller sets.
package ia;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import ma.c_2;
import ma.d_2;

public class b_2 {
    static final String TAG = "PermissionX";
    public final Activity activity;
    private List<String> permissions = new ArrayList<>();
    private boolean explainFirst;
    private Explain explain;
    private Forward forward;
    private Result result;

    private b_2(Activity activity) {
        this.activity = activity;
    }

    public static b_2 b(Activity activity) {
        return new b_2(activity);
    }

    /** The permissions to ask for. */
    public b_2 a(List<String> permissions) {
        this.permissions = new ArrayList<>(permissions);
        return this;
    }

    /** Explain (through the explain callback) before asking. */
    public b_2 d() {
        explainFirst = true;
        return this;
    }

    public b_2 k(Explain explain) {
        this.explain = explain;
        return this;
    }

    public b_2 l(Forward forward) {
        this.forward = forward;
        return this;
    }

    /** Starts: granted already → answer; else explain first (when asked to) or ask. */
    public void n(Result result) {
        this.result = result;
        List<String> denied = split(false);
        if (denied.isEmpty()) {
            finish();
        } else if (explainFirst && explain != null) {
            explain.onExplain(new c_2(this), denied, true);
        } else {
            ask(denied);
        }
    }

    /** Asks the system; the answer comes back to answered(). */
    public void ask(List<String> asked) {
        FragmentManager manager = activity.getFragmentManager();
        Asker asker = (Asker) manager.findFragmentByTag(TAG);
        if (asker == null) {
            asker = new Asker();
            manager.beginTransaction().add(asker, TAG).commitNow();
        }
        asker.owner = this;
        asker.requestPermissions(asked.toArray(new String[0]), 43);
    }

    /** Denied for good (no rationale to show) → forward to settings; denied → explain; else the answer. */
    void answered() {
        List<String> denied = split(false);
        List<String> forever = new ArrayList<>();
        for (String permission : denied) {
            if (!activity.shouldShowRequestPermissionRationale(permission)) {
                forever.add(permission);
            }
        }
        if (!forever.isEmpty() && forward != null) {
            forward.onForward(new d_2(this), forever);
        } else if (!denied.isEmpty() && explain != null) {
            explain.onExplain(new c_2(this), denied, false);
        } else {
            finish();
        }
    }

    /** Answers the caller with the permissions as they stand. */
    public void finish() {
        List<String> denied = split(false);
        result.onResult(denied.isEmpty(), split(true), denied);
    }

    private List<String> split(boolean granted) {
        List<String> out = new ArrayList<>();
        for (String permission : permissions) {
            if ((activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) == granted) {
                out.add(permission);
            }
        }
        return out;
    }

    public interface Explain {
        void onExplain(c_2 scope, List<String> deniedList, boolean beforeRequest);
    }

    public interface Forward {
        void onForward(d_2 scope, List<String> deniedList);
    }

    public interface Result {
        void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList);
    }

    /** Receives the Activity's answer to the request. */
    public static class Asker extends Fragment {
        b_2 owner;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (owner != null) {
                owner.answered();
            }
        }
    }
}
