/*
 * Binds the activity's four view fields by looking each id up in the given root view, with
 * findRequiredViewAsType failing fast if a view is missing or of another type; unbind sets the
 * fields back to null.
 */
package com.eldero.android.product.component.comment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class WriteCommentActivity_ViewBinding implements Unbinder {
    private WriteCommentActivity target;

    public WriteCommentActivity_ViewBinding(WriteCommentActivity target, View source) {
        this.target = target;

        target.left_iv= Utils.findRequiredViewAsType(source, R.id.left_iv, "field 'left_iv'", ImageView.class);

        target.contentEdit = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'contentEdit'", EditText.class);
        target.sub_tv = Utils.findRequiredViewAsType(source, R.id.sub_tv, "field 'sub_tv'", TextView.class);
        target.change_text_num = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'change_text_num'", TextView.class);
    }

    @Override
    public void unbind() {
        WriteCommentActivity target = this.target;
        // A second unbind call throws, because target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.left_iv = null;
        target.contentEdit = null;
        target.sub_tv = null;
        target.change_text_num = null;
    }
}
