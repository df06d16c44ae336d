/*
 * Lists saved quote designs by folder name. Each name is a subfolder of a Quotes directory, named
 * after the app, in external storage. Each row shows the image file "icon" from its folder, and
 * tapping the image or the edit button opens CreateQuotes2 with the folder name as the "folder"
 * extra. Delete asks for confirmation, then hands 0 and the row position to the listener from
 * setClickListener and refreshes all rows. The adapter itself neither deletes files nor changes
 * the list.
 */
package info.allinone.apps.photo.wishes.shayari.quotes.adapters;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import info.allinone.apps.photo.wishes.shayari.R;
import info.allinone.apps.photo.wishes.shayari.quotes.CreateQuotes2;
import info.allinone.apps.photo.wishes.shayari.quotes.interfaces.AdapterItemOnClick;

import java.io.File;
import java.util.ArrayList;

public class SavedQuotesListAdapter extends RecyclerView.Adapter<SavedQuotesListAdapter.MyViewHolder> {

    /**
     * Folder names; notifyDataSetChanged rebinds from this same list, so changes the listener
     * makes to it show after a confirmed delete.
     */
    public ArrayList<String> data;
    Activity mContext;
    AdapterItemOnClick mClick;

    public SavedQuotesListAdapter(Activity mContext, ArrayList<String> data) {
        this.data = data;
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_saved_quote_list, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        final File myDir;
        String root = Environment.getExternalStorageDirectory().toString();
        // For example, name "q1" resolves to <external root>/<app name>/Quotes/q1/icon.
        myDir = new File(root + File.separator + mContext.getString(R.string.app_name) + File.separator + "Quotes");

        String name = data.get(position);

        // decodeFile returns null when the file is missing or cannot be decoded, and
        // setImageBitmap(null) leaves the row without an image.
        Bitmap images = BitmapFactory.decodeFile(new File(myDir, name + "/" + "icon").getAbsolutePath());
        myViewHolder.ivQuote.setImageBitmap(images);

        // Handlers read the row index back from these tags.
        myViewHolder.ivQuote.setTag(position);
        myViewHolder.llEdit.setTag(position);
        myViewHolder.llDelete.setTag(position);

        myViewHolder.ivQuote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = Integer.parseInt(v.getTag().toString());

                Intent intent = new Intent(mContext, CreateQuotes2.class);
                intent.putExtra("folder", data.get(pos));
                mContext.startActivity(intent);
            }
        });
        // Edit repeats the image-tap action.
        myViewHolder.llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = Integer.parseInt(v.getTag().toString());

                Intent intent = new Intent(mContext, CreateQuotes2.class);
                intent.putExtra("folder", data.get(pos));
                mContext.startActivity(intent);
            }
        });

        myViewHolder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("Are you sure, you want to delete this quote design?").setCancelable(false)
                        .setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // setClickListener must have been called before a delete is
                                // confirmed, since this calls mClick directly. The index is taken
                                // from the delete button's tag set at bind time.
                                mClick.OnClick(0, Integer.parseInt(view.getTag().toString()));
                                // Rebinds every row, and with it every position tag, after the
                                // listener has acted.
                                notifyDataSetChanged();
                            }
                        })
                        .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                builder.create().show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Supplies the callback that the delete confirmation invokes.
     */
    public void setClickListener(AdapterItemOnClick onClickListener) {
        this.mClick = onClickListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView ivQuote;
        LinearLayout llDelete, llEdit;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.ivQuote = (ImageView) itemView.findViewById(R.id.iv_quote);
            this.llDelete = (LinearLayout) itemView.findViewById(R.id.ll_delete);
            this.llEdit = (LinearLayout) itemView.findViewById(R.id.ll_edit);
        }
    }
}
