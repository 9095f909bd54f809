/*
 * Same launch steps as g_2's click handler, but the callback receives "once" and a.a is not called
 * with the package.
 */
package com.tencent.smtt.sdk.b.a;

import android.content.Context;
import android.content.Intent;
import android.view.View;

public class h_2 implements View.OnClickListener {

	public final f_2 a;

	public h_2(f_2 dialog) {
		this.a = dialog;
	}

	@Override
	public void onClick(View view) {
		e_2 r = f_2.a(a).a();
		if (r == null || r.b() == null)
			return;

		Intent activityIntent = f_2.b(a);
		Context context = a.getContext();

		final String packageName = r.b().activityInfo.packageName;
		activityIntent.setPackage(packageName);
		if ("com.tencent.mtt".equals(packageName)) {
			activityIntent.putExtra("ChannelID", context.getApplicationContext().getPackageName());
			activityIntent.putExtra("PosID", "4");
		}
		// The launch happens before the callback and dismissal, so both run only if startActivity
		// returns normally.
		context.startActivity(activityIntent);

		if (f_2.c(a) != null) {
			f_2.c(a).onReceiveValue("once");
		}

		a.dismiss();
	}
}
