/*
 * Binds return-visit reminder records to list rows, filling labelled text lines from each record.
 * The event-reminder row opens WorkDistruCheckEventRemindActivity with the record's code only when
 * the record has a return-visit time other than "无". Two constructor flags shape every row:
 * isShowIsHandle shows a handled/unhandled icon, and isShowView set to false hides the
 * handling-detail lines and the reminder row.
 */
package com.jalnevio.manager.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnevio.manager.R;
import com.jalnevio.manager.activity.WorkDistruCheckEventRemindActivity;
import com.jalnevio.manager.entity.TodayReturenEntity;
import com.jalnevio.manager.utils.ViewHolder;

import java.util.List;

public class TodayReturnAdapter extends MBaseAdapter<TodayReturenEntity> {
    private Context context;
    /**
     * When true, each row shows the layout with the yes/no handled icon.
     */
    private boolean isShowIsHandle;//是否显示处理状态
    /**
     * When false, the handling date, staff and content lines, the divider and the reminder row are
     * hidden.
     */
    private boolean isShow;
    public TodayReturnAdapter(List<TodayReturenEntity> datas, Context context, int layoutId, boolean isShowIsHandle,boolean isShowView) {
        super(datas, context, layoutId);
        this.context = context;
        this.isShowIsHandle = isShowIsHandle;
        this.isShow = isShowView;
    }

    @Override
    public void convert(ViewHolder viewHolder, TodayReturenEntity entity) {
        viewHolder.setText(R.id.tv_checkwork_datetime, entity.getAddDate());
        // A null mobile number becomes an empty string, so the line ends after the name plus a
        // space.
        viewHolder.setText(R.id.tv_customer_name, "顾客：" + entity.getMemberName() + " " + (entity.getMemberMobile()==null? "":entity.getMemberMobile()));
        viewHolder.setText(R.id.tv_customer_time, "提醒日期：" + entity.getPredictVisitDate());
        viewHolder.setText(R.id.tv_customer_employee, "提醒内容：" + entity.getPredictVisitContent());
        // isVisit is compared with "True" ignoring case, so "true" or "TRUE" shows yes and any
        // other value, null included, shows no.
        viewHolder.setText(R.id.tv_customer_project, "是否处理：" + ("True".equalsIgnoreCase(entity.getIsVisit()) ? "是" : "否"));
        viewHolder.setText(R.id.tv_customer_equipment, "处理日期：" + entity.getRealVisitDate());
        viewHolder.setText(R.id.tv_customer_room, "处理员工：" + entity.getRealVisitEmploy());
        viewHolder.setText(R.id.tv_customer_beizhu, "处理内容：" + entity.getRealVisitContent());
        TextView tv_remind_employee = (TextView) viewHolder.getView(R.id.tv_remind_employee);
        tv_remind_employee.setVisibility(View.VISIBLE);
        tv_remind_employee.setText("提醒员工: " + entity.getPredictVisitEmploy());
        RelativeLayout rl_event_remind = (RelativeLayout) viewHolder.getView(R.id.rl_event_remind);
        rl_event_remind.setVisibility(View.VISIBLE);
        TextView tv_event_time = (TextView) viewHolder.getView(R.id.tv_event_time);
        tv_event_time.setText(entity.getReturnVisitTime());
        Log.i("mydata", "事件提醒-" + entity.toString());

        // Both branches set the click listener and the arrow icon, so a recycled row never keeps
        // the previous record's handler or arrow. "无" disables the click and makes the arrow
        // INVISIBLE, which keeps its space in the layout.
        if (!"无".equals(entity.getReturnVisitTime())) {
            rl_event_remind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WorkDistruCheckEventRemindActivity.class);
                    intent.putExtra("code", entity.getCode());
                    context.startActivity(intent);
                }
            });
            viewHolder.getView(R.id.iv_icon_left).setVisibility(View.VISIBLE);
        } else {
            rl_event_remind.setOnClickListener(null);
            viewHolder.getView(R.id.iv_icon_left).setVisibility(View.INVISIBLE);
        }

        if (isShowIsHandle) {
            ImageView imageView = (ImageView) viewHolder.getView(R.id.iv_isHandle_event);
            viewHolder.getView(R.id.layout_event).setVisibility(View.VISIBLE);
            // Uses the same case-insensitive "True" test as the text line above, so the icon and
            // the text always agree.
            if ("True".equalsIgnoreCase(entity.getIsVisit())) {
                imageView.setImageResource(R.drawable.img_yes);
            } else {
                imageView.setImageResource(R.drawable.img_no);
            }
        } else {
            viewHolder.getView(R.id.layout_event).setVisibility(View.GONE);

        }
        // Applied after the reminder row was made visible above, so with isShow false these views
        // end up hidden on every bind.
        if (!isShow){
            viewHolder.getView(R.id.tv_customer_project).setVisibility(View.GONE);
            viewHolder.getView(R.id.tv_customer_equipment).setVisibility(View.GONE);
            viewHolder.getView(R.id.tv_customer_project).setVisibility(View.GONE);
            viewHolder.getView(R.id.tv_customer_room).setVisibility(View.GONE);
            viewHolder.getView(R.id.tv_customer_beizhu).setVisibility(View.GONE);
            viewHolder.getView(R.id.gray_line).setVisibility(View.GONE);
            viewHolder.getView(R.id.rl_event_remind).setVisibility(View.GONE);
        }

    }
}
