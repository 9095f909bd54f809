/*
 * Screen for writing one comment. The caller passes a title id, resource id and comment type as
 * intent extras, and initData copies them into fields for the presenter call. A TextWatcher on the
 * editor rejects any edit that adds an emoji by restoring the text captured before the edit;
 * otherwise it shows the length against a 240 limit. Submitting trims the text, shows a loading
 * dialog and calls the presenter. onCommentPosted then closes the dialog, toasts the message and
 * resets the editor, while the list callbacks of the shared view contract are left empty.
 */
package com.eldero.android.product.component.comment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.StatusBarUtils;
import app.ui.LoadingDialog;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.tianjin.base.BaseActivity;

import java.util.List;

public class WriteCommentActivity extends BaseActivity<CommentPresenter> implements CommentContract.CommentView {

    @BindView(R.id.comment_edit)
    EditText contentEdit;
    @BindView(R.id.sub_tv)
    TextView sub_tv;
    @BindView(R.id.num_tv)
    TextView change_text_num;
    @BindView(R.id.left_iv)
    ImageView left_iv;
    /**
     * Copy of the editor text taken before each non-emoji edit; the watcher restores it when an
     * emoji is detected.
     */
    private String lastText;
    private boolean isEmojiInput = false;//当前输入的是否为表情

    private UserModel userModel;
    /**
     * These start as empty strings, but initData overwrites them with getStringExtra, which gives
     * null for any extra the caller did not put.
     */
    private String titleId = "";
    private String resourceId = "";
    private String commentType = "";

    /**
     * The three extra keys here must match the keys read back in initData; the activity is started
     * without asking for a result.
     */
    public static void launch(Activity activity, String titleId, String resourceId, String commentType) {
        Intent intent = new Intent();
        intent.putExtra("TITLE_ID", titleId);
        intent.putExtra("RESOURCE_ID", resourceId);
        intent.putExtra("CTYPE", commentType);
        intent.setClass(activity, WriteCommentActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.write_comment_activity;
    }

    @Override
    protected void initData() {
        StatusBarUtils.setStatusBarColor(WriteCommentActivity.this, Color.parseColor("#FFFFFF"), true);
        StatusBarUtils.setTranslucent(WriteCommentActivity.this, true);
        Intent intent = getIntent();
        if(intent != null){
            titleId = intent.getStringExtra("TITLE_ID");
            resourceId = intent.getStringExtra("RESOURCE_ID");
            commentType = intent.getStringExtra("CTYPE");
        }
        left_iv.setOnClickListener(this::onBackClick);
        userModel = new UserModel();
    }

    private void onBackClick(View view) {
        this.finish();
    }

    @Override
    protected void initView() {
        contentEdit.addTextChangedListener(textWatcher);
        sub_tv.setOnClickListener(this::submitComment);
    }

    @Override
    public void createPresenter() {
        presenter = new CommentPresenter();
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (!isEmojiInput) {
                //这里用s.toString()而不直接用s是因为如果用s，
                //那么，lastText就会随着s的变化而变化，导致最后lastText的值就是s变化后的值
                lastText = s.toString();
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // before == 0 means a pure insertion, and the check then covers everything from start
            // to the end of the text, not only the inserted chars; e.g. typing one char at index 3
            // of a 10-char text scans s.subSequence(3, 11).
            if(before == 0){
                CharSequence newText = s.subSequence(start, s.length());
                isEmojiInput = StringUtils.containsEmoji(newText.toString());
            }else{
                // For a replacement only the count new chars are scanned; a pure deletion has
                // count 0 and so never counts as emoji input.
                isEmojiInput = count > 0 && StringUtils.containsEmoji(s.subSequence(start, start + count).toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isEmojiInput) {
                // setText re-enters this watcher; since isEmojiInput is still true,
                // beforeTextChanged keeps lastText, and the inner pass rescans the restored text
                // and clears the flag when it holds no emoji.
                contentEdit.setText(lastText);
                contentEdit.setSelection(lastText.length());
                //刷新界面
                contentEdit.invalidate();
                ToastUtils.showTextShort("不支持表情输入");
            } else {
                int textLength = s.length();
                // Lengths above 240 leave the counter showing its previous value.
                if (textLength <= 240) {
                    change_text_num.setText(textLength + "/240");
                    change_text_num.setTextColor(Color.BLACK);
                }
            }
        }
    };

    private void submitComment(View view) {
        // Without logged-in user info the tap does nothing.
        if (userModel.getUserInfo() != null) {
            String text = contentEdit.getText().toString();
            // The two checks give separate toasts: one for an empty field and another for text
            // that is only whitespace.
            if (!"".equals(text)) {
                text = text.trim();
                if (!"".equals(text)) {
                    LoadingDialog.show(WriteCommentActivity.this, "加载中");
                    // The loading dialog stays up until onCommentPosted dismisses it.
                    presenter.addComment(titleId, resourceId, text, "", this.commentType);
                }else {
                    ToastUtils.showResourceShort(R.string.comment_toast_two);
                }
            } else {
                ToastUtils.showResourceShort(R.string.comment_toast_one);
            }
        }
    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void onLoadError(String msg) {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onCommentsLoaded(List<CommentBean> nextPageData) {

    }

    @Override
    public void onMoreCommentsLoaded(List<CommentBean> nextPageData) {

    }

    @Override
    public void onCommentPosted(String msg,boolean success) {
        // The success flag is not read, so the editor is cleared and the counter reset in both
        // cases.
        LoadingDialog.dismiss();
        ToastUtils.showTextShort(msg);
        contentEdit.setText("");
        change_text_num.setText("0/240");

    }
}
