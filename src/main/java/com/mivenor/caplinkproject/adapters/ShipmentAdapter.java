/*
 * Shows shipments as shipment_view rows drawn from filterList, a separate list that starts as a
 * copy of the given shipments and is rebuilt by filter. Each row shows a date chosen by
 * Utilities.BOOKED, the shipment number underlined, the shipper and the program description.
 * Tapping the number clears shared image and entry lists in Utilities, deletes the local
 * CapLink.db database, resets two flags, then opens ShipmentDetailsActivity for that shipment. The
 * context must be a DashboardActivity, because the tap handler casts it to one to set the screen
 * transition.
 */
package com.mivenor.caplinkproject.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivenor.caplinkproject.DashboardActivity;
import com.mivenor.caplinkproject.R;
import com.mivenor.caplinkproject.ShipmentDetailsActivity;
import com.mivenor.caplinkproject.Utilities;
import com.mivenor.caplinkproject.models.ShipmentList;

import java.util.ArrayList;
import java.util.List;

public class ShipmentAdapter extends RecyclerView.Adapter<ShipmentAdapter.ViewHolder> {


    /**
     * The full list passed by the caller; filter always rebuilds from it, so no item is lost by
     * narrowing.
     */
    List<ShipmentList> shipmentDetails;
    /**
     * The items actually displayed; every bind position and the item count refer to this list.
     */
    List<ShipmentList> filterList;
    Context mContext;

    public ShipmentAdapter(Context mContext, List<ShipmentList> shipment) {
        this.mContext = mContext;
        this.shipmentDetails = shipment;
        // A new list is made so filter can clear and refill it without touching the caller's list.
        this.filterList = new ArrayList<>();
        filterList.addAll(shipmentDetails);
    }

    @Override
    @SuppressLint("NewApi")
    public ShipmentAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        viewGroup.setClipToPadding(false);
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.shipment_view, viewGroup, false);
        ShipmentAdapter.ViewHolder rec = new ShipmentAdapter.ViewHolder(view, this);
        return rec;
    }

    @Override
    @SuppressLint("NewApi")
    public void onBindViewHolder(ShipmentAdapter.ViewHolder holder, int position) {

        // The position indexes filterList, so the row matches the current filter result.
        final ShipmentList mModel = filterList.get(position);

        if (position % 2 == 0) {

            holder.shipment_row.setBackgroundColor(Color.parseColor("#F7F7F7"));

        } else {

            holder.shipment_row.setBackgroundColor(Color.parseColor("#FFFFFF"));

        }

        // Utilities.BOOKED decides which date is shown: warehouse cutoff when true, arrival
        // otherwise. Only the text before the first "T" is kept, so "d1Tt1" shows "d1", and a
        // value without "T" shows unchanged. A missing date is cleared, as the shipper below.
        if (Utilities.BOOKED) {
            if (mModel.getWh_cutoff() != null && !mModel.getWh_cutoff().equalsIgnoreCase("")) {
                holder.expected_eta.setText(mModel.getWh_cutoff().split("T")[0]);
            } else {
                holder.expected_eta.setText("");
            }

        } else {
            if (mModel.getArrived() != null && !mModel.getArrived().equalsIgnoreCase("")) {
                holder.expected_eta.setText(mModel.getArrived().split("T")[0]);
            } else {
                holder.expected_eta.setText("");
            }
        }


        // Only a non-empty shipment number is shown; the plain text is then replaced by an
        // underlined span covering the whole number.
        if (mModel.getShipment() != null && !mModel.getShipment().equalsIgnoreCase("")) {
            holder.shipment_txt.setText(mModel.getShipment());

            SpannableString content = new SpannableString(mModel.getShipment());
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            holder.shipment_txt.setText(content);
        }

        if (mModel.getShipper_name() != null && !mModel.getShipper_name().equalsIgnoreCase("")) {
            holder.ShipperName.setText(mModel.getShipper_name());
        } else {
            holder.ShipperName.setText("");
        }

        if (mModel.getProgram_desc() != null && !mModel.getProgram_desc().equalsIgnoreCase("")) {
            holder.consolProgram.setText(mModel.getProgram_desc());
        } else {
            holder.consolProgram.setText("");
        }


        // The tag keeps the shipment number so the click handler can put it in the intent.
        holder.shipment_txt.setTag(mModel.getShipment());
        holder.shipment_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared lists, the local database and the two flags are cleared or reset
                // before the details screen starts, so none of the previous shipment's images,
                // entries or stored rows carry over to it.
                if (Utilities.listOfImages != null) {
                    Utilities.listOfImages.clear();
                }

                if (Utilities.shipmentEntries != null) {
                    Utilities.shipmentEntries.clear();
                }

                mContext.deleteDatabase("CapLink.db");
                ShipmentDetailsActivity.booked_packed_Value = 0;
                Utilities.ADDNEW_OUTERPACKS = false;

                Intent ship = new Intent(mContext, ShipmentDetailsActivity.class);
                // The details screen receives the tapped number under the key shipmentNumber.
                ship.putExtra("shipmentNumber", (String) view.getTag());
                mContext.startActivity(ship);
                ((DashboardActivity) mContext).overridePendingTransition(R.anim.enter_from_right, R.anim.exit_from_right);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null filterList counts as zero rows instead of failing.
        return filterList != null ? filterList.size() : 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {


        private TextView expected_eta, shipment_txt, ShipperName, consolProgram;
        LinearLayout shipment_row;

        public ViewHolder(View view, ShipmentAdapter parent) {
            super(view);
            expected_eta = (TextView) view.findViewById(R.id.expected_eta);
            shipment_txt = (TextView) view.findViewById(R.id.shipment_txt);
            ShipperName = (TextView) view.findViewById(R.id.ShipperName);
            consolProgram = (TextView) view.findViewById(R.id.consolProgram);
            shipment_row = (LinearLayout) view.findViewById(R.id.shipment_row);

        }


        /**
         * This indexes shipmentDetails, the unfiltered list, not filterList.
         */
        public ShipmentList getItem(int position) {
            return shipmentDetails.get(position);
        }
    }


    /**
     * Rebuilds filterList on the calling (UI) thread, so the list never changes under a layout,
     * then notifies. Null or empty text restores every item.
     */
    public void filter(final String text) {

        filterList.clear();

        // If there is no search value, then add all original list items to filter list
        if (TextUtils.isEmpty(text)) {

            // Null or empty text copies every original item back, in the original order.
            filterList.addAll(shipmentDetails);

        } else {

            // Iterate in the original List and add it to filter list...
            for (ShipmentList item : shipmentDetails) {
                // Items whose shipper name is null are never added, even when their program or
                // shipment matches. Matching is a case-insensitive substring test: text "ab"
                // matches shipper "xABy" because both sides are upper-cased before contains.
                if (item.getShipper_name() != null) {
                    if (item.getShipper_name().toUpperCase().contains(text.toUpperCase())
                            || (item.getProgram_desc() != null && item.getProgram_desc().toLowerCase().contains(text.toLowerCase()))
                            || (item.getShipment() != null && item.getShipment().toLowerCase().contains(text.toLowerCase()))) {
                        // Adding Matched items
                        filterList.add(item);
                    }
                }

            }
        }

        // Set on Adapter
        notifyDataSetChanged();
    }
}
