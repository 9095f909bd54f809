/*
 * Binds the mine_single_item layout: a LinearLayout root whose four LinearLayout children are all
 * required. inflate creates the tree and passes it to bind. bind finds each child by id and either
 * builds the binding or throws naming the first missing one.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import com.eldero.android.product.R;

public final class MineSingleItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout itemCollectLl;
    public final LinearLayout itemComplaintLl;
    public final LinearLayout itemConsultLl;
    public final LinearLayout itemWorkLl;

    /**
     * Stores the root and the four children unchanged. No checks happen here, so only bind
     * confirms that each one is present.
     */
    public MineSingleItemBinding(LinearLayout rootView, LinearLayout itemCollectLl, LinearLayout itemComplaintLl, LinearLayout itemConsultLl, LinearLayout itemWorkLl) {
        this.rootView = rootView;
        this.itemCollectLl = itemCollectLl;
        this.itemComplaintLl = itemComplaintLl;
        this.itemConsultLl = itemConsultLl;
        this.itemWorkLl = itemWorkLl;
    }

    /**
     * Lookups go collect, complaint, consult, work, and each later lookup sits inside the earlier
     * check. So a tree missing both item_complaint_ll and item_work_ll reports only
     * item_complaint_ll.
     */
    public static MineSingleItemBinding bind(View view) {
        int id = R.id.item_collect_ll;
        LinearLayout itemCollectLl = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (itemCollectLl != null) {
            int id2 = R.id.item_complaint_ll;
            LinearLayout itemComplaintLl = (LinearLayout) ViewBindings.findChildViewById(view, id2);
            if (itemComplaintLl != null) {
                int id3 = R.id.item_consult_ll;
                LinearLayout itemConsultLl = (LinearLayout) ViewBindings.findChildViewById(view, id3);
                if (itemConsultLl != null) {
                    int id4 = R.id.item_work_ll;
                    LinearLayout itemWorkLl = (LinearLayout) ViewBindings.findChildViewById(view, id4);
                    if (itemWorkLl != null) {
                        return new MineSingleItemBinding((LinearLayout) view, itemCollectLl, itemComplaintLl, itemConsultLl, itemWorkLl);
                    }
                    // The throws mirror the nesting in reverse, each paired with the id variable
                    // of its own lookup.
                    throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id4));
                }
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id3));
            }
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id2));
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    /**
     * Inflates with attachment off and adds the view by hand when asked. A null parent with
     * attachToParent true throws at addView before bind runs.
     */
    public static MineSingleItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.mine_single_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
