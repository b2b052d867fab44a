/*
 * Lists cast-target devices in a RecyclerView, using two row layouts. A device whose id is "0"
 * gets view type -1 and its own layout, and every other device uses the default layout. Binding
 * reads the static primaryDeviceId and secondaryDeviceId on CastDeviceActivity to decide whether a
 * row shows its selection container, select icon and device icon. A click on the device name is
 * forwarded to the registered listener. setDevices does not notify the adapter, so the caller must
 * refresh it.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.device.ConnectableDevice;
import com.music.youngradiopro.R;
import com.music.youngradiopro.share.ShareHelper;
import com.music.youngradiopro.ui.activity.CastDeviceActivity;
import com.music.youngradiopro.ui.widget.IconImageView;

import java.util.ArrayList;
import java.util.List;

public class DeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private List<ConnectableDevice> deviceList = new ArrayList<>();
    private OnDeviceClickListener deviceClickListener;
    private LayoutInflater inflater;
    public DeviceListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * One holder class serves both layouts, so both must contain iv_aoX2: the constructor calls a
     * method on iconView straight away, and the other four views are used during binding.
     */
    private class DeviceViewHolder extends RecyclerView.ViewHolder {
        IconImageView iconView;
        FrameLayout container;
        TextView nameText;
        TextView statusText;
        IconImageView selectIcon;
        public DeviceViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_aoX2);
            selectIcon = itemView.findViewById(R.id.ll_aFG5);
            container = itemView.findViewById(R.id.rl_acb9);
            nameText = itemView.findViewById(R.id.btn_aIz4);
            statusText = itemView.findViewById(R.id.fl_aBN4);
            iconView.setMyImageDrawable(488);
        }
    }
    /**
     * Clears the list and then copies in the given devices, so the adapter keeps its own list. A
     * null list makes addAll throw.
     */
    public void setDevices(List<ConnectableDevice> dataList) {
        deviceList.clear();
        deviceList.addAll(dataList);
    }

    public void setOnDeviceClickListener(OnDeviceClickListener listener) {
        this.deviceClickListener = listener;
    }
    @Override
    public int getItemCount() {
        return deviceList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // This must match the viewType check in onCreateViewHolder. A null id gives false, so that
        // device gets the default type.
        if(TextUtils.equals("0",deviceList.get(position).getId())){
            return -1;
        }else{
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DeviceViewHolder) {
            bindDeviceItem((DeviceViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }
        View view = null;
        if(viewType==-1) {
            view = inflater.inflate(R.layout.gigabtton, parent, false);
        }else{
            view = inflater.inflate(R.layout.kindclassifylngth, parent, false);
        }
        return new DeviceViewHolder(view);
    }
    public interface OnDeviceClickListener {
        void onDeviceSelected(ConnectableDevice device);
    }
    private void bindDeviceItem(DeviceViewHolder holder, int position) {
        final ConnectableDevice device = deviceList.get(position);
        // Only the id "0" row shows statusText. That row then shows the friendly name in both
        // nameText and statusText.
        if(TextUtils.equals("0",device.getId())){
            holder.statusText.setVisibility(View.VISIBLE);
        }else{
            holder.statusText.setVisibility(View.GONE);
        }
        // A device matching primaryDeviceId gets drawable 490 and one matching only
        // secondaryDeviceId gets 489. Because the primary id is checked first, it wins if both ids
        // are equal.
        if (TextUtils.equals(device.getId(), CastDeviceActivity.primaryDeviceId)
                || TextUtils.equals(device.getId(), CastDeviceActivity.secondaryDeviceId)) {
            holder.container.setVisibility(View.VISIBLE);
            if(TextUtils.equals(device.getId(), CastDeviceActivity.primaryDeviceId)){
                holder.selectIcon.setMyImageDrawable(490);
            }else{
                holder.selectIcon.setMyImageDrawable(489);
            }
            holder.selectIcon.setVisibility(View.VISIBLE);
            holder.iconView.setVisibility(View.VISIBLE);
            // The device id is passed as a package name. When ShareHelper reports it installed,
            // the device icon is hidden, overriding the VISIBLE set just above.
            if (ShareHelper.isPackageInstalled(activity,device.getId())) {
                holder.iconView.setVisibility(View.GONE);
            }else {
                holder.iconView.setVisibility(View.VISIBLE);
            }
        } else {
            // All three views are hidden here so a recycled row does not keep the selection look
            // of a previous device.
            holder.container.setVisibility(View.GONE);
            holder.selectIcon.setVisibility(View.GONE);
            holder.iconView.setVisibility(View.GONE);
        }
        holder.nameText.setText(device.getFriendlyName());
        holder.statusText.setText(device.getFriendlyName());
        // Only the name text takes clicks, not the whole row. Clicks do nothing until
        // setOnDeviceClickListener has supplied a listener.
        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(deviceClickListener!=null){
                    deviceClickListener.onDeviceSelected(device);
                }
            }
        });
    }
}
