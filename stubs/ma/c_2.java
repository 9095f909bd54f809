// Stand-in for PermissionX's explain scope (obfuscated ma.c, not served): shows the caller's dialog; its
// positive button asks for the permissions, its negative button ends the request with them denied.
package ma;

import f9.a_2;

import ia.b_2;

public class c_2 {
    private final b_2 request;

    public c_2(b_2 request) {
        this.request = request;
    }

    public void a(a_2 dialog) {
        dialog.show();
        dialog.c().setOnClickListener(v -> {
            dialog.dismiss();
            request.ask(dialog.b());
        });
        dialog.a().setOnClickListener(v -> {
            dialog.dismiss();
            request.finish();
        });
    }
}
