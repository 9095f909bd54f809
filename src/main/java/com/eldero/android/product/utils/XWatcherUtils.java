/*
 * Blocks unwanted characters typed into an EditText. It snapshots the text before each change,
 * inspects the newly inserted characters, and puts the snapshot back when they break the filter.
 * ExamineTextWatcher keeps the snapshot in temp and the per-change verdicts in isEmoji, isSpace
 * and isChinese. These carry from onTextChanged into afterTextChanged and into the nested
 * callbacks that setText fires during the restore. The filter type picks the checks: 1 rejects
 * emoji, 2 rejects emoji or spaces, and 3 rejects emoji, spaces or Chinese. Any other value,
 * including the no-argument constructor's 0, makes every callback only log.
 */
package com.eldero.android.product.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.eldero.android.product.R;

import app.util.LogUtils;
import app.util.StringUtils;
import app.util.ToastUtils;

/**
 * # function 输入过滤工具类
 * #
 * # 1、过滤Emoji表情、空格及中文
 * # 2、通知显示Toast
 * #
 */

public class XWatcherUtils {
    //ExamineTextWatch 扩展类

    public static class ExamineTextWatcher implements TextWatcher {
        /* 申明变量 & 声明常量 */
        public static final int WATCHER_EMOJI = 0x1;
        /**
         * The filter types are matched as exact switch cases rather than tested as bits, so 0x3 is
         * its own mode and not a combination of the other two.
         */
        public static final int WATCHER_EMOJI_SPACE = 0x1 << 1;
        public static final int WATCHER_EMOJI_SPACE_CHINESE = 0x3;

        /**
         * Verdicts from the most recent onTextChanged; they stay set until the next onTextChanged
         * recomputes them.
         */
        private boolean isEmoji;
        private boolean isChinese;
        private boolean isSpace;

        private int filterType;
        /**
         * Last accepted text, written in beforeTextChanged and written back by afterTextChanged
         * when a change is rejected.
         */
        private String temp;

        private EditText editText;

        /* 扩展方法 */
        public ExamineTextWatcher() {

        }

        /**
         * A rejected change is undone by calling setText on editText, so for types 1 to 3 it must
         * be non-null and should be the view this watcher is attached to.
         */
        public ExamineTextWatcher(int filterType, EditText editText) {
            this.filterType = filterType;
            this.editText = editText;
        }

        public static TextWatcher create(int filterType, EditText editText) {
            return new ExamineTextWatcher(filterType, editText);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            LogUtils.print("x_log", "XWatcherUtils beforeTextChanged filterType= " + filterType);
            // A verdict still set here means this call comes from the restore's own setText, so
            // returning early keeps the snapshot of the accepted text instead of overwriting it
            // with the rejected one.
            switch (filterType) {
                case WATCHER_EMOJI:
                    if (isEmoji) {
                        return;
                    }
                    temp = s.toString();
                    break;
                case WATCHER_EMOJI_SPACE:
                    if (isEmoji || isSpace) {
                        return;
                    }
                    temp = s.toString();
                    break;
                case WATCHER_EMOJI_SPACE_CHINESE:
                    if (isEmoji || isChinese ||isSpace) {
                        return;
                    }
                    temp = s.toString();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            LogUtils.print("x_log", "XWatcherUtils onTextChanged filterType =" + filterType);
            switch (filterType) {
                case WATCHER_EMOJI:
                    // A pure insertion (before is 0) scans from start to the end of the text,
                    // covering the new characters plus everything after them; a replacement scans
                    // only the count new characters. During the restore, setText replaces the
                    // whole text, so the restored snapshot itself is rechecked.
                    if (before == 0) {
                        CharSequence subSequence = s.subSequence(start, s.length());
                        isEmoji = StringUtils.containsEmoji(subSequence.toString());
                    } else {
                        isEmoji = count > 0 && StringUtils.containsEmoji(s.subSequence(start, start + count).toString());
                    }
                    break;
                case WATCHER_EMOJI_SPACE:
                    // Text equal to the snapshot is the nested restore, which is accepted.
                    if (!s.toString().equals(temp)) {
                        // Only the inserted range start to start+count is checked: with type 2,
                        // typing a space after "ab" gives the range " ", so isSpace becomes true.
                        CharSequence subSequence = s.subSequence(start, start + count);

                        isEmoji = StringUtils.containsEmoji(subSequence.toString());

                        isSpace = StringUtils.containsSpace(subSequence.toString());

                    } else {
                        // For the nested restore, isSpace is cleared and emoji is rechecked over
                        // the whole restored text, so a space cannot trigger a second restore.
                        isEmoji = count > 0 && StringUtils.containsEmoji(s.subSequence(start, start + count).toString());
                        isSpace = false;
                    }
                    break;
                case WATCHER_EMOJI_SPACE_CHINESE:
                    // Text equal to the snapshot is the nested restore, which is accepted.
                    if (!s.toString().equals(temp)) {
                        CharSequence subSequence = s.subSequence(start, start + count);

                        isEmoji = StringUtils.containsEmoji(subSequence.toString());

                        isChinese = StringUtils.containsChinese(subSequence.toString());
                        isSpace = StringUtils.containsSpace(subSequence.toString());

                    } else {
                        // Same handling as type 2, with the Chinese verdict also cleared for the
                        // restore.
                        isEmoji = count > 0 && StringUtils.containsEmoji(s.subSequence(start, start + count).toString());
                        isChinese = false;
                        isSpace = false;
                    }

                    break;
                default:
                    break;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            LogUtils.print("x_log", "XWatcherUtils afterTextChanged filterType = " + filterType);
            switch (filterType) {
                case WATCHER_EMOJI:
                    if (isEmoji) {
                        // setText re-enters this watcher before it returns; the cursor is then
                        // moved to the end of the restored text and a toast names the rejected
                        // kind.
                        editText.setText(temp);
                        editText.setSelection(temp.length());
                        editText.invalidate();

                        ToastUtils.showResourceShort(R.string.textwatcher_input_emoji_error);
                    }
                    break;
                case WATCHER_EMOJI_SPACE:
                    if (isEmoji || isSpace) {
                        // Trace for type 2, typing a space after "ab": temp is "ab" and isSpace is
                        // set, then setText("ab") re-enters. beforeTextChanged keeps temp, and
                        // onTextChanged sees "ab" equal to temp and clears isSpace. If
                        // containsEmoji reports nothing for "ab", the nested afterTextChanged does
                        // nothing. Back here, the selection goes to 2 and the toast shows.
                        editText.setText(temp);
                        editText.setSelection(temp.length());
                        editText.invalidate();
                        ToastUtils.showResourceShort(R.string.textwatcher_input_emojispace_error);
                    }
                    break;
                case WATCHER_EMOJI_SPACE_CHINESE:
                    if (isEmoji || isChinese || isSpace) {
                        editText.setText(temp);
                        editText.setSelection(temp.length());
                        editText.invalidate();
                        ToastUtils.showResourceShort(R.string.textwatcher_input_emjspcchines_error);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
