/*
 * Binds one nursing-file record to each list row. The row shows the service employee's name and
 * the service time formatted by StringUtils.formatServiceTimeV3. Both values are read straight
 * from the bean's public fields.
 */
package com.jalnevio.manager.adapter;

import android.content.Context;

import com.jalnevio.manager.R;
import com.jalnevio.manager.entity.NursingFilesEntity;
import com.jalnevio.manager.utils.StringUtils;
import com.jalnevio.manager.utils.ViewHolder;

import java.util.List;

public class NursingFilesCustomerAdapter extends MBaseAdapter<NursingFilesEntity.ContentBean> {

    protected static final String TAG = "NursingFilesCustomerAdapter";

    public NursingFilesCustomerAdapter(List<NursingFilesEntity.ContentBean> datas,
                                       Context context, int layoutId) {
        super(datas, context, layoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, NursingFilesEntity.ContentBean t) {
        viewHolder.setText(R.id.tv_employee, t.serviceEmployeeName);
        viewHolder.setText(R.id.tv_date, StringUtils.formatServiceTimeV3(t.serviceTime));
        // The content is prefixed with the indent string from StringUtils, so each entry starts
        // indented.
        viewHolder.setText(R.id.tv_content, StringUtils.getIndentString()+t.achiversContent);
    }

}
