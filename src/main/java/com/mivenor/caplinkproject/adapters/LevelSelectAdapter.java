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

/**
 * Lists level names as plain strings. Tapping a name passes it to the host scanner activity
 * through callsetData.
 */
public class LevelSelectAdapter extends RecyclerView.Adapter<LevelSelectAdapter.ViewHolder> {


    List<String> escalationList;
    Context mContext;
    ScannerActivity act;
    EMDKScannerActivity callBack;

    public LevelSelectAdapter(Context mContext, List<String> escalList) {
        this.mContext = mContext;
        this.escalationList = escalList;
    }

    @Override
    @SuppressLint("NewApi")
    public LevelSelectAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        viewGroup.setClipToPadding(false);
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.level_selection_lyt, viewGroup, false);
        LevelSelectAdapter.ViewHolder rec = new LevelSelectAdapter.ViewHolder(view);

        return rec;
    }

    @Override
    @SuppressLint("NewApi")
    public void onBindViewHolder(LevelSelectAdapter.ViewHolder holder, int position) {

        final String escalationName = escalationList.get(position);

        holder.escalation_name.setText(escalationName);
        // The name is also stored as the tag so the click handler can read it from the tapped
        // view.
        holder.escalation_name.setTag(escalationName);

        holder.escalation_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Field names are the reverse of ImageAdapter's: here act holds the
                // ScannerActivity and callBack the EMDKScannerActivity. Any context that is not a
                // ScannerActivity goes to callBack.
                if (mContext instanceof ScannerActivity) {
                    act.callsetData(view.getTag().toString());
                } else {
                    callBack.callsetData(view.getTag().toString());
                }
            }
        });


    }

    /**
     * Call the overload that matches the host context before any tap arrives.
     */
    public void setCallBack(ScannerActivity activityObj) {
        this.act = activityObj;
    }

    public void setCallBack(EMDKScannerActivity activityObj) {
        this.callBack = activityObj;
    }

    @Override
    public int getItemCount() {
        return escalationList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {


        TextView escalation_name;

        public ViewHolder(View view) {
            super(view);
            escalation_name = (TextView) view.findViewById(R.id.escalation_name);


        }


    }
}
