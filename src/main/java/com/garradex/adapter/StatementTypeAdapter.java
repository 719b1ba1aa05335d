/*
 * Shows statement types as toggle tags and tracks two kinds of state. selectedPosition and
 * selectedChecked set the state of one tag on each bind, and defaultChecked sets every other tag.
 * checkedPosition is set by the click listeners and read through getCheckedPosition. Checking a
 * tag makes it the selected one through setSelection, which asks for a redraw.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ToggleButton;

import com.garradex.bean.UStatement.StatementType;
import com.garradex.supply.R;
import com.garradex.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class StatementTypeAdapter extends BaseAdapter {
	
	private Context context;
	List<StatementType> types;
	private boolean defaultChecked = false;
	boolean selectedChecked = false;
	private int selectedPosition = 0;
	int checkedPosition = -1;
	
	public StatementTypeAdapter(Context context, List<StatementType> types) {
		this.context = context;
		this.types = types;
	}
	
	public int getCheckedPosition() {
        return checkedPosition;
    }

    public void setSelection(int position, boolean checked) {
        notifyDataSetChanged();
        selectedPosition = position;
        this.selectedChecked = checked;
    }

    /**
     * E.g. false unchecks every tag and clears checkedPosition to -1; true checks every tag except
     * the selected position, which shows unchecked.
     */
    public void setDefaultChecked(boolean checked) {
        defaultChecked = checked;
        selectedChecked = false;
        if (!checked) {
            checkedPosition = -1;
        }
        notifyDataSetChanged();
    }

    
    @Override
    public int getCount() {
        // A null list given to the constructor becomes an empty one on the first count.
        if (types == null) {
        	types = new ArrayList<StatementType>();
        }
        return types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        
        StatementType type = types.get(position);
        if (view == null) {
            view = View.inflate(context, R.layout.fragment_uscreening_childtags_item, null);
        }
        
        ToggleButton tv_tag = (ToggleButton) ViewUtils.findView(view, R.id.tv_tag);
        tv_tag.setText(type.name);
        tv_tag.setTextOn(type.name);
        tv_tag.setTextOff(type.name);
        // The listeners are replaced on each bind, before the state is set, so that they carry the
        // position now shown: a recycled tag's old listener would select its old position.
        tv_tag.setOnCheckedChangeListener(new StatementTypeCheckedListener(this, tv_tag, position));
        tv_tag.setOnClickListener(new StatementTypeClickListener(this, tv_tag, position));
        // The checked listener is already attached, so a state change here fires it: checking
        // calls setSelection again for this position.
        if (position == selectedPosition) {
            tv_tag.setChecked(selectedChecked);
        } else {
            tv_tag.setChecked(defaultChecked);
        }
        
        return view;
    }

}
