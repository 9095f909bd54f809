/*
 * Binds the mine_user_item layout: a RelativeLayout root with an avatar image, three text views,
 * two LinearLayouts and a nested RelativeLayout. inflate builds the tree from that layout and
 * passes it to bind, which looks up seven children in a set order. When all of them are found,
 * bind stores them in final public fields through the constructor. At the first one absent, it
 * throws a NullPointerException naming that id.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import com.eldero.android.complat.widget.JmRadiusImageView;
import com.eldero.android.product.R;

public final class MineUserItemBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final JmRadiusImageView itemAvatarIv;
    public final TextView itemNameTv;
    public final TextView itemPhoneTv;
    public final LinearLayout itemScoreLl;
    public final TextView itemScoreTv;
    public final RelativeLayout itemUserRl;
    public final LinearLayout itemWearingMedalLl;

    /**
     * Assigns each argument to the field of the same name without checks. bind, the caller here,
     * has already ruled out nulls.
     */
    public MineUserItemBinding(RelativeLayout rootView, JmRadiusImageView itemAvatarIv, TextView itemNameTv, TextView itemPhoneTv, LinearLayout itemScoreLl, TextView itemScoreTv, RelativeLayout itemUserRl, LinearLayout itemWearingMedalLl) {
        this.rootView = rootView;
        this.itemAvatarIv = itemAvatarIv;
        this.itemNameTv = itemNameTv;
        this.itemPhoneTv = itemPhoneTv;
        this.itemScoreLl = itemScoreLl;
        this.itemScoreTv = itemScoreTv;
        this.itemUserRl = itemUserRl;
        this.itemWearingMedalLl = itemWearingMedalLl;
    }

    /**
     * Lookups go avatar, name, phone, score container, score text, user row, medal container. Each
     * test nests in the previous one, so exactly one view is named: the earliest one missing. A
     * tree lacking item_score_tv and item_wearing_medal_ll fails on item_score_tv, because the
     * medal lookup is never reached.
     */
    public static MineUserItemBinding bind(View view) {
        int id = R.id.item_avatar_iv;
        // Casting to JmRadiusImageView means the layout element must be that type or a subclass of
        // it; any other view fails with a ClassCastException.
        JmRadiusImageView itemAvatarIv = (JmRadiusImageView) ViewBindings.findChildViewById(view, id);
        if (itemAvatarIv != null) {
            int id2 = R.id.item_name_tv;
            TextView itemNameTv = (TextView) ViewBindings.findChildViewById(view, id2);
            if (itemNameTv != null) {
                int id3 = R.id.item_phone_tv;
                TextView itemPhoneTv = (TextView) ViewBindings.findChildViewById(view, id3);
                if (itemPhoneTv != null) {
                    int id4 = R.id.item_score_ll;
                    LinearLayout itemScoreLl = (LinearLayout) ViewBindings.findChildViewById(view, id4);
                    if (itemScoreLl != null) {
                        int id5 = R.id.item_score_tv;
                        TextView itemScoreTv = (TextView) ViewBindings.findChildViewById(view, id5);
                        if (itemScoreTv != null) {
                            int id6 = R.id.item_user_rl;
                            RelativeLayout itemUserRl = (RelativeLayout) ViewBindings.findChildViewById(view, id6);
                            if (itemUserRl != null) {
                                int id7 = R.id.item_wearing_medal_ll;
                                LinearLayout itemWearingMedalLl = (LinearLayout) ViewBindings.findChildViewById(view, id7);
                                if (itemWearingMedalLl != null) {
                                    // Reached only after all seven children are non-null. The root
                                    // cast requires the inflated top element to be a
                                    // RelativeLayout.
                                    return new MineUserItemBinding((RelativeLayout) view, itemAvatarIv, itemNameTv, itemPhoneTv, itemScoreLl, itemScoreTv, itemUserRl, itemWearingMedalLl);
                                }
                                // Each throw turns its numeric id back into the resource name so
                                // the message is readable.
                                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id7));
                            }
                            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id6));
                        }
                        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id5));
                    }
                    throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id4));
                }
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id3));
            }
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id2));
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    /**
     * The parent is passed only for layout params, and the view is added afterward when
     * attachToParent is true. That needs a non-null parent, and the view stays added even if bind
     * then throws.
     */
    public static MineUserItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.mine_user_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
