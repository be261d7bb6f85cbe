/*
 * List adapter that shows each entry map as a row: name_id as title, the description in the
 * adapter's language as subtitle, and a fixed icon. Rows are reused through a ViewHolder stored in
 * the view's tag. Tapping a row opens a share chooser with that entry's name and description.
 */
package com.renvavo.library;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvenix.kempodictionary.R;

import java.util.ArrayList;
import java.util.HashMap;

public class LazyAdapter extends BaseAdapter {
    
    private Context context;
    private ArrayList<HashMap<String, String>> data;
    /**
     * Static, so it is shared by all instances and replaced by each constructor call.
     */
    private static LayoutInflater inflater=null;
    private String lang;
    
    public LazyAdapter(Context ctx, ArrayList<HashMap<String, String>> d,String lang) {
        inflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        context = ctx;
        data=d;
        this.lang = lang;
    }

    public int getCount() {
        return data.size();
    }

    /**
     * Returns the position itself, not the entry map.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
    	
        View vi = convertView;
        ViewHolder viewHolder;
        
        // A fresh view is inflated only when there is nothing to recycle; otherwise the holder
        // saved in its tag avoids repeated findViewById calls.
        if(convertView == null){
            vi = inflater.inflate(R.layout.expandable_list_item, null);
            
            viewHolder = new ViewHolder();
            viewHolder.title = (TextView) vi.findViewById(R.id.title);
            viewHolder.subtitle = (TextView) vi.findViewById(R.id.artist);
            viewHolder.thumb_image = (ImageView) vi.findViewById(R.id.list_image);
            
            vi.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        
        HashMap<String, String> items = data.get(position);
        
        if(items!=null){   	    	
             viewHolder.title.setText(items.get("name_id"));
             viewHolder.subtitle.setText(items.get("description_"+lang));            
        }else{
        	// A null entry shows "empty" as its title.
        	viewHolder.title.setText("empty");
        }
        
        // The click listener is set again on every bind, so a recycled view shares the entry for
        // its current position, not an earlier one.
        vi.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                shareIt(items.get("name_id"), items.get("description_"+lang));
            }
        });
        
		viewHolder.thumb_image.setImageResource(R.drawable.ic_kempo);
               
        return vi;
    }
    
    
    /**
     * Sends plain text through the system chooser, with "Artikel tentang " plus the title as
     * subject and the description as body.
     */
    private void shareIt(String title, String desc) {		
    	Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_SUBJECT, "Artikel tentang "+title);
        i.putExtra(Intent.EXTRA_TEXT, desc);

        context.startActivity(Intent.createChooser(i, "Choose : "));
    };
    
    static class ViewHolder {
    	TextView title;
        TextView subtitle;
        ImageView thumb_image;  	
    }  
}
