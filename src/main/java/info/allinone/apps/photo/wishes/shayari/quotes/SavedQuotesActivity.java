/*
 * Lists saved quote designs, which are folders on external storage, in a grid, and lets the user
 * delete one or start a new one. onResume calls getSavedQuotesImageFolder, which reads the folder
 * names into alSavedQuoteFolder and attaches an adapter, so the grid reloads on first start and
 * after returning from CreateQuotes2. Tapping a grid item deletes that folder's files, the folder
 * and its list entry by position, then shows the empty-state view if no entries remain. The
 * empty-state view and the header's add button both open CreateQuotes2.
 */
package info.allinone.apps.photo.wishes.shayari.quotes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.startapp.sdk.ads.banner.bannerstandard.BannerStandard;

import info.allinone.apps.photo.wishes.shayari.R;
import info.allinone.apps.photo.wishes.shayari.quotes.adapters.SavedQuotesListAdapter;
import info.allinone.apps.photo.wishes.shayari.quotes.interfaces.AdapterItemOnClick;

import java.io.File;
import java.util.ArrayList;

public class SavedQuotesActivity extends AppCompatActivity implements AdapterItemOnClick {

    RecyclerView rViewSaveList;
    Context mContext;
    SavedQuotesListAdapter adapter;
    /**
     * Holds one folder name per design, and the positions passed to the click handlers index into
     * it. It is replaced by a new list on every reload.
     */
    ArrayList<String> alSavedQuoteFolder;
    LinearLayout layBack,layNoSaveDesign;
    TextView tvSaveTitle;
    LinearLayout layDone;
    ImageView imgDone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_quotes_list);

        BannerStandard adView = findViewById(R.id.adView);
        adView.loadAd();
        adView.showBanner();

        mContext=this;
        alSavedQuoteFolder=new ArrayList<>();

        layBack=(LinearLayout) findViewById(R.id.layBack);
        layDone=(LinearLayout) findViewById(R.id.layDone);
        tvSaveTitle=(TextView) findViewById(R.id.tvHeaderTitle);
        layNoSaveDesign=(LinearLayout)findViewById(R.id.layNoSaveDesign);
        imgDone=(ImageView) findViewById(R.id.imgDone);


        rViewSaveList=(RecyclerView) findViewById(R.id.rViewSaveList);
        rViewSaveList.setLayoutManager(new GridLayoutManager(this,2));
        rViewSaveList.setItemAnimator(new DefaultItemAnimator());

        tvSaveTitle.setText("My Creations");
        // The header's done button becomes an add button: it gets the add icon, is made visible
        // and, below, opens CreateQuotes2.
        imgDone.setImageResource(R.drawable.ic_add);
        layDone.setVisibility(View.VISIBLE);

        layNoSaveDesign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, CreateQuotes2.class));
            }
        });

        layBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        layDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, CreateQuotes2.class));

            }
        });
    }

    /**
     * Rebuilds the list from disk on every call. It attaches a new adapter only when at least one
     * entry exists; with none, it only shows the empty-state view.
     */
    public void getSavedQuotesImageFolder(){

        alSavedQuoteFolder=new ArrayList<>();
        String path = Environment.getExternalStorageDirectory().toString();
        String appName = getString(R.string.app_name);
        // Designs are the folders in <external storage>/<app_name>/Quotes, where CreateQuotes2
        // saves them. The delete paths below must join their parts the same way to reach the same
        // folders.
        File directory = new File(path+"/"+appName+"/Quotes");
        // listFiles returns null when the directory does not exist or cannot be read, so the null
        // check leaves the list empty. Its order is not specified, so the grid follows whatever
        // order the file system returns.
        File[] files = directory.listFiles();
        if (files!=null) {
            for(File file : files){
                // Plain files are added by name as well as folders. A plain file gets a grid slot,
                // but tapping it removes only its list entry, because isDirectory is false for it.
                alSavedQuoteFolder.add(file.getName());
            }
        }

        if (alSavedQuoteFolder.size()>0){
            adapter=new SavedQuotesListAdapter(SavedQuotesActivity.this,alSavedQuoteFolder);

            adapter.setClickListener(new AdapterItemOnClick() {
                @Override
                public void OnClick(int count, int pos) {
                    String pathDelete = Environment.getExternalStorageDirectory().toString();
                    String appName = getString(R.string.app_name);
                    String folderName=alSavedQuoteFolder.get(pos);

                    // For example, with external storage at /storage/emulated/0 and pos 1 holding
                    // the name d2, this is /storage/emulated/0/<app_name>/Quotes/d2.
                    File f = new File(pathDelete+"/"+appName+"/Quotes/"+folderName);
                    // File.delete removes only files and empty directories, so the folder goes
                    // only after each direct child is deleted. Nested folders are not descended
                    // into.
                    if (f.isDirectory()) {
                        String[] children = f.list();
                        for (String child : children) {
                            new File(f, child).delete();
                        }
                        f.delete();
                    }
                    // Only the backing list, which the adapter shares, is changed here. The adapter
                    // redraws the grid once this returns.
                    alSavedQuoteFolder.remove(pos);

                    if (alSavedQuoteFolder.size()==0){
                        layNoSaveDesign.setVisibility(View.VISIBLE);
                    }else {
                        layNoSaveDesign.setVisibility(View.GONE);
                    }
                }
            });

            rViewSaveList.setAdapter(adapter);
            layNoSaveDesign.setVisibility(View.GONE);
        }else {

            layNoSaveDesign.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Runs the same delete steps as the anonymous listener above. The adapter built in
     * getSavedQuotesImageFolder is handed that listener rather than this activity.
     */
    @Override
    public void OnClick(int count, int pos) {
        String pathDelete = Environment.getExternalStorageDirectory().toString();
        String appName = getString(R.string.app_name);
        String folderName=alSavedQuoteFolder.get(pos);

        File f = new File(pathDelete+"/"+appName+"/Quotes/"+folderName);
        if (f.isDirectory()) {
            String[] children = f.list();
            for (String child : children) {
                new File(f, child).delete();
            }
            f.delete();
        }
        alSavedQuoteFolder.remove(pos);
        if (alSavedQuoteFolder.size()==0){
            layNoSaveDesign.setVisibility(View.VISIBLE);
        }else {
            layNoSaveDesign.setVisibility(View.GONE);
        }
    }

    /**
     * onResume also runs right after onCreate, so this one call covers both the first load and the
     * return from CreateQuotes2 with a new design.
     */
    @Override
    public void onResume() {
        super.onResume();
        getSavedQuotesImageFolder();
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
    }
}
