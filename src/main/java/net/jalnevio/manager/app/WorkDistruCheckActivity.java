/*
 * Shows per-day read and total counts of locally stored type "30" messages for an employee over a
 * date range, after first pulling newer messages from the server. On creation it requests messages
 * newer than the saved ticket, and InsertDBAsyncTask parses them, stores them and saves the new
 * ticket before calling initData; an empty or failed request goes straight to initData. initData
 * keeps only the days that have type "30" messages, and SelectMessage counts them in the
 * background and fills the adapter, whose rows follow dateList order. Filter values come back from
 * ScreenActivity through onActivityResult, and tapping a category cell opens RealTimeCheckActivity
 * for that day.
 */
package net.jalnevio.manager.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import net.jalnevio.manager.Interface.ApiClient;
import com.jalnevio.manager.adapter.MBaseAdapter;
import com.jalnevio.manager.utils.ViewHolder;
import net.jalnevio.manager.base.BaseActivity;
import net.jalnevio.manager.dao.MessageDaoImpl;
import net.jalnevio.manager.domain.MessageCountG1TO9Entity;
import net.jalnevio.manager.domain.PushMsgBody;
import net.jalnevio.manager.util.AppConfig;
import com.jalnevio.manager.utils.DateUtil;
import net.jalnevio.manager.util.JSONExceptionUtils;
import net.jalnevio.manager.util.SystemUtil;
import net.jalnevio.managerClient.R;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Filter state is kept in fields that persist across onActivityResult and onNewIntent, so each
 * reload reuses the last chosen range and employee.
 */
public class WorkDistruCheckActivity extends BaseActivity {
	private ListView lv_satisfaction;
	private RelativeLayout empty_view;
	private MyMessageAllAdapter adapter;
	private ProgressDialog progressDialog;
	/**
	 * Days in the current range that have at least one type "30" message; adapter row N and the
	 * date sent for row N both come from index N of this list.
	 */
	private List<String> dateList= new ArrayList<>();
	/**
	 * Written by InsertDBAsyncTask on its background thread and saved in its onPostExecute.
	 */
	private String lastModifiedTicket;
	private String start_time_return;//筛选时，返回的开始时间
	/**
	 * initData uses the filter range only when both this and start_time_return are non-null;
	 * otherwise it uses today alone.
	 */
	private String end_time_return;
	
	private String employee_code;
    /**
     * Null until a filter result sets it; it is passed to every count query and to the detail
     * screen.
     */
    private String employee_mobile;
    private int positon;//记录跳转前的位置，跳回来时回到该位置
    
    public WorkDistruCheckActivity() {
		super("工作分配检查");
	}
    
    /**
     * The result code is reused as the list position that initData restores. Filter extras are
     * read only for request code 1 with data, but initData reruns for any result, so coming back
     * without a filter keeps the previous range.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {	
    	super.onActivityResult(requestCode, resultCode, data);
		positon=resultCode;
		if(requestCode == 1 && data != null){
			start_time_return = data.getStringExtra("startTime");
			end_time_return = data.getStringExtra("endTime");
			employee_code = data.getStringExtra("employee_code");
			employee_mobile = data.getStringExtra("employee_mobile");
			Log.i("mydata","start_time_return-"+start_time_return+"end_time_return"+end_time_return+"-employee_code"+employee_code);
		}
    	initData();
    }

	/**
	 * initView must run before initListener and initLastModifiedData, because they use the
	 * empty_view and progressDialog that it sets up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.satisfaction_survey);
		initView();
		initListener();
		initLastModifiedData();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

    /**
     * Stores the new intent and rebuilds the list using the filter values already held in the
     * fields.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initData();
    }

    /**
     * Rebuilds the list from the local store. Dismissing progressDialog here closes the loading
     * dialog opened by initLastModifiedData, because each of its paths ends in this method.
     */
    private void initData() {
    	progressDialog.dismiss();
    	dateList.clear();//清楚上次的数据，防止有改动时，还保留上次的数据
    	String startDate=SystemUtil.getCurrentTime("yyyy-MM-dd");
    	String endDate=SystemUtil.getCurrentTime("yyyy-MM-dd");
    	// With no filter the range is today only, so at most one row can appear.
    	if(start_time_return != null && end_time_return != null){
    	    startDate=start_time_return;
    	    endDate=end_time_return;
    	}
		List<String> dates = DateUtil.getBetweenDays(startDate, endDate);
		for (String date:dates) {
		      // Counts all type "30" messages for the day, with no category and no read filter.
		      // Days with a count of zero are dropped, so a three-day range where only the middle
		      // day has messages gives a single row.
		      String num=MessageDaoImpl.getInstance(this).getCount("30",date,null,null,employee_mobile);
		      if(!num.equals("0")){
		          dateList.add(date);
		      }
		}
		lv_satisfaction.setVisibility(View.VISIBLE);
        List<MessageCountG1TO9Entity> list=new ArrayList<>();
		// The task's onPostExecute runs on the main thread only after this method returns, so
		// adapter is already assigned by the next lines when it calls addAll.
		new SelectMessage().execute();
		// The adapter starts empty; rows are added when SelectMessage finishes.
		adapter = new MyMessageAllAdapter(list, this, R.layout.check_work_all_item);
		lv_satisfaction.setAdapter(adapter);
		// Restores the row stored in positon so the list reopens near the row the user left.
		lv_satisfaction.setSelection(positon);
	}

