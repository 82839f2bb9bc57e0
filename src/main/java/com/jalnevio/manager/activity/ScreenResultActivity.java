/*
 * Lets the user narrow a list by whether items were handled and by handling result, then hands
 * both choices back to the caller. Each row opens its own chooser for a result under its own
 * request code, and onActivityResult writes the chosen value into that row. Confirming returns the
 * handled text and the selected result bean, then closes.
 */
package com.jalnevio.manager.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnevio.manager.R;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.entity.HandleResultEntity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_screenresult)
public class ScreenResultActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.rl_ishandle)
    private RelativeLayout rlIsHandle;
    @ViewInject(R.id.rl_handle_result)
    private RelativeLayout rlHandleResult;
    @ViewInject(R.id.tv_ishandle)
    private TextView tvIsHandle;
    @ViewInject(R.id.tv_handle_result)
    private TextView tvHandleResult;
    /**
     * Read from the launching intent; the value "eventReminder" hides the handle-result row.
     */
    private String flag;
    public static final int REQUEST_CODE_IS_HANDLE = 1102;
    public static final int REQUEST_CODE_HANDLE_RESULT = 1103;
    /**
     * Starts as an empty bean, so confirming without a pick still returns a non-null handleResult.
     */
    private HandleResultEntity.ContentBean bean = new HandleResultEntity.ContentBean();

    @Override
    protected void initData() {
        flag = getIntent().getStringExtra("flag");
        if ("eventReminder".equals(flag))
            rlHandleResult.setVisibility(View.INVISIBLE);
        // Both rows start at 全部 (all), and that text is what goes back if the user never chooses.
        tvIsHandle.setText("全部");
        tvHandleResult.setText("全部");
        rlIsHandle.setOnClickListener(this);
        rlHandleResult.setOnClickListener(this);

    }

    @Override
    protected void initActionBar() {
        getmToolBarHelper().setToolBarTitle("筛选");
        getmToolBarHelper().setRightText("确定");
        getmToolBarHelper().getTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击确定
                finishScreen();
            }
        });
    }

    private void finishScreen() {
        // The handled choice is returned as the row's visible text, not as a code.
        String isHandle = tvIsHandle.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("isHandle", isHandle);

        intent.putExtra("handleResult", bean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_ishandle://是否处理

                Intent intent1 = new Intent(ScreenResultActivity.this,IsHandleActivity.class);
                startActivityForResult(intent1,REQUEST_CODE_IS_HANDLE);

                break;
            case R.id.rl_handle_result://处理结果

                Intent intent2 = new Intent(ScreenResultActivity.this,HandleResultActivity.class);
                startActivityForResult(intent2,REQUEST_CODE_HANDLE_RESULT);

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_HANDLE_RESULT) {
                // Replaces the default bean with the chooser's pick, which must be a ContentBean
                // under "handleResult".
                bean = (HandleResultEntity.ContentBean) data.getSerializableExtra("handleResult");
                tvHandleResult.setText(bean.getName());
            }
            if (requestCode == REQUEST_CODE_IS_HANDLE) {
                String isHandle = data.getStringExtra("isHandle");
                tvIsHandle.setText(isHandle);
            }
        }


    }
}
