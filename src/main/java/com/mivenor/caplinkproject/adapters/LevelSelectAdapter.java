/*
 * Shows a list of level names as tappable rows, keeping each name as its view's tag as well as its
 * text. A tap passes that name to callsetData on the registered ScannerActivity when the adapter's
 * context is one, and to the registered EMDKScannerActivity otherwise. The host must register
 * itself through the setCallBack overload that matches its own type before any row is tapped.
 */
package com.mivenor.caplinkproject.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivenor.caplinkproject.EMDKScannerActivity;
import com.mivenor.caplinkproject.R;
import com.mivenor.caplinkproject.ScannerActivity;

import java.util.List;

public class LevelSelectAdapter extends RecyclerView.Adapter<LevelSelectAdapter.ViewHolder> {


    /**
     * The caller's list is kept as given; its size and order define the rows.
     */
    List<String> levelList;
    Context mContext;
    ScannerActivity scannerActivity;
    EMDKScannerActivity emdkScannerActivity;

    public LevelSelectAdapter(Context mContext, List<String> levels) {
        this.mContext = mContext;
        this.levelList = levels;
    }

    @Override
    @SuppressLint("NewApi")
    public LevelSelectAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Turning off padding clipping lets rows draw into the RecyclerView's padding area while
        // they scroll.
        viewGroup.setClipToPadding(false);
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.level_selection_lyt, viewGroup, false);
        LevelSelectAdapter.ViewHolder rec = new LevelSelectAdapter.ViewHolder(view);

        return rec;
    }

    @Override
    @SuppressLint("NewApi")
    public void onBindViewHolder(LevelSelectAdapter.ViewHolder holder, int position) {

        // Each string in levelList is both the label and the value handed to the callback.
        final String level = levelList.get(position);

        holder.escalation_name.setText(level);
        // The level is also stored as the tag so the click handler can read it from the tapped
        // view.
        holder.escalation_name.setTag(level);

        holder.escalation_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any context that is not a ScannerActivity goes to emdkScannerActivity.
                if (mContext instanceof ScannerActivity) {
                    scannerActivity.callsetData(view.getTag().toString());
                } else {
                    emdkScannerActivity.callsetData(view.getTag().toString());
                }
            }
        });


    }

    /**
     * Called by a ScannerActivity host; only the field that matches the argument's type is set.
     */
    public void setCallBack(ScannerActivity activityObj) {
        this.scannerActivity = activityObj;
    }

    /**
     * Called by an EMDKScannerActivity host, which receives taps whenever the context is not a
     * ScannerActivity.
     */
    public void setCallBack(EMDKScannerActivity activityObj) {
        this.emdkScannerActivity = activityObj;
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the list given to the constructor.
        return levelList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {


        TextView escalation_name;

        public ViewHolder(View view) {
            super(view);
            escalation_name = (TextView) view.findViewById(R.id.escalation_name);


        }


    }
}
