/*
 * Lets the user pick one employee from a list and hands the choice back to the calling screen. The
 * list comes from PermissionManager, and each employee is tagged with an uppercase first letter or
 * "#". The list is then sorted with PinyinEmployeeComparator and shown through
 * CustomerFollowAdapter, with a letter header on the first row of each group. The SideBar jumps to
 * a letter's first row, and typing in the filter field narrows the rows by name, code or job name.
 * The activity also receives sync callbacks, which show toasts and update the "isSync" preference.
 */
package net.jalnevio.manager.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.utils.CharacterParser;
import net.jalnevio.manager.domain.Employee;
import net.jalnevio.manager.sync.SyncManagerHelper;
import net.jalnevio.manager.util.PermissionManager;
import net.jalnevio.manager.util.PinyinEmployeeComparator;
import com.jalnevio.manager.utils.SharedpreferencesUtil;
import com.jalnevio.manager.utils.ToastUtil;
import com.jalnevio.manager.cusview.ClearEditText;
import com.jalnevio.manager.cusview.SideBar;
import net.jalnevio.managerClient.R;

/**
 * Implements the sync listener so that syncData can report back to this activity through
 * onSyncError and OnSyncCompleted.
 */
public class EmployeeQueryActivity extends BaseActivity implements SyncManagerHelper.OnSyncCompletedListener {
    private ListView sortListView;
    private SideBar sideBar;
    private TextView dialog;
    private CustomerFollowAdapter adapter;
    private ClearEditText mClearEditText;
    private TextView tv;

    /**
     * Holds the full tagged list. It is sorted in place by initView, and filterData uses it as its
     * source. An empty filter hands this same instance to the adapter.
     */
    private List<Employee> mEmpList;
    private CharacterParser characterParser;
    private PinyinEmployeeComparator pinyinComparator;
    private Context context;

    public EmployeeQueryActivity() {
        super("员工筛选");
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTv_title().setBackgroundResource(0);
        setContentView(R.layout.activity_employeequery);
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinEmployeeComparator();
        // getEmployeeList assigns mEmpList itself and returns it, so after this step mEmpList is
        // the list that filledData built, possibly empty.
        if (getEmployeeList() != null)
            mEmpList = getEmployeeList();
        // Must run after mEmpList is set, because the adapter and the filter watcher are only
        // created when the list is non-null.
        initView();
    }

    private EditText filter_edit;

