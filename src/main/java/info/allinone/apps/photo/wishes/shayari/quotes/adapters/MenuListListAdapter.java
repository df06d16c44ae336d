/*
 * Binds parallel lists of menu names and icon resource ids into rows. Row taps are forwarded to
 * the listener set through setClickListener as OnClick(0, position).
 */
package info.allinone.apps.photo.wishes.shayari.quotes.adapters;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import info.allinone.apps.photo.wishes.shayari.R;
import info.allinone.apps.photo.wishes.shayari.quotes.interfaces.AdapterItemOnClick;

import java.util.ArrayList;

public class MenuListListAdapter extends RecyclerView.Adapter<MenuListListAdapter.MyViewHolder> {

    ArrayList<String> alMenuName;
    /**
     * Icon resource ids, matched to alMenuName by index. It needs at least as many entries as
     * alMenuName, which sets the row count.
     */
    ArrayList<Integer> alMenuIcon;
    Activity mContext;
    AdapterItemOnClick mClick;

    public MenuListListAdapter(Activity mContext, ArrayList<String> alMenuName,ArrayList<Integer> alMenuIcon) {
        this.alMenuName = alMenuName;
        this.alMenuIcon = alMenuIcon;
        this.mContext=mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_list, parent, false);

        MyViewHolder myViewHolder = new MyViewHolder(view);

        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        ImageView ivIcon=holder.ivIcon;
        TextView tvName=holder.tvName;

        Environment.getExternalStorageDirectory().toString();

        ivIcon.setImageResource(alMenuIcon.get(position));
        tvName.setText(alMenuName.get(position));

        // The tag carries the bound position, which is parsed back from its string form when the
        // row is tapped.
        holder.llRow.setTag(position);
        holder.llRow.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                // If setClickListener was never called, mClick is null and the call throws
                // NullPointerException. The catch logs it, so the tap does nothing instead of
                // crashing. The first argument is always 0 from this adapter.
                try{
                    mClick.OnClick(0, Integer.parseInt(v.getTag().toString()));
                }catch (Exception e){
                    Log.e("Error", "" + e.toString());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return alMenuName.size();
    }

    /**
     * Must be called before rows are tapped for clicks to reach the caller, and a later call
     * replaces the earlier listener.
     */
    public void setClickListener(AdapterItemOnClick itemClickListener) {
        this.mClick = itemClickListener;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView ivIcon;
        TextView tvName;
        LinearLayout llRow;

        public MyViewHolder(View itemView) {
            super(itemView);

            ivIcon=(ImageView) itemView.findViewById(R.id.ivIcon);
            tvName=(TextView) itemView.findViewById(R.id.tvName);
            llRow=(LinearLayout) itemView.findViewById(R.id.ll_row);
        }
    }
}
