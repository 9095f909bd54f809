/*
 * Holds a label's name and compares labels by name with TextUtils.equals; a non-Label argument
 * falls back to identity comparison.
 */
package app.data.model;

import android.text.TextUtils;

/**
 * 频道标签
 */
public class Label {

	public String name;

	public Label(String name, String url, long res){
		this.name = name;
	 }

	@Override
	public boolean equals(Object obj) {
		try {
			final Label other = (Label)obj;
			return TextUtils.equals(this.name,other.name);
		}catch (ClassCastException e) {
			e.printStackTrace();
			return super.equals(obj);
		}
	}
}