    private void initView() {
        filter_edit = (EditText) findViewById(R.id.filter_edit);
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        tv = (TextView) findViewById(R.id.tv);
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The touched letter's char is passed as the section number. For example, touching
                // "B" returns the index of the first employee whose sort letters start with 'B'.
                // If no employee has that letter, -1 comes back and the list does not move.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }

            }
        });
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sortListView = (ListView) findViewById(R.id.country_lvcountry);
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The name comes from the tapped row's text view, while the employee comes from
                // the adapter's current list, so both reflect the filtered order.
                TextView tv_staffer_name = ((TextView) view.findViewById(R.id.tv_staffer_name));
                String employee_Name = tv_staffer_name.getText().toString();
                Employee employee = (Employee) adapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("employee_Name", employee_Name);
                intent.putExtra("employee_Code", employee.getCode());
                intent.putExtra("employee_Mobile", employee.getPhone());
                Log.i("mydata", "phone---" + employee.getPhone());
                // Returns the name, code and phone under these three extra keys with RESULT_OK,
                // then closes the picker.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        if (mEmpList != null) {
            // getView shows a letter header only on the first row carrying that letter. Headers
            // are therefore correct only when rows with the same letter sit next to each other in
            // this sorted order.
            Collections.sort(mEmpList, pinyinComparator);
            adapter = new CustomerFollowAdapter(context, mEmpList);
            sortListView.setAdapter(adapter);
            mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);
            mClearEditText.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (mEmpList != null) {
                        filterData(s.toString());
                    }

                }


                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }


                @Override
                public void afterTextChanged(Editable s) {
                }
            });

        }
    }

    /**
     * An employee matches when the filter appears anywhere in its name, code or job name, or when
     * getSelling of that field starts with the filter. Both checks are case-sensitive. For
     * example, "zh" matches a name whose spelling starts with "zh". The else-if chain adds each
     * employee at most once.
     */
    private void filterData(String filterStr) {
        List<Employee> filterDateList = new ArrayList<Employee>();
        if (TextUtils.isEmpty(filterStr)) {
            // Reuses mEmpList itself, so the sort below reorders the master list in place.
            filterDateList = mEmpList;
        } else {
            filterDateList.clear();
            for (Employee employee : mEmpList) {
                String name = employee.getName();
                String code = employee.getCode();
                String jobName = employee.getJobName();
                if (name.indexOf(filterStr.toString()) != -1 ||
                        characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(employee);
                } else if (code.indexOf(filterStr.toString()) != -1 ||
                        characterParser.getSelling(code).startsWith(filterStr.toString())) {
                    filterDateList.add(employee);
                } else if (jobName.indexOf(filterStr.toString()) != -1 ||
                        characterParser.getSelling(jobName).startsWith(filterStr.toString())) {
                    filterDateList.add(employee);
                }

            }
        }
        Collections.sort(filterDateList, pinyinComparator);
        // updateListView swaps the adapter's list reference and calls notifyDataSetChanged.
        adapter.updateListView(filterDateList);
    }

    public List<Employee> getEmployeeList() {
        PermissionManager permissionManager = new PermissionManager();
        int code = 11701;
        if (code != 0) {
            // Passes the permission code as a string, with this activity as the context. The
            // result is tagged by filledData and stored in mEmpList as well as returned.
            List<Employee> EmpList = permissionManager.getEmployeeByPermission(code + "", this);
            mEmpList = filledData(EmpList);
        }
        return mEmpList;
    }

    /**
     * Tags each employee object in place with the uppercased first character of getSelling(name),
     * or "#" when that character is not A–Z. For example, a spelling starting with "li" gives "L",
     * while one starting with "3" gives "#". A null input list gives an empty list.
     */
    private List<Employee> filledData(List<Employee> mList) {
        List<Employee> mSortList = new ArrayList<Employee>();

        for (int i = 0; mList != null && i < mList.size(); i++) {
            Employee employee = mList.get(i);
            String sortString = characterParser.getSelling(mList.get(i).getName())
                    .substring(0, 1).toUpperCase();

            if (sortString.matches("[A-Z]")) {
                employee.setSortLetters(sortString.toUpperCase());
            } else {
                employee.setSortLetters("#");
            }

            mSortList.add(employee);
        }
        return mSortList;

    }

    /**
     * Treats the char code of each employee's first sort letter as its section number.
     */
    public class CustomerFollowAdapter extends BaseAdapter implements SectionIndexer {
        private List<Employee> list = null;
        private Context mContext;

        public CustomerFollowAdapter(Context mContext, List<Employee> list) {
            this.mContext = mContext;
            this.list = list;
        }

        public void updateListView(List<Employee> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        public int getCount() {
            return this.list.size();
        }

        public Object getItem(int position) {
            return list.get(position);
        }

        /**
         * The id is just the position, so it changes whenever filtering reorders the rows.
         */
        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View view, ViewGroup arg2) {
            ViewHolder viewHolder = null;
            final Employee mContent = list.get(position);
            // Inflates a row only when no recycled view is offered, and keeps the looked-up text
            // views in the tag for reuse.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = View.inflate(EmployeeQueryActivity.this, R.layout.ry_text_with_cb_item1, null);
                viewHolder.tv_employee_name = (TextView) view.findViewById(R.id.tv_staffer_name);
                viewHolder.tv_employee_code = (TextView) view.findViewById(R.id.tv_staffer_code);
                viewHolder.tv_staffer_job = (TextView) view.findViewById(R.id.tv_staffer_job);
                viewHolder.tv_catalog = (TextView) view.findViewById(R.id.catalog);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            int section = getSectionForPosition(position);

            // Shows the header only on the first row of its letter. With rows A, A, B, row 1 maps
            // back to position 0 and is hidden, while row 2 maps to 2 and is shown. GONE must be
            // set explicitly because a recycled view may still show an old header.
            if (position == getPositionForSection(section)) {
                viewHolder.tv_catalog.setVisibility(View.VISIBLE);
                viewHolder.tv_catalog.setText(mContent.getSortLetters());
            } else {
                viewHolder.tv_catalog.setVisibility(View.GONE);
            }
            viewHolder.tv_employee_name.setText(mContent.getName());
            viewHolder.tv_staffer_job.setText(mContent.getJobName());
            viewHolder.tv_employee_code.setText(mContent.getCode());
            return view;
        }

        public int getSectionForPosition(int position) {
            // Returns the char code, for example 66 for 'B'.
            return list.get(position).getSortLetters().charAt(0);
        }

        public int getPositionForSection(int section) {
            // Scans linearly from the top, uppercasing before comparing. getView calls this once
            // per displayed row.
            for (int i = 0; i < getCount(); i++) {
                String sortStr = list.get(i).getSortLetters();
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Returns the first character of the trimmed string, uppercased, when it is A–Z, and "#"
         * otherwise.
         */
        private String getAlpha(String str) {
            String sortStr = str.trim().substring(0, 1).toUpperCase();
            if (sortStr.matches("[A-Z]")) {
                return sortStr;
            } else {
                return "#";
            }
        }

        @Override
        public Object[] getSections() {
            return null;
        }

        /**
         * Caches a row's four text views so that recycled rows skip findViewById.
         */
        class ViewHolder {
            private TextView tv_employee_name;
            private TextView tv_staffer_job;
            private TextView tv_employee_code;
            private TextView tv_catalog;
        }

    }

    public interface SelectEmp {
        public void getSelectEmp(String EmployeeCode, String EmployeeName);
    }

    /**
     * 执行数据同步的请求代码
     */
    public void syncData() {
        // Creates a new helper on each call and registers this activity before starting, so the
        // completion callbacks reach it.
        SyncManagerHelper syncManagerUtil = new SyncManagerHelper();
        syncManagerUtil.setCompletedListener(this);
        syncManagerUtil.syncData(this);
    }


    @Override
    public void onSyncError() {
        // On failure only a toast is shown, and the "isSync" preference is left unchanged.
        ToastUtil.showShortToast(this, "数据同步失败");
    }

    @Override
    public void OnSyncCompleted() {
        // On success, stores false under "isSync" before showing the success toast.
        SharedpreferencesUtil.putBoolean(this, "isSync", false);
        ToastUtil.showShortToast(this, "数据同步成功");
    }

}