    private void initView() {
		// This dialog cannot be cancelled by the user; it is closed only in initData.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("加载中....");
		progressDialog.setCancelable(false);

		lv_satisfaction = (ListView) findViewById(R.id.lv_satisfaction);
		getTv_title().setBackgroundResource(0);
		getIv_right().setVisibility(View.VISIBLE);
		getIv_right().setBackgroundResource(R.drawable.icon_screen);
		getIv_right().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(WorkDistruCheckActivity.this,ScreenActivity.class);
				// Request code 1 is the one onActivityResult checks before it reads the filter
				// extras.
				startActivityForResult(intent, 1);
			}
		});

		lv_satisfaction = (ListView) findViewById(R.id.lv_satisfaction);
		empty_view=(RelativeLayout) findViewById(R.id.empty_view);
	}
	
	private void initListener(){
	    // Tapping the empty view repeats the whole server sync and reload, not only the local
	    // reload.
	    empty_view.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                initLastModifiedData();
            }
        });
	}
	
	
	/**
	 * Binds one MessageCountG1TO9Entity per row and shows each count as read/total.
	 */
	class MyMessageAllAdapter extends MBaseAdapter<MessageCountG1TO9Entity> {

    	public MyMessageAllAdapter(List<MessageCountG1TO9Entity> datas,Context context, int layoutId) {
    		super(datas, context, layoutId);
    	}

    	@Override
    	public void convert(final ViewHolder viewHolder, MessageCountG1TO9Entity entity) {
    		viewHolder.setText(R.id.tv_date, entity.getDate());

    		// The first value is the read count and the second is the total, in the order
    		// SelectMessage builds them; 3 read out of 5 shows as "3/5".
    		viewHolder.setText(R.id.tv_all_count, entity.getSum()+"/"+entity.getCount());
    		viewHolder.setText(R.id.tv_birthday_count, entity.getSumG01()+"/"+entity.getCountG01());
			viewHolder.setText(R.id.tv_run_off_count, entity.getSumG02()+"/"+entity.getCountG02());
			viewHolder.setText(R.id.tv_card_balance_less_count, entity.getSumG03()+"/"+entity.getCountG03());
			viewHolder.setText(R.id.tv_amount_in_arearr_count, entity.getSumG04()+"/"+entity.getCountG04());
			viewHolder.setText(R.id.tv_card_overplus_times_count, entity.getSumG05()+"/"+entity.getCountG05());
			viewHolder.setText(R.id.tv_huiyuanka_daoqi_count, entity.getSumG06()+"/"+entity.getCountG06());
			viewHolder.setText(R.id.tv_waimaichanpin_tixing_count, entity.getSumG07()+"/"+entity.getCountG07());
			viewHolder.setText(R.id.tv_appointment_count, entity.getSumG08()+"/"+entity.getCountG08());
			viewHolder.setText(R.id.tv_visiting_count, entity.getSumG09()+"/"+entity.getCountG09());
			
			// The nine cells map in order to categories g01 through g09.
			RelativeLayout layout1 = (RelativeLayout) viewHolder.getView(R.id.layout1);
			RelativeLayout layout2 = (RelativeLayout) viewHolder.getView(R.id.layout2);
			RelativeLayout layout3 = (RelativeLayout) viewHolder.getView(R.id.layout3);
			RelativeLayout layout4 = (RelativeLayout) viewHolder.getView(R.id.layout4);
			RelativeLayout layout5 = (RelativeLayout) viewHolder.getView(R.id.layout5);
			RelativeLayout layout6 = (RelativeLayout) viewHolder.getView(R.id.layout6);
			RelativeLayout layout7 = (RelativeLayout) viewHolder.getView(R.id.layout7);
			RelativeLayout layout8 = (RelativeLayout) viewHolder.getView(R.id.layout8);
			RelativeLayout layout9 = (RelativeLayout) viewHolder.getView(R.id.layout9);
			
			layout1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// getPosition gives the row index, which is also the index of that row's date
					// in dateList.
					startActivityByTitle("g01",viewHolder.getPosition());
				}
			});
			layout2.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					startActivityByTitle("g02",viewHolder.getPosition());
				}
			});
			layout3.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					startActivityByTitle("g03",viewHolder.getPosition());
				}
			});
			layout4.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					startActivityByTitle("g04",viewHolder.getPosition());
				}
			});
			layout5.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					startActivityByTitle("g05",viewHolder.getPosition());
				}
			});
			layout6.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					startActivityByTitle("g06",viewHolder.getPosition());
				}
			});
			layout7.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					startActivityByTitle("g07",viewHolder.getPosition());
				}
			});
			layout8.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					startActivityByTitle("g08",viewHolder.getPosition());
				}
			});
			layout9.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					startActivityByTitle("g09",viewHolder.getPosition());
				}
			});
    	}
    }
	/**
	 * 根据title_code和dateList中的位置跳转详情列表页面
	 * 
	 * @param title
	 *            主界面得到点击的title_code
	 * @param date_position
	 *            日期在dateList中的位置
	 */
	private void startActivityByTitle(String title, int date_position) {
		// date_position must be a valid index into dateList. This holds because SelectMessage
		// builds one row per dateList entry, in order.
		Intent intent = new Intent(WorkDistruCheckActivity.this,
				RealTimeCheckActivity.class);
		// Categories g08 and g09 send flag "today"; every other category sends "work_distrution".
		// So g03 on row 1 sends flag "work_distrution", title "g03" and the second date in
		// dateList.
		if("g08".equals(title)||"g09".equals(title)){
			intent.putExtra("flag", "today");
		}else{
			intent.putExtra("flag", "work_distrution");
		}
		intent.putExtra("title", title);
		intent.putExtra("date", dateList.get(date_position));
		intent.putExtra("mobile", employee_mobile);
		startActivity(intent);
		Log.i("mydata",title+"---"+dateList.get(date_position));
	}
	
	
	/**
	 * Computes the counts off the main thread and uses its own loading dialog, separate from
	 * progressDialog.
	 */
	class SelectMessage extends AsyncTask<Void, Void, List<MessageCountG1TO9Entity>> {
	    private ProgressDialog dialog = new ProgressDialog(WorkDistruCheckActivity.this);

	    public SelectMessage() {
	        dialog.setMessage("加载数据..."); dialog.setCancelable(false);
	    }

	    @Override
	    protected void onPreExecute() {
	        super.onPreExecute();
	        dialog.show();
	    }

	    @Override
	    protected List<MessageCountG1TO9Entity> doInBackground(Void... params) {
	    	List<MessageCountG1TO9Entity> list = new ArrayList<>();
	        // Reads dateList on the background thread; initData fills the list completely before
	        // it starts this task.
	        for (String date : dateList) {
	        	// Each date needs twenty queries: a read ("true") and a total (null) for all
	        	// categories together, then the same pair for each of g01 to g09.
	        	String sum_read =MessageDaoImpl.getInstance(WorkDistruCheckActivity.this).getCount("30",date,null,"true",employee_mobile);
				String count =MessageDaoImpl.getInstance(WorkDistruCheckActivity.this).getCount("30",date,null,null,employee_mobile);
				
				String sum01_read=MessageDaoImpl.getInstance(WorkDistruCheckActivity.this).getCount("30",date,"g01","true",employee_mobile);
				String count01=MessageDaoImpl.getInstance(WorkDistruCheckActivity.this).getCount("30",date,"g01",null,employee_mobile);
				String sum02_read=MessageDaoImpl.getInstance(WorkDistruCheckActivity.this).getCount("30",date,"g02","true",employee_mobile);
				String count02=MessageDaoImpl.getInstance(WorkDistruCheckActivity.this).getCount("30",date,"g02",null,employee_mobile);
				String sum03_read=MessageDaoImpl.getInstance(WorkDistruCheckActivity.this).getCount("30",date,"g03","true",employee_mobile);
				String count03=MessageDaoImpl.getInstance(WorkDistruCheckActivity.this).getCount("30",date,"g03",null,employee_mobile);
				String sum04_read=MessageDaoImpl.getInstance(WorkDistruCheckActivity.this).getCount("30",date,"g04","true",employee_mobile);
				String count04=MessageDaoImpl.getInstance(WorkDistruCheckActivity.this).getCount("30",date,"g04",null,employee_mobile);
				String sum05_read=MessageDaoImpl.getInstance(WorkDistruCheckActivity.this).getCount("30",date,"g05","true",employee_mobile);
				String count05=MessageDaoImpl.getInstance(WorkDistruCheckActivity.this).getCount("30",date,"g05",null,employee_mobile);
				String sum06_read=MessageDaoImpl.getInstance(WorkDistruCheckActivity.this).getCount("30",date,"g06","true",employee_mobile);
				String count06 =MessageDaoImpl.getInstance(WorkDistruCheckActivity.this).getCount("30",date,"g06",null,employee_mobile);
				String sum07_read=MessageDaoImpl.getInstance(WorkDistruCheckActivity.this).getCount("30",date,"g07","true",employee_mobile);
				String count07 =MessageDaoImpl.getInstance(WorkDistruCheckActivity.this).getCount("30",date,"g07",null,employee_mobile);
				String sum08_read=MessageDaoImpl.getInstance(WorkDistruCheckActivity.this).getCount("30",date,"g08","true",employee_mobile);
				String count08 =MessageDaoImpl.getInstance(WorkDistruCheckActivity.this).getCount("30",date,"g08",null,employee_mobile);
				String sum09_read=MessageDaoImpl.getInstance(WorkDistruCheckActivity.this).getCount("30",date,"g09","true",employee_mobile);
				String count09 =MessageDaoImpl.getInstance(WorkDistruCheckActivity.this).getCount("30",date,"g09",null,employee_mobile);
				
				// The arguments pair each read count with its total, matching the read/total
				// display in convert.
				MessageCountG1TO9Entity entity=new MessageCountG1TO9Entity(date, sum_read, count, sum01_read, 
						count01, sum02_read, count02, sum03_read, count03, sum04_read, count04, sum05_read,
						count05, sum06_read, count06, sum07_read, count07, sum08_read, count08, sum09_read, count09);
				list.add(entity);
	        }
	        return list;
	    }

	    @Override
	    protected void onPostExecute(List<MessageCountG1TO9Entity> result) {
	        super.onPostExecute(result);
	        dialog.dismiss();
	        adapter.addAll(result);
	        // The empty view is attached only after loading, so it stays hidden while the counts
	        // are computed. With no dates the list shows it, and a tap starts a new sync.
	        lv_satisfaction.setEmptyView(empty_view);
	    }

	}
	
	/**
	 * Every outcome ends in initData, either directly or after InsertDBAsyncTask, and that is what
	 * closes progressDialog.
	 */
	private void initLastModifiedData(){
	    //根据最后一条消息的ticket，向服务器请求后面的数据
        progressDialog.show();
        ApiClient.getMsgByLastModifiedTicket(this,new AjaxCallBack<String>() {
            
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.i("mydata",result);
                // A reply with no content means there is nothing new, so the stored data is shown
                // as it is.
                if(JSONExceptionUtils.isJSONNoContent(result)){
                    initData();
                }else{
                    try {
                        new InsertDBAsyncTask().execute(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                        initData();
                    }
                }
            }
            
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                // On a request failure the list is built from whatever is already stored.
                super.onFailure(t, errorNo, strMsg);
                initData();
            }
        });
	}
	
	//插入到数据库
	class InsertDBAsyncTask extends AsyncTask<String,Void,Integer>{

		/**
		 * Reads content.lastModifiedTicket and content.messageinfoList from the reply and inserts
		 * the messages. It returns the insert count, or 0 when the JSON cannot be parsed.
		 */
		@Override
		protected Integer doInBackground(String... params) {
			String result = params[0];
			int num=0;
			try {
				JSONObject jo = new JSONObject(result);
				JSONObject contentObject = jo.getJSONObject("content");
				lastModifiedTicket=contentObject.getString("lastModifiedTicket");
				JSONArray messageinfoListJSONArray = contentObject.getJSONArray("messageinfoList");
				List<PushMsgBody> list = JSON.parseArray(messageinfoListJSONArray.toString(), PushMsgBody.class);
				// Converts the type labels in the reply into the codes stored locally. The first
				// label becomes "30", the code every count here queries, and the second becomes
				// "10"; other types are kept as sent. The null check ends the loop if parseArray
				// gives null.
				for(int i=0; list!=null && i<list.size();i++){
				    if("工作分配信息".equals(list.get(i).getType())){
				        list.get(i).setType("30");
				    }else if("即时信息".equals(list.get(i).getType())){
				        list.get(i).setType("10");
				    }
				}
				num =MessageDaoImpl.getInstance(WorkDistruCheckActivity.this).insertAll(list);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return num;
			
		}
		
		/**
		 * Runs on the main thread after the insert, so the initData call that follows already sees
		 * the new rows.
		 */
		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			Log.i("mydata","num---"+result);
			//更改最后一条消息的ticket
			AppConfig.saveLastModifiedWorkDistru(WorkDistruCheckActivity.this, lastModifiedTicket);
			initData();
		}
	}
}
