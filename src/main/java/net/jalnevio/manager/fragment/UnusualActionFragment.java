/*
 * Shows a list of unusual-action records in a ListView, one row per record, with alternating cell
 * backgrounds and a masked phone number where allowed. The records come in through the list
 * constructor, which also stores a serializable copy in the fragment arguments so the no-argument
 * constructor path can get them back in onCreate. onCreateView inflates the layout, wires the
 * click listener and calls showData, which binds the list to the inner adapter. The adapter
 * recycles row views through a ViewHolder and fills every cell from the record at that position.
 */
package net.jalnevio.manager.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.jalnevio.manager.app.AppContext;
import net.jalnevio.manager.base.RYBaseAdapter;
import net.jalnevio.manager.domain.UnusualDomin;
import net.jalnevio.managerClient.R;

/**
 * Suppressed because the fragment keeps a constructor with arguments besides the required empty
 * one.
 */
@SuppressLint("ValidFragment")
public class UnusualActionFragment extends Fragment {
	private ListView listv_UnusualAction;
	/**
	 * Records being shown; set by the list constructor or restored from the arguments in onCreate.
	 */
	private List<UnusualDomin> satisList;
	
	public UnusualActionFragment(){}
	
	public UnusualActionFragment(List<UnusualDomin> satisList) {
		this.satisList = satisList;
		Bundle args = new Bundle();
		// Copied into an ArrayList because putSerializable needs a Serializable value and the List
		// interface is not one.
		args.putSerializable("satisList", new ArrayList<UnusualDomin>(satisList));
		setArguments(args);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (satisList == null) {// 系统重建时经空构造生成，从参数取回列表
			satisList = (List<UnusualDomin>) getArguments().getSerializable("satisList");
		}
	}
	//列表项点击事件
	AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Marks only the tapped row as selected; the drawables set on its cells can then show
			// their selected state.
			view.setSelected(true);
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Inflated without a parent, so the caller's container is not used for layout parameters.
		View rootView = inflater.inflate(R.layout.activity_unusualaction, null);
		listv_UnusualAction = (ListView) rootView.findViewById(R.id.listv_unusualaction);
		listv_UnusualAction.setOnItemClickListener(clickListener);
		showData();
		return rootView;
	}
	
	/**
	 * Needs listv_UnusualAction, so it only works after onCreateView has run.
	 */
	public void showData() {
		listv_UnusualAction.setAdapter(new UnusualActionAdapter(satisList));
	}
	
	private class UnusualActionAdapter extends RYBaseAdapter<UnusualDomin, View>{
		/**
		 * Set when the adapter is built, which needs the fragment to be attached to an activity.
		 */
		private LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		public UnusualActionAdapter(List<UnusualDomin> unList) {
			super(unList, getActivity());
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A null convertView means a new row is inflated and its cells are cached in a holder;
			// otherwise the holder stored in the tag is reused.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.unusualaction_item, null);
				holder.textv_customerName = (TextView) convertView.findViewById(R.id.tv_unusualaction_item_name);
				holder.textv_phone = (TextView) convertView.findViewById(R.id.tv_unusualaction_item_phone);
				holder.textv_cardNumber = (TextView) convertView.findViewById(R.id.tv_unusualaction_item_cardNumber);
				holder.textv_classfy = (TextView) convertView.findViewById(R.id.tv_unusualaction_item_classfy);
				holder.textv_info = (TextView) convertView.findViewById(R.id.tv_unusualaction_item_info);
				holder.textv_handlePerson = (TextView) convertView.findViewById(R.id.tv_unusualaction_item_handlePerson);
				holder.textv_handleTime = (TextView) convertView.findViewById(R.id.tv_unusualaction_item_handleTime);
				
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// Backgrounds are set on every bind, not only on inflation, because a recycled row may
			// carry the other parity's drawable; positions are never negative, so one branch
			// always runs.
			if(position%2==0){
				holder.textv_customerName.setBackgroundResource(R.drawable.list_item_select1);
				holder.textv_phone.setBackgroundResource(R.drawable.list_item_select1);
				holder.textv_cardNumber.setBackgroundResource(R.drawable.list_item_select1);
				holder.textv_classfy.setBackgroundResource(R.drawable.list_item_select1);
				holder.textv_info.setBackgroundResource(R.drawable.list_item_select1);
				holder.textv_handlePerson.setBackgroundResource(R.drawable.list_item_select1);
				holder.textv_handleTime.setBackgroundResource(R.drawable.list_item_select1);
			}else if(position%2==1){
				holder.textv_customerName.setBackgroundResource(R.drawable.list_item_select);
				holder.textv_phone.setBackgroundResource(R.drawable.list_item_select);
				holder.textv_cardNumber.setBackgroundResource(R.drawable.list_item_select);
				holder.textv_classfy.setBackgroundResource(R.drawable.list_item_select);
				holder.textv_info.setBackgroundResource(R.drawable.list_item_select);
				holder.textv_handlePerson.setBackgroundResource(R.drawable.list_item_select);
				holder.textv_handleTime.setBackgroundResource(R.drawable.list_item_select);
			}
			
			// Clears the row's own background so only the per-cell drawables show.
			convertView.setBackgroundResource(0);
			
			UnusualDomin UnusualAction = (UnusualDomin) getItem(position);
			if (UnusualAction != null) {
				holder.textv_customerName.setText(UnusualAction.getMemberName());
				// For an 11-character number with permission granted, characters 3 to 6 are
				// hidden, so "abcdefghijk" shows as "abc****hijk"; any other length is shown
				// unchanged.
				if((UnusualAction.getMobile().length() == 11) && AppContext.isHasPermission(135)){  
		            holder.textv_phone.setText(new StringBuilder(UnusualAction.getMobile()).substring(0,3) + "****"+ new StringBuilder(UnusualAction.getMobile()).substring(7,11)); 
		        }else{
		        	holder.textv_phone.setText(UnusualAction.getMobile());
		        }
				holder.textv_cardNumber.setText(UnusualAction.getEntityCardCode());
				holder.textv_classfy.setText(UnusualAction.getOperatorType());
				holder.textv_info.setText(UnusualAction.getContent());
				holder.textv_handlePerson.setText(UnusualAction.getOperatorName());
				holder.textv_handleTime.setText(UnusualAction.getOperatorTime());
			}
			
			return convertView;
		}
		
		/**
		 * Caches the seven cell views of one row so findViewById runs only when a row is first
		 * inflated.
		 */
		private class ViewHolder {
			private TextView textv_customerName;
			private TextView textv_phone;
			private TextView textv_cardNumber;
			private TextView textv_classfy;
			private TextView textv_info;
			private TextView textv_handlePerson;
			private TextView textv_handleTime;
		}
	}
	
}
