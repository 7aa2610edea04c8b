/*
 * Shows scanned barcode values as a plain, read-only list of scanner_item rows, shading alternate
 * rows; no click handling is set up. The constructor keeps the caller's list itself, so rows and
 * count follow whatever that list holds.
 */
package com.mivenor.caplinkproject.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivenor.caplinkproject.R;
import com.mivenor.caplinkproject.models.ScannedBarcode;

import java.util.List;

public class ScannerAdapter extends RecyclerView.Adapter<ScannerAdapter.ViewHolder> {


    List<ScannedBarcode> scannerList;
    Context mContext;

    public ScannerAdapter(Context mContext, List<ScannedBarcode> scannerli) {
        this.mContext = mContext;
        this.scannerList = scannerli;
    }

    @Override
    @SuppressLint("NewApi")
    public ScannerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        viewGroup.setClipToPadding(false);
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.scanner_item, viewGroup, false);
        ScannerAdapter.ViewHolder rec = new ScannerAdapter.ViewHolder(view,this);
        return rec;
    }

    @Override
    @SuppressLint("NewApi")
    public void onBindViewHolder(ScannerAdapter.ViewHolder holder, int position) {

        final ScannedBarcode mModel = scannerList.get(position);

        // Parity picks the shade: even positions light grey, odd ones white.
        if (position % 2 == 0) {
            holder.scanner_text.setBackgroundColor(Color.parseColor("#F7F7F7"));
        } else {
            holder.scanner_text.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        // The text is set on every bind, so a recycled row always shows the current record's
        // value.
        holder.scanner_text.setText(mModel.getScanned_barcode());

    }

    @Override
    public int getItemCount() {
        return scannerList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {


        private TextView scanner_text;

        /**
         * The parent argument is accepted here but not stored.
         */
        public ViewHolder(View view, ScannerAdapter parent) {
            super(view);
            scanner_text = (TextView) view.findViewById(R.id.scanner_text);

        }


        /**
         * As an inner class, the holder reads the outer scannerList by index.
         */
        public ScannedBarcode getItem(int position){
            return scannerList.get(position);
        }
    }
}
