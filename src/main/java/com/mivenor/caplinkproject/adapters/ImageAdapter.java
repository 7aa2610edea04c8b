/*
 * Shows a list of ScannedBarcode photos as damaged_photo_item rows, loading each record's local
 * image file with Picasso and showing its file name. Each row's cancel button carries its
 * position, and a tap hands that position to deletePhoto. Which activity receives the call depends
 * on whether the adapter's context is a ScannerActivity, so the host registers itself through the
 * matching setCallBack overload.
 */
package com.mivenor.caplinkproject.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivenor.caplinkproject.EMDKScannerActivity;
import com.mivenor.caplinkproject.R;
import com.mivenor.caplinkproject.ScannerActivity;
import com.mivenor.caplinkproject.models.ScannedBarcode;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {


    List<ScannedBarcode> photoList;
    int selectedPosition = -1;
    Context mContext;
    private String note;
    private ScannerActivity scannerActivity;
    private EMDKScannerActivity emdkScannerActivity;

    public ImageAdapter(Context mContext, List<ScannedBarcode> photoList) {
        this.mContext = mContext;
        this.photoList = photoList;
    }

    @Override
    @SuppressLint("NewApi")
    public ImageAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.damaged_photo_item, viewGroup, false);
        ImageAdapter.ViewHolder rec = new ImageAdapter.ViewHolder(view, this);
        return rec;
    }


    @Override
    @SuppressLint("NewApi")
    public void onBindViewHolder(ImageAdapter.ViewHolder holder, final int position) {

        final ScannedBarcode mModel = photoList.get(position);


        // The stored file path becomes a file Uri so Picasso loads the image from local storage
        // into the row's image view.
        Uri imageUri = Uri.fromFile(new File(mModel.getFilePath()));
        Picasso.with(mContext).load(imageUri).into(holder.splash_image);

        holder.file_name.setText(mModel.getFilename());

        // The position is boxed into an Integer tag; the handler turns it back with toString and
        // parseInt, so 2 becomes "2" and then 2 again.
        holder.cancel_button.setTag(position);


        holder.cancel_button.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        // The adapter's context type chooses the receiver, so the setCallBack
                        // overload that matches the host must be called first.
                        if (mContext instanceof ScannerActivity) {
                            scannerActivity.deletePhoto(Integer.parseInt(view.getTag().toString()));
                        } else {
                            emdkScannerActivity.deletePhoto(Integer.parseInt(view.getTag().toString()));
                        }
                    }
                }
        );

    }

    @Override
    public int getItemCount() {
        return photoList.size();
    }


    /**
     * Java picks the overload by the argument's static type, so a ScannerActivity fills only
     * scannerActivity and leaves emdkScannerActivity as it was.
     */
    public void setCallBack(ScannerActivity activityObj) {
        this.scannerActivity = activityObj;
    }

    /**
     * Used when the host is an EMDKScannerActivity; the click handler reaches this field whenever
     * the context is not a ScannerActivity.
     */
    public void setCallBack(EMDKScannerActivity activityObj) {
        this.emdkScannerActivity = activityObj;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView splash_image;
        Button cancel_button;
        TextView file_name;
        private ImageAdapter parent;

        /**
         * The parent adapter is kept on the holder alongside the three row views found here.
         */
        public ViewHolder(View view, ImageAdapter parent) {
            super(view);
            this.parent = parent;
            splash_image = (ImageView) view.findViewById(R.id.splash_image);
            cancel_button = (Button) view.findViewById(R.id.cancel_button);
            file_name = (TextView) view.findViewById(R.id.file_name);

        }



        /**
         * Being an inner class, the holder reads the outer adapter's photoList, so the index is a
         * position in that list.
         */
        public ScannedBarcode getItem(int position) {
            return photoList.get(position);
        }


    }

}
