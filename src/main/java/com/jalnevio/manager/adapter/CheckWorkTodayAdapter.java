/*
 * Binds one ToDayEntity per list row. MBaseAdapter calls convert with the row's ViewHolder, and
 * convert fills the labelled text fields, toggles the return-visit and handled indicators, and
 * styles the handled status. Two constructor values shape every row: title decides whether the
 * extra sub layout and the reminder row are revealed, and isShowHandle decides whether the handled
 * icon is shown.
 */
package com.jalnevio.manager.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnevio.manager.R;
import com.jalnevio.manager.entity.ToDayEntity;
import com.jalnevio.manager.utils.ViewHolder;

import java.util.List;

public class CheckWorkTodayAdapter extends MBaseAdapter<ToDayEntity> {

    /**
     * Compared against the literal g15 in convert; only that value reveals the sub layout and the
     * reminder row.
     */
    private String title ;
    private Context context;

    /**
     * When true, each row shows the yes/no handled icon; when false the icon is GONE and takes no
     * space.
     */
    private boolean isShowHandle;

    public CheckWorkTodayAdapter(List<ToDayEntity> datas, Context context, int layoutId, String title, boolean isShowHandle) {
        super(datas, context, layoutId);
        this.title = title;
        this.context= context;
        this.isShowHandle = isShowHandle;
    }

    @Override
    public void convert(ViewHolder viewHolder, final ToDayEntity entity) {

        viewHolder.setText(R.id.tv_checkwork_datetime,entity.getDateTime());

        viewHolder.setText(R.id.tv_customer_name,"会员："+entity.getMemberName());
        viewHolder.setText(R.id.tv_customer_time,"预约时间："+entity.getReservationTime());
        viewHolder.setText(R.id.tv_customer_employee,"预约员工："+entity.getEmployeeName());
        viewHolder.setText(R.id.tv_customer_project,"预约项目："+entity.getUnitName());
        viewHolder.setText(R.id.tv_customer_equipment,"需要设备："+entity.getEquipment());
        viewHolder.setText(R.id.tv_customer_room,"需要房间："+entity.getRoom());
        viewHolder.setText(R.id.tv_customer_beizhu,"备注"+entity.getMemo());


        final LinearLayout layout = viewHolder.getView(R.id.layout_tomorrow_sub);
        final RelativeLayout rl_event_remind =viewHolder.getView(R.id.rl_event_remind);
        TextView tv_event_time = viewHolder.getView(R.id.tv_event_time);
        tv_event_time .setText(entity.getReturnVisitTime());



        if("g15".equals(title)){
            layout.setVisibility(View.VISIBLE);
            rl_event_remind.setVisibility(View.VISIBLE);
        }
        // The literal 无 marks a row without a return-visit time; any other value, including null,
        // shows the left icon.
        if(!"无".equals(entity.getReturnVisitTime())){
            viewHolder.getView(R.id.iv_icon_left).setVisibility(View.VISIBLE);
            rl_event_remind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }else {
            viewHolder.getView(R.id.iv_icon_left).setVisibility(View.INVISIBLE);
        }

        // The handled flag arrives as a string; any case of true counts as handled, so TRUE and
        // true both take this branch.
        if("true".equalsIgnoreCase(entity.getIsHandle())){
            String isHadle = "是";
            viewHolder.setText(R.id.tv_satisfaction_ishandle,"是否处理:"+isHadle);
        }else {
            String isHadle = "是否处理:否";
            SpannableStringBuilder style = new SpannableStringBuilder(isHadle);
            // The span runs from length-1 to length, so for the 6-character label it covers index
            // 5 to 6 and only the trailing answer character turns red.
            style.setSpan(new ForegroundColorSpan(Color.RED), style.length()-1, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.setText(R.id.tv_satisfaction_ishandle,style);
        }
        viewHolder.setText(R.id.tv_satisfaction_datetime,"处理时间:" + entity.getBackDateTime());
        // String concatenation would print a null as the text null, so a missing result or content
        // is replaced by an empty string.
        viewHolder.setText(R.id.tv_satisfaction_result,"处理结果:" + (entity.getResult() ==null ? "":entity.getResult()));
        viewHolder.setText(R.id.tv_satisfaction_content,"处理内容:" + (entity.getContents() ==null ? "":entity.getContents()));


        if(isShowHandle){
            ImageView imageView= viewHolder.getView(R.id.iv_isHandle);
            imageView.setVisibility(View.VISIBLE);
            // Uses the same case-insensitive test as the text above, so the icon and the handled
            // text agree.
            if("True".equalsIgnoreCase(entity.getIsHandle())){
                imageView.setImageResource(R.drawable.img_yes);
            }else {
                imageView.setImageResource(R.drawable.img_no);
            }
        }else {
            viewHolder.getView(R.id.iv_isHandle).setVisibility(View.GONE);
        }

    }
}
