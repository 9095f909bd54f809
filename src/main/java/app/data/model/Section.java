/*
 * Describes a channel with a label, a display name and child labels; sections are equal when their
 * codes match, and other object types fall back to identity comparison.
 */
package app.data.model;

import android.text.TextUtils;

import java.util.List;

/**
 * 频道对象
 *
 */
public class Section {

	public Label label;
	public String code;//唯一标示
	public String name;//频道名称
	public List<Label> children;

	@Override
	public boolean equals(Object obj) {
		try {
			final Section other = (Section)obj;
			return TextUtils.equals(other.code,this.code);
		}catch (ClassCastException e) {
			e.printStackTrace();
			return super.equals(obj);
		}
	}

}
