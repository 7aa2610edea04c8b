/*
 * Shows a list of ScannedBarcode records as barcode_item rows, shading alternate rows and filling
 * the code, status and level text for each. Each row's delete icon carries its record and
 * position, and a tap passes both to deletebarcode on the activity given to setCallBack. That
 * callback is read when the tap happens, so setCallBack must be called before any delete icon is
 * tapped. The constructor keeps the caller's list itself, so positions and counts follow whatever
 * that list holds.
 */
package com.mivenor.caplinkproject.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivenor.caplinkproject.BarcodeDetailsActivity;
import com.mivenor.caplinkproject.R;
import com.mivenor.caplinkproject.models.ScannedBarcode;

import java.util.List;

public class BarcodelistAdapter extends RecyclerView.Adapter<BarcodelistAdapter.ViewHolder> {


    List<ScannedBarcode> barcodeList;
    Context mContext;
    BarcodeDetailsActivity mcallback;

    public BarcodelistAdapter(Context mContext, List<ScannedBarcode> barcodeli) {
        this.mContext = mContext;
        this.barcodeList = barcodeli;
    }

    @Override
    @SuppressLint("NewApi")
    public BarcodelistAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        viewGroup.setClipToPadding(false);
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.barcode_item, viewGroup, false);
        ViewHolder rec = new BarcodelistAdapter.ViewHolder(view);

        return rec;
    }


    @Override
    @SuppressLint("NewApi")
    public void onBindViewHolder(BarcodelistAdapter.ViewHolder holder, int position) {

        // The position indexes barcodeList directly, so the list must not shrink between a count
        // and a bind.
        final ScannedBarcode mModel = barcodeList.get(position);


        // Row shading depends only on position parity: position 0 gets the light grey, position 1
        // white, position 2 grey again.
        if (position % 2 == 0) {

            holder.shipment_row.setBackgroundColor(Color.parseColor("#F7F7F7"));

        } else {

            holder.shipment_row.setBackgroundColor(Color.parseColor("#FFFFFF"));

        }

        // Each text field is set only when its value is non-null; a null value skips the call for
        // that field.
        if (mModel.getScanned_barcode() != null) {
            holder.scancode.setText(mModel.getScanned_barcode());
        }

        if (mModel.getBarcodeStatus() != null) {
            holder.status.setText(mModel.getBarcodeStatus());
        }


        if(mModel.getBarcodeLevel()!=null){
            holder.damagedlevel.setText(mModel.getBarcodeLevel());
        }

        // The record rides on the view as its tag and the position as its content description, so
        // one click handler can read both from the tapped view; position 3 is stored as "3" and
        // parsed back to 3.
        holder.delete_barcode.setTag(mModel);
        holder.delete_barcode.setContentDescription(String.valueOf(position));

        holder.delete_barcode.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position sent is the one captured at bind time, not a fresh adapter
                        // position.
                        mcallback.deletebarcode(Integer.parseInt(v.getContentDescription().toString()),(ScannedBarcode)v.getTag());
                    }
                }
        );
    }

    @Override
    public int getItemCount() {
        return barcodeList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }



    public ScannedBarcode getItem(int position) {
        return barcodeList.get(position);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {


        private TextView scancode,status,damagedlevel;
        ImageView delete_barcode;
        LinearLayout shipment_row;

        public ViewHolder(View view) {
            super(view);
            scancode = (TextView) view.findViewById(R.id.scancode);
            status = (TextView) view.findViewById(R.id.status);
            delete_barcode = (ImageView) view.findViewById(R.id.delete_barcode);
            damagedlevel = (TextView)view.findViewById(R.id.damagedlevel);
            shipment_row = (LinearLayout) view.findViewById(R.id.shipment_row);

        }

    }

    /**
     * The activity set here is the receiver of every deletebarcode call from the delete icons.
     */
    public void setCallBack(BarcodeDetailsActivity mcallback) {
        this.mcallback = mcallback;
    }
}
