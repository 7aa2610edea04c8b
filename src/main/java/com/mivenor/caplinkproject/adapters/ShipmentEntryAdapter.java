/*
 * Displays a list of received outer packages as RecyclerView rows, one inflated
 * shipment_entry_view per item, with alternating row backgrounds. onBindViewHolder copies each
 * non-empty field of the item into its TextView and stores the item and its position on the row
 * view. A row click goes to the ShipmentDetailsActivity given through setCallBack, but only while
 * Utilities.overrideClicked is true and the adapter's context is that activity. The list is held
 * by reference, so the caller owns it and getItemCount follows its current size.
 */
package com.mivenor.caplinkproject.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivenor.caplinkproject.R;
import com.mivenor.caplinkproject.ShipmentDetailsActivity;
import com.mivenor.caplinkproject.Utilities;
import com.mivenor.caplinkproject.models.RecivedOuterPackage;

import java.util.List;

public class ShipmentEntryAdapter extends RecyclerView.Adapter<ShipmentEntryAdapter.ViewHolder> {


    /**
     * Checked when a row is clicked, to decide whether the callback may be used.
     */
    Context mContext;
    List<RecivedOuterPackage> shipmententries;


    /**
     * Stays null until setCallBack is called, and it is read only inside the row click listener.
     */
    private ShipmentDetailsActivity callBack;

    public ShipmentEntryAdapter(Context mContext, List<RecivedOuterPackage> shipmentDetails) {
        this.mContext = mContext;
        this.shipmententries=shipmentDetails;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView outer_pcak_txt;
        private TextView optype;
        private TextView length_txt;
        private TextView weight_txt;
        private TextView height_txt;
        private TextView uom_txt;
        private TextView stack_txt;

        LinearLayout shipment_row;

        public ViewHolder(View view) {
            super(view);

            outer_pcak_txt=(TextView)view.findViewById(R.id.outer_pcak_txt);
            optype=(TextView)view.findViewById(R.id.optype);
            length_txt=(TextView)view.findViewById(R.id.length_txt);
            weight_txt=(TextView)view.findViewById(R.id.weight_txt);
            height_txt=(TextView)view.findViewById(R.id.height_txt);
            uom_txt=(TextView)view.findViewById(R.id.uom_txt);
            shipment_row=(LinearLayout)view.findViewById(R.id.shipment_row);
            stack_txt=(TextView)view.findViewById(R.id.stack_txt);

        }

        /**
         * Indexes the adapter's list directly, so the position must be in range for the list at
         * the time of the call.
         */
        public RecivedOuterPackage getItem(int position) {
            return shipmententries.get(position);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)

    {

        // The parent is told not to clip its children to its padding.
        viewGroup.setClipToPadding(false);
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.shipment_entry_view, viewGroup, false);
        return new ViewHolder(view);

    }


    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        RecivedOuterPackage mModel = shipmententries.get(position);

        // Positions 0, 2, 4 get #F7F7F7 and 1, 3, 5 get #FFFFFF. Both branches set a colour
        // because a recycled row keeps the colour from its last use.
        if (position % 2 == 0) {
            holder.shipment_row.setBackgroundColor(Color.parseColor("#F7F7F7"));
        } else {
            holder.shipment_row.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        // Each field is shown only when it is non-null and non-empty. Otherwise the TextView keeps
        // the text it already had, including text from an item it showed before it was recycled.
        if (mModel.getOuter_packs() != null && !mModel.getOuter_packs().equalsIgnoreCase("")) {
            holder.outer_pcak_txt.setText(mModel.getOuter_packs());
        }
        if (mModel.getOuter_pack_type() != null && !mModel.getOuter_pack_type().equalsIgnoreCase("")) {
            holder.optype.setText(mModel.getOuter_pack_type());
        }
        if (mModel.getLength() != null && !mModel.getLength().equalsIgnoreCase("")) {
            holder.length_txt.setText(mModel.getLength());
        }
        // The width value is written into weight_txt.
        if (mModel.getWidth() != null && !mModel.getWidth().equalsIgnoreCase("")) {
            holder.weight_txt.setText(mModel.getWidth());
        }
        if (mModel.getHeight() != null && !mModel.getHeight().equalsIgnoreCase("")) {
            holder.height_txt.setText(mModel.getHeight());
        }

        if (mModel.getLength_unit() != null && !mModel.getLength_unit().equalsIgnoreCase("")) {
            holder.uom_txt.setText(mModel.getLength_unit());
        }

        if (mModel.getStack_factor() != null && !mModel.getStack_factor().equalsIgnoreCase("")) {
            holder.stack_txt.setText(mModel.getStack_factor());
        }
        // The item and its position travel with the row view, so the click listener reads them
        // from the view instead of capturing them. They are reset on every bind, so a recycled row
        // reports its current item.
        holder.shipment_row.setTag(mModel);
        holder.shipment_row.setContentDescription(String.valueOf(position));
        /*call back for selected item */
        holder.shipment_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored while this shared flag is false. The position comes back by
                // parsing the content description set above, so "3" becomes 3.
                if(Utilities.overrideClicked) {

                        if (mContext instanceof ShipmentDetailsActivity) {
                            callBack.receivedItem(Integer.parseInt(v.getContentDescription().toString()), (RecivedOuterPackage) v.getTag());
                        }


                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return shipmententries.size();
    }

    public void setCallBack(ShipmentDetailsActivity callback) {
        this.callBack = callback;
    }




}
