package com.eldero.android.product.component.lightapp;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.product.R;

import app.image.GlideHelper;
import app.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds a list of light apps to grid cells inside a vlayout DelegateAdapter, using the
 * LayoutHelper passed in. The type string picks one layout for every item: a two-column cell with
 * divider lines, or a four-column cell with only icon and title. Both holders show the app name
 * and load its icon through GlideHelper, with a placeholder shown while it loads and if it fails.
 * Clicks report the bound LightAppBean and its position to an optional listener.
 */
public class LightAppAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

   private LayoutHelper mLayoutHelper;
   /**
    * View type codes returned by getItemViewType and used by getLayoutId and createHolder to pick
    * the cell.
    */
   private final int TWO_TYPE = 0;
   private final int FOUR_TYPE = 1;

   private List<LightAppBean> mInfos;
   /**
    * Applies to every item: "1" gives the two-column cell, "2" the four-column cell, and any other
    * value, including null, falls back to the two-column cell.
    */
   private String type;//类型 1为2宫格 2为4宫格
   private OnItemClickListener mOnItemClickListener =null;


   public LightAppAdapter(LayoutHelper layoutHelper, String type) {
      mLayoutHelper = layoutHelper;
      mInfos = new ArrayList<>();
      this.type = type;
   }

   @Override
   public LayoutHelper onCreateLayoutHelper() {
      return mLayoutHelper;
   }

   @Override
   public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
      if(viewHolder instanceof TwoGridHolder){
         TwoGridHolder twoGridHolder = (TwoGridHolder) viewHolder;
         twoGridHolder.bind(mInfos.get(i), i);
      }else if(viewHolder instanceof FourGridHolder){
         FourGridHolder fourGridHolder = (FourGridHolder) viewHolder;
         fourGridHolder.bind(mInfos.get(i), i);
      }
      // The listener captures the position at bind time, so the click reports the row index that
      // was bound.
      viewHolder.itemView.setOnClickListener(v -> {
         dispatchItemClick(i, v);
      });
   }

   private void dispatchItemClick(int position, View view) {
      // Clicks are dropped when no listener is set or the list is empty.
      if (mOnItemClickListener != null && mInfos.size() > 0) {
         mOnItemClickListener.onItemClick(mInfos.get(position),position);
      }
   }

   @NonNull
   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
      View view = LayoutInflater.from(viewGroup.getContext()).inflate(getLayoutId(i), viewGroup, false);
      return createHolder(view, i);
   }


   /**
    * Unknown view types fall back to the two-column layout, matching createHolder so that the
    * layout and holder always agree.
    */
   public int getLayoutId(int viewType) {
      if (viewType == TWO_TYPE) {
         return R.layout.lightapp_two_item;
      }else if(viewType == FOUR_TYPE){
         return R.layout.lightapp_four_item;
      }
      return R.layout.lightapp_two_item;
   }

   public RecyclerView.ViewHolder createHolder(View view, int viewType) {
      if (viewType == TWO_TYPE) {
         return new TwoGridHolder(view);
      }else if(viewType == FOUR_TYPE){
         return new FourGridHolder(view);
      }
      return new TwoGridHolder(view);
   }

   @Override
   public int getItemCount() {
      // setInfos may store null, so the count treats a null list as empty.
      return null == mInfos ? 0 : mInfos.size();
   }

   public void setInfos(List<LightAppBean> mInfos) {
      // The list reference is kept as given and every row is redrawn; later changes to the
      // caller's list show up only after another notify.
      this.mInfos = mInfos;
      notifyDataSetChanged();
   }

   @Override
   public int getItemViewType(int position) {
      if ("1".equals(type)){
         return TWO_TYPE;
      }else if ("2".equals(type)){
         return FOUR_TYPE;
      }
      return TWO_TYPE;
   }

   public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
      this.mOnItemClickListener = onItemClickListener;
   }

   public interface OnItemClickListener{
      void onItemClick(LightAppBean lightAppBean, int position);
   }
   /**
    * A non-static inner class so bind can call the adapter's getItemCount when deciding which
    * divider lines to show.
    */
   public class TwoGridHolder extends RecyclerView.ViewHolder {

      @BindView(R.id.lightapp_item_image)
      public ImageView mImageView;

      @BindView(R.id.lightapp_item_title)
      public TextView titleTv;

      @BindView(R.id.top_line)
      public View topLine;

      @BindView(R.id.right_line)
      public View rightLine;

      @BindView(R.id.bottom_line)
      public View bottomLine;

      public TwoGridHolder(View view) {
         super(view);
         ButterKnife.bind(this, view);
      }

      public void bind(LightAppBean lightAppBean, int position) {
         titleTv.setText(lightAppBean.getAppname());
         String iconUrl = lightAppBean.getIconpath();

         GlideHelper.ImageRequest request = new GlideHelper.ImageRequest();
         request.setUrl(iconUrl);
         request.setView(mImageView);
         request.placeholder(R.drawable.lightapp_placeholder_icon);
         request.error(R.drawable.lightapp_placeholder_icon);
         request.setCrossFade(false);
         request.load();

         // Only the first row gets a top line: position 0 is inset 12dp on the left and position 1
         // 12dp on the right.
         if(position == 0){
            topLine.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lineParams = (RelativeLayout.LayoutParams) topLine.getLayoutParams();
            lineParams.setMargins(DensityUtils.dp2px(12), 0, 0, 0);
         }else if(position == 1){
            topLine.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lineParams = (RelativeLayout.LayoutParams) topLine.getLayoutParams();
            lineParams.setMargins(0, 0, DensityUtils.dp2px(12), 0);
         }else{
            topLine.setVisibility(View.GONE);
         }
         // The bottom line is hidden on the last row; with 4 items the last two (positions 2 and
         // 3) lose it, and with 5 items only position 4 does.
         if(getItemCount()%2 == 0){
            if(position >= getItemCount() - 2){
               bottomLine.setVisibility(View.GONE);
            }else{
               bottomLine.setVisibility(View.VISIBLE);
            }
         }else{
            if(position == getItemCount() - 1){
               bottomLine.setVisibility(View.GONE);
            }else{
               bottomLine.setVisibility(View.VISIBLE);
            }
         }

         // Even positions form the left column, so they show the right-hand divider and inset
         // their bottom line on the left; odd positions inset it on the right.
         if(position%2 == 0){
            rightLine.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lineParams = (RelativeLayout.LayoutParams) bottomLine.getLayoutParams();
            lineParams.setMargins(DensityUtils.dp2px(12), 0, 0, 0);
         }else{
            rightLine.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lineParams = (RelativeLayout.LayoutParams) bottomLine.getLayoutParams();
            lineParams.setMargins(0, 0, DensityUtils.dp2px(12), 0);
         }

      }
   }

   /**
    * The four-column cell only shows the icon and title, and draws no divider lines.
    */
   public static class FourGridHolder extends RecyclerView.ViewHolder {

      @BindView(R.id.lightapp_item_image)
      public ImageView mImageView;

      @BindView(R.id.lightapp_item_title)
      public TextView titleTv;

      public FourGridHolder(View view) {
         super(view);
         ButterKnife.bind(this, view);
      }

      public void bind(LightAppBean lightAppBean, int position) {
         titleTv.setText(lightAppBean.getAppname());
         String iconUrl = lightAppBean.getIconpath();

         GlideHelper.ImageRequest request = new GlideHelper.ImageRequest();
         request.setUrl(iconUrl);
         request.setView(mImageView);
         request.placeholder(R.drawable.lightapp_placeholder_icon);
         request.error(R.drawable.lightapp_placeholder_icon);
         request.setCrossFade(false);
         request.load();
      }
   }
}
